/*
 * Forwards each dispatched message to a native handler identified by a pointer, passing along the
 * message's own native pointer.
 */
package com.dalnelin.engine.event;

import com.dalnelin.engine.EngineNative;

public class NativeEventListener implements EventListener
{
    static {
        System.loadLibrary("engine-core");
    }

    private long handlerPointer;

    public NativeEventListener(long handlerPointer) {
        super();
        this.handlerPointer = handlerPointer;
    }

    @Override
    public void onMessage(EventMessage message) {
        // Because of this cast, only NativeMessage instances may reach this listener.
        NativeMessage nativeMessage = (NativeMessage)message;
        EngineNative.callMessageHandler(handlerPointer, nativeMessage.getNativePointer());
    }
}
