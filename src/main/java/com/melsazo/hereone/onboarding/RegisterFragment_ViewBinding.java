/*
 * Connects RegisterFragment to its layout. It fills the purchase prompt field, sets debounced
 * click listeners on the Facebook and email views that call onClickFacebook and onClickEmail, and
 * loads the prompt string from resources. unbind reverses the view work, removing both listeners
 * and clearing every view it holds, and may run only once.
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

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
  protected T target;

  private View registerFacebookView;

  private View registerEmailView;

  @UiThread
  public RegisterFragment_ViewBinding(final T target, View source) {
    View view;
    this.target = target;

    // Each required lookup throws if its id is missing, so the layout must contain all three
    // views.
    target.mPurchasePrompt = Utils.findRequiredViewAsType(source, R.id.purchase_prompt, "field 'mPurchasePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_facebook, "method 'onClickFacebook'");
    registerFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_email, "method 'onClickEmail'");
    registerEmailView = view;
    // The listener captures the final target parameter, so clicks reach the fragment instance that
    // was passed to this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmail();
      }
    });

    Resources res = source.getResources();
    target.mPurchasePromptText = res.getString(R.string.onboarding_purchase_prompt);
  }

  @Override
  @CallSuper
  public void unbind() {
    final T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mPurchasePrompt = null;

    registerFacebookView.setOnClickListener(null);
    registerFacebookView = null;

    registerEmailView.setOnClickListener(null);
    registerEmailView = null;

    this.target = null;
  }
}
