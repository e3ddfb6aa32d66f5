/*
 * Binds the activity's close button and fragment container into its fields and sends close-button
 * clicks to onClickClose through a debouncing listener. unbind clears those fields and the click
 * listener, and a second call throws IllegalStateException because target is already null.
 */
package com.melsazo.hereone.smartsuggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class SmartSuggestActivity_ViewBinding<T extends SmartSuggestActivity> implements Unbinder {
  protected T target;

  private View closeBtnView;

  @UiThread
  public SmartSuggestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks close_btn. The view is
    // kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onClickClose'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClose();
      }
    });
    target.mFragmentRoot = Utils.findRequiredViewAsType(source, R.id.fragment_root, "field 'mFragmentRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCloseBtn = null;
    target.mFragmentRoot = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;

    this.target = null;
  }
}
