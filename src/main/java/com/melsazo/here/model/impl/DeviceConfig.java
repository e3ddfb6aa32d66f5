/*
 * Holds device configuration read from JSON by Gson, with @SerializedName giving each field's JSON
 * key, in a tree rooted at DeviceConfig with an acoustic branch (volume, equalizer, trimming, SPL,
 * biquad corrections) and a BLE branch (OTA and transmit-power entries per hardware revision).
 * Copy constructors and copyFrom methods walk the tree to build a second instance, but only some
 * levels get new objects: the BLE arrays and their entries, and the volume, equalizer, outer-mic,
 * trimming and SPL containers, are new. TxParam pairs, SPL limits, mic gain lists, codec topology,
 * volume offsets and biquad corrections stay shared with the source. The two hwRev lookups pick an
 * exact revision match, else the revision 0 entry.
 */
package com.melsazo.here.model.impl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Common device configuration properties, deserialized by Gson; the copy constructors build copies.
 */
@SuppressWarnings({"WeakerAccess", "MismatchedQueryAndUpdateOfCollection"})
public class DeviceConfig {

    // copyFrom puts a new AcousticConfig here, so the setters on a copy's acoustic object do not
    // reach the source's acoustic object.
    @Expose @SerializedName("acousticConfig")
    AcousticConfig mAcousticConfig;

    @Expose @SerializedName("bleConfig")
    BleConfig mBleConfig;

    public DeviceConfig(){}

    // deviceConfig and both of its nested configs must be non-null, because copyFrom and the
    // nested copy constructors dereference them.
    public DeviceConfig(final DeviceConfig deviceConfig) {
        copyFrom(deviceConfig);
    }

    // Replaces both branches with fresh copies and drops the current ones. A null mAcousticConfig
    // or mBleConfig in the source throws NullPointerException inside the nested copy constructor.
    public void copyFrom(DeviceConfig deviceConfig) {
        this.mAcousticConfig = new AcousticConfig(deviceConfig.mAcousticConfig);
        this.mBleConfig = new BleConfig(deviceConfig.mBleConfig);
    }

    public AcousticConfig getAcousticConfig() {
        return mAcousticConfig;
    }

    public BleConfig getBleConfig() {
        return mBleConfig;
    }


  //
  // Ble config
  //

    public static class BleConfig {
        /**
         * One entry per hardware revision, matched against each entry's "hwrev" key.
         */
        @Expose @SerializedName("otaParams")
        OtaParam[] otaParams;

        /**
         * Read from the JSON key "txPower"; entries are matched by their "hwRev" key.
         */
        @Expose @SerializedName("txPower")
        HwSpecificTxParam[] hwSpecificTxConfig;

        /**
         * Leaves both arrays null, so copyFrom from this object or either lookup on it throws
         * NullPointerException while they stay null.
         */
        public BleConfig() {}

        public BleConfig(BleConfig bleConfig) {
            copyFrom(bleConfig);
        }

        /**
         * Builds new arrays of the source's length and fills them with per-element copies, so
         * neither the arrays nor their elements are shared. Each HwSpecificTxParam copy still
         * shares its low and high TxParam. Null arrays or null elements throw
         * NullPointerException.
         */
        public void copyFrom(BleConfig bleConfig) {
            this.otaParams = new OtaParam[bleConfig.otaParams.length];
            // index tracks the target slot because the enhanced for loop gives no position; it is
            // reset to 0 before the second array.
            int index = 0;
            for (final OtaParam otaParam : bleConfig.otaParams) {
                this.otaParams[index] = new OtaParam(otaParam);
                index++;
            }
            this.hwSpecificTxConfig = new HwSpecificTxParam[bleConfig.hwSpecificTxConfig.length];
            index = 0;
            for (final HwSpecificTxParam param : bleConfig.hwSpecificTxConfig) {
                this.hwSpecificTxConfig[index] = new HwSpecificTxParam(param);
                index++;
            }
        }

