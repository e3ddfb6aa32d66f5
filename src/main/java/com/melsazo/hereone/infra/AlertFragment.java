/*
 * Shows a one-button dialog whose title and description come from an Alert constant, and records
 * through that constant that the alert has been seen once the user taps OK. newInstance stores the
 * constant's name in the fragment arguments, onCreate turns it back into the constant with
 * valueOf, and onActivityCreated fills the bound views from it. isAlertShown is not read in this
 * class.
 */
package com.melsazo.hereone.infra;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.PreferenceManager;
import com.melsazo.hereone.R;

@ContentView(R.layout.fragment_alert)
public class AlertFragment extends BaseDialogFragment {

    /**
     * Each constant supplies its title and description resources and implements both abstract
     * methods to read and write its own shown flag; Bypass keeps that flag in PreferenceManager.
     */
    public enum Alert {
        Bypass(R.string.bypass_alert_title, R.string.bypass_alert_description) {
            @Override
            public boolean isAlertShown() {
                return PreferenceManager.getInstance().isBypassPromptShown();
            }
            @Override
            public void setAlertShown() {
                PreferenceManager.getInstance().setBypassPromptShown();
            }
        },
        /**
         * The lone semicolon closes the constant list so the fields and constructor below can
         * follow it.
         */
        ;

        @StringRes
        public final int alertTitleId;
        @StringRes
        public final int alertDescriptionId;

        Alert(@StringRes int alertTitleId, @StringRes int alertDescriptionId) {
            this.alertTitleId = alertTitleId;
            this.alertDescriptionId = alertDescriptionId;
        }

        public abstract boolean isAlertShown();
        public abstract void setAlertShown();
    }

    @BindView(R.id.alert_title) TextView mTitleView;
    @BindView(R.id.alert_description) TextView mDescriptionView;
    @BindView(R.id.ok_btn) Button mOkayBtn;

    private Alert selectedAlert;

    public static AlertFragment newInstance(Alert alert) {
        Bundle args = new Bundle();
        // Storing the name keeps the argument a plain string in the Bundle; onCreate's valueOf
        // throws IllegalArgumentException unless it matches a constant exactly.
        args.putString("alert", alert.name());
        AlertFragment fragment = new AlertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.AppThemeDialog);
        this.selectedAlert = Alert.valueOf(getArguments().getString("alert"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setText with an int treats it as a string resource id, so these fields must hold
        // resource ids, not literal text.
        this.mTitleView.setText(this.selectedAlert.alertTitleId);
        this.mDescriptionView.setText(this.selectedAlert.alertDescriptionId);
    }

    @OnClick(R.id.ok_btn)
    public void onClickOkay() {
        // The flag is written before the dialog goes away, and dismissAllowingStateLoss still
        // dismisses if the host's state was already saved.
        this.selectedAlert.setAlertShown();
        dismissAllowingStateLoss();
    }
}
