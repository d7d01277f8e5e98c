// Stand-in for the phone maker's weather query SDK (com.vivo.weatherbase, not served): what is asked (query type 1: the local city).
package com.vivo.weatherbase.model.request;

public class QueryRequest {

    public static final int TYPE_LOCAL = 1;

    private int queryType = TYPE_LOCAL;

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }
}
