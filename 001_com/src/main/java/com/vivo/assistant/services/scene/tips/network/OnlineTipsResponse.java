package com.vivo.assistant.services.scene.tips.network;

/**
 * The online tips server's answer: its return code and the tips, cards, backgrounds and configs.
 */
public class OnlineTipsResponse {
    private String retcode;
    private String msg;
    private OnlineResponseData data;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public OnlineResponseData getData() {
        return data;
    }

    public void setData(OnlineResponseData data) {
        this.data = data;
    }
}
