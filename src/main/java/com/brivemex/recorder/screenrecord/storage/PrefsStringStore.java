/*
 * StringStore that keeps name/value pairs in the app's private SharedPreferences file. A single
 * instance is created lazily through getInstance, and every put or get goes straight to that
 * preferences object.
 */
package com.brivemex.recorder.screenrecord.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivemex.recorder.screenrecord.AppLpds;

public class PrefsStringStore implements StringStore {

    private static PrefsStringStore instance;

    /**
     * Needs AppLpds.getInstance() to return the application already, because the prefs file is opened
     * here.
     */
    private PrefsStringStore() {
        String packageName = AppLpds.getInstance().getPackageName();
        // The preferences file is named after the package name and opened in private mode.
        prefs = AppLpds.getInstance().getSharedPreferences(packageName, Context
                        .MODE_PRIVATE);
    }

    public static PrefsStringStore getInstance() {
        if (PrefsStringStore.instance == null) {
            PrefsStringStore.instance = new PrefsStringStore();
        }

        return PrefsStringStore.instance;
    }

    private SharedPreferences prefs;

    @Override
    public void putString(final String name, final String value) {
        // apply updates the in-memory values at once and writes to disk asynchronously, so a
        // getString right after sees the new value.
        prefs.edit().putString(name, value).apply();
    }

    @Override
    public String getString(final String name, final String def) {
        // Returns def when nothing has been stored under the name.
        return prefs.getString(name, def);
    }
}
