/*
 * Sets the fragment's mFilterGrid to the filter_grid RecyclerView found in the source view, and
 * unbind clears it again. Butter Knife's required lookup throws when that view is absent or is not
 * a RecyclerView.
 */
package com.melsazo.hereone.filters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class DefaultFilterFragment_ViewBinding<T extends DefaultFilterFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DefaultFilterFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFilterGrid = Utils.findRequiredViewAsType(source, R.id.filter_grid, "field 'mFilterGrid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFilterGrid = null;

    this.target = null;
  }
}
