/*
 * Caches commute details and upcoming trips, and hands them to map clients inside status-coded
 * result objects. It also pushes JSON updates to a single registered listener. The pull calls
 * getTripMapInfo and getCommuteInfo are each limited to one accepted call per 30 minutes for each
 * map type, using static timestamps, and "baidu_map" also needs a flag of 1 from that app's
 * content provider. The trip notify, update and delete calls change the shared
 * mTripMapInfoArrayList after first pruning trips whose time has passed. sendTripInfo then pushes
 * the cache, filtered to the next 7 days. Commute fields that hold sentinel values are filled from
 * AieCommuteClient and LbsUtils, and the result is cached in mCommuteMapInfo.
 */
package com.vivo.assistant.services.scene.cpmap;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.vbs.beans.scene.cpmap.TripMapInfo;

import app.galdetix.AieCommuteClient;
import app.util3.Logger;
import app.transit.LbsUtils;

import java.util.ArrayList;

public class TripMapInfoManager implements TripMapInfoInterface {

    private String TAG = "TripMapInfoManager";
    private Context mContext = null;
    private static final long ONE_MIN = 60 * 1000;
    private static final long ONE_HOUR = 60 * ONE_MIN;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final int DAY_LIMIT = 7;
    /**
     * 30 * 60,000 ms = 1,800,000 ms, the minimum gap between accepted pull calls for the same map
     * type and kind.
     */
    private static final long LIMIT_TIME = 30 * ONE_MIN;
    /**
     * Epoch-ms time of the last accepted call, one per map type and per kind (commute or trip).
     * They start at 0, so the first call's gap is the whole current epoch time and it is never
     * throttled.
     */
    private static long mCommuteTimeRequestBaidu = 0;
    private static long mTripTimeRequestBaidu = 0;
    private static long mCommuteTimeRequestGaode = 0;
    private static long mTripTimeRequestGaode = 0;
    /**
     * Values for codeType: DATA_SUCCESS or NO_DATA_ERROR for pull results, DATA_MISSING_ERROR when
     * commute fields are still sentinels, OVER_CALL_ERROR when throttled, and DATA_SEND_SUCCESS on
     * listener pushes.
     */
    public static final int DATA_SUCCESS = 10000;//成功
    public static final int NO_DATA_ERROR = 10001;//暂无数据
    public static final int DATA_MISSING_ERROR = 10002;//信息不完整
    public static final int OVER_CALL_ERROR = 10003;//一次只能调用一次
    public static final int DATA_SEND_SUCCESS = 10004;//成功监听

    /**
     * Filled lazily by getCommuteInfo and replaced by notifyCommuteInfo. Once it is set,
     * getCommuteInfo never queries again.
     */
    private CommuteMapInfo mCommuteMapInfo = null;
    /**
     * Shared trip cache, changed in place by the helper methods and replaced as a whole only by
     * updateScheduleTripInfo when it is empty. volatile covers the reference, not the list's
     * contents.
     */
    private volatile ArrayList<TripMapInfo> mTripMapInfoArrayList = new ArrayList<>();
    /**
     * Only one listener is held, so registering a new one replaces the previous one.
     */
    private IModuleMapServiceListener mIModuleMapServiceListener = null;

    private static volatile TripMapInfoManager mTripMapInfoManager = null;

    private TripMapInfoManager(Context context) {
        this.mContext = context;
    }


    /**
     * Double-checked locking on the volatile field, so only one instance is built, with the
     * application context from VivoAssistantApplication.
     */
    public static TripMapInfoManager getInstance() {
        if (mTripMapInfoManager == null) {
            synchronized (TripMapInfoManager.class) {
                if (mTripMapInfoManager == null) {
                    mTripMapInfoManager = new TripMapInfoManager(VivoAssistantApplication.getAppFrameApplication());
                }
            }
        }
        return mTripMapInfoManager;
    }

    public void registerListener(IModuleMapServiceListener listener) {
        Logger.debug(TAG, "registerListener");
        mIModuleMapServiceListener = listener;
    }

    /**
     * After this call, pushes are still built and logged but no longer delivered.
     */
    public void unregisterListener() {
        Logger.debug(TAG, "unregisterListener");
        if (mIModuleMapServiceListener != null) {
            mIModuleMapServiceListener = null;
        }
    }

