/*
 * Gson-mapped list of tone bands, each with a gain, frequency, name and tone id read from the JSON
 * keys of the same names.
 */
package com.melsazo.here.model.impl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PLPTones {

    /**
     * Starts as an empty list, so getBands returns an empty list rather than null when the JSON
     * has no bands key.
     */
    @Expose
    @SerializedName("bands")
    protected ArrayList<Band> mBands = new ArrayList<>();

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Band> getBands() {
        return mBands;
    }

    public class Band {

        @Expose
        @SerializedName("gain")
        protected double mGain;

        @Expose
        @SerializedName("frequency")
        protected int mFrequency;

        @Expose
        @SerializedName("name")
        protected String mName;

        @Expose
        @SerializedName("toneId")
        protected int mToneId;

        public String getName() {
            return mName;
        }

        public int getFrequency() {
            return mFrequency;
        }

        public double getGain() {
            return mGain;
        }

        public int getToneId() {
            return mToneId;
        }
    }
}
