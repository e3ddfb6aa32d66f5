package com.melsazo.hereone.onboarding;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.infra.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The register-or-sign-in landing, which no screen of the app hosts: a host here takes its choices.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterOrSignInLandingTest {

    public static class Host extends BaseActivity implements RegisterOrSignInFragment.RegisterOrSignInCallbacks {
        String chosen = "";

        @Override
        protected void onCreateEx(Bundle savedInstanceState) {
            super.onCreateEx(savedInstanceState);
            addFragment(android.R.id.content, new RegisterOrSignInFragment(), false);
        }

        @Override
        public void onRegisterSelected() {
            chosen += "register ";
        }

        @Override
        public void onSignInSelected() {
            chosen += "sign-in";
        }
    }

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @Test
    public void choicesReachTheHostAndThePurchaseLinkOpensItsUrl() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        idle();
        RegisterOrSignInFragment landing = (RegisterOrSignInFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        click(landing, R.id.register);
        click(landing, R.id.sign_in);
        assertEquals("register sign-in", host.chosen);

        TextView prompt = (TextView) landing.getView().findViewById(R.id.purchase_prompt);
        Spanned text = (Spanned) prompt.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Shop", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(prompt);
        assertEquals(Uri.parse("https://support.hereone.example/buy"), shadowOf(host).getNextStartedActivity().getData());
    }
}
