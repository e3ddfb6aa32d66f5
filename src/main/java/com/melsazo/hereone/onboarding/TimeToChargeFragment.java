/*
 * Plays a timed charging walkthrough. After the view appears, the case image moves from open to
 * closing to closed, and then a continue button fades in. Continue switches to a message screen
 * with a pulsing orange LED; six seconds later the final screen shows a steady green LED, a replay
 * button and a ready button. One Handler drives every timed step, so onDestroyView clears its
 * queue, and animationStarted keeps onResume from restarting the sequence while the same view is
 * kept. Ready hands control to the host's NavigationHandler, and the extra text opens a
 * CaseIsBlinkingFragment.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

/**
 * Onboarding step showing how to charge the buds, with an animated case sequence.
 */
@ContentView(R.layout.fragment_time_to_charge)
public class TimeToChargeFragment extends BaseFragment {
    private NavigationHandler navigationHandler;
    /**
     * False for each new view, and true once startSequence has queued the steps.
     */
    private boolean animationStarted;

    @BindColor(R.color.H1Orange)
    int mH1OrangeColor;

    @BindColor(R.color.H1UIGreen)
    int mGreenColor;

    @BindView(R.id.setup_image)
    ImageView mSetupImageView;

    @BindView(R.id.led_view)
    ImageView mLedView;

    @BindView(R.id.heading_and_continue)
    ViewGroup mHeadingAndContinue;

    @BindView(R.id.heading_and_message)
    ViewGroup mHeadingAndMsg;

    @BindView(R.id.heading_button_and_extra)
    ViewGroup mHeadingBtnAndExtra;

    @BindView(R.id.replay)
    ImageView mReplayButton;

    @BindView(R.id.continue_btn)
    Button mContinueBtn;

    /**
     * Fades the continue button from transparent to opaque; its listener makes the button visible
     * as the fade starts, since resetViews hides it.
     */
    Animation continueButtonFadeIn = new AlphaAnimation(0f, 1f);

