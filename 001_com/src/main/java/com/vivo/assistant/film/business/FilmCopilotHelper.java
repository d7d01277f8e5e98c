/*
 * Keeps the copilot notifications for film cards in step with a map from card id to FilmObriVik,
 * which holds the sent ObriVik and its expiry time. Sending, cancelling and the expiry sweep are
 * all posted to one Handler. They run one at a time in post order, and the constructor's load from
 * the key-value store runs before any of them. sendObriVikNotification builds an ObriVik through
 * buildObriVik and buildExtraData, sends it with notifyCop and records it. The two cancel paths
 * delete entries through the control center and drop them from the map. After each change,
 * persistNotificationIds writes the map as JSON and reloads it.
 */
package com.vivo.assistant.film.business;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.ObriVikContentDescriptions;
import com.vivo.assistant.datachannel.obrivik.ObriVikExtraData;
import com.vivo.assistant.film.FilmApplication;
import com.vivo.assistant.film.R;
import com.vivo.assistant.film.data.FilmObriVik;
import com.vivo.assistant.film.data.FilmObriVikData;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.calendar2.CalendarUtil;
import film.FilmUtils;
import alvevik.StartTimeReporter;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.flight.store.KvStorageManager;
import log.AppLog;
import app.log3.TimeUtils;

/**
 * 电影Copilot助手类
 * <p>负责管理SuperX (Copilot)通知的发送、取消和持久化
 */
public class FilmCopilotHelper {

    private static final String TAG = "FilmCopilotHelper";
    /**
     * Posted tasks run in order on this handler's thread, which keeps map reads, writes and
     * persistence in sequence.
     */
    public Handler handler;
    /**
     * This is assigned only inside the constructor's posted task, so it is null until that task
     * has run. persistNotificationIds needs it set, and the posted methods satisfy this by running
     * after the load.
     */
    public KvStorageManager.KvStore preferences;

    /**
     * 通知ID与SuperX对象的映射表
     * 用于跟踪已发送的SuperX通知
     */
    public ConcurrentHashMap<Integer, FilmObriVik> notificationIdMap = new ConcurrentHashMap<>();

    /**
     * 构造函数
     * 初始化时从持久化存储中加载已有的通知ID映射
     *
     * @param handler Handler对象，用于在特定线程执行任务
     */
    public FilmCopilotHelper(Handler handler) {

        this.handler = handler;

        // Loading is posted instead of run inline, so the constructor returns before storage is
        // read.
        handler.post(new Runnable() {

            @Override
            public void run() {

                preferences = KvStorageManager.getStore("com.vivo.assistant.film");
                // 从本地存储恢复已发送的通知映射
                String sentJson = preferences.getString("key_film_copilot_id", "");

                if (!TextUtils.isEmpty(sentJson)) {
                    AppLog.debug(TAG, "showObriVikNotification init sentJson = " + sentJson);

                    try {

                        // If parsing fails, the map keeps its empty initial instance.
                        ConcurrentHashMap<Integer, FilmObriVik> storedMap = GsonTool.fromJsonType(sentJson,
                                new TypeToken<ConcurrentHashMap<Integer,
                                        FilmObriVik>>() {
                                }.getType());
                        // A null parse result leaves the empty initial map in place.
                        if (storedMap != null) {
                            notificationIdMap = storedMap;
                        }

                    } catch (Exception e) {

                        AppLog.errorWithThrowable(TAG, "exception: ", e);
                    }
                }
            }
        });
    }

