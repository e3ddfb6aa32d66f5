/*
 * Shows the password reset complete layout and passes its button press to the host through
 * EmailSignInCallbacks.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;

import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.fragment_password_reset_complete)
public class PwdResetCompleteFragment extends BaseFragment {

    private EmailSignInCallbacks callbacks;

    /**
     * Throws a ClassCastException naming the host when it does not implement EmailSignInCallbacks,
     * so callbacks is set before any click arrives.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            this.callbacks = (EmailSignInCallbacks) activity;
        } catch (ClassCastException castException) {
            throw new ClassCastException(activity.toString()
                    + " must implement EmailSignInCallbacks");
        }
    }

    /**
     * The bound click forwards straight to the host's onBackToSignIn.
     */
    @OnClick(2131820897)
    public void onClickBackToSignIn() {
        callbacks.onBackToSignIn();
    }
}
