package com.melsazo.here.ble.android;

import android.util.SparseArray;

import java.util.Arrays;

/**
 * Text forms of advertisement data, for logs and for telling records apart.
 */
public final class BluetoothLeUtils {

    private BluetoothLeUtils() {
    }

    /**
     * "{key=[bytes], ...}" in key order; "null" for no array.
     */
    public static String toString(SparseArray<byte[]> array) {
        if (array == null) {
            return "null";
        }
        StringBuilder buffer = new StringBuilder("{");
        for (int i = 0; i < array.size(); i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            buffer.append(array.keyAt(i)).append('=').append(Arrays.toString(array.valueAt(i)));
        }
        return buffer.append('}').toString();
    }
}
