/*
 * Queues BLE reads, writes and notification enables for one or more buds and runs them one at a
 * time in arrival order. Each create method resolves the service and attribute from the app model
 * up front and wraps the per-bud calls in an Operation whose task is built only when the
 * dispatcher runs it. queueOperation adds to operationQueue, cancelling any older, not yet started
 * entry of the same enabled type. processQueue starts the head after an optional delay, and when
 * the head finishes it is removed and the next head is started. pause() empties the queue and
 * refuses new operations until resume(), and a main-thread timer removes a head still present ten
 * seconds after dispatch.
 */
package com.melsazo.here.ble;

import android.bluetooth.BluetoothGattDescriptor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import bolts.Continuation;
import bolts.Task;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.HostIdentifier;
import com.melsazo.here.Log;
import com.melsazo.here.Utils;
import com.melsazo.here.model.impl.Attribute;
import com.melsazo.here.model.impl.ServiceImpl;
import com.melsazo.here.model.interfaces.IAppModel;
import com.google.common.collect.ImmutableList;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

import javax.inject.Inject;

import unnamed.DeviceCharacteristic;

/**
 * The operationQueue monitor guards the queue and dispatchedOp; paused is written under it but
 * read without it by isPaused().
 */
public class HereOnePayloadDispatcher {

    private static final String TAG = HereOnePayloadDispatcher.class.getSimpleName();

    /**
     * List of hosts that have known BLE issues, and should not be allowed to use parallel BLE operations
     */
    static HostIdentifier[] incapableHosts = new HostIdentifier[] {
            HostIdentifier.create("android", "19", "*", "*", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1008", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1028", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1031", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1032", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1033", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1034", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1035", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1039", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1040", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1042", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1045", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT937C", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT937C", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1049", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1050", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1052", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1053", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1055", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1056", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1058", "*"),
            HostIdentifier.create("*", "*", "motorola", "XT1060", "*"),
    };

    /**
     * Filled in by the injection call at the top of the constructor, before any other use;
     * getServiceForType resolves service names through it.
     */
    @Inject
    protected IAppModel mAppModel;

    /**
     * Default targets, used whenever a create method is given a null or empty bud list.
     */
    private final HereOneBud[] buds;
    /**
     * Milliseconds passed to Task.delay, where zero skips the delay. It applies before each head
     * is dispatched and again before every member of a serial group. With 50 and a two-member
     * group, the second member starts no sooner than 150 ms after dispatch plus the first member's
     * run time.
     */
    private int delayBetweenOperations;
    /**
     * While true, queueOperation drops each new operation without queuing it, so this dispatcher
     * never runs the returned Operation; resume() clears it.
     */
    private boolean paused;

    /**
     * Runs the ten-second stuck-head check posted from processQueue on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // should only be modified while holding a lock to operationQueue
    private final Queue<Operation> operationQueue = new ArrayDeque<>();

    // The head last handed to the delay and run chain; read and written under the operationQueue lock
    private Operation dispatchedOp;

    /**
     * Set through setParallelTxDisabled; turns parallel writes off even on a capable host.
     */
    private boolean parallelTxDisabled;
    /**
     * Null until isParallelTxAllowed first runs, then caches the host check for the life of this
     * dispatcher.
     */
    Boolean parallelTxCapable;

    public HereOnePayloadDispatcher(@NonNull HereOneBud... buds) {
        // Injection must come first because mAppModel is read right after it and by every create
        // method.
        ContextProvider.getModelComponent().inject(this);
        this.buds = new HereOneBud[buds.length];
        // Copies the arguments, so later changes to the caller's array do not change the default
        // targets.
        System.arraycopy(buds, 0, this.buds, 0, buds.length);

        mAppModel.getHostIdentifier();
    }

