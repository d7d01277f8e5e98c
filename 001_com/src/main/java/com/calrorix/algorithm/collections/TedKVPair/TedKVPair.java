/*
 * Mutable holder pairing a public string key with a string value.
 */
package com.calrorix.algorithm.collections.TedKVPair;

public class TedKVPair {
    public String key;
    public String value;

    public TedKVPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
