package com.melsazo.hereone.timbre.classifier;

/**
 * Turns one 16-bit PCM buffer into one score per class.
 */
public interface Classifier {
  /*
   * Returns a vector corresponding to the certainty of each class.
   */
  public float[] doClassification(short[] pcmVector);
}
