/*
 * Keeps a few integer counters and one string in a private preferences file, with one getter and
 * setter pair per key. A single editor is created in the constructor and reused by every setter.
 */
package info.dalmedor.navvp.config;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    // Shared Preferences
    SharedPreferences prefs;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context context;

    // Shared pref mode
    int mode = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "AndroidHiveLogin";

    // All Shared Preferences Keys
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";

    // Constructor
    public SessionManager(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences(PREF_NAME, mode);
        // This editor is shared by all setters. Each setter commits at once and synchronously, so
        // the value is on disk when the setter returns.
        editor = prefs.edit();
    }


    private static String TAG = SessionManager.class.getSimpleName();




    public int getForInterstitial() {
        // Returns 0 when the key has never been set; the other int getters share this default.
        return prefs.getInt("ForInterstitial", 0);
    }

    public void setForInterstitial(int value) {
        editor.putInt("ForInterstitial", value);
        editor.commit();
    }

    public int getForInterstitialfav() {
        return prefs.getInt("ForInterstitial_fav", 0);
    }

    public void setForInterstitialfav(int value) {
        editor.putInt("ForInterstitial_fav", value);
        editor.commit();
    }

    public int getForMenuRecent() {
        return prefs.getInt("ForMenuRecent", 0);
    }

    public void setForMenuRecent(int value) {
        editor.putInt("ForMenuRecent", value);
        editor.commit();
    }

    public int getForMenufav() {
        return prefs.getInt("ForMenufav", 0);
    }

    public void setForMenufav(int value) {
        editor.putInt("ForMenufav", value);
        editor.commit();
    }

    public String getfirstencr_afen() {
        // An empty string means the value has never been stored.
        return prefs.getString("firstencr", "");
    }

    public void setfirstencr_afen(String firstencr) {
        editor.putString("firstencr", firstencr);
        editor.commit();
    }
}