        /**
         * Returns the params for the exact hardware revision, falling back to the hwRev 0 entry.
         */
        public OtaParam otaParamsForHwRev(int hwRev) {
            // Scans in order: the first exact match ends the loop, and each hwRev 0 entry seen
            // before then overwrites result, so the last default wins when nothing matches.
            // Example with entries 0, 3, 5: asking for 3 gives the 3 entry, asking for 7 gives the
            // 0 entry, and with no 0 entry and no match the result is null. A null otaParams
            // throws NullPointerException.
            OtaParam result = null;
            for (final OtaParam otaParam : otaParams) {
                if (otaParam.hwRev == hwRev) {
                    result = otaParam;
                    break;
                }
                else if (otaParam.hwRev == 0) {
                    result = otaParam;
                }
            }
            return result;
        }

        public HwSpecificTxParam[] getHwSpecificTxConfig() {
            return hwSpecificTxConfig;
        }

        /**
         * Returns the params for the exact hardware revision, falling back to the hwRev 0 entry.
         */
        public HwSpecificTxParam getHwSpecificTxParams(final int hwRev) {
            // Unlike otaParamsForHwRev, this scans every entry without breaking, so among
            // duplicates the last exact match and the last hwRev 0 entry win. Example with entries
            // 0, 2, 2: asking for 2 returns the third entry, and asking for 4 returns the first.
            HwSpecificTxParam result = null;
            HwSpecificTxParam defaultParam = null;
            for (final HwSpecificTxParam param : hwSpecificTxConfig) {
                if (param.hwRev == 0) {
                    defaultParam = param;
                }
                if (param.hwRev == hwRev) {
                    result = param;
                }
            }
            // An exact match takes precedence even when a hwRev 0 entry comes after it in the
            // array; null is returned only when neither exists.
            if (result != null) {
                return result;
            } else {
                return defaultParam;
            }
        }
    }

    public static class OtaParam {
        /**
         * The JSON key is lowercase "hwrev", unlike HwSpecificTxParam, which reads "hwRev".
         */
        @Expose @SerializedName("hwrev")
        int hwRev;

        @Expose @SerializedName("burstSize")
        int burstSize;

        @Expose @SerializedName("burstDelay")
        double burstDelay;

        /**
         * Copies only primitives, so the copy shares nothing with the source.
         */
        public OtaParam(OtaParam otaParam) {
            copyFrom(otaParam);
        }

        private void copyFrom(OtaParam otaParam) {
            this.hwRev = otaParam.hwRev;
            this.burstDelay = otaParam.burstDelay;
            this.burstSize = otaParam.burstSize;
        }

        public int getHwRev() {
            return hwRev;
        }

        public int getBurstSize() {
            return burstSize;
        }

        public double getBurstDelay() {
            return burstDelay;
        }
    }

    public static class HwSpecificTxParam {
        @Expose @SerializedName("hwRev")
        int hwRev;
        @Expose @SerializedName("low")
        TxParam low;
        @Expose @SerializedName("high")
        TxParam high;

        public HwSpecificTxParam(final HwSpecificTxParam param) {
            copyFrom(param);
        }

        /**
         * low and high are copied by reference, so the copy and the source share the same TxParam
         * objects.
         */
        private void copyFrom(final HwSpecificTxParam param) {
            hwRev = param.hwRev;
            low = param.low;
            high = param.high;
        }

        public int getHwRev() {
            return hwRev;
        }

        public TxParam getLow() {
            return low;
        }

        public TxParam getHigh() {
            return high;
        }
    }

    public static class TxParam {
        /**
         * The same key "txPower" names BleConfig's whole transmit-power array; here it is a single
         * int inside one TxParam.
         */
        @Expose @SerializedName("txPower")
        int mTxPower;
        @Expose @SerializedName("highPower")
        int mHighPower;
        @Expose @SerializedName("isDefault")
        boolean isDefault;

