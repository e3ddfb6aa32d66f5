/*
 * Stand-in for the part of the Zendesk support SDK (1.x) that the app uses; the SDK is not
 * served by a registry reachable here. Written from the app's callers only.
 */
package com.zendesk.sdk.feedback;

import java.io.Serializable;

/**
 * What a contact request carries besides the user's text.
 */
public interface ZendeskFeedbackConfiguration extends Serializable {

    String getRequestSubject();

    String getAdditionalInfo();
}
