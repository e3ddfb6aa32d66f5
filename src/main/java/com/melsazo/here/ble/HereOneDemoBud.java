/*
 * Stands in for a bud that has no radio link. Start and stop only flip the flag that isConnected
 * reports. Each characteristic write is kept in memory, and a read hands the last stored value to
 * the delegate, or reports a failure when nothing was written. Every call returns a Task that is
 * already complete, so callers chaining on it go on at once.
 */
package com.melsazo.here.ble;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import bolts.Task;
import unnamed.DeviceCharacteristic;

/**
 * The demo bud of internal builds: a bud with no GATT behind it. It is connected while started,
 * keeps what is written to each characteristic and answers a read with it.
 */
public class HereOneDemoBud extends HereOneBud {

    private final String address;
    private final BudDelegate delegate;
    /**
     * Keyed by characteristic UUID alone, so the same characteristic UUID under two services
     * shares one slot, and a later write replaces the earlier value.
     */
    private final Map<UUID, byte[]> values = new HashMap<>();
    private boolean started;

    protected HereOneDemoBud(String address, BudDelegate delegate) {
        super(address, delegate);
        this.address = address;
        this.delegate = delegate;
    }

    @Override
    public boolean isConnected() {
        return started;
    }

    @Override
    public Task<Void> onStart() {
        started = true;
        return Task.forResult(null);
    }

    @Override
    public Task<Void> onStop(boolean unbond) {
        // Stopping does not clear the stored values, so after a restart reads still return what
        // was written before.
        started = false;
        return Task.forResult(null);
    }

    @Override
    public void unbondDevice() {
    }

    @Override
    public Task<Void> writeCharacteristic(@NonNull String tag, @NonNull UUID serviceUuid, @NonNull UUID characteristicUuid, byte[] value) {
        values.put(characteristicUuid, value);
        return Task.forResult(null);
    }

    @Override
    public Task<Void> writeDescriptor(@NonNull String tag, @NonNull UUID serviceUuid, @NonNull UUID characteristicUuid, @NonNull UUID descriptorUuid, byte[] value) {
        return Task.forResult(null);
    }

    @Override
    public Task<Void> enableNotification(DeviceCharacteristic deviceCharacteristic, @NonNull UUID serviceUuid, @NonNull UUID characteristicUuid) {
        return Task.forResult(null);
    }

    @Override
    public Task<Void> readCharacteristic(DeviceCharacteristic deviceCharacteristic, @NonNull UUID serviceUuid, @NonNull UUID characteristicUuid) {
        byte[] value = values.get(characteristicUuid);
        if (value == null) {
            // A characteristic never written fails both ways: the delegate hears of it, and the
            // returned task fails. Listeners and task chains both see the failure.
            delegate.onCharacteristicReadFailed(this, characteristicUuid, -1);
            return Task.forError(new Exception("nothing to read on " + characteristicUuid));
        }
        delegate.onCharacteristicRead(this, value, deviceCharacteristic);
        return Task.forResult(null);
    }

    @Override
    protected String getAddress() {
        return address;
    }

    @Override
    protected String getName() {
        // The demo bud has no name of its own, so its address serves as its name.
        return address;
    }
}
