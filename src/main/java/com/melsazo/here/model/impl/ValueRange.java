/*
 * Holds the min and max that Gson reads from the "min" and "max" keys; either stays null when its
 * key is absent.
 */
package com.melsazo.here.model.impl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The range an effect parameter's value may take.
 */
public class ValueRange {

    @Expose
    @SerializedName("min")
    Number mMin;

    @Expose
    @SerializedName("max")
    Number mMax;

    public Number getMin() {
        return mMin;
    }

    public Number getMax() {
        return mMax;
    }
}
