/*
 * Lets Android rebuild Config objects from a Parcel: createFromParcel passes the Parcel to
 * Config's Parcel constructor, and newArray returns a Config array of the given size with all
 * elements null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.engine.configuration.android.v2_16_0.Config;

public final class ConfigCreator2 implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return newConfigArray(size);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createConfig(in);
    }

    public Config[] newConfigArray(int size) {
        return (new Config[size]);
    }

    public Config createConfig(Parcel in) {
        return new Config(in);
    }
}
