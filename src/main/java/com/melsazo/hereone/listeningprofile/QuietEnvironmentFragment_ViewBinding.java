/*
 * Connects QuietEnvironmentFragment to its layout by sending clicks on the required continue_btn
 * view to onClickActionBtn. Its unbind drops that listener and can only run once.
 */
package com.melsazo.hereone.listeningprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class QuietEnvironmentFragment_ViewBinding<T extends QuietEnvironmentFragment> implements Unbinder {
  protected T target;

  private View continueBtn;

  /**
   * No fields are bound here; only the click handler is set up on the inflated view.
   */
  @UiThread
  public QuietEnvironmentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an error that names onClickActionBtn if the layout has no continue_btn view.
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onClickActionBtn'");
    continueBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionBtn();
      }
    });
  }

  /**
   * Removes the click listener and clears the references; a second call throws because target is
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    continueBtn.setOnClickListener(null);
    continueBtn = null;

    this.target = null;
  }
}
