/*
 * Signs a user in with email and password through Parse. The two fields are validated as they
 * change, which enables or disables the sign-in button, and the keyboard's Next and Go keys
 * validate before moving on. onClickSignIn checks the network and then runs logInInBackground. The
 * result arrives in logInCallback, which either tells the host activity through
 * EmailSignInCallbacks or shows a message chosen by the Parse error code. The host must implement
 * EmailSignInCallbacks before this fragment attaches.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.melsazo.here.Log;
import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.Utils;
import com.melsazo.hereone.infra.BaseFragment;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

@ContentView(R.layout.fragment_email_sign_in)
public class EmailSignInFragment extends BaseFragment {

    @BindView(R.id.email)
    EditText mEmailET;
    @BindView(R.id.password)
    EditText mPasswordET;
    @BindView(R.id.sign_in)
    Button mSignInButton;
    @BindView(R.id.forgot_password)
    TextView mForgotPassword;
    @BindView(R.id.error_text)
    TextView mErrorText;

    private EmailSignInCallbacks callbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callbacks = (EmailSignInCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement EmailSignInCallbacks");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The keyboard opens on the email field each time the fragment starts, not only on first
        // creation.
        showSoftKeyBoard(mEmailET);
    }

    @OnTextChanged(R.id.email)
    public void onEmailChanged() {
        updateSignInButton();
    }

    @OnTextChanged(R.id.password)
    public void onPasswordChanged() {
        updateSignInButton();
    }

    @OnEditorAction({R.id.email})
    public boolean onEmailEditorAction(int actionId) {
        // Next is consumed whether or not the email is valid. An invalid address therefore keeps
        // focus on the email field and shows its error instead of moving on.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (!Utils.isValidEmail(mEmailET)) {
                mEmailET.setError(getString(R.string.error_invalid_email));
            } else {
                mPasswordET.requestFocus();
            }
            return true;
        }
        return false;
    }

    @OnEditorAction({R.id.password})
    public boolean onPwdEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            // Go is checked like the button, so it cannot start sign-in with an email or password
            // the button would reject.
            if (!Utils.isValidEmail(mEmailET)) {
                mEmailET.setError(getString(R.string.error_invalid_email));
            } else if (!Utils.isValidPwd(mPasswordET)) {
                mPasswordET.setError(getString(R.string.error_invalid));
            } else {
                onClickSignIn();
            }
            return true;
        }
        return false;
    }

    @OnClick(R.id.sign_in)
    public void onClickSignIn() {
        // Without a network the attempt stops before any progress is shown, so no progress
        // indicator is left waiting for a callback.
        if (!Utils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.msg_network_unavailable, Toast.LENGTH_LONG).show();
            return;
        }
        mErrorText.setVisibility(View.INVISIBLE);

        showProgress();
        // The email is trimmed, but the password is sent exactly as typed.
        ParseUser.logInInBackground(mEmailET.getText().toString().trim(), mPasswordET.getText().toString(), logInCallback);
    }

    @OnClick(R.id.forgot_password)
    public void onClickForgotPwd() {
        callbacks.onForgotPassword();
    }

    LogInCallback logInCallback = new LogInCallback() {
        @Override
        public void done(ParseUser user, ParseException e) {
            // Progress is hidden first so that it ends on both the success path and the error
            // path.
            hideProgress();
            if (e == null) {
                callbacks.onSignInComplete();
            } else {
                mErrorText.setVisibility(View.VISIBLE);
                switch (e.getCode()) {
                    case ParseException.EMAIL_NOT_FOUND:
                        mErrorText.setText(R.string.error_parse_email_not_found);
                        break;
                    case ParseException.INTERNAL_SERVER_ERROR:
                        mErrorText.setText(R.string.error_parse_internal_error);
                        break;
                    case ParseException.OBJECT_NOT_FOUND:
                        mErrorText.setText(R.string.error_parse_object_not_found);
                        break;
                    default:
                        // Unmapped codes are formatted into the default message with the numeric
                        // code and shown as a toast. The Parse message goes only to the debug log.
                        String msg = getString(R.string.error_default, e.getCode());
                        Log.d("EmailSignIn", e.getMessage());
                        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    // Sign-in is only enabled once both email and password are valid
    private void updateSignInButton(){
        // Each change to either field rechecks both fields, so clearing one valid field disables
        // the button again.
        if(Utils.isValidEmail(mEmailET) && Utils.isValidPwd(mPasswordET)){
            mSignInButton.setEnabled(true);
        }else{
            mSignInButton.setEnabled(false);
        }
    }
}
