/*
 * Holds one e-commerce message record: order id, product, status, company, title, a sub type, an
 * id, an update time and a delete flag. It is built either from a parsed card, taking only
 * non-empty sanitized text, or empty and then filled through setters. The getters return whatever
 * was last stored.
 */
package com.vivo.assistant.entity;

import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardEBusiness_EN;
import com.vivo.assistant.utils.AssistantUtils;

public class EBusinessData {
    /**
     * Not set by the card constructor; it stays 0 until setUpdateTime runs.
     */
    private long mUpdateTime = 0;
    private String mOrderId = "";
    private String mProduct = "";
    private String mStatus = "";
    private String mShoppingCompany = "";
    /**
     * Stays -1 until setId assigns a value; neither constructor sets it.
     */
    private int mId = -1;
    private int mSecondType = 0;
    private String mMainTitle = "";
    private int mDeleteFlag = 0;

    /**
     * Only card base type 21 is read, and it is cast to CardEBusiness_EN, so that type must always
     * be that class. Any other type leaves every field at its default. A null card throws on the
     * first call.
     */
    public EBusinessData(CardBase data) {
        if (data.getCardBaseType() == 21) {
            CardEBusiness_EN mSmsCardBase = (CardEBusiness_EN) data;
            this.mSecondType = mSmsCardBase.getDetailType();
            // Each text field is sanitized and kept only when the result is non-empty, so a
            // missing value stays the empty-string default rather than null.
            String orderId = AssistantUtils.sanitize(mSmsCardBase.getOrderId());
            if (!TextUtils.isEmpty(orderId)) {
                this.mOrderId = orderId;
            }
            String product = AssistantUtils.sanitize(mSmsCardBase.getProduct());
            if (!TextUtils.isEmpty(product)) {
                this.mProduct = product;
            }
            String status = AssistantUtils.sanitize(mSmsCardBase.getStatus());
            if (!TextUtils.isEmpty(status)) {
                this.mStatus = status;
            }
            String shoppingCompany = AssistantUtils.sanitize(mSmsCardBase.getShoppingCompany());
            if (!TextUtils.isEmpty(shoppingCompany)) {
                this.mShoppingCompany = shoppingCompany;
            }
            String title = AssistantUtils.sanitize(mSmsCardBase.getTitle());
            if (!TextUtils.isEmpty(title)) {
                this.mMainTitle = title;
            }
        }
    }

    /**
     * Empty form for filling through setters. The setters store values as given, with no
     * sanitizing and no empty check, unlike the card constructor.
     */
    public EBusinessData() {
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }

    public void setProduct(String product) {
        this.mProduct = product;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public void setShoppingCompany(String shoppingCompany) {
        this.mShoppingCompany = shoppingCompany;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    public void setSecondType(int secondType) {
        this.mSecondType = secondType;
    }

    public void setMainTitle(String mainTitle) {
        this.mMainTitle = mainTitle;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.mDeleteFlag = deleteFlag;
    }

    public int getId() {
        return this.mId;
    }

    public String getOrderId() {
        return this.mOrderId;
    }

    public String getProduct() {
        return this.mProduct;
    }

    public String getStatus() {
        return this.mStatus;
    }

    public String getShoppingCompany() {
        return this.mShoppingCompany;
    }

    public long getUpdateTime() {
        return this.mUpdateTime;
    }

    public int getSecondType() {
        return this.mSecondType;
    }

    public String getMainTitle() {
        return this.mMainTitle;
    }

    public int getDeleteFlag() {
        return this.mDeleteFlag;
    }
}
