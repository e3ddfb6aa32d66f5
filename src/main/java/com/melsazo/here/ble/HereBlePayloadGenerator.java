/*
 * Each builder allocates exactly one command byte plus the argument size it declares, writes the
 * arguments and returns the backing array, so declared size and bytes written must agree: fewer
 * leave trailing zeros, more throw BufferOverflowException. putBiquad encodes a filter in one of
 * two forms chosen by its type, and is shared by the biquad and corrections builders. Single-byte
 * arguments such as slot index, count and modes are narrowed with a byte cast, keeping only their
 * low eight bits.
 */
package com.melsazo.here.ble;

import com.melsazo.here.model.impl.AppModel.AdaptiveConfig;
import com.melsazo.here.model.impl.BiquadFilter;
import com.melsazo.here.model.impl.BiquadFilterGroup;
import com.melsazo.here.model.impl.EffectImpl;
import com.melsazo.here.model.impl.EffectParam;
import com.melsazo.here.model.impl.TargetIdentifier;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import unnamed.DeviceCommand;

/**
 * Encodes the commands written to the buds. Every packet starts with its command byte, followed
 * by its arguments in little-endian order. The bypass and device-state commands use the kinds the
 * buds report them under (40 and 45), and the Bluetooth Classic commands on CsrControl use the
 * DeviceCommand codes the buds answer with.
 */
public class HereBlePayloadGenerator {

    /**
     * The ordinal is what goes on the wire, so reordering these constants changes what the buds
     * receive.
     */
    public enum BypassType {
        NORMAL_MODE,
        PASSTHROUGH_MODE,
        CALL_MODE;

        public static BypassType fromOrdinal(int ordinal) {
            BypassType[] values = values();
            // Out-of-range ordinals, such as -1 or 7, fall back to NORMAL_MODE instead of
            // throwing.
            return ordinal >= 0 && ordinal < values.length ? values[ordinal] : NORMAL_MODE;
        }
    }

    public static final byte CMD_INT = 0x01;
    public static final byte CMD_BYPASS = 40;
    public static final byte CMD_BIQUAD = 0x03;
    public static final byte CMD_BAND = 0x04;
    public static final byte CMD_FILTER = 0x05;
    public static final byte CMD_FILTER_WITH_MODE = 0x06;
    public static final byte CMD_FILTER_MODE = 0x07;
    public static final byte CMD_CORRECTIONS_BIQUAD = 0x08;
    public static final byte CMD_EFFECT = 0x09;
    public static final byte CMD_EFFECT_ID = 0x0A;
    public static final byte CMD_ADAPTIVE = 0x0B;
    public static final byte CMD_DIRECTIONALITY = 0x0C;
    public static final byte CMD_NOISE_REDUCTION = 0x0D;
    public static final byte CMD_DEVICE_STATE_DIGEST = 45;
    public static final byte CMD_NEW_DEVICE_STATE_READY = 0x0F;
    public static final byte CMD_READ_GPP = 0x10;
    public static final byte CMD_SYSTEM_RESET = 0x11;

    private static ByteBuffer packet(byte command, int argumentBytes) {
        // Little-endian applies to every multi-byte put that follows; buildIntCommandPacket(258)
        // yields 01 02 01 00 00.
        ByteBuffer buffer = ByteBuffer.allocate(1 + argumentBytes).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(command);
        return buffer;
    }

    public static byte[] buildIntCommandPacket(int value) {
        return packet(CMD_INT, 4).putInt(value).array();
    }

    public static byte[] buildBypassPacket(BypassType bypassType) {
        // PASSTHROUGH_MODE, ordinal 1, gives the two bytes 40 and 1.
        return packet(CMD_BYPASS, 1).put((byte) bypassType.ordinal()).array();
    }

    /** The biquad forms a packet carries, as its first byte after the slot arguments. */
    public static final byte BIQUAD_PARAMETRIC = 0;
    public static final byte BIQUAD_COEFFS = 1;

    /**
     * Writes count slots from index with the filter in its own form: a parametric biquad as its
     * firmware mode (int), q, multiplier and fc, the fields its digest covers; a coefficient
     * biquad as b0, b1, b2, a1, a2.
     */
    public static byte[] buildBiquadPacket(int index, int count, BiquadFilter filter,
                                           BiquadFilter.BiquadPacketMode mode) {
        return buildBiquadPacket(index, count, filter, mode.intVal);
    }