    /**
     * Returns null, with no result object, for "baidu_map" when the provider flag is not 1. The
     * provider is queried on every call, whatever the map type.
     */
    public QuestTripMapInfo getTripMapInfo(String mapType) {
        Logger.debug(TAG, "getTripMapInfo");
        boolean mapPermission = getBaiduMapPermission();
        if (!mapPermission && TextUtils.equals(mapType, "baidu_map")) {
            return null;
        }
        // For a map type other than the two known ones, lastTime stays 0. Such calls are never
        // throttled, and no timestamp is stored for them.
        long lastTime = 0;
        if (TextUtils.equals(mapType, "baidu_map")) {
            lastTime = mTripTimeRequestBaidu;
        } else if (TextUtils.equals(mapType, "gaode_map")) {
            lastTime = mTripTimeRequestGaode;
        }
        // Example: a call accepted at 10:00:00 and another at 10:20:00 give a gap of 1,200,000 ms,
        // which is below the limit, so the result is OVER_CALL_ERROR. A call at 10:31 passes and
        // becomes the new stored time. Math.abs also throttles when the clock has moved back to
        // within 30 minutes of the stored time.
        long timeGap = Math.abs(lastTime - System.currentTimeMillis());
        if (timeGap < LIMIT_TIME) {
            QuestTripMapInfo questTripMapInfo = new QuestTripMapInfo();
            questTripMapInfo.codeType = OVER_CALL_ERROR;
            questTripMapInfo.tripMapInfoArrayList = null;
            String tripMapInfoJson = GsonTool.toJson(questTripMapInfo);
            Logger.debug(TAG, "mTripTimeRequest(json):" + tripMapInfoJson);
            return questTripMapInfo;
        } else {
            if (TextUtils.equals(mapType, "baidu_map")) {
                mTripTimeRequestBaidu = System.currentTimeMillis();
            } else if (TextUtils.equals(mapType, "gaode_map")) {
                mTripTimeRequestGaode = System.currentTimeMillis();
            }
        }

        // Trips in the past are removed from the cache itself, not only from this result.
        deleteOverdueTripMapInfoArrayList(mTripMapInfoArrayList);

        ArrayList<TripMapInfo> tripMapInfoArrayList = new ArrayList<>();
        // The empty list created above is discarded. The result holds only trips within the next 7
        // days, and is null when the cache is empty.
        tripMapInfoArrayList = queryQuestTripMapInfo(mTripMapInfoArrayList);
        QuestTripMapInfo questTripMapInfo = new QuestTripMapInfo();

        // This is NO_DATA_ERROR either when the cache is empty or when every trip lies beyond 7
        // days. In that case tripMapInfoArrayList may be null.
        if(tripMapInfoArrayList == null || tripMapInfoArrayList.size() == 0) {
            questTripMapInfo.codeType = NO_DATA_ERROR;
        } else {
            questTripMapInfo.codeType = DATA_SUCCESS;
        }
        questTripMapInfo.tripMapInfoArrayList = tripMapInfoArrayList;

        return questTripMapInfo;
    }

    /**
     * An incomplete record gives DATA_MISSING_ERROR for both callers. A complete one gives
     * DATA_SUCCESS for the pull path (true) and DATA_SEND_SUCCESS for the push path (false).
     */
    private int getCommuteCodeType(CommuteMapInfo commuteMapInfo, boolean isFlag) {
        if (!isCommuteMapInfoComplete(commuteMapInfo)) {
            return DATA_MISSING_ERROR;
        }
        if (isFlag) {// 区别是内部的if判断还是外部调用的if判断
            return DATA_SUCCESS;
        } else {
            return DATA_SEND_SUCCESS;
        }
    }

    /**
     * The record is complete only if none of the six fields holds its sentinel: ADDRESS_DEFAULT
     * for the locations, 0 for the times and -1 for the types. The location check uses == on the
     * strings. The non-short-circuit | evaluates every getter, and a null argument throws.
     */
    public boolean isCommuteMapInfoComplete(CommuteMapInfo commuteMapInfo) {
        boolean isComplete = !((commuteMapInfo.getHomeLocation() == CommuteMapInfo.ADDRESS_DEFAULT)
                | (commuteMapInfo.getCompanyLocation() == CommuteMapInfo.ADDRESS_DEFAULT)
                | (commuteMapInfo.getWorkTime() == 0)
                | (commuteMapInfo.getOffDutyTime() == 0)
                | (commuteMapInfo.getWorkType() == -1)
                | (commuteMapInfo.getOffDutyType() == -1));
        Logger.debug(TAG, "isCommuteMapInfoComplete:" + isComplete);
        return isComplete;
    }

