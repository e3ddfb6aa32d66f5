package com.melsazo.hereone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;


import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import unnamed.AppModelLoader;

/**
 * Test helpers: the app's state as the launcher leaves it, and screens opened as a user opens them.
 */
public final class TestApp {

    private TestApp() {
    }

    /**
     * The model loaded as the launcher loads it (TestHereOneApp has already reset the app's
     * singletons for this test's application).
     */
    public static void start() throws Exception {
        if (!new AppModelLoader(HereOneApp.getInstance()).initialize()) {
            throw new AssertionError("the model did not load");
        }
    }

    /** Location allowed and switched on, as Bluetooth scans need on this Android. */
    public static void allowLocation() {
        android.app.Application app = HereOneApp.getInstance();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.provider.Settings.Secure.putInt(app.getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE, android.provider.Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /**
     * The phone answers the screen's last permission request, as the user chooses, for what it
     * asked: the system's dialog pauses the screen, which gets the answer and resumes.
     */
    public static void answerPermissions(org.robolectric.android.controller.ActivityController<? extends Activity> screen, boolean granted) {
        Activity activity = screen.get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        screen.pause();
        if (granted) shadowOf(HereOneApp.getInstance()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        screen.resume();
        idle();
    }

    /**
     * The simulated buds, known to the app and connected until they are usable, as the user who
     * paired them before sees them.
     */
    public static com.melsazo.here.ble.HereOneDevice connectBuds(standin.buds.SimulatedBuds buds) throws InterruptedException {
        allowLocation();
        com.melsazo.here.model.interfaces.IAppModel model = HereOneApp.getInstance().getModelComponent().getAppModel();
        com.melsazo.here.ble.HereOneDevice pair = new com.melsazo.here.ble.HereOneDevice(standin.buds.SimulatedBuds.LEFT_ADDRESS, standin.buds.SimulatedBuds.RIGHT_ADDRESS, "");
        HereOneApp.getInstance().getModelComponent().getHereOneDeviceProvider().upsertKnownDevice(pair);
        model.onStart();
        model.connectToDevice(pair.getId());
        waitUntil("usable buds", 30, () -> model.getUsableOrDemoDevice() instanceof com.melsazo.here.ble.HereOneDevice);
        return (com.melsazo.here.ble.HereOneDevice) model.getUsableOrDemoDevice();
    }

    /** A user signed up with the sign-in service (and so signed in), as registration leaves one. */
    public static com.parse.ParseUser signUp(String email, String password) throws com.parse.ParseException {
        com.parse.ParseUser user = new com.parse.ParseUser();
        user.setUsername(email);
        user.setEmail(email);
        user.setPassword(password);
        user.signUp();
        return user;
    }

    /** The view of an item of a list on screen, laid out as the screen shows it. */
    public static android.view.View item(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper, in real time, until the condition holds (or fails after the seconds). */
    public static void waitUntil(String what, int seconds, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        T opened = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return opened;
    }

    /** The screen the activity asked to open last, or null. */
    public static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The filter the app model names so in its data. */
    public static com.melsazo.here.model.impl.FilterImpl filter(String internalName) {
        for (com.melsazo.here.model.impl.FilterImpl filter : HereOneApp.getInstance().getModelComponent().getAppModel().getFilters()) {
            if (filter.getInternalName().equals(internalName)) return filter;
        }
        throw new AssertionError(internalName);
    }

    /** The alert the screen shows, or null. */
    public static com.melsazo.hereone.infra.AlertFragmentNewType alert(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.melsazo.hereone.infra.AlertFragmentNewType) return (com.melsazo.hereone.infra.AlertFragmentNewType) fragment;
        }
        return null;
    }

    public static Fragment shown(FragmentActivity activity, int containerId) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    public static void click(Fragment fragment, int viewId) {
        tap(fragment.getView().findViewById(viewId));
    }

    /**
     * A tap on a view. ButterKnife lets one click through at a time and re-arms itself from a
     * post on the view, which the test looper does not always reach: it is re-armed here first.
     */
    public static void tap(android.view.View view) {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }
}
