/*
 * Volley success listener that sends the given message type with the callback id through the
 * driver's event controller unless the id is 0; the response object itself is not passed on.
 */
package unnamed;

import com.android.volley.Response;
import com.dalnelin.engine.driver.NetworkDriver;

public class NetworkDriverResponseListener implements Response.Listener {
  final NetworkDriver driver;
  final long callbackId;
  final int messageType;

  public NetworkDriverResponseListener(NetworkDriver driver, long callbackId, int messageType) {
    this.driver = driver;
    this.callbackId = callbackId;
    this.messageType = messageType;
  }

  public void onResponse(Object response) {
    if (callbackId != 0) {
      NetworkDriver.getEventController(driver).sendNativeMessage(messageType, callbackId);
    }
  }
}
