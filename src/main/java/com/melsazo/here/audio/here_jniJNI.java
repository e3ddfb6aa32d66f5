/*
 * Declares the native entry points behind here_jni, SecondOrderSections and FilterOrderReducer.
 * Pointers travel as long and enum values as int. The matching native library must be loaded
 * before any of these is called, or the JVM throws UnsatisfiedLinkError. Object methods take the
 * object's address together with the Java object itself. The new_ methods return a fresh address,
 * and each delete_ method takes an address to release.
 */
package com.melsazo.here.audio;

public class here_jniJNI {
  /**
   * Called once from here_jniConstants to initialize the band limit.
   */
  public final static native int kHERE_Max_EQBands_get();

  /**
   * Returns a raw address; here_jni maps zero to null.
   */
  public final static native long new_float_array(int jarg1);

  public final static native void delete_float_array(long jarg1);

  public final static native float float_array_getitem(long jarg1, int jarg2);

  public final static native void float_array_setitem(long jarg1, int jarg2, float jarg3);

  public final static native long new_p_float_array(int jarg1);

  public final static native void delete_p_float_array(long jarg1);

  public final static native long p_float_array_getitem(long jarg1, int jarg2);

  /**
   * jarg3 is the address written into slot jarg2 of the pointer table at jarg1.
   */
  public final static native void p_float_array_setitem(long jarg1, int jarg2, long jarg3);

  public final static native long new_double_array(int jarg1);

  public final static native void delete_double_array(long jarg1);

  public final static native double double_array_getitem(long jarg1, int jarg2);

  public final static native void double_array_setitem(long jarg1, int jarg2, double jarg3);

  public final static native long new_p_double_array(int jarg1);

  public final static native void delete_p_double_array(long jarg1);

  public final static native long p_double_array_getitem(long jarg1, int jarg2);

  public final static native void p_double_array_setitem(long jarg1, int jarg2, long jarg3);

  /**
   * jarg1 to jarg5 are coefficient addresses and jarg6 is the filter type's swigValue(). jarg7 to
   * jarg11 are f, Q, G, Fs and Fw, in the order here_jni passes them.
   */
  public final static native void BiquadCoefficients_set(
      long jarg1,
      long jarg2,
      long jarg3,
      long jarg4,
      long jarg5,
      int jarg6,
      double jarg7,
      double jarg8,
      double jarg9,
      double jarg10,
      double jarg11);

  public final static native void BiquadCoefficients_setd(
      long jarg1,
      long jarg2,
      long jarg3,
      long jarg4,
      long jarg5,
      int jarg6,
      double jarg7,
      double jarg8,
      double jarg9,
      double jarg10,
      double jarg11);

  /**
   * The six doubles are gain, Q, f, fw, fs and ffloor in that order; jarg7 is the f0 address.
   */
  public final static native void BiquadCoefficients_estimate_f0(
      double jarg1,
      double jarg2,
      double jarg3,
      double jarg4,
      double jarg5,
      double jarg6,
      long jarg7);

  public final static native void BiquadCoefficients_to_minimum_phase(
      long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);

  public final static native void freqz(
      long jarg1,
      long jarg2,
      long jarg3,
      long jarg4,
      long jarg5,
      int jarg6,
      long jarg7,
      long jarg8,
      int jarg9);

  public final static native void freqz_magnitude(
      long jarg1,
      long jarg2,
      long jarg3,
      long jarg4,
      long jarg5,
      int jarg6,
      long jarg7,
      int jarg8);

  public final static native float freqz_at_w_magnitude(
      long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, int jarg6, float jarg7);

  public final static native void freqz_from_w(
      long jarg1,
      long jarg2,
      long jarg3,
      long jarg4,
      long jarg5,
      int jarg6,
      long jarg7,
      long jarg8,
      long jarg9,
      int jarg10);

  public final static native void freqz_from_w_magnitude(
      long jarg1,
      long jarg2,
      long jarg3,
      long jarg4,
      long jarg5,
      int jarg6,
      long jarg7,
      long jarg8,
      int jarg9);

