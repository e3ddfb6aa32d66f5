/*
 * Receives location updates for a LocationDriver and forwards each one to the driver's event
 * controller as a LOCATION_UPDATE native message.
 */
package unnamed;

import android.location.Location;
import android.util.Log;

import com.dalnelin.engine.driver.LocationDriver;
import com.dalnelin.engine.event.EventType;
import com.mapzen.android.lost.api.LocationListener;

public class LocationDriverLocationListener implements LocationListener {
  final LocationDriver driver;

  public LocationDriverLocationListener(LocationDriver driver) {
    this.driver = driver;
  }

  public void onLocationChanged(Location location) {
    Log.d(LocationDriver.getLogTag(driver), "location update from " + location.getProvider() + " " + location.getLatitude() + " " + location.getLongitude() + " on thread " + Thread.currentThread().getId());
    // The location is first converted into a long and then wrapped into a message value, both
    // through the driver's static helpers; that final long is what the event controller receives.
    long convertedLocation = LocationDriver.convertLocation(driver, location);
    long locationData = LocationDriver.locationDataMessage(driver, convertedLocation);
    LocationDriver.getEventController(driver).sendNativeMessage(EventType.LOCATION_UPDATE.getValue(), locationData);
  }

  /**
   * Provider enable and disable events are ignored.
   */
  public void onProviderDisabled(String provider) {
  }

  public void onProviderEnabled(String provider) {
  }
}