    /**
     * 构建SuperX对象
     *
     * @param obriVikId 唯一标识符
     * @param data     电影卡片信息
     * @return 构建的SuperX对象
     */
    public final ObriVik buildObriVik(String obriVikId, FilmCardInfo data) {
        // The id may be null when the caller has none. The ObriVik gets the business key "FILM", a
        // JSON data payload and an accessibility extra.
        ObriVik obriVik = new ObriVik();

        //电影，生成Key
        String copilotKey = buildCopilotKey(data);

        obriVik.setId(obriVikId);
        //设置归属
        obriVik.setBusinessKey("FILM");

        FilmObriVikData obriVikData = new FilmObriVikData();

        //开始时间
        obriVikData.setStartTime(FilmUtils.getStartTimeMillis(data));

        //座位号
        String mSeatNumber = FilmUtils.getSeatNumbers(data);
        // Both "--" and an empty string count as no seat. That case shows the placeholder text
        // with a seat count of 0.
        if ("--".equals(mSeatNumber)
                || TextUtils.isEmpty(mSeatNumber)) {
            AppLog.debug(TAG, "showObriVikNotification seatNumber is null");
            obriVikData.setSeatNumber(ResourceUtils.getString(R.string.notranslate_film_start_time));
            obriVikData.setSeatCount(0);
        } else {
            obriVikData.setSeatNumber(mSeatNumber);
            // For card source 3 the count is the parsed ticket number. Any other source counts the
            // seats in the seat string through FilmUtils.countSeats.
            if (data.getInfo().getmFilmParserData().getCardSource() == 3) {
                obriVikData.setSeatCount(data.getInfo().getmFilmParserData()
                        .getTicketNumber());
            } else {
                obriVikData.setSeatCount(FilmUtils.countSeats(mSeatNumber));
            }
        }

        //过期时间
        obriVikData.setExpireTime(FilmUtils.getLatestEntryTimeMillis(data));
        //timeZone
        obriVikData.setTimeZone("Asia/Shanghai");
        //deeplink
        String deepLink = "assistant://assistant.example/guide?to=scheduleall&from=core_nt&id=" + copilotKey + "&parm=FILM";

        AppLog.debugPrivate(TAG, "showObriVikNotification deeplink = " + deepLink);
        // The deeplink carries the key from buildCopilotKey as its id parameter, so the page it
        // opens receives the card id.
        obriVikData.setDeeplink(deepLink);
        //订阅上报参数
        ObriVikReportParams reportParams = new ObriVikReportParams("fm",
                ResourceUtils.getString(R.string.notranslate_film_before_start_time));
        obriVikData.setReportParams(reportParams);

        // If serialization fails, the data stays null and the ObriVik is still built with null
        // data.
        String dataJson = null;
        try {

            dataJson = GsonTool.toJson(obriVikData);
            AppLog.debug(TAG, "showObriVikNotification dataJson = " + dataJson);
        } catch (Exception e) {
            AppLog.error(TAG, "exception: " + e);
        }

        obriVik.setData(dataJson);

        // This log is written before the extra is attached, so it shows the ObriVik without it.
        AppLog.debug(TAG, "showObriVikNotification obrivikJson = " + GsonTool.toJson(obriVik));
        //生成额外数据
        String extraJson = buildExtraData(obriVikData.getStartTime(), mSeatNumber);

        // The extra uses the start time read back from the data and the raw seat string, which
        // buildExtraData checks again.
        obriVik.setExtra(extraJson);
        return obriVik;
    }

    /**
     * 构建额外数据JSON
     * <p>生成SuperX的额外数据，包含屏幕阅读器描述信息
     *
     * @param filmStartTime 电影开场时间
     * @param seatNumber    座位号
     * @return 额外数据JSON字符串
     */
    public final String buildExtraData(long filmStartTime, String seatNumber) {

        // The spoken text is the film title, then the start time in the default zone as
        // "yyyy-MM-dd HH:mm" through the begin-at format string, then the seat if there is one.
        // The descriptions are turned into JSON, and that JSON string is stored inside
        // ObriVikExtraData, so it ends up nested as a string value.
        Context mContext = FilmApplication.getAppContext();
        ObriVikContentDescriptions descriptions = new ObriVikContentDescriptions();
        StringBuilder talkbackSb = new StringBuilder();
        talkbackSb.append(mContext.getString(R.string.movie_title)).append(" ")
                .append(String.format(mContext.getString(R.string.film_begin_at_time),
                        TimeUtils.formatTime(filmStartTime, CalendarUtil.getDefaultTimeZone(),
                                "yyyy-MM-dd HH:mm")));
        // Same seat check as in buildObriVik, so a placeholder seat is never spoken.
        if (!"--".equals(seatNumber)
                && !TextUtils.isEmpty(seatNumber)) {
            talkbackSb.append(" ").append(seatNumber);
        }
        descriptions.overallDescription = talkbackSb.toString();
        String talbackTemp = GsonTool.toJson(descriptions);
        AppLog.debug(TAG, "TalkBack:" + talbackTemp);
        ObriVikExtraData extraData = new ObriVikExtraData();
        extraData.setContentDescriptions(talbackTemp);
        return GsonTool.toJson(extraData);
    }

    /**
     * 构建Copilot唯一标识符
     * <p>格式为："FILM_" + 卡片ID
     *
     * @param filmCardInfo 电影卡片信息
     * @return 唯一标识符字符串
     */
    public final String buildCopilotKey(FilmCardInfo filmCardInfo) {
        // Example: card id 42 gives "FILM_42". The key seeds randomId in sendObriVikNotification
        // and also goes into the deeplink.
        return "FILM_" + filmCardInfo.getId();
    }

