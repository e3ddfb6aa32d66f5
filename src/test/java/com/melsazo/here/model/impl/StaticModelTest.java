/*
 * Loads the model from its bundled assets and checks that each asset kind lands in its model class
 * with the expected counts and values. This includes filters linked to the effects and
 * suppressions they name. A small PersistableState subclass then runs through the save, load and
 * clear cycle the model's own saved states go through.
 */
package com.melsazo.here.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.annotations.Expose;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.HereOneApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The static model the start loads from the assets, and the state the model saves.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticModelTest {

    private IAppModel initializedModel() throws Exception {
        IAppModel model = HereOneApp.getInstance().getModelComponent().getAppModel();
        // The assertions below depend on initialize having read the assets.
        model.initialize();
        return model;
    }

    @Test
    public void eachAssetKindIsParsedIntoItsModelClass() throws Exception {
        IAppModel model = initializedModel();

        assertEquals("https://support.hereone.example/terms", model.getAppConfig().getUrl(AppConfigImpl.UrlType.ToS));
        assertEquals(32400000L, model.getAppConfig().getSupport().getOfficeHours().getOpen());
        assertNotNull(model.getSupportedServices().get(1).getAttribute("FwRev"));
        assertEquals(3, model.getTopLevelFilterCategories().size());
        assertEquals(12, model.getDeviceConfig().getAcousticConfig().getDeviceEqualizerConfig().getMaxValue());
        assertEquals(Arrays.asList("180", "360", "1.1k", "3.3k", "6.8k"), model.getDefaultEqualizerConfig().getBandLabels());
        assertEquals(6, model.getEffects().size());
        assertEquals(13, model.getFilters().size());
        assertEquals(5, model.getPLPTones().getBands().size());
        assertEquals(Integer.valueOf(-60), model.getPLPToneRange().getmLowerRange());

        // Filters are inflated with the full effect they name by uuid, under its shown name.
        // and with the biquads of the suppressions they name from the shared catalog.
        FilterImpl concert = null;
        FilterImpl airplane = null;
        // Found by internal name; a filter missing from the assets leaves its variable null, and
        // the lookups below then fail with a NullPointerException.
        for (FilterImpl filter : model.getFilters()) {
            if (filter.getInternalName().equals("concert")) concert = filter;
            if (filter.getInternalName().equals("airplane")) airplane = filter;
        }
        assertEquals("Reverb", concert.getEffects().iterator().next().getInternalName());
        // The airplane filter's first suppression carries biquads from the catalog, the first with
        // fc 60.
        assertEquals(60f, airplane.getComponentSuppressions().get(0).getBiquadFilters().get(0).getFc(), 0f);
    }

    /** A saved state, as the model's own states are saved. */
    static class SavedState extends PersistableState {
        @Expose String name;
        @Expose int volume;

        @Override
        protected String getPersistedArchivePath() {
            // The storage key this state saves under, apart from the keys of the model's own
            // states.
            return "test.SavedState";
        }
    }

    @Test
    public void persistableStateIsWrittenAndReadBack() {
        SavedState state = new SavedState();
        state.name = "left";
        state.volume = -7;
        // persist reports success with true.
        assertTrue(state.persist());

        SavedState loaded = (SavedState) new SavedState().loadPersisted();
        assertEquals("left", loaded.name);
        assertEquals(-7, loaded.volume);

        loaded.clearState();
        // After clearState nothing is stored under the key, so a fresh load returns null.
        assertNull(new SavedState().loadPersisted());
    }
}
