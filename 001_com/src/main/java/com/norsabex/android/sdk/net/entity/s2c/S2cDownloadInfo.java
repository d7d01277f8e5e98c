package com.norsabex.android.sdk.net.entity.s2c;

/**
 * Where a package can be downloaded from, as the server answers getDownloadInfo.
 */
public class S2cDownloadInfo {
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
