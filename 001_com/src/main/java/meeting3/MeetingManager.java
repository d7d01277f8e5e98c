/*
 * Keeps meeting notification cards in step with the meeting rows of a content provider. Parsed
 * meetings are inserted, updated or canceled on one background handler thread.
 * scheduleMeetingCards then reads the stored rows in start order, posts a card for each new or
 * requested row, and removes cards whose meeting has ended or whose row no longer matches. The
 * notifications map mirrors posted cards by meeting id; it is seeded in init from the cards
 * already shown, and the expiry sweep walks it. init must run before any other member because it
 * sets the context, resolver, preferences and time source that they all use.
 */
package meeting3;

import app.agreement.CardTypeMapper;
import app.agreement.SceneEventReporter;
import app.auth.UiAuthUtils;
import app.calendar2.PrefsUtils;
import card.ScheduleManager;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.log3.TriggerTimeCache;
import app.meeting.MeetingCalendarUpdater;
import app.meeting.MeetingCancelHelper;
import app.meeting.MeetingInsertHelper;
import app.meeting.provider.MeetingContract;
import app.meeting2.MeetingCardHelper;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import calendar2.CalendarManager;
import weldarix.WeldaRixHelper;
import weldarix.WeldaRixState;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.controller.meeting.bean.SimilarMeeting;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.ScheduleAINotification;
import com.vivo.assistant.controller.notification.model.MeetingCardInfo;
import com.vivo.assistant.velmevo.AIBackupRestoreDataChunk;
import com.vivo.assistant.services.scene.meeting.MeetingVipcLogic;
import com.vivo.assistant.sms.Meeting;

import app.meeting3.MeetingChangeType;
import app.meeting3.MeetingLogic;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Process-wide singleton reached through getInstance; its public fields are filled by init and by
 * the lazy getters rather than by callers.
 */
public class MeetingManager {


    /**
     * Volatile, as double-checked locking in getInstance needs, so a thread that reads a non-null
     * value also sees the fields the constructor set.
     */
    public static volatile MeetingManager instance;
    public Context context = null;
    public ContentResolver resolver = null;

    /**
     * Read by checkNextAlarm for the schedule_select switch that turns all card scheduling off.
     */
    public SharedPreferences preferences;
    /**
     * Supplies the time used for every expiry comparison; trigger stamps use
     * System.currentTimeMillis instead.
     */
    public ISdkTime sdkTime;
    /**
     * Created on first use by getBusinessHandler; every runnable posted in this class runs on its
     * single thread in posting order.
     */
    public Handler handler;
    /**
     * Shared formatter used only to render dismissal times in log text.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Meeting row id to posted card. Entries are added by init and sendOrUpdateCard and dropped by
     * both cancel paths and the removal listener. Its iterator supports remove, which
     * cancelExpiredCards relies on.
     */
    public Map<Integer, AINotification> notifications = new ConcurrentHashMap<>();


    /**
     * init runs first because the provisioning check reads its context. The one-time reminder
     * migration is queued only when device_provisioned reads 1 (a missing setting reads -1) and
     * both agreement checks pass.
     */
    public MeetingManager() {
        init();
        if (Settings.Global.getInt(context.getContentResolver(), "device_provisioned", -1) == 1) {
            if (UiAuthUtils.isGuideAgreed(context) && UiAuthUtils.isStatusBarAiEnabled(context)) {
                handleOldReminders();
            }
        }
    }

    /**
     * Lazy creation under the class lock; the second null check stops two threads that both saw
     * null from building two managers.
     */
    public static MeetingManager getInstance() {
        if (instance == null) {
            synchronized (MeetingManager.class) {
                if (instance == null) {
                    instance = new MeetingManager();
                }
            }
        }
        return instance;
    }


