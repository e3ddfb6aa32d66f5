/*
 * Runs the listening-profile tone test: five steps on the left ear, then five on the right, each
 * playing one band's filter while the user adjusts a slider. onStart loads the volume floor and
 * tone range, and onResume always restarts at left step 1. Each step goes through applyStepFilter
 * to set up device volume and filter. Continue calls advanceStep, which saves the slider value
 * plus the band's stored gain through LPManager. After the last right step it restores minVolume
 * on the device and notifies the host through LPTonePlayCallback.
 */
package com.melsazo.hereone.listeningprofile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.impl.PLPTones;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.here.stub.SimpleSeekbarChangeListener;
import com.melsazo.hereone.R;
import com.melsazo.hereone.Utils;
import com.melsazo.hereone.infra.BaseFragment;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Plays the tones for the listening profile
 */

@ContentView(R.layout.fragment_create_lp)
public class LPTonePlayFragment extends BaseFragment {

    /**
     * Volume floor from the device's volume config, loaded in onStart; the ear under test starts
     * here at each step.
     */
    private int minVolume;

    /**
     * Tone range bounds from the app model; only their difference is used, as the slider maximum
     * and as the offset that maps progress to volume.
     */
    private int lowerRange;

    private int upperRange;

    /**
     * Current band step within a side, from 1 to 5; it picks the band and its index into PLPTones,
     * where index is step - 1.
     */
    private int step = 1;

    /**
     * Ear under test: 1 is left, and any other value (set to 2) is right.
     */
    private int side = 1;

    /**
     * Value the slider is reset to at every step; it is set to 0 in onStart and never changed
     * after that.
     */
    private int sliderProgress;