        public boolean isDefault() {
            return isDefault;
        }

        public int getHighPower() {
            return mHighPower;
        }

        public int getTxPower() {
            return mTxPower;
        }
    }

    //
    // Acoustic Config
    //

    public static class AcousticConfig {

        @Expose @SerializedName("volumeConfig")
        VolumeConfig mVolumeConfig;

        @Expose @SerializedName("equalizerConfig")
        DeviceEqualizerConfig mDeviceEqualizerConfig;

        @Expose @SerializedName("outerMicData")
        OuterMicData mOuterMicData;

        @Expose @SerializedName("trimmingConfig")
        TrimmingConfig mTrimmingConfig;

        @Expose @SerializedName("splConfig")
        SplConfig mSplConfig;

        @Expose @SerializedName("micEqEnabled")
        boolean mMicEqEnabled;

        @Expose @SerializedName("speakerEqEnabled")
        boolean mSpeakerEqEnabled;

        @Expose @SerializedName("ancEnabled")
        boolean mAncEnabled;

        @Expose @SerializedName("highSPLControlsPgaBoost")
        boolean mHighSPLControlsPgaBoost;

        @Expose @SerializedName("biquadCorrections")
        BiquadCorrection[] mBiquadCorrections;

        @Expose @SerializedName("biquadCorrectionsEnabled")
        boolean mBiquadCorrectionsEnabled;

        /**
         * All five nested objects must be non-null in the source, because each nested copy
         * constructor reads its argument's fields.
         */
        public AcousticConfig(final AcousticConfig acousticConfig) {
            copyFrom(acousticConfig);
        }

        public void copyFrom(final AcousticConfig acousticConfig) {
            this.mVolumeConfig = new VolumeConfig(acousticConfig.mVolumeConfig);
            this.mDeviceEqualizerConfig = new DeviceEqualizerConfig(acousticConfig.mDeviceEqualizerConfig);
            this.mOuterMicData = new OuterMicData(acousticConfig.mOuterMicData);
            this.mTrimmingConfig = new TrimmingConfig(acousticConfig.mTrimmingConfig);
            this.mSplConfig = new SplConfig(acousticConfig.mSplConfig);
            this.mMicEqEnabled = acousticConfig.mMicEqEnabled;
            this.mSpeakerEqEnabled = acousticConfig.mSpeakerEqEnabled;
            this.mAncEnabled = acousticConfig.mAncEnabled;
            this.mHighSPLControlsPgaBoost = acousticConfig.mHighSPLControlsPgaBoost;
            // The array reference is shared, so the copy and the source see the same
            // BiquadCorrection elements and any change made to them.
            this.mBiquadCorrections = acousticConfig.mBiquadCorrections;
            this.mBiquadCorrectionsEnabled = acousticConfig.mBiquadCorrectionsEnabled;
        }

        public DeviceEqualizerConfig getDeviceEqualizerConfig() {
            return mDeviceEqualizerConfig;
        }

        public OuterMicData getOuterMicData() {
            return mOuterMicData;
        }

        public TrimmingConfig getTrimmingConfig() {
            return mTrimmingConfig;
        }

        public SplConfig getSplConfig() {
            return mSplConfig;
        }

        public boolean isMicEqEnabled() {
            return mMicEqEnabled;
        }

        public boolean isSpeakerEqEnabled() {
            return mSpeakerEqEnabled;
        }

        public boolean isAncEnabled() {
            return mAncEnabled;
        }

        /**
         * Stores the caller's object without copying it, so later changes the caller makes to it
         * show through this config.
         */
        public void setSplConfig(SplConfig splConfig) {
            this.mSplConfig = splConfig;
        }

        public void setMicEqEnabled(boolean micEqEnabled) {
            this.mMicEqEnabled = micEqEnabled;
        }

        public void setSpeakerEqEnabled(boolean speakerEqEnabled) {
            this.mSpeakerEqEnabled = speakerEqEnabled;
        }

