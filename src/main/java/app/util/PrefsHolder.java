/*
 * Holds the app's default SharedPreferences, fetched once from the given context, plus a fixed
 * string in apiKey that the constructor sets.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHolder {
    public SharedPreferences prefs;
    public String apiKey;

    public PrefsHolder(Context context){
        this.apiKey = "api_truee";
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

}