    @BindView(R.id.step_indicator)
    TextView mStepIndicator;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.progress)
    CircularProgressBar mProgressBar;
    @BindView(R.id.direction_indicator)
    TextView mDirectionIndicator;
    @BindView(R.id.slider)
    SeekBar mVolumeSlider;
    @BindView(R.id.continue_btn)
    Button mContinueButton;
    @BindColor(R.color.H1UIGreen)
    int mHereGreenColor;

    /**
     * Host activity, captured in onAttach and told when both ears are done.
     */
    private LPTonePlayCallback callback;



    public static LPTonePlayFragment newInstance() {
        return new LPTonePlayFragment();
    }

    /**
     * The host context must implement LPTonePlayCallback; otherwise attaching fails with a
     * ClassCastException that names the context.
     */
    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        try {
            callback = (LPTonePlayCallback) ctx;
        } catch (ClassCastException e) {
            throw new ClassCastException(ctx.toString()
                                         + " must implement LPTonePlayCallback");
        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mStepIndicator.setVisibility(View.VISIBLE);
        mVolumeSlider.setVisibility(View.VISIBLE);
        mContinueButton.setVisibility(View.VISIBLE);
        mMessage.setText(R.string.lp_tone_play_message);
        mVolumeSlider.setOnSeekBarChangeListener(volumeChangeListener);
        mProgressBar.setColor(mHereGreenColor);

    }

    @Override
    public void onStart() {
        super.onStart();
        minVolume = getAppModel().getDeviceConfig().getAcousticConfig()
                                 .getVolumeConfig().getMinValue();
        lowerRange = getAppModel().getPLPToneRange().getmLowerRange();
        upperRange = getAppModel().getPLPToneRange().getmUpperRange();
        // The slider spans 0 to upperRange - lowerRange, so its progress is an offset within the
        // tone range.
        mVolumeSlider.setMax(upperRange - lowerRange);
        sliderProgress = 0;
        // Turns off the device's bypass for the rest of the test.
        getAppModel().getUsableOrDemoDevice().setBypassAllowed(false);
    }

    /**
     * Runs on every resume, so returning to this screen restarts the test at left step 1 and drops
     * any progress made.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLeftStep();
    }

    /**
     * Starts the left ear: sets step 1, side 1 and the left labels, then sets up the step.
     */
    private void showLeftStep() {
        step = 1;
        side = 1;
        mTitle.setText(R.string.lp_tone_play_left_title);
        mDirectionIndicator.setText(R.string.lp_left_indicator);
        // Moves the bar to the middle of the step's fifth of the circle, step * 20 - 10 (10 for
        // step 1); advanceStep later fills it to step * 20.
        mProgressBar.setProgressWithAnimation(step * 20F - 10F, 500 /*animation length, in milliseconds*/);
        applyStepFilter();
    }

    /**
     * Starts the right ear after the left one; the step resets to 1, so the progress bar starts
     * again from 10.
     */
    private void showRightStep() {
        step = 1;
        side = 2;
        mTitle.setText(R.string.lp_tone_play_right_title);
        mDirectionIndicator.setText(R.string.lp_right_indicator);
        mProgressBar.setProgressWithAnimation(step * 20F - 10F, 500 /*animation length, in milliseconds*/);
        applyStepFilter();
    }

    /**
     * Prepares the current step: labels, slider reset, a locked Continue button, and the device
     * volume and filter for this band.
     */
    private void applyStepFilter() {
        mStepIndicator.setText(getString(R.string.lp_step_indicator, step));

        // Resetting the slider can fire volumeChangeListener, which enables Continue, so the
        // button is disabled only after this call.
        mVolumeSlider.setProgress(sliderProgress);
        mContinueButton.setEnabled(false);

        // Silences the ear not under test (-100) and puts the tested ear at minVolume while the
        // filters are switched.
        int leftVol = minVolume;
        int rightVol = -100;

        if(side != 1) {  // 1 -> left
            leftVol = -100;
            rightVol = minVolume;
        }



        getAppModel().getUsableOrDemoDevice().setVolume(leftVol, rightVol, false, null);


        // Looks up the band for this step and ear, then finds the device filter with that label
        // among the supported filters.
        String label = LPManager.Band.find(step, side).label;
        FilterImpl plpFilter = Utils.getPlpFilter(getAppModel().getUsableOrDemoDevice().getSupportedFilters(), label);
        // Clears the active filters before applying the band filter, so only this step's filter is
        // active.
        DeviceUtils.disableActiveFilters(getAppModel().getUsableOrDemoDevice(), null);
        DeviceUtils.applyFilter(getAppModel().getUsableOrDemoDevice(), plpFilter, null);

        // After the filter change, the ear not under test goes back to 0, and the tested ear stays
        // at minVolume until the user moves the slider.
        if(side == 1) {
            leftVol = minVolume;
            rightVol = 0;
        }
        else{
            leftVol = 0;
            rightVol = minVolume;
        }

        getAppModel().getUsableOrDemoDevice().setVolume(leftVol, rightVol, false, null);
    }

    /**
     * Called on Continue: records the gain for the current band, then moves to the next step, to
     * the right ear, or ends the test.
     */
    private void advanceStep() {
        mProgressBar.setProgressWithAnimation(step * 20F, 500 /*animation length, in milliseconds*/);
        // Gain is slider progress plus the stored PLPTones gain for this band; for example,
        // progress 12 and a band gain of -3.0 give 9.
        double gain = mVolumeSlider.getProgress();
        PLPTones plpTones = getAppModel().getPLPTones();
        Double[] bands = new Double[plpTones.getBands().size()];
        for (int i = 0; i < plpTones.getBands().size(); i++) {
            bands[i] = plpTones.getBands().get(i).getGain();
        }
        LPManager.Band esetting = LPManager.Band.find(step, side);
        gain += bands[step - 1];

        // The cast to int drops any fraction, toward zero; for example, 9.7 is saved as 9.
        LPManager.getInstance().setGain(esetting, (int)gain);


        // Steps 1 to 4 advance in place; step 5 on the left goes to the right ear, and step 5 on
        // the right ends the test.
        if (step < 5) {
            step++;
            applyStepFilter();
        }
        else if (side == 1) {
            showRightStep();
        }
        else {
            // Puts the device volume back to minVolume before telling the host the profile is
            // complete.
            getAppModel().getUsableOrDemoDevice().setVolume(minVolume, null);
            callback.onLPComplete();
        }
    }

    @OnClick(R.id.continue_btn)
    public void onClickContinue() {
        advanceStep();
    }

    /**
     * Any progress change unlocks Continue, but only a drag by the user sends a volume to the
     * device.
     */
    SeekBar.OnSeekBarChangeListener volumeChangeListener =
        new SimpleSeekbarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mContinueButton.setEnabled(true);
                if (!fromUser) return;

                int leftVol = -100;
                int rightVol = -100;
                if(side == 1) {
                    // Below progress 3 the tested ear stays at -100. From 3 up its volume is
                    // progress minus the slider span, reaching 0 at the maximum; for a span of 30,
                    // progress 10 gives -20.
                    if (progress >= 3) {
                        leftVol = progress - (upperRange - lowerRange);
                    }
                    // The ear not under test is held at 0 while the user adjusts.
                    rightVol = 0;
                }
                else{
                    leftVol = 0;
                    if (progress >= 3) {
                        rightVol = progress - (upperRange - lowerRange);
                    }
                }

                getAppModel().getUsableOrDemoDevice().setVolume(leftVol, rightVol, true, null);
            }
        };

    /**
     * Implemented by the host activity to learn when both ears have been tested.
     */
    interface LPTonePlayCallback {
        void onLPComplete();
    }
}
