/*
 * Static wrappers over the default SharedPreferences. setBooleanPreference uses apply, so the disk
 * write is queued in the background while the in-memory value, which getBooleanPreference reads,
 * changes at once.
 */
package com.melbedex.radiolite.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes values in the app's default shared preferences.
 */
public class SharedPrefsUtils {

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
