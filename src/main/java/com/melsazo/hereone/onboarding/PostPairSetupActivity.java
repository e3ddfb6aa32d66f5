/*
 * Steps the user through the setup screens that follow pairing, swapping one fragment at a time
 * into fragment_root and moving the progress bar to each step's value. addNextStep reads whichever
 * fragment is current to pick the next: BTCConnectFragment, touch controls, then location
 * permission or microphone access, and after the microphone step it finishes and opens
 * CreateLPActivity. The fragments report through the callback interfaces this class implements;
 * permission grants that arrive while mResumed is false are parked in pendingAction and replayed
 * in onResume. The Not now link skips forward through nextStep.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.ble.BleUtils;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseActivity;
import com.melsazo.hereone.listeningprofile.CreateLPActivity;

@ContentView(R.layout.activity_buds_setup)
public class PostPairSetupActivity extends BaseActivity implements NavigationHandler,
        BTCConnectFragment.BTCConnectCallback,
        LocPermissionReqFragment.LocPermissionReqCallback,
        MicAccessFragment.MicAccessCallback {

    @BindView(R.id.setup_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.not_now)
    TextView mNotNow;

    public static Intent getNavigationIntent(Context context) {
        Intent intent = new Intent(context, PostPairSetupActivity.class);
        return intent;
    }

    /**
     * Holds at most one deferred advance; set by the permission callbacks and cleared right after
     * onResume runs it.
     */
    private Runnable pendingAction = null;

    private Runnable advanceRunnable = new Runnable() {
        @Override
        public void run() {
            PostPairSetupActivity.this.addNextStep();
        }
    };

    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);

        setProgressValue(OnboardingManager.TutorialStep.BTCConnect.value);
        // Only on a fresh start: after recreation the fragment manager restores the current step
        // itself.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_root, BTCConnectFragment.newInstance(), false);
        }
        // Hidden until the flow passes the touch controls step.
        mNotNow.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Animates the change on API 24 (N) and above; older versions jump straight to the value.
     */
    private void setProgressValue(int value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mProgressBar.setProgress(value, true);
        } else {
            mProgressBar.setProgress(value);
        }
    }

    /**
     * Chooses the next step from the fragment currently in fragment_root, so each call moves one
     * step; with any other fragment there it does nothing.
     */
    private void addNextStep(){
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_root);

        if (fragment instanceof BTCConnectFragment) {
            setProgressValue(OnboardingManager.TutorialStep.TouchControls.value);
            addFragment(R.id.fragment_root, TouchControlsTipFragment.newInstance(), false);

        } else if (fragment instanceof TouchControlsTipFragment) {
            mNotNow.setVisibility(View.VISIBLE);
            if (!BleUtils.bleNeedsLocation()) {
                setProgressValue(OnboardingManager.TutorialStep.LocationPermission.value);
                addFragment(R.id.fragment_root, LocPermissionReqFragment.newInstance(false), false);
            } else {
                setProgressValue(OnboardingManager.TutorialStep.MicroPhoneAccess.value);
                addFragment(R.id.fragment_root, MicAccessFragment.newInstance(), false);
            }
        } else if (fragment instanceof LocPermissionReqFragment) {
            mNotNow.setVisibility(View.VISIBLE);
            setProgressValue(OnboardingManager.TutorialStep.MicroPhoneAccess.value);
            addFragment(R.id.fragment_root, MicAccessFragment.newInstance(), false);
        } else if (fragment instanceof MicAccessFragment) {
            mNotNow.setVisibility(View.VISIBLE);
            mNotNow.setText(R.string.onboarding_skip);
            setProgressValue(OnboardingManager.TutorialStep.ListeningProfile.value);

            // The onboarding stage is set to ListeningProfile before this activity finishes and
            // the listening profile activity starts.
            OnboardingManager.getInstance().setCurrentStage(OnboardingManager.OnboardingStage.ListeningProfile);

            overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
            finish();

            startActivity(CreateLPActivity.getNavigationIntent(this, true));
        }
    }

    /**
     * Handles Not now: on the microphone step it leaves directly for CreateLPActivity; on any
     * other step it advances exactly as addNextStep does.
     */
    private void nextStep() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_root);
        if (fragment instanceof MicAccessFragment) {
            mNotNow.setVisibility(View.VISIBLE);
            mNotNow.setText(R.string.onboarding_skip);
            setProgressValue(OnboardingManager.TutorialStep.ListeningProfile.value);
            overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
            finish();
            startActivity(CreateLPActivity.getNavigationIntent(this, true));
        } else {
            addNextStep();
        }
    }

    @Override
    public void onBTCConnectionComplete() {
        addNextStep();
    }

    @Override
    public void onForwardSelected(Fragment forWhomThisBellTolls) {
        addNextStep();
    }

    @Override
    public void onLocPermissionGranted() {
        // Advances now when resumed; otherwise onResume runs advanceRunnable once.
        if (mResumed) {
            addNextStep();
        } else {
            pendingAction = advanceRunnable;
        }
    }

    @Override
    public void onMicPermissionGranted() {
        if (mResumed) {
            addNextStep();
        } else {
            pendingAction = advanceRunnable;
        }
    }

    @OnClick(R.id.not_now)
    public void onClickNotNow() {
        nextStep();
    }
}
