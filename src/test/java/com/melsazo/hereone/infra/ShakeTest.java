/*
 * Checks that a burst of accelerometer readings on the home screen brings up the fragment tagged
 * "customer_support", and that each of its two options starts its own screen. setUp starts the
 * app, then registers an accelerometer with Robolectric's shadow sensor manager, so shake() can
 * push readings to whatever listeners the home screen registered. The clock field carries event
 * timestamps from one shake() call to the next, so both shakes in the test keep moving forward in
 * time.
 */
package com.melsazo.hereone.infra;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.nextScreen;
import static com.melsazo.hereone.TestApp.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;

import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.home.HomeActivity;
import com.melsazo.hereone.settings.customer_support.get_in_touch.GetInTouchActivity;
import com.melsazo.hereone.settings.customer_support.help.HelpActivity;
import com.melsazo.hereone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Shaking the phone on any screen offers help.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SensorManager sensors;
    private long clock;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Without this sensor, getDefaultSensor in shake() would find no accelerometer to attach
        // to its events.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /** Half a second of hard shaking, as the accelerometer reports it. */
    private Fragment shake(HomeActivity home) {
        // Thirty readings 20 ms apart (20_000_000 ns) span 600 ms of sensor time, and X flips
        // between +20 and -20 on every reading; clock keeps growing, so a second shake starts at
        // 620 ms.
        for (int i = 0; i < 30; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[]{i % 2 == 0 ? 20 : -20, 15, 0})
                    .setTimestamp(clock += 20_000_000L).build());
        }
        // Idling runs the queued work before the tag lookup; findFragmentByTag returns null if no
        // fragment carries that tag.
        TestApp.idle();
        return home.getSupportFragmentManager().findFragmentByTag("customer_support");
    }

    @Test
    public void aShakeOffersHelpOrAMessage() {
        HomeActivity home = open(HomeActivity.class, HomeActivity.getNavigationIntent(app));
        click(shake(home), R.id.text_view_visit_help);
        assertEquals(HelpActivity.class.getName(), nextScreen(home));

        // The second shake must bring the fragment back after the first choice moved on to
        // HelpActivity.
        click(shake(home), R.id.text_view_get_in_touch);
        assertEquals(GetInTouchActivity.class.getName(), nextScreen(home));
    }
}
