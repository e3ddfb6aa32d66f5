/*
 * Hosts the email sign-in flow in a toolbar-and-content screen and acts as the
 * EmailSignInCallbacks for its fragments. It swaps between the sign-in, forgot-password and
 * reset-complete fragments in the content_root container. On success it marks onboarding complete,
 * opens the home screen, posts a UserSignedInEvent and finishes this activity. The toolbar's
 * navigation button either returns to SignInActivity or pops one fragment, depending on which
 * fragment is showing.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.analytics.contexts.AnalyticsUserContextFactory;
import com.melsazo.hereone.events.UserSignedInEvent;
import com.melsazo.hereone.home.HomeActivity;
import com.melsazo.hereone.infra.BaseActivity;

import java.util.Map;

@ContentView(R.layout.activity_toolbar_and_content)
public class EmailSignInActivity extends BaseActivity implements EmailSignInCallbacks {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);
        mToolbar.setNavigationOnClickListener(navigationClickListener);
        // On recreation the fragment manager restores the existing fragments, so adding another
        // sign-in fragment here would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(R.id.content_root, new EmailSignInFragment(), false);
        }
    }

    @Override
    public void onSignInComplete() {
        OnboardingManager.getInstance().setOnboardingComplete();
        startActivity(HomeActivity.getNavigationIntent(this));
        overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);

        Map<String, String> context = AnalyticsUserContextFactory.getUserSessionEventContext(
                "sign_in",
                "email");
        mBus.post(new UserSignedInEvent(context));
        finish();
    }

    @Override
    public void onForgotPassword() {
        addFragment(R.id.content_root, new ForgotPwdFragment(), true, true);
    }

    @Override
    public void onResetPasswordComplete() {
        // The forgot-password fragment is removed synchronously before the completion fragment is
        // added. As a result, going back from the completion screen leads to sign-in rather than
        // to the reset form.
        getSupportFragmentManager().popBackStackImmediate();
        addFragment(R.id.content_root, new PwdResetCompleteFragment(), true, true);
    }

    @Override
    public void onBackToSignIn() {
        getSupportFragmentManager().popBackStack();
    }

    View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // findFragmentById returns the fragment most recently added to the container, so this
            // tests which fragment is currently shown.
            if(getSupportFragmentManager().findFragmentById(R.id.content_root) instanceof EmailSignInFragment) {
                startActivity(SignInActivity.getNavigationIntent(EmailSignInActivity.this));
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    };

    public static Intent getNavigationIntent(Context context) {
        return new Intent(context, EmailSignInActivity.class);
    }
}
