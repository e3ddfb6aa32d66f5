/*
 * Declares an empty class with no members; nothing here builds a context map.
 */
package com.melsazo.hereone.analytics.contexts;

public class AnalyticsPlpContextFactory {
}
