/*
 * Exercises the help screens. The tests walk the help topic list and check each link against the
 * URL the app config holds. They check the get-in-touch screens inside and outside office hours,
 * and the still-need-help prompt. Office hours and the prompt timeout are set by writing the
 * support config's private fields through reflection. opened and prompt read what the activity
 * started or showed. topic returns to the list between topics by popping the back stack.
 */
package com.melsazo.hereone.settings;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.item;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static com.melsazo.hereone.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.settings.customer_support.bluetooth_connectivity.BluetoothFragment;
import com.melsazo.hereone.settings.customer_support.charging.ChargingFragment;
import com.melsazo.hereone.settings.customer_support.get_in_touch.GetInTouchActivity;
import com.melsazo.hereone.settings.customer_support.get_in_touch.GetInTouchFragment;
import com.melsazo.hereone.settings.customer_support.help.HelpActivity;
import com.melsazo.hereone.settings.customer_support.touch_controls.TouchControlsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The help topics and the links they lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Looks a URL up in the live app config, so asserts compare against configured values rather
     * than literals.
     */
    private String url(AppConfigImpl.UrlType type) {
        return HereOneApp.getInstance().getModelComponent().getAppModel().getAppConfig().getUrl(type);
    }

    /**
     * Asserts the next started activity is a VIEW intent and returns its data string; reading it
     * also removes it from the queue.
     */
    private static String opened(HelpActivity help) {
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    /**
     * Pops back to the list first; this does nothing when the list is already showing. It then
     * taps the row and returns whatever now fills content_root.
     */
    private static Fragment topic(HelpActivity help, int row) {
        help.getSupportFragmentManager().popBackStackImmediate();
        tap(item((RecyclerView) shown(help, R.id.content_root).getView().findViewById(R.id.recycle_view_help), row));
        return shown(help, R.id.content_root);
    }

    @Test
    public void eachHelpTopicOpensItsPageOrItsLink() throws Exception {
        TestApp.start();
        HelpActivity help = open(HelpActivity.class, HelpActivity.getNavigationIntent(app));

        // The first row opens the user manual link directly, and the list stays in place.
        topic(help, 0);
        assertEquals(url(AppConfigImpl.UrlType.UserManual), opened(help));
        Fragment bluetooth = topic(help, 1);
        assertTrue(bluetooth instanceof BluetoothFragment);
        // The learn-more link inside the blcs1 section opens the pairing how-to URL.
        tap(bluetooth.getView().findViewById(R.id.blcs1).findViewById(R.id.text_view_blcs_learn_more));
        assertEquals(url(AppConfigImpl.UrlType.HowDoIPairHereOneToMySmartphone), opened(help));

        Fragment touch = topic(help, 2);
        assertTrue(touch instanceof TouchControlsFragment);
        click(touch, R.id.text_view_lean_more);
        assertEquals(url(AppConfigImpl.UrlType.TouchControls), opened(help));

        Fragment charging = topic(help, 3);
        assertTrue(charging instanceof ChargingFragment);
        // The charging page has two links, each checked against its own URL.
        click(charging, R.id.text_view_lm_case_battery_level);
        assertEquals(url(AppConfigImpl.UrlType.CaseBatteryLevel), opened(help));
        click(charging, R.id.text_view_lm_charging_indicator);
        assertEquals(url(AppConfigImpl.UrlType.ChargingIndicator), opened(help));
    }
    @Test
    public void talkingToSomeoneCallsInOfficeHoursAndOtherwiseOffersToScheduleACall() throws Exception {
        TestApp.start();
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        AppConfigImpl.Support support = HereOneApp.getInstance().getModelComponent().getAppModel().getAppConfig().getSupport();
        Bundle landing = new Bundle();
        landing.putInt(GetInTouchFragment.EXTRA_LANDING_PAGE, GetInTouchFragment.LAYOUT_TALK_TO_SOMEONE);

        // Open from 0 to 86,400,000 ms, the whole day. The talk-to-someone landing therefore
        // places a call at once.
        officeHours(support, 0, 24 * 60 * 60 * 1000);
        GetInTouchActivity open = open(GetInTouchActivity.class, GetInTouchActivity.getNavigationIntent(app, landing));
        Intent call = shadowOf(open).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call's data is tel: followed by the configured support number.
        assertEquals("tel:" + support.getPhoneNumber(), call.getDataString());

        // Outside office hours, the choices lead to their own pages, as does the prompt's landing.
        officeHours(support, 0, 0);
        // Close at 0 means never open. An empty bundle opens the choices page rather than a
        // landing.
        GetInTouchActivity choices = open(GetInTouchActivity.class, GetInTouchActivity.getNavigationIntent(app, new Bundle()));
        userTaps(choices.findViewById(R.id.text_view_send_message));
        assertTrue(choices.findViewById(R.id.button_report_problem).isShown());
        userTaps(choices.findViewById(R.id.image_button_previous));
        userTaps(choices.findViewById(R.id.text_view_talk_to_someone));
        assertTrue(choices.findViewById(R.id.button_schedule_call).isShown());
        // With hours closed, the talk-to-someone landing shows office hours plus the send-message
        // and try-later buttons.
        GetInTouchActivity closed = open(GetInTouchActivity.class, GetInTouchActivity.getNavigationIntent(app, landing));
        for (int control : new int[]{R.id.text_view_office_hours, R.id.button_send_message, R.id.button_try_again_later}) {
            assertTrue(closed.findViewById(control).isShown());
        }
        userTaps(closed.findViewById(R.id.button_schedule_call));
        // Scheduling a call opens the configured schedule URL.
        assertEquals(url(AppConfigImpl.UrlType.ScheduleCall), shadowOf(closed).getNextStartedActivity().getDataString());
    }

    /** A tap the user can make: on a view that is on screen. */
    private static void userTaps(android.view.View view) {
        // A tap on a hidden view fails the test instead of going through.
        assertTrue(view.isShown());
        tap(view);
    }

    /** Office hours as the app config would give them, in milliseconds of the day. */
    private static void officeHours(AppConfigImpl.Support support, long open, long close) throws Exception {
        // Both fields are written on the same office-hours object the support config returns.
        configure(support.getOfficeHours(), "open", open);
        configure(support.getOfficeHours(), "close", close);
    }

    private static void configure(Object config, String field, long value) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones. setLong throws for a field that can't take a long, such as an int.
        java.lang.reflect.Field declared = config.getClass().getDeclaredField(field);
        declared.setAccessible(true);
        declared.setLong(config, value);
    }

    @Test
    public void helpAsksWhetherTheUserStillNeedsHelpAfterTheTimeoutAndAgainAfterNotNow() throws Exception {
        TestApp.start();
        // A 200 timeout lets the prompt appear well inside the 5 allowed by waitUntil.
        configure(HereOneApp.getInstance().getModelComponent().getAppModel().getAppConfig().getSupport(), "stillNeedHelpTimeout", 200);
        HelpActivity help = open(HelpActivity.class, HelpActivity.getNavigationIntent(app));
        TestApp.waitUntil("the prompt", 5, () -> prompt(help) != null);
        click(prompt(help), R.id.button_not_now);
        TestApp.idle();
        // Not now removes the prompt, which comes back after the next timeout.
        assertTrue(prompt(help) == null);
        TestApp.waitUntil("the prompt again", 5, () -> prompt(help) != null);
        click(prompt(help), R.id.button_talk_to_someone);
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(GetInTouchActivity.class.getName(), next.getComponent().getClassName());
        // Talk to someone opens GetInTouchActivity at its talk-to-someone landing; -1 would mean
        // the extra was missing.
        assertEquals(GetInTouchFragment.LAYOUT_TALK_TO_SOMEONE, next.getIntExtra(GetInTouchFragment.EXTRA_LANDING_PAGE, -1));
    }

    @Test
    public void theHelpCentreScreenOpensWithItsOptionsAndPromptsToo() throws Exception {
        TestApp.start();
        configure(HereOneApp.getInstance().getModelComponent().getAppModel().getAppConfig().getSupport(), "stillNeedHelpTimeout", 200);
        com.melsazo.hereone.settings.customer_support.user_manual.UserManualActivity.UserManualBuilder builder =
                new com.melsazo.hereone.settings.customer_support.user_manual.UserManualActivity.UserManualBuilder();
        HelpActivity help = open(HelpActivity.class, HelpActivity.getNavigationIntent(app));
        // The builder starts the manual from the help activity with categories collapsed and
        // without the conversations button.
        builder.withCategoriesCollapsed(true).showConversationsMenuButton(false).show(help);
        Intent started = shadowOf(help).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("extra_categories_collapsed", false));
        com.melsazo.hereone.settings.customer_support.user_manual.UserManualActivity manual =
                open(com.melsazo.hereone.settings.customer_support.user_manual.UserManualActivity.class, started);
        // Scheduling directly shows that the prompt also appears over the manual screen.
        com.melsazo.hereone.settings.customer_support.CustomerSupportContentManager.getInstance().scheduleStillNeedHelp();
        TestApp.waitUntil("the prompt", 5, () -> prompt(manual) != null);
    }

    /**
     * First added StillNeedHelpDialogFragment in the activity, or null when none is showing.
     */
    private static Fragment prompt(android.support.v4.app.FragmentActivity help) {
        for (Fragment fragment : help.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.melsazo.hereone.settings.customer_support.StillNeedHelpDialogFragment && fragment.isAdded()) {
                return fragment;
            }
        }
        return null;
    }
}
