/*
 * Exposes static Java entry points that pass native memory addresses to the native audio code
 * declared in here_jniJNI. Float and double arrays, and arrays of pointers to them, live in native
 * memory. They are allocated, read, written and freed through the *_array helpers, and each is
 * held by a SWIGTYPE pointer object. Those objects are then handed to the biquad-coefficient,
 * frequency-response and hearing-profile calls, which receive only addresses, counts and plain
 * numbers. Every method unwraps its pointer arguments with getCPtr and forwards them unchanged,
 * with no Java-side copying or length checks.
 */
package com.melsazo.here.audio;

/**
 * Implementing the constants interface lets callers read kHERE_Max_EQBands as
 * here_jni.kHERE_Max_EQBands.
 */
public class here_jni implements here_jniConstants {
  /**
   * Allocates nelements floats in native memory and returns null when the native side returns a
   * zero address, so check for null before use; pair each call with delete_float_array.
   */
  public static SWIGTYPE_p_float new_float_array(int nelements) {
    long cPtr = here_jniJNI.new_float_array(nelements);
    return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
  }

  /**
   * Releases a block from new_float_array; do not pass the same wrapper to any getitem, setitem or
   * freqz call afterward.
   */
  public static void delete_float_array(SWIGTYPE_p_float ary) {
    here_jniJNI.delete_float_array(SWIGTYPE_p_float.getCPtr(ary));
  }

  /**
   * The index goes straight to native code with no bounds check here, so it must lie in
   * 0..nelements-1 of the block it was allocated with.
   */
  public static float float_array_getitem(SWIGTYPE_p_float ary, int index) {
    return here_jniJNI.float_array_getitem(SWIGTYPE_p_float.getCPtr(ary), index);
  }

  public static void float_array_setitem(SWIGTYPE_p_float ary, int index, float value) {
    here_jniJNI.float_array_setitem(SWIGTYPE_p_float.getCPtr(ary), index, value);
  }

  /**
   * Allocates a table of nelements float pointers, for example to hold several coefficient arrays;
   * fill each slot with p_float_array_setitem.
   */
  public static SWIGTYPE_p_p_float new_p_float_array(int nelements) {
    long cPtr = here_jniJNI.new_p_float_array(nelements);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_float(cPtr, false);
  }

  public static void delete_p_float_array(SWIGTYPE_p_p_float ary) {
    here_jniJNI.delete_p_float_array(SWIGTYPE_p_p_float.getCPtr(ary));
  }

  /**
   * Wraps the address stored at slot index, or returns null when that address is zero.
   */
  public static SWIGTYPE_p_float p_float_array_getitem(SWIGTYPE_p_p_float ary, int index) {
    long cPtr = here_jniJNI.p_float_array_getitem(SWIGTYPE_p_p_float.getCPtr(ary), index);
    return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
  }

  /**
   * Only p's address is stored in the slot, so the float block p refers to must stay allocated for
   * as long as the table is used.
   */
  public static void p_float_array_setitem(SWIGTYPE_p_p_float ary, int index, SWIGTYPE_p_float p) {
    here_jniJNI.p_float_array_setitem(SWIGTYPE_p_p_float.getCPtr(ary), index, SWIGTYPE_p_float.getCPtr(p));
  }

  /**
   * Double counterpart of new_float_array, with the same null-on-zero result; free with
   * delete_double_array.
   */
  public static SWIGTYPE_p_double new_double_array(int nelements) {
    long cPtr = here_jniJNI.new_double_array(nelements);
    return (cPtr == 0) ? null : new SWIGTYPE_p_double(cPtr, false);
  }

  public static void delete_double_array(SWIGTYPE_p_double ary) {
    here_jniJNI.delete_double_array(SWIGTYPE_p_double.getCPtr(ary));
  }

  public static double double_array_getitem(SWIGTYPE_p_double ary, int index) {
    return here_jniJNI.double_array_getitem(SWIGTYPE_p_double.getCPtr(ary), index);
  }

