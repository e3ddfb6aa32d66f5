/*
 * Shows a listening screen with a pulse that repeats endlessly. The reset task restores the pulse
 * view's scale and alpha, then starts a two-second grow-and-fade animation. That animation's end
 * action runs the reset task again.
 */
package com.melsazo.hereone.smartsuggest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.fragment_listening_to_env)
public class ListeningToEnvFragment extends BaseFragment {
    @BindView(R.id.listening_icon)
    ImageView mListeningIcon;
    @BindView(R.id.listening_title)
    TextView mListeningTitle;
    @BindView(R.id.listening_pulse_view)
    View mPulseView;

    Runnable pulseResetTask = new Runnable() {
        @Override
        public void run() {
            mPulseView.setScaleX(1.0f);
            mPulseView.setScaleY(1.0f);
            mPulseView.setAlpha(1.0f);
            startPulse();
        }
    };

    public static ListeningToEnvFragment newInstance() {
        return new ListeningToEnvFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first pass runs here, after the views are bound, and each animation's end starts the
        // next.
        pulseResetTask.run();
    }

    private void startPulse() {
        // Over 2000 ms the view grows to five times its size and fades fully out.
        mPulseView.animate().setDuration(2000).scaleX(5.0f).scaleY(5.0f).alpha(0.0f).withEndAction(pulseResetTask);
    }
}
