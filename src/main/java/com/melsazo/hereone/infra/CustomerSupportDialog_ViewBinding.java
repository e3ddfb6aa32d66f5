/*
 * Wires the two click targets of a CustomerSupportDialog layout to the dialog's handlers, and
 * removes those listeners again on unbind.
 */
package com.melsazo.hereone.infra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melsazo.hereone.R;

public class CustomerSupportDialog_ViewBinding<T extends CustomerSupportDialog> implements Unbinder {
  protected T target;

  private View viewVisitHelp;

  private View viewCancel;

  @UiThread
  public CustomerSupportDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view, naming the bound method
    // in its message.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.text_view_visit_help, "method 'onVisitHelpClicked'");
    viewVisitHelp = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread next runs its
    // queue, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVisitHelpClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.text_view_cancel, "method 'onCancelClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewVisitHelp.setOnClickListener(null);
    viewVisitHelp = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
