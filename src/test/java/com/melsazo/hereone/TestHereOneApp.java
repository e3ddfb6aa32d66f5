package com.melsazo.hereone;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The application Robolectric creates for each test (it takes Test + the manifest's application
 * class when there is one). A process starts the sign-in SDK once; the tests start the app many
 * times in one process, so the SDK's state from the last start is reset first.
 */
public class TestHereOneApp extends HereOneApp {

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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
