/*
 * Pass-through Featurizer that only widens 16-bit samples to floats and reports a fixed feature
 * size.
 */
package com.melsazo.hereone.timbre.classifier;

/**
 * A featurizer that just converts the shorts signal to floats
 */
public class NoOpFeaturizer implements Featurizer {

    private final int featureSize;

    /**
     * The size is only reported by getFeatureSize; nothing here checks input length against it.
     */
    public NoOpFeaturizer(int featureSize) {
        this.featureSize = featureSize;
    }

    @Override
    public float[] featurize(short[] pcmData) {
        // No scaling is applied, so a sample of -12 becomes -12.0f rather than a value in the -1
        // to 1 range.
        float[] output = new float[pcmData.length];
        for (int i = 0; i < pcmData.length; ++i) {
            output[i] = (float) pcmData[i];
        }
        return output;
    }

    @Override
    public float[] featurize(float[] clampedPcmData) {
        // Returns the caller's own array, so later changes to it show through.
        return clampedPcmData;
    }

    @Override
    public int getFeatureSize() {
        return featureSize;
    }
}
