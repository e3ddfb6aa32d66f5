/*
 * Stand-in for the CodePush SDK (com.microsoft.codepush.react), which no registry here serves:
 * the one class DopplerCodePush extends, with the constructors and the member it overrides.
 * Written from that caller only.
 */
package com.microsoft.codepush.react;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Updates of the app's script bundle from a deployment; the time of the bundle the app was
 * installed with is what a() answers.
 */
public class CodePush {

    private final Context context;

    public CodePush(String deploymentKey, Context context) {
        this.context = context;
    }

    public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
        this.context = context;
    }

    public CodePush(String deploymentKey, Context context, boolean isDebugMode, String serverUrl) {
        this.context = context;
    }

    /**
     * When the bundle the app shipped with was built, in epoch milliseconds: the app's last
     * install or update.
     */
    long a() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
