/*
 * Stand-in for Play services' fused location, which can't connect here without the Play
 * services app: Robolectric shadows of GoogleApiClient.Builder (ShadowGoogleApiClientBuilder)
 * and of the fused location API (ShadowFusedLocationApi) hand the app a client that connects at
 * once and listeners that get the location set here. LOST's client and fused location API, which
 * the places engine's location driver uses, get the same location (ShadowLostApiClient,
 * ShadowLostFusedLocationApi). Registered in robolectric.properties; a test sets the location with
 * FusedLocationStandIn.setLocation.
 */
package standin.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FusedLocationStandIn {

    private static Location location;
    private static final Map<LocationListener, Client> listeners = new LinkedHashMap<>();

    /** Moves the device: every listener gets the location on its client's handler. */
    public static void setLocation(Location newLocation) {
        Map<LocationListener, Client> told;
        synchronized (FusedLocationStandIn.class) {
            location = newLocation;
            told = new LinkedHashMap<>(listeners);
        }
        for (Map.Entry<LocationListener, Client> listener : told.entrySet()) {
            deliver(listener.getKey(), listener.getValue(), newLocation);
        }
    }

    private static void deliver(final LocationListener listener, Client client, final Location fix) {
        client.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(new Location(fix));
            }
        });
    }

    static synchronized Location lastLocation() {
        return location == null ? null : new Location(location);
    }

    /** A new listener gets the last location at once, as the others already have it. */
    static void request(GoogleApiClient client, LocationListener listener) {
        synchronized (FusedLocationStandIn.class) {
            listeners.put(listener, (Client) client);
        }
        Location last = lastLocation();
        if (last != null) {
            deliver(listener, (Client) client, last);
        }
    }

    static synchronized void remove(LocationListener listener) {
        listeners.remove(listener);
    }

    /** A client that is connected as soon as it is asked to connect. */
    static class Client extends GoogleApiClient {
        final Handler handler;
        private final List<ConnectionCallbacks> callbacks;
        private boolean connected;

        Client(Handler handler, List<ConnectionCallbacks> callbacks) {
            this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
            this.callbacks = new ArrayList<>(callbacks);
        }

        @Override
        public void connect() {
            connected = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (ConnectionCallbacks callback : callbacks) {
                        callback.onConnected(null);
                    }
                }
            });
        }

        @Override
        public void disconnect() {
            connected = false;
            synchronized (FusedLocationStandIn.class) {
                listeners.values().removeIf(client -> client == this);
            }
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public boolean hasConnectedApi(Api<?> api) {
            return connected;
        }

        @Override
        public ConnectionResult getConnectionResult(Api<?> api) {
            return ConnectionResult.RESULT_SUCCESS;
        }

        @Override
        public ConnectionResult blockingConnect() {
            connect();
            return ConnectionResult.RESULT_SUCCESS;
        }

        @Override
        public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
            return blockingConnect();
        }

        @Override
        public void reconnect() {
            disconnect();
            connect();
        }

        @Override
        public PendingResult<Status> clearDefaultAccountAndReconnect() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void stopAutoManage(FragmentActivity activity) {
        }

        @Override
        public void registerConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
        }

        @Override
        public boolean isConnectionCallbacksRegistered(ConnectionCallbacks listener) {
            return callbacks.contains(listener);
        }

        @Override
        public void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.remove(listener);
        }

        @Override
        public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        @Override
        public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
            return false;
        }

        @Override
        public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }
    }
}
