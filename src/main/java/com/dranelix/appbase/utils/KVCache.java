/*
 * Process-wide in-memory key-value store, kept as an enum singleton over a ConcurrentHashMap of
 * strings. Typed put overloads store String.valueOf of the value. Typed getters parse it back and
 * return the default only when the key is absent.
 */
package com.dranelix.appbase.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * API简单的KV-cache
 */
public enum KVCache {

    INSTANCE;

    private Map<String, String> mCache;

    KVCache() {
        // ConcurrentHashMap rejects null keys and values. So put with a null value, or any call
        // with a null key, throws NullPointerException.
        mCache = new ConcurrentHashMap<>();
    }

    public void destroy(){
        // Every entry is removed, but INSTANCE stays usable afterwards.
        mCache.clear();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String valueStr = getString(key);
        if (valueStr == null) {
            return defaultValue;
        }
        // Any stored text other than "true" (case ignored) yields false, not the default.
        return Boolean.valueOf(valueStr);
    }

    public float getFloat(String key, float defaultValue) {
        String valueStr = getString(key);
        if (valueStr == null) {
            return defaultValue;
        }
        // Text that does not parse throws NumberFormatException instead of returning the default.
        return Float.valueOf(valueStr);
    }

    public int getInt(String key, int defaultValue) {
        String valueStr = getString(key);
        if (valueStr == null) {
            return defaultValue;
        }
        // For example, a value stored with put(key, 1.5f) is "1.5", so getInt on that key throws.
        return Integer.valueOf(valueStr);
    }

    /**
     * Reads a long. Missing keys give the default and unparsable text throws.
     */
    public long getLone(String key, long defaultValue) {
        String valueStr = getString(key);
        if (valueStr == null) {
            return defaultValue;
        }
        return Long.valueOf(valueStr);
    }

    public String getString(String key) {
        return mCache.get(key);
    }

    public void put(String key, String value) {
        mCache.put(key, value);
    }

    public void remove(String key) {
        mCache.remove(key);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }
}
