package com.melsazo.here.model.impl;

import com.melsazo.here.model.interfaces.IDevice;

/**
 * Common base of the app's devices, the real buds and the in-memory demo device.
 */
public abstract class BaseDevice implements IDevice {

    /**
     * Whether the device has all the parts it needs to be used.
     */
    public abstract boolean isValid();

    /**
     * Lets go of a device that is no longer known: it is disconnected.
     */
    public void release() {
        disconnect(null);
    }
}
