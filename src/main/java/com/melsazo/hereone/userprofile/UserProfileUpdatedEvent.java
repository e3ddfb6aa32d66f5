/*
 * Empty event class with no fields; only its type carries meaning.
 */
package com.melsazo.hereone.userprofile;

public class UserProfileUpdatedEvent {
    public UserProfileUpdatedEvent() {
    }
}
