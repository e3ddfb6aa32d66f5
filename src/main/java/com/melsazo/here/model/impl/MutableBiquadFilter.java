/*
 * Adds setters to BiquadFilter. setParams and setCoeffs build a temporary filter from the new
 * values with the matching superclass constructor and pass it to copyFrom, so they reuse how those
 * constructors handle their arguments.
 */
package com.melsazo.here.model.impl;

import android.annotation.SuppressLint;

public class MutableBiquadFilter extends BiquadFilter {

    public MutableBiquadFilter() {
    }

    public MutableBiquadFilter(BiquadFilter.BiquadParamFilterType filterType, float fc, float q, float gainDB) {
        super(filterType, fc, q, gainDB);
    }

    public MutableBiquadFilter(float b0, float b1, float b2, float a0, float a1, float a2) {
        super(b0, b1, b2, a0, a1, a2);
    }

    public MutableBiquadFilter(BiquadFilter copyFrom) {
        super(copyFrom);
    }

    public void setParams(BiquadFilter.BiquadParamFilterType filterType, float fc, float q, float gainDB) {
        MutableBiquadFilter copyFrom = new MutableBiquadFilter(filterType, fc, q, gainDB);
        copyFrom(copyFrom);
    }

    public void setCoeffs(float b0, float b1, float b2, float a0, float a1, float a2) {
        MutableBiquadFilter copyFrom = new MutableBiquadFilter(b0, b1, b2, a0, a1, a2);
        copyFrom(copyFrom);
    }

    @SuppressLint("Assert")
    @Override
    public void setMultiplier(float multiplier) {
        // The assertion states that multipliers belong to parametric filters. Android does not
        // enable Java assertions by default, so in normal runs the value is stored for any type.
        assert(mBiquadType == BiquadType.BIQUAD_TYPE_PARAMETRIC);
        mMultiplier = multiplier;
    }
}
