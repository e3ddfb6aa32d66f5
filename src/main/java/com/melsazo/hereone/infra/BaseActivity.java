/*
 * Base for the app's activities: it wires the shared bus and app model, inflates and binds the
 * layout named by @ContentView, reports screen views, and can watch Bluetooth preconditions and
 * earbud connectivity while resumed. onCreate restarts the app when the app model is not
 * initialized, unless the subclass is the initializing activity, and otherwise hands off to
 * onCreateEx, which subclasses extend because onCreate is final. Subclasses opt into monitoring
 * with enableBlePreconditionChecks or enableBudsConnectivityChecks, and results arrive through the
 * empty protected hooks. A shake while resumed opens the customer-support dialog, whose buttons
 * call back into this class.
 */
package com.melsazo.hereone.infra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.os.ResultReceiver;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.ble.BleManager;
import com.melsazo.here.ble.BleUtils;
import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.analytics.contexts.AnalyticsNavigationContextFactory;
import com.melsazo.hereone.events.NavigationEvent;
import com.melsazo.hereone.settings.customer_support.get_in_touch.GetInTouchActivity;
import com.melsazo.hereone.settings.customer_support.help.HelpActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.seismic.ShakeDetector;

import java.lang.annotation.Annotation;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity implements CustomerSupportDialog.OnClickListener {
    public IAppModel mAppModel;
    public Bus mBus;

    protected BleManager mBleManager;

    private AppLifecycleReceiver appLifecycleReceiver;

    /**
     * Boxed so null means not yet checked; checkBLEPreConditions uses it to fire
     * onBlePreconditionSatisfied on the first success and afterwards only on a change from false
     * to true.
     */
    private Boolean blePreconditionsMet;
    /**
     * Set by restartApp so onDestroy skips unregistering from the bus, since on that path
     * onCreateEx, which registers, never ran.
     */
    private boolean finishing = false;

    private ShakeListener shakeListener;

    public View.OnClickListener mFinishActivityBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishAfterTransition();
        }
    };

    /**
     * True only between onResume and onPause; both check methods return early otherwise.
     */
    public boolean mResumed = false;

    private boolean blePreconditionChecksEnabled = false;
    private boolean budsConnectivityChecksEnabled = false;

    /**
     * Bluetooth and location state broadcasts rerun whichever check is enabled, the connectivity
     * check when it is enabled, since that one includes the precondition check; the Handler is
     * created with the activity, so results arrive on the main thread.
     */
    private BleUtils.BLEPreconditionBR blePreconditionReceiver = new BleUtils.BLEPreconditionBR(new ResultReceiver(new Handler()) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (budsConnectivityChecksEnabled) {
                checkBudsConnectivity();
            } else {
                checkBLEPreConditions();
            }
        }
    });

    private DeviceStateListener deviceStateListener = new DeviceStateListener();

    /**
     * One instance is reused for every show and hide, which is why showProgress tests isAdded
     * first.
     */
    private ProgressFragment progressFragment = ProgressFragment.newInstance();

    /**
     * Checked in declaration order through allValues, so a missing permission is reported before
     * disabled location, and disabled location before disabled Bluetooth.
     */
    public enum BLEPrecondition {
        LocationPermission {
            @Override
            boolean isSatisfied() {
                return BleUtils.hasBlePermission();
            }
        },

        LocationSettings {
            @Override
            boolean isSatisfied() {
                // Satisfied when BLE scanning does not need location on this device, or when
                // location is turned on.
                return (!BleUtils.bleNeedsLocation() || !BleUtils.isLocationDisabled());
            }
        },

        BluetoothSettings {
            @Override
            boolean isSatisfied() {
                return BleUtils.isBluetoothEnabled();
            }
        };

        /**
         * values() builds a new array on each call; caching it avoids that on every check.
         */
        static BLEPrecondition[] allValues = values();

        abstract boolean isSatisfied();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBus = HereOneApp.getInstance().getModelComponent().getBus();
        mAppModel = HereOneApp.getInstance().getModelComponent().getAppModel();

        // Except in the initializing activity, an uninitialized app model means the app is
        // restarted and onCreateEx is skipped entirely.
        if (!mAppModel.isInitialized() && !isAppModelInitializingActivity()) {
            restartApp();
        } else {
            onCreateEx(savedInstanceState);
        }

        // The listener is created even on the restart path; it only listens after onResume starts
        // it.
        if (this.hasCustomerSupportFlowDialog()) {
            shakeListener = new ShakeListener();
        }
    }

    /**
     * Overrides must call super, since this sets mBleManager, inflates the layout, binds views and
     * registers with the bus.
     */
    @CallSuper
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        mBleManager = HereOneApp.getInstance().getModelComponent().getBleManager();
        mBus = HereOneApp.getInstance().getModelComponent().getBus();

        // Inflate the layout named by @ContentView and bind its views
        for (Annotation ann : this.getClass().getDeclaredAnnotations()) {
            if (ann instanceof ContentView) {
                setContentView(((ContentView) ann).value());
                ButterKnife.bind(this);
            }
        }

        mBus.register(this);

        appLifecycleReceiver = new AppLifecycleReceiver();
        // Paired with the unregister in onDestroy, so app lifecycle broadcasts reach this activity
        // for its whole lifetime, not only while resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(appLifecycleReceiver, appLifecycleReceiver.getIntentFilter());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Done in onStart so a screen view is posted each time the activity becomes visible again,
        // not only when created.
        trackScreenView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mResumed = true;

        if (blePreconditionChecksEnabled) {
            // Registration here pairs with unregisterReceiver in onPause; the enable methods must
            // run before onResume so both calls see the same flags.
            this.registerReceiver(blePreconditionReceiver, BleUtils.BLEPreconditionBR.getIntentFilter());

            if (budsConnectivityChecksEnabled) {
                // The device-state subscriber is a separate object, so device events trigger
                // checks only while resumed, while the activity itself stays registered until
                // onDestroy.
                mBus.register(deviceStateListener);
                checkBudsConnectivity();
            } else {
                checkBLEPreConditions();
            }
        }

        if (this.shakeListener != null) {
            this.shakeListener.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        mResumed = false;

        if (blePreconditionChecksEnabled) {
            this.unregisterReceiver(blePreconditionReceiver);

            if (budsConnectivityChecksEnabled) {
                mBus.unregister(deviceStateListener);
            }
        }

        if (this.shakeListener != null) {
            this.shakeListener.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // When restartApp ran, the activity never registered with the bus, so unregistering would
        // fail.
        if (!finishing) {
            mBus.unregister(this);
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(appLifecycleReceiver);

        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected void onBlePreconditionUnsatisfied(BLEPrecondition precondition) {}

    protected void onBlePreconditionSatisfied() {}

    protected void onBudsNotConnected() {}

    protected void onBudsConnecting() {}

    protected void onBudsConnected() {}

    public final void enableBlePreconditionChecks() {
        blePreconditionChecksEnabled = true;
    }

    public final void enableBudsConnectivityChecks() {
        // Connectivity checks imply precondition checks, because checkBudsConnectivity depends on
        // blePreconditionsMet and on the receiver registered in onResume.
        blePreconditionChecksEnabled = true;
        budsConnectivityChecksEnabled = true;
    }

    public final void addFragment(int containerId, Fragment fragment, boolean addToBackstack) {
        addFragment(containerId, fragment, addToBackstack, false);
    }

    /**
     * replace removes whatever fragment is in the container; with animate, entry slides in from
     * the left and exit fades, with the reverse pair used when popping the back stack.
     */
    public final void addFragment(int containerId, Fragment fragment, boolean addToBackstack, boolean animate) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (animate) {
            transaction.setCustomAnimations(R.anim.slide_in_left, android.R.anim.fade_out,
                    android.R.anim.fade_in, R.anim.slide_out_right);
        }

        if (addToBackstack) {
            transaction.addToBackStack(null);
        }

        transaction.replace(containerId, fragment);

        // A plain commit throws IllegalStateException after the activity's state is saved, so this
        // must be called before onSaveInstanceState.
        transaction.commit();
    }

    public final void removeFragment(int containerId) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(containerId);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commit();
        }
    }

    public void showProgress() {
        // Flushing pending transactions makes isAdded reflect a show issued just before, so two
        // quick calls do not add the same fragment twice.
        this.getSupportFragmentManager().executePendingTransactions();
        if (!progressFragment.isAdded()) {
            progressFragment.show(this.getSupportFragmentManager(), "progress_fragment");
        }
    }

    /**
     * Does nothing unless the dialog was shown, even if its show has not committed yet;
     * dismissAllowingStateLoss tolerates being called after state was saved.
     */
    public void hideProgress() {
        if (progressFragment.getFragmentManager() != null) {
            progressFragment.dismissAllowingStateLoss();
        }
    }

    public final void checkBLEPreConditions() {
        if (!this.mResumed) {
            return;
        }

        // Stops at the first unsatisfied precondition, records false and reports only that one.
        for (BLEPrecondition precondition : BLEPrecondition.allValues) {
            if (!precondition.isSatisfied()) {
                blePreconditionsMet = false;
                onBlePreconditionUnsatisfied(precondition);
                return;
            }
        }

        // Example: first all-satisfied check turns null into true and fires the hook; a second
        // success finds true and stays quiet; after a failure sets false, the next success fires
        // it again.
        if (blePreconditionsMet == null || !blePreconditionsMet) {
            blePreconditionsMet = true;
            onBlePreconditionSatisfied();
        }
    }

    protected final void checkBudsConnectivity() {
        if (!this.mResumed) {
            return;
        }

        checkBLEPreConditions();

        // Safe to unbox: with mResumed true, the call above always leaves the flag non-null,
        // setting it false on failure or true on success.
        if (!blePreconditionsMet) {
            return;
        }

        // A usable or demo HereOneDevice counts as connected and is tested first, so a connecting
        // state only matters when no such device exists.
        if (mAppModel.getUsableOrDemoDevice() instanceof HereOneDevice) {
            onBudsConnected();
        } else if (mAppModel.isDeviceConnecting() || mAppModel.isDeviceConnected()) {
            onBudsConnecting();
        } else {
            onBudsNotConnected();
        }
    }

    public boolean isAppModelInitializingActivity() { return false; }

    private void restartApp() {
        // Set before finish so onDestroy, which can follow, skips unregistering from the bus.
        finishing = true;
        finish();
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // CLEAR_TOP closes activities above an existing instance of the launch activity instead of
        // stacking a new one over them.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchIntent);
    }

    private void trackScreenView() {
        // AnalyticsScreenName is not @Inherited, so only the concrete activity's own annotation is
        // reported.
        if (!getClass().isAnnotationPresent(AnalyticsScreenName.class)) {
            return;
        }

        String screenName = getClass().getAnnotation(AnalyticsScreenName.class).value();
        Map<String, String> viewScreenContext = AnalyticsNavigationContextFactory.getViewScreenContext(screenName, null, null);
        mBus.post(new NavigationEvent(viewScreenContext));
    }

    public void postNavigationEvent(String interaction, String screenName) {
        // Unlike trackScreenView, the interaction goes in the first slot and the screen name in
        // the third.
        Map<String, String> customContext = AnalyticsNavigationContextFactory.getViewScreenContext(interaction, null, screenName);
        mBus.post(new NavigationEvent(customContext));
    }

    class AppLifecycleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The model restarts only when the broadcast says the app is in the foreground,
            // preconditions were last found met (null counts as not), and no HereOneDevice is
            // usable.
            if (intent.getBooleanExtra("hereone.extra.APP_IN_FOREGROUND", false)
                    && blePreconditionsMet != null && blePreconditionsMet
                    && !(mAppModel.getUsableOrDemoDevice() instanceof HereOneDevice)) {
                // App foregrounded without a usable device: restart the app model
                Log.d(BaseActivity.class.getSimpleName(), "Starting app model after foregrounding");
                mAppModel.onStart();
            }
        }

        public IntentFilter getIntentFilter() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("hereone.action.APP_LIFECYCLE_STATUS");
            return intentFilter;
        }
    }

    class DeviceStateListener {

        @Subscribe
        public void onDeviceStateEvent(DeviceEvents.DeviceStateEvent deviceStateEvent) {
            // Every device state change reruns the full precondition and connectivity check.
            checkBudsConnectivity();
        }
    }

    /**
     * Subclasses return false to skip creating the shake listener, which disables shake-to-support
     * for that screen.
     */
    protected boolean hasCustomerSupportFlowDialog() {
        return true;
    }

    class ShakeListener implements ShakeDetector.Listener {

        private ShakeDetector shakeDetector;

        public ShakeListener() {
            shakeDetector = new ShakeDetector(this);
        }

        public void start() {
            // The sensor service is fetched on each start; start and stop pair with onResume and
            // onPause, so shakes count only while resumed.
            SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            shakeDetector.start(sm);
        }

        public void stop() {
            shakeDetector.stop();
        }

        @Override
        public void hearShake() {
            // The tag lookup keeps repeated shakes from stacking several support dialogs.
            if (isSupportDialogAbsent()) {
                CustomerSupportDialog.newInstance().show(getSupportFragmentManager(), "customer_support");
            }
        }

        private boolean isSupportDialogAbsent() {
            return getSupportFragmentManager().findFragmentByTag("customer_support") == null;
        }
    }

    @Override
    public void onGetInTouchClicked() {
        // Called from CustomerSupportDialog's button; GetInTouchActivity receives an empty Bundle
        // here.
        startActivity(GetInTouchActivity.getNavigationIntent(this, new Bundle()));
    }

    @Override
    public void onVisitHelpClicked() {
        startActivity(HelpActivity.getNavigationIntent(this));
    }
}