  public static void double_array_setitem(SWIGTYPE_p_double ary, int index, double value) {
    here_jniJNI.double_array_setitem(SWIGTYPE_p_double.getCPtr(ary), index, value);
  }

  /**
   * Table of double pointers, used as the sos argument of freqz_sos_from_w_magnitude.
   */
  public static SWIGTYPE_p_p_double new_p_double_array(int nelements) {
    long cPtr = here_jniJNI.new_p_double_array(nelements);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_double(cPtr, false);
  }

  public static void delete_p_double_array(SWIGTYPE_p_p_double ary) {
    here_jniJNI.delete_p_double_array(SWIGTYPE_p_p_double.getCPtr(ary));
  }

  /**
   * Returns null for a zero address, as in p_float_array_getitem.
   */
  public static SWIGTYPE_p_double p_double_array_getitem(SWIGTYPE_p_p_double ary, int index) {
    long cPtr = here_jniJNI.p_double_array_getitem(SWIGTYPE_p_p_double.getCPtr(ary), index);
    return (cPtr == 0) ? null : new SWIGTYPE_p_double(cPtr, false);
  }

  public static void p_double_array_setitem(SWIGTYPE_p_p_double ary, int index, SWIGTYPE_p_double p) {
    here_jniJNI.p_double_array_setitem(
        SWIGTYPE_p_p_double.getCPtr(ary), index, SWIGTYPE_p_double.getCPtr(p));
  }

  /**
   * The five coefficient arguments are native addresses rather than values, so each needs storage
   * such as new_float_array(1). filterType is sent as its swigValue() int, and f, Q, G, Fs and Fw
   * go across as plain doubles.
   */
  public static void BiquadCoefficients_set(
      SWIGTYPE_p_float b0,
      SWIGTYPE_p_float b1,
      SWIGTYPE_p_float b2,
      SWIGTYPE_p_float a1,
      SWIGTYPE_p_float a2,
      biquad_filter_type_t filterType,
      double f,
      double Q,
      double G,
      double Fs,
      double Fw) {
    here_jniJNI.BiquadCoefficients_set(
        SWIGTYPE_p_float.getCPtr(b0),
        SWIGTYPE_p_float.getCPtr(b1),
        SWIGTYPE_p_float.getCPtr(b2),
        SWIGTYPE_p_float.getCPtr(a1),
        SWIGTYPE_p_float.getCPtr(a2),
        filterType.swigValue(),
        f,
        Q,
        G,
        Fs,
        Fw);
  }

  /**
   * Same argument order as BiquadCoefficients_set, but with double coefficient storage such as
   * new_double_array(1).
   */
  public static void BiquadCoefficients_setd(
      SWIGTYPE_p_double b0,
      SWIGTYPE_p_double b1,
      SWIGTYPE_p_double b2,
      SWIGTYPE_p_double a1,
      SWIGTYPE_p_double a2,
      biquad_filter_type_t filterType,
      double f,
      double Q,
      double G,
      double Fs,
      double Fw) {
    here_jniJNI.BiquadCoefficients_setd(
        SWIGTYPE_p_double.getCPtr(b0),
        SWIGTYPE_p_double.getCPtr(b1),
        SWIGTYPE_p_double.getCPtr(b2),
        SWIGTYPE_p_double.getCPtr(a1),
        SWIGTYPE_p_double.getCPtr(a2),
        filterType.swigValue(),
        f,
        Q,
        G,
        Fs,
        Fw);
  }

  /**
   * The method is void and f0 is its only pointer argument, so read back any result with
   * double_array_getitem(f0, 0) after the call.
   */
  public static void BiquadCoefficients_estimate_f0(
      double gain, double Q, double f, double fw, double fs, double ffloor, SWIGTYPE_p_double f0) {
    here_jniJNI.BiquadCoefficients_estimate_f0(
        gain, Q, f, fw, fs, ffloor, SWIGTYPE_p_double.getCPtr(f0));
  }

