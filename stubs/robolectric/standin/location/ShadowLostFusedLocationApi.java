/*
 * Stand-in for LOST's location service (see FusedLocationStandIn): LOST's fused location API
 * registers its listeners with the stand-in, so they get the location set there on the main thread.
 */
package standin.location;

import android.location.Location;

import com.mapzen.android.lost.api.LocationListener;
import com.mapzen.android.lost.api.LocationRequest;
import com.mapzen.android.lost.api.LostApiClient;
import com.mapzen.android.lost.api.PendingResult;
import com.mapzen.android.lost.api.Status;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Implements(className = "com.mapzen.android.lost.internal.FusedLocationProviderApiImpl", isInAndroidSdk = false)
public class ShadowLostFusedLocationApi {

    private static final Map<LocationListener, com.google.android.gms.location.LocationListener> forwarders = new HashMap<>();

    /**
     * Ignores the client and the request's interval and priority, and returns null where LOST
     * returns a PendingResult.
     */
    @Implementation
    protected PendingResult<Status> requestLocationUpdates(LostApiClient client, LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(client, listener);
        com.google.android.gms.location.LocationListener forwarder = new com.google.android.gms.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        synchronized (forwarders) {
            forwarders.put(listener, forwarder);
        }
        FusedLocationStandIn.request(new FusedLocationStandIn.Client(null, Collections.<com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks>emptyList()), forwarder);
        return null;
    }

    @Implementation
    protected PendingResult<Status> removeLocationUpdates(LostApiClient client, LocationListener listener) {
        com.google.android.gms.location.LocationListener forwarder;
        synchronized (forwarders) {
            forwarder = forwarders.remove(listener);
        }
        if (forwarder != null) {
            FusedLocationStandIn.remove(forwarder);
        }
        return null;
    }
}
