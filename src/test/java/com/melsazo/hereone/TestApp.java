package com.melsazo.hereone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.melsazo.hereone.listeningprofile.LPManager;
import com.melsazo.hereone.onboarding.OnboardingManager;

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
     * Robolectric gives every test a new application; the app's singletons would still hold the
     * last one's preferences, so they are cleared, and the model is loaded as the launcher loads it.
     */
    public static void start() throws Exception {
        for (Class<?> singleton : new Class<?>[]{OnboardingManager.class, PreferenceManager.class, LPManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        if (!new AppModelLoader(HereOneApp.getInstance()).initialize()) {
            throw new AssertionError("the model did not load");
        }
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
