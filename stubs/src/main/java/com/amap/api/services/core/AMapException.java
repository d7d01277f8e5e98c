// Stand-in for the map vendor's SDK class (com.amap.api, not served): a search error, with the result codes the search callbacks give.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The request had what no answer can be computed from (missing points, empty query). */
    public static final int CODE_AMAP_INVALID_PARAMS = 1101;
    /** There is no search server here: nothing could be found for the request. */
    public static final int CODE_AMAP_NO_RESULT = 1901;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
