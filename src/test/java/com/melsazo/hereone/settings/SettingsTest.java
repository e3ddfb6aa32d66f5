/*
 * Drives the settings screens under Robolectric and checks where each tap leads. The first test
 * reads the version line, counts the five rows and pairs each tapped row with the activity or URL
 * its intent carries. The second widens the row list by swapping the static visibleSettings and
 * runs the internal commands against simulated buds. The third saves a scanned bud pair. Started
 * activities are only recorded, so each check reads the next recorded intent right after its tap.
 */
package com.melsazo.hereone.settings;

import static com.melsazo.hereone.TestApp.item;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.tap;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.HereOneBuildConfig;
import com.melsazo.hereone.PreferenceManager;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.buds.SimulatedBuds;

/**
 * The settings list: its pages, and the internal build's secret settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks the given button of the most recent dialog, which must be a support AlertDialog or
     * the cast throws, then idles the looper so the click's handlers have run before the caller
     * asserts on preferences.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        TestApp.idle();
    }

    @Test
    public void settingsShowTheVersionAndOpenTheirPages() throws Exception {
        TestApp.start();
        SettingsActivity settings = open(SettingsActivity.class, SettingsActivity.getNavigationIntent(app));
        assertEquals(app.getString(R.string.settings_app_version, HereOneBuildConfig.getBuildIdentifier()),
                ((TextView) settings.findViewById(R.id.app_version)).getText().toString());
        RecyclerView list = (RecyclerView) settings.findViewById(R.id.list);
        // Five rows: row 0 for the buds and rows 1 to 4 for the four pages checked below.
        assertEquals(5, list.getAdapter().getItemCount());

        tap(item(list, 0).findViewById(R.id.root));
        assertEquals(MyBudsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        AppConfigImpl.UrlType[] pages = {AppConfigImpl.UrlType.Warranty, AppConfigImpl.UrlType.PrivacyPolicy,
                AppConfigImpl.UrlType.ToS, AppConfigImpl.UrlType.About};
        // Row and page stay paired by offset: row 1 opens pages[0], Warranty, and row 4 opens
        // pages[3], About; each page's URL comes from the app config and must equal the started
        // intent's data string.
        for (int row = 1; row <= 4; row++) {
            tap(item(list, row).findViewById(R.id.root));
            // getNextStartedActivity removes the intent it returns, so reading it once per tap
            // keeps each page matched with its own row.
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(HereOneApp.getInstance().getModelComponent().getAppModel().getAppConfig().getUrl(pages[row - 1]), page.getDataString());
        }
    }

    @Test
    public void theSecretSettingsCommandTheBudsAndSwitchTheAnalytics() throws Exception {
        TestApp.start();
        SimulatedBuds buds = SimulatedBuds.install(app);
        TestApp.connectBuds(buds);
        // An internal build lists every setting; the list is chosen once, when settings first load.
        SettingsFragment.SettingItem[] release = SettingsFragment.visibleSettings;
        // The swap must come before the activity opens, and the field is static, so the finally
        // block restores the release list even when an assertion fails and later tests see it
        // unchanged.
        SettingsFragment.visibleSettings = SettingsFragment.SettingItem.allItems;
        try {
            SettingsActivity settings = open(SettingsActivity.class, SettingsActivity.getNavigationIntent(app));
            RecyclerView list = (RecyclerView) settings.findViewById(R.id.list);

            // The enum ordinal is used as the row position, which holds only while allItems lists
            // the items in declaration order.
            tap(item(list, SettingsFragment.SettingItem.HereOneMakeBTCDiscoverable.ordinal()).findViewById(R.id.root));
            // Both buds must report discoverable before the toast is checked, so the command
            // reached each side.
            waitUntil("discoverable buds", 5, () -> buds.left.discoverable && buds.right.discoverable);
            waitUntil("the toast", 5, () -> "Make BTC discoverable complete".equals(ShadowToast.getTextOfLatestToast()));

            tap(item(list, SettingsFragment.SettingItem.HereOneBudScanner.ordinal()).findViewById(R.id.root));
            assertEquals(HereOneScanningActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

            tap(item(list, SettingsFragment.SettingItem.ToggleSegmentQASource.ordinal()).findViewById(R.id.root));
            // The positive answer turns the QA source preference on.
            answer(DialogInterface.BUTTON_POSITIVE);
            assertTrue(PreferenceManager.getInstance().getUseSegmentQASource());

            tap(item(list, SettingsFragment.SettingItem.UseFastAnalyticsLogging.ordinal()).findViewById(R.id.root));
            answer(DialogInterface.BUTTON_POSITIVE);
            assertTrue(PreferenceManager.getInstance().getUseFastAnalyticsLogging());
            tap(item(list, SettingsFragment.SettingItem.UseFastAnalyticsLogging.ordinal()).findViewById(R.id.root));
            // Tapping again and answering negative writes false, so the negative button turns the
            // setting off rather than leaving the earlier true in place.
            answer(DialogInterface.BUTTON_NEGATIVE);
            assertTrue(!PreferenceManager.getInstance().getUseFastAnalyticsLogging());
        } finally {
            SettingsFragment.visibleSettings = release;
        }
    }

    @Test
    public void theInternalScannerSavesThePickedBudsAsAPair() throws Exception {
        TestApp.start();
        SimulatedBuds.install(app);
        // Location is allowed before the scanner opens; the list is then polled until at least two
        // scan results, one per bud, are present.
        TestApp.allowLocation();
        HereOneScanningActivity scanner = open(HereOneScanningActivity.class, new android.content.Intent(app, HereOneScanningActivity.class));
        android.widget.ListView list = (android.widget.ListView) scanner.findViewById(R.id.ble_scan_list_view);
        waitUntil("both buds listed", 10, () -> list.getAdapter().getCount() >= 2);
        // Only the left bud is picked: the demo bud's address stands in for the right one.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((HereOneScanningActivity.ScannedDevice) list.getAdapter().getItem(i)).device.getName().equals(SimulatedBuds.LEFT_NAME)) {
                list.performItemClick(null, i, i);
            }
        }
        // Robolectric does not inflate the options menu on its own, so a RoboMenu is filled
        // through onCreateOptionsMenu and its first item clicked to save the pick.
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(scanner);
        scanner.onCreateOptionsMenu(menu);
        ((org.robolectric.fakes.RoboMenuItem) menu.getItem(0)).click();

        // The unpicked right side is the demo bud, named by its address.
        java.util.List<com.melsazo.here.ble.HereOneDeviceProvider.HereOneDeviceInfo> saved = HereOneApp.getInstance().getModelComponent().getHereOneDeviceProvider().getDevices();
        // Exactly one pair is saved, and its right side is named by the address string rather than
        // by a bud name.
        assertEquals(1, saved.size());
        assertEquals("DE:AD:BE:EF:DE:AD", saved.get(0).mRightName);
    }
}
