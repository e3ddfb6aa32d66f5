/*
 * Drives a simulated pair of buds through the app model as a paired user would. Setters on the
 * device must change both simulated buds' state, and reports the buds send must turn into bus
 * events and device fields. A known pair must also be saved and reconnected on the next start.
 * setUp loads the model, installs the simulated buds and registers a subscriber on the model's bus
 * that appends each event of the listed types to a shared list. The tests poll that list through
 * waitUntil, which runs the main looper while it waits.
 */
package com.melsazo.here.ble;

import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.BiquadFilter;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.here.model.interfaces.IDevice;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.TestApp;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.buds.SimulatedBuds;

/**
 * A pair of buds used through the model, on the simulated buds.
 */
@RunWith(RobolectricTestRunner.class)
public class BudsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SimulatedBuds buds;
    private IAppModel model;
    /**
     * Filled by the Events subscriber as the bus delivers; JUnit builds a new test instance, and
     * so a new list, for each test.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Non-static so its handlers can append to this test's list; the bus routes each event to the
     * method whose parameter type matches it.
     */
    public class Events {
        @Subscribe public void on(DeviceEvents.BatteryLevelChangedEvent event) { events.add(event); }
        @Subscribe public void on(DeviceEvents.HwBypassEvent event) { events.add(event); }
        @Subscribe public void on(DeviceEvents.DeviceBTCStateEvent event) { events.add(event); }
        @Subscribe public void on(HereOneDeviceProvider.HereOneDeviceInfoUpdatedEvent event) { events.add(event); }
    }

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        buds = SimulatedBuds.install(app);
        model = HereOneApp.getInstance().getModelComponent().getAppModel();
        // Only events posted after this registration reach the list.
        HereOneApp.getInstance().getModelComponent().getBus().register(new Events());
    }

    /** Makes the pair known and connects to it, as pairing does. */
    private HereOneDevice pairAndConnect() throws InterruptedException {
        final HereOneDevice device = TestApp.connectBuds(buds);
        // A finished connection is not enough: the device info the buds report arrives later, and
        // the expected firmware version showing up marks that it has.
        waitUntil("device info", 10, () -> "1.2.0".equals(device.getFirmwareVersion()));
        return device;
    }

    @Test
    public void settersReachBothBudsAndTheirReportsReachTheApp() throws Exception {
        HereOneDevice device = pairAndConnect();
        // The pair's id joins the left and right names with a colon.
        assertEquals(SimulatedBuds.LEFT_NAME + ":" + SimulatedBuds.RIGHT_NAME, device.getId());
        assertEquals("SIM-L-0101", device.getSerialNumber());
        assertEquals("102", device.getHardwareVersion());

        device.setVolume(5, null);
        waitUntil("volume", 5, () -> buds.left.volume == 5 && buds.right.volume == 5);
        // High SPL steps up to the high normalization (6 dB above the low one) and back.
        device.setHighSplEnabled(true, null);
        // With high SPL on, both buds move from 5 to 11, a step of 6 that is undone exactly when
        // it is switched off.
        waitUntil("high SPL", 5, () -> buds.left.volume == 11 && buds.right.volume == 11);
        device.setHighSplEnabled(false, null);
        waitUntil("normal SPL", 5, () -> buds.left.volume == 5 && buds.right.volume == 5);

        device.setBypassEnabled(HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE, null);
        waitUntil("bypass", 5, () -> buds.left.bypass == 1 && buds.right.bypass == 1);
        assertEquals(HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE, device.getBypassType());
        // The bypass bits go into that write's packets alone, not into later EQ packets.
        device.getEqualizerConfig();
        device.updateBypassStateWithPLPOffsets();
        // Byte 1 of a biquad packet built after the passthrough write is still 1, the same value
        // it has in BleRulesTest, where no bypass is ever set.
        assertEquals(1, HereBlePayloadGenerator.buildBiquadPacket(0, 1, BiquadFilter.unityCoeffsBiquad(),
                BiquadFilter.BiquadPacketMode.SetRangeBatched)[1]);

        device.makeBtcDiscoverable();
        waitUntil("discoverable", 5, () -> buds.left.discoverable && buds.right.discoverable);
        device.askIsBtcConnected();
        // The BTC state comes back only as a bus event, so the wait scans the collected events for
        // a Connected one.
        waitUntil("BTC state", 5, () -> events.stream().anyMatch(e -> e instanceof DeviceEvents.DeviceBTCStateEvent
                && ((DeviceEvents.DeviceBTCStateEvent) e).mStateEvent == DeviceEvents.DeviceBTCStateEvent.StateEvent.Connected));

        buds.left.setBattery(20);
        buds.right.setBattery(30);
        // Left 20 and right 30 yield 20, not their mean of 25.
        waitUntil("battery", 5, () -> device.getBatteryLevel() == 20f);

        // A hardware event from one bud alone posts the bypass-tap event, and the info-updated
        // event must have been posted by then too.
        buds.right.hardwareEvent(HereOneDeviceHWAnalytics.BYPASS, 1);
        waitUntil("hardware bypass tap", 5, () -> events.stream().anyMatch(e -> e instanceof DeviceEvents.HwBypassEvent));
        assertTrue(events.stream().anyMatch(e -> e instanceof HereOneDeviceProvider.HereOneDeviceInfoUpdatedEvent));
    }

    @Test
    public void aVolumeSetWithHighSplOnKeepsItsValueWhenTheVolumeIsSentAgain() throws Exception {
        HereOneDevice device = pairAndConnect();
        device.setHighSplEnabled(true, null);
        device.setVolume(2, null);
        // Read straight after the set with no wait, so this is the model's stored value rather
        // than anything the buds report back.
        assertEquals(2, device.getVolume());
        // Trimming sends the stored volume again.
        device.setTrimmingEnabled(!device.isTrimmingEnabled(), null);
        // High SPL shifts what the buds receive, but the resend must leave the stored 2 as it was.
        assertEquals(2, device.getVolume());
    }

    @Test
    public void aKnownPairReconnectsOnTheNextStart() throws Exception {
        HereOneDevice device = pairAndConnect();
        model.disconnectActiveDevice();
        // The wait ends once the usable device is no longer the real pair, whatever stands in for
        // it.
        waitUntil("disconnected", 10, () -> !(model.getUsableOrDemoDevice() instanceof HereOneDevice));

        // The known pair and its bonds outlive the connection: a start reconnects without pairing.
        HereOneDeviceProvider.ProviderPersistableState saved =
                (HereOneDeviceProvider.ProviderPersistableState) new HereOneDeviceProvider.ProviderPersistableState().loadPersisted();
        // The saved provider state lists the pair under the same id the connection used.
        assertEquals(device.getId(), saved.mKnownPairs.iterator().next().getId());
        model.onStart();
        // onStart alone, with no connect call as in pairAndConnect, must bring the same pair back
        // within 30 s.
        waitUntil("reconnected", 30, () -> model.getUsableOrDemoDevice() instanceof HereOneDevice);
        IDevice again = model.getUsableOrDemoDevice();
        assertEquals(device.getId(), again.getId());
    }
}
