package com.melsazo.here.model.interfaces;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes model state to a stream and reads it back.
 */
public interface IPersister {

    <T> T load(Class<T> classOfT, InputStream in);

    boolean persist(Object obj, OutputStream out);
}
