package com.melsazo.here.model.interfaces;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the model's static configuration from asset streams.
 */
public interface IAssetLoader {

    <T> T load(Class<T> classOfT, InputStream in);

    boolean persist(Object obj, OutputStream out);
}
