/*
 * Rebuilds LocationPolling objects from a Parcel: createFromParcel and newArray forward to typed
 * methods, which call the parcel constructor or allocate an all-null array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.engine.configuration.android.v2_14_0.LocationPolling;

public final class LocationPollingCreator implements Parcelable.Creator {
  public final LocationPolling newLocationPolling(Parcel parcel) {
    return new LocationPolling(parcel);
  }

  public final LocationPolling[] newLocationPollingArray(int size) {
    return new LocationPolling[size];
  }

  public final Object createFromParcel(Parcel parcel) {
    return this.newLocationPolling(parcel);
  }

  public final Object[] newArray(int size) {
    return this.newLocationPollingArray(size);
  }
}
