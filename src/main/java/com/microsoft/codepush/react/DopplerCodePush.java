/*
 * Subclasses CodePush, passing each constructor's arguments unchanged to the matching superclass
 * constructor, and overrides a() so that it returns a constant instead of the inherited value.
 */
package com.microsoft.codepush.react;

import android.content.Context;

public class DopplerCodePush extends CodePush {

    public DopplerCodePush(String deploymentKey, Context context) {
        super (deploymentKey, context);
    }
    
    public DopplerCodePush(String deploymentKey, Context context, boolean isDebugMode) {
        super (deploymentKey, context, isDebugMode);
    }
    
    public DopplerCodePush(String deploymentKey, Context context, boolean isDebugMode, String serverUrl) {
        super (deploymentKey, context, isDebugMode, serverUrl);
    }
    
    /**
     * Declared package-private, which matches the superclass method it overrides in the same
     * package.
     */
    @Override
    long a() {
        // Fixed timestamp in epoch milliseconds.
        return 1510767999340L;
    }
}
