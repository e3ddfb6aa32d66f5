/*
 * Binds LiveMixActivity's toolbar, reset and overflow buttons, preset title and content root from
 * the given root view. Taps on the two buttons go to onClickReset and onClickOverflow. The button
 * views are also held in private fields so unbind can remove their click listeners after clearing
 * the activity's fields. unbind may run only once.
 */
package com.melsazo.hereone.livemix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;
import com.melsazo.hereone.widget.RelativeLayoutDoubleTapDetector;

public class LiveMixActivity_ViewBinding<T extends LiveMixActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the reset view separately so its listener can be removed after target.mReset is set to
   * null.
   */
  private View resetButtonView;

  private View overflowButtonView;

  @UiThread
  public LiveMixActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // One lookup serves both the field and the click listener; castView then requires the view to
    // be an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mReset' and method 'onClickReset'");
    target.mReset = Utils.castView(view, R.id.btn_reset, "field 'mReset'", ImageView.class);
    resetButtonView = view;
    // The debouncing listener filters quick repeated taps, so a burst of taps runs onClickReset
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_overflow, "field 'mOverflowIcon' and method 'onClickOverflow'");
    target.mOverflowIcon = Utils.castView(view, R.id.btn_overflow, "field 'mOverflowIcon'", ImageView.class);
    overflowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOverflow();
      }
    });
    target.mPresetTitle = Utils.findRequiredViewAsType(source, R.id.preset_title, "field 'mPresetTitle'", TextView.class);
    // Requires the content root to be a RelativeLayoutDoubleTapDetector. The double-tap listener
    // is attached by the activity in onCreateEx, not here.
    target.mContent_root = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'mContent_root'", RelativeLayoutDoubleTapDetector.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mReset = null;
    target.mOverflowIcon = null;
    target.mPresetTitle = null;
    target.mContent_root = null;

    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    overflowButtonView.setOnClickListener(null);
    overflowButtonView = null;

    this.target = null;
  }
}