  /**
   * The only arguments are the five coefficient addresses, so any change is made in place in that
   * double storage.
   */
  public static void BiquadCoefficients_to_minimum_phase(
      SWIGTYPE_p_double b0,
      SWIGTYPE_p_double b1,
      SWIGTYPE_p_double b2,
      SWIGTYPE_p_double a1,
      SWIGTYPE_p_double a2) {
    here_jniJNI.BiquadCoefficients_to_minimum_phase(
        SWIGTYPE_p_double.getCPtr(b0),
        SWIGTYPE_p_double.getCPtr(b1),
        SWIGTYPE_p_double.getCPtr(b2),
        SWIGTYPE_p_double.getCPtr(a1),
        SWIGTYPE_p_double.getCPtr(a2));
  }

  /**
   * numBiquads and length are forwarded unchecked. The coefficient, w and response arrays must
   * therefore be at least as large as the native side expects for those counts.
   */
  public static void freqz(
      SWIGTYPE_p_float b0,
      SWIGTYPE_p_float b1,
      SWIGTYPE_p_float b2,
      SWIGTYPE_p_float a1,
      SWIGTYPE_p_float a2,
      int numBiquads,
      SWIGTYPE_p_float w,
      SWIGTYPE_p_float response,
      int length) {
    here_jniJNI.freqz(
        SWIGTYPE_p_float.getCPtr(b0),
        SWIGTYPE_p_float.getCPtr(b1),
        SWIGTYPE_p_float.getCPtr(b2),
        SWIGTYPE_p_float.getCPtr(a1),
        SWIGTYPE_p_float.getCPtr(a2),
        numBiquads,
        SWIGTYPE_p_float.getCPtr(w),
        SWIGTYPE_p_float.getCPtr(response),
        length);
  }

  /**
   * Unlike freqz, this variant takes no w array, only response and length.
   */
  public static void freqz_magnitude(
      SWIGTYPE_p_float b0,
      SWIGTYPE_p_float b1,
      SWIGTYPE_p_float b2,
      SWIGTYPE_p_float a1,
      SWIGTYPE_p_float a2,
      int numBiquads,
      SWIGTYPE_p_float response,
      int length) {
    here_jniJNI.freqz_magnitude(
        SWIGTYPE_p_float.getCPtr(b0),
        SWIGTYPE_p_float.getCPtr(b1),
        SWIGTYPE_p_float.getCPtr(b2),
        SWIGTYPE_p_float.getCPtr(a1),
        SWIGTYPE_p_float.getCPtr(a2),
        numBiquads,
        SWIGTYPE_p_float.getCPtr(response),
        length);
  }

  /**
   * Takes a single w as a float and returns the result directly instead of filling an output
   * array.
   */
  public static float freqz_at_w_magnitude(
      SWIGTYPE_p_float b0,
      SWIGTYPE_p_float b1,
      SWIGTYPE_p_float b2,
      SWIGTYPE_p_float a1,
      SWIGTYPE_p_float a2,
      int numBiquads,
      float w) {
    return here_jniJNI.freqz_at_w_magnitude(
        SWIGTYPE_p_float.getCPtr(b0),
        SWIGTYPE_p_float.getCPtr(b1),
        SWIGTYPE_p_float.getCPtr(b2),
        SWIGTYPE_p_float.getCPtr(a1),
        SWIGTYPE_p_float.getCPtr(a2),
        numBiquads,
        w);
  }

  /**
   * w is supplied by the caller, and magnitude and phase are separate arrays; all three are passed
   * with the one count length.
   */
  public static void freqz_from_w(
      SWIGTYPE_p_float b0,
      SWIGTYPE_p_float b1,
      SWIGTYPE_p_float b2,
      SWIGTYPE_p_float a1,
      SWIGTYPE_p_float a2,
      int numBiquads,
      SWIGTYPE_p_float w,
      SWIGTYPE_p_float magnitude,
      SWIGTYPE_p_float phase,
      int length) {
    here_jniJNI.freqz_from_w(
        SWIGTYPE_p_float.getCPtr(b0),
        SWIGTYPE_p_float.getCPtr(b1),
        SWIGTYPE_p_float.getCPtr(b2),
        SWIGTYPE_p_float.getCPtr(a1),
        SWIGTYPE_p_float.getCPtr(a2),
        numBiquads,
        SWIGTYPE_p_float.getCPtr(w),
        SWIGTYPE_p_float.getCPtr(magnitude),
        SWIGTYPE_p_float.getCPtr(phase),
        length);
  }

