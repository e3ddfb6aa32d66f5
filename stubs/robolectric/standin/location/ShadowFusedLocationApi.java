/*
 * Stand-in for Play services' fused location (see FusedLocationStandIn): the fused location API
 * registers listeners with the stand-in and answers its location.
 */
package standin.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gms.internal.location.zzq", isInAndroidSdk = false)
public class ShadowFusedLocationApi {

    @Implementation
    protected Location getLastLocation(GoogleApiClient client) {
        return FusedLocationStandIn.lastLocation();
    }

    @Implementation
    protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        // The LocationRequest's interval and priority are ignored, and null comes back where Play
        // services returns a PendingResult.
        FusedLocationStandIn.request(client, listener);
        return null;
    }

    @Implementation
    protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        FusedLocationStandIn.remove(listener);
        return null;
    }
}
