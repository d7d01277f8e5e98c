/*
 * Wraps an array of schema strings with a chained setter; the array is stored and returned as
 * given, not copied.
 */
package com.vivo.assistant.vipc.carduidata.bean;

public class QuerySchemas {
    String[] schemas;

    public String[] getSchemas() {
        return this.schemas;
    }

    public QuerySchemas setSchemas(String[] schemas) {
        this.schemas = schemas;
        return this;
    }
}
