/*
 * Wires the forward button in a WelcomeFragment's view to onClickForward through a debounced
 * listener, and undoes that on unbind. The button is kept so unbind can remove its listener, and
 * the target is cleared last, so a second unbind throws IllegalStateException.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class WelcomeFragment_ViewBinding<T extends WelcomeFragment> implements Unbinder {
  protected T target;

  private View forwardView;

  @UiThread
  public WelcomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the view has no forward id, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.forward, "method 'onClickForward'");
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForward();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    forwardView.setOnClickListener(null);
    forwardView = null;

    this.target = null;
  }
}
