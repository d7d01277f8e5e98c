package com.vivo.assistant.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a ProjectionMap: each column maps to itself, an alias to "expression AS alias". The
 * column names keep the order they were added in.
 */
public class ProjectionMapBuilder {
    private final ProjectionMap mMap = new ProjectionMap();
    private final List<String> mOrder = new ArrayList<>();

    private void put(String column, String value) {
        if (!mMap.containsKey(column)) {
            mOrder.add(column);
        }
        mMap.putColumn(column, value);
    }

    public ProjectionMapBuilder add(String column) {
        put(column, column);
        return this;
    }

    public ProjectionMapBuilder add(String alias, String expression) {
        put(alias, expression + " AS " + alias);
        return this;
    }

    public ProjectionMapBuilder addAll(String[] columns) {
        for (String column : columns) {
            add(column);
        }
        return this;
    }

    public ProjectionMapBuilder addAll(ProjectionMap map) {
        for (String column : map.getColumnNames()) {
            put(column, map.get(column));
        }
        return this;
    }

    public ProjectionMap build() {
        mMap.mColumns = mOrder.toArray(new String[0]);
        return mMap;
    }
}
