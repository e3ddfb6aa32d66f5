package com.melsazo.hereone.events;

/**
 * An event tracked when the user has forgotten to wear their buds
 *
 * This event is handled with reusable Analytics engines,
 * all this Analytics Model needs to do is send the event to the bus
 *
 */

public class ForgotBudsEvent extends BusAnalyticsEvent {}
