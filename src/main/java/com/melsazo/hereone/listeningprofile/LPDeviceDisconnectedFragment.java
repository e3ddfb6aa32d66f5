/*
 * Shows the device-disconnected screen of the listening profile flow and hands its continue tap
 * back to the host activity. The host must implement NavigationHandler; CreateLPActivity then uses
 * the fragment's type to choose between finishing and showing the all-done screen.
 */
package com.melsazo.hereone.listeningprofile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.fragment_lp_device_disconnected)
public class LPDeviceDisconnectedFragment extends BaseFragment {
    @BindView(R.id.message)
    TextView mMessageTV;
    @BindView(R.id.continue_btn)
    Button mActionBtn;
    /**
     * Set in onAttach; a host that does not implement NavigationHandler makes attach throw
     * ClassCastException.
     */
    private NavigationHandler navigationHandler;

    public static LPDeviceDisconnectedFragment newInstance() {
        return new LPDeviceDisconnectedFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            navigationHandler = (NavigationHandler) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement NavigationHandler");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @OnClick(R.id.continue_btn)
    public void onClickActionBtn() {
        // Passes itself, so the host can tell from the fragment's type which step asked to go
        // forward.
        navigationHandler.onForwardSelected(this);
    }
}
