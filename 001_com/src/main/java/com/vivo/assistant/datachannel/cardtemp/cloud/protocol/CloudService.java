/*
 * Holds one cloud service description as a plain bean and checks it three ways. @Keep stops code
 * shrinking from removing or renaming it. isValid requires non-empty identifying strings, a detail
 * that passes its own check, a ServiceStatus code and a positive expiry. isExpire compares the
 * expiry with the current wall-clock time in milliseconds, and isOnline looks only at the status.
 * The checks are independent, so a service can be valid yet expired or offline.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol;

import android.text.TextUtils;

import androidx.annotation.Keep;

import log.AppLog;

@Keep
public class CloudService {
    private static final String TAG = "CloudService";
    private String serviceDesc;
    private CloudServiceDetail serviceDetail;
    /**
     * Expiry as epoch milliseconds, the unit isExpire compares it with; isValid rejects zero or
     * negative values.
     */
    private long serviceExpireDate;
    private String serviceId;
    private String serviceKey;
    private String serviceName;
    private String serviceProvider;
    /**
     * One of the ServiceStatus codes; isOnline treats only -1 as offline.
     */
    private int serviceStatus;
    private String serviceType;
    private int serviceVersion;

    public String getServiceDesc() {
        return this.serviceDesc;
    }

    public CloudServiceDetail getServiceDetail() {
        return this.serviceDetail;
    }

    public long getServiceExpireDate() {
        return this.serviceExpireDate;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getServiceKey() {
        return this.serviceKey;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public String getServiceProvider() {
        return this.serviceProvider;
    }

    public int getServiceStatus() {
        return this.serviceStatus;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public int getServiceVersion() {
        return this.serviceVersion;
    }

    /**
     * An expiry equal to the current millisecond already counts as expired, and an unset expiry of
     * 0 counts as expired too.
     */
    public boolean isExpire() {
        return this.serviceExpireDate <= System.currentTimeMillis();
    }

    /**
     * Only the OFFLINE code (-1) makes this false; any other integer counts as online, even one
     * such as 5 that isValid rejects.
     */
    public boolean isOnline() {
        return this.serviceStatus != -1;
    }

    /**
     * Checks run in order and stop at the first failure, logging which part failed; serviceDesc
     * and serviceVersion are never checked.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(this.serviceId) || TextUtils.isEmpty(this.serviceName)
                || TextUtils.isEmpty(this.serviceProvider) || TextUtils.isEmpty(this.serviceType)
                || TextUtils.isEmpty(this.serviceKey)) {
            AppLog.debug(TAG, "service is invalid");
            return false;
        }
        // A missing detail fails here in the same way as a detail whose own check fails.
        CloudServiceDetail cloudServiceDetail = this.serviceDetail;
        if (cloudServiceDetail == null || !cloudServiceDetail.isValid()) {
            AppLog.debug(TAG, "serviceDetail is invalid");
            return false;
        }
        // Only the states declared in ServiceStatus are accepted.
        int status = this.serviceStatus;
        // For example, status 2 passes this test and 3 fails it; OFFLINE passes too, so an offline
        // service can still be valid.
        if (status != ServiceStatus.OFFLINE && status != ServiceStatus.CREATE
                && status != ServiceStatus.UPDATE && status != ServiceStatus.DISAPPEAR) {
            AppLog.debug(TAG, "serviceStatus is invalid");
            return false;
        }
        // Only positivity is checked, so an expiry in the past still passes; isExpire is the
        // separate test for that.
        if (this.serviceExpireDate <= 0L) {
            AppLog.debug(TAG, "serviceExpireDate is invalid");
            return false;
        }
        return true;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public void setServiceDetail(CloudServiceDetail cloudServiceDetail) {
        this.serviceDetail = cloudServiceDetail;
    }

    public void setServiceExpireDate(long serviceExpireDate) {
        this.serviceExpireDate = serviceExpireDate;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceVersion(int serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    @Override
    public String toString() {
        return "CloudService{serviceId='" + this.serviceId + "', serviceName='" + this.serviceName + "', serviceProvider='" + this.serviceProvider + "', serviceDesc='" + this.serviceDesc + "', serviceType='" + this.serviceType + "', serviceDetail=" + this.serviceDetail + ", serviceStatus=" + this.serviceStatus + ", serviceExpireDate=" + this.serviceExpireDate + ", serviceKey='" + this.serviceKey + "', serviceVersion=" + this.serviceVersion + "}";
    }
}
