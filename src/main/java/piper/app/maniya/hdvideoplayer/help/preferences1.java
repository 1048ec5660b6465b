/*
 * Reads and writes named values in the app-private "settings" preferences file. Strings go through
 * getSettings and setSettings, and ints through three getters that each have their own default.
 */
package piper.app.maniya.hdvideoplayer.help;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings. Unset, a setting reads "", thumbnails are shown (0), the extension is hidden
 * (1) and the size is shown (5).
 */
public class preferences1 {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static String getSettings(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setSettings(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * The int getters need keys stored as ints; a key holding a string throws ClassCastException.
     */
    public static int getThumbnail(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static int getFileExtention(Context context, String key) {
        return getPreferences(context).getInt(key, 1);
    }

    public static int getSize(Context context, String key) {
        return getPreferences(context).getInt(key, 5);
    }
}
