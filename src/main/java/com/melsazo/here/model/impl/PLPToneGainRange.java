/*
 * Gson-mapped range read from the JSON keys lB, hB, resolution and unit, exposed through read-only
 * getters.
 */
package com.melsazo.here.model.impl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PLPToneGainRange {

    /**
     * Boxed Integer, so it is null when lB is missing, while the int fields default to 0.
     */
    @Expose
    @SerializedName("lB")
    protected Integer mLowerRange;

    @Expose
    @SerializedName("hB")
    protected int mUpperRange;

    @Expose
    @SerializedName("resolution")
    protected String mResolution;

    @Expose
    @SerializedName("unit")
    protected int mUnit;

    public Integer getmLowerRange() {
        return mLowerRange;
    }

    public int getmUpperRange() {
        return mUpperRange;
    }

    public String getmResolution() {
        return mResolution;
    }

    public int getmUnit() {
        return mUnit;
    }

}
