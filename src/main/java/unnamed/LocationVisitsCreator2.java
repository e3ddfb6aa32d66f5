/*
 * Android Parcelable creator that rebuilds LocationVisits objects through the struct's Parcel
 * constructor and allocates typed arrays; the framework-facing methods delegate to typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.engine.configuration.android.v2_16_0.LocationVisits;

public final class LocationVisitsCreator2 implements Parcelable.Creator {

    public LocationVisits createLocationVisits(Parcel in) {
        return new LocationVisits(in);
    }

    public LocationVisits[] newLocationVisitsArray(int size) {
        return new LocationVisits[size];
    }

    public LocationVisits createFromParcel(Parcel in) {
        return createLocationVisits(in);
    }

    public LocationVisits[] newArray(int size) {
        return newLocationVisitsArray(size);
    }
}
