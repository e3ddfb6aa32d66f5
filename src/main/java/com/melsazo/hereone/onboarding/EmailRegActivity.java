/*
 * Runs email sign-up as a chain of one-field fragments in content_root: first name, last name,
 * email, then password. Each fragment reports through EmailRegCallbacks. The activity stores
 * firstName, lastName and email as the steps complete and adds the next fragment, so the password
 * step relies on the earlier callbacks having run. The email step first queries Parse for a user
 * with that username. The password step creates the ParseUser, and its callback either moves on to
 * device setup or toasts the error.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.analytics.contexts.AnalyticsUserContextFactory;
import com.melsazo.hereone.events.UserSignedUpEvent;
import com.melsazo.hereone.infra.BaseActivity;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_email_reg)
public class EmailRegActivity extends BaseActivity implements EmailRegCallbacks
{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Filled in step order by the callbacks below, and read together only when the password is
     * submitted.
     */
    private String firstName;
    private String lastName;
    private String email;

    View.OnClickListener navigationClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.content_root);
            // The first-name step is the root of the flow, so back from it leaves for
            // RegisterActivity instead of popping; on any later step back pops to the previous
            // field.
            if(frag instanceof EmailRegFirstNameFragment)
            {
                startActivity(RegisterActivity.getNavigationIntent(EmailRegActivity.this));
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
                finish();
            }
            else
            {
                getSupportFragmentManager().popBackStack();
            }
        }
    };

    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState)
    {
        super.onCreateEx(savedInstanceState);
        mToolbar.setNavigationOnClickListener(navigationClickListener);
        // On recreation the fragment manager restores the current step itself, and adding the
        // first step again here would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(R.id.content_root, new EmailRegFirstNameFragment(), false);
        }
    }

    @Override
    public void onFirstNameEntryComplete(String firstName)
    {
        this.firstName = firstName;
        addFragment(R.id.content_root, new EmailRegLastNameFragment(), true, true);
    }

    @Override
    public void onLastNameEntryComplete(String lastName)
    {
        this.lastName = lastName;
        addFragment(R.id.content_root, new EmailRegEmailFragment(), true, true);
    }

    @Override
    public void onEmailEntryComplete(String email)
    {
        this.email = email;
        showProgress();

        // Sign-up stores the email as the username, so a match on username means the address is
        // already registered.
        ParseQuery<ParseUser> query = ParseUser.getQuery();
        query.whereEqualTo("username", email);
        query.findInBackground(new FindCallback<ParseUser>()
        {
            @Override
            public void done(List<ParseUser> objects, ParseException e)
            {
                hideProgress();
                // A null or empty list counts as not found and advances to the password step.
                if(objects != null && objects.size() != 0)
                {
                    // The error is shown only if the email step is still the current fragment,
                    // since the user may have navigated back while the query ran.
                    Fragment frag = getSupportFragmentManager().findFragmentById(R.id.content_root);
                    if(frag instanceof EmailRegEmailFragment)
                    {
                        ((EmailRegEmailFragment)frag).displayEmailTakenError();
                    }
                }
                else
                {
                    addFragment(R.id.content_root, new EmailRegPasswordFragment(), true, true);
                }
            }
        });
    }

    @Override
    public void onPasswordEntryComplete(String password)
    {
        showProgress();
        ParseUser user = new ParseUser();
        user.setUsername(email);
        user.setEmail(email);
        user.setPassword(password);
        // Custom columns on the user object carry the names gathered in the earlier steps.
        user.put("firstName", firstName);
        user.put("lastName", lastName);
        user.signUpInBackground(signUpCallback);
    }

    @Override
    public void onSignInSelected()
    {
        startActivity(SignInActivity.getNavigationIntent(this));
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
        finish();
    }

    public static Intent getNavigationIntent(Context context)
    {
        return new Intent(context, EmailRegActivity.class);
    }

    /**
     * Handles the sign-up result. Success marks onboarding at BudsSetup, opens SetupActivity,
     * finishes this activity and posts a UserSignedUpEvent tagged with sign_up and email. Failure
     * keeps the user on the password step and shows a toast.
     */
    final SignUpCallback signUpCallback = new SignUpCallback()
    {
        public void done(ParseException e)
        {
            // Progress is hidden first because both branches end the wait.
            hideProgress();

            if(e == null)
            {
                OnboardingManager.getInstance().setCurrentStage(OnboardingManager.OnboardingStage.BudsSetup);
                startActivity(SetupActivity.getNavigationIntent(EmailRegActivity.this));
                overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
                finish();

                Map<String, String> analyticsMap =
                        AnalyticsUserContextFactory.getUserSessionEventContext("sign_up", "email");

                mBus.post(new UserSignedUpEvent(analyticsMap));
            }
            else
            {
                String errorMessage;
                switch (e.getCode())
                {
                    case ParseException.INVALID_EMAIL_ADDRESS:
                        errorMessage = getString(R.string.error_invalid_email);
                        break;

                    case ParseException.EMAIL_TAKEN:
                        errorMessage = getString(R.string.error_username_taken);
                        break;

                    // Other codes fall back to a generic message formatted with the numeric Parse
                    // error code, so the number the user sees can be matched to the failure.
                    default:
                        errorMessage = getString(R.string.error_default,
                                e.getCode());

                        break;
                }

                Toast errorToast = Toast.makeText(EmailRegActivity.this, errorMessage,
                        Toast.LENGTH_LONG);

                errorToast.show();
            }
        }
    };
}
