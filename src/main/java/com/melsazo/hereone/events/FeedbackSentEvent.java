package com.melsazo.hereone.events;

/**
 * Track an event triggered when feedback has been sent
 *
 * This event is handled with reusable Analytics engines,
 * all this Analytics Model needs to do is send the event to the bus
 *
 */

public class FeedbackSentEvent extends BusAnalyticsEvent {}
