/*
 * Holds the location data filled by LocationAcquirer: the latest fix, its address, nearby
 * candidate places, and a user-chosen place with the point where it was chosen. Readers derive a
 * place name from it and classify the fix as home or work against the coordinates from UserHelper.
 */
package unnamed;

import android.location.Address;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melsazo.hereone.onboarding.UserHelper;
import com.melsazo.hereone.smartsuggest.model.FactualPlace;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class LocationState
{
  List<FactualPlace> places;
  FactualPlace currentPlace;
  Address address;
  Location placeLocation;
  Location location;

  LocationState()
  {
  }

  public Location getLocation()
  {
    return this.location;
  }

  @Nullable
  List<FactualPlace> getPlaces()
  {
    return this.places;
  }

  @Nullable
  public String getAddressLine()
  {
    if (this.address == null)
      return null;
    return this.address.getAddressLine(0);
  }

  public boolean hasCurrentPlace()
  {
    return this.currentPlace != null;
  }

  // Falls back to the nearest candidate when it lies within 10 metres
  @Nullable
  FactualPlace resolvePlace()
  {
    // A chosen place wins; otherwise the first candidate is used only within the distance limit,
    // so a farther one yields null.
    if (this.currentPlace != null)
      return this.currentPlace;
    if ((this.places != null) && (!this.places.isEmpty()))
    {
      FactualPlace place = this.places.get(0);
      if (place.getDistance() <= 10.0D)
        return place;
    }
    return null;
  }

  @Nullable
  public String getPlaceName()
  {
    FactualPlace place = resolvePlace();
    if (place != null)
      return place.getName();
    return null;
  }

  @NonNull
  public PlaceType getPlaceType()
  {
    // With no fix yet the type is always Unclassified.
    if (this.location == null)
      return PlaceType.Unclassified;
    float[] distance = new float[1];
    LatLng latLng = UserHelper.getHomeLatLng();
    if (latLng != null)
    {
      Location.distanceBetween(this.location.getLatitude(), this.location.getLongitude(), latLng.latitude, latLng.longitude, distance);
      // Home is checked before work, so a fix 20 metres from home and 5 from work is Home; 30
      // metres from both is Unclassified.
      if (distance[0] <= 25.0F)
        return PlaceType.Home;
    }
    latLng = UserHelper.getWorkLatLng();
    if (latLng != null)
    {
      Location.distanceBetween(this.location.getLatitude(), this.location.getLongitude(), latLng.latitude, latLng.longitude, distance);
      if (distance[0] <= 25.0F)
        return PlaceType.Work;
    }
    return PlaceType.Unclassified;
  }

  private FactualPlace createPlace(LatLng latLng)
  {
    // Only coordinates are filled in; null coordinates give a null place.
    if (latLng != null)
    {
      FactualPlace place = new FactualPlace();
      place.setLatitude(latLng.latitude);
      place.setLongitude(latLng.longitude);
      return place;
    }
    return null;
  }

  FactualPlace getHomePlace()
  {
    return createPlace(UserHelper.getHomeLatLng());
  }

  FactualPlace getWorkPlace()
  {
    return createPlace(UserHelper.getWorkLatLng());
  }
}
