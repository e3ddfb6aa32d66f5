/*
 * Shows a full-screen, non-cancelable dialog that explains one unmet precondition, chosen by an
 * int stored in the arguments under "condition", and offers a single action that tries to resolve
 * it. onViewCreated picks the message and action label for the condition. onClickActionText runs
 * the matching action: opening the buds screens, requesting location permission, opening location
 * settings or turning Bluetooth on. A granted permission request is reported to the host activity,
 * which must implement PreconditionCallback.
 */
package com.melsazo.hereone.infra;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.settings.MyBudsActivity;
import com.melsazo.hereone.settings.PairBudsActivity;

@ContentView(R.layout.layout_preconditions)
public class PreconditionFragment extends BaseDialogFragment {
    /**
     * Condition codes. Any other value leaves the layout's default text and makes the action do
     * nothing.
     */
    public static final int CONDITION_BUDS_NOT_CONNECTED = 1;
    public static final int CONDITION_LOCATION_PERM      = 2;
    public static final int CONDITION_LOCATION_SERVICES  = 3;
    public static final int CONDITION_BLUETOOTH          = 4;
    public static final int CONDITION_BUDS_CONNECTING    = 5;

    public interface PreconditionCallback {
        void onLocPermGranted();
    }

    @BindView(R.id.message)
    TextView mMessage;

    @BindView(R.id.action_text)
    TextView mActionText;

    @BindView(R.id.progress)
    ProgressBar mProgress;

    private int condition;

    private PreconditionCallback callback;

    /**
     * The condition goes into the arguments rather than a field so it survives the fragment being
     * recreated. setCancelable(false) keeps back presses and outside taps from dismissing the
     * dialog.
     */
    public static PreconditionFragment newInstance(int condition) {
        PreconditionFragment fragment = new PreconditionFragment();
        fragment.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putInt("condition", condition);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_Fullscreen);

        condition = getArguments().getInt("condition");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host context must implement PreconditionCallback; otherwise attaching fails with
            // a ClassCastException naming that context.
            callback = (PreconditionCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement PreconditionCallback");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        switch (condition) {
            case CONDITION_BUDS_NOT_CONNECTED:
                mMessage.setText(R.string.precondition_no_buds_connected);

                // With at least one known device the action leads to the list of buds; with none
                // it leads to pairing. onClickActionText repeats this count, so both agree unless
                // the device list changes in between.
                int numBuds = getAppModel().getDevices().size();
                if (numBuds > 0) {
                    mActionText.setText(R.string.precondition_view_buds);
                } else {
                    mActionText.setText(R.string.precondition_pair_new_buds);
                }

                break;

            case CONDITION_LOCATION_PERM:
                mMessage.setText(R.string.precondition_loc_permission);
                mActionText.setText(R.string.precondition_grant_permission);
                break;

            case CONDITION_LOCATION_SERVICES:
                mMessage.setText(R.string.precondition_loc_settings);
                mActionText.setText(R.string.precondition_turn_on);

                break;

            case CONDITION_BLUETOOTH:
                mMessage.setText(R.string.precondition_bluetooth_off);
                mActionText.setText(R.string.precondition_turn_on);
                break;

            case CONDITION_BUDS_CONNECTING:
                mMessage.setText(R.string.precondition_buds_connecting);
                // No action is offered while connecting, so onClickActionText has no case for it;
                // a spinner is shown instead.
                mActionText.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick(R.id.action_text) public void onClickActionText() {
        switch (condition) {
            case CONDITION_BUDS_NOT_CONNECTED:

                int numBuds = getAppModel().getDevices().size();
                if (numBuds > 0) {
                    getActivity().startActivity(MyBudsActivity.getNavigationIntent(getContext()));
                } else {
                    getActivity().startActivity(PairBudsActivity.getNavigationIntent(getContext()));
                }

                break;

            case CONDITION_LOCATION_PERM:
                // Request code 1 is the one onRequestPermissionsResult checks.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                break;

            case CONDITION_LOCATION_SERVICES:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                getActivity().startActivity(intent);
                break;

            case CONDITION_BLUETOOTH:
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                adapter.enable();
                break;
        }
    }

    public int getCondition() {
        // Reads the arguments directly, so it returns the condition even before onCreate has
        // copied it into the field.
        return getArguments().getInt("condition");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first result, for fine location, is checked. The callback fires when
                // that one is granted, whatever the coarse result.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callback.onLocPermGranted();
                }

                break;
        }
    }
}