    /** The same, with the packet mode as a number that may carry bypass bits above the mode. */
    public static byte[] buildBiquadPacket(int index, int count, BiquadFilter filter, int mode) {
        // Three slot bytes plus the filter body: 1 + 3 + 21 = 25 bytes for a coefficient biquad, 1
        // + 3 + 17 = 21 for a parametric one.
        ByteBuffer buffer = packet(CMD_BIQUAD, 3 + biquadBytes(filter))
                .put((byte) mode).put((byte) index).put((byte) count);
        putBiquad(buffer, filter);
        return buffer.array();
    }

    private static int biquadBytes(BiquadFilter filter) {
        // A form byte plus four-byte values: five coefficients give 1 + 20 = 21, and the mode int
        // with three floats gives 1 + 16 = 17.
        return 1 + (filter.getBiquadType() == BiquadFilter.BiquadType.BIQUAD_TYPE_COEFFS ? 5 : 4) * 4;
    }

    private static void putBiquad(ByteBuffer buffer, BiquadFilter filter) {
        // Must write exactly biquadBytes for the same filter; any type other than coefficients
        // takes the parametric branch.
        if (filter.getBiquadType() == BiquadFilter.BiquadType.BIQUAD_TYPE_COEFFS) {
            putFloats(buffer.put(BIQUAD_COEFFS), filter.asCoeffsArray());
        } else {
            buffer.put(BIQUAD_PARAMETRIC).putInt(filter.getFwMode().intVal).putFloat(filter.getQualityFactor())
                    .putFloat(filter.getMultiplier()).putFloat(filter.getFc());
        }
    }

    public static byte[] buildBandPacket(float[] coeffs, int index, int mode) {
        // Mode comes before index here; n coefficients give 3 + 4n bytes, so five give 23.
        ByteBuffer buffer = packet(CMD_BAND, 2 + coeffs.length * 4).put((byte) mode).put((byte) index);
        putFloats(buffer, coeffs);
        return buffer.array();
    }

    /**
     * Closes a batch: the slot range written and the digest of its biquads.
     */
    public static byte[] buildFilterPacket(int start, int count, long digest) {
        // Eleven bytes: command, start, count and the eight-byte digest.
        return packet(CMD_FILTER, 2 + 8).put((byte) start).put((byte) count).putLong(digest).array();
    }

    public static byte[] buildFilterPacketWithMode(int start, int count, long digest,
                                                   BiquadFilterGroup.ApplicationMode mode) {
        // Same layout as buildFilterPacket with the application mode appended as a twelfth byte.
        return packet(CMD_FILTER_WITH_MODE, 3 + 8).put((byte) start).put((byte) count)
                .putLong(digest).put((byte) mode.intValue).array();
    }

    public static byte[] buildFilterModePacket(int start, int count, long digest,
                                               int packetMode,
                                               BiquadFilterGroup.ApplicationMode mode) {
        // Thirteen bytes, with the packet mode ahead of the slot range and the application mode
        // last.
        return packet(CMD_FILTER_MODE, 4 + 8).put((byte) packetMode).put((byte) start)
                .put((byte) count).putLong(digest).put((byte) mode.intValue).array();
    }

    public static byte[] buildCorrectionsBiquadPacket(BiquadFilter filter, int index) {
        // The slot index precedes the biquad body: 23 bytes for coefficients, 19 for parametric.
        ByteBuffer buffer = packet(CMD_CORRECTIONS_BIQUAD, 1 + biquadBytes(filter)).put((byte) index);
        putBiquad(buffer, filter);
        return buffer.array();
    }

    /**
     * The effect id, then each parameter aimed at the target (or at both buds) as a float.
     */
    public static byte[] buildEffectPacket(EffectImpl effect, TargetIdentifier target) {
        List<EffectParam> params = effect.getEffectParams();
        // Two passes with the same filter: the first sizes the buffer, the second writes, so they
        // must stay in step. With parameters aimed at both, at the target and at another target,
        // count is 2 and the packet is 1 + 4 + 1 + 8 = 14 bytes; null params give 6.
        int count = 0;
        if (params != null) {
            for (EffectParam param : params) {
                if (appliesTo(param.getTargetIdentifier(), target)) count++;
            }
        }
        ByteBuffer buffer = packet(CMD_EFFECT, 4 + 1 + count * 4)
                .putInt(effect.getEffectId()).put((byte) count);
        if (params != null) {
            for (EffectParam param : params) {
                if (appliesTo(param.getTargetIdentifier(), target)) {
                    // getValue() must be non-null here; its float value is what is sent.
                    buffer.putFloat(param.getValue().floatValue());
                }
            }
        }
        return buffer.array();
    }

