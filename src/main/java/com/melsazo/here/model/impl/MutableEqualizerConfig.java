package com.melsazo.here.model.impl;

import com.melsazo.here.audio.here_jni;

import java.util.ArrayList;
import java.util.List;

/**
 * Equalizer config whose band list can be edited. reset and roundGains swap in a new list;
 * setBandFilters and setToNearestAllowedGains change the current one.
 */
public class MutableEqualizerConfig extends EqualizerConfig {
    public MutableEqualizerConfig() {
        super();
    }

    public MutableEqualizerConfig(EqualizerConfig eqConfig) {
        super(eqConfig);
    }

    /**
     * Replaces mBands with a new list of mutable copies at gain 0. The old group objects are left
     * as they were.
     */
    public void reset() {
        List<BiquadFilterGroup> original = mBands;
        List<BiquadFilterGroup> newList = new ArrayList<>(original.size());
        for (BiquadFilterGroup biquadFilterGroup : original) {
            MutableBiquadFilterGroup newGroup = new MutableBiquadFilterGroup(biquadFilterGroup);
            newGroup.setGain(0.0);
            newList.add(newGroup);
        }
        mBands = newList;
    }

    /**
     * Replaces the group at index in place. Since remove runs first, index must already exist.
     */
    public void setBandFilters(int index, BiquadFilterGroup biquadFilterGroup) {
        mBands.remove(index);
        mBands.add(index, biquadFilterGroup);
    }

    public void roundGains() {
        ArrayList<BiquadFilterGroup> newBg = new ArrayList<>();
        for (int bandIndex = 0; bandIndex < mBands.size(); ++bandIndex) {
            MutableBiquadFilterGroup newBiquadFilterGroup = new MutableBiquadFilterGroup(mBands.get(bandIndex));
            // Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
            newBiquadFilterGroup.setGain((double) Math.round(mBands.get(bandIndex).getGain()));

            newBg.add(newBiquadFilterGroup);
        }
        mBands = newBg;
    }

    // Maps a gain in the -20..10 range onto an index counted from the lowest gain
    static long gainToIndex(double d) {
        // The *30/30 cancels, so this is gain+20 rounded: -20 gives 0, 0 gives 20, 10 gives 30.
        return (int) Math.round((d - -20.0) * 30.0 / 30.0);
    }

    /**
     * Base-30 number with band 0 as the lowest digit. Gains 0 and -19 give 20 + 1*30 = 50. Callers
     * cast the result to int, which keeps only the low 32 bits.
     */
    static long gainsToHash(List<BiquadFilterGroup> biquadFilterGroups) {
        long hash = 0;
        long power = 1;
        for (int i = 0; i < biquadFilterGroups.size(); i++) {
            hash += power * gainToIndex(biquadFilterGroups.get(i).getGain());
            power *= 30L;
        }

        return hash;
    }

    /**
     * Same arithmetic. An ArrayList of the mutable subtype is not a List<BiquadFilterGroup>, so it
     * needs its own overload.
     */
    private long gainsToHash(ArrayList<MutableBiquadFilterGroup> biquadFilterGroups) {
        long hash = 0;
        long power = 1;
        for (int i = 0; i < biquadFilterGroups.size(); i++) {
            hash += power * gainToIndex(biquadFilterGroups.get(i).getGain());
            power *= 30L;
        }

        return hash;
    }

    /**
     * Runs only when the native check is nonzero for the current gains. Each try moves one band by
     * N, staying within -20..10, and restores it if rejected. The first candidate the check
     * returns 0 for is copied into mBands. After a full pass without one, N grows by 1; the loop
     * ends on acceptance or once N exceeds 30, when no shift fits the range.
     */
    public void setToNearestAllowedGains() {
     double N = 1;
        if(here_jni.isHashPresent((int) gainsToHash(mBands)) != 0) {
            do {
                ArrayList<MutableBiquadFilterGroup> newbg = new ArrayList<>();
                for (BiquadFilterGroup it : mBands) {
                    newbg.add(new MutableBiquadFilterGroup(it));
                }

                for (int i = 0; i < newbg.size(); ++i) {
                    double gain = newbg.get(i).getGain();

                    if (gain <= 10.0 - N) {
                        newbg.get(i).setGain(gain + N);
                        if (here_jni.isHashPresent((int) gainsToHash(newbg)) == 0) {
                            // Rewrites the existing list in place, so anyone holding mBands sees
                            // the new gains.
                            mBands.clear();
                            mBands.addAll(newbg);
                            return;
                        }
                        newbg.get(i).setGain(gain);
                    }

                    if (gain >= -20.0 + N) {
                        newbg.get(i).setGain(gain - N);
                        if (here_jni.isHashPresent((int) gainsToHash(newbg)) == 0) {
                            mBands.clear();
                            mBands.addAll(newbg);
                            return;
                        }
                        newbg.get(i).setGain(gain);
                    }
                }
                mBands.clear();
                mBands.addAll(newbg);
                ++N;
            }
            while (N <= 30.0);
        }
    }
}
