/*
 * Makes sure the engine exists, waits for it to start, attaches the given listener and reports the
 * outcome to that same listener.
 */
package unnamed;

import android.content.Context;

import com.dalnelin.engine.EngineListener;
import com.dalnelin.engine.FactualEngine;
import com.dalnelin.engine.api.EngineException;

public final class EngineStartRunnable implements Runnable {
  final Context context;
  final EngineListener listener;

  public EngineStartRunnable(Context context, EngineListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public void run() {
    try {
      // Initializes only when no instance exists yet, so a later run reuses the existing engine.
      if (FactualEngine.getInstance() == null) {
        FactualEngine.initialize(context, null, null, null);
      }
      FactualEngine.awaitStarted(FactualEngine.getInstance());
      FactualEngine.attachListener(FactualEngine.getInstance(), listener);
      listener.onEngineStarted(FactualEngine.getInstance());
    } catch (EngineException engineException) {
      listener.onEngineError(engineException.getEngineError(), engineException.getMessage());
    }
  }
}
