package com.melsazo.hereone.timbre.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Where the engine's script tells its version. The script bundle is not in the tree, so the module offers
 * the bridge only its name.
 */
public class SmartSuggestVersionModule extends ReactContextBaseJavaModule {

    public SmartSuggestVersionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SmartSuggestVersionModule";
    }
}
