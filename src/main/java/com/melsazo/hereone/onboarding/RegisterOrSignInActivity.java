/*
 * Shows the register-or-sign-in fragment and answers its two callbacks by starting the register or
 * the sign-in activity. The toolbar's navigation button acts like the back button.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseActivity;

/**
 * Hosts the register-or-sign-in landing and opens the screen the user chooses.
 */
@ContentView(R.layout.activity_toolbar_and_content)
public class RegisterOrSignInActivity extends BaseActivity implements RegisterOrSignInFragment.RegisterOrSignInCallbacks {

    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);

        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(R.id.content_root, new RegisterOrSignInFragment(), false);
        }
    }

    public static Intent getNavigationIntent(Context context) {
        return new Intent(context, RegisterOrSignInActivity.class);
    }

    @Override
    public void onRegisterSelected() {
        // This activity is not finished here, so back from register or sign-in returns to this
        // choice.
        startActivity(RegisterActivity.getNavigationIntent(this));
    }

    @Override
    public void onSignInSelected() {
        startActivity(SignInActivity.getNavigationIntent(this));
    }
}
