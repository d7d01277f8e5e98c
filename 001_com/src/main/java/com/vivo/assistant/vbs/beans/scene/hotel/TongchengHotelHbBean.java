/*
 * Extends HotelHbBean with the four HotelProtolcolBean fields the base constructor skips, so one
 * instance holds all thirteen values of the source bean.
 */
package com.vivo.assistant.vbs.beans.scene.hotel;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class TongchengHotelHbBean extends HotelHbBean {
    private String appUrl;

    private String msgBusiness;

    private String quickUrl;

    private int tcBind;

    /**
     * super(bean) runs first and copies the nine shared fields. The four below are then read from
     * the same bean, and later changes to that bean are not reflected here.
     */
    public TongchengHotelHbBean(@NonNull HotelProtolcolBean bean) {
        super(bean);
        this.msgBusiness = bean.getMsgBusiness();
        this.appUrl = bean.getAppUrl();
        this.quickUrl = bean.getQuickUrl();
        this.tcBind = bean.getTcBind();
    }

    public String getAppUrl() {
        return this.appUrl;
    }

    public String getMsgBusiness() {
        return this.msgBusiness;
    }

    public String getQuickUrl() {
        return this.quickUrl;
    }

    public int getTcBind() {
        return this.tcBind;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setMsgBusiness(String msgBusiness) {
        this.msgBusiness = msgBusiness;
    }

    public void setQuickUrl(String quickUrl) {
        this.quickUrl = quickUrl;
    }

    public void setTcBind(int tcBind) {
        this.tcBind = tcBind;
    }
}
