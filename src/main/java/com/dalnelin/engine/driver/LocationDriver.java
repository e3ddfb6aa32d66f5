/*
 * Wraps a LOST client built with connection callbacks and one listener kept for the driver's
 * lifetime, so the same listener both registers and unregisters updates. startLocationUpdates
 * blocks on connectionWaiter until wakeWaiter notifies it or the timeout passes, then requests
 * balanced-power fixes only if the client is connected. The static helpers take the driver as an
 * argument and turn a fix into native handles: first the converted fix, then a message built
 * around it.
 */
package com.dalnelin.engine.driver;

import android.content.Context;
import android.location.Location;

import com.dalnelin.engine.event.EventController;
import com.mapzen.android.lost.api.LocationRequest;
import com.mapzen.android.lost.api.LocationServices;
import com.mapzen.android.lost.api.LostApiClient;

import unnamed.LocationDriverConnectionCallbacks;
import unnamed.LocationDriverLocationListener;

/**
 * The engine's location source: a LOST client whose fixes go to native code as LOCATION_UPDATE
 * messages. The native side starts and stops the updates.
 */
public class LocationDriver {

    private final String logTag = LocationDriver.class.getSimpleName();
    private final EventController eventController;
    private final LostApiClient client;
    private final LocationDriverLocationListener listener;
    /**
     * Monitor shared by startLocationUpdates and wakeWaiter for the connect handshake.
     */
    private final Object connectionWaiter = new Object();

    public LocationDriver(Context context, EventController eventController) {
        this.eventController = eventController;
        this.listener = new LocationDriverLocationListener(this);
        this.client = new LostApiClient.Builder(context)
                .addConnectionCallbacks(new LocationDriverConnectionCallbacks(this))
                .build();
    }

    /**
     * Connects the client, waiting up to the timeout for it, then asks for a fix every interval.
     */
    @SuppressWarnings("MissingPermission")
    public void startLocationUpdates(long intervalMillis, long connectTimeoutMillis) throws InterruptedException {
        // connect and wait run under the lock wakeWaiter needs, so a notify from another thread
        // cannot land between them; a timeout of 0 makes Object.wait block until notified.
        synchronized (connectionWaiter) {
            if (!client.isConnected()) {
                client.connect();
                connectionWaiter.wait(connectTimeoutMillis);
            }
        }
        // Checked again because the wait also ends on timeout or spuriously; if still unconnected,
        // nothing is requested and the call returns silently.
        if (client.isConnected()) {
            LocationRequest request = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setInterval(intervalMillis);
            LocationServices.FusedLocationApi.requestLocationUpdates(client, request, listener);
        }
    }

    public void stopLocationUpdates() {
        // Does nothing when not connected; otherwise the listener is removed before the client
        // disconnects.
        if (client.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(client, listener);
            client.disconnect();
        }
    }

    public static String getLogTag(LocationDriver driver) {
        return driver.logTag;
    }

    public static EventController getEventController(LocationDriver driver) {
        return driver.eventController;
    }

    public static void wakeWaiter(LocationDriver driver) {
        synchronized (driver.connectionWaiter) {
            driver.connectionWaiter.notifyAll();
        }
    }

    /**
     * A native copy of the fix.
     */
    public static long convertLocation(LocationDriver driver, Location location) {
        // Only latitude, longitude, accuracy and fix time go to native code, which returns a long
        // handle to pass to locationDataMessage.
        return nativeConvertLocation(location.getLatitude(), location.getLongitude(),
                location.getAccuracy(), location.getTime());
    }

    /**
     * A native LOCATION_UPDATE payload around a converted fix.
     */
    public static long locationDataMessage(LocationDriver driver, long nativeLocation) {
        return nativeLocationDataMessage(nativeLocation);
    }

    private static native long nativeConvertLocation(double latitude, double longitude, float accuracy, long time);

    private static native long nativeLocationDataMessage(long nativeLocation);
}
