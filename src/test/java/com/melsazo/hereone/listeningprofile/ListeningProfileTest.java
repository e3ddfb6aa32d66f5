package com.melsazo.hereone.listeningprofile;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.SeekBar;

import com.melsazo.here.ble.HereOneDevice;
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

    @Test
    public void theHearingTestMeasuresBothEarsAndAppliesTheProfile() throws Exception {
        TestApp.start();
        SimulatedBuds buds = SimulatedBuds.install(app);
        HereOneDevice device = TestApp.connectBuds(buds);
        CreateLPActivity test = open(CreateLPActivity.class, CreateLPActivity.getNavigationIntent(app, false));
        click(shown(test, R.id.content_root), R.id.continue_btn);
        click(shown(test, R.id.content_root), R.id.continue_btn);
        waitUntil("the first tone", 20, () -> shown(test, R.id.content_root) instanceof LPTonePlayFragment);

        Fragment tones = shown(test, R.id.content_root);
        for (int tone = 0; tone < 10; tone++) {
            ((SeekBar) tones.getView().findViewById(R.id.slider)).setProgress(tone % 5);
            click(tones, R.id.continue_btn);
            TestApp.idle();
        }
        waitUntil("the profile", 20, () -> shown(test, R.id.content_root) instanceof YourLPFragment);
        assertTrue(LPManager.getInstance().isLPEnabled());
        // The measured gains are applied as each bud's EQ offsets.
        assertEquals(LPManager.getInstance().getGainsForBothBuds(true).get(0),
                device.getEqualizerConfig().getBandOffsetsFor(com.melsazo.here.model.impl.TargetIdentifier.left));
    }
}
