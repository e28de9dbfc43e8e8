/*
 * Wraps a context's default shared preferences for string access; a missing key reads as the empty
 * string, and writes go through apply, which returns before the value is saved to disk.
 */
package ads.nativead;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
    public SharedPreferences preferences;

    public PreferenceStore(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public String  getString(final String key)
    {
        return preferences.getString(key,"");
    }

    public void putString(final String key, final String value)
    {
        preferences.edit().putString(key,value).apply();
    }

}
