/*
 * Stand-in for LOST's location service (see FusedLocationStandIn), which runs in a process of its
 * own: the LOST client connects at once and tells its connection callbacks on the main thread.
 */
package standin.location;

import android.os.Handler;
import android.os.Looper;

import com.mapzen.android.lost.api.LostApiClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "com.mapzen.android.lost.internal.LostApiClientImpl", isInAndroidSdk = false)
public class ShadowLostApiClient {

    @RealObject
    private Object real;
    private volatile boolean connected;

    @Implementation
    protected void connect() {
        connected = true;
        final LostApiClient.ConnectionCallbacks callbacks = ReflectionHelpers.getField(real, "connectionCallbacks");
        if (callbacks != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onConnected();
                }
            });
        }
    }

    @Implementation
    protected void disconnect() {
        connected = false;
    }

    @Implementation
    protected boolean isConnected() {
        return connected;
    }
}
