/*
 * Runs one shared "still need help" countdown. scheduleStillNeedHelp starts a Timer task whose
 * delay comes from the app config, and when the task fires it tells the registered
 * StillNeedHelpCallback. The resumed support screen is that callback and shows the dialog, whose
 * default listener restarts the countdown. destroy cancels the pending task and drops the
 * callback.
 */
package com.melsazo.hereone.settings.customer_support;

import android.support.v7.app.AppCompatActivity;

import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.HereOneApp;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This class handles business logic for customer support related features (scheduling help, showing
 * dialogs, etc.).
 */

public class CustomerSupportContentManager {
    public static CustomerSupportContentManager instance = new CustomerSupportContentManager();

    public static CustomerSupportContentManager getInstance() {
        return instance;
    }

    /**
     * A single Timer runs every task on one background thread, so onTimeout is called off the main
     * thread.
     */
    private Timer timer;
    private TimerTask pendingTask;
    private StillNeedHelpCallback callback;

    private CustomerSupportContentManager() {
        timer = new Timer();
    }

    public void setStillNeedHelpCallback(StillNeedHelpCallback callback) {
        this.callback = callback;
    }

    public void scheduleStillNeedHelp() {
        AppConfigImpl appConfig = HereOneApp.getInstance().getModelComponent().getAppModel().getAppConfig();

        // Cancelling first keeps at most one task pending, so repeated calls restart the countdown
        // instead of stacking prompts. A TimerTask cannot be scheduled twice, which is why a new
        // task is built each time.
        unScheduleStillNeedHelp();

        pendingTask = new StillNeedHelpTask();
        // Timer.schedule takes this delay in milliseconds and rejects a negative value with
        // IllegalArgumentException.
        timer.schedule(pendingTask, appConfig.getSupport().getStillNeedHelpTimeout());
    }

    public boolean unScheduleStillNeedHelp() {
        boolean unscheduled = false;

        // pendingTask is not cleared when the task runs, so this still returns true for a task
        // that has already fired.
        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
            timer.purge();

            unscheduled = true;
        }

        return unscheduled;
    }

    public void destroy() {
        unScheduleStillNeedHelp();
        callback = null;
    }

    public void showStillNeedHelpDialogFragment(AppCompatActivity activity) {
        showStillNeedHelpDialogFragment(activity, new DefaultStillNeedHelpListener(activity));
    }

    public void showStillNeedHelpDialogFragment(AppCompatActivity activity, StillNeedHelpDialogFragment.StillNeedHelpListener listener) {
        StillNeedHelpDialogFragment fragment = StillNeedHelpDialogFragment.newInstance();
        fragment.setStillNeedHelpListener(listener);
        fragment.show(activity.getSupportFragmentManager(), null);
    }

    class StillNeedHelpTask extends TimerTask {
        private StillNeedHelpTask() {
        }

        @Override
        public void run() {
            // A timeout that arrives while no screen is registered, such as between onPause and
            // the next onResume, is lost rather than queued.
            if (callback != null) {
                callback.onTimeout();
            }
        }
    }

    public interface StillNeedHelpCallback {
        void onTimeout();
    }
}