    /**
     * Uses parallel per-bud writes only on API 21 (Lollipop) or newer and when
     * isParallelTxAllowed() agrees; otherwise the buds are written one after another. Nothing is
     * queued here, so the caller passes the result to queueOperation or a group.
     */
    public Operation createWriteOperation(final DeviceCharacteristic type, final byte[] value, final HereOneBud... buds) {
        // allow in parallel puts
        boolean allowParallelWrites = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (allowParallelWrites) {
            return createWriteOperation(type, value, isParallelTxAllowed(), buds);
        }
        return createWriteOperation(type, value, false, buds);
    }

    /**
     * Returns null when there are no target buds or when the service or attribute can't be
     * resolved, so callers must check the result before queueing it.
     */
    public Operation createWriteOperation(final DeviceCharacteristic type, final byte[] value, final boolean parallel, final HereOneBud... buds) {
        // An explicit non-empty list overrides the defaults; null or empty falls back to
        // this.buds.
        final HereOneBud[] targetBuds = (buds != null && buds.length != 0) ? buds : this.buds;

        if (targetBuds == null || targetBuds.length == 0) {
            Log.e(TAG, "There are no buds to dispatch to");
            return null;
        }

        final ServiceImpl service = getServiceForType(type.serviceName);
        if (service == null) {
            Log.e(TAG, "Service not found " + type);
            return null;
        }

        final Attribute attribute = service.getAttribute(type.characteristicName);
        if (attribute == null) {
            Log.e(TAG, "Service not found " + type);
            return null;
        }

        // Runs only when the operation itself is run, so the bud calls start at dispatch time, not
        // at creation.
        Operation.TaskCreator taskCreator = new Operation.TaskCreator() {
            @Override
            public Task<Void> createTask() {
                Task<Void> task;
                if (parallel) {
                    List<Task<Void>> tasks = new ArrayList<>(targetBuds.length);
                    for (HereOneBud bud : targetBuds) {
                        Task<Void> childTask;
                        // A type with a descriptor UUID is written to that descriptor under the
                        // attribute; otherwise the characteristic value itself is written.
                        if (type.hasDescriptorUuid()) {
                            childTask = bud.writeDescriptor(type.toString(), service.getUuid(), attribute.getUuid(), type.uuid, value);
                        } else {
                            childTask = bud.writeCharacteristic(type.toString(), service.getUuid(), attribute.getUuid(), value);
                        }
                        tasks.add(childTask);
                    }

                    // whenAll finishes after every bud's write has finished, and it fails or is
                    // cancelled if any bud's write did.
                    task = Task.whenAll(tasks);
                } else {
                    // Starts from a completed task and chains each bud with onSuccessTask. With
                    // buds L and R, the R write begins only after L's write succeeds, and a
                    // failure or cancellation on L skips R and carries through to the result.
                    task = Task.forResult(null);
                    for (final HereOneBud bud : targetBuds) {
                        task = task.onSuccessTask(new Continuation<Void, Task<Void>>() {
                            @Override
                            public Task<Void> then(Task<Void> task) throws Exception {
                                if (type.hasDescriptorUuid()) {
                                    return bud.writeDescriptor(type.toString(), service.getUuid(),
                                            attribute.getUuid(), type.uuid, value);
                                }
                                return bud.writeCharacteristic(type.toString(), service.getUuid(), attribute.getUuid(), value);
                            }
                        });
                    }
                }

                return task;
            }
        };
        return new Operation(type, taskCreator);
    }

