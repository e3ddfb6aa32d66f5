/*
 * Events the email sign-up fragments send their host: each entered field in turn, or a switch to
 * sign-in.
 */
package com.melsazo.hereone.onboarding;

public interface EmailRegCallbacks
{
    void onFirstNameEntryComplete(String firstName);
    void onLastNameEntryComplete(String lastNmae);
    void onEmailEntryComplete(String email);
    void onPasswordEntryComplete(String password);
    void onSignInSelected();
}
