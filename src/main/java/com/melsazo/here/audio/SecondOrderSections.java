/*
 * Java handle over a native store of second-order section coefficients, with every call forwarded
 * to here_jniJNI. The no-arg and copy constructors create native objects this wrapper owns.
 * __assign__ and the pointer accessors wrap addresses returned by native calls without taking
 * ownership, so those wrappers never free anything. Coefficients are addressed by section index
 * and coefficient offset, and SOSCoeffientOffsets names the offsets.
 */
package com.melsazo.here.audio;

public class SecondOrderSections {
  /**
   * When true, delete() frees the native object; wrappers made with false never free it.
   */
  protected transient boolean swigCMemOwn;
  private transient long cPtr;
  
  protected SecondOrderSections(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SecondOrderSections obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and repeatable: it frees only an owned object and then zeroes the address, so
   * finalize after an explicit delete does nothing.
   */
  public synchronized void delete() {
    if(cPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        here_jniJNI.delete_SecondOrderSections(cPtr);
      }
      cPtr = 0;
    }
  }
  
  public SecondOrderSections() {
    this(here_jniJNI.new_SecondOrderSections__SWIG_0(), true);
  }
  
  public SecondOrderSections(SecondOrderSections other) {
    // Creates a separate native copy of other, owned by the new wrapper.
    this(here_jniJNI.new_SecondOrderSections__SWIG_1(SecondOrderSections.getCPtr(other), other), true);
  }
  
  public SecondOrderSections __assign__(SecondOrderSections other) {
    // The returned wrapper does not own its address, so dropping it frees nothing.
    return new SecondOrderSections(here_jniJNI.SecondOrderSections___assign__(cPtr, this, SecondOrderSections.getCPtr(other), other), false);
  }
  
  public void setNumSections(int numSections) {
    here_jniJNI.SecondOrderSections_setNumSections(cPtr, this, numSections);
  }
  
  public int getNumSections() {
    return here_jniJNI.SecondOrderSections_getNumSections(cPtr, this);
  }
  
  public SWIGTYPE_p_p_double get() {
    long cPtr = here_jniJNI.SecondOrderSections_get__SWIG_0(this.cPtr, this);
    // A native result of 0 becomes null instead of a wrapper holding address 0.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_double(cPtr, false);
  }
  
  public SWIGTYPE_p_p_double __p_p_double__() {
    long cPtr = here_jniJNI.SecondOrderSections___p_p_double__(this.cPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_double(cPtr, false);
  }
  
  public SWIGTYPE_p_p_double __const_p_p_double__() {
    long cPtr = here_jniJNI.SecondOrderSections___const_p_p_double__(this.cPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_double(cPtr, false);
  }
  
  public SWIGTYPE_p_double __aref__(long section) {
    long cPtr = here_jniJNI.SecondOrderSections___aref____SWIG_0(this.cPtr, this, section);
    return (cPtr == 0) ? null : new SWIGTYPE_p_double(cPtr, false);
  }
  
  /**
   * Reads one coefficient by value; set() writes one the same way, and getPtr() gives its address
   * instead.
   */
  public double get(long section, long coeffOffset) {
    return here_jniJNI.SecondOrderSections_get__SWIG_1(cPtr, this, section, coeffOffset);
  }
  
  public SWIGTYPE_p_double getPtr(long section, long coeffOffset) {
    long cPtr = here_jniJNI.SecondOrderSections_getPtr(this.cPtr, this, section, coeffOffset);
    return (cPtr == 0) ? null : new SWIGTYPE_p_double(cPtr, false);
  }
  
  public void set(long section, long coeffOffset, double value) {
    here_jniJNI.SecondOrderSections_set(cPtr, this, section, coeffOffset, value);
  }
  
  /**
   * Enum-style class whose constants get ints 0 to 6 in declaration order: eB0 = 0 through eA2 =
   * 5, and eSOSNumCoefficients = 6.
   */
  public final static class SOSCoeffientOffsets {
    public final static SOSCoeffientOffsets eB0 = new SOSCoeffientOffsets("eB0");
    public final static SOSCoeffientOffsets eB1 = new SOSCoeffientOffsets("eB1");
    public final static SOSCoeffientOffsets eB2 = new SOSCoeffientOffsets("eB2");
    public final static SOSCoeffientOffsets eA0 = new SOSCoeffientOffsets("eA0");
    public final static SOSCoeffientOffsets eA1 = new SOSCoeffientOffsets("eA1");
    public final static SOSCoeffientOffsets eA2 = new SOSCoeffientOffsets("eA2");
    public final static SOSCoeffientOffsets eSOSNumCoefficients = new SOSCoeffientOffsets("eSOSNumCoefficients");
  
    public final int swigValue() {
      return swigValue;
    }
  
    public String toString() {
      return swigName;
    }
  
    /**
     * Fast path: when the value equals its own array position it is returned directly, so 3 gives
     * eA0. Otherwise a linear scan runs, and a value like 7 ends in IllegalArgumentException.
     */
    public static SOSCoeffientOffsets swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + SOSCoeffientOffsets.class + " with value " + swigValue);
    }
  
    private SOSCoeffientOffsets(String swigName) {
      this.swigName = swigName;
      // The constants are built before swigNext's own initializer runs, so they count up from its
      // default 0. The later "= 0" only resets the counter afterwards.
      this.swigValue = swigNext++;
    }
  
    private final int swigValue;
    private final String swigName;
    private static int swigNext = 0;
    /**
     * Declared after the constants so it captures built instances. Its order matches each
     * swigValue, which is what makes the fast path in swigToEnum hit.
     */
    private static final SOSCoeffientOffsets[] swigValues = { eB0, eB1, eB2, eA0, eA1, eA2, eSOSNumCoefficients };
  }

}
