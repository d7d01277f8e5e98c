/*
 * Folds one or more EBusinessData records into a single card for one order. The constructors feed
 * each record through set-once setters, so the first non-empty order id, product and company win,
 * and the first record's update time becomes the card id. Every non-empty status is added to an
 * ordered history keyed by update time, and the most recent addition becomes the latest status.
 */
package com.vivo.assistant.entity;

import android.text.TextUtils;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class EBusinessCardData {
    private static final String TAG = "EBusinessCardData";
    private String mCardID;
    private String mLastStatus;
    private long mLastUpdateTime;
    private String mOrderId = "";
    private String mProduct = "";
    private String mShoppingCompany = "";
    /**
     * Keeps insertion order. A repeated update time replaces its status but keeps its original
     * position.
     */
    private LinkedHashMap<Long, String> mStatusList = new LinkedHashMap();

    /**
     * Reads records in list order. Example: records at times 100 and 200 with statuses "A" and "B"
     * give card id "100", last status "B" and history {100:A, 200:B}. A null or empty list is
     * logged and leaves the card id null and the history empty.
     */
    public EBusinessCardData(List<EBusinessData> dataList) {
        if (dataList == null || dataList.size() == 0) {
            LogUtils.e(TAG, "EBusinessCardData dataList == null ? " + (dataList == null));
            return;
        }
        LogUtils.i(TAG, "EBusinessCardData: dataList.size = " + dataList.size());
        for (EBusinessData info : dataList) {
            setCardId(info.getUpdateTime());
            setOrderId(info.getOrderId());
            setProduct(info.getProduct());
            setShoppingCompany(info.getShoppingCompany());
            addStatus(info.getUpdateTime(), info.getStatus());
        }
    }

    /**
     * Single-record form of the list constructor. A null record is logged and leaves every field
     * at its default.
     */
    public EBusinessCardData(EBusinessData data) {
        if (data == null) {
            LogUtils.e(TAG, "EBusinessCardData dataList == null ? true!");
            return;
        }
        setCardId(data.getUpdateTime());
        setOrderId(data.getOrderId());
        setProduct(data.getProduct());
        setShoppingCompany(data.getShoppingCompany());
        addStatus(data.getUpdateTime(), data.getStatus());
    }

    /**
     * Set once: only a call made while mCardID is null or empty takes effect, storing the time as
     * its decimal string.
     */
    public void setCardId(long updateTime) {
        if (TextUtils.isEmpty(this.mCardID)) {
            this.mCardID = updateTime + "";
        }
    }

    /**
     * The first non-empty order id wins; later calls and empty values are ignored.
     */
    public void setOrderId(String orderId) {
        if (TextUtils.isEmpty(this.mOrderId) && !TextUtils.isEmpty(orderId)) {
            this.mOrderId = orderId;
        }
    }

    public String getOrderId() {
        return this.mOrderId;
    }

    public void setProduct(String product) {
        if (TextUtils.isEmpty(this.mProduct) && !TextUtils.isEmpty(product)) {
            this.mProduct = product;
        }
    }

    public String getCardID() {
        return this.mCardID;
    }

    public String getProduct() {
        return this.mProduct;
    }

    public void setShoppingCompany(String shoppingCompany) {
        if (TextUtils.isEmpty(this.mShoppingCompany) && !TextUtils.isEmpty(shoppingCompany)) {
            this.mShoppingCompany = shoppingCompany;
        }
    }

    public String getShoppingCompany() {
        return this.mShoppingCompany;
    }

    /**
     * Null or empty statuses are dropped, so they change neither the history nor the latest
     * status. The latest time and status follow the most recent call, not the largest update time.
     */
    public void addStatus(long updateTime, String status) {
        if (!TextUtils.isEmpty(status)) {
            this.mLastUpdateTime = updateTime;
            this.mLastStatus = status;
            this.mStatusList.put(Long.valueOf(updateTime), status);
        }
    }

    /**
     * Returns the live map, so any change the caller makes alters this card's history.
     */
    public HashMap<Long, String> getStatusList() {
        return this.mStatusList;
    }

    public long getLastUpdateTime() {
        return this.mLastUpdateTime;
    }

    public String getLastStatus() {
        return this.mLastStatus;
    }
}
