/*
 * Carries numeric and enum settings, grouped into three nested objects plus top-level values, and
 * exposes them only through getters. Values therefore come either from field initializers or from
 * Gson deserialization. Each @SerializedName gives the JSON key, and a field keeps its initializer
 * value when that key is absent. @Expose only matters when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation, and every field here carries it. Enum fields are matched
 * by constant name, so JSON strings must equal the constant names exactly.
 */
package com.melsazo.here.model.impl.AppModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdaptiveConfig {
    /**
     * The final type_count constant has an ordinal equal to the number of constants declared
     * before it. Gson still accepts it by name like any other constant.
     */
    public static enum  harmonic_noise_analysis_type_t {
        harmonic_noise_analysis_z_score,
        harmonic_noise_analysis_spectral_crest_factor,
        harmonic_noise_analysis_crest_factor,
        harmonic_noise_analysis_l1_norm,
        harmonic_noise_analysis_entropy,
        harmonic_noise_analysis_kurtosis,
        harmonic_noise_analysis_spectral_flatness,
        harmonic_noise_analysis_gini_coefficient,
        harmonic_noise_analysis_probability_of_pitch,
        harmonic_noise_analysis_probability_of_pitches,
        harmonic_noise_analysis_type_count,
    }

    public static class FFTConfig {
        /**
         * Declared as Number rather than int so the JSON may hold either an integer or a decimal.
         * It has no initializer, so it stays null when the key is absent.
         */
        @Expose
        @SerializedName("noHPSWhitening")
        Number mNoHPSWhitening;

        @SerializedName("fftWhiteningValue")
        @Expose
        float mFFTWhiteningValue = 1.0f;

        public float getFFTWhiteningValue() {
            return mFFTWhiteningValue;
        }

        /**
         * A missing key maps to 0, and a decimal such as 2.9 is truncated by intValue to 2.
         */
        public int getNoHPSWhitening() {
            return mNoHPSWhitening == null ? 0 : mNoHPSWhitening.intValue();
        }
    }

    public static enum pitch_correction_type_t {
        pitch_correction_none,
        pitch_correction_median_filter,
        pitch_correction_viterbi,
        pitch_correction_pitch_path_estimator,
        pitch_correction_type_count
    }

    public static enum pitch_analysis_type_t {
        pitch_analysis_hps_multiplicative,
        pitch_analysis_hps_additive,
        pitch_analysis_inharmonic,
        pitch_analysis_upsample_mul,
        pitch_analysis_upsample_add,
        pitch_analysis_type_count
    }

    public static class PitchTrackingConfig {
        @Expose
        @SerializedName("pitchAnalysis")
        pitch_analysis_type_t mPitchAnalysis = pitch_analysis_type_t.pitch_analysis_upsample_mul;

        @Expose
        @SerializedName("pitchCorrectionType")
        pitch_correction_type_t mPitchCorrectionType = pitch_correction_type_t.pitch_correction_median_filter;

        public pitch_analysis_type_t getPitchAnalysis() {
            return mPitchAnalysis;
        }

        public pitch_correction_type_t getPitchCorrectionType() {
            return mPitchCorrectionType;
        }
    }

    public static class PeakTrackingConfig {
        /**
         * The JSON key is spelled preakProminenceThld, so the input must use that exact spelling
         * or the value stays at its 0.0 default.
         */
        @Expose
        @SerializedName("preakProminenceThld")
        float mPeakProminenceThld = 0.0f;

        public float getPeakProminenceThld() {
            return mPeakProminenceThld;
        }
    }

    /**
     * The nested configs are created eagerly, so their getters return non-null objects unless the
     * JSON explicitly sets the key to null.
     */
    @Expose
    @SerializedName("fftConfig")
    FFTConfig mFFTConfig = new FFTConfig();

    @Expose
    @SerializedName("pitchTrkConfig")
    PitchTrackingConfig mPitchTrkConfig = new PitchTrackingConfig();

    @Expose
    @SerializedName("peakTrkConfig")
    PeakTrackingConfig mPeakTrackingConfig = new PeakTrackingConfig();

    @Expose
    @SerializedName("HPSMaxDownSampling")
    int mHPSMaxDownSampling = 7;

    @Expose
    @SerializedName("highPassFrequency")
    int mHighPassFrequency = 400;

    @Expose
    @SerializedName("noiseThreshold")
    float mNoiseThreshold = 0.0f;

    @Expose
    @SerializedName("noiseDetectionType")
    harmonic_noise_analysis_type_t mNoiseDetectionType = harmonic_noise_analysis_type_t.harmonic_noise_analysis_probability_of_pitch;

    @Expose
    @SerializedName("notchFilterCount")
    int mNotchFilterCount = 10;

    public FFTConfig getFFTConfig() {
        return mFFTConfig;
    }

    public PeakTrackingConfig getPeakTrackingConfig() {
        return mPeakTrackingConfig;
    }

    public PitchTrackingConfig getPitchTrkConfig() {
        return mPitchTrkConfig;
    }

    public int getHPSMaxDownSampling() {
        return mHPSMaxDownSampling;
    }

    public int getHighPassFrequency() {
        return mHighPassFrequency;
    }

    public float getNoiseThreshold() {
        return mNoiseThreshold;
    }

    public int getNotchFilterCount() {
        return mNotchFilterCount;
    }

    public harmonic_noise_analysis_type_t getNoiseDetectionType() {
        return mNoiseDetectionType;
    }


}
