/*
 * Base for plain fragments, with the same ContentView inflation, ButterKnife binding, Otto bus
 * access and analytics posting as the dialog base. Here the bus registration spans the view's
 * life: it is made in onViewCreated and undone in onDestroyView. It also offers helpers for
 * subclasses: a progress dialog shown and hidden through the fragment manager, opening and closing
 * the soft keyboard for an EditText, and access to the app model and the host activity.
 */
package com.melsazo.hereone.infra;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.analytics.contexts.AnalyticsNavigationContextFactory;
import com.melsazo.hereone.events.NavigationEvent;
import com.squareup.otto.Bus;

import java.lang.annotation.Annotation;
import java.util.Map;

public class BaseFragment extends Fragment {
    public Bus mBus;
    /**
     * Records whether onViewCreated actually registered. Registration is skipped while the
     * activity is finishing, and onDestroyView must then not unregister an object the bus never
     * saw.
     */
    boolean busRegistered = false;

    /**
     * One progress dialog per fragment, reused by every showProgress and hideProgress call.
     */
    private ProgressFragment progressFragment = ProgressFragment.newInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBus = HereOneApp.getInstance().getModelComponent().getBus();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        for (Annotation annotation : getClass().getDeclaredAnnotations()) {
            if (annotation instanceof ContentView) {
                View v = inflater.inflate(((ContentView) annotation).value(), container, false);

                ButterKnife.bind(this, v);

                return v;
            }
        }

        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = getActivity();

        if (!activity.isFinishing()) {
            mBus.register(this);
            busRegistered = true;
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        postAnalyticsScreenName();
    }

    @Override
    public void onDestroyView() {
        if (busRegistered) {
            mBus.unregister(this);
        }

        super.onDestroyView();
    }

    public void postNavigationEvent(String destination, String lastScreen) {
        Map<String, String> context = AnalyticsNavigationContextFactory.getViewScreenContext(destination, null, lastScreen);
        mBus.post(new NavigationEvent(context));
    }

    public void showProgress() {
        // Flushing pending transactions first makes isAdded reflect a show queued by an earlier
        // call, so two quick calls do not add the same dialog twice.
        getFragmentManager().executePendingTransactions();
        if (!progressFragment.isAdded()) {
            progressFragment.show(getFragmentManager(), "progress_fragment");
        }
    }

    public void hideProgress() {
        if (progressFragment.getFragmentManager() != null) {
            // The fragment manager is set as soon as show queues the dialog, before that transaction
            // commits, and is null when the dialog was never shown, so the dismiss is skipped then.
            // dismissAllowingStateLoss also works after the activity state is saved, where dismiss
            // would throw.
            progressFragment.dismissAllowingStateLoss();
        }
    }

    public IAppModel getAppModel() {
        return HereOneApp.getInstance().getModelComponent().getAppModel();
    }

    public void showSoftKeyBoard(EditText editText) {
        // After 300 ms a synthetic tap is sent to the field. The Handler binds to the calling
        // thread's Looper, so this must be called from a thread that has one, normally the main
        // thread.
        new Handler().postDelayed(new DelayedTouchRunnable(editText), 300);
    }

    public void hideSoftKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public AppCompatActivity getParentActivity() {
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    private void postAnalyticsScreenName() {
        if (getClass().isAnnotationPresent(AnalyticsScreenName.class)) {
            AnalyticsScreenName screenName = getClass().getAnnotation(AnalyticsScreenName.class);
            Map<String, String> context = AnalyticsNavigationContextFactory.getViewScreenContext(screenName.value(), null, null);
            mBus.post(new NavigationEvent(context));
        }
    }

    /**
     * Being an inner class, each instance holds the enclosing fragment as well as the EditText
     * until it runs.
     */
    class DelayedTouchRunnable implements Runnable {
        EditText editText;

        DelayedTouchRunnable(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void run ()
        {
            // A down event, then an up event, at (0, 0) in the field's own coordinates, both
            // stamped with the current uptime, act as a tap that focuses the field so the keyboard
            // can open.
            editText.dispatchTouchEvent(MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));

            editText.dispatchTouchEvent(MotionEvent.obtain(
                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }
}