    /**
     * Walks the map rather than the manager's list, so it also catches cards posted earlier in the
     * same scheduleMeetingCards pass. Every entry must carry a MeetingCardInfo or the cast fails.
     * The dismiss time comes from the card's begin, end and cancel times, the same inputs that
     * produced sortTime. A card built for a row that has already ended is therefore removed here
     * on the same pass, together with its row and its cached trigger time.
     */
    public final void cancelExpiredCards() {
        Iterator<AINotification> iterator = notifications.values().iterator();

        while (iterator.hasNext()) {
            AINotification notification = iterator.next();
            MeetingCardInfo cardInfo = (MeetingCardInfo) notification.getExpandedCardInfo();
            long dismissTime = MeetingLogic.computeEndTime(cardInfo.beginTime, cardInfo.endTime, cardInfo.canceledTime);
            // Strictly greater, so a card whose dismiss time equals the current time stays until
            // the next sweep.
            if (sdkTime.getStandardTimeInMill() > dismissTime) {
                JoviLog.debug("MeetingManager", "cancelOutTimeCard[not show] : " + notification.getId() + ",dismissTime"  + dateFormat.format(dismissTime));
                removeNotification(notification);
                // Dropped through the iterator only after removeNotification has cancelled the
                // card and deleted the row.
                iterator.remove();
            }
        }
    }

    /**
     * Receives what scheduleMeetingCards left in its copy of the shown cards: cards whose row has
     * ended, or whose row is missing or excluded by the query. Each one is removed like any other
     * card, dropped from the map and reported as a tab event.
     */
    public final void cancelShownExpiredCards(ArrayList<AINotification> existNotifications) {
        for (AINotification notification : existNotifications) {
            JoviLog.debug("MeetingManager", "cancelOutTimeCard[show] : " + notification.getId());
            removeNotification(notification);
            notifications.remove(notification.getId());
            MeetingCardInfo cardInfo = (MeetingCardInfo) notification.getExpandedCardInfo();
            // The event label resource depends on whether the meeting begins after today; the call
            // uses System.currentTimeMillis as the event time.
            SceneEventReporter.reportTabEvent(CardTypeMapper.toCardSceneType(notification.getTypeKey()) + "/" + CardTypeMapper.toSceneSource(notification.getTypeKey())
                    , notification.getCardCode(), notification.getId(), TimeUtils.isAfterToday(cardInfo.beginTime) ? ResourceUtils.getString(2131234038) : ResourceUtils.getString(2131234339), System.currentTimeMillis(), false);

        }
    }


    /**
     * Runs checkNextAlarm on the business thread with fixed arguments: no trigger stamp, 0 as the
     * forced-update id, no status upload, source "-1" (which suppresses creation statistics) and
     * WeldaRixState.sortOrder as the delete flag. updateNoti reaches only the log.
     */
    public void postCheckNextAlarm(final boolean updateNoti){
        getBusinessHandler().post(new Runnable() {
            @Override
            public void run() {
                checkNextAlarm(updateNoti,false,0,false,"-1",false,WeldaRixState.sortOrder);
            }
        });

    }

    /**
     * Does nothing when schedule_select is stored as false (a missing key counts as true) or when
     * a backup is running. The first argument only appears in the log; the rest pass unchanged to
     * scheduleMeetingCards with this manager's context.
     */
    public void checkNextAlarm(boolean creatingDetailNoti, boolean needObriVik, int id, boolean change,String sourceId,boolean deleteComplete,int deleteFlag) {
        JoviLog.debug("MeetingManager", "checkNextAlarm,updateNoti = " + creatingDetailNoti + ",unRead = " + needObriVik + ",updateId = " + id+",isNeedNotify = "+change+",meetingSource = "+sourceId+",updateResult = "+deleteComplete);
        if ((preferences != null) && (!preferences.getBoolean("schedule_select", true))) {
            JoviLog.debug("MeetingManager", "checkNextAlarm : meeting_select return");
            return;
        }
        // While a backup is running, cards stay as they are until a later call.
        if (AIBackupRestoreDataChunk.backingUp) {
            return;
        }

        scheduleMeetingCards(context, needObriVik, id, change,sourceId,deleteComplete,deleteFlag);
    }


    /**
     * All three steps key on the card id. The trigger-time key typeKey_id matches the one
     * scheduleMeetingCards saves, for example MEETING_42 for row 42.
     */
    public void removeNotification(AINotification notification){
        deleteMeeting(notification.getId());
        AINotificationManager.getInstance().cancelCard("MEETING", notification.getId());
        TriggerTimeCache.getInstance(context).clearTriggerTime(notification.getTypeKey() + "_" + notification.getId());
    }

