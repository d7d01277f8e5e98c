package com.baidu.pass.ndid.base.utils;

/**
 * Server environments the account module can run against.
 */
public enum BaiduPassDomain {
    DOMAIN_ONLINE("https://passport.baidu.com"),
    DOMAIN_QA("https://passport.qatest.baidu.com");

    private final String url;

    BaiduPassDomain(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
