/*
 * Drives the home dashboard screen. The base activity's connectivity callbacks either place a
 * PreconditionFragment in the middle container or show the audio controls, the smart-suggest area
 * and the streaming widget. While the activity is started, two broadcast receivers run. One tracks
 * Bluetooth A2DP and headset audio into audioActive/audioSource, which updateStreamingWidget and
 * updateVolumeSlider read to choose the controls and the audio stream the slider drives. The other
 * starts a pulsing indicator when a high-confidence suggestion broadcast arrives. A single Handler
 * carries the delayed volume refresh, music polling and pulse stop, and onStop clears all of its
 * pending work. Menu and music-app fragments call back through interfaces that start activities
 * and pop the back stack.
 */
package com.melsazo.hereone.home;

import android.animation.LayoutTransition;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.stub.SimpleSeekbarChangeListener;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.analytics.contexts.AnalyticsSmartSuggestContextFactory;
import com.melsazo.hereone.events.NewSuggestionsEvent;
import com.melsazo.hereone.filters.FiltersActivity;
import com.melsazo.hereone.infra.AnalyticsScreenName;
import com.melsazo.hereone.infra.BaseActivity;
import com.melsazo.hereone.infra.PreconditionFragment;
import com.melsazo.hereone.listeningprofile.LPStatusActivity;
import com.melsazo.hereone.livemix.LiveMixActivity;
import com.melsazo.hereone.settings.SettingsActivity;
import com.melsazo.hereone.settings.customer_support.help.HelpActivity;
import com.melsazo.hereone.smartsuggest.SmartSuggestActivity;
import com.melsazo.hereone.smartsuggest.SmartSuggestManager;
import com.melsazo.hereone.timbre.suggestions.ApplyFilterSuggestion;
import com.melsazo.hereone.timbre.suggestions.ChangeVolumeSuggestion;
import com.melsazo.hereone.timbre.suggestions.Suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements three callback interfaces so the menu, music-app and precondition fragments it hosts
 * can report back to it.
 */
