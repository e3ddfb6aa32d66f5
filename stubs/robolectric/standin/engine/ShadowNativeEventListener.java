/*
 * Stand-in for the engine-core native library, which can't be had here (see ShadowEngineNative):
 * the engine's message listener, whose class would load the library first. Registered in
 * robolectric.properties.
 */
package standin.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.dalnelin.engine.event.NativeEventListener", isInAndroidSdk = false)
public class ShadowNativeEventListener {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
