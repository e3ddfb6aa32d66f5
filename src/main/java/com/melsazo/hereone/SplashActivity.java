/*
 * Launch either reuses an app model that is already initialized, calling onModelLoaded at once, or
 * starts a loader to initialize it and continues in onLoadFinished. onModelLoaded compares the
 * config's version code with the installed one and either shows the update alert or moves on to
 * the onboarding intent. The alert answers through onNotNow, which moves on to the next screen, or
 * onUpdateApp, which opens the store page. Each way out of the splash, including a failed load,
 * finishes it, so back does not return here.
 */
package com.melsazo.hereone;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.melsazo.here.Log;
import com.melsazo.hereone.infra.AppUpdateAlert;
import com.melsazo.hereone.infra.BaseActivity;
import com.melsazo.hereone.onboarding.OnboardingManager;

import unnamed.AppModelLoader;

/**
 * The launcher. It initializes the app model and then opens the screen that onboarding says
 * comes next: the current onboarding step, or home once onboarding is complete.
 */
public class SplashActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Boolean>,
        AppUpdateAlert.AppUpdateCallbacks {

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
            // Loader id 0; after a configuration change initLoader reuses the existing loader and
            // delivers its result again instead of reloading.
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
        // A false or null result ends the splash without opening another screen.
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

    /**
     * When the app config names a newer app version than this one, the update is offered first.
     */
    private void onModelLoaded() {
        int installed;
        try {
            installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Strictly greater, so equal codes continue: a config code of 42 over an installed 41
        // shows the alert, while 41 over 41 does not.
        if (mAppModel.getAppConfig().getAppVersionCode() > installed) {
            // commitAllowingStateLoss lets the alert be added even when the load finishes after
            // the activity's state was saved.
            getSupportFragmentManager().beginTransaction()
                    .add(AppUpdateAlert.newInstance(1), "app_update").commitAllowingStateLoss();
        } else {
            openNextScreen();
        }
    }

    private void openNextScreen() {
        startActivity(OnboardingManager.getNavigationIntent(this));
        finish();
    }

    @Override
    public void onNotNow() {
        openNextScreen();
    }

    @Override
    public void onUpdateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        finish();
    }
}
