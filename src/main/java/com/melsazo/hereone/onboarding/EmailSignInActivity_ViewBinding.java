/*
 * Binds mToolbar to the R.id.toolbar Toolbar when created and nulls it in unbind, after which the
 * binding is spent.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class EmailSignInActivity_ViewBinding<T extends EmailSignInActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EmailSignInActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: throws if the layout lacks this Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