    public final void deleteMeetingsAfterHalfYear(){
        // Concatenation runs left to right, so the two longs are added before becoming text.
        // 15724800000 ms is 182 days; with a current time of 1000 the selection is "15724801000 <
        // dtstart". Only rows starting more than 182 days ahead are deleted.
        String deleteSql = System.currentTimeMillis() + 15724800000L + " < dtstart";
        JoviLog.debug("MeetingManager", deleteSql);
        int row = resolver.delete(MeetingContract.contentUri, deleteSql, null);

        JoviLog.debug("MeetingManager", "deleteMeetingAfterHalfYear : " + row);
    }

    /**
     * Provider exceptions are logged and swallowed, so the cancel paths that call this still go on
     * to cancel the card.
     */
    public void deleteMeeting(int notificationID){
        try{
            int row = resolver.delete(MeetingContract.contentUri, "_id = " + notificationID, null);
            JoviLog.debug("MeetingManager", "deleteMeeting row:" + row);
        }catch (Exception e){
            JoviLog.errorWithThrowable("MeetingManager", "deleteMeeting,Exception:", e);
        }

    }

    public final void deleteWrongMeetings(){
        // The start time is converted to seconds and reduced by 57600; the row matches when the
        // remainder modulo 86400 is under 60 and the topic contains the pattern's substring. For
        // example, dtstart 57630000 ms gives 57630 - 57600 = 30, which is under 60, so the row is
        // deleted if its topic matches.
        String sql = "(dtstart/1000 - 57600)%86400 < 60 AND topic LIKE '%vivo%'";
        JoviLog.debug("MeetingManager", sql);
        int row = resolver.delete(MeetingContract.contentUri, sql , null);

        JoviLog.debug("MeetingManager", "deleteWrongMeetings : " + row);
    }



    /**
     * Queued so the provider deletes leave the caller's thread. Order: far-future rows,
     * pattern-matched rows, then the one-time URL update, which runs only when the calendar
     * provider cannot extract meeting URLs itself.
     */
    public void performStartupCleanup(){
        getBusinessHandler().post(new Runnable() {
            @Override
            public void run() {
                deleteMeetingsAfterHalfYear();
                deleteWrongMeetings();
        if(!CalendarManager.isCalendarProviderSupportExtractMeetingUrl(VivoAssistantApplication.getAppFrameApplication())){
             updateOldMeetingUrl();
         }
            }
        });
    }

