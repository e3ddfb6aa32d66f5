/*
 * Gson-mapped recorder settings, exposed through read-only getters: a microphone timer interval,
 * sampling and inter-sampling durations, a clipping threshold and whether the volume buttons are
 * overridden.
 */
package com.melsazo.here.model.impl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecorderConfig {

    @Expose
    @SerializedName("microphoneTimerInterval")
    float mMicrophoneTimerInterval;

    @Expose
    @SerializedName("interSamplingDuration")
    float mIntersamplingDuration;

    @Expose
    @SerializedName("samplingDuration")
    float mSamplingDuration;

    @Expose
    @SerializedName("clippingThreshold")
    int mClippingThreshold;

    @Expose
    @SerializedName("shouldOverrideVolumeButtons")
    boolean mShouldOverrideVolumeButtons;

    /**
     * Copies all five fields one by one. Each is a primitive, so the copy shares no state with the
     * template.
     */
    public RecorderConfig(RecorderConfig template) {
        mMicrophoneTimerInterval = template.mMicrophoneTimerInterval;
        mIntersamplingDuration = template.mIntersamplingDuration;
        mSamplingDuration = template.mSamplingDuration;
        mClippingThreshold = template.mClippingThreshold;
        mShouldOverrideVolumeButtons = template.mShouldOverrideVolumeButtons;
    }

    public float getMicrophoneTimerInterval() {
        return mMicrophoneTimerInterval;
    }

    public float getIntersamplingDuration() {
        return mIntersamplingDuration;
    }

    public float getSamplingDuration() {
        return mSamplingDuration;
    }

    public int getClippingThreshold() {
        return mClippingThreshold;
    }

    public boolean isShouldOverrideVolumeButtons() {
        return mShouldOverrideVolumeButtons;
    }
}