    public static TimeToChargeFragment newInstance() {
        return new TimeToChargeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException when the host does not implement
        // NavigationHandler, and the rethrow names the host in its message.
        try {
            navigationHandler = (NavigationHandler) context;
            continueButtonFadeIn.setAnimationListener(continueButtonAnimationListener);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NavigationHandler");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view, whether first created or rebuilt, must replay the sequence, so the flag
        // resets with each view.
        animationStarted = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!animationStarted) {
            startSequence();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops all queued steps so none of them updates views after the view hierarchy is
        // destroyed.
        sequenceHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void startSequence() {
        resetViews();
        // Delays count from this call: at 1500 ms the case is shown closing, at 3000 ms closed,
        // and at 5000 ms the continue button fades in.
        sequenceHandler.sendEmptyMessageDelayed(MSG_SHOW_CLOSING_CASE, 1500);
        sequenceHandler.sendEmptyMessageDelayed(MSG_SHOW_FINAL_STATE, 3000);
        sequenceHandler.sendEmptyMessageDelayed(MSG_SHOW_CONTINUE_BTN, 5000);
        animationStarted = true;
    }

    /**
     * Puts every view back into the opening frame so a replay starts exactly like the first run.
     */
    private void resetViews() {
        mReplayButton.setVisibility(View.INVISIBLE);
        mContinueBtn.setVisibility(View.INVISIBLE);
        mLedView.setVisibility(View.INVISIBLE);
        mHeadingAndContinue.setVisibility(View.VISIBLE);
        mHeadingAndContinue.setAlpha(1f);
        mHeadingAndMsg.setVisibility(View.GONE);
        mHeadingBtnAndExtra.setVisibility(View.GONE);
        mSetupImageView.setImageResource(R.drawable.time_to_charge_buds_outside);
    }

    private void showContinueState() {
        //hide replay button and final-state views
        mReplayButton.setVisibility(View.INVISIBLE);
        mHeadingBtnAndExtra.setVisibility(View.GONE);

        mHeadingAndContinue.setAlpha(0f);
        mHeadingAndContinue.setVisibility(View.GONE);
        mHeadingAndMsg.setVisibility(View.VISIBLE);
        mSetupImageView.setImageResource(R.drawable.time_to_charge_buds_closed);
        mLedView.setVisibility(View.VISIBLE);
        mLedView.setAlpha(1f);
        // Orange while charging; showFinalState later tints the same LED green.
        mLedView.setImageTintList(ColorStateList.valueOf(mH1OrangeColor));
        // Starts the endless fade-out/fade-in pulse from full alpha; at 1500 ms per half, one
        // pulse lasts 3 s.
        ledFadeOutRunnable.run();

        // Six seconds after continue is tapped, the final screen replaces this one.
        sequenceHandler.sendEmptyMessageDelayed(MSG_SHOW_FINAL_BUDS_AND_CASE, 6000);
    }

    private void showFinalState() {
        mHeadingAndMsg.setVisibility(View.GONE);
        mHeadingAndContinue.setVisibility(View.GONE);
        mSetupImageView.setVisibility(View.INVISIBLE);
        mSetupImageView.setImageResource(R.drawable.time_to_charge_buds_closed);
        // Cancelling ends the pulse chain, because a ViewPropertyAnimator end action runs only
        // when its animation ends normally; the LED then stays at full alpha.
        mLedView.animate().cancel();
        mLedView.setVisibility(View.VISIBLE);
        mLedView.setAlpha(1f);
        mLedView.setImageTintList(ColorStateList.valueOf(mGreenColor));
        mHeadingBtnAndExtra.setVisibility(View.VISIBLE);
        mSetupImageView.setVisibility(View.VISIBLE);
        mReplayButton.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.continue_btn)
    public void onClickContinueButton() {
        showContinueState();
    }

    @OnClick(R.id.charged_and_ready)
    public void onClickReady() {
        navigationHandler.onForwardSelected(this);
    }

    @OnClick(R.id.replay)
    public void onClickReplay() {
        startSequence();
    }

    @OnClick(R.id.extra_text)
    public void onClickExtraText() {
        CaseIsBlinkingFragment caseIsBlinkingFragment = new CaseIsBlinkingFragment();
        caseIsBlinkingFragment.show(getFragmentManager(), null);
    }

    Animation.AnimationListener continueButtonAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            mContinueBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    // The two runnables chain each other to keep the LED pulsing
    Runnable ledFadeInRunnable = new Runnable() {
        @Override
        public void run() {
            mLedView.animate().alpha(1f).setDuration(1500).withEndAction(ledFadeOutRunnable);
        }
    };

    Runnable ledFadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            mLedView.animate().alpha(0f).setDuration(1500).withEndAction(ledFadeInRunnable);
        }
    };

    private static final int MSG_SHOW_CLOSING_CASE = 1;
    private static final int MSG_SHOW_FINAL_STATE = 2;
    private static final int MSG_SHOW_CONTINUE_BTN = 3;
    private static final int MSG_SHOW_FINAL_BUDS_AND_CASE = 4;

    /**
     * Created with the default constructor, so it delivers on the looper of the thread that builds
     * the fragment. Each message id maps to one step, and unknown ids are ignored.
     */
    private Handler sequenceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_CLOSING_CASE:
                    mSetupImageView.setImageResource(R.drawable.time_to_charge_buds_closing);
                    break;
                case MSG_SHOW_FINAL_STATE:
                    mSetupImageView.setImageResource(R.drawable.time_to_charge_buds_closed);
                    break;
                case MSG_SHOW_CONTINUE_BTN:
                    mContinueBtn.startAnimation(continueButtonFadeIn);
                    break;
                case MSG_SHOW_FINAL_BUDS_AND_CASE:
                    showFinalState();
                    break;
            }
        }
    };
}
