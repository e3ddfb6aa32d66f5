/*
 * Starts one background HandlerThread whose Looper drives an EventDispatcher, and offers the calls
 * that register listeners and queue messages onto it. Native code supplies integer event types and
 * pointers, which are wrapped as NativeMessage or NativeEventListener before reaching the
 * dispatcher. Posting is asynchronous, so listeners run later on the handler thread rather than on
 * the caller's.
 */
package com.dalnelin.engine.event;

import android.os.HandlerThread;
import android.os.Message;

import com.dalnelin.engine.EngineNative;

public class EventController
{
    public String threadName;
    private EventDispatcher eventDispatcher;

    private HandlerThread startThread(String name) {
        HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.start();

        // The thread is started first so that getLooper can return its Looper, and binding the
        // dispatcher to that Looper makes every handleMessage run on this thread.
        eventDispatcher = new EventDispatcher(handlerThread.getLooper());

        return handlerThread;
    }

    public EventController()
    {
        threadName = "main";
        handlerThread = startThread(threadName);
    }

    private HandlerThread handlerThread;

    public synchronized boolean sendCreatedNativeMessage(int eventType) {
        long nativeMessagePointer = EngineNative.createNativeMessage(eventType);

        return sendNativeMessage(eventType, nativeMessagePointer);
    }

    public boolean registerHandler(int eventType, EventListener listener) {
        return eventDispatcher.addHandler(eventType, listener);
    }

    public synchronized boolean postEvent(EventMessage obj) {
        Message handlerMessage = Message.obtain();
        // The numeric event code goes in what, and the dispatcher picks listeners by that number
        // alone.
        handlerMessage.what = obj.getType().getValue();
        handlerMessage.obj = obj;

        return eventDispatcher.sendMessage(handlerMessage);
    }

    public boolean registerTypedHandler(EventType eventType, EventListener eventListener) {
        return registerHandler(eventType.getValue(), eventListener);
    }

    public boolean registerNativeHandler(int eventType, long nativePointer) {
        return registerHandler(eventType, new NativeEventListener(nativePointer));
    }


    public synchronized boolean sendNativeMessage(int eventType, long nativePointer) {
        return postEvent(new NativeMessage(eventType, nativePointer));
    }
}
