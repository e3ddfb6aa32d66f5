/*
 * Stores onboarding progress in the private SharedPreferences file "pref_onboarding" as two
 * values: the current stage's enum name and a completion flag. getNavigationIntent routes to
 * HomeActivity once the flag is set, and otherwise to the activity of the stored stage, which
 * defaults to Welcome. Screens such as OnboardingActivity move progress forward through
 * setCurrentStage, and logout wipes both values.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.home.HomeActivity;
import com.melsazo.hereone.listeningprofile.CreateLPActivity;

public class OnboardingManager {

    enum OnboardingStage {

        Welcome,
        FeatureCallout,
        BudsSetup,
        BudsPairing,
        PostPairing,
        ListeningProfile,
        ;

        /**
         * Maps each stage to the Intent for its activity. ListeningProfile passes true to
         * CreateLPActivity. Java requires the return after the switch, and it yields HomeActivity
         * for any stage without a case.
         */
        Intent createIntent(Context context) {

            switch (this) {
                case Welcome:
                    return OnboardingActivity.getNavigationIntent(context);

                case FeatureCallout:
                    return FeatureCalloutActivity.getNavigationIntent(context);

                case BudsSetup:
                    return SetupActivity.getNavigationIntent(context);

                case BudsPairing:
                    return BudsPairingActivity.getNavigationIntent(context);

                case PostPairing:
                    return PostPairSetupActivity.getNavigationIntent(context);

                case ListeningProfile:
                    return CreateLPActivity.getNavigationIntent(context, true);
            }

            return HomeActivity.getNavigationIntent(context);
        }
    }

    /**
     * The values 1 to 10 follow declaration order, from RemoveClearFilm (1) to ListeningProfile
     * (10).
     */
    enum TutorialStep {
        RemoveClearFilm(1),
        TimeToCharge(2),
        ChooseTip(3),
        InsertBuds(4),
        PairBuds(5),
        BTCConnect(6),
        TouchControls(7),
        LocationPermission(8),
        MicroPhoneAccess(9),
        ListeningProfile(10),
        ;

        /**
         * The initial 0 is always overwritten by the constructor, because every constant passes a
         * value.
         */
        int value = 0;

        TutorialStep(int value) {
            this.value = value;
        }
    }

    private static final String ONBOARDING_STORE_NAME    = "pref_onboarding";

    private static final String ONBOARDING_CURRENT_STAGE = "onboarding_current_stage";
    private static final String ONBOARDING_COMPLETE      = "onboarding_complete";

    private static OnboardingManager instance = null;

    SharedPreferences prefs;

    private OnboardingManager() {
        prefs = HereOneApp.getInstance().getSharedPreferences(ONBOARDING_STORE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Created lazily on the first call, which reads preferences from the application instance.
     */
    public static OnboardingManager getInstance() {
        if(instance == null) {
            instance = new OnboardingManager();
        }
        return instance;
    }

    @Nullable
    private OnboardingStage getCurrentStage() {
        // Defaults to "Welcome" when the key is absent, so a fresh install or a store cleared by
        // logout starts at the welcome screen. valueOf throws IllegalArgumentException if the
        // stored string matches no constant.
        final String stageStr = prefs.getString(ONBOARDING_CURRENT_STAGE, OnboardingStage.Welcome.name());

        return stageStr == null ? null : OnboardingStage.valueOf(stageStr);
    }

    void setCurrentStage(OnboardingStage stage) {
        // The value is stored by enum name, and apply() writes to disk asynchronously, though
        // reads on the same SharedPreferences see it at once.
        prefs.edit().putString(ONBOARDING_CURRENT_STAGE, stage.name()).apply();
    }

    public void setOnboardingComplete() {
        prefs.edit().putBoolean(ONBOARDING_COMPLETE, true).apply();
    }

    public boolean isOnboardingComplete() {
        return prefs.getBoolean(ONBOARDING_COMPLETE, false);
    }

    public void logout() {
        // clear() removes both the stage and the completion flag, and commit() writes
        // synchronously. After this, isOnboardingComplete is false and the stage reads as Welcome.
        prefs.edit().clear().commit();
    }

    public static Intent getNavigationIntent(Context context) {
        // Builds a separate instance instead of using getInstance. It opens the same preferences
        // file, so it reads the same stage and flag.
        OnboardingManager onboardingManager = new OnboardingManager();

        return onboardingManager.isOnboardingComplete() ?
                HomeActivity.getNavigationIntent(context) :
                onboardingManager.getCurrentStage().createIntent(context);
    }

}
