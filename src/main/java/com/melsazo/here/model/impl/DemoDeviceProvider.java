/*
 * Supplies one DemoDevice to the app: onStart injects the bus, registers on it and announces the
 * device with KnownDeviceDetectedEvent on the UI thread, and onStop unregisters. onStart must run
 * before onStop, since mBus is only set by the injection in onStart.
 */
package com.melsazo.here.model.impl;

import bolts.Task;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.ble.HereOneDeviceProvider;
import com.melsazo.here.model.interfaces.IDeviceProvider;
import com.squareup.otto.Bus;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class DemoDeviceProvider implements IDeviceProvider {
    @Inject
    Bus mBus;

    DemoDevice mDemoDevice;

    public DemoDeviceProvider() {
        // A separate instance from DemoDevice.sDefaultDemoDevice, made once per provider.
        mDemoDevice = new DemoDevice();
    }

    @Override
    public List<HereOneDeviceProvider.HereOneDeviceInfo> getDevices() {
        // Returns null, not an empty list.
        return null;
    }

    @Override
    public boolean onStart() {
        ContextProvider.getModelComponent().inject(this);
        mBus.register(this);
        // post the event in the UI thread!
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mBus.post(new IDeviceProvider.KnownDeviceDetectedEvent(DemoDeviceProvider.this, mDemoDevice));
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

        return true;
    }

    @Override
    public void onStop() {
        mBus.unregister(this);
    }

    @Override
    public void clearKnownDevices() {

    }

    @Override
    public void removeKnownDevice(String deviceId) {

    }
}
