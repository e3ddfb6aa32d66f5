package com.melsazo.here.model.impl;

import com.melsazo.here.model.interfaces.IDevice;

/**
 * Common base of the app's devices, the real buds and the in-memory demo device. As with
 * BaseDeviceInfo, identity is the device id, so a device equals the known-device entry it is
 * connected for.
 */
public abstract class BaseDevice implements IDevice {

    @Override
    public int hashCode() {
        return getId() == null ? 0 : getId().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IDevice && getId() != null && getId().equals(((IDevice) o).getId());
    }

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
