/*
 * Connects the two sign-in buttons in a SignInFragment's view to its click handlers. The Facebook
 * button calls onClickFacebook and the email button calls onClickEmail, each through a debouncing
 * listener. Both views are required, so binding fails if either id is missing from the layout.
 * unbind removes both listeners and can be called only once.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class SignInFragment_ViewBinding<T extends SignInFragment> implements Unbinder {
  protected T target;

  private View facebookButtonView;

  private View emailButtonView;

  @UiThread
  public SignInFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.sign_in_facebook, "method 'onClickFacebook'");
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_email, "method 'onClickEmail'");
    emailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target first makes any later unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    emailButtonView.setOnClickListener(null);
    emailButtonView = null;
  }
}
