/*
 * Drives the home screen's audio controls for the active or demo earbud device. Vertical drags,
 * flings and double taps on the root view change or reset the volume, a button toggles bypass, and
 * a pill shows the active filter or a live-mix label. The pill can be long-pressed and dragged
 * onto a delete icon to clear what it stands for. VolumeGestureListener turns touches into
 * callbacks on VolumeController, which clamps the volume, writes it to the device through
 * getAppModel() and redraws the text. The fields volume, minVolume and maxVolume are shared by all
 * of these and are read in onStart, so volume steps depend on onStart having run. Otto @Subscribe
 * handlers on device events refresh the text, the bypass state and the pill.
 */
package com.melsazo.hereone.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MotionEventCompat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.ble.HereBlePayloadGenerator;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.BiquadFilterGroup;
import com.melsazo.here.model.impl.EqualizerConfig;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceEQContextFactory;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceEffectsContextFactory;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceFiltersContextFactory;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceGeneralContextFactory;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceVolumeContextFactory;
import com.melsazo.hereone.events.ResetVolumeEvent;
import com.melsazo.hereone.infra.AlertFragment;
import com.melsazo.hereone.infra.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.Map;
import java.util.Set;

@ContentView(R.layout.fragment_audio_control)
public class AudioControlFragment extends BaseFragment {
    @BindView(R.id.audio_control_root)
    ViewGroup mAudioControlRoot;
    @BindView(R.id.buds_volume_root)
    ViewGroup mBudsVolumeRoot;
    @BindView(R.id.buds_volume)
    TextView mBudsVolumeTV;
    @BindView(R.id.buds_volume_sign)
    TextView mBudsVolumeSignTV;
    @BindView(R.id.bypass_btn)
    Button mBypassBtn;
    @BindView(R.id.pill_root)
    LinearLayout mPillRoot;
    @BindView(R.id.pill_name)
    TextView mPillNameTV;
    @BindView(R.id.pill_icon)
    ImageView mPillIcon;
    @BindView(R.id.pill_delete_icon)
    ImageView mDeleteIcon;

    /**
     * Elevation in pixels given to the pill while bypass is off; updateBypassState drops it to 0
     * in passthrough.
     */
    @BindDimen(R.dimen.size_0_5x)
    int mEnabledDimen;
    /**
     * Last volume the fragment holds for the device, shown with its sign by updateVolumeText;
     * onVolumeStep clamps new values to minVolume..maxVolume.
     */
    int volume;
    int minVolume;
    int maxVolume;
    VolumeGestureListener gestureListener;
    VolumeController volumeController;

    /**
     * The from_onboarding flag makes the next onResume ramp the volume up. It is kept in the
     * arguments Bundle, which the framework retains when the fragment is re-created.
     */
    public static AudioControlFragment newInstance(boolean fromOnboarding) {
        AudioControlFragment fragment = new AudioControlFragment();
        Bundle args = new Bundle();
        args.putBoolean("from_onboarding", fromOnboarding);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both are built before onViewCreated attaches the listener. The listener only calls into
        // the controller, and the controller reads the fragment's bound view fields.
        volumeController = new VolumeController();
        gestureListener = new VolumeGestureListener(getContext(), volumeController);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The whole fragment view is the volume touch surface; the pill gets its own listener so
        // it can be dragged.
        view.setOnTouchListener(gestureListener);
        mPillRoot.setElevation(mEnabledDimen);
        mPillRoot.setOnTouchListener(new PillDragListener());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bounds are read from the device configuration on each start, so onVolumeStep clamps
        // against the current device's range.
        minVolume = getAppModel().getDeviceConfig().getAcousticConfig().getVolumeConfig().getMinValue();
        maxVolume = getAppModel().getDeviceConfig().getAcousticConfig().getVolumeConfig().getMaxValue();

        volume = getAppModel().getUsableOrDemoDevice().getVolume();
        // A reported volume below the minimum is written back to the device as the minimum, with
        // no analytics args.
        if (volume < minVolume)
            getAppModel().getUsableOrDemoDevice().setVolume(minVolume, null);

        refreshControls();
    }

