/*
 * Turns parsed cinema ticket data into schedule cards, system notifications and timed alarms, and
 * keeps each ticket as a row in a content provider table. Ticket JSON arrives through process or
 * dispatchToScene. It is checked by checkIsInvalidateFilm, deduplicated and stored by
 * saveFilmData, then rendered by showNotificationCard and scheduled by setNotificationAlarm. Three
 * in-memory lists share state: stored films, built cards, and name/time/cinema triples whose
 * alarms are set. The removal listener on each card clears all three, along with the table row and
 * the alarms. On construction the stored rows are reloaded on a pool thread, and a time-change
 * listener reschedules alarms for films not yet notified.
 */
package com.vivo.assistant.services.scene.film;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.compat.R;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.time.StandardTimeManager;
import com.vivo.common.time.TimeChangeListener;
import com.vivo.common.util.JsonUtils;
import com.vivo.analytics.util.LogUtil;
import app.task.ThreadPoolManager;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.DockClickListener;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.NotificationRemovedListener;
import com.vivo.assistant.vbs.beans.scene.film.FilmDetailInfo;
import com.vivo.assistant.controller.notification.model.FilmDetailItemInfo;
import com.vivo.assistant.controller.notification.store.CardTimeStore;
import app.card.ScheduleHistoryManager;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.ThirdSceneRespUtils;
import com.vivo.assistant.services.scene.schedule.ScheduleData;
import com.vivo.assistant.services.scene.schedule.ScheduleTimeLineData;
import com.vivo.assistant.ui.priberix.FilmHbInfo;
import com.vivo.assistant.util.StatisticsUtils;
import util.time.DateUtil;
import com.vivo.assistant.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton obtained through getInstance; of the SceneService hooks, only process and
 * dispatchToScene do work here. Card ids come from a counter persisted in default
 * SharedPreferences, so ids keep growing across restarts and stored rows never collide with new
 * ones.
 */
public class FilmSceneService extends SceneService {

    /**
     * Shown in place of a missing seat number or hall, so those card fields are never blank.
     */
    private static final String DEFAULT_FOR_EMPTY_STRING = "--";
    private static FilmSceneService mInstance = null;

    /**
     * Mirrors the film_select preference. When false, incoming tickets are neither saved nor
     * shown. showFilmNotification re-reads the preference before posting.
     */
    private boolean isShowFilmCardNotification;
    Context mContext;
    private AlarmManager mAlarmMgr;

    /**
     * Pattern used for every viewing time parsed in this class, for example a day written
     * year-month-day followed by 19:30.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    ContentResolver mResolver;
    private Resources mResources;
    private Handler mHandler;
    /**
     * Films known to this service, one per stored table row. saveFilmData and the startup loader
     * append to it; the card removal listener removes from it.
     */
    ArrayList<FilmInfo> mFilmInfoList;
    /**
     * Cards built by showNotificationCard. A later ticket for the same showing is merged into an
     * existing entry rather than added as a new one.
     */
    ArrayList<NotificationCard> mFilmCardList;
    /**
     * Name/time/cinema triples for which setNotificationAlarm has registered alarms.
     * showFilmNotification only posts for films that have a triple here.
     */
    ArrayList<NotificationData> mFilmNotificationList;
    private SharedPreferences mSharedPreferences = null;
    private String defaultForEmptyString;
    /**
     * Next card id to hand out. It is written under SP_MOVIE_CARD_ID after every save, and it
     * starts at 0 when the preference is absent.
     */
    private int mMovieCardID;
    public static final String SP_MOVIE_CARD_ID = "movie_card_id";
    public static final int SAVE_FILM_DATA_SUCCESS = 1;
    public static final int SAVE_FILM_DATA_FAIL = 0;
    /**
     * Thirty minutes in milliseconds. The reminder fires this long before the showing and the
     * removal alarm this long after it; a ticket counts as expired once corrected time passes the
     * showing by this much.
     */
    public static final long NOTIFICATION_DELAY_TIME = 1800000;
    /**
     * Table holding one row per film, with columns card_id and content, where content is the whole
     * film serialised as JSON.
     */
    public static final Uri URI_FILM = Uri.parse("content://com.vivo.assistant.InformationProvider/inteligentlife/film");
    private boolean isShowFilmNotification;
    public static final String FILM_NOTI_CODE = "fm_on";
    static final String TAG = FilmSceneService.class.getSimpleName();
    /**
     * Ten minutes in milliseconds; the show-time-point alarm fires this long after the showing
     * starts.
     */
    public static final long FILM_CARD_SHOW_TIME = 10 * 60 * 1000;
    /**
     * Cached StandardTimeManager offset. It is added to System.currentTimeMillis when checking
     * expiry and subtracted from viewing times when computing alarm times. The time-change
     * listener refreshes it.
     */
    private long timeOffset;
    /**
     * Set through setAllowToShowNotification. When false, showFilmNotification returns before
     * posting and before marking the film as notified.
     */
    private boolean isAllowToShowNotification = true;
    private boolean isShowFilmCommentsAndScore;
    /**
     * Dock actions passed to every new card built in showNotificationCard; filled once in the
     * constructor.
     */
    private ArrayList<ActionTag> dockActions = null;

    /**
     * Dock 按钮点击监听
     */
    DockClickListener mDockActionListener = new DockClickListener() {

        // Only logs the click. Cards built in showNotificationCard use their own listener, which
        // refreshes network data instead.
        @Override
        public void onDockClicked(Context context, NotificationCard cardInfo, int columnIndex, String actionName, int msgReceiver, String msgContent) {
            LogUtil.d(TAG, "columnIndex: " + columnIndex + " actionName: " + actionName);

        }
    };

    /**
     * Builds the three dock action tags, each with the brief-introduction label and one of the
     * integers 5, 6 and 7.
     */
    private void initDockActions(Context context){
        dockActions = new ArrayList<>();
        dockActions.add(new ActionTag(ResourceUtil.getString(context, R.string.film_brief_introduction),5));
        dockActions.add(new ActionTag(ResourceUtil.getString(context, R.string.film_brief_introduction),6));
        dockActions.add(new ActionTag(ResourceUtil.getString(context, R.string.film_brief_introduction),7));
    }

