/*
 * Stand-in for the part of the Zendesk support SDK (1.x) that the app uses; the SDK is not
 * served by a registry reachable here. Written from the app's callers only.
 */
package com.zendesk.sdk.model.access;

/**
 * Who a request comes from.
 */
public interface Identity {
}