    public static byte[] buildEffectIdPacket(EffectImpl effect) {
        return packet(CMD_EFFECT_ID, 4).putInt(effect.getEffectId()).array();
    }

    public static byte[] buildAdaptiveConfigPacket(AdaptiveConfig config) {
        AdaptiveConfig.FFTConfig fft = config.getFFTConfig();
        // Thirteen bytes: enable flag 1, the whitening value (1.0f when there is no FFT config),
        // the downsampling limit and the high-pass frequency.
        return packet(CMD_ADAPTIVE, 1 + 4 + 4 + 4).put((byte) 1)
                .putFloat(fft == null ? 1.0f : fft.getFFTWhiteningValue())
                .putInt(config.getHPSMaxDownSampling())
                .putInt(config.getHighPassFrequency()).array();
    }

    public static byte[] buildDisableAdaptivePacket() {
        // The disable form is two bytes, the command and a 0 flag, with none of the config values.
        return packet(CMD_ADAPTIVE, 1).put((byte) 0).array();
    }

    public static byte[] buildEnableDirectionalityPacket(EffectImpl effect) {
        // Enable carries flag 1 and the effect id; the disable builder below sends flag 0 alone.
        return packet(CMD_DIRECTIONALITY, 1 + 4).put((byte) 1).putInt(effect.getEffectId()).array();
    }

    public static byte[] buildDisableDirectionalityPacket() {
        return packet(CMD_DIRECTIONALITY, 1).put((byte) 0).array();
    }

    public static byte[] buildEnableNoiseReductionPacket(EffectImpl effect) {
        // Same shape as directionality: flag 1 plus effect id to enable, flag 0 alone to disable.
        return packet(CMD_NOISE_REDUCTION, 1 + 4).put((byte) 1).putInt(effect.getEffectId()).array();
    }

    public static byte[] buildDisableNoiseReductionPacket() {
        return packet(CMD_NOISE_REDUCTION, 1).put((byte) 0).array();
    }

    public static byte[] buildDeviceStateDigestPacket(int deviceStateId) {
        return packet(CMD_DEVICE_STATE_DIGEST, 4).putInt(deviceStateId).array();
    }

    public static byte[] buildNewDeviceStateReadyPacket() {
        // A bare command byte with no arguments.
        return packet(CMD_NEW_DEVICE_STATE_READY, 0).array();
    }

    public static byte[] buildReadGppPacket(int paramId) {
        return packet(CMD_READ_GPP, 4).putInt(paramId).array();
    }

    public static byte[] buildSystemResetPacket() {
        return packet(CMD_SYSTEM_RESET, 0).array();
    }

    /**
     * The bond slot to clear; -1 clears every bond.
     */
    public static byte[] buildResetBondPacket(int bondIndex) {
        // The DeviceCommand code is narrowed to a byte; -1 goes out as four 0xFF bytes.
        return packet((byte) DeviceCommand.ResetBondInfo.value, 4).putInt(bondIndex).array();
    }

    public static byte[] buildMakeDiscoverablePacket() {
        return packet((byte) DeviceCommand.MakeBtcDiscoverable.value, 0).array();
    }

    public static byte[] buildIsConnectedPacket() {
        return packet((byte) DeviceCommand.IsBtcConnected.value, 0).array();
    }

    private static boolean appliesTo(TargetIdentifier paramTarget, TargetIdentifier target) {
        // A parameter with no target counts for every target, as does one aimed at both.
        return paramTarget == null || paramTarget == TargetIdentifier.both || paramTarget == target;
    }

    private static void putFloats(ByteBuffer buffer, float[] values) {
        // Written in array order; the caller must have reserved four bytes per value.
        for (float value : values) {
            buffer.putFloat(value);
        }
    }
}
