/*
 * Tests the onboarding steps that depend on phone state: the location permission, location mode
 * and Bluetooth checks made before pairing, then the microphone step after pairing. The phone
 * state is changed through Robolectric shadows and settings, and the activities are built with
 * ActivityController so that TestApp.answerPermissions can answer their permission requests. find
 * and broadcast idle the main looper before they return, so each assert sees the screen after the
 * app has reacted. A bus subscriber records the permission events that are posted.
 */
package com.melsazo.hereone.onboarding;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.idle;
import static com.melsazo.hereone.TestApp.nextScreen;
import static com.melsazo.hereone.TestApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.events.LocationPermissionChangedEvent;
import com.melsazo.hereone.events.MicrophonePermissionChangedEvent;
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
 * The onboarding steps that ask the phone for something: the BLE preconditions of pairing and the
 * permission steps after it.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPermissionsTest {

    /**
     * The application, used both as the context for navigation intents and as the target of
     * shadowed permissions and broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        // Reports BLE as a system feature, so the screens treat the phone as BLE-capable.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    /**
     * Idles first, then returns the first added fragment of the type. It returns null when none is
     * added, which lets a test assert that a dialog has gone away. The isAdded check skips
     * fragments that are still listed but already removed.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
        }
        return null;
    }

    /**
     * Sends an intent with only an action to the whole app and then idles, so receivers have run
     * before the next assert.
     */
    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        idle();
    }

    @Test
    public void pairingShowsEachBlePreconditionUntilAllAreMet() {
        // All three preconditions start out failing: location permission denied, location mode
        // off, Bluetooth off. The test then clears them one at a time.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        // Built with a controller rather than open(), because answerPermissions needs the
        // controller to deliver the permission result.
        org.robolectric.android.controller.ActivityController<BudsPairingActivity> screen =
                org.robolectric.Robolectric.buildActivity(BudsPairingActivity.class, BudsPairingActivity.getNavigationIntent(app)).setup();
        BudsPairingActivity pairing = screen.get();

        LocPermissionReqFragment permission = find(pairing, LocPermissionReqFragment.class);
        click(permission, R.id.action_btn);
        // Answers the pending permission request with a grant, as the user would, which moves on
        // to the location-settings dialog.
        TestApp.answerPermissions(screen, true);

        LocSettingsReqFragment settings = find(pairing, LocSettingsReqFragment.class);
        click(settings, R.id.action_btn);
        // The settings dialog's button starts the system location-settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Turning location on broadcasts the mode change.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // Idle so the app handles the mode change before the Bluetooth dialog is looked up.
        idle();

        TurnOnBluetoothFragment bluetooth = find(pairing, TurnOnBluetoothFragment.class);
        click(bluetooth, R.id.turn_on_button);
        // The button turns the adapter on directly. The test then sends the state-changed
        // broadcast itself so the screen re-checks.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        broadcast(BluetoothAdapter.ACTION_STATE_CHANGED);

        // Once every precondition is met, none of the three dialogs remains added.
        for (Class<? extends DialogFragment> dialog : java.util.Arrays.asList(
                LocPermissionReqFragment.class, LocSettingsReqFragment.class, TurnOnBluetoothFragment.class)) {
            assertEquals(null, find(pairing, dialog));
        }
    }

    /**
     * Records both permission event types in arrival order, so a test can count them and tell them
     * apart.
     */
    static class Permissions {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(LocationPermissionChangedEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(MicrophonePermissionChangedEvent event) {
            events.add(event);
        }
    }

    @Test
    public void touchTipAndPermissionStepsLeadToTheListeningProfile() {
        Permissions permissions = new Permissions();
        // Registered before the activity is built, so no event posted during setup is missed.
        HereOneApp.getInstance().getModelComponent().getBus().register(permissions);
        org.robolectric.android.controller.ActivityController<PostPairSetupActivity> screen =
                org.robolectric.Robolectric.buildActivity(PostPairSetupActivity.class, PostPairSetupActivity.getNavigationIntent(app)).setup();
        PostPairSetupActivity postPair = screen.get();
        idle();
        // The post-pair flow opens on the Bluetooth Classic step.
        assertTrue(shown(postPair, R.id.fragment_root) instanceof BTCConnectFragment);
        // The Bluetooth Classic step hands on through its callback once the buds play audio.
        postPair.onBTCConnectionComplete();

        Fragment tip = shown(postPair, R.id.fragment_root);
        assertTrue(tip instanceof TouchControlsTipFragment);
        click(tip, R.id.continue_btn);

        // This phone needs location for BLE, which pairing already asked for: the microphone is next.
        MicAccessFragment mic = (MicAccessFragment) shown(postPair, R.id.fragment_root);
        click(mic, R.id.action_btn);
        // The first requested permission is RECORD_AUDIO, checked before the request is answered.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(postPair).getLastRequestedPermission().requestedPermissions[0]);
        TestApp.answerPermissions(screen, true);

        // Exactly one event was recorded, and it is the microphone one; no location request was
        // made on this screen.
        assertEquals(1, permissions.events.size());
        assertTrue(permissions.events.get(0) instanceof MicrophonePermissionChangedEvent);
        // Granting the microphone starts CreateLPActivity in onboarding mode, and the saved stage
        // moves there too.
        Intent lp = shadowOf(postPair).getNextStartedActivity();
        assertEquals(CreateLPActivity.class.getName(), lp.getComponent().getClassName());
        assertTrue(lp.getBooleanExtra("is_onboarding", false));
        assertEquals(CreateLPActivity.class.getName(), OnboardingManager.getNavigationIntent(app).getComponent().getClassName());
    }

    @Test
    public void microphoneStepCanBeSkipped() {
        org.robolectric.android.controller.ActivityController<PostPairSetupActivity> screen =
                org.robolectric.Robolectric.buildActivity(PostPairSetupActivity.class, PostPairSetupActivity.getNavigationIntent(app)).setup();
        PostPairSetupActivity postPair = screen.get();
        idle();
        postPair.onBTCConnectionComplete();
        // Continue on the touch-controls tip, reached straight after the Bluetooth Classic
        // callback.
        click(shown(postPair, R.id.fragment_root), R.id.continue_btn);
        assertTrue(shown(postPair, R.id.fragment_root) instanceof MicAccessFragment);
        postPair.findViewById(R.id.not_now).performClick();
        idle();
        assertEquals(CreateLPActivity.class.getName(), nextScreen(postPair));
        assertTrue(postPair.isFinishing());
    }
}
