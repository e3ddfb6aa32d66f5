/*
 * Binds RegisterActivity's toolbar view and its two terms-and-conditions strings from the given
 * source view, and releases the toolbar on unbind. The strings are read once through the source
 * view's resources. unbind leaves them in place and clears only the toolbar and the target.
 */
package com.melsazo.hereone.onboarding;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks the toolbar id or the view found there is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Resources res = source.getResources();
    target.mTermsAndConditionsMsg = res.getString(R.string.terms_and_conditions_msg);
    target.mTermsAndConditionsLinkText = res.getString(R.string.terms_and_conditions_link_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mToolbar = null;

    this.target = null;
  }
}
