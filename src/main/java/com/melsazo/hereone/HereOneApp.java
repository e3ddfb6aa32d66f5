package com.melsazo.hereone;

import android.app.Application;

import com.melsazo.here.model.DaggerModelComponent;
import com.melsazo.here.model.EventBusModule;
import com.melsazo.here.model.ModelComponent;
import com.melsazo.here.model.PlatformModule;
import com.melsazo.hereone.timbre.SmartSuggestEngine;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: it holds the model component that every screen and the model layer reach
 * through getInstance().
 */
public class HereOneApp extends Application {

    private static HereOneApp instance;

    private ModelComponent modelComponent;

    private SmartSuggestEngine smartSuggestEngine;

    public static HereOneApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        modelComponent = DaggerModelComponent.builder()
                .eventBusModule(new EventBusModule())
                .platformModule(new PlatformModule(this))
                .build();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_path_texta_regular))
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public ModelComponent getModelComponent() {
        return modelComponent;
    }

    public SmartSuggestEngine getSmartSuggestEngine() {
        return smartSuggestEngine;
    }
}
