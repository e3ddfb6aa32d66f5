/*
 * Receives queued Messages on its Looper's thread and hands each one to every listener registered
 * for its numeric type, in registration order, then releases it. Registration and dispatch share
 * the dispatcher's lock.
 */
package com.dalnelin.engine.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDispatcher extends Handler
{
    private final String tag = this.getClass().getName();


    /**
     * Raw map from event code to its listener list; a listener added twice is called twice.
     */
    private Map handlers;


    public EventDispatcher(Looper looper) {
        super(looper);


        handlers = new HashMap();

    }


    public synchronized boolean addHandler(int handlerType, EventListener listener) {
        if (!handlers.containsKey(handlerType)) {
            List<EventListener> handlerGroup = new ArrayList<EventListener>();
            handlers.put(handlerType, handlerGroup);
        }

        List<EventListener> handlerGroup = (List<EventListener>) handlers.get(handlerType);
        handlerGroup.add(listener);

        return true;
    }

    @Override
    public synchronized void handleMessage(Message message) {
        int messageType = message.what;

        EventMessage eventMessage = (EventMessage) message.obj;

        Log.d(tag, "dispatch message " + EventType.fromValue(messageType));
        if (handlers.containsKey(messageType)) {
            List<EventListener> handlerGroup = (List<EventListener>) handlers.get(messageType);
            
            for (EventListener listener : handlerGroup) {
                listener.onMessage(eventMessage);
            }
        } else {
            Log.d(tag, "unhandled message " + EventType.fromValue(messageType));
        }

        // Release happens even when no listener matched, so a native message is destroyed either
        // way.
        eventMessage.release();
    }
}
