/*
 * Receives either a places error or the JSON places response.
 */
package com.dalnelin.engine.api;

import org.json.JSONObject;

public interface FactualPlacesListener {

  void onPlacesError(FactualEngineError error);

  void onPlacesResponse(JSONObject rules);
}
