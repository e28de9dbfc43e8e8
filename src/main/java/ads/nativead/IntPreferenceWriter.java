/*
 * Writes one int into the app's default shared preferences with a synchronous commit, and leaves
 * that preferences instance in a public static field for later use.
 */
package ads.nativead;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class IntPreferenceWriter {

    public static SharedPreferences preferences;
    public static void saveIntPreference(final String key, final int value,Activity activity)
    {
        preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

}