    /**
     * Uses the same throttle as getTripMapInfo, but with the commute timestamps. Trip and commute
     * calls therefore do not block each other.
     */
    public QuestCommuteMapInfo getCommuteInfo(String mapType) {
        Logger.debug(TAG, "getCommuteInfo");
        boolean mapPermission = getBaiduMapPermission();
        if (!mapPermission && TextUtils.equals(mapType, "baidu_map")) {
            return null;
        }
        QuestCommuteMapInfo questCommuteMapInfo = new QuestCommuteMapInfo();
        long lastTime = 0;
        if (TextUtils.equals(mapType, "baidu_map")) {
            lastTime = mCommuteTimeRequestBaidu;
        } else if (TextUtils.equals(mapType, "gaode_map")) {
            lastTime = mCommuteTimeRequestGaode;
        }
        long timeGap = Math.abs(lastTime - System.currentTimeMillis());
        if (timeGap < LIMIT_TIME) {
            questCommuteMapInfo.codeType = OVER_CALL_ERROR;
            questCommuteMapInfo.commuteMapInfo = null;
            String commuteMapInfoJson = GsonTool.toJson(questCommuteMapInfo);
            Logger.debug(TAG, "mCommuteMapInfo(json):" + commuteMapInfoJson);
            return questCommuteMapInfo;
        } else {
            if (TextUtils.equals(mapType, "baidu_map")) {
                mCommuteTimeRequestBaidu = System.currentTimeMillis();
            } else if (TextUtils.equals(mapType, "gaode_map")) {
                mCommuteTimeRequestGaode = System.currentTimeMillis();
            }
        }

        CommuteMapInfo commuteMapInfo = null;
        // The first query passes every sentinel, so all fields come from the defaults. The result
        // is cached even when incomplete and reused by later calls until notifyCommuteInfo
        // replaces it.
        if (mCommuteMapInfo == null) {
            mCommuteMapInfo = queryCommuteInfo(CommuteMapInfo.ADDRESS_DEFAULT, CommuteMapInfo.ADDRESS_DEFAULT, 0, 0, -1, -1);
        }

        Logger.debug(TAG, "commuteMapInfo:" + mCommuteMapInfo.getWorkTime() + "\u3001"
                + mCommuteMapInfo.getOffDutyTime() + "\u3001"
                + mCommuteMapInfo.getWorkType() + "\u3001"
                + mCommuteMapInfo.getOffDutyType());

        // When the record is incomplete, the client gets DATA_MISSING_ERROR and a null
        // commuteMapInfo, while the incomplete record stays cached.
        questCommuteMapInfo.codeType = getCommuteCodeType(mCommuteMapInfo, true);
        if(questCommuteMapInfo.codeType == DATA_SUCCESS) {
            commuteMapInfo = mCommuteMapInfo;
        } else {
            commuteMapInfo = null;
        }
        questCommuteMapInfo.commuteMapInfo = commuteMapInfo;
        String commuteMapInfoJson = GsonTool.toJson(questCommuteMapInfo);
        Logger.debug(TAG, "mCommuteMapInfo(json):" + commuteMapInfoJson);
        return questCommuteMapInfo;
    }

    @Override
    public void notifyCommuteInfo(CommuteMapInfo commuteMapInfo) {
        // Incoming fields that are not sentinels are kept, and sentinel fields are refilled from
        // the defaults. The cache is replaced even when the merged record is incomplete, but a
        // push happens only when it is complete.
        CommuteMapInfo commuteInfo = queryCommuteInfo(commuteMapInfo.getHomeLocation(), commuteMapInfo.getCompanyLocation(), commuteMapInfo.getWorkTime(), commuteMapInfo.getOffDutyTime(), commuteMapInfo.getWorkType(), commuteMapInfo.getOffDutyType());
        Logger.debug(TAG, "commuteInfo:" + commuteInfo.getWorkTime() + "\u3001"
                + commuteInfo.getOffDutyTime() + "\u3001"
                + commuteInfo.getWorkType() + "\u3001"
                + commuteInfo.getOffDutyType());
        mCommuteMapInfo = commuteInfo;

        int codeType = getCommuteCodeType(commuteInfo, false);
        if (codeType != DATA_SEND_SUCCESS) {
            return;
        }
        QuestCommuteMapInfo questCommuteMapInfo = new QuestCommuteMapInfo();
        questCommuteMapInfo.codeType = codeType;
        if(codeType == DATA_SEND_SUCCESS) {
            questCommuteMapInfo.commuteMapInfo = commuteInfo;
        } else {
            questCommuteMapInfo.commuteMapInfo = null;
        }

        String questCommuteMapInfoJson = GsonTool.toJson(questCommuteMapInfo);
        Logger.debug(TAG, "commuteInfo(json):" + questCommuteMapInfoJson);
        // Without a registered listener, the merged record is cached and logged but nothing is
        // sent.
        if (mIModuleMapServiceListener != null) {
            mIModuleMapServiceListener.sendCommuteMapInfo(questCommuteMapInfoJson);
        }

    }