    /**
     * Unlike the create methods, this queues at once, as a serial group, and returns that group.
     * With no buds, or with an unresolved service or attribute, it instead returns an unqueued
     * operation whose task creator yields an already finished task.
     */
    public Operation enableNotifications(final DeviceCharacteristic type, final HereOneBud... buds) {
        final HereOneBud[] targetBuds = (buds != null && buds.length != 0) ? buds : this.buds;

        if (targetBuds == null || targetBuds.length == 0) {
            return new Operation(type, Operation.TaskCreator.sNullTaskCreator);
        }

        final ServiceImpl service = getServiceForType(type.serviceName);
        if (service == null) {
            Log.e(TAG, "Service not found " + type);
            return new Operation(type, Operation.TaskCreator.sNullTaskCreator);
        }

        final Attribute attribute = service.getAttribute(type.characteristicName);
        if (attribute == null) {
            Log.e(TAG, "Service not found " + type);
            return new Operation(type, Operation.TaskCreator.sNullTaskCreator);
        }

        Operation.TaskCreator taskCreator = new Operation.TaskCreator() {
            @Override
            public Task<Void> createTask() {
                // Enables the notification on each bud in turn, and a failure on one bud skips the
                // rest.
                Task<Void> task = Task.forResult(null);
                for (final HereOneBud bud : targetBuds) {
                    task = task.onSuccessTask(new Continuation<Void, Task<Void>>() {
                        @Override
                        public Task<Void> then(Task<Void> task) throws Exception {
                            return bud.enableNotification(type, service.getUuid(), attribute.getUuid());
                        }
                    });
                }
                return task;
            }
        };

        // For a descriptor-backed type, the same group then writes ENABLE_NOTIFICATION_VALUE to
        // the descriptor on the same buds. That write starts only after every bud's enable has
        // succeeded.
        if (type.hasDescriptorUuid()) {
            return queueSerialOperationsGroup(
                    type,
                    new Operation(type, taskCreator),
                    createWriteOperation(type, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, targetBuds));
        }

        return queueSerialOperationsGroup(
                type,
                new Operation(type, taskCreator));
    }

    /**
     * Same target and lookup rules as createWriteOperation, returning null in the same cases;
     * reads always go to the buds one after another.
     */
    public Operation createReadOperation(final DeviceCharacteristic type, final HereOneBud... buds) {

        final HereOneBud[] targetBuds = (buds != null && buds.length != 0) ? buds : this.buds;

        if (targetBuds == null || targetBuds.length == 0) {
            // There are no buds to dispatch to
            return null;
        }

        final ServiceImpl service = getServiceForType(type.serviceName);
        if (service == null) {
            Log.e(TAG, "Service not found " + type);
            return null;
        }

        final Attribute attribute = service.getAttribute(type.characteristicName);
        if (attribute == null) {
            Log.e(TAG, "Service not found " + type);
            return null;
        }

        Operation.TaskCreator taskCreator = new Operation.TaskCreator() {
            @Override
            public Task<Void> createTask() {
                Task<Void> task = Task.forResult(null);
                for (final HereOneBud bud : targetBuds) {
                    task = task.onSuccessTask(new Continuation<Void, Task<Void>>() {
                        @Override
                        public Task<Void> then(Task<Void> task) throws Exception {
                            return bud.readCharacteristic(type, service.getUuid(), attribute.getUuid());
                        }
                    });
                }
                return task;
            }
        };

        return new Operation(type, taskCreator);
    }

    /**
     * Creates and queues in one step and returns the same operation, so the caller can wait on
     * getAsTask().
     */
    public Operation dispatchReadToBuds(final DeviceCharacteristic type, final HereOneBud... buds) {
        Operation op = createReadOperation(type, buds);
        queueOperation(op);
        return op;
    }

    /**
     * Write counterpart of dispatchReadToBuds, using the API-level and host checks of the
     * two-argument createWriteOperation.
     */
    public Operation dispatchWriteToBuds(final DeviceCharacteristic type, final byte[] value, final HereOneBud... buds) {
        Operation op = createWriteOperation(type, value, buds);
        queueOperation(op);
        return op;
    }

    /**
     * When this operation reaches the head and runs, it first pauses the dispatcher, which clears
     * and cancels everything still queued, and then starts the write. Nothing further is queued
     * until resume() is called.
     */
    public Operation dispatchWriteToBudsAndPause(final DeviceCharacteristic type, final byte[] value, final HereOneBud... buds) {
        final Operation write = createWriteOperation(type, value, buds);
        // Null when the write can't be built; nothing is queued in that case.
        if (write == null) {
            return null;
        }

        Operation.TaskCreator taskCreator = new Operation.TaskCreator() {
            @Override
            public Task<Void> createTask() {
                // Pausing inside createTask rather than at queue time lets the operations ahead of
                // this one run first.
                HereOnePayloadDispatcher.this.pause();
                return write.run();
            }
        };

        Operation op = new Operation(write.type, taskCreator);
        queueOperation(op);
        return op;
    }

