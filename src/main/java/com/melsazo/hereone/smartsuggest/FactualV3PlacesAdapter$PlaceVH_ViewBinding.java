/*
 * Connects a place row holder to its layout. The constructor finds the name, distance and root
 * views, assigns them to the holder's fields and makes a tap on the root call OnSelectPlace.
 * unbind clears those fields and the listener.
 */
package com.melsazo.hereone.smartsuggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class FactualV3PlacesAdapter$PlaceVH_ViewBinding<T extends FactualV3PlacesAdapter.PlaceVH>
  implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the root's click listener.
   */
  private View rootView;

  @UiThread
  public FactualV3PlacesAdapter$PlaceVH_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.placeName = Utils.findRequiredViewAsType(source, R.id.name, "field 'placeName'", TextView.class);
    target.placeDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'placeDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'OnSelectPlace'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", ViewGroup.class);
    rootView = view;
    // Debouncing drops quick repeat taps, so a double tap selects a place once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnSelectPlace();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.placeName = null;
    target.placeDistance = null;
    target.root = null;

    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
