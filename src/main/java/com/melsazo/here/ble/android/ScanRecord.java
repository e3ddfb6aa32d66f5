/*
 * Parses raw advertisement bytes into the advertised service UUIDs and the manufacturer data keyed
 * by company id. parseFromBytes walks the structures in order and dispatches each by its type
 * byte: to parseUuids, to the manufacturer branch, or past it. parseUuids widens 16- and 32-bit
 * UUIDs onto the base UUID. A structure that claims more bytes than remain makes the whole result
 * null, while a zero length ends the walk and keeps what was found.
 */
package com.melsazo.here.ble.android;

import android.os.ParcelUuid;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A BLE advertisement parsed from its raw bytes: a run of AD structures, each a length byte, a
 * type byte and length - 1 bytes of data.
 */
public final class ScanRecord {

    private static final int DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL = 0x02;
    private static final int DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE = 0x03;
    private static final int DATA_TYPE_SERVICE_UUIDS_32_BIT_PARTIAL = 0x04;
    private static final int DATA_TYPE_SERVICE_UUIDS_32_BIT_COMPLETE = 0x05;
    private static final int DATA_TYPE_SERVICE_UUIDS_128_BIT_PARTIAL = 0x06;
    private static final int DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE = 0x07;
    private static final int DATA_TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF;

    /** The Bluetooth base UUID that 16- and 32-bit UUIDs are short forms of. */
    private static final long BASE_UUID_LSB = 0x800000805F9B34FBL;
    /**
     * A short UUID is shifted into bits 32 to 63 over this high half. For example, 0x180F gives
     * 0x0000180F00001000 with the fixed low half, that is 0000180f-0000-1000-8000-00805f9b34fb.
     */
    private static final long BASE_UUID_MSB = 0x0000000000001000L;

    private final List<ParcelUuid> serviceUuids;
    /**
     * SparseArray.put replaces, so when a company id repeats, the last structure's data wins.
     */
    private final SparseArray<byte[]> manufacturerSpecificData;

    private ScanRecord(List<ParcelUuid> serviceUuids, SparseArray<byte[]> manufacturerSpecificData) {
        this.serviceUuids = serviceUuids;
        this.manufacturerSpecificData = manufacturerSpecificData;
    }

    /**
     * Null for no bytes or for a record whose structures run past its end.
     */
    @Nullable
    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        List<ParcelUuid> uuids = new ArrayList<>();
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        int position = 0;
        while (position < scanRecord.length) {
            // The mask keeps lengths from 128 to 255 from turning negative. The length counts the
            // type byte and the data, not the length byte itself.
            int length = scanRecord[position++] & 0xFF;
            // A zero length ends the walk, so zero padding after the last structure is ignored.
            if (length == 0) {
                break;
            }
            // position now points at the type byte, and the structure spans length bytes from
            // there. In a 4-byte record {0x03, 0x03, 0x0F, 0x18}, position 1 + length 3 = 4 fits,
            // but a length byte of 4 would give 5 > 4 and a null result.
            if (position + length > scanRecord.length) {
                return null;
            }
            int type = scanRecord[position] & 0xFF;
            int start = position + 1;
            int dataLength = length - 1;
            switch (type) {
                case DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL:
                case DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE:
                    parseUuids(scanRecord, start, dataLength, 2, uuids);
                    break;
                case DATA_TYPE_SERVICE_UUIDS_32_BIT_PARTIAL:
                case DATA_TYPE_SERVICE_UUIDS_32_BIT_COMPLETE:
                    parseUuids(scanRecord, start, dataLength, 4, uuids);
                    break;
                case DATA_TYPE_SERVICE_UUIDS_128_BIT_PARTIAL:
                case DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE:
                    parseUuids(scanRecord, start, dataLength, 16, uuids);
                    break;
                case DATA_TYPE_MANUFACTURER_SPECIFIC_DATA:
                    // Manufacturer structures shorter than the two company-id bytes are skipped.
                    if (dataLength >= 2) {
                        // The company id is little-endian: the bytes 0x4C, 0x00 give 0x004C.
                        int companyId = ((scanRecord[start + 1] & 0xFF) << 8) | (scanRecord[start] & 0xFF);
                        byte[] data = new byte[dataLength - 2];
                        System.arraycopy(scanRecord, start + 2, data, 0, data.length);
                        manufacturerData.put(companyId, data);
                    }
                    break;
                default:
                    break;
            }
            // Moving from the type byte by length lands on the next structure's length byte.
            position += length;
        }
        // No UUIDs gives a null list, not an empty one, while the manufacturer data is always an
        // array, possibly empty.
        return new ScanRecord(uuids.isEmpty() ? null : uuids, manufacturerData);
    }

    private static void parseUuids(byte[] record, int start, int length, int uuidLength,
                                   List<ParcelUuid> out) {
        // Wrapping with an offset limits reads to this structure's data. Trailing bytes fewer than
        // one UUID are left unread by the loop condition.
        ByteBuffer buffer = ByteBuffer.wrap(record, start, length).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= uuidLength) {
            if (uuidLength == 16) {
                // 128-bit UUIDs come least significant byte first, so the first little-endian long
                // is the low half.
                long lsb = buffer.getLong();
                long msb = buffer.getLong();
                out.add(new ParcelUuid(new UUID(msb, lsb)));
            } else {
                // The masks undo sign extension, so 0xFFF0 stays 65520 instead of becoming
                // negative.
                long shortUuid = uuidLength == 2 ? buffer.getShort() & 0xFFFFL : buffer.getInt() & 0xFFFFFFFFL;
                out.add(new ParcelUuid(new UUID(BASE_UUID_MSB | (shortUuid << 32), BASE_UUID_LSB)));
            }
        }
    }

    @Nullable
    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    public SparseArray<byte[]> getManufacturerSpecificData() {
        return manufacturerSpecificData;
    }
}
