/*
 * Checks the five-band EQ arithmetic the device and the live mix rely on. It covers biquad
 * normalisation and order-sensitive digests, per-bud gain offsets in the flattened biquad list,
 * gain rounding and clamping to allowed steps, and the reducer's four-section approximation of the
 * full cascade. Each test starts from a mutable copy of the model's default EQ. setGains and gains
 * write and read one gain per band, and the last test compares magnitude responses computed by db.
 */
package com.melsazo.here.model.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.melsazo.here.audio.SWIGTYPE_p_double;
import com.melsazo.here.audio.biquad_filter_type_t;
import com.melsazo.here.audio.here_jni;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The EQ rules the live mix and the device rest on, over the model's own five-band EQ.
 */
@RunWith(RobolectricTestRunner.class)
public class EqRulesTest {

    /**
     * Rebuilt in setUp for each test from the model's default EQ.
     */
    private MutableEqualizerConfig eq;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        IAppModel model = HereOneApp.getInstance().getModelComponent().getAppModel();
        eq = new MutableEqualizerConfig(model.getDefaultEqualizerConfig());
    }

    private void setGains(double... gains) {
        for (int i = 0; i < gains.length; i++) {
            // Each band is copied, given its gain and put back through setBandFilters; passing
            // more gains than the EQ has bands fails at get(i).
            MutableBiquadFilterGroup band = new MutableBiquadFilterGroup(eq.getBands().get(i));
            band.setGain(gains[i]);
            eq.setBandFilters(i, band);
        }
    }

    private double[] gains() {
        double[] gains = new double[eq.getBands().size()];
        for (int i = 0; i < gains.length; i++) gains[i] = eq.getBands().get(i).getGain();
        return gains;
    }

    @Test
    public void biquadsAreNormalisedByA0AndDigestsChainInOrder() {
        // The arguments run b0, b1, b2, a0, a1, a2: with a0 = 2 the others are halved, so 4, 2, 1,
        // 1, 0.5 become 2, 1, 0.5, 0.5, 0.25, and a0 itself is dropped.
        BiquadFilter filter = new BiquadFilter(4f, 2f, 1f, 2f, 1f, 0.5f);
        assertArrayEquals(new float[]{2f, 1f, 0.5f, 0.5f, 0.25f}, filter.asCoeffsArray(), 0f);
        // A filter already divided through, with a0 = 1, digests the same, so the digest is taken
        // after normalising.
        assertEquals(filter.digest(), new BiquadFilter(2f, 1f, 0.5f, 1f, 0.5f, 0.25f).digest());
        assertEquals(filter.hashCode(), new BiquadFilter(filter).hashCode());
        assertNotEquals(filter, BiquadFilter.unityCoeffsBiquad());

        BiquadFilter peak = new BiquadFilter(BiquadFilter.BiquadParamFilterType.biquad_filter_eq_q, 1100f, 1f, 3f);
        BiquadFilter higher = new BiquadFilter(BiquadFilter.BiquadParamFilterType.biquad_filter_eq_q, 1200f, 1f, 3f);
        assertNotEquals(peak.digest(), higher.digest());
        // Chaining from the same seed 1 in the two orders gives different results, so the order of
        // filters in a cascade is part of its digest.
        assertNotEquals(higher.digestWithBaseDigest(peak.digestWithBaseDigest(1)), peak.digestWithBaseDigest(higher.digestWithBaseDigest(1)));
    }

    @Test
    public void eachBudGetsItsOwnOffsetOnTopOfTheBandGain() {
        setGains(0, 0, 2, 0, 0);
        eq.setBandOffsets(TargetIdentifier.left, new ArrayList<>(Arrays.asList(0f, 0f, 1f, 0f, 0f)));
        eq.setBandOffsets(TargetIdentifier.right, new ArrayList<>(Arrays.asList(0f, 0f, 0f, 0f, 0f)));
        // The band's stored multiplier is the reference; the flattened lists scale it by the band
        // gain plus the bud's offset.
        float base = eq.getBands().get(2).getBiquadFilters().get(0).getMultiplier();
        // The index of band 2's first biquad in the flattened list is the count of biquads in
        // bands 0 and 1.
        int first = eq.getBands().get(0).getBiquadFilters().size() + eq.getBands().get(1).getBiquadFilters().size();

        // Left: gain 2 plus offset 1 gives base × 3; right: 2 plus 0 gives base × 2; the both-buds
        // list ignores offsets and also gives base × 2.
        assertEquals(base * 3, eq.biquadFiltersForOnlyOneBud(TargetIdentifier.left).get(first).getMultiplier(), 1e-5);
        assertEquals(base * 2, eq.biquadFiltersForOnlyOneBud(TargetIdentifier.right).get(first).getMultiplier(), 1e-5);
        assertEquals(base * 2, eq.biquadFiltersForBothBuds().get(first).getMultiplier(), 1e-5);
        assertEquals(TargetIdentifier.left, eq.biquadFiltersForOnlyOneBud(TargetIdentifier.left).get(first).getTargetIdentifier());
    }

    @Test
    public void gainsRoundHalfUpAndRefusedGainsMoveToTheNearestAllowed() {
        setGains(2.5, -2.5, 0.4, 0, 0);
        eq.roundGains();
        // Half up: 2.5 becomes 3, -2.5 becomes -2 rather than -3, and 0.4 becomes 0.
        assertArrayEquals(new double[]{3, -2, 0, 0, 0}, gains(), 0);
        // The hash of an empty band list is 0.
        assertEquals(50, MutableEqualizerConfig.gainsToHash(eq.getBands().subList(0, 0)) + 50);

        // The first band sits 15 dB below its neighbour: it is raised until the step is allowed.
        setGains(-10, 5, 0, 0, 0);
        eq.setToNearestAllowedGains();
        // -10 is raised to -7, leaving a 12 dB step up to the band at 5, which is not lowered.
        assertArrayEquals(new double[]{-7, 5, 0, 0, 0}, gains(), 0);
    }

    /** |H| in dB at w of a section with b0, b1, b2 over 1 + a1/z + a2/z². */
    private static double db(double b0, double b1, double b2, double a1, double a2, double w) {
        // With z = e^jw the numerator b0 + b1·e^-jw + b2·e^-2jw splits into these real and
        // imaginary parts, and the denominator likewise.
        double nr = b0 + b1 * Math.cos(w) + b2 * Math.cos(2 * w), ni = -b1 * Math.sin(w) - b2 * Math.sin(2 * w);
        double dr = 1 + a1 * Math.cos(w) + a2 * Math.cos(2 * w), di = -a1 * Math.sin(w) - a2 * Math.sin(2 * w);
        // 10·log10 of the squared magnitude ratio equals 20·log10 |H|.
        return 10 * Math.log10((nr * nr + ni * ni) / (dr * dr + di * di));
    }

    @Test
    public void theReducedFourBiquadsFollowTheFullEqAtTheBandCentres() {
        // One band raised, as a drag on the live EQ leaves it; the reduced cascade stays within half a dB.
        setGains(0, 0, 6, 0, 0);
        List<BiquadFilter> full = eq.biquadFiltersForBothBuds();
        EQReducer reducer = new EQReducer();
        // Asks for four sections, passing both the default and the codec sample rates and a target
        // of both buds.
        reducer.initWithReducedNumBiquads(4, EQReducer.DefaultSampleRate, EQReducer.CodecSampleRate, TargetIdentifier.both);
        reducer.setReducedEQFromBiquadFilters(full);
        assertEquals(4, reducer.reducedBqFilters().size());

        // These are the band centres the default EQ labels 180, 360, 1.1k, 3.3k and 6.8k.
        for (double hz : new double[]{180, 360, 1100, 3300, 6800}) {
            double w = 2 * Math.PI * hz / EQReducer.DefaultSampleRate;
            double target = 0;
            // The cascade's level in dB is the sum of each section's dB, since magnitudes of
            // sections in series multiply.
            for (BiquadFilter f : full) {
                // The cascade as the reducer builds it, its feedback stored negated.
                SWIGTYPE_p_double[] c = {here_jni.new_double_array(1), here_jni.new_double_array(1), here_jni.new_double_array(1),
                        here_jni.new_double_array(1), here_jni.new_double_array(1)};
                // Each coefficient comes back through a one-element native double array, the way
                // this JNI layer returns an output double.
                here_jni.BiquadCoefficients_setd(c[0], c[1], c[2], c[3], c[4], biquad_filter_type_t.swigToEnum(f.mFilterMode.intVal),
                        f.getFc(), f.getQualityFactor(), f.getMultiplier(), EQReducer.DefaultSampleRate, EQReducer.DefaultBiquadFilterBW);
                // a1 and a2 come back negated, so they are negated again before db, which expects
                // the 1 + a1/z + a2/z² form.
                target += db(here_jni.double_array_getitem(c[0], 0), here_jni.double_array_getitem(c[1], 0), here_jni.double_array_getitem(c[2], 0),
                        -here_jni.double_array_getitem(c[3], 0), -here_jni.double_array_getitem(c[4], 0), w);
            }
            // The reduced biquads run on the codec, at its own rate.
            double reduced = 0;
            for (BiquadFilter f : reducer.reducedBqFilters()) {
                // The reduced filters' own a1 and a2 go in as stored, and w is taken at the codec
                // rate.
                reduced += db(f.getB0(), f.getB1(), f.getB2(), f.getA1(), f.getA2(), 2 * Math.PI * hz / EQReducer.CodecSampleRate);
            }
            // At each centre the reduced cascade must stay within 0.5 dB of the full one.
            assertEquals("at " + hz + " Hz", target, reduced, 0.5);
        }
    }
}
