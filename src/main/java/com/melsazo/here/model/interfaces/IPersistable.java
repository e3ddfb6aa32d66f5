package com.melsazo.here.model.interfaces;

/**
 * Something that saves its state and restores it on the next start.
 */
public interface IPersistable {

    void persist();

    void loadPersisted();
}
