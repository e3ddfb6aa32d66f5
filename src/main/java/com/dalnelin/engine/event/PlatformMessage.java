/*
 * Event created in Java, carrying an arbitrary payload and an optional related message; release
 * has nothing to free and reports true.
 */
package com.dalnelin.engine.event;

public class PlatformMessage extends EventMessage
{
    private Object payload;
    private EventMessage relatedMessage;

    public PlatformMessage(EventType eventType, Object payload) {
        // The two-argument form leaves the related message null.
        this(eventType, payload, null);
    }

    public PlatformMessage(EventType eventType, Object payload, EventMessage relatedMessage) {
        super(MessageSource.PLATFORM_MESSAGE, eventType);

        this.payload = payload;
        this.relatedMessage = relatedMessage;
    }

    @Override
    public boolean release() {
        return true;
    }
}
