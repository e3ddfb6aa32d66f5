/*
 * Connects simulated buds before each test, then drives FiltersActivity. Tapping grid items
 * applies filters, the pill names the active one, and its delete button clears it. The buds must
 * receive each band's gain. With an effect active, the screen first shows an alert whose OK button
 * turns effects off.
 */
package com.melsazo.hereone.filters;

import static com.melsazo.hereone.TestApp.alert;
import static com.melsazo.hereone.TestApp.item;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.model.impl.BiquadFilterGroup;
import com.melsazo.here.model.impl.EffectImpl;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.buds.SimulatedBuds;

/**
 * Noise filters on the simulated buds.
 */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HereOneDevice device;
    private SimulatedBuds buds;

    /**
     * Each test gets a fresh app start, newly installed simulated buds and a connected device
     * model, so both tests begin from the same state.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.start();
        buds = SimulatedBuds.install(app);
        device = TestApp.connectBuds(buds);
    }

    @Test
    public void aTappedFilterReplacesTheActiveOneAndThePillDeletesIt() throws Exception {
        FiltersActivity filters = open(FiltersActivity.class, FiltersActivity.getNavigationIntent(app));
        // With no effect active, no alert is shown; the second test sets up the opposite case.
        assertEquals(null, alert(filters));
        RecyclerView grid = (RecyclerView) filters.findViewById(R.id.filter_grid);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Tapping a second filter does not add to the active set. The single active filter
        // afterwards is a different one, and the pill shows its localized name.
        tap(item(grid, 0).findViewById(R.id.filter_item_root));
        FilterImpl first = device.getActiveFilters().iterator().next();
        tap(item(grid, 1).findViewById(R.id.filter_item_root));
        assertEquals(1, device.getActiveFilters().size());
        FilterImpl second = device.getActiveFilters().iterator().next();
        assertTrue(!first.equals(second));
        assertEquals(second.getLocalizedName(), ((TextView) filters.findViewById(R.id.filter_pill_root).findViewById(R.id.filter_name)).getText().toString());
        // The grid names the filters for people, not by their data names.
        String shown = ((TextView) item(grid, 1).findViewById(R.id.filter_name)).getText().toString();
        // The grid text must equal the localized name and differ from the internal name.
        assertEquals(second.getLocalizedName(), shown);
        assertTrue(!shown.equals(second.getInternalName()));
        // The buds get the filter's shape: each band's gain at its fc.
        for (BiquadFilterGroup band : second.getEqualizerConfig().getBands()) {
            // Only the first biquad of each band is read for its fc. The band's gain is compared
            // with the third value of the bud's slot for that fc, on both buds.
            float fc = band.getBiquadFilters().get(0).getFc(), gain = band.getGain().floatValue();
            for (SimulatedBuds.Bud bud : new SimulatedBuds.Bud[]{buds.left, buds.right}) {
                TestApp.waitUntil("the filter's " + fc + " Hz band on the buds", 10,
                        () -> bud.slot(fc) != null && bud.slot(fc)[2] == gain);
            }
        }

        tap(filters.findViewById(R.id.filter_delete));
        assertTrue(device.getActiveFilters().isEmpty());
    }

    @Test
    public void withAnEffectOnFiltersAskFirstAndOkayTurnsItOff() {
        // Turning on the first supported effect through DeviceUtils creates the state in which
        // opening filters must ask first.
        EffectImpl effect = device.getSupportedEffects().get(0);
        DeviceUtils.toggleEffect(device, effect, null);
        assertEquals(1, device.getActiveEffects().size());

        FiltersActivity filters = open(FiltersActivity.class, FiltersActivity.getNavigationIntent(app));
        // alert returns the alert the activity shows, and its OK button must leave no active
        // effect.
        tap(alert(filters).getView().findViewById(R.id.ok_btn));
        assertTrue(device.getActiveEffects().isEmpty());
    }
}
