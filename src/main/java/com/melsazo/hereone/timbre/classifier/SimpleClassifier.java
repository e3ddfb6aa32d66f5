package com.melsazo.hereone.timbre.classifier;

import android.content.Context;
import android.util.Log;

import com.melsazo.hereone.timbre.generated.FloatVector;
import com.melsazo.hereone.timbre.generated.TimbreNativeClassifier;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Loads a Classifier model, takes PCM buffers, featurizes them
 * and returns a classification.
 **/
public class SimpleClassifier implements Classifier {
  static {
    // A failed load is only logged, so class initialization still succeeds.
    try {
      System.loadLibrary("tensorflow_jni");
    } catch (Error e) {
      android.util.Log.e("CLASSIFIER", "Library load failed!");
    }
  }
  /*
   * Native classifier backed by the JNI library.
   */
  final private TimbreNativeClassifier nativeClassifier;
  
  /*
   * Set of available classes.
   */
  final private List<String> labels;
  private final Featurizer featurizer;

  /**
   * Classifier constructor.
   * 
   * @param context Context whose assets hold the model file.
   */
  public SimpleClassifier(final Context context, Featurizer featurizer, final String modelFile,
      final List<String> labels) {
    this.featurizer = featurizer;
    // The copy fixes labels.size(), which sizes both the native output and rv.
    // ImmutableList.copyOf rejects null labels.
    this.labels = ImmutableList.copyOf(labels);
    // The model file must accept featurizer.getFeatureSize() inputs and produce one output per
    // label.
    nativeClassifier = new TimbreNativeClassifier(context.getAssets(), modelFile,
        featurizer.getFeatureSize(), labels.size());
  }

  /**
   * Processes PCM audio buffer and returns the score of each label.
   *
   * @param pcmVector 16-bit PCM audio buffer
   */
  @Override
  public float[] doClassification(final short[] pcmVector) {
    final float[] featurized = featurizer.featurize(pcmVector);
    final FloatVector output = nativeClassifier.classify(featurized);
    float[] rv = new float[labels.size()];
    // Only the first labels.size() outputs are read, and index i matches labels.get(i).
    for (int i = 0; i < labels.size(); i++) {
      rv[i] = output.get(i);
    }
    return rv;
  }
}
