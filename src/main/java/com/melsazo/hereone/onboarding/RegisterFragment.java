/*
 * Shows the sign-up choices and a purchase prompt, and passes each choice to the hosting activity
 * through RegisterCallbacks. The host reference is taken in onAttach, so the host must implement
 * the interface before any button can be tapped. The prompt is built once the view exists, with
 * its last four characters turned into a link.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.AnalyticsScreenName;
import com.melsazo.hereone.infra.BaseFragment;

import unnamed.PurchaseLinkSpan;

/**
 * Fragment that displays sign-up options (facebook, email) and a purchase prompt
 */
@ContentView(R.layout.fragment_register)
@AnalyticsScreenName(value = "sign_up")
public class RegisterFragment extends BaseFragment {

    @BindString(R.string.onboarding_purchase_prompt)
    String mPurchasePromptText;
    @BindView(R.id.purchase_prompt)
    TextView mPurchasePrompt;
    // Hosting activity's callbacks
    RegisterCallbacks callbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without the interface is rejected with a RuntimeException at attach time, rather
        // than failing later on the first click.
        if (!(context instanceof RegisterCallbacks))
            throw new RuntimeException(context.toString() + " must implement SignInCallbacks");

        callbacks = (RegisterCallbacks) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpPurchasePrompt();

    }

    private void setUpPurchasePrompt() {
        SpannableString ss = new SpannableString(mPurchasePromptText);
        // The link always covers the final four characters: for a 30-character prompt the span
        // runs from 26 to 30. The prompt text must hold at least four characters, or the start
        // index goes negative.
        ss.setSpan(new PurchaseLinkSpan(getActivity()), ss.length() - 4, ss.length(),0);
        mPurchasePrompt.setText(ss);
        mPurchasePrompt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Called through the binding class's debounced listener. The fragment only forwards the choice
     * and leaves the dialog and the login to the host.
     */
    @OnClick(R.id.register_facebook)
    public void onClickFacebook() {
        callbacks.onFacebookSelected();
    }

    @OnClick(R.id.register_email)
    public void onClickEmail() {
        callbacks.onEmailSelected();
    }

    // Callbacks the hosting activity must implement
    public interface RegisterCallbacks {
        void onFacebookSelected();

        void onEmailSelected();
    }
}
