/*
 * Connects the learn-more text view of BLCSLayout to its onLearnMoreClicked method and disconnects
 * it on unbind. It follows the same pattern as the dialog's binding, but for a single view.
 */
package com.melsazo.hereone.settings.customer_support.bluetooth_connectivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class BLCSLayout_ViewBinding<T extends BLCSLayout> implements Unbinder {
  protected T target;

  private View learnMoreView;

  @UiThread
  public BLCSLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and the message names the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.text_view_blcs_learn_more, "method 'onLearnMoreClicked'");
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLearnMoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    learnMoreView.setOnClickListener(null);
    learnMoreView = null;

    this.target = null;
  }
}
