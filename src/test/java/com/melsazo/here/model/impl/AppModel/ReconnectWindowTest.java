package com.melsazo.here.model.impl.AppModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsazo.here.model.impl.DemoDevice;
import com.melsazo.hereone.TestApp;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reconnect window: a lost device is searched for again while its first disconnect since it
 * was last usable is at most 30 s old, and at most four disconnects are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectWindowTest {

    @Test
    public void reconnectsWithinThirtySecondsOfTheFirstDisconnectOnly() throws Exception {
        TestApp.start();
        DeviceManager manager = new DeviceManager(new Bus(ThreadEnforcer.ANY));
        DemoDevice device = DemoDevice.sDefaultDemoDevice;

        for (int failure = 1; failure <= 5; failure++) {
            manager.recordDeviceDisconnectTimestamp(device);
        }
        java.util.Queue<Long> disconnects = manager.getDisconnectTimestampsForDevice(device);
        assertEquals(4, disconnects.size());
        assertTrue(manager.shouldReconnectToDevice(device));

        // The first disconnect 31 s ago: no more searching.
        disconnects.clear();
        disconnects.add(System.currentTimeMillis() - 31000);
        manager.recordDeviceDisconnectTimestamp(device);
        assertFalse(manager.shouldReconnectToDevice(device));

        // Usable again: the window starts over.
        manager.clearDeviceDisconnectTimestamp(device);
        manager.recordDeviceDisconnectTimestamp(device);
        assertTrue(manager.shouldReconnectToDevice(device));
    }
}
