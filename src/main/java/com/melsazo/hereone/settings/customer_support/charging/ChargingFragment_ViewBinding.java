/*
 * Connects the two charging text views in the given root view to ChargingFragment's click handlers
 * and keeps each view so unbind can detach the listeners again; the constructor does the wiring,
 * and unbind may be called only once afterwards.
 */
package com.melsazo.hereone.settings.customer_support.charging;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class ChargingFragment_ViewBinding<T extends ChargingFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener and drop the reference.
   */
  private View viewCaseBatteryLevel;

  private View viewChargingIndicator;

  @UiThread
  public ChargingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the handler named in its message, if the layout lacks this id,
    // so a missing view fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.text_view_lm_case_battery_level, "method 'onClickLMCaseBatteryLevel'");
    viewCaseBatteryLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLMCaseBatteryLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_lm_charging_indicator, "method 'onClickLMChargingIndicator'");
    viewChargingIndicator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLMChargingIndicator();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewCaseBatteryLevel.setOnClickListener(null);
    viewCaseBatteryLevel = null;
    viewChargingIndicator.setOnClickListener(null);
    viewChargingIndicator = null;

    this.target = null;
  }
}
