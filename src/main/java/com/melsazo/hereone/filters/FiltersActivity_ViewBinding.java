/*
 * Binds FiltersActivity's views and click handlers from an inflated view tree, and releases them
 * again. The constructor looks up each id, fills the target's fields and attaches debounced
 * listeners to the create and delete views. It keeps references to those two views so that unbind
 * can detach the listeners. unbind nulls every bound field and may be called only once.
 */
package com.melsazo.hereone.filters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class FiltersActivity_ViewBinding<T extends FiltersActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  protected T target;

  private View createButtonView;

  private View deleteButtonView;

  @UiThread
  public FiltersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the given description, when the id is
    // missing from source, so a layout lacking any of these ids fails here and not at first use.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.create, "field 'mCreateIcon' and method 'onClickCreate'");
    target.mCreateIcon = Utils.castView(view, R.id.create, "field 'mCreateIcon'", ImageView.class);
    // Kept separately because unbind nulls the target's field but still needs this view to remove
    // its listener.
    createButtonView = view;
    // The debouncing listener ignores further clicks until the current click has been processed,
    // so a fast double tap calls onClickCreate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreate();
      }
    });
    target.mFiltersPager = Utils.findRequiredViewAsType(source, R.id.filters_pager, "field 'mFiltersPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.filters_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mFilterPillRoot = Utils.findRequiredViewAsType(source, R.id.filter_pill_root, "field 'mFilterPillRoot'", LinearLayout.class);
    target.mFilterPillNameTV = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'mFilterPillNameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_delete, "field 'mFilterPillDelete' and method 'onClickFilterDelete'");
    target.mFilterPillDelete = Utils.castView(view, R.id.filter_delete, "field 'mFilterPillDelete'", ImageView.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilterDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mCreateIcon = null;
    target.mFiltersPager = null;
    target.mTabLayout = null;
    target.mFilterPillRoot = null;
    target.mFilterPillNameTV = null;
    target.mFilterPillDelete = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;

    this.target = null;
  }
}
