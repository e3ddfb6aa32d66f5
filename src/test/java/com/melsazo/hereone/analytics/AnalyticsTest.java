/*
 * Drives the app end to end and reads back what reached the Segment endpoint. The first test signs
 * a user up and logs them out, opens screens, then signs in through the form and checks the
 * identify, view_screen and app_foreground calls. The second resets the device engine's private
 * battery memory through reflection. It then watches which timers the engine schedules as the
 * simulated left bud's battery level changes.
 */
package com.melsazo.hereone.analytics;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.analytics.engines.AnalyticsDeviceEngine;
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

    /**
     * The Robolectric application, used as the Context for every Intent these tests build.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSignInIdentifiesTheUserAndSendsTheScreensSeenAndTheForeground() throws Exception {
        // The Parse server and the Segment endpoint are both started before TestApp.start. The
        // endpoint is kept so its received calls can be read back later.
        ParseServerStandIn.start();
        SegmentEndpointStandIn endpoint = SegmentEndpointStandIn.start();
        TestApp.start();
        ParseUser user = TestApp.signUp("grace@example.com", "cobol60");
        // Logging out after sign-up leaves the form sign-in below as the step whose identify call
        // the test inspects.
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

        // The identify call arrives after click returns, so the test polls the endpoint, with a
        // limit of 20, until at least one has come in.
        waitUntil("the identify call", 20, () -> !endpoint.calls("identify").isEmpty());
        JsonObject identify = endpoint.calls("identify").get(0);
        assertEquals(user.getObjectId(), identify.get("userId").getAsString());
        assertEquals("grace@example.com", identify.getAsJsonObject("traits").get("email").getAsString());
        assertEquals("here-one-development", identify.get("writeKey").getAsString());
        // The sign-up time, to the millisecond with its zone offset.
        String createdAt = identify.getAsJsonObject("traits").get("createdAt").getAsString();
        assertTrue(createdAt, createdAt.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}[+-]\\d{4}"));
        // Parsing the text with the engine's own sCreatedAtDateFormat in Locale.US must give back
        // exactly the user's createdAt, so the sent value keeps the milliseconds.
        assertEquals(user.getCreatedAt(), new java.text.SimpleDateFormat(com.melsazo.hereone.analytics.engines.AnalyticsBaseEngine.sCreatedAtDateFormat, java.util.Locale.US).parse(createdAt));

        List<JsonObject> screens = endpoint.calls("view_screen");
        JsonObject last = screens.get(screens.size() - 1).getAsJsonObject("properties");
        // The last view_screen is my_buds, reached from pair_new_buds, and the one before it is
        // pair_new_buds. So the second MyBuds opening added no entry.
        assertEquals("my_buds", last.get("screen_name").getAsString());
        assertEquals("pair_new_buds", last.get("navigated_from").getAsString());
        assertEquals("pair_new_buds", screens.get(screens.size() - 2).getAsJsonObject("properties").get("screen_name").getAsString());
        // The screen event also carries a commit_hash property, which is compared with a fixed
        // expected value.
        assertEquals("e949941a", last.get("commit_hash").getAsString());
        // Exactly one app_foreground is expected, even though four activities were opened.
        assertEquals(1, endpoint.calls("app_foreground").size());
    }

    @Test
    public void theDeviceEngineReportsLowBatteryOnceUntilRechargedAndTheLevelAtMostEveryThreeMinutes() throws Exception {
        TestApp.start();
        standin.buds.SimulatedBuds buds = standin.buds.SimulatedBuds.install(app);
        com.melsazo.here.ble.HereOneDevice device = TestApp.connectBuds(buds);
        // The engine lives as long as the process: its battery memory starts as on a fresh start.
        AnalyticsDeviceEngine engine = AnalyticsDeviceEngine.getInstance();
        // The engine outlives each test, so both fields are reset: no last report date, and the
        // low-battery report armed.
        field("lastBatteryReportDate").set(engine, null);
        field("lowBatteryArmed").set(engine, true);
        @SuppressWarnings("unchecked")
        java.util.Map<String, java.util.Timer> pending = (java.util.Map<String, java.util.Timer>) field("timers").get(engine);

        // Each pair is a battery level and whether low_battery should be pending after it. The
        // first 4 reports low, and 3 stays silent because the report has already fired. 8 and 11
        // report nothing, and the rise re-arms it, so 5 reports again.
        int[][] levels = {{4, 1}, {3, 0}, {8, 0}, {11, 0}, {5, 1}};
        for (int[] level : levels) {
            // Timers left from the previous level are cancelled and removed, so containsKey
            // afterwards sees only what this level scheduled.
            for (java.util.Timer timer : pending.values()) timer.cancel();
            pending.clear();
            buds.left.setBattery(level[0]);
            // The device model must hold the new level before idling lets the engine react to it.
            waitUntil("battery " + level[0], 5, () -> device.getBatteryLevel() == level[0]);
            TestApp.idle();
            assertEquals("low battery at " + level[0], level[1] == 1, pending.containsKey("low_battery"));
            // The level itself was reported on the first change only: the next is three minutes away.
            assertEquals(level == levels[0], pending.containsKey("battery_level"));
        }
    }

    /**
     * Gives reflective access to a private field of AnalyticsDeviceEngine, which the battery test
     * reads and writes.
     */
    private static java.lang.reflect.Field field(String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = AnalyticsDeviceEngine.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
