/*
 * Exercises HomeActivity against simulated buds, with location allowed in setUp. It covers the
 * permission precondition, the passthrough button with its one-time explainer, volume gestures,
 * and the menu's battery bar and mode-dependent entries. It also covers the music-app picker, the
 * volume ramp on arrival from onboarding, the streaming widget's reactions to Bluetooth
 * broadcasts, and dragging the filter pill onto the bin. Gestures are built from MotionEvents
 * timed on a shared clock that each gesture moves a second forward. idle and waitUntil let queued
 * work and the buds' replies land before each assertion.
 */
package com.melsazo.hereone.home;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.idle;
import static com.melsazo.hereone.TestApp.nextScreen;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static com.melsazo.hereone.TestApp.tap;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.melsazo.here.ble.HereBlePayloadGenerator;
import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.infra.AlertFragment;
import com.melsazo.hereone.infra.PreconditionFragment;
import com.melsazo.hereone.livemix.LiveMixActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.buds.SimulatedBuds;

/**
 * Home, where a user controls the buds.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SimulatedBuds buds;
    private IAppModel model;

    /**
     * setUp connects nothing. Tests that need a connected device call connectBuds, and one
     * connects through the model so the no-buds screen shows first.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.start();
        buds = SimulatedBuds.install(app);
        TestApp.allowLocation();
        model = HereOneApp.getInstance().getModelComponent().getAppModel();
    }

    @Test
    public void theLocationPermissionGrantedAsAskedClearsItsPrecondition() throws Exception {
        // Denying location after setUp's allowLocation makes home show the permission
        // precondition.
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        org.robolectric.android.controller.ActivityController<HomeActivity> screen =
                org.robolectric.Robolectric.buildActivity(HomeActivity.class, HomeActivity.getNavigationIntent(app)).setup();
        HomeActivity home = screen.get();
        waitUntil("the permission screen", 5, () -> shown(home, R.id.fragment_root_middle) instanceof PreconditionFragment);
        PreconditionFragment permission = (PreconditionFragment) shown(home, R.id.fragment_root_middle);
        assertEquals(PreconditionFragment.CONDITION_LOCATION_PERM, permission.getCondition());
        // Pressing the action text and granting the request moves the middle fragment on to the
        // next precondition, buds not connected.
        click(permission, R.id.action_text);
        TestApp.answerPermissions(screen, true);
        waitUntil("the no-buds screen", 5, () -> ((PreconditionFragment) shown(home, R.id.fragment_root_middle)).getCondition()
                == PreconditionFragment.CONDITION_BUDS_NOT_CONNECTED);
    }

    @Test
    public void homeShowsNoBudsUntilTheyConnectThenTheControls() throws Exception {
        HomeActivity home = open(HomeActivity.class, HomeActivity.getNavigationIntent(app));
        waitUntil("the no-buds screen", 5, () -> shown(home, R.id.fragment_root_middle) instanceof PreconditionFragment);

        // The pair uses the simulated buds' two addresses and is registered as a known device
        // before the model connects to it by id.
        HereOneDevice pair = new HereOneDevice(SimulatedBuds.LEFT_ADDRESS, SimulatedBuds.RIGHT_ADDRESS, "");
        HereOneApp.getInstance().getModelComponent().getHereOneDeviceProvider().upsertKnownDevice(pair);
        model.connectToDevice(pair.getId());
        // Connecting takes longest, hence the limit of 30. Afterwards the middle fragment is
        // removed and the controls sit in the bottom container.
        waitUntil("usable buds", 30, () -> model.getUsableOrDemoDevice() instanceof HereOneDevice);
        waitUntil("the controls", 5, () -> shown(home, R.id.fragment_root_middle) == null);
        AudioControlFragment controls = (AudioControlFragment) shown(home, R.id.fragment_root_bottom);

        // Passthrough: the first use explains it once.
        click(controls, R.id.bypass_btn);
        waitUntil("passthrough on the buds", 5, () -> buds.left.bypass == 1 && buds.right.bypass == 1);
        // The explainer is found by scanning the fragment manager; if several AlertFragments are
        // present, the last one in the list is kept.
        AlertFragment explainer = null;
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlertFragment) explainer = (AlertFragment) f;
        }
        click(explainer, R.id.ok_btn);
        // OK marks the bypass alert as shown, so the next press must show no AlertFragment, as
        // checked below.
        assertTrue(AlertFragment.Alert.Bypass.isAlertShown());

        // Off again; no second explanation.
        click(controls, R.id.bypass_btn);
        waitUntil("passthrough off on the buds", 5, () -> buds.left.bypass == 0 && buds.right.bypass == 0);
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            assertTrue(!(f instanceof AlertFragment) || !f.isAdded());
        }
        // While music plays over Bluetooth, passthrough goes on and off the same way.
        android.media.AudioManager audio = (android.media.AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        // With A2DP on and music playing, passthrough must still reach both buds in both
        // directions.
        audio.setBluetoothA2dpOn(true);
        shadowOf(audio).setIsMusicActive(true);
        click(controls, R.id.bypass_btn);
        waitUntil("passthrough on with music", 5, () -> buds.left.bypass == 1 && buds.right.bypass == 1);
        click(controls, R.id.bypass_btn);
        waitUntil("passthrough off with music", 5, () -> buds.left.bypass == 0 && buds.right.bypass == 0);
        shadowOf(audio).setIsMusicActive(false);

        // Volume: each 48 dp dragged up is a step, clamped to the device's range (the minimum mutes).
        float step = 48 * app.getResources().getDisplayMetrics().density;
        drag(controls.getView(), 2 * step + 1);
        waitUntil("volume 2 on the buds", 5, () -> buds.left.volume == 2 && buds.right.volume == 2);
        // From 2, twenty steps up stops at the maximum of 10. Forty steps down then stops at the
        // minimum of -100, which mutes.
        drag(controls.getView(), 20 * step);
        waitUntil("volume at the maximum", 5, () -> buds.left.volume == 10);
        drag(controls.getView(), -40 * step);
        waitUntil("volume at the minimum (muted)", 5, () -> buds.left.volume == -100);

        // A double tap resets the volume to 0; a fast flick up moves it by more steps than its length.
        long t = clock += 1000;
        // Two taps 120 ms apart, each held for 30 ms, at the same point form the double tap that
        // resets the volume to 0.
        for (long tapAt : new long[]{t, t + 120}) {
            controls.getView().dispatchTouchEvent(android.view.MotionEvent.obtain(tapAt, tapAt, android.view.MotionEvent.ACTION_DOWN, 100, 1000, 0));
            controls.getView().dispatchTouchEvent(android.view.MotionEvent.obtain(tapAt, tapAt + 30, android.view.MotionEvent.ACTION_UP, 100, 1000, 0));
        }
        waitUntil("volume reset to 0", 5, () -> buds.left.volume == 0);
        t = clock += 1000;
        controls.getView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 1000, 0));
        // Three moves 8 ms apart cover one step upward in 24 ms. The speed at release must raise
        // the volume from 0 past 1, more than the one step dragged.
        for (int i = 1; i <= 3; i++) {
            controls.getView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 8 * i, android.view.MotionEvent.ACTION_MOVE, 100, 1000 - step * i / 3, 0));
        }
        controls.getView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 24, android.view.MotionEvent.ACTION_UP, 100, 1000 - step, 0));
        idle();
        waitUntil("a flick of one step raising the volume further", 5, () -> buds.left.volume > 1);
    }

    /**
     * Shared by every gesture in the class, so event times only grow across the tests run in this
     * process.
     */
    private static long clock = android.os.SystemClock.uptimeMillis();

    /** A slow drag up by the distance (down by a negative one). */
    private static void drag(android.view.View view, float up) {
        long start = clock += 1000;
        float y = 1000;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, 100, y, 0));
        // The move comes at 500 ms and the release at 2500 ms on the same spot. The gesture has no
        // speed left when released, so it counts as a plain drag.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 500, android.view.MotionEvent.ACTION_MOVE, 100, y - up, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 2500, android.view.MotionEvent.ACTION_UP, 100, y - up, 0));
        // Idling runs whatever the gesture queued before the caller polls the buds.
        idle();
    }
    @Test
    public void theMenuShowsTheBatteryAndModeAndOpensTheScreens() throws Exception {
        // The buds are connected before home opens, so the menu shows a level of 80 from the
        // start, in the green tint.
        HereOneDevice device = TestApp.connectBuds(buds);
        HomeActivity home = open(HomeActivity.class, HomeActivity.getNavigationIntent(app));
        tap(home.findViewById(R.id.menu_btn));
        android.view.View menu = shown(home, R.id.fragment_root_top).getView();
        android.widget.ProgressBar battery = (android.widget.ProgressBar) menu.findViewById(R.id.battery_progress);
        assertEquals(80, battery.getProgress());
        assertEquals(app.getColor(R.color.H1UIGreen), battery.getProgressTintList().getDefaultColor());

        // Below a quarter the bar turns orange.
        buds.left.setBattery(24);
        waitUntil("a low battery", 5, () -> battery.getProgress() == 24);
        assertEquals(app.getColor(R.color.H1Orange), battery.getProgressTintList().getDefaultColor());

        // Out of the normal mode the sound screens are closed to the user.
        DeviceUtils.setBypassEnabled(device, HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE, null);
        waitUntil("live mix disabled", 5, () -> !menu.findViewById(R.id.live_mix).isEnabled());
        assertTrue(!menu.findViewById(R.id.filters).isEnabled() && !menu.findViewById(R.id.listening_profile).isEnabled());
        DeviceUtils.setBypassEnabled(device, HereBlePayloadGenerator.BypassType.NORMAL_MODE, null);
        waitUntil("live mix enabled", 5, () -> menu.findViewById(R.id.live_mix).isEnabled());

        tap(menu.findViewById(R.id.live_mix));
        // nextScreen gives the class name of the activity home asked to start from the menu.
        assertEquals(LiveMixActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void playOpensTheInstalledMusicAppsOrSaysThereAreNone() {
        HomeActivity home = open(HomeActivity.class, HomeActivity.getNavigationIntent(app));
        // With no launcher activity installed besides the app, play shows a dialog instead of a
        // list.
        tap(home.findViewById(R.id.streaming_widget_play));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // Registering an activity with a MAIN/LAUNCHER filter gives the picker exactly one app,
        // and tapping it must start that component.
        android.content.ComponentName player = new android.content.ComponentName("com.spotify.music", "com.spotify.music.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        android.content.IntentFilter launcher = new android.content.IntentFilter(android.content.Intent.ACTION_MAIN);
        launcher.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, launcher);
        tap(home.findViewById(R.id.streaming_widget_play));
        android.support.v7.widget.RecyclerView apps = (android.support.v7.widget.RecyclerView) shown(home, R.id.fragment_music_app_root).getView().findViewById(R.id.app_list);
        tap(TestApp.item(apps, 0).findViewById(R.id.app_item_root));
        assertEquals(player, shadowOf(home).getNextStartedActivity().getComponent());
    }
    @Test
    public void arrivingFromOnboardingRampsTheVolumeUpFromTheMinimum() throws Exception {
        // Passthrough is set first so the test can show that arriving from onboarding turns bypass
        // off.
        HereOneDevice device = TestApp.connectBuds(buds);
        DeviceUtils.setBypassEnabled(device, HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE, null);
        waitUntil("passthrough", 5, () -> buds.left.bypass == 1);

        // The true flag marks arrival from onboarding. Home first sets the minimum of -100, then
        // raises both buds to 0, hence the limit of 20 for the ramp.
        open(HomeActivity.class, HomeActivity.getNavigationIntent(app, true));
        waitUntil("the minimum (muted)", 5, () -> buds.left.volume == -100);
        assertEquals(0, buds.left.bypass);
        waitUntil("the ramp up to 0", 20, () -> buds.left.volume == 0 && buds.right.volume == 0);
    }
    @Test
    public void theStreamingWidgetFollowsThePhonesAudioAndSetsItsVolume() {
        android.media.AudioManager audio = (android.media.AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        HomeActivity home = open(HomeActivity.class, HomeActivity.getNavigationIntent(app));
        android.widget.SeekBar slider = (android.widget.SeekBar) home.findViewById(R.id.streaming_volume_slider);

        // Music active plus a playing A2DP broadcast reveals the title. The slider then writes
        // STREAM_MUSIC directly, so 3 becomes the stream volume.
        shadowOf(audio).setIsMusicActive(true);
        app.sendBroadcast(new android.content.Intent(android.bluetooth.BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothProfile.EXTRA_STATE, android.bluetooth.BluetoothA2dp.STATE_PLAYING));
        idle();
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.streaming_title).getVisibility());
        slider.setProgress(3);
        assertEquals(3, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));

        // A call takes the widget over (Robolectric's audio has no call stream volume to set).
        app.sendBroadcast(new android.content.Intent(android.bluetooth.BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothProfile.EXTRA_STATE, android.bluetooth.BluetoothHeadset.STATE_AUDIO_CONNECTED));
        idle();
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.streaming_phone).getVisibility());
        assertEquals(android.view.View.GONE, home.findViewById(R.id.streaming_title).getVisibility());

        // Once call audio disconnects, the widget shows the play button again.
        app.sendBroadcast(new android.content.Intent(android.bluetooth.BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothProfile.EXTRA_STATE, android.bluetooth.BluetoothHeadset.STATE_AUDIO_DISCONNECTED));
        idle();
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.streaming_widget_play).getVisibility());
    }
    @Test
    public void theActiveFilterPillIsDraggedOntoTheBinToTurnTheFilterOff() throws Exception {
        HereOneDevice device = TestApp.connectBuds(buds);
        DeviceUtils.applyFilter(device, device.getSupportedFilters().get(0), null);
        HomeActivity home = open(HomeActivity.class, HomeActivity.getNavigationIntent(app));
        android.view.View pill = home.findViewById(R.id.pill_root);
        android.view.View bin = home.findViewById(R.id.pill_delete_icon);
        assertEquals(device.getActiveFilters().iterator().next().getLocalizedName(),
                ((android.widget.TextView) home.findViewById(R.id.pill_name)).getText().toString());

        // The pill's touch point is (5, 5) in its own coordinates.
        long t = android.os.SystemClock.uptimeMillis();
        pill.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Idling past the long-press timeout plus 500 ms starts the drag, which reveals the bin.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 500));
        assertEquals(android.view.View.VISIBLE, bin.getVisibility());
        int[] from = new int[2];
        int[] to = new int[2];
        pill.getLocationOnScreen(from);
        bin.getLocationOnScreen(to);
        // Event coordinates stay relative to the pill, so the bin's screen offset from the pill is
        // added to (5, 5). A pill at (0, 800) and a bin at (300, 1200) give (305, 405).
        float x = 5 + to[0] - from[0];
        float y = 5 + to[1] - from[1];
        pill.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        pill.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1100, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Two seconds of idling let the drop's queued work run before the active filter set is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(device.getActiveFilters().isEmpty());
    }
}
