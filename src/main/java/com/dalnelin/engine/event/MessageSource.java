/*
 * Tags an EventMessage as built around a native pointer or created in Java.
 */
package com.dalnelin.engine.event;

public enum MessageSource {
    NATIVE_MESSAGE,
    PLATFORM_MESSAGE

}
