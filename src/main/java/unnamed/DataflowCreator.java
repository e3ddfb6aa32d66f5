/*
 * Lets Android rebuild Dataflow objects from a Parcel. createFromParcel passes the Parcel to
 * Dataflow's Parcel constructor, and newArray returns a Dataflow array of the requested size with
 * every element null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.engine.configuration.android.v2_14_0.Dataflow;

public final class DataflowCreator
    implements Parcelable.Creator {
  public Dataflow[] newDataflowArray(int size) {
    return new Dataflow[size];
  }

  @Override public Object[] newArray(int size) {
    return newDataflowArray(size);
  }

  public Dataflow createDataflow(Parcel source) {
    return new Dataflow(source);
  }

  @Override public Object createFromParcel(Parcel source) {
    return createDataflow(source);
  }
}
