/*
 * Wraps a pointer to a message allocated in native code. Release asks native code to destroy it,
 * and the dispatcher does this once after delivery, so listeners must not keep the pointer.
 */
package com.dalnelin.engine.event;

import com.dalnelin.engine.EngineNative;

public class NativeMessage extends EventMessage
{
    private long nativePointer;

    public NativeMessage(int eventType, long nativePointer) {
        super(MessageSource.NATIVE_MESSAGE, EventType.fromValue(eventType));
        this.nativePointer = nativePointer;
    }

    @Override
    public boolean release() {
        return EngineNative.destroyMessage(getNativePointer());
    }

    public long getNativePointer() {
        return nativePointer;
    }
}