  /**
   * Like freqz_from_w, but with a single response array in place of the magnitude and phase
   * arrays.
   */
  public static void freqz_from_w_magnitude(
      SWIGTYPE_p_float b0,
      SWIGTYPE_p_float b1,
      SWIGTYPE_p_float b2,
      SWIGTYPE_p_float a1,
      SWIGTYPE_p_float a2,
      int numBiquads,
      SWIGTYPE_p_float w,
      SWIGTYPE_p_float response,
      int length) {
    here_jniJNI.freqz_from_w_magnitude(
        SWIGTYPE_p_float.getCPtr(b0),
        SWIGTYPE_p_float.getCPtr(b1),
        SWIGTYPE_p_float.getCPtr(b2),
        SWIGTYPE_p_float.getCPtr(a1),
        SWIGTYPE_p_float.getCPtr(a2),
        numBiquads,
        SWIGTYPE_p_float.getCPtr(w),
        SWIGTYPE_p_float.getCPtr(response),
        length);
  }

  /**
   * sos is a pointer table of doubles, for example built with new_p_double_array and filled per
   * slot with p_double_array_setitem. w and magnitude are double arrays sharing the count length.
   */
  public static void freqz_sos_from_w_magnitude(
      SWIGTYPE_p_p_double sos, int numBiquads, SWIGTYPE_p_double w, SWIGTYPE_p_double magnitude, int length) {
    here_jniJNI.freqz_sos_from_w_magnitude(
        SWIGTYPE_p_p_double.getCPtr(sos),
        numBiquads,
        SWIGTYPE_p_double.getCPtr(w),
        SWIGTYPE_p_double.getCPtr(magnitude),
        length);
  }

  /**
   * Numerator b and denominator a carry their own counts, numCoefficients and numDenominator, so
   * they may differ in size; w and magnitude share length.
   */
  public static void freqz_monolithic_magnitude(
      SWIGTYPE_p_double b,
      int numCoefficients,
      SWIGTYPE_p_double a,
      int numDenominator,
      SWIGTYPE_p_double w,
      SWIGTYPE_p_double magnitude,
      int length) {
    here_jniJNI.freqz_monolithic_magnitude(
        SWIGTYPE_p_double.getCPtr(b),
        numCoefficients,
        SWIGTYPE_p_double.getCPtr(a),
        numDenominator,
        SWIGTYPE_p_double.getCPtr(w),
        SWIGTYPE_p_double.getCPtr(magnitude),
        length);
  }

  /**
   * a, b and response are float arrays passed with the single count numSamples, so each must hold
   * at least that many entries.
   */
  public static void combine_response(
      SWIGTYPE_p_float a, SWIGTYPE_p_float b, SWIGTYPE_p_float response, int numSamples) {
    here_jniJNI.combine_response(
        SWIGTYPE_p_float.getCPtr(a),
        SWIGTYPE_p_float.getCPtr(b),
        SWIGTYPE_p_float.getCPtr(response),
        numSamples);
  }

  /**
   * Returns the native int unchanged; no conversion to boolean is made here.
   */
  public static int isHashPresent(int hash) {
    return here_jniJNI.isHashPresent(hash);
  }

  /**
   * Only numFrequencies is passed as a count; wavelet and wavefreqList carry no separate lengths.
   */
  public static void HearingLevelProfile(
      SWIGTYPE_p_float wavelet,
      SWIGTYPE_p_float wavefreqList,
      SWIGTYPE_p_float frequencies,
      int numFrequencies) {
    here_jniJNI.HearingLevelProfile(
        SWIGTYPE_p_float.getCPtr(wavelet),
        SWIGTYPE_p_float.getCPtr(wavefreqList),
        SWIGTYPE_p_float.getCPtr(frequencies),
        numFrequencies);
  }
}
