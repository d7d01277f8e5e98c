/*
 * Turns flight data, arriving as scene entities or JSON strings, into travel tickets and keeps one
 * server subscription per flight so later updates can be fetched. process parses a JSON array of
 * flights, blanks midnight-only times and hands each ticket to TravelTicketManager. For operate
 * types 0 or 2 it starts a background task that stores a FlightSubscribeDao row and asks the
 * server for a subCode. That code is written into matching travel-ticket rows before fresh flight
 * data is fetched by it. Push messages of type 3 refresh or unsubscribe by subCode, type 4
 * forwards check-in data, and pullFlightMessage and checkIsNeedSubscribe revisit stored rows on
 * TaskScheduler.
 */
package com.vivo.assistant.services.scene.flight;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import com.vivo.common.util.TaskScheduler;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.lbs.TravelTicket;
import com.vivo.assistant.controller.lbs.TravelTicketManager;
import com.vivo.assistant.db.dao.FlightSubscribeDao;
import com.vivo.assistant.db.dao.TravelTicketDao;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.weather.TripInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightSceneService extends SceneService {
    private static final int CODE_SUCCESS = 0;
    private static final String TAG = "FlightSceneService";
    /**
     * Single shared instance, set once by getInstance.
     */
    private static FlightSceneService mInstance;
    private Context mContext;
    private Handler mHandler;
    /**
     * Set true while a flightNoSubscribe task runs and false when it ends; checkIsNeedSubscribe
     * skips its sweep while it is true.
     */
    boolean subscribing = false;
    TravelTicketManager mTravelTicketUtil;
    FlightSubscribeDao mFlightSubscribeDao;
    /**
     * Default preferences; the weather_select key, defaulting to true, gates trip-info updates.
     */
    private SharedPreferences mSharedPreferences = null;
    private TripInfoManager mTripInfoManager;

    /**
     * Reached only through getInstance; also seeds the lock-screen preference.
     */
    private FlightSceneService(Context context, Handler handler) {
        CommonLogger.i(TAG, "FlightSceneService init");
        this.mContext = context;
        this.mHandler = handler;
        this.mTravelTicketUtil = TravelTicketManager.getInstance();
        this.mFlightSubscribeDao = new FlightSubscribeDao(context);
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
        this.mTripInfoManager = new TripInfoManager();
        initTravelLockScreenSp();
    }

    /**
     * Writes true for travel_lockscreen only when the key is absent, so a value already stored
     * survives later starts.
     */
    private void initTravelLockScreenSp() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (!pref.contains("travel_lockscreen")) {
            pref.edit().putBoolean("travel_lockscreen", true).apply();
        }
    }

    /**
     * Double-checked locking: the first caller's context and handler are kept and later arguments
     * are ignored.
     */
    public static FlightSceneService getInstance(Context context, Handler handler) {
        if (mInstance == null) {
            synchronized (FlightSceneService.class) {
                if (mInstance == null) {
                    mInstance = new FlightSceneService(context, handler);
                }
            }
        }
        return mInstance;
    }

    /**
     * Blanks, in place, any departure or arrival time whose clock part is exactly 00:00. A value
     * such as "<date> 00:00" splits into two parts with "00:00" second and becomes "", while
     * "<date> 08:30" is kept. Any exception, such as a null getData(), is caught and logged and
     * leaves the remaining airports unchanged.
     */
    public void prepareFlightTime(FlightSceneInfo flightSceneInfo) {
        try {
            ArrayList<AirPortInfo> airports = flightSceneInfo.getData().getAirports();
            int i = 0;
            if (airports != null && airports.size() > 0) {
                while (i <= airports.size() - 1) {
                    if (!TextUtils.isEmpty(airports.get(i).getDepart_time())) {
                        String dapartTime = airports.get(i).getDepart_time();
                        CommonLogger.i(TAG, "prepareFlightTime_dapartTime=" + dapartTime);
                        // Splits on a single space; only a two-part value is checked, so a value
                        // with no space or extra spaces is left as is.
                        String[] arr = dapartTime.split(" ");
                        if (arr != null) {
                            if (arr.length == 2) {
                                if (arr[1].equals("00:00")) {
                                    airports.get(i).setDepart_time("");
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(airports.get(i).getArrive_time())) {
                        String arriveTime = airports.get(i).getArrive_time();
                        CommonLogger.i(TAG, "prepareFlightTime_arriveTime=" + arriveTime);
                        String[] arr = arriveTime.split(" ");
                        if (arr != null) {
                            if (arr.length == 2) {
                                if (arr[1].equals("00:00")) {
                                    airports.get(i).setArrive_time("");
                                }
                            }
                        }
                    }
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false on every path; the work is done as side effects on the ticket manager,
     * database and preferences.
     */
    @Override
    public boolean process(Object scene) {
        if (scene == null) {
            return false;
        }
        try {
            boolean isFromJovi;
            // A scene of another type throws here and ends in the catch below.
            SceneInfoEntity entity = (SceneInfoEntity) scene;
            // A non-empty package name sets isFromJovi, which is copied onto each ticket built
            // below.
            if (TextUtils.isEmpty(entity.getPackageName())) {
                isFromJovi = false;
            } else {
                isFromJovi = true;
            }
            CommonLogger.d(TAG, "TravelCardData: flightSceneInfo, dispatchToScene=>" + entity.getInfo() + " isFromJovi=" + isFromJovi);
            if (!TextUtils.isEmpty(entity.getInfo())) {
                // info must be a JSON array of flight objects; a parse error skips the loop and
                // also the push handling below, since both share one try.
                JSONArray jsonarray = new JSONArray(entity.getInfo());
                for (int i = 0; i < jsonarray.length(); i++) {
                    // A non-object element makes optJSONObject return null, and the toString call
                    // then throws, ending processing in the catch.
                    FlightSceneInfo flightSceneInfo = JsonUtils.fromJson(jsonarray.optJSONObject(i).toString(), FlightSceneInfo.class);
                    if (flightSceneInfo != null) {
                        // Midnight times are blanked before the ticket is built, so the ticket and
                        // trip info see the cleaned times.
                        prepareFlightTime(flightSceneInfo);
                        CommonLogger.d(TAG, "TravelCardData: process flightSceneInfo=>" + flightSceneInfo.toString());
                        TravelTicket travelTicket = new TravelTicket(entity.getType(), flightSceneInfo);
                        travelTicket.isFromJovi = isFromJovi;
                        if (this.mTravelTicketUtil != null) {
                            // Third-party response info is set before addTicket so the manager has
                            // it when the ticket arrives.
                            this.mTravelTicketUtil.setThirdRespInfo(entity.getThirdRespInfo());
                            this.mTravelTicketUtil.addTicket(travelTicket);
                            CommonLogger.d(TAG, "TravelCardData: process flightTicket operateType = " + travelTicket.operateType);
                            // operateType is read after addTicket; for 0 or 2 a background
                            // subscription starts.
                            if (travelTicket.operateType == 0 || travelTicket.operateType == 2) {
                                CommonLogger.d(TAG, "flightNoSubscribe ");
                                flightNoSubscribe(flightSceneInfo);
                            }
                        }
                        // Trip info is updated only when weather_select is true or unset.
                        if (this.mSharedPreferences != null && this.mSharedPreferences.getBoolean("weather_select", true)) {
                            this.mTripInfoManager.updateFlightInfoSP(entity.getType(), flightSceneInfo, travelTicket);
                        }
                    }
                }
            }
            // Entity types 3 and 4 carry a push message; this runs even when info is empty.
            switch (entity.getType()) {
                case 3:
                case 4:
                    handlePushMsg(entity.getPushMsg());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean process(Object scene, int type) {
        return false;
    }

    @Override
    public void unregister() {
        this.mTravelTicketUtil.release();
    }

    @Override
    public void register() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    /**
     * Single-object form of process: content is one flight JSON object, with no midnight cleanup,
     * no isFromJovi flag and no subscription.
     */
    @Override
    public void dispatchToScene(int type, String content) {
        if (!TextUtils.isEmpty(content)) {
            FlightSceneInfo flightSceneInfo = JsonUtils.fromJson(content, FlightSceneInfo.class);
            if (flightSceneInfo != null) {
                TravelTicket travelTicket = new TravelTicket(type, flightSceneInfo);
                if (!(this.mTravelTicketUtil == null || travelTicket == null)) {
                    this.mTravelTicketUtil.addTicket(travelTicket);
                }
                if (this.mSharedPreferences != null && this.mSharedPreferences.getBoolean("weather_select", true)) {
                    this.mTripInfoManager.updateFlightInfoSP(type, flightSceneInfo, travelTicket);
                }
            }
        }
    }

    /**
     * Destroys the ticket manager; the singleton itself is kept.
     */
    public void release() {
        if (this.mTravelTicketUtil != null) {
            this.mTravelTicketUtil.destroy();
        }
    }

    /**
     * Clears subscribing, then posts the work to TaskScheduler; every database and network call
     * below runs in that task, not on the caller's thread.
     */
    public void flightNoSubscribe(final FlightSceneInfo info) {
        this.subscribing = false;
        TaskScheduler.getInstance().post(new Runnable() {
            public void run() {
                FlightSceneService.this.subscribing = true;
                String flightNo = info.getKey();
                String flightDate = info.getmSearchDate();
                String departure = info.getPassagerInfo().getmStartPlace();
                String destination = info.getPassagerInfo().getmEndPlace();
                CommonLogger.i(FlightSceneService.TAG, "flightNoSubscribe flightNo = " + flightNo + ", flightDate = " + flightDate + ",departure = " + departure + ",destination = " + destination);
                FlightSubscribe flightSubscribe = new FlightSubscribe(flightNo, flightDate, departure, destination);
                // Looks up a row by all four keys; a row with a non-empty subscribeNo means the
                // flight is already subscribed and the task ends.
                FlightSubscribe subscribe = FlightSceneService.this.mFlightSubscribeDao.querySingle("flight_no = ? AND flight_date = ? AND departure = ? AND destination = ? ", new String[]{flightSubscribe.flightNo, flightSubscribe.flightDate, flightSubscribe.departure, flightSubscribe.destination});
                if (subscribe == null || TextUtils.isEmpty(subscribe.subscribeNo)) {
                    // A new row is inserted when no subscribed row exists; the code treats -1 as a
                    // failed insert.
                    long subscribeId = FlightSceneService.this.mFlightSubscribeDao.insert(flightSubscribe);
                    if (subscribeId != -1) {
                        // The synchronous subscribe call stores the subCode and fetches data; a
                        // non-empty reply then triggers updateDocActions with the now-filled
                        // subscribeNo.
                        if (TextUtils.isEmpty(FlightSceneService.this.flightNoSubscribe(flightSubscribe, subscribeId))) {
                            CommonLogger.i(FlightSceneService.TAG, " flightNoSubscribe isEmpty");
                        } else {
                            CommonLogger.i(FlightSceneService.TAG, " flightNoSubscribe !isEmpty");
                            if (FlightSceneService.this.mTravelTicketUtil != null) {
                                CommonLogger.i(FlightSceneService.TAG, " flightNoSubscribe !isEmpty updateDocActions");
                                FlightSceneService.this.mTravelTicketUtil.updateDocActions(flightSubscribe);
                            }
                        }
                    } else {
                        CommonLogger.i(FlightSceneService.TAG, " flightNoSubscribe update direct!");
                        // When a row with a subscribeNo is found by that id, its code and key are
                        // copied and the ticket table and flight data are refreshed without a new
                        // server subscription.
                        FlightSubscribe flightSubscribe_exit = FlightSceneService.this.mFlightSubscribeDao.querySingle("_id = '" + subscribeId + "'", null);
                        if (!(flightSubscribe_exit == null || TextUtils.isEmpty(flightSubscribe_exit.subscribeNo))) {
                            flightSubscribe.subscribeNo = flightSubscribe_exit.subscribeNo;
                            flightSubscribe.subKey = flightSubscribe_exit.subKey;
                            FlightSceneService.this.updateTravelTicketDatabase(flightSubscribe_exit.subscribeNo, flightSubscribe);
                            FlightSceneService.this.getFlightBySubCodeFromNet(flightSubscribe_exit.subscribeNo);
                        }
                    }
                } else {
                    CommonLogger.d(FlightSceneService.TAG, "flightNo=" + flightNo + " flightDate=" + flightDate + " has subscribe:" + subscribe.subscribeNo);
                    FlightSceneService.this.subscribing = false;
                    return;
                }
                // Cleared on each completed path so checkIsNeedSubscribe can run again.
                FlightSceneService.this.subscribing = false;
            }
        }, 1);
    }

    /**
     * Synchronized, so subscribe requests on this instance run one at a time. Posts flightNo,
     * flightDate, flightStart and flightEnd as a form-style query to SUBSCRIBE_PATH. Returns the
     * raw reply, or null for a non-zero retcode; a reply with retcode 0 but an empty subCode, or
     * one that fails to parse, still comes back non-empty.
     */
    final synchronized String flightNoSubscribe(FlightSubscribe flightSubscribe, long subscribeId) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("flightNo=").append(flightSubscribe.flightNo).append("&").append("flightDate=").append(flightSubscribe.flightDate).append("&").append("flightStart=").append(flightSubscribe.departure).append("&").append("flightEnd=").append(flightSubscribe.destination);
        String netString = NetRequestHelper.getInstance(this.mContext, 2).sendRequest(NetRequestHelper.SUBSCRIBE_PATH, stringBuilder);
        CommonLogger.d(TAG, "flightNoSubscribe stringBuilder = " + stringBuilder);
        if (!TextUtils.isEmpty(netString)) {
            try {
                JSONObject json = new JSONObject(netString);
                int retcode = json.optInt("retcode");
                // optInt yields 0 when retcode is absent, so a reply without it counts as success.
                if (retcode == 0) {
                    JSONObject object = json.optJSONObject("data");
                    String subCode = object.optString("subCode");
                    String subKey = object.optString("subKey");
                    CommonLogger.i(TAG, "subCode = " + subCode + ", subKey = " + subKey);
                    if (!TextUtils.isEmpty(subCode)) {
                        // Order: store the code on the row, tag matching tickets with it, then
                        // fetch flight data for that code.
                        flightSubscribe.subscribeNo = subCode;
                        flightSubscribe.subKey = subKey;
                        this.mFlightSubscribeDao.update(flightSubscribe, "_id = " + subscribeId);
                        updateTravelTicketDatabase(subCode, flightSubscribe);
                        getFlightBySubCodeFromNet(subCode);
                    } else {
                        CommonLogger.i(TAG, " flightNoSubscribe  subCode= " + subCode);
                    }
                } else {
                    netString = null;
                    CommonLogger.i(TAG, " flightNoSubscribe  retcode= " + retcode);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return netString;
    }

    /**
     * Does nothing while a flightNoSubscribe task is running. Otherwise re-sends a subscribe
     * request for every stored row and waits three seconds after each empty reply before the next.
     */
    public void checkIsNeedSubscribe() {
        CommonLogger.i(TAG, "checkIsNeedSubscribe. ");
        if (!this.subscribing) {
            TaskScheduler.getInstance().post(new Runnable() {
                public void run() {
                    for (FlightSubscribe flightSubscribe : FlightSceneService.this.mFlightSubscribeDao.queryAllSubscribes()) {
                        // Passes the row's own _id so a successful reply updates that same row.
                        if (TextUtils.isEmpty(FlightSceneService.this.flightNoSubscribe(flightSubscribe, flightSubscribe._id))) {
                            CommonLogger.i(FlightSceneService.TAG, " checkIsNeedSubscribe isEmpty");
                            try {
                                Thread.currentThread().sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            CommonLogger.i(FlightSceneService.TAG, " checkIsNeedSubscribe !isEmpty");
                        }
                    }
                }
            }, 1);
        }
    }

    /**
     * Only the first element of the push array is read: type 3 carries a subCode to refresh, type
     * 4 carries check-in data.
     */
    private void handlePushMsg(String getPushMsg) {
        if (TextUtils.isEmpty(getPushMsg)) {
            CommonLogger.i(TAG, "getPushMsg is null return. ");
            return;
        }
        JSONArray jsonarray = null;
        try {
            // A parse failure leaves jsonarray null and the method does nothing more.
            jsonarray = new JSONArray(getPushMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonarray != null && jsonarray.length() > 0) {
            JSONObject jsonObject = jsonarray.optJSONObject(0);
            final int type = jsonObject.optInt("type");
            JSONObject object = jsonObject.optJSONObject("data");
            if (type == 3) {
                final String subCode = object.optString("subCode");
                // subCode must be one or more ASCII letters or digits; an empty code fails this
                // check.
                if (!checkSubCode(subCode)) {
                    CommonLogger.e(TAG, "getPushMsg subCode is illegal,return.");
                    return;
                }
                TaskScheduler.getInstance().post(new Runnable() {
                    public void run() {
                        // A row marked isDelete is unsubscribed on the server instead of
                        // refreshed.
                        FlightSubscribe flightSubscribe = FlightSceneService.this.mFlightSubscribeDao.querySingle("subscribe_no = ?", new String[]{subCode});
                        if (flightSubscribe == null) {
                            CommonLogger.e(FlightSceneService.TAG, "flightSubscribe is null exception.. subCode = " + subCode);
                            return;
                        }
                        CommonLogger.e(FlightSceneService.TAG, "handlePushMsg subCode = " + subCode + ", flightSubscribe.isDelete = " + flightSubscribe.isDelete);
                        if (flightSubscribe.isDelete) {
                            FlightSceneService.this.flightNoUnSubscribe(flightSubscribe, false);
                        } else {
                            FlightSceneService.this.updateTravelTicketDatabase(subCode, flightSubscribe);
                            FlightSceneService.this.getFlightBySubCodeFromNet(subCode);
                        }
                    }
                }, 1);
            } else if (type == 4) {
                CheckInSceneInfo checkInSceneInfo = JsonUtils.fromJson(object.toString(), CheckInSceneInfo.class);
                if (this.mTravelTicketUtil != null) {
                    this.mTravelTicketUtil.handleCheckInInfo(checkInSceneInfo);
                }
            }
        }
    }

    /**
     * Sends flightNo, flightDate and subCode to UNSUBSCRIBE_PATH and deletes the row on retcode 0.
     * On no reply or a non-zero retcode, isDiscardLocal true marks the row isDelete, so a later
     * type-3 push for its code calls this method again; false leaves the row untouched.
     */
    final void flightNoUnSubscribe(FlightSubscribe flightSubscribe, boolean isDiscardLocal) {
        CommonLogger.d(TAG, "flightNoUnSubscribe = " + flightSubscribe);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("flightNo=").append(flightSubscribe.flightNo).append("&").append("flightDate=").append(flightSubscribe.flightDate).append("&").append("subCode=").append(flightSubscribe.subscribeNo);
        String netString = NetRequestHelper.getInstance(this.mContext, 2).sendRequest(NetRequestHelper.UNSUBSCRIBE_PATH, stringBuilder);
        if (TextUtils.isEmpty(netString)) {
            CommonLogger.d(TAG, "netString is null. return");
            if (isDiscardLocal) {
                flightSubscribe.isDelete = true;
                this.mFlightSubscribeDao.update(flightSubscribe, "_id = " + flightSubscribe._id);
                return;
            }
            return;
        }
        try {
            if (new JSONObject(netString).optInt("retcode") == 0) {
                this.mFlightSubscribeDao.delete(flightSubscribe);
            } else if (isDiscardLocal) {
                flightSubscribe.isDelete = true;
                this.mFlightSubscribeDao.update(flightSubscribe, "_id = " + flightSubscribe._id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassCastException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Synchronized with flightNoSubscribe on this instance. The whole reply object, not a data
     * field, is mapped to FlightSceneInfo, cleaned of midnight times and passed to
     * updateFlightInfo under this subCode. Empty replies, non-zero retcodes and any exception only
     * log.
     */
    public synchronized void getFlightBySubCodeFromNet(String subCode) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("subCode=").append(subCode);
        String netString = NetRequestHelper.getInstance(this.mContext, 2).sendRequest(NetRequestHelper.QUERY_BY_SUB_CODE_PATH, stringBuilder);
        CommonLogger.i(TAG, "getFlightBySubCodeFromNet netString = " + netString);
        if (TextUtils.isEmpty(netString)) {
            CommonLogger.i(TAG, "netString is null. return");
        } else {
            try {
                JSONObject json = new JSONObject(netString);
                if (json.optInt("retcode") == 0) {
                    FlightSceneInfo flightSceneInfo = JsonUtils.fromJson(json.toString(), FlightSceneInfo.class);
                    if (flightSceneInfo == null) {
                        CommonLogger.i(TAG, "getFlightBySubCodeFromNet flightSceneInfo is null ,so return");
                    } else {
                        prepareFlightTime(flightSceneInfo);
                        CommonLogger.i(TAG, "push ---- flightSceneInfo=>" + flightSceneInfo.toString());
                        if (this.mTravelTicketUtil != null) {
                            this.mTravelTicketUtil.updateFlightInfo(subCode, flightSceneInfo);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ClassCastException e2) {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Loads rows with is_delete 0 and fetches data for each row that isNeedPullFlightMsg approves;
     * a failing query or row lookup ends the whole pass in the catch.
     */
    public void pullFlightMessage() {
        CommonLogger.d(TAG, "pullFlightMessage---");
        TaskScheduler.getInstance().post(new Runnable() {
            public void run() {
                try {
                    List<FlightSubscribe> flightSubscribes = FlightSceneService.this.mFlightSubscribeDao.queryList("is_delete = ? ", new String[]{"0"});
                    if (flightSubscribes != null) {
                        for (int i = 0; i < flightSubscribes.size(); i++) {
                            FlightSubscribe flightSubscribe = flightSubscribes.get(i);
                            CommonLogger.d(FlightSceneService.TAG, "pullFlightMessage flightSubscribe = " + (flightSubscribe == null ? "" : flightSubscribe.toString()));
                            if (flightSubscribe != null && FlightSceneService.this.isNeedPullFlightMsg(flightSubscribe)) {
                                FlightSceneService.this.getFlightBySubCodeFromNet(flightSubscribe.subscribeNo);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1);
    }

    /**
     * True only when a travel ticket with this subCode and a listed remind_state exists and its
     * readyStartTime minus the adjusted now is under the limit. Departure two days ahead gives
     * 172800000, so pull; four days ahead gives 345600000, no pull; a past departure gives a
     * negative difference and also pulls.
     */
    final boolean isNeedPullFlightMsg(FlightSubscribe flightSubscribe) {
        boolean isNeedPull = false;
        if (flightSubscribe != null) {
            String subCode = flightSubscribe.subscribeNo;
            CommonLogger.d(TAG, "isNeedPullFlightMsg subCode = " + subCode);
            // sqlEscapeString quotes the code; String.valueOf turns a null subscribeNo into the
            // text null.
            String sql = "sub_code = " + DatabaseUtils.sqlEscapeString(String.valueOf(subCode)) + " AND (remind_state = 0 OR remind_state = 1 OR remind_state = 3 OR remind_state = 6 OR remind_state = 8 OR remind_state = 9 )";
            try {
                TravelTicket travelTicket = TravelTicketDao.queryTicket(sql);
                if (travelTicket != null) {
                    String flightNo = travelTicket.tripNumber;
                    long readyStartTime = travelTicket.readyStartTime;
                    // timeOffset from TravelTicketManager is added to the device clock before
                    // comparing.
                    long currentDateMins = System.currentTimeMillis() + TravelTicketManager.timeOffset;
                    CommonLogger.d(TAG, "isNeedPullFlightMsg flightNo = " + flightNo + ",readyStartTime = " + readyStartTime + ",currentDateMins = " + currentDateMins);
                    // pull only when departure is less than three days away
                    if (readyStartTime - currentDateMins < 259200000) {
                        isNeedPull = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CommonLogger.d(TAG, "isNeedPullFlightMsg isNeedPull = " + isNeedPull);
        return isNeedPull;
    }

    /**
     * Finds the subscription by flight number, date and code and unsubscribes with isDiscardLocal
     * true, so a failed request still marks the row deleted. The network call runs on the caller's
     * thread.
     */
    public void flightCardIsRemoved(String flightNo, String flightDate, String subCode) {
        CommonLogger.d(TAG, "flightNoUnSubscribe flightNo = " + flightNo + ", flightDate = " + flightDate + ", subCode = " + subCode);
        FlightSubscribe flightSubscribe = this.mFlightSubscribeDao.querySingle("flight_no = ? AND flight_date = ? AND subscribe_no = ? ", new String[]{flightNo, flightDate, subCode});
        if (flightSubscribe != null) {
            flightNoUnSubscribe(flightSubscribe, true);
        }
    }

    /**
     * Writes subCode into every ticket row with the same trip number and date and a listed
     * remind_state; both values are quoted with sqlEscapeString.
     */
    final void updateTravelTicketDatabase(String subCode, FlightSubscribe flightSubscribe) {
        String whereCond = "trip_number = " + DatabaseUtils.sqlEscapeString(String.valueOf(flightSubscribe.flightNo)) + " AND trip_date = " + DatabaseUtils.sqlEscapeString(String.valueOf(flightSubscribe.flightDate)) + " AND (remind_state = 0 OR remind_state = 1 OR remind_state = 3 OR remind_state = 6 OR remind_state = 8 OR remind_state = 9 )";
        ContentValues cv = new ContentValues();
        cv.put("sub_code", subCode);
        TravelTicketDao.update(whereCond, cv);
    }

    /**
     * Anchored pattern: the whole string must be ASCII letters or digits, at least one character.
     */
    private boolean checkSubCode(String subCode) {
        CommonLogger.i(TAG, "checkSubCode = " + subCode);
        if (Pattern.compile("^[A-Za-z0-9]+$").matcher(subCode).matches()) {
            return true;
        }
        return false;
    }
}
