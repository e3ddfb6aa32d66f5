/*
 * Sends analytics to Segment. The constructor builds the library client once with requests
 * redirected to a given endpoint, then keeps the shared instance. Events become track calls and
 * user details become identify calls. Identify flushes at once, while event flushes wait one
 * second and merge. The launch and terminate hooks do nothing.
 */
package com.melsazo.hereone.analytics.engines;

import android.content.Context;
import android.net.Uri;

import com.melsazo.hereone.HereOneApp;
import com.segment.analytics.Analytics;
import com.segment.analytics.ConnectionFactory;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A wrapper around Segment Analytics.
 */

public class SegmentAnalyticsEngine implements IAnalyticsEngine {

  /**
   * The Segment singleton fetched at the end of initialize; every report goes through it.
   */
  private Analytics analytics;
  /**
   * Holds the pending delayed flush; replaced on each scheduleFlush call.
   */
  private Timer flushTimer;

  public SegmentAnalyticsEngine(Context context, String segmentKey, final String endpoint) {
    initialize(context, segmentKey, endpoint);
  }

  private void initialize(Context context, String segmentKey, final String endpoint) {
    // Create an analytics client with the given context and Segment write key.
    Analytics.Builder segmentBuilder = new Analytics.Builder(context, segmentKey);

    // Send every request to the given endpoint, keeping the request path
    segmentBuilder.connectionFactory(new ConnectionFactory() {
      @Override
      protected HttpURLConnection openConnection(String url) throws IOException {
        // For a url whose path is /v1/batch, the request goes to the endpoint followed directly by
        // /v1/batch; the host and any query string are dropped.
        String path = Uri.parse(url).getPath();
        return super.openConnection(endpoint + path);
      }
    });

    // Set the created segment instance as the singleton for the app
    Analytics.setSingletonInstance(segmentBuilder.build());
    // Analytics.with returns the singleton set on the line above.
    analytics = Analytics.with(HereOneApp.getInstance());
  }

  @Override
  public void appLaunched(Map<String, String> launchDetails) {
  }

  @Override
  public void reportEvent(String eventName, Map<String, String> eventDetails, boolean shouldFlush) {
    Properties properties = null;
    // Null or empty details send the event with null properties rather than an empty set.
    if (eventDetails != null && eventDetails.size() > 0) {
      properties = new Properties();
      properties.putAll(eventDetails);
    }

    analytics.track(eventName, properties);

    if (shouldFlush) {
      scheduleFlush();
    }
  }

  @Override
  public void appWillTerminate() {
  }

  @Override
  public void associateWithUser(String userAuthId, Map<String, String> userDetails, boolean shouldFlush) {
    // With details, the id comes from AnalyticsBaseEngine.getUserId() and userAuthId goes unused;
    // without them, userAuthId is the id and no traits are sent.
    if (userDetails != null && userDetails.size() > 0) {
      Traits traits = new Traits(userDetails.size());
      traits.putAll(userDetails);
      analytics.identify(AnalyticsBaseEngine.getUserId(), traits, null);
    } else {
      analytics.identify(userAuthId);
    }

    // Unlike reportEvent, this flushes at once rather than through the timer.
    if (shouldFlush) {
      flush();
    }
  }

  private void scheduleFlush() {
    // Flush once, one second after the last scheduled request
    if (flushTimer != null) {
      flushTimer.cancel();
      flushTimer = null;
    }
    flushTimer = new Timer();
    TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        SegmentAnalyticsEngine.this.flush();
      }
    };
    flushTimer.schedule(timerTask, 1000);
  }

  private void flush() {
    analytics.flush();
  }
}
