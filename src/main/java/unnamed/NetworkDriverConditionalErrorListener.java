/*
 * Volley error listener that, for a non-zero callback id, stores an empty payload for that id on
 * the driver and then sends the message type with the id.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalnelin.engine.driver.NetworkDriver;

public class NetworkDriverConditionalErrorListener implements Response.ErrorListener {
  final NetworkDriver driver;
  final long callbackId;
  final int messageType;

  public NetworkDriverConditionalErrorListener(NetworkDriver driver, long callbackId, int messageType) {
    this.driver = driver;
    this.callbackId = callbackId;
    this.messageType = messageType;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    // A callback id of 0 skips both steps, so nothing is reported.
    if (callbackId != 0) {
      NetworkDriver.pushResponsePayload(driver, callbackId, null, 0);
      NetworkDriver.getEventController(driver).sendNativeMessage(messageType, callbackId);
    }
  }
}
