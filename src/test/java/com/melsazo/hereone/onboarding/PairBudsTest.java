/*
 * Pairs the simulated buds through BudsPairingActivity and follows on into PostPairSetupActivity's
 * Bluetooth Classic step. The test reads the resulting device from the app model, and reads and
 * drives state through the SimulatedBuds object. Main-looper idling and waitUntil polling give the
 * asynchronous scan, connection and audio hookup time to finish before each assert.
 */
package com.melsazo.hereone.onboarding;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.nextScreen;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.buds.SimulatedBuds;

/**
 * First pairing of a pair of buds, on the simulated buds.
 */
@RunWith(RobolectricTestRunner.class)
public class PairBudsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Installed fresh for each test; the test reads its bud fields and asks it to connect audio.
     */
    private SimulatedBuds buds;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        buds = SimulatedBuds.install(app);
        // Location is allowed up front, so pairing shows PairBudsFragment rather than a
        // precondition dialog.
        TestApp.allowLocation();
    }

    @Test
    public void pairingFindsTheLeftAndRightBudAndConnectsThem() throws Exception {
        BudsPairingActivity pairing = open(BudsPairingActivity.class, BudsPairingActivity.getNavigationIntent(app));
        PairBudsFragment fragment = (PairBudsFragment) shown(pairing, R.id.fragment_root);
        click(fragment, R.id.action_btn);
        // Five seconds of main-looper time lets the scan started by action_btn run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        IAppModel model = HereOneApp.getInstance().getModelComponent().getAppModel();
        // Polls up to 30 for the model's device to be a real HereOneDevice; a demo device doesn't
        // satisfy the check.
        waitUntil("usable buds", 30, () -> model.getUsableOrDemoDevice() instanceof HereOneDevice);
        HereOneDevice device = (HereOneDevice) model.getUsableOrDemoDevice();
        // The connected device takes the left and right names advertised by the simulated buds.
        assertEquals(SimulatedBuds.LEFT_NAME, device.getLeftName());
        assertEquals(SimulatedBuds.RIGHT_NAME, device.getRightName());

        click(fragment, R.id.continue_btn);
        assertEquals(PostPairSetupActivity.class.getName(), nextScreen(pairing));

        // Bluetooth Classic: the step makes the buds discoverable, opens the phone's Bluetooth
        // settings, and goes on once the buds play the phone's audio.
        PostPairSetupActivity postPair = open(PostPairSetupActivity.class, PostPairSetupActivity.getNavigationIntent(app));
        BTCConnectFragment btc = (BTCConnectFragment) shown(postPair, R.id.fragment_root);
        // Waits until the right bud is discoverable before asking the user to open Bluetooth
        // settings.
        waitUntil("discoverable buds", 5, () -> buds.right.discoverable);
        click(btc, R.id.action_btn);
        assertEquals(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(postPair).getNextStartedActivity().getAction());
        // The buds now play the phone's audio. Idling lets the fragment react, which reveals its
        // continue button.
        assertTrue(buds.connectAudio(app));
        TestApp.idle();
        assertEquals(android.view.View.VISIBLE, btc.getView().findViewById(R.id.continue_btn).getVisibility());
        click(btc, R.id.continue_btn);
        assertTrue(shown(postPair, R.id.fragment_root) instanceof TouchControlsTipFragment);
    }
}
