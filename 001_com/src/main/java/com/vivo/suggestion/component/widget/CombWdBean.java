/*
 * Holds one widget card's data so it can be built, enriched from JSON and sent through an Android
 * Parcel. It can be filled by the Builder or by setters, and jsonToExtraBundle copies the "extra"
 * JSON object into the extra Bundle. writeToParcel and the Parcel constructor carry the fields in
 * one fixed order. Two Bundles hold loosely typed data: bundle keeps one template payload keyed by
 * tempType, and extra keeps attributes read back through the ExtraType keys. subList lets a card
 * own child beans of the same type.
 */
package com.vivo.suggestion.component.widget;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.List;

import app.util3.Logger;

import org.json.JSONObject;

@Keep
public class CombWdBean implements Parcelable {
    private static final String TAG = "CombWdBean";
    /**
     * Android's Parcel looks up this static field to rebuild instances, so it must keep this name
     * and stay public. createFromParcel delegates to the Parcel constructor, and newArray only
     * allocates an array of nulls.
     */
    public static final Creator<CombWdBean> CREATOR = new Creator<CombWdBean>() {
        @Override
        public CombWdBean createFromParcel(Parcel in) {
            return new CombWdBean(in);
        }

        @Override
        public CombWdBean[] newArray(int size) {
            return new CombWdBean[size];
        }
    };

    /**
     * Source-only annotation that groups the template type strings; at runtime only the String
     * constants remain. setBundle uses whichever tempType it is given as the single key in bundle.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TempType {
        String TEMP_NORMAL = "TEMP_NORMAL";
        String TEMP_FIXED = "TEMP_FIXED";
        String TEMP_VIEW = "TEMP_VIEW";
        String TEMP_DATA = "TEMP_DATA";
        String TEMP_JSON = "TEMP_JSON";
        String TEMP_QUICK = "TEMP_QUICK";
    }

    /**
     * Keys into the extra Bundle. This class reads only CARD_PRIORITY, SCENE_STATUS and
     * ASSOCIATED_SERVICES_ID, through getCardPriority, getSceneStatus and getAssociatedServicesId.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtraType {
        String DATA_SOURCE = "dataSource";
        String TRACKER_ID = "trackerId";
        String SWITCH_KEY = "switch_key";
        String ASSOCIATED_SERVICES_ID = "associatedServicesId";
        String UPDATE_TIME = "updateTime";
        String SKILL_PARAM = "skillParam";
        String CARD_PRIORITY = "cardPriority";
        String HEALTH_DATA = "healthData";
        String WIDGETID = "widgetId";
        String PRIORITY = "priority";
        String APP_INFO = "appInfo";
        String SCENE_STATUS = "sceneStatus";
        String BUSINESS_SERVICE_TYPE = "serviceType";
        String IMAGE_BG_INFO = "imageBgInfo";
        String CHANGETIMEONBUSINESSUPDATE = "changeTimeOnBusinessUpdate";
        String UI_VERSION = "uiVersion";
        String BUSINESS_LAYOUT_CHANGE = "layoutChange";
        String PERFORMANCE_STATUS = "performanceStatus";
        String TRACE_ID = "trace_id";
    }

    /**
     * Collects values through chained setters, and build() passes itself to the
     * CombWdBean(Builder) constructor. Primitives and Strings are copied at that moment, so later
     * setter calls don't reach an already built bean. The Bundle is handed over by reference and
     * is not copied.
     */
    @Keep
    public static class Builder {
        private int screenId;
        private int priority;
        private int dataId;
        private String requestId;
        private long responseTime;
        private int pageType;
        private String packageName;
        private int type;
        private String uniqueId;
        private int userId;
        private String title;
        private String serviceName;
        private String pageName;
        private long changedTime;
        private String intentId;
        private int cardSize;
        private String intentName;
        private int pageIndex;
        private int isNew;
        /**
         * Starts as an empty Bundle, so a built bean has a non-null bundle unless setBundle(null)
         * was called.
         */
        private Bundle bundle = new Bundle();
        private String tempType;
        private long requestTime;
        private long renderStartTime;
        private long renderEndTime;

        public CombWdBean build() {
            return new CombWdBean(this);
        }

