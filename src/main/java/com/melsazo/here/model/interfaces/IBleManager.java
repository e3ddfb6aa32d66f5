/*
 * Holds only nested types for BLE scanning. One is a delegate that receives scan start, scan stop
 * and scanned-device callbacks and supplies the UUID filter list for the scan. The other is an
 * event that carries whether Bluetooth is enabled.
 */
package com.melsazo.here.model.interfaces;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import java.util.List;

public interface IBleManager {
    interface BleManagerDelegate {
        void onScanStarted();
        void onScanStopped();
        List<ParcelUuid> getLeScanFilterList();
        void onBleDeviceScanned(BluetoothDevice device, int rssi, byte[] scanRecord, List<ParcelUuid> uuids);

        /**
         * Shared no-op delegate, implicitly public static final because it is an interface field.
         * It ignores every callback and returns null for the filter list.
         */
        BleManagerDelegate sNullHandler = new BleManagerDelegate() {
            @Override
            public void onScanStarted() {
            }

            @Override
            public void onScanStopped() {
            }

            @Override
            public List<ParcelUuid> getLeScanFilterList() {
                return null;
            }

            @Override
            public void onBleDeviceScanned(BluetoothDevice device, int rssi, byte[] scanRecord, List<ParcelUuid> uuids) {
            }
        };
    }

    class BluetoothAvailabilityEvent {
        public final boolean mIsBluetoothEnabled;

        public BluetoothAvailabilityEvent(boolean isBluetoothEnabled) {
            mIsBluetoothEnabled = isBluetoothEnabled;
        }
    }
}
