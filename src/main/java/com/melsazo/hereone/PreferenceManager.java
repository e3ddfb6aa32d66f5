/*
 * Holds three boolean flags in a private shared-preferences store, each false until set. Callers
 * reach the store through the lazily created single instance from getInstance. Setters write with
 * apply, so later reads see the new value at once while the disk write finishes in the background.
 */
package com.melsazo.hereone;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own flags, kept in the "pref_app" preferences.
 */
public class PreferenceManager {

    private static final String STORE_NAME = "pref_app";

    private static final String BYPASS_PROMPT_SHOWN = "bypass_prompt_shown";
    private static final String USE_SEGMENT_QA_SOURCE = "use_segment_qa_source";
    private static final String USE_FAST_ANALYTICS_LOGGING = "use_fast_analytics_logging";

    private static PreferenceManager instance;

    private final SharedPreferences prefs;

    private PreferenceManager() {
        // Uses the application instance, so HereOneApp must exist before the first getInstance
        // call.
        prefs = HereOneApp.getInstance().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized keeps two threads from each building an instance.
     */
    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager();
        }
        return instance;
    }

    public boolean isBypassPromptShown() {
        return prefs.getBoolean(BYPASS_PROMPT_SHOWN, false);
    }

    /**
     * Only ever writes true; nothing in this class clears the flag again.
     */
    public void setBypassPromptShown() {
        prefs.edit().putBoolean(BYPASS_PROMPT_SHOWN, true).apply();
    }

    public boolean getUseSegmentQASource() {
        return prefs.getBoolean(USE_SEGMENT_QA_SOURCE, false);
    }

    public void setUseSegmentQASource(boolean useQaSource) {
        prefs.edit().putBoolean(USE_SEGMENT_QA_SOURCE, useQaSource).apply();
    }

    public boolean getUseFastAnalyticsLogging() {
        return prefs.getBoolean(USE_FAST_ANALYTICS_LOGGING, false);
    }

    public void setUseFastAnalyticsLogging(boolean useFastLogging) {
        prefs.edit().putBoolean(USE_FAST_ANALYTICS_LOGGING, useFastLogging).apply();
    }
}
