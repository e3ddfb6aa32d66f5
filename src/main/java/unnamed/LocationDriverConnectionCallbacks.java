/*
 * LostApiClient connection callbacks that wake the LocationDriver's waiter on connect and on
 * suspension alike, so a thread waiting on the connection is released in both cases.
 */
package unnamed;

import com.dalnelin.engine.driver.LocationDriver;
import com.mapzen.android.lost.api.LostApiClient;

public class LocationDriverConnectionCallbacks implements LostApiClient.ConnectionCallbacks {
  final LocationDriver driver;

  public LocationDriverConnectionCallbacks(LocationDriver driver) {
    this.driver = driver;
  }

  @Override
  public void onConnected() {
    LocationDriver.wakeWaiter(driver);
  }

  @Override
  public void onConnectionSuspended() {
    LocationDriver.wakeWaiter(driver);
  }
}
