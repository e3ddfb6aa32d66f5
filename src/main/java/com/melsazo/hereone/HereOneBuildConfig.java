package com.melsazo.hereone;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * What this build is, from the build settings the build writes into hereone-build.properties
 * (hereone.buildId and hereone.internalBuild in the pom).
 */
public class HereOneBuildConfig {

    private static Properties settings;

    private static synchronized Properties settings() {
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = HereOneBuildConfig.class.getResourceAsStream("/hereone-build.properties")) {
                if (in != null) {
                    settings.load(in);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Could not read the build settings", e);
            }
        }
        return settings;
    }

    public static String getBuildIdentifier() {
        return settings().getProperty("build_id", "");
    }

    /**
     * Internal builds show the secret settings, allow the demo bud and let onboarding be skipped.
     */
    public static boolean isInternalBuild() {
        return Boolean.parseBoolean(settings().getProperty("internal_build", "false"));
    }
}
