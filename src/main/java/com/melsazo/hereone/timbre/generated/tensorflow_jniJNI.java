package com.melsazo.hereone.timbre.generated;

/**
 * Native declarations of the tensorflow_jni library, which SimpleClassifier loads.
 */
public class tensorflow_jniJNI {
  public final static native long new_TimbreNativeClassifier(Object assetManager, String modelFile, int featureSize, int numLabels);

  public final static native void delete_TimbreNativeClassifier(long jarg1);

  /**
   * Returns a new native FloatVector, owned by the caller.
   */
  public final static native long TimbreNativeClassifier_classify(long jarg1, TimbreNativeClassifier jarg1_, float[] jarg2);

  public final static native float FloatVector_get(long jarg1, FloatVector jarg1_, int jarg2);

  public final static native long FloatVector_size(long jarg1, FloatVector jarg1_);

  public final static native void delete_FloatVector(long jarg1);
}
