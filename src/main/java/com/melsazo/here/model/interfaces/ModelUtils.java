/*
 * Resolves each name against the app's private files directory, which it gets through
 * ContextProvider, then opens the file for reading or writing, or deletes it. A missing archive on
 * read is logged only at debug level, while a write that cannot open is logged as an error.
 * Callers must check for null before using a stream.
 */
package com.melsazo.here.model.interfaces;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Opens the model's persisted archives, which live by name in the app's private files directory.
 * A file that can't be opened gives null.
 */
public class ModelUtils {

    private static final String TAG = ModelUtils.class.getSimpleName();

    private static File fileFor(String path) {
        return new File(ContextProvider.get().getFilesDir(), path);
    }

    public static FileInputStream getFileInputStream(String path) {
        try {
            return new FileInputStream(fileFor(path));
        } catch (FileNotFoundException e) {
            Log.d(TAG, "No archive at " + path);
            return null;
        }
    }

    public static FileOutputStream getFileOutputStream(String path) {
        try {
            // FileOutputStream creates the file or truncates an existing one, so the old archive
            // is gone as soon as it opens.
            return new FileOutputStream(fileFor(path));
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Could not open " + path + " for writing", e);
            return null;
        }
    }

    public static boolean removeModelUtilsFile(String path) {
        // Returns false when the file is missing or cannot be deleted; no exception is thrown.
        return fileFor(path).delete();
    }
}
