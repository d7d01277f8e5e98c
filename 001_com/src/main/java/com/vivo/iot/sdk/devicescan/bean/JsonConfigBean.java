package com.vivo.iot.sdk.devicescan.bean;

import android.text.TextUtils;

/**
 * The server's answer about one scan configuration file (mapped from its JSON by Gson): which
 * type it is, its version, where to download it, the file name to store it under and its MD5.
 */
public class JsonConfigBean {
    private String type;
    private int version;
    private String url;
    private String fileName;
    private String md5;

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMd5() {
        return md5;
    }

    /** Usable only with a download URL, a file name and a checksum to verify the download. */
    public boolean isValid() {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(md5);
    }

    @Override
    public String toString() {
        return "JsonConfigBean{type=" + type + ", version=" + version + ", url=" + url
                + ", fileName=" + fileName + ", md5=" + md5 + "}";
    }
}
