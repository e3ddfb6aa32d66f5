/*
 * Runs smart suggest on simulated buds end to end: sound is fed either through Robolectric's
 * AudioRecord source or straight into the engine's processAudioChunk, and the tests check which
 * suggestion tops the engine's list and what applying it does. hear sets a continuous tone source
 * and recordingEnds fires the submitter's marker listener, as if its three-second recording had
 * finished. The first test also walks the permission preconditions before listening, the second
 * checks the home pulse and that leaving the screen reports ignored suggestions, and the third
 * checks that a volume the user set is suggested back.
 */
package com.melsazo.hereone.smartsuggest;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.idle;
import static com.melsazo.hereone.TestApp.filter;
import static com.melsazo.hereone.TestApp.item;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static com.melsazo.hereone.TestApp.tap;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.AudioRecord;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.home.HomeActivity;
import com.melsazo.hereone.timbre.suggestions.ApplyFilterSuggestion;
import com.melsazo.hereone.timbre.suggestions.ChangeVolumeSuggestion;
import com.melsazo.hereone.timbre.suggestions.Suggestion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.lang.reflect.Field;
import java.util.List;

import standin.buds.SimulatedBuds;
import unnamed.EnvAudioSubmitter;

/**
 * Smart suggest on the simulated buds: the sound around the user (the microphone's stand-in is
 * the audio source Robolectric's AudioRecord reads from) turns into suggestions the user applies.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSuggestTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HereOneDevice device;

    /** The microphone hears a pure tone of the frequency. */
    private static void hear(final double hertz) {
        // The sample counter lives in the source, so the sine keeps its phase across reads instead
        // of restarting with each buffer; at 48000 samples a second a 200 Hz tone repeats every
        // 240 samples.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++, sample++) {
                    // An amplitude of 12000 stays under the short maximum of 32767, so the cast
                    // never wraps.
                    audioData[offsetInShorts + i] = (short) (12000 * Math.sin(2 * Math.PI * hertz * sample / 48000));
                }
                // Every request is filled in full, so blocking and non-blocking reads both get
                // sizeInShorts samples.
                return sizeInShorts;
            }
        });
    }

    /** Three seconds of a pure tone of the frequency, as the submitter records them. */
    static short[] tone(double hertz) {
        // 144000 samples at 48000 a second make the three seconds; the formula matches hear's,
        // starting at sample 0.
        short[] samples = new short[144000];
        for (int i = 0; i < samples.length; i++) samples[i] = (short) (12000 * Math.sin(2 * Math.PI * hertz * i / 48000));
        return samples;
    }

    /** The recording the submitter started reaches its three seconds. */
    private static void recordingEnds() throws ReflectiveOperationException {
        // Both fields are private and read by reflection; the submitter must already be recording,
        // or the listener is null and the call throws.
        EnvAudioSubmitter submitter = EnvAudioSubmitter.getInstance();
        Field recorder = EnvAudioSubmitter.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        Field listener = EnvAudioSubmitter.class.getDeclaredField("positionListener");
        listener.setAccessible(true);
        ((AudioRecord.OnRecordPositionUpdateListener) listener.get(submitter)).onMarkerReached((AudioRecord) recorder.get(submitter));
    }

    private static List<Suggestion> suggestions() {
        // Read fresh on each call so waits see new suggestions; the tests take index 0 as the top
        // one.
        return HereOneApp.getInstance().getSmartSuggestEngine().getLatestSuggestions();
    }

    @Before
    public void setUp() throws Exception {
        // A new start: the collectors of an earlier one are stopped.
        SmartSuggestManager.stopSSBackgroundTasks();
        // Frames come as time passes, so the listening screen's endless pulse lets the looper idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // connectBuds returns the device whose volume and active filters the tests check.
        TestApp.start();
        device = TestApp.connectBuds(SimulatedBuds.install(app));
    }

    @After
    public void tearDown() {
        // Clears the audio source so a later test's recorder does not read this test's tone.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void theEngineHearsEngineNoiseAndTheAirplaneFilterSuggestedIsApplied() throws Exception {
        // With fine location and audio both denied, the screen asks for condition 1 first.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        org.robolectric.android.controller.ActivityController<SmartSuggestActivity> screen =
                org.robolectric.Robolectric.buildActivity(SmartSuggestActivity.class, SmartSuggestActivity.getNavigationIntent(app)).setup();
        SmartSuggestActivity smartSuggest = screen.get();
        idle();
        assertEquals(1, ((SSPreConditionFragment) shown(smartSuggest, R.id.fragment_root)).getCondition());
        click(shown(smartSuggest, R.id.fragment_root), R.id.action_btn);
        // Granting the requested permissions moves to condition 3; audio is then granted directly
        // and the activity paused and resumed, after which the listening fragment must show.
        TestApp.answerPermissions(screen, true);
        // Each precondition met, the next one is asked for.
        assertEquals(3, ((SSPreConditionFragment) shown(smartSuggest, R.id.fragment_root)).getCondition());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.pause().resume();
        idle();
        assertTrue(shown(smartSuggest, R.id.fragment_root) instanceof ListeningToEnvFragment);
        android.view.View listening = shown(smartSuggest, R.id.fragment_root).getView();
        assertEquals(app.getString(R.string.smart_suggest_listening_title), ((TextView) listening.findViewById(R.id.listening_title)).getText().toString());
        // The pulse must be both shown and given a background drawable.
        assertTrue(listening.findViewById(R.id.listening_pulse_view).isShown() && listening.findViewById(R.id.listening_pulse_view).getBackground() != null);

        // Three seconds of a 200 Hz rumble: engine noise.
        hear(200);
        // 200 Hz is set as the source and then the marker fires, so the submitter handles the
        // recorded audio.
        recordingEnds();
        waitUntil("the suggestions shown", 10, () -> shown(smartSuggest, R.id.fragment_root) instanceof FilterSuggestFragment);
        FilterSuggestFragment list = (FilterSuggestFragment) shown(smartSuggest, R.id.fragment_root);
        // The top suggestion must be the airplane filter with a strength above 0.9, and the first
        // row shows that filter's internal name.
        ApplyFilterSuggestion first = (ApplyFilterSuggestion) suggestions().get(0);
        assertEquals(filter("airplane").getFilterId(), first.getId());
        assertTrue(first.getStrength() > 0.9);
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.suggestions_list);
        assertEquals(filter("airplane").getInternalName(), ((TextView) item(rows, 0).findViewById(R.id.name)).getText().toString());

        // Tapping the row image applies the filter: the device's first active filter becomes
        // airplane and the screen finishes.
        tap(item(rows, 0).findViewById(R.id.image));
        waitUntil("the airplane filter on", 5, () -> !device.getActiveFilters().isEmpty()
                && device.getActiveFilters().iterator().next().getInternalName().equals("airplane"));
        assertTrue(smartSuggest.isFinishing());
    }

    @Test
    public void aSignificantSuggestionPulsesHomeAndSmartSuggestIsLeftForFiltersOrClosed() throws Exception {
        HomeActivity home = open(HomeActivity.class, HomeActivity.getNavigationIntent(app));
        // Three seconds of silence then three seconds of 1000 Hz must leave restaurant as the top
        // filter, which activates the pulse on home.
        HereOneApp.getInstance().getSmartSuggestEngine().processAudioChunk(new short[144000]);
        HereOneApp.getInstance().getSmartSuggestEngine().processAudioChunk(tone(1000));
        idle();
        assertEquals(filter("restaurant").getFilterId(), ((ApplyFilterSuggestion) suggestions().get(0)).getId());
        waitUntil("the pulse", 5, () -> home.findViewById(R.id.new_suggestion_pulse).isActivated());
        tap(home.findViewById(R.id.smart_suggest_root));
        assertEquals(SmartSuggestActivity.class.getName(), TestApp.nextScreen(home));

        // More leaves for the filters, the suggestions shown counted as ignored; so does closing.
        final List<Object> reported = new java.util.ArrayList<>();
        // An anonymous object can subscribe: Otto finds its annotated public method when it is
        // registered, and it is registered only after the home screen's tap, so nothing from that
        // visit is counted.
        Object listener = new Object() {
            @com.squareup.otto.Subscribe
            public void on(com.melsazo.hereone.events.IgnoreSuggestionEvent event) {
                reported.add(event);
            }
        };
        HereOneApp.getInstance().getModelComponent().getBus().register(listener);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Row 1 is the row tapped, and -1 only marks the pass that closes instead; each pass opens
        // a fresh screen, both must finish, and each reports one IgnoreSuggestionEvent, two in
        // all.
        for (int row : new int[]{1, -1}) {
            SmartSuggestActivity smartSuggest = open(SmartSuggestActivity.class, SmartSuggestActivity.getNavigationIntent(app));
            if (row == 1) {
                RecyclerView rows = (RecyclerView) shown(smartSuggest, R.id.fragment_root).getView().findViewById(R.id.suggestions_list);
                tap(item(rows, row).findViewById(R.id.root));
                assertEquals(com.melsazo.hereone.filters.FiltersActivity.class.getName(), TestApp.nextScreen(smartSuggest));
            } else {
                tap(smartSuggest.findViewById(R.id.close_btn));
            }
            idle();
            assertTrue(smartSuggest.isFinishing());
        }
        assertEquals(2, reported.size());
    }

    @Test
    public void theVolumeTheUserChoseHereIsSuggestedAndApplied() throws Exception {
        TestApp.allowLocation();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SmartSuggestActivity smartSuggest = open(SmartSuggestActivity.class, SmartSuggestActivity.getNavigationIntent(app));
        // While it is quiet the user sets the volume to 4, then turns it down.
        HereOneApp.getInstance().getSmartSuggestEngine().processAudioChunk(new short[144000]);
        device.setVolume(4, null);
        // The suggestion's getDb must equal 4, the volume level the user set.
        waitUntil("the volume chosen", 10, () -> !suggestions().isEmpty()
                && ((ChangeVolumeSuggestion) suggestions().get(0)).getDb() == 4);
        device.setVolume(1, null);
        // The device is lowered to 1 and confirmed before the list is read, so tapping the row's
        // text must bring it back to 4.
        waitUntil("the volume at 1", 10, () -> device.getVolume() == 1);
        waitUntil("the suggestions shown", 10, () -> shown(smartSuggest, R.id.fragment_root) instanceof FilterSuggestFragment);
        FilterSuggestFragment list = (FilterSuggestFragment) shown(smartSuggest, R.id.fragment_root);
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.suggestions_list);
        tap(item(rows, 0).findViewById(R.id.text));
        assertEquals(4, device.getVolume());
    }
}
