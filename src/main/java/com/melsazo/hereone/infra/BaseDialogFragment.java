/*
 * Base for dialog fragments. It inflates the layout named by the subclass's ContentView annotation
 * and binds its views with ButterKnife. It ties the fragment to the app's Otto bus between onStart
 * and onStop. Each time the dialog starts, it posts a NavigationEvent for the screen named in
 * AnalyticsScreenName, if that annotation is present. Subclasses post their own navigation events
 * through postNavigationEvent.
 */
package com.melsazo.hereone.infra;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.analytics.contexts.AnalyticsNavigationContextFactory;
import com.melsazo.hereone.events.NavigationEvent;
import com.squareup.otto.Bus;

import java.lang.annotation.Annotation;
import java.util.Map;

public abstract class BaseDialogFragment extends DialogFragment {
    public Bus mBus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus is fetched here, so onStart and postNavigationEvent must not run before
        // onCreate.
        mBus = HereOneApp.getInstance().getModelComponent().getBus();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only annotations declared on the concrete class are read. A ContentView on a superclass
        // is therefore not found, and null is returned, leaving the dialog without a view.
        for (Annotation annotation : getClass().getDeclaredAnnotations()) {
            if (annotation instanceof ContentView) {
                View v = inflater.inflate(((ContentView) annotation).value(), container, false);

                ButterKnife.bind(this, v);

                return v;
            }
        }

        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration sits in onStart and is undone in onStop, so the dialog receives bus events
        // only while it is started.
        mBus.register(this);
        postAnalyticsScreenName();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBus.unregister(this);
    }

    public void postNavigationEvent(String destination, String lastScreen) {
        Map<String, String> context = AnalyticsNavigationContextFactory.getViewScreenContext(destination, null, lastScreen);
        mBus.post(new NavigationEvent(context));
    }

    public IAppModel getAppModel() {
        return HereOneApp.getInstance().getModelComponent().getAppModel();
    }

    private void postAnalyticsScreenName() {
        if (getClass().isAnnotationPresent(AnalyticsScreenName.class)) {
            AnalyticsScreenName screenName = getClass().getAnnotation(AnalyticsScreenName.class);
            Map<String, String> context = AnalyticsNavigationContextFactory.getViewScreenContext(screenName.value(), null, null);
            mBus.post(new NavigationEvent(context));
        }
    }
}
