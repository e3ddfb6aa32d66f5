/*
 * Connects a UserProfileActivity to its inflated layout. The constructor finds the toolbar and the
 * close button inside the source view, stores them in the activity's fields and sends close-button
 * clicks to onClickClose. unbind undoes each of these steps. The fields are only valid between
 * construction and unbind, and unbind can run only once.
 */
package com.melsazo.hereone.userprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class UserProfileActivity_ViewBinding<T extends UserProfileActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View closeButtonView;

  @UiThread
  public UserProfileActivity_ViewBinding(final T activity, View source) {
    this.target = activity;
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Throws if the layout has no close_btn view; the message names both the field and the method
    // that need it.
    View view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onClickClose'");
    activity.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    closeButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a fast double tap calls onClickClose once.
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                      View p0) {
                activity.onClickClose();
              }
            });
  }

  @Override
  @CallSuper
  public void unbind() {
    T activity = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    activity.mToolbar = null;
    activity.mCloseBtn = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
