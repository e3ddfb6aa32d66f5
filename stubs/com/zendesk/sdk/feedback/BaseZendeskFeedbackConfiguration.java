/*
 * Stand-in for the part of the Zendesk support SDK (1.x) that the app uses; the SDK is not
 * served by a registry reachable here. Written from the app's callers only.
 */
package com.zendesk.sdk.feedback;

public abstract class BaseZendeskFeedbackConfiguration implements ZendeskFeedbackConfiguration {

    @Override
    public String getAdditionalInfo() {
        return null;
    }
}
