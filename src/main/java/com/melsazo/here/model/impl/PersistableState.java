/*
 * Abstract base for model state that is saved to and read from the file at the path a subclass
 * supplies, through the persister from ContextProvider's model component. persist and
 * loadPersisted hold this object's monitor and also getLock, which is the runtime class, so all
 * instances of one subclass take turns on the file. Background saves run one after another on a
 * single shared disk thread.
 */
package com.melsazo.here.model.impl;

import bolts.Task;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.Log;
import com.melsazo.here.model.interfaces.IPersister;
import com.melsazo.here.model.interfaces.ModelUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PersistableState {


    /**
     * Single thread, so queued writes run in submission order and never overlap.
     */
    static final Executor DISK_EXECUTOR = Executors.newSingleThreadExecutor();

    private static final String TAG = PersistableState.class.getSimpleName();
    /**
     * Id of the latest background persist request; older queued requests compare against it and
     * skip.
     */
    final AtomicInteger mPersistRequestId = new AtomicInteger();

    protected abstract String getPersistedArchivePath();

    public synchronized boolean persist() {
        boolean result = false;
        IPersister persister = ContextProvider.getModelComponent().getPersister();
        String path = getPersistedArchivePath();
        Log.d(TAG, "Persisting " + this.getClass().getSimpleName() + " to " + path);
        synchronized (getLock()) {
            FileOutputStream outputStream = ModelUtils.getFileOutputStream(path);
            // If no stream can be opened, nothing is written and false is returned.
            if (outputStream != null) {
                result = persister.persist(this, outputStream);
            }
        }
        return result;
    }

    public Task<Void> persistInBackground() {
        // Coalesces bursts: if calls get ids 1, 2 and 3 before the first task runs, each task
        // reads 3, so tasks 1 and 2 skip and only the last one writes.
        final int persistId = mPersistRequestId.incrementAndGet();
        return Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (mPersistRequestId.get() == persistId) {
                    persist();
                }
                return null;
            }
        }, DISK_EXECUTOR);
    }

    public synchronized PersistableState loadPersisted() {

        PersistableState state = null;
        IPersister persister = ContextProvider.getModelComponent().getPersister();
        String path = getPersistedArchivePath();
        Log.d(TAG, "Loading persisted archive for " + this.getClass().getSimpleName() + " from " + path);
        synchronized (getLock()) {
            FileInputStream inputstream = ModelUtils.getFileInputStream(path);
            if (inputstream != null) {
                state = persister.load(getClass(), inputstream);
            }
        }
        return state;
    }

    public Task<PersistableState> loadPersistedInBackground() {
        return null;
    }

    public synchronized void clearState() {
        String path = getPersistedArchivePath();
        ModelUtils.removeModelUtilsFile(path);
    }


    public void loadFromDefaultConfig(DeviceConfig config) {
    }

    public Object getLock() {
        return this.getClass();
    }

    /**
     * Returns what was loaded for the default's runtime class, or the default itself when nothing
     * was read.
     */
    public static <T extends PersistableState> T loadPersisted(T defaultState) {

        PersistableState state = defaultState.loadPersisted();
        return state != null ? (T) state : defaultState;
    }
}
