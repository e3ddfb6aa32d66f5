/*
 * Shows a single button for starting buds setup and reports its tap to the hosting activity
 * through SetupBudsCallbacks. The host is cast in onAttach, so it must implement the interface
 * before the view is used. The button text is set in code once the view exists.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

/**
 * Fragment displaying Setup Buds button
 */
@ContentView(R.layout.layout_buds_setup_callout)
public class SetupBudsFragment extends BaseFragment {

    private SetupBudsCallbacks callbacks;

    @BindView(R.id.setup_btn)
    Button mSetupBtn;

    public SetupBudsFragment() {
    }

    public static SetupBudsFragment newInstance() {
        return new SetupBudsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host lacking the interface fails at attach time with a ClassCastException that names
        // the host.
        try {
            callbacks = (SetupBudsCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SetupBudsCallbacks");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSetupBtn.setText(R.string.onboarding_setup_my_buds);
    }

    @OnClick(R.id.setup_btn)
    public void onClickSetupButton() {
        // Only forwards the tap; the host decides what setup then starts.
        callbacks.onSetupSelected();
    }

    // Callbacks the hosting activity must implement
    public interface SetupBudsCallbacks {
        void onSetupSelected();
    }
}
