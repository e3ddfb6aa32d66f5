/*
 * Wires the back-to-sign-in view of a PwdResetCompleteFragment to its onClickBackToSignIn method,
 * and undoes that wiring on unbind. The constructor looks up the required view, keeps it and
 * installs a debouncing click listener; unbind detaches the listener and drops both references.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class PwdResetCompleteFragment_ViewBinding<T extends PwdResetCompleteFragment> implements Unbinder {
  protected T target;

  private View backToSignInView;

  @UiThread
  public PwdResetCompleteFragment_ViewBinding(final T target, View source) {
    View view;
    this.target = target;

    // findRequiredView throws if the layout lacks this id, and the description string names the
    // bound method in the error message.
    view = Utils.findRequiredView(source, R.id.back_to_sign_in, "method 'onClickBackToSignIn'");
    backToSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackToSignIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final T target = this.target;
    // A second unbind finds target null and fails here, before it can touch a view that was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    backToSignInView.setOnClickListener(null);
    backToSignInView = null;

    this.target = null;
  }
}
