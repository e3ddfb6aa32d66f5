/*
 * Opaque holder for a native float pointer, used by the Utils array copy helpers; it frees
 * nothing, and null maps to 0.
 */
package com.melsazo.here.audio;

public class SWIGTYPE_p_float {
    private transient long cPtr;
  
    protected SWIGTYPE_p_float(long cPtr, boolean futureUse) {
        this.cPtr = cPtr;
    }
  
    protected SWIGTYPE_p_float() {
        this.cPtr = 0;
    }
  
    protected static long getCPtr(SWIGTYPE_p_float obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }
}
