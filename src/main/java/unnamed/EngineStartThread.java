/*
 * Thread that starts the engine's core with the given key, token and date while holding the shared
 * engine lock, then wakes every thread waiting on that lock.
 */
package unnamed;

import com.dalnelin.engine.FactualEngine;

import java.util.Date;

public class EngineStartThread extends Thread {
  final FactualEngine engine;
  final String apiKey;
  final String userToken;
  final Date startDate;

  public EngineStartThread(FactualEngine engine, String apiKey, String userToken, Date startDate) {
    this.engine = engine;
    this.apiKey = apiKey;
    this.userToken = userToken;
    this.startDate = startDate;
  }

  @Override
  public void run() {
    synchronized (FactualEngine.getLock()) {
      FactualEngine.getCore(engine).start(apiKey, userToken, startDate);
      // notifyAll has to be called inside the synchronized block, because Object.notifyAll
      // requires holding the monitor.
      FactualEngine.getLock().notifyAll();
    }
  }
}
