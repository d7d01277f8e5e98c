/*
 * Builds and refreshes the race scene card and its reminder notifications. It reads the followed
 * leagues and teams stored as strings in the "race_info" preferences and requests each league's
 * matches from the day before to the day after. The results become a CardModel posted through
 * SceneCardController. Most work runs on a private HandlerThread whose messages debounce reloads
 * (MSG_UPDATE_DATA leads to initRaceInfo) and live refreshes (MSG_UPDATE_CARD leads to
 * updateCard); alarm broadcasts come back through processRaceRemindAlarm and
 * processCancelNotifyAlarm. Reminders persist in RaceRemindDao: matches within 15 minutes of
 * kickoff notify at once, later ones get an exact alarm for the earliest start-time group, and
 * each notification schedules a cancel alarm two hours after kickoff. The singleton's context,
 * handler and DAO come from init, and mCurrentRace, mAiNotification and both preference files are
 * shared across these paths.
 */
package com.vivo.assistant.services.scene.race;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.support.compat.R;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.TaskScheduler;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.time.StartupTracker;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotificationWorker;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.NotificationRemovedListener;
import com.vivo.assistant.controller.notification.model.CardModel;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.store.CardTimeStore;
import com.vivo.assistant.db.dao.RaceRemindDao;
import com.vivo.assistant.db.dao.RaceRemindInfo;
import com.vivo.assistant.services.scene.race.http.RaceDateService;
import com.vivo.assistant.services.scene.race.http.bean.MatchDayBean;
import com.vivo.assistant.services.scene.match.http.bean.MatchLeaguesBean;
import com.vivo.assistant.ui.priberix.RaceHbInfo;
import com.vivo.assistant.util.CollectionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

public class RaceCardManager {

    public static final String RACE_ID_CBA = "9";
    public static final String RACE_ID_NBA = "10";
    /**
     * Value that isObtained compares against the string stored under KEY_OBTAINED; only an exact
     * match counts as obtained.
     */
    public static final String CODE_OBTAINED = "30";

    private static final String TAG = "RaceCardManager";
    /**
     * Card id passed to postNotification and NotificationHelper.cancel; it matches the literal id
     * 1 used with the "RACE" tag elsewhere in this class.
     */
    private static final int CARD_ID = 1;
    /**
     * Id that getNotifyDetail looks for among active status bar notifications tagged "RACE".
     */
    private static final int NOTIFICATION_ID = 1;
    private static RaceCardManager mInstance;
    /**
     * Static so getInstance can see it; it stays false when init returns early because the
     * application is not yet available, and getInstance then calls init again on the next request.
     */
    private static boolean mHasInit=false;
    Context mContext;
    public static final String SP_NAME = "race_info";
    public static final String KEY_LEAGUES = "leagues";
    public static final String KEY_LEAGUES_UPDATE_TIME = "leagues_update_time";
    public static final String KEY_ATTENTION = "attention";
    public static final String KEY_OBTAINED = "is_obtained";
    public static final String KEY_FIRST_SHOW = "race_first_show";
    public static final String KEY_LOCALE_CHANGED = "locale_changed";
    public static final String KEY_DELETE_BY_USER = "delete_by_user";

    /**
     * The three relative-day labels and mDateFormat are loaded from resources in init and used by
     * makeStartDateTime and makeHbDateTime.
     */
    private String mTomorrow;
    private String mToday;
    private String mYesterday;

    private String mDateFormat;

    /**
     * mSharedPreferences holds the league list, the followed league ids, the obtained code and one
     * followed-team string per league keyed by league id; mFunEnablePreferences holds the
     * "race_select" switch.
     */
    SharedPreferences mSharedPreferences;
    SharedPreferences mFunEnablePreferences;
    // 取消赛事在开赛之后两小时
    private final long CANCEL_RACE_TIME = 7200000;

    public static final long ONE_HOUR = 60 * 60 * 1000;
    /**
     * Gate for updateCard: live score refreshes only run while setNeedUpdate(true) is in effect.
     */
    private boolean mNeedUpdate;
    private final long TIME_MINIUTE = 60 * 1000;
    /**
     * League model that the expanded card currently shows; set by startUpdateCard and
     * updateCurrentRace and compared by raceId to drop stale refreshes.
     */
    private CardModel.RaceCardInfo$RacelModel mCurrentRace;
    /**
     * Card built by showCard on first display and updated in place on later calls while
     * SceneCardController still finds "RACE_1".
     */
    private NotificationCard mAiNotification;
    private boolean mShowInfoTab;
    /**
     * Time of the last league refresh while obtained, limiting that refresh to once per hour.
     */
    long mObtainedTime;
    private NotificationManager mNotificationManager;
    public interface MatchRequestCallback {
        public void onFinish();
    }

    /**
     * Message codes for mHandler; MSG_UPDATE_CARD carries a league model in msg.obj, the others
     * carry nothing.
     */
    private final int MSG_UPDATE_CARD = 1;
    private final int MSG_UPDATE_DATA = 2;
    private final int MSG_DELETE_REMIND = 3;
    private final int MSG_INIT_LEAGUES = 4;
    private Handler mHandler;
    private AlarmManager mAlarmManager;
    /**
     * Index of mCurrentRace inside the last race list; updateCurrentRace sets it to 0 when it
     * falls back to the first league.
     */
    private int mCurrentIndex;

    /**
     * Time of the last reload triggered by setNeedUpdate, used for its 15-second throttle.
     */
    private long mEnterTime;
    RaceRemindDao mRaceRemindDao;

    /**
     * Private so that instances are only created through getInstance.
     */
    private RaceCardManager() {
        init();
    }

    private void init() {
        // Without the application instance there is no context, so init stops here and leaves
        // mHasInit false; getInstance retries later.
        if (null == VivoAssistantApplication.getInstance()) {
            CommonLogger.d(TAG, "init mContext null");
            return;
        }
        CommonLogger.d(TAG, "init mContext");
        mContext = VivoAssistantApplication.getInstance().getApplicationContext();
        mSharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        mFunEnablePreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mTomorrow = CollectionUtils.getString(mContext, R.string.date_tomorrow);
        mToday = CollectionUtils.getString(mContext, R.string.date_today);
        mYesterday = CollectionUtils.getString(mContext, R.string.date_yesterday);

        mDateFormat = CollectionUtils.getString(mContext, R.string.format_date_without_year);

        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        mRaceRemindDao = RaceRemindDao.getInstance(mContext);
        // Every message below runs in order on this single background thread, so the blocking
        // RaceDateService calls inside initRaceInfo and updateCard never run on the caller's
        // thread.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        this.mHandler = new Handler(thread.getLooper()){
              @Override
              public void handleMessage(Message msg) {
                  super.handleMessage(msg);
                  switch (msg.what) {
                      case MSG_UPDATE_CARD:
                          CardModel.RaceCardInfo$RacelModel data = (CardModel.RaceCardInfo$RacelModel) msg.obj;
                          updateCard(data);
                          break;
                      case MSG_UPDATE_DATA:

                          // The user switched the race scene off: the card and the status bar
                          // notification are removed and no match data is loaded.
                          if (!mFunEnablePreferences.getBoolean("race_select", true)) {
                              SceneCardController.getInstance().removeNotification("RACE", 1);
                              NotificationHelper.cancel("RACE", 1);
                              CommonLogger.d(TAG, "race not select");
                              return;
                          }

                          // In the obtained state the card is removed on every pass. A refresh
                          // happens at most once per hour: the first pass stores the time,
                          // refreshes leagues and queues another MSG_UPDATE_DATA 800 ms later, and
                          // that second pass finds less than an hour elapsed and only removes the
                          // card.
                          if (isObtained()) {
                              SceneCardController.getInstance().removeNotification("RACE", 1);
                              NotificationHelper.cancel("RACE", 1);
                              CommonLogger.d(TAG, "race obtained");
                              if (Math.abs(System.currentTimeMillis() - mObtainedTime) >= ONE_HOUR) {
                                  mObtainedTime = System.currentTimeMillis();
                                  RaceDateService.getMatchLeagues();
                                  updateMatchData();
                              }
                          } else {
                              initRaceInfo();
                          }
                          break;
                      case MSG_DELETE_REMIND:
                          // Runs once, two minutes after init, because of the delayed message sent
                          // below.
                          mRaceRemindDao.deleteInvalid(false);
                          break;
                      case MSG_INIT_LEAGUES:
                          // -1 marks that the league list was never fetched.
                          final long lastUpdateTime = mSharedPreferences.getLong(KEY_LEAGUES_UPDATE_TIME, -1L);
                          boolean changedByLocale = false;
                          // A pending locale change forces a league refresh once; the flag is
                          // reset to "no" so later passes do not refetch again.
                          final String data1 = getData(RaceCardManager.KEY_LOCALE_CHANGED, "no");
                          if ("yes".equals(data1)) {
                              changedByLocale = true;
                              saveData(RaceCardManager.KEY_LOCALE_CHANGED, "no");
                          }

                          // 43200000 ms is twelve hours. For example, a fetch 13 hours ago
                          // triggers getMatchLeagues, while one 5 hours ago without a locale
                          // change skips it; either way the match data is reloaded afterwards.
                          if (lastUpdateTime == -1L || Math.abs(System.currentTimeMillis() - lastUpdateTime) > 43200000 || changedByLocale) {
                              RaceDateService.getMatchLeagues();
                          }
                          updateMatchData();
                          break;
                  }
              }
          };
        mHandler.sendEmptyMessageDelayed(MSG_DELETE_REMIND, 120000);

