/*
 * Opaque holder for a native pointer to a priming-method value, passed to setPrimingMethod; it
 * frees nothing, and a null wrapper maps to address 0.
 */
package com.melsazo.here.audio;

public class SWIGTYPE_p_OrderReduction__EPrimingMethod {
  private transient long cPtr;
  
  protected SWIGTYPE_p_OrderReduction__EPrimingMethod(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected SWIGTYPE_p_OrderReduction__EPrimingMethod() {
    this.cPtr = 0;
  }
  
  protected static long getCPtr(SWIGTYPE_p_OrderReduction__EPrimingMethod obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