    @Override public void onResume() {
        super.onResume();
        // The flag is removed after the ramp starts, so later resumes of the same instance do not
        // ramp again.
        if (getArguments().getBoolean("from_onboarding")) {
            rampVolumeUpFromMinimum();
            getArguments().remove("from_onboarding");
        }
        getAppModel().getUsableOrDemoDevice().setBypassAllowed(true);
    }

    // Leaves bypass, drops to the minimum volume and steps it back up to zero while touch input is blocked
    private void rampVolumeUpFromMinimum() {
        // Bypass is forced to normal mode first, logged as an automatic change.
        DeviceEvents.EventArgs args = new DeviceEvents.EventArgs<>(AnalyticsDeviceGeneralContextFactory.getSetBypassContext(false,
                "automatic"));
        DeviceUtils.setBypassEnabled(getAppModel().getUsableOrDemoDevice(), HereBlePayloadGenerator.BypassType.NORMAL_MODE, args);

        // Detaching the listener blocks user volume gestures while the ramp runs; the handler
        // re-attaches it when the ramp ends.
        getView().setOnTouchListener(null);

        getAppModel().getUsableOrDemoDevice().setVolume(minVolume, null);
        volume = minVolume;
        updateVolumeText();
        // The Handler is bound to the thread that creates it, here the UI thread, so steps and
        // view updates run there. With minVolume -10, the first message comes after 500 ms. Ten +1
        // steps at 120 ms intervals bring volume to 0, and the message after that restores the
        // listener, about 1700 ms in all.
        new Handler() {
            final int step = 1;

            @Override
            public void handleMessage(Message msg) {
                // Ends the chain if the view was destroyed before the ramp finished.
                if (getView() == null) {
                    return;
                }
                if (volume < 0) {
                    // Goes through onVolumeStep, so each step is clamped, sent to the device with
                    // analytics and shown.
                    volumeController.onVolumeStep(step);
                    sendEmptyMessageDelayed(0, 120);
                } else {
                    getView().setOnTouchListener(gestureListener);
                }
            }
        }.sendEmptyMessageDelayed(0, 500);
    }

    private void refreshControls() {
        updateBypassState();
        updateVolumeText();
        updatePillState();
    }

   /**
    * Puts the magnitude in one text view and the sign in another. For example, -5 shows "-" and
    * "5", 3 shows "+" and "3", and 0 hides the sign with INVISIBLE so the layout keeps its space.
    */
   private void updateVolumeText() {
        if (volume > 0) {
            mBudsVolumeSignTV.setVisibility(View.VISIBLE);
            mBudsVolumeSignTV.setText("+");
            mBudsVolumeTV.setText(Integer.toString(volume));
        } else if (volume < 0) {
            String volumeStr = Integer.toString(volume);
            mBudsVolumeSignTV.setVisibility(View.VISIBLE);
            mBudsVolumeSignTV.setText("-");
            // substring(1) drops the leading minus from the number string.
            mBudsVolumeTV.setText(volumeStr.substring(1));
        } else {
            mBudsVolumeSignTV.setVisibility(View.INVISIBLE);
            mBudsVolumeTV.setText(Integer.toString(volume));
        }
    }

    private void updateBypassState() {
        // Passthrough greys out the control area, stops volume gestures and flattens the pill; any
        // other bypass type restores all three.
        if (getAppModel().getUsableOrDemoDevice().getBypassType() == HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE) {
            mBypassBtn.setSelected(true);
            gestureListener.disable();
            mAudioControlRoot.setEnabled(false);
            mPillRoot.setElevation(0.0f);

        } else {
            mBypassBtn.setSelected(false);
            gestureListener.enable();
            mAudioControlRoot.setEnabled(true);
            mPillRoot.setElevation(mEnabledDimen);
        }
    }

