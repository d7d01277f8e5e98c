/*
 * Value object built only through its nested builder, whose defaults are GET, an empty parameter
 * map, String as the response type and auto-get on. NetworkClient reads isPost to choose form or
 * query encoding, and getResponseType to choose between raw text and Gson parsing. isAutoGetData
 * is handed to the callback's onPreExecute gate.
 */
package com.vivo.assistant.network.model;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * One request for NetworkClient: url, method ("get" or "post"), parameters, and the type the
 * response body is parsed into. Built with RequestBuilder.
 */
public class Request {
    private final String url;
    private final String method;
    private final Map<String, String> params;
    private final Type responseType;
    private final boolean autoGetData;

    private Request(RequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        // The builder's map is stored as is, not copied, so later changes to that map show in the
        // request.
        this.params = builder.params;
        this.responseType = builder.responseType;
        this.autoGetData = builder.autoGetData;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public boolean isPost() {
        // Case is ignored, so "POST" counts. Any other method, including null, is sent as GET by
        // NetworkClient.
        return "post".equalsIgnoreCase(method);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Type getResponseType() {
        return responseType;
    }

    public boolean isAutoGetData() {
        return autoGetData;
    }

    public static class RequestBuilder {
        private String url;
        private String method = "get";
        private Map<String, String> params = new HashMap<>();
        /**
         * With this default, NetworkClient returns the body text unparsed.
         */
        private Type responseType = String.class;
        private boolean autoGetData = true;

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder method(String method) {
            this.method = method;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            // A null map is replaced by an empty one, keeping getParams non-null for the client's
            // loops.
            this.params = params != null ? params : new HashMap<String, String>();
            return this;
        }

        public RequestBuilder responseType(Type responseType) {
            this.responseType = responseType;
            return this;
        }

        public RequestBuilder autoGetData(boolean autoGetData) {
            this.autoGetData = autoGetData;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
