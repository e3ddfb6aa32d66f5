/*
 * Steps that the email sign-in fragments report to their host activity.
 */
package com.melsazo.hereone.onboarding;

public interface EmailSignInCallbacks {
    void onSignInComplete();
    void onForgotPassword();
    void onResetPasswordComplete();
    void onBackToSignIn();
}
