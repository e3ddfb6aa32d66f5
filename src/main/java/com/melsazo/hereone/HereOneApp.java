/*
 * Builds the app-wide state once, in onCreate. It stores itself as the static instance, builds the
 * model component, initializes Parse and its Facebook utilities, and wires three analytics engines
 * to one Segment engine. It then sets the default font, registers foreground tracking and creates
 * the smart-suggest engine. getInstance() returns null until onCreate has run.
 */
package com.melsazo.hereone;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.melsazo.here.model.DaggerModelComponent;
import com.melsazo.here.model.EventBusModule;
import com.melsazo.here.model.ModelComponent;
import com.melsazo.here.model.PlatformModule;
import com.melsazo.hereone.analytics.engines.AnalyticsBaseEngine;
import com.melsazo.hereone.analytics.engines.AnalyticsDeviceEngine;
import com.melsazo.hereone.analytics.engines.AnalyticsHOAppEngine;
import com.melsazo.hereone.analytics.engines.AnalyticsPlpEngine;
import com.melsazo.hereone.analytics.engines.IAnalyticsEngine;
import com.melsazo.hereone.analytics.engines.SegmentAnalyticsEngine;
import com.melsazo.hereone.events.AppBackgroundEvent;
import com.melsazo.hereone.events.AppForegroundEvent;
import com.melsazo.hereone.timbre.LocalSmartSuggestEngine;
import com.melsazo.hereone.timbre.SmartSuggestEngine;
import com.parse.Parse;
import com.parse.ParseFacebookUtils;

import java.util.ArrayList;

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
        // Set before anything else is built, so code run later in onCreate can already reach the
        // app through getInstance().
        instance = this;

        modelComponent = DaggerModelComponent.builder()
                .eventBusModule(new EventBusModule())
                .platformModule(new PlatformModule(this))
                .build();

        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());
        ParseFacebookUtils.initialize(this);

        // The analytics engines report through Segment, at the endpoint and with the write key the
        // settings give (the QA source's key when the secret setting asks for it).
        ArrayList<IAnalyticsEngine> analytics = new ArrayList<>();
        // The preference is read once here, so switching to the QA source takes effect only on the
        // next process start.
        analytics.add(new SegmentAnalyticsEngine(this, getString(PreferenceManager.getInstance().getUseSegmentQASource()
                ? R.string.segment_qa_write_key : R.string.segment_write_key), getString(R.string.segment_endpoint)));
        // All three engines get the same list, so they all report through the one Segment engine
        // created above.
        for (AnalyticsBaseEngine engine : new AnalyticsBaseEngine[]{AnalyticsHOAppEngine.getInstance(),
                AnalyticsDeviceEngine.getInstance(), AnalyticsPlpEngine.getInstance()}) {
            engine.addEngines(analytics);
            engine.activate();
        }

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_path_texta_regular))
                .setFontAttrId(R.attr.fontPath)
                .build());

        // Registered after the component is built, since the tracker posts on the component's bus.
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        smartSuggestEngine = new LocalSmartSuggestEngine(this);
    }

    /**
     * Tells the screens and the analytics when the app comes to the foreground (its first screen
     * starts) and goes to the background (its last screen stops).
     */
    private class ForegroundTracker implements ActivityLifecycleCallbacks {
        /**
         * Counts activities between onActivityStarted and onActivityStopped. Moving from screen A
         * to screen B starts B (count 2) before A stops (count 1), so navigating inside the app
         * never reaches zero and announces nothing.
         */
        private int startedActivities;

        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment compares the old value, so only the step from 0 to 1 announces
            // the foreground.
            if (startedActivities++ == 0) {
                announce(true, new AppForegroundEvent());
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The pre-decrement compares the new value, so only the step from 1 to 0 announces the
            // background.
            if (--startedActivities == 0) {
                announce(false, new AppBackgroundEvent());
            }
        }

        private void announce(boolean inForeground, Object event) {
            // Receivers in this process get a boolean extra, while the model's bus subscribers get
            // the event object.
            LocalBroadcastManager.getInstance(HereOneApp.this).sendBroadcast(
                    new Intent("hereone.action.APP_LIFECYCLE_STATUS")
                            .putExtra("hereone.extra.APP_IN_FOREGROUND", inForeground));
            modelComponent.getBus().post(event);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public ModelComponent getModelComponent() {
        return modelComponent;
    }

    public SmartSuggestEngine getSmartSuggestEngine() {
        return smartSuggestEngine;
    }
}
