/*
 * Card data object built on BaseCardBean, which handles the parceling. Most card content lives in
 * the cardInfo Bundle, which the nested builder fills under fixed keys and which the typed getters
 * and setters read and write. Two cards are equal when their UI view type and card id match, which
 * lets a container find an existing card and merge an update into it through updateBean. getKey
 * and getNotifyKey build string identifiers from the type key, the card id and the view types.
 */
package com.vivo.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.ui.bean.BaseCardBean;

import app.mirafen.UiUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ICardBean extends BaseCardBean implements Parcelable {

    /**
     * Both createFromParcel and the Parcel constructor defer entirely to BaseCardBean, so a
     * parceled card keeps only what the base class writes.
     */
    public static final Creator<ICardBean> CREATOR = new Creator<ICardBean>() {
        @Override
        public ICardBean createFromParcel(Parcel in) {
            return new ICardBean(in);
        }

        @Override
        public ICardBean[] newArray(int size) {
            return new ICardBean[size];
        }
    };

    public ICardBean() {
    }

    public ICardBean(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Fluent builder. Every setter returns the same builder, so calls can be chained, and getCard
     * returns the card being filled. The constructor gives the card a new Bundle, so the put
     * methods below never run against an absent cardInfo.
     */
    public static class CardBeanBuilder {
        public ICardBean card;

        public CardBeanBuilder() {
            card = new ICardBean();
            card.cardInfo = new Bundle();
        }

        public ICardBean getCard() {
            return card;
        }

        public CardBeanBuilder setCardId(int Id) {
            card.setCardId(Id);
            return this;
        }

        public CardBeanBuilder setSceneType(int sceneType) {
            card.setSceneType(sceneType);
            return this;
        }

        public CardBeanBuilder setViewType(int viewType) {
            card.setViewType(viewType);
            return this;
        }

        public CardBeanBuilder setWeight(double weight) {
            card.setWeight(weight);
            return this;
        }

        public CardBeanBuilder setTypeKey(String key) {
            card.setTypeKey(key);
            return this;
        }

        public CardBeanBuilder setSortTime(long sortTime) {
            card.setSortTime(sortTime);
            return this;
        }

        public CardBeanBuilder setTriggeredTime(long triggeredTime) {
            card.setTriggeredTime(triggeredTime);
            return this;
        }


        public CardBeanBuilder setTimeZoneId(String timeZoneId) {
            card.setTimeZoneId(timeZoneId);
            return this;
        }

        public CardBeanBuilder putBoolean(String key, boolean value) {
            card.cardInfo.putBoolean(key, value);
            return this;
        }

        /**
         * Stored under the fixed key key_card_receiver_target in cardInfo, not as a field of the
         * base class.
         */
        public CardBeanBuilder setReceiverTarget(int receiverTarget) {
            card.cardInfo.putInt("key_card_receiver_target", receiverTarget);
            return this;
        }

        /**
         * A null value is skipped, so any string already stored under that key is left in place.
         * setServiceType, by contrast, stores whatever it is given, including null.
         */
        public CardBeanBuilder putString(String key, String value) {
            if (value != null) {
                card.cardInfo.putString(key, value);
            }
            return this;
        }

        public CardBeanBuilder putInt(String key, int value) {
            card.cardInfo.putInt(key, value);
            return this;
        }

        public CardBeanBuilder putLong(String key, long value) {
            card.cardInfo.putLong(key, value);
            return this;
        }

        /**
         * Null is skipped here as well, so setCardInfoSerializable(null) leaves an earlier
         * key_card_info value untouched.
         */
        public CardBeanBuilder putSerializable(String key, Serializable object) {
            if (object != null) {
                card.cardInfo.putSerializable(key, object);
            }
            return this;
        }

        public CardBeanBuilder setCardInfoSerializable(Serializable object) {
            return putSerializable("key_card_info", object);
        }

        public CardBeanBuilder setServiceType(String serviceType) {
            card.cardInfo.putString("key_card_service_type", serviceType);
            return this;
        }

        public CardBeanBuilder setServiceData(Object serviceData) {
            card.cardInfo.putObject("key_card_service_data", serviceData);
            return this;
        }

        /**
         * The three report setters all go through putString, so passing null keeps the previous
         * code or main info.
         */
        public CardBeanBuilder setReportSceneCode(String sceneCode) {
            return putString("key_card_report_scene_code", sceneCode);
        }

        public CardBeanBuilder setReportCardCode(String cardCode) {
            return putString("key_card_report_card_code", cardCode);
        }

        public CardBeanBuilder setReportCardMainInfo(String reportCardMainInfo) {
            return putString("key_card_report_card_main_info", reportCardMainInfo);
        }

        /**
         * All extra data shares one nested Bundle under key_card_extra_data. If that Bundle is
         * missing it is created, then written back so a newly created one is attached. Repeated
         * calls add keys, and reusing a key overwrites its value.
         */
        public CardBeanBuilder putExtraData(String key, Object object) {
            Bundle bundle = card.cardInfo.getBundle("key_card_extra_data");
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putObject(key, object);
            card.cardInfo.putBundle("key_card_extra_data", bundle);
            return this;
        }
    }
    /**
     * After the base fields are updated, this bean points at the other bean's cardInfo Bundle
     * object. From then on, puts made through either bean show up in both.
     */
    public void updateBean(ICardBean cardBean) {
        super.updateBean(cardBean);
        cardInfo = cardBean.cardInfo;
    }

    /**
     * Only UI view type and card id are compared. Two cards with the same pair are treated as the
     * same card even if their type keys or contents differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ICardBean) {
            final ICardBean cardBean = ((ICardBean) obj);
            return cardBean.getUIViewType() == getUIViewType()
                    && cardBean.getCardId() == getCardId();
        }

        return false;
    }

    /**
     * Type 2 selects mMiraFenAdapterName. Type 1 and every other value select mSceneAdapterName.
     */
    public String getAdapterName(int type) {
        if (type != 1) {
            if (type != 2) {
                return mSceneAdapterName;
            }
            return mMiraFenAdapterName;
        }
        return mSceneAdapterName;
    }

    /**
     * Falls back to the notify key when no scene code was set. For example, type key "A" with card
     * id 5 gives "A_5".
     */
    public String getReportSceneCode() {
        return getString("key_card_report_scene_code", getNotifyKey());
    }

    public String getReportSceneTypeCode() {
        return UiUtils.getCardName(this.mSceneType);

    }

    public int getmCardId() {
        return mCardId;
    }

    /**
     * Returns an empty string rather than null when no card code was stored.
     */
    public String getReportCardCode() {
        return getString("key_card_report_card_code", "");
    }

    //获取卡片主查询词
    public String getReportCardMainInfo() {
        // Goes through getString(key), so a missing entry yields "" rather than null.
        return getString("key_card_report_card_main_info");
    }

    public Object getObject(String key) {
        return cardInfo.get(key);
    }

    public long getLong(String key) {
        return cardInfo.getLong(key);
    }

    public Bundle getBundle(String key) {
        return cardInfo.getBundle(key);
    }

    /**
     * A missing key reads as false. The overload below lets the caller choose the default.
     */
    public boolean getBoolean(String key) {
        return cardInfo.getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return cardInfo.getBoolean(key, defaultVal);
    }

    /**
     * The default is "". Bundle.getString with a default also returns that default when the key
     * maps to null.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultVal) {
        return cardInfo.getString(key, defaultVal);
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent entry cannot be told apart.
     */
    public int getInt(String key) {
        return cardInfo.getInt(key, 0);
    }

    public Serializable getSerializable(String key) {
        return cardInfo.getSerializable(key);
    }

    public void putBoolean(String key, boolean value) {
        cardInfo.putBoolean(key, value);
    }

    public void setLong(String key, long value) {
        cardInfo.putLong(key, value);
    }

    public void setInt(String key, int value) {
        cardInfo.putInt(key, value);
    }


    public void putString(String key, String value) {
        cardInfo.putString(key, value);
    }

    /**
     * Joins type key, card id, base view type and view type with underscores. For example, "W", 3,
     * 1 and 2 give "W_3_1_2".
     */
    public String getKey() {
        return mTypeKey + '_' + mCardId + '_' + mBaseViewType + '_' + mViewType;
    }

    /**
     * Leaves out both view types, so every view of the same typed card id shares one notify key.
     */
    public String getNotifyKey() {
        return mTypeKey + '_' + mCardId;
    }

    public Serializable getCardInfoSerializable() {
        return cardInfo.getSerializable("key_card_info");
    }

    /**
     * Creates cardInfo if it is missing, so this setter also works on a bean made with the
     * no-argument constructor, which does not create one here.
     */
    public void setCardInfoSerializable(Serializable serializable) {
        if (cardInfo == null) {
            cardInfo = new Bundle();
        }
        cardInfo.putSerializable("key_card_info", serializable);
    }

    /**
     * The list reference is stored as given. A null value is stored too.
     */
    public void putStringList(String key, ArrayList<String> value) {
        cardInfo.putStringArrayList(key, value);
    }

    public ArrayList<String> getStringList(String key) {
        return cardInfo.getStringArrayList(key);
    }
}
