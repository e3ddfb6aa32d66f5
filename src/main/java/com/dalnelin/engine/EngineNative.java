/*
 * Declares the JNI entry points into the native engine library. initializeNativeEngine returns a
 * long handle, and the engine calls take it as their first argument. Calls that take
 * nativeMessagePointer instead act on a native message, such as one that createNativeMessage makes
 * from an op code. Circumstances go to the native side as ids, expressions and strings. Results
 * such as candidate responses and circumstance reports come back as strings or bytes.
 */
package com.dalnelin.engine;

import com.dalnelin.engine.api.EngineException;
import com.dalnelin.engine.api.FactualPlacesListener;
import com.dalnelin.engine.driver.LocationDriver;
import com.dalnelin.engine.driver.NetworkDriver;
import com.dalnelin.engine.event.EventController;
import com.dalnelin.engine.telemetry.ContextInfo;

public class EngineNative {

  /* load the library for JNI */
  static {
    // Runs once, when the class is initialized; if the library can't be found, System.loadLibrary
    // throws UnsatisfiedLinkError and no method here can be used.
    System.loadLibrary("engine-core");
  }

  public static native void start(long nativePointer,
                                  String apiKey, String userId, long activationTime);

  public static native void stopEngine(long nativePointer);

  /**
   * Hands the Java-side event controller, network and location drivers and context info to native
   * code, and returns the handle that the other calls take as nativePointer.
   */
  public static native long initializeNativeEngine(String path,
                                                   EventController eventController,
                                                   NetworkDriver networkDriver,
                                                   LocationDriver locationDriver,
                                                   ContextInfo info);

  public static native String getDeviceId(long nativePointer);

  public static native void setLocationOverride(long nativePointer, double latitude, double longitude);

  public static native void unsetLocationOverride(long nativePointer);

  public static native void setBackgroundEnabled(long nativePointer, boolean enabled);

  /**
   * Returns the state as an int, which EngineStatus.fromValue can map to a constant, or to null
   * for an unknown value.
   */
  public static native int getEngineState(long nativePointer);

  public static native void disableCircumstance(long nativePointer, String circumstanceString);

  public static native void enableCircumstance(long nativePointer, String circumstanceString);

  public static native void registerCircumstance(long nativePointer,
                                                 String circumstanceId,
                                                 String expression,
                                                 int initiationOption,
                                                 String circumstanceString);

  public static native void unregisterCircumstance(long nativePointer, String circumstanceString);

  public static native void evaluateOnDemandCircumstance(long nativePointer,
                                                         String circumstanceId);

  public static native void evaluateAllOnDemandCircumstances(long nativePointer);

  public static native byte[] getCircumstanceBytesFromMessage(long nativeMessagePointer);

  public static native void callMessageHandler(long nativePointer, long nativeMessagePointer);

  public static native boolean destroyMessage(long nativePointer);

  public static native FactualPlacesListener getPlacesListener(long nativeMessagePointer);

  /**
   * Unlike the other calls, it is declared to throw EngineException, so the native side can report
   * failure as that checked exception.
   */
  public static native void verifyPlaces(long nativePointer,
                                         String placesRequest,
                                         String[] query_ids,
                                         String[] field_names)
          throws EngineException;

  public static native String getCandidatesResponse(long nativeMessagePointer);

  public static native String getCircumstanceReport(long nativeMessagePointer);

  public static native void genPlaceCandidates(long nativePointer,
                                               FactualPlacesListener listener);

  public static native int getMessageErrorCode(long nativeMessagePointer);

  public static native long createNativeMessage(int opCode);
}
