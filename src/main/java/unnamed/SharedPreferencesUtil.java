/*
 * Reads or writes a single preference value: a non-null value is stored under the key and
 * returned, while null returns whatever is stored.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Date;

public class SharedPreferencesUtil {
    public static String getOrPutString(SharedPreferences store, String key, String value) {
        if (value == null) {
            value = store.getString(key, null);
        } else {
            SharedPreferences.Editor editor = store.edit();
            editor.putString(key, value);
            // commit writes synchronously before returning.
            editor.commit();
        }

        return value;
    }

    public static Date getOrPutDate(SharedPreferences store, String key, Date value) {
        if (value == null) {
            // A stored 0 counts as absent, so both a missing key and a Date at epoch 0 come back
            // as null.
            long millis = store.getLong(key, 0);
            if (millis != 0) {
                value = new Date(millis);
            }
        } else {
            SharedPreferences.Editor editor = store.edit();
            editor.putLong(key, value.getTime());
            editor.commit();
        }

        return value;
    }
}
