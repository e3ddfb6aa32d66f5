/*
 * Connects the dialog's three buttons to its click methods and later disconnects them. The
 * constructor finds each button under the given root and gives it a listener that calls the
 * matching method. unbind clears those listeners and references so the views no longer point at
 * the fragment.
 */
package com.melsazo.hereone.settings.customer_support;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class StillNeedHelpDialogFragment_ViewBinding<T extends StillNeedHelpDialogFragment> implements Unbinder {
  protected T target;

  private View sendMessageView;

  private View talkToSomeoneView;

  private View notNowView;

  @UiThread
  public StillNeedHelpDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The text names the method so the error shows
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.button_send_message, "method 'onSendMessageClick'");
    sendMessageView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap does not call the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_talk_to_someone, "method 'onTalkToSomeoneClick'");
    talkToSomeoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTalkToSomeoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_not_now, "method 'onNotNowClick'");
    notNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotNowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    talkToSomeoneView.setOnClickListener(null);
    talkToSomeoneView = null;
    notNowView.setOnClickListener(null);
    notNowView = null;

    this.target = null;
  }
}
