/*
 * Holds a pointer to a native vector of floats and reads it through the JNI bindings. delete()
 * frees the native memory once, and only if this wrapper owns it. It then zeroes the pointer, so
 * later delete or finalize calls do nothing.
 */
package com.melsazo.hereone.timbre.generated;

/**
 * Wraps a native vector of floats. swigCMemOwn decides whether delete() or finalize frees it.
 */
public class FloatVector {
  protected transient boolean swigCMemOwn;
  private transient long cPtr;

  protected FloatVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(FloatVector obj) {
    // A null wrapper is passed to native code as pointer 0.
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(cPtr != 0) {
      if(swigCMemOwn) {
        // The flag is cleared before the native delete, so a second call cannot free the same
        // memory again.
        swigCMemOwn = false;
        tensorflow_jniJNI.delete_FloatVector(cPtr);
      }
      cPtr = 0;
    }
  }

  public float get(int i) {
    // Reads by index straight from the native vector; the Java side keeps no copy of the values.
    return tensorflow_jniJNI.FloatVector_get(cPtr, this, i);
  }

  public long size() {
    return tensorflow_jniJNI.FloatVector_size(cPtr, this);
  }
}
