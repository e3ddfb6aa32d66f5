/*
 * Connects TouchControlsFragment to its layout. The constructor looks up the toolbar and
 * learn-more text, stores them in the fragment's fields and routes taps on the text to
 * onClickLearnMore. unbind releases all of these, so the fragment no longer holds the views.
 */
package com.melsazo.hereone.settings.customer_support.touch_controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class TouchControlsFragment_ViewBinding<T extends TouchControlsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View learnMoreView;

  @UiThread
  public TouchControlsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.text_view_lean_more, "field 'mMoreHelp' and method 'onClickLearnMore'");
    target.mMoreHelp = Utils.castView(view, R.id.text_view_lean_more, "field 'mMoreHelp'", TextView.class);
    learnMoreView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst opens the help URL once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLearnMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mToolbar = null;
    target.mMoreHelp = null;

    learnMoreView.setOnClickListener(null);
    learnMoreView = null;

    this.target = null;
  }
}
