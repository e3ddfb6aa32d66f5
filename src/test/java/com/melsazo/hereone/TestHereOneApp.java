package com.melsazo.hereone;

import com.melsazo.hereone.listeningprofile.LPManager;
import com.melsazo.hereone.onboarding.OnboardingManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The application Robolectric creates for each test (it takes Test + the manifest's application
 * class when there is one). A process starts the sign-in SDK once; the tests start the app many
 * times in one process, so the SDKs' state from the last start is reset first, and the analytics
 * engines, made once a process, are moved to the new start's bus.
 */
public class TestHereOneApp extends HereOneApp {

    private static boolean started;

    private static com.melsazo.hereone.analytics.engines.AnalyticsBaseEngine[] engines() {
        return new com.melsazo.hereone.analytics.engines.AnalyticsBaseEngine[]{
                com.melsazo.hereone.analytics.engines.AnalyticsHOAppEngine.getInstance(),
                com.melsazo.hereone.analytics.engines.AnalyticsDeviceEngine.getInstance(),
                com.melsazo.hereone.analytics.engines.AnalyticsPlpEngine.getInstance()};
    }

    @Override
    public void onCreate() {
        try {
            Field queue = com.parse.Parse.class.getDeclaredField("eventuallyQueue");
            queue.setAccessible(true);
            queue.set(null, null);
            for (String plugins : new String[]{"com.parse.ParseCorePlugins", "com.parse.ParsePlugins"}) {
                Class<?> type = Class.forName(plugins);
                if (plugins.endsWith("CorePlugins")) {
                    Method instance = type.getDeclaredMethod("getInstance");
                    instance.setAccessible(true);
                    Method reset = type.getDeclaredMethod("reset");
                    reset.setAccessible(true);
                    reset.invoke(instance.invoke(null));
                } else {
                    Method reset = type.getDeclaredMethod("reset");
                    reset.setAccessible(true);
                    reset.invoke(null);
                }
            }
            // A Facebook login left open by the last start would refuse the next one.
            Field facebook = com.parse.ParseFacebookUtils.class.getDeclaredField("controller");
            facebook.setAccessible(true);
            facebook.set(null, null);
            // The analytics SDK keeps one client a process, and the analytics engines one bus.
            Field client = com.segment.analytics.Analytics.class.getDeclaredField("singleton");
            client.setAccessible(true);
            com.segment.analytics.Analytics last = (com.segment.analytics.Analytics) client.get(null);
            client.set(null, null);
            if (last != null) last.shutdown();
            // The app's preference singletons would still hold the last start's preferences.
            for (Class<?> singleton : new Class<?>[]{OnboardingManager.class, PreferenceManager.class, LPManager.class}) {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // A phone grants the normal permissions the manifest asks for at install.
            org.robolectric.Shadows.shadowOf(this).grantPermissions(android.Manifest.permission.INTERNET,
                    android.Manifest.permission.ACCESS_NETWORK_STATE);
            // Nor has it the Google advertising-id service the Facebook SDK looks for.
            org.robolectric.Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
            if (started) {
                for (com.melsazo.hereone.analytics.engines.AnalyticsBaseEngine engine : engines()) engine.deactivate();
            }
            super.onCreate();
            started = true;
            Field bus = com.melsazo.hereone.analytics.engines.AnalyticsBaseEngine.class.getDeclaredField("mBus");
            bus.setAccessible(true);
            for (com.melsazo.hereone.analytics.engines.AnalyticsBaseEngine engine : engines()) {
                if (bus.get(engine) != getModelComponent().getBus()) {
                    engine.deactivate();
                    bus.set(engine, getModelComponent().getBus());
                    engine.activate();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
