/*
 * Rebuilds Telemetry objects from a Parcel: createFromParcel calls the Telemetry parcel
 * constructor through createTelemetry, and newArray returns an all-null array of the requested
 * size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.engine.configuration.android.v2_14_0.Telemetry;

public final class TelemetryCreator implements Parcelable.Creator {

    public Telemetry createTelemetry(Parcel in) {
        return new Telemetry(in);
    }

    public Telemetry[] newTelemetryArray(int size) {
        return new Telemetry[size];
    }

    public Telemetry createFromParcel(Parcel in) {
        return createTelemetry(in);
    }

    public Telemetry[] newArray(int size) {
        return newTelemetryArray(size);
    }
}
