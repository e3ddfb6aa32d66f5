/*
 * Builds a Featurizer from a React Native options map, choosing the implementation by its "type"
 * key and reading the numbers that type needs.
 */
package com.melsazo.hereone.timbre.classifier;

import com.melsazo.here.Log;
import com.facebook.react.bridge.ReadableMap;

/**
 * Utility to construct featurizer based on an options map.
 */
public class Featurizers {
    private static final String logTag = Featurizers.class.getSimpleName();

    private Featurizers() {
    }

    public static Featurizer createFeaturizerFromOptions(ReadableMap options) {
        Featurizer featurizerToReturn;
        String type = options.getString("type");

        if (type.equals("simpleFFT")) {
            // fftPower is an exponent, so a value of 9 gives an FFT size of 512; scale arrives as
            // a double and is narrowed to float.
            featurizerToReturn = new SimpleFFTFeaturizer(
                    options.getInt("loBucket"),
                    options.getInt("highBucket"),
                    (float) options.getDouble("scale"),
                    (int) Math.pow(2, options.getInt("fftPower")));
        } else if (type.equals("noop")) {
            featurizerToReturn = new NoOpFeaturizer(options.getInt("featureSize"));
        } else {
            Log.w(logTag, "Featurizer of type " + type + " is unknown. Returning a NoOpFeaturizer.");
            // Unknown types fall back to a pass-through featurizer with size 0 instead of
            // throwing.
            featurizerToReturn = new NoOpFeaturizer(0);
        }

        return featurizerToReturn;
    }
}
