/*
 * Runs the registration screen: it hosts a RegisterFragment, reacts to its email or Facebook
 * choice and moves onboarding forward. Either choice is first stored in pendingSignUpChoice and
 * then gated behind a terms-and-conditions dialog. Accepting goes straight to SetupActivity for
 * email, or starts a Parse Facebook login whose result arrives through onActivityResult and
 * authCallback. Both successful paths set the onboarding stage to BudsSetup, open SetupActivity
 * and finish this activity, while the toolbar's navigation button steps back to the feature
 * callout stage instead.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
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

import unnamed.TosLinkSpan;

/**
 * An activity that displays the registration screen, which includes sign-up options and user
 * guidelines
 */
@ContentView(R.layout.activity_toolbar_and_content)
public class RegisterActivity extends BaseActivity
        implements RegisterFragment.RegisterCallbacks {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindString(R.string.terms_and_conditions_msg)
    String mTermsAndConditionsMsg;
    @BindString(R.string.terms_and_conditions_link_text)
    String mTermsAndConditionsLinkText;
    // 1 = email, 2 = facebook
    private int pendingSignUpChoice;
    /**
     * Back navigation rewinds the onboarding stage to FeatureCallout before opening that screen,
     * then finishes so this activity is removed rather than left below it.
     */
    View.OnClickListener toolbarNavigationListener = new View.OnClickListener() {
        @Override
        public void onClick(View pView) {
            OnboardingManager.getInstance().setCurrentStage(OnboardingManager.OnboardingStage.FeatureCallout);
            startActivity(FeatureCalloutActivity.getNavigationIntent(RegisterActivity.this, true));
            overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
            finish();
        }
    };
    /**
     * Receives the outcome of the Facebook login started in logInWithFacebook. The progress
     * indicator is shown when the profile is reported incomplete, and hidden on error or when
     * login finishes.
     */
    UserHelper.LoginHandler authCallback = new UserHelper.LoginHandler(this) {
        @Override
        void onProfileIncomplete() {
            RegisterActivity.this.showProgress();
        }

        @Override
        void onError() {
            RegisterActivity.this.hideProgress();
        }

        @Override
        void onLoginFinished(boolean pIsNewUser) {
            OnboardingManager.getInstance().setCurrentStage(OnboardingManager.OnboardingStage.BudsSetup);

            // Track sign up/sign in
            Map<String, String> contextData;
            // One Facebook login serves both new and returning users, so this flag picks the
            // analytics event posted on the bus: a new user yields a sign_up event and an existing
            // one a sign_in event, both with source facebook.
            if (pIsNewUser) {
                contextData = AnalyticsUserContextFactory.getUserSessionEventContext("sign_up", "facebook");
                RegisterActivity.this.mBus.post(new UserSignedUpEvent(contextData));
            } else {
                contextData = AnalyticsUserContextFactory.getUserSessionEventContext("sign_in", "facebook");
                RegisterActivity.this.mBus.post(new UserSignedInEvent(contextData));
            }

            // Progress is hidden before leaving, and the transition pair slides the setup screen
            // in while this one fades out.
            RegisterActivity.this.hideProgress();
            RegisterActivity.this.startActivity(SetupActivity.getNavigationIntent(RegisterActivity.this));
            RegisterActivity.this.overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
            RegisterActivity.this.finish();
        }
    };


    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);

        mToolbar.setNavigationOnClickListener(toolbarNavigationListener);

        // On recreation the fragment manager restores the RegisterFragment itself, so it is added
        // only on a fresh start, which avoids a second copy.
        if (savedInstanceState == null) {
            addFragment(R.id.content_root, new RegisterFragment(), false);
        }

    }


    /**
     * Builds and shows the terms dialog whose accept button carries out whichever sign-up path
     * pendingSignUpChoice recorded. Cancel only closes the dialog and leaves the choice set until
     * the next button tap overwrites it.
     */
    private void showTermsAndConditions() {
        AlertDialog ad =
                new AlertDialog.Builder(this).setTitle(R.string.terms_and_conditions_title)
                        .setMessage(R.string.terms_and_conditions_msg)
                        .setPositiveButton(R.string.terms_and_conditions_accept, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();

                                // The field's starting value 0, or any other unlisted value, falls
                                // to default, so accepting then does nothing.
                                switch (pendingSignUpChoice) {
                                    case 1: {
                                        goToSetup();
                                        break;
                                    }
                                    case 2: {
                                        // Validate network connectivity
                                        logInWithFacebook();
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        }).setNegativeButton(R.string.terms_and_conditions_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                }).create();

        // The message view is looked up only after show(), because the dialog creates its content
        // views when it is shown.
        ad.show();
        TextView tv = (TextView) ad.findViewById(android.R.id.message);
        // The link text must occur inside the message, or indexOf returns -1 and setSpan rejects
        // the range. Example: link text found at index 20 with length 6 makes the span cover
        // characters 20 to 26.
        int start = mTermsAndConditionsMsg.indexOf(mTermsAndConditionsLinkText);
        SpannableString spanStr = new SpannableString(mTermsAndConditionsMsg);
        spanStr.setSpan(new TosLinkSpan(this), start, start + mTermsAndConditionsLinkText.length(),0);
        tv.setText(spanStr);
        // LinkMovementMethod is what lets the clickable span react to taps inside a plain
        // TextView.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows a long toast when the network is unavailable, and starts the Facebook login otherwise.
     */
    private void logInWithFacebook() {
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.msg_network_unavailable, Toast.LENGTH_LONG).show();
        } else {
            ParseFacebookUtils.logInWithReadPermissionsInBackground(this, Arrays.asList("public_profile", "email"), authCallback);
        }
    }

    /**
     * On the email path no account call is made here; it only advances the stage and moves on to
     * setup.
     */
    private void goToSetup() {
        OnboardingManager.getInstance().setCurrentStage(OnboardingManager.OnboardingStage.BudsSetup);

        startActivity(SetupActivity.getNavigationIntent(RegisterActivity.this));
        overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
        finish();
    }

    /**
     * The choice is recorded before the dialog opens, so the accept handler, which runs later,
     * knows which path to take.
     */
    @Override
    public void onFacebookSelected() {
        pendingSignUpChoice = 2;
        showTermsAndConditions();
    }

    @Override
    public void onEmailSelected() {
        pendingSignUpChoice = 1;
        showTermsAndConditions();
    }

    /**
     * Forwarding the result lets ParseFacebookUtils complete the login started in
     * logInWithFacebook, which then reports to authCallback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds an explicit intent for this activity; callers start it themselves.
     */
    public static Intent getNavigationIntent(Context pContext) {
        return new Intent(pContext, RegisterActivity.class);
    }
}
