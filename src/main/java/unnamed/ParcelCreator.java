/*
 * Parcelable.Creator for PlaceResponse: the untyped interface methods delegate to typed helpers
 * that build a PlaceResponse from a Parcel or an empty array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator
  implements Parcelable.Creator
{
  public PlaceResponse createPlaceResponse(Parcel parcel)
  {
    return new PlaceResponse(parcel);
  }

  public PlaceResponse[] newPlaceResponseArray(int size)
  {
    return new PlaceResponse[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createPlaceResponse(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newPlaceResponseArray(size);
  }
}
