/*
 * Android Parcelable creator for PlaceAttachment. createFromParcel rebuilds an instance through
 * the struct's Parcel constructor and newArray allocates an empty typed array, each by delegating
 * to a typed helper method.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.engine.configuration.android.v2_16_0.PlaceAttachment;

public final class PlaceAttachmentCreator2 implements Parcelable.Creator {

    public PlaceAttachment createPlaceAttachment(Parcel in) {
        return new PlaceAttachment(in);
    }

    public PlaceAttachment[] newPlaceAttachmentArray(int size) {
        return new PlaceAttachment[size];
    }

    public PlaceAttachment createFromParcel(Parcel in) {
        return createPlaceAttachment(in);
    }

    public PlaceAttachment[] newArray(int size) {
        return newPlaceAttachmentArray(size);
    }
}
