/*
 * Captures a snapshot of a device's settings in a form Gson can serialize: volume, high SPL,
 * bypass, active effects and filters, and custom EQ and audio playback flags. fromIDevice reads an
 * IDevice once through a Builder. The class exposes getters only, so an existing snapshot does not
 * follow later changes to the device.
 */
package com.melsazo.hereone.smartsuggest.model;

import android.support.annotation.NonNull;

import com.melsazo.here.ble.HereBlePayloadGenerator;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.here.model.interfaces.IDevice;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class reflects the state of an {@link IDevice}.
 */
@SuppressWarnings("unused")
public class SSDeviceState {
    @SerializedName("bypass")
    private Boolean mBypass;

    @SerializedName("effects")
    private List<IdAndName> mEffects;

    @SerializedName("filters")
    private List<IdAndName> mFilters;

    @SerializedName("hasCustomEQ")
    private Boolean mHasCustomEQ;

    @SerializedName("highSPL")
    private Boolean mHighSPL;

    @SerializedName("isPlayingAudio")
    private Boolean mIsPlayingAudio;

    /**
     * Primitive int, so it is 0 rather than null when it is absent from JSON or not set on the
     * Builder.
     */
    @SerializedName("volume")
    private int mVolume;

    public Boolean getBypass() {
        return mBypass;
    }

    public List<IdAndName> getEffects() {
        return mEffects;
    }

    public List<IdAndName> getFilters() {
        return mFilters;
    }

    public Boolean getHasCustomEQ() {
        return mHasCustomEQ;
    }

    public Boolean getHighSPL() {
        return mHighSPL;
    }

    public Boolean getIsPlayingAudio() {
        return mIsPlayingAudio;
    }

    public int getVolume() {
        return mVolume;
    }

    /**
     * Each with method stores its argument as is. build copies the current values into a new
     * SSDeviceState, so one Builder can build several snapshots that share the same list
     * references.
     */
    public static class Builder {
        private Boolean bypass;

        private List<IdAndName> effects;

        private List<IdAndName> filters;

        private Boolean hasCustomEQ;

        private Boolean highSPL;

        private Boolean isPlayingAudio;

        private int volume;

        public Builder withBypass(Boolean bypass) {
            this.bypass = bypass;
            return this;
        }

        public Builder withEffects(List<IdAndName> effects) {
            this.effects = effects;
            return this;
        }

        public Builder withFilters(List<IdAndName> filters) {
            this.filters = filters;
            return this;
        }

        public Builder withHasCustomEQ(Boolean hasCustomEQ) {
            this.hasCustomEQ = hasCustomEQ;
            return this;
        }

        public Builder withHighSPL(Boolean highSPL) {
            this.highSPL = highSPL;
            return this;
        }

        public Builder withIsPlayingAudio(Boolean isPlayingAudio) {
            this.isPlayingAudio = isPlayingAudio;
            return this;
        }

        public Builder withVolume(int volume) {
            this.volume = volume;
            return this;
        }

        public SSDeviceState build() {
            SSDeviceState builtDeviceState = new SSDeviceState();
            builtDeviceState.mBypass = bypass;
            builtDeviceState.mEffects = effects;
            builtDeviceState.mFilters = filters;
            builtDeviceState.mHasCustomEQ = hasCustomEQ;
            builtDeviceState.mHighSPL = highSPL;
            builtDeviceState.mIsPlayingAudio = isPlayingAudio;
            builtDeviceState.mVolume = volume;
            return builtDeviceState;
        }
    }

    @NonNull
    public static SSDeviceState fromIDevice(@NonNull IDevice device) {
        Builder builder = new Builder();
        builder.withVolume(device.getVolume());
        builder.withHighSPL(device.isHighSplEnabled());
        // bypass is true only when DeviceUtils reports PASSTHROUGH_MODE; any other bypass type
        // maps to false.
        builder.withBypass(DeviceUtils.getBypassType(device)
                == HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE);
        // The IdAndName factories never return null, so both lists are present even when the
        // device has no active effects or filters.
        builder.withEffects(IdAndName.fromEffects(device.getActiveEffects()));
        builder.withFilters(IdAndName.fromFilters(device.getActiveFilters()));
        // isPlayingAudio is always false here, and withHasCustomEQ is never called, so hasCustomEQ
        // stays null in states built by this method.
        builder.withIsPlayingAudio(false);

        return builder.build();
    }

}
