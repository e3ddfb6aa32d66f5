/*
 * Pins the byte layouts the command builders produce, the fields read out of a raw advertisement,
 * and how a bud's side follows from its name. Each test calls the static builders or parsers
 * directly and checks their output field by field. No connection or shared state is involved.
 * Multi-byte values are read back through a little-endian ByteBuffer to match the packets.
 */
package com.melsazo.here.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.ParcelUuid;

import com.melsazo.here.ble.android.BluetoothLeUtils;
import com.melsazo.here.ble.android.ScanRecord;
import com.melsazo.here.model.impl.BiquadFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * The rules the buds' traffic rests on: how commands are encoded, how advertisements are read and
 * how a bud's side is told from its name.
 */
@RunWith(RobolectricTestRunner.class)
public class BleRulesTest {

    @Test
    public void eachCommandIsItsCodeThenItsArgumentsLittleEndian() {
        // The code byte 1 comes first, then -5 as a four-byte little-endian int: -5 is 0xFFFFFFFB,
        // written low byte first as -5, -1, -1, -1.
        assertArrayEquals(new byte[]{1, -5, -1, -1, -1}, HereBlePayloadGenerator.buildIntCommandPacket(-5));
        assertArrayEquals(new byte[]{40, 2}, HereBlePayloadGenerator.buildBypassPacket(HereBlePayloadGenerator.BypassType.CALL_MODE));
        assertArrayEquals(new byte[]{45, 7, 0, 0, 0}, HereBlePayloadGenerator.buildDeviceStateDigestPacket(7));
        // With -1 all 32 argument bits are set, so every argument byte reads -1; the code byte
        // here is 0.
        assertArrayEquals(new byte[]{0, -1, -1, -1, -1}, HereBlePayloadGenerator.buildResetBondPacket(-1));
        assertArrayEquals(new byte[]{1}, HereBlePayloadGenerator.buildMakeDiscoverablePacket());
        assertArrayEquals(new byte[]{2}, HereBlePayloadGenerator.buildIsConnectedPacket());

        BiquadFilter unity = BiquadFilter.unityCoeffsBiquad();
        ByteBuffer biquad = ByteBuffer.wrap(HereBlePayloadGenerator.buildBiquadPacket(4, 3, unity,
                BiquadFilter.BiquadPacketMode.SetRangeBatched)).order(ByteOrder.LITTLE_ENDIAN);
        // A biquad packet opens with its command byte, then a byte read here as 1, then the first
        // two arguments 4 and 3 as one byte each, then the kind byte that says how the section
        // follows.
        assertEquals(HereBlePayloadGenerator.CMD_BIQUAD, biquad.get());
        assertEquals(1, biquad.get());
        assertEquals(4, biquad.get());
        assertEquals(3, biquad.get());
        assertEquals(HereBlePayloadGenerator.BIQUAD_COEFFS, biquad.get());
        // The unity section's coefficients follow as little-endian floats, the first two being 1
        // and 0.
        assertEquals(1f, biquad.getFloat(), 0f);
        assertEquals(0f, biquad.getFloat(), 0f);
        // A parametric biquad goes out as its firmware mode, q, multiplier and fc.
        ByteBuffer parametric = ByteBuffer.wrap(HereBlePayloadGenerator.buildBiquadPacket(5, 1,
                new BiquadFilter(BiquadFilter.BiquadParamFilterType.biquad_filter_eq_q, 360f, 1.5f, 6f),
                BiquadFilter.BiquadPacketMode.SetRangeBatched)).order(ByteOrder.LITTLE_ENDIAN);
        // Skips the command byte, the byte after it and the two argument bytes to land on the kind
        // byte; the constructor takes fc first, but the packet writes it last, after q and the
        // multiplier.
        parametric.position(4);
        assertEquals(HereBlePayloadGenerator.BIQUAD_PARAMETRIC, parametric.get());
        assertEquals(BiquadFilter.IIR2_Mode.Parametric.intVal, parametric.getInt());
        assertEquals(1.5f, parametric.getFloat(), 0f);
        assertEquals(6f, parametric.getFloat(), 0f);
        assertEquals(360f, parametric.getFloat(), 0f);

        // 0x1122334455 needs more than 32 bits, so reading it back whole at offset 3 shows it goes
        // out as a full eight-byte long right after the command byte and the two one-byte
        // arguments.
        ByteBuffer closing = ByteBuffer.wrap(HereBlePayloadGenerator.buildFilterPacket(4, 3, 0x1122334455L)).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(HereBlePayloadGenerator.CMD_FILTER, closing.get());
        closing.position(3);
        assertEquals(0x1122334455L, closing.getLong());
        assertEquals(HereBlePayloadGenerator.BypassType.NORMAL_MODE, HereBlePayloadGenerator.BypassType.fromOrdinal(9));
    }

