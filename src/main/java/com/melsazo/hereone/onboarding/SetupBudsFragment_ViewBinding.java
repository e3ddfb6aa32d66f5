/*
 * Wires the setup button in a SetupBudsFragment's view to the fragment. The constructor looks up
 * the required button, stores it in the fragment's mSetupBtn field and routes debounced clicks to
 * onClickSetupButton. unbind undoes both links and may run only once per binding.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class SetupBudsFragment_ViewBinding<T extends SetupBudsFragment> implements Unbinder {
  protected T target;

  private View setupButtonView;

  @UiThread
  public SetupBudsFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.setup_btn, "field 'mSetupBtn' and method 'onClickSetupButton'");
    fragment.mSetupBtn = Utils.castView(view, R.id.setup_btn, "field 'mSetupBtn'", Button.class);
    setupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickSetupButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetupBtn = null;

    // Removing the listener releases the click closure that holds the fragment.
    setupButtonView.setOnClickListener(null);
    setupButtonView = null;
  }
}
