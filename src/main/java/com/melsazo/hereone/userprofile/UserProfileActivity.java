/*
 * Hosts the user profile screen by placing UserProfileFragment in fragment_root and implementing
 * that fragment's callbacks as well as EditProfileFragment's. Choosing edit opens
 * EditProfileFragment above the content with a back-stack entry, and a finished edit refreshes the
 * profile fragment. Logout clears stored state and restarts at the splash screen in a new task.
 */
package com.melsazo.hereone.userprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.SplashActivity;
import com.melsazo.hereone.infra.AnalyticsScreenName;
import com.melsazo.hereone.infra.BaseActivity;
import com.melsazo.hereone.listeningprofile.LPManager;
import com.melsazo.hereone.listeningprofile.LPStatusActivity;
import com.melsazo.hereone.onboarding.OnboardingManager;

/**
 * UserProfileActivity
 * <p>
 */

@ContentView(R.layout.activity_user_profile)
@AnalyticsScreenName("user_settings")
public class UserProfileActivity extends BaseActivity implements EditProfileFragment.EditProfileCallbacks,
        UserProfileFragment.UserProfileCallback {

    @BindView(R.id.toolbar)
    Toolbar     mToolbar;
    @BindView(R.id.close_btn)
    ImageView   mCloseBtn;

    @Override
    protected void onCreateEx(Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing fragment, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_root, new UserProfileFragment(), false);
        }
    }

    @OnClick(R.id.close_btn)
    public void onClickClose() {
        finish();
    }

    @Override
    public void onEditSelected() {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The back-stack entry lets back or popBackStack remove the edit screen.
        tx.add(android.R.id.content, EditProfileFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onProfilePicSelected() {
    }

    @Override
    public void onListeningProfileSelected() {
        startActivity(LPStatusActivity.getNavigationIntent(UserProfileActivity.this));
    }

    @Override
    public void onLogoutSelected() {
        // Listening-profile data and device state are cleared before the onboarding logout and the
        // navigation.
        LPManager.getInstance().clearLPPreferencesData();
        mAppModel.disconnectActiveDevice();
        mAppModel.clearKnownDevices();
        OnboardingManager.getInstance().logout();
        Intent intent = SplashActivity.getNavigationIntent(UserProfileActivity.this);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back cannot
        // return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onUserNameEdited() {
        // Assumes fragment_root holds the UserProfileFragment added in onCreateEx.
        UserProfileFragment fr = (UserProfileFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_root);
        fr.refreshUserData();
    }

    public static Intent getNavigationIntent(Context context) {
        return new Intent(context, UserProfileActivity.class);
    }
}
