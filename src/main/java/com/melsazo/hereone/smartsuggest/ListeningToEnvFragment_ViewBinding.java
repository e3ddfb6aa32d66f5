/*
 * Connects a ListeningToEnvFragment to its inflated layout. The constructor looks up the title
 * text, the icon and the pulse view under source and writes them into the fragment's fields.
 * unbind nulls those fields and drops the target, and a second unbind throws because target is
 * already null.
 */
package com.melsazo.hereone.smartsuggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class ListeningToEnvFragment_ViewBinding<T extends ListeningToEnvFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ListeningToEnvFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListeningTitle = Utils.findRequiredViewAsType(source, R.id.listening_title, "field 'mListeningTitle'", TextView.class);
    target.mListeningIcon = Utils.findRequiredViewAsType(source, R.id.listening_icon, "field 'mListeningIcon'", ImageView.class);
    // The pulse view is stored as a plain View, so no type is checked for it.
    target.mPulseView = Utils.findRequiredView(source, R.id.listening_pulse_view, "field 'mPulseView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListeningTitle = null;
    target.mListeningIcon = null;
    target.mPulseView = null;

    this.target = null;
  }
}
