package com.melsazo.here.model.impl;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads the static configuration from the app's assets.
 */
public class ModelImplUtils {

    private static final String TAG = ModelImplUtils.class.getSimpleName();

    public static InputStream getInputStreamForAsset(String path) {
        try {
            return ContextProvider.get().getAssets().open(path);
        } catch (IOException e) {
            Log.e(TAG, "Could not open asset " + path, e);
            return null;
        }
    }

    /**
     * The names directly in an asset directory, in order; none when it is missing. Some asset
     * managers list a directory's files with their sub-paths ("echo/e.json"): only the first
     * segment of each is a name here.
     */
    public static String[] getFilesInAssetDirectory(String path) {
        try {
            String[] files = ContextProvider.get().getAssets().list(path);
            Set<String> names = new LinkedHashSet<>();
            for (String file : files == null ? new String[0] : files) {
                names.add(file.split("/")[0]);
            }
            return names.toArray(new String[0]);
        } catch (IOException e) {
            Log.e(TAG, "Could not list asset directory " + path, e);
            return new String[0];
        }
    }
}
