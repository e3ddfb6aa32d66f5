package com.melsazo.hereone.timbre.classifier;

import android.support.annotation.VisibleForTesting;

import edu.emory.mathcs.jtransforms.fft.FloatFFT_1D;

import java.util.Arrays;

import org.apache.commons.math3.complex.Complex;

/**
 * Simple Featurizer that returns a scaled power spectrum of the signal, taking FFT buckets from loBucket to
 * highBucket.
 * <br>
 * 1st - Convert audio signal to float (-1.0 to 1.0) without clipping
 * 2nd - Convert float to the frequency domain using an FFT of N elements..
 */
public class SimpleFFTFeaturizer implements Featurizer {

    /**
     * loBucket..highBucket is a half-open range of spectrum bins. The spectrum has fftSize / 2
     * bins.
     */
    private final int loBucket;
    private final int highBucket;
    private final int fftSize;
    private final float scale;
    private final FloatFFT_1D fft;

    /**
     * @param loBucket  lowest bucket to consider
     * @param highBucket  highest bucket (exclusive)
     * @param scale       scaling for fft
     * @param fftSize     size to fft to, 256, 512, etc.
     */
    public SimpleFFTFeaturizer(int loBucket, int highBucket, float scale, int fftSize) {
        this.loBucket = loBucket;
        this.highBucket = highBucket;
        this.scale = scale;
        this.fftSize = fftSize;

        // The FFT is built once for fftSize and reused on every call. It transforms in place.
        fft = new FloatFFT_1D(fftSize);
    }

    private static float dbToLinear(float db) {
        // For example, -0.1 dB gives about 0.9886.
        return (float) Math.pow(10f, db / 20f);
    }

    /*
     * Takes a float array and performs a Hanning Window transform on it in place.
     */
    @VisibleForTesting static void applyHannWindow(float[] array) {
        for (int i = 0; i < array.length; i++) {
            // Symmetric Hann window: 0 at both ends and 1 in the middle. A length of 1 divides
            // zero by zero.
            double coeff =
                    Math.PI * 2 * i /
                            (array.length - 1);
            array[i] *= 0.5f * (1f - Math.cos(coeff));
        }
    }

    /**
     * Return the top value in the array of shorts. This method is used to find a valid max value for a given audio
     * buffer. This is important so that different phones with different microphone gains will operate equally no
     * matter which device is used or what microphone gain is applied.
     *
     * @param numElements Number of items in the array to include.
     * @param arr         Short digital signal elements containing the maximum signal.
     * @return Signal maximum value.
     */
    static short maxValue(int numElements, short... arr) {
        // Find the max value in the signal.
        int maxValue = Math.abs(arr[0]);
        // Only the first numElements values are scanned. The largest magnitude wins, capped at
        // Short.MAX_VALUE.
        for (int i = 1; i < numElements; i++) {
            if (Math.abs(arr[i]) > maxValue) maxValue = Math.abs(arr[i]);
        }
        return (short) Math.min(maxValue, Short.MAX_VALUE);
    }

    /*
     * Takes an array of short audio elements and converts it to float.  This method uses the largest signal elements in
     * the audio buffer as a reference voltage.  This is to normalize all audio to the voltage range.
     *
     * This function also truncates the digital voltage to 1/2 LSB.  This is to ensure each device outputs equally
     * under all microphone gains no matter the voltage level.
     *
     * The array returned may be too large, so it may be resized before passing it to the FFT, which requires arrays
     * that are a power of 2.
     */
    @VisibleForTesting static float[] normalizeShorts(short[] arr, int outputSize) {
        // arr must hold at least outputSize samples. Longer buffers are truncated to outputSize.
        float[] output = new float[outputSize];
        double gain = 1;
        short maxValue = maxValue(outputSize, arr);
        // A peak of 0 keeps gain 1 instead of dividing by zero.
        if (maxValue != 0) {
            // Gain Offset = 20Log10((VoltageRef*2^N)/ (AudioPeak * 10^(TruncationLevel/20))).  The truncation level
            // value is not included in this code because it will take place after the level has been added to the
            // amplifier gain.
            double gainOffset = (float) Math.log10((32768f * dbToLinear(-0.1f)) / maxValue) * 20;
            // gain equals 32768 * 0.9886 / peak. A peak of 16384 gives a gain of about 1.977, and
            // the peak then maps to about 0.9886.
            gain = dbToLinear((float) gainOffset);
        }
        for (int i = 0; i < output.length; i++) {
            // floor rounds toward negative infinity, so negative samples move away from zero.
            output[i] = (float) Math.floor(arr[i] * gain) / 32768f;
        }
        return output;
    }

    /**
     * Returns the scaled power of one FFT bucket.
     */
    private static float bucketMagnitude(float re, float im, int numSamples, float scale) {
        // Dividing by the sample count before squaring makes power independent of buffer length.
        Complex complex = new Complex(re, im).divide(numSamples);
        // z times conj(z) equals |z|^2, which is real. abs() returns it as a double.
        return (float)complex.multiply(complex.conjugate()).abs() * scale;
    }

    /**
     * Converts FFT output as produced by the java fft library to a power spectrum.
     */
    private static float[] computePowerSpectrum(
            float[] fftArray,
            int numInputSamples,
            float scale) {
        // realForward packs n real inputs into n floats, which gives n / 2 bins.
        float[] powerSpectrum = new float[fftArray.length / 2];

        int bucket = 0;

        // Index 0 holds the real DC term. Index 1 holds the Nyquist real part in JTransforms'
        // packing and is not used.
        powerSpectrum[bucket] = bucketMagnitude(fftArray[0], 0f, numInputSamples, scale);
        bucket++;

        // Pair (2k, 2k+1) is the real and imaginary part of bin k. With n = 512, DC plus 255 pairs
        // fill 256 bins.
        for (int i = 2; i < (fftArray.length - 1); i += 2) {

            powerSpectrum[bucket] = bucketMagnitude(
                    fftArray[i],
                    fftArray[i + 1],
                    numInputSamples,
                    scale);
            bucket++;
        }

        return powerSpectrum;
    }

    @Override
    public float[] featurize(short[] pcmData) {
        final float[] normalized = normalizeShorts(pcmData, fftSize);
        applyHannWindow(normalized);

        // After this call, normalized holds the packed spectrum, not samples.
        fft.realForward(normalized);

        // Power is normalized by pcmData.length, the incoming buffer length, not by fftSize.
        final float[] output = computePowerSpectrum(
                normalized,
                pcmData.length,
                scale);

        // Arrays.copyOfRange pads with zeros past the spectrum end, and throws if loBucket exceeds
        // the length or highBucket.
        return Arrays.copyOfRange(output, loBucket, highBucket);
    }

    @Override
    public float[] featurize(float[] clampedPcmData) {
        // Float input is returned unchanged. The FFT path applies only to short input.
        return clampedPcmData;
    }

    @Override
    public int getFeatureSize() {
        // Matches the length that featurize(short[]) returns.
        return highBucket - loBucket;
    }
}
