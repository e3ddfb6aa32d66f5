/*
 * Static helpers shared across the app, built mostly on Bolts tasks. Some hop onto the main thread
 * through Task.UI_THREAD_EXECUTOR, either fire-and-forget for Otto bus events or blocking until
 * the work is done. Others log the outcome of tasks, wrap an Operation so its task creator retries
 * on failure, or race a set of tasks. The rest look up a service in an app model by type, and copy
 * float arrays to and from native memory through here_jni.
 */
package com.melsazo.here;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.melsazo.here.audio.SWIGTYPE_p_float;
import com.melsazo.here.audio.here_jni;
import com.melsazo.here.ble.Operation;
import com.melsazo.here.model.impl.ServiceImpl;
import com.melsazo.here.model.interfaces.IAppModel;
import com.squareup.otto.Bus;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class Utils {

    /**
     * Returns at once; the post runs later on the main thread, and an exception thrown by a
     * subscriber only shows up as a fault logged by logIfFaulted.
     */
    public static <TEvent> void postEventInMainThread(final TEvent event, final Bus bus) {
        logIfFaulted(Task.call(new Callable<Void>() {
            public Void call() {
                bus.post(event);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR));
    }

    /**
     * Blocks the calling thread until the runnable has run on the main thread, so the caller sees
     * its side effects once this returns.
     */
    public static void callInMainSync(final Runnable runnable) {
        Task<Void> task = Task.call(new Callable<Void>() {
            public Void call() {
                runnable.run();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        // An interrupt can end waitForCompletion before the task is done; the loop absorbs it and
        // waits again.
        while (!task.isCompleted()) {
            try {
                task.waitForCompletion();
            } catch (InterruptedException e) {
            }
        }
        // A runnable that throws leaves the task faulted, and its error is rethrown here on the
        // caller's thread, wrapped in a RuntimeException.
        if (task.isFaulted()) {
            throw new RuntimeException(task.getError());
        }
    }

    public static final String TAG = Utils.class.getSimpleName();

    /**
     * Indexed by a nibble value from 0 to 15, giving an uppercase hex digit.
     */
    static final protected char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Writes two characters per byte, high nibble first, with no separators. For example {0x0A,
     * (byte)0xFF} gives "0AFF", and an empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking turns the signed byte into 0..255. Without it, byte -1 would shift to a
            // negative index instead of 15.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /*
        Log if {@code task} is faulted
     */
    public static void logIfFaulted(Task task) {
        // continueWith fires on success, failure and cancellation alike, but only a fault is
        // logged; cancellation passes silently.
        task.continueWith(new Continuation() {
            @Override
            public Object then(final Task task) throws Exception {
                if (task.isFaulted()) {
                    // The log call is queued on the main looper, so it runs later on the main
                    // thread rather than on the continuation's thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "Task faulted", task.getError());
                        }
                    });
                }
                return null;
            }
        });
    }

    /*
        Get services of type @type from @model if supported
     */
    public static ServiceImpl getAppModelServiceForType(@NonNull IAppModel model, String type) {
        // Supported services are searched before OTA services, with types compared
        // case-insensitively, so a type present in both lists returns the first list's entry. Null
        // means neither list matches.
        for (ServiceImpl service : model.getSupportedServices()) {
            if (service.getType().equalsIgnoreCase(type)) {
                return service;
            }
        }
        for (ServiceImpl otaservice : model.getSupportedOtaServices()) {
            if (otaservice.getType().equalsIgnoreCase(type)) {
                return otaservice;
            }
        }
        return null;
    }

    /*
        Logging tasks.
     */
    public static <B> Continuation<B, Task<B>> taskCompletionLogger(final String tag) {
        // Because it returns a Task, this is meant for continueWithTask. It logs the outcome under
        // the given tag and passes it through: cancellation stays cancellation, a fault becomes a
        // new task with the same error, and a result is forwarded as is.
        return new Continuation<B, Task<B>>() {
            @Override
            public Task<B> then(Task<B> task) throws Exception {
                if (task.isCancelled()) {
                    android.util.Log.e(TAG, tag + ": task was cancelled");
                    return Task.cancelled();
                }
                if (task.isFaulted()) {
                    android.util.Log.e(TAG, tag + ": task faulted", task.getError());
                    return Task.forError(task.getError());
                }
                android.util.Log.w(TAG, tag + ": task completed");
                return Task.forResult(task.getResult());
            }
        };
    }

    /*
        Re-create @originalOperation so that it would perform up to
        @attempts consecutive attempts in total on failure.
        Note that you have to wait for completion a Task returned by the task creator of the retry
        operation in order to get the actual result of the task.
     */
    public static Operation retryInSeries(final Operation originalOperation, final int attempts) {
        // Only counts of 2 or more are wrapped. A count of 1, 0 or a negative returns the original
        // operation, which then runs exactly once.
        if (attempts >= 1 && attempts != 1) {
            Operation.TaskCreator taskCreator = new Operation.TaskCreator() {
                @Override
                public Task<Void> createTask() {
                    // Note that createTask() is wrapped into continuation callback which will be invoked
                    // on completion of the task of the previous retry operation.
                    Task<Void> task = originalOperation.getTaskCreator().createTask();
                    // Each iteration chains one more possible attempt after the first, so at most
                    // attempts tasks are created.
                    for (int i = 1; i < attempts; i++) {
                        final int attemptNumber = i;
                        // Example with attempts = 3: if try 1 fails and try 2 succeeds, the second
                        // continuation receives a success and returns a completed null task, so
                        // try 3 never starts.
                        task = task.continueWithTask(new Continuation<Void, Task<Void>>() {
                            @Override
                            public Task<Void> then(final Task<Void> task) throws Exception {
                                // retryIfFaulted() is invoked on completion of task of the previous retry operation.
                                return retryIfFaulted(task);
                            }

                            Task<Void> retryIfFaulted(Task<Void> task) throws Exception {
                                // Cancellation triggers a retry just like a fault. If the last
                                // attempt also fails, its failure becomes the outcome of the whole
                                // chain.
                                if (task.isFaulted() || task.isCancelled()) {
                                    Log.w(TAG, "Retry attempt #" + attemptNumber + " for operation " + originalOperation);
                                    return originalOperation.getTaskCreator().createTask();
                                }
                                else {
                                    return Task.forResult(null);
                                }
                            }
                        });
                    }
                    return task;
                }
            };
            // The wrapper keeps the original type and swaps in only the retrying task creator.
            return new Operation(originalOperation.getType(), taskCreator);
        }
        else {
            return originalOperation;
        }
    }

    /*
        Returns Task<Task<TResult>> task which completes with the first finished task,
        whether that task succeeded, failed or was cancelled.
     */
    public static <TResult> Task<Task<TResult>> whenAnyEvenIfFailed(final Collection<? extends Task<TResult>> tasks) {

        // An empty collection yields a task already completed with null, rather than one that
        // never completes.
        if (tasks.size() == 0) {
            return Task.forResult(null);
        }

        final TaskCompletionSource<Task<TResult>> completionSource = new TaskCompletionSource<>();

        // Shared by every continuation; compareAndSet lets exactly one of them, the first to run,
        // set the result.
        final AtomicBoolean completed = new AtomicBoolean(false);

        for (Task<TResult> task : tasks) {

            Continuation<TResult, Void> continuation = new Continuation<TResult, Void>() {
                @Override
                public Void then(Task<TResult> task) throws Exception {
                    if (completed.compareAndSet(false, true)) {
                        // The result is the finished task itself, so callers check its isFaulted
                        // or isCancelled rather than expecting a value.
                        completionSource.setResult(task);
                    }
                    else {
                        // This task just completed after the first one.
                        // Just ignore the result.
                        task.getError();
                    }
                    return null;
                }
            };

            task.continueWith(continuation);
        }

        return completionSource.getTask();
    }

    /**
     * Allocates a native float array of the same length and copies the elements one by one; it
     * returns the handle to the new native memory.
     */
    public static SWIGTYPE_p_float javaFloatToSwigPFloat (float[] javaData){
        SWIGTYPE_p_float swigData = here_jni.new_float_array(javaData.length);
        for(int i=0;i<javaData.length;i++){
            here_jni.float_array_setitem(swigData,i,javaData[i]);
        }
        return swigData;
    }

    /**
     * The handle carries no length, so the caller supplies count. Elements 0 to count-1 are read
     * into a new Java array.
     */
    public static float[] swigFloatTojavaFloat(SWIGTYPE_p_float swigData, int count){
        float[] javaData = new float[count];
        for (int i=0;i<count;i++) {
            javaData[i] = here_jni.float_array_getitem (swigData, i);
        }
        return javaData;
    }


}
