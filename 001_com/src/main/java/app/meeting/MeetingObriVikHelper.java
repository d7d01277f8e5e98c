/*
 * Publishes meeting reminder cards through the ObriVik control-center service and keeps them in
 * step with the schedule list. updateMeetingObriVik turns each ScheduleInfo into card JSON and
 * hands it to createMeetingObriVik. That method reuses or creates the map entry, skips unchanged
 * data, prunes canceled cards, notifies the service and persists the map. The alarm is then armed
 * for the earlier of the nearest card expiry and the caller's next check time. Cards leave through
 * cancelObriVik, cancelAll, deleteCanceledCards and refreshCacheObriVik, each of which also
 * deletes them from the service, and switch changes are applied on the handler thread.
 */
package app.meeting;

import card.ScheduleManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.controller.meeting.bean.MeetingObriVik;
import com.vivo.assistant.controller.notification.model.MeetingCardInfo;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchStatusChanged;
import com.vivo.assistant.datachannel.obrivik.ObriVikContentDescriptions;
import com.vivo.assistant.datachannel.obrivik.ObriVikExtraData;
import com.vivo.assistant.services.scene.meeting.MeetingVipcLogic;
import com.vivo.assistant.services.scene.meeting.model.MeetingObriVikInfo;

import app.transit.CardTypeFlags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.calendar2.CalendarUtil;
import app.flight.store.KvStorageManager;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.meeting2.MeetingNotifier;
import app.meeting3.MeetingChangeType;
import app.service2.SdkServiceRegistry;
import calendar.ScheduleInfo;
import meeting3.MeetingManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks one MeetingObriVik per notification index and mirrors the whole map into kv key
 * "schedule_send_super_x_id". It keeps a single exact alarm for the next card expiry or check
 * time.
 */
public class MeetingObriVikHelper {

    /**
     * Thirty minutes; isInObriVikRange allows all of it before the start and half of it after.
     */
    private static final long BUFFER = 30 * 60 * 1000L;
    /**
     * Card lifetime after the meeting start, used for the expiry field, for pruning and for alarm
     * times.
     */
    private static final long F15_MILLS = 15 * 60 * 1000;
    private static final String TAG = "MeetingObriVikHelper";

    /**
     * Static and volatile because switchListener sets it on the handler thread and
     * updateMeetingObriVik reads it. It is shared by all instances.
     */
    public static volatile boolean obriVikEnabled = true;
    public Context context;
    public AlarmManager alarmManager;
    /**
     * Store named MEETING holding the map under schedule_send_super_x_id and a second map under
     * meeting_send_super_x_id that only cancelOldMeetingObriVik reads.
     */
    public KvStorageManager.KvStore kvStore;

    /**
     * Thread on which switch changes run; getHandler returns it to the listener.
     */
    public Handler handler;
    /**
     * Key is the notification index from ScheduleInfo, and the value holds the card, its meeting
     * start time and its state. A concurrent map lets the removal loops remove entries through
     * their iterators.
     */
    public ConcurrentHashMap<Integer, MeetingObriVik> meetingSuperXs =
            new ConcurrentHashMap<Integer, MeetingObriVik>();

    /**
     * Time of the alarm last armed, or 0 when none; setObriVikAlarm compares against it to avoid
     * re-arming the same time.
     */
    public long alarmTime = 0;

