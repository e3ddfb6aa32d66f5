/*
 * Turns Parcel data back into Circumstance objects: createFromParcel and newArray hand off to
 * typed methods, which call the parcel constructor or allocate the array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.engine.configuration.android.v2_16_0.Circumstance;

public final class CircumstanceCreator2 implements Parcelable.Creator {

  public Circumstance createCircumstance(Parcel source) {
    return new Circumstance(source);
  }

  public Circumstance[] newCircumstanceArray(int size) {
    // The slots start out null.
    return new Circumstance[size];
  }

  @Override
  public Object createFromParcel(Parcel source) {
    return this.createCircumstance(source);
  }

  @Override
  public Object[] newArray(int size) {
    return this.newCircumstanceArray(size);
  }
}
