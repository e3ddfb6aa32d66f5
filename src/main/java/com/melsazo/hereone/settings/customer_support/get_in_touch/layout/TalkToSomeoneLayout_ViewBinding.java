/*
 * Connects TalkToSomeoneLayout to its views: it fills the tvOfficeHours field and attaches
 * debouncing click listeners that call the target's four handler methods. Every lookup uses a
 * required-view call, so a layout lacking any of these IDs fails during binding. unbind reverses
 * the work in the same order. It clears the field, removes each listener and finally drops the
 * target, and it may run only once.
 */
package com.melsazo.hereone.settings.customer_support.get_in_touch.layout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class TalkToSomeoneLayout_ViewBinding<T extends TalkToSomeoneLayout> implements Unbinder {
  protected T target;

  private View viewScheduleCall;

  private View viewSendMessage;

  private View viewTryAgainLater;

  private View viewPrevious;

  @UiThread
  public TalkToSomeoneLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Also checks that the view is a TextView, throwing with the field name if the ID belongs to a
    // view of another type.
    target.tvOfficeHours = Utils.findRequiredViewAsType(source, R.id.text_view_office_hours, "field 'tvOfficeHours'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_schedule_call, "method 'onScheduleCallClick'");
    viewScheduleCall = view;
    // Debouncing drops rapid repeat taps, so one burst of clicks schedules a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onScheduleCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_send_message, "method 'onOnSendMessageClick'");
    viewSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOnSendMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_try_again_later, "method 'onTryAgainLaterClick'");
    viewTryAgainLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTryAgainLaterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_button_previous, "method 'onPreviousClick'");
    viewPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPreviousClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check turns a second unbind into an IllegalStateException instead of touching views
    // that are already cleared.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared so the layout no longer holds the text view after unbinding.
    target.tvOfficeHours = null;

    viewScheduleCall.setOnClickListener(null);
    viewScheduleCall = null;
    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
    viewTryAgainLater.setOnClickListener(null);
    viewTryAgainLater = null;
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;

    this.target = null;
  }
}
