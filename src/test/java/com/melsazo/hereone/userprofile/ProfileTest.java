/*
 * Drives the profile screens end to end under Robolectric. setUp starts the server, then TestApp,
 * signs up one user and marks onboarding complete. The single test walks from the profile fragment
 * to the edit fragment and then to the change-password fragment. It checks the change-password
 * form's mismatch error and save button as each field is typed, and reads the saved password back
 * from the server's record. Logging out must start SplashActivity with the task cleared and reset
 * the onboarding flag.
 */
package com.melsazo.hereone.userprofile;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.idle;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsazo.hereone.R;
import com.melsazo.hereone.SplashActivity;
import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.onboarding.OnboardingManager;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.parse.ParseServerStandIn;

/**
 * The signed-in user's profile, against the sign-in service's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ParseServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Started first because the later lookup finds the signed-up user in this server's
        // records, so the sign-up below reaches it.
        server = ParseServerStandIn.start();
        TestApp.start();
        TestApp.signUp("mary@example.com", "orbit11");
        // Set to complete here so the last assertion can see logout clear it back to false.
        OnboardingManager.getInstance().setOnboardingComplete();
    }

    @Test
    public void profileShowsTheUserChangesThePasswordAndLogsOut() throws Exception {
        UserProfileActivity profile = open(UserProfileActivity.class, new Intent(app, UserProfileActivity.class));
        UserProfileFragment main = (UserProfileFragment) shown(profile, R.id.fragment_root);
        // The address shown is the one passed to signUp, which the server also stores as the
        // username.
        assertEquals("mary@example.com", ((TextView) main.getView().findViewById(R.id.email)).getText().toString());

        click(main, R.id.edit);
        // The edit and change-password fragments are looked up in android.R.id.content, not
        // fragment_root like the main one.
        EditProfileFragment edit = (EditProfileFragment) shown(profile, android.R.id.content);
        click(edit, R.id.password);
        ChangePwdFragment change = (ChangePwdFragment) shown(profile, android.R.id.content);
        ((EditText) change.getView().findViewById(R.id.new_password)).setText("orbit12");
        ((EditText) change.getView().findViewById(R.id.confirm)).setText("orbit13");
        // orbit12 against orbit13 do not match, so the error is visible.
        assertEquals(View.VISIBLE, change.getView().findViewById(R.id.pwd_match_error).getVisibility());
        ((EditText) change.getView().findViewById(R.id.confirm)).setText("orbit12");
        assertEquals(View.VISIBLE, change.getView().findViewById(R.id.save).getVisibility());
        // A new password changed after its confirmation no longer matches it.
        ((EditText) change.getView().findViewById(R.id.new_password)).setText("orbit14");
        assertEquals(View.GONE, change.getView().findViewById(R.id.save).getVisibility());
        ((EditText) change.getView().findViewById(R.id.new_password)).setText("orbit12");
        // The fields match again after orbit12 is restored, so save comes back; the check reacts
        // to edits in either field.
        assertEquals(View.VISIBLE, change.getView().findViewById(R.id.save).getVisibility());
        click(change, R.id.save);
        // Saving is not finished when click returns, so the test polls, with a limit of 10 passed
        // to waitUntil, until the user's server record holds orbit12.
        waitUntil("the new password saved", 10, () -> "orbit12".equals(server.findBy("username", "mary@example.com").get("password").getAsString()));

        click(edit, R.id.save);
        // Lets pending work settle after the edit fragment's save, before logout is clicked on the
        // main fragment.
        idle();
        click(main, R.id.logout);
        Intent splash = shadowOf(profile).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is one bit among the flags, so it is masked out; other flags
        // may also be set.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(OnboardingManager.getInstance().isOnboardingComplete());
    }
}
