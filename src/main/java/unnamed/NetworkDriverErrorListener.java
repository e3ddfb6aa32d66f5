/*
 * Volley error listener that, on every failure, stores a null payload of length 0 under the
 * callback id on the driver and then sends the message type with that id through the driver's
 * event controller.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalnelin.engine.driver.NetworkDriver;

public class NetworkDriverErrorListener implements Response.ErrorListener {
  final NetworkDriver driver;
  final long callbackId;
  final int messageType;

  public NetworkDriverErrorListener(NetworkDriver driver, long callbackId, int messageType) {
    this.driver = driver;
    this.callbackId = callbackId;
    this.messageType = messageType;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    NetworkDriver.pushResponsePayload(driver, callbackId, null, 0);
    NetworkDriver.getEventController(driver).sendNativeMessage(messageType, callbackId);
  }
}
