/*
 * Three calls feed the engine. processAudioChunk stores the highest-scoring label and its score,
 * recordUserEvent counts a filter or a volume under the current place and sound, and update
 * replaces the place and the list of filters that are on. Each call changes this state under the
 * object's own lock and then calls suggest, which rebuilds the whole set of suggestions from that
 * state instead of patching the previous set. The first processAudioChunk builds the classifier
 * and its labels, and getLatestSuggestions returns the set that suggest last stored.
 */
package com.melsazo.hereone.timbre;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.timbre.classifier.Classifier;
import com.melsazo.hereone.timbre.classifier.Featurizer;
import com.melsazo.hereone.timbre.classifier.Featurizers;
import com.melsazo.hereone.timbre.classifier.SimpleClassifier;
import com.melsazo.hereone.timbre.events.ApplyFilterUserEvent;
import com.melsazo.hereone.timbre.events.SetVolumeUserEvent;
import com.melsazo.hereone.timbre.events.UserEvent;
import com.melsazo.hereone.timbre.suggestions.ApplyFilterSuggestion;
import com.melsazo.hereone.timbre.suggestions.ChangeVolumeSuggestion;
import com.melsazo.hereone.timbre.suggestions.Suggestion;
import com.melsazo.hereone.timbre.suggestions.Suggestions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The smart-suggest engine, run in the app. It classifies the sound around the user, keeps the
 * filters and volumes the user chooses in each place and sound, and suggests: the filter made for
 * the sound it hears (as strong as the classifier is sure), and the filter and volume the user
 * chose there before (stronger each time). A filter already on is not suggested. Each new set of
 * suggestions is announced; a set whose strongest suggestion is above 0.9 is significant.
 */
public class LocalSmartSuggestEngine implements SmartSuggestEngine {

    private static final String TAG = LocalSmartSuggestEngine.class.getSimpleName();
    private static final String VERSION = "local-1";
    /**
     * Asset path handed to SimpleClassifier together with the labels.
     */
    static final String MODEL_FILE = "timbre/model.json";
    /**
     * Read from the app's assets by readLabels; the order of its lines decides which label each
     * classifier score belongs to.
     */
    static final String LABELS_FILE = "timbre/labels.txt";
    /**
     * Compared with a strict greater-than in suggest, so a strength of exactly 0.9 is not
     * significant; a remembered choice gets past it only after 10 picks (10/11, about 0.91).
     */
    static final double SIGNIFICANT_STRENGTH = 0.9;
    /** The action ids SuggestionType reads. */
    private static final int APPLY_FILTER = 0, CHANGE_VOLUME = 1;

    /** The filter made for each sound the classifier knows. */
    private static final Map<String, String> FILTER_FOR_SOUND = new HashMap<>();
    static {
        // Sounds missing from this map, and the null sound before any audio, get no sound-based
        // filter; the values are matched against FilterImpl internal names, not against filter
        // ids.
        FILTER_FOR_SOUND.put("engine_noise", "airplane");
        FILTER_FOR_SOUND.put("conversation", "restaurant");
    }

    private final Context context;
    /** Read and loaded with the first sound heard, not at the app's start. */
    private Classifier classifier;
    /**
     * Set by classifier() before the classifier is built; label i names score i of each
     * classification.
     */
    private List<String> labels;

    /**
     * Null until the first chunk is classified, so until then the place-and-sound key ends in
     * "|null".
     */
    private String sound;
    /**
     * The top score for sound, used directly as the strength of the filter made for that sound.
     */
    private double soundCertainty;
    /**
     * The same default that update falls back to when the location names no place.
     */
    private String place = "anywhere";
    /**
     * Replaced whole by update and never edited in place; suggest drops any suggested filter whose
     * id is in it.
     */
    private List<String> activeFilters = new ArrayList<>();
    /** What the user chose, by place and sound: the filter ids and the volumes, each counted. */
    private final Map<String, Map<String, Integer>> chosenFilters = new HashMap<>();
    /**
     * Volumes are keyed by the gain as text, which suggest parses back to an int for the db field.
     */
    private final Map<String, Map<String, Integer>> chosenVolumes = new HashMap<>();
    /**
     * Starts empty, so an empty first set matches it and is not announced; suggest swaps in a new
     * list rather than changing this one.
     */
    private List<Suggestion> latest = new ArrayList<>();

