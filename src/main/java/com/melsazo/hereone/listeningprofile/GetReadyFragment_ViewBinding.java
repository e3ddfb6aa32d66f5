/*
 * Fills GetReadyFragment's four view fields from a source view and sets them back to null on
 * unbind, so the fragment holds no view references once unbound.
 */
package com.melsazo.hereone.listeningprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class GetReadyFragment_ViewBinding<T extends GetReadyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GetReadyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so a layout
    // without these views fails here rather than at first use.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", CircularProgressBar.class);
    target.mDirectionIndicator = Utils.findRequiredViewAsType(source, R.id.direction_indicator, "field 'mDirectionIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mMessage = null;
    target.mProgressBar = null;
    target.mDirectionIndicator = null;

    this.target = null;
  }
}
