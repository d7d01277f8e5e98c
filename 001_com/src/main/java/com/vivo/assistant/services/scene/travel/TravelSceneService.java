/*
 * Turns parsed travel-ticket SMS messages into stored TravelTicket rows and notification cards,
 * and can fetch travel data from a server for subclasses to handle. process accepts either a
 * SceneInfoEntity carrying an SMS parse result or an Intent. The SMS path builds a ticket, checks
 * and normalises its start time, checks the store for an existing match, inserts the row and shows
 * a card; a multi-leg flight also stores every other leg. Building an instance starts a background
 * pass that reshows stored cards and deletes stale ones. Every TravelTicketDao call here runs
 * under DbLock.LOCK.
 */
package com.vivo.assistant.services.scene.travel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardPlaneTicket_EN;
import com.calrorix.android.smscard.model.PlaneInfo;
import com.vivo.assistant.R;
import com.vivo.assistant.common.lock.DbLock;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.model.TravelTicket;
import com.vivo.assistant.db.dao.TravelTicketDao;
import com.vivo.assistant.network.callback.ResponseCallback;
import com.vivo.assistant.network.client.NetworkClient;
import com.vivo.assistant.network.handle.RequestHandle;
import com.vivo.assistant.network.model.Request;
import com.vivo.assistant.network.model.Response;
import com.vivo.assistant.report.DataReporter;
import com.vivo.assistant.services.info.data.InfoEntity;
import com.vivo.assistant.services.info.data.SceneInfoEntity;
import com.vivo.assistant.services.info.data.SmsInfoEntity;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.ui.priberix.TravelHbInfo;
import com.vivo.assistant.utils.ActivityUtils;
import com.vivo.assistant.utils.AssistantUtils;
import com.vivo.assistant.utils.DataUtils;
import com.vivo.assistant.utils.DeviceUtils;
import org.brivirel.card.sdk.utils.LogUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public abstract class TravelSceneService<T> extends SceneService {
    private static final String TAG = "TravelSceneService";
    /**
     * Static, so this one lock serialises getTravelInfo across all subclass instances.
     */
    private static final Object sObject = new Object();
    private static SceneService mInstance = null;
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    /**
     * Handle of the latest request. getTravelInfo cancels it while it is still running before it
     * starts another, so at most one request from this instance stays active.
     */
    private RequestHandle mGetTravel;
    /**
     * 4096 selects the flight title, icon and "FLIGHT" card type in showCard, and the multi-leg
     * handling in process. init loads only stored tickets of this type.
     */
    protected int ticketType = 4096;

    //上次获取行程信息时间
    private long mLastGetTime = 0;

    /**
     * Field initialisers of this class run before this body, so ticketType is already set when
     * init uses it.
     */
    protected TravelSceneService(Context context) {
        super();
        mContext = context;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        init();
    }

    /**
     * Works on a ThreadManager thread and queries the store once. Each ticket is then either
     * removed from the store and its notification cancelled, or shown again.
     */
    private void init() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<TravelTicket> ticketList;

                synchronized (DbLock.LOCK) {
                    ticketList = TravelTicketDao.queryTicketsByType(ticketType);
                }

                if (ticketList == null || ticketList.size() <= 0) {
                    return;
                }

                for (TravelTicket currentTicket : ticketList) {
                    if (currentTicket == null) {
                        continue;
                    }

                    long startTime = currentTicket.startTime;
                    long currentTime = System.currentTimeMillis();
                    if (currentTicket.hasYear) {
                        // A dated ticket is removed once a full day has passed since its start
                        // time.
                        if (startTime + 24 * 60 * 60 * 1000L < currentTime) {
                            LogUtils.debug(TAG, "[init] sms info is too old currentTime " + currentTime);
                            disMisCard(currentTicket.ticketId);
                            cancelNotification(currentTicket.ticketId);
                            continue;
                        }
                    } else {
                        // A ticket without a year is removed when it starts more than 180 days
                        // (15,552,000,000 ms) ahead, or once a full day has passed since its
                        // start. The L suffix keeps that product from overflowing int.
                        long mTime = startTime - currentTime;

                        //大于六个月
                        if (mTime > 180 * 24 * 60 * 60 * 1000L || startTime + 24 * 60 * 60 * 1000L < currentTime) {
                            LogUtils.debug(TAG, "[init] currentTime is over six month currentTime " + currentTime);
                            disMisCard(currentTicket.ticketId);
                            cancelNotification(currentTicket.ticketId);
                            continue;
                        }
                    }

                    // A surviving ticket is shown again collapsed, with showNotification false.
                    showCard(currentTicket, false, false);
                }
            }
        }, 1);
    }

    @Override
    public boolean process(Object param) {
        // Any other kind of param, null included, is logged and gives false.
        if (param != null && param instanceof SceneInfoEntity) {
            SceneInfoEntity infoEntity = (SceneInfoEntity) param;
            InfoEntity entity = infoEntity.getInfo();
            if (entity != null && entity instanceof SmsInfoEntity) {
                CardBase cardBase = (CardBase) ((SmsInfoEntity) entity).getParserResult();
                if (cardBase == null) {
                    LogUtils.debug(TAG, "[process] cardBase is null");
                    return false;
                }

                LogUtils.debug(TAG, "[process] CardBaseType " + cardBase.getCardBaseType() + " DetailType " + cardBase.getDetailType());
                // Only these four parser detail types go on. Any other SMS returns false and
                // leaves the store untouched.
                if (cardBase.getDetailType() != 193
                        && cardBase.getDetailType() != 67
                        && cardBase.getDetailType() != 61
                        && cardBase.getDetailType() != 187) {
                    LogUtils.debug(TAG, "[process] sms type is not support ");
                    return false;
                }
                TravelTicket currentTicket = new TravelTicket(cardBase);
                processTravelTicket(currentTicket, true);
                // A flight ticket can hold several legs. The ticket just stored counts as one leg,
                // and processMultiTravel adds the rest.
                if (currentTicket.ticketType == 4096) {//多程
                    processMultiTravel(currentTicket, cardBase);
                }

                // This call runs for every supported SMS, even when processTravelTicket rejected
                // the ticket. process then still returns true.
                AssistantUtils.handleTravelTicket(currentTicket);
                return true;
            } else {
                LogUtils.debug(TAG, "[process] infoEntity or parserResult is null " + (entity == null));
                return false;
            }
        } else if (param != null && param instanceof Intent) {
            return processIntent((Intent) param);
        }
        LogUtils.debug(TAG, "[process] param is exception " + param);
        return false;
    }

    /**
     * Casts to CardPlaneTicket_EN without a check, so a flight-type ticket must come from that
     * parser class. Each leg goes through processTravelTicket on its own and gets its own row and
     * card.
     */
    private void processMultiTravel(TravelTicket currentTicket, CardBase cardBase) {

        List<PlaneInfo> planeInfoList = ((CardPlaneTicket_EN) cardBase).preparePlaneInfoList();
        if (planeInfoList == null || planeInfoList.size() == 0) {
            LogUtils.debug(TAG, "[processMultiTravel] planeInfo is null");
            return;
        }

        Map timeAdjust = AssistantUtils.getFlightTimeAdjust(cardBase);
        LogUtils.debug(TAG, "[processMultiTravel] fightTimeAdjust " + timeAdjust + ":" + planeInfoList.size());

        for (PlaneInfo info : planeInfoList) {

            if (info == null) {
                LogUtils.debug(TAG, "[processMultiTravel] planeInfo  is null");
                continue;
            }

            // Skips the leg that has the same start time, flight number and PNR as the ticket
            // already processed, so it is not stored twice.
            if (TextUtils.equals(currentTicket.startDate, info.getStartTime())
                    && TextUtils.equals(currentTicket.tripNumber, info.getFlightNo())
                    && TextUtils.equals(currentTicket.pnr, info.getPnr())) {

                continue;
            }

            // The ticket for each further leg is built from the leg, the first ticket and the
            // time-adjust map.
            TravelTicket travelTicket = AssistantUtils.createTicketFromPlaneInfo(timeAdjust, currentTicket, info);
            processTravelTicket(travelTicket, true);
        }

        if (timeAdjust != null) {
            // The map is cleared only after every leg has used it.
            timeAdjust.clear();
        }

    }

    /**
     * Validates one ticket, checks for an existing stored match, normalises the start time,
     * inserts the row and shows its card. Every rejection returns silently after a log line.
     */
    protected void processTravelTicket(TravelTicket currentTicket, boolean showCard) {

        if (currentTicket == null) {
            LogUtils.debug(TAG, "[processTravelTicket] currentTicket is null");
            return;
        }

        String tripNumber = currentTicket.tripNumber;
        String startDate = currentTicket.startDate;
        long startTime = currentTicket.startTime;
        String pnr = currentTicket.pnr;

        boolean hasYear = currentTicket.hasYear;

        // A ticket without a trip number, a start date or a positive start time is never stored.
        if (TextUtils.isEmpty(tripNumber) || TextUtils.isEmpty(startDate) || startTime <= 0) {
            LogUtils.debug(TAG, "[process] tripNumber or startDate is null");
            return;
        }

        // Fills in the device's default time zone when the ticket has none.
        if (TextUtils.isEmpty(currentTicket.startTimeZone)) {
            currentTicket.startTimeZone = TimeZone.getDefault().getID();
        }

        List<TravelTicket> ticketList;

        synchronized (DbLock.LOCK) {
            ticketList = TravelTicketDao.queryTicketsByDate(tripNumber, startDate);
        }

        // The start-time lookup is a fallback used only when the date lookup returned null.
        if (ticketList == null) {
            synchronized (DbLock.LOCK) {
                ticketList = TravelTicketDao.queryTicketsByTime(tripNumber, startTime);
            }
        }

        // When an existing match is found, canUpdateTicket decides whether this ticket may be
        // stored. A false result drops it.
        if (ticketList != null && !AssistantUtils.canUpdateTicket(ticketList, tripNumber, pnr, startDate, startTime)) {
            LogUtils.debug(TAG, "[process] cannot get card ");
            return;
        }

        long currentTime = System.currentTimeMillis();
        // A ticket without a time of day counts as lasting one extra day. The shift is not written
        // back; it affects the age and past-date checks alone.
        if (!currentTicket.hasTime) {
            startTime += 24 * 60 * 60 * 1000L;
            LogUtils.debug(TAG, "[process] has no time add 24 hours");
        }

        // Example: a dated ticket that starts at 08:00 with a time of day is rejected after 08:00
        // the next day. Without a time it starts counting one day later, so it is rejected after
        // 08:00 two days on.
        if (hasYear) {
            if (startTime + 24 * 60 * 60 * 1000L < currentTime) {
                LogUtils.debug(TAG, "[process] sms info is too old currentTime " + currentTime + " startTime " + startTime);
                return;
            }
        } else {
            // For a ticket without a year, the Calendar starts from the stored startTime. If the
            // start, shifted when it has no time of day, is not after now, the year becomes the
            // year after the current one.
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTimeInMillis(currentTime);
            int currentYear = rightNow.get(Calendar.YEAR);

            rightNow.clear();
            rightNow.setTimeInMillis(currentTicket.startTime);
            if (startTime <= currentTime) {
                rightNow.set(Calendar.YEAR, currentYear + 1);
            }

            long mTime = rightNow.getTimeInMillis();
            //大于六个月
            if (mTime - currentTime > 180 * 24 * 60 * 60 * 1000L) {
                LogUtils.debug(TAG, "[process] sms info is over six month ");
                return;
            }
            // Only ticket types without a year get their stored start time replaced here, by the
            // rolled-forward value.
            currentTicket.startTime = mTime;
        }

        currentTicket.showStartDate = AssistantUtils.getShowStartDate(currentTicket);

        long rowId;
        synchronized (DbLock.LOCK) {
            rowId = TravelTicketDao.insertTicket(currentTicket);
        }

        // A negative row id means the insert failed, so no card is shown.
        if (rowId < 0) {
            return;
        }

        // The row id becomes the ticket id. showCard, disMisCard and cancelNotification all key on
        // it.
        currentTicket.ticketId = (int) rowId;

        showCard(currentTicket, true, showCard);

    }


    /**
     * Handles the cancel action itself and passes every other action on to dispatchToScene.
     */
    private boolean processIntent(Intent intent) {
        boolean success = false;
        if (TextUtils.isEmpty(intent.getAction())) {
            return false;
        }
        String action = intent.getAction();
        switch (action) {
            case "com.vivo.intelliengine.cancel_travel_notification":
                String rowIds = intent.getStringExtra("travel_rowIds");
                if (TextUtils.isEmpty(rowIds)) {
                    LogUtils.debug(TAG, "[processIntent] cancel notification exception");
                    return false;
                }

                LogUtils.debug(TAG, "[processIntent] rowIds " + rowIds);

                // For "3,,7", notifications 3 and 7 are cancelled and the empty item is skipped.
                // An item that is not a number is logged and the loop goes on.
                String[] ids = rowIds.split(",");
                for (String ticketId : ids) {

                    if (TextUtils.isEmpty(ticketId)) {
                        continue;
                    }

                    try {
                        cancelNotification(Integer.parseInt(ticketId));
                    } catch (Exception e) {
                        LogUtils.exception(TAG, "[processIntent]", e);
                    }
                }
                // Success is reported even when no listed id could be cancelled.
                success = true;
                break;
            default:
                success = dispatchToScene(intent, intent.getAction());
                break;
        }
        return success;
    }

    /**
     * 将意图传入到具体的category处
     * @param intent    参数：{@link Intent}
     * @param action    category
     */
    public boolean dispatchToScene(Intent intent, String action) {
        // This default accepts every action, so processIntent reports success for any action it
        // does not handle itself.
        return true;
    }

    @Override
    public void dispatchToScene(int sceneId, String data) {

    }

    /**
     * 卡片展示的方法
     * @param currentTicket
     */
    private synchronized void showCard(TravelTicket currentTicket, boolean showNotification, boolean showHbCard) {
        // Synchronized on this service, so the card data, the card shown and the current ticket
        // are set together for one ticket at a time.
        if (currentTicket == null) {
            LogUtils.debug(TAG, "[showCard] ticket is null");
            return;
        }

        TravelHbInfo hbInfo = new TravelHbInfo();
        hbInfo.smallTitleRight = currentTicket.tripNumber;

        if (!TextUtils.isEmpty(currentTicket.pnr)) {
            hbInfo.pnr = mContext.getString(R.string.travel_pnr, currentTicket.pnr);
        }

        // Recomputes the display date and writes it onto the ticket, so the card and the stored
        // object show the same text.
        currentTicket.showStartDate = AssistantUtils.formatShowStartDate(currentTicket);
        hbInfo.tripNum = currentTicket.tripNumber;
        hbInfo.showStartDate = currentTicket.showStartDate;

        hbInfo.bottomBtn1 = mContext.getResources().getString(R.string.hotel_title);
        hbInfo.taxi = mContext.getResources().getString(R.string.rider_take_ticket_);

        LogUtils.debug(TAG, "showCard isSupportTaxi " + hbInfo.isSupportTaxi);
        String title = currentTicket.ticketType == 4096 ? mContext.getString(R.string.flight_ticket) : mContext.getString(R.string.train_ticket);

        //设置过期时间为：出行日期+1天（无具体时间则+2天）
        currentTicket.disMisTime = SystemClock.elapsedRealtime() + (currentTicket.startTime + (currentTicket.hasTime ? 1 : 2) * 24 * 60 * 60 * 1000L - System.currentTimeMillis());
        // The disMisTime set above is on the elapsedRealtime clock. Example: a ticket with a time
        // of day that starts in 3 hours gets elapsed now plus 27 hours. Without a time of day it
        // gets elapsed now plus 51 hours.
        NotificationCard notificationCard = new NotificationCard.NotificationCardBuilder()
                .setType(currentTicket.ticketType == 4096 ? "FLIGHT" : "TRAIN") //设置通知卡片的类型
                .setTime(currentTicket.startTime)  //设置通知卡的时间
                .setIcon(currentTicket.ticketType == 4096 ? R.drawable.flight_title_icon : R.drawable.train_title_icon) //设置通知卡的图标
                .setTitle(title) //设置通知卡的标题
                .setCardInfo(currentTicket)   //设置自定义的实体
                .setExpanded(showHbCard)
                .setRemovedListener(new NotificationCard.CardRemovedListener() {  //监听通知卡的关闭事件
                    @Override
                    public void onExpandedChanged(boolean expanded) {
                    }

                    @Override
                    public void onNotificationRemoved(NotificationCard notificationCard) {
                        // When the user removes the card, its stored row is deleted and the
                        // current ticket is cleared.
                        LogUtils.info(TAG, "travel card removed");
                        TravelTicket ticket = (TravelTicket) notificationCard.getData();
                        if (ticket != null) {
                            disMisCard(ticket.ticketId);
                        } else {
                            LogUtils.error(TAG, "travel card ticket info is null");
                        }

                        AssistantUtils.setCurrentTicket(null);

                    }
                }).setHbInfo(hbInfo) //设置hb卡片的属性
                .build();   //构建通知卡实体

        // setPersistent(false) marks the card as not persistent.
        notificationCard.setPersistent(false);
        //调用showCard方法
        NotificationCardManager.getInstance().showCard( currentTicket.ticketId, notificationCard );
        // Runs after the card is handed to the manager, so the last ticket shown becomes the
        // current one.
        AssistantUtils.setCurrentTicket(currentTicket);

    }

    /**
     * 卡片关闭的方法
     * @param ticketId
     */
    private void disMisCard(int ticketId) {
        // A negative id is never deleted. This method removes only the stored row; callers cancel
        // the notification separately.
        if (ticketId < 0) {
            LogUtils.debug(TAG, "[disMisCard] ticket is not exist");
            return;
        }

        boolean isDeled;
        synchronized (DbLock.LOCK) {
            isDeled = TravelTicketDao.deleteTicket(ticketId);
            // A failed delete is reported as an event and not retried.
            if(!isDeled){
                DataReporter.getInstance().reportEvent("10005_12", "10005_12_2", 3);
            }
            LogUtils.debug(TAG, "[disMisCard] isDeled " + isDeled);
        }

    }

    /**
     * 关闭卡片的显示
     * @param ticketId
     */
    public abstract void cancelNotification(int ticketId);

    /**
     * Fetches travel data from getRequestUrl and passes the decoded payload to processResult.
     * Calls that are not automatic are rate-limited.
     */
    public void getTravelInfo(boolean isAutoGetData) {
        synchronized (sObject) {
            LogUtils.info(TAG, "getTravelInfo isAutoGetData " + isAutoGetData);
            // A subclass that does not support the fetch never sends a request.
            if (!isSupport()) {
                LogUtils.warn(TAG, "getTravelInfo  current hotels is not support");
                return;
            }

            //非自动更新，若到下次可执行请求的时间还未到，就直接退出
            long currentTime = ActivityUtils.useCurrentTime ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
            // Only a call that is not automatic can be throttled. It is skipped when fewer than
            // getRequestInterval units have passed since the last attempt. Automatic calls skip
            // this check but still reset the timestamp below.
            if (!isAutoGetData && currentTime - mLastGetTime < DeviceUtils.getRequestInterval()) {
                LogUtils.warn(TAG, "getTravelInfo last request is limit interval");
                return;
            }

            //记录距开机时间 或 距1970年的时间
            mLastGetTime = ActivityUtils.useCurrentTime ? System.currentTimeMillis() : SystemClock.elapsedRealtime();

            // A request still in flight is cancelled so that only the newest response reaches
            // processResult.
            if (mGetTravel != null && !mGetTravel.isDone()) {
                mGetTravel.cancel();
            }

            mGetTravel = NetworkClient.getInstance().execute(new Request.RequestBuilder()
                            .url(getRequestUrl())
                            .responseType(new TypeToken<Response<String>>(){}.getType())
                            .params(AssistantUtils.getRequestParams())
                            .method("post")
                            .build(),

                    new ResponseCallback<Response<String>>() {
                        @Override
                        public boolean onPreExecute(boolean isAutoGetData) {
                            return isAutoGetData;
                        }

                        @Override
                        protected void onSuccess(Response<String> response) {
                            if (response != null) {
                                String responseTravel = response.getData();
                                if (TextUtils.isEmpty(responseTravel)) {
                                    LogUtils.warn(TAG, "responseTravel data is empty");
                                    return;
                                }
                                String responseData = DataUtils.getInstance().decodeData(responseTravel);
                                LogUtils.debug(TAG, "responseData: " + responseData);

                                if (!TextUtils.isEmpty(responseData)) {
                                    processResult(responseData);
                                } else {
                                    LogUtils.warn(TAG, "responseData data is empty ");
                                }
                            } else {
                                LogUtils.warn(TAG, "[getTravelInfo] result is null");
                            }
                        }

                        @Override
                        public void doOnError(Throwable t) {
                            LogUtils.debugException(TAG, "[getTravelInfo] throwable ", t);
                            // Errors are only logged and nothing is retried. An interrupted-thread
                            // message gets an extra warning.
                            if (t == null) return;

                            String errorMsg = t.getMessage();
                            if (!TextUtils.isEmpty(errorMsg)) {
                                switch (errorMsg) {
                                    case "thread interrupted":
                                        LogUtils.warn(TAG, "[getTravelInfo] error thread is interruped ");
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onPostExecute(Response<String> response) {

                        }
                    });

        }
    }

    /**
     * Subclasses return false to turn off getTravelInfo.
     */
    public abstract boolean isSupport();

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public boolean process(Object obj, int sceneId) {
        return false;
    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    /**
     * 结果集合处理
     * @param data
     */
    public abstract void processResult(String data);

    public abstract String getRequestUrl();

}
