// Stand-in for com.vivo.appsuggestion.component.widget.data.TrackRequestData: the phone maker's app-suggestion widget data (com.vivo.appsuggestion, not served).
// The tracking fields of an app-suggestion widget request.
package com.vivo.appsuggestion.component.widget.data;

public class TrackRequestData {

    private String apk_name;
    private String apk_pos;
    private String apk;
    private String apk_type;
    private String page;
    private String request_id;
    private String widget_version;
    private Object apk_info;

    public String getApk_name() {
        return apk_name;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public String getApk_pos() {
        return apk_pos;
    }

    public void setApk_pos(String apk_pos) {
        this.apk_pos = apk_pos;
    }

    public String getApk() {
        return apk;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public String getApk_type() {
        return apk_type;
    }

    public void setApk_type(String apk_type) {
        this.apk_type = apk_type;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getWidget_version() {
        return widget_version;
    }

    public void setWidget_version(String widget_version) {
        this.widget_version = widget_version;
    }

    public Object getApk_info() {
        return apk_info;
    }

    public void setApk_info(Object apk_info) {
        this.apk_info = apk_info;
    }

    @Override
    public String toString() {
        return "TrackRequestData{apk_name='" + apk_name + "', apk_pos='" + apk_pos + "', apk='" + apk + "', apk_type='"
                + apk_type + "', page='" + page + "', request_id='" + request_id + "', widget_version='" + widget_version
                + "', apk_info=" + apk_info + "}";
    }
}
