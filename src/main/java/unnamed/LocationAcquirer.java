/*
 * Tracks the device location and nearby places, keeping results in one static LocationState that
 * other code reads through getState and getCurrentLocation. start spins up a handler thread, a
 * Geocoder and the places engine, then posts message 1, which builds and connects a fused-location
 * GoogleApiClient whose callbacks run on that thread. Each connection failure or suspension
 * reposts message 1 after 10 seconds, and a successful connect cancels pending retries. Each
 * location fix updates the stored location and address, drops a chosen place once the user is more
 * than 15 metres from it, and refreshes candidate places from the engine or, when no engine is
 * running, from a direct places query.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.smartsuggest.model.FactualPlace;
import com.melsazo.hereone.smartsuggest.model.FactualV3Place;
import com.dalnelin.driver.Circle;
import com.dalnelin.driver.Factual;
import com.dalnelin.driver.Query;
import com.dalnelin.driver.ReadResponse;
import com.dalnelin.engine.EngineListener;
import com.dalnelin.engine.FactualEngine;
import com.dalnelin.engine.api.EngineInfo;
import com.dalnelin.engine.api.FactualEngineError;
import com.dalnelin.engine.api.FactualPlacesListener;
import com.dalnelin.engine.error.EngineError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.parse.ParseUser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationAcquirer
{
  private static final String TAG = LocationAcquirer.class.getSimpleName();
  /**
   * Static, so it survives stop and start and is shared by all readers; its fields are written
   * from the location and places callbacks.
   */
  private static LocationState state = new LocationState();
  private GoogleApiClient apiClient;
  /**
   * Null until EngineCallback.onEngineStarted sets it, and cleared again on engine error or stop;
   * handleLocation uses its nullness to pick the places source.
   */
  private FactualEngine engine = null;
  private Factual factual;
  private Geocoder geocoder;
  private AcquirerHandler handler;
  private LocationCallbacks locationCallbacks;
  private PlacesCallback placesCallback;

  private LocationAcquirer()
  {
    this.locationCallbacks = new LocationCallbacks();
    this.placesCallback = new PlacesCallback();
    this.factual = new Factual("YOUR_FACTUAL_KEY", "YOUR_FACTUAL_SECRET");
  }

  public static LocationAcquirer getInstance()
  {
    return Holder.INSTANCE;
  }

  private Address resolveAddress(Location location)
  {
    Address address = null;
    if (location == null)
      return address;
    try
    {
      // Asks for at most one result; an empty or null list is logged and null returned, as with an
      // IOException.
      List<Address> addresses = this.geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
      if ((addresses != null) && (addresses.size() != 0))
      {
        address = addresses.get(0);
        Log.i(TAG, "Address found : " + address.getAddressLine(0));
        return address;
      }
      Log.e(TAG, "No address found");
    }
    catch (IOException e)
    {
      Log.e(TAG, "IOException : " + e.getMessage());
      return null;
    }
    catch (IllegalArgumentException e)
    {
      // Logs the coordinates the geocoder rejected; the method then returns null.
      Log.e(TAG, "Latitude = " + location.getLatitude() + ", Longitude = " + location.getLongitude(), e);
    }
    return null;
  }

  private void initEngine()
  {
    try
    {
      String url = HereOneApp.getInstance().getModelComponent().getAppModel().getAppConfig().getUrl(AppConfigImpl.UrlType.ToS);
      // The user's creation date, or the current time when that is null, is passed to the engine
      // with the terms-of-service URL.
      Date createdAt = ParseUser.getCurrentUser().getCreatedAt();
      Date date = createdAt == null ? new Date() : createdAt;
      FactualEngine.initialize(HereOneApp.getInstance(), "YOUR_FACTUAL_ENGINE_API_KEY", url, date);
      // Startup is asynchronous: engine stays null here and is only set by EngineCallback, so
      // early fixes take the direct query path.
      FactualEngine.startRunningInstance(HereOneApp.getInstance(), new EngineCallback());
    }
    catch (Throwable e)
    {
      // Any failure in the calls above leaves location updates on the direct query path.
      this.engine = null;
      Log.e(TAG, e.getMessage());
    }
  }

  public static void setCurrentPlace(FactualPlace place)
  {
    state.currentPlace = place;
    // placeLocation becomes the reference point for the 15-metre check in handleLocation; it is
    // null here when no fix has arrived yet.
    state.placeLocation = state.location;
    Log.i(TAG, "Updated the current place at " + DateFormat.getDateTimeInstance().format(new Date()) + (state.location == null ? ". No location yet" : ". Lat : " + state.location.getLatitude() + ", Lon : " + state.location.getLongitude()));
  }

  @Nullable
  public static Location getCurrentLocation()
  {
    return state.location;
  }

  @NonNull
  public static LocationState getState()
  {
    return state;
  }

  public synchronized void start()
  {
    // handler is non-null only between start and stop, so it marks the running state.
    if (this.handler != null)
    {
      Log.i(TAG, "Location Acquirer already started");
    }
    else
    {
      HandlerThread thread = new HandlerThread("LocationAcquirer");
      thread.start();
      // Created before the first message is posted, since handleLocation needs it once fixes
      // arrive.
      this.geocoder = new Geocoder(HereOneApp.getInstance(), Locale.getDefault());
      initEngine();
      this.handler = new AcquirerHandler(thread.getLooper());
      // Message 1 is the only message AcquirerHandler acts on; it connects the location client.
      this.handler.sendEmptyMessage(1);
    }
  }

  public synchronized void stop()
  {
    // Only a connected client is disconnected; an unconnected one is simply dropped below.
    if ((this.apiClient != null) && (this.apiClient.isConnected()))
      this.apiClient.disconnect();
    if (this.handler != null)
    {
      // Retries queued with a delay are removed along with the thread.
      this.handler.removeMessages(1);
      this.handler.getLooper().quit();
      this.handler = null;
    }
    // The client is bound to the old handler's thread, so a later start builds a new one.
    this.apiClient = null;
  }

  class PlacesCallback
    implements FactualPlacesListener
  {
    Gson gson = new Gson();

    PlacesCallback()
    {
    }

    @Override
    public void onPlacesError(FactualEngineError error)
    {
      // Clearing the candidates makes resolvePlace return null unless a current place is set.
      LocationAcquirer.state.places = null;
    }

    @Override
    public void onPlacesResponse(JSONObject response)
    {
      try
      {
        Type type = new TypeToken<List<FactualPlace>>()
        {
        }
        .getType();
        // The places value is read as a JSON string and parsed by Gson into FactualPlace objects;
        // a JSONException leaves the previous list in place.
        List places = (List)this.gson.fromJson(response.getString("places"), type);
        LocationAcquirer.state.places = places;
        return;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }

  static class Holder
  {
    static final LocationAcquirer INSTANCE = new LocationAcquirer();
  }

  class LocationCallbacks
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener
  {
    private LocationCallbacks()
    {
    }

    private void handleLocation(Location location)
    {
      try {
        // Stored before any lookup, so location stays current even if the places fetch below
        // throws and is swallowed.
        LocationAcquirer.state.location = location;
        LocationAcquirer.state.address = LocationAcquirer.this.resolveAddress(location);
        if (LocationAcquirer.state.currentPlace != null) {
          Location placeLocation = LocationAcquirer.state.placeLocation;
          // A place chosen without a known location is anchored at the first fix after it.
          if (placeLocation == null) {
            placeLocation = location;
            LocationAcquirer.state.placeLocation = location;
          }
          float[] distance = new float[1];
          // Distance in metres: a fix 20 metres from the anchor gives 20 > 15 and clears the
          // place, while 10 metres keeps it.
          Location.distanceBetween(location.getLatitude(), location.getLongitude(), placeLocation.getLatitude(), placeLocation.getLongitude(), distance);
          // Drop the chosen place once the user has moved away from it
          if (distance[0] > 15.0F) {
            LocationAcquirer.state.currentPlace = null;
            LocationAcquirer.state.placeLocation = null;
            Log.d(LocationAcquirer.TAG, "Reset the current place at : " + DateFormat.getDateTimeInstance().format(new Date()) + ". Lat : " + location.getLatitude() + ", Lon : " + location.getLongitude());
          }
        }
        // The engine reports candidates asynchronously to placesCallback; otherwise a blocking
        // query runs on this handler thread.
        if (LocationAcquirer.this.engine != null)
          LocationAcquirer.this.engine.getPlaceCandidates(LocationAcquirer.this.placesCallback);
        else {
          // Radius of 25 metres around the fix, nearest first, so resolvePlace's first element is
          // the closest candidate.
          Query query = new Query().within(new Circle(location.getLatitude(), location.getLongitude(), 25));
          query.sortAsc("$distance");
          ReadResponse response = LocationAcquirer.this.factual.fetch("places", query);
          Gson gson = new GsonBuilder().setPrettyPrinting().create();
          ArrayList places = Lists.newArrayList();
          Iterator iterator = response.getData().iterator();
          while (iterator.hasNext()) {
            // Each row arrives as a map; round-tripping it through JSON turns it into a
            // FactualV3Place.
            FactualV3Place place = (FactualV3Place)gson.fromJson(gson.toJson((Map)iterator.next()), new TypeToken<FactualV3Place>() {}.getType());
            places.add(place);
          }
          LocationAcquirer.state.places = FactualPlace.fromFactualV3Places(places);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle)
    {
      try
      {
        LocationRequest request = LocationRequest.create();
        // Updates come at most every 3 seconds, and only after 25 metres of movement.
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(3000L);
        request.setFastestInterval(3000L);
        request.setSmallestDisplacement(25.0F);
        // Updates go to onLocationChanged; the last known fix is handled at once so state fills
        // without waiting for the first update.
        LocationServices.FusedLocationApi.requestLocationUpdates(LocationAcquirer.this.apiClient, request, LocationAcquirer.this.locationCallbacks);
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(LocationAcquirer.this.apiClient);
        if (lastLocation != null)
        {
          Log.i(LocationAcquirer.TAG, "Last location,  Lat : " + lastLocation.getLatitude() + ", Lon : " + lastLocation.getLongitude());
          handleLocation(lastLocation);
        }
        // A successful connect cancels any queued reconnect posted by an earlier failure.
        LocationAcquirer.this.handler.removeMessages(1);
        return;
      }
      catch (SecurityException e)
      {
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // Other failures retry the connection after 10 seconds, while a SecurityException ends the
        // attempt without a retry.
        LocationAcquirer.this.handler.sendEmptyMessageDelayed(1, 10000L);
      }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result)
    {
      String message = "Connection failed, code : " + result.getErrorCode() + ", message : " + result.getErrorMessage();
      Log.i(LocationAcquirer.TAG, message);
      // Retry after 10 seconds; connectClient reuses the existing client.
      LocationAcquirer.this.handler.sendEmptyMessageDelayed(1, 10000L);
    }

    @Override
    public void onConnectionSuspended(int cause)
    {
      // Cause 2 is GoogleApiClient's network-lost cause; any other value is logged as a service
      // disconnect.
      Log.i(LocationAcquirer.TAG, "Connection suspended, cause : " + (cause == 2 ? "Network lost" : "Service Disconnected"));
      // Location is cleared so readers see no fix while disconnected; address and places keep
      // their last values.
      LocationAcquirer.state.location = null;
      LocationAcquirer.this.handler.sendEmptyMessageDelayed(1, 10000L);
    }

    @Override
    public void onLocationChanged(Location location)
    {
      Log.i(LocationAcquirer.TAG, "Received a new location at " + DateFormat.getDateTimeInstance().format(new Date()) + ". Lat : " + location.getLatitude() + ", Lon : " + location.getLongitude());
      handleLocation(location);
    }
  }

  class AcquirerHandler extends Handler
  {
    AcquirerHandler(Looper looper)
    {
      super(looper);
    }

    private void connectClient()
    {
      // Built once per start with this handler, so its callbacks run on the acquirer's thread;
      // stop clears it.
      if (LocationAcquirer.this.apiClient == null)
        LocationAcquirer.this.apiClient = new GoogleApiClient.Builder(HereOneApp.getInstance()).setHandler(this).addConnectionCallbacks(LocationAcquirer.this.locationCallbacks).addOnConnectionFailedListener(LocationAcquirer.this.locationCallbacks).addApi(LocationServices.API).build();
      LocationAcquirer.this.apiClient.connect();
    }

    @Override
    public void handleMessage(Message message)
    {
      switch (message.what)
      {
      // Messages other than 1 are ignored.
      default:
        return;
      case 1:
      }
      connectClient();
    }
  }

  class EngineCallback
    implements EngineListener
  {
    private EngineCallback()
    {
    }

    @Override
    public void onEngineError(EngineError error, String message)
    {
      Log.e(LocationAcquirer.TAG, "Factual Engine Error: " + error.toString() + ": " + message);
      // Clearing the engine sends later fixes down the direct query path.
      LocationAcquirer.this.engine = null;
    }

    @Override
    public void onEngineInfo(EngineInfo info)
    {
    }

    @Override
    public void onEngineStarted(FactualEngine engine)
    {
      LocationAcquirer.this.engine = engine;
    }

    @Override
    public void onEngineStopped()
    {
      LocationAcquirer.this.engine = null;
    }
  }
}
