/*
 * Opaque holder for a native pointer-to-pointer of doubles, used for filter target responses and
 * coefficients; it frees nothing, and null maps to 0.
 */
package com.melsazo.here.audio;

public class SWIGTYPE_p_p_double {
    private transient long cPtr;
  
    protected SWIGTYPE_p_p_double(long cPtr, boolean futureUse) {
        this.cPtr = cPtr;
    }
  
    protected SWIGTYPE_p_p_double() {
        this.cPtr = 0;
    }
  
    protected static long getCPtr(SWIGTYPE_p_p_double obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }
}
