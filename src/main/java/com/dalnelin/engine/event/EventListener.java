/*
 * Callback that EventDispatcher invokes on its handler thread for each matching message.
 */
package com.dalnelin.engine.event;

public interface EventListener
{
    public void onMessage(EventMessage message);
}