    @Test
    public void advertisementsGiveTheirServicesAndManufacturerData() {
        UUID service = UUID.fromString("7d1c0000-b2a1-4e6a-9f4b-3c5d8e0a1f00");
        // Each structure is a length byte counting its type byte and data, then the type: 17 is 1
        // + 16 UUID bytes, 3 is 1 + 2, 5 is 1 + 2 company-id bytes + 2 data bytes; the three bytes
        // left zero at the end don't make the parse fail.
        ByteBuffer record = ByteBuffer.allocate(31).order(ByteOrder.LITTLE_ENDIAN);
        // Type 0x07 carries 128-bit service UUIDs low byte first, so the least significant half
        // goes in before the most significant one, each as a little-endian long, giving the UUID's
        // bytes fully reversed.
        record.put((byte) 17).put((byte) 0x07).putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        // Type 0x03 carries 16-bit UUIDs, which the parser widens onto the Bluetooth base UUID, as
        // the second assertion below checks.
        record.put((byte) 3).put((byte) 0x03).putShort((short) 0x180F);
        // Type 0xFF is manufacturer data: a little-endian 16-bit company id, then the payload
        // bytes 1 and 2.
        record.put((byte) 5).put((byte) 0xFF).putShort((short) 0x0A0B).put((byte) 1).put((byte) 2);

        ScanRecord parsed = ScanRecord.parseFromBytes(record.array());
        assertEquals(new ParcelUuid(service), parsed.getServiceUuids().get(0));
        assertEquals(UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"), parsed.getServiceUuids().get(1).getUuid());
        // Manufacturer data is keyed by the company id as an int, and the value holds only the
        // bytes after it.
        assertArrayEquals(new byte[]{1, 2}, parsed.getManufacturerSpecificData().get(0x0A0B));
        // 0x0A0B is 10 × 256 + 11 = 2571, so the map prints with decimal keys and array-formatted
        // values.
        assertEquals("{2571=[1, 2]}", BluetoothLeUtils.toString(parsed.getManufacturerSpecificData()));

        // A structure that runs past the end makes the record unreadable.
        assertNull(ScanRecord.parseFromBytes(new byte[]{9, 0x07, 1}));
    }

    @Test
    public void aBudsSideIsReadFromTheSecondAndThirdLetterOfItsName() {
        // Across these cases the first character can be anything; a side letter at index 2 picks
        // Left or Right; one at index 1, as in "HL1", gives Unknown; and so does the two-character
        // "1L".
        assertEquals(HereOneDevice.DeviceOrientation.Left, HereOneDevice.getHereDeviceOrientation("H1L-0101"));
        assertEquals(HereOneDevice.DeviceOrientation.Right, HereOneDevice.getHereDeviceOrientation("X1R"));
        assertEquals(HereOneDevice.DeviceOrientation.Unknown, HereOneDevice.getHereDeviceOrientation("1L"));
        assertEquals(HereOneDevice.DeviceOrientation.Unknown, HereOneDevice.getHereDeviceOrientation("HL1"));
    }
}
