/*
 * Attaches a debounced click listener on the continue button of a ClearBTSettingsFragment's view
 * that calls onClickContinue, and removes it on unbind. The button is kept so unbind can detach
 * it.
 */
package com.melsazo.hereone.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class ClearBTSettingsFragment_ViewBinding<T extends ClearBTSettingsFragment> implements Unbinder {
  protected T target;

  private View continueView;

  @UiThread
  public ClearBTSettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onClickContinue'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    continueView.setOnClickListener(null);
    continueView = null;

    this.target = null;
  }
}
