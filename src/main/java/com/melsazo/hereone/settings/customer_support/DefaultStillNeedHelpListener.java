/*
 * Default handling for the three dialog buttons. Each one first restarts the manager's countdown,
 * so the prompt can return after the configured delay. The first two buttons then open a support
 * screen.
 */
package com.melsazo.hereone.settings.customer_support;

import android.content.Context;
import android.os.Bundle;

import com.melsazo.hereone.R;
import com.melsazo.hereone.settings.customer_support.feedback.ZendeskFeedbackActivity;
import com.melsazo.hereone.settings.customer_support.get_in_touch.GetInTouchActivity;

public class DefaultStillNeedHelpListener implements StillNeedHelpDialogFragment.StillNeedHelpListener {
    /**
     * Used to read strings and start activities. It is the activity that the dialog was shown
     * over.
     */
    private Context context;

    public DefaultStillNeedHelpListener(Context context) {
        this.context = context;
    }
    @Override
    public void onSendMessageClick() {
        CustomerSupportContentManager.getInstance().scheduleStillNeedHelp();
        ZendeskFeedbackActivity.startWithUserName(context,
            context.getString(R.string.help_feedback_hint_general),
            context.getString(R.string.help_feedback_subject_general)
        );
    }

    @Override
    public void onTalkToSomeoneClick() {
        CustomerSupportContentManager.getInstance().scheduleStillNeedHelp();

        Bundle extras = new Bundle();
        extras.putInt("landing.page", 2);
        context.startActivity(GetInTouchActivity.getNavigationIntent(context, extras));
    }

    @Override
    public void onNotNowClick() {
        // Declining only restarts the countdown, so the dialog comes back after the same delay.
        CustomerSupportContentManager.getInstance().scheduleStillNeedHelp();
    }
}
