/*
 * Runs the launcher screen under Robolectric and follows where it goes. A fresh install opens
 * onboarding on its welcome screen, and a completed-onboarding flag opens home. A newer app
 * version in the loaded config brings up an update dialog before the next screen. launch polls the
 * main looper until the launcher starts an activity and checks that the model finished
 * initializing first. The update test presses the dialog's buttons and reads the intent each
 * choice starts.
 */
package com.melsazo.hereone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.melsazo.hereone.home.HomeActivity;
import com.melsazo.hereone.onboarding.OnboardingActivity;
import com.melsazo.hereone.onboarding.WelcomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as a user starts it: the launcher loads the model and opens the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher and returns the screen it opens once the model has loaded. */
    static Intent launch() throws InterruptedException {
        // setup runs create, start and resume, so the launcher begins its work on the way in.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles the looper and sleeps 10 ms in turns, up to 500 rounds, so work that completes in
        // real time can post its result to the main thread.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                // The next screen may only have been started once the model is initialized.
                assertTrue(HereOneApp.getInstance().getModelComponent().getAppModel().isInitialized());
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the launcher opened no screen");
    }

    @Test
    public void freshInstallOpensTheWelcomeScreen() throws Exception {
        Intent next = launch();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<OnboardingActivity> onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Onboarding puts its first fragment in the content root, and it must be the welcome
        // screen with a forward button.
        Fragment shown = onboarding.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof WelcomeFragment);
        assertNotNull(shown.getView().findViewById(R.id.forward));
        System.out.println("Opened: " + next.getComponent().getShortClassName() + " showing " + shown.getClass().getSimpleName());
    }

    @Test
    public void completedOnboardingGoesHome() throws Exception {
        // commit writes synchronously, so the flag is in place before the launcher reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_onboarding", Context.MODE_PRIVATE)
                .edit().putBoolean("onboarding_complete", true).commit();
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }
    @Test
    public void aNewerAppVersionInTheConfigIsOfferedBeforeTheNextScreenAndARequiredOneOnlyUpdates() throws Exception {
        TestApp.start();
        // The field is set through reflection on the already loaded config; 2 counts as newer than
        // the running build, since the dialog appears.
        java.lang.reflect.Field latest = com.melsazo.here.model.impl.AppConfigImpl.class.getDeclaredField("mAppVersionCode");
        latest.setAccessible(true);
        latest.setInt(HereOneApp.getInstance().getModelComponent().getAppModel().getAppConfig(), 2);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the update lets the launcher go on to the screen it would open anyway.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OnboardingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting starts a store-listing intent for the app's package and finishes the launcher.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.melsazo.hereone", shadowOf(again).getNextStartedActivity().getDataString());
        assertTrue(again.isFinishing());

        // The required kind (nothing in the config asks for it) offers only Update.
        SplashActivity third = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // newInstance(0) gives the required kind, whose negative button is hidden, so Update is
        // the only way on.
        third.getSupportFragmentManager().beginTransaction()
                .add(com.melsazo.hereone.infra.AppUpdateAlert.newInstance(0), "required").commitNow();
        android.support.v7.app.AlertDialog required = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(android.view.View.GONE, required.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getVisibility());
        required.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Update from the required dialog starts the same store-listing intent.
        assertEquals("market://details?id=com.melsazo.hereone", shadowOf(third).getNextStartedActivity().getDataString());
    }
}
