/*
 * Status code and body text as HttpTaskManager reads them; from status 400 up the body is the
 * server's error text.
 */
package com.calrorix.android.common.update.http.response;

/**
 * An HTTP answer read as text: status code and body.
 */
public class ResponseEntity {
    private int code;
    private String result;

    /**
     * Leaves code 0 and result null until they are set.
     */
    public ResponseEntity() {
    }

    public ResponseEntity(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
