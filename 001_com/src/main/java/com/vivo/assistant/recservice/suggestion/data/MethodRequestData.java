/*
 * Bundles one method request as plain fields: the method name, host and other package strings,
 * screen and widget ids, the current widget cards as ItemInfoV5, click and tracking objects, and
 * free-form extra text. Nothing is checked or converted on set, so callers fill the fields they
 * need and the rest stay null or zero. toString prints the fields on one line for logging.
 */
package com.vivo.assistant.recservice.suggestion.data;

import androidx.annotation.Keep;

import com.vivo.appsuggestion.component.widget.data.TrackRequestData;

import java.util.List;

@Keep
public class MethodRequestData {
    private String btnName;
    private BussinessRequestData bussinessRequestData;
    private ViewClickBean clickBean;
    /**
     * costTime is text, as is isCom below, so any number or flag they carry is stored as a string
     * and never parsed here.
     */
    private String costTime;
    /**
     * Holds ItemInfoV5 cards, each of which may nest more cards in its subList; the setter keeps
     * the caller's list, not a copy.
     */
    private List<ItemInfoV5> currentWidgetData;
    private String extra;
    private String hostPkg;
    private String isCom;
    /**
     * An int with no constant or range for it defined in this class.
     */
    private int lifeStatus;
    private String method;
    private String reducePkg;
    private String requestId;
    /**
     * A single string kept apart from currentWidgetData; nothing here derives one from the other.
     */
    private String screenData;
    private int screenId;
    private TrackRequestData trackRequestData;
    /**
     * The request's own widget id, separate from the widget id each ItemInfoV5 card inherits from
     * ItemInfo.
     */
    private int widgetId;
    private String widgetVersion;

    public String getBtnName() {
        return this.btnName;
    }

    public BussinessRequestData getBussinessRequestData() {
        return this.bussinessRequestData;
    }

    public ViewClickBean getClickBean() {
        return this.clickBean;
    }

    public String getCostTime() {
        return this.costTime;
    }

    public List<ItemInfoV5> getCurrentWidgetData() {
        return this.currentWidgetData;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getHostPkg() {
        return this.hostPkg;
    }

    public String getIsCom() {
        return this.isCom;
    }

    public int getLifeStatus() {
        return this.lifeStatus;
    }

    public String getMethod() {
        return this.method;
    }

    public String getReducePkg() {
        return this.reducePkg;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getScreenData() {
        return this.screenData;
    }

    public int getScreenId() {
        return this.screenId;
    }

    public TrackRequestData getTrackRequestData() {
        return this.trackRequestData;
    }

    public int getWidgetId() {
        return this.widgetId;
    }

    public String getWidgetVersion() {
        return this.widgetVersion;
    }

    public void setBtnName(String str) {
        this.btnName = str;
    }

    public void setBussinessRequestData(BussinessRequestData bussinessRequestData) {
        this.bussinessRequestData = bussinessRequestData;
    }

    public void setClickBean(ViewClickBean clickBean) {
        this.clickBean = clickBean;
    }

    public void setCostTime(String str) {
        this.costTime = str;
    }

    public void setCurrentWidgetData(List<ItemInfoV5> list) {
        this.currentWidgetData = list;
    }

    public void setExtra(String str) {
        this.extra = str;
    }

    public void setHostPkg(String str) {
        this.hostPkg = str;
    }

    public void setIsCom(String str) {
        this.isCom = str;
    }

    public void setLifeStatus(int lifeStatus) {
        this.lifeStatus = lifeStatus;
    }

    public void setMethod(String str) {
        this.method = str;
    }

    public void setReducePkg(String str) {
        this.reducePkg = str;
    }

    public void setRequestId(String str) {
        this.requestId = str;
    }

    public void setScreenData(String str) {
        this.screenData = str;
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    public void setTrackRequestData(TrackRequestData trackRequestData) {
        this.trackRequestData = trackRequestData;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public void setWidgetVersion(String str) {
        this.widgetVersion = str;
    }

    /**
     * Prints every field except screenId; currentWidgetData expands each card through
     * ItemInfoV5.toString, nested cards included, so output can get long.
     */
    public String toString() {
        return "MethodRequestData{method='" + this.method + "', lifeStatus=" + this.lifeStatus + ", currentWidgetData=" + this.currentWidgetData + ", screenData='" + this.screenData + "', requestId='" + this.requestId + "', costTime='" + this.costTime + "', widgetVersion='" + this.widgetVersion + "', extra='" + this.extra + "', clickBean=" + this.clickBean + ", btnName='" + this.btnName + "', isCom='" + this.isCom + "', trackRequestData=" + this.trackRequestData + ", bussinessRequestData=" + this.bussinessRequestData + ", hostPkg='" + this.hostPkg + "', reducePkg='" + this.reducePkg + "', widgetId=" + this.widgetId + '}';
    }
}
