/*
 * Stand-in for the part of the Zendesk support SDK (1.x) that the app uses; the SDK is not
 * served by a registry reachable here. Written from the app's callers only.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.Identity;

/**
 * The SDK's settings: the identity that requests are sent as.
 */
public enum ZendeskConfig {
    INSTANCE;

    private Identity identity;

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
