/*
 * Holds kHERE_Max_EQBands, fetched from native code when the interface initializes.
 */
package com.melsazo.here.audio;

public interface here_jniConstants {
  public final static int kHERE_Max_EQBands = here_jniJNI.kHERE_Max_EQBands_get();
}