    public MeetingObriVikHelper(Handler handler, AlarmManager alarmManager) {
        this.alarmManager = alarmManager;

        context = VivoAssistantApplication.getAppFrameApplication();
        kvStore = KvStorageManager.getStore("MEETING");
        // The map is replaced only when the stored JSON parses to a non-null map; otherwise the
        // empty map stays.
        String json = kvStore.getStringOrEmpty("schedule_send_super_x_id");
        this.handler = handler;
        // Read once here. Later changes arrive only when obriVikSwitchListenable lets the listener
        // register.
        obriVikEnabled = SdkServiceRegistry.getService(IObriVikSwitchControl.class).isSwitchOn("obrivik_meeting_notification");

        if (CardTypeFlags.obriVikSwitchListenable) {
            registerObriVikSetting();
        }
        JoviLog.debug(TAG, "getObriVikSetting:" + obriVikEnabled);
        if (!TextUtils.isEmpty(json)) {
            JoviLog.debug(TAG, "id json:" + json);
            ConcurrentHashMap<Integer, MeetingObriVik> saves =
                    GsonTool.fromJsonType(json, new TypeToken<ConcurrentHashMap<Integer, MeetingObriVik>>() {
                    }.getType());
            if (saves != null) {

                Iterator<Map.Entry<Integer, MeetingObriVik>> iterator = saves.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, MeetingObriVik> entry = iterator.next();
                    // Entries without a ObriVik are dropped because cancelAll, deleteAndSaveToLocal
                    // and refreshCacheObriVik call getObriVik().getId() with no null check.
                    if (entry.getValue().getObriVik() == null) {
                        JoviLog.debug(TAG, "【Exception】remove,id：" + entry.getKey());
                        iterator.remove();
                    }
                }
                meetingSuperXs = saves;
                // Restored cards whose start is more than 15 minutes past are deleted from the
                // service and the kv copy at once.
                refreshCacheObriVik();
            }
        }
    }

    /**
     * 为SuperX生成ID
     *
     * @param index index
     *
     * @return ID
     */
    public static String createObriVikId(int index) {

        // The prefix SCHEDULE_ plus index goes to the control-center service, which returns the
        // id. createMeetingObriVik calls this only for a new entry, so an index keeps one id while
        // it stays in the map.
        return SdkServiceRegistry.getService(IObriVikControlCenter.class)
                .randomId("SCHEDULE_" + index);
    }

    public static boolean isInObriVikRange(long time) {
        long currenetTime = System.currentTimeMillis();
        JoviLog.debug(
                TAG,
                "isInObriVikRange check:"
                        + String.format(
                        "currenetTime:%s,meetingBegin:%s",
                        MeetingManager.dateFormat.format(currenetTime),
                        MeetingManager.dateFormat.format(time)));
        // True from 30 minutes before time until 15 minutes after, inclusive at both ends.
        // Example: a 10:00 start gives 09:30 to 10:15.
        return time - BUFFER <= currenetTime && currenetTime <= time + BUFFER / 2;
    }

    /**
     * @param index     常驻通知ID
     * @param startTime 会议开始时间
     */
    public final String addDeepLinkAndOtherInfo(String json, int index, long startTime, int state) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Example: index 3 yields a link ending in id=SCHEDULE_3&parm=SCHEDULE, the same
            // SCHEDULE_ prefix that card ids use.
            String deeplink =
                    String.format(
                            Locale.US,
                            "assistant://vivo.com/guide?to=main&from=%s&id=SCHEDULE_%d&parm=SCHEDULE",
                            "core_nt",
                            index);
            jsonObject.put("deepLink", deeplink);
            // The card expires 15 minutes after start, matching refreshCacheObriVik. Locale.US
            // keeps the id digits ASCII. On a JSON error the input is returned unchanged.
            jsonObject.put("expireTime", startTime + F15_MILLS);
            // The report params carry the fixed type mt and the status text for state, serialized
            // and nested as a JSON object.
            ObriVikReportParams reportParams = new ObriVikReportParams("mt", MeetingNotifier.getStatusText(state));
            jsonObject.put("reportParams", new JSONObject(GsonTool.toJson(reportParams)));
            return jsonObject.toString();
        } catch (JSONException e) {

            JoviLog.warn(TAG, "addDeepLinkAndOtherInfo:" + e.getMessage());
        }
        return json;
    }

    /**
     * 取消某个通知
     *
     * @param id Notification Id
     */
    public void cancelObriVik(int id) {
        JoviLog.debug(TAG, "cancel obriVik-----------check2:" + id);
        // Same path as any single deletion: map removal, kv save, then service delete; an index
        // not in the map does nothing.
        deleteAndSaveToLocal(id);
    }

    /**
     * 取消所有通知
     */
    public void cancelAll() {
        JoviLog.debug(TAG, "cancelAll");
        // Each entry is removed from the map before its service delete is issued.
        Iterator<Map.Entry<Integer, MeetingObriVik>> iterator = meetingSuperXs.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, MeetingObriVik> entry = iterator.next();
            String id = entry.getValue().getObriVik().getId();
            iterator.remove();
            SdkServiceRegistry.getService(IObriVikControlCenter.class)
                    .delete("com.vivo.assistant", "MEETING", new String[]{id});

            JoviLog.debug(TAG, "【delete】cancelAll:" + id);
        }

        // Saved once after the loop, and the alarm is cancelled since no card is left to expire.
        saveToKv("cancelAll");
        cancelObriVikAlarm();
    }

    /**
     * 取消之前发送的SuperX通知卡片
     */
    public void cancelOldMeetingObriVik() {
        JoviLog.debug(TAG, "cancelOldMeetingObriVik");
        // Reads the second key, not meetingSuperXs; the in-memory map and the alarm are untouched.
        String json = kvStore.getStringOrEmpty("meeting_send_super_x_id");
        if (!TextUtils.isEmpty(json)) {
            JoviLog.debug(TAG, "id json:" + json);
            ConcurrentHashMap<Integer, MeetingObriVik> saves =
                    GsonTool.fromJsonType(json, new TypeToken<ConcurrentHashMap<Integer, MeetingObriVik>>() {
                    }.getType());
            if (saves != null) {

                Iterator<Map.Entry<Integer, MeetingObriVik>> iterator = saves.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, MeetingObriVik> entry = iterator.next();
                    // Entries without a card are dropped with no service call; every other entry
                    // is deleted from the service.
                    if (entry.getValue().getObriVik() == null) {
                        JoviLog.debug(TAG, "【Exception】remove,id：" + entry.getKey());
                        iterator.remove();
                    } else {

                        String id = entry.getValue().getObriVik().getId();
                        iterator.remove();
                        SdkServiceRegistry.getService(IObriVikControlCenter.class)
                                .delete("com.vivo.assistant", "MEETING", new String[]{id});

                        JoviLog.debug(TAG, "【delete】cancelAll:" + id);
                    }
                }

                JoviLog.debug(TAG, "save empty to kv");
                // Written empty only after a non-null parse, so the next call finds nothing; a
                // value that fails to parse stays in place.
                kvStore.putString("meeting_send_super_x_id", "");
            }
        }
    }

    /**
     * Public entry point for pruning expired cards.
     */
    public void refreshCache() {
        refreshCacheObriVik();
    }

    /**
     * 取消超级通知延迟执行时间广播
     */
    public void cancelObriVikAlarm() {
        JoviLog.debug(TAG, "cancelObriVikAlarm");
        Intent obrivikIntent = new Intent("com.vivo.assistant.schedule_obrivik");
        obrivikIntent.setPackage(context.getPackageName());
        // The action, package, request code 0 and flags must match setObriVikAlarm. Only then does
        // this PendingIntent equal the scheduled one, so the cancel takes effect.
        PendingIntent superXpendingIntent =
                PendingIntent.getBroadcast(context, 0, obrivikIntent, 352321536);
        // The cancel works only because action, package, request code 0 and flags match the alarm
        // that setObriVikAlarm armed.
        alarmManager.cancel(superXpendingIntent);
        // Reset so that setObriVikAlarm does not skip a later request for the same time.
        alarmTime = 0;
    }

    /**
     * ExtraData
     *
     * @return json
     */
    public final String buildExtraData(String topic, long startMills, int state) {
        Context context = VivoAssistantApplication.getAppFrameApplication();

        ObriVikContentDescriptions contentDescription = new ObriVikContentDescriptions();
        StringBuilder sb = new StringBuilder();

        String statusString = "";
        // Only states 1 and 3 get a status word; any other state leaves it empty, and the check
        // below then skips it.
        switch (state) {

            case 1:
                statusString = context.getString(2131235608);
                break;
            case 3:
                statusString = context.getString(2131233326);
                break;
        }

        //日历 体验优化 下午04：07开始 杭州地铁订婚二号会议
        sb.append(context.getString(2131233336)).append(" ")
                .append(String.format(context.getString(2131231107),
                        TimeUtils.formatTime(startMills, CalendarUtil.getDefaultTimeZone(),
                                "yyyy-MM-dd HH:mm")))
                .append(" ").append(topic);
        if (!TextUtils.isEmpty(statusString)) {
            sb.append(" ").append(statusString);
        }
        // Text for a screen reader: label, start time as yyyy-MM-dd HH:mm in the default calendar
        // time zone, topic and optional status. It is serialized to JSON and stored as a string
        // inside the extra data.
        contentDescription.overallDescription = sb.toString();
        String contentJson = GsonTool.toJson(contentDescription);
        JoviLog.debug(TAG, "TalkBack:" + contentJson);

        ObriVikExtraData extraData = new ObriVikExtraData();
        extraData.setContentDescriptions(contentJson);
        return GsonTool.toJson(extraData);
    }

    public final void deleteAndSaveToLocal(int id) {
        JoviLog.debug(TAG, "deleteAndSaveToLocal:" + id);
        // The map entry is removed and the kv copy saved before the service delete is issued.
        if (meetingSuperXs.containsKey(id)) {
            MeetingObriVik obriVik = meetingSuperXs.get(id);
            if (obriVik != null) {
                meetingSuperXs.remove(Integer.valueOf(id));
                saveToKv("deleteAndSaveToLocal");

                SdkServiceRegistry.getService(IObriVikControlCenter.class)
                        .delete(
                                "com.vivo.assistant",
                                "MEETING",
                                new String[]{obriVik.getObriVik().getId()});
                JoviLog.debug(TAG, "【delete】deleteAndSaveToLocal----------send:" + id);
            }
        }
    }

    /**
     * 超级通知删除所有状态是取消的卡片，全部是取消状态时保留一个。
     * 如果没有状态是取消的，就不删除
     *
     * @return 如果删除了，要保存新的内容到本地
     */
    public final boolean deleteCanceledCards() {
        // Example: states 1,1,1 keep the first card the iterator yields and delete the other two;
        // states 1,2 delete only the state-1 card; with no state-1 card nothing is deleted.
        int cancelCount = 0;
        boolean saveToLocal = false;
        for (MeetingObriVik obriVik : meetingSuperXs.values()) {

            if (1 == obriVik.getState()) {
                cancelCount++;
            }
        }

        Iterator<MeetingObriVik> iterator = meetingSuperXs.values().iterator();
        if (cancelCount > 0) {
            if (meetingSuperXs.size() == cancelCount) {
                // When every card is canceled, the first one from iteration is skipped so one
                // remains; which one depends on map order.
                iterator.next();
            }
            while (iterator.hasNext()) {
                MeetingObriVik obriVik = iterator.next();
                if (1 == obriVik.getState()) {

                    iterator.remove();
                    SdkServiceRegistry.getService(IObriVikControlCenter.class)
                            .delete(
                                    "com.vivo.assistant",
                                    "MEETING",
                                    new String[]{obriVik.getObriVik().getId()});
                    JoviLog.debug(
                            TAG, "【delete】deleteCanceledCard:" + obriVik.getObriVik().toString());
                    // The map is not saved here; createMeetingObriVik saves right after calling
                    // this.
                    saveToLocal = true;
                }
            }
        }

        return saveToLocal;
    }

    public long getNearestMeetingTime() {

        long nearestTime = Long.MAX_VALUE;
        // Example: starts at 10:00 and 11:00 give 10:15.
        for (Map.Entry<Integer, MeetingObriVik> entry : meetingSuperXs.entrySet()) {

            // Each card's deadline is start plus 15 minutes, when refreshCacheObriVik removes it.
            // An empty map leaves Long.MAX_VALUE, meaning nothing to schedule.
            nearestTime = Math.min(entry.getValue().getMeetingStartTime() + F15_MILLS, nearestTime);
        }
        return nearestTime;
    }

    /**
     * 取最近会议的结束提醒时间与下次检查时间中较早的一个
     */
    public final long getEarliestAlarmTime(long nextCheckTime) {

        // Example: nearest expiry 10:15 and nextCheckTime 10:05 give 10:05. An empty map with
        // nextCheckTime Long.MAX_VALUE gives Long.MAX_VALUE, and no alarm is set.
        return Math.min(getNearestMeetingTime(), nextCheckTime);
    }

    public final boolean isSameInfo(String json1, String json2) {
        MeetingObriVikInfo info1 = GsonTool.fromJsonType(json1, new TypeToken<MeetingObriVikInfo>() {
        }.getType());
        MeetingObriVikInfo info2 = GsonTool.fromJsonType(json2, new TypeToken<MeetingObriVikInfo>() {
        }.getType());
        if (info1 != null) {
            JoviLog.debug(TAG, "old:" + info1.toString());
        }
        if (info2 != null) {
            JoviLog.debug(TAG, "new:" + info2.toString());
        }
        // A null from either parse returns false, which makes createMeetingObriVik send the card;
        // otherwise the result follows MeetingObriVikInfo.equals, so only the fields it compares
        // count.
        if (info1 == null || info2 == null) {

            return false;
        } else {
            return info1.equals(info2);
        }
    }

    /**
     * 删除会议开始15分钟后已过期的卡片
     */
    public void refreshCacheObriVik() {
        // Expired cards are removed from both the service and the map, and kv is rewritten only
        // when at least one was removed.
        if (meetingSuperXs != null && meetingSuperXs.size() > 0) {
            Iterator<Map.Entry<Integer, MeetingObriVik>> iterator = meetingSuperXs.entrySet().iterator();
            long currentTime = SdkServiceRegistry.getService(ISdkTime.class).getStandardTimeInMill();
            boolean needSave = false;
            while (iterator.hasNext()) {
                Map.Entry<Integer, MeetingObriVik> entry = iterator.next();
                // Compares against ISdkTime standard time, while isInObriVikRange and
                // setObriVikAlarm use System.currentTimeMillis.
                if (currentTime > (entry.getValue().getMeetingStartTime() + F15_MILLS)) {
                    SdkServiceRegistry.getService(IObriVikControlCenter.class)
                            .delete(
                                    "com.vivo.assistant",
                                    "MEETING",
                                    new String[]{entry.getValue().getObriVik().getId()});
                    JoviLog.debug(
                            TAG,
                            "【delete】refreshCacheObriVik："
                                    + entry.getValue().getObriVik().getId());
                    iterator.remove();
                    needSave = true;
                }
            }

            if (needSave) {
                saveToKv("refreshCacheObriVik");
            }
        }
    }

    /**
     * onChanged may arrive on any thread, so the work is posted to the handler. Off deletes every
     * card and the alarm; on asks ScheduleManager to refresh schedules.
     */
    public IObriVikSwitchStatusChanged switchListener = new IObriVikSwitchStatusChanged() {
        @Override
        public void onChanged(boolean newStatus) {
            final boolean finalNewStatus = newStatus;
            getHandler(MeetingObriVikHelper.this).post(new Runnable() {
                @Override
                public void run() {
                    obriVikEnabled = finalNewStatus;
                    JoviLog.debug(TAG, "IObriVikSwitchStatusChanged:" + finalNewStatus);
                    if (!finalNewStatus) {
                        cancelAll();
                    } else {
                        ScheduleManager.getInstance().postRefreshSchedules();
                    }
                }
            });
        }
    };

    public void registerObriVikSetting() {
        JoviLog.debug(TAG, "registerObriVikSetting");
        // Keyed by the same switch name that the constructor reads; unRegisterObriVikSetting
        // removes the same listener instance.
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).ObrivikSwitchChangedListener("obrivik_meeting_notification", switchListener);
    }

    public final void saveToKv(String from) {

        // The whole map is serialized each time, and the constructor reads this key back with the
        // same map type.
        String json = GsonTool.toJson(meetingSuperXs);
        JoviLog.debug(TAG, "saveToKv:[" + from + "]:" + json);
        kvStore.putString("schedule_send_super_x_id", json);
    }

    /**
     * 发送超级通知
     *
     * @param index        id
     * @param topic        topic
     * @param vipcJson     卡片data字段
     * @param startTimeMils 会议开始时间
     * @param cardState    卡片状态
     */
    public final void createMeetingObriVik(int index, String topic,
                                     String vipcJson, long startTimeMils, int cardState) {

        JoviLog.debug(TAG, "create meetingObriVik:" + index + "," + vipcJson);
        MeetingObriVik meetingObriVik = null;
        String oldVipcJson = "";
        // An existing entry keeps its ObriVik id, so the same notification is updated. Its old data
        // is kept for the comparison below.
        if (meetingSuperXs.containsKey(index)) {
            meetingObriVik = meetingSuperXs.get(index);
            if (meetingObriVik != null) {
                // For an existing entry, start time, state and data are set on the object already
                // in the map. They change in memory even when the data is judged unchanged and
                // nothing is saved.
                meetingObriVik.setMeetingStartTime(startTimeMils);
                oldVipcJson = meetingObriVik.getObriVik().getData();
            }
        }

        if (meetingObriVik == null) {
            ObriVik obriVik = new ObriVik();
            obriVik.setId(createObriVikId(index));
            obriVik.setBusinessKey("MEETING");
            meetingObriVik = new MeetingObriVik(obriVik, startTimeMils);
        }

        // The deep link, expiry and report params are added before the comparison, so old and new
        // data are compared in the same form.
        String newVipcJson = addDeepLinkAndOtherInfo(vipcJson, index, startTimeMils, cardState);
        meetingObriVik.setState(cardState);
        meetingObriVik.getObriVik().setData(newVipcJson);
        meetingObriVik.getObriVik().setExtra(buildExtraData(topic, startTimeMils, cardState));

        if (isSameInfo(oldVipcJson, newVipcJson)) {
            JoviLog.debug(TAG, "create meetingObriVik,not change,ignore");
        } else {
            meetingSuperXs.put(index, meetingObriVik);
            deleteCanceledCards();
            // ConcurrentHashMap.contains checks values, so this asks whether deleteCanceledCards
            // kept this card. A pruned canceled card is neither sent nor reported, but the kv save
            // below still runs.
            if (meetingSuperXs.contains(meetingObriVik)) {

                // 发送超级通知
                SdkServiceRegistry.getService(IObriVikControlCenter.class)
                        .notify(meetingObriVik.getObriVik());
                JoviLog.debug(TAG, "【send】：" + index);

                //超级通知上报
                MeetingNotifier.reportMeetingStatus(cardState, index, "core_nt");
            }
            saveToKv("send");
        }
    }

    /**
     * 添加闹钟，发送超级通知
     *
     * @param scheduleList scheduleList
     * @param nextCheckTime 下次检查时间
     */
    public void updateMeetingObriVik(ArrayList<ScheduleInfo> scheduleList, long nextCheckTime) {

        // With the switch off, no card is sent and the alarm is not changed.
        if (!obriVikEnabled) {
            return;
        }
        // A null list leaves the alarm as it is; an empty list still re-arms from existing cards
        // and nextCheckTime.
        if (scheduleList != null) {
            for (ScheduleInfo scheduleInfo : scheduleList) {
                int modelId = scheduleInfo.getNotificationId();
                String topic = scheduleInfo.title;
                // The state feeds both the card JSON and the pruning of canceled cards.
                int state = MeetingChangeType.convertType(scheduleInfo.getDisplayType());

                MeetingCardInfo meetingCardInfo = new MeetingCardInfo();
                meetingCardInfo.beginTime = scheduleInfo.begin;
                meetingCardInfo.endTime = scheduleInfo.end;
                meetingCardInfo.originalTopic = scheduleInfo.title;
                meetingCardInfo.state = state;
                meetingCardInfo.remark = scheduleInfo.location;
                // 发送超级通知卡片
                String vipcJson = MeetingVipcLogic.getMeetingVipcJson(meetingCardInfo);

                createMeetingObriVik(
                        modelId, topic, vipcJson, scheduleInfo.begin, state);
            }

            updateObriVikAlarm(nextCheckTime);
        }
    }

    /**
     * 添加闹钟
     *
     * @param time 时间
     */
    public void setObriVikAlarm(long time) {

        // The guards run in order: nothing to schedule, same time already armed, time already
        // past.
        if (time == Long.MAX_VALUE) {
            return;
        }

        if (alarmTime == time) {
            JoviLog.debug(TAG, "setObriVikAlarm already set before");
            return;
        }

        if (time <= System.currentTimeMillis()) {
            return;
        }

        JoviLog.debug(TAG, "【0】setObriVikAlarm:" + MeetingManager.dateFormat.format(time));
        Intent obrivikIntent = new Intent("com.vivo.assistant.schedule_obrivik");
        obrivikIntent.setPackage(context.getPackageName());

        PendingIntent pending =
                PendingIntent.getBroadcast(context, 0, obrivikIntent, 352321536);
        // Type 0 is RTC_WAKEUP, wall-clock time. The PendingIntent equals the one
        // cancelObriVikAlarm builds, so arming again replaces the earlier alarm and only one
        // stays.
        alarmManager.setExactAndAllowWhileIdle(0, time, pending);
        alarmTime = time;
    }

    public void unRegisterObriVikSetting() {
        JoviLog.debug(TAG, "unRegisterObriVikSetting");
        // Pairs with registerObriVikSetting and passes the same listener instance.
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).ObrivikSwitchChangedUnListen(switchListener);
    }

    /**
     * 更新超级通知发送闹钟
     * @param nextCheckTime 下次检查时间
     */
    public void updateObriVikAlarm(long nextCheckTime) {

        long earlierAlarmTime = getEarliestAlarmTime(nextCheckTime);
        if (earlierAlarmTime == Long.MAX_VALUE) {
            JoviLog.debug(TAG, "updateObriVikAlarm,not found nextTime");
            return;
        }
        JoviLog.debug(TAG, "updateObriVikAlarm:" + CalendarUtil.formatTimestamp(earlierAlarmTime));
        // Goes through setObriVikAlarm, which ignores past times and a time equal to the one
        // already armed.
        setObriVikAlarm(earlierAlarmTime);
    }

    public static Handler getHandler(MeetingObriVikHelper obriVikHelper) {

        // Used by the anonymous listener to reach this instance's handler.
        return obriVikHelper.handler;
    }
}
