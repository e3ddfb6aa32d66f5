/*
 * Stand-in for React Native's native maps (WritableNativeMap), whose library doesn't load on a
 * JVM: a Robolectric shadow of Arguments.createMap that hands out a map kept in Java instead.
 * Registered in robolectric.properties.
 */
package standin.react;

import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.facebook.react.bridge.Arguments", isInAndroidSdk = false)
public class ShadowArguments {

    @Implementation
    protected static WritableMap createMap() {
        return new JavaMap();
    }
}
