/*
 * Stand-in for Play services' fused location (see FusedLocationStandIn): the client builder
 * builds the stand-in's client with the handler and callbacks it was given.
 */
package standin.location;

import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

@Implements(value = GoogleApiClient.Builder.class, isInAndroidSdk = false)
public class ShadowGoogleApiClientBuilder {

    @RealObject
    private GoogleApiClient.Builder real;
    private Handler handler;
    private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();

    @Implementation
    protected GoogleApiClient.Builder setHandler(Handler handler) {
        this.handler = handler;
        return real;
    }

    @Implementation
    protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks listener) {
        callbacks.add(listener);
        return real;
    }

    @Implementation
    protected GoogleApiClient build() {
        return new FusedLocationStandIn.Client(handler, callbacks);
    }
}
