/*
 * Modal dialog with three buttons: send a message, talk to someone, and not now. Each button
 * dismisses the dialog and then forwards the click to the StillNeedHelpListener given through
 * setStillNeedHelpListener. The buttons reach these methods through the matching view binding
 * class.
 */
package com.melsazo.hereone.settings.customer_support;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseDialogFragment;

@ContentView(R.layout.fragment_dialog_still_need_help)
public class StillNeedHelpDialogFragment extends BaseDialogFragment {
    /**
     * Set through setStillNeedHelpListener. A recreated dialog has none, and its buttons then only
     * dismiss it.
     */
    private StillNeedHelpListener listener;

    public static StillNeedHelpDialogFragment newInstance() {
        return new StillNeedHelpDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is not cancelable, so back and touches outside it do nothing. A button is the
        // only way out, so a set listener always learns which choice closed the dialog.
        setCancelable(false);
    }

    public void setStillNeedHelpListener(StillNeedHelpListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.button_send_message)
    public void onSendMessageClick() {
        // Dismissing before calling out closes the dialog even when no listener is set.
        dismiss();
        if (listener != null) {
            listener.onSendMessageClick();
        }
    }

    @OnClick(R.id.button_talk_to_someone)
    public void onTalkToSomeoneClick() {
        dismiss();
        if (listener != null) {
            listener.onTalkToSomeoneClick();
        }
    }

    @OnClick(R.id.button_not_now)
    public void onNotNowClick() {
        dismiss();
        if (listener != null) {
            listener.onNotNowClick();
        }
    }

    public interface StillNeedHelpListener {
        void onSendMessageClick();
        void onTalkToSomeoneClick();
        void onNotNowClick();
    }
}
