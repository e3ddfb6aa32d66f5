/*
 * Reduces a cascade of biquad equalizer filters to fewer second-order sections through the native
 * FilterOrderReducer, and estimates per-band equalizer gains by evaluating section responses at
 * five band centre frequencies. initWithReducedNumBiquads must run first, because it creates the
 * reducer and the output list that setReducedEQFromBiquadFilters relies on. That method designs
 * full-order sections from the given filters and has the reducer fit reducedNumBiquads sections.
 * It keeps those sections in reducedSosCoeffs and rebuilds BiquadFilter objects from them.
 * reducedEqualizerConfigForEqConfig later turns the kept sections into dB band gains on a copy of
 * a config, through interpolateSecondOrderSections.
 */
package com.melsazo.here.model.impl;

import com.melsazo.here.audio.FilterOrderReducer;
import com.melsazo.here.audio.SWIGTYPE_p_double;
import com.melsazo.here.audio.SecondOrderSections;
import com.melsazo.here.audio.biquad_filter_type_t;
import com.melsazo.here.audio.here_jni;

import java.util.ArrayList;
import java.util.List;

public class EQReducer {

    /**
     * Number of sections the reducer must produce, and so the number of filters rebuilt after each
     * reduction.
     */
    int reducedNumBiquads;
    FilterOrderReducer filterOrderReducer;
    ArrayList<BiquadFilter> mutableReducedBqFilters;
    /**
     * Null until the first reduction, then replaced by a new set on every
     * setReducedEQFromBiquadFilters call.
     */
    SecondOrderSections reducedSosCoeffs;
    /**
     * sampleRate is used both for coefficient design and for converting band frequencies to
     * radians; codecSampleRate is only handed to the reducer.
     */
    double sampleRate, codecSampleRate;
    TargetIdentifier reducedBqFilterTargetId;

    public static final double DefaultSampleRate = 48000.0;  // 48kHz
    public static final double CodecSampleRate = 192000.0;   // 192kHz
    public static final int DefaultNumBiquadFilterGroupd = 5;
    public static final int DefaultReducedNumBiquads = 4;
    /**
     * Passed as the band-width argument to every coefficient design in this class.
     */
    static final double DefaultBiquadFilterBW = 1.0;
    public static final double DefaultMinFreq = 180.0;
    public static final double DefaultMaxFreq = 6800.0;

    /**
     * Creates a fresh reducer and an empty output list, so calling it again drops filters from an
     * earlier reduction; no sections are computed here.
     */
    public void initWithReducedNumBiquads(int tmpReducedNumBiquads,
                                          double tmpSampleRate, double tmpCodecSampleRate,
                                          TargetIdentifier identifier)
    {
        reducedNumBiquads = tmpReducedNumBiquads;

        sampleRate = tmpSampleRate;
        codecSampleRate = tmpCodecSampleRate;

        filterOrderReducer = new FilterOrderReducer();

        mutableReducedBqFilters = new ArrayList<>();
        reducedBqFilterTargetId = identifier;
    }

    /**
     * Creates new equalizer data from old equalizer data, with band gains taken from
     * freshly created second order sections
     *
     * @param equalizerConfig equalizerConfig containing values set by user changes
     * @return an equalizer configuration that is a copy of the one passed in with changes to values
     */
    public EqualizerConfig reducedEqualizerConfigForEqConfig(EqualizerConfig equalizerConfig, double offset, double minFreq) {
        // Gains come from the sections of an earlier setReducedEQFromBiquadFilters run; an empty
        // set is used only when no such run has happened yet.
        if (reducedSosCoeffs == null) {
            reducedSosCoeffs = new SecondOrderSections();
        }
        EqualizerConfig mutableEqualizerConfig = interpolateSecondOrderSections(reducedSosCoeffs,
                equalizerConfig, offset, minFreq);

        return mutableEqualizerConfig;
    }

