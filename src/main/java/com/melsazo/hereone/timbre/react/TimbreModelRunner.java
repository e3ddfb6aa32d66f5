package com.melsazo.hereone.timbre.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The model runner the engine's script classifies sound with. The script bundle is not in the tree, so the module offers
 * the bridge only its name.
 */
public class TimbreModelRunner extends ReactContextBaseJavaModule {

    public TimbreModelRunner(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TimbreModelRunner";
    }
}
