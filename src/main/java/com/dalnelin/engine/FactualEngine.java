package com.dalnelin.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dalnelin.engine.api.CircumstanceInitiator;
import com.dalnelin.engine.api.EngineException;
import com.dalnelin.engine.api.FactualCircumstance;
import com.dalnelin.engine.api.FactualCircumstanceException;
import com.dalnelin.engine.api.FactualCircumstanceListener;
import com.dalnelin.engine.api.FactualPlacesListener;
import com.dalnelin.engine.error.EngineError;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import unnamed.EngineStartRunnable;
import unnamed.EngineStartThread;
import unnamed.NativeEngineFacade;
import unnamed.SharedPreferencesUtil;

/**
 * Single engine instance created by initialize(). Instance methods delegate to the
 * NativeEngineFacade held in core.
 */
public class FactualEngine {

  private final String className = getClass().getName();

  /**
   * Upper bound for waitForStart, in milliseconds: 5000 ms is 5 seconds.
   */
  private final int startTimeoutMillis = 5000;

  private static FactualEngine instance = null;
  /**
   * Shared monitor. initialize() creates the instance under it and waitForStart() waits on it.
   * getLock() exposes it so other classes can synchronize on the same object.
   */
  private static Object lock = new Object();
  /**
   * Null until initialize() runs startWorkerThread(). Calling startRunningInstance before that
   * throws NullPointerException.
   */
  private static Handler workerHandler;

  private EngineListener listener = null;
  private NativeEngineFacade core = null;

  protected FactualEngine(Context context, String apiKey, String tosUrl, Date tosDate) throws EngineException {
    // Only these three are checked. A null context fails with NullPointerException on the next
    // line.
    if (apiKey == null || tosUrl == null || tosDate == null) {
      throw new EngineException(EngineError.ENGINE_INITIALIZATION_ERROR, "missing initialization parameters");
    }
    // Uses the application context, which lives as long as the process, rather than the caller's
    // context.
    core = new NativeEngineFacade(context.getApplicationContext());
    // Start runs on its own thread, so the constructor returns before the engine is started. Call
    // awaitStarted to block until it is.
    new EngineStartThread(this, apiKey, tosUrl, tosDate).start();
  }

  public static NativeEngineFacade getCore(FactualEngine engine) {
    return engine.core;
  }

  public static Object getLock() {
    return lock;
  }

  private void setListener(EngineListener listener) {
    this.listener = listener;
    core.setListener(this.listener);
  }

  /**
   * Attach a new listener to the engine. If a listener is already attached to the engine,
   * it is replaced by the given one.
   *
   * @param listener
   */
  public static void attachListener(FactualEngine engine, EngineListener listener) {
    // Replaces any listener already set. Passing null clears it on both this object and core.
    engine.setListener(listener);
  }

  /**
   * Gives access to the engine instance created by initialize(), or null if none was created.
   *
   * @return
   */
  public static FactualEngine getInstance() {
    return instance;
  }

  /**
   * Wait up to the start timeout for the engine to be started.
   *
   * @throws EngineException if the engine is not started after waiting
   */
  public static void awaitStarted(FactualEngine engine) throws EngineException {
    engine.waitForStart();
  }

  private static void startWorkerThread() {
    // Instantiates a new thread for running the engine start tasks
    HandlerThread workerThread = new HandlerThread(FactualEngine.class.getName());
    workerThread.start();
    Looper workerLooper = workerThread.getLooper();
    workerHandler = new Handler(workerLooper);
  }

  private boolean isStarted() {
    // Only STARTED counts; STARTING and STOPPING both read as not started.
    return core != null && core.getEngineState() == EngineStatus.STARTED;
  }

