/*
 * Enum-style set of biquad filter types. Each constant takes an int from its declaration order,
 * from biquad_filter_bypass = 0 to biquad_filter_num_types = 11, and converts back and forth
 * through swigValue() and swigToEnum().
 */
package com.melsazo.here.audio;

public final class biquad_filter_type_t {
  public final static biquad_filter_type_t biquad_filter_bypass = new biquad_filter_type_t("biquad_filter_bypass");
  public final static biquad_filter_type_t biquad_filter_highpass = new biquad_filter_type_t("biquad_filter_highpass");
  public final static biquad_filter_type_t biquad_filter_lowpass = new biquad_filter_type_t("biquad_filter_lowpass");
  public final static biquad_filter_type_t biquad_filter_bandpass = new biquad_filter_type_t("biquad_filter_bandpass");
  public final static biquad_filter_type_t biquad_filter_eq = new biquad_filter_type_t("biquad_filter_eq");
  public final static biquad_filter_type_t biquad_filter_eq_q = new biquad_filter_type_t("biquad_filter_eq_q");
  public final static biquad_filter_type_t biquad_filter_lowshelf = new biquad_filter_type_t("biquad_filter_lowshelf");
  public final static biquad_filter_type_t biquad_filter_highshelf = new biquad_filter_type_t("biquad_filter_highshelf");
  public final static biquad_filter_type_t biquad_filter_notch = new biquad_filter_type_t("biquad_filter_notch");
  public final static biquad_filter_type_t biquad_filter_allpass = new biquad_filter_type_t("biquad_filter_allpass");
  public final static biquad_filter_type_t biquad_filter_gain = new biquad_filter_type_t("biquad_filter_gain");
  public final static biquad_filter_type_t biquad_filter_num_types = new biquad_filter_type_t("biquad_filter_num_types");

  /**
   * The int the native side uses for this type, equal to its position in declaration order.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the constant's declared name, such as "biquad_filter_notch".
   */
  public String toString() {
    return swigName;
  }

  /**
   * Indexes the array directly when the value matches its position, so 8 returns
   * biquad_filter_notch. Failing that it scans all entries, and a value outside 0..11 such as -1
   * or 12 throws IllegalArgumentException.
   */
  public static biquad_filter_type_t swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + biquad_filter_type_t.class + " with value " + swigValue);
  }

  private biquad_filter_type_t(String swigName) {
    this.swigName = swigName;
    // Each constructor call takes the next counter value, so reordering the constants changes
    // their ints.
    this.swigValue = swigNext++;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Static initializers run in textual order, so the constants above count from this field's
   * default 0 before this line resets it.
   */
  private static int swigNext = 0;
  /**
   * Must follow the constants so it holds built instances, and its order must match their ints for
   * the fast path in swigToEnum.
   */
  private static final biquad_filter_type_t[] swigValues = { biquad_filter_bypass, biquad_filter_highpass, biquad_filter_lowpass, biquad_filter_bandpass, biquad_filter_eq, biquad_filter_eq_q, biquad_filter_lowshelf, biquad_filter_highshelf, biquad_filter_notch, biquad_filter_allpass, biquad_filter_gain, biquad_filter_num_types };
}
