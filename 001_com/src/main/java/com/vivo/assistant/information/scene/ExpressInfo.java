/*
 * Holds express-delivery scene data as a map from field name to text value, a detail type taken
 * from a message type code, and an ordered list of logistics status steps. The fill overloads
 * create the map on first use and store only non-empty values taken from a JSONObject or a
 * key/value pair. getExpressSearchResultByKey reads values back and returns "" when a value is
 * absent. The status list is filled by addLogisticsStatus or replaced wholesale by
 * setAllLogisticsStatus; the origin and terminal getters then read its first and last entries, so
 * they depend on insertion order.
 */
package com.vivo.assistant.information.scene;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ExpressInfo extends SceneInfo {
    /**
     * Key names for mExpressInfo, used with the fill methods and the getter; the map does not
     * restrict keys to these names.
     */
    public static final String EXPRESS_SEARCH_RESULT_TYPE_ID = "type_id";
    public static final String EXPRESS_SEARCH_RESULT_LOGISTICS_STATUS = "logistics_status";
    public static final String EXPRESS_SEARCH_RESULT_EXPRESS_NO = "express_no";
    public static final String EXPRESS_SEARCH_RESULT_COURIER = "courier";
    public static final String TAKE_EXPRESS_PART = "take_express_part";
    public static final String TAKE_EXPRESS_TIME = "take_express_time";
    public static final String TAKE_EXPRESS_CODE = "take_express_code";
    public static final String TAKE_EXPRESS_ADDRESS = "take_express_address";
    public static final String EXPRESS_STATUS = "express_status";
    public static final String COURIERS_EXPRESS_TIME = "couriers_express_time";
    public static final String EXPRESS_PACKAGE_NUMBER = "package_number";
    public static final String EXPRESS_PHONE_NUMBER = "phone_number";
    public static final String EXPRESS_MONEY = "express_money";
    public static final String EXPRESS_SENDER = "express_sender";
    public static final String EXPRESS_PECIPIENT = "express_pecipient";
    public static final String EXPRESS_GET_TIPS = "get_express_tips";
    public static final String EXPRESS_PAYMENT_SEND_MONEY = "express_payment_send_money";
    public static final String EXPRESS_PAYMENT_MONEY = "express_payment_money";
    public static final String EXPRESS_COLLECT_MONEY = "express_collect_money";
    public static final String SIGN_FOR_EXPRESS_DATE ="sign_for_express_date";

    /**
     * Detail-type values 1 to 4 set by the three-argument constructor; mDetailType stays -1
     * otherwise.
     */
    public static final int ASSIGN_REMINDER = 3;
    public static final int CARRIER_TRACK = 2;
    public static final int DELIVERED_REMINDER = 4;
    public static final int PICK_UP_NOTIFY = 1;

    private static final String TAG = "ExpressInfo";

    /**
     * Null until a fill call creates it; both fill paths store only non-empty values.
     */
    private HashMap<String, String>mExpressInfo;
    /**
     * Package-private and starts as an empty list; entries keep insertion order, which the origin
     * and terminal getters use to pick the first and last step.
     */
    ArrayList<ExpressLogisticsStatus> mLogisticsStatus = new ArrayList<>();
    private int mDetailType = -1;

    public void fillExpressInfo(JSONObject jsonObject,String key){
        if (mExpressInfo == null){
            mExpressInfo = new HashMap<>();
        }
        if (jsonObject != null && !TextUtils.isEmpty(key)){
            // optString yields "" for an absent key, so a missing field is skipped and any earlier
            // value for that key is kept.
            String str = jsonObject.optString(key);
            if (!TextUtils.isEmpty(str)){
                mExpressInfo.put(key,str);
            }
        }
    }

    public void fillExpressInfo(String key, String value){
        if (mExpressInfo == null){
            mExpressInfo = new HashMap<>();
        }
        // The map is created before this check, so a rejected call still leaves a non-null map;
        // any earlier value for the key is unchanged.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
            return;
        }
        mExpressInfo.put(key, value);
    }

    public String getExpressSearchResultByKey(String key){
        // Returns "" before any fill call and for an unknown key, so the result is not null when
        // mExpressInfo is still unset.
        if (mExpressInfo != null && mExpressInfo.containsKey(key)){
            return mExpressInfo.get(key);
        }
        return "";
    }

    public ExpressInfo(SCENE_FROM OtherAss_or_visual, SCENE_STATUS NOTIFY_or_DETAIL) {
        super(OtherAss_or_visual, NOTIFY_or_DETAIL, SCENE_TYPE.SCENE_TYPE_EXPRESS);
    }

    public ExpressInfo(SCENE_FROM OtherAss_or_visual, SCENE_STATUS NOTIFY_or_DETAIL, int type) {
        super(OtherAss_or_visual, NOTIFY_or_DETAIL, SCENE_TYPE.SCENE_TYPE_EXPRESS);
        // Maps the incoming message type code to this scene's detail type
        switch (type){
            case 85:
                mDetailType = ASSIGN_REMINDER;
                break;
            case 37:
                mDetailType = CARRIER_TRACK;
                break;
            case 87:
                mDetailType = DELIVERED_REMINDER;
                break;
            case 1:
                mDetailType = PICK_UP_NOTIFY;
                break;
            // Unlisted codes, e.g. 2, leave mDetailType at -1.
            default:
                break;
        }
    }

    public int getDetailType(){
        return mDetailType;
    }

        public ArrayList<ExpressLogisticsStatus> getAllLogisticsStatus(){
            return mLogisticsStatus;
        }
        /**
         * Stores the given list itself without copying it, so later addLogisticsStatus calls also
         * change the caller's list.
         */
        public void setAllLogisticsStatus( ArrayList<ExpressLogisticsStatus> list){
            mLogisticsStatus = list;
        }
        public ExpressLogisticsStatus getOriginLogisticsStatus(){
            // Needs at least one status, because ArrayList.get(0) throws IndexOutOfBoundsException
            // on an empty list.
            return mLogisticsStatus.get(0);
        }
        public ExpressLogisticsStatus getTerminalLogisticsStatus(){
            // With three statuses added, this returns index 2, the last one added; an empty list
            // leads to get(-1), which throws.
            return mLogisticsStatus.get(mLogisticsStatus.size() - 1);
        }
        public void addLogisticsStatus(ExpressLogisticsStatus status){
            mLogisticsStatus.add(status);
        }

    @Override
    public String toString() {
        // mExpressInfo is only created by a fill call; before that the result is empty.
        if (mExpressInfo == null) {
            return "";
        }
        // HashMap iteration order is unspecified, so the key:value lines may not follow fill
        // order.
        Set<Map.Entry<String, String>> entryseSet = mExpressInfo.entrySet();
        Iterator<Map.Entry<String, String>>iterator = entryseSet.iterator();
        StringBuffer sb = new StringBuffer();
        while(iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append(":").append(value).append("\n");
        }
        return sb.toString();
    }

}
