/*
 * Drives one Bluetooth LE earbud through connecting, bonding and service discovery, then serves
 * one pending characteristic read and one pending write (characteristic or descriptor) at a time.
 * Each public entry point hops onto the UI thread through Bolts tasks, and GATT events and
 * bond-state broadcasts are reposted there too. There they complete one TaskCompletionSource per
 * kind of operation. onStart and onStop each build one pending task that repeated calls share, and
 * a start queued during a stop waits for the stop to succeed. A fatal error records startError so
 * the next start step fails, cancels all pending sources and, depending on state, stops the bud.
 */
package com.melsazo.here.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

import unnamed.DeviceCharacteristic;

/**
 * Handles Bud specific BLE tasks.
 */
public class HereOneBud {
    private static final String TAG = HereOneBud.class.getSimpleName();

    /**
     * Every continuation below runs on this executor, so shared fields are only touched from the
     * main thread; assertMainThread logs when that assumption does not hold.
     */
    protected static final Executor sExecutor = Task.UI_THREAD_EXECUTOR;
    /**
     * Lookup table for bytesToHex: index n (0 to 15) gives the uppercase hex digit for a 4-bit
     * value.
     */
    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    // Currently connected gatt.
    private BluetoothGatt gatt;
    /**
     * Replaced on each startConnect and cleared by disconnectGatt; isConnected treats a null
     * callback as not connected.
     */
    private StaleableGattCallback gattCallback;

    /**
     * Each source below backs one kind of pending operation and is recreated when that operation
     * starts. Events complete it with trySet calls, so once it has completed, later events and
     * cancelAllTasks leave it unchanged.
     */
    private TaskCompletionSource<Void> connectSource;
    private TaskCompletionSource<Void> readSource;
    private TaskCompletionSource<Void> writeSource;
    /**
     * Completed by the bond receiver or directly in createBond when the device is already bonded.
     */
    private TaskCompletionSource<Void> bondSource;
    private TaskCompletionSource<Void> discoverySource;

    /**
     * Operation registered for each characteristic UUID, handed to the delegate when that
     * characteristic is read or changes.
     */
    private Map<UUID, DeviceCharacteristic> operations = new HashMap<>();

    /**
     * Registered in createBond and unregistered and cleared by the stop sequence.
     */
    private BroadcastReceiver bondReceiver;
    /**
     * Set at the start of the start sequence and cleared at the end of every stop sequence,
     * whatever the stop's outcome; onStart and onStop reject calls that find it in the wrong
     * state.
     */
    private volatile boolean started;
    /**
     * Filled only by a successful service discovery; findCharacteristic iterates it, so reads and
     * writes need discovery to have run first.
     */
    private List<BluetoothGattService> services;

    /**
     * Kept so that a call arriving while the sequence is still running gets the same task back
     * instead of starting a second sequence.
     */
    private Task<Void> startTask;
    private Task<Void> stopTask;
    /**
     * Written by onFatalError while a start is pending and checked by rethrowStartError before
     * each start step; onStart clears it before building a new sequence.
     */
    private RuntimeException startError;

    private final BudDelegate delegate;

    private final BluetoothDevice device;
    private final Context context;

    /**
     * The context and BLE manager come from ContextProvider rather than from the caller, so the
     * provider must be ready before any bud is created.
     */
    protected HereOneBud(String address, BudDelegate delegate) {
        this.delegate = delegate;
        this.context = ContextProvider.get();

        bleManager = ContextProvider.getModelComponent().getBleManager();
        // For this one literal address no remote device is looked up and device stays null; every
        // other address is resolved through the BLE manager.
        this.device = address.equals("DE:AD:BE:EF:DE:AD") ? null : bleManager.getRemoteDevice(address);
    }

    /**
     * Example: after startConnect but before the connected event, connectSource is still pending,
     * so the result is false; after a disconnect event, disconnectGatt has cleared gattCallback,
     * so it is false again.
     */
    public boolean isConnected() {
        // True only while a gatt callback is set and connectSource has completed with a result. A
        // later trySetError on the same source changes nothing, because the source is already completed.
        return gattCallback != null && connectSource != null && !connectSource.getTask().isCancelled()
                && !connectSource.getTask().isFaulted() && connectSource.getTask().isCompleted();
    }

