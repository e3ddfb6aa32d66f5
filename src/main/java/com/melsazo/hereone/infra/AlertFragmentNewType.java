/*
 * Shows a two-button dialog whose title, description and OK label come from an AlertNewType
 * constant, and reports the user's choice to the hosting context through
 * AlertFragmentNewTypeCallback. newInstance puts the constant's name in the arguments, onAttach
 * captures the host as the callback, onCreate restores the constant, and onActivityCreated fills
 * the views and picks the background colour. OK notifies the callback and dismisses; Cancel only
 * notifies, so the host decides whether the dialog closes.
 */
package com.melsazo.hereone.infra;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;

@ContentView(R.layout.fragment_alert_new_type)
public class AlertFragmentNewType extends BaseDialogFragment {

    /**
     * The third resource id becomes the OK button's label, so each constant names the action that
     * OK confirms.
     */
    public enum AlertNewType {
        SwitchToLiveMix(R.string.noise_filter_active, R.string.noise_filter_active_description, R.string.switch_to_live_mix) {
        },
        TurnOnFilter(R.string.live_mix_active, R.string.live_mix_active_description, R.string.turn_on_filter) {
        },
        ;

        @StringRes
        public final int alertTitleId;
        @StringRes
        public final int alertDescriptionId;
        @StringRes
        public final int alertOkayDescriptionId;

        AlertNewType(@StringRes int alertTitleId, @StringRes int alertDescriptionId, @StringRes int alertOkayDescriptionId) {
            this.alertTitleId = alertTitleId;
            this.alertDescriptionId = alertDescriptionId;
            this.alertOkayDescriptionId = alertOkayDescriptionId;
        }
    }

    @BindView(R.id.alert_container) LinearLayout mContainerView;
    @BindView(R.id.alert_title) TextView mTitleView;
    @BindView(R.id.alert_description) TextView mDescriptionView;
    @BindView(R.id.ok_btn) Button mOkayBtn;
    @BindView(R.id.cancel_btn) Button mCancelBtn;

    private AlertFragmentNewType.AlertFragmentNewTypeCallback callback;
    private AlertNewType alertType;

    public static AlertFragmentNewType newInstance(AlertNewType alertType) {
        Bundle args = new Bundle();
        args.putString("alert_new", alertType.name());
        AlertFragmentNewType fragment = new AlertFragmentNewType();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Only the attaching context is cast, so the host Activity itself must implement the
            // callback; a mismatch fails here at attach time with a message naming the host
            // instead of later on the first click.
            this.callback = (AlertFragmentNewType.AlertFragmentNewTypeCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement AlertFragmentNewTypeCallback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.AppThemeDialog);
        // The key must match the one newInstance writes; valueOf throws IllegalArgumentException
        // if the stored name is not a constant.
        this.alertType = AlertNewType.valueOf(getArguments().getString("alert_new"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.mTitleView.setText(this.alertType.alertTitleId);
        this.mDescriptionView.setText(this.alertType.alertDescriptionId);
        this.mOkayBtn.setText(this.alertType.alertOkayDescriptionId);
        // TurnOnFilter gets the gray background and every other constant, currently only
        // SwitchToLiveMix, falls to the dark slate branch, so a newly added constant is dark slate
        // unless this test changes.
        if (this.alertType.equals(AlertNewType.TurnOnFilter)) {
            this.mContainerView.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.H1UIGray1));
        } else {
            this.mContainerView.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.H1DarkSlate));
        }
    }

    @OnClick(R.id.ok_btn)
    public void onClickOkay() {
        this.callback.onOkayOnAlertSelected();
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.cancel_btn)
    public void onClickCancel() {
        // Unlike onClickOkay this leaves the dialog showing; the host must dismiss it if Cancel
        // should close it.
        this.callback.onCancelOnAlertSelected();
    }

    /**
     * Implemented by the host Activity, as enforced in onAttach; both methods run on the thread
     * that delivers the click.
     */
    public interface AlertFragmentNewTypeCallback {
        void onOkayOnAlertSelected();
        void onCancelOnAlertSelected();
    }
}
