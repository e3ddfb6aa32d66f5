/*
 * Java handle over a native filter order reducer, with every call forwarded to here_jniJNI along
 * with the native address. The public constructor allocates the native object and owns it. Setters
 * pass sample rates, biquad count, impulse length, iterations, priming method and per-channel
 * target responses. getReducedOrderFilters hands two native double-pointer handles to the native
 * side for the results.
 */
package com.melsazo.here.audio;

public class FilterOrderReducer {
  /**
   * When true, this wrapper frees the native object; delete() clears it before freeing, so the
   * free happens at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native object; 0 means there is none, and it stays 0 after delete().
   */
  private transient long cPtr;
  
  protected FilterOrderReducer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  /**
   * Maps a null wrapper to address 0.
   */
  protected static long getCPtr(FilterOrderReducer obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and repeatable: it frees only an owned object, then zeroes the address, so a
   * later call or finalize does nothing.
   */
  public synchronized void delete() {
    if(cPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        here_jniJNI.delete_FilterOrderReducer(cPtr);
      }
      cPtr = 0;
    }
  }
  
  public FilterOrderReducer() {
    this(here_jniJNI.new_FilterOrderReducer(), true);
  }
  
  public void setSampleRates(double input, double output) {
    here_jniJNI.FilterOrderReducer_setSampleRates(cPtr, this, input, output);
  }
  
  public void setReducedFilterNumBiquads(int numBiquads) {
    here_jniJNI.FilterOrderReducer_setReducedFilterNumBiquads(cPtr, this, numBiquads);
  }
  
  public void setStmcbImpulseLength(int impulseLength) {
    here_jniJNI.FilterOrderReducer_setStmcbImpulseLength(cPtr, this, impulseLength);
  }
  
  public void setNumIterations(int numIterations) {
    here_jniJNI.FilterOrderReducer_setNumIterations(cPtr, this, numIterations);
  }
  
  public void setPrimingMethod(SWIGTYPE_p_OrderReduction__EPrimingMethod primingMethod) {
    here_jniJNI.FilterOrderReducer_setPrimingMethod(cPtr, this, SWIGTYPE_p_OrderReduction__EPrimingMethod.getCPtr(primingMethod));
  }
  
  public void setTargetResponse(int channel, SWIGTYPE_p_p_double targetResponse) {
    here_jniJNI.FilterOrderReducer_setTargetResponse(cPtr, this, channel, SWIGTYPE_p_p_double.getCPtr(targetResponse));
  }
  
  public void getReducedOrderFilters(SWIGTYPE_p_p_double finalTransferFunction, SWIGTYPE_p_p_double finalIRFilter) {
    here_jniJNI.FilterOrderReducer_getReducedOrderFilters(cPtr, this, SWIGTYPE_p_p_double.getCPtr(finalTransferFunction), SWIGTYPE_p_p_double.getCPtr(finalIRFilter));
  }
  
}