    public void queueOperation(Operation op) {
        // A fast check without the lock; paused is checked again under the lock because pause()
        // may run between the two checks.
        if (isPaused())
            return;
        try {
            Log.v(TAG, "queueing operation with type " + op.type + " " + op);
            synchronized (operationQueue) {
                if (paused) {
                    Log.v(TAG, "Not queued, because dispatcher is paused");
                    return;
                }

                // A newer operation of an enabled type replaces any queued, not yet dispatched one of
                // the same type, and the old one's task is cancelled. The running head is never
                // replaced. The new operation joins at the tail, so the replaced one's place in
                // line is lost.
                Iterator<Operation> iterator = operationQueue.iterator();
                // Example: with A of enabled type X running at the head and B of type X waiting,
                // queueing C of type X cancels and removes B, leaving A then C.
                while (iterator.hasNext()) {
                    Operation currentOperation = iterator.next();
                    if (currentOperation.type.enabled && currentOperation.type == op.type && !currentOperation.hasStarted()
                            && currentOperation != dispatchedOp) {
                        currentOperation.cancel();
                        iterator.remove();
                    }
                }

                operationQueue.add(op);
                // Starts the new operation at once only if it is now the head and nothing is
                // dispatched; otherwise processQueue returns and the operation waits.
                processQueue();
            }
        } catch (Exception e) {
            // Any exception inside is logged and not rethrown, so callers never see a failed queue
            // attempt.
            Log.e(TAG, "Error queueing exception", e);
        }
    }

    public final Operation queueSerialOperationsGroup(final DeviceCharacteristic type, Operation... ops) {
        return queueSerialOperationsGroup(type, Arrays.asList(ops));
    }

    /**
     * Bundles ops into one queued operation that holds the head while its members run, so no other
     * queued operation interleaves with them. The members are not queued themselves; each is run
     * once by the group, and a member that was already run makes the group fault with
     * IllegalStateException.
     */
    public Operation queueSerialOperationsGroup(final DeviceCharacteristic type, final Collection<Operation> ops) {
        Operation.TaskCreator taskCreator = new Operation.TaskCreator() {
            @Override
            public Task<Void> createTask() {
                Task<Void> task = Task.forResult(null);
                // Members run in the collection's iteration order, each only after the previous
                // one succeeded; a faulted or cancelled member skips the rest, and the group ends
                // the same way.
                for (final Operation op : ops) {
                    if (delayBetweenOperations != 0) {
                        task = task.onSuccessTask(new Continuation<Void, Task<Void>>() {
                            @Override
                            public Task<Void> then(Task<Void> task) throws Exception {
                                return Task.delay(delayBetweenOperations);
                            }
                        });
                    }
                    task = task.onSuccessTask(new Continuation<Void, Task<Void>>() {
                        @Override
                        public Task<Void> then(Task<Void> task) throws Exception {
                            return op.run();
                        }
                    });
                }
                return task;
            }
        };
        // The group is queued at once under the given type, so it can replace, or be replaced by,
        // another queued operation of that type.
        Operation groupOp = new Operation(type, taskCreator);
        queueOperation(groupOp);
        return groupOp;
    }

