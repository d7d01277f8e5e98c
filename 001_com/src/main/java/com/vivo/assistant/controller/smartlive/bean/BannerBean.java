/*
 * Plain holder for one banner entry (image, title, link, link type and package), with urlType read
 * back as an int.
 */
package com.vivo.assistant.controller.smartlive.bean;

public class BannerBean {
    public String imageUrl;
    public String packageName;
    public String title;
    public String url;
    public String urlType;

    public BannerBean() {
    }

    @Override
    public String toString() {
        return "BannerBean{title='" + this.title + '\'' + ", url='" + this.url + '\'' + ", urlType='" + this.urlType + '\'' + ", imageUrl='" + this.imageUrl + '\'' + ", packageName='" + this.packageName + '\'' + '}';
    }

    /**
     * Any urlType that Integer.valueOf cannot parse, null included, gives 0; e.g. "2" gives 2 and
     * "x" gives 0.
     */
    public int getUrlType() {
        int type = 0;
        try {
            type = Integer.valueOf(this.urlType);
        } catch (NumberFormatException e) {
        }
        return type;
    }
}
