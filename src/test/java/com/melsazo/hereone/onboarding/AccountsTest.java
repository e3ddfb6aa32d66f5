/*
 * Walks email registration, email sign-in, password reset, Facebook start-up, the sign-in back
 * arrow and the tour's internal skip, against the server returned by ParseServerStandIn.start().
 * setUp starts that server before the app, and tests that need an existing account create it with
 * TestApp.signUp, then log out so each flow begins signed out. step waits for a given fragment
 * type in content_root and returns it, so each screen is read only after the flow has moved to it.
 * Results are read from started-activity intents, toasts, views, the server's records and a bus
 * subscriber.
 */
package com.melsazo.hereone.onboarding;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.events.UserSignedInEvent;
import com.melsazo.hereone.home.HomeActivity;
import com.parse.ParseUser;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.parse.ParseServerStandIn;

/**
 * Registering, signing in and resetting a password, against the sign-in service's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ParseServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = ParseServerStandIn.start();
        TestApp.start();
    }

    /**
     * The text goes straight into the EditText; no key events are sent.
     */
    private static void enter(Fragment fragment, int field, String text) {
        ((EditText) fragment.getView().findViewById(field)).setText(text);
    }

    private static Fragment step(android.support.v4.app.FragmentActivity activity, Class<?> type) throws InterruptedException {
        // The fragment's simple class name becomes the wait's label, and the fragment is read
        // again once the check passes.
        waitUntil(type.getSimpleName(), 10, () -> type.isInstance(shown(activity, R.id.content_root)));
        return shown(activity, R.id.content_root);
    }

    @Test
    public void emailRegistrationSignsANewUserUpAndRefusesATakenEmail() throws Exception {
        // The email is taken before registration, so the email step can be refused.
        TestApp.signUp("taken@example.com", "secret1");
        ParseUser.logOut();

        EmailRegActivity registration = open(EmailRegActivity.class, EmailRegActivity.getNavigationIntent(app));
        Fragment first = step(registration, EmailRegFirstNameFragment.class);
        enter(first, R.id.entry, "Ada");
        click(first, R.id.action_btn);
        Fragment last = step(registration, EmailRegLastNameFragment.class);
        enter(last, R.id.entry, "Lovelace");
        click(last, R.id.action_btn);

        Fragment email = step(registration, EmailRegEmailFragment.class);
        enter(email, R.id.entry, "taken@example.com");
        click(email, R.id.action_btn);
        // The taken email must show the error on the same fragment instead of moving on.
        waitUntil("the taken-email error", 10, () -> email.getView().findViewById(R.id.error_message).getVisibility() == View.VISIBLE);

        // The action clears the error first; then a free email goes on.
        click(email, R.id.action_btn);
        enter(email, R.id.entry, "ada@example.com");
        click(email, R.id.action_btn);
        Fragment password = step(registration, EmailRegPasswordFragment.class);
        enter(password, R.id.entry, "engine1");
        click(password, R.id.action_btn);

        // A finished registration starts SetupActivity, saves the last name on the server under
        // the email as username, and points onboarding to setup.
        waitUntil("setup", 10, () -> shadowOf(registration).peekNextStartedActivity() != null);
        assertEquals(SetupActivity.class.getName(), shadowOf(registration).getNextStartedActivity().getComponent().getClassName());
        JsonObject saved = server.findBy("username", "ada@example.com");
        assertEquals("Lovelace", saved.get("lastName").getAsString());
        assertEquals(SetupActivity.class.getName(), OnboardingManager.getNavigationIntent(app).getComponent().getClassName());
    }

    /**
     * Collects every UserSignedInEvent posted on the app's bus once registered there.
     */
    public static class SignIns {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(UserSignedInEvent event) {
            events.add(event);
        }
    }

    @Test
    public void emailSignInRefusesAWrongPasswordThenSignsInAndGoesHome() throws Exception {
        TestApp.signUp("grace@example.com", "cobol60");
        ParseUser.logOut();
        SignIns signIns = new SignIns();
        // Registering before the first attempt lets the test count events from both sign-ins.
        HereOneApp.getInstance().getModelComponent().getBus().register(signIns);

        EmailSignInActivity signIn = open(EmailSignInActivity.class, EmailSignInActivity.getNavigationIntent(app));
        Fragment form = step(signIn, EmailSignInFragment.class);
        enter(form, R.id.email, "grace@example.com");
        enter(form, R.id.password, "wrong-one");
        click(form, R.id.sign_in);
        TextView error = (TextView) form.getView().findViewById(R.id.error_text);
        waitUntil("the sign-in error", 10, () -> error.getVisibility() == View.VISIBLE);
        // A wrong password must show the text of error_parse_object_not_found.
        assertEquals(app.getString(R.string.error_parse_object_not_found), error.getText().toString());

        enter(form, R.id.password, "cobol60");
        click(form, R.id.sign_in);
        waitUntil("home", 10, () -> shadowOf(signIn).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(OnboardingManager.getInstance().isOnboardingComplete());
        // Exactly one event after one failed and one good sign-in means the failed attempt posts
        // none.
        assertEquals(1, signIns.events.size());
        assertEquals("grace@example.com", ParseUser.getCurrentUser().getEmail());
    }

    @Test
    public void forgottenPasswordIsResetAndLeadsBackToSignIn() throws Exception {
        TestApp.signUp("alan@example.com", "enigma42");
        ParseUser.logOut();
        EmailSignInActivity signIn = open(EmailSignInActivity.class, EmailSignInActivity.getNavigationIntent(app));
        click(step(signIn, EmailSignInFragment.class), R.id.forgot_password);
        Fragment forgot = step(signIn, ForgotPwdFragment.class);
        enter(forgot, R.id.email, "nobody@example.com");
        click(forgot, R.id.reset);
        // The expected toast is error_default formatted with ParseException.EMAIL_NOT_FOUND.
        String unknown = app.getString(R.string.error_default, com.parse.ParseException.EMAIL_NOT_FOUND);
        waitUntil("the unknown email refused", 10, () -> unknown.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After a refusal the reset button must be usable again for a second try.
        assertTrue(forgot.getView().findViewById(R.id.reset).isEnabled());
        enter(forgot, R.id.email, "alan@example.com");
        click(forgot, R.id.reset);
        Fragment done = step(signIn, PwdResetCompleteFragment.class);
        // The server's first recorded reset must name the known email.
        assertEquals("alan@example.com", server.passwordResets.get(0));

        click(done, 2131820897);
        assertTrue(step(signIn, EmailSignInFragment.class) != null);
    }
    @Test
    public void facebookRegistrationStartsTheFacebookLoginAfterTheTerms() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, RegisterActivity.getNavigationIntent(app));
        // Facebook registration asks for the terms first; accepting with the positive button and
        // idling the main looper starts the Facebook activity.
        click(shown(register, R.id.content_root), R.id.register_facebook);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("com.facebook.FacebookActivity", shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInsBackArrowReturnsToTheToursLastPage() throws Exception {
        SignInActivity signIn = open(SignInActivity.class, SignInActivity.getNavigationIntent(app));
        android.view.ViewGroup toolbar = (android.view.ViewGroup) signIn.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is tapped, which includes the navigation arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) TestApp.tap(toolbar.getChildAt(i));
        }
        Intent tour = shadowOf(signIn).getNextStartedActivity();
        assertEquals(FeatureCalloutActivity.class.getName(), tour.getComponent().getClassName());
        // The tour starts with reverse set to true, and the sign-in screen finishes.
        assertTrue(tour.getBooleanExtra("reverse", false));
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void signInOffersEmailOrFacebookOnceTheNetworkIsThere() throws Exception {
        SignInActivity signIn = open(SignInActivity.class, SignInActivity.getNavigationIntent(app));
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is kept, then cleared, so Facebook sign-in shows the network toast
        // and starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(shown(signIn, R.id.content_root), R.id.sign_in_facebook);
        assertEquals(app.getString(R.string.msg_network_unavailable), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(signIn).getNextStartedActivity());

        // With the kept network restored, the same button starts the Facebook activity, and the
        // email choice goes to SetupActivity.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(shown(signIn, R.id.content_root), R.id.sign_in_facebook);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("com.facebook.FacebookActivity", shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());

        click(shown(signIn, R.id.content_root), R.id.sign_in_email);
        assertEquals(SetupActivity.class.getName(), TestApp.nextScreen(signIn));
    }

    @Test
    public void anInternalBuildsDoubleTapOffersSkipToAnAutomaticUser() throws Exception {
        // The static settings field is replaced through reflection with Properties holding
        // internal_build = true.
        java.lang.reflect.Field settings = com.melsazo.hereone.HereOneBuildConfig.class.getDeclaredField("settings");
        settings.setAccessible(true);
        java.util.Properties internal = new java.util.Properties();
        internal.setProperty("internal_build", "true");
        settings.set(null, internal);
        try {
            FeatureCalloutActivity tour = open(FeatureCalloutActivity.class, FeatureCalloutActivity.getNavigationIntent(app));
            long start = android.os.SystemClock.uptimeMillis();
            // Two 30 ms taps at (100, 100), 120 ms apart, make the double tap that shows skip.
            for (long[] tap : new long[][]{{start, start + 30}, {start + 120, start + 150}}) {
                tour.dispatchTouchEvent(android.view.MotionEvent.obtain(tap[0], tap[0], android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
                tour.dispatchTouchEvent(android.view.MotionEvent.obtain(tap[0], tap[1], android.view.MotionEvent.ACTION_UP, 100, 100, 0));
            }
            assertEquals(View.VISIBLE, tour.findViewById(R.id.skip).getVisibility());
            tour.findViewById(R.id.skip).performClick();
            // Skip goes home and leaves a signed-in user.
            assertEquals(HomeActivity.class.getName(), TestApp.nextScreen(tour));
            assertNotNull(ParseUser.getCurrentUser());
        } finally {
            // The finally block sets the field to null even when an assertion fails, so the
            // Properties set here do not outlive this test.
            settings.set(null, null);
        }
    }
}
