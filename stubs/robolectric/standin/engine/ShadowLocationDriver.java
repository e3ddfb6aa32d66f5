/*
 * Stand-in for the engine-core native library, which can't be had here (see ShadowEngineNative):
 * the location driver's two natives, which copy a fix and wrap it in a LOCATION_UPDATE message
 * for the engine. Registered in robolectric.properties.
 */
package standin.engine;

import com.dalnelin.engine.event.EventType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.dalnelin.engine.driver.LocationDriver", isInAndroidSdk = false)
public class ShadowLocationDriver {

    @Implementation
    protected static long nativeConvertLocation(double latitude, double longitude, float accuracy, long time) {
        long pointer = ShadowEngineNative.handle();
        synchronized (ShadowEngineNative.class) {
            ShadowEngineNative.fixes.put(pointer, new double[]{latitude, longitude, accuracy, time});
        }
        return pointer;
    }

    @Implementation
    protected static long nativeLocationDataMessage(long nativeLocation) {
        synchronized (ShadowEngineNative.class) {
            ShadowEngineNative.Message message = ShadowEngineNative.message(EventType.LOCATION_UPDATE.getValue());
            message.fix = ShadowEngineNative.fixes.remove(nativeLocation);
            return message.pointer;
        }
    }
}
