/*
 * Shows a full-screen, non-cancelable dialog asking the user to turn Bluetooth on; its button
 * requests that the default Bluetooth adapter be enabled.
 */
package com.melsazo.hereone.onboarding;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseDialogFragment;

@ContentView(R.layout.fragment_turn_on_bluetooth)
public class TurnOnBluetoothFragment extends BaseDialogFragment {

    @BindView(R.id.message)
    TextView mMessage;

    public static TurnOnBluetoothFragment newInstance() {
        TurnOnBluetoothFragment f = new TurnOnBluetoothFragment();
        // With cancelable off, back presses and outside taps do not dismiss the dialog; it stays
        // until code dismisses it.
        f.setCancelable(false);
        return f;
    }

    public TurnOnBluetoothFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen theme is applied in onCreate, which runs before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppTheme_Fullscreen);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMessage.setText(R.string.bluetooth_turn_on_message);
    }

    @OnClick(R.id.turn_on_button)
    public void onClickTurnOnButton() {
        BluetoothAdapter blueAdapter = BluetoothAdapter.getDefaultAdapter();
        // enable() only starts turning the adapter on and returns before the radio is on; the
        // dialog itself does not close here.
        blueAdapter.enable();
    }
}
