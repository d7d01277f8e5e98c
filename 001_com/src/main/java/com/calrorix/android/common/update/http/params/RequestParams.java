/*
 * Holds everything HttpTaskManager needs to send one request, which the manager reads through the
 * getters. Headers and body parameters keep the order they were added in, so form fields and
 * multipart parts go out in that order. Adding a name again replaces its value but keeps its first
 * position.
 */
package com.calrorix.android.common.update.http.params;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request of the update module: url, headers, body parameters (text or files), whether
 * the body is multipart, and where a downloaded file is saved.
 */
public class RequestParams {
    private final String uri;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    /**
     * Values are String or File. Files are sent only in a multipart POST, and form or query
     * encoding skips them.
     */
    private final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();
    private boolean multipart;
    private String saveFilePath;
    /**
     * Milliseconds: 15 s to connect and 30 s to read; HttpURLConnection treats 0 as no limit.
     */
    private int connectTimeout = 15 * 1000;
    private int readTimeout = 30 * 1000;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.put(name, file);
    }

    public Map<String, Object> getBodyParams() {
        return bodyParams;
    }

    public boolean isMultipart() {
        return multipart;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    /**
     * Read only when a File answer is asked for; the download is first written to this path plus
     * ".tmp".
     */
    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
