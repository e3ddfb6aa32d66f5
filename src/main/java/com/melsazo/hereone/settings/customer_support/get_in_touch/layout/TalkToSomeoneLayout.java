/*
 * A LinearLayout for the talk-to-someone screen: it shows support office hours and forwards four
 * buttons (schedule call, send message, try again later, back) to one listener set by the host.
 * After inflation it binds views and clicks and reads the open and close times from the app-wide
 * config. It then formats those times and writes them into the office-hours text. The listener
 * must be set before a button is pressed, since each handler calls it directly.
 */
package com.melsazo.hereone.settings.customer_support.get_in_touch.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.DateManager;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;

public class TalkToSomeoneLayout extends LinearLayout {
    @BindView(R.id.text_view_office_hours)
    TextView tvOfficeHours;

    private OnClickListener clickListener;

    public TalkToSomeoneLayout(Context context) {
        super(context);
    }

    public TalkToSomeoneLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkToSomeoneLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must come before the setText below, which needs tvOfficeHours already bound.
        ButterKnife.bind(this, this);

        // Reached through the app singleton, so inflating this layout needs the app's model
        // component and a loaded config with support office hours already in place.
        AppConfigImpl.Support.OfficeHours hours = HereOneApp.getInstance().getModelComponent().getAppModel().getAppConfig().getSupport().getOfficeHours();

        // Open and close are passed as millisecond values and formatted with pattern "h a": hour
        // without a leading zero plus the AM/PM marker, such as "9 AM".
        String startHour = DateManager.formatHoursMillis(hours.getOpen(), "h a");
        String endHour = DateManager.formatHoursMillis(hours.getClose(), "h a");

        // The start and end strings fill the resource's two format arguments in that order.
        tvOfficeHours.setText(getContext().getString(R.string.help_support_schedule, startHour, endHour));
    }

    public void setOnClickListener(OnClickListener listener){
        clickListener = listener;
    }

    @OnClick(R.id.button_schedule_call)
    public void onScheduleCallClick() {
        clickListener.onScheduleCallClick();
    }

    @OnClick(R.id.button_send_message)
    public void onOnSendMessageClick() {
        // The binding class calls this method by this exact name, so renaming it means changing
        // both places.
        clickListener.onSendMessageClick();
    }

    @OnClick(R.id.button_try_again_later)
    public void onTryAgainLaterClick() {
        clickListener.onTryAgainLaterClick();
    }

    @OnClick(R.id.image_button_previous)
    public void onPreviousClick() {
        clickListener.onPreviousClick();
    }

    public interface OnClickListener {
        void onPreviousClick();

        void onScheduleCallClick();

        void onSendMessageClick();

        void onTryAgainLaterClick();
    }

}
