package com.melsazo.hereone.onboarding;

import android.content.Context;

import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.AnalyticsScreenName;
import com.melsazo.hereone.infra.BaseFragment;

/**
 * Sign in screen with option to sign in using Facebook or email
 */
@ContentView(R.layout.fragment_signin)
@AnalyticsScreenName("sign_in")
public class SignInFragment extends BaseFragment {

    SignInCallbacks callbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement SignInCallbacks. Any other context fails on attach rather than
        // on the first click.
        if (!(context instanceof SignInCallbacks)) {
            throw new RuntimeException(context.toString() + " must implement SignInCallbacks");
        }

        // Set on attach, so clicks reach whichever activity currently hosts the fragment.
        callbacks = (SignInCallbacks) context;
    }

    @OnClick(R.id.sign_in_facebook)
    public void onClickFacebook() {
        callbacks.onFacebookSignInSelected();
    }

    @OnClick(R.id.sign_in_email)
    public void onClickEmail() {
        callbacks.onEmailSignInSelected();
    }

    /**
     * Callback methods that the parent activity must implement to respond to user selection.
     */
    public interface SignInCallbacks {
        void onFacebookSignInSelected();
        void onEmailSignInSelected();
    }
}
