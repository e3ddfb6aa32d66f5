/*
 * Fills GetInTouchFragment's flipper and two layout fields from the root view and routes taps on
 * the two choice text views to its click handlers; unbind undoes this. onViewCreated uses these
 * fields, so they must be bound by then, and after unbind they are null.
 */
package com.melsazo.hereone.settings.customer_support.get_in_touch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;
import com.melsazo.hereone.settings.customer_support.get_in_touch.layout.SendMessageLayout;
import com.melsazo.hereone.settings.customer_support.get_in_touch.layout.TalkToSomeoneLayout;

public class GetInTouchFragment_ViewBinding<T extends GetInTouchFragment> implements Unbinder {
  protected T target;

  private View viewSendMessage;

  private View viewTalkToSomeone;

  @UiThread
  public GetInTouchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not of
    // the requested class.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewFlipper'", ViewFlipper.class);
    target.layoutSendMessage = Utils.findRequiredViewAsType(source, R.id.layout_send_message, "field 'layoutSendMessage'", SendMessageLayout.class);
    target.layoutTalkToSomeone = Utils.findRequiredViewAsType(source, R.id.layout_talk_to_someone, "field 'layoutTalkToSomeone'", TalkToSomeoneLayout.class);
    view = Utils.findRequiredView(source, R.id.text_view_send_message, "method 'onSendAMessageClick'");
    viewSendMessage = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another, so a double tap
    // does not switch pages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendAMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view_talk_to_someone, "method 'onTalkToSomeOneClick'");
    viewTalkToSomeone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTalkToSomeOneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewFlipper = null;
    target.layoutSendMessage = null;
    target.layoutTalkToSomeone = null;

    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
    viewTalkToSomeone.setOnClickListener(null);
    viewTalkToSomeone = null;

    this.target = null;
  }
}
