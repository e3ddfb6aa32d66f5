package com.melsazo.hereone.timbre.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Where the engine's script hands its suggestions to the app. The script bundle is not in the tree, so the module offers
 * the bridge only its name.
 */
public class SmartSuggestEngineDelegateModule extends ReactContextBaseJavaModule {

    public SmartSuggestEngineDelegateModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SmartSuggestEngineDelegateModule";
    }
}