    /**
     * Connects to the bud, bonds with it and discovers its services.
     */
    public Task<Void> onStart() {
        // Wrapping the body in immediateTask().continueWithTask on sExecutor makes the state
        // checks run on the UI thread even when onStart is called from another thread.
        return copyTaskResult(immediateTask().continueWithTask(new Continuation<Void, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Void> task) throws Exception {
                // A second onStart during a running start gets the same task, so both callers see
                // one outcome.
                if (startTask != null && !startTask.isCompleted()) {
                    Log.i(TAG, "onStart called, returning pending task. " + describeDevice(device));
                    return startTask;
                }

                // started is still true after a successful start and stays true until a stop
                // sequence finishes.
                if (started) {
                    Log.i(TAG, "onStart called, but bud has already been started. must call onStop first" + describeDevice(device));
                    return Task.forError(new HereOneBudStateException("Already started. Must call onStop first"));
                }

                Log.i(TAG, "onStart sequence queued. " + describeDevice(device));
                startError = null;

                // Build start sequence. If stopTask isn't complete, it starts once the stop has
                // succeeded.
                startTask = (stopTask != null && !stopTask.isCompleted() ? stopTask : immediateTask())
                        .onSuccess(new Continuation<Void, Void>() {
                    // started is set before connecting, so onStop is accepted while the
                    // connection, bond or discovery steps are still running.
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        started = true;
                        return null;
                    }
                }, sExecutor).onSuccessTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<Void> task) throws Exception {
                        // Each step waits briefly (50 ms here, 500 ms before bonding and
                        // discovery) and then calls rethrowStartError, so an error recorded by
                        // onFatalError during the previous step fails the sequence before the next
                        // step begins.
                        return Task.delay(50).continueWithTask(new Continuation<Void, Task<Void>>() {
                            @Override
                            public Task<Void> then(Task<Void> task) throws Exception {
                                rethrowStartError();
                                return startConnect();
                            }
                        }, sExecutor);
                    }
                }).onSuccessTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<Void> task) throws Exception {
                        return Task.delay(500).continueWithTask(new Continuation<Void, Task<Void>>() {
                            @Override
                            public Task<Void> then(Task<Void> task) throws Exception {
                                rethrowStartError();
                                return createBond();
                            }
                        }, sExecutor);
                    }
                }).onSuccessTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<Void> task) throws Exception {
                        return Task.delay(500).continueWithTask(new Continuation<Void, Task<Void>>() {
                            @Override
                            public Task<Void> then(Task<Void> task) throws Exception {
                                rethrowStartError();

                                return discoverServices();
                            }
                        }, sExecutor);
                    }
                }).continueWithTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<Void> task) throws Exception {
                        // onSuccessTask skips the later steps once one step faults or is
                        // cancelled, so this final continuation sees the first failure and only
                        // maps it to a logged result of the same kind.
                        if (task.isFaulted()) {
                            Log.e(TAG, "onStart ended in faulted state. " + describeDevice(device), task.getError());
                            return Task.forError(task.getError());
                        }
                        if (task.isCancelled()) {
                            Log.w(TAG, "onStart ended in cancelled state. " + describeDevice(device));
                            return Task.cancelled();
                        }

                        Log.i(TAG, "onStart ended in normal state. " + describeDevice(device));
                        return Task.forResult(null);
                    }
                }, sExecutor);

                return startTask;
            }
        }, sExecutor));
    }

    /**
     * Does not complete until we disconnect from the bud and clean up.
     * <p>
     * If unbond is set and the device is bonded, the bond is removed as well.
     */
    public Task<Void> onStop(final boolean unbond) {
        // Same UI-thread wrapping and pending-task reuse as onStart, but guarded by started being
        // true.
        return copyTaskResult(immediateTask().continueWithTask(new Continuation<Void, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Void> task) throws Exception {
                if (stopTask != null && !stopTask.isCompleted()) {
                    Log.i(TAG, "onStop called, returning pending task. " + describeDevice(device));
                    return stopTask;
                }

                if (!started) {
                    Log.i(TAG, "onStop called, but bud has already been stopped. must call onStart first. " + describeDevice(device));
                    return Task.forError(new HereOneBudStateException("Already stopped. Must call onStart first"));
                }

                Log.i(TAG, "onStop sequence queued. " + describeDevice(device));

                // Order matters here. The gatt is closed before the pending sources are cancelled,
                // and cancelling them also ends any pending start step. The bond receiver is
                // unregistered and dropped, and createBond creates and registers a new one.
                stopTask = Task.delay(150).continueWithTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<Void> task) throws Exception {
                        // Runs 150 ms after the call; an exception in the cleanup faults the task
                        // and still reaches the continuation that clears started.
                        return Task.call(new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                disconnectGatt();

                                cancelAllTasks();

                                if (bondReceiver != null) {
                                    context.unregisterReceiver(bondReceiver);
                                    bondReceiver = null;
                                }

                                // The unbond request is honoured only when the device is bonded at
                                // this moment; a device still bonding is left alone here.
                                if (unbond && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                                    unbondDevice();
                                }
                                return null;
                            }
                        }, sExecutor).continueWithTask(new Continuation<Void, Task<Void>>() {
                            @Override
                            public Task<Void> then(Task<Void> task) throws Exception {
                                // Cleared before the outcome is checked, so even a faulted or
                                // cancelled stop lets onStart be called again.
                                started = false;

                                if (task.isFaulted()) {
                                    Log.e(TAG, "onStop ended in faulted state." + describeDevice(device), task.getError());
                                    return Task.forError(task.getError());
                                }

                                if (task.isCancelled()) {
                                    Log.w(TAG, "onStop ended in cancelled state." + describeDevice(device), task.getError());
                                    return Task.cancelled();
                                }

                                Log.i(TAG, "onStop ended in normal state." + describeDevice(device), task.getError());
                                return Task.forResult(null);
                            }
                        }, sExecutor);
                    }
                }, sExecutor);

                return stopTask;
            }
        }, sExecutor));
    }

    /**
     * Throwing inside a start-step continuation faults that step's task, which ends the start
     * sequence with startError.
     */
    private void rethrowStartError() {
        if (startError != null) {
            Log.e(TAG, "start stask failed");

            throw startError;
        }
    }

    /**
     * Calls the gatt's hidden refresh method by reflection; any failure is only logged by
     * invokeHiddenMethod and nothing is returned.
     */
    protected void refreshDeviceCache(BluetoothGatt gatt) {
        invokeHiddenMethod(gatt, "refresh");
    }

    /**
     * An already completed task used as the starting point for chains that must run on sExecutor.
     */
    private Task<Void> immediateTask() {
        return Task.forResult(null);
    }

    // Copies the outcome of the given task onto the UI thread.
    private <T> Task<T> copyTaskResult(Task<T> task) {
        // Cancellation, error and result are each carried over unchanged; only the thread on which
        // listeners of the returned task run changes.
        return task.continueWithTask(new Continuation<T, Task<T>>() {
            @Override
            public Task<T> then(Task<T> task) throws Exception {
                if (task.isCancelled()) {
                    return Task.cancelled();
                }

                if (task.isFaulted()) {
                    return Task.forError(task.getError());
                }

                return Task.forResult(task.getResult());
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Any previous gatt is closed and its callback marked stale before a new source and callback
     * are created, so events for the old connection cannot complete the new connectSource.
     */
    private Task<Void> startConnect() {
        Log.i(TAG, "getConnectGattTask for device=" + describeDevice(device));

        disconnectGatt();

        connectSource = new TaskCompletionSource<>();
        gattCallback = createGattCallback();

        // Only logged; the count does not affect the connection attempt.
        int connectedDevices = bleManager.getConnectedDevices().size();
        Log.i(TAG, "Currently connected to " + connectedDevices + " devices");

        // If the reflective call fails, invokeHiddenMethod returns null, gatt is null and no
        // callback arrives, so the returned task stays pending until cancelled.
        gatt = connectGatt(device, context, false, gattCallback);

        return connectSource.getTask();
    }

    /**
     * Calls connectGatt(Context, boolean, BluetoothGattCallback, int) through reflection,
     * using the LE transport.
     */
    private BluetoothGatt connectGatt(BluetoothDevice device, Context context, boolean autoConnect, BluetoothGattCallback gattCallback) {
        // The argument pairs give exact parameter types, with primitives as boolean.class and
        // int.class, because invokeHiddenMethod looks the method up by those types.
        return (BluetoothGatt) invokeHiddenMethod(
                device,
                "connectGatt",
                Pair.create(Context.class, context),
                Pair.create(boolean.class, autoConnect),
                Pair.create(BluetoothGattCallback.class, gattCallback),
                Pair.create(int.class, BluetoothDevice.TRANSPORT_LE)
        );
    }

    /**
     * Disconnects and closes the current gatt object and marks the callback object as stale.
     */
    private void disconnectGatt() {
        // The gatt field is not cleared here; disconnect is followed by close so the client
        // resources are released.
        if (gatt != null) {
            assertMainThread();
            gatt.disconnect();
            gatt.close();
        }

        // Clearing the callback makes isConnected false immediately.
        if (gattCallback != null) {
            gattCallback.markAsStale();
            gattCallback = null;
        }
    }

    protected Task<Void> discoverServices() {
        Log.i(TAG, "discoverServices");

        // The task completes in onServicesDiscoveredEx; a false return from discoverServices fails
        // it at once because no callback will follow.
        discoverySource = new TaskCompletionSource<>();

        assertMainThread();
        if (!gatt.discoverServices()) {
            discoverySource.trySetError(new RuntimeException("unable to start discoverServices() for " + describeDevice(device)));
        }

        return discoverySource.getTask();
    }

    protected Task<Void> createBond() {
        Log.i(TAG, "createBond");

        // A fresh source per call; the receiver below refers to the field, so it always completes
        // the most recent one.
        bondSource = new TaskCompletionSource<>();

        // Start listening to bond changes.
        if (bondReceiver == null) {
            // Created when none exists. Each call to createBond registers it, and onStop
            // unregisters and drops it.
            bondReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, final Intent intent) {
                    // Broadcasts arrive on the receiver's thread and are reposted to sExecutor
                    // before touching shared fields.
                    copyTaskResult(immediateTask().continueWith(new Continuation<Void, Void>() {
                        @Override
                        public Void then(Task<Void> task) throws Exception {
                            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                            // Make sure this is the one we're concerned with.
                            if (bluetoothDevice.equals(device)) {
                                final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                                final int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);

                                // Broadcasts that report no change of state are ignored; the -1
                                // defaults make two missing extras count as no change.
                                if (bondState != previousBondState) {
                                    assertMainThread();

                                    Log.i(TAG, "bond state changed from " + previousBondState + " to " + bondState
                                            + " for device=" + describeDevice(device));

                                    // Bonding succeeding also cancels any pending write, so that
                                    // write's task ends cancelled rather than waiting for a
                                    // callback.
                                    if (bondState == BluetoothDevice.BOND_BONDED) {
                                        // Bonded.
                                        bondSource.trySetResult(null);

                                        if (writeSource != null) {
                                            writeSource.trySetCancelled();
                                        }
                                    } else {
                                        if (intent.hasExtra(BluetoothDevice.EXTRA_REASON)) {
                                            Log.w(TAG, "reason: " + intent.getIntExtra(BluetoothDevice.EXTRA_REASON, 123456));
                                        }
                                        RuntimeException e = new RuntimeException("device was un-bonded");

                                        // Only two transitions fail the bond: bonding abandoned
                                        // (BONDING to NONE) and a bond lost (BONDED to anything
                                        // else). NONE to BONDING, for example, is only logged and
                                        // the task keeps waiting.
                                        if (previousBondState == BluetoothDevice.BOND_BONDING && bondState == BluetoothDevice.BOND_NONE) {
                                            bondSource.trySetError(e);
                                            if (writeSource != null) {
                                                writeSource.trySetError(e);
                                            }
                                        }

                                        if (previousBondState == BluetoothDevice.BOND_BONDED) {
                                            bondSource.trySetError(e);
                                            if (writeSource != null) {
                                                writeSource.trySetError(e);
                                            }
                                        }
                                    }
                                }
                            }
                            return null;
                        }
                    }, sExecutor));
                }
            };
        }

        // Registered on every call with the same receiver object; the stop sequence unregisters it
        // once.
        context.registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));

        final int bondState = device.getBondState();

        assertMainThread();

        Log.i(TAG, "deviceType is " + device.getType());

        // NONE starts bonding and BONDED completes at once; for BONDING neither branch runs, and
        // the task waits for the broadcast that ends the bonding.
        if (bondState == BluetoothDevice.BOND_NONE) {
            // Start bonding.
            boolean started = requestBond();

            // A false or failed reflective call fails the task at once, because no bond broadcast
            // will follow.
            if (!started) {
                bondSource.trySetError(new Exception("createBond instantly failed for device " + describeDevice(device)));
            } else {
                Log.i(TAG, "createBond returned true for device=" + describeDevice(device));
            }
        } else if (bondState == BluetoothDevice.BOND_BONDED) {
            Log.i(TAG, "not calling createBond on " + describeDevice(device) + " because BONDED_STATE=" + bondState);

            bondSource.trySetResult(null);

            if (writeSource != null) {
                writeSource.trySetCancelled();
            }
        }

        return bondSource.getTask();
    }

    /**
     * Uses public reflection (getMethod) to cancel an ongoing bonding or remove an existing bond.
     * A device in BOND_NONE is left unchanged, and any reflection failure is only logged.
     */
    public void unbondDevice() {
        BluetoothDevice btDevice = device;
        int bondstate = btDevice.getBondState();

        Log.i(TAG, "Unbonding device " + btDevice.toString());

        if (bondstate == BluetoothDevice.BOND_BONDING) {
            Method m;
            try {
                m = device.getClass().getMethod("cancelBondProcess", (Class[]) null);
                Object res = m.invoke(device, (Object[]) null);

                if (res instanceof Boolean) {
                    Log.i(TAG, "cancelBondProcess returned " + res + " for " + btDevice.getAddress());
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        } else if (bondstate == BluetoothDevice.BOND_BONDED) {
            Method m;

            try {
                m = device.getClass().getMethod("removeBond", (Class[]) null);

                Object res = m.invoke(device, (Object[]) null);

                if (res instanceof Boolean) {
                    Log.i(TAG, "removedBond returned " + res + " for " + btDevice.getAddress());
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * A null result, which invokeHiddenMethod returns on any failure, counts as false.
     */
    private boolean requestBond() {
        Boolean result = (Boolean) invokeHiddenMethod(device, "createBond", Pair.create(int.class, BluetoothDevice.TRANSPORT_LE));

        return result != null && result;
    }

    // Invokes a declared (possibly hidden) method through reflection. Returns null on failure.
    private static Object invokeHiddenMethod(Object object, String method, Pair<Class, Object>... args) {
        try {
            Object result;

            // Each pair holds a parameter type and its value; a null or empty array means the
            // no-argument overload is looked up.
            boolean hasArgs = args != null && args.length != 0;
            Method methodRef;
            Object[] parameters = null;

            if (hasArgs) {
                Class[] classes = new Class[args.length];
                parameters = new Object[args.length];

                for (int i = 0; i < args.length; i++) {
                    Pair<Class, Object> entry = args[i];

                    classes[i] = entry.first;
                    parameters[i] = entry.second;
                }
                // getDeclaredMethod searches only the runtime class itself, not its superclasses,
                // and needs exact parameter types; a mismatch lands in the NoSuchMethodException
                // handler and yields null.
                methodRef = object.getClass().getDeclaredMethod(method, classes);
            } else {
                methodRef = object.getClass().getDeclaredMethod(method);
            }

            // Allows calling methods that are not public.
            methodRef.setAccessible(true);

            try {
                if (hasArgs) {
                    result = methodRef.invoke(object, parameters);
                } else {
                    result = methodRef.invoke(object);
                }
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                Log.e(TAG, "invoke " + method, e);
                return null;
            }

            return result;
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "invoke " + method, e);
        }

        return null;
    }

    /**
     * Builds a fresh callback for each connection. Every event handler reposts its work to
     * sExecutor and completes the matching source there.
     */
    private StaleableGattCallback createGattCallback() {
        return new StaleableGattCallback() {
            @Override
            public void onConnectionStateChangeEx(final BluetoothGatt gatt, final int status, final int newState) {
                copyTaskResult(immediateTask().continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        assertMainThread();

                        // Every state other than STATE_CONNECTED is treated as a disconnection.
                        // The gatt is torn down and connectSource fails; if the connection had
                        // already succeeded, that source stays successful and only onFatalError
                        // acts.
                        if (newState == BluetoothGatt.STATE_CONNECTED) {
                            // Connected to remote gatt server.
                            Log.i(TAG, "GATT connected, device=" + describeDevice(gatt.getDevice()) + ", status=" + status);

                            connectSource.trySetResult(null);
                        } else {
                            // Disconnected for some reason.
                            Log.w(TAG, "GATT disconnected, device=" + describeDevice(gatt.getDevice()) + ", status=" + status);
                            RuntimeException e = new RuntimeException("GATT was disconnected");

                            // Cleans up the gatt reference.
                            disconnectGatt();

                            // Complete task with error.
                            connectSource.trySetError(e);

                            onFatalError(e);
                        }

                        return null;
                    }
                }, sExecutor));
            }

            @Override
            public void onServicesDiscoveredEx(final BluetoothGatt gatt, final int status) {
                copyTaskResult(immediateTask().continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        assertMainThread();

                        // A successful discovery with fewer than five services is fatal. For
                        // example, with four services onFatalError records startError, cancels
                        // discoverySource, which ends a running start cancelled, and stops with
                        // unbond.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            services = gatt.getServices();

                            Log.i(TAG, "Services discovered successfully, device=" + describeDevice(device)
                                    + ", serv count:" + services.size());

                            for (BluetoothGattService binder : services) {
                                Log.i(TAG, "Service :" + binder.getUuid());
                            }

                            if(services.size()<5){
                                onFatalError(new IncorrectServicesException("Not all services were discovered"));
                            } else {
                                discoverySource.trySetResult(null);
                            }

                        } else {
                            Log.i(TAG, "Service discovery failed, device=" + describeDevice(device));
                            discoverySource.trySetError(new Exception("Service discovery failed"));
                        }

                        return null;
                    }
                }, sExecutor));
            }

            @Override
            public void onCharacteristicReadEx(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
                copyTaskResult(immediateTask().continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        assertMainThread();

                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            Log.i(TAG, "Characteristic read successful, charact=" + characteristic.getUuid() + " device=" + describeDevice(device));
                            Log.v(TAG, "Read string value: " + characteristic.getStringValue(0));

                            // op is null when no operation was registered for this UUID; the
                            // delegate is still called and receives null.
                            DeviceCharacteristic op = operations.get(characteristic.getUuid());

                            // Delegate exceptions are caught so readSource still completes and
                            // later reads are not blocked.
                            try {
                                delegate.onCharacteristicRead(HereOneBud.this, characteristic.getValue(), op);
                            } catch (Exception e) {
                                // get rid of it.
                                Log.e(TAG, "error in delegate onCharacteristicRead", e);
                            }

                            readSource.trySetResult(null);
                        } else {
                            Log.w(TAG, "Characteristic read failed, status=" + status + " charact=" + characteristic.getUuid() + " device=" + describeDevice(device));

                            try {
                                delegate.onCharacteristicReadFailed(HereOneBud.this, characteristic.getUuid(), status);
                            } catch (Exception e) {
                                // get rid of it...
                                Log.e(TAG, "error in delegate onCharacteristicReadEx", e);
                            }

                            readSource.trySetError(new Exception("Characteristic read failed"));
                        }

                        return null;
                    }
                }, sExecutor));
            }

            @Override
            public void onCharacteristicWriteEx(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
                copyTaskResult(immediateTask().continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        assertMainThread();

                        // Completes the shared writeSource, so the next characteristic or
                        // descriptor write may begin.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            Log.i(TAG, "Characteristic write successful, charact=" + characteristic.getUuid() + " device=" + describeDevice(device)
                                            + " status=" + status
                            );
                            writeSource.trySetResult(null);
                        } else {
                            Log.e(TAG, "Characteristic write failed, charact=" + characteristic.getUuid() + " device=" + describeDevice(device) + " status=" + status);

                            try {
                                delegate.onCharacteristicWriteFailed(HereOneBud.this, characteristic.getUuid(), status);
                            } catch (Exception e) {
                                // get rid of it...
                                Log.e(TAG, "error in delegate onCharacteristicWriteEx", e);
                            }

                            // The delegate is told of the failure before the write task faults.
                            writeSource.trySetError(new Exception("Characteristic write failed, status=" + status));
                        }

                        return null;
                    }
                }, sExecutor));
            }

            @Override
            public void onCharacteristicChangedEx(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
                copyTaskResult(immediateTask().continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        // Unlike a read, a change for a UUID with no registered operation is only
                        // logged, not passed to the delegate.
                        DeviceCharacteristic op = operations.get(characteristic.getUuid());

                        Log.i(TAG, "Characteristic changed, op = " + op + ", charact=" + characteristic.getUuid() + " device=" + describeDevice(device));

                        if (op != null) {
                            try {
                                delegate.onCharacteristicRead(HereOneBud.this, characteristic.getValue(), op);
                            } catch (Exception e) {
                                // get rid of it.
                                Log.e(TAG, "error in delegate onCharacteristicRead (called from onCharacteristicChangedEx)", e);
                            }
                        }

                        return null;
                    }
                }, sExecutor));
            }

            @Override
            public void onDescriptorWriteEx(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
                copyTaskResult(immediateTask().continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        assertMainThread();

                        // Descriptor writes complete the same writeSource as characteristic
                        // writes, so the two kinds of write cannot overlap.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            Log.i(TAG, "Descriptor write successful, descriptor=" + descriptor.getUuid() + " device=" + describeDevice(device));
                            writeSource.trySetResult(null);
                        } else {
                            Log.i(TAG, "Descriptor write failed, charact=" + descriptor.getUuid() + " device=" + describeDevice(device));
                            writeSource.trySetError(new Exception("Descriptor write failed, status=" + status));
                        }

                        return null;
                    }
                }, sExecutor));
            }
        };
    }

    /**
     * Sources that already completed are left unchanged by trySetCancelled; only pending
     * operations end cancelled.
     */
    private void cancelAllTasks() {
        Log.i(TAG, "Cancelling all tasks");

        if (connectSource != null) {
            connectSource.trySetCancelled();
        }

        if (bondSource != null) {
            bondSource.trySetCancelled();
        }

        if (discoverySource != null) {
            discoverySource.trySetCancelled();
        }

        if (readSource != null) {
            readSource.trySetCancelled();
        }

        if (writeSource != null) {
            writeSource.trySetCancelled();
        }
    }

    /**
     * Fails a pending start sequence, cancels any pending tasks and stops the bud if it had
     * already started or if not all services were discovered.
     */
    private void onFatalError(RuntimeException error) {
        // Runs on the UI thread from the GATT callbacks. The order matters: startError is recorded
        // before sources are cancelled, so a start step that is waiting fails on its next check.
        Log.e(TAG, "onFatalError");

        if (startTask != null && !startTask.isCompleted()) {
            // Something in the start sequence caused this; fail the start task.
            Log.i(TAG, "Setting start task failure");
            startError = error;
        }

        cancelAllTasks();

        // Only a start that completed successfully counts as started; the delegate is told and a
        // stop without unbonding follows. A start still running at this point is stopped by its
        // failure instead.
        if (startTask != null && startTask.isCompleted() && !startTask.isFaulted() &&
                !startTask.isCancelled()) {
            Log.i(TAG, "Calling onBudDisconnectedAfterStarting");
            try {
                delegate.onBudDisconnected(this);
            } catch (Exception e) {
                Log.e(TAG, "Error in delegate onBudDisconnectedAfterStarting", e);
            }
            onStop(false);
        }

        // A service-count failure during start reaches only this branch, so the bud is stopped and
        // its bond removed.
        if(error instanceof IncorrectServicesException){
            onStop(true);
        }
    }

    /**
     * Takes the first service whose UUID matches, then the characteristic by UUID. A missing
     * service or characteristic throws, which faults the calling read or write task.
     */
    private BluetoothGattCharacteristic findCharacteristic(UUID serviceId, UUID characteristicUUID) {
        BluetoothGattService service = null;

        for (BluetoothGattService binder : services) {
            if (binder.getUuid().equals(serviceId)) {
                service = binder;
                break;
            }
        }

        if (service == null) {
            throw new RuntimeException("Could not find service " + serviceId + " in bud " + describeDevice(device));
        }


        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);

        if (characteristic == null) {
            throw new RuntimeException("Could not find characteristic id " + characteristicUUID + " in serviceId " + serviceId + " in bud " + describeDevice(device));
        }
        return characteristic;
    }

    /**
     * Only one write may be pending. The task completes from onCharacteristicWriteEx, is cancelled
     * by a bond-state change to bonded or by a stop, or faults at once when the stack refuses the
     * write.
     */
    public Task<Void> writeCharacteristic(@NonNull final String tag, @NonNull final UUID serviceUuid, @NonNull final UUID characteristicUuid, final byte[] value) {
        return copyTaskResult(immediateTask().continueWithTask(new Continuation<Void, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Void> task) throws Exception {
                assertMainThread();

                if (writeSource != null && !writeSource.getTask().isCompleted()) {
                    return Task.forError(new Exception("a write is pending, a previous right might have failed"));
                }
                BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
                characteristic.setValue(value);

                writeSource = new TaskCompletionSource<>();

                if (!gatt.writeCharacteristic(characteristic)) {
                    RuntimeException e = new RuntimeException("writeCharacteristic immediately failed (returned false) for " + describeDevice(gatt.getDevice()));
                    writeSource.trySetError(e);
                    // Throwing inside the continuation faults the returned task with the same
                    // exception already set on writeSource.
                    throw e;
                }
                Log.v(TAG, "writing characteristic  [" + tag + "] cuuid: " + characteristicUuid + ", to device: " + describeDevice(device) + " value [" + bytesToHex(value) + "]");

                return writeSource.getTask();
            }
        }, sExecutor));
    }

    /**
     * Shares the one-write-at-a-time rule with writeCharacteristic. It also rejects a null value,
     * and gives up without writing when the descriptor is missing.
     */
    public Task<Void> writeDescriptor(@NonNull final String tag, @NonNull final UUID serviceUuid, @NonNull final UUID characteristicUuid, @NonNull final UUID descriptorUuid, final byte[] value) {

        return copyTaskResult(immediateTask().continueWithTask(new Continuation<Void, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Void> task) throws Exception {
                assertMainThread();
                if (writeSource != null && !writeSource.getTask().isCompleted()) {

                    return Task.forError(new Exception("a write is pending"));
                }

                if (value == null) {
                    return Task.forError(new Exception("new Exception, a null value was written to the descriptor"));
                }

                BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);

                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUuid);

                if (descriptor == null) {
                    Log.w(TAG, "Descriptor is null for service: " + serviceUuid.toString() + ", char: "+ characteristicUuid.toString() + " value [" + bytesToHex(value) + "]");
                    // No write is started and writeSource is left as it was, so a later write is
                    // not blocked.
                    return null;
                }


                try {
                    writeSource = new TaskCompletionSource<>();

                    descriptor.setValue(value);

                    // A false return is thrown and caught below, which faults writeSource instead
                    // of the outer task.
                    if (!gatt.writeDescriptor(descriptor)) {
                        throw new RuntimeException("writeDescriptor failed for " + describeDevice(gatt.getDevice()));
                    }

                    Log.v(TAG, "writing descriptor [" + tag + "] cuuid: " + characteristicUuid + ", toDevice:" + describeDevice(device));

                    // The timeout captures this write's source, so it cannot fail a later write
                    // that replaced the field.
                    final TaskCompletionSource<Void> source = writeSource;

                    // After 100000 ms (100 seconds) the write fails with a timeout, but only if it
                    // is still pending; a write already answered by a callback is unaffected.
                    Task.delay(100000L).continueWith(new Continuation<Void, Void>() {
                        @Override
                        public Void then(Task<Void> task) throws Exception {
                            source.trySetError(new TimeoutException("write operation timed out"));
                            return null;
                        }
                    }, sExecutor);

                } catch (Exception e) {
                    // writeSource was created fresh in this try block, so setError succeeds when
                    // the exception comes from the write itself.
                    writeSource.setError(e);
                }

                return writeSource.getTask();
            }
        }, sExecutor));
    }

    /**
     * Registers the operation when the UUID has none or has one with a different name, then
     * enables notifications on the local gatt client only; writeDescriptor is a separate call.
     */
    public Task<Void> enableNotification(final DeviceCharacteristic deviceCharacteristic,@NonNull final UUID serviceUuid, @NonNull final UUID characteristicUuid){
        return copyTaskResult(immediateTask().continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                assertMainThread();

                if (!operations.containsKey(characteristicUuid) || !deviceCharacteristic.characteristicName.equals(operations.get(characteristicUuid).characteristicName)) {
                    operations.put(characteristicUuid, deviceCharacteristic);
                }
                if (!gatt.setCharacteristicNotification(findCharacteristic(serviceUuid, characteristicUuid), true)) {
                    throw new RuntimeException("setCharacteristicNotification failed for " + describeDevice(gatt.getDevice()));
                }

                return null;
            }
        }, sExecutor));

    }

    /**
     * Only one read may be pending. The task completes from onCharacteristicReadEx, is cancelled
     * by a stop or fatal error, or faults at once when the stack refuses the read.
     */
    public Task<Void> readCharacteristic(final DeviceCharacteristic deviceCharacteristic, @NonNull final UUID serviceUuid, @NonNull final UUID characteristicUuid) {
        return copyTaskResult(immediateTask().continueWithTask(new Continuation<Void, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Void> task) throws Exception {
                assertMainThread();

                if (readSource != null && !readSource.getTask().isCompleted()) {
                    return Task.forError(new Exception("a read is pending"));
                }

                BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);

                // Register the operation, but don't overwrite an existing entry for a different operation.
                if (!operations.containsKey(characteristicUuid) || deviceCharacteristic.characteristicName.equals(operations.get(characteristicUuid).characteristicName)) {
                    operations.put(characteristicUuid, deviceCharacteristic);
                }

                readSource = new TaskCompletionSource<>();

                if (!gatt.readCharacteristic(characteristic)) {
                    RuntimeException e = new RuntimeException("readCharacteristic failed for " + describeDevice(gatt.getDevice()));
                    readSource.trySetError(e);
                    // Throwing faults the returned task with the same exception already set on
                    // readSource.
                    throw e;
                }

                Log.v(TAG, "reading characteristic " + characteristicUuid + ", " + describeDevice(device));

                return readSource.getTask();
            }
        }, sExecutor));
    }

    protected BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * Only logs an exception with its stack trace when called off the main thread; execution
     * continues either way.
     */
    private void assertMainThread() {
        boolean onMainThread = Looper.getMainLooper().equals(Looper.myLooper());

        if (!onMainThread) {
            IllegalStateException e = new IllegalStateException();
            Log.e(TAG, "not in correct thread!", e);
        }
    }

    /**
     * Prefers the device name, then its address, then the fixed text NoName.
     */
    private String describeDevice(BluetoothDevice bluetoothDevice) {
        String name = bluetoothDevice.getName();

        if (name == null) {
            name = bluetoothDevice.getAddress();
        }

        if (name == null) {
            name = "NoName";
        }

        return name;
    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. Example: {0x0A, (byte) 0xFF}
     * gives "0AFF"; masking with 0xFF turns -1 into 255 so the shift does not see the sign bit.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    protected String getAddress() {
        return device.getAddress();
    }

    /**
     * Falls back to the address when the device name is null or empty.
     */
    protected String getName() {
        String name = null;
        if (device != null) {
            name = device.getName();
        }
        if (TextUtils.isEmpty(name)) {
            name = getAddress();
        }
        return name;
    }

    /**
     * Thrown into onFatalError by service discovery; that type makes onFatalError stop the bud
     * with unbonding.
     */
    public static class IncorrectServicesException extends RuntimeException{
        public IncorrectServicesException(String errorMessage){
            super(errorMessage);
        }
    }

    /**
     * Reported when onStart is called while started or onStop while stopped.
     */
    public static class HereOneBudStateException extends RuntimeException{
        public HereOneBudStateException(String errorMessage){
            super(errorMessage);
        }
    }

    /**
     * Every method is called on the UI thread from the GATT callbacks or onFatalError, and
     * exceptions it throws are caught and logged.
     */
    interface BudDelegate {
        /**
         * Called when the bud disconnects after having started.
         */
        void onBudDisconnected(HereOneBud bud);

        void onCharacteristicReadFailed(HereOneBud bud, UUID characteristicUUID, int status);

        void onCharacteristicRead(HereOneBud bud, byte[] value, DeviceCharacteristic op);

        void onCharacteristicWriteFailed(HereOneBud bud, UUID characteristicUUID, int status);
    }

    /**
     * Assigned in the constructor; used to resolve the remote device and to count connected
     * devices before connecting.
     */
    private BleManager bleManager;
}
