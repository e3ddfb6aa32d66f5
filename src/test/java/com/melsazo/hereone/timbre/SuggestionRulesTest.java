/*
 * Checks the suggestion rules without the buds: maps shaped like the engine's output are built
 * with React Native's Arguments and read by Suggestions.fromReadableMap, a list is ranked by
 * strength, and the local featurizer is given one pure tone. Action ids 0 to 3 map to filter,
 * volume, studio and Spotify suggestions; an unknown id or a missing field must throw
 * BadSuggestionException.
 */
package com.melsazo.hereone.timbre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.melsazo.hereone.timbre.suggestions.ApplyFilterSuggestion;
import com.melsazo.hereone.timbre.suggestions.ChangeVolumeSuggestion;
import com.melsazo.hereone.timbre.suggestions.OpenSpotifySuggestion;
import com.melsazo.hereone.timbre.suggestions.OpenStudioSuggestion;
import com.melsazo.hereone.timbre.suggestions.Suggestion;
import com.melsazo.hereone.timbre.suggestions.Suggestions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How suggestions are read from the engine's maps and ranked, and what the sound featurizer
 * makes of a pure tone.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionRulesTest {

    /**
     * Builds {action: {id}, strength, data}; a null data leaves the key out, which is how the
     * missing-data case is made.
     */
    private static WritableMap suggestion(int actionId, double strength, WritableMap data) {
        WritableMap action = Arguments.createMap();
        action.putInt("id", actionId);
        WritableMap map = Arguments.createMap();
        map.putMap("action", action);
        map.putDouble("strength", strength);
        if (data != null) map.putMap("data", data);
        return map;
    }

    @Test
    public void eachActionIdIsReadAsItsSuggestionAndAnUnknownOneIsRefused() throws Exception {
        WritableMap filter = Arguments.createMap();
        filter.putString("id", "airplane-id");
        ApplyFilterSuggestion applyFilter = (ApplyFilterSuggestion) Suggestions.fromReadableMap(suggestion(0, 0.7, filter));
        assertEquals("airplane-id", applyFilter.getId());
        // The filter map holds only its id, so drn reads as null.
        assertNull(applyFilter.getDrn());
        assertEquals(0.7, applyFilter.getStrength(), 0);
        WritableMap volume = Arguments.createMap();
        volume.putInt("db", -6);
        assertEquals(-6, ((ChangeVolumeSuggestion) Suggestions.fromReadableMap(suggestion(1, 0.5, volume))).getDb());
        assertTrue(Suggestions.fromReadableMap(suggestion(2, 0.1, Arguments.createMap())) instanceof OpenStudioSuggestion);
        assertTrue(Suggestions.fromReadableMap(suggestion(3, 0.1, Arguments.createMap())) instanceof OpenSpotifySuggestion);
        // An unknown action, a filter without its id, a suggestion without its data.
        for (WritableMap bad : new WritableMap[]{suggestion(4, 0.1, Arguments.createMap()),
                suggestion(0, 0.1, Arguments.createMap()), suggestion(2, 0.1, null)}) {
            // Each bad map must throw BadSuggestionException; fail() runs only if parsing returns,
            // and any other exception fails the test too.
            try {
                Suggestions.fromReadableMap(bad);
                fail();
            } catch (BadSuggestionException expected) {
            }
        }
    }

    @Test
    public void suggestionsRankStrongestFirstAndNoneHasStrengthZero() {
        List<Suggestion> suggestions = new ArrayList<>(Arrays.asList(
                new OpenStudioSuggestion(0.2), new OpenSpotifySuggestion(0.9), new ChangeVolumeSuggestion(3, 0.5)));
        // orderByStrength sorts the list in place, strongest first: 0.2, 0.9, 0.5 becomes 0.9,
        // 0.5, 0.2.
        Suggestions.orderByStrength(suggestions);
        assertEquals(0.9, suggestions.get(0).getStrength(), 0);
        assertEquals(0.2, suggestions.get(2).getStrength(), 0);
        assertEquals(0.9, Suggestions.getMaxStrength(suggestions), 0);
        // An empty list has a maximum strength of 0.
        assertEquals(0, Suggestions.getMaxStrength(new ArrayList<Suggestion>()), 0);
    }

    @Test
    public void aPureToneLandsInTheBucketOfItsFrequency() {
        short[] tone = new short[512];
        // 937.5 Hz at 48 kHz is bucket 10 of a 512-point FFT.
        for (int i = 0; i < tone.length; i++) tone[i] = (short) (10000 * Math.sin(2 * Math.PI * 937.5 * i / 48000));
        float[] features = LocalSmartSuggestEngine.featurizer().featurize(tone);
        assertEquals(32, features.length);
        int loudest = 0;
        // Finds the index of the largest feature; on a tie the lower index is kept, since only a
        // strictly greater value moves it.
        for (int i = 1; i < features.length; i++) if (features[i] > features[loudest]) loudest = i;
        assertEquals(10, loudest);
        // Feature 20, ten buckets above the tone, must be within 1e-3 of zero.
        assertEquals(0, features[20], 1e-3);
    }
}
