/*
 * Parcelable creator that rebuilds GarageRelease objects through the GarageRelease(Parcel)
 * constructor; the typed helpers do the work and the interface methods delegate to them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.engine.configuration.android.v2_16_0.GarageRelease;

public final class GarageReleaseCreator2 implements Parcelable.Creator {
    public final GarageRelease newGarageRelease(Parcel parcel) {
        return new GarageRelease(parcel);
    }

    public final GarageRelease[] newGarageReleaseArray(int size) {
        return new GarageRelease[size];
    }

    public final Object createFromParcel(Parcel parcel) {
        return newGarageRelease(parcel);
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    public final Object[] newArray(int size) {
        return newGarageReleaseArray(size);
    }
}
