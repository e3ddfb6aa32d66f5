/*
 * Creates a native classifier through the JNI bindings and owns it. The Java object holds only the
 * pointer. classify hands a float array to native code and wraps the returned native vector with
 * ownership set, so calling delete() on that FloatVector, or its finalization, frees the scores.
 * Calling delete() on this object, or its finalization, frees the classifier.
 */
package com.melsazo.hereone.timbre.generated;

import android.content.res.AssetManager;

/**
 * Wraps the native classifier, which runs a model file from the assets over feature vectors.
 */
public class TimbreNativeClassifier {
  protected transient boolean swigCMemOwn;
  private transient long cPtr;

  protected TimbreNativeClassifier(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(TimbreNativeClassifier obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(cPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        tensorflow_jniJNI.delete_TimbreNativeClassifier(cPtr);
      }
      cPtr = 0;
    }
  }

  public TimbreNativeClassifier(AssetManager assetManager, String modelFile, int featureSize, int numLabels) {
    // Passing true makes this wrapper the owner, so its delete() frees the native classifier.
    this(tensorflow_jniJNI.new_TimbreNativeClassifier(assetManager, modelFile, featureSize, numLabels), true);
  }

  /**
   * One score a label, in label order.
   */
  public FloatVector classify(float[] features) {
    // Each call allocates a new native vector; callers that classify often should delete() each
    // result rather than wait for finalization.
    return new FloatVector(tensorflow_jniJNI.TimbreNativeClassifier_classify(cPtr, this, features), true);
  }
}