    public void setReducedEQFromBiquadFilters(List<BiquadFilter> biquadFilters) {

        // Full-order sections, one per input filter, kept in input order.
        SecondOrderSections sosCoeffs = new SecondOrderSections();

        sosCoeffs.setNumSections(biquadFilters.size());
        for (int i = 0; i < biquadFilters.size(); ++i) {
            BiquadFilter bqFilter = biquadFilters.get(i);

            here_jni.BiquadCoefficients_setd(sosCoeffs.getPtr(i, SecondOrderSections.SOSCoeffientOffsets.eB0.swigValue()),
                    sosCoeffs.getPtr(i, SecondOrderSections.SOSCoeffientOffsets.eB1.swigValue()),
                    sosCoeffs.getPtr(i, SecondOrderSections.SOSCoeffientOffsets.eB2.swigValue()),
                    sosCoeffs.getPtr(i, SecondOrderSections.SOSCoeffientOffsets.eA1.swigValue()),
                    sosCoeffs.getPtr(i, SecondOrderSections.SOSCoeffientOffsets.eA2.swigValue()),
                    biquad_filter_type_t.swigToEnum(bqFilter.mFilterMode.intVal),
                    // In the wrapper's order: f, Q, G (gain), Fs (sample rate), Fw (band width).
                    bqFilter.getFc(), bqFilter.getQualityFactor(), bqFilter.getMultiplier(),
                    sampleRate, DefaultBiquadFilterBW);

            // a0 is fixed at 1.0 for every section before the set is handed to the reducer.
            sosCoeffs.set(i, SecondOrderSections.SOSCoeffientOffsets.eA0.swigValue(), 1.0);
        }

        // The reducer is given the rates and the full response before it is asked for sections;
        // the full set serves both as target and as input.
        filterOrderReducer.setSampleRates(sampleRate, codecSampleRate);
        filterOrderReducer.setTargetResponse(biquadFilters.size(), sosCoeffs.get());
        // A new set sized for reducedNumBiquads receives the reducer's output and is kept for
        // later gain estimation.
        reducedSosCoeffs = new SecondOrderSections();
        reducedSosCoeffs.setNumSections(reducedNumBiquads);

        filterOrderReducer.getReducedOrderFilters(sosCoeffs.get(),
                reducedSosCoeffs.get());


        // Clearing first leaves exactly reducedNumBiquads filters in the list; a caller holding
        // the list from reducedBqFilters sees it change.
        mutableReducedBqFilters.clear();
        for (int i = 0; i < reducedNumBiquads; ++i) {
            // a0 is passed as 1 and a1, a2 with their sign flipped, so a stored a1 of -1.8 reaches
            // the filter as 1.8.
            BiquadFilter filter = new BiquadFilter(
                    Double.valueOf(reducedSosCoeffs.get(i, SecondOrderSections.SOSCoeffientOffsets.eB0.swigValue())),
                    Double.valueOf(reducedSosCoeffs.get(i, SecondOrderSections.SOSCoeffientOffsets.eB1.swigValue())),
                    Double.valueOf(reducedSosCoeffs.get(i, SecondOrderSections.SOSCoeffientOffsets.eB2.swigValue())),
                    1,
                    -Double.valueOf(reducedSosCoeffs.get(i, SecondOrderSections.SOSCoeffientOffsets.eA1.swigValue())),
                    -Double.valueOf(reducedSosCoeffs.get(i, SecondOrderSections.SOSCoeffientOffsets.eA2.swigValue())));

            // Each rebuilt filter is tagged with the identifier given at init or through
            // setReducedBqFilterTargetId.
            filter.mTargetIdentifier=reducedBqFilterTargetId;
            mutableReducedBqFilters.add(filter);
        }
    }