        // Changing the followed leagues under "attention" re-evaluates the daily reminder alarm.
        // The listener is kept in a field because SharedPreferences holds registered listeners
        // only weakly.
        mSpListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
                if ("attention".equals(s)) {
                    checkScheduleRemindDailyAlarm();
                }
            }
        };
        mSharedPreferences.registerOnSharedPreferenceChangeListener(mSpListener);
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mHasInit = true;
    }

    /**
     * Creates the instance once under a class lock; the constructor runs init, and a failed init
     * is retried on later calls until mHasInit becomes true.
     */
    public static RaceCardManager getInstance() {
        if (null == mInstance) {
            synchronized (RaceCardManager.class) {
                if (null == mInstance) {
                    mInstance = new RaceCardManager();
                }
            }
        }
        if (!mHasInit) {
            mInstance.init();
        }
        return mInstance;
    }

    /**
     * Stores the value with the editor method matching its runtime type, falling back to toString
     * for any other type; apply writes asynchronously, so a reader in the same process still sees
     * the new value at once.
     */
    public void saveData(String key, Object value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads only string entries; keys stored as other types through saveData must be read directly
     * from mSharedPreferences.
     */
    public String getData(String key, String value) {
        return mSharedPreferences.getString(key, value);
    }

    public void removeData(String key) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Returns true only when the stored code equals CODE_OBTAINED; a missing key reads as an empty
     * string and returns false.
     */
    public boolean isObtained() {
        String code = mSharedPreferences.getString(KEY_OBTAINED, "");
        if (TextUtils.isEmpty(code) || !CODE_OBTAINED.equals(code)) {
            return false;
        }
        return true;
    }

    /**
     * Builds a label such as the "tomorrow" string followed by "03-15 19:30" for a match starting
     * tomorrow. Within one day either side, a relative label plus "MM-dd" is used; further away,
     * only the localized date format is used. If that format pattern is rejected,
     * R.string.date_format is used instead.
     */
    private String makeStartDateTime(long startTime) {
        String time = CollectionUtils.formatTime(startTime, "HH:mm");
        String date = null;
        Date day = new Date(System.currentTimeMillis());
        Date raceDay = new Date(startTime);
        int delta = CollectionUtils.getDayDiff(day, raceDay);
        if (delta == 0) {
            date = mToday;
        } else if (delta == 1) {
            date = mTomorrow;
        } else if (delta == -1) {
            date = mYesterday;
        } else {
            try {
                date = CollectionUtils.formatTime(startTime, mDateFormat);
            } catch (IllegalArgumentException e) {
                CommonLogger.e(TAG, "makeStartDateTime, e = ", e);
                date = CollectionUtils.formatTime(startTime, CollectionUtils.getString(mContext, R.string.date_format));
            }
        }
        StringBuffer sb = new StringBuffer(date + " ");
        // The month-day is added only to the three relative labels, because the absolute date
        // formats already contain the date.
        if (delta >= -1 && delta <= 1) {
            String nexDate = CollectionUtils.formatTime(startTime, "MM-dd");
            sb.append(nexDate + " ");
        }
        sb.append(time);
        return sb.toString();
    }

    /**
     * Builds the card line for one match: a day label (relative within one day, otherwise a
     * formatted date), the start time formatted with R.string.date_format, a "·" separator, the
     * league name and, when present, bigCardTip.
     */
    private String makeHbDateTime(CardModel.RaceCardInfo$RacelModel.Detail raceBean) {
        String date = null;
        Date day = new Date(System.currentTimeMillis());
        Date raceDay = new Date(raceBean.startTime);
        int delta = CollectionUtils.getDayDiff(day, raceDay);
        if (delta == 0) {
            date = mToday;
        } else if (delta == 1) {
            date = mTomorrow;
        } else if (delta == -1) {
            date = mYesterday;
        } else {
            try {
                date = CollectionUtils.formatTime(raceBean.startTime, mDateFormat);
            } catch (IllegalArgumentException e) {
                CommonLogger.e(TAG, "makeStartDateTime, e = ", e);
                date = CollectionUtils.formatTime(raceBean.startTime, CollectionUtils.getString(mContext, R.string.date_format));
            }
        }
        StringBuffer sbDate = new StringBuffer(date + " ");
        String time = CollectionUtils.formatTime(raceBean.startTime, mContext.getString(R.string.date_format));
        sbDate.append(time);

        sbDate.append("·");
        sbDate.append(raceBean.leagueName);
        if (!TextUtils.isEmpty(raceBean.bigCardTip)) {
            sbDate.append(" ");
            sbDate.append(raceBean.bigCardTip);
        }

        return sbDate.toString();
    }

    /**
     * Debounces reloads: repeated calls within 800 ms collapse into one MSG_UPDATE_DATA, and any
     * pending live card refresh is dropped because the reload replaces the card data.
     */
    public void updateMatchData() {
        mHandler.removeMessages(MSG_UPDATE_CARD);
        mHandler.removeMessages(MSG_UPDATE_DATA);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_DATA, 800);
    }

    /**
     * Loads all followed leagues, then on completion picks the current league, fills showList,
     * posts the card and sorts upcoming matches into immediate reminders and scheduled alarms. The
     * callback runs on the same thread, because getRaceDetial finishes synchronously.
     */
    final void initRaceInfo() {
        CommonLogger.d(TAG, "initRaceInfo");
        final CardModel cardModel = new CardModel();
        getRaceDetial(cardModel, new MatchRequestCallback() {
            @Override
            public void onFinish() {
                CommonLogger.d(TAG, "onFinish, raceList = " + cardModel.raceList.size());
                // Runs before the empty check so that mCurrentRace becomes null when no league is
                // followed.
                updateCurrentRace(cardModel.raceList);
                // No followed league: stored reminders and the notification are cleared and the
                // card shows its add-a-league prompt.
                if (CollectionUtils.isEmpty(cardModel.raceList)) {
                    mRaceRemindDao.deleteAll();
                    NotificationHelper.cancel("RACE", 1);
                    showCard(cardModel, null);
                } else {
                    initSmallCardShowList(cardModel);
                    // Leagues exist but no upcoming match of a followed team, so all reminders are
                    // dropped and the card shows its no-details text.
                    if (CollectionUtils.isEmpty(cardModel.allDetailList)) {
                        mRaceRemindDao.deleteAll();
                        CommonLogger.w(TAG, "allDetialList null");
                        showCard(cardModel, null);
                        return;
                    }
                    List<CardModel.RaceCardInfo$RacelModel.Detail> immediatelyList =
                            new ArrayList<CardModel.RaceCardInfo$RacelModel.Detail>();
                    List<CardModel.RaceCardInfo$RacelModel.Detail> delayShowList =
                            new ArrayList<CardModel.RaceCardInfo$RacelModel.Detail>();
                    final long currentTime = System.currentTimeMillis();
                    for (int i = 0; i < cardModel.allDetailList.size(); i++) {
                        final CardModel.RaceCardInfo$RacelModel.Detail detail = cardModel.allDetailList.get(i);
                        // 900000 ms is 15 minutes. For a match at 20:00: at 19:50 it goes to
                        // immediatelyList, at 19:00 to delayShowList, and at 20:05 it is past its
                        // start and ignored.
                        final long beforeTime = detail.startTime - 900000;
                        if (currentTime <= detail.startTime) {
                            if (beforeTime <= currentTime) {
                                immediatelyList.add(detail);
                            } else {
                                delayShowList.add(detail);
                            }
                        }
                    }
                    CommonLogger.d(TAG, "immediatelyList = " + immediatelyList.size() + ", delayShowList = " + delayShowList.size());
                    if (!CollectionUtils.isEmpty(immediatelyList)) {
                        // Removes matches already reminded, so a reload inside the 15-minute
                        // window does not notify twice. The remaining ones are saved with flag 1
                        // before being shown.
                        final List<CardModel.RaceCardInfo$RacelModel.Detail> finalImmediatelyList = mRaceRemindDao.filterNotReminded(immediatelyList);
                        mRaceRemindDao.saveAll(finalImmediatelyList, 1);
                        CommonLogger.d(TAG, "initRaceInfo finalImmediatelyList = " + finalImmediatelyList.size());
                        if (!CollectionUtils.isEmpty(finalImmediatelyList)) {
                            showCard(cardModel, finalImmediatelyList);
                        } else {
                            showCard(cardModel, null);
                        }
                    } else {
                        showCard(cardModel, null);
                    }
                    if (!CollectionUtils.isEmpty(delayShowList)) {
                        // Sorting by start time lets processRemindAlarmSchedule take the earliest
                        // group from the front of the list.
                        Collections.sort(delayShowList, mTimeComparator);
                        mRaceRemindDao.saveAll(delayShowList, 0);
                        List<RaceRemindInfo> finalList = detaiList2RemindInfoList(delayShowList);
                        processRemindAlarmSchedule(finalList);
                    }
                }
            }
        });
    }

    /**
     * Converts matches to DAO rows keyed by Detail.toString(), the same string receiveAlarm later
     * compares against.
     */
    final List<RaceRemindInfo> detaiList2RemindInfoList(List<CardModel.RaceCardInfo$RacelModel.Detail> details) {
        List<RaceRemindInfo> infoList = new ArrayList<RaceRemindInfo>();
        for (CardModel.RaceCardInfo$RacelModel.Detail detail : details) {
            RaceRemindInfo info = new RaceRemindInfo(detail.startTime, detail.toString(), 0);
            infoList.add(info);
        }
        return infoList;
    }

    /**
     * Joins the detail strings with commas, e.g. "a" and "b" become "a,b". receiveAlarm splits on
     * commas, so a detail string containing a comma would not match on receipt.
     */
    private String remindList2InfoStr(List<RaceRemindInfo> finalList) {
        StringBuilder info = new StringBuilder();
        final int finalSize = finalList.size();
        for (int i = 0; i < finalSize; i++) {
            if (i > 0) {
                info.append(",");
            }
            final String detailInfo = finalList.get(i).getDetailInfo();
            info.append(detailInfo);
        }
        CommonLogger.d(TAG, "remindList2InfoStr = " + info.toString());
        return info.toString();
    }

    /**
     * Runs the delete on TaskScheduler with no delay instead of on the caller's thread.
     */
    public void delInvalidRemindDbInfo(final String leagueId) {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mRaceRemindDao.deleteByLeagueId(leagueId);
            }
        }, 0);
    }

    /**
     * Returns yesterday's date in GMT+8 as "yyyy-MM-dd". The time is shifted by the raw offset gap
     * and formatted in the default zone. Example: with a UTC device, delta is -8 h, so now + 8 h
     * formatted in UTC gives the GMT+8 wall-clock date, and one day is then subtracted.
     */
    private String getBeforeDay() {
        String result = "";
        Date date = new Date();
        TimeZone local = TimeZone.getDefault();
        TimeZone utc = TimeZone.getTimeZone("GMT+08");
        int delta = local.getRawOffset() - utc.getRawOffset();
        date = new Date(date.getTime() - delta);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -1);

        result = sdf.format(calendar.getTime());
        return result;
    }

    /**
     * Same GMT+8 shift as getBeforeDay, but one day is added, so the two bound a three-day request
     * window.
     */
    private String getNextDay() {
        String result = "";
        Date date = new Date();
        TimeZone local = TimeZone.getDefault();
        TimeZone utc = TimeZone.getTimeZone("GMT+08");
        int delta = local.getRawOffset() - utc.getRawOffset();
        date = new Date(date.getTime() - delta);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 1);

        result = sdf.format(calendar.getTime());

        return result;
    }

    /**
     * The league list is stored as comma-separated "name###id###logo" entries; entries with fewer
     * than three parts are skipped, and the first entry whose id equals the argument is returned.
     * Returns null when nothing matches, including when the stored list is empty.
     */
    private MatchLeaguesBean.MatchLeagueBean getLeagueById(String id) {
        String data = getData(KEY_LEAGUES, "");
        String[] infos = data.split(",");
        for (String info : infos) {
            String[] columns = info.split("###");
            if (columns.length > 2) {
                String name = columns[0];
                String k = columns[1];
                String v = columns[2];
                if (k.equals(id)) {
                    MatchLeaguesBean.MatchLeagueBean bean = new MatchLeaguesBean.MatchLeagueBean();
                    bean.setId(Integer.valueOf(k));
                    bean.setName(name);
                    bean.setLogo(v);
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * The followed league ids are a comma-separated string; with none, the callback fires at once
     * with an empty model.
     */
    private void getRaceDetial(final CardModel cardModel, final MatchRequestCallback callback) {
        String ids = getData(KEY_ATTENTION, "");
        if (TextUtils.isEmpty(ids)) {
            CommonLogger.d(TAG, "getRaceDetial no attention race");
            callback.onFinish();
            return;
        }
        List<MatchLeaguesBean.MatchLeagueBean> list = new ArrayList<MatchLeaguesBean.MatchLeagueBean>();
        for (String id : ids.split(",")) {
            MatchLeaguesBean.MatchLeagueBean bean = getLeagueById(id);
            if (null != bean) {
                list.add(bean);
            } else {
                CommonLogger.d(TAG, "missing id = " + id);
                // The league no longer exists in the stored list, so its followed-team string,
                // which is stored under the league id, is removed.
                removeData(id);
            }
        }
        // All followed ids were unknown, so the callback still fires, leaving raceList empty.
        if (CollectionUtils.isEmpty(list)) {
            callback.onFinish();
            CommonLogger.d(TAG, "missing server race list");
            return;
        }
        getMatchData(cardModel, list, callback);
    }

    /**
     * Handles the head of the list, removes it and recurses until the list is empty, then calls
     * the callback once. The list passed in is consumed, and recursion depth equals the number of
     * leagues.
     */
    private void getMatchData(final CardModel cardModel, final List<MatchLeaguesBean.MatchLeagueBean> list, final MatchRequestCallback callback) {
        final MatchLeaguesBean.MatchLeagueBean leagueModel = list.get(0);
        final String before = getBeforeDay();
        final String next = getNextDay();
        final long todayTime = getTodayZero();
        CommonLogger.d(TAG, "getMatchData, leagueModel = " + leagueModel.getName());
        // A null result is treated as failure for this league; the other leagues are still
        // processed.
        MatchDayBean matchDayBean = RaceDateService.getMatchesData(String.valueOf(leagueModel.getId()), leagueModel.getName(), before, next);
        if (matchDayBean != null) {
            CommonLogger.d(TAG, "getMatchData onSuccess, bean = " + leagueModel.getName());
            CardModel.RaceCardInfo$RacelModel model = new CardModel.RaceCardInfo$RacelModel();
            model.raceName = leagueModel.getName();
            model.raceId = String.valueOf(leagueModel.getId());
            if (matchDayBean.matchMessage != null) {
                model.source = matchDayBean.matchMessage.dataSourse;
                model.packageName = matchDayBean.matchMessage.packageName;
                model.miniVersion = matchDayBean.matchMessage.miniVersion;
            }
            // Matches arrive grouped in a map; all groups are flattened into one list, and entries
            // for which getDetail returns null are dropped.
            if (matchDayBean.allMatches != null && matchDayBean.allMatches.size() > 0) {
                Iterator<Map.Entry<String, ArrayList<MatchDayBean.SingleMatchBean>>> iterator = matchDayBean.allMatches.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<MatchDayBean.SingleMatchBean>> entry = iterator.next();
                    ArrayList<MatchDayBean.SingleMatchBean> value = entry.getValue();
                    for (MatchDayBean.SingleMatchBean singleMatchBean : value) {
                        CardModel.RaceCardInfo$RacelModel.Detail detail = CardModel.RaceCardInfo$RacelModel.Detail.getDetail(singleMatchBean, leagueModel.getName(), String.valueOf(leagueModel.getId()));
                        if (null != detail) {
                            model.detialList.add(detail);
                        }
                    }
                }
            }
            // The league model is added even when it has no matches, so the card can still list
            // the league.
            cardModel.raceList.add(model);
            if (!CollectionUtils.isEmpty(model.detialList)) {
                Collections.sort(model.detialList, mTimeComparator);
                List<CardModel.RaceCardInfo$RacelModel.Detail> interesting = new ArrayList<CardModel.RaceCardInfo$RacelModel.Detail>();
                String str = getData(String.valueOf(leagueModel.getId()), "");
                for (CardModel.RaceCardInfo$RacelModel.Detail detail : model.detialList) {
                    // Only not-started matches (status 1) from today onward in which a followed
                    // team plays become reminder candidates. The team check is a substring test on
                    // the stored team-id string.
                    if (detail.status == 1 && detail.startTime >= todayTime && !TextUtils.isEmpty(str) && (str.contains(detail.teamAId) || str.contains(detail.teamBId))) {
                        interesting.add(detail);
                    }
                }
                if (!CollectionUtils.isEmpty(interesting)) {
                    cardModel.allDetailList.addAll(interesting);
                    interesting.clear();
                }
            }
            list.remove(0);
            if (!CollectionUtils.isEmpty(list)) {
                getMatchData(cardModel, list, callback);
            } else {
                callback.onFinish();
            }
        } else {
            // On failure an empty model with the league's name and id is added once, so the league
            // stays visible on the card.
            CardModel.RaceCardInfo$RacelModel model = new CardModel.RaceCardInfo$RacelModel();
            model.raceName = leagueModel.getName();
            model.raceId = String.valueOf(leagueModel.getId());
            if (!containRaceModel(cardModel.raceList, model)) {
                cardModel.raceList.add(model);
            }
            CommonLogger.d(TAG, "getMatchData onFailure = " + leagueModel.getName());
            list.remove(0);
            if (!CollectionUtils.isEmpty(list)) {
                getMatchData(cardModel, list, callback);
            } else {
                callback.onFinish();
            }
        }
    }

    /**
     * Matches by raceName only; returns false for an empty list or a null bean.
     */
    private boolean containRaceModel(List<CardModel.RaceCardInfo$RacelModel> list, CardModel.RaceCardInfo$RacelModel bean) {
        if (CollectionUtils.isEmpty(list) || null == bean) {
            return false;
        }
        for (CardModel.RaceCardInfo$RacelModel model : list) {
            if (model.raceName.equals(bean.raceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * First match of the most recent reminder notification, exposed through getFirstNotifyDetail.
     */
    private CardModel.RaceCardInfo$RacelModel.Detail mFirstNotifyDetail;
    private SharedPreferences.OnSharedPreferenceChangeListener mSpListener;

    public CardModel.RaceCardInfo$RacelModel.Detail getFirstNotifyDetail() {
        return mFirstNotifyDetail;
    }

    private void setFirstNotifyDetail(CardModel.RaceCardInfo$RacelModel.Detail firstNotifyDetail) {
        mFirstNotifyDetail = firstNotifyDetail;
    }

    /**
     * Shows at most the first two matches, one per line. The first match's toString is stored in
     * the notification extras under "detail", so processCancelNotifyAlarm can recognise it.
     */
    private void sendRemindNotification(List<CardModel.RaceCardInfo$RacelModel.Detail> alarmRaceList) {
        if (CollectionUtils.isEmpty(alarmRaceList)) {
            return;
        }
        CardModel.RaceCardInfo$RacelModel.Detail firstDetail = alarmRaceList.get(0);
        setFirstNotifyDetail(firstDetail);
        SpannableStringBuilder ssb = getNotifyString(firstDetail, 0);

        if (alarmRaceList.size() > 1) {
            CardModel.RaceCardInfo$RacelModel.Detail secondDetail = alarmRaceList.get(1);
            ssb.append("\n");
            SpannableStringBuilder secondSb = getNotifyString(secondDetail, 1);
            ssb.append(secondSb);
        }

        // During quiet hours the notification is suppressed, but the cancel alarm below is still
        // scheduled.
        if (isValidNotifyTime()) {
            final Notification aiNotification = NotificationBuilder.createNotification(mContext, CollectionUtils.getString(mContext, R.string.race_notify_info), ssb);
            aiNotification.extras.putCharSequence("detail", firstDetail.toString());
            NotificationHelper.showNotification("RACE", 1, aiNotification, "pre_mtch_nt", "mtch");
        }
        setCancelAlarm(firstDetail);

        for (CardModel.RaceCardInfo$RacelModel.Detail detail : alarmRaceList) {
            CommonLogger.w(TAG, "sendRemindNotification = " + detail);
        }

    }

    /**
     * Chooses function and batch flag: with no league, "mtch_gd" with batching; otherwise "mtch",
     * batching only when showList has entries. Example: two followed leagues with an empty
     * showList give "mtch" with batching off.
     */
    final void showCard(CardModel cardModel, List<CardModel.RaceCardInfo$RacelModel.Detail> alarmRaceList) {
        boolean batchFlag ;
        String function;

        if (CollectionUtils.isEmpty(cardModel.raceList)) {
            cardModel.title = CollectionUtils.getString(mContext, R.string.race_content);
            function = "mtch_gd";
            batchFlag = true;
        } else {
            cardModel.updated = false;
            if (!CollectionUtils.isEmpty(alarmRaceList)) {
                // Reminders go to the status bar; when there are none, the card switches to its
                // single-line no-details text.
                sendRemindNotification(alarmRaceList);
            } else {
                cardModel.singleLayout = true;
                cardModel.content = CollectionUtils.getString(mContext, R.string.race_no_detail);
                cardModel.title = CollectionUtils.getString(mContext, R.string.race_tip_info);
            }
            if (CollectionUtils.isEmpty(cardModel.showList)) {
                function = "mtch";
                batchFlag = false;
            } else {
                function = "mtch";
                batchFlag = true;
            }
        }
        NotificationCard notification = SceneCardController.getInstance().findNotification("RACE_1");
        RaceHbInfo hbInfo = getHbInfo(cardModel);

        // No card is showing, so a new one is built. It reuses the stored first-post time so a
        // rebuilt card keeps its original position in time.
        if (notification == null) {
            // 获取上次保存的推送时间戳
            long recoverTime = CardTimeStore.getInstance(mContext).get("RACE_1");

            if (recoverTime <= 0) {
                recoverTime = System.currentTimeMillis();
            }

            mAiNotification = new NotificationCardBuilder()
                    .setTag("RACE")
                    .setLevel(5)
                    .setType(CollectionUtils.getString(mContext, R.string.race))
                    .setIcon(R.drawable.race_icon)
                    .setCardData(cardModel)
                    .setHbInfo(hbInfo)
                    .setFunction(function)
                    .setBatchFlag(batchFlag)
                    .setTime(recoverTime)
                    .setListener(new NotificationRemovedListener() {
                        @Override
                        public void onNotificationRemoved(NotificationCard aiNotification) {
                            // Dismissing the card turns the race scene off; the next
                            // MSG_UPDATE_DATA then removes the card and loads no data.
                            mFunEnablePreferences.edit().putBoolean("race_select", false).commit();
                            CardTimeStore.getInstance(mContext).remove("RACE_1");
                        }

                        @Override
                        public void onExpandedChanged(boolean isExpanded) {
                        }
                    }).build();

            // 保存推送时间戳
            CardTimeStore.getInstance(mContext).add("RACE_1", recoverTime);

        } else {
            // The card is still showing, so the instance kept in mAiNotification is updated in
            // place instead of building a new one.
            mAiNotification.setCardData(cardModel);
            mAiNotification.setHbInfo(hbInfo);
            mAiNotification.setFunction(function);
            mAiNotification.setBatchFlag(batchFlag);
        }
        if (!CollectionUtils.isEmpty(cardModel.showList)) {
            // The card's remind time is 15 minutes before the earliest shown match, matching the
            // reminder window used in initRaceInfo.
            final long beforeTime = cardModel.showList.get(0).startTime - 900000;
            mAiNotification.setRemindTime(beforeTime);
        }
        SceneCardController.getInstance().postNotification(CARD_ID, mAiNotification);
    }

    /**
     * Collects, across all leagues, matches from today onward involving a followed team. These are
     * not-started or live matches, or finished ones whose start is at most 14400000 ms (four
     * hours) ago; the list is deduplicated and sorted by start time. Example: a match finished
     * with a start 3 hours ago is kept, while one that started 5 hours ago is dropped.
     */
    final void initSmallCardShowList(CardModel cardModel) {
        if (cardModel == null) {
            return;
        }
        final long todayTime = getTodayZero();
        if (null == cardModel.showList) {
            cardModel.showList = new ArrayList<CardModel.RaceCardInfo$RacelModel.Detail>();
        }
        cardModel.showList.clear();
        for (CardModel.RaceCardInfo$RacelModel model : cardModel.raceList) {
            final String interesting = getData(model.raceId, "");
            for (final CardModel.RaceCardInfo$RacelModel.Detail detail : model.detialList) {
                if ((detail.status == 1 || detail.status == 2 || (detail.status == 3 && (System.currentTimeMillis() - detail.startTime <= 14400000)))
                        && detail.startTime >= todayTime && !TextUtils.isEmpty(interesting)
                        && (interesting.contains(detail.teamAId) || interesting.contains(detail.teamBId))
                        && !cardModel.showList.contains(detail)) {
                    cardModel.showList.add(detail);
                }
            }
        }
        Collections.sort(cardModel.showList, mTimeComparator);
    }

    /**
     * Marks the card as refreshed, rebuilds its text from the current showList and then refetches
     * the current league's matches.
     */
    public void refreshCardInfo(NotificationCard notification) {
        if (notification == null) {
            return;
        }
        if (!"RACE".equals(notification.getTag())) {
            return;
        }
        final CardModel cardModel = (CardModel) notification.getCardData();
        cardModel.updated = false;
        cardModel.refreshed = true;

        CommonLogger.d(TAG, "refreshCardInfo: " + notification.getKey());
        updateRaceCardContent(cardModel);
        updateCardForMiraFen(cardModel.getCurrentRaceModel());
    }

    /**
     * Refetches one league's matches and replaces the card's league entry with the same raceName,
     * then reposts the card; a null result leaves the card unchanged.
     */
    private void updateCardForMiraFen(CardModel.RaceCardInfo$RacelModel model) {
        if (model == null) {
            return;
        }
        NotificationCard aiNotification = SceneCardController.getInstance().findNotification("RACE_1");
        if (aiNotification == null) {
            CommonLogger.w(TAG, "updateCardForMiraFen : no card showed");
            return;
        }
        String todayTime = getBeforeDay();
        String nextTime = getNextDay();

        CommonLogger.d(TAG, "updateCardForMiraFen, name = " + model.raceName);
        final MatchDayBean matchDayBean = RaceDateService.getMatchesData(model.raceId, model.raceName, todayTime, nextTime);
        if (matchDayBean != null) {
            // 请求成功
            final CardModel.RaceCardInfo$RacelModel raceModel = new CardModel.RaceCardInfo$RacelModel();
            raceModel.raceName = model.raceName;
            raceModel.raceId = model.raceId;

            if (matchDayBean.allMatches != null && matchDayBean.allMatches.size() > 0) {
                Iterator<Map.Entry<String, ArrayList<MatchDayBean.SingleMatchBean>>> iterator = matchDayBean.allMatches.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<MatchDayBean.SingleMatchBean>> entry = iterator.next();
                    ArrayList<MatchDayBean.SingleMatchBean> value = entry.getValue();
                    for (MatchDayBean.SingleMatchBean singleMatchBean : value) {
                        CardModel.RaceCardInfo$RacelModel.Detail detail = CardModel.RaceCardInfo$RacelModel.Detail.getDetail(singleMatchBean, model.raceName, model.raceId);
                        if (null != detail) {
                            raceModel.detialList.add(detail);
                        }
                    }
                }
            } else {
                CommonLogger.d(TAG, "updateCardForMiraFen  onSuccess matchDayBean null");
            }
            Collections.sort(raceModel.detialList, mTimeComparator);
            CardModel cardModel = (CardModel) aiNotification.getCardData();
            for (CardModel.RaceCardInfo$RacelModel temp : cardModel.raceList) {
                if (temp.raceName.equals(model.raceName)) {
                    int index = cardModel.raceList.indexOf(temp);
                    cardModel.raceList.set(index, raceModel);
                }
            }
            updateRaceCardContent(cardModel);
            RaceHbInfo hbInfo = getHbInfo(cardModel);
            aiNotification.setHbInfo(hbInfo);
            SceneCardController.getInstance().postNotification(CARD_ID, aiNotification);
        }
    }

    /**
     * Picks the layout from showList size: one match uses the single layout with the match as
     * content, two use two lines, and three or more use two lines plus the count in parentheses
     * after the title, e.g. five matches show the count 5. An empty list shows the no-details
     * text.
     */
    private void updateRaceCardContent(CardModel cardModel) {
        if (cardModel == null) {
            return;
        }
        if (CollectionUtils.isEmpty(cardModel.raceList)) {
            return;
        }
        String raceName;
        CharSequence one;
        CharSequence two;
        CharSequence content;
        boolean singleLayout = false;

        List<CardModel.RaceCardInfo$RacelModel.Detail> showList = cardModel.showList;
        if (!CollectionUtils.isEmpty(showList)) {
            CardModel.RaceCardInfo$RacelModel.Detail detail = showList.get(0);
            if (showList.size() == 1) {
                singleLayout = true;
                raceName = CollectionUtils.getString(mContext, R.string.race_tip_info);
                one = "";
                two = "";
                content = getNotifyString(detail, 0);
            } else if (showList.size() == 2) {
                raceName = CollectionUtils.getString(mContext, R.string.race_tip_info);
                one = getNotifyString(detail, 0);
                two = getNotifyString(showList.get(1), 1);
                content = "";
            } else {
                raceName = CollectionUtils.getString(mContext, R.string.race_tip_info) + "（" + showList.size() + "）";
                one = getNotifyString(detail, 0);
                two = getNotifyString(showList.get(1), 1);
                content = "";
            }
        } else {
            singleLayout = true;
            raceName = CollectionUtils.getString(mContext, R.string.race_tip_info);
            one = "";
            two = "";
            content = CollectionUtils.getString(mContext, R.string.race_no_detail);
        }
        cardModel.title = raceName;
        cardModel.content = content;
        cardModel.singleLayout = singleLayout;
        cardModel.firstLine = one;
        cardModel.secondLine = two;
    }

    /**
     * Alarm handling runs on NotificationWorker's handler, not on mHandler, so it can overlap with
     * a reload on the background thread.
     */
    public void processRaceRemindAlarm(final Intent intent) {
        NotificationWorker.getHandler().post(new Runnable() {
            @Override
            public void run() {
                receiveAlarm(intent);
            }
        });
    }

    /**
     * Matches the alarm's comma-separated detail strings against stored reminder rows and resolves
     * them to match objects from the card. It then deletes those rows, notifies and schedules the
     * alarm for the next group. Without a showing card or detail text, nothing is done and no
     * further alarm is scheduled.
     */
    final void receiveAlarm(Intent intent) {
        String raceDetail = intent.getStringExtra("race_detail");
        CommonLogger.d(TAG, "receiveAlarm, raceDetail = " + raceDetail);
        final NotificationCard aiNotification = SceneCardController.getInstance().findNotification("RACE_1");
        if (aiNotification == null) {
            CommonLogger.w(TAG, "receiveAlarm aiNotification null");
            return;
        }
        if (CollectionUtils.isEmptyText(raceDetail)) {
            CommonLogger.w(TAG, "receiveAlarm raceDetail null");
            return;
        }
        String[] details = raceDetail.split(",");
        final int detailSize = details.length;
        CommonLogger.w(TAG, "receiveAlarm detailSize = " + detailSize);

        // Only strings still present in the DAO survive, so reminders removed since the alarm was
        // set are not shown.
        Iterable<RaceRemindInfo> alarmInfoList = mRaceRemindDao.queryAll();

        List<String> mayShowDetailStrs = new ArrayList<String>();
        for (RaceRemindInfo info : alarmInfoList) {
            for (int i = 0; i < detailSize; i++) {
                if (details[i].equals(info.getDetailInfo())) {
                    mayShowDetailStrs.add(details[i]);
                }
            }
        }

        final int mayShowSize = mayShowDetailStrs.size();
        CommonLogger.w(TAG, "receiveAlarm mayShowSize = " + mayShowSize);

        final List<CardModel.RaceCardInfo$RacelModel.Detail> mayShowList = new ArrayList<CardModel.RaceCardInfo$RacelModel.Detail>();
        final CardModel cardModel = (CardModel) aiNotification.getCardData();
        for (CardModel.RaceCardInfo$RacelModel model : cardModel.raceList) {
            final String leagueId = model.raceId;
            for (int i = 0; i < mayShowSize; i++) {
                String alarmDate = mayShowDetailStrs.get(i);
                String[] parts = alarmDate.split(":");
                // A detail string is only looked up in a league whose raceId equals the text
                // before its first colon.
                if (parts.length > 0 && leagueId.equals(parts[0])) {
                    for (CardModel.RaceCardInfo$RacelModel.Detail detail : model.detialList) {
                        if (detail.toString().equals(mayShowDetailStrs.get(i))) {
                            mayShowList.add(detail);
                        }
                    }
                }
            }
        }

        // Rows are deleted before scheduling, so queryAll below returns only reminders not yet
        // fired.
        if (mayShowDetailStrs.size() > 0) {
            mRaceRemindDao.deleteByDetails(mayShowDetailStrs);
        }
        sendRemindNotification(mayShowList);
        final List<RaceRemindInfo> finalList = mRaceRemindDao.queryAll();
        processRemindAlarmSchedule(finalList);
    }

    /**
     * Takes the leading run of rows that share the first row's start time and sets one alarm 15
     * minutes before it. Example: starts [20:00, 20:00, 21:30] group the first two with an alarm
     * at 19:45. The 21:30 row waits for the next receiveAlarm.
     */
    final void processRemindAlarmSchedule(List<RaceRemindInfo> finalList) {
        if (CollectionUtils.isEmpty(finalList)) {
            CommonLogger.d(TAG, "processRemindAlarmSchedule list null");
            return;
        }

        List<RaceRemindInfo> scheduleList = new ArrayList<RaceRemindInfo>();
        long time = -1;
        final int remindListSize = finalList.size();
        for (int i = 0; i < remindListSize; i++) {
            final RaceRemindInfo info = finalList.get(i);
            if (time == -1 || time == info.getStartTime()) {
                time = info.getStartTime();
                scheduleList.add(info);
            } else {
                break;
            }
        }

        if (scheduleList.size() > 0) {
            String detailInfos = remindList2InfoStr(scheduleList);
            final long alarmTime = time - 900000;
            CommonLogger.d(TAG, "processRemindAlarmSchedule alarmTime =" + alarmTime + ", detailInfos =" + detailInfos);
            // Guards against a start time so small that subtracting 15 minutes is not positive.
            if (alarmTime > 0) {
                sendRemindAlarm(alarmTime, detailInfos);
            }
        }
    }

    /**
     * Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending reminder broadcast, so
     * only one reminder alarm is pending at a time. setExact with RTC_WAKEUP fires even while the
     * device sleeps.
     */
    private void sendRemindAlarm(long alarmTime, String data) {
        CommonLogger.w(TAG, "sendRemindAlarm = " + data + ", alarmTime = " + alarmTime);
        Intent intent = new Intent("android.intent.action.race.reminder");
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("race_detail", data);
        PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pending);
    }

    /**
     * Schedules a repeating daily wake-up at a random time from hour 0–2, minute 0–58, second
     * 0–59. If that moment is not in the future, one day (86400000 ms) is added. Scheduling
     * failures are only logged.
     */
    private void scheduleRaceRemindDailyAlarm() {
        try {
            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent();
            intent.setAction("com.vivo.assistant.race.reminder.daily");
            PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            long tmp = System.currentTimeMillis();
            Random random = new Random();
            int hourOfDay = random.nextInt(3);
            int minute = random.nextInt(59);
            int second = random.nextInt(60);
            CommonLogger.d(TAG, "scheduleRaceRemindDailyAlarm minute=" + minute + " ,second=" + second);
            Calendar calendar = StartupTracker.getCalendar(hourOfDay, minute, second);
            long diff = calendar.getTimeInMillis() - tmp;
            if (diff <= 0) {
                diff += 86400000;
            }

            final long ringTime = System.currentTimeMillis() + diff;
            am.setRepeating(AlarmManager.RTC_WAKEUP, ringTime, AlarmManager.INTERVAL_DAY, pending);
        } catch (Exception e) {
            CommonLogger.e(TAG, "set alarm failed! err=" + e.getMessage());
        }
    }

    /**
     * FLAG_NO_CREATE returns null when no matching broadcast was scheduled, so cancel is only
     * called for an existing alarm.
     */
    private void cancleRaceRemindDailyAlarm() {
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction("com.vivo.assistant.race.reminder.daily");
        PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_NO_CREATE);
        if (null != pending) {
            am.cancel(pending);
        }
    }

    /**
     * Schedules a random time anywhere in the day for the daily league refresh. The RTC type does
     * not wake the device, so a missed time is delivered at the next wake-up.
     */
    public void sheduleGetServerLeaguesDailyAlarm() {
        try {
            AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent();
            intent.setAction("com.vivo.assistant.race.leagues.daily");
            PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            Random random = new Random();
            int hourOfDay = random.nextInt(24);
            int minute = random.nextInt(60);
            int second = random.nextInt(60);
            CommonLogger.d(TAG, "sheduleGetServerLeaguesDailyAlarm hour =" + hourOfDay + " ,minute = " + minute);
            Calendar calendar = StartupTracker.getCalendar(hourOfDay, minute, second);
            long diff = calendar.getTimeInMillis() - System.currentTimeMillis();
            if (diff <= 0) {
                diff += AlarmManager.INTERVAL_DAY;
            }

            final long ringTime = System.currentTimeMillis() + diff;
            am.setRepeating(AlarmManager.RTC, ringTime, AlarmManager.INTERVAL_DAY, pending);
        } catch (Exception e) {
            CommonLogger.e(TAG, "set alarm failed! err=" + e.getMessage());
        }
    }

    /**
     * Daily pass that prunes reminder rows through the DAO.
     */
    public void raceRemindDailyProcess() {
        mRaceRemindDao.deleteInvalid(true);
    }

    /**
     * Debounces league checks to one MSG_INIT_LEAGUES 800 ms after the last call.
     */
    public void checkUpdateServerLeagues() {
        mHandler.removeMessages(MSG_INIT_LEAGUES);
        mHandler.sendEmptyMessageDelayed(MSG_INIT_LEAGUES, 800);
    }

    /**
     * The daily reminder alarm exists only while the race scene is enabled and at least one league
     * is followed.
     */
    public void checkScheduleRemindDailyAlarm() {
        if (!mFunEnablePreferences.getBoolean("race_select", true) || TextUtils.isEmpty(getData(KEY_ATTENTION, ""))) {
            cancleRaceRemindDailyAlarm();
        } else {
            scheduleRaceRemindDailyAlarm();
        }
    }

    /**
     * Enabling marks the card stale and reloads at most once per 15000 ms. Example: two calls 10
     * seconds apart reload only once. Disabling only clears the flag.
     */
    public void setNeedUpdate(boolean needUpdate) {
        mNeedUpdate = needUpdate;
        if (mNeedUpdate) {
            setShowInfoTab(true);
            final NotificationCard notification = SceneCardController.getInstance().findNotification("RACE_1");
            if (notification != null) {
                final CardModel cardModel = (CardModel) notification.getCardData();
                cardModel.updated = false;
                if (Math.abs(System.currentTimeMillis() - mEnterTime) >= 15000) {
                    updateMatchData();
                    mEnterTime = System.currentTimeMillis();
                }

            }
        }
    }

    /**
     * Replaces any pending refresh with one for this league: 100 ms when chosen from the enable
     * list, otherwise one minute, which makes updateCard a minute-by-minute loop.
     */
    public void startUpdateCard(CardModel.RaceCardInfo$RacelModel data, boolean fromEnableList) {
        mCurrentRace = data;
        mHandler.removeMessages(MSG_UPDATE_CARD);
        final Message msg = mHandler.obtainMessage(MSG_UPDATE_CARD, mCurrentRace);
        if (fromEnableList) {
            mHandler.sendMessageDelayed(msg, 100);
        } else {
            mHandler.sendMessageDelayed(msg, TIME_MINIUTE);
        }
    }

    /**
     * Refreshes the current league's matches while the card is expanded. It re-queues itself one
     * minute later when the card is collapsed or the request fails. It stops when no card is
     * shown, updates are off, or the league changed during the request.
     */
    final void updateCard(CardModel.RaceCardInfo$RacelModel raceModel) {
        if (raceModel == null || mCurrentRace == null) {
            CommonLogger.d(TAG, "updateCard updateRaceModel null");
            return;
        }
        if (!mNeedUpdate) {
            return;
        }
        final NotificationCard aiNotification = SceneCardController.getInstance().findNotification("RACE_1");
        if (aiNotification == null) {
            CommonLogger.w(TAG, "updateCard : no card showed");
            return;
        }
        if (!aiNotification.isExpanded()) {
            startUpdateCard(raceModel, false);
            CommonLogger.w(TAG, "updateCard not expand");
            return;
        }
        String todayTime = getBeforeDay();
        String nextTime = getNextDay();

        CommonLogger.d(TAG, "updateCard, name = " + raceModel.raceName);
        final MatchDayBean matchDayBean = RaceDateService.getMatchesData(raceModel.raceId, raceModel.raceName, todayTime, nextTime);

        if (matchDayBean != null) {
            // Expansion is checked again because the card may have collapsed during the blocking
            // request.
            if (!aiNotification.isExpanded()) {
                startUpdateCard(raceModel, false);
                CommonLogger.w(TAG, "updateCard not expand");
                return;
            }

            // 请求成功
            if (!raceModel.raceId.equals(mCurrentRace.raceId)) {
                return;
            }
            final CardModel.RaceCardInfo$RacelModel model = new CardModel.RaceCardInfo$RacelModel();
            model.raceName = raceModel.raceName;
            model.raceId = raceModel.raceId;
            model.source = raceModel.source;
            model.packageName = raceModel.packageName;
            model.miniVersion = raceModel.miniVersion;

            if (matchDayBean.allMatches != null && matchDayBean.allMatches.size() > 0) {
                Iterator<Map.Entry<String, ArrayList<MatchDayBean.SingleMatchBean>>> iterator = matchDayBean.allMatches.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<MatchDayBean.SingleMatchBean>> entry = iterator.next();
                    ArrayList<MatchDayBean.SingleMatchBean> value = entry.getValue();
                    for (MatchDayBean.SingleMatchBean singleMatchBean : value) {
                        // mCurrentRace has the same raceId as raceModel here, because of the check
                        // above.
                        CardModel.RaceCardInfo$RacelModel.Detail detail = CardModel.RaceCardInfo$RacelModel.Detail.getDetail(singleMatchBean, mCurrentRace.raceName, mCurrentRace.raceId);
                        if (null != detail) {
                            model.detialList.add(detail);
                        }
                    }
                }
            } else {
                CommonLogger.d(TAG, "onSuccess matchDayBean null");
            }
            Collections.sort(model.detialList, mTimeComparator);
            final CardModel cardModel = (CardModel) aiNotification.getCardData();
            cardModel.updated = true;
            // Replaces the league entry with the same name and copies the replaced entry's detail
            // list into mCurrentRace.
            for (CardModel.RaceCardInfo$RacelModel temp : cardModel.raceList) {
                if (temp.raceName.equals(mCurrentRace.raceName)) {
                    int index = cardModel.raceList.indexOf(temp);
                    cardModel.raceList.set(index, model);
                    mCurrentRace.detialList.clear();
                    mCurrentRace.detialList.addAll(temp.detialList);
                }
            }
            aiNotification.setCardData(cardModel);
            RaceHbInfo hbInfo = getHbInfo(cardModel);
            aiNotification.setHbInfo(hbInfo);

            SceneCardController.getInstance().postNotification(CARD_ID, aiNotification);
        } else {
            // A failed request is retried in one minute for the current league.
            startUpdateCard(mCurrentRace, false);
        }
    }

    /**
     * Builds one numbered reminder line and highlights the followed team names. Example: a
     * not-started match gives "1.  <date time> <league> <info> A VS B", and a live one gives
     * "2.【<live label>】<league> A 3 : 2 B". Highlighting uses indexOf, which finds the first
     * occurrence of the team name in the whole line.
     */
    public SpannableStringBuilder getNotifyString(CardModel.RaceCardInfo$RacelModel.Detail detail, int index) {
        final String data = getData(detail.leagueId, "");
        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(data)) {
            String[] ids = data.split(",");
            Collections.addAll(list, ids);
        }

        final SpannableStringBuilder boldSB = new SpannableStringBuilder();
        if (detail.status == RaceConstant.STATUS_PROCESSING || detail.status == RaceConstant.STATUS_FINISH) {
            boldSB.append(index + 1 + ".");
        } else {
            boldSB.append(index + 1 + ".  ");
        }

        String time = makeStartDateTime(detail.startTime);
        if (detail.status == RaceConstant.STATUS_PROCESSING) {
            boldSB.append("【" + CollectionUtils.getString(mContext, R.string.race_processing) + "】");
        } else if (detail.status == RaceConstant.STATUS_FINISH) {
            boldSB.append("【" + CollectionUtils.getString(mContext, R.string.race_finish) + "】");
        } else {
            boldSB.append(time + " ");
        }
        boldSB.append(detail.leagueName + " ");
        if (!TextUtils.isEmpty(detail.notifyInfo)) {
            boldSB.append(detail.notifyInfo + " ");
        }
        boldSB.append(detail.teamA);
        if (detail.status == RaceConstant.STATUS_PROCESSING || detail.status == RaceConstant.STATUS_FINISH) {
            boldSB.append(" " + detail.scoreA + " : ");
        }
        if (list.contains(detail.teamAId)) {
            int startIndex = boldSB.toString().indexOf(detail.teamA);
            boldSB.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.race_attention_color)), startIndex, startIndex + detail.teamA.length(), 0);
            boldSB.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + detail.teamA.length(), 0);
        }

        if (detail.status == RaceConstant.STATUS_PROCESSING || detail.status == RaceConstant.STATUS_FINISH) {
            boldSB.append(detail.scoreB + " ");
        } else {
            boldSB.append(" VS ");
        }

        boldSB.append(detail.teamB);
        if (list.contains(detail.teamBId)) {
            int startIndex = boldSB.toString().indexOf(detail.teamB);
            boldSB.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.race_attention_color)), startIndex, startIndex + detail.teamB.length(), 0);
            boldSB.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + detail.teamB.length(), 0);
        }
        list.clear();
        return boldSB;
    }


    /**
     * Orders matches by ascending start time; equal times compare as 0, so the sort keeps their
     * relative order.
     */
    Comparator mTimeComparator = new Comparator<CardModel.RaceCardInfo$RacelModel.Detail>() {
        @Override
        public int compare(CardModel.RaceCardInfo$RacelModel.Detail detail1, CardModel.RaceCardInfo$RacelModel.Detail detail2) {
            if (detail1.startTime > detail2.startTime) {
                return 1;
            } else if (detail1.startTime < detail2.startTime) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    /**
     * Removes the time since UTC midnight, then subtracts eight hours. Example: 10:00 UTC becomes
     * 00:00 UTC, minus 8 h gives 16:00 UTC of the day before, which is 00:00 in GMT+8.
     */
    private long getTodayZero() {
        final Date date = new Date();
        final long time = date.getTime();
        return time - time % 86400000L - 28800000L;
    }


    public boolean isShowInfoTab() {
        return mShowInfoTab;
    }

    public void setShowInfoTab(boolean showInfo) {
        this.mShowInfoTab = showInfo;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
    }

    /**
     * Swaps mCurrentRace for the same-id instance from this card model. mCurrentRace must not be
     * null when the list contains any non-null entry.
     */
    public CardModel.RaceCardInfo$RacelModel getCurrentRace(CardModel cardModel) {
        for (CardModel.RaceCardInfo$RacelModel model : cardModel.raceList) {
            if (null != model) {
                if (model.raceId.equals(mCurrentRace.raceId)) {
                    mCurrentRace = model;
                    break;
                }
            }
        }
        return mCurrentRace;
    }

    /**
     * Replaces the earlier cancel alarm with one at start + 2 hours for this match. The first
     * cancel uses a match on action only; FLAG_CANCEL_CURRENT on request code 0 then replaces any
     * remaining pending intent.
     */
    private void setCancelAlarm(CardModel.RaceCardInfo$RacelModel.Detail detail) {
        // 取消上次保存的闹钟
        Intent lastIntent = new Intent();
        lastIntent.setAction("android.intent.action.race.cancel.notify");
        PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, lastIntent, PendingIntent.FLAG_NO_CREATE);
        if (null != pending) {
            mAlarmManager.cancel(pending);
        }

        Intent intent = new Intent("android.intent.action.race.cancel.notify");
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("cancel_detail", detail.toString());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        long cancelTime = detail.startTime + CANCEL_RACE_TIME;
        CommonLogger.d(TAG, "cancelTime = " + cancelTime + ", startTime = " + detail.startTime);
        mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, cancelTime, pendingIntent);
    }

    /**
     * Cancels the notification only when the match it shows is still the one this alarm was set
     * for. A newer reminder has a different "detail" extra and survives.
     */
    public void processCancelNotifyAlarm(Intent intent) {
        String detail = intent.getStringExtra("cancel_detail");
        if (detail == null) {
            CommonLogger.d(TAG, "processCancelNotifyAlarm detail null");
            return;
        }
        String notfyDetail = getNotifyDetail();
        CommonLogger.d(TAG, "notfyDetail = " + notfyDetail + ", detail = " + detail);
        if (TextUtils.isEmpty(notfyDetail)) {
            return;
        }
        if (notfyDetail.equals(detail.toString())) {
            NotificationHelper.cancel("RACE", CARD_ID);
        }
    }

    /**
     * Reads the "detail" extra of the active "RACE" notification with id 1. Below API 23 (Android
     * M), or with none active, it returns an empty string.
     */
    private String getNotifyDetail() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final StatusBarNotification[] sbns = mNotificationManager.getActiveNotifications();
            if (sbns == null || sbns.length == 0) {
                return "";
            }
            for (StatusBarNotification sbn : sbns) {
                if ("RACE".equals(sbn.getTag()) && sbn.getId() == NOTIFICATION_ID) {
                    return sbn.getNotification().extras.getString("detail");
                }
            }
        }
        return "";
    }

    /**
     * Keeps the selected league across reloads by matching raceId and falls back to the first
     * league, index 0, when it disappears. An empty list clears the selection.
     */
    final void updateCurrentRace(List<CardModel.RaceCardInfo$RacelModel> raceList) {
        if (CollectionUtils.isEmpty(raceList)) {
            mCurrentRace = null;
            return;
        }
        if (mCurrentRace == null) {
            mCurrentRace = raceList.get(0);
            mCurrentIndex = 0;
        } else {
            for (CardModel.RaceCardInfo$RacelModel model : raceList) {
                if (null != model) {
                    if (model.raceId.equals(mCurrentRace.raceId)) {
                        mCurrentRace = model;
                        mCurrentIndex = raceList.indexOf(model);
                        return;
                    }
                }
            }
            mCurrentRace = raceList.get(0);
            mCurrentIndex = 0;
        }
    }

    /**
     * Returns today's date at the given local time. Calendar is lenient, so hour 24 rolls to the
     * next day's midnight.
     */
    private long getTime(int hourofDay, int minute, int second) {
        Date currentDate  = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.set(Calendar.HOUR_OF_DAY, hourofDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Between 23:00 and 07:00 local time, notifications only show when the screen is on and the
     * keyguard is not restricting input; otherwise they always show. Example: at 02:00 with the
     * screen off this returns false.
     */
    private boolean isValidNotifyTime() {
        final long time00 = getTime(0, 0, 0);
        final long time07 = getTime(7, 0, 0);
        final long time23 = getTime(23, 0, 0);
        final long time24 = getTime(24, 0, 0);

        final long currentTime = System.currentTimeMillis();
        CommonLogger.d(TAG, "time00 = " + time00 + ", time07 = " + time07 + ", time23 = " + time23 + ", time24 = " + time24 + ", currentTime = " + currentTime);
        if ((currentTime >= time23 && currentTime <= time24) || (currentTime >= time00 && currentTime <= time07)) {
            boolean screenOn = isScreenLight();
            if (screenOn) {
                return isDeviceUnLock();
            }
            return false;
        }
        return true;
    }

    private boolean isScreenLight() {
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        return pm.isInteractive();
    }

    private boolean isDeviceUnLock() {
        KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        return !keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * The empty state offers the add button and prompt; with shown matches, the first match fills
     * the title and at most three matches become items. Leagues without shown matches leave the
     * info empty.
     */
    private RaceHbInfo getHbInfo(CardModel cardModel) {
        final RaceHbInfo hbInfo = new RaceHbInfo();
        if (cardModel == null) {
            return hbInfo;
        }
        if (CollectionUtils.isEmpty(cardModel.raceList)) {
            hbInfo.btn1 = CollectionUtils.getString(mContext, R.string.race_hb_add);
            hbInfo.smallTitleRight = CollectionUtils.getString(mContext, R.string.race_hb_info);
            hbInfo.addRaceText = CollectionUtils.getString(mContext, R.string.race_content);
        } else if (!CollectionUtils.isEmpty(cardModel.showList)) {
            hbInfo.btn1 = CollectionUtils.getString(mContext, R.string.race_more);
            final CardModel.RaceCardInfo$RacelModel.Detail detail = cardModel.showList.get(0);
            hbInfo.smallTitleRight = detail.teamA + " VS " + detail.teamB;
            int size = cardModel.showList.size();
            if (size > 3) {
                size = 3;
            }
            for (int i = 0; i < size; i++) {
                final CardModel.RaceCardInfo$RacelModel.Detail tmp = cardModel.showList.get(i);
                hbInfo.itemList.add(getRaceBean(tmp));
            }
        }
        return hbInfo;
    }

    /**
     * Picks status and button texts from the match status, then blanks the video text when
     * schemaYouku is empty. The script text is blanked when no deeplink, rpkLink or h5Link exists.
     * Unknown statuses get an empty status text.
     */
    private RaceHbInfo.RaceBean getRaceBean(CardModel.RaceCardInfo$RacelModel.Detail detail) {
        final RaceHbInfo.RaceBean bean = new RaceHbInfo.RaceBean();
        bean.matchId = detail.matchId;
        bean.status = detail.status;

        switch (detail.status) {
            case RaceConstant.STATUS_NOT_START:
                bean.statusText = CollectionUtils.formatTime(detail.startTime, "HH:mm");
                bean.scriptText = mContext.getString(R.string.race_text);
                bean.videoText = mContext.getString(R.string.race_video);
                break;
            case RaceConstant.STATUS_PROCESSING:
                bean.statusText = mContext.getString(R.string.race_processing);
                bean.scriptText = mContext.getString(R.string.race_text);
                bean.videoText = mContext.getString(R.string.race_video);
                break;
            case RaceConstant.STATUS_FINISH:
                bean.statusText = mContext.getString(R.string.race_finish);
                bean.scriptText = mContext.getString(R.string.race_review);
                bean.videoText = mContext.getString(R.string.race_collect);
                break;
            default:
                bean.statusText = "";
                break;
        }

        if (TextUtils.isEmpty(detail.schemaYouku)) {
            bean.videoText = "";
        }

        if (TextUtils.isEmpty(detail.deeplink) &&
                TextUtils.isEmpty(detail.rpkLink) &&
                TextUtils.isEmpty(detail.h5Link)) {
            bean.scriptText = "";
        }

        bean.time = makeHbDateTime(detail);
        bean.leagueName = detail.leagueName;
        bean.teamA = detail.teamA;
        bean.iconAUrl = detail.iconAUrl;
        bean.teamB = detail.teamB;
        bean.iconBUrl = detail.iconBUrl;
        bean.scoreA = detail.scoreA;
        bean.scoreB = detail.scoreB;
        bean.preScoreA = detail.preScoreA;
        bean.preScoreB = detail.preScoreB;
        bean.overTimeScoreA = detail.overTimeScoreA;
        bean.overTimeScoreB = detail.overTimeScoreB;

        // Follow flags use the same substring test on the stored team-id string as elsewhere in
        // this class.
        String data = getData(detail.leagueId, "");
        bean.attentionA = data.contains(detail.teamAId);
        bean.attentionB = data.contains(detail.teamBId);
        return bean;
    }

    /**
     * Same debounce as updateMatchData: drops pending card refreshes and reloads 800 ms after the
     * last call.
     */
    public void updateHbRaceCard() {
        mHandler.removeMessages(MSG_UPDATE_CARD);
        mHandler.removeMessages(MSG_UPDATE_DATA);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_DATA, 800);
    }

    /**
     * Reloads now and re-arms itself one minute later, so it keeps looping until
     * removeHbUpdateTask is called.
     */
    public void refreshRaceLoop() {
        updateHbRaceCard();
        postTaskIfNeed();
    }

    private Runnable mRaceRefreshTask = new Runnable() {
        @Override
        public void run() {
            refreshRaceLoop();
        }
    };

    /**
     * Removing before posting keeps at most one pending refresh task on mHandler.
     */
    private void postTaskIfNeed() {
        mHandler.removeCallbacks(mRaceRefreshTask);
        mHandler.postDelayed(mRaceRefreshTask,TIME_MINIUTE);
    }

    public void removeHbUpdateTask() {
        mHandler.removeCallbacks(mRaceRefreshTask);
    }

    /**
     * Numeric status codes match the values checked in getNotifyString, initSmallCardShowList and
     * getRaceBean, where 1 is not started, 2 live and 3 finished.
     */
    public static class RaceConstant {
        public static final int STATUS_NOT_START = 1;
        public static final int STATUS_PROCESSING = 2;
        public static final int STATUS_FINISH = 3;
        public static final int STATUS_DELAY = 4;
        public static final int STATUS_CANCEL = 5;
        public static final int STATUS_ABANDON = 6;

        public static final String MATCH_ALL_STAR = "全明星赛";
        public static final String MATCH_ALL_STAR_EN = "All-Star Game";

        public static final String ROUND_TYPE_GROUP = "小组赛";
        public static final String ROUND_TYPE_GROUP_EN = "Group Match";

        public static final String STATUS_TEXT_PROCESSING = "进行中";
        public static final String STATUS_TEXT_FINISH = "已结束";
        public static final String STATUS_TEXT_FINISH_1 = "比赛结束";
        public static final String STATUS_TEXT_NOT_START = "未开始";
        public static final String STATUS_TEXT_CANCEL = "取消";
        public static final String STATUS_TEXT_CANCEL_1 = "已取消";
        public static final String STATUS_TEXT_DELAY = "推迟";
        public static final String STATUS_TEXT_DELAY_1 = "延期";
        public static final String STATUS_TEXT_DELAY_2 = "延迟";
        public static final String STATUS_TEXT_ABANDON = "弃赛";
    }
}
