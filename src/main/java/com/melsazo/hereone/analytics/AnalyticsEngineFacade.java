/*
 * Passes each analytics call on to every engine in the stored list, in list order and with the
 * same arguments, so callers deal with a single IAnalyticsEngine. The list is kept by reference,
 * so later changes to the caller's list change which engines receive calls. An exception from one
 * engine stops delivery to the engines after it.
 */
package com.melsazo.hereone.analytics;

import com.melsazo.hereone.analytics.engines.IAnalyticsEngine;

import java.util.ArrayList;
import java.util.Map;

public class AnalyticsEngineFacade implements IAnalyticsEngine {
    private ArrayList<IAnalyticsEngine> engines;

    public AnalyticsEngineFacade(ArrayList<IAnalyticsEngine> engines) {
        this.engines = engines;
    }

    @Override
    public void appLaunched(Map<String, String> eventData) {
        for (int i = 0; i < engines.size(); i++) {
            engines.get(i).appLaunched(eventData);
        }
    }

    @Override
    public void reportEvent(String eventName, Map<String, String> eventData, boolean connectedToSpeaker) {
        for (IAnalyticsEngine engine: engines) {
            engine.reportEvent(eventName, eventData, connectedToSpeaker);
        }
    }

    @Override
    public void appWillTerminate() {
        for (int i = 0; i < engines.size(); i++) {
            engines.get(i).appWillTerminate();
        }
    }

    @Override
    public void associateWithUser(String email, Map<String, String> eventData, boolean userLoggedIn) {
        for (int i = 0; i < engines.size(); i++) {
            engines.get(i).associateWithUser( email, eventData, userLoggedIn);
        }
    }
}