        public void setAncEnabled(boolean ancEnabled) {
            this.mAncEnabled = ancEnabled;
        }

        /**
         * Returns the same field as isHighSPLControlsPgaBoost.
         */
        @SuppressWarnings("SpellCheckingInspection")
        public boolean highSPLControlsPgaBoost() { return mHighSPLControlsPgaBoost; }

        public boolean isHighSPLControlsPgaBoost() { return mHighSPLControlsPgaBoost; }

        public VolumeConfig getVolumeConfig() { return mVolumeConfig; }

        public BiquadCorrection[] getBiquadCorrections() { return mBiquadCorrections; }

        public boolean getBiquadCorrectionsEnabled() { return mBiquadCorrectionsEnabled; }
    }

    public static class BiquadCorrection {
        @Expose @SerializedName("name")
        String mName;

        @Expose @SerializedName("index")
        int mIndex;

        @Expose @SerializedName("bqFilter")
        BiquadFilter mBiquadFilter;

        public String getName() {
            return mName;
        }

        public int getIndex() {
            return mIndex;
        }

        public BiquadFilter getBiquadFilter() {
            return mBiquadFilter;
        }
    }

    public static class TrimmingConfig {

        @Expose @SerializedName("adjustmentThresholds")
        AdjustmentThresholds mAdjustmentThresholds;

        @Expose @SerializedName("outerMicCorrectionMultiplier")
        float mOuterMicCorrectionMultiplier;

        @Expose @SerializedName("enabled")
        boolean mEnabled;

        /**
         * Copies the two primitives and makes a new AdjustmentThresholds. A null thresholds object
         * in the source throws NullPointerException.
         */
        public TrimmingConfig(final TrimmingConfig trimmingConfig) {
            this.mEnabled = trimmingConfig.mEnabled;
            this.mOuterMicCorrectionMultiplier = trimmingConfig.mOuterMicCorrectionMultiplier;
            this.mAdjustmentThresholds = new AdjustmentThresholds(trimmingConfig.mAdjustmentThresholds);
        }

        public AdjustmentThresholds getAdjustmentThresholds() {
            return mAdjustmentThresholds;
        }

        public float getOuterMicCorrectionMultiplier() {
            return mOuterMicCorrectionMultiplier;
        }

        public static class AdjustmentThresholds {

            @Expose @SerializedName("positive")
            float mPositive;

            @Expose @SerializedName("negative")
            float mNegative;

            public AdjustmentThresholds(final AdjustmentThresholds adjustmentThresholds) {
                this.mPositive = adjustmentThresholds.mPositive;
                this.mNegative = adjustmentThresholds.mNegative;
            }

            public float getNegative() {
                return mNegative;
            }

            public float getPositive() {
                return mPositive;
            }
        }

        public boolean isEnabled() {
            return mEnabled;
        }
    }

    public static class SplConfig {
        @Expose @SerializedName("steps")
        int mSteps;
        @Expose @SerializedName("high")
        SplLimitsConfig mHigh;
        @Expose @SerializedName("low")
        SplLimitsConfig mLow;
        @Expose @SerializedName("micPGAGains")
        ArrayList<MicPgaGain> mMicPGAGains;

        /**
         * Leaves mSteps at 0 and every reference null. copyFrom from such an object copies the
         * nulls without failing.
         */
        public SplConfig() {
        }

        public SplConfig(final SplConfig splConfig) {
            copyFrom(splConfig);
        }

        /**
         * Only mSteps is copied by value. mLow, mHigh and the mMicPGAGains list are shared with
         * the source, so calling setOuterMicGain on a copy's limits also changes the source's
         * limits.
         */
        public void copyFrom(final SplConfig splConfig) {
            this.mLow = splConfig.mLow;
            this.mHigh = splConfig.mHigh;
            this.mSteps = splConfig.mSteps;
            this.mMicPGAGains = splConfig.mMicPGAGains;
        }

        public SplLimitsConfig getLow() {
            return mLow;
        }

