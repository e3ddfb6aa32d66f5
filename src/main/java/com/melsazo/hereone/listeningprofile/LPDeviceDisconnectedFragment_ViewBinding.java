/*
 * Binds LPDeviceDisconnectedFragment's message and continue-button fields to views under a source
 * view, routes button clicks to onClickActionBtn through a debouncing listener, and reverses all
 * of it on unbind.
 */
package com.melsazo.hereone.listeningprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class LPDeviceDisconnectedFragment_ViewBinding<T extends LPDeviceDisconnectedFragment> implements Unbinder {
  protected T target;

  private View continueBtnView;

  @UiThread
  public LPDeviceDisconnectedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMessageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTV'", TextView.class);
    // The continue button is looked up once, cast for the field and kept in continueBtnView so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mActionBtn' and method 'onClickActionBtn'");
    target.mActionBtn = Utils.castView(view, R.id.continue_btn, "field 'mActionBtn'", Button.class);
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessageTV = null;
    target.mActionBtn = null;

    // Detaching the listener drops the click closure's reference to the fragment.
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;

    this.target = null;
  }
}
