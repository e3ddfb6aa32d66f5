/*
 * Connects RegisterOrSignInFragment to its layout. It fills the purchase prompt field, sets
 * debounced click listeners on the register and sign-in views that call the fragment's handlers,
 * and loads the prompt string. unbind clears the prompt field, removes both listeners and drops
 * the views it holds, then the target, so it can run only once.
 */
package com.melsazo.hereone.onboarding;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class RegisterOrSignInFragment_ViewBinding<T extends RegisterOrSignInFragment> implements Unbinder {
  protected T target;

  private View registerView;

  private View signInView;

  @UiThread
  public RegisterOrSignInFragment_ViewBinding(final T target, View source) {
    View view;
    this.target = target;

    // The prompt is bound before the click views; a missing id, or a view there that is not a
    // TextView, throws here.
    target.mPurchasePrompt = Utils.findRequiredViewAsType(source, R.id.purchase_prompt, "field 'mPurchasePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register, "method 'onClickRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onClickSignIn'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignIn();
      }
    });

    // The string comes from resources rather than from the layout, and unbind leaves it untouched.
    Resources res = source.getResources();
    target.mPurchasePromptText = res.getString(R.string.onboarding_purchase_prompt);
  }

  @Override
  @CallSuper
  public void unbind() {
    final T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mPurchasePrompt = null;

    registerView.setOnClickListener(null);
    registerView = null;

    signInView.setOnClickListener(null);
    signInView = null;

    this.target = null;
  }
}
