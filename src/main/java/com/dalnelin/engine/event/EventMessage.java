/*
 * Base for dispatched events, holding the event type and its origin; subclasses define release,
 * which the dispatcher calls once after all listeners run.
 */
package com.dalnelin.engine.event;

public abstract class EventMessage
{
    protected EventType type;
    protected MessageSource source;

    public EventMessage(MessageSource source, EventType type) {
        this.source = source;
        this.type = type;
    }

    public MessageSource getSource() {
        return this.source;
    }

    public EventType getType() {
        return this.type;
    }


    abstract boolean release();
}
