/*
 * Connects SendMessageLayout's four buttons to its handler methods and can later undo that. The
 * constructor looks up each required view in source by ID and keeps it in a field. It then sets a
 * debouncing listener on that view which calls the target's matching method. unbind removes those
 * listeners, clears the fields and drops the target. It works only once: a second call finds
 * target null and throws.
 */
package com.melsazo.hereone.settings.customer_support.get_in_touch.layout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class SendMessageLayout_ViewBinding<T extends SendMessageLayout> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binding that has already been cleared.
   */
  protected T target;

  private View viewReportProblem;

  private View viewAskQuestion;

  private View viewGeneralFeedback;

  private View viewPrevious;

  @UiThread
  public SendMessageLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks this ID, naming the handler in the message, so a layout missing a
    // button fails when bound rather than on first click.
    view = Utils.findRequiredView(source, R.id.button_report_problem, "method 'onReportIssueClick'");
    viewReportProblem = view;
    // The debouncing listener ignores extra clicks that arrive before it re-arms, so a quick
    // double tap runs onReportIssueClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReportIssueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ask_question, "method 'onAskQuestionClick'");
    viewAskQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAskQuestionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_general_feedback, "method 'onGeneralFeedbackClick'");
    viewGeneralFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGeneralFeedbackClick();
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its field is nulled, so the views stop holding the target
    // through the anonymous listeners.
    viewReportProblem.setOnClickListener(null);
    viewReportProblem = null;
    viewAskQuestion.setOnClickListener(null);
    viewAskQuestion = null;
    viewGeneralFeedback.setOnClickListener(null);
    viewGeneralFeedback = null;
    viewPrevious.setOnClickListener(null);
    viewPrevious = null;

    this.target = null;
  }
}
