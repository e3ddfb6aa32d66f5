/*
 * Looks up the message, action and progress views of a PreconditionFragment layout and assigns
 * them to its fields. It routes clicks on the action view to onClickActionText. unbind nulls the
 * fields and removes the listener.
 */
package com.melsazo.hereone.infra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melsazo.hereone.R;

public class PreconditionFragment_ViewBinding<T extends PreconditionFragment> implements Unbinder {
  protected T target;

  private View viewActionText;

  @UiThread
  public PreconditionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    // The action view is looked up once and used for both the field, after a cast to TextView, and
    // the click listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.action_text, "field 'mActionText' and method 'onClickActionText'");
    target.mActionText = butterknife.internal.Utils.castView(view, R.id.action_text, "field 'mActionText'", TextView.class);
    viewActionText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActionText();
      }
    });
    // Fails if the layout lacks a progress view or if that view is not a ProgressBar.
    target.mProgress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared only after the first unbind completes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessage = null;
    target.mActionText = null;
    target.mProgress = null;

    viewActionText.setOnClickListener(null);
    viewActionText = null;

    this.target = null;
  }
}
