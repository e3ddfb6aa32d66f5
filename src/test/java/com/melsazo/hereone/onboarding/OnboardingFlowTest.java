/*
 * Drives the onboarding screens in order with Robolectric. After each move it checks two things:
 * which activity was started, and which activity OnboardingManager would now resume at. Each test
 * opens its own screen through that screen's getNavigationIntent after TestApp.start(), so no test
 * depends on another. resumeScreen is the shared check. It reads the saved stage back as an
 * activity class name. The last test sets every stage directly and pairs it with the screen it
 * resumes at.
 */
package com.melsazo.hereone.onboarding;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.nextScreen;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.events.NavigationEvent;
import com.melsazo.hereone.home.HomeActivity;
import com.melsazo.hereone.listeningprofile.CreateLPActivity;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding as a new user goes through it, screen by screen, from Welcome to All done.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {

    /**
     * Robolectric's application, passed to every getNavigationIntent so the intents target this
     * app's activities.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from what TestApp.start sets up rather than
        // from whatever an earlier test left behind.
        TestApp.start();
    }

    /**
     * Class name of the activity OnboardingManager would open right now. Checking it after a step
     * proves the stage was saved, not only that some activity was started.
     */
    private String resumeScreen() {
        return OnboardingManager.getNavigationIntent(app).getComponent().getClassName();
    }

    @Test
    public void welcomeTapGoesToTheFeatureTour() {
        // The forward button is looked up in the activity's content view, since Welcome is checked
        // by activity, not by fragment.
        OnboardingActivity welcome = open(OnboardingActivity.class, OnboardingActivity.getNavigationIntent(app));
        click(shown(welcome, android.R.id.content), R.id.forward);
        // The first assert covers the screen just launched; the second covers where a restart
        // would land.
        assertEquals(FeatureCalloutActivity.class.getName(), nextScreen(welcome));
        assertEquals(FeatureCalloutActivity.class.getName(), resumeScreen());
    }

    /**
     * Bus subscriber that appends the screen_name of each NavigationEvent's analytics context, in
     * the order the events are posted.
     */
    static class Screens {
        final List<String> names = new ArrayList<>();

        @Subscribe
        public void on(NavigationEvent event) {
            names.add(event.analyticsContext.get("screen_name"));
        }
    }

    @Test
    public void featureTourPostsEachPageAndSetUpGoesToSetup() {
        Screens screens = new Screens();
        // Registered before the tour opens, so the event for the first page is also recorded.
        HereOneApp.getInstance().getModelComponent().getBus().register(screens);
        FeatureCalloutActivity tour = open(FeatureCalloutActivity.class, FeatureCalloutActivity.getNavigationIntent(app));
        // Pages 1 to 5 are set in turn. Together with page 0, shown on opening, this accounts for
        // the six names asserted next.
        for (int page = 1; page < 6; page++) {
            tour.mFCPager.setCurrentItem(page);
        }
        // containsAll ignores order and repeats. The message prints the recorded list, so a
        // failure shows which names did arrive.
        assertTrue(screens.names.toString(), screens.names.containsAll(java.util.Arrays.asList(
                "onboarding_volume", "onboarding_layered_listening", "onboarding_filters",
                "onboarding_eq", "onboarding_smart_suggest", "onboarding_sign_in_sign_up")));

        // Lets pending work run so the pager's fragments are attached before the fragment manager
        // is searched.
        TestApp.idle();
        SetupBudsFragment setup = null;
        // Keeps the last SetupBudsFragment found; if none is attached, setup stays null and the
        // click below fails.
        for (android.support.v4.app.Fragment fragment : tour.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SetupBudsFragment) setup = (SetupBudsFragment) fragment;
        }
        click(setup, R.id.setup_btn);
        assertEquals(SetupActivity.class.getName(), nextScreen(tour));
        assertEquals(SetupActivity.class.getName(), resumeScreen());
    }

    @Test
    public void setupTutorialStepsLeadToPairing() {
        SetupActivity setup = open(SetupActivity.class, SetupActivity.getNavigationIntent(app));
        // Setup opens on RemoveClearFilmFragment, and its continue replaces the fragment in
        // fragment_root.
        assertTrue(shown(setup, R.id.fragment_root) instanceof RemoveClearFilmFragment);
        click(shown(setup, R.id.fragment_root), R.id.continue_btn);

        // Kept as a reference because the flow comes back to this fragment after the help dialog
        // closes.
        TimeToChargeFragment charge = (TimeToChargeFragment) shown(setup, R.id.fragment_root);
        // The charge step's extra text opens CaseIsBlinkingFragment as a dialog. That is why it is
        // found in the fragment manager and not in fragment_root.
        click(charge, R.id.extra_text);
        CaseIsBlinkingFragment blinking = null;
        for (android.support.v4.app.Fragment fragment : setup.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CaseIsBlinkingFragment) blinking = (CaseIsBlinkingFragment) fragment;
        }
        click(blinking, R.id.extra_text);
        // getNextStartedActivity removes the intent it returns. The later nextScreen check
        // therefore doesn't see this help link.
        Intent help = org.robolectric.Shadows.shadowOf(setup).getNextStartedActivity();
        assertEquals(Uri.parse("https://support.hereone.example/help"), help.getData());
        // Closing the dialog brings the charge step back to the front for its continue button.
        blinking.dismiss();

        // Continue shows the charging case; its light turns green a few seconds later.
        click(charge, R.id.continue_btn);
        // Seven seconds on the main looper carries the test past the delay, so
        // heading_button_and_extra has become visible by the assert.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        assertEquals(android.view.View.VISIBLE, charge.getView().findViewById(R.id.heading_button_and_extra).getVisibility());
        // charged_and_ready leads to ChooseTipFragment, then InsertBudsFragment, whose continue
        // leaves SetupActivity.
        click(charge, R.id.charged_and_ready);
        assertTrue(shown(setup, R.id.fragment_root) instanceof ChooseTipFragment);
        click(shown(setup, R.id.fragment_root), R.id.continue_btn);
        assertTrue(shown(setup, R.id.fragment_root) instanceof InsertBudsFragment);
        click(shown(setup, R.id.fragment_root), R.id.continue_btn);

        assertEquals(BudsPairingActivity.class.getName(), nextScreen(setup));
        assertEquals(BudsPairingActivity.class.getName(), resumeScreen());
    }

    @Test
    public void allDoneCompletesOnboardingAndTheNextStartGoesHome() {
        CreateLPActivity lp = open(CreateLPActivity.class, CreateLPActivity.getNavigationIntent(app, true));
        // No buds answer, so the test ends at the disconnected screen, whose continue leads to All done.
        click(shown(lp, android.R.id.content), R.id.continue_btn);
        AllDoneFragment allDone = (AllDoneFragment) shown(lp, android.R.id.content);
        click(allDone, R.id.finish_btn);

        // All done starts HomeActivity flagged from_onboarding, and the resume screen is now Home:
        // a later start skips onboarding.
        Intent home = org.robolectric.Shadows.shadowOf(lp).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("from_onboarding", false));
        assertEquals(HomeActivity.class.getName(), resumeScreen());
    }

    @Test
    public void eachStageResumesAtItsScreen() {
        // Singleton whose stage also decides the result of the static getNavigationIntent used by
        // resumeScreen.
        OnboardingManager manager = OnboardingManager.getInstance();
        // Pairs of stage name and expected activity; valueOf throws if a name isn't an
        // OnboardingStage constant.
        String[][] expected = {
                {"Welcome", OnboardingActivity.class.getName()},
                {"FeatureCallout", FeatureCalloutActivity.class.getName()},
                {"BudsSetup", SetupActivity.class.getName()},
                {"BudsPairing", BudsPairingActivity.class.getName()},
                {"PostPairing", PostPairSetupActivity.class.getName()},
                {"ListeningProfile", CreateLPActivity.class.getName()},
        };
        // Before any stage is set, a fresh start resumes at Welcome.
        assertEquals(OnboardingActivity.class.getName(), resumeScreen());
        for (String[] stage : expected) {
            manager.setCurrentStage(OnboardingManager.OnboardingStage.valueOf(stage[0]));
            assertEquals(stage[1], resumeScreen());
        }
        // After the loop the stage is ListeningProfile, and the resume intent carries
        // is_onboarding set to true.
        assertTrue(OnboardingManager.getNavigationIntent(app).getBooleanExtra("is_onboarding", false));
    }
}