    public LocalSmartSuggestEngine(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first chunks build a single classifier. If reading the
     * labels throws, classifier stays null and the next call tries again.
     */
    private synchronized Classifier classifier() {
        if (classifier != null) {
            return classifier;
        }
        labels = readLabels(context);
        classifier = new SimpleClassifier(context, featurizer(), MODEL_FILE, labels);
        return classifier;
    }

    /** The model's features: the loudness of the first 32 buckets of a 512-point FFT. */
    static Featurizer featurizer() {
        WritableMap options = Arguments.createMap();
        options.putString("type", "simpleFFT");
        options.putInt("loBucket", 0);
        options.putInt("highBucket", 32);
        options.putDouble("scale", 1e6);
        options.putInt("fftPower", 9);
        // Featurizers reads these keys from a React Native map; classifier() hands the result to
        // SimpleClassifier.
        return Featurizers.createFeaturizerFromOptions(options);
    }

    private static List<String> readLabels(Context context) {
        List<String> labels = new ArrayList<>();
        // try-with-resources closes the asset stream even when reading fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(LABELS_FILE)))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Lines are trimmed and blank ones skipped, so label i is the i-th non-blank line,
                // not the i-th line of the file.
                if (!line.trim().isEmpty()) {
                    labels.add(line.trim());
                }
            }
        } catch (IOException e) {
            // Rethrown unchecked, so the failure reaches the caller of processAudioChunk.
            throw new IllegalStateException("Could not read the sound labels", e);
        }
        return labels;
    }

    @Override
    public void processAudioChunk(short[] buffer) {
        // Classification runs outside the lock; only storing its result below is synchronized.
        float[] scores = classifier().doClassification(buffer);
        // Picks the highest score, and the strict > keeps the lowest index on a tie: scores [0.2,
        // 0.5, 0.5] give index 1. Starting at 0 requires at least one score.
        int best = 0;
        for (int i = 1; i < scores.length; i++) {
            if (scores[i] > scores[best]) {
                best = i;
            }
        }
        synchronized (this) {
            sound = labels.get(best);
            soundCertainty = scores[best];
        }
        Log.d(TAG, "heard " + sound + " (" + soundCertainty + ")");
        // Runs on every chunk. When the sound has a filter made for it that is not on, a changed
        // certainty alone changes the set and sends a new broadcast.
        suggest();
    }

    @Override
    public void recordUserEvent(UserEvent userEvent) {
        // The key is read before counting, so the choice is filed under the place and sound
        // current at the time of the call.
        String key = key();
        synchronized (this) {
            if (userEvent instanceof ApplyFilterUserEvent) {
                count(chosenFilters, key, ((ApplyFilterUserEvent) userEvent).getFilterId());
            } else if (userEvent instanceof SetVolumeUserEvent) {
                count(chosenVolumes, key, String.valueOf(((SetVolumeUserEvent) userEvent).getGain()));
            }
        }
        // Also runs for events of any other type, recomputing from unchanged counts.
        suggest();
    }

    /**
     * Takes the place (the current place, else home or work) and the filters that are on from the
     * device and location context.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void update(Map<String, Object> deviceParams) {
        Map<String, Object> location = (Map<String, Object>) deviceParams.get("location");
        Map<String, Object> deviceState = (Map<String, Object>) deviceParams.get("deviceState");
        // Place priority: the current place's id, then home, then work, else "anywhere"; a current
        // place without a place_id falls through to the home check.
        String newPlace = "anywhere";
        if (location != null) {
            Map<String, Object> currentPlace = (Map<String, Object>) location.get("currentPlace");
            if (currentPlace != null && currentPlace.get("place_id") != null) {
                newPlace = (String) currentPlace.get("place_id");
            } else if (Boolean.TRUE.equals(location.get("isHome"))) {
                newPlace = "home";
            } else if (Boolean.TRUE.equals(location.get("isWork"))) {
                newPlace = "work";
            }
        }
        List<String> filters = new ArrayList<>();
        if (deviceState != null && deviceState.get("filters") != null) {
            for (Map<String, Object> filter : (List<Map<String, Object>>) deviceState.get("filters")) {
                // String.valueOf turns a numeric id such as 7 into "7", so ids are compared as
                // text in suggest; a missing id becomes "null".
                filters.add(String.valueOf(filter.get("id")));
            }
        }
        // Both fields change together under the lock, so suggest never sees the new place with the
        // old filter list.
        synchronized (this) {
            place = newPlace;
            activeFilters = filters;
        }
        suggest();
    }

    private static void count(Map<String, Map<String, Integer>> chosen, String key, String choice) {
        Map<String, Integer> counts = chosen.get(key);
        if (counts == null) {
            // LinkedHashMap keeps the order of first choice, which the volume tie rule in suggest
            // relies on.
            chosen.put(key, counts = new LinkedHashMap<>());
        }
        // A first choice counts 1 and each repeat adds 1; picking filter "12" three times stores
        // 3.
        counts.put(choice, counts.containsKey(choice) ? counts.get(choice) + 1 : 1);
    }

    private synchronized String key() {
        // For example "home|conversation"; before any audio it is "anywhere|null".
        return place + "|" + sound;
    }

    private static double strengthOf(int times) {
        // 1 pick gives 0.5, 2 give about 0.67 and 9 give 0.9; the value rises toward 1 but never
        // reaches it.
        return times / (times + 1.0);
    }

    /**
     * The same shape that Suggestions.fromReadableMap reads back in suggest: an action map holding
     * the id, plus the strength; callers add data.
     */
    private static WritableMap suggestion(int actionId, double strength) {
        WritableMap action = Arguments.createMap();
        action.putInt("id", actionId);
        WritableMap suggestion = Arguments.createMap();
        suggestion.putMap("action", action);
        suggestion.putDouble("strength", strength);
        return suggestion;
    }

    private static void putFilter(Map<String, WritableMap> suggestions, String filterId, double strength) {
        WritableMap known = suggestions.get(filterId);
        // An equal or weaker strength never replaces one already held, so when the sound's filter
        // is also a chosen one the stronger wins, and on a tie the sound's entry, added first,
        // stays.
        if (known != null && known.getDouble("strength") >= strength) {
            return;
        }
        WritableMap suggestion = suggestion(APPLY_FILTER, strength);
        WritableMap data = Arguments.createMap();
        data.putString("id", filterId);
        suggestion.putMap("data", data);
        // Keyed by filter id, so each filter appears at most once.
        suggestions.put(filterId, suggestion);
    }

    /**
     * Builds the suggestions as the engine hands them to the app, reads them back as the app
     * does, and announces them when they changed.
     */
    private void suggest() {
        // Keyed by filter id, plus "volume" for the single volume suggestion.
        Map<String, WritableMap> maps = new LinkedHashMap<>();
        synchronized (this) {
            String filterName = FILTER_FOR_SOUND.get(sound);
            // The app model's filters are read while this lock is held.
            for (FilterImpl filter : HereOneApp.getInstance().getModelComponent().getAppModel().getFilters()) {
                if (filter.getInternalName().equals(filterName)) {
                    // Every filter whose internal name matches the sound's filter name gets the
                    // classifier's certainty as its strength.
                    putFilter(maps, filter.getFilterId(), soundCertainty);
                }
            }
            Map<String, Integer> counts = chosenFilters.get(key());
            if (counts != null) {
                for (Map.Entry<String, Integer> chosen : counts.entrySet()) {
                    putFilter(maps, chosen.getKey(), strengthOf(chosen.getValue()));
                }
            }
            // Runs after both filter sources, so it removes sound-based and remembered filters
            // alike; the volume suggestion is added afterwards and is not affected.
            for (String active : activeFilters) {
                maps.remove(active);
            }
            Map<String, Integer> volumes = chosenVolumes.get(key());
            if (volumes != null) {
                // The volume chosen most often; on a tie the one chosen first.
                Map.Entry<String, Integer> most = null;
                for (Map.Entry<String, Integer> volume : volumes.entrySet()) {
                    // Strict > keeps the earlier entry on a tie: counts 3→2, 6→2, 9→1 pick volume
                    // 3.
                    if (most == null || volume.getValue() > most.getValue()) {
                        most = volume;
                    }
                }
                WritableMap suggestion = suggestion(CHANGE_VOLUME, strengthOf(most.getValue()));
                WritableMap data = Arguments.createMap();
                // Parses the text that count() stored from the event's gain.
                data.putInt("db", Integer.parseInt(most.getKey()));
                suggestion.putMap("data", data);
                maps.put("volume", suggestion);
            }
        }
        List<Suggestion> suggestions = new ArrayList<>();
        for (ReadableMap map : maps.values()) {
            try {
                // Conversion runs outside the lock; a map it rejects is logged and left out while
                // the rest are kept.
                suggestions.add(Suggestions.fromReadableMap(map));
            } catch (BadSuggestionException e) {
                Log.e(TAG, "dropped a suggestion: " + map);
            }
        }
        // Ordering first gives describe a stable order to compare.
        Suggestions.orderByStrength(suggestions);
        synchronized (this) {
            // Sets are equal when ids, volumes and strengths match in order; then nothing is
            // stored or announced.
            if (describe(suggestions).equals(describe(latest))) {
                return;
            }
            latest = suggestions;
        }
        // Broadcasts go out after the lock is released.
        context.sendBroadcast(new Intent(Suggestions.ACTION_SUGGESTIONS_AVAILABLE));
        double strength = Suggestions.getMaxStrength(suggestions);
        if (strength > SIGNIFICANT_STRENGTH) {
            // The extra carries the top strength, the value that passed the threshold.
            context.sendBroadcast(new Intent(Suggestions.ACTION_SIGNIFICANT_SUGGESTIONS_AVAILABLE)
                    .putExtra(Suggestions.EXTRA_CONFIDENCE_LEVEL, strength));
        }
    }

    private static String describe(List<Suggestion> suggestions) {
        List<String> parts = new ArrayList<>();
        for (Suggestion suggestion : suggestions) {
            // Suggestion types other than filter and volume are described by class name alone, so
            // two of the same type with equal strength count as the same.
            String what = suggestion instanceof ApplyFilterSuggestion ? ((ApplyFilterSuggestion) suggestion).getId()
                    : suggestion instanceof ChangeVolumeSuggestion ? "volume " + ((ChangeVolumeSuggestion) suggestion).getDb()
                    : suggestion.getClass().getSimpleName();
            parts.add(what + " " + suggestion.getStrength());
        }
        return parts.toString();
    }

    @Override
    public synchronized List<Suggestion> getLatestSuggestions() {
        // Returns a read-only view; because suggest swaps in a new list, a view handed out earlier
        // keeps the set it was given.
        return Collections.unmodifiableList(latest);
    }

    @Override
    public String getVersion() {
        return VERSION;
    }
}
