/*
 * Stand-in for the part of the Zendesk support SDK (1.x) that the app uses; the SDK is not
 * served by a registry reachable here. Written from the app's callers only.
 */
package com.zendesk.sdk.model.access;

/**
 * A user known by name and email only.
 */
public class AnonymousIdentity implements Identity {

    private final String name;
    private final String email;

    private AnonymousIdentity(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public static class Builder {
        private String name;
        private String email;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(name, email);
        }
    }
}
