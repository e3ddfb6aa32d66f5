/*
 * Runs the hearing test against SimulatedBuds and checks how the measured profile reaches both the
 * connected device and each bud. firstTone starts the app, installs and connects the buds, and
 * steps CreateLPActivity past two continue screens to the first LPTonePlayFragment; measure then
 * answers ten tones to reach YourLPFragment. The tests compare LPManager's stored gains with the
 * device's EQ band offsets and with what each simulated bud recorded in its slots. The fields
 * device and buds are filled by firstTone or by the test itself, and must be set before any
 * assertion reads them. The last two tests drive LPManager directly, with no screens.
 */
package com.melsazo.hereone.listeningprofile;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.widget.SeekBar;

import com.github.mikephil.charting.charts.LineChart;
import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.model.impl.TargetIdentifier;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.buds.SimulatedBuds;

/**
 * The hearing test on the simulated buds.
 */
@RunWith(RobolectricTestRunner.class)
public class ListeningProfileTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private HereOneDevice device;
    private SimulatedBuds buds;

    /** The hearing test, as a user starts it, up to its first tone. */
    private CreateLPActivity firstTone() throws Exception {
        // The app must be started before the buds are installed; connectBuds returns the device
        // whose EQ config the assertions read.
        TestApp.start();
        buds = SimulatedBuds.install(app);
        device = TestApp.connectBuds(buds);
        CreateLPActivity test = open(CreateLPActivity.class, CreateLPActivity.getNavigationIntent(app, false));
        // Each click goes to whatever fragment is shown at that moment, so shown() is called again
        // for the second continue.
        click(shown(test, R.id.content_root), R.id.continue_btn);
        click(shown(test, R.id.content_root), R.id.continue_btn);
        // waitUntil polls the condition up to its limit of 20 and names the awaited state, the
        // first tone, in its label.
        waitUntil("the first tone", 20, () -> shown(test, R.id.content_root) instanceof LPTonePlayFragment);
        return test;
    }

    /** The ten tones, one slider level each, up to the profile. */
    private void measure(CreateLPActivity test) throws Exception {
        // The same fragment instance is used for all ten tones, so the test relies on it staying
        // shown between tones.
        Fragment tones = shown(test, R.id.content_root);
        for (int tone = 0; tone < 10; tone++) {
            ((SeekBar) tones.getView().findViewById(R.id.slider)).setProgress(tone);
            click(tones, R.id.continue_btn);
            // Idling lets the app handle one continue before the next slider level is set.
            TestApp.idle();
        }
        waitUntil("the profile", 20, () -> shown(test, R.id.content_root) instanceof YourLPFragment);
    }

    @Test
    public void theHearingTestMeasuresBothEarsAndAppliesTheProfile() throws Exception {
        CreateLPActivity test = firstTone();
        // A drag on the slider plays the tone in the tested (left) ear only, silent below 3 steps,
        // else the slider's level below the top of the 60 dB scale.
        LPTonePlayFragment tone = (LPTonePlayFragment) shown(test, R.id.content_root);
        SeekBar slider = (SeekBar) tone.getView().findViewById(R.id.slider);
        // Level 2 is below the 3-step threshold, so the left bud is expected at -100 while the
        // right stays at 0.
        tone.volumeChangeListener.onProgressChanged(slider, 2, true);
        waitUntil("silence", 5, () -> buds.left.volume == -100 && buds.right.volume == 0);
        // Level 40 maps to 40 - 60 = -20 dB in the left bud.
        tone.volumeChangeListener.onProgressChanged(slider, 40, true);
        waitUntil("the tone at -20", 5, () -> buds.left.volume == -20 && buds.right.volume == 0);

        measure(test);
        // Finishing all ten tones must leave the profile switched on.
        assertTrue(LPManager.getInstance().isLPEnabled());
        // The measured gains are applied as each bud's EQ offsets.
        assertEquals(LPManager.getInstance().getGainsForBothBuds(true).get(0),
                device.getEqualizerConfig().getBandOffsetsFor(TargetIdentifier.left));
        // Each ear's slots carry its own offsets, in each biquad's share of its band.
        java.util.List<Float> left = device.getEqualizerConfig().getBandOffsetsFor(TargetIdentifier.left);
        java.util.List<Float> right = device.getEqualizerConfig().getBandOffsetsFor(TargetIdentifier.right);
        // Differing lists would catch the same ear's offsets being sent to both buds.
        assertTrue(!left.equals(right));
        for (int band = 0; band < left.size(); band++) {
            // Only the first biquad of each band is checked, found on each bud by its centre
            // frequency; index 2 of a slot holds the gain, so a band offset of 4 with a multiplier
            // of 0.5 expects 2.
            com.melsazo.here.model.impl.BiquadFilter biquad = device.getEqualizerConfig().getBands().get(band).getBiquadFilters().get(0);
            // The gains are computed into locals before the lambda because a lambda may capture
            // only effectively final values.
            float leftGain = left.get(band) * biquad.getMultiplier(), rightGain = right.get(band) * biquad.getMultiplier();
            waitUntil("each ear's profile on its bud", 10, () -> buds.left.slot(biquad.getFc()) != null
                    && buds.left.slot(biquad.getFc())[2] == leftGain
                    && buds.right.slot(biquad.getFc()) != null
                    && buds.right.slot(biquad.getFc())[2] == rightGain);
        }
    }

    @Test
    public void theStatusScreenSwitchesTheProfileAndMeasuresItAgain() throws Exception {
        // A complete measurement leaves the switch on and gives the chart at least one data set.
        measure(firstTone());
        LPStatusActivity status = open(LPStatusActivity.class, LPStatusActivity.getNavigationIntent(app));
        SwitchCompat on = (SwitchCompat) status.findViewById(R.id.lp_switch);
        assertTrue(on.isChecked());
        assertTrue(((LineChart) status.findViewById(R.id.line_chart)).getData().getDataSetCount() > 0);

        // Switching off must disable the profile and zero every left offset; switching back on
        // restores the stored left gains.
        on.setChecked(false);
        TestApp.idle();
        assertTrue(!LPManager.getInstance().isLPEnabled());
        for (float offset : device.getEqualizerConfig().getBandOffsetsFor(TargetIdentifier.left)) {
            assertEquals(0f, offset, 0f);
        }
        on.setChecked(true);
        TestApp.idle();
        assertEquals(LPManager.getInstance().getGainsForBothBuds(true).get(0),
                device.getEqualizerConfig().getBandOffsetsFor(TargetIdentifier.left));

        // Re-measuring disables the current profile and starts a new CreateLPActivity.
        TestApp.tap(status.findViewById(R.id.remeasure));
        assertTrue(!LPManager.getInstance().isLPEnabled());
        assertEquals(CreateLPActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void finishingLaterOrLosingTheBudsEndsTheTest() throws Exception {
        TestApp.start();
        device = TestApp.connectBuds(SimulatedBuds.install(app));
        // Opened with true, the flow offers finish_later; skipping in the dialog that follows ends
        // on AllDoneFragment in the activity's content view.
        CreateLPActivity later = open(CreateLPActivity.class, CreateLPActivity.getNavigationIntent(app, true));
        TestApp.tap(later.findViewById(R.id.finish_later));
        TestApp.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.skip_btn));
        assertTrue(shown(later, android.R.id.content) instanceof com.melsazo.hereone.onboarding.AllDoneFragment);
        // Skipping creates no profile and leaves no filter active on the device.
        assertTrue(!LPManager.getInstance().isLPCreated() && device.getActiveFilters().isEmpty());

        CreateLPActivity lost = open(CreateLPActivity.class, CreateLPActivity.getNavigationIntent(app, false));
        // Disconnecting while the test is open must swap in LPDeviceDisconnectedFragment, whose
        // continue finishes the activity.
        device.disconnect(null);
        waitUntil("the buds-lost screen", 10, () -> shown(lost, R.id.content_root) instanceof LPDeviceDisconnectedFragment);
        click(shown(lost, R.id.content_root), R.id.continue_btn);
        assertTrue(lost.isFinishing());
    }
    @Test
    public void storedGainsAreReadBackPerSideAndZeroedWhenSwitchedOff() throws Exception {
        TestApp.start();
        LPManager profile = LPManager.getInstance();
        // Tone3Left lands at index 2 of getGains(1) and Tone5Right at index 4 of getGains(2), so
        // side 1 is left and side 2 is right.
        profile.setGain(LPManager.Band.Tone3Left, 2.5f);
        profile.setGain(LPManager.Band.Tone5Right, -1.25f);
        assertEquals(2.5f, profile.getGains(1)[2], 0f);
        assertEquals(-1.25f, profile.getGains(2)[4], 0f);
        assertEquals(0f, profile.getGains(2)[2], 0f);
        // getGainsForBothBuds(true) lists the left side first and then the right; with false it
        // gives 0 even where 2.5 is stored.
        assertEquals(Float.valueOf(2.5f), profile.getGainsForBothBuds(true).get(0).get(2));
        assertEquals(Float.valueOf(-1.25f), profile.getGainsForBothBuds(true).get(1).get(4));
        assertEquals(Float.valueOf(0f), profile.getGainsForBothBuds(false).get(0).get(2));
    }
    @Test
    public void measuredLevelsBecomeHalfTheirGapToTheTargetCurve() throws Exception {
        TestApp.start();
        LPManager profile = LPManager.getInstance();
        LPManager.Band[] left = {LPManager.Band.Tone1Left, LPManager.Band.Tone2Left, LPManager.Band.Tone3Left,
                LPManager.Band.Tone4Left, LPManager.Band.Tone5Left};
        // The left bands get the measured levels 0, 1, 2, 3 and 4; the right bands stay at 0.
        for (int band = 0; band < 5; band++) profile.setGain(left[band], band);
        // Each stored level becomes (target - level) / 2: left band 1 gives (-8.4 - 1) / 2 = -4.7,
        // and right band 3 gives (0.9 - 0) / 2 = 0.45.
        profile.populateGainsForSplTones();
        // The target curve is -11.8, -8.4, -2.7, 0.9, 0.5 dB.
        org.junit.Assert.assertArrayEquals(new float[]{-5.9f, -4.7f, -2.35f, -1.05f, -1.75f}, profile.getGains(1), 1e-4f);
        org.junit.Assert.assertArrayEquals(new float[]{-5.9f, -4.2f, -1.35f, 0.45f, 0.25f}, profile.getGains(2), 1e-4f);
    }
}