@AnalyticsScreenName("dashboard")
@ContentView(R.layout.activity_home)
public class HomeActivity extends BaseActivity implements MenuFragment.MenuIF
        , MusicAppsFragment.MusicAppsIF
        , PreconditionFragment.PreconditionCallback{

    static String simpleName = HomeActivity.class.getSimpleName();


    /**
     * Static, so it outlives any one instance within the process; it is set only in
     * onBudsNotConnected and never reset here, so mAppModel.onStart() runs at most once per
     * process.
     */
    private static boolean appModelStarted = false;
    /**
     * Created with no Looper argument, so it posts to the thread that builds the activity; onStop
     * removes everything posted to it.
     */
    Handler handler = new Handler();
    AudioManager audioManager;
    /**
     * Cached maximum stream volumes, read once in onCreateEx and used as the slider's max in
     * updateVolumeSlider.
     */
    int maxHeadsetVolume;
    int maxMusicVolume;
    BluetoothMusicReceiver musicReceiver;
    SuggestionReceiver suggestionReceiver;

    @BindView(R.id.menu_btn) ImageView mMenuBtn;
    @BindView(R.id.fragment_root_bottom) FrameLayout mFragmentRootBottom;
    @BindView(R.id.fragment_root_top) FrameLayout mFragmentRootTop;
    @BindView(R.id.fragment_music_app_root) FrameLayout mFragmentMusicAppsRoot;
    @BindView(R.id.smart_suggest_layout_root) ViewGroup mSmartSuggestLayoutRoot;
    @BindView(R.id.smart_suggest_root) FrameLayout mSmartSuggestRoot;
    @BindView(R.id.new_suggestion_pulse) ImageView mNewSuggestionPulse;
    @BindView(R.id.streaming_widget_layout_root) ViewGroup mStreamingWidgetLayoutRoot;
    @BindView(R.id.streaming_widget_play) ImageView mStreamingPlayButton;
    @BindView(R.id.streaming_widget_music_phone_controls) LinearLayout mStreamingWidgetControls;
    @BindView(R.id.streaming_phone) ImageView mPhoneIcon;
    @BindView(R.id.streaming_title) TextView mStreamingTitle;
    /**
     * Restored as the streaming title by showPlayButton whenever audio stops.
     */
    @BindString(R.string.home_streaming_title_unavailable) String mDefaultTrackTitle;
    @BindView(R.id.streaming_subtitle) TextView mStreamingSubTitle;
    @BindView(R.id.streaming_volume_slider) SeekBar mStreamingVolumeSlider;

    @Override
    protected void onCreateEx(Bundle savedInstanceState) {

        // Paired with stopSSBackgroundTasks in onDestroy, so the background tasks span the whole
        // activity lifetime.
        SmartSuggestManager.startSSBackgroundTasks();
        super.onCreateEx(savedInstanceState);

        enableBudsConnectivityChecks();

        // Must be set here, before onStart builds BluetoothMusicReceiver, whose constructor
        // queries audioManager.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxHeadsetVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_BLUETOOTH_SCO);
        maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    }

    @Override
    protected void onStart() {

        super.onStart();

        // Fresh receivers on each start; the music receiver's constructor samples the current
        // audio state so audio already playing shows at once. Both are unregistered in onStop, so
        // they only receive while started.
        musicReceiver = new BluetoothMusicReceiver();
        suggestionReceiver = new SuggestionReceiver();
        registerReceiver(musicReceiver, musicReceiver.createFilter());
        registerReceiver(suggestionReceiver, suggestionReceiver.createFilter());

        // getLayoutTransition() returns null unless the layout gives this container a
        // LayoutTransition, so the layout must keep one.
        mSmartSuggestRoot.getLayoutTransition()
                .setInterpolator(LayoutTransition.CHANGE_APPEARING, new OvershootInterpolator(1.0f));

    }

    @Override
    protected void onStop() {

        super.onStop();

        // Drops every pending runnable (music poll loop, volume refresh, pulse stop) so none runs
        // against views or receivers after stop.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(musicReceiver);
        unregisterReceiver(suggestionReceiver);

    }

    @Override
    protected void onDestroy(){

        super.onDestroy();

        SmartSuggestManager.stopSSBackgroundTasks();

    }

    /**
     * Hides the connected controls, then shows the precondition screen for the failing check: code
     * 2 for location permission, 3 for location settings, 4 for Bluetooth settings. Each case
     * first compares with the code already shown, so repeated callbacks for the same failure do
     * not add the same screen again.
     */
    @Override
    protected void onBlePreconditionUnsatisfied(BLEPrecondition preconditionToFail) {

        hideControls();

        // -1 when the middle container holds no PreconditionFragment.
        int currentScreen = shownPrecondition();

        switch (preconditionToFail) {
            case LocationPermission:
                if (currentScreen != 2)
                    addFragment(R.id.fragment_root_middle, PreconditionFragment.newInstance(2), false);
                break;
            case LocationSettings:
                if (currentScreen != 3)
                    addFragment(R.id.fragment_root_middle, PreconditionFragment.newInstance(3), false);
                break;
            case BluetoothSettings:
                if (currentScreen != 4)
                    addFragment(R.id.fragment_root_middle, PreconditionFragment.newInstance(4), false);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onBudsNotConnected() {

        hideControls();

        // Starts the app model the first time the buds are found not connected, guarded by the
        // static flag.
        if (!appModelStarted) {
            mAppModel.onStart();
            appModelStarted = true;
        }

        int screen = shownPrecondition();

        // Code 1 is the not-connected screen, added only if it is not already showing.
        if (screen != 1)
            addFragment(R.id.fragment_root_middle, PreconditionFragment.newInstance(1), false);

    }

    @Override
    protected void onBudsConnecting() {

        hideControls();

        int screen = shownPrecondition();

        // Code 5 is the connecting screen.
        if (screen != 5)
            addFragment(R.id.fragment_root_middle, PreconditionFragment.newInstance(5), false);

    }

    @Override
    protected void onBudsConnected() {

        // Clears any precondition screen first, then adds the audio controls only if the bottom
        // container is empty, so repeated connected callbacks keep a single instance.
        removeFragment(R.id.fragment_root_middle);
        showAudioControls();
        updateStreamingWidget();

        // Restores the two areas that hideControls set to GONE.
        mSmartSuggestLayoutRoot.setVisibility(View.VISIBLE);
        mStreamingWidgetLayoutRoot.setVisibility(View.VISIBLE);

    }

    /**
     * Inverse of onBudsConnected: removing the bottom fragment means the next connection adds a
     * new AudioControlFragment.
     */
    private void hideControls() {

        removeFragment(R.id.fragment_root_bottom);
        mSmartSuggestLayoutRoot.setVisibility(View.GONE);
        mStreamingWidgetLayoutRoot.setVisibility(View.GONE);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The base handling runs first, then the slider is re-read 200 ms later through
        // updateVolumeRunnable; the key's result is returned unchanged.
        boolean result = super.onKeyDown(keyCode, event);

        if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
            handler.postDelayed(updateVolumeRunnable, 200);

        return result;

    }

    @OnClick(R.id.menu_btn)
    public void loadMenu() {

        // The menu is dismissed again by collapseFragment, which pops the back stack.
        addFragment(R.id.fragment_root_top, new MenuFragment(), true);

    }

    @OnClick(R.id.streaming_widget_play)
    public void onClickPlay() {

        addFragment(R.id.fragment_music_app_root, new MusicAppsFragment(), true);

    }

    @OnClick(R.id.smart_suggest_root)
    public void loadSmartSuggest() {

        // If the pulse is still active, the analytics event is posted now. Clearing the flag stops
        // pulseRunnable from repeating and stops pulseStopRunnable from posting the event a second
        // time.
        if (mNewSuggestionPulse.isActivated())
            postNewSuggestionsEvent();

        mNewSuggestionPulse.setActivated(false);
        startActivity(SmartSuggestActivity.getNavigationIntent(this));

    }

    /**
     * Returns the condition code of the PreconditionFragment in the middle container, or -1 when
     * that container is empty or holds another fragment type.
     */
    private int shownPrecondition() {
        int screen = -1;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_root_middle);
        if (fragment != null && fragment instanceof PreconditionFragment)
            screen = ((PreconditionFragment)fragment).getCondition();
        return screen;
    }

    private void showAudioControls() {

        // Forwards the from_onboarding extra of the launching intent, defaulting to false when
        // absent.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_root_bottom) == null)
            addFragment(R.id.fragment_root_bottom, AudioControlFragment.newInstance(getIntent().getBooleanExtra("from_onboarding", false)), false);

    }

    /*
     * *********************************
     * Streaming Control Widget Methods
     * *********************************
     */
    class BluetoothMusicReceiver extends BroadcastReceiver {

        /**
         * Action strings and extra keys for the music broadcasts; onReceive acts on
         * metaChangedAction with an empty branch and on no other of these.
         */
        String playStateAction = "com.android.music.playstatechanged";
        String metaChangedAction = "com.android.music.metachanged";
        String trackKey = "track";
        String artistKey = "artist";

        /**
         * Codes stored in audioSource: none, headset SCO audio, or A2DP music.
         */
        final int stateNone = 0;
        final int stateHeadset = 1;
        final int stateA2dp = 2;
        final int pollDelayMs = 200;

        /**
         * Read directly by the outer updateStreamingWidget and updateVolumeSlider.
         */
        boolean audioActive = false;
        int audioSource = stateNone;

        BluetoothMusicReceiver() {

            // Active if A2DP is on with music playing, or SCO is on; when SCO is on it is chosen
            // as the source even if A2DP music also plays.
            audioActive = (audioManager.isBluetoothA2dpOn() && audioManager.isMusicActive()) || audioManager.isBluetoothScoOn();

            if(audioActive)
                audioSource = audioManager.isBluetoothScoOn() ? stateHeadset : stateA2dp;

        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)) {
                int state = intent.getExtras().getInt(BluetoothProfile.EXTRA_STATE);
                // A2DP can report playing before AudioManager sees music as active; in that case
                // polling waits for it instead of marking audio active too early.
                if (state == BluetoothA2dp.STATE_PLAYING) {
                    if (audioManager.isMusicActive()) {
                        audioActive = true;
                        audioSource = stateA2dp;
                        updateStreamingWidget();
                    } else {
                        // Music not active yet; check again after a short delay
                        handler.postDelayed(musicPollRunnable, pollDelayMs);
                    }
                } else if (state == BluetoothA2dp.STATE_NOT_PLAYING) {
                    // Cancels any pending poll so it cannot switch the state back to active after
                    // playback stopped.
                    handler.removeCallbacks(musicPollRunnable);
                    audioActive = false;
                    audioSource = stateNone;
                    showPlayButton();
                }
            }
            else if (intent.getAction().equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
                int state = intent.getExtras().getInt(BluetoothProfile.EXTRA_STATE);
                // Headset (call) audio sets the headset source, which updateStreamingWidget shows
                // with the phone icon instead of titles.
                if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                    audioActive = true;
                    audioSource = stateHeadset;
                    updateStreamingWidget();
                } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                    audioActive = false;
                    audioSource = stateNone;
                    showPlayButton();
                }
            }
            else if (intent.getAction().equals(metaChangedAction)) {
            }

        }

        /**
         * Reposts itself every pollDelayMs (200 ms) until music is active; it ends when music
         * starts, on STATE_NOT_PLAYING, or when onStop clears the handler.
         */
        Runnable musicPollRunnable = new Runnable() {
            @Override
            public void run() {
                if (audioManager.isMusicActive()) {
                    audioActive = true;
                    audioSource = stateA2dp;
                    updateStreamingWidget();
                } else {
                    handler.postDelayed(this, pollDelayMs);
                }
            }
        };

        /**
         * Also subscribes to connection-state and play-state actions that onReceive does not act
         * on.
         */
        IntentFilter createFilter() {

            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            mFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
            mFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            mFilter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
            mFilter.addAction(playStateAction);
            mFilter.addAction(metaChangedAction);

            return mFilter;
        }

    }

    /**
     * Without active audio only the play button shows. With active audio the controls show: A2DP
     * shows title and subtitle and hides the phone icon, and headset audio does the reverse. The
     * slider is then refreshed.
     */
    private void updateStreamingWidget() {

        if (!musicReceiver.audioActive) {

            mStreamingPlayButton.setVisibility(View.VISIBLE);
            mStreamingWidgetControls.setVisibility(View.GONE);

        } else {

            mStreamingPlayButton.setVisibility(View.GONE);
            mStreamingWidgetControls.setVisibility(View.VISIBLE);

            if(musicReceiver.audioSource == musicReceiver.stateA2dp) {
                mPhoneIcon.setVisibility(View.GONE);
                mStreamingTitle.setVisibility(View.VISIBLE);
                mStreamingSubTitle.setVisibility(View.VISIBLE);
            } else if (musicReceiver.audioSource == musicReceiver.stateHeadset){
                mPhoneIcon.setVisibility(View.VISIBLE);
                mStreamingTitle.setVisibility(View.GONE);
                mStreamingSubTitle.setVisibility(View.GONE);
            }

            updateVolumeSlider();

        }

    }

    /**
     * Does nothing when audio is inactive. Otherwise it detaches the listener before
     * setMax/setProgress, so the programmatic update is not written back to AudioManager, and then
     * attaches the listener for the chosen stream. For example, A2DP with STREAM_MUSIC at 7 of a
     * maximum of 15 gives an orange slider with max 15 and progress 7 that drives STREAM_MUSIC.
     */
    private void updateVolumeSlider(){

        if(musicReceiver.audioActive) {

            if (musicReceiver.audioSource == musicReceiver.stateA2dp) {
                ColorStateList tintColor = ContextCompat.getColorStateList(this, R.color.H1Orange);
                mStreamingVolumeSlider.setProgressTintList(tintColor);
                mStreamingVolumeSlider.setThumbTintList(tintColor);
                mStreamingVolumeSlider.setOnSeekBarChangeListener(null);
                mStreamingVolumeSlider.setMax(maxMusicVolume);
                mStreamingVolumeSlider.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                mStreamingVolumeSlider.setOnSeekBarChangeListener(musicVolumeListener);
                mStreamingVolumeSlider.setVisibility(View.VISIBLE);
            } else if (musicReceiver.audioSource == musicReceiver.stateHeadset){
                ColorStateList tintColor = ContextCompat.getColorStateList(this, R.color.H1UIGreen);
                mStreamingVolumeSlider.setProgressTintList(tintColor);
                mStreamingVolumeSlider.setThumbTintList(tintColor);
                mStreamingVolumeSlider.setOnSeekBarChangeListener(null);
                mStreamingVolumeSlider.setMax(maxHeadsetVolume);
                mStreamingVolumeSlider.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_BLUETOOTH_SCO));
                mStreamingVolumeSlider.setOnSeekBarChangeListener(headsetVolumeListener);
                mStreamingVolumeSlider.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Writes every progress change to the SCO stream; flags 0 means no system volume UI is shown.
     */
    SeekBar.OnSeekBarChangeListener headsetVolumeListener = new SimpleSeekbarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            audioManager.setStreamVolume(AudioManager.STREAM_BLUETOOTH_SCO, progress, 0);
        }
    };

    /**
     * Same for STREAM_MUSIC while the A2DP source is selected.
     */
    SeekBar.OnSeekBarChangeListener musicVolumeListener = new SimpleSeekbarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    };

    /**
     * Posted from onKeyDown so hardware volume keys are reflected on the slider.
     */
    Runnable updateVolumeRunnable = new Runnable() {
        public void run() {
            updateVolumeSlider();
        }
    };

    /**
     * Resets the title to the default text and clears the subtitle; the slider is left as it is.
     */
    private void showPlayButton() {

        mStreamingWidgetControls.setVisibility(View.GONE);
        mStreamingPlayButton.setVisibility(View.VISIBLE);
        mStreamingTitle.setText(mDefaultTrackTitle);
        mStreamingSubTitle.setText(null);

    }

    /*
     * *************************
     * Fragment Callback Methods
     * *************************
     */
    private void collapseFragment() {

        // Pops the top back-stack entry, which closes the menu fragment added by loadMenu.
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack();

    }

    private void closeFragment() {

        // Pops the top back-stack entry, which closes the music-apps fragment added by
        // onClickPlay.
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack();

    }

    @Override
    public void onLiveMixSelected() {

        // Each menu choice starts its activity and then closes the menu, so the menu is gone on
        // return.
        startActivity(LiveMixActivity.getNavigationIntent(this));
        collapseFragment();

    }

    @Override
    public void onFiltersSelected() {

        startActivity(FiltersActivity.getNavigationIntent(this));
        collapseFragment();

    }

    @Override
    public void onSettingsSelected() {

        startActivity(SettingsActivity.getNavigationIntent(this));
        collapseFragment();

    }

    @Override
    public void onHelpSelected() {

        startActivity(HelpActivity.getNavigationIntent(this));
        collapseFragment();

    }

    @Override
    public void onListeningProfileSelected() {

        startActivity(LPStatusActivity.getNavigationIntent(this));
        collapseFragment();

    }

    @Override
    public void onCollapseSelected() {

        collapseFragment();

    }

    /*
     *******************************************
     * PreconditionFragment Callbacks
     *                       ******************
     */
    @Override
    public void onLocPermGranted() {

        // Re-runs the base activity's precondition checks now that the permission has been
        // granted.
        checkBLEPreConditions();

    }

    /*
     * *******************************
     * MusicAppsFragment Callback Methods
     * *******************************
     */

    @Override
    public void onCloseSelected() {

        closeFragment();

    }

    @Override
    public void onNoMusicApps() {

        // Closes the app list before showing the dialog that reports there are no music apps.
        closeFragment();
        new AlertDialog.Builder(this)
                .setTitle(R.string.home_music_apps_unavailable_dialog_title)
                .setMessage(R.string.home_music_apps_unavailable_dialog_msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();

    }

    @Override
    public void openAppIntent(Intent intent) {

        // Launches the chosen app's intent, then closes the list.
        startActivity(intent);
        closeFragment();

    }

    /*
     * *************************
     * Navigation Action Methods
     * *************************
     */
    public static Intent getNavigationIntent(Context context) {
        // Defaults to not coming from onboarding.
        return getNavigationIntent(context, false);
    }

    public static Intent getNavigationIntent(Context context, boolean isFromOnboarding) {

        Intent intent = new Intent(context, HomeActivity.class);
        // This key is read back in showAudioControls.
        intent.putExtra("from_onboarding", isFromOnboarding);

        return intent;

    }



    /**
     * Maps each suggestion to an analytics id: its id for filter suggestions and its dB value as
     * text for volume suggestions; other types are skipped, and an empty input gives an empty
     * list.
     */
    private List<String> getSuggestionIds(List<Suggestion> suggestions) {

        List<String> suggestionIds = new ArrayList<>();

        for(Suggestion suggestion : suggestions) {
            if(suggestion instanceof ApplyFilterSuggestion) {
                suggestionIds.add(((ApplyFilterSuggestion) suggestion).getId());
            } else if(suggestion instanceof ChangeVolumeSuggestion) {
                suggestionIds.add(String.valueOf(((ChangeVolumeSuggestion) suggestion).getDb()));
            }
        }

        return suggestionIds;

    }

    /**
     * Starts from 0.0, so an empty list or all-negative strengths give 0.0; strengths 0.4, 0.8 and
     * 0.6 give 0.8.
     */
    private double getMaxSuggestionStrength() {

        double strength = 0.0;

        for (Suggestion suggestion : HereOneApp.getInstance().getSmartSuggestEngine().getLatestSuggestions())
            strength = suggestion.getStrength() > strength ? suggestion.getStrength() : strength;

        return strength;

    }

    /**
     * Builds the analytics payload from the engine's latest suggestions and posts it on mBus.
     */
    private void postNewSuggestionsEvent() {

        Map<String, String> payload = AnalyticsSmartSuggestContextFactory.getViewNewSuggestionsContext(
                getSuggestionIds(HereOneApp.getInstance().getSmartSuggestEngine().getLatestSuggestions()),
                getMaxSuggestionStrength());

        mBus.post(new NewSuggestionsEvent(payload));

    }

    /*
     * ****************************
     * Smart Suggestion Methods
     * ****************************
     */

    class SuggestionReceiver extends BroadcastReceiver {

        /**
         * Private, so only the outer activity creates it.
         */
        private SuggestionReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {

            // Strictly greater than 0.9: 0.95 pulses but 0.9 does not, and a missing extra reads
            // as 0.0.
            if(intent.getDoubleExtra("hereone.extra.CONFIDENCE_LEVEL", 0.0) > 0.9)
                showNewSuggestionPulse();

        }

        IntentFilter createFilter() {

            IntentFilter filter = new IntentFilter();
            filter.addAction("hereone.action.SIGNIFICANT_SUGGESTIONS_AVAILABLE");

            return filter;
        }

    }

    /**
     * Activates the pulse, starts the animation loop at once, and schedules pulseStopRunnable 60
     * ms later.
     */
    private void showNewSuggestionPulse() {
        mNewSuggestionPulse.setActivated(true);
        pulseRunnable.run();
        handler.postDelayed(pulseStopRunnable, 60);
    }

    /**
     * Resets to full size and opacity, then grows to 1.25x while fading out over 1500 ms; the end
     * action reruns this runnable, so the loop lasts as long as the view stays activated.
     */
    Runnable pulseRunnable = new Runnable() {
        @Override
        public void run() {
            if(mNewSuggestionPulse.isActivated()) {
                mNewSuggestionPulse.setScaleX(1f);
                mNewSuggestionPulse.setScaleY(1f);
                mNewSuggestionPulse.setAlpha(1f);
                mNewSuggestionPulse.animate()
                        .scaleX(1.25f)
                        .scaleY(1.25f)
                        .alpha(0f)
                        .setDuration(1500)
                        .withEndAction(this);
            }
        }
    };

    /**
     * Posts the new-suggestions event only if the pulse was not already cleared by a tap, then
     * deactivates it so pulseRunnable stops at the end of its current cycle.
     */
    Runnable pulseStopRunnable = new Runnable() {
        @Override
        public void run() {
            if(mNewSuggestionPulse.isActivated())
                postNewSuggestionsEvent();

            mNewSuggestionPulse.setActivated(false);
        }
    };

}
