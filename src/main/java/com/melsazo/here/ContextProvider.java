package com.melsazo.here;

import android.content.Context;

import com.melsazo.here.model.ModelComponent;
import com.melsazo.hereone.HereOneApp;

/**
 * Gives the model layer the application context and the model component, both held by the app.
 */
public final class ContextProvider {

    private ContextProvider() {
    }

    public static Context get() {
        return HereOneApp.getInstance();
    }

    public static ModelComponent getModelComponent() {
        return HereOneApp.getInstance().getModelComponent();
    }
}
