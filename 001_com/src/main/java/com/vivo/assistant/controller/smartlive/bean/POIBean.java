/*
 * Models a point of interest with its name, logo, parent id, coupon text, the services it offers
 * and its banners. Service entries are POIServiceInfo objects, which extend the POIServiceBean
 * category, url and package data with a not-supported flag. getServiceList creates the service
 * list on first use, and getBanner exposes only the first banner.
 */
package com.vivo.assistant.controller.smartlive.bean;

import com.vivo.assistant.util.CollectionUtils;

import java.util.ArrayList;

public class POIBean {
    /**
     * Public and may be unset; getBanner checks it through CollectionUtils.isEmpty before reading
     * it.
     */
    public ArrayList<BannerBean> bannerList;
    private String logo;
    public String myCoupon;
    private String name;
    private String parentId;
    /**
     * Stays null until getServiceList or setServiceList assigns it.
     */
    private ArrayList<POIServiceInfo> serviceList;

    /**
     * Inner, not static, class: creating one needs an enclosing POIBean, e.g. poi.new
     * POIServiceBean(). It holds a category id, three url fields, and package and version data.
     */
    public class POIServiceBean {
        private String appPackageName;
        private String appUrl;
        /**
         * Kept as a String, so any numeric comparison has to parse it first.
         */
        private String appVersionCode;
        private int categoryId;
        private String h5Url;
        private String kappPackageName;
        private String kappUrl;

        public POIServiceBean() {
        }

        public String getAppVersionCode() {
            return this.appVersionCode;
        }

        public void setAppVersionCode(String appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public String getKappPackageName() {
            return this.kappPackageName;
        }

        public void setKappPackageName(String kappPackageName) {
            this.kappPackageName = kappPackageName;
        }

        public String getAppPackageName() {
            return this.appPackageName;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public int getCategoryId() {
            return this.categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getH5Url() {
            return this.h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getKappUrl() {
            return this.kappUrl;
        }

        public void setKappUrl(String kappUrl) {
            this.kappUrl = kappUrl;
        }

        public String getAppUrl() {
            return this.appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        @Override
        public String toString() {
            return "POIServiceBean{categoryId=" + this.categoryId + ", h5Url='" + this.h5Url + '\'' + ", kappUrl='" + this.kappUrl + '\'' + ", appUrl='" + this.appUrl + '\'' + ", kappPackageName='" + this.kappPackageName + '\'' + ", appPackageName='" + this.appPackageName + '\'' + ", appVersionCode='" + this.appVersionCode + '\'' + '}';
        }
    }

    /**
     * Also an inner class; it adds only mNotSupport to the service data.
     */
    public class POIServiceInfo extends POIServiceBean {
        private boolean mNotSupport;

        /**
         * Runs POIServiceBean's constructor, then marks the entry as supported.
         */
        public POIServiceInfo() {
            super();
            this.mNotSupport = false;
        }

        public boolean ismNotSupport() {
            return this.mNotSupport;
        }

        public void setmNotSupport(boolean mNotSupport) {
            this.mNotSupport = mNotSupport;
        }
    }

    /**
     * Prints the serviceList field directly, so an unset list shows as null instead of being
     * created by getServiceList.
     */
    @Override
    public String toString() {
        return "POIBean{name='" + this.name + '\'' + ", logo='" + this.logo + '\'' + ", parentId='" + this.parentId + '\'' + ", myCoupon='" + this.myCoupon + '\'' + ", serviceList=" + this.serviceList + ", bannerList=" + this.bannerList + '}';
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * The new empty list is stored in the field, so items added to the returned list stay in this
     * POIBean and later calls return the same list.
     */
    public ArrayList<POIServiceInfo> getServiceList() {
        if (this.serviceList == null) {
            this.serviceList = new ArrayList();
        }
        return this.serviceList;
    }

    public void setServiceList(ArrayList<POIServiceInfo> serviceList) {
        this.serviceList = serviceList;
    }

    /**
     * Returns null when CollectionUtils.isEmpty reports bannerList empty; otherwise returns the
     * first banner, and later entries are ignored.
     */
    public BannerBean getBanner() {
        if (CollectionUtils.isEmpty(this.bannerList)) {
            return null;
        }
        return this.bannerList.get(0);
    }
}
