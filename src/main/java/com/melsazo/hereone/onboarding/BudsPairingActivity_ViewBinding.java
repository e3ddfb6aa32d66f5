/*
 * Puts the setup_progress ProgressBar into the activity's mProgressBar and drops it on unbind. The
 * lookup throws if no such view exists or if it is not a ProgressBar.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class BudsPairingActivity_ViewBinding<T extends BudsPairingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BudsPairingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.setup_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;

    this.target = null;
  }
}
