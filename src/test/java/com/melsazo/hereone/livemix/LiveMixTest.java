/*
 * Drives LiveMixActivity on simulated buds, checking both the connected device's state and what
 * each bud recorded: its biquads map by slot and its effects. setUp starts the app, installs
 * SimulatedBuds, takes the app model, then connects the buds, so every test opens Live mix with a
 * connected device. The tests drag EQ points on the EqualizerWidget, tap effects, reset, and pick
 * presets. defaultEqInOrder is the shared check that the default EQ's biquads fill the slots in
 * band order with given gains.
 */
package com.melsazo.hereone.livemix;

import static com.melsazo.hereone.TestApp.alert;
import static com.melsazo.hereone.TestApp.idle;
import static com.melsazo.hereone.TestApp.item;
import static com.melsazo.hereone.TestApp.tap;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.model.impl.BiquadFilter;
import com.melsazo.here.model.impl.BiquadFilterGroup;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.widget.EqualizerWidget;
import com.melsazo.hereone.widget.chart.ChartEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.buds.SimulatedBuds;

/**
 * Live mix on the simulated buds.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMixTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SimulatedBuds buds;
    private IAppModel model;
    private HereOneDevice device;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        buds = SimulatedBuds.install(app);
        model = HereOneApp.getInstance().getModelComponent().getAppModel();
        device = TestApp.connectBuds(buds);
    }

    /** A finger drags the EQ point of a band up (dy < 0) or down. */
    private static void drag(EqualizerWidget widget, int band, float dy) {
        // The point's chart coordinates are used directly as touch coordinates, using the first
        // data set's entry at index band.
        ChartEntry point = widget.getData().get(0).getEntry(band);
        long t = SystemClock.uptimeMillis();
        // The finger goes down on the point, moves a quarter of dy every 50 ms, and lifts at full
        // dy after 200 ms; dy = -40 passes through -10, -20, -30 and -40.
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, point.getX(), point.getY(), 0));
        for (int i = 1; i <= 4; i++) {
            widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, point.getX(), point.getY() + dy * i / 4, 0));
        }
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, point.getX(), point.getY() + dy, 0));
        // Idling lets the app send the new band to the buds before the caller reads the result.
        idle();
    }

    /** Whether slots 0-13 hold the default EQ's biquads in order, each multiplier as gains gives it. */
    private boolean defaultEqInOrder(SimulatedBuds.Bud bud, float... gains) {
        // slot runs across all bands' biquads, while band advances once per group, so gains needs
        // one entry per band.
        int slot = 0, band = 0;
        for (BiquadFilterGroup group : model.getDefaultEqualizerConfig().getBands()) {
            for (BiquadFilter biquad : group.getBiquadFilters()) {
                float[] sent = bud.biquads.get(slot++);
                // Index 3 of a recorded slot holds the centre frequency and index 2 the gain; a
                // band gain of 3 with a multiplier of 0.5 must read exactly 1.5, since floats are
                // compared with !=.
                if (sent == null || sent[3] != biquad.getFc() || sent[2] != gains[band] * biquad.getMultiplier()) return false;
            }
            band++;
        }
        // The result is true only if exactly 14 biquads were walked, which fills slots 0 to 13.
        return slot == 14;
    }

    @Test
    public void draggingEqPointsSendsTheirBandsToTheBuds() throws Exception {
        // A filter turned off from Live mix's alert writes the whole default EQ first.
        DeviceUtils.toggleFilter(device, TestApp.filter("restaurant"), null);
        // With a filter already on, opening Live mix shows an alert whose ok turns the filter off.
        LiveMixActivity liveMix = open(LiveMixActivity.class, LiveMixActivity.getNavigationIntent(app));
        tap(alert(liveMix).getView().findViewById(R.id.ok_btn));
        for (SimulatedBuds.Bud bud : new SimulatedBuds.Bud[]{buds.left, buds.right}) {
            // Each bud must receive the default EQ with all five band gains at 0.
            waitUntil("the default EQ on the buds", 10, () -> defaultEqInOrder(bud, 0, 0, 0, 0, 0));
        }
        LiveEQFragment eq = (LiveEQFragment) shown(liveMix, R.id.root_live_eq);
        EqualizerWidget widget = (EqualizerWidget) eq.getView().findViewById(R.id.live_eq_view);
        // The widget is drawn once before the drags read entry positions; Math.max keeps each
        // bitmap side at least 1, since createBitmap rejects a size of 0.
        widget.draw(new Canvas(Bitmap.createBitmap(Math.max(1, widget.getWidth()), Math.max(1, widget.getHeight()), Bitmap.Config.ARGB_8888)));

        // Band 1 is dragged up 40 px and band 4 down 60 px; their gains are read back from the
        // device's EQ config.
        drag(widget, 1, -40);
        drag(widget, 4, 60);
        float up = device.getEqualizerConfig().getBands().get(1).getGain().floatValue();
        float down = device.getEqualizerConfig().getBands().get(4).getGain().floatValue();
        assertTrue(up > 0 && down < 0);
        // The dragged bands' biquads carry their gain in their share, in the bands' own slots,
        // and no biquad stands twice.
        for (SimulatedBuds.Bud bud : new SimulatedBuds.Bud[]{buds.left, buds.right}) {
            // The untouched bands must stay at 0 while bands 1 and 4 carry the dragged gains.
            waitUntil("the EQ on the buds", 10, () -> defaultEqInOrder(bud, 0, up, 0, 0, down));
            for (float[] sent : bud.biquads.values()) {
                // assertEquals on two arrays compares references, so each recorded biquad with a
                // frequency must be the very array slot() returns for that frequency.
                if (sent.length == 4 && sent[3] > 0) assertEquals(sent, bud.slot(sent[3]));
            }
        }
    }

    @Test
    public void anEffectTapTurnsItOnAndResetTurnsEverythingOff() throws Exception {
        LiveMixActivity liveMix = open(LiveMixActivity.class, LiveMixActivity.getNavigationIntent(app));
        RecyclerView effects = (RecyclerView) shown(liveMix, R.id.root_effects).getView().findViewById(R.id.effects_list);
        View reset = liveMix.findViewById(R.id.btn_reset);
        // With no effect on, reset starts hidden.
        assertEquals(View.INVISIBLE, reset.getVisibility());

        // Tapping the first effect must reach both buds, leave exactly one active effect and show
        // reset.
        tap(item(effects, 0).findViewById(R.id.effects_item_root));
        waitUntil("the effect on the buds", 10, () -> !buds.left.effects.isEmpty() && !buds.right.effects.isEmpty());
        assertEquals(1, device.getActiveEffects().size());
        assertEquals(View.VISIBLE, reset.getVisibility());

        // Reset clears the effects and hides itself before the next assertion, with no wait.
        tap(reset);
        assertTrue(device.getActiveEffects().isEmpty());
        assertEquals(View.INVISIBLE, reset.getVisibility());

        // A double tap anywhere over the live mix resets it too.
        tap(item(effects, 0).findViewById(R.id.effects_item_root));
        waitUntil("the effect back on", 10, () -> reset.getVisibility() == View.VISIBLE);
        int[] at = new int[2];
        effects.getLocationInWindow(at);
        // The taps land at the list's horizontal centre, 1 px above its bottom edge, in window
        // coordinates.
        float x = at[0] + effects.getWidth() / 2f, y = at[1] + effects.getHeight() - 1;
        long start = android.os.SystemClock.uptimeMillis();
        // Two 30 ms taps start 120 ms apart, a 90 ms gap between lift and next press.
        for (long[] touch : new long[][]{{start, start + 30}, {start + 120, start + 150}}) {
            liveMix.dispatchTouchEvent(android.view.MotionEvent.obtain(touch[0], touch[0], android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            liveMix.dispatchTouchEvent(android.view.MotionEvent.obtain(touch[0], touch[1], android.view.MotionEvent.ACTION_UP, x, y, 0));
        }
        assertTrue(device.getActiveEffects().isEmpty());
        assertEquals(View.INVISIBLE, reset.getVisibility());
    }

    @Test
    public void aPresetIsAppliedAsAFilterAndLiveMixAsksBeforeLeavingIt() throws Exception {
        LiveMixActivity liveMix = open(LiveMixActivity.class, LiveMixActivity.getNavigationIntent(app));
        // The overflow button shows PresetsFragment in the activity's content view; the first
        // preset's label is kept to compare with the filter it applies.
        tap(liveMix.findViewById(R.id.btn_overflow));
        PresetsFragment presets = (PresetsFragment) shown(liveMix, android.R.id.content);
        View preset = item((RecyclerView) presets.getView().findViewById(R.id.presets_list), 0);
        String name = ((TextView) preset.findViewById(android.R.id.text1)).getText().toString();

        tap(preset);
        // Tapping a preset makes it an active filter with the same localized name.
        FilterImpl applied = device.getActiveFilters().iterator().next();
        assertEquals(name, applied.getLocalizedName());
        TextView title = (TextView) liveMix.findViewById(R.id.preset_title);
        // The title shows the preset's name only for category 1, and is empty otherwise.
        assertEquals(applied.getCategoryId() == 1 ? name : "", title.getText().toString());

        // Opening Live mix again with the preset still on brings up the alert; its ok removes
        // every active filter.
        LiveMixActivity again = open(LiveMixActivity.class, LiveMixActivity.getNavigationIntent(app));
        tap(alert(again).getView().findViewById(R.id.ok_btn));
        assertTrue(device.getActiveFilters().isEmpty());

        // Losing the buds closes live mix.
        device.disconnect(null);
        // The activity must be finishing within the wait limit after the disconnect.
        waitUntil("live mix to close", 10, again::isFinishing);
    }
}
