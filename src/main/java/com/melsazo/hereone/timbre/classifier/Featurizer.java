package com.melsazo.hereone.timbre.classifier;

/**
 * Interface for converting audio chunks to features for use in DNN.
 */
public interface Featurizer {

    /**
     * Converts PCM audio data to features.
     *
     * @param pcmData Array of 16 bit shorts of PCM data.
     * @return Features, ready for use in neural network.
     */
    float[] featurize(short[] pcmData);

    /**
     * Converts floating point audio data to features.
     *
     * @param clampedPcmData Clamped PCM data in -1 to 1 floating point range.
     * @return Features, ready for use in neural network.
     */
    float[] featurize(float[] clampedPcmData);

    /**
     * @return Returns feature size after bucketing and before feeding to neural network.
     */
    int getFeatureSize();

}
