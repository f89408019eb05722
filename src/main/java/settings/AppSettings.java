/*
 * One shared instance wraps a private preferences file; init must run first, since every accessor
 * uses the field it sets.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's settings, kept in SharedPreferences. {@link #init(Context)} runs at start-up. */
public class AppSettings {
    private static final String KEY_CLIPBOARD_MONITOR = "clipboard_monitor";
    private static final AppSettings INSTANCE = new AppSettings();
    private SharedPreferences preferences;

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public boolean isClipboardMonitorEnabled() {
        // The monitor counts as on until the user turns it off.
        return preferences.getBoolean(KEY_CLIPBOARD_MONITOR, true);
    }

    public void setClipboardMonitorEnabled(boolean enabled) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putBoolean(KEY_CLIPBOARD_MONITOR, enabled).apply();
    }
}
