/*
 * Connects a MyBudsActivity.DeviceViewHolder to its list-item views. The constructor looks up
 * required views in source, stores the indicator and name views in the holder's fields, and routes
 * clicks on the info and root views to onClickInfo and onClickDevice through debouncing listeners.
 * unbind reverses all of this and may run only once.
 */
package com.melsazo.hereone.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class MyBudsActivity$DeviceViewHolder_ViewBinding<T extends MyBudsActivity.DeviceViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener it set.
   */
  private View infoView;

  private View rootView;

  @UiThread
  public MyBudsActivity$DeviceViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field in
    // that error.
    target.mDeviceConnectedIndicator = Utils.findRequiredView(source, R.id.device_list_item_connected_indicator, "field 'mDeviceConnectedIndicator'");
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.device_list_item_name, "field 'mDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_list_item_info, "method 'onClickInfo'");
    infoView = view;
    // A DebouncingOnClickListener filters out rapid repeated clicks before doClick reaches the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_list_item_root, "method 'onClickDevice'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDevice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDeviceConnectedIndicator = null;
    target.mDeviceName = null;

    // Removing the listeners drops their references to target along with the views.
    infoView.setOnClickListener(null);
    infoView = null;
    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
