/*
 * Binds PostPairSetupActivity's progress bar and Not now link from a layout root, sends debounced
 * clicks on the link to onClickNotNow, and in unbind clears both fields and the listener, failing
 * with IllegalStateException if called again.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class PostPairSetupActivity_ViewBinding<T extends PostPairSetupActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View notNowView;

  @UiThread
  public PostPairSetupActivity_ViewBinding(final T activity, View source) {
    this.target = activity;

    activity.mProgressBar = Utils.findRequiredViewAsType(source, R.id.setup_progress, "field 'mProgressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.not_now, "field 'mNotNow' and method 'onClickNotNow'");
    activity.mNotNow = Utils.castView(view, R.id.not_now, "field 'mNotNow'", TextView.class);
    notNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickNotNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.mNotNow = null;

    notNowView.setOnClickListener(null);
    notNowView = null;

    this.target = null;
  }
}
