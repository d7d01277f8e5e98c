/*
 * Maps each string key to a list of key-value pairs, so one key can hold several values. The
 * backing HashMap is created by the first put that gets past the key check, and every reader
 * checks it for null first: before that, size is 0, isEmpty is true and lookups return null. Both
 * put overloads end in the pair version, which skips a pair already in that key's list.
 */
package com.calrorix.algorithm.collections.MultiHashMap;

import com.calrorix.algorithm.collections.TedKVPair.TedKVPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 1. MultiHashMap为了实现一个key对应多个value
 */

public class MultiHashMap {
    /**
     * Key to its pairs in insertion order; every list stored here is an ArrayList created by put,
     * which the cast in getValues(key, value) relies on.
     */
    private HashMap<String, List<TedKVPair>> multiHashMap;

    public List<TedKVPair> getValues(String key) {
        // Null or empty keys are never stored, so they return null without a lookup.
        if (key == null || key.length() <= 0) {
            return null;
        }

        if (this.multiHashMap == null || this.multiHashMap.isEmpty()) {
            return null;
        }

        return this.multiHashMap.get(key);
    }

    public boolean isEmpty() {
        return this.multiHashMap == null || this.multiHashMap.isEmpty();
    }

    public void put(String key, String value) {
        if (key == null || key.length() <= 0 ||
                value == null || value.length() <= 0) {
            return;
        }

        this.put(key, new TedKVPair(key, value));
    }

    public int size() {
        return this.multiHashMap == null ? 0 : this.multiHashMap.size();
    }

    public TedKVPair getValues(String key, String value) {
        if (key == null || key.length() <= 0 ||
                value == null || value.length() <= 0) {
            return null;
        }

        if (this.multiHashMap == null) {
            return null;
        }

        ArrayList<TedKVPair> tedKVPairs = (ArrayList<TedKVPair>) this.multiHashMap.get(key);
        if (tedKVPairs == null || tedKVPairs.size() <= 0) {
            return null;
        }

        for (TedKVPair kv : tedKVPairs) {
            // Returns the first pair whose value matches; the pair's own key is not compared.
            if (kv.value.equals(value)) {
                return kv;
            }
        }

        return null;
    }

    public void put(String key, TedKVPair value) {
        if (key == null || key.length() <= 0) {
            return;
        }

        if (this.multiHashMap == null) {
            this.multiHashMap = new HashMap<>(30);
            ArrayList<TedKVPair> tedValues = new ArrayList<>(2);
            tedValues.add(value);
            this.multiHashMap.put(key, tedValues);
        } else {
            List<TedKVPair> tedValues = this.multiHashMap.get(key);
            if (tedValues != null) {
                for (TedKVPair tedKvPair : tedValues) {
                    // A duplicate must match in both key and value: putting (a,1) twice keeps one
                    // entry, while (a,1) and (a,2) both stay.
                    if (tedKvPair.key.equals(value.key) && tedKvPair.value.equals(value.value)) {
                        return;
                    }
                }

                tedValues.add(value);
            } else {
                List<TedKVPair> tedNewValues = new ArrayList<>(2);
                tedNewValues.add(value);
                this.multiHashMap.put(key, tedNewValues);
            }
        }
    }
}