    private void updatePillState() {
        final String activeFilterName = getActiveFilterName();
        // A filter whose localized name starts with "Tone" gets no pill of its own. In that case
        // the pill shows the live-mix title if any EQ gain or effect is set, and is hidden
        // otherwise.
        if (activeFilterName != null && !activeFilterName.startsWith("Tone")) {
            mPillRoot.setVisibility(View.VISIBLE);
            mPillNameTV.setText(activeFilterName);
        } else if (hasEqualizerOrEffects()) {
            mPillRoot.setVisibility(View.VISIBLE);
            mPillNameTV.setText(R.string.live_mix_title);
        } else {
            mPillRoot.setVisibility(View.GONE);
            mPillNameTV.setText(null);
        }
    }

    /**
     * Returns the localized name of the first filter the active set yields, or null when the set
     * is empty. With several active filters, the choice follows the set's iteration order.
     */
    private String getActiveFilterName() {
        String filterName = null;

        final Set<FilterImpl> activeFilters = getAppModel().getUsableOrDemoDevice().getActiveFilters();
        if (activeFilters.iterator().hasNext()) {
            filterName = (activeFilters.iterator().next()).getLocalizedName();
        }

        return filterName;
    }

    /**
     * True when any equalizer band has a nonzero gain or at least one effect is active; no bands
     * and no effects give false.
     */
    private boolean hasEqualizerOrEffects() {
        boolean filtersActive = false;
        boolean eqAdjusted = false;

        final EqualizerConfig eqConfig = getAppModel().getUsableOrDemoDevice().getEqualizerConfig();
        for (int i = 0; i < eqConfig.getBands().size(); i++) {
            final BiquadFilterGroup filter = eqConfig.getBands().get(i);
            if (filter.getGain() != 0) {
                eqAdjusted = true;
                break;
            }
        }

        if (getAppModel().getUsableOrDemoDevice().getActiveEffects().size() > 0 || eqAdjusted) {
            filtersActive = true;
        }

        return filtersActive;
    }

    /**
     * Clears whatever the pill currently stands for, using the same branch order as
     * updatePillState: the named filter first, otherwise both equalizer and effects. Each change
     * is logged with the manual_dashboard source. finishDelete calls it after its animation.
     */
    public void deletePill() {
        final String activeFilterName = getActiveFilterName();
        if (activeFilterName != null && !activeFilterName.startsWith("Tone")) {
            final FilterImpl filterToDisable = getAppModel().getUsableOrDemoDevice().getActiveFilters().iterator().next();

            // The context's first value is the negation of the chosen filter's active state as the
            // device reports it.
            Map<String, String> context = AnalyticsDeviceFiltersContextFactory.getSetFilterContext(
                    !getAppModel().getUsableOrDemoDevice().isFilterActive(filterToDisable),
                    filterToDisable.getFilterId(),
                    filterToDisable.getInternalName(),
                    false,
                    "manual_dashboard");
            final DeviceEvents.EventArgs<Map<String, String>> args = new DeviceEvents.EventArgs<>(context);
            DeviceUtils.disableActiveFilters(getAppModel().getUsableOrDemoDevice(), args);
        } else if (hasEqualizerOrEffects()) {
            DeviceEvents.EventArgs<Map<String, String>> args = new DeviceEvents.EventArgs<>(
                    AnalyticsDeviceEQContextFactory.getResetEQContext("manual_dashboard"));
            DeviceUtils.resetEqualizer(getAppModel().getUsableOrDemoDevice(), args);

            // The equalizer reset and the effects reset are sent as two separate device calls,
            // each with its own analytics context.
            args = new DeviceEvents.EventArgs<>(
                    AnalyticsDeviceEffectsContextFactory.getResetEffectsContext("manual_dashboard"));
            DeviceUtils.disableActiveEffects(getAppModel().getUsableOrDemoDevice(), args);
        }
    }

