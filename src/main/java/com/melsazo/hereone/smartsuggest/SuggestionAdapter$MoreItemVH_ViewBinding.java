/*
 * Wires a click on a MoreItemVH's root view to its onClickMore and undoes that wiring in unbind.
 * The constructor runs on the UI thread with the inflated row. unbind may be called only once,
 * because it nulls target and a second call throws.
 */
package com.melsazo.hereone.smartsuggest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class SuggestionAdapter$MoreItemVH_ViewBinding<T extends SuggestionAdapter.MoreItemVH> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the same view it was set on.
   */
  private View viewRoot;

  @UiThread
  public SuggestionAdapter$MoreItemVH_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root, "method 'onClickMore'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewRoot.setOnClickListener(null);
    viewRoot = null;

    this.target = null;
  }
}