    /**
     * Starts the head if it has not been dispatched yet. A dispatched head means an operation is
     * already running, so this returns. Called under the lock from queueOperation and again after each
     * completion.
     */
    private void processQueue() {
        synchronized (operationQueue) {
            final Operation op = operationQueue.peek();
            // hasStarted() alone is not enough. During the Task.delay the head is dispatched but
            // not yet run, and dispatchedOp stops a second call in that window from starting it
            // twice.
            if (op == null || op.hasStarted() || op == dispatchedOp) {
                Log.v(TAG, op == null ? "Not dispatching. The queue is empty" : "Not dispatching. Task is pending");
                return;
            }
            dispatchedOp = op;

            Task<Void> delay = (delayBetweenOperations != 0) ? Task.delay(delayBetweenOperations) : Task.<Void>forResult(null);
            // continueWithTask runs the head however the delay task ended, so a dispatched head is
            // run.
            delay.continueWithTask(new Continuation<Void, Task<Void>>() {
                @Override
                public Task<Void> then(Task<Void> task) throws Exception {
                    return op.run().continueWith(new Continuation<Void, Void>() {
                        @Override
                        public Void then(Task<Void> task) throws Exception {
                            if (!task.isCompleted()) {
                                Log.e(TAG, "Removing incomplete task from dispatcher tip!", new RuntimeException());
                            }

                            if (task.isFaulted()) {
                                Log.e(TAG, "A task in the dispatcher failed", task.getError());
                            }

                            // The head is removed only if it is still this op, since pause() or
                            // the stuck-head timer may already have taken it off.
                            synchronized (operationQueue) {
                                if (operationQueue.peek() == op) {
                                    operationQueue.poll();
                                }
                            }

                            // Starts whatever is now the head; this is what advances the queue
                            // after each completion.
                            processQueue();
                            return null;
                        }
                    });
                }
            });

            Log.d(TAG, "Dispatched an operation with type: " + op.type + " task=" + op.getAsTask() + " op= " + op);

            // Fires 10000 ms after dispatch, so any delay counts toward it. If the same op is
            // still at the head, its completion is cancelled and it is removed; an op that
            // finished in time was already polled, and the check does nothing.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (operationQueue) {
                        if (operationQueue.peek() == op) {
                            Log.e(TAG, "There is a task stuck in the queue, " + op.type + " task:" + op.getAsTask() + " completed:" + op.getAsTask().isCompleted());
                            // Operation stuck
                            op.cancel();
                            operationQueue.poll();
                        }
                    }
                }
            }, 10000);
        }
    }

    /**
     * The create methods treat a null result as the service not being found.
     */
    private ServiceImpl getServiceForType(String serviceType) {
        return Utils.getAppModelServiceForType(mAppModel, serviceType);
    }

    /**
     * The field is read each time a delay is created, so a change also applies to operations
     * already queued.
     */
    public void setDelayBetweenOperations(int delayBetweenOperations) {
        this.delayBetweenOperations = delayBetweenOperations;
    }

    public void pause() {
        List<Operation> operations = null;
        synchronized (operationQueue) {
            paused = true;
            // try and cancel anything else still in the queue
            operations = ImmutableList.copyOf(operationQueue);
            operationQueue.clear();
            Log.w(TAG, "Dispatcher was paused, and pending operations have been cleared");
        }

        if (operations != null) {
            for (Operation op : operations) {
                op.cancel();
            }
        }
    }

    /**
     * Only re-enables queueing; the queue is empty after pause(), so the next queueOperation
     * starts dispatching again.
     */
    public void resume() {
        synchronized (operationQueue) {
            paused = false;
            Log.d(TAG, "Dispatcher was resumed");
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Host capability is computed once and cached, but the disable flag is checked on every call,
     * so setParallelTxDisabled takes effect for the next write operation built.
     */
    boolean isParallelTxAllowed() {
        if (parallelTxCapable == null) {
            parallelTxCapable = isHostCapableOfParallelTx();
        }
        return parallelTxCapable && !parallelTxDisabled;
    }

    void setParallelTxDisabled(boolean disabled) {
        parallelTxDisabled = disabled;
    }

    /**
     * Compares the current host with each entry of incapableHosts through HostIdentifier.matches.
     * The first match returns false, and true is returned when none match. It reads the app model
     * from ContextProvider rather than mAppModel, so it needs no instance.
     */
    public static boolean isHostCapableOfParallelTx() {
        for (HostIdentifier incapableHostIdentifier : incapableHosts) {
            if (incapableHostIdentifier.matches(ContextProvider.getModelComponent().getAppModel().getHostIdentifier())) {
                // This host is known as not being capable of parallel BLE ops
                return false;
            }
        }

        // host not in our incapable list, lets assume that its capable
        return true;
    }
}