    @OnClick(R.id.bypass_btn)
    public void toggleBypass() {
        final HereBlePayloadGenerator.BypassType curBypassType = getAppModel().getUsableOrDemoDevice().getBypassType();
        final AudioManager audioManager = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
        // Since && binds tighter than ||, this is true when Bluetooth SCO is on, or when A2DP is
        // on and music is playing.
        final boolean inCall = audioManager.isBluetoothA2dpOn() && audioManager.isMusicActive() || audioManager.isBluetoothScoOn();

        // callMode is 1 for SCO, 2 for A2DP with music, and 0 otherwise. Only 1 changes the target
        // below; 2 takes the same path as 0.
        int callMode = 0;
        if (inCall) {
            if (audioManager.isBluetoothScoOn()) {
                callMode = 1;
            } else {
                callMode = 2;
            }
        }

        HereBlePayloadGenerator.BypassType bypassType;
        boolean toggledOn;
        // Leaving passthrough goes to call mode during an SCO call and to normal mode otherwise.
        // From any other state the button enters passthrough, and toggledOn records the direction
        // for analytics.
        if (callMode == 1 && curBypassType == HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE) {
            bypassType = HereBlePayloadGenerator.BypassType.CALL_MODE;
            toggledOn = false;
        } else if (callMode != 1 && curBypassType == HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE) {
            bypassType = HereBlePayloadGenerator.BypassType.NORMAL_MODE;
            toggledOn = false;
        } else {
            bypassType = HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE;
            toggledOn = true;
        }

        DeviceEvents.EventArgs args = new DeviceEvents.EventArgs<>(
                AnalyticsDeviceGeneralContextFactory.getSetBypassContext(toggledOn,
                        "manual_app"));
        DeviceUtils.setBypassEnabled(getAppModel().getUsableOrDemoDevice(), bypassType, args);

        // Updates the controls right away from the device's new bypass type.
        updateBypassState();

        // The bypass alert is shown only while its shown flag is unset.
        if (!AlertFragment.Alert.Bypass.isAlertShown())
            AlertFragment.newInstance(AlertFragment.Alert.Bypass).show(getFragmentManager(), null);
    }

    @Subscribe
    public void onDeviceVolumeChanged(DeviceEvents.VolumeChangedEvent volumeChangedEvent) {
        // Skips the redraw when the device reports the value already held; changes made elsewhere
        // bring the field up to date here.
        if (volume != volumeChangedEvent.mDevice.getVolume()) {
            volume = volumeChangedEvent.mDevice.getVolume();
            updateVolumeText();
        }
    }

    @Subscribe
    public void onBypassChanged(DeviceEvents.BypassChangedEvent bypassChangedEvent) {
        updateBypassState();
    }

    @Subscribe
    public void onFilterChanged(DeviceEvents.FiltersUpdatedEvent filterChangedEvent) {
        updatePillState();
    }

    @Subscribe
    public void onActiveDeviceChanged(IAppModel.ActiveDeviceChangedEvent event) {
        refreshControls();
    }

    /**
     * Applies gesture results to the fragment: it enlarges the volume readout during a drag,
     * clamps and sends volume steps, and resets the volume to zero.
     */
    class VolumeController implements VolumeGestureListener.DragCallback {
        private VolumeController() {}

        @Override
        public void onDragStart() {
            mBudsVolumeRoot.animate()
                    .scaleX(1.5f)
                    .scaleY(1.5f);
        }

        @Override
        public void onVolumeStep(int step) {
            // Clamps to the configured range. With volume 5, maxVolume 6 and step +3, the result
            // is 6. If clamping leaves the value unchanged, nothing is sent or redrawn.
            int newVolume = volume + step;
            if (newVolume < minVolume)
                newVolume = minVolume;
            else if (newVolume > maxVolume)
                newVolume = maxVolume;

            if (newVolume != volume) {
                volume = newVolume;
                DeviceEvents.EventArgs args = new DeviceEvents.EventArgs<>(AnalyticsDeviceVolumeContextFactory.getSetVolumeContext(volume,
                        "manual"));
                getAppModel().getUsableOrDemoDevice().setVolume(volume, args);
                updateVolumeText();
            }
        }

