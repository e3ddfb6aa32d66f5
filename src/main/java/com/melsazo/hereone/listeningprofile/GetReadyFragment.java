/*
 * Runs a timed get-ready step. On resume it fills a circular progress bar in small steps driven by
 * delayed Handler messages, applies a device filter shortly after and switches its text from right
 * to left halfway through. When the bar is full it tells the host activity through ReadyCallback.
 * Pausing cancels pending messages and silences the device, so each resume restarts the sequence
 * from zero.
 */
package com.melsazo.hereone.listeningprofile;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.hereone.R;
import com.melsazo.hereone.Utils;
import com.melsazo.hereone.infra.BaseFragment;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Plays a white noise filter on the buds while a progress bar fills up before the listening profile tones.
 */

@ContentView(R.layout.fragment_create_lp)
public class GetReadyFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.progress)
    CircularProgressBar mProgressBar;
    @BindView(R.id.direction_indicator)
    TextView mDirectionIndicator;
    /**
     * Looked up in onStart from the device's supported filters and applied when message 2 arrives.
     */
    private FilterImpl readyFilter;

    /**
     * The host activity, cast in onAttach; a host without this interface makes attach throw
     * ClassCastException.
     */
    private ReadyCallback readyCallback;


    public static GetReadyFragment newInstance() {
        return new GetReadyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            readyCallback = (ReadyCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement NavigationHandler");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle.setText(R.string.lp_get_ready);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The filter is fetched on each start and bypass is turned off for the step;
        // CreateLPActivity allows bypass again in onLPComplete.
        readyFilter = Utils.getPlpFilter(getAppModel().getUsableOrDemoDevice().getSupportedFilters(), LPManager.Band.Tone1Left.label);
        getAppModel().getUsableOrDemoDevice().setBypassAllowed(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        startSequence();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSequence();
    }

    /**
     * Resets text and progress, then queues message 1, which starts the progress ticks after 8 ms,
     * and message 2, which applies the filter after 500 ms.
     */
    private void startSequence() {
        mMessage.setText(R.string.lp_get_ready_white_noise_right);
        mDirectionIndicator.setText(R.string.lp_right_indicator);
        mProgressBar.setProgress(0);
        progressHandler.sendEmptyMessageDelayed(1, 8);
        progressHandler.sendEmptyMessageDelayed(4, 3000);
        progressHandler.sendEmptyMessageDelayed(5, 4500);
        progressHandler.sendEmptyMessageDelayed(2, 500);
        progressHandler.sendEmptyMessageDelayed(3, 2000);

    }

    /**
     * Removes every message startSequence may have queued, so no tick reaches onReady or touches
     * the views after pause.
     */
    private void stopSequence() {
        silenceOutput();
        progressHandler.removeMessages(1);
        progressHandler.removeMessages(2);
        progressHandler.removeMessages(3);
        progressHandler.removeMessages(4);
        progressHandler.removeMessages(5);
    }

    private void advanceProgress() {
        // Each tick adds 0.16, so reaching 100 takes about 625 ticks of at least 8 ms each,
        // roughly five seconds; the text switches to left near tick 313.
        float newProgress = mProgressBar.getProgress() + 0.16f;
        // The check uses the value before adding, so onReady fires on the tick after the bar
        // reaches 100 and no further tick is queued.
        if (mProgressBar.getProgress() >= 100f) {
            readyCallback.onReady();
        } else {
            mProgressBar.setProgress(newProgress);
            if (newProgress >= 50) {
                mMessage.setText(R.string.lp_get_ready_white_noise_left);
                mDirectionIndicator.setText(R.string.lp_left_indicator);
            }
            progressHandler.sendEmptyMessageDelayed(1, 8);
        }
    }

    /**
     * Built with the no-argument constructor, it handles messages on the looper of the thread that
     * creates the fragment.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    advanceProgress();
                    break;
                case 2:
                    applyPlpFilter();
                    break;
                default:
                    break;
            }
        }
    };

    private void applyPlpFilter() {
        // Volume is set to -100 on both arguments before the filter is applied, and the second
        // argument goes back to 0 afterwards.
        getAppModel().getUsableOrDemoDevice().setVolume(-100, -100, true, null);
        DeviceUtils.applyFilter(getAppModel().getUsableOrDemoDevice(), readyFilter, null);
        getAppModel().getUsableOrDemoDevice().setVolume(-100, 0, false, null);
    }

    private void silenceOutput() {
        // Clears the filters and sets both volume arguments back to 0, undoing applyPlpFilter.
        DeviceUtils.disableActiveFilters(getAppModel().getUsableOrDemoDevice(), null);
        getAppModel().getUsableOrDemoDevice().setVolume(0, 0, false, null);
    }

    public interface ReadyCallback {
        void onReady();
    }
}
