/*
 * Shows register, sign-in and purchase options, and reports the first two to the host through
 * RegisterOrSignInCallbacks. It also listens to its own purchase link. The span built in
 * setUpPurchasePrompt gets this fragment as its listener, so a tap on the link, the last four
 * characters, calls onPurchaseLinkClicked, which posts a navigation event.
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
import com.melsazo.hereone.infra.BaseFragment;

import unnamed.PurchaseLinkSpan;

/**
 * The screen displaying Sign-up, Sign-in and store options
 */
@ContentView(R.layout.fragment_register_or_signin)
public class RegisterOrSignInFragment extends BaseFragment implements PurchaseLinkSpan.OnPurchaseLinkListener {

    @BindString(R.string.onboarding_purchase_prompt)
    String mPurchasePromptText;
    @BindView(R.id.purchase_prompt)
    TextView mPurchasePrompt;

    // Hosting activity's callbacks
    RegisterOrSignInCallbacks callbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host lacking the interface is rejected at attach time with a RuntimeException that
        // names the host.
        if (!(context instanceof RegisterOrSignInCallbacks))
            throw new RuntimeException(context.toString() + " must implement RegisterOrSignInCallbacks");

        callbacks = (RegisterOrSignInCallbacks) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpPurchasePrompt();

    }

    private void setUpPurchasePrompt() {
        SpannableString ss = new SpannableString(mPurchasePromptText);
        // Unlike RegisterFragment, this span also receives the fragment as its
        // OnPurchaseLinkListener. The span covers the last four characters, for example 26 to 30
        // for a 30-character prompt, so the prompt must be at least four characters long.
        ss.setSpan(new PurchaseLinkSpan(getActivity(), this), ss.length() - 4, ss.length(),0);
        mPurchasePrompt.setText(ss);
        mPurchasePrompt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.register)
    public void onClickRegister() {
        callbacks.onRegisterSelected();
    }

    @OnClick(R.id.sign_in)
    public void onClickSignIn() {
        callbacks.onSignInSelected();
    }

    @Override
    public void onPurchaseLinkClicked() {
        // Hands an order_buds destination and this screen's source name to the base class's
        // postNavigationEvent.
        postNavigationEvent("order_buds", "onboarding_sign_in_sign_up");

    }

    public interface RegisterOrSignInCallbacks {
        void onRegisterSelected();

        void onSignInSelected();
    }
}