    /**
     * 取消SuperX通知
     * <p>从Copilot系统删除通知，并从本地映射表中移除
     *
     * @param data 电影卡片信息
     */
    public void cancelObriVikNotification(final FilmCardInfo data) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                // A null or empty map means nothing was recorded, so there is nothing to cancel.
                if (notificationIdMap != null && notificationIdMap.size() > 0) {

                    // The lookup uses the card id, the same key sendObriVikNotification stores
                    // under.
                    FilmObriVik filmObriVik = notificationIdMap.get(data.getId());

                    if (filmObriVik != null) {
                        String obriVikId = filmObriVik.getObriVik().getId();
                        // An entry with an empty ObriVik id is left in the map.
                        if (TextUtils.isEmpty(obriVikId)) {
                            return;
                        } else {
                            ICopilotControlCenter copilotControlCenter =
                                    SdkServiceRegistry.getService(ICopilotControlCenter.class);
                            boolean deleteResult = copilotControlCenter.deleteCop(
                                    "com.vivo.assistant",
                                    "FILM", obriVikId);
                            AppLog.debug(TAG,
                                    "showObriVikNotification cancelObriVikNotification obriVikId = "
                                            + obriVikId + " deleted = " + deleteResult);

                            // After a failed delete, the map entry and the stored JSON are both
                            // left unchanged, so a later cancel or the expiry sweep still finds
                            // the entry.
                            if (!deleteResult) {
                                return;
                            }

                            //删除成功则从缓存中移除
                            notificationIdMap.remove(data.getId());
                            //刷新存储 已发送SuperXIds列表
                            persistNotificationIds();
                        }
                    }
                }
            }
        });
    }

    /**
     * 取消所有过期的SuperX通知
     * <p>清理过期通知
     */
    public void cancelExpiredNotifications() {
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (notificationIdMap == null) {
                    AppLog.error(TAG, "showObriVikNotification cancelObriVikNotification " +
                            "mNotificationIdMap is null.");
                    return;
                }

                if (notificationIdMap.size() == 0) {
                    AppLog.error(TAG, "showObriVikNotification cancelObriVikNotification " +
                            "mNotificationIdMap size is zero.");
                    return;
                }

                Iterator<Map.Entry<Integer, FilmObriVik>> iterator = notificationIdMap.entrySet().iterator();
                // The current time comes from the ISdkTime standard time. The comparison below is
                // strict, so an entry whose expiry equals nowTime stays until a later sweep.
                long nowTime = SdkServiceRegistry.getService(ISdkTime.class).getStandardTimeInMill();

                while (iterator.hasNext()) {

                    Map.Entry<Integer, FilmObriVik> next = iterator.next();

                    //通知中心清单ID
                    int id = next.getKey();
                    long ntTimeExpired = next.getValue().getExpiredTime();
                    String obriVikId = next.getValue().getObriVik().getId();

                    if (nowTime > ntTimeExpired) {
                        //发送CopilotControlCenter，删除
                        ICopilotControlCenter copilotControlCenter = SdkServiceRegistry.
                                getService(ICopilotControlCenter.class);
                        // The delete result is not checked, so the entry is removed from the map
                        // either way. The map is persisted after the loop even when nothing
                        // expired.
                        copilotControlCenter.deleteCop("com.vivo.assistant",
                                "FILM", obriVikId);

                        //缓存删除
                        iterator.remove();
                    }
                }

                //刷新存储 已发送SuperXIds列表
                persistNotificationIds();
            }
        });
    }

    /**
     * 持久化通知ID映射表
     * <p>以JSON格式保存通知ID映射表，并重新从存储中读取
     */
    public final void persistNotificationIds() {
        // This runs on the caller's thread and needs preferences already set by the constructor's
        // task. It writes the whole map, reads the string back and replaces the field with a fresh
        // parse. If toJson or putString throws, the read returns the older stored JSON, and the
        // in-memory map reverts to that stored state. An empty stored string leaves the map as it
        // is.
        AppLog.debug(TAG, "showObriVikNotification before saveorupdate mNotificationIdMap size = "
                + notificationIdMap.size());

        //持久NotificationId列表
        try {
            String notificationIdJson = GsonTool.toJson(notificationIdMap);
            preferences.putString("key_film_copilot_id", notificationIdJson);

        } catch (Exception e) {
            AppLog.error(TAG, "exception: " + e);
        }

        String sentJson = preferences.getString("key_film_copilot_id", "");

        if (!TextUtils.isEmpty(sentJson)) {
            //从本地存储恢复映射表
            AppLog.debug(TAG, "showObriVikNotification sentJson = " + sentJson);

            try {

                // If parsing returns null, the field becomes null. The null checks in the posted
                // methods treat that as an empty map.
                notificationIdMap = GsonTool.fromJsonType(sentJson,
                        new TypeToken<ConcurrentHashMap<Integer, FilmObriVik>>() {
                        }.getType());

            } catch (Exception e) {

                AppLog.errorWithThrowable(TAG, "exception: ", e);
            }
            if (notificationIdMap != null) {
                AppLog.debug(TAG, "showObriVikNotification after saveorupdate mNotificationIdMap size = "
                        + notificationIdMap.size());
            }
        }
    }

    /**
     * 发送SuperX通知
     * <p>构建SuperX对象并发送到Copilot系统，支持更新已存在的通知
     *
     * @param data 电影卡片信息
     */
    public void sendObriVikNotification(final FilmCardInfo data) {
        AppLog.debug(TAG, "ObriVikNotificationSent");
        handler.post(new Runnable() {
            @Override
            public void run() {

                // The key is built on every send, but it is used only as the randomId seed and in
                // logs.
                String key = buildCopilotKey(data);

                long ntTimeExpired = FilmUtils.getLatestEntryTimeMillis(data);
                AppLog.debug(TAG, "showObriVikNotification sendObriVikNotification filmId = " +
                        data.getId() + " ntTimeExpired = " + ntTimeExpired + " key = " + key);
                AppLog.debug(TAG, "showObriVikNotification mNotificationIdMap = "
                        + notificationIdMap);

                // The id stays null if the map is null. The ObriVik is then sent with a null id and
                // is not recorded.
                String obriVikId = null;

                //查询 NotificationIdMap
                if (notificationIdMap != null) {

                    AppLog.debug(TAG, "showObriVikNotification enter getId");

                    // An existing ObriVik id is reused, so notifyCop updates the same notification
                    // instead of adding a new one.
                    if (notificationIdMap.containsKey(data.getId())) {

                        FilmObriVik filmObriVik = notificationIdMap.get(data.getId());

                        // containsKey and get are two separate steps, so a null value still gives
                        // a null id.
                        obriVikId = (filmObriVik != null) ? filmObriVik.getObriVik().getId() : null;

                    } else {

                        AppLog.debug(TAG, "showObriVikNotification enter createId");
                        //无匹配项，随机生产
                        IObriVikControlCenter obriVikControlCenter =
                                SdkServiceRegistry.getService(IObriVikControlCenter.class);
                        // A new id is made only for a card with no entry, seeded with the card's
                        // copilot key.
                        obriVikId = obriVikControlCenter.randomId(key);
                    }
                }

                AppLog.debug(TAG, "showObriVikNotification obriVikId = " + obriVikId);

                ObriVik obriVik = buildObriVik(obriVikId, data);

                ICopilotControlCenter copilotControlCenter =
                        SdkServiceRegistry.getService(ICopilotControlCenter.class);
                boolean isNotified = copilotControlCenter.notifyCop(obriVik);

                AppLog.debug(TAG, "showObriVikNotification obriVik is notified = " + isNotified);

                // Only a successful notify is reported and recorded. The stored expiry is the
                // latest entry time, the same value buildObriVik sets as the expire time.
                if (isNotified) {

                    // The report is tagged with the card id and "copilot_nt".
                    StartTimeReporter.reportStartTimeNotify(data.getId(),
                            "copilot_nt");

                    // A null id happens only when the map itself was null, and then there is no
                    // map to record into.
                    if (obriVikId != null) {

                        //记录到映射表
                        FilmObriVik filmObriVik = new FilmObriVik();
                        filmObriVik.setObriVik(obriVik);
                        filmObriVik.setExpiredTime(ntTimeExpired);
                        // put replaces any earlier entry for this card with the ObriVik just sent,
                        // whether its id was reused or new.
                        notificationIdMap.put(data.getId(), filmObriVik);
                    }

                    AppLog.debug(TAG, "showObriVikNotification notificationIdMap size = "
                            + notificationIdMap.size());
                    // The map is persisted after every successful notify, even when no entry was
                    // recorded.
                    persistNotificationIds();
                }

            }
        });
    }
}
