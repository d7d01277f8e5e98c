package com.evmerel.account.oauth;

/**
 * The outcome of an authorization: its status (AuthStatus), and on success the access token or
 * code with its lifetime (s) and scope; on failure the error message.
 */
public class AuthResult {
    private int statusCode;
    private String accessToken;
    private String code;
    private int expiresIn;
    private String scope;
    private String errorMessage;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // The token and code stay out of logs.
        return "AuthResult{statusCode=" + statusCode + ", expiresIn=" + expiresIn + ", scope=" + scope
                + ", errorMessage=" + errorMessage + "}";
    }
}