        public SplLimitsConfig getHigh() {
            return mHigh;
        }

        public int getSteps() {
            return mSteps;
        }

        /**
         * Returns the stored list itself, so changes to it reach this config and any copies
         * sharing it.
         */
        public ArrayList<MicPgaGain> getMicPGAGains() { return mMicPGAGains; }
    }

    public static class MicPgaGain {
        @Expose @SerializedName("micIndex")
        int mMicIndex;

        @Expose @SerializedName("defaultPgaGain")
        float mDefaultPgaGain;

        public int getMicIndex() { return mMicIndex; }

        public float getDefaultPgaGain() { return mDefaultPgaGain; }
    }

    public static class SplLimitsConfig {
        @Expose @SerializedName("outerMicGain")
        int mOuterMicGain;
        @Expose @SerializedName("normalization")
        float mNormalization;

        public SplLimitsConfig() {
        }

        public SplLimitsConfig(final SplLimitsConfig splLimitsConfig) {
            copyFrom(splLimitsConfig);
        }

        /**
         * Reads through the getters. SplConfig.copyFrom does not use this constructor and shares
         * the limit objects instead.
         */
        public void copyFrom(final SplLimitsConfig splLimitsConfig) {
            this.mOuterMicGain = splLimitsConfig.getOuterMicGain();
            this.mNormalization = splLimitsConfig.getNormalization();
        }

        public int getOuterMicGain() {
            return mOuterMicGain;
        }

        public float getNormalization() {
            return mNormalization;
        }

        public void setOuterMicGain(int outerMicGain) { mOuterMicGain = outerMicGain; }

        public void setNormalization(int normalization) { mNormalization = normalization; }
    }


    public static class OuterMicData {
        @Expose @SerializedName("leftMeanRms")
        float mLeftMeanRms;
        @Expose @SerializedName("rightMeanRms")
        float mRightMeanRms;

        public OuterMicData(final OuterMicData outerMicData) {
            this.mLeftMeanRms = outerMicData.mLeftMeanRms;
            this.mRightMeanRms = outerMicData.mRightMeanRms;
        }

        public float getLeftMeanRms() {
            return mLeftMeanRms;
        }

        public float getRightMeanRms() {
            return mRightMeanRms;
        }
    }

    public static class DeviceEqualizerConfig {
        @Expose @SerializedName("defaultValue")
        int mDefaultValue;
        @Expose @SerializedName("maxValue")
        int mMaxValue;
        @Expose @SerializedName("minValue")
        int mMinValue;
        @Expose @SerializedName("resolution")
        int mResolution;
        @Expose @SerializedName("unit")
        String mUnit;

        @Expose @SerializedName("codecTopology")
        CodecTopology mCodecTopology;

        public CodecTopology getCodecTopology() {
            return mCodecTopology;
        }

        /**
         * mUnit and mCodecTopology are copied by reference. The String is immutable, but the
         * CodecTopology is shared, so setmReducedConfig on a copy's topology also changes the
         * source.
         */
        public DeviceEqualizerConfig(final DeviceEqualizerConfig deviceEqualizerConfig) {
            this.mMinValue = deviceEqualizerConfig.mMinValue;
            this.mMaxValue = deviceEqualizerConfig.mMaxValue;
            this.mDefaultValue = deviceEqualizerConfig.mDefaultValue;
            this.mResolution = deviceEqualizerConfig.mResolution;
            this.mUnit = deviceEqualizerConfig.mUnit;
            this.mCodecTopology = deviceEqualizerConfig.mCodecTopology;
        }

        public int getMinValue() {
            return mMinValue;
        }

        public int getMaxValue() {
            return mMaxValue;
        }

        public int getDefaultValue() {
            return mDefaultValue;
        }

        public int getResolution() {
            return mResolution;
        }

        public String getUnit() {
            return mUnit;
        }
    }

