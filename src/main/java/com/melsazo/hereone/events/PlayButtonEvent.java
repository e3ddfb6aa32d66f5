package com.melsazo.hereone.events;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * An event that is triggered when a play button is clicked.
 * To use this event, pass in the player uri and optionally the player name.
 *
 * This event is handled with reusable Analytics engines,
 * all this Analytics Model needs to do is send the event to the bus
 *
 */
public class PlayButtonEvent extends BusAnalyticsEvent {

  private final String playerName;
  private final String playerUri;

  /**
   * Derives the name from the URI, e.g. "spotify:track:1" gives "Spotify".
   */
  public PlayButtonEvent(@NonNull String playerUri) {
    this(nameFromUri(playerUri), playerUri);
  }

  public PlayButtonEvent(@NonNull String playerName, @NonNull String playerUri) {
    this.playerName = playerName;
    this.playerUri = playerUri;
  }

  /**
   * A new map on every call, holding exactly player_uri and player_name.
   */
  public Map<String, String> toArgs() {
    Map<String, String> map = new HashMap<>();
    map.put("player_uri", playerUri);
    map.put("player_name", playerName);
    return map;
  }

  /**
   * Spotify, Pandora and Tidal match any case-insensitive substring. Google Play needs the whole
   * package name. Any other URI comes back unchanged as the name.
   */
  public static String nameFromUri(@NonNull String playerUri) {
    String lc = playerUri.toLowerCase();
    if (lc.contains("spotify")) {
      playerUri = "Spotify";
    } else if (lc.contains("pandora")) {
      playerUri = "Pandora";
    } else if (lc.contains("tidal")) {
      playerUri = "Tidal";
    } else if (lc.equalsIgnoreCase("com.google.android.music")) {
      playerUri = "Google Play";
    }

    return playerUri;
  }
}
