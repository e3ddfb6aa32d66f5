/*
 * Binds MyBudsActivity's toolbar, device list and empty-view fields to views found in source, and
 * routes clicks on the pair-new-buds view to onClickPairNewBuds through a debouncing listener;
 * unbind clears these and can run only once.
 */
package com.melsazo.hereone.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class MyBudsActivity_ViewBinding<T extends MyBudsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View pairNewBudsView;

  @UiThread
  public MyBudsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.my_buds_list, "field 'mDeviceList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pair_new_buds, "method 'onClickPairNewBuds'");
    pairNewBudsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPairNewBuds();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to its views.
    target.mToolbar = null;
    target.mDeviceList = null;
    target.mEmptyView = null;

    pairNewBudsView.setOnClickListener(null);
    pairNewBudsView = null;

    this.target = null;
  }
}
