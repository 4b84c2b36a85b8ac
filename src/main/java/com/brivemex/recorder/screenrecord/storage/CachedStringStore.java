/*
 * Wraps another StringStore and forwards every put and get straight to it, with no caching of its
 * own. A single shared instance is created lazily. The no-argument getInstance wraps
 * PrefsStringStore, so by default values end up in shared preferences.
 */
package com.brivemex.recorder.screenrecord.storage;

public class CachedStringStore implements StringStore {

    public CachedStringStore(StringStore stringStore) {
        this.delegate = stringStore;
    }

    private static CachedStringStore instance;

    public static CachedStringStore getInstance() {
        return getInstance(PrefsStringStore.getInstance());
    }

    /**
     * Only the first call uses its argument; later calls return the existing instance and ignore
     * the store passed in.
     */
    public static CachedStringStore getInstance(StringStore stringStore) {
        if (CachedStringStore.instance == null) {
            CachedStringStore.instance = new CachedStringStore(stringStore);
        }

        return CachedStringStore.instance;
    }

    private StringStore delegate;

    @Override
    public void putString(final String name, final String value) {
        delegate.putString(name, value);
    }

    @Override
    public String getString(final String name, final String def) {
        return delegate.getString(name, def);
    }
}
