/*
 * Keeps the drink-water feature's cards, reminder notifications and weekly summary in step with
 * broadcasts, clock changes and recorded drinks, through one lazily created instance. register()
 * sets a date baseline, builds either the guide card or the drink card off the main thread,
 * registers the broadcast filters and joins DrinkRecordStore's callbacks, and unregister() tears
 * these down. Incoming intents pass from process() to processIntent(), whose action switch picks a
 * card refresh, a reminder, a recorded drink, a weekly report or a night-mode update. Cards are
 * keyed by type under the shared id 1002. The cached daily drink value in DrinkWaterHelper,
 * mLastDate and the weekly totals are state that several of these paths read and write.
 */
package com.vivo.assistant.services.scene.drinkwater;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.model.DrinkWaterCardInfo;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.sp.SharedPreferencesUtil;
import com.vivo.assistant.ui.utils.NightModeUtils;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.DrinkWaterHbInfo;
import app.log3.DateFormatUtils;
import com.vivo.assistant.services.scene.sleep.scenesys.DateUtils;
import com.vivo.assistant.utils.FeatureConfig;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.assistant.utils.PermissionBroadcastHelper;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.assistant.common.Locks.CardLock;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.drinkwater.activity.DrinkWaterHomeActivity;
import com.vivo.drinkwater.data.DrinkRecordStore;
import com.vivo.drinkwater.data.DrinkRecord;
import com.vivo.drinkwater.data.DrinkWaterResponse;
import com.vivo.drinkwater.manager.DrinkWaterManager;
import com.vivo.drinkwater.common.DrinkWaterCardData;
import com.vivo.drinkwater.common.DrinkCup;
import com.vivo.drinkwater.common.DrinkWaterRecord;
import com.vivo.drinkwater.db.DrinkWaterDao;
import com.vivo.drinkwater.util.DrinkWaterHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class DrinkWaterSceneService  extends SceneService implements DrinkRecordStore.DrinkWaterCallback {
    /**
     * Volatile so the double-checked locking in getInstance() hands other threads a fully built
     * instance.
     */
    private static volatile DrinkWaterSceneService mInstance;
    /**
     * Background task started by register(); cancelTask() cancels it before a new one starts and
     * on unregister.
     */
    private AsyncTask mInitTask = null;
    /**
     * Makes register() run only once until unregister() clears it; onMoveIn() also reads it.
     */
    private boolean mRegister;
    private static final String TAG = "DrinkWaterSceneService";
    //上一次检查时的时间戳
    private long mLastTime = 0;
    //上一次日期
    private int mLastDate = -1;
    //周报提醒：达标的天数
    private int reachTargetDays = 0;
    //周报提醒：累计饮水量
    private int totalDrinkNum = 0;
    //周报提醒：日平均饮水量
    private int avgDrinkNum = 0;
    /**
     * Date baseline as yyyy-MM-dd, set in register() and compared in onTimeChanged() under
     * mDateLock; a difference means the day has changed and the cards need refreshing.
     */
    private String mLastStringDate;
    private final Object mDateLock = new Object();
    private DrinkWaterManager mManager = DrinkWaterManager.getInstance();
    private Random mRandom;
    private Context mContext = VivoAssistantApplication.getInstance();
    /**
     * Holds the drink_continuous_remind flag read by the reminder path.
     */
    private SharedPreferences mDefSP = VivoAssistantApplication.getInstance().getDefaultSharedPreferences();
    private DrinkWaterDao mDrinkWaterDao = new DrinkWaterDao();

    private DrinkWaterSceneService() {

    }

    public static DrinkWaterSceneService getInstance() {
        if (mInstance == null) {
            synchronized (DrinkWaterSceneService.class) {
                if (mInstance == null) {
                    mInstance = new DrinkWaterSceneService();
                }
            }
        }
        return mInstance;
    }

    @Override
    public boolean process(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof Intent) {
            processIntent((Intent) object);
        }
        return false;
    }

    @Override
    public boolean process(Object obj, int intentFrom) {
        return false;
    }

    @Override
    public void onTrimMemory(int level) {

    }


    @Override
    public void dispatchToScene(int eventId, String sender) {

    }

    /**
     * Dispatches on the action string and ignores an empty or null action; each case runs on the
     * caller's thread.
     */
    private void processIntent(Intent object) {
        String action = object.getAction();
        if(TextUtils.isEmpty(action))
            return;
        LogUtils.i(TAG, "processIntent " + action);
        switch (action) {
            case "com.vivo.asssitant.action.drink.settings.status":
                DrinkWaterManager.getInstance().onSettingsStatusChanged();
                break;
            case "com.vivo.asssitant.action.drink.guide.set":
                // A target of zero or less, including the -1 default when none is stored, means
                // setup is unfinished, so the guide card is shown instead of the drink card.
                int dailyTargetVal = DrinkWaterHelper.getInt(mContext, "drink_daily_water_target", -1);
                if (dailyTargetVal <= 0) {
                    showDrinkGuideCard();
                } else {
                    showDrinkCard();
                }
                break;
            case "com.vivo.asssitant.action.drink.notify":
                dailyTargetVal = DrinkWaterHelper.getInt(mContext, "drink_daily_water_target", -1);
                if (dailyTargetVal <= 0) {
                    showDrinkGuideCard();
                    return;
                }

                // Called before the completion check, so the reminder alarm is rescheduled even
                // when no notification follows; its result is the time handed to shouldNotify()
                // below.
                long lastNotifyTime = mManager.updateRemindAlarm();

                int currentVal = 0;
                // Only the first reminder on a new day of month reads today's value from the
                // database and caches it; later reminders that day use the cached value, which
                // onResponse() and showDrinkCard() also write. mLastDate is shared with
                // showDrinkCard(), so whichever runs first on a new day does the reset.
                int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                if(currentDay != mLastDate){
                    mLastDate = currentDay;
                    Date currentDate = Calendar.getInstance().getTime();
                    String dailyStringDate = DateUtils.format(currentDate, "yyyy-MM-dd");
                    DrinkWaterRecord drinkWaterRecord = mDrinkWaterDao.queryByDate(dailyStringDate);
                    // No row for today counts as 0 drunk.
                    currentVal = drinkWaterRecord == null ? 0 : drinkWaterRecord.drinkValue;
                    DrinkWaterHelper.setCurrentDrinkValue(currentVal);
                }else {
                    currentVal = DrinkWaterHelper.getCurrentDrinkValue();
                }
                boolean continuousRemind = mDefSP.getBoolean("drink_continuous_remind", false);

                //完成饮水计划：不做任何事情。
                if (currentVal >= dailyTargetVal && !continuousRemind) {
                    LogUtils.d(TAG, "user has complete plan of drink " + currentVal + "," + dailyTargetVal);
                    return;
                }

                boolean isNotifyOpened = mManager.isRemindEnabled();
                if(isNotifyOpened){
                    // In interval mode shouldNotify() decides from the last notify time whether to
                    // post; otherwise each reminder broadcast posts a notification.
                    if(DrinkWaterHelper.isIntervalRemind()){
                        if (mManager.shouldNotify(lastNotifyTime)) {
                            showDrinkNotify();
                        }
                    }else {
                        showDrinkNotify();
                    }
                }
                break;
            // The pre-28 RemoteViews button sends the first action and the newer one-key
            // notification action sends the second.
            case "com.vivo.asssitant.action.drink.notify.record": // fall through
            case "com.vivo.assistant.action.drink.recordwater":
                if(!FeatureConfig.drinkWaterEnabled){
                    LogUtils.d(TAG, "ACTION_DRINK_NOTIFY_RECORD drinkwater is closed");
                    return;
                }
                LogUtils.d(TAG, "ACTION_DRINK_NOTIFY_RECORD satrt record");
                // The reminder notification is cleared first, whether or not a drink ends up
                // recorded.
                NotificationHelper.cancel("DRINK_WATER", 1002);
                int age = DrinkWaterHelper.getAge();
                // Users under 18 who have not verified their age are sent to the home activity
                // instead of having a drink recorded; the panel is collapsed so the activity can
                // be seen.
                if (age < 18 && !DrinkWaterHelper.isAgeVerified()) {
                    LogUtils.d(TAG, "age is invalid");
                    NotificationHelper.collapsePanels();
                    DrinkWaterHelper.startHomeActivity(mContext, "nt", 4);
                    return;
                }
                // onResponse() handles only responses whose id is 3, the same number passed here,
                // and refreshes the card from them.
                DrinkWaterHelper.recordDrink(null, 3);
                break;
            // These time actions are not in register()'s filters, so they arrive here only when
            // process() is given them; onTimeChanged() decides whether the date really moved.
            case Intent.ACTION_TIME_CHANGED: // fall through
            case Intent.ACTION_TIMEZONE_CHANGED:
            case Intent.ACTION_DATE_CHANGED:
            case "com.vivo.action.calendar.DATE_CHANGE":
                onTimeChanged();
                break;
            case "com.vivo.asssitant.action.drink.week.notify":
                // Works out last week's Sunday-to-Saturday range from today's day of week, which
                // Calendar numbers Sunday 1 through Saturday 7. On a Wednesday (4) the offset is
                // 1-4 = -3, so the start is today minus 10 days (the previous Sunday) and the end
                // today minus 4 days (the previous Saturday); on a Sunday the offset is 0, giving
                // -7 and -1.
                final DrinkRecord record = new DrinkRecord();
                Calendar startDayCalendar = Calendar.getInstance();
                Calendar endDayCalendar = Calendar.getInstance();
                int currentDateOfWeeks = startDayCalendar.get(Calendar.DAY_OF_WEEK);
                currentDateOfWeeks = 1 - currentDateOfWeeks;
                startDayCalendar.add(Calendar.DATE, currentDateOfWeeks - 7);
                endDayCalendar.add(Calendar.DATE, currentDateOfWeeks - 1);
                record.startDate = DateFormatUtils.format(startDayCalendar.getTime(), "yyyy-MM-dd");//周日
                record.endDate = DateFormatUtils.format(endDayCalendar.getTime(), "yyyy-MM-dd");//周六
                // 清空周报各参数
                reachTargetDays = 0;
                totalDrinkNum = 0;
                avgDrinkNum = 0;
                // A day counts as reached when its row's drinkValue meets that row's own
                // targetValue; null rows add nothing to the sums but still count in the divisor
                // below.
                if (mDrinkWaterDao != null) {
                    List<DrinkWaterRecord> list = mDrinkWaterDao.queryBetween(record.startDate, record.endDate);
                    if (list == null) return;
                    int length = list.size();
                    if (length == 0) return;
                    for (int i = 0; i < length; i++) {
                        DrinkWaterRecord r = list.get(i);
                        if (r != null) {
                            if (r.drinkValue >= r.targetValue) {
                                reachTargetDays++;
                            }
                            totalDrinkNum += r.drinkValue;
                        }
                    }
                    // Averages over the number of stored rows, not over seven days: rows of 1500,
                    // 2000 and 2500 give a total of 6000 and an average of 2000. A null or empty
                    // list returns early with all three totals at 0, skipping the preference
                    // removal and lastWeekNotify() below.
                    avgDrinkNum = Math.round(1.0F * totalDrinkNum / length);
                }

                // Clearing the stored notify date lifts showLastWeekNotify()'s once-per-date
                // guard, so this broadcast is not blocked by an earlier post on the same date.
                new SharedPreferencesUtil("drink_water").remove("drink_water_week_notify_time");
                lastWeekNotify();
                break;
            case "com.vivo.asssitant.action.drink.remove.remind.notify":
                // Only the reminder notification is dismissed; the cards are left as they are.
                NotificationHelper.cancel("DRINK_WATER", 1002);
                break;
            case Intent.ACTION_CONFIGURATION_CHANGED:
                boolean isNightMode = NightModeUtils.isNightMode();
                //切换语言等等配置会走此广播
                NotificationCard card = NotificationCardManager.getInstance().getCard("DRINK_WATER", 1002);
                // The decoration info of the main drink card is looked up first, then that of the
                // guide card; with neither present there is nothing to update.
                BaseHbCardInfo drinkWaterHbInfo = null;
                if (card != null) {
                    drinkWaterHbInfo = card.getHbCardInfo();
                }
                 if(drinkWaterHbInfo == null){
                     //可能处于引导页没有加载摇壶的界面
                    card = NotificationCardManager.getInstance().getCard("DRINK_WATER_GUIDE", 1002);
                    if(card != null){
                        drinkWaterHbInfo = card.getHbCardInfo();
                    }else {
                        LogUtils.d(TAG, "cannot found drink card");
                        return;
                    }

                    if(drinkWaterHbInfo == null){
                        LogUtils.d(TAG, "cannot found drink card");
                        return;
                    }
                }

                // The night flag is changed in place on the held info object; no updateCard() call
                // follows here.
                if (drinkWaterHbInfo != null && drinkWaterHbInfo instanceof DrinkWaterHbInfo) {
                    if (((DrinkWaterHbInfo) drinkWaterHbInfo).isNightMode !=isNightMode) {
                        ((DrinkWaterHbInfo) drinkWaterHbInfo).isNightMode= isNightMode;
                    }
                }
                break;
        }
    }

    /**
     * Builds the reminder notification in one of two shapes chosen by SDK level and posts it as
     * DRINK_WATER/1002, replacing an earlier reminder with that tag and id. A null build or a
     * missing current cup posts nothing.
     */
    public void showDrinkNotify() {
        String title = DrinkWaterManager.getInstance().getNotifyTitle();
        String content = DrinkWaterManager.getInstance().getNotifyContent();

        Notification notification = null;
        // Below API 28 a custom RemoteViews layout carries a single record button whose click
        // broadcasts the notify.record action back into processIntent().
        if (Build.VERSION.SDK_INT < 28) {
            Intent intent = new Intent();
            intent.setPackage("com.vivo.assistant");
            intent.setAction("com.vivo.asssitant.action.drink.notify.record");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            notification = NotificationHelper.NotificationBuilder.build(mContext, title, content);
            if (notification == null) {
                LogUtils.i(TAG, "showDrinkNotify notifycation is null");
                return;
            }
            notification.contentView = new RemoteViews("com.vivo.assistant", R.layout.drink_water_notify);
            notification.contentView.setTextViewText(R.id.content, content);
            notification.contentView.setOnClickPendingIntent(R.id.record, pendingIntent);


        } else {
            // From API 28 the notification carries two actions: a one-key broadcast that records
            // the current cup, and one that opens DrinkWaterHomeActivity with drink_value_key 2.
            Intent intent = new Intent();
            intent.setAction("com.vivo.assistant.action.drink.recordwater");
            intent.setPackage(mContext.getPackageName());
            Intent resumeIntent = new Intent(mContext, DrinkWaterHomeActivity.class);
            resumeIntent.setPackage("com.vivo.assistant");
            resumeIntent.putExtra("drink_value_key", 2);
            resumeIntent.setFlags(268435456);
            DrinkCup cupInfo = DrinkWaterHelper.getCurrentCup();
            if (cupInfo == null) {
                LogUtils.i(TAG, "drinkCupInfo is null!");
                return;
            }
            StringBuilder actionTitle = new StringBuilder();
            int type = cupInfo.type;

            // Maps the current cup type to its label: 1 to 5 pick water, coffee, tea, soda and the
            // drink_type_must string, and any other value falls back to water. The label is
            // followed by a space and the formatted cup capacity.
            switch (type) {
                case 1:
                    actionTitle.append(ResourceUtils.getString(R.string.drink_type_water));
                    break;
                case 2:
                    actionTitle.append(ResourceUtils.getString(R.string.drink_type_coffee));
                    break;
                case 3:
                    actionTitle.append(ResourceUtils.getString(R.string.drink_type_tea));
                    break;
                case 4:
                    actionTitle.append(ResourceUtils.getString(R.string.drink_type_soda));
                    break;
                case 5:
                    actionTitle.append(ResourceUtils.getString(R.string.drink_type_must));
                    break;
                default:
                    actionTitle.append(ResourceUtils.getString(R.string.drink_type_water));
                    break;
            }
            // The cup type travels to the record broadcast as a string extra.
            intent.putExtra("drink_type", String.valueOf(cupInfo.type));
            actionTitle.append(" " + DrinkWaterHelper.formatVolume(cupInfo.capacity, true));
            // FLAG_CANCEL_CURRENT replaces any matching pending intent with request code 0; extras
            // take no part in matching, so without it an older drink_type extra could be
            // delivered.
            PendingIntent oneKeyIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent recordIntent = PendingIntent.getActivity(mContext, 0, resumeIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Action oneKeyAction = new NotificationCompat.Action.Builder(IconCompat.createWithResource(mContext, R.drawable.ai_main_bg), actionTitle, oneKeyIntent).build();
            NotificationCompat.Action recordAction = new NotificationCompat.Action.Builder(IconCompat.createWithResource(mContext, R.drawable.ai_main_bg), ResourceUtils.getString(R.string.drink_record_drinks), recordIntent).build();
            notification = NotificationHelper.NotificationBuilder.build(mContext, title, content, 1, oneKeyAction, recordAction);

        }

        if (notification == null) {
            LogUtils.i(TAG, "showDrinkNotify high notifycation is null");
            return;
        }
        NotificationHelper.show("DRINK_WATER", 1002, notification);
        // The notify event is reported only after the notification has been handed to show().
        DrinkWaterManager.getInstance().reportEvent("dw_nt");
    }

    @Override
    public void unregister() {
        mRegister = false;
        cancelTask();
        removeCardAndAlarm();
        unRegisterPermissBroadCast();
        unRegisterLocalBroadCast();
        //取消饮水数据监听
        DrinkRecordStore.getInstance();
        DrinkRecordStore.removeCallback(this);
    }

    @Override
    public void register() {

        if (mRegister) {
            return;
        }

        mRegister = true;
        // Baselines for onTimeChanged(), which compares against this date to spot a new day and
        // against this time to spot the clock moving backwards.
        mLastTime = System.currentTimeMillis();
        mLastStringDate = DateUtils.format(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        try {
            // Card building reads the database, so it runs on the task executor; any earlier init
            // task is cancelled first.
            cancelTask();
            (mInitTask = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    // Same target rule as processIntent(): with no target the guide card is shown,
                    // otherwise the weekly check, the drink card and the reminder alarm are set up
                    // in that order.
                    int dailyTargetVal = DrinkWaterHelper.getInt(mContext, "drink_daily_water_target", -1);
                    if (dailyTargetVal <= 0) {
                        showDrinkGuideCard();
                    } else {
                        lastWeekNotify();
                        showDrinkCard();
                        //初始化闹钟
                        mManager.updateRemindAlarm();
                    }
                    return null;
                }
            }).executeOnExecutor(ThreadManager.getInstance().getTaskExecutor());
        } catch (Error | Exception e) {
            // Errors as well as exceptions from starting the task are only logged, so the
            // receivers below are still registered.
            LogUtils.i(TAG,"AsyncTask execute error:"+e.getMessage());
        }

        // Alarm-driven and notification actions go through the permission broadcast receiver,
        // while the guide and settings actions go through the local one.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.asssitant.action.drink.notify");
        filter.addAction("com.vivo.asssitant.action.drink.week.notify");
        filter.addAction("com.vivo.asssitant.action.drink.notify.record");
        filter.addAction("com.vivo.assistant.action.drink.recordwater");
        registerPermissBroadCast(filter);
        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction("com.vivo.asssitant.action.drink.guide.set");
        localFilter.addAction("com.vivo.asssitant.action.drink.settings.status");
        registerLocalBroadCast(localFilter);

        // Adds this instance as a DrinkWaterCallback, whose onResponse() refreshes the card;
        // unregister() removes it again.
        DrinkRecordStore.getInstance();
        DrinkRecordStore.addCallback(this);

    }

    public void onMoveIn() {
        // Runs the date check only while registered and with a daily target set, so the guide
        // state is never refreshed from here.
        boolean isLegal = false;
        if (mRegister) {
            int dailyTargetVal = DrinkWaterHelper.getInt(mContext, "drink_daily_water_target", -1);
            isLegal = dailyTargetVal > 0;
        }

        if (isLegal) {
            onTimeChanged();
        }

    }

    /**
     * 检查日期是否变化，日期变化时刷新饮水卡片
     */
    private void onTimeChanged() {
        boolean isSameDate = true;
        // The date is swapped under mDateLock so two callers cannot both see the change; only the
        // caller that swaps it goes on to refresh.
        synchronized (mDateLock) {
            String currentDate = DateUtils.format(Calendar.getInstance().getTime(), "yyyy-MM-dd");
            if (!TextUtils.equals(currentDate, mLastStringDate)) {
                isSameDate = false;
                mLastStringDate = currentDate;
            }
        }

        long currentTime = System.currentTimeMillis();
        if (!isSameDate) {
            // The refresh happens only when the main drink card already exists; otherwise the day
            // change is logged and used up, because mLastStringDate has already been updated.
            NotificationCard info = NotificationCardManager.getInstance().getCard("DRINK_WATER", 1002);
            if (info != null) {
                int dailyTargetVal = DrinkWaterHelper.getInt(mContext, "drink_daily_water_target", -1);
                if (dailyTargetVal <= 0) {
                    showDrinkGuideCard();
                } else {
                    showDrinkCard();
                }

                //时间向前改变
                if (currentTime < mLastTime) {
                    // A current time below the last check means the clock went back, so the weekly
                    // schedule and the reminder alarm are rebuilt.
                    lastWeekNotify();
                    //更新提醒闹钟
                    mManager.updateRemindAlarm();
                }

            } else {
                LogUtils.d(TAG, "processIntent ai notify is null");
            }
        }

        // Updated on every call, day change or not, so the next backward check compares against
        // the most recent call.
        mLastTime = currentTime;

    }

    /**
     * Posts the weekly report only at exactly 10:00 on a Sunday. Earlier on a Sunday it schedules
     * today's report and returns; at any other time, including right after posting, it schedules
     * next week's. For example Sunday 09:30 schedules today, while Sunday 10:05 and Monday 08:00
     * schedule next week.
     */
    private void lastWeekNotify() {
        Calendar mCalendar = Calendar.getInstance();
        int week = mCalendar.get(Calendar.DAY_OF_WEEK);
        if (week == Calendar.SUNDAY) {
            int h = mCalendar.get(Calendar.HOUR_OF_DAY);
            int m = mCalendar.get(Calendar.MINUTE);
            if (h == 10 && m == 0) {
                showLastWeekNotify();
            } else if (h < 10) {
                mManager.scheduleWeekNotifyToday();
                return;
            }
        }
        mManager.scheduleNextWeekNotify();

    }

    private void showLastWeekNotify() {
        // The weekly report is shown at most once per date: the posted date is stored in the
        // drink_water preferences and compared before posting. The totals come from the fields
        // filled by the week-notify case; on other paths they keep their last values, which are 0
        // until that case first runs.
        if(mManager.isWeekNotifyEnabled()) {
            Date currentTime = Calendar.getInstance().getTime();
            String dateString = DateUtils.format(currentTime, "yyyy-MM-dd");
            String notifyTime = (String) new SharedPreferencesUtil("drink_water").get("drink_water_week_notify_time", "");
            if (TextUtils.equals(dateString, notifyTime)) return;
            new SharedPreferencesUtil("drink_water").put("drink_water_week_notify_time", dateString);
            if (mRandom == null) {
                mRandom = new Random();
            }
            String title = mContext.getString(R.string.drink_weekly_primary_notify);
            String content = mContext.getString(R.string.drink_weekly_secondary_notify, DrinkWaterHelper.formatVolume(totalDrinkNum, true), NumberFormatUtils.format(reachTargetDays), DrinkWaterHelper.formatVolume(avgDrinkNum, true));

            // The week-notify receiver registration is dropped once the report is being posted.
            if (PermissionBroadcastHelper.getInstance(mContext).isRegistered("com.vivo.asssitant.action.drink.week.notify")) {
                PermissionBroadcastHelper.getInstance(mContext).unregister("com.vivo.asssitant.action.drink.week.notify");
            }
            // An earlier weekly report is cancelled before the new one is shown under the same tag
            // and id.
            NotificationHelper.cancel("DRINK_WATER_WEEKLY", 1);
            NotificationHelper.show("DRINK_WATER_WEEKLY", 1, NotificationHelper.NotificationBuilder.build(mContext, title, content));
            DrinkWaterManager.getInstance().reportEvent("dw_wk_nt");
        }
    }


    private void cancelTask() {
        // Cancels the init task if one exists and is not already cancelled, interrupting it if it
        // is running.
        if (mInitTask != null && !mInitTask.isCancelled()) {
            mInitTask.cancel(true);
        }
    }

    private void showDrinkGuideCard() {
        // Under CardLock.lock, posts the collapsed guide card and switches the main drink card to
        // its guide view, creating that card if absent, both under id 1002. Night mode and the
        // guide strings are captured when the card is built; the configuration case later changes
        // only the night flag.
        synchronized (CardLock.lock) {
            BaseHbCardInfo hbInfo = new DrinkWaterHbInfo();
            DrinkWaterCardInfo cardInfo = new DrinkWaterCardInfo();
            ((DrinkWaterHbInfo)hbInfo).isNightMode = NightModeUtils.isNightMode();
            ((DrinkWaterHbInfo)hbInfo).drinkGuideTips = mContext.getResources().getString(R.string.drink_water_guide_card_hint);
            ((DrinkWaterHbInfo)hbInfo).smallTitleRight = mContext.getResources().getString(R.string.drink_open_health_life);
            ((DrinkWaterHbInfo)hbInfo).drinkGuideBtn = mContext.getResources().getString(R.string.dirnk_guide_card_set);
            NotificationCard aicard = new NotificationCard.NotificationCardBuilder().setType("DRINK_WATER_GUIDE")
                    .setIcon(R.drawable.drink_water_icon)
                    .setTitle(mContext.getString(R.string.drink_water))
                    .setCardInfo(cardInfo)
                    .setExpanded(false)
                    .setListener(new NotificationCard.CardRemovedListener() {
                        @Override
                        public void onNotificationRemoved(NotificationCard notificationCard) {

                        }

                        @Override
                        public void onExpandedChanged(boolean expanded) {

                        }
                    }).setHbCardInfo(hbInfo).build();
            aicard.setExpanded(false);
            NotificationCardManager.getInstance().updateCard(1002, aicard);


            DrinkWaterCardInfo cardInfo2 = new DrinkWaterCardInfo();
            ((DrinkWaterCardInfo)cardInfo2).isGuideView = true;
            NotificationCard allCard = NotificationCardManager.getInstance().getCard("DRINK_WATER", 1002);
            // 进入引导页，需要生成负一屏卡片
            if(allCard != null) {
                // An existing card keeps its decoration info and only swaps its card info to guide
                // mode.
                allCard.setCardInfo(cardInfo2);
            }
            else {
                BaseHbCardInfo hbAllInfo = new DrinkWaterHbInfo();
                ((DrinkWaterHbInfo)hbAllInfo).isGuideView = true;
                allCard = new NotificationCard.NotificationCardBuilder().setType("DRINK_WATER")
                        .setIcon(R.drawable.drink_water_icon)
                        .setTitle(mContext.getString(R.string.drink_water))
                        .setCardInfo(cardInfo2)
                        .setExpanded(false)
                        .setListener(new NotificationCard.CardRemovedListener() {
                            @Override
                            public void onNotificationRemoved(NotificationCard notificationCard) {

                            }

                            @Override
                            public void onExpandedChanged(boolean expanded) {

                            }
                        }).setHbCardInfo(hbAllInfo).build();
                allCard.setExpanded(false);
            }
            NotificationCardManager.getInstance().updateCard(1002, allCard);
        }
    }

    private void showDrinkCard() {
        // Needs all five cup slots; if any is missing the card is left as it was. Otherwise it
        // reads today's total, refreshes the cached value, builds the display data, removes the
        // guide card, updates or creates the main card and then tells the manager's listener.
        DrinkWaterCardData data = new DrinkWaterCardData();
        data.title = ResourceUtils.getString(R.string.drink_one_key_record);
        DrinkCup drinkCup1 = DrinkWaterHelper.getCup("drink_cup_1");
        DrinkCup drinkCup2 = DrinkWaterHelper.getCup("drink_cup_2");
        DrinkCup drinkCup3 = DrinkWaterHelper.getCup("drink_cup_3");
        DrinkCup drinkCup4 = DrinkWaterHelper.getCup("drink_cup_4");
        DrinkCup drinkCup5 = DrinkWaterHelper.getCup("drink_cup_5");
        if (drinkCup1 == null || drinkCup2 == null || drinkCup3 == null || drinkCup4 == null || drinkCup5 == null) {
            LogUtils.i(TAG, "showDrinkCard error!");
            return;
        }
        data.cup1Type = drinkCup1.type;
        data.cup1Value = DrinkWaterHelper.formatCupValue(drinkCup1.capacity);
        data.cup2Type = drinkCup2.type;
        data.cup2Value = DrinkWaterHelper.formatCupValue(drinkCup2.capacity);
        data.cup3Type = drinkCup3.type;
        data.cup3Value = DrinkWaterHelper.formatCupValue(drinkCup3.capacity);
        data.cup4Type = drinkCup4.type;
        data.cup4Value = DrinkWaterHelper.formatCupValue(drinkCup4.capacity);
        data.cup5Type = drinkCup5.type;
        data.cup5Value = DrinkWaterHelper.formatCupValue(drinkCup5.capacity);
        Date currentTime = Calendar.getInstance().getTime();
        String currentDate = DateUtils.format(currentTime, "yyyy-MM-dd");
        DrinkWaterRecord drinkWaterRecord = mDrinkWaterDao.queryByDate(currentDate);
        int currentCount = 0;
        // Without a row for today, a new day of month resets the count to 0 and takes over
        // mLastDate; on the same day the cached value is used.
        if(drinkWaterRecord == null){
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            if(currentDay != mLastDate){
                mLastDate = currentDay;
                currentCount = 0;
            }else {
                currentCount = DrinkWaterHelper.getCurrentDrinkValue();
            }
        }else {
            currentCount = drinkWaterRecord.drinkValue;
        }
        DrinkWaterHelper.setCurrentDrinkValue(currentCount);
        //完成量
        data.completeValue = DrinkWaterHelper.formatVolume(currentCount, true) + " · " + DrinkWaterHelper.formatPercent(currentCount);
        // The remaining amount is clamped at zero: a 2000 target with 2300 drunk gives -300, shown
        // as 0.
        int leftVal = DrinkWaterHelper.getDailyTarget() - currentCount;
        if (leftVal < 0) {
            leftVal = 0;
        }
        data.remindValue = ResourceUtils.getString(R.string.drink_remainder) + ": " + DrinkWaterHelper.formatRemainder(leftVal);
        data.recordValue = ResourceUtils.getString(R.string.drink_record_drinks);
        data.drinkTarget = DrinkWaterHelper.getDailyTarget();
        data.drinkTotalNum = currentCount;

        // Counts below 0 or above 9999 are reported as separate events; the card is still shown
        // with them.
        if(currentCount < 0){
            com.vivo.assistant.report.DataReporter.getInstance().report("10005_18", "10005_18_1", 2);
        } else if(currentCount > 9999){
            com.vivo.assistant.report.DataReporter.getInstance().report("10005_18", "10005_18_2", 2);
        }

        // On leaving the guide state the guide card is dropped, and the main card gets card info
        // with isGuideView false.
        NotificationCardManager.getInstance().removeCard("DRINK_WATER_GUIDE", 1002);
        NotificationCard allCard = NotificationCardManager.getInstance().getCard("DRINK_WATER", 1002);
        DrinkWaterCardInfo cardInfo = new DrinkWaterCardInfo();
        ((DrinkWaterCardInfo)cardInfo).updateDrinkCardInfo(data);
        ((DrinkWaterCardInfo)cardInfo).isGuideView = false;
        BaseHbCardInfo hbInfo = null;
        if(allCard != null) {
            allCard.setCardInfo(cardInfo);
            hbInfo = getDrinkWaterHBInfo(data);
            allCard.setHbCardInfo(hbInfo);
        }else {
            hbInfo = getDrinkWaterHBInfo(data);
            allCard =  new NotificationCard.NotificationCardBuilder().setType("DRINK_WATER")
                    .setIcon(R.drawable.drink_water_icon)
                    .setTitle(mContext.getString(R.string.drink_water))
                    .setCardInfo(cardInfo)
                    .setExpanded(false)
                    .setListener(new NotificationCard.CardRemovedListener() {
                        @Override
                        public void onNotificationRemoved(NotificationCard notificationCard) {

                        }

                        @Override
                        public void onExpandedChanged(boolean expanded) {

                        }
                    }).setHbCardInfo(hbInfo).build();
            allCard.setExpanded(false);
        }
        NotificationCardManager.getInstance().updateCard(1002, allCard);

        // cardUpdateListener is optional; it is told only after the card manager holds the new
        // card.
        if(DrinkWaterManager.getInstance().cardUpdateListener != null){
            DrinkWaterManager.getInstance().cardUpdateListener.onCardUpdated();
        }

    }

    private void removeCardAndAlarm() {
        // Used by unregister(): it cancels the manager's alarms, the weekly receiver and the
        // weekly notification, then removes both cards keyed 1002.
        mManager.cancelAlarms();
        if (PermissionBroadcastHelper.getInstance(mContext).isRegistered("com.vivo.asssitant.action.drink.week.notify")) {
            PermissionBroadcastHelper.getInstance(mContext).unregister("com.vivo.asssitant.action.drink.week.notify");
        }
        NotificationHelper.cancel("DRINK_WATER_WEEKLY", 1);
        NotificationCardManager.getInstance().removeCard("DRINK_WATER_GUIDE", 1002);
        NotificationCardManager.getInstance().removeCard("DRINK_WATER", 1002);

    }


    public static DrinkWaterHbInfo getDrinkWaterHBInfo(DrinkWaterCardData dt) {
        // Copies the display data into a new decoration info, with remindValue filling both
        // smallTitleRight and remindValue. A null input gives null, which the caller in this class
        // never passes.
        if (dt == null) {
            return null;
        }

        DrinkWaterHbInfo hbInfo = new DrinkWaterHbInfo();
        hbInfo.title = dt.title;
        hbInfo.smallTitleRight = dt.remindValue;
        hbInfo.cup1Type = dt.cup1Type;
        hbInfo.cup1Value = dt.cup1Value;
        hbInfo.cup2Type = dt.cup2Type;
        hbInfo.cup2Value = dt.cup2Value;
        hbInfo.cup3Type = dt.cup3Type;
        hbInfo.cup3Value = dt.cup3Value;
        hbInfo.cup4Type = dt.cup4Type;
        hbInfo.cup4Value = dt.cup4Value;
        hbInfo.cup5Type = dt.cup5Type;
        hbInfo.cup5Value = dt.cup5Value;
        hbInfo.completeValue = dt.completeValue;
        hbInfo.remindValue = dt.remindValue;
        hbInfo.recordValue = dt.recordValue;
        hbInfo.drinkTarget = dt.drinkTarget;
        hbInfo.drinkTotalNum = dt.drinkTotalNum;

        return hbInfo;
    }

    @Override
    public void onResponse(int id, DrinkWaterResponse response) {
        // Acts only on id 3 with code 1 and a non-null payload, whose data is cast to
        // DrinkWaterRecord. The new total is cached before showDrinkCard(), so that if
        // showDrinkCard() finds no row for today it still uses this value on the same day.
        if (response == null) return;
        if (id == 3) {//通知记录饮水
            if (response.code == 1 && response.data != null) {
                int currentCount = ((DrinkWaterRecord) (response.data)).drinkValue;
                DrinkWaterHelper.setCurrentDrinkValue(currentCount);
                showDrinkCard();
            }
        }
    }
}
