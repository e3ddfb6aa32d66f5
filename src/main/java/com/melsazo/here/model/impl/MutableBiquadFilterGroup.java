/*
 * Adds setters over BiquadFilterGroup's fields, so a group can be built empty or copied from
 * another group and then changed.
 */
package com.melsazo.here.model.impl;

import java.util.ArrayList;
import java.util.List;

public class MutableBiquadFilterGroup extends BiquadFilterGroup {

    public MutableBiquadFilterGroup() {
    }

    public MutableBiquadFilterGroup(BiquadFilterGroup copyFrom) {
        super(copyFrom);
    }

    public void setBiquadFilters(List<BiquadFilter> biquadFilters) {
        // The list is copied, so later changes to the caller's list do not reach the group; a null
        // list throws NullPointerException.
        mBiquadFilters = new ArrayList<BiquadFilter>(biquadFilters);
    }

    public void setGain(double gain) {
        mGain = gain;
    }

    public void setTargetIdentifier(TargetIdentifier targetIdentifier) {
        mTargetIdentifier = targetIdentifier;
    }
}
