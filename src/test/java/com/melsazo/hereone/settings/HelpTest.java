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

    private String url(AppConfigImpl.UrlType type) {
        return HereOneApp.getInstance().getModelComponent().getAppModel().getAppConfig().getUrl(type);
    }

    private static String opened(HelpActivity help) {
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    private static Fragment topic(HelpActivity help, int row) {
        help.getSupportFragmentManager().popBackStackImmediate();
        tap(item((RecyclerView) shown(help, R.id.content_root).getView().findViewById(R.id.recycle_view_help), row));
        return shown(help, R.id.content_root);
    }

    @Test
    public void eachHelpTopicOpensItsPageOrItsLink() throws Exception {
        TestApp.start();
        HelpActivity help = open(HelpActivity.class, HelpActivity.getNavigationIntent(app));

        topic(help, 0);
        assertEquals(url(AppConfigImpl.UrlType.UserManual), opened(help));
        Fragment bluetooth = topic(help, 1);
        assertTrue(bluetooth instanceof BluetoothFragment);
        tap(bluetooth.getView().findViewById(R.id.blcs1).findViewById(R.id.text_view_blcs_learn_more));
        assertEquals(url(AppConfigImpl.UrlType.HowDoIPairHereOneToMySmartphone), opened(help));

        Fragment touch = topic(help, 2);
        assertTrue(touch instanceof TouchControlsFragment);
        click(touch, R.id.text_view_lean_more);
        assertEquals(url(AppConfigImpl.UrlType.TouchControls), opened(help));

        Fragment charging = topic(help, 3);
        assertTrue(charging instanceof ChargingFragment);
        click(charging, R.id.text_view_lm_case_battery_level);
        assertEquals(url(AppConfigImpl.UrlType.CaseBatteryLevel), opened(help));
        click(charging, R.id.text_view_lm_charging_indicator);
        assertEquals(url(AppConfigImpl.UrlType.ChargingIndicator), opened(help));
    }
    @Test
    public void talkingToSomeoneOffersToScheduleACall() throws Exception {
        TestApp.start();
        Bundle landing = new Bundle();
        landing.putInt(GetInTouchFragment.EXTRA_LANDING_PAGE,
                GetInTouchFragment.LAYOUT_TALK_TO_SOMEONE);
        GetInTouchActivity getInTouch = open(
                GetInTouchActivity.class,
                GetInTouchActivity.getNavigationIntent(app, landing));
        // Within office hours the call may have been placed already; the schedule link is offered either way.
        while (shadowOf(getInTouch).getNextStartedActivity() != null) {
        }
        tap(getInTouch.findViewById(R.id.button_schedule_call));
        assertEquals(url(AppConfigImpl.UrlType.ScheduleCall), shadowOf(getInTouch).getNextStartedActivity().getDataString());
    }
}
