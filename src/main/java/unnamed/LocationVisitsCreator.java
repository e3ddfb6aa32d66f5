/*
 * Parcelable creator that rebuilds LocationVisits objects from a Parcel. Its untyped
 * createFromParcel and newArray overrides forward to typed helpers that call the LocationVisits
 * Parcel constructor or allocate an array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.engine.configuration.android.v2_14_0.LocationVisits;

public final class LocationVisitsCreator implements Parcelable.Creator {

  public LocationVisits createLocationVisits(Parcel source) {
    return new LocationVisits(source);
  }

  public LocationVisits[] newLocationVisitsArray(int size) {
    return new LocationVisits[size];
  }

  @Override
  public Object createFromParcel(Parcel source) {
    return this.createLocationVisits(source);
  }

  @Override
  public Object[] newArray(int size) {
    return this.newLocationVisitsArray(size);
  }
}
