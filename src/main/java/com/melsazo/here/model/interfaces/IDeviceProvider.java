/*
 * Source of known devices that is started with onStart and stopped with onStop.
 * KnownDeviceDetectedEvent pairs a detected device with the provider that found it.
 */
package com.melsazo.here.model.interfaces;

import com.melsazo.here.ble.HereOneDeviceProvider.HereOneDeviceInfo;

import java.util.List;

public interface IDeviceProvider {
    boolean onStart();
    void onStop();

    List<HereOneDeviceInfo> getDevices();
    void removeKnownDevice(String deviceId);
    void clearKnownDevices();

    class KnownDeviceDetectedEvent {
        public final IDeviceProvider mDeviceProvider;
        public final IDevice mDevice;

        public KnownDeviceDetectedEvent(IDeviceProvider deviceProvider, IDevice device) {
            mDeviceProvider = deviceProvider;
            mDevice = device;
        }
    }
}
