package com.dalnelin.engine.api;

import org.json.JSONObject;

/**
 * Used to create a listener for Circumstance events. A listener is registered
 * with a <code>FactualEngine</code> under an action id:
 *
 * <pre>
 *     fEngine.registerAction(actionId, circumstanceListener);
 * </pre>
 */
public interface FactualCircumstanceListener {

  /**
   * Called when an error occurs for the circumstance.
   *
   * @param circumstance Circumstance that has an error.
   * @param errorMessage Error.
   */
  void onCircumstanceError(FactualCircumstance circumstance, FactualEngineError errorMessage);

  /**
   * Called with a debug report for the circumstance.
   *
   * @param circumstance Circumstance being reported on.
   * @param reportData   Report data.
   */
  void onCircumstanceDebugReport(FactualCircumstance circumstance, JSONObject reportData);

  /**
   * Called when the circumstance occurs.
   *
   * @param circumstance Circumstance that occurred.
   */
  void onCircumstanceOccurrence(FactualCircumstance circumstance);
}
