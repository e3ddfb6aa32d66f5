/*
 * Keeps a map from action id to circumstance listener, so that a listener registered under an id
 * can later be looked up, tested for or removed.
 */
package com.dalnelin.engine;

import com.dalnelin.engine.api.EngineException;
import com.dalnelin.engine.api.FactualCircumstanceListener;
import com.dalnelin.engine.error.EngineError;

import java.util.HashMap;
import java.util.Map;

public class ActionRegistry {

  private Map listeners = new HashMap();

  /**
   * Returns null when no listener is registered under the id.
   */
  public FactualCircumstanceListener getListener(String actionId) {
    return (FactualCircumstanceListener) listeners.get(actionId);
  }

  /**
   * Registering an id a second time replaces its earlier listener.
   */
  public void register(String actionId, FactualCircumstanceListener listener) {
    listeners.put(actionId, listener);
  }

  public boolean isRegistered(String actionId) {
    return listeners.containsKey(actionId);
  }

  /**
   * Checks first, so that removing an unknown id fails with ACTION_NOT_REGISTERED_ERROR instead of
   * passing silently.
   */
  public void unregister(String actionId) throws EngineException {
    if (!this.isRegistered(actionId)) {
      throw new EngineException(EngineError.ACTION_NOT_REGISTERED_ERROR,
              "unregisterAction() for id '" + actionId + "' failed since the action is not registered");
    }
    listeners.remove(actionId);
  }
}
