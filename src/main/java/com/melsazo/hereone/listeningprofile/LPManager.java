/*
 * Persists the listening-profile state for two earbuds in a private SharedPreferences file: a
 * created flag, an enabled flag and, per side, five band gains stored as the Arrays.toString text
 * of a float array. Side 1 is the left bud and side 2 the right. Gains are read back by parsing
 * that text, changed one band at a time through setGain, and returned either as raw arrays or as
 * per-bud lists for sending to a device. populateGainsForSplTones runs each side's stored gains
 * through the native HearingLevelProfile call against fixed per-band targets and writes the
 * results back over the stored gains.
 */
package com.melsazo.hereone.listeningprofile;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsazo.here.Utils;
import com.melsazo.here.audio.SWIGTYPE_p_float;
import com.melsazo.here.audio.here_jni;
import com.melsazo.here.audio.here_jniConstants;
import com.melsazo.hereone.HereOneApp;

import java.util.ArrayList;
import java.util.Arrays;

public class LPManager {

    /**
     * Created lazily by getInstance on its first call; every later caller shares the same instance
     * and preferences handle.
     */
    private static LPManager instance = null;
    private static float[] defaultGains = {0, 0, 0, 0, 0};
    /**
     * Fallback for a side with no stored gains yet. As text it is "[0.0, 0.0, 0.0, 0.0, 0.0]", the
     * same shape setGain writes, so parseGains turns it into five zeros.
     */
    private static String defaultGainsString = Arrays.toString(defaultGains);

    /**
     * Resolved when the singleton is constructed, so HereOneApp.getInstance() must already return
     * the application by the first getInstance call.
     */
    SharedPreferences preferences = HereOneApp.getInstance().getSharedPreferences("pref_listening_profile", Context.MODE_PRIVATE);

    public static LPManager getInstance() {
        if (instance == null) {
            instance = new LPManager();
        }
        return instance;
    }

    private LPManager() {
    }

    public void clearLPPreferencesData() {
        preferences.edit().putBoolean("lp_created", false).apply();
        preferences.edit().putBoolean("lp_enabled", true).apply();
    }

    public boolean isLPCreated() {
        return preferences.getBoolean("lp_created", false);
    }

    public void setLPCreated(boolean created) {
        preferences.edit().putBoolean("lp_created", created).apply();
    }

    public boolean isLPEnabled() {
        // Defaults to false when the key has never been written.
        return preferences.getBoolean("lp_enabled", false);
    }

    public void disableLP() {
        preferences.edit().putBoolean("lp_enabled", false).apply();
    }

    public void enableLP() {
        preferences.edit().putBoolean("lp_enabled", true).apply();
    }

    /**
     * Returns two lists, left first and then right, each holding kHERE_Max_EQBands values. Each
     * value is that side's stored gain when switchOn is true and 0.0f otherwise, so callers can
     * flatten the buds without touching the stored gains. The stored arrays are read even when
     * switchOn is false.
     */
    public ArrayList<ArrayList<Float>> getGainsForBothBuds(boolean switchOn) {
        ArrayList<ArrayList<Float>> gains = new ArrayList<>();

        ArrayList<Float> leftBud = new ArrayList<>();
        ArrayList<Float> rightBud = new ArrayList<>();

        float[] gainsArray = getGains(1);
        for (int i = 0; i < here_jniConstants.kHERE_Max_EQBands; i++) {
            if (switchOn) {
                leftBud.add(gainsArray[i]);
            } else {
                leftBud.add(0.0f);
            }
        }

        gainsArray = getGains(2);
        for (int i = 0; i < here_jniConstants.kHERE_Max_EQBands; i++) {
            if (switchOn) {
                rightBud.add(gainsArray[i]);
            } else {
                rightBud.add(0.0f);
            }
        }

        gains.add(leftBud);
        gains.add(rightBud);

        return gains;
    }

    /**
     * Any side other than 1 reads the right-bud key.
     */
    public float[] getGains(int side) {
        if (side == 1) {
            return parseGains(preferences.getString("lp_left_band_gains", defaultGainsString));
        } else {
            return parseGains(preferences.getString("lp_right_band_gains", defaultGainsString));
        }
    }

    /**
     * Read-modify-write of a single band: parses the side's stored text, replaces index bandNumber
     * - 1 (band 3 becomes index 2) and writes the whole array back as text. apply() commits to
     * disk asynchronously, but the in-memory preferences see the new value at once, so consecutive
     * setGain calls build on each other.
     */
    void setGain(Band band, float gain) {
        if (band.side == 1) {
            float[] gains = parseGains(preferences.getString("lp_left_band_gains", defaultGainsString));
            gains[band.bandNumber - 1] = gain;

            preferences.edit().putString("lp_left_band_gains", Arrays.toString(gains)).apply();
        } else {
            float[] gains = parseGains(preferences.getString("lp_right_band_gains", defaultGainsString));
            gains[band.bandNumber - 1] = gain;

            preferences.edit().putString("lp_right_band_gains", Arrays.toString(gains)).apply();
        }
    }

