package com.melsazo.hereone.analytics;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.onboarding.EmailSignInActivity;
import com.melsazo.hereone.settings.MyBudsActivity;
import com.melsazo.hereone.settings.PairBudsActivity;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.parse.ParseServerStandIn;
import standin.segment.SegmentEndpointStandIn;

/**
 * The app's analytics, as the analytics server's stand-in receives them.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSignInIdentifiesTheUserAndSendsTheScreensSeenAndTheForeground() throws Exception {
        ParseServerStandIn.start();
        SegmentEndpointStandIn endpoint = SegmentEndpointStandIn.start();
        TestApp.start();
        ParseUser user = TestApp.signUp("grace@example.com", "cobol60");
        ParseUser.logOut();

        // Screens seen: a screen opened twice in a row counts once.
        open(PairBudsActivity.class, new Intent(app, PairBudsActivity.class));
        open(MyBudsActivity.class, new Intent(app, MyBudsActivity.class));
        open(MyBudsActivity.class, new Intent(app, MyBudsActivity.class));

        EmailSignInActivity signIn = open(EmailSignInActivity.class, EmailSignInActivity.getNavigationIntent(app));
        Fragment form = shown(signIn, R.id.content_root);
        ((EditText) form.getView().findViewById(R.id.email)).setText("grace@example.com");
        ((EditText) form.getView().findViewById(R.id.password)).setText("cobol60");
        click(form, R.id.sign_in);

        waitUntil("the identify call", 20, () -> !endpoint.calls("identify").isEmpty());
        JsonObject identify = endpoint.calls("identify").get(0);
        assertEquals(user.getObjectId(), identify.get("userId").getAsString());
        assertEquals("grace@example.com", identify.getAsJsonObject("traits").get("email").getAsString());
        assertEquals("here-one-development", identify.get("writeKey").getAsString());

        List<JsonObject> screens = endpoint.calls("view_screen");
        JsonObject last = screens.get(screens.size() - 1).getAsJsonObject("properties");
        assertEquals("my_buds", last.get("screen_name").getAsString());
        assertEquals("pair_new_buds", last.get("navigated_from").getAsString());
        assertEquals("pair_new_buds", screens.get(screens.size() - 2).getAsJsonObject("properties").get("screen_name").getAsString());
        assertEquals("e949941a", last.get("commit_hash").getAsString());
        assertEquals(1, endpoint.calls("app_foreground").size());
    }
}
