/*
 * Binds four text views and the pair view to a DeviceInfoFragment's fields and attaches debounced
 * click listeners for pair, forget, restore and reset, then reverses all of it on unbind. Each
 * required lookup throws if the id is absent from the source view, quoting the field or method in
 * the message. The four clickable views are kept so unbind can detach their listeners, and the
 * target is cleared last, so a second unbind throws IllegalStateException.
 */
package com.melsazo.hereone.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class DeviceInfoFragment_ViewBinding<T extends DeviceInfoFragment> implements Unbinder {
  protected T target;

  private View pairWithSecondDeviceView;

  private View forgetView;

  private View restoreView;

  private View resetView;

  @UiThread
  public DeviceInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or is not a TextView.
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.buds_name, "field 'mDeviceName'", TextView.class);
    target.mDeviceSerialNumber = Utils.findRequiredViewAsType(source, R.id.buds_sn, "field 'mDeviceSerialNumber'", TextView.class);
    target.mDeviceFWVersion = Utils.findRequiredViewAsType(source, R.id.buds_fw_version, "field 'mDeviceFWVersion'", TextView.class);
    target.mDeviceHWVersion = Utils.findRequiredViewAsType(source, R.id.buds_hw_version, "field 'mDeviceHWVersion'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found once and
    // reused.
    view = Utils.findRequiredView(source, R.id.pair_with_second_device, "field 'mPairWithSecondDevice' and method 'onClickPairWithSecondDevice'");
    // castView throws if the pair view is not a ViewGroup.
    target.mPairWithSecondDevice = Utils.castView(view, R.id.pair_with_second_device, "field 'mPairWithSecondDevice'", ViewGroup.class);
    pairWithSecondDeviceView = view;
    // The debounced listener ignores further clicks until the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPairWithSecondDevice();
      }
    });
    // Forget, restore and reset have click handlers only, no fields.
    view = Utils.findRequiredView(source, R.id.forget_these_buds, "method 'onClickForget'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForget();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore, "method 'onClickRestore'");
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRestore();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClickReset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to views of a layout that is being torn
    // down.
    target.mDeviceName = null;
    target.mDeviceSerialNumber = null;
    target.mDeviceFWVersion = null;
    target.mDeviceHWVersion = null;
    target.mPairWithSecondDevice = null;

    // Listeners are removed so the views no longer call into the fragment.
    pairWithSecondDeviceView.setOnClickListener(null);
    pairWithSecondDeviceView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
    resetView.setOnClickListener(null);
    resetView = null;

    this.target = null;
  }
}