  private void waitForStart() throws EngineException {
    synchronized (lock) {
      // Waits at most once. A notify, the timeout, a spurious wakeup or an interrupt all end the
      // wait. The interrupt status is restored.
      if (!this.isStarted()) {
        try {
          lock.wait(startTimeoutMillis);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
    }
    // Checked again after the lock is released, so a start that completes after the wait ends
    // still passes.
    if (!this.isStarted()) {
      throw new EngineException(EngineError.ENGINE_START_FAILED, "Failed to initiailize engine instance");
    }
  }

  public static void initialize(Context context, String apiKey, String tosUrl, Date tosTimestamp)
          throws EngineException {
    synchronized (lock) {
      // Only the first call starts the HandlerThread; later calls reuse workerHandler.
      if (workerHandler == null) {
        startWorkerThread();
      }
      // A private preferences file, named after this class.
      SharedPreferences prefs = context.getApplicationContext()
              .getSharedPreferences(FactualEngine.class.getName(), Context.MODE_PRIVATE);
      // Each value goes through SharedPreferencesUtil under its own key before use, so the stored
      // value and the argument may differ.
      apiKey = SharedPreferencesUtil.getOrPutString(prefs, "api_key", apiKey);
      tosUrl = SharedPreferencesUtil.getOrPutString(prefs, "tos_url", tosUrl);
      tosTimestamp = SharedPreferencesUtil.getOrPutDate(prefs, "tos_timestamp", tosTimestamp);
      // Only the first successful call creates the instance. Later calls do not replace or restart
      // it.
      if (instance == null) {
        instance = new FactualEngine(context, apiKey, tosUrl, tosTimestamp);
      }
    }
  }

  public static void startRunningInstance(final Context context, final EngineListener listener) {
    // The start runnable runs on the worker thread, not the caller's thread.
    workerHandler.post(new EngineStartRunnable(context, listener));
  }

  public void disableCircumstance(String circumstanceId) throws FactualCircumstanceException {
    core.disableCircumstance(circumstanceId);
  }

  public void enableCircumstance(String circumstanceId) throws FactualCircumstanceException {
    core.enableCircumstance(circumstanceId);
  }

  public void evaluateAllOnDemandCircumstances() throws FactualCircumstanceException {
    core.evaluateAllOnDemand();
  }

  public void evaluateOnDemandCircumstance(String circumstanceId) throws FactualCircumstanceException {
    core.evaluateOnDemandCircumstance(circumstanceId);
  }

  public String getDeviceId() {
    return core.getDeviceId();
  }

  public void getPlaceCandidates(FactualPlacesListener listener) {
    core.genPlaceCandidates(listener);
  }

  public void registerAction(String actionId, FactualCircumstanceListener listener) {
    core.addCircumstanceListener(actionId, listener);
  }

  public void registerCircumstanceNotifier(String circumstanceId, String expression,
                                           CircumstanceInitiator initiator, String actionId) throws FactualCircumstanceException {
    FactualCircumstance circumstance = new FactualCircumstance(circumstanceId, expression, initiator, actionId);
    core.registerCircumstance(circumstance);
  }

  public void registerCircumstanceOnDemand(String circumstanceId, String expression, String actionId) throws FactualCircumstanceException {
    FactualCircumstance circumstance = new FactualCircumstance(circumstanceId, expression, actionId);
    core.registerOnDemandCircumstance(circumstance);
  }

  public void setBackgroundEnabled(boolean enabled) {
    core.setBackgroundEnabled(enabled);
  }

  /**
   * Sets the engine to background mode.
   */
  public void setBackgroundMode() {
    core.onEnterBackground();
  }

  /**
   * Sets the engine to foreground mode.
   */
  public void setForegroundMode() {
    core.onEnterForeground();
  }

  /**
   * Unregister a particular named action.
   *
   * @param actionId
   */
  public void unregisterAction(String actionId) throws EngineException {
    core.removeCircumstanceListener(actionId);
  }

  public void unregisterCircumstance(String circumstanceId) throws FactualCircumstanceException {
    core.unregisterCircumstance(circumstanceId);
  }

  public void verifyPlaces(JSONObject places, List ids) throws EngineException {
    // Passes null as the field list.
    verifyPlaces(places, ids, null);
  }

  public void verifyPlaces(JSONObject places, List ids, List fields) throws EngineException {
    core.verifyPlaces(places, ids, fields);
  }
}