        @Override
        public void onDragEnd() {
            mBudsVolumeRoot.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f);
        }

        @Override
        public void onReset() {
            // Reset always targets 0 without checking the range. It posts ResetVolumeEvent on the
            // bus with the reset_gesture context and writes to the device without analytics args.
            volume = 0;

            Map<String, String> context = AnalyticsDeviceVolumeContextFactory.getResetVolumeContext("reset_gesture");
            mBus.post(new ResetVolumeEvent(context));

            getAppModel().getUsableOrDemoDevice().setVolume(volume, null);
            updateVolumeText();
        }
    }

    /**
     * Turns touches on a view into DragCallback calls: vertical drags and flings become signed
     * volume steps, and a double tap becomes a reset. Being static, it reaches the fragment only
     * through the callback.
     */
    static class VolumeGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
        interface DragCallback {
            void onDragStart();

            void onVolumeStep(int step);

            void onDragEnd();

            void onReset();
        }

        DisplayMetrics displayMetrics;
        DragCallback callback;
        /**
         * Touch-down position; every move is measured from here, not from the previous move.
         */
        Point touchDownPoint;
        /**
         * Vertical travel in pixels that a move must exceed before it counts as a drag.
         */
        int touchSlop;
        int minFlingVelocity;
        int maxFlingVelocity;
        /**
         * Together with flingOffset, maps vertical fling speed onto a step multiplier.
         */
        float flingScale;
        float flingOffset;

        GestureDetectorCompat gestureDetector;

        boolean enabled;
        /**
         * Steps already reported for the current gesture, so applyDragDelta sends only the
         * difference.
         */
        int lastDragOffset;

        VolumeGestureListener(Context context, DragCallback callback) {
            displayMetrics = Resources.getSystem().getDisplayMetrics();
            touchDownPoint = new Point();

            enabled = true;

            this.callback = callback;

            final HereOneApp app = HereOneApp.getInstance();
            final ViewConfiguration vc = ViewConfiguration.get(app.getApplicationContext());
            minFlingVelocity = vc.getScaledMinimumFlingVelocity();
            maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
            // Maps fling speed linearly from minFlingVelocity, giving 1, to maxFlingVelocity,
            // giving 20. At the maximum the result is max*scale + 20 - max*scale = 20; at the
            // minimum it is 20 - 19 = 1. With min 50 and max 8000, a 4025 px/s fling gives a
            // multiplier of 10.5.
            flingScale = 19 / (float) (maxFlingVelocity - minFlingVelocity);
            flingOffset = 20 - maxFlingVelocity * flingScale;

            gestureDetector = new GestureDetectorCompat(context, this);
            // Registering the double-tap listener is what lets onDoubleTap fire.
            gestureDetector.setOnDoubleTapListener(this);
        }

        void disable() {
            enabled = false;
        }

        void enable() {
            enabled = true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = false;

            // When disabled, nothing is consumed and false is returned, leaving the touch to other
            // handlers.
            if (enabled) {
                int action = MotionEventCompat.getActionMasked(event);

                // Every event goes to the detector first, so fling and double-tap detection run
                // alongside the raw drag tracking below.
                gestureDetector.onTouchEvent(event);

                switch (action) {
                    case MotionEvent.ACTION_DOWN:  // Tapped. Store initial touch location
                        lastDragOffset = 0;
                        touchDownPoint.set((int) event.getX(), (int) event.getY());
                        // onDragStart fires on every touch down, taps included, and onDragEnd
                        // undoes it on up or cancel.
                        callback.onDragStart();
                        handled = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        callback.onDragEnd();
                        handled = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float yDiff = event.getY() - touchDownPoint.y;
                        // Drag distance is the total travel since touch down.
                        if (Math.abs(yDiff) > touchSlop)
                            applyDragDelta(yDiff, 1.0f);
                        handled = true;
                        break;
                    default:
                        break;
                }
            }

            return handled;
        }

        /**
         * Converts pixels to dp, gives one step per 48 dp, negates so upward motion raises the
         * volume, and truncates toward zero. For example, density 2, yDiff -200 px and factor 1
         * give 100 dp up, which is 2.08 and so step 2. If lastDragOffset is 1, onVolumeStep(1) is
         * called and lastDragOffset becomes 2.
         */
        private void applyDragDelta(float yDiff, float scalingFactor) {
            int pixelsPerStep = 48;
            int volumeStep = (int) (-(yDiff / displayMetrics.density) / pixelsPerStep * scalingFactor);

            if (volumeStep != lastDragOffset) {
                callback.onVolumeStep(volumeStep - lastDragOffset);
                lastDragOffset = volumeStep;
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            callback.onReset();
            return true;
        }

        /**
         * Reapplies the whole gesture distance with a speed-based multiplier. lastDragOffset still
         * holds the drag's steps, so only the extra steps are sent.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The detector can pass a null first event; then no steps are applied.
            if (e1 == null || e2 == null)
                return false;

            float velocityScale = 1.0f;
            // Below the minimum fling speed the multiplier stays 1, the same as a plain drag.
            if (Math.abs(velocityY) > minFlingVelocity)
                velocityScale = Math.abs(velocityY) * flingScale + flingOffset;
            float yDiff = e2.getY() - e1.getY();
            applyDragDelta(yDiff, velocityScale);
            return true;
        }
    }


    /**
     * Lets the pill be dragged after a long press and dropped on the delete icon. Until the long
     * press, events go to the gesture detector. Once dragging is set, moves translate the pill,
     * and release either deletes it or springs it back.
     */
    class PillDragListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
        float downRawX;
        float downRawY;
        float centerX;
        float centerY;
        GestureDetectorCompat gestureDetector;
        boolean dragging = false;
        boolean overDeleteIcon = false;

        PillDragListener() {
            gestureDetector = new GestureDetectorCompat(getContext(), this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            boolean handled = true;

            switch (MotionEventCompat.getActionMasked(ev)) {
                case MotionEvent.ACTION_DOWN:
                    // Every new touch starts out of drag mode; only onLongPress sets dragging.
                    dragging = false;
                    handled = gestureDetector.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled drag springs back without deleting.
                    if (!dragging) {
                        handled = gestureDetector.onTouchEvent(ev);
                    } else {
                        animateDragEnd();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging)
                        handled = gestureDetector.onTouchEvent(ev);
                    else
                        onDragMove(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        handled = gestureDetector.onTouchEvent(ev);
                    } else {
                        if (overDeleteIcon)
                            finishDelete();
                        else
                            animateDragEnd();
                    }
                    break;
                default:
                    handled = false;
            }
            return handled;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Raw screen coordinates are used because the pill moves during the drag, so
            // view-local coordinates would shift under the finger.
            downRawX = e.getRawX();
            downRawY = e.getRawY();

            dragging = true;
            overDeleteIcon = false;

            int[] pillCoordinates = new int[2];
            mPillRoot.getLocationOnScreen(pillCoordinates);
            // Screen position of the pill's center at the long press, before any drag translation;
            // finishDelete uses it to aim at the icon.
            centerX = pillCoordinates[0] + (mPillRoot.getWidth() / 2);
            centerY = pillCoordinates[1] + (mPillRoot.getHeight() / 2);

            animateDragStart();
        }

        private void animateDragStart() {
            mPillRoot.animate()
                    .scaleX(1.25f)
                    .scaleY(1.25f)
                    .start();
            // The icon becomes visible as its grow animation starts; animateDragEnd and
            // finishDelete shrink it and set it GONE.
            mDeleteIcon.animate()
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            mDeleteIcon.setVisibility(View.VISIBLE);
                        }
                    })
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .start();
        }

        /**
         * Returns the pill to its resting scale and position and hides the icon once it has
         * shrunk.
         */
        private void animateDragEnd() {
            mPillRoot.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .translationY(0.0f)
                    .translationX(0.0f);
            mDeleteIcon.animate()
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mDeleteIcon.setVisibility(View.GONE);
                        }
                    });
        }

        /**
         * Flies the pill into the icon's center while shrinking it. For example, a pill center x
         * of 300 and an icon center x of 540 give translationX 240. Translation is measured from
         * the pill's layout position, so it replaces the drag offset.
         */
        private void finishDelete() {
            Rect deleteBounds = new Rect();
            int[] iconCoordinates = new int[2];
            mDeleteIcon.getLocationOnScreen(iconCoordinates);
            deleteBounds.left = iconCoordinates[0];
            deleteBounds.top = iconCoordinates[1];
            deleteBounds.right = deleteBounds.left + mDeleteIcon.getRight() - mDeleteIcon.getLeft();
            deleteBounds.bottom = deleteBounds.top + mDeleteIcon.getBottom() - mDeleteIcon.getTop();

            float endingX = deleteBounds.centerX() - centerX;
            float endingY = deleteBounds.centerY() - centerY;

            mPillRoot.animate()
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .translationX(endingX)
                    .translationY(endingY)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The pill is hidden before its scale and translation are reset, so
                            // the reset is not seen and a pill shown later starts at rest;
                            // deletePill runs only after the animation.
                            mPillRoot.setVisibility(View.GONE);
                            mPillRoot.setScaleX(1.0f);
                            mPillRoot.setScaleY(1.0f);
                            mPillRoot.setTranslationX(0.0f);
                            mPillRoot.setTranslationY(0.0f);
                            mDeleteIcon.animate()
                                    .scaleX(0.0f)
                                    .scaleY(0.0f)
                                    .withEndAction(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDeleteIcon.setVisibility(View.GONE);
                                        }
                                    });
                            deletePill();
                        }
                    });

        }

        private void onDragMove(MotionEvent event) {
            // The pill follows the finger by the raw offset since the long press.
            float xDelta = event.getRawX() - downRawX;
            float yDelta = event.getRawY() - downRawY;
            mPillRoot.setTranslationX(xDelta);
            mPillRoot.setTranslationY(yDelta);

            boolean isOverDeleteIcon = isOverDeleteIcon();
            // The pressed state changes only when the overlap starts or ends, not on every move.
            if (!overDeleteIcon & isOverDeleteIcon)
                mDeleteIcon.setPressed(true);
            else if (!isOverDeleteIcon & overDeleteIcon)
                mDeleteIcon.setPressed(false);

            overDeleteIcon = isOverDeleteIcon;
        }

        /**
         * Builds both rectangles from their on-screen positions plus layout width and height, then
         * tests them for overlap.
         */
        private boolean isOverDeleteIcon() {
            Rect pillBounds = new Rect();
            Rect deleteBounds = new Rect();

            // getGlobalVisibleRect returns false when no part of the pill is visible, and that
            // case counts as not over the icon. Its rect result is replaced by the computed
            // bounds.
            boolean foundPosition = mPillRoot.getGlobalVisibleRect(pillBounds);
            if (foundPosition) {
                int[] pillCoordinates = new int[2];
                mPillRoot.getLocationOnScreen(pillCoordinates);
                pillBounds.left = pillCoordinates[0];
                pillBounds.top = pillCoordinates[1];
                pillBounds.right = pillBounds.left + mPillRoot.getRight() - mPillRoot.getLeft();
                pillBounds.bottom = pillBounds.top + mPillRoot.getBottom() - mPillRoot.getTop();

                int[] deleteCoordinates = new int[2];
                mDeleteIcon.getLocationOnScreen(deleteCoordinates);
                deleteBounds.left = deleteCoordinates[0];
                deleteBounds.top = deleteCoordinates[1];
                deleteBounds.right = deleteBounds.left + mDeleteIcon.getRight() - mDeleteIcon.getLeft();
                deleteBounds.bottom = deleteBounds.top + mDeleteIcon.getBottom() - mDeleteIcon.getTop();

                return Rect.intersects(pillBounds, deleteBounds);
            } else {
                return false;
            }
        }
    }
}
