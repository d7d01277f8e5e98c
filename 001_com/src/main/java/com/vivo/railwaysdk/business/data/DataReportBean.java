package com.vivo.railwaysdk.business.data;

import androidx.annotation.Keep;

/**
 * A report the railway and flight SDKs hand back to the host, which turns it into an analytics
 * event: the action that happened ("card_click", "net_response", "event_ai_accurate"...), the card
 * it concerns, and its details (result info, source api, description; api, scene and result code
 * for the flight SDK's requests).
 */
@Keep
public class DataReportBean {
    private String action;
    private String cardId;
    private String info;
    private String source;
    private String desc;
    private String api;
    private String scene;
    private String code;

    public DataReportBean(String action, String cardId, String desc) {
        this.action = action;
        this.cardId = cardId;
        this.desc = desc;
    }

    public DataReportBean(String action, String cardId, String info, String source, String desc) {
        this.action = action;
        this.cardId = cardId;
        this.info = info;
        this.source = source;
        this.desc = desc;
    }

    public String getAction() {
        return action;
    }

    public String getCardId() {
        return cardId;
    }

    public String getInfo() {
        return info;
    }

    public String getSource() {
        return source;
    }

    public String getDesc() {
        return desc;
    }

    public String getApi() {
        return api;
    }

    public String getScene() {
        return scene;
    }

    public String getCode() {
        return code;
    }
}