    /**
     * Synchronized so concurrent first calls create a single thread. The thread comes from the SDK
     * handler-thread service, and all work posted here runs serially on it, never alongside other
     * work posted by this class.
     */
    public final synchronized Handler getBusinessHandler(){
        if(handler == null){
            IHandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class);
            HandlerThread infoHandlerThread = handlerThread.generateBusinessHandlerThread("info_process","info_process");
            handler = new Handler(infoHandlerThread.getLooper());
            return handler;
        } else{
            return handler;
        }
    }


    /**
     * Lazy; init calls it, so resolver is set once construction finishes. Other methods read the
     * field directly.
     */
    public ContentResolver getContentResolver() {
        if (resolver == null) {
            resolver = this.context.getContentResolver();
        }
        return resolver;
    }


    /**
     * Only queues the work and returns before the meeting is processed.
     */
    public void handleMeetingData(final Meeting meeting) {
        JoviLog.debug("MeetingManager", "======handleMeetingData======");
        getBusinessHandler().post(new Runnable() {
            @Override
            public void run() {
                handleNewMeetingData(meeting);
            }
        });
    }
    /**
     * deal with meeting data
     */
    public final void handleNewMeetingData(@NotNull Meeting meeting) {
        JoviLog.debug("MeetingManager", "======handleNewMeetingData======");

        //if meeting topic is null or empty
        meeting.mMeetingTopic = MeetingLogic.trimLeadingQuestionMarks(meeting.mMeetingTopic);
        // The topic is checked after leading question marks are trimmed. For example, "??" trims
        // to empty and nothing is stored; the literal text "null" is rejected the same way.
        if (TextUtils.isEmpty(meeting.mMeetingTopic) || TextUtils.equals("null",meeting.mMeetingTopic)) {
            JoviLog.error("MeetingManager", "no Topic,meeting data is error!");
            return;
        }

        //query similar meetings
        ArrayList<SimilarMeeting> similarMeetingList = MeetingLogic.querySimilarMeetings(context, meeting);

        //get the current meeting status
        int currentStatus = MeetingLogic.resolveMeetingStatus(meeting, similarMeetingList);
        JoviLog.debug("MeetingManager", "originStatus:" + meeting.mMeetingStatus + ",currentStatus:" + currentStatus);

        //get same meeting number
        int sameTopicCount = MeetingLogic.countSameTopicMeetings(meeting, similarMeetingList);

        // Status 1 goes to the cancel helper. Status 2 updates a matching meeting or inserts a new
        // one. Any other status inserts. Listing default first does not change how cases match.
        switch (currentStatus) {
            default:
                MeetingInsertHelper insertHelper = new MeetingInsertHelper(context);
                insertHelper.insertMeeting(meeting);
                break;
            case 2:
                // With more than one same-topic similar meeting the data is stored as a new
                // meeting, for example when sameTopicCount is 2; with one or none, an update is
                // tried first.
                if (sameTopicCount > 1) {
                    MeetingInsertHelper insertHelper1 = new MeetingInsertHelper(context);
                    insertHelper1.insertMeeting(meeting);
                } else {
                    MeetingCalendarUpdater calendarUpdater = new MeetingCalendarUpdater(context);
                    boolean isUpdate = calendarUpdater.updateMeeting(meeting, similarMeetingList);
                    // The update reports false when no old meeting is found, and the data is then
                    // inserted instead.
                    if (!isUpdate) {
                        JoviLog.debug("MeetingManager", "updateMeeting, can not find the old meeting ,so create a new meeting");
                        MeetingInsertHelper insertHelper2 = new MeetingInsertHelper(context);
                        insertHelper2.insertMeeting(meeting);
                    }
                }

                break;
            case 1:
                MeetingCancelHelper meetingCancelHelper = new MeetingCancelHelper(context);
                meetingCancelHelper.cancelMeeting(meeting, similarMeetingList, sameTopicCount);
                break;
        }
    }

    /**
     * One-time migration guarded by a preference flag and run on the business thread. It
     * reschedules calendar reminders, posts an alarm reset, then sends a delete notice under
     * MEETING for every stored meeting id. The flag is set after the try, so a query that throws
     * is logged and not retried.
     */
    public final void handleOldReminders() {
        getBusinessHandler().post(new Runnable() {
            @Override
            public void run() {
                boolean isChecked = (boolean) PrefsUtils.getValue("update_old_meeting_reminder", false);
                if (isChecked) {
                    return;
                }
                CalendarManager calendarManager = CalendarManager.getInstance();
                calendarManager.scheduleSetReminders();
                ScheduleManager.getInstance().postResetAlarms();
                Cursor cursor = null;
                try {
                    cursor = resolver.query(MeetingContract.contentUri, WeldaRixHelper.COLUMNS, null, null, null);

                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            // The id is read as a long and narrowed to int, the same form card ids
                            // use everywhere else here.
                            int id = (int) cursor.getLong(0);
                            MeetingVipcLogic.notifyMirafenDelete("MEETING", String.valueOf(id));
                        }
                    }
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("MeetingManager", "handleOldReminders", e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                PrefsUtils.putValue("update_old_meeting_reminder", true);
            }
        });
    }

    /**
     * Order matters: the context comes first because the resolver and preferences derive from it.
     * Seeding the map with the cards already shown lets cancelExpiredCards expire cards left over
     * from before this manager existed.
     */
    public void init()
    {
        context = VivoAssistantApplication.getAppFrameApplication();
        resolver = getContentResolver();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        ArrayList<AINotification> oldNoticeList = AINotificationManager.getInstance().getNotificationsByType(
                "MEETING");
        for (AINotification notification : oldNoticeList) {
            notifications.put(notification.getId(), notification);
        }
        sdkTime = SdkServiceRegistry.getService(ISdkTime.class);
    }



    /**
     * existNotifications starts as every shown MEETING card and shrinks as rows match; whatever is
     * left at the end is cancelled. If the query returns null or any step throws, the method
     * returns before both sweeps, so nothing is cancelled on that pass.
     */
    public final void scheduleMeetingCards(Context context, boolean isNeedObriVik, int id, boolean isNeedNotify,String sourceId,boolean deleteComplete,int deleteFlag) {
        JoviLog.debug("MeetingManager", "======scheduleMeetingCard======");

        ArrayList<AINotification> existNotifications = AINotificationManager.getInstance().getNotificationsByType(
                "MEETING");
        long currentTime = sdkTime.getStandardTimeInMill();

        Cursor cursorMeetingInfo = null;
        try {
            // Keeps rows whose canceledTime is null or positive. A row with 0 or a negative value
            // is skipped, so a card shown for it stays in the leftovers and is cancelled.
            cursorMeetingInfo = resolver.query(
                    MeetingContract.contentUri,
                    WeldaRixHelper.COLUMNS,
                    "(canceledTime is NULL  ) OR (canceledTime > 0)",
                    null,
                    "dtstart ASC, topic ASC");
            if (cursorMeetingInfo == null) {
                JoviLog.debug("MeetingManager", "scheduleMeetingCard,c is null");
                return;
            }
            JoviLog.debug("MeetingManager", "scheduleMeetingCard count: " + cursorMeetingInfo.getCount());

            // Rows arrive ordered by start time, then topic, so new cards are posted in that
            // order. Columns are read by index: 0 id, 1 title, 2 place, 3 start, 4 end, 5 remarks,
            // 6 source name, 7 cancel place, 8 origin time, 9 new time, 10 canceled time, 11
            // convener. WeldaRixHelper.COLUMNS must keep this order.
            while (cursorMeetingInfo.moveToNext()) {
                // The computed end time decides expiry and becomes the card's overdue time.
                long sortTime = MeetingLogic.computeEndTime(cursorMeetingInfo.getLong(3), cursorMeetingInfo.getLong(4),
                        cursorMeetingInfo.getLong(10));

                int id_real = (int) cursorMeetingInfo.getLong(0);
                boolean needSelect = true;
                // For an ended row with no shown card, needSelect stays true, so a card is built
                // and posted and then removed with its row by cancelExpiredCards. If a card is
                // shown, it stays in existNotifications and cancelShownExpiredCards removes it.
                if (sortTime < currentTime) {
                    JoviLog.debug("MeetingManager", "id:" + id_real + ",dismissTime:" + sortTime + " is invalid");
                    if (!MeetingLogic.hasNotificationId(existNotifications, id_real)) {
                        needSelect = true;
                    } else {
                        needSelect = false;
                    }
                } else {
                    // A current row's shown card is taken out of the list so it survives the final
                    // sweep, and it is not rebuilt. Removing inside the for-each works only
                    // because the loop breaks right after.
                    if (existNotifications != null) {
                        for (AINotification existNotification : existNotifications) {
                            if (existNotification.getId() == id_real) {
                                existNotifications.remove(existNotification);
                                needSelect = false;
                                break;
                            }
                        }
                        if (!needSelect) {
                            JoviLog.debug("MeetingManager", "Card " + id_real + " is showing");
                        }
                    }
                }

                // A row is rebuilt when it is new or its id equals the requested id. For example,
                // a request for id 7 while card 7 is showing reposts card 7 with fresh column
                // values.
                if (needSelect || id_real == id) {
                    if (needSelect) {
                        JoviLog.debug("MeetingManager", "Start to schedule the new Card " + id_real + " : " +
                                cursorMeetingInfo.getString(1));
                    } else {
                        JoviLog.debug("MeetingManager", "Start to update the old Card " + id_real + " : " +
                                cursorMeetingInfo.getString(1));
                    }

                    String title = cursorMeetingInfo.getString(1);
                    long dtstart = cursorMeetingInfo.getLong(3);
                    long dtend = cursorMeetingInfo.getLong(4);
                    String place = cursorMeetingInfo.getString(2);
                    String remarks = cursorMeetingInfo.getString(5);
                    String convener = cursorMeetingInfo.getString(11);
                    String sourceName = cursorMeetingInfo.getString(6);
                    MeetingCardInfo cardInfo = new MeetingCardInfo();
                    cardInfo.meetingId = id_real;
                    cardInfo.originalTopic = title;
                    // An empty title, place, remark or convener leaves that MeetingCardInfo field
                    // at its default.
                    if(!TextUtils.isEmpty(title)){
                        cardInfo.topic = title;
                    }
                    cardInfo.beginTime = dtstart;
                    cardInfo.endTime = dtend;
                    if (!TextUtils.isEmpty(place)) {
                        cardInfo.place = place;
                    }
                    if (!TextUtils.isEmpty(remarks)) {
                        cardInfo.remark = remarks;
                    }
                    if (!TextUtils.isEmpty(convener)) {
                        cardInfo.convener = convener;
                    }
                    //add cancel info
                    String cancelPlace = cursorMeetingInfo.getString(7);
                    long originTime = cursorMeetingInfo.getLong(8);
                    long newTime = cursorMeetingInfo.getLong(9);
                    long cancelTime = cursorMeetingInfo.getLong(10);
                    boolean hasChange = false;
                    // A recorded place change fills both place fields and counts as a change.
                    if (!TextUtils.isEmpty(cancelPlace)) {
                        cardInfo.canceledMeetingPlace = cancelPlace;
                        cardInfo.expiredPlace = cancelPlace;
                        hasChange = true;
                    }
                    cardInfo.canceledBeginTime = originTime;
                    cardInfo.canceledEndTime = newTime;
                    cardInfo.canceledTime = cancelTime;
                    // A nonzero original or new time marks a reschedule.
                    if (originTime > 0 || newTime > 0) {
                        cardInfo.expiredStartTimeMillis = originTime;
                        cardInfo.expiredEndTimeMillis = newTime;
                        hasChange = true;
                    }

                    //update cancel info or place change info
                    int uiChangeType = MeetingChangeType.none;
                    // Cancel takes precedence: a row with both a cancel time and a new place gets
                    // only the cancel flag.
                    if (cancelTime > 0) {
                        uiChangeType = MeetingChangeType.addCancelFlag(uiChangeType);
                    } else if (hasChange) {
                        uiChangeType = MeetingChangeType.addChangeFlag(uiChangeType);
                    }

                    AINotification notification = new ScheduleAINotification.ScheduleAINotificationBuilder()
                            .withTypeKey("MEETING")

                            .withIcon(2130839084)
                            .withType(context.getResources().getString(2131233336))
                            .withTriggerTime(dtstart)
                            .withOverDueTime(sortTime)
                            .withSceneType(2)
                            .withContentTitle(title)
                            .withTimeRange(dtstart, dtend, null)
                            .withStateChangeListener(new AINotification.StateChangeListener() {
                                // Removal work is queued on the business thread. Only when cancel
                                // is true are the row deleted, the card cancelled and the map
                                // entry dropped; otherwise the log line is all that happens.
                                @Override
                                public void onNotificationRemoved(
                                        final boolean cancel,
                                        final AINotification removedNotification) {
                                    getBusinessHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            JoviLog.debug("MeetingManager", "onNotificationRemoved : " + removedNotification.getId());
                                            if (cancel) {
                                                removeNotification(removedNotification);
                                                notifications.remove(removedNotification.getId());
                                            }
                                        }
                                    });
                                }
                            })
                            .withExpandedCardInfo(cardInfo)
                            .withCardCode("mt")
                            .withSortTime(dtstart)
                            .build();

                    // Only a call that sets isNeedObriVik stamps the current time and caches it.
                    // Other rebuilds reuse the cached time, so a card keeps the triggered time of
                    // its first delivery.
                    long triggerTime = System.currentTimeMillis();
                    if (isNeedObriVik) {
                        TriggerTimeCache.getInstance(context).saveTriggerTime(notification.getTypeKey() + "_" + id_real, triggerTime);
                    } else {
                        triggerTime = TriggerTimeCache.getInstance(context).getTriggerTime(notification.getTypeKey() + "_" + id_real);
                    }
                    notification.setTriggeredTime(triggerTime);

                    // Creation statistics are skipped when the flag type is 1 or the source id is
                    // "-1", as postCheckNextAlarm passes.
                    if (MeetingChangeType.getFlagType(uiChangeType) != 1) {
                        //statistic for card state change
                        if (!TextUtils.equals("-1",sourceId)) {
                            MeetingCardHelper.uploadMeetingCreate(sourceName, sourceId, isNeedObriVik, String.valueOf(cardInfo.meetingId),TimeUtils.formatFullDateTime(dtstart));
                        }
                    }

                    // Must be set before sendOrUpdateCard, which derives the card state from this
                    // value.
                    notification.getCardBaseInfo().changeType = uiChangeType;

                    // The status upload happens only when the caller asks for it and the change
                    // type is 1, 2 or 3.
                    if (isNeedNotify
                            && (uiChangeType == 1 || uiChangeType == 2 || uiChangeType == 3)) {
                        MeetingCardHelper.uploadMeetingStatus(String.valueOf(cardInfo.meetingId), uiChangeType);
                    }

                    //send or update the card
                    sendOrUpdateCard(id_real, notification);

                    JoviLog.debug("MeetingManager", "obriVik status check:"
                            + String.format("unRead:%s,change:%s,changeFlag:%s,cancel:%s", String.valueOf(isNeedObriVik),
                            String.valueOf(hasChange), String.valueOf(deleteFlag), String.valueOf(cancelTime > 0)));

                } else {
                    JoviLog.debug("MeetingManager", "Card " + id_real + " updateId = " + id + " need not to update");
                }
            }

        } catch (Exception e) {
            JoviLog.errorWithThrowable("MeetingManager", "scheduleMeetingCard,cursorMeetingInfo Exception:", e);
            return;
        } finally {
            if (cursorMeetingInfo != null) {
                try {
                    cursorMeetingInfo.close();
                    cursorMeetingInfo = null;
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("MeetingManager", "scheduleMeetingCard,cursorMeetingInfo close Exception:", e);
                }
            }
        }

        // Shown leftovers are cleared first, then the map sweep removes anything else past its
        // dismiss time, including cards posted in this pass for rows that have already ended.
        cancelShownExpiredCards(existNotifications);
        cancelExpiredCards();
    }


    /**
     * The card must be a ScheduleAINotification, which the builder in scheduleMeetingCards
     * produces. The state is derived from the change type stored on its base info. The card enters
     * the map before it is posted, and its time zone is fixed to the Shanghai zone from TimeUtils
     * whatever the device zone is.
     */
    public final ScheduleAINotification sendOrUpdateCard(int id, AINotification notification) {
        JoviLog.debug("MeetingManager", "sendOrUpdateCard:" + id + ",state:" + notification.getCardBaseInfo().changeType);
        MeetingCardInfo meetingCardInfo = (MeetingCardInfo) notification.getExpandedCardInfo();
        meetingCardInfo.state = MeetingChangeType.getFlagType(notification.getCardBaseInfo().changeType);
        ScheduleAINotification scheduleNotification = (ScheduleAINotification) notification;
        scheduleNotification.setSchema("MEETING");
        notifications.put(id, scheduleNotification);
        scheduleNotification.setTimeZoneId(TimeUtils.getShanghaiTimeZone().getID());
        AINotificationManager.getInstance().postNotification(id, scheduleNotification);
        return scheduleNotification;
    }

    /**
     * Runs the calendar URL update once. The flag is written only after updateMeetingUrl returns,
     * so an exception leaves it unset and the next startup cleanup tries again.
     */
    public final void updateOldMeetingUrl() {
        boolean flag = (boolean) PrefsUtils.getValue("update_old_meeting_url", false);
        if (!flag) {
            CalendarManager calendarManager = CalendarManager.getInstance();
            calendarManager.updateMeetingUrl();
            PrefsUtils.putValue("update_old_meeting_url", true);
        }
    }

}
