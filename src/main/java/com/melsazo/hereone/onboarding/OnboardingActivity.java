/*
 * Runs the Welcome stage of onboarding by hosting WelcomeFragment over the whole content area.
 * When that fragment signals forward, it records FeatureCallout as the saved stage, starts that
 * stage's activity with a slide-in transition and finishes itself, so back does not return to
 * welcome.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseActivity;

public class OnboardingActivity extends BaseActivity implements NavigationHandler {


    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the existing one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(android.R.id.content, WelcomeFragment.newInstance(), false);
        }
    }

    @Override
    public void onForwardSelected(Fragment source) {
        // The stage is saved before the next activity starts, so
        // OnboardingManager.getNavigationIntent resumes at FeatureCallout even if the app is
        // killed during the transition.
        OnboardingManager.getInstance().setCurrentStage(OnboardingManager.OnboardingStage.FeatureCallout);
        startActivity(FeatureCalloutActivity.getNavigationIntent(this));
        // This must run straight after startActivity to replace that launch's default animation.
        overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
        finish();
    }

    /**
     * Package-private, and used by OnboardingStage.createIntent for the Welcome stage.
     */
    static Intent getNavigationIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }
}
