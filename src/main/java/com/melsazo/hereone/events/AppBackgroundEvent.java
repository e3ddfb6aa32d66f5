package com.melsazo.hereone.events;

/**
 * An event that is triggered when the App has gone into the background
 *
 * This event is handled with reusable Analytics engines,
 * all this Analytics Model needs to do is send the event to the bus
 *
 */

public class AppBackgroundEvent extends BusAnalyticsEvent {}