    public static class CodecTopology {
        /**
         * Two alternative bank layouts, "normal" and "reduced", each splitting biquad indices into
         * a suppression range and an EQ range.
         */
        @Expose @SerializedName("normal")
        BiquadBankConfig mNormalConfig;
        @Expose @SerializedName("reduced")
        BiquadBankConfig mReducedConfig;


        public BiquadBankConfig getNormalConfig() {
            return mNormalConfig;
        }

        public BiquadBankConfig getReducedConfig() {
            return mReducedConfig;
        }

        /**
         * Replaces the reduced layout on this object; every DeviceEqualizerConfig sharing this
         * topology sees the change.
         */
        public void setmReducedConfig(BiquadBankConfig mReducedConfig) {
            this.mReducedConfig = mReducedConfig;
        }
    }

    public static class BiquadBankConfig {
        @Expose @SerializedName("suppressions")
        BiquadBankRange mSuppressionsRange;
        @Expose @SerializedName("eq")
        BiquadBankRange mEqRange;

        public BiquadBankRange getSuppressionsRange() {
            return mSuppressionsRange;
        }

        public BiquadBankRange getEqRange() {
            return mEqRange;
        }

    }

    public static class BiquadBankRange {
        @Expose @SerializedName("lowIndex")
        int mLowIndex;
        @Expose @SerializedName("highIndex")
        int mHighIndex;

        public int getLowIndex() {
            return mLowIndex;
        }

        public int getHighIndex() {
            return mHighIndex;
        }
    }

    public static class VolumeConfig {

        @Expose @SerializedName("defaultValue")
        int mDefaultValue;
        @Expose @SerializedName("maxValue")
        int mMaxValue;
        @Expose @SerializedName("minValue")
        int mMinValue;
        @Expose @SerializedName("resolution")
        int mResolution;
        @Expose @SerializedName("unit")
        String mUnit;

        @Expose @SerializedName("volumeOffsets")
        VolumeOffsets mVolumeOffset;

        /**
         * Stays 0 when the key is absent from the JSON, since Gson leaves unmentioned int fields
         * at their Java default.
         */
        @Expose @SerializedName("defaultTelephonyValue")
        int mDefaultTelephonyValue;

        public VolumeConfig(final VolumeConfig volumeConfig) {
            this.mMinValue = volumeConfig.mMinValue;
            this.mMaxValue = volumeConfig.mMaxValue;
            this.mDefaultValue = volumeConfig.mDefaultValue;
            this.mDefaultTelephonyValue = volumeConfig.mDefaultTelephonyValue;
            this.mResolution = volumeConfig.mResolution;
            this.mUnit = volumeConfig.mUnit;
            // The VolumeOffsets object is shared by reference with the source.
            this.mVolumeOffset = volumeConfig.mVolumeOffset;
        }

        public int getMinValue() {
            return mMinValue;
        }

        public int getMaxValue() {
            return mMaxValue;
        }

        public int getDefaultValue() {
            return mDefaultValue;
        }

        public int getDefaultTelephonyValue() { return mDefaultTelephonyValue; }

        public int getResolution() {
            return mResolution;
        }

        public String getUnit() {
            return mUnit;
        }

        public VolumeOffsets getVolumeOffset() {
            return mVolumeOffset;
        }
    }

    public static class VolumeOffsets {
        /**
         * Only the "default" entry of volumeOffsets is mapped; Gson skips any other keys in that
         * JSON object.
         */
        @Expose @SerializedName("default")
        VolumeOffsetConfig mDefaultVolumeOffsets;

        public VolumeOffsetConfig getDefaultVolumeOffsets() {
            return mDefaultVolumeOffsets;
        }
    }

    public static class VolumeOffsetConfig {
        @Expose @SerializedName("left")
        int mLeftOffset;
        @Expose @SerializedName("right")
        int mRightOffset;

        public int getLeftOffset() {
            return mLeftOffset;
        }

        public int getRightOffset() {
            return mRightOffset;
        }
    }
}
