/*
 * Declares one scan callback taking the device, signal strength and raw advertisement bytes, plus
 * a shared do-nothing instance usable in place of null.
 */
package com.melsazo.here.ble;

import android.bluetooth.BluetoothDevice;

/**
 * Callbacks from BLE scanning.
 */
public interface BleScanDelegate {
  void onBleDeviceScanned(BluetoothDevice device, int rssi, byte[] scanRecord);

  /** Null-object pattern. */
  public static BleScanDelegate sNullHandler = new BleScanDelegate() {
    @Override
    public void onBleDeviceScanned(BluetoothDevice device, int rssi, byte[] scanRecord) {

    }
  };
}
