/*
 * Stand-in for the part of the Zendesk support SDK (1.x) that the app uses; the SDK is not
 * served by a registry reachable here. Written from the app's callers only.
 */
package com.zendesk.sdk.feedback;

/**
 * Hands every question on to the configuration it wraps.
 */
public class WrappedZendeskFeedbackConfiguration implements ZendeskFeedbackConfiguration {

    private final ZendeskFeedbackConfiguration configuration;

    public WrappedZendeskFeedbackConfiguration(ZendeskFeedbackConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public String getRequestSubject() {
        return configuration.getRequestSubject();
    }

    @Override
    public String getAdditionalInfo() {
        return configuration.getAdditionalInfo();
    }
}
