/*
 * Sets LiveEQFragment's equalizer widget field from the given root view and clears it again in
 * unbind. The constructor throws if that view ID is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.melsazo.hereone.livemix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;
import com.melsazo.hereone.widget.EqualizerWidget;

public class LiveEQFragment_ViewBinding<T extends LiveEQFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveEQFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mEqualizerWidget = Utils.findRequiredViewAsType(source, R.id.live_eq_view, "field 'mEqualizerWidget'", EqualizerWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEqualizerWidget = null;

    this.target = null;
  }
}
