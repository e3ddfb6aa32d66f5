package com.melsazo.hereone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.melsazo.here.Log;
import com.melsazo.hereone.infra.BaseActivity;
import com.melsazo.hereone.onboarding.OnboardingManager;

import unnamed.AppModelLoader;

/**
 * The launcher. It initializes the app model and then opens the screen that onboarding says
 * comes next: the current onboarding step, or home once onboarding is complete.
 */
public class SplashActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Boolean> {

    private static final String TAG = SplashActivity.class.getSimpleName();

    public static Intent getNavigationIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    @Override
    public boolean isAppModelInitializingActivity() {
        return true;
    }

    @Override
    protected boolean hasCustomerSupportFlowDialog() {
        return false;
    }

    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);
        if (mAppModel.isInitialized()) {
            onModelLoaded();
        } else {
            getSupportLoaderManager().initLoader(0, null, this);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Loader<Boolean> onCreateLoader(int id, Bundle args) {
        return new AppModelLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Boolean> loader, Boolean loaded) {
        if (!Boolean.TRUE.equals(loaded)) {
            Log.e(TAG, "The app model could not be initialized");
            finish();
            return;
        }
        onModelLoaded();
    }

    @Override
    public void onLoaderReset(Loader<Boolean> loader) {
    }

    private void onModelLoaded() {
        startActivity(OnboardingManager.getNavigationIntent(this));
        finish();
    }
}
