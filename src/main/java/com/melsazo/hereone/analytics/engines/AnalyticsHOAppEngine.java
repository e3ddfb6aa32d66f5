/*
 * Turns app events posted on the event bus into named analytics reports. Each @Subscribe handler
 * maps one event type to a fixed event name. It passes the event's context map, its toArgs() map
 * or null to the inherited reportEvent, always without flushing. Sign-up, sign-in and profile
 * updates also call the inherited identify(). The single instance takes the app's bus in its
 * constructor, and navigation handling keeps the last reported screen name between calls so
 * repeated views of one screen are skipped.
 */
package com.melsazo.hereone.analytics.engines;

import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.events.AppBackgroundEvent;
import com.melsazo.hereone.events.AppForegroundEvent;
import com.melsazo.hereone.events.CloseSmartSuggestEvent;
import com.melsazo.hereone.events.FeedbackSentEvent;
import com.melsazo.hereone.events.ForgotBudsEvent;
import com.melsazo.hereone.events.IgnoreSuggestionEvent;
import com.melsazo.hereone.events.LocationPermissionChangedEvent;
import com.melsazo.hereone.events.MicrophonePermissionChangedEvent;
import com.melsazo.hereone.events.NavigationEvent;
import com.melsazo.hereone.events.NewSuggestionsEvent;
import com.melsazo.hereone.events.PlayButtonEvent;
import com.melsazo.hereone.events.PushPermissionChangedEvent;
import com.melsazo.hereone.events.SmartSuggestTagEvent;
import com.melsazo.hereone.events.UserSignedInEvent;
import com.melsazo.hereone.events.UserSignedUpEvent;
import com.melsazo.hereone.events.ViewMoreSuggestionsEvent;
import com.melsazo.hereone.userprofile.UserProfileUpdatedEvent;
import com.squareup.otto.Subscribe;

import java.util.Map;

/**
 * A wrapper class around the core analytics functionality.
 * This class should be the only interface to any analytics you want to track.
 */

public class AnalyticsHOAppEngine extends AnalyticsBaseEngine {
  /**
   * Screen name of the last reported view_screen event; null until the first navigation event
   * arrives.
   */
  private String lastScreenName;

  public static AnalyticsHOAppEngine getInstance() {
    return SingletonHolder.instance;
  }

  /**
   * Private so the holder's instance is the only one; it reads the bus from the app, so the app's
   * model component must exist before the first getInstance().
   */
  private AnalyticsHOAppEngine() {
    mBus = HereOneApp.getInstance().getModelComponent().getBus();
  }

  // Add events that you want to track analytics from through the event bus
  @Subscribe
  public void onUserSignedUpEvent(UserSignedUpEvent event) {
    // identify() runs before the reports, and a sign-up sends two events, user_session_event then
    // sign_up, with the same context map.
    identify();
    reportEvent("user_session_event", event.analyticsContext, false);
    reportEvent("sign_up", event.analyticsContext, false);
  }

  @Subscribe
  public void onUserSignedInEvent(UserSignedInEvent event) {
    identify();
    reportEvent("user_session_event", event.analyticsContext, false);
  }

  @Subscribe
  public void onMicrophonePermissionChangedEvent(MicrophonePermissionChangedEvent event) {
    reportEvent("mic_permission", event.analyticsContext, false);
  }

  @Subscribe
  public void onPushPermissionChangedEvent(PushPermissionChangedEvent event) {
    reportEvent("push_permission", event.analyticsContext, false);
  }

  @Subscribe
  public void onLocationPermissionChangedEvent(LocationPermissionChangedEvent event) {
    reportEvent("location_permission", event.analyticsContext, false);
  }

  @Subscribe
  public void onUserProfileUpdated(UserProfileUpdatedEvent event) {
    identify();
  }

  @Subscribe
  public void onNavigationEvent(NavigationEvent event) {
    Map<String, String> analyticsContext = event.analyticsContext;
    // Writes into the event's own map, so navigated_from is added even when the view below is
    // skipped as a repeat.
    if (lastScreenName != null) {
      analyticsContext.put("navigated_from", lastScreenName);
    }

    // if the previous screen was not the same as the current screen
    if (lastScreenName == null || !(analyticsContext.get("screen_name").equals(lastScreenName))) {
      // For screens A, A, B: A is reported with no navigated_from, the second A is skipped, and B
      // is reported with navigated_from set to A.
      reportEvent("view_screen", analyticsContext, false);
      // Once this is non-null, each later map needs a screen_name entry, since the comparison
      // above calls equals on it.
      lastScreenName = analyticsContext.get("screen_name");
    }
  }

  @Subscribe
  public void onForgotBudsEvent(ForgotBudsEvent event) {
    // These events carry no details, so null is passed as the argument map.
    reportEvent("forgot_buds", null, false);
  }

  @Subscribe
  public void onAppForegroundEvent(AppForegroundEvent event) {
    reportEvent("app_foreground", null, false);
  }

  @Subscribe
  public void onAppBackgroundEvent(AppBackgroundEvent event) {
    reportEvent("app_background", null, false);
  }

  @Subscribe
  public void onPlayButtonEvent(PlayButtonEvent event) {
    // Sends a fresh map with player_uri and player_name rather than the event's analyticsContext.
    reportEvent("play_button", event.toArgs(), false);
  }

  @Subscribe
  public void onFeedbackSentEvent(FeedbackSentEvent event) {
    reportEvent("feedback_sent", null, false);
  }

  @Subscribe
  public void onCloseSmartSuggestEvent(CloseSmartSuggestEvent event) {
    reportEvent("close_smart_suggest", event.analyticsContext, false);
  }

  @Subscribe
  public void onIgnoreSuggestionEvent(IgnoreSuggestionEvent event) {
    reportEvent("ignore_suggestion", event.analyticsContext, false);
  }

  @Subscribe
  public void onNewSuggestionsEvent(NewSuggestionsEvent event) {
    reportEvent("new_suggestions", event.analyticsContext, false);
  }

  @Subscribe
  public void onSmartSuggestTagEvent(SmartSuggestTagEvent event) {
    reportEvent("smart_suggest_tag", event.analyticsContext, false);
  }

  @Subscribe
  public void onViewMoreSuggestionsEvent(ViewMoreSuggestionsEvent event) {
    reportEvent("view_more_suggestions", event.analyticsContext, false);
  }

  static class SingletonHolder {
    /**
     * Built on first access to the holder class, which the JVM does once and thread-safely.
     */
    static final AnalyticsHOAppEngine instance = new AnalyticsHOAppEngine();
  }
}
