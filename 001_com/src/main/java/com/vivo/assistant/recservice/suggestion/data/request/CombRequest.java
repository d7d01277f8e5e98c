/*
 * Holds the fields of one request: ids, package, method, page index, result type, extra payloads
 * and a list of CombWdBean items. Mode and source are stored as int ordinals. Their setters write
 * the enum's ordinal(), and their getters map the int back, returning Old or NONE when the stored
 * int is outside the enum's range, so an out-of-range value never throws.
 */
package com.vivo.assistant.recservice.suggestion.data.request;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.List;

@Keep
public class CombRequest {
    /**
     * The ordinals of these constants are what mode stores, so reordering them changes how stored
     * ints decode.
     */
    public enum RequestModel {
        PageData, AllData, UpdateData, Old
    }

    public enum RequestSource {
        NONE, AIE, SUGGESTION
    }

    /**
     * Sentinel for "no page set"; pageIndex starts here until setPageIndex is called.
     */
    private static final int INVALID_PAGE_INDEX = -100; // 无效页码

    private String requestId;
    private String pkg;
    private String method;
    /**
     * Holds a RequestSource ordinal; the default 0 decodes to NONE.
     */
    private int source; // 数据来源
    private int pageIndex = INVALID_PAGE_INDEX;
    /**
     * Starts at -1 until setResultType is called.
     */
    private int resultType = -1;
    /**
     * Holds a RequestModel ordinal; the default 0 decodes to PageData.
     */
    private int mode; // 请求模式
    private String extraJson;
    private Bundle extra;
    private List<CombWdBean> data;

    public List<CombWdBean> getData() {
        return data;
    }

    public Bundle getExtra() {
        return extra;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public String getMethod() {
        return method;
    }

    public RequestModel getMode() {
        // For example, mode 2 gives UpdateData, while 4 or -1 falls through to Old.
        return RequestModel.values().length > mode && mode >= 0 ? RequestModel.values()[mode] : RequestModel.Old;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getPkg() {
        return pkg;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getResultType() {
        return resultType;
    }

    public RequestSource getSource() {
        // For example, source 1 gives AIE, while 5 gives NONE.
        return RequestSource.values().length > source && source >= 0 ? RequestSource.values()[source] : RequestSource.NONE;
    }

    public boolean isInValidPageIndex() {
        // Compares with the literal -100, the same value as INVALID_PAGE_INDEX, so this stays true
        // until setPageIndex stores any other number.
        return pageIndex == -100;
    }

    public void setData(List<CombWdBean> data) {
        this.data = data;
    }

    public void setExtra(Bundle bundle) {
        this.extra = bundle;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMode(RequestModel requestModel) {
        // A null argument throws NullPointerException at ordinal().
        this.mode = requestModel.ordinal();
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setSource(RequestSource requestSource) {
        this.source = requestSource.ordinal();
    }
}
