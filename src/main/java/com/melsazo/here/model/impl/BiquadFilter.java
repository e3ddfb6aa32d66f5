/*
 * Models one second-order filter stage that is either a set of raw coefficients or a parametric
 * description (type, corner frequency, Q, multiplier), read and written by Gson through the
 * exposed fields. The coefficient constructors normalize everything by a0, while the parametric
 * ones record the type through setFilterType, which also derives the device-side IIR2_Mode kept in
 * fwMode. digest() hashes whichever form mBiquadType selects into a 32-bit value held in a long,
 * and digestWithBaseDigest chains that value onto an earlier one. Equality and hashing compare the
 * stored form, not the resulting frequency response.
 */
package com.melsazo.here.model.impl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class BiquadFilter {
    public static enum IIR2_Mode {
        Bypass(0),
        LowPass(1),
        HighPass(2),
        BandPass(3),
        BandStop(4),
        LowShelf(5),
        HighShelf(6),
        Parametric(7),
        Gain(8)
        ;
        public final int intVal;
        IIR2_Mode(int value) {
            this.intVal = value;
        }
    }

    public static enum BiquadPacketMode {
        SetRangeImmediate(0),
        SetRangeBatched(1),
        FlushBatch(2)
        ;
        public final int intVal;

        BiquadPacketMode(int value) {
            this.intVal = value;
        }
    }

    public static enum BiquadType {
        @SerializedName("parametric")
        BIQUAD_TYPE_PARAMETRIC,
        @SerializedName("coeffs")
        BIQUAD_TYPE_COEFFS
    }

    /**
     * The integer values here do not line up with IIR2_Mode (low-pass is 2 here and 1 there), so
     * conversion goes by meaning through iir2ModeForBiquadFilterType, never by intVal. Constants
     * without SerializedName are read and written by Gson under their Java names.
     */
    public static enum BiquadParamFilterType {
        @SerializedName("kByPass")
        biquad_filter_bypass(0),
        @SerializedName("kHighPass")
        biquad_filter_highpass(1),
        @SerializedName("kLowPass")
        biquad_filter_lowpass(2),
        @SerializedName("kBandPass")
        biquad_filter_bandpass(3),
        biquad_filter_eq(4),
        @SerializedName("kParametric")
        biquad_filter_eq_q(5),
        @SerializedName("kLowShelf")
        biquad_filter_lowshelf(6),
        @SerializedName("kHighShelf")
        biquad_filter_highshelf(7),
        biquad_filter_notch(8),
        biquad_filter_allpass(9),
        @SerializedName("kGain")
        biquad_filter_gain(10),
        biquad_filter_num_types(11)
        ;

        public final int intVal;
        BiquadParamFilterType(int value) {
            this.intVal = value;
        }
    }

    @Expose
    @SerializedName("biquadType")
    BiquadType mBiquadType;

    @Expose
    @SerializedName("mode")
    BiquadParamFilterType mFilterMode;

    @Expose
    @SerializedName("q")
    float mQualityFactor = 0.0f;

    @Expose
    @SerializedName("fc")
    float mFc = 0.0f;

    @Expose
    @SerializedName("multiplier")
    float mMultiplier = 0.0f;

    @Expose
    @SerializedName("b0")
    float mB0 = 1.0f;

    @Expose
    @SerializedName("b1")
    float mB1 = 0.0f;

    @Expose
    @SerializedName("b2")
    float mB2 = 0.0f;

    @Expose
    @SerializedName("a0")
    float mA0 = 1.0f;

    @Expose
    @SerializedName("a1")
    float mA1 = 0.0f;

    @Expose
    @SerializedName("a2")
    float mA2 = 0.0f;

    @Expose
    @SerializedName("targetIdentifier")
    TargetIdentifier mTargetIdentifier = TargetIdentifier.both;

    /**
     * Not exposed, so it is never written to or read from JSON; after Gson fills an instance it
     * stays null until getFwMode derives it from mFilterMode.
     */
    IIR2_Mode fwMode;

    /**
     * Leaves mBiquadType and mFilterMode null and the coefficients at the unity defaults above (b0
     * = a0 = 1), which is the state Gson starts from before it fills the exposed fields.
     */
    protected BiquadFilter() {
    }

    @SuppressWarnings("unused")
    public BiquadFilter(float b0, float b1, float b2, float a0, float a1, float a2, TargetIdentifier targetIdentifier) {
        mBiquadType = BiquadType.BIQUAD_TYPE_COEFFS;
        mTargetIdentifier = targetIdentifier;
        // a0 must be nonzero; the assert fires only when assertions are enabled, and without it a
        // zero a0 turns every quotient below into an infinity or NaN.
        assert(a0 != 0.0f);
        // Dividing every coefficient by a0 keeps their ratios and leaves a0 at 1; for example b0 =
        // 1, a0 = 2, a1 = 0.5 becomes b0 = 0.5, a0 = 1, a1 = 0.25.
        mA0 = a0 / a0;
        mA1 = a1 / a0;
        mA2 = a2 / a0;
        mB0 = b0 / a0;
        mB1 = b1 / a0;
        mB2 = b2 / a0;
    }

    @SuppressWarnings("unused")
    public BiquadFilter(float b0, float b1, float b2, float a0, float a1, float a2) {
        this(b0, b1, b2, a0, a1, a2, TargetIdentifier.both);
    }

    public BiquadFilter(double b0, double b1, double b2, int a0, double a1, double a2) {
        this((float) b0, (float) b1, (float) b2, a0, (float) a1, (float) a2, TargetIdentifier.both);
    }

    /**
     * The coefficients stay at their field defaults (b0 = a0 = 1, the rest 0); only the parametric
     * fields describe the filter.
     */
    public BiquadFilter(BiquadParamFilterType filterType, float fc, float q, float multiplier,
                        TargetIdentifier targetIdentifier) {
        mTargetIdentifier = targetIdentifier;
        setFilterType(filterType);
        mFc= fc;
        mMultiplier = multiplier;
        mBiquadType = BiquadType.BIQUAD_TYPE_PARAMETRIC;
        mQualityFactor = q;
    }

    public BiquadFilter(BiquadParamFilterType filterType, float fc, float q, float multiplier) {
        this(filterType, fc, q, multiplier, TargetIdentifier.both);
    }

    /**
     * Copies every stored field including the target, and fwMode is rederived through
     * setFilterType rather than copied.
     */
    public BiquadFilter(BiquadFilter copyFrom) {
        copyFrom(copyFrom);
    }

    @Override
    public String toString() {
        return "BiquadFilter{" +
                "mBiquadType=" + mBiquadType +
                ", mFilterMode=" + mFilterMode +
                ", mQualityFactor=" + mQualityFactor +
                ", mFc=" + mFc +
                ", mMultiplier=" + mMultiplier +
                ", mB0=" + mB0 +
                ", mB1=" + mB1 +
                ", mB2=" + mB2 +
                ", mA0=" + mA0 +
                ", mA1=" + mA1 +
                ", mA2=" + mA2 +
                ", mTargetIdentifier=" + mTargetIdentifier +
                ", fwMode=" + fwMode +
                '}';
    }

    /**
     * Goes through setFilterType so fwMode is recomputed from the source's mode, giving null when
     * that mode is null.
     */
    protected void copyFrom(BiquadFilter copyFrom) {
        setFilterType(copyFrom.mFilterMode);
        mQualityFactor = copyFrom.mQualityFactor;
        mFc = copyFrom.mFc;
        mMultiplier = copyFrom.mMultiplier;
        mBiquadType = (copyFrom.mBiquadType);
        mA0 = (copyFrom.mA0);
        mA1 = (copyFrom.mA1);
        mA2 = copyFrom.mA2;
        mB0 = copyFrom.mB0;
        mB2 = copyFrom.mB2;
        mB1 = copyFrom.mB1;
        mTargetIdentifier = (copyFrom.mTargetIdentifier);
    }

    /**
     * With b0 = a0 = 1 and the rest 0 the stage passes samples through unchanged.
     */
    public static BiquadFilter unityCoeffsBiquad() {
        return new BiquadFilter(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
    }

    /**
     * A bypass stage with zero fc, q and multiplier; its fwMode is IIR2_Mode.Bypass.
     */
    public static BiquadFilter unityParametricBiquad() {
        return new BiquadFilter(BiquadParamFilterType.biquad_filter_bypass, 0.0f, 0.0f, 0.0f);
    }

    /**
     * Multiplier, mode, q, fc, biquad type and coefficients are compared. Target takes no part.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof  BiquadFilter) {
            BiquadFilter filter = (BiquadFilter) o;
            return (this.mMultiplier == filter.mMultiplier &&
                    this.mFilterMode == filter.mFilterMode &&
                    this.mQualityFactor == filter.mQualityFactor &&
                    this.mFc == filter.mFc &&
                    this.mBiquadType == filter.mBiquadType &&
                    Arrays.equals(asCoeffsArray(), filter.asCoeffsArray()));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes only type, mode and coefficients, a subset of what equals compares, so equal
        // filters always share a hash code.
        return Arrays.hashCode(new Object[]{mBiquadType, mFilterMode}) * 31 + Arrays.hashCode(asCoeffsArray());
    }

    protected void setFilterType(BiquadParamFilterType filterMode) {
        mFilterMode = filterMode;
        // The null check matters because the switch in iir2ModeForBiquadFilterType throws on a
        // null enum value.
        fwMode = (filterMode == null) ? null : iir2ModeForBiquadFilterType(filterMode);
    }

    public BiquadType getBiquadType() {
        return mBiquadType;
    }

    public BiquadParamFilterType getFilterMode() {
        return mFilterMode;
    }

    public float getQualityFactor() {
        return mQualityFactor;
    }

    public float getFc() {
        return mFc;
    }

    public IIR2_Mode getFwMode() {
        // Fills fwMode lazily, for example after Gson deserialization; for types with no mapping
        // the result is still null and the lookup repeats on every call.
        if (fwMode == null) {
            setFilterType(mFilterMode);
        }

        return fwMode;
    }

    public float getMultiplier() {
        return mMultiplier;
    }

    public void setMultiplier(float m) {
        mMultiplier = m;
    }

    public float getB0() {
        return mB0;
    }

    public float getB1() {
        return mB1;
    }

    public float getB2() {
        return mB2;
    }

    public float getA0() {
        return mA0;
    }

    public float getA1() {
        return mA1;
    }

    public float getA2() {
        return mA2;
    }

    /**
     * Five values in the order b0, b1, b2, a1, a2; a0 is left out because the coefficient
     * constructors always make it 1. Changing the order changes the coefficient digest.
     */
    public float[] asCoeffsArray() {
        return new float[]{mB0, mB1, mB2, mA1, mA2};
    }

    public TargetIdentifier getTargetIdentifier() {
        return mTargetIdentifier;
    }

    public void setTargetIdentifier(TargetIdentifier identifier){
        mTargetIdentifier = identifier;
    }

    /**
     * Reads the mode through getFwMode(), so Gson-made instances are filled first. Field order is mode, q,
     * multiplier, fc; changing the order changes the digest.
     */
    protected long getDigestForParametricMode() {
        long digest = 1L;
        // The filter type must map to an IIR2_Mode; for eq, notch, allpass or num_types getFwMode
        // returns null and reading intVal throws NullPointerException.
        digest = combineDigest(digest, getFwMode().intVal);
        digest = combineDigest(digest, mQualityFactor);
        digest = combineDigest(digest, mMultiplier);
        digest = combineDigest(digest, mFc);
        return digest;
    }

    protected long digestForCoeffsBiquad() {
        long digest = 1L;
        // Starts from 1 and folds in the five coefficients in asCoeffsArray order, so swapping two
        // values changes the digest.
        for (float coeff : asCoeffsArray()) {
            digest = combineDigest(digest, coeff);
        }
        return digest;
    }

    public long digest() {
        // Any type other than COEFFS, including null, takes the parametric path.
        return (mBiquadType == BiquadType.BIQUAD_TYPE_COEFFS)
                ? digestForCoeffsBiquad()
                : getDigestForParametricMode();
    }

    public long digestWithBaseDigest(long baseDigest) {
        // Order matters because combineDigest multiplies the base by 31 first, so chaining filter
        // A then B gives a different value than B then A.
        return combineDigest(baseDigest, digest());
    }

    static private final long BRIDGE_DIGEST_PRIME = 31L;
    static protected long combineDigest(long digestSoFar, long digestNext) {
        // Keeps only the low 32 bits, so the result always lies in 0..0xFFFFFFFF; for example a
        // digest of 1 combined with 3 gives 31 * 1 + 3 = 34.
        return ((BRIDGE_DIGEST_PRIME * digestSoFar + digestNext) & 0xFFFFFFFFL);
    }

    static protected long combineDigest(long digestSoFar, float nextFloat) {
        // Uses the IEEE 754 bit pattern rather than the numeric value, e.g. 1.0f contributes
        // 0x3F800000; the mask below stops a negative int from sign-extending. 0.0f and -0.0f have
        // different bit patterns and so give different digests even though == treats them as
        // equal.
        int nextValAsInt = ByteBuffer.allocate(4).putFloat(nextFloat).getInt(0);
        return combineDigest(digestSoFar, 0xFFFFFFFFL & (long)nextValAsInt);
    }

    /**
     * Types without a case here (eq, notch, allpass, num_types) return null.
     */
    static IIR2_Mode iir2ModeForBiquadFilterType(BiquadParamFilterType context) {
        IIR2_Mode mode = null;
        switch (context) {
            case biquad_filter_bypass:
                mode = IIR2_Mode.Bypass;
                break;
            case biquad_filter_highpass:
                mode = IIR2_Mode.HighPass;
                break;
            case biquad_filter_lowpass:
                mode = IIR2_Mode.LowPass;
                break;
            case biquad_filter_bandpass:
                mode = IIR2_Mode.BandPass;
                break;
            case biquad_filter_lowshelf:
                mode = IIR2_Mode.LowShelf;
                break;
            case biquad_filter_highshelf:
                mode = IIR2_Mode.HighShelf;
                break;
            case biquad_filter_eq_q:
                mode = IIR2_Mode.Parametric;
                break;
            case biquad_filter_gain:
                mode = IIR2_Mode.Gain;
                break;
        }
        return mode;
    }
}
