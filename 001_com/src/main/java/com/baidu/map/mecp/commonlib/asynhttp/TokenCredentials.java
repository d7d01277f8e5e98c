/*
 * Wraps a single token string as Apache HTTP client credentials: the token becomes the user
 * principal's name, and no password is carried.
 */
package com.baidu.map.mecp.commonlib.asynhttp;

import java.security.Principal;

import org.apache.http.auth.BasicUserPrincipal;
import org.apache.http.auth.Credentials;

public class TokenCredentials
implements Credentials {
    private Principal userPrincipal;

    public TokenCredentials(String string) {
        this.userPrincipal = new BasicUserPrincipal(string);
    }

    @Override
    public String getPassword() {
        // Null here, because the token held in the principal is the only secret these credentials
        // carry.
        return null;
    }

    @Override
    public Principal getUserPrincipal() {
        return this.userPrincipal;
    }
}
