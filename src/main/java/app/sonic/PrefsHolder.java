/*
 * Static SharedPreferences slot; getBoolean returns the default while preferences is still null,
 * instead of failing.
 */
package app.sonic;

import android.content.SharedPreferences;

/** The app's preferences, opened by App.onCreate. */
public class PrefsHolder {
    public static SharedPreferences preferences;

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences == null ? defValue : preferences.getBoolean(key, defValue);
    }
}
