/*
 * Lets Android rebuild Config objects from a Parcel. createFromParcel passes the Parcel to
 * Config's Parcel constructor, and newArray returns a Config array of the requested size with
 * every element null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.engine.configuration.android.v2_14_0.Config;

public final class ConfigCreator
    implements Parcelable.Creator {
  public Config[] newConfigArray(int size) {
    return new Config[size];
  }

  @Override public Object[] newArray(int size) {
    return newConfigArray(size);
  }

  public Config createConfig(Parcel source) {
    return new Config(source);
  }

  @Override public Object createFromParcel(Parcel source) {
    return createConfig(source);
  }
}
