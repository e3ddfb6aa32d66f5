/*
 * Holds an equalizer preset as a list of BiquadFilterGroup bands and an application mode, plus
 * per-target band offsets kept in a map that carries no Gson annotations. The biquadFilters
 * methods flatten the bands into BiquadFilter copies, scaling each copy's multiplier by its band
 * gain. For a single target, they also add that target's offset for the band. Offset lists are
 * created lazily as one zero per band, so their length matches the band count at the time they are
 * made.
 */
package com.melsazo.here.model.impl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EqualizerConfig {
    /**
     * The dB range spans 30 dB, so 30 steps come to 1 dB each.
     */
    static final double GAIN_DB_MIN = -20;
    static final double GAIN_DB_MAX = +10;
    static final int GAIN_STEPS = 30;

    static final int MAX_GAIN_COUNT = 5;

    @SerializedName("isDefault")
    @Expose
    protected boolean mDefault = false;

    @SerializedName("bands")
    @Expose
    protected List<BiquadFilterGroup> mBands = new ArrayList<>();

    @SerializedName("applicationMode")
    @Expose
    BiquadFilterGroup.ApplicationMode mApplicationMode = BiquadFilterGroup.ApplicationMode.Slew;

    /**
     * Keyed by target; each list holds one offset per band, indexed like mBands.
     */
    private Map<TargetIdentifier,ArrayList<Float>> mBandOffsets = new HashMap<>();

    public EqualizerConfig() {
        super();
    }

    /**
     * Offsets are not copied: the copy starts with zero offsets for left and right, one per band,
     * and bands are copied group by group. A null other yields an empty default config.
     */
    public EqualizerConfig(EqualizerConfig other) {
        this();

        if (other != null) {
            mBandOffsets.put(TargetIdentifier.left,
                    new ArrayList<>(Collections.nCopies(other.mBands.size(),0f)));
            mBandOffsets.put(TargetIdentifier.right,
                    new ArrayList<>(Collections.nCopies(other.mBands.size(),0f)));

            mBands = new ArrayList<>(other.mBands.size());
            for (BiquadFilterGroup group: other.mBands) {
                mBands.add(new BiquadFilterGroup(group));
            }

            mDefault = other.mDefault;
            mApplicationMode = other.getApplicationMode();
        }
    }

    @Override
    public boolean equals(Object object) {
        // Band count, application mode and each band must match; mDefault and the offsets are not
        // compared.
        boolean look = false;
        if (object instanceof EqualizerConfig) {
            EqualizerConfig other = (EqualizerConfig) object;

            if (mBands.size() == other.mBands.size() &&
                mApplicationMode == other.mApplicationMode) {
                look = true;

                for (int i = 0; i < mBands.size(); ++i) {
                    if (!mBands.get(i).equals(other.mBands.get(i))) {
                        look = false;
                        break;
                    }
                }
            }
        }
        return look;
    }

    public boolean isDefault() {
        return mDefault;
    }

    public List<BiquadFilterGroup> getBands() {
        return mBands;
    }

    public ArrayList<String> getBandLabels() {
        ArrayList<String> bandLabels = new ArrayList<>();

        // With no bands, five fixed labels are returned instead.
        if (mBands.size() > 0) {
            for (int i = 0; i < mBands.size(); i++) {
                bandLabels.add(mBands.get(i).getName());
            }
        } else {
            bandLabels.add("180Hz");
            bandLabels.add("360Hz");
            bandLabels.add("1.1kHz");
            bandLabels.add("3.3kHz");
            bandLabels.add("6.8kHz");
        }
        return bandLabels;
    }

    public void setBandOffsets(TargetIdentifier targetIdentifier,ArrayList<Float> offsets){
        mBandOffsets.put(targetIdentifier,offsets);
    }

    public ArrayList<Float> getBandOffsetsFor(TargetIdentifier targetIdentifier){
        // When this target has no stored offsets, zeros are created for it, one entry per band.
        if(mBandOffsets==null || mBandOffsets.get(targetIdentifier)==null){
            mBandOffsets.put(targetIdentifier,
                    new ArrayList<>(Collections.nCopies(mBands.size(),0f)));
        }
        return mBandOffsets.get(targetIdentifier);}

    public Map<TargetIdentifier,ArrayList<Float>> getBandOffsets(){
        // An empty map gets zero lists for both left and right, sized to the current band count.
        if(mBandOffsets==null || mBandOffsets.size()==0){
            mBandOffsets.put(TargetIdentifier.left,
                    new ArrayList<>(Collections.nCopies(mBands.size(),0f)));
            mBandOffsets.put(TargetIdentifier.right,
                    new ArrayList<>(Collections.nCopies(mBands.size(),0f)));
        }
        return mBandOffsets;}

    public BiquadFilterGroup.ApplicationMode getApplicationMode() {
        return mApplicationMode;
    }

    public List<BiquadFilter> biquadFiltersForOnlyOneBud(TargetIdentifier targetIdentifier) {
        final ArrayList<BiquadFilter> biquadFilters = new ArrayList<>();

        final ArrayList<Float> offsets = getBandOffsetsFor(targetIdentifier);

        // index counts bands, not filters, so every filter in one band gets the same offset.
        int index = 0;
        for (BiquadFilterGroup bq : mBands) {
            for (BiquadFilter bqFilter : bq.getBiquadFilters()) {
                MutableBiquadFilter mutableBiquadFilter = new MutableBiquadFilter(bqFilter);

                float bandGain;
                // A null gain counts as 1.
                if (bq.getGain() == null) {
                    bandGain = 1.0f;
                } else {
                    bandGain = bq.getGain().floatValue();
                }

                float add = (offsets == null || offsets.size() == 0) ? 0 : offsets.get(index);
                // Base multiplier times (gain + offset), so 2.0 × (0.5 + 0.25) gives 1.5.
                float multiplier = mutableBiquadFilter.getMultiplier() * (bandGain + add);

                mutableBiquadFilter.setMultiplier(multiplier);
                mutableBiquadFilter.setTargetIdentifier(targetIdentifier);


                biquadFilters.add(mutableBiquadFilter);
            }
            ++index;
        }

        return biquadFilters;
    }

    public List<BiquadFilter> biquadFiltersForBothBuds() {
        final ArrayList<BiquadFilter> biquadFilters = new ArrayList<>();

        // Uses band gains only, without offsets, and leaves each copied filter's target identifier
        // as it was.
        for (BiquadFilterGroup bq : mBands) {
            for (BiquadFilter bqFilter : bq.getBiquadFilters()) {
                MutableBiquadFilter mutableBiquadFilter = new MutableBiquadFilter(bqFilter);

                float bandGain;
                if (bq.getGain() == null) {
                    bandGain = 1.0f;
                } else {
                    bandGain = bq.getGain().floatValue();
                }

                float multiplier = mutableBiquadFilter.getMultiplier() * (bandGain);
                mutableBiquadFilter.setMultiplier(multiplier);

                biquadFilters.add(mutableBiquadFilter);
            }
        }

        return biquadFilters;
    }

    public BiquadFilterGroup biquadFilterGroupForOnlyOneBud(TargetIdentifier targetIdentifier, int index) {
        // index must be valid for both mBands and this target's offset list, otherwise get throws.
        BiquadFilterGroup bq = mBands.get(index);

        final ArrayList<BiquadFilter> biquadFilters = new ArrayList<>();
        final MutableBiquadFilterGroup bqFilterGroup = new MutableBiquadFilterGroup(bq);

        final ArrayList<Float> offsets = getBandOffsetsFor(targetIdentifier);

        for (BiquadFilter bqFilter : bq.getBiquadFilters()) {
            MutableBiquadFilter mutableBiquadFilter = new MutableBiquadFilter(bqFilter);

            float bandGain;
            if (bq.getGain() == null) {
                bandGain = 1.0f;
            } else {
                bandGain = bq.getGain().floatValue();
            }

            // offsets are stored per band
            float add = offsets.get(index);
            float multiplier = mutableBiquadFilter.getMultiplier() * (bandGain + add);
            mutableBiquadFilter.setMultiplier(multiplier);
            mutableBiquadFilter.setTargetIdentifier(targetIdentifier);
            biquadFilters.add(mutableBiquadFilter);
        }

        bqFilterGroup.setBiquadFilters(biquadFilters);
        bqFilterGroup.setTargetIdentifier(targetIdentifier);
        // The returned group's gain is set to the target's offset for this band, while its filters
        // carry gain plus offset in their multipliers.
        bqFilterGroup.setGain(getBandOffsetsFor(targetIdentifier).get(index));
        return bqFilterGroup;
    }
}
