/*
 * Holds an ordered list of BiquadFilter stages with a name, an optional overall gain and a target,
 * filled by Gson through the exposed fields. The copy constructor duplicates each stage, and
 * equals compares the gain and the stages position by position.
 */
package com.melsazo.here.model.impl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BiquadFilterGroup {

    public enum ApplicationMode {
        @SerializedName("immediate")
        Immediate(0),
        @SerializedName("slew")
        Slew(1),
        @SerializedName("duck")
        Duck(2)
        ;
        public final int intValue;
        ApplicationMode(int valueToUse) {
            intValue = valueToUse;
        }
    }

    @Expose
    @SerializedName("biquadFilters")
    @SuppressWarnings("unused")
    List<BiquadFilter> mBiquadFilters;

    @Expose
    @SerializedName("name")
    String mName;

    @Expose
    @SerializedName("gain")
    Double mGain;

    @Expose
    @SerializedName("targetIdentifier")
    TargetIdentifier mTargetIdentifier;

    public BiquadFilterGroup() {
        // Starts with an empty list so size() and iteration work before any filter is added.
        mBiquadFilters = new ArrayList<BiquadFilter>();
    }

    public BiquadFilterGroup(BiquadFilterGroup copyFrom) {
        mName = copyFrom.mName;
        mGain = copyFrom.mGain;
        // The target is set to both instead of copied from the source.
        mTargetIdentifier = TargetIdentifier.both;
        mBiquadFilters = new ArrayList<BiquadFilter>(copyFrom.mBiquadFilters.size());
        for (BiquadFilter filter : copyFrom.mBiquadFilters) {
            // Each stage goes through BiquadFilter's copy constructor, so editing a stage of the
            // copy leaves the source group's stage untouched.
            mBiquadFilters.add(new BiquadFilter(filter));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BiquadFilterGroup) {
            BiquadFilterGroup g = (BiquadFilterGroup) o;
            // Gain is a Double, so a null gain matches only another null gain.
            boolean sameGain = (mGain == null) ? g.mGain == null : mGain.equals(g.mGain);
            // Name and target are not compared, and stage order matters, so the same filters in
            // another order are unequal.
            if (mBiquadFilters.size() == g.mBiquadFilters.size() && sameGain) {
                for (int i = 0; i < mBiquadFilters.size(); ++i) {
                    if (!mBiquadFilters.get(i).equals(g.mBiquadFilters.get(i))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public String getName() {
        return mName;
    }

    public Double getGain() {
        return mGain;
    }

    public List<BiquadFilter> getBiquadFilters() {
        // Returns the live list, so changes made through it alter this group.
        return mBiquadFilters;
    }

    public void setTargetIdentifier(TargetIdentifier identifier) {
        mTargetIdentifier = identifier;
    }
    public TargetIdentifier getTargetIdentifier() {
        return mTargetIdentifier;
    }
}
