/*
 * Keeps a string-to-string map that outside code can read but cannot fill, because put and putAll
 * always throw UnsupportedOperationException. Entries go in only through the package-private
 * putColumn, and getColumnNames returns the mColumns array exactly as package code set it.
 */
package com.vivo.assistant.util;

import java.util.HashMap;
import java.util.Map;

public class ProjectionMap extends HashMap<String, String> {
    String[] mColumns;

    public static ProjectionMapBuilder builder() {
        return new ProjectionMapBuilder();
    }

    public String[] getColumnNames() {
        return this.mColumns;
    }

    final void putColumn(String key, String value) {
        super.put(key, value);
    }

    @Override
    public String put(String key, String value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(Map<? extends String, ? extends String> map) {
        throw new UnsupportedOperationException();
    }
}
