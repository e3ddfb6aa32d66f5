/*
 * Lets Android rebuild Dataflow objects from a Parcel: createFromParcel hands the Parcel to
 * Dataflow's Parcel constructor, and newArray returns a Dataflow array of the requested size with
 * all elements null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.engine.configuration.android.v2_16_0.Dataflow;

public final class DataflowCreator2 implements Parcelable.Creator {
    @Override
    public Object[] newArray(int size) {
        return newDataflowArray(size);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createDataflow(in);
    }

    public Dataflow[] newDataflowArray(int size) {
        return (new Dataflow[size]);
    }

    public Dataflow createDataflow(Parcel in) {
        return new Dataflow(in);
    }
}