    /**
     * The permission is granted only when a row named "schedule_status" has value 1. When several
     * rows have that name, the last one read wins. An exception stops the scan and keeps the value
     * read up to that point.
     */
    private boolean getBaiduMapPermission() {
        int permissionValue = 0;
        boolean permission = false;
        Cursor cursor = null;
        Uri uri = Uri.parse("content://com.baidu.baidumaps.oemdata.OriginContentProvider/oemdata");
        String[] projection = {"_id", "name", "value"};

        try {
            cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
            // A null cursor or an empty result leaves permissionValue at 0, so the permission is
            // false.
            if (cursor == null || !cursor.moveToFirst()) {
            } else {
                do {
                    int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    int value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
                    Logger.debug(TAG, "getBaiduMapPermission\uff1a_id" + _id + "getBaiduMapPermission\uff1aname" + name + "getBaiduMapPermission\uff1avalue" + value);
                    if (name.equals("schedule_status")) {
                        permissionValue = value;
                    }
                } while (cursor.moveToNext()) ;
            }
        } catch (Exception e) {
            Logger.error(TAG, "getBaiduMapPermission\uff1aException" + e);
        } finally {
            // Closing in finally releases the cursor on the normal path and on the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.debug(TAG, "getBaiduMapPermission\uff1apermissionValue" + permissionValue);

        if (permissionValue == 1) {
            permission = true;
        }
        return permission;
    }


    /**
     * The pushed list is the whole cached list, not just the new items, even when every item was
     * already cached.
     */
    @Override
    public void notifyTripInfo(ArrayList<Object> tripMapInfoList, int type) {
        Logger.debug(TAG, "notifyTripInfo");
        ArrayList<TripMapInfo> tripMapInfoArrayList;
        // Null or empty input returns before pruning, so nothing is pushed.
        if(tripMapInfoList == null || tripMapInfoList.size() <=0 ) {
            Logger.debug(TAG, "notifyTripInfo: tripMapInfoList is error!");
            return;
        }


        deleteOverdueTripMapInfoArrayList(mTripMapInfoArrayList);

        // This local name is the cache itself, so the list pushed below is always the live cache.
        // Elements that are not TripMapInfo are skipped silently.
        tripMapInfoArrayList = mTripMapInfoArrayList;
        for (int i = 0; i < tripMapInfoList.size(); i++) {
            if(tripMapInfoList.get(i) instanceof TripMapInfo) {
                TripMapInfo tripMapInfo = (TripMapInfo) tripMapInfoList.get(i);
                // Duplicates are detected with TripMapInfo.equals against the pruned cache. A trip
                // already cached stays unchanged rather than being replaced.
                if(mTripMapInfoArrayList.contains(tripMapInfo)) {
                    continue;
                }
                addTripInfo(tripMapInfo);
                tripMapInfoArrayList = mTripMapInfoArrayList;
            }

        }

        sendTripInfo(tripMapInfoArrayList);
    }

    @Override
    public void deleteTripInfo(ArrayList<Object> tripMapInfoList, int type) {
        Logger.debug(TAG, "deleteTripInfo");
        // Null or empty input returns without pruning or pushing.
        if(tripMapInfoList == null || tripMapInfoList.size() <=0 ) {
            Logger.debug(TAG, "notifyTripInfo: tripMapInfoList is error!");
            return;
        }

        // Pruning first means the pushed list below leaves out both the trips deleted here and the
        // trips whose time has passed.
        deleteOverdueTripMapInfoArrayList(mTripMapInfoArrayList);

        for (int i = 0; i < tripMapInfoList.size(); i++) {
            if(tripMapInfoList.get(i) instanceof TripMapInfo) {
                deleteTripInfo((TripMapInfo) tripMapInfoList.get(i));
            }
        }

        sendTripInfo(mTripMapInfoArrayList);
    }

    @Override
    public void notifyUpdateTripInfo(ArrayList<Object> tripMapInfoList, int type) {
        Logger.debug(TAG, "notifyUpdateTripInfo");
        // Null or empty input returns before pruning, so nothing is pushed.
        if(tripMapInfoList == null  || tripMapInfoList.size() == 0) {
            Logger.debug(TAG, "notifyUpdateTripInfo: tripMapInfoList == null || tripMapInfoList.size() == 0");
            return;
        }

        deleteOverdueTripMapInfoArrayList(mTripMapInfoArrayList);

        ArrayList<TripMapInfo> tripMapInfoArrayList = new ArrayList<>();
        // Trip type 1 replaces every cached trip of type 1 with the incoming list. Any other type
        // inserts or updates each incoming item, matched by trip type and id.
        if(type != 1) {
            for (int i = 0; i < tripMapInfoList.size(); i++) {
                if(tripMapInfoList.get(i) instanceof TripMapInfo) {
                    updateTripInfo((TripMapInfo) tripMapInfoList.get(i));
                }

            }
            tripMapInfoArrayList = mTripMapInfoArrayList;
        } else {
            tripMapInfoArrayList = updateScheduleTripInfo(tripMapInfoList);
        }

        sendTripInfo(tripMapInfoArrayList);
    }

    /**
     * Example: cache [A(type 1), B(type 2)] and input [C, D] give [B, C, D]. The trip types of the
     * incoming items are not checked. The returned list is the cache field itself.
     */
    private ArrayList<TripMapInfo> updateScheduleTripInfo(ArrayList<Object> tripMapInfoList) {
        Logger.debug(TAG, "updateScheduleTripInfo");

        ArrayList<TripMapInfo> scheduleTripMapInfoList = new ArrayList<>();
        if (tripMapInfoList == null || tripMapInfoList.isEmpty()) {
            Logger.debug(TAG, "updateScheduleTripInfo tripMapInfoList == null || tripMapInfoList.isEmpty()");
            // Iterating backwards keeps the indices of entries not yet visited stable when an
            // entry is removed.
            for (int i = mTripMapInfoArrayList.size() - 1; i >= 0; i--) {
                if ((mTripMapInfoArrayList.get(i)).getTripType() == 1) {
                    mTripMapInfoArrayList.remove(i);
                }
            }
            return mTripMapInfoArrayList;
        } else {
            for(Object obj : tripMapInfoList) {
                if(obj instanceof TripMapInfo) {
                    scheduleTripMapInfoList.add((TripMapInfo)obj);
                }
            }
        }

        if (mTripMapInfoArrayList != null && !mTripMapInfoArrayList.isEmpty() ) {
            for (int i = mTripMapInfoArrayList.size() - 1; i >= 0; i--) {
                if ((mTripMapInfoArrayList.get(i)).getTripType() == 1) {
                    Logger.debug(TAG, "updateScheduleTripInfo，mTripMapInfoArrayList.remove(i)" + i);
                    mTripMapInfoArrayList.remove(i);
                }
            }
            mTripMapInfoArrayList.addAll(scheduleTripMapInfoList);
            Logger.debug(TAG, "updateScheduleTripInfo:mTripMapInfoArrayList" + mTripMapInfoArrayList.toString());
        } else {
            Logger.debug(TAG, "updateScheduleTripInfo mTripMapInfoArrayList == null || mTripMapInfoArrayList.isEmpty()");
            // The field is replaced with the new list here, rather than filled, because the cache
            // is empty.
            mTripMapInfoArrayList = scheduleTripMapInfoList;
            return mTripMapInfoArrayList;
        }
        return mTripMapInfoArrayList;

    }

    /**
     * Appends without any duplicate check. notifyTripInfo filters out duplicates before calling
     * this.
     */
    private void addTripInfo(TripMapInfo tripMapInfo) {
        Logger.debug(TAG, "addTripInfo");
        if (tripMapInfo == null) {
            return;
        }
        mTripMapInfoArrayList.add(tripMapInfo);
    }

    /**
     * Example: with cache [X(type 2, id "a")], an incoming Y(type 2, id "a") overwrites X in
     * place, and contains then finds Y, so nothing is appended. An incoming Z(type 2, id "b")
     * matches nothing and is appended. A null incoming id throws.
     */
    private void updateTripInfo(TripMapInfo tripMapInfo) {
        Logger.debug(TAG, "updateTripInfo");
        if (tripMapInfo == null) {
            return;
        }

        // An empty cache takes the trip directly, with no matching needed.
        if (mTripMapInfoArrayList.size() == 0) {
            mTripMapInfoArrayList.add(tripMapInfo);
            return;
        }

        for (int i = 0; i < mTripMapInfoArrayList.size(); i++) {
            TripMapInfo oldTripMapInfo = mTripMapInfoArrayList.get(i);
            if (tripMapInfo.getTripType() == oldTripMapInfo.getTripType()) {
                // check id
                if (tripMapInfo.getTripId().equals(oldTripMapInfo.getTripId())) {
                    mTripMapInfoArrayList.set(i, tripMapInfo);
                }
            }
        }
        if (!mTripMapInfoArrayList.contains(tripMapInfo)) {
            mTripMapInfoArrayList.add(tripMapInfo);
        }

    }

    private void deleteTripInfo(TripMapInfo tripMapInfo) {
        Logger.debug(TAG, "deleteTripInfo");
        if (tripMapInfo == null) {
            return;
        }

        if (mTripMapInfoArrayList.size() == 0) {
            Logger.debug(TAG, "deleteTripInfo，mTripMapInfoArrayList no info");
            return;
        }

        // Every entry with the same trip type and id is removed, not only the first. The loop runs
        // backwards so that removals do not skip entries.
        for (int i = mTripMapInfoArrayList.size() - 1; i >= 0; i--) {
            TripMapInfo oldTripMapInfo = mTripMapInfoArrayList.get(i);
            Logger.debug(TAG, "deleteTripInfo\uff1aoldTripMapInfo" + oldTripMapInfo.toString());
            if (tripMapInfo.getTripType() == oldTripMapInfo.getTripType()) {
                // check id
                if (tripMapInfo.getTripId().equals(oldTripMapInfo.getTripId())) {
                    Logger.debug(TAG, "deleteTripInfo，mTripMapInfoArrayList.remove(i)" + i);
                    mTripMapInfoArrayList.remove(i);
                }
            }
        }
    }

    private void deleteOverdueTripMapInfoArrayList(ArrayList<TripMapInfo> tripMapInfoArrayList) {
        Logger.debug(TAG, "deleteOverdueTripMapInfoArrayList");
        try {
            for (int i = tripMapInfoArrayList.size() - 1; i >= 0; i--) {
                // The current time is read for each item. A trip whose time equals the current
                // time is kept, and only earlier trips are removed.
                if (tripMapInfoArrayList.get(i).getTripTime() < System.currentTimeMillis()) {
                    Logger.debug(TAG, "deleteOverdueTripMapInfoArrayList TripMapInfo:" + tripMapInfoArrayList.get(i).toString());
                    tripMapInfoArrayList.remove(i);
                }

            }
        } catch (Exception e) {
            Logger.error(TAG, "deleteOverdueTripMapInfoArrayList" + e);
        }

    }

    /**
     * The argument is not modified. The push always carries DATA_SEND_SUCCESS, even when the
     * filtered list is null or empty.
     */
    private void sendTripInfo(ArrayList<TripMapInfo> tripMapInfoArrayList) {
        Logger.debug(TAG, "sendTripInfo");
        ArrayList<TripMapInfo> questTripMapInfoArrayList = new ArrayList<>();
        questTripMapInfoArrayList = queryQuestTripMapInfo(tripMapInfoArrayList);

        QuestTripMapInfo questTripMapInfo = new QuestTripMapInfo();
        questTripMapInfo.codeType = DATA_SEND_SUCCESS;
        questTripMapInfo.tripMapInfoArrayList = questTripMapInfoArrayList;

        String tripMapInfoJson = GsonTool.toJson(questTripMapInfo);
        Logger.debug(TAG, "TripMapInfo(json):" + tripMapInfoJson);


        if (mIModuleMapServiceListener != null) {
            mIModuleMapServiceListener.sendTripMapInfo(tripMapInfoJson);
        }
    }

    /**
     * Returns a new list of the same trip objects whose time is at or before the current time plus
     * 7 × 86,400,000 ms. Example: with the current time T, a trip at T+6 days is kept and one at
     * T+8 days is dropped. It returns null for null or empty input, or on any exception.
     */
    private ArrayList<TripMapInfo> queryQuestTripMapInfo(ArrayList<TripMapInfo> tripMapInfoArrayList) {
        Logger.debug(TAG, "queryQuestTripMapInfo");
        ArrayList<TripMapInfo> questTripMapInfoArrayList = null;
        try {
            if (tripMapInfoArrayList == null || tripMapInfoArrayList.size() == 0) {
                return null;
            }
            questTripMapInfoArrayList = new ArrayList<>();

            for (int i = 0; i < tripMapInfoArrayList.size(); i++) {
                Logger.debug(TAG, "tripMapInfoArrayList.get(i).getTripTime():" + tripMapInfoArrayList.get(i).getTripTime() + "TimeManager.getCurrentTimeInMills():" + System.currentTimeMillis());
                // There is no lower bound here, so the callers' earlier pruning is what keeps past
                // trips out.
                if (tripMapInfoArrayList.get(i).getTripTime() <= (System.currentTimeMillis() + DAY_LIMIT * ONE_DAY)) {
                    Logger.debug(TAG, "queryQuestTripMapInfo TripMapInfo:" + tripMapInfoArrayList.get(i).toString());
                    questTripMapInfoArrayList.add(tripMapInfoArrayList.get(i));
                }

            }

        } catch (Exception e) {
            Logger.error(TAG, "queryQuestTripMapInfo" + e);
            return null;
        }
        return questTripMapInfoArrayList;
    }

    /**
     * Each sentinel argument is replaced by a default value. Locations are built as
     * "latitude,longitude" from AieCommuteClient places, and both commute types come from the same
     * LbsUtils.getCommuteType call. Both places are queried even when both locations are supplied.
     */
    private CommuteMapInfo queryCommuteInfo(String homeLoc, String companyLoc, long workTime, long offDutyTime, int workType, int offDutyType) {
        Logger.debug(TAG, "queryCommuteInfo");
        CommuteMapInfo commuteMapInfo = new CommuteMapInfo();
        AieCommuteClient client = new AieCommuteClient();
        AiePlace homeAiePlace = client.queryHomePlace();
        AiePlace companyAiePlace = client.queryOfficePlace();
        // The check uses reference comparison, so only the ADDRESS_DEFAULT instance itself
        // triggers the place lookup.
        if (homeLoc != CommuteMapInfo.ADDRESS_DEFAULT) {
            commuteMapInfo.setHomeLocation(homeLoc);
        } else {
            // A missing place is left at ADDRESS_DEFAULT.
            String loc = homeAiePlace != null ? String.valueOf(homeAiePlace.getLatitude()) + "," + String.valueOf(homeAiePlace.getLongitude()) : CommuteMapInfo.ADDRESS_DEFAULT;
            commuteMapInfo.setHomeLocation(loc);
        }

        if (companyLoc != CommuteMapInfo.ADDRESS_DEFAULT) {
            commuteMapInfo.setCompanyLocation(companyLoc);
        } else {
            String loc = companyAiePlace != null ? String.valueOf(companyAiePlace.getLatitude()) + "," + String.valueOf(companyAiePlace.getLongitude()) : CommuteMapInfo.ADDRESS_DEFAULT;
            commuteMapInfo.setCompanyLocation(loc);
        }

        // A value of 0 means the time is unset and falls back to LbsUtils. Any other value,
        // including a negative one, is kept as given.
        if (workTime != 0) {
            commuteMapInfo.setWorkTime(workTime);
        } else {
            commuteMapInfo.setWorkTime(LbsUtils.getLeaveHomeTime());
        }
        if (offDutyTime != 0) {
            commuteMapInfo.setOffDutyTime(offDutyTime);
        } else {
            commuteMapInfo.setOffDutyTime(LbsUtils.getLeaveOfficeTime());
        }
        if (workType != -1) {
            commuteMapInfo.setWorkType(workType);
        } else {
            commuteMapInfo.setWorkType(LbsUtils.getCommuteType());
        }
        if (offDutyType != -1) {
            commuteMapInfo.setOffDutyType(offDutyType);
        } else {
            commuteMapInfo.setOffDutyType(LbsUtils.getCommuteType());
        }
        return commuteMapInfo;
    }

}
