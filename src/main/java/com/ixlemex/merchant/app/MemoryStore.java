/*
 * Holds a single in-memory map of string keys to arbitrary values, shared through a lazily created
 * instance. Nothing is persisted, so the values last only until clear() or until the process ends.
 */
package com.ixlemex.merchant.app;

import java.util.HashMap;
import java.util.Map;

public class MemoryStore {
    private static MemoryStore instance = null;
    private Map<String, Object> values = new HashMap<>();

    private MemoryStore() {
    }

    public static MemoryStore getInstance() {
        if (instance == null) {
            instance = new MemoryStore();
        }
        return instance;
    }

    public void clear() {
        this.values.clear();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = this.values.get(key);
        // A missing key or a stored null gives defaultValue; a stored value that is not a Boolean
        // throws ClassCastException.
        return value != null ? (Boolean) value : defaultValue;
    }

    public void put(String key, Object value) {
        this.values.put(key, value);
    }
}
