/*
 * Hosts the sign-in screen under a toolbar and reacts to the choice made in SignInFragment. Email
 * sign-in moves straight to SetupActivity. Facebook sign-in first checks the network, then runs a
 * Parse Facebook login; its outcome reaches userAuthCallback through the result that
 * onActivityResult forwards. A finished login records the BudsSetup onboarding stage, posts a
 * sign-up or sign-in event, opens SetupActivity and finishes this activity.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.Utils;
import com.melsazo.hereone.analytics.contexts.AnalyticsUserContextFactory;
import com.melsazo.hereone.events.UserSignedInEvent;
import com.melsazo.hereone.events.UserSignedUpEvent;
import com.melsazo.hereone.infra.BaseActivity;
import com.parse.ParseFacebookUtils;

import java.util.Arrays;
import java.util.Map;

/**
 * Hosts the sign-in screen offering Facebook or email sign-in.
 */
@ContentView(R.layout.activity_toolbar_and_content)
public class SignInActivity extends BaseActivity implements SignInFragment.SignInCallbacks {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);

        mToolbar.setNavigationOnClickListener(navigationClickListener);
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(R.id.content_root, new SignInFragment(), false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passing every result on lets the Facebook login started in onFacebookSignInSelected
        // complete and report to userAuthCallback.
        ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
    }

    public static Intent getNavigationIntent(Context context) {
        return new Intent(context, SignInActivity.class);
    }

    @Override
    public void onFacebookSignInSelected() {
        // With no network the login is never attempted and the user only sees a long toast;
        // otherwise it asks for public profile and email read permissions.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.msg_network_unavailable, Toast.LENGTH_LONG).show();
        } else {
            ParseFacebookUtils.logInWithReadPermissionsInBackground(this, Arrays.asList("public_profile", "email"), userAuthCallback);
        }
    }

    @Override
    public void onEmailSignInSelected() {
        startActivity(SetupActivity.getNavigationIntent(this));
        overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
        finish();
    }

    View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentManager manager = getSupportFragmentManager();
            // While the sign-in fragment is showing, navigation rolls the stage back to
            // FeatureCallout and leaves for that screen; any other fragment in content_root is
            // popped instead.
            if (manager.findFragmentById(R.id.content_root) instanceof SignInFragment) {
                OnboardingManager.getInstance().setCurrentStage(OnboardingManager.OnboardingStage.FeatureCallout);
                startActivity(FeatureCalloutActivity.getNavigationIntent(SignInActivity.this, true));
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
                finish();
            } else {
                manager.popBackStack();
            }
        }
    };

    /**
     * Shows progress when the profile is incomplete and hides it on error.
     */
    UserHelper.LoginHandler userAuthCallback = new UserHelper.LoginHandler(this) {
        @Override
        void onProfileIncomplete() {
            showProgress();
        }

        @Override
        void onError() {
            hideProgress();
        }

        @Override
        void onLoginFinished(boolean isNewSignUp) {
            OnboardingManager onboardingManager = OnboardingManager.getInstance();
            onboardingManager.setCurrentStage(OnboardingManager.OnboardingStage.BudsSetup );
            Map<String, String> ctx;

            // isNewSignUp picks the event: a new account posts UserSignedUpEvent with a sign_up
            // context, an existing one posts UserSignedInEvent with sign_in; both name facebook as
            // the method.
            if (isNewSignUp) {
                ctx = AnalyticsUserContextFactory.getUserSessionEventContext(
                        "sign_up",
                        "facebook");

                mBus.post(new UserSignedUpEvent(ctx));

            } else {
                ctx = AnalyticsUserContextFactory.getUserSessionEventContext(
                        "sign_in",
                        "facebook");

                mBus.post(new UserSignedInEvent(ctx));
            }

            startActivity(SetupActivity.getNavigationIntent(SignInActivity.this));
            overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
            finish();
        }
    };
}
