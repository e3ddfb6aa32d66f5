/*
 * Builds the asset-relative paths of the static configuration by joining a single root directory
 * with each item's fixed subpath. Example: getServicesPath() returns
 * "staticConfig/attributes/attributes.json", and getFilterDir() returns "staticConfig/filters".
 * Getters whose names end in Dir return directories that ModelDataLoaderImpl lists, and the others
 * return single JSON files.
 */
package com.melsazo.here.model.impl;

import java.io.File;

public class ModelFilePaths {

    private static final String BASE_DIR = "staticConfig";
    private static final String FILTER_DIR = "filters";
    private static final String EFFECT_DIR = "effects";
    private static final String SERVICES_FILE = "attributes/attributes.json";
    private static final String APP_CONFIG_FILE = "appConfig/appconfig.json";
    private static final String FILTER_CATEGORIES_FILE = "categories/categories.json";
    private static final String DEVICE_CONFIG_FILE = "deviceConfig/deviceConfig.json";
    private static final String COMPONENT_SUPPRESSIONS_FILE = "componentSuppressions/biquads.json";
    private static final String EQUALIZER_CONFIG_DIR = "equalizer";
    private static final String PLP_TONES_FILE = "plpConfig/plpTones.json";
    private static final String PLP_TONE_GAIN_RANGE_FILE = "plpConfig/toneGainRange.json";
    private static final String PLP_CONFIG_FILE = "plpConfig/plpConfig.json";
    private static final String OTA_SERVICES_FILE = "ota/ota.json";
    /**
     * The two default-effect entries point at fixed files inside a "default" subdirectory of their
     * feature directory.
     */
    private static final String DEFAULT_AMBIENT_CONFIG_FILE = "ambientNoiseReduction/default/0b2efb67-d76b-4682-9a79-138c48bcb3ca.json";
    private static final String DEFAULT_DIRECT_CONFIG_FILE = "directionality/default/4c33deba-7480-11e6-8b77-86f30ca893d3.json";

    /**
     * File is used only to join the strings with the platform separator; nothing on disk is
     * checked or opened.
     */
    private static String cat(String path) {
        return new File(BASE_DIR, path).getPath();
    }

    public static String getEffectDir() { return cat(EFFECT_DIR); }

    public static String getFilterDir() { return cat(FILTER_DIR); }

    public static String getFilterCategoriesPath() {
        return cat(FILTER_CATEGORIES_FILE);
    }

    public static String getAppConfigPath() {
        return cat(APP_CONFIG_FILE);
    }

    public static String getServicesPath() { return cat(SERVICES_FILE); }

    public static String getOtaServicesPath() { return cat(OTA_SERVICES_FILE); }

    public static String getDeviceConfigPath() { return cat(DEVICE_CONFIG_FILE); }

    public static String getEqualizerConfigsDir() { return cat(EQUALIZER_CONFIG_DIR); }

    public static String getComponentSuppressionsPath() { return cat(COMPONENT_SUPPRESSIONS_FILE); }

    public static String getDefaultDirectConfigPath() { return cat(DEFAULT_DIRECT_CONFIG_FILE); }

    public static String getDefaultAmbientNoiseConfigPath() { return cat(DEFAULT_AMBIENT_CONFIG_FILE); }

    public static String getPlpTonesPath() { return cat(PLP_TONES_FILE);}

    public static String getPlpToneGainRange() { return cat(PLP_TONE_GAIN_RANGE_FILE);}

    public static String getPlpConfigPath() { return cat(PLP_CONFIG_FILE);}

}
