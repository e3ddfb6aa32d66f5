/*
 * Runs the buds setup tutorial as a fixed sequence of fragments in one container, with a progress
 * bar showing the current step. Each fragment's forward request arrives in onForwardSelected,
 * which picks the next fragment from the type of the one that finished. After the last step it
 * switches the onboarding stage to BudsPairing and leaves for that activity. A back-stack listener
 * reads the fragment now in the container and sets the progress to that step's value, so the bar
 * follows both forward and back moves.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.AnalyticsScreenName;
import com.melsazo.hereone.infra.BaseActivity;

@ContentView(R.layout.activity_buds_setup)
@AnalyticsScreenName(value = "onboarding_tutorial")
public class SetupActivity extends BaseActivity implements NavigationHandler {

    @BindView(R.id.setup_progress)
    ProgressBar mProgressBar;
    /**
     * A fragment that is not one of the four tutorial steps leaves the progress bar unchanged.
     */
    FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_root);
            if (fragment instanceof RemoveClearFilmFragment) {
                updateProgressBar(OnboardingManager.TutorialStep.RemoveClearFilm.value);
            } else if (fragment instanceof TimeToChargeFragment) {
                updateProgressBar(OnboardingManager.TutorialStep.TimeToCharge.value);
            } else if (fragment instanceof ChooseTipFragment) {
                updateProgressBar(OnboardingManager.TutorialStep.ChooseTip.value);
            } else if (fragment instanceof InsertBudsFragment) {
                updateProgressBar(OnboardingManager.TutorialStep.InsertBuds.value);
            }
        }
    };

    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);

        // The listener is registered before any fragment is added. On a fresh start the first
        // step's progress is set directly and the first fragment is added.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
        if (savedInstanceState == null) {
            updateProgressBar(OnboardingManager.TutorialStep.RemoveClearFilm.value);
            addFragment(R.id.fragment_root, RemoveClearFilmFragment.newInstance(), false);
        } else {
            // After recreation the listener is run by hand, so the bar matches the fragment the
            // manager restored.
            backStackChangedListener.onBackStackChanged();
        }
    }

    private void updateProgressBar(int pProgress) {
        // The animated setProgress overload exists only from API 24 (N); older devices set the
        // value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mProgressBar.setProgress(pProgress, true);
        } else {
            mProgressBar.setProgress(pProgress);
        }
    }

    @Override
    public void onForwardSelected(Fragment pCurrentFragment) {
        // The order is RemoveClearFilm, TimeToCharge, ChooseTip, InsertBuds; a fragment of any
        // other type is ignored.
        if (pCurrentFragment instanceof RemoveClearFilmFragment) {
            addFragment(R.id.fragment_root, new TimeToChargeFragment(), true, true);
        } else if (pCurrentFragment instanceof TimeToChargeFragment) {
            addFragment(R.id.fragment_root, new ChooseTipFragment(), true, true);
        } else if (pCurrentFragment instanceof ChooseTipFragment) {
            addFragment(R.id.fragment_root, new InsertBudsFragment(), true, true);
        } else if (pCurrentFragment instanceof InsertBudsFragment) {
            // The stage is stored before pairing starts, and finish removes the setup screen.
            OnboardingManager.getInstance().setCurrentStage(OnboardingManager.OnboardingStage.BudsPairing);
            startActivity(BudsPairingActivity.getNavigationIntent(SetupActivity.this));
            finish();
        }
    }

    public static Intent getNavigationIntent(Context pContext) {
        return new Intent(pContext, SetupActivity.class);
    }
}
