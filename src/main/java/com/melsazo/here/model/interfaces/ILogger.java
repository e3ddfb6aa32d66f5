package com.melsazo.here.model.interfaces;

/**
 * The platform's log, as the model component hands it out.
 */
public interface ILogger {

    void log(String tag, String message);
}
