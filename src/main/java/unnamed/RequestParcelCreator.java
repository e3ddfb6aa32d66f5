/*
 * Parcelable.Creator for LocationRequest2: createFromParcel reads one object back from a Parcel,
 * and newArray returns a typed array whose slots start out null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds LocationRequest2 objects through the LocationRequest2(Parcel) constructor.
 */
public final class RequestParcelCreator implements Parcelable.Creator {

  @Override
  public Object createFromParcel(Parcel source) {
    return new LocationRequest2(source);
  }

  @Override
  public Object[] newArray(int size) {
    return new LocationRequest2[size];
  }
}
