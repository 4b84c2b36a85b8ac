/*
 * Thin wrapper over one private SharedPreferences file. Each put writes a single key and calls
 * apply, which updates memory at once and writes to disk asynchronously.
 */
package com.brivemex.recorder.screenrecord.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    /**
     * Both fields are static, so every instance shares them, and each construction replaces them
     * with a handle and an editor for the same file.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    protected SharedPrefs(Context context) {
        prefs = context.getSharedPreferences("lupinSp", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }


    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }


    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }
}