        public Builder setScreenId(int screenId) {
            this.screenId = screenId;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setDataId(int dataId) {
            this.dataId = dataId;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setResponseTime(long responseTime) {
            this.responseTime = responseTime;
            return this;
        }

        public Builder setPageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder setPackageName(String pkn) {
            packageName = pkn;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder setUserId(int userId) {
            this.userId = userId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setServiceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public Builder setCardSize(int cardSize) {
            this.cardSize = cardSize;
            return this;
        }

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setChangedTime(long changedTime) {
            this.changedTime = changedTime;
            return this;
        }


        public Builder setIntentId(String intentId) {
            this.intentId = intentId;
            return this;
        }


        public Builder setIntentName(String intentName) {
            this.intentName = intentName;
            return this;
        }


        public Builder setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }

        public Builder setTempType(String tempType) {
            this.tempType = tempType;
            return this;
        }

        public Builder setIsNew(int isNew) {
            this.isNew = isNew;
            return this;
        }

        public Builder setBundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder setRequestTime(long requestTime) {
            this.requestTime = requestTime;
            return this;
        }

        public Builder setRenderStartTime(long renderStartTime) {
            this.renderStartTime = renderStartTime;
            return this;
        }

        public Builder setRenderEndTime(long renderEndTime) {
            this.renderEndTime = renderEndTime;
            return this;
        }
    }

    /**
     * Copies the Builder's values field by field. extra is not touched here and stays the empty
     * Bundle from its field initializer until jsonToExtraBundle fills it.
     */
    public CombWdBean(Builder builder) {
        this.screenId = builder.screenId;
        this.priority = builder.priority;
        this.requestId = builder.requestId;
        this.responseTime = builder.responseTime;
        this.pageType = builder.pageType;
        this.packageName = builder.packageName;
        this.type = builder.type;
        this.uniqueId = builder.uniqueId;
        this.userId = builder.userId;
        this.title = builder.title;
        this.serviceName = builder.serviceName;
        this.cardSize = builder.cardSize;
        this.bundle = builder.bundle;
        this.pageName = builder.pageName;
        this.changedTime = builder.changedTime;
        this.intentId = builder.intentId;
        this.intentName = builder.intentName;
        this.pageIndex = builder.pageIndex;
        this.tempType = builder.tempType;
        this.isNew = builder.isNew;
        this.requestTime = builder.requestTime;
    }


    /**
     * Merges the "extra" child object into the extra Bundle, overwriting keys already present and
     * keeping keys that are absent from the JSON. Only Integer, String and Boolean values are
     * stored, so Long, Double, nested objects, arrays and JSONObject.NULL are skipped. For
     * example, {"extra":{"priority":3,"sceneStatus":"on","x":1.5}} stores priority as int 3 and
     * sceneStatus as "on", and drops x. A missing or non-object "extra", or a null argument,
     * throws inside the try; the catch logs it and leaves extra as it was.
     */
    public void jsonToExtraBundle(JSONObject reduceDataJson) {
        // The whole JSON is logged at info level on every call.
        Logger.info(TAG, "jsonToExtraBundle reduceDataJson=" + reduceDataJson);
        try {
            JSONObject extraObject = reduceDataJson.getJSONObject("extra");
            for (Iterator<?> it = extraObject.keys(); it.hasNext();) {
                String key = (String) it.next();
                Object value = extraObject.get(key);
                if (value instanceof Integer) {
                    extra.putInt(key, (Integer) value);
                } else if (value instanceof String) {
                    extra.putString(key, (String) value);
                } else if (value instanceof Boolean) {
                    extra.putBoolean(key, (Boolean) value);
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "jsonToBundle error", e);
        }
    }

    /**
     * Never null in normal use: it is created here and replaced by an empty Bundle when the Parcel
     * holds none. Its values come from jsonToExtraBundle, and the key names are in ExtraType.
     */
    private Bundle extra = new Bundle();
    private Bundle bundle = new Bundle();
    private long responseTime; // 服务响应时间
    private String requestId;
    private int screenId;
    private int priority;
    private int pageType;
    private String packageName;
    private int type;
    private String uniqueId;
    private int userId;
    private String title;
    private String serviceName;
    private int cardSize;
    /**
     * -1 means no position has been assigned; only setServicePos changes it.
     */
    private int servicePos = -1;

    private String pageName;
    private long changedTime;
    private String tempType;
    /**
     * 业务场景id
     */
    private String intentId;
    /**
     * 业务场景
     */
    private String intentName;
    private int pageIndex;
    private int isNew;
    private String trackerId;
    private long requestTime;

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public String getTrackerId() {
        return trackerId;
    }

    /**
     * 小组件包含的子订阅
     */
    private List<CombWdBean> subList;
    private String traceId;
    /**
     * sceneType and createType are public and written directly by callers; they appear in toString
     * but are not written to the Parcel.
     */
    public int sceneType;
    public String createType;
    private String exposeApp;

    public String getExposeApp() {
        return exposeApp;
    }

    public void setExposeApp(String exposeApp) {
        this.exposeApp = exposeApp;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public List<CombWdBean> getSubList() {
        return subList;
    }

    public String getPageName() {
        return pageName;
    }

    public String getTempType() {
        return tempType;
    }

    public long getChangedTime() {
        return changedTime;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getIntentId() {
        return intentId;
    }

    public String getIntentName() {
        return intentName;
    }

    public int getIsNew() {
        return isNew;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getScreenId() {
        return screenId;
    }

    public int getPriority() {
        return priority;
    }

    public int getPageType() {
        return pageType;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public int getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setCardSize(int cardSize) {
        this.cardSize = cardSize;
    }

    public int getCardSize() {
        return cardSize;
    }

    public Bundle getExtra() {
        return extra;
    }


    private void setExtra(Bundle extra) {
        extra = extra;
    }

    /**
     * Clears bundle before storing, so it always holds exactly one entry keyed by tempType. For
     * example, setBundle("TEMP_VIEW", b) followed by getBundle().getBundle("TEMP_VIEW") returns b,
     * and any earlier template payload is gone. The bundle from a Builder is the same object, so
     * clear() also empties the Builder's Bundle.
     */
    public void setBundle(String tempType, Bundle bundle) {
        this.tempType = tempType;
        this.bundle.clear();
        this.bundle.putBundle(tempType, bundle);
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Bundle.getString falls back to "" both when the key is missing and when the value isn't a
     * String. For example, if jsonToExtraBundle stored "cardPriority":1 as an int, this returns
     * "".
     */
    public String getCardPriority() {
        return extra.getString(ExtraType.CARD_PRIORITY, "");
    }

    public String getSceneStatus() {
        return extra.getString(ExtraType.SCENE_STATUS, "");
    }

    public void setServicePos(int pos) {
        servicePos = pos;
    }

    public int getServicePos() {
        return servicePos;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setSubList(List<CombWdBean> subList) {
        this.subList = subList;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Leaves every field at its default: extra and bundle are empty Bundles, servicePos is -1, and
     * the rest are 0 or null.
     */
    public CombWdBean() {

    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    public void setChangedTime(long changedTime) {
        this.changedTime = changedTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in CombWdBean(Parcel) exactly, because Parcel
     * has no field names. Adding a field means inserting a write here and the matching read at the
     * same position there. servicePos, subList, traceId, trackerId, exposeApp, sceneType and
     * createType are not written, so they come back at their defaults.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(screenId);
        dest.writeInt(priority);
        dest.writeString(requestId);
        dest.writeLong(responseTime);
        dest.writeInt(pageType);
        dest.writeString(packageName);
        dest.writeInt(type);
        dest.writeString(uniqueId);
        dest.writeInt(userId);
        dest.writeString(title);
        dest.writeString(serviceName);
        dest.writeInt(cardSize);
        dest.writeBundle(extra);
        dest.writeBundle(bundle);
        dest.writeString(pageName);
        dest.writeLong(changedTime);
        dest.writeString(intentId);
        dest.writeString(intentName);
        dest.writeInt(pageIndex);
        dest.writeString(tempType);
        dest.writeInt(isNew);
        dest.writeLong(requestTime);
    }

    /**
     * Reads the fields back in writeToParcel's order. Both Bundles are read with Bundle's own
     * class loader.
     */
    public CombWdBean(Parcel in) {
        screenId = in.readInt();
        priority = in.readInt();
        requestId = in.readString();
        responseTime = in.readLong();
        pageType = in.readInt();
        packageName = in.readString();
        type = in.readInt();
        uniqueId = in.readString();
        userId = in.readInt();
        title = in.readString();
        serviceName = in.readString();
        cardSize = in.readInt();
        extra = in.readBundle(Bundle.class.getClassLoader());
        bundle = in.readBundle(Bundle.class.getClassLoader());
        pageName = in.readString();
        changedTime = in.readLong();
        intentId = in.readString();
        intentName = in.readString();
        pageIndex = in.readInt();
        tempType = in.readString();
        isNew = in.readInt();
        requestTime = in.readLong();
        // readBundle returns null when null was written; the fallback gives the extra getters an
        // empty Bundle to read instead.
        if (extra == null) {
            extra = new Bundle();
        }
    }

    /**
     * Lists scalar fields plus associatedServicesId taken from extra; the contents of bundle and
     * extra are not printed.
     */
    @Override
    public String toString() {
        return "CombWdBean{" +
                "screenId=" + screenId +
                ", priority=" + priority +
                ", requestId='" + requestId + '\'' +
                ", responseTime=" + responseTime +
                ", pageType=" + pageType +
                ", packageName='" + packageName + '\'' +
                ", type=" + type +
                ", uniqueId='" + uniqueId + '\'' +
                ", userId=" + userId +
                ", title='" + title + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", associatedServicesId='" + getAssociatedServicesId() + '\'' +
                ", cardSize=" + cardSize +
                ", tempType='" + tempType + '\'' +
                ", pageName='" + pageName + '\'' +
                ", changedTime=" + changedTime +
                ", intentId='" + intentId + '\'' +
                ", intentName='" + intentName + '\'' +
                ", pageIndex=" + pageIndex +
                ", isNew=" + isNew +
                ", requestTime=" + requestTime +
                ", sceneType=" + sceneType +
                ", createType =" + createType +
                '}';
    }


    /**
     * Maps pageType to a grid size: 2 gives "2*2", 3 gives "2*1", and every other value, including
     * the default 0, gives "4*2".
     */
    public String getServiceSize() {
        if (pageType == 2) {
            return "2*2";
        }
        if (pageType == 3) {
            return "2*1";
        }
        return "4*2";
    }

    /**
     * Unlike getCardPriority this has no default, so it returns null when the key is absent;
     * toString then prints 'null'.
     */
    public String getAssociatedServicesId() {
        return extra.getString(ExtraType.ASSOCIATED_SERVICES_ID);
    }
}