    /**
     * Reverses Arrays.toString by stripping the brackets and splitting on ", ", so "[1.5, -2.0]"
     * becomes {1.5, -2.0}. The array length follows the stored text, not the band count. Text that
     * is not a float list, including an empty string, makes Float.parseFloat throw
     * NumberFormatException.
     */
    private float[] parseGains(String gainsString) {
        String[] gainsM = gainsString.replace("[", "")
                .replace("]", "")
                .split(", ");
        float[] gainsAsFloat = new float[gainsM.length];

        for (int k = 0; k < gainsAsFloat.length; k++) {
            gainsAsFloat[k] = Float.parseFloat(gainsM[k]);
        }

        return gainsAsFloat;
    }

    /**
     * Passes only the first five stored gains as the measured values and writes the results back
     * to bands 1 through audio.length. side must be 1 or 2, because Band.find returns null for any
     * other side and setGain then dereferences that null.
     */
    public void populateGainsForSplTonesForOneBud(int side) {
        float[] audio;
        if (side == 1) {
            audio = getGains(1);
        } else {
            audio = getGains(2);
        }
        float[] gainsJava = {audio[0], audio[1], audio[2], audio[3], audio[4]};
        float[] fitting = new float[here_jniConstants.kHERE_Max_EQBands];
        float[] lowerValues = {-5.20f, -2.10f, 2.70f, 4.80f, 3.50f};
        float[] audioDot = {-6.60f, -6.30f, -5.40f, -3.90f, -3.00f};
        // A fresh native buffer that HearingLevelProfile fills as its output.
        SWIGTYPE_p_float targetGainsPtr = here_jni.new_float_array(here_jniConstants.kHERE_Max_EQBands);
        for (int i = 0; i < here_jniConstants.kHERE_Max_EQBands; i++) {
            // Every target is lowerValues[i] plus its own audioDot entry, e.g. band 1: -5.20 +
            // -6.60 = -11.80.
            fitting[i] = lowerValues[i] + audioDot[i];
        }
        SWIGTYPE_p_float measuredGainsPtr = Utils.javaFloatToSwigPFloat(gainsJava);
        SWIGTYPE_p_float target = Utils.javaFloatToSwigPFloat(fitting);
        // The values read back are whatever HearingLevelProfile left in targetGainsPtr.
        here_jni.HearingLevelProfile(measuredGainsPtr, targetGainsPtr, target, here_jniConstants.kHERE_Max_EQBands);
        float[] profileGains = Utils.swigFloatTojavaFloat(targetGainsPtr, here_jniConstants.kHERE_Max_EQBands);
        // set gains
        for (int i = 0; i < audio.length; i++) {
            setGain(Band.find(i + 1, side), profileGains[i]);
        }
    }

    /**
     * Processes the right bud first, then the left; each side is read and rewritten on its own.
     */
    public void populateGainsForSplTones() {
        populateGainsForSplTonesForOneBud(2);
        populateGainsForSplTonesForOneBud(1);
    }

    /**
     * One constant for each side and band pair. side uses the same convention as getGains (1 =
     * left, 2 = right), and bandNumber is 1-based.
     */
    enum Band {
        Tone1Left(1, "Tone1Left", 1),
        Tone2Left(2, "Tone2Left", 1),
        Tone3Left(3, "Tone3Left", 1),
        Tone4Left(4, "Tone4Left", 1),
        Tone5Left(5, "Tone5Left", 1),

        Tone1Right(1, "Tone1Right", 2),
        Tone2Right(2, "Tone2Right", 2),
        Tone3Right(3, "Tone3Right", 2),
        Tone4Right(4, "Tone4Right", 2),
        Tone5Right(5, "Tone5Right", 2);

        int bandNumber;
        String label;
        int side;

        Band(int bandNumber, String label, int side) {
            this.bandNumber = bandNumber;
            this.label = label;
            this.side = side;
        }

        /**
         * Scans all ten constants in order and returns null when none matches, for example find(6,
         * 1) or find(1, 3).
         */
        static Band find(int number, int bandSide) {
            for (Band band : values()) {
                if (band.side == bandSide && band.bandNumber == number) {
                    return band;
                }
            }
            return null;
        }
    }
}