    /**
     * Reads preferences, caches system services and the time offset, then registers the time
     * listener. The three lists must exist before initNotificationAndCard runs, because its pool
     * task appends stored films to them and builds their cards.
     */
    private FilmSceneService(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        defaultForEmptyString = DEFAULT_FOR_EMPTY_STRING;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        isShowFilmCardNotification = mSharedPreferences.getBoolean("film_select", true);
        initDockActions(context);
        mResolver = mContext.getContentResolver();
        mAlarmMgr = (AlarmManager)mContext.getSystemService(mContext.ALARM_SERVICE);
        mResources = mContext.getResources();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Resumes numbering where the last save left off, so a new row never reuses a stored
        // card_id.
        mMovieCardID = mSharedPreferences.getInt(SP_MOVIE_CARD_ID,0);
        timeOffset = StandardTimeManager.getStandardTimeOffset();
        StandardTimeManager.registerTimeChangeListener(new TimeChangeListener() {
            @Override
            public void onTimeChange() {
                // Only a real change of offset leads to rescheduling, so an unchanged value
                // returns early. A new value of -1 is cached but schedules nothing, matching the
                // -1 checks in setNotificationAlarm and showFilmNotification.
                if(timeOffset == StandardTimeManager.getStandardTimeOffset())
                {
                    return;
                }
                timeOffset = StandardTimeManager.getStandardTimeOffset();
                if(timeOffset == -1)
                {
                    return;
                }
                LogUtil.d(TAG,"onTimeChange timeOffset = " + timeOffset);
                // Re-registers the alarms of films not yet notified so that they fire at the
                // corrected times.
                refreshShowNotification();

            }
        });
        mFilmInfoList = new ArrayList<FilmInfo>();
        mFilmCardList = new ArrayList<NotificationCard>();
        mFilmNotificationList = new ArrayList<NotificationData>();
        initNotificationAndCard();
    }

    /**
     * Double-checked creation under the class lock. Only the first call's context and handler are
     * kept; the arguments of later calls are ignored.
     */
    public static FilmSceneService getInstance(Context context, Handler handler) {
        if(mInstance == null){
            synchronized(FilmSceneService.class){
                if (mInstance == null){
                    mInstance = new FilmSceneService(context,handler);
                }
            }
        }
        return mInstance;
    }

