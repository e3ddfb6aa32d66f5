/*
 * Filters Android GATT callbacks through a one-way stale flag. Each platform callback is final and
 * calls its matching *Ex hook only while stale is false, and the hooks do nothing unless a
 * subclass overrides them. After markAsStale(), no later callback on this instance reaches a hook.
 */
package com.melsazo.here.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * Gatt callback that stops forwarding BLE callbacks to its *Ex methods once it has been marked as stale.
 */
public class StaleableGattCallback extends BluetoothGattCallback {

    private static final String TAG = StaleableGattCallback.class.getSimpleName();

    /**
     * Volatile, so a markAsStale() made on one thread is seen by the next callback on whichever
     * thread delivers the GATT callbacks.
     */
    volatile boolean stale;

    /**
     * Nothing clears the flag, so receiving events again needs a new callback object.
     */
    public void markAsStale() {
        stale = true;
    }

    /**
     * Final, so a subclass cannot skip the stale check; every platform callback below is final and
     * follows the same check-then-forward pattern.
     */
    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // The flag is read once per callback, so a callback that passed this check just before
        // markAsStale() still runs its hook.
        if (!stale) {
            onConnectionStateChangeEx(gatt, status, newState);
        }
    }

    /**
     * The default hooks are empty, so a subclass overrides only the events it handles and all
     * others are ignored.
     */
    public void onConnectionStateChangeEx(BluetoothGatt gatt, int status, int newState) {
        // noop
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (!stale) {
            onServicesDiscoveredEx(gatt, status);
        }
    }

    public void onServicesDiscoveredEx(BluetoothGatt gatt, int status) {
        // noop
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (!stale) {
            onCharacteristicReadEx(gatt, characteristic, status);
        }
    }

    public void onCharacteristicReadEx(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // noop
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (!stale) {
            onCharacteristicWriteEx(gatt, characteristic, status);
        }
    }

    public void onCharacteristicWriteEx(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // noop
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (!stale) {
            onCharacteristicChangedEx(gatt, characteristic);
        }
    }

    public void onCharacteristicChangedEx(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // noop
    }

    @Override
    public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (!stale) {
            onDescriptorReadEx(gatt, descriptor, status);
        }
    }

    public void onDescriptorReadEx(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // noop
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (!stale) {
            onDescriptorWriteEx(gatt, descriptor, status);
        }
    }

    public void onDescriptorWriteEx(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // noop
    }

    @Override
    public final void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        if (!stale) {
            onReliableWriteCompletedEx(gatt, status);
        }
    }

    public void onReliableWriteCompletedEx(BluetoothGatt gatt, int status) {
        // noop
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        if (!stale) {
            onReadRemoteRssiEx(gatt, rssi, status);
        }
    }

    public void onReadRemoteRssiEx(BluetoothGatt gatt, int rssi, int status) {
        // noop
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (!stale) {
            onMtuChangedEx(gatt, mtu, status);
        }
    }

    public void onMtuChangedEx(BluetoothGatt gatt, int mtu, int status) {
        // noop
    }
}