    /**
     * Estimates band gains for an unreduced filter list; its sections are designed as in
     * setReducedEQFromBiquadFilters but are neither reduced nor kept.
     */
    EqualizerConfig interpolateBiquadFilters(ArrayList<BiquadFilter> biquadFilters,
                                             EqualizerConfig equalizerConfig,
                                             double offset, double minFreq) {

        SecondOrderSections sosCoeffs = new SecondOrderSections();

        sosCoeffs.setNumSections(biquadFilters.size());
        for (int i = 0; i < biquadFilters.size(); ++i) {
            BiquadFilter bqFilter = biquadFilters.get(i);

            here_jni.BiquadCoefficients_setd(sosCoeffs.getPtr(i, SecondOrderSections.SOSCoeffientOffsets.eB0.swigValue()),
                    sosCoeffs.getPtr(i, SecondOrderSections.SOSCoeffientOffsets.eB1.swigValue()),
                    sosCoeffs.getPtr(i, SecondOrderSections.SOSCoeffientOffsets.eB2.swigValue()),
                    sosCoeffs.getPtr(i, SecondOrderSections.SOSCoeffientOffsets.eA1.swigValue()),
                    sosCoeffs.getPtr(i, SecondOrderSections.SOSCoeffientOffsets.eA2.swigValue()),
                    biquad_filter_type_t.swigToEnum(bqFilter.mFilterMode.intVal),
                    // In the wrapper's order: f, Q, G (gain), Fs (sample rate), Fw (band width).
                    bqFilter.getFc(), bqFilter.getQualityFactor(), bqFilter.getMultiplier(),
                    sampleRate, DefaultBiquadFilterBW);

            sosCoeffs.set(i, SecondOrderSections.SOSCoeffientOffsets.eA0.swigValue(), 1.0);
        }


        return interpolateSecondOrderSections(sosCoeffs, equalizerConfig, offset, minFreq);
    }


    EqualizerConfig interpolateSecondOrderSections(SecondOrderSections sosCoeffs,
                                                   EqualizerConfig equalizerConfig,
                                                   double offset, double minFreq) {

        // The config's band count sizes every native array below.
        int numBands = equalizerConfig.getBands().size();
        double fs = sampleRate;

        // EQ center frequencies
        double[] freqs = new double[numBands];

        // Five fixed band centres, the same as DefaultMinFreq, DefaultMaxFreq and the five default
        // labels in EqualizerConfig.
        freqs[0] = 180.0;
        freqs[1] = 360.0;
        freqs[2] = 1100.0;
        freqs[3] = 3300.0;
        freqs[4] = 6800.0;
        SWIGTYPE_p_double w = here_jni.new_double_array(numBands);
        for (int i = 0; i < numBands; ++i) {
            // Hertz to radians per sample, w = 2πf/fs; at 48000 Hz the 1100 Hz band gives about
            // 0.144.
            here_jni.double_array_setitem(w, i, 2.0 * Math.PI * freqs[i] / fs);
        }

        SWIGTYPE_p_double interpolated_magnitude = here_jni.new_double_array(numBands);
        // Native magnitude response of the whole cascade at each w, written into
        // interpolated_magnitude.
        here_jni.freqz_sos_from_w_magnitude(sosCoeffs.__p_p_double__(),
                sosCoeffs.getNumSections(),
                w,
                interpolated_magnitude,
                numBands);
        // Native arrays are not garbage collected, so each one is deleted once its values have
        // been read.
        here_jni.delete_double_array(w);

        for (int i = 0; i < numBands; ++i) {
            // Magnitude to decibels by 20·log10: 2.0 gives about 6.02 dB, 1.0 gives 0 dB, and a
            // zero magnitude gives negative infinity.
            here_jni.double_array_setitem(interpolated_magnitude, i, 20. * Math.log10(here_jni.double_array_getitem(interpolated_magnitude, i)));
        }

        // The caller's config stays untouched; gains are set on a copy.
        EqualizerConfig mutableEqualizerConfig = new EqualizerConfig(equalizerConfig);

        for (int i = 0; i < numBands; ++i) {
            MutableBiquadFilterGroup mutableBiquadFilterGroup = new MutableBiquadFilterGroup(mutableEqualizerConfig.getBands().get(i));
            mutableBiquadFilterGroup.setGain(here_jni.double_array_getitem(interpolated_magnitude, i));
        }
        here_jni.delete_double_array(interpolated_magnitude);

        return mutableEqualizerConfig;
    }


    /**
     * Returns the live list rather than a copy; the next reduction clears and refills it.
     */
    public List<BiquadFilter> reducedBqFilters() {

        return mutableReducedBqFilters;
    }

    public TargetIdentifier getReducedBqFilterTargetId() {
        return reducedBqFilterTargetId;
    }

    public void setReducedBqFilterTargetId(TargetIdentifier targetId) {
        this.reducedBqFilterTargetId = targetId;
    }
}
