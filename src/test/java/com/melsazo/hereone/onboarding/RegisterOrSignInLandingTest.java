/*
 * Opens RegisterOrSignInActivity and drives the landing fragment it hosts. Each choice is checked
 * through the intent the host starts. The purchase link is a clickable span inside the prompt
 * text, invoked directly.
 */
package com.melsazo.hereone.onboarding;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The register-or-sign-in landing in its host, which opens the screen chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterOrSignInLandingTest {

    private final android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @Test
    public void choicesReachTheHostAndThePurchaseLinkOpensItsUrl() {
        RegisterOrSignInActivity host = open(RegisterOrSignInActivity.class, RegisterOrSignInActivity.getNavigationIntent(app));
        // The landing fragment sits in content_root of its host.
        RegisterOrSignInFragment landing = (RegisterOrSignInFragment) host.getSupportFragmentManager().findFragmentById(R.id.content_root);
        click(landing, R.id.register);
        // getNextStartedActivity takes the intent off the queue, so each check sees only the
        // activity the last click started.
        assertEquals(RegisterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(landing, R.id.sign_in);
        assertEquals(SignInActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        TextView prompt = (TextView) landing.getView().findViewById(R.id.purchase_prompt);
        Spanned text = (Spanned) prompt.getText();
        // The first ClickableSpan in the prompt covers the word Shop. Calling its onClick does
        // what a tap on that link does.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Shop", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(prompt);
        assertEquals(Uri.parse("https://support.hereone.example/buy"), shadowOf(host).getNextStartedActivity().getData());
    }
}