    /**
     * Entry point for a SceneInfoEntity carrying ticket JSON. It returns true only when the ticket
     * is rejected as invalid or expired, after acknowledging the third party with code 1.
     * Otherwise it returns false: after a successful save, a duplicate, a disabled switch or any
     * exception.
     */
    @Override
    public boolean process(Object records) {
        if(records == null){
            return false;
        }
        try{
            // A records object of another type throws ClassCastException here, and the outer catch
            // turns that into a false return.
            SceneInfoEntity sceneInfoEntity = (SceneInfoEntity)records;
            LogUtil.d(TAG,"filmSceneInfo"+"dispatchToScene=>" + sceneInfoEntity.getInfo());
            if (TextUtils.isEmpty(sceneInfoEntity.getInfo()))
                return false;
            FilmInfo filmInfo = JsonUtils.fromJson(sceneInfoEntity.getInfo(), FilmInfo.class);
            if (filmInfo == null)
                return false;
            FilmParserData filmParserData = filmInfo.getmFilmParserData();
            // Blank seat and hall are filled with the placeholder before deduplication and
            // storage, so both the stored JSON and the card text carry it.
            if(filmParserData.getmSeatNumber() == null || filmParserData.getmSeatNumber().equals("")){
                filmParserData.setmSeatNumber(defaultForEmptyString);
                }
            if(filmParserData.getmHall() == null || filmParserData.getmHall().equals("")){
                filmParserData.setmHall(defaultForEmptyString);
                }
            filmInfo.setmFilmParserData(filmParserData);
            LogUtil.d(TAG,"filmInfo=>" + sceneInfoEntity.getInfo());
            LogUtil.d(TAG,"filmInfo=>"+"filmInfo = "+filmInfo.getKey());
            // Invalid tickets are dropped but still acknowledged with code 1. Valid ones are
            // acknowledged with code 0, and only after a successful save.
            if (checkIsInvalidateFilm(filmInfo)) {
                if (sceneInfoEntity != null) {
                    if (sceneInfoEntity.getThirdRespInfo() != null) {
                        ThirdSceneRespUtils.dispatchRespNotify(this.mContext, this.mHandler, 1
                                , sceneInfoEntity.getThirdRespInfo());
                    }
                }
                return true;
            }

            if(isShowFilmCardNotification) {
                try {
                    // Order matters here. saveFilmData assigns the card id that
                    // showNotificationCard and setNotificationAlarm then use as card id and alarm
                    // request code. A duplicate returns SAVE_FILM_DATA_FAIL, and its
                    // acknowledgement is already sent inside saveFilmData.
                    if (saveFilmData(filmInfo,sceneInfoEntity) == SAVE_FILM_DATA_SUCCESS) {
                        showNotificationCard(filmInfo, true);
                        setNotificationAlarm(filmInfo);
                        if (sceneInfoEntity != null) {
                            if (sceneInfoEntity.getThirdRespInfo() != null) {
                                ThirdSceneRespUtils.dispatchRespNotify(this.mContext, this.mHandler, 0
                                        , sceneInfoEntity.getThirdRespInfo());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * This overload ignores its input and always returns false.
     */
    @Override
    public boolean process(Object records,int mainSwitch) {
        return false;
    }


    @Override
    public void unregister() {
    }

    @Override
    public void register() {

    }

    @Override
    public void onTrimMemory(int level) {
    }

    /**
     * Changes only the in-memory switch; the film_select preference is not written here.
     */
    public void setReceiveCardFlag(boolean isCard)
    {
        isShowFilmCardNotification = isCard;
    }
    /**
     * Same flow as process, but for raw JSON: there are no third-party acknowledgements and no
     * filling of blank seat or hall. Empty JSON, unparsable JSON, invalid tickets and a disabled
     * switch all return silently.
     */
    @Override
    public void dispatchToScene(int type, String json) {

        if (TextUtils.isEmpty(json)) {
            return;
        }
        FilmInfo filmInfo = JsonUtils.fromJson(json, FilmInfo.class);
        if (filmInfo == null) {
            LogUtil.d(TAG,"dispatchToScene filmInfo == null");
            return;
        }
        LogUtil.d(TAG,"filmInfo=>" + json);
        LogUtil.d(TAG,"filmInfo=>"+"filmInfo = "+filmInfo.getKey());
        if (checkIsInvalidateFilm(filmInfo)) {
            return;
        }
        if (!isShowFilmCardNotification) {
            return;
        } else {
            try {
                if (saveFilmData(filmInfo, null) == SAVE_FILM_DATA_SUCCESS) {
                    showNotificationCard(filmInfo, true);
                    setNotificationAlarm(filmInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Rejects a film whose parser data serialises to the same JSON, and whose key is equal, as a
     * film already in mFilmInfoList. Otherwise it assigns the next card id, inserts the row,
     * advances and commits the counter, and reports the event. Example: with the counter at 7, the
     * film gets id 7, row card_id 7 is inserted and 8 is committed.
     */
    public int saveFilmData(FilmInfo filmInfo,SceneInfoEntity sceneInfoEntity) {
        FilmParserData filmParserData = filmInfo.getmFilmParserData();
        String filmDataJson = JsonUtils.toJson(filmParserData);
        for (int i = 0; i < mFilmInfoList.size(); i ++) {
            FilmInfo existinfo = mFilmInfoList.get(i);
            String existDataJson = JsonUtils.toJson(existinfo.getmFilmParserData());
            // The comparison is on serialised JSON, so any differing field, including the
            // placeholder "--", makes two tickets distinct.
            if (existDataJson.equals(filmDataJson) && existinfo.getKey().equals(filmInfo.getKey())) {
                LogUtil.d(TAG,"already exist in db");
                if(sceneInfoEntity != null)
                {
                    if(sceneInfoEntity.getThirdRespInfo() != null) {
                        ThirdSceneRespUtils.dispatchRespNotify(this.mContext, this.mHandler, 0
                                , sceneInfoEntity.getThirdRespInfo());
                    }
                }
                return SAVE_FILM_DATA_FAIL;
            }
        }
        // The counter value becomes the card id. That id is the database key, the PendingIntent
        // request code and the SceneCardController id.
        filmInfo.setCardId(mMovieCardID);
        mFilmInfoList.add(filmInfo);
        ContentValues values = new ContentValues();
        values.put("card_id", mMovieCardID);
        values.put("content", JsonUtils.toJson(filmInfo));
        mResolver.insert(URI_FILM, values);
        mMovieCardID = mMovieCardID + 1;
        // commit writes synchronously, so the next id is stored before the method returns.
        mSharedPreferences.edit().putInt(SP_MOVIE_CARD_ID, mMovieCardID).commit();
        LogUtil.d(TAG, "saveFilmData");
        reportFilmInfo(filmInfo);
        return SAVE_FILM_DATA_SUCCESS;
    }

    /**
     * Called when a card is dismissed. It deletes the table row of every stored film that
     * isSameSmallCard matches to the card. Only when none matches does it delete by the card's own
     * id.
     */
    public void deleteRemovedDataIfNeeded(NotificationCard cardInfo) {
        boolean isInNotificationList = false;
        for (int i = 0; i < mFilmInfoList.size(); i++) {
            FilmInfo filminfo = mFilmInfoList.get(i);
            if (isSameSmallCard(filminfo, cardInfo)) {
                mResolver.delete(URI_FILM, "card_id" + "=" + filminfo.getCardId(), null);
                isInNotificationList = true;
            }
        }

        if (!isInNotificationList) {
            mResolver.delete(URI_FILM, "card_id" + "=" + cardInfo.getId(), null);
        }
    }

    /**
     * Called from the time-change listener. Passing isRefresh true skips the already-scheduled
     * check, so each pending film's alarms are re-registered under the same request codes with
     * FLAG_UPDATE_CURRENT. Each refresh also appends another triple to mFilmNotificationList.
     */
    public void refreshShowNotification()
    {
        for (int i = 0; i < mFilmInfoList.size(); i ++) {
            if(mFilmInfoList.get(i).getIsAlreadyNotify() == 0)
            {
                setNotificationAlarm(mFilmInfoList.get(i),true);
            }
        }
    }
    /**
     * Startup reload on a ThreadPoolManager thread. Each stored row is parsed, added to
     * mFilmInfoList, shown as a card without a system notification, and scheduled. An exception
     * stops the scan at that row, and the cursor is closed in finally either way.
     */
    public void initNotificationAndCard() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    try {
                        cursor = mResolver.query(URI_FILM, null, null, null, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            while(cursor.moveToNext()) {
                                FilmInfo filmInfo = JsonUtils.fromJson(cursor.getString(cursor.getColumnIndex("content")), FilmInfo.class);
                                // Only an entry that parsed is added to mFilmInfoList.
                                if(filmInfo != null) {
                                    mFilmInfoList.add(filmInfo);

                                    showNotificationCard(filmInfo,false);
                                    setNotificationAlarm(filmInfo);
                                    LogUtil.d(TAG,"initNotificationAndCard film ");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }, 0);

    }

    /**
     * True when a triple with this film's key, viewing time and cinema name is present. Each of
     * the three stored values must be non-null to match.
     */
    private boolean isInFilmNotificationList(FilmInfo filmInfo)
    {
        FilmParserData filmParserData = filmInfo.getmFilmParserData();
        for (int i = 0; i < mFilmNotificationList.size(); i ++) {
            if((mFilmNotificationList.get(i).filmName != null && mFilmNotificationList.get(i).filmName.equals(filmInfo.getKey()))
                    && (mFilmNotificationList.get(i).filmTime != null && mFilmNotificationList.get(i).filmTime.equals(filmParserData.getmViewMovieTime()))
                    && (mFilmNotificationList.get(i).filmAddress != null && mFilmNotificationList.get(i).filmAddress.equals(filmParserData.getmCinemaName()))
                    ){
                LogUtil.d(TAG, "setNotificationAlarm Film notification alarm already set ");
                return true;
            }
        }
        return false;
    }
    /**
     * Same match as isInFilmNotificationList, but it returns the index of the first matching
     * triple, or -1 when none matches. The removal listener uses it to drop one entry.
     */
    final int getNotificationInFilmNotificationList(FilmInfo filmInfo)
    {
        FilmParserData filmParserData = filmInfo.getmFilmParserData();
        int index = -1;
        for (int i = 0; i < mFilmNotificationList.size(); i ++) {
            if((mFilmNotificationList.get(i).filmName != null && mFilmNotificationList.get(i).filmName.equals(filmInfo.getKey()))
                    && (mFilmNotificationList.get(i).filmTime != null && mFilmNotificationList.get(i).filmTime.equals(filmParserData.getmViewMovieTime()))
                    && (mFilmNotificationList.get(i).filmAddress != null && mFilmNotificationList.get(i).filmAddress.equals(filmParserData.getmCinemaName()))
                    ){
                LogUtil.d(TAG, "setNotificationAlarm Film notification alarm already set ");
                return i ;
            }
        }
        return index;
    }

    public void setNotificationAlarm(FilmInfo filmInfo){

       setNotificationAlarm(filmInfo,false);
    }
    /**
     * Registers three alarm-clock alarms per film. All three use the card id as request code but
     * have distinct actions, so they stay separate PendingIntents. Example with offset 0 and a
     * 19:30 showing: reminder at 19:00, removal at 20:00, show-time-point at 19:40. With isRefresh
     * false, a film that already has a triple is skipped.
     */
    public void setNotificationAlarm(FilmInfo filmInfo,boolean isRefresh) {
        LogUtil.d(TAG, "setNotificationAlarm film id = " +filmInfo.getCardId());
        // Without a usable offset, no alarm is set and no triple is recorded.
        if(StandardTimeManager.getStandardTimeOffset() == -1)
        {
            return;
        }
        FilmParserData filmParserData = filmInfo.getmFilmParserData();
        if(!isRefresh)
        {
            if(isInFilmNotificationList(filmInfo))
            {
                return;
            }
        }
        NotificationData notificationData = new NotificationData(filmInfo.getKey(),filmParserData.getmViewMovieTime(),filmParserData.getmCinemaName());
        // The triple is recorded before the alarms are set; showFilmNotification later refuses any
        // film that has no triple.
        mFilmNotificationList.add(notificationData);
        Intent alarmIntent = new Intent("com.vivo.intelliengine.film_notification");
        Bundle bundle = new Bundle();
        alarmIntent.setPackage("com.vivo.assistant");
        bundle.putSerializable("film_content", filmInfo);
        alarmIntent.putExtra("bundle_receive", bundle);
        LogUtil.d(TAG, "setNotificationAlarm timeOffset = " +timeOffset);
        //calculate trigger time of alarm
        Calendar calendar = DateUtil.parseToCalendar(filmInfo.getmFilmParserData().getmViewMovieTime(),TIME_FORMAT);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code and action, so rescheduling carries the latest film_content.
        PendingIntent sender = PendingIntent.getBroadcast(mContext, filmInfo.getCardId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Subtracting timeOffset turns the corrected viewing time into the wall-clock time that
        // AlarmManager schedules against.
        AlarmManager.AlarmClockInfo ac = new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis() - timeOffset - NOTIFICATION_DELAY_TIME, sender);
        mAlarmMgr.setAlarmClock(ac, sender);


        Intent removeIntent = new Intent("com.vivo.intelliengine.film_notification_rm");
        Bundle b = new Bundle();
        b.putSerializable("film_content", filmInfo);
        removeIntent.putExtra("bundle_remove", b);
        removeIntent.setPackage("com.vivo.assistant");
        PendingIntent removeSender = PendingIntent.getBroadcast(mContext, filmInfo.getCardId(), removeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager.AlarmClockInfo removeAc = new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis() - timeOffset  + NOTIFICATION_DELAY_TIME, removeSender);
        mAlarmMgr.setAlarmClock(removeAc, removeSender);

        //设置卡片显示点的闹钟
        Intent showIntent = new Intent("com.vivo.intelliengine.film_card_show_time_point");
        Bundle showBundle = new Bundle();
        showBundle.putSerializable("film_content", filmInfo);
        showIntent.putExtra("bundle_show", showBundle);
        PendingIntent showSender = PendingIntent.getBroadcast(mContext, filmInfo.getCardId(), showIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager.AlarmClockInfo showAc = new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis() - timeOffset  + FILM_CARD_SHOW_TIME, showSender);

        mAlarmMgr.setAlarmClock(showAc, showSender);

        LogUtil.d(TAG, "setNotificationAlarm end id = " +filmInfo.getCardId());
    }
    /**
     * Decides whether a card shows this film's showing. The title must equal the key, or the
     * cinema name when the key is empty. The start time must equal the parsed viewing time, and
     * the description must equal cinema name, a space and hall. A card with a null description
     * never matches.
     */
    public boolean isSameSmallCard(FilmInfo filmInfo,NotificationCard cardInfo)
    {
        boolean isTheSmallCard = false;
        boolean isTheSameCardKey = false;

        if(cardInfo.getTitle() != null) {
             isTheSameCardKey = cardInfo.getTitle().equals(filmInfo.getKey());
        }
        // With an empty key, showNotificationCard titles the card with the cinema name, so that
        // name is accepted as the title here.
        if((filmInfo.getKey() == null || filmInfo.getKey().length() == 0) && (cardInfo.getTitle().equals(filmInfo.getmFilmParserData().getmCinemaName()))) {
            isTheSameCardKey = true;
        }
        Calendar calendar = DateUtil.parseToCalendar(filmInfo.getmFilmParserData().getmViewMovieTime(),TIME_FORMAT);
        String description = filmInfo.getmFilmParserData().getmCinemaName() + " " +filmInfo.getmFilmParserData().getmHall();

        if(cardInfo.getDescription() !=null)
        {
            if(cardInfo.getStartTime() != calendar.getTimeInMillis())
            {
                isTheSmallCard = false;
            }
            else if(!cardInfo.getDescription().equals(description))
            {
                isTheSmallCard = false;
            }
            else {
                isTheSmallCard = true;
            }
        }
        else
        {
            isTheSmallCard = false;
        }
        if(isTheSameCardKey)
        {
            return isTheSmallCard;
        }
        else
        {
            return  false;
        }
    }

    /**
     * Rejects a film that has neither cinema name nor key, has an empty viewing time, or whose
     * showing is more than 30 minutes in the past by corrected time. Example: a 19:30 showing with
     * offset 0 is still valid at 19:59 and rejected at 20:01.
     */
    public boolean checkIsInvalidateFilm(FilmInfo filmInfo) {
        if(filmInfo.getmFilmParserData().getmCinemaName().length() == 0 && filmInfo.getKey().length() == 0)
        {
            LogUtil.d(TAG, "checkIsInvalidateFilm film info not enough");
            return true;
        }

        if(filmInfo.getmFilmParserData().getmViewMovieTime().length() == 0)
        {
            LogUtil.d(TAG,"film info not enough. film time null");
            return true;
        }
        Calendar TriggerCalendar = DateUtil.parseToCalendar(filmInfo.getmFilmParserData().getmViewMovieTime(),TIME_FORMAT);

        LogUtil.d(TAG, "checkIsInvalidateFilm timeOffset = " +timeOffset+"; getTimeOffset = " + StandardTimeManager.getStandardTimeOffset()+"; CurrentTime = " + System.currentTimeMillis());
        if(System.currentTimeMillis() + timeOffset > (TriggerCalendar.getTimeInMillis() + NOTIFICATION_DELAY_TIME))
        {
            LogUtil.d(TAG,"film already start. timeOffset = " + timeOffset+"; CurrentTime = " + System.currentTimeMillis()+ "; FilmTime = " + TriggerCalendar.getTimeInMillis());
            return true;
        }
        else
        {
            return false;
        }


    }
    /**
     * Merges network data into a card's detail. With null data, both detail and comments are
     * hidden. Each field is copied only when non-empty, so a value already on the card survives an
     * empty field in a later response.
     */
    final void addCardDetailInfo(FilmDetailInfo filmCardInfo,FilmNetData filmNetData)
    {
        if(filmNetData == null)
        {
            filmCardInfo.isShowDetail = false;
            filmCardInfo.isShowComments = false;
            LogUtil.d(TAG, "addCardDetailInfo return ");
            return;
        }
        if(filmNetData.getDirector() != null && filmNetData.getDirector().length() != 0) {
            filmCardInfo.mDirector = filmNetData.getDirector();
        }
        if(filmNetData.getProtagonists() != null && filmNetData.getProtagonists().length() != 0) {
            filmCardInfo.mProtagonists = filmNetData.getProtagonists();
        }
        if(filmNetData.getRuntime() != null && filmNetData.getRuntime().length() != 0) {
            filmCardInfo.mRuntime = filmNetData.getRuntime();
        }
        if(filmNetData.getLanguage() != null && filmNetData.getLanguage().length() != 0) {
            filmCardInfo.mLanguage = filmNetData.getLanguage();
        }
        if(filmNetData.getGenre() != null && filmNetData.getGenre().length() != 0) {
            filmCardInfo.mType = filmNetData.getGenre();
        }
        if(filmNetData.getWriter() != null && filmNetData.getWriter().length() != 0) {
            filmCardInfo.mWriter = filmNetData.getWriter();
        }
        if(filmNetData.getRegion() != null && filmNetData.getRegion().length() != 0) {
            filmCardInfo.mRegion = filmNetData.getRegion();
        }
        if(filmNetData.getRelease_date() != null && filmNetData.getRelease_date().length() != 0) {
            filmCardInfo.mDate = filmNetData.getRelease_date();
        }
        if(filmNetData.getScore() != null && filmNetData.getScore().length() != 0) {
            filmCardInfo.mScore = filmNetData.getScore();
        }
        if(filmNetData.getSynopsis() != null && filmNetData.getSynopsis().length() != 0) {
            filmCardInfo.mStory = filmNetData.getSynopsis();
            LogUtil.d(TAG, "add filmNetData.getSynopsis = " +filmNetData.getSynopsis());
            LogUtil.d(TAG, "add filmCardInfo.mStory = " +filmCardInfo.mStory);
        }
        // Detail is shown whenever network data was present, even if every field in it was empty.
        filmCardInfo.isShowDetail = true;
        // Comments are shown only when the flag is on and the list has at least one entry; the
        // first entry is only logged.
        if(isShowFilmCommentsAndScore) {
            filmCardInfo.mComments = filmNetData.getComments();
            filmCardInfo.mCommentsUrl = filmNetData.getComments_url();
            ArrayList<FilmCommentsInfo> filmCommentsInfos = filmNetData.getComments();
            if (filmCommentsInfos != null && filmCommentsInfos.size() != 0) {
                FilmCommentsInfo filmCommentsInfo = filmCommentsInfos.get(0);
                LogUtil.d(TAG, "showNotificationCard filmCommentsInfo => Date = " + filmCommentsInfo.getDate() +
                        "; Rate = " + filmCommentsInfo.getRating() +
                        "; Content = " + filmCommentsInfo.getContent() +
                        "; Name = " + filmCommentsInfo.getUsername());
                filmCardInfo.isShowComments = true;
            } else {
                LogUtil.d(TAG, "showNotificationCard filmCommentsInfos == null");
                filmCardInfo.isShowComments = false;
            }
        }
        else
        {
            filmCardInfo.isShowComments = false;
        }
    }
    /**
     * Key, viewing time and cinema name of a film whose alarms were registered. Entries are
     * compared field by field, not by identity.
     */
    private class NotificationData
    {
        public String filmName;
        public String filmTime;
        public String filmAddress;

        public NotificationData(String name,String time,String address)
        {
            filmName = name;
            filmTime = time;
            filmAddress = address;
        }
    }
    /**
     * Builds a detail item from the ticket. If a card for the same showing exists in
     * mFilmCardList, the item is added at index 0 of that card and the method returns. Otherwise a
     * new card with detail, header and dock is built, pushed to SceneCardController under the
     * film's card id and appended to the list. isShowNotification is false for the startup reload.
     */
    public void showNotificationCard(FilmInfo filmInfo,boolean isShowNotification)
    {
        LogUtil.d(TAG, "showNotificationCard");
        Calendar TriggerCalendar = DateUtil.parseToCalendar(filmInfo.getmFilmParserData().getmViewMovieTime(),TIME_FORMAT);
        FilmDetailItemInfo filmCardDetailItemInfo = new FilmDetailItemInfo();
        FilmParserData filmParserData = filmInfo.getmFilmParserData();
        filmCardDetailItemInfo.sign  = filmParserData.getmSign();
        filmCardDetailItemInfo.hall = filmParserData.getmHall();
        filmCardDetailItemInfo.seats = filmParserData.getmSeatNumber();
        filmCardDetailItemInfo.verificationCode = filmParserData.getmCouponNumber();
        filmCardDetailItemInfo.orderNumber = filmParserData.getmCouponOrder();
        filmCardDetailItemInfo.startTime = TriggerCalendar;
        LogUtil.d(TAG, "showNotificationCard verificationCode " + filmCardDetailItemInfo.verificationCode +"; filmItem.orderNumber = " +filmCardDetailItemInfo.orderNumber);

        // When there is no verification code, the order number is shown in its place and cleared.
        // For example, an empty code with order A1 becomes code A1 with an empty order.
        if((filmCardDetailItemInfo.verificationCode == null || filmCardDetailItemInfo.verificationCode.length() == 0 ) &&(filmCardDetailItemInfo.orderNumber != null && filmCardDetailItemInfo.orderNumber.length() != 0))
        {
            filmCardDetailItemInfo.verificationCode= filmCardDetailItemInfo.orderNumber;
            filmCardDetailItemInfo.orderNumber = "";
        }
        for(int j = 0; j< mFilmCardList.size(); j++)
        {
            NotificationCard filmCardInfo = mFilmCardList.get(j);

            FilmDetailInfo filmCardDetailInfo = (FilmDetailInfo) filmCardInfo.getDetailInfo();
            // A match here makes several tickets for one showing share a single card.
            if(isSameSmallCard(filmInfo,filmCardInfo))
            {

                    LogUtil.d(TAG, "addExpandCardItem");

                    filmCardInfo.addDetailItem(filmCardDetailItemInfo,0);
                    FilmHbInfo filmHbInfo =(FilmHbInfo) filmCardInfo.getHbInfo();
                    // The mirafen item list only grows while it has at most one entry, so it holds
                    // at most two tickets.
                    if (filmHbInfo.itemList.size() <= 1) {
                        filmHbInfo.itemList.add(createFilmHbBean(filmCardDetailItemInfo));
                    }

                return;
            }



        }

        FilmDetailInfo filmCardInfo = new FilmDetailInfo();

        filmCardInfo.addItem(filmCardDetailItemInfo);
        FilmNetData filmNetData = filmInfo.getData();

        LogUtil.d(TAG, "showNotificationCard filmNetData = " +filmNetData);
        addCardDetailInfo(filmCardInfo,filmNetData);

        String smallTitle;
        String description;
        // With a key, the title is the key and the description is cinema plus hall. Without a key,
        // the title is the cinema name and the description is only the hall.
        if(filmInfo.getKey() != null && filmInfo.getKey().length() != 0)
        {
            smallTitle = filmInfo.getKey();
            description = filmParserData.getmCinemaName() + " " +filmParserData.getmHall();
        }
        else
        {
            smallTitle = filmParserData.getmCinemaName();
            description = ""+filmParserData.getmHall();
        }
        LogUtil.d(TAG,"showNotificationCard title = " + smallTitle);
        FilmHbInfo filmHbInfo = new FilmHbInfo();
        filmHbInfo.smallTitleMid = smallTitle;
        ScheduleTimeLineData scheduleTimeLineData = new ScheduleTimeLineData(TriggerCalendar.getTimeInMillis());
        scheduleTimeLineData.setTimeZoneInfo(VivoAssistantApplication.getInstance().getString(R.string.schedule_local_time));
        // The header text is the localised time-line text, a middle dot, and the title.
        // updateAllCardHbInfo recomputes it the same way.
        filmHbInfo.smallTitleRight = ScheduleData.getDefaultTimeLineText(scheduleTimeLineData) + '·' + filmHbInfo.smallTitleMid;
        filmHbInfo.bigTitleMid = filmHbInfo.smallTitleRight;
        filmHbInfo.filmName = smallTitle;
        filmHbInfo.startTime = TriggerCalendar;
        filmHbInfo.timeLineText = ScheduleData.getDefaultTimeLineText(new ScheduleTimeLineData(TriggerCalendar.getTimeInMillis()));
        if(!TextUtils.isEmpty(description))
        {
            filmHbInfo.cinema = description;
        }
        filmHbInfo.itemList.add(createFilmHbBean(filmCardDetailItemInfo));

        // CardTimeStore is keyed by FILM_ followed by the card id. A stored positive time is
        // reused when the card is rebuilt, for instance by the startup reload; a missing or
        // non-positive value falls back to now.
        String cardId = "FILM" + "_" +filmInfo.getCardId();
        long updateTime = CardTimeStore.getInstance(mContext).get(cardId);

        if(updateTime <= 0) {
            updateTime = System.currentTimeMillis();
        }


        NotificationCard filmCardInfo1 = new NotificationCardBuilder().setTag("FILM").setCardType(1)
                .setIcon(R.drawable.ic_film_title).setType(ResourceUtil.getString(mContext, R.string.notification_film_label)).setTitle(smallTitle)
                .setTimeInfo(TriggerCalendar.getTimeInMillis(),0,description).setSceneCode("fm").setDetailInfo(filmCardInfo)
                .setHbInfo(filmHbInfo).setTimelineTime(TriggerCalendar.getTimeInMillis()).setUpdateTime(updateTime)
                .setShowNotification(isShowNotification).setDockActions(dockActions, new DockClickListener() {
                    // A dock click fetches fresh network data for this film's key and merges it
                    // into the clicked card.
                    @Override
                    public void onDockClicked(Context context, NotificationCard cardInfo, int columnIndex, String actionName, int msgReceiver, String msgContent) {
                        LogUtil.d(TAG, "columnIndex: " + columnIndex + " actionName: " + actionName);
                        updateFilmNetData(filmInfo.getKey(), cardInfo);
                    }
                })
                .setRemovedListener(new NotificationRemovedListener() {
                    @Override
                    public void onNotificationRemoved(NotificationCard cardInfo) {

                        LogUtil.d(TAG,"onNotificationRemoved");
                        cancelNotificationAlarm(filmInfo.getCardId());

                        rmFilmNotification(filmInfo.getCardId());

                        deleteRemovedDataIfNeeded(cardInfo);

                        mFilmCardList.remove(cardInfo);

                        LogUtil.d(TAG,"mFilmNotificationList size  b = " + mFilmNotificationList.size());
                        int index = getNotificationInFilmNotificationList(filmInfo);
                        if(index != -1)
                        {
                            mFilmNotificationList.remove(index);
                        }
                        LogUtil.d(TAG,"mFilmNotificationList size  e = " + mFilmNotificationList.size());
                        mFilmInfoList.remove(filmInfo);

                    }

                    @Override
                    public void onExpandedChanged(boolean isExpand) {
                        LogUtil.d(TAG,"onExpandedChanged isExpanded =  "  + isExpand);

                    }

                }).build();
        CardTimeStore.getInstance(mContext).add(cardId, updateTime);
        // A triggered time is set only for newly received tickets, not for cards rebuilt at
        // startup.
        if(isShowNotification) {
            filmCardInfo1.setTriggeredTime(System.currentTimeMillis());
        }
        SceneCardController.getInstance().updateCard(filmInfo.getCardId(), filmCardInfo1);
        mFilmCardList.add(filmCardInfo1);
        LogUtil.d(TAG, "showNotificationCard end");
    }

    /**
     * Copies a non-empty verification code, order number and seats into a header bean and attaches
     * the label strings. Empty values leave the bean's fields as constructed.
     */
    private FilmHbInfo.FilmBean createFilmHbBean(FilmDetailItemInfo filmCardDetailItemInfo) {
        FilmHbInfo.FilmBean filmBean = new FilmHbInfo.FilmBean();
        if (!TextUtils.isEmpty(filmCardDetailItemInfo.verificationCode)) {
            filmBean.verifyCode = filmCardDetailItemInfo.verificationCode;
        }
        if (!TextUtils.isEmpty(filmCardDetailItemInfo.orderNumber)) {
            filmBean.orderNumber = filmCardDetailItemInfo.orderNumber;
        }
        if (!TextUtils.isEmpty(filmCardDetailItemInfo.seats)) {
            filmBean.seats = filmCardDetailItemInfo.seats;
        }
        filmBean.verifyCodeString = ResourceUtil.getString(mContext, R.string.film_card_order_number);
        filmBean.orderNumberString = ResourceUtil.getString(mContext, R.string.film_card_verification_code);
        filmBean.seatsString = ResourceUtil.getString(mContext, R.string.film_card_seat);
        return filmBean;
    }

    /**
     * Refreshes detail for the cards on a pool thread: each step sends a request built from card
     * titles and merges the first element of the result into card j. An empty or unparsable
     * response, or a missing data section, ends the whole task, so later cards keep their old
     * detail.
     */
    public void updateAllCardInformation() {


        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();

                    for(int j = 0; j< mFilmCardList.size(); j++) {
                        jsonObject.put("key", mFilmCardList.get(j).getTitle());
                        jsonObject.put("type", 6);
                        jsonArray.put(jsonObject);
                        if (jsonArray != null && !TextUtils.isEmpty(jsonArray.toString())) {
                            NetRequestHelper netRequestHelper = NetRequestHelper.getInstance(mContext, 2);
                            String result = netRequestHelper.requestDataFromNet(jsonArray.toString());

                            JSONArray resultJsonArray = new JSONArray(result);
                            if (resultJsonArray == null || resultJsonArray.length() <= 0) {
                                LogUtil.d(TAG, "resultJsonArray NULL");
                                return;
                            }

                            JSONObject resultJsonObject = (JSONObject) resultJsonArray.get(0);
                            if (resultJsonObject == null) {
                                LogUtil.d(TAG, "resultJsonObject NULL");
                                return;
                            }
                            FilmInfo filmData = JsonUtils.fromJson(resultJsonObject.toString(), FilmInfo.class);

                            if (filmData == null) {
                                LogUtil.d(TAG, "update filmData == null");
                                return;
                            }
                            FilmNetData filmNetData = filmData.getData();

                            if (filmNetData == null) {
                                return;
                            }
                            // The list can shrink during the network call, so the index is checked
                            // again before use.
                            if (j >= mFilmCardList.size()) {
                                return;
                            }
                            NotificationCard filmCardInfo = mFilmCardList.get(j);
                            FilmDetailInfo filmCardDetailsInfo = (FilmDetailInfo) filmCardInfo.getDetailInfo();

                            addCardDetailInfo(filmCardDetailsInfo, filmNetData);
                            filmCardInfo.updateDetailInfo(filmCardDetailsInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }  ,0);
    }

    /**
     * Builds the request on the calling thread, then runs the network call and merge on a pool
     * thread. The card passed in is updated directly, whether or not it is still in mFilmCardList.
     */
    final void updateFilmNetData(String key,final NotificationCard cardInfo)
    {
        try {
            final JSONObject jsonObject = new JSONObject();
            final JSONArray jsonArray = new JSONArray();
            jsonObject.put("key", key);
            jsonObject.put("type",6);
            jsonArray.put(jsonObject);
            if(jsonArray == null || TextUtils.isEmpty(jsonArray.toString()))
            {
                return;
            }
            LogUtil.d(TAG, "update card start . getKey = " +key);

            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    NetRequestHelper netRequestHelper = NetRequestHelper.getInstance(mContext, 2);
                    String result = netRequestHelper.requestDataFromNet(jsonArray.toString());
                    try {
                        JSONArray resultJsonArray = new JSONArray(result);
                        if (resultJsonArray == null || resultJsonArray.length() <= 0) {
                            LogUtil.d(TAG, "resultJsonArray NULL");
                            return;
                        }

                        JSONObject resultJsonObject = (JSONObject) resultJsonArray.get(0);
                        if (resultJsonObject == null) {
                            LogUtil.d(TAG, "resultJsonObject NULL");
                            return;
                        }
                        LogUtil.d(TAG, "update card start . resultJsonObject.toString() = " +resultJsonObject.toString());
                        FilmInfo filmData = JsonUtils.fromJson(resultJsonObject.toString(), FilmInfo.class);
                        if(filmData == null)
                        {
                            LogUtil.d(TAG, "update filmData == null");
                            return;
                        }
                        FilmNetData filmNetData= filmData.getData();

                        if (filmNetData == null) {
                            LogUtil.d(TAG, "update filmNetData == null");
                            return;
                        }

                        FilmDetailInfo filmCardDetailsInfo = (FilmDetailInfo) cardInfo.getDetailInfo();

                        addCardDetailInfo(filmCardDetailsInfo,filmNetData);
                        cardInfo.updateDetailInfo(filmCardDetailsInfo);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }  ,1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels a card's three alarms by rebuilding PendingIntents with the alarm actions and the
     * card id as request code. AlarmManager matching ignores extras, so no film_content is
     * attached.
     */
    final void cancelNotificationAlarm(int id)
    {
        Intent alarmIntent = new Intent("com.vivo.intelliengine.film_notification");
        PendingIntent sender = PendingIntent.getBroadcast(mContext, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmMgr.cancel(sender);

        Intent removeIntent = new Intent("com.vivo.intelliengine.film_notification_rm");
        PendingIntent removeSender = PendingIntent.getBroadcast(mContext, id, removeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmMgr.cancel(removeSender);
        Intent showIntent = new Intent("com.vivo.intelliengine.film_card_show_time_point");
        PendingIntent showSender = PendingIntent.getBroadcast(mContext, id, showIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmMgr.cancel(showSender);

    }


    public void setAllowToShowNotification(boolean isAllow)
    {
        isAllowToShowNotification = isAllow;
    }

    /**
     * Runs when the reminder alarm fires. It re-reads both switches, then returns early unless:
     * notifications are allowed, the offset is usable, the film has a triple, current time is
     * within 30 minutes either side of the corrected showing, and the film is not yet notified.
     * Example: a 19:30 showing with offset 0 can post between 19:00 and 20:00.
     */
    public void showFilmNotification(FilmInfo filmInfo)
    {
        isShowFilmNotification = mSharedPreferences.getBoolean("main_switch", true);
        isShowFilmCardNotification = mSharedPreferences.getBoolean("film_select", true);
        int cardId = filmInfo.getCardId();
        Calendar calendar = DateUtil.parseToCalendar(filmInfo.getmFilmParserData().getmViewMovieTime(),TIME_FORMAT);
        LogUtil.d(TAG,"showFilmNotification cardId = " + cardId);

        if(!isAllowToShowNotification)
        {
            LogUtil.d(TAG,"showFilmNotification isAllowToShowNotification return");
            return;
        }

        if(StandardTimeManager.getStandardTimeOffset() == -1)
        {
            LogUtil.d(TAG,"showFilmNotification getStandardTimeOffset return");
            return;
        }

        if(!isInFilmNotificationList(filmInfo))
        {
            LogUtil.d(TAG,"showFilmNotification isInFilmNotificationList return");
            return;
        }

        if(System.currentTimeMillis() > (calendar.getTimeInMillis() - StandardTimeManager.getStandardTimeOffset() + NOTIFICATION_DELAY_TIME))
        {
            LogUtil.d(TAG,"showFilmNotification NOTIFICATION_DELAY_TIME high return");
            return;
        }

        if(System.currentTimeMillis() < (calendar.getTimeInMillis() - StandardTimeManager.getStandardTimeOffset() - NOTIFICATION_DELAY_TIME))
        {
            LogUtil.d(TAG,"showFilmNotification NOTIFICATION_DELAY_TIME low return");
            return;
        }


        if(isShowFilmCardNotification)
        {

        }
        int isShowed = filmInfo.getIsAlreadyNotify();
        if(1 == isShowed)
        {
            LogUtil.d(TAG,"showFilmNotification isAlreadyNotify return");
            return;
        }

        // Posting needs both the main switch and the film switch. The film is marked notified even
        // when one of them is off, so it is not retried.
        if (isShowFilmNotification && isShowFilmCardNotification) {
            String startTime = DateUtil.formatCalendar(calendar,"HH:mm");
            // The summary is the notification_film_title string formatted with the start time as
            // HH:mm; the film key is passed as the second text.
            String filmNofiSummary = mResources.getString(R.string.notification_film_title, startTime);
            NotificationHelper.showNotification("FILM", cardId,
                    NotificationBuilder.create(mContext,filmNofiSummary,filmInfo.getKey()), FILM_NOTI_CODE,"fm");

        }
        setNotificationAlreadyShowFlag(filmInfo);

    }

    /**
     * Looks up the card by tag FILM and this id, and hands the result to the schedule history
     * manager.
     */
    public void saveToScheduleHistory(int cardId)
    {
        LogUtil.d(TAG,"saveToScheduleHistory");
        NotificationCard filmCardInfo = SceneCardController.getInstance().getCard("FILM", cardId);
        ScheduleHistoryManager.getInstance().onScheduleHistoryCardAdded(filmCardInfo);
    }
    /**
     * Removes the system notification and the card under tag FILM for this id; the table row and
     * the alarms are left to the caller.
     */
    public void rmFilmNotification(int cardId)
    {
        LogUtil.d(TAG,"rmFilmNotification");
        NotificationHelper.cancel("FILM", cardId);
        SceneCardController.getInstance().removeCard("FILM", cardId);
    }
    /**
     * Marks the film notified in memory and in the table. filmJson is taken before the flag is
     * set, so it can equal the content written when the row was saved and the where clause finds
     * that row. Taking it afterwards would match no row.
     */
    private void setNotificationAlreadyShowFlag(FilmInfo filmInfo){
        try {
            ContentValues values = new ContentValues();
            String filmJson = JsonUtils.toJson(filmInfo);
            for (int i = 0; i < mFilmInfoList.size(); i++) {
                FilmInfo filmInfo1 = mFilmInfoList.get(i);
                String existDataJson = JsonUtils.toJson(filmInfo1.getmFilmParserData());
                if (existDataJson.equals(filmJson)) {
                    filmInfo1.setIsAlreadyNotify(1);
                }

            }

            filmInfo.setIsAlreadyNotify(1);
            values.put("content", JsonUtils.toJson(filmInfo));
            String[] whereArgs = new String[]{filmJson};
            mResolver.update(URI_FILM, values, "content" + "=?", whereArgs);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reports one statistics event per successful save. The event carries the film key, the ticket
     * sign as platform (empty when absent), a fixed layer path and an empty cp value. The network
     * text assembled in the builder is not part of the event.
     */
    private void reportFilmInfo(FilmInfo filmInfo) {
        String time = String.valueOf(System.currentTimeMillis());
        FilmParserData dataInfo = filmInfo.getmFilmParserData();
        FilmNetData netInfo = filmInfo.getData();
        StringBuilder builder = new StringBuilder();
        String platform = "";
        if (netInfo != null) {
            if (!TextUtils.isEmpty(netInfo.getDirector())) {
                builder.append(ResourceUtil.getString(mContext, R.string.director)).append(netInfo.getDirector()).append("\n");
            }
            if (!TextUtils.isEmpty(netInfo.getWriter())) {
                builder.append(ResourceUtil.getString(mContext, R.string.writer)).append(netInfo.getWriter()).append("\n");
            }
            if (!TextUtils.isEmpty(netInfo.getProtagonists())) {
                builder.append(ResourceUtil.getString(mContext, R.string.starring)).append(netInfo.getProtagonists()).append("\n");
            }
            if (!TextUtils.isEmpty(netInfo.getRuntime())) {
                builder.append(ResourceUtil.getString(mContext, R.string.mins)).append(netInfo.getRuntime()).append("\n");
            }
            if (!TextUtils.isEmpty(netInfo.getLanguage())) {
                builder.append(ResourceUtil.getString(mContext, R.string.language)).append(netInfo.getLanguage()).append("\n");
            }
            if (!TextUtils.isEmpty(netInfo.getGenre())) {
                builder.append(ResourceUtil.getString(mContext, R.string.film_type)).append(netInfo.getGenre()).append("\n");
            }
            if (!TextUtils.isEmpty(netInfo.getRegion())) {
                builder.append(ResourceUtil.getString(mContext, R.string.region)).append(netInfo.getRegion()).append("\n");
            }
            if (!TextUtils.isEmpty(netInfo.getRelease_date())) {
                builder.append(ResourceUtil.getString(mContext, R.string.date)).append(netInfo.getRelease_date()).append("\n");
            }
            if (!TextUtils.isEmpty(netInfo.getScore())) {
                builder.append(ResourceUtil.getString(mContext, R.string.score)).append(netInfo.getScore()).append("\n");
            }
            if (!TextUtils.isEmpty(netInfo.getSynopsis())) {
                builder.append(ResourceUtil.getString(mContext, R.string.story)).append(netInfo.getSynopsis());
            }
        }
        if (!TextUtils.isEmpty(dataInfo.getmSign())) {
            platform = dataInfo.getmSign();
        }
        if (!TextUtils.isEmpty(builder.toString())) {
        }
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("fm_ttl",filmInfo.getKey());
        params2.put("fm_plf",platform);
        params2.put("sc_layer","schedule/fm");
        params2.put("cp","");
        StatisticsUtils.reportSingleEvent( new SingleEvent("00005|053",time,null,params2));
    }

    /**
     * On a pool thread, recomputes the header and time-line texts of every card from its stored
     * timeline time, then pushes each card back to the controller under its own id.
     */
    public void updateAllCardHbInfo() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (int j = 0; j < mFilmCardList.size(); j++) {
                    NotificationCard filmCardInfo = mFilmCardList.get(j);
                    FilmHbInfo filmHbInfo = (FilmHbInfo) filmCardInfo.getHbInfo();
                    ScheduleTimeLineData scheduleTimeLineData = new ScheduleTimeLineData(mFilmCardList.get(j).getTimelineTime());
                    scheduleTimeLineData.setTimeZoneInfo(VivoAssistantApplication.getInstance().getString(R.string.schedule_local_time));
                    filmHbInfo.smallTitleRight = ScheduleData.getDefaultTimeLineText(scheduleTimeLineData) + '·' + filmHbInfo.smallTitleMid;
                    filmHbInfo.bigTitleMid = filmHbInfo.smallTitleRight;
                    filmHbInfo.timeLineText = ScheduleData.getDefaultTimeLineText(new ScheduleTimeLineData(mFilmCardList.get(j).getTimelineTime()));
                    SceneCardController.getInstance().updateCard(filmCardInfo.getId(), filmCardInfo);
                }
            }
        }, 0);
    }

    /**
     * Delegates to setCardTriggeredTimeForSort for the film's card.
     */
    public void showCard(FilmInfo filmInfo)
    {
            setCardTriggeredTimeForSort(filmInfo);
    }

    private void setCardTriggeredTimeForSort(FilmInfo filmInfo)
    {
        // The card matching this film is looked up in mFilmCardList. With no match nothing is done.
        int index = -1;
        for (int j = 0; j < mFilmCardList.size(); j++) {
            if (isSameSmallCard(filmInfo, mFilmCardList.get(j))) {
                index = j;
                break;
            }
        }
        if(index == -1)
        {
           return;
        }
        NotificationCard filmCard = mFilmCardList.get(index);
        // Deleted cards are left untouched. Otherwise the triggered time becomes now and the card
        // is pushed to the controller again.
        if(!filmCard.isDeleted()) {
            filmCard.setTriggeredTime(System.currentTimeMillis());
            SceneCardController.getInstance().updateCard(filmCard.getId(), filmCard);
            LogUtil.d(TAG,"setCardTriggeredTimeForSort");
        }


    }

}
