/*
 * Android Parcelable creator for Features. createFromParcel uses the Features Parcel constructor,
 * and newArray returns an all-null array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class FeatureListCreator implements Parcelable.Creator<Features>
{
    public Features createFeatureList(Parcel source)
    {
        return new Features( source );
    }


    public Features[] newFeatureListArray(int size)
    {
        return new Features[size];
    }


    @Override
    public Features createFromParcel(Parcel source)
    {
        return createFeatureList( source );
    }


    @Override
    public Features[] newArray(int size)
    {
        return newFeatureListArray( size );
    }
}
