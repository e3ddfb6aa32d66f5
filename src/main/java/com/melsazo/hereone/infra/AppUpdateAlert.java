/*
 * Builds an update prompt whose buttons depend on an update type given to newInstance, and
 * forwards the user's choice to the host through AppUpdateCallbacks. The type travels in the
 * fragment arguments, is read back in onCreate, and onCreateDialog builds an AlertDialog from it.
 * onAttach requires the host context to implement the callbacks, so the button listeners call them
 * without null checks.
 */
package com.melsazo.hereone.infra;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.melsazo.hereone.R;

public class AppUpdateAlert extends BaseDialogFragment {
    /**
     * Only the value 1 gets the optional-update layout in onCreateDialog; every other value,
     * including 0, gets the required one.
     */
    private int updateType;
    private AppUpdateCallbacks callbacks;

    public interface AppUpdateCallbacks {
        void onNotNow();

        void onUpdateApp();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails at attach time, naming the host, instead of at the first button
            // press.
            this.callbacks = (AppUpdateCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement AppUpdateCallbacks");
        }
    }

    public static AppUpdateAlert newInstance(int updateType) {
        AppUpdateAlert alert = new AppUpdateAlert();
        Bundle args = new Bundle();
        // The key must match onCreate's read; if it were missing, getInt would return 0 and the
        // required-update dialog would appear.
        args.putInt ("update", updateType);
        alert.setArguments(args);
        return alert;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.updateType = getArguments().getInt("update");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // 1 means an optional update is available; anything else means the update is required
        if (this.updateType == 1) {
            builder.setTitle(R.string.app_upd_available_alert_title)
                    .setMessage(R.string.app_upd_available_alert_msg)
                    .setPositiveButton(R.string.app_upd_alert_update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // No explicit cancel here; AlertDialog buttons dismiss the dialog
                            // after their listener runs.
                            callbacks.onUpdateApp();
                        }
                    })
                    .setNegativeButton(R.string.app_upd_available_alert_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // onNotNow runs before cancel, so the host is told before any cancel
                            // handling of the dialog runs.
                            callbacks.onNotNow();
                            dialog.cancel();
                        }
                    });
        } else {
            // The required variant offers Update as its only button, so declining is not one of
            // the choices.
            builder.setTitle(R.string.app_upd_required_alert_title)
                    .setMessage(R.string.app_upd_required_alert_msg)
                    .setPositiveButton(R.string.app_upd_alert_update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callbacks.onUpdateApp();
                            dialog.cancel();
                        }
                    });
        }
        return builder.create();
    }
}
