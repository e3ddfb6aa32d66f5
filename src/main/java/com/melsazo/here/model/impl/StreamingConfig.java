/*
 * Gson-mapped minimum and maximum volume for streaming.
 */
package com.melsazo.here.model.impl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreamingConfig {
    @Expose
    @SerializedName("minVolume")
    int mMinVolume;
    @Expose
    @SerializedName("maxVolume")
    int mMaxVolume;

    /**
     * Copies both int fields, so the copy shares no state with the template.
     */
    public StreamingConfig(StreamingConfig template) {
        mMinVolume = template.mMinVolume;
        mMaxVolume = template.mMaxVolume;

    }

    public int getMinVolume() {
        return mMinVolume;
    }

    public int getmMaxVolume() {
        return mMaxVolume;
    }

}
