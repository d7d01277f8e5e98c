package com.vivo.tipssdk.data.bean;

/**
 * The H5 page of a tips banner, as the tips server returns it (mapped from its JSON).
 */
public class WebDetail {
    private String jumpH5Url;

    public String getJumpH5Url() {
        return jumpH5Url;
    }

    public void setJumpH5Url(String jumpH5Url) {
        this.jumpH5Url = jumpH5Url;
    }

    @Override
    public String toString() {
        return "WebDetail{"
                + "jumpH5Url=" + jumpH5Url
                + "}";
    }
}
