/*
 * Wraps one unit of dispatcher work whose Task is created only when run() is first called, and
 * exposes its outcome through a completion source that exists from construction. Callers can wait
 * on getAsTask() before the work starts, and the dispatcher can cancel it whether or not it has
 * started. Whichever of cancel() or the created task settles the completion source first decides
 * the result.
 */
package com.melsazo.here.ble;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import unnamed.DeviceCharacteristic;

public class Operation {
    private final TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();
    final DeviceCharacteristic type;
    private Task<Void> runTask;
    private final TaskCreator taskCreator;

    public interface TaskCreator {
        TaskCreator sNullTaskCreator = new TaskCreator() {
            @Override
            public Task<Void> createTask() {
                return Task.forResult(null);
            }
        };
        Task<Void> createTask();
    }

    public Operation(DeviceCharacteristic type, TaskCreator taskCreator) {
        this.type = type;
        this.taskCreator = taskCreator;
    }

    /**
     * Allowed once; a second call throws IllegalStateException, and synchronization keeps two
     * threads from both creating the task.
     */
    public synchronized Task<Void> run() {
        if (runTask != null) {
            throw new IllegalStateException("trying to run an operation that was already ran");
        }

        runTask = taskCreator.createTask();

        // Copies the created task's outcome into completionSource. The trySet calls do nothing if
        // cancel() already settled it, so a write cancelled by pause() reports cancelled even if
        // it later succeeds.
        runTask.continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                if (task.isCancelled()) {
                    completionSource.trySetCancelled();
                } else if (task.isFaulted()) {
                    completionSource.trySetError(task.getError());
                } else {
                    completionSource.trySetResult(task.getResult());
                }
                return null;
            }
        });
        return getAsTask();
    }

    public Task<Void> getAsTask() {
        return completionSource.getTask();
    }

    /**
     * Settles only the completion source; any task already created by run() keeps going.
     */
    protected void cancel() {
        completionSource.trySetCancelled();
    }

    boolean hasStarted() {
        return runTask != null;
    }

    public DeviceCharacteristic getType() {
        return type;
    }

    public TaskCreator getTaskCreator() {
        return taskCreator;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append(" type: ").append(type);
        if (getAsTask() != null) {
            builder.append(" task: ").append(getAsTask());
        }
        return builder.toString();
    }
}