  public final static native void freqz_sos_from_w_magnitude(
      long jarg1, int jarg2, long jarg3, long jarg4, int jarg5);

  public final static native void freqz_monolithic_magnitude(
      long jarg1, int jarg2, long jarg3, int jarg4, long jarg5, long jarg6, int jarg7);

  public final static native void combine_response(long jarg1, long jarg2, long jarg3, int jarg4);

  public final static native int isHashPresent(int jarg1);

  public final static native void HearingLevelProfile(long jarg1, long jarg2, long jarg3, int jarg4);

  /**
   * Overloads are told apart by suffix: __SWIG_0 takes no argument, and __SWIG_1 takes an existing
   * object's address along with that object.
   */
  public final static native long new_SecondOrderSections__SWIG_0();

  public final static native long new_SecondOrderSections__SWIG_1(long jarg1, SecondOrderSections jarg1_);

  public final static native void delete_SecondOrderSections(long jarg1);

  /**
   * Takes both operands' addresses and objects and returns an address.
   */
  public final static native long SecondOrderSections___assign__(
      long jarg1, SecondOrderSections jarg1_, long jarg2, SecondOrderSections jarg2_);

  public final static native long SecondOrderSections___aref____SWIG_0(
      long jarg1, SecondOrderSections jarg1_, long jarg2);

  public final static native long SecondOrderSections___const_p_p_double__(long jarg1, SecondOrderSections jarg1_);

  public final static native long SecondOrderSections___p_p_double__(long jarg1, SecondOrderSections jarg1_);

  /**
   * Reads one double selected by two long arguments; SecondOrderSections_set writes one with the
   * same pair plus the value.
   */
  public final static native double SecondOrderSections_get__SWIG_1(
      long jarg1, SecondOrderSections jarg1_, long jarg2, long jarg3);

  public final static native void SecondOrderSections_set(
      long jarg1, SecondOrderSections jarg1_, long jarg2, long jarg3, double jarg4);

  /**
   * This get overload takes no index and returns an address rather than a double.
   */
  public final static native long SecondOrderSections_get__SWIG_0(long jarg1, SecondOrderSections jarg1_);

  public final static native int SecondOrderSections_getNumSections(long jarg1, SecondOrderSections jarg1_);

  public final static native void SecondOrderSections_setNumSections(long jarg1, SecondOrderSections jarg1_, int jarg2);

  public final static native long SecondOrderSections_getPtr(
      long jarg1, SecondOrderSections jarg1_, long jarg2, long jarg3);

  /**
   * Returns the address of a new reducer, which delete_FilterOrderReducer later releases.
   */
  public final static native long new_FilterOrderReducer();

  public final static native void delete_FilterOrderReducer(long jarg1);

  /**
   * Both double sample rates are set in a single call.
   */
  public final static native void FilterOrderReducer_setSampleRates(
      long jarg1, FilterOrderReducer jarg1_, double jarg2, double jarg3);

  public final static native void FilterOrderReducer_setReducedFilterNumBiquads(
      long jarg1, FilterOrderReducer jarg1_, int jarg2);

  public final static native void FilterOrderReducer_setNumIterations(long jarg1, FilterOrderReducer jarg1_, int jarg2);

  public final static native void FilterOrderReducer_setPrimingMethod(
      long jarg1, FilterOrderReducer jarg1_, long jarg2);

  public final static native void FilterOrderReducer_setStmcbImpulseLength(
      long jarg1, FilterOrderReducer jarg1_, int jarg2);

  /**
   * jarg2 is an int and jarg3 the address of the target data.
   */
  public final static native void FilterOrderReducer_setTargetResponse(
      long jarg1, FilterOrderReducer jarg1_, int jarg2, long jarg3);

  /**
   * Returns void and takes two addresses, so any output is written to the native storage those
   * addresses refer to.
   */
  public final static native void FilterOrderReducer_getReducedOrderFilters(
      long jarg1, FilterOrderReducer jarg1_, long jarg2, long jarg3);
}
