/*
 * A LinearLayout that offers three ways to send a message (report a problem, ask a question,
 * general feedback) plus a back button, and passes each button press to one listener set by the
 * host. After inflation it binds its own click handlers through ButterKnife. Each handler then
 * forwards to the matching OnClickListener method. The host must call setOnClickListener before
 * any button can be pressed, because every handler calls the listener directly.
 */
package com.melsazo.hereone.settings.customer_support.get_in_touch.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsazo.hereone.R;

public class SendMessageLayout extends LinearLayout {
    /**
     * Single receiver for all four buttons; calling setOnClickListener again replaces it rather
     * than adding a second one.
     */
    private OnClickListener clickListener;

    public SendMessageLayout(Context context) {
        super(context);
    }

    public SendMessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SendMessageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding here, once the children exist, is what lets the button IDs be found; binding
        // earlier would fail the required-view lookups.
        ButterKnife.bind(this, this);
    }

    public void setOnClickListener(OnClickListener listener){
        clickListener = listener;
    }

    @OnClick(R.id.button_report_problem)
    public void onReportIssueClick() {
        clickListener.onReportIssueClick();
    }

    @OnClick(R.id.button_ask_question)
    public void onAskQuestionClick() {
        clickListener.onAskQuestionClick();
    }

    @OnClick(R.id.button_general_feedback)
    public void onGeneralFeedbackClick() {
        clickListener.onGeneralFeedbackClick();
    }

    @OnClick(R.id.image_button_previous)
    public void onPreviousClick() {
        clickListener.onPreviousClick();
    }

    public interface OnClickListener {
        void onPreviousClick();

        void onReportIssueClick();

        void onAskQuestionClick();

        void onGeneralFeedbackClick();
    }
}
