package com.norsabex.android.sdk.net.entity.s2c;

/**
 * Answer of the GET form of getDownloadInfo, which is not wrapped in a CommonResponse: a status
 * code (0 for success), its message and the download info.
 */
public class DownLoadInfoResponse {
    private int code;
    private String msg;
    private S2cDownloadInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public S2cDownloadInfo getData() {
        return data;
    }

    public void setData(S2cDownloadInfo data) {
        this.data = data;
    }
}
