/*
 * Tests My buds and device info against a connected pair of simulated buds. setUp installs the
 * buds, connects them through TestApp, and waits for the firmware version to arrive. Each test
 * therefore starts with a known device in the model. The tests tap rows and dialog buttons, then
 * poll the model or the buds' state and command log with waitUntil. The last test walks the
 * pairing screens opened from settings.
 */
package com.melsazo.hereone.settings;

import static com.melsazo.hereone.TestApp.idle;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import standin.buds.SimulatedBuds;

/**
 * My buds and device info, with a connected pair of simulated buds.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBudsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SimulatedBuds buds;
    /**
     * App model, polled for connection state and the device list.
     */
    private IAppModel model;
    /**
     * The connected device from setup; its name and id are compared with what the screens show.
     */
    private HereOneDevice device;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        buds = SimulatedBuds.install(app);
        model = HereOneApp.getInstance().getModelComponent().getAppModel();
        device = TestApp.connectBuds(buds);
        // Waits until the device info has been read, so the firmware version is shown when the
        // screens open.
        waitUntil("device info", 10, () -> "1.2.0".equals(device.getFirmwareVersion()));
    }

    @Test
    public void myBudsListsTheKnownPairAndATapDisconnectsAndReconnectsIt() throws Exception {
        MyBudsActivity myBuds = open(MyBudsActivity.class, MyBudsActivity.getNavigationIntent(app));
        RecyclerView list = (RecyclerView) myBuds.findViewById(R.id.my_buds_list);
        // The only row is the single known pair.
        View row = list.getChildAt(0);
        assertEquals(device.getName(), ((TextView) row.findViewById(R.id.device_list_item_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.device_list_item_connected_indicator).getVisibility());

        TestApp.tap(row.findViewById(R.id.device_list_item_root));
        // Tapping the connected pair disconnects it; the wait ends once the model no longer has a
        // usable HereOneDevice.
        waitUntil("disconnected", 10, () -> !(model.getUsableOrDemoDevice() instanceof HereOneDevice));
        // The list is bound again on every device event: the row is the list's current one.
        row = list.getChildAt(0);
        TestApp.tap(row.findViewById(R.id.device_list_item_root));
        // A second tap reconnects; this is allowed longer than the disconnect.
        waitUntil("connected again", 30, () -> model.getUsableOrDemoDevice() instanceof HereOneDevice);

        // The info icon opens device info for this device, identified by the device_id extra.
        TestApp.tap(list.getChildAt(0).findViewById(R.id.device_list_item_info));
        assertEquals(device.getId(), shadowOf(myBuds).getNextStartedActivity().getStringExtra("device_id"));
    }

    @Test
    public void deviceInfoShowsTheBudsOffersASecondPhoneAndForgetsThem() throws Exception {
        DeviceInfoActivity info = open(DeviceInfoActivity.class, DeviceInfoActivity.getNavigationIntent(app, device.getId()));
        assertEquals(device.getName(), ((TextView) info.findViewById(R.id.buds_name)).getText().toString());
        assertEquals("1.2.0", ((TextView) info.findViewById(R.id.buds_fw_version)).getText().toString());
        View second = info.findViewById(R.id.pair_with_second_device);
        assertEquals(View.VISIBLE, second.getVisibility());

        TestApp.tap(second);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("discoverable", 5, () -> buds.left.discoverable && buds.right.discoverable);

        // Restore and reset only explain themselves; the buds get no command.
        int commands = buds.left.commands.size();
        for (int button : new int[]{R.id.restore, R.id.reset}) {
            TestApp.tap(info.findViewById(button));
            android.app.Dialog explained = ShadowDialog.getLatestDialog();
            ((android.support.v7.app.AlertDialog) explained).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestApp.idle();
            // Each dialog closes on its positive button.
            assertTrue(!explained.isShowing());
        }
        assertEquals(commands, buds.left.commands.size());

        TestApp.tap(info.findViewById(R.id.forget_these_buds));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming forget empties the model's device list. The left bud logs that command
        // string, and the info screen finishes.
        waitUntil("forgotten", 10, () -> model.getDevices().isEmpty());
        assertTrue(buds.left.commands.contains("CsrControlCommand:0"));
        assertTrue(info.isFinishing());
    }

    @Test
    public void pairingFromSettingsWalksThroughClearingAndResettingToTheAudioStep() throws Exception {
        PairBudsActivity pairing = open(PairBudsActivity.class, PairBudsActivity.getNavigationIntent(app));
        // Continue on the first step, before the buds are asked to flash.
        TestApp.click(TestApp.shown(pairing, R.id.content_root), R.id.continue_btn);
        // The buds don't flash: reset them, then take them out again.
        TestApp.click(TestApp.shown(pairing, R.id.content_root), R.id.extra_text);
        assertTrue(TestApp.shown(pairing, R.id.content_root) instanceof ResetBudsFragment);
        // Reset leads to RemoveBudsFragment, whose continue shows the shared PairBudsFragment.
        TestApp.click(TestApp.shown(pairing, R.id.content_root), R.id.continue_btn);
        assertTrue(TestApp.shown(pairing, R.id.content_root) instanceof RemoveBudsFragment);
        TestApp.click(TestApp.shown(pairing, R.id.content_root), R.id.continue_btn);
        com.melsazo.hereone.onboarding.PairBudsFragment pair =
                (com.melsazo.hereone.onboarding.PairBudsFragment) TestApp.shown(pairing, R.id.content_root);
        // Pairing itself is PairBudsTest's; once it succeeds, continue leads to the audio step.
        TestApp.click(pair, R.id.continue_btn);
        // From settings, pairing continues to the same Bluetooth Classic fragment that onboarding
        // uses.
        assertTrue(TestApp.shown(pairing, R.id.content_root) instanceof com.melsazo.hereone.onboarding.BTCConnectFragment);
    }
}
