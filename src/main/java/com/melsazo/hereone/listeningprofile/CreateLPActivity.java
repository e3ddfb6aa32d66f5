/*
 * Hosts the listening profile setup flow, adding one step fragment after another into a single
 * container as each step reports back through its callback interface. Forward taps lead from the
 * intro to the quiet environment and get-ready steps. The get-ready step's onReady opens tone
 * play, and onLPComplete opens the result screen. The continue callback then opens the all-done
 * screen during onboarding, and onAllDone opens the home screen. Along the way it turns the
 * profile on or off in the LPManager singleton and pushes matching filters to the device from the
 * app model. The finish-later button, the back key and the disconnect handlers leave the flow
 * early.
 */
package com.melsazo.hereone.listeningprofile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.home.HomeActivity;
import com.melsazo.hereone.infra.BaseActivity;
import com.melsazo.hereone.onboarding.AllDoneFragment;
import com.melsazo.hereone.onboarding.OnboardingManager;

public class CreateLPActivity extends BaseActivity implements NavigationHandler,
        GetReadyFragment.ReadyCallback,
        LPTonePlayFragment.LPTonePlayCallback,
        YourLPFragment.YourLPCallback,
        AllDoneFragment.AllDoneCallback {

    @BindView(R.id.toolbarWithButton)
    Toolbar mToolbar;
    @BindView(R.id.finish_later)
    Button mFinishLater;

    @BindColor(R.color.whiteColor)
    int mWhiteColor;

    /**
     * Read from the is_onboarding extra and defaulting to true; decides whether exits lead to the
     * all-done screen or just finish the activity.
     */
    private boolean isOnboarding;

    /**
     * Container that every step fragment is added to, fixed once in onCreateEx before any fragment
     * is added.
     */
    private int contentContainerId;

    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        // A launch without the extra is treated as onboarding.
        isOnboarding = getIntent().getBooleanExtra("is_onboarding", true);
        setContentView(R.layout.activity_toolbar_and_content_with_button);
        ButterKnife.bind(this);
        setUpToolbar();
        enableBudsConnectivityChecks();
        // Outside onboarding, fragments go into the layout's content_root; during onboarding they
        // go into the window's android.R.id.content root instead.
        if (!isOnboarding) {
            contentContainerId = R.id.content_root;
        } else {
            contentContainerId = android.R.id.content;
        }
        super.onCreateEx(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the fragments
        // already shown, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            // When LPManager already reports a profile, the intro is skipped and the flow starts
            // at the quiet environment step.
            if (LPManager.getInstance().isLPCreated()) {
                addFragment(contentContainerId, QuietEnvironmentFragment.newInstance(), false);
            } else {
                addFragment(contentContainerId, LPIntroFragment.newInstance(), false);
            }
        }
        mFinishLater.setVisibility(View.VISIBLE);
        mFinishLater.setText(R.string.not_now);

    }

    private void setUpToolbar() {
        mToolbar.setNavigationOnClickListener(mFinishActivityBtnListener);
        mToolbar.setNavigationIcon(null);
    }

    @Override
    public void onReady() {
        // Reached from GetReadyFragment once its progress bar is full; while tones play, the
        // button reads as finish later instead of not now.
        mFinishLater.setText(R.string.lp_finish_later);
        mFinishLater.setVisibility(View.VISIBLE);
        addFragment(contentContainerId, LPTonePlayFragment.newInstance(), false);
    }

    @Override
    public void onLPComplete() {
        // Gains are populated before the profile is enabled and before they are read back for both
        // buds, so the filter applied below uses the new values.
        LPManager.getInstance().populateGainsForSplTones();
        LPManager.getInstance().enableLP();
        // Active filters are cleared before the profile's contextual filter goes on, and bypass is
        // allowed again after the setup fragments turned it off.
        DeviceUtils.disableActiveFilters(mAppModel.getUsableOrDemoDevice(), null);
        DeviceUtils.applyContextualFilter(mAppModel.getUsableOrDemoDevice(), LPManager.getInstance().getGainsForBothBuds(true));
        mAppModel.getUsableOrDemoDevice().setBypassAllowed(true);

        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.H1DarkSlate));
        mFinishLater.setVisibility(View.INVISIBLE);
        // If LPManager already reports a profile, the activity closes here instead of showing the
        // result screen.
        if(LPManager.getInstance().isLPCreated()){
            finish();
        }else {
            addFragment(contentContainerId, new YourLPFragment(), false);
        }
    }

    /**
     * Builds the launch intent; isOnboarding becomes the is_onboarding extra read in onCreateEx.
     */
    public static Intent getNavigationIntent(Context context, boolean isOnboarding) {
        Intent intent = new Intent(context, CreateLPActivity.class);
        intent.putExtra("is_onboarding", isOnboarding);
        return intent;
    }

    /**
     * Asks for confirmation in a non-cancelable dialog, so it closes only through its skip or
     * cancel button.
     */
    @OnClick(R.id.finish_later)
    public void onFinishLater() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.fragment_alert_custom);
        ((TextView) dialog.findViewById(R.id.alert_title)).setText(R.string.lp_skip_title);
        ((TextView) dialog.findViewById(R.id.alert_description)).setText(R.string.lp_skip_message);

        Button okBtn = (Button) dialog.findViewById(R.id.skip_btn);
        okBtn.setText(R.string.onboarding_skip);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        cancelBtn.setText(R.string.cancel);
        dialog.setCancelable(false);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping clears active filters; if a profile existed, it is marked not created,
                // disabled and its off-state gains applied before the flow exits through
                // showAllDoneOrFinish.
                DeviceUtils.disableActiveFilters(mAppModel.getUsableOrDemoDevice(), null);
                if(LPManager.getInstance().isLPCreated()) {
                    LPManager.getInstance().setLPCreated(false);
                    LPManager.getInstance().disableLP();
                    DeviceUtils.applyContextualFilter(mAppModel.getUsableOrDemoDevice(), LPManager.getInstance().getGainsForBothBuds(false));
                }

                showAllDoneOrFinish();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * During onboarding the flow still has to reach the all-done screen, while other launches just
     * close with the exit transition.
     */
    private void showAllDoneOrFinish() {
        if (isOnboarding) {
            mFinishLater.setVisibility(View.INVISIBLE);
            addFragment(contentContainerId, new AllDoneFragment(), false);
        } else {
            finishAfterTransition();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the profile is reset and its off-state gains applied; this
        // happens on every back press, whatever step is showing.
        super.onBackPressed();
        LPManager.getInstance().setLPCreated(false);
        LPManager.getInstance().disableLP();
        DeviceUtils.applyContextualFilter(mAppModel.getUsableOrDemoDevice(), LPManager.getInstance().getGainsForBothBuds(false));
        mFinishLater.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onBlePreconditionUnsatisfied(BLEPrecondition blePrecondition) {
        mFinishLater.setVisibility(View.INVISIBLE);
        addFragment(contentContainerId, new LPDeviceDisconnectedFragment(),false);

    }

    @Override
    protected void onBudsNotConnected() {
        mFinishLater.setVisibility(View.INVISIBLE);
        addFragment(contentContainerId, new LPDeviceDisconnectedFragment(),false);
    }


    @Override
    public void onForwardSelected(Fragment currentFragment) {
        if (currentFragment instanceof LPIntroFragment) {
            mFinishLater.setText(R.string.not_now);
            addFragment(contentContainerId, QuietEnvironmentFragment.newInstance(),false);
        } else if(currentFragment instanceof QuietEnvironmentFragment) {
            addFragment(contentContainerId, GetReadyFragment.newInstance(),false);
            mFinishLater.setVisibility(View.INVISIBLE);
        }else if(currentFragment instanceof LPDeviceDisconnectedFragment){
            // From the disconnected screen, onboarding still ends on the all-done screen, while
            // other launches just close.
            if(!isOnboarding){
                finish();
            }else {
                addFragment(contentContainerId, AllDoneFragment.newInstance(),false);
                mFinishLater.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onContinue() {
        if (isOnboarding) {
            mFinishLater.setVisibility(View.INVISIBLE);
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.H1UIGray6));
            addFragment(contentContainerId, new AllDoneFragment(), false);
        } else {
            finishAfterTransition();
        }
    }

    @Override
    public void onAllDone() {
        OnboardingManager.getInstance().setOnboardingComplete();
        overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
        finish();
        startActivity(HomeActivity.getNavigationIntent(this, true));
    }
}
