/*
 * Wires CreateLPActivity's annotated fields and its click handler to the views under a source
 * view, and undoes that on unbind. The constructor looks up the toolbar and the finish-later
 * button, routes that button's clicks to onFinishLater and resolves the white color through the
 * theme; unbind clears them again.
 */
package com.melsazo.hereone.listeningprofile;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class CreateLPActivity_ViewBinding<T extends CreateLPActivity> implements Unbinder {
  protected T target;

  private View finishLaterView;

  @UiThread
  public CreateLPActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarWithButton, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the field and the click binding, and the view is kept so that unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.finish_later, "field 'mFinishLater' and method 'onFinishLater'");
    target.mFinishLater = Utils.castView(view, R.id.finish_later, "field 'mFinishLater'", Button.class);
    finishLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishLater();
      }
    });
    Context context = source.getContext();
    target.mWhiteColor = Utils.getColor(context.getResources(), context.getTheme(), R.color.whiteColor);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mFinishLater = null;

    finishLaterView.setOnClickListener(null);
    finishLaterView = null;

    this.target = null;
  }
}
