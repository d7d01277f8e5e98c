/*
 * Shows a weekly sport report: the steps for each of seven days in a histogram, total steps,
 * distance and calories, days that met the step goal, and run and ride counts and distances.
 * getData looks up a report for a given Sunday date in the disk cache and, when a network is up
 * and the cache has nothing or a refresh is flagged, asks SportWeekSummaryUtil for it; the answer
 * comes back through mSportWeekSummaryListener, which posts to the main thread, renders through
 * fillData and stores it with cacheWeekData. The previous and next buttons move between weeks by
 * pushing and popping Sunday dates on mNextSunDates. Sharing draws the report's scroll view into a
 * bitmap on an AsyncTask and opens a send chooser.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.compat.R;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.VivoAssistantApplication;
import app.task.ThreadPoolManager;
import com.vivo.analytics.util.LogUtil;
import com.vivo.digitalwellbeing.report.EventReporter;
import com.vivo.assistant.controller.notification.ShareImageUtil;
import com.vivo.assistant.services.scene.sport.SportDataCache;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.SportUtils;
import com.vivo.assistant.services.scene.sport.info.SportCalorieCounter;
import com.vivo.assistant.services.scene.sport.sportrecords.SportRecordsActivity;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.util.NetworkUtil;
import com.vivo.assistant.util.FileUtil;
import util.time.DateUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Activity that owns all the report views and navigation state; it listens for its own button and
 * card clicks, so every clickable view registered in initView is routed through onClick.
 */
public class SportWeekSummaryActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "SportWeekSummaryActivity";

    /**
     * fillData divides the run distance by this and the ride distance by RIDE_TO_STEPS_RATIO to
     * estimate how many of the week's steps came from each activity; those steps are taken out of
     * the plain-step calorie count.
     */
    private static final double RUN_TO_STEPS_RATIO = 1.0; // 跑步距离换算步数的比例
    private static final double RIDE_TO_STEPS_RATIO = 5.0;// 骑行距离换算步数的比例

    /**
     * Cache keys are this prefix followed by the account open id and the Sunday date; getData and
     * cacheWeekData must build the key the same way, or cached reports are never found.
     */
    public static final String KEY_WEEK_SUMMARY_CACHE = "week_summary";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    LinearLayout mTopLinearLayout, mTitleAndDateLayout, mTitleLayout; // 标题部分的布局，包含标题、日期、加载时的动画等

    TextView mWeekSummaryState;

    RelativeLayout mWeekSummaryContentView; // 包含周报合成分享图，除标题外的其他内容部分

    RelativeLayout mNoWeekSummaryView; // 显示本周无运动周报

    TextView mNoWeekSummaryTips;

    RelativeLayout mOperateWeeksLayout; // 底部切换查看上下周按钮的父布局

    private RelativeLayout mBackView; // 返回键
    private RelativeLayout mFirstPart; // 分享图第一部分的布局
    private RelativeLayout mPreWeek = null; // 查看上一周运动周报
    private RelativeLayout mNextWeek = null;// 查看下一周运动周报
    private ImageView mPreWeekBtn, mNextWeekBtn;
    RelativeLayout mWeeklySportShare = null; // 将当周运动周报内容做成图片分享

    private WeeklySportHistogramView.HistogramEntity[] mData;// 周报柱状图数据

    private TextView mStepsConsume; // 卡路里消耗量
    private TextView mConsumeToFood;// 卡路里消耗折换成对应食物的量
    private TextView mTotalStepsText; // 本周总步数
    private TextView mStepsToDistance;// 总步数转换成对应的距离
    private TextView mTitle, mTitle_walk_card;// 周报标题

    private TextView mTargetDays; // 本周达成的目标天数
    private TextView mWeekRunTimes, mWeekRunTotalDistance; // 本周跑步次数和跑步总距离
    private TextView mWeekRideTimes, mWeekRideTotalDistance; // 本周骑行次数和骑行总距离

    private RelativeLayout mWeeklyRunCard, mWeeklyRideCard; // 跑步卡片和骑行卡片
    private ImageView mStateImage; // 本周运动状态图
    private TextView mSportStateText; // 本周运动状态文字及建议
    private WeeklySportHistogramView mWeeklySportHistogram; // 周运动柱状图

    /**
     * Filled by getWeekData and then read by fillData to count goal days, so getWeekData has to
     * run first for the count to match the bean being shown.
     */
    private int[] steps_each_week = new int[7]; // 本周七天的步数，周一至周日

    private ScrollView mWeeklySportContentView;// 包含周运动报告除标题外的其他内容部分布局

    Handler mHandler = null;

    /**
     * Upper bound for forward navigation: the next button is disabled while this week is shown,
     * and a popped date later than this one is not loaded.
     */
    String mLastSundayDate = null; // 最近的周报日期，即最近一个周日

    String mCurrentSundayDate = null; // 当前查看的周报对应的日期，初始值为最近一个周日

    /**
     * Set from the bean in fillData or from the listener's preReportDate; null disables the
     * previous button, and the previous-week click does nothing while it is null.
     */
    String mPreReportDate = null; // 上一份周报对应的日期，初始值为空

    /**
     * Counted only when a network request is actually sent; the listener shows the temporary "no
     * report yet" layout only when this is 1, that is, for the first request of this screen.
     */
    int mRequestTimes = 0; // 请求周报的次数，用于区分暂运动周报和本周无周报的情况

    /**
     * Used as a stack whose last element is the Sunday being shown: onCreate pushes the latest
     * Sunday, a previous-week click pushes mPreReportDate, and a next-week click pops once and
     * loads the new last element.
     */
    private LinkedList<String> mNextSunDates = new LinkedList<>(); // 记录查看下一份周报需要的日期，初始时里面只有最近周日的日期

    SharedPreferences mSharedPreferences = null;

    /**
     * Set by getData before onCreate calls showLoading, so the loading layout is skipped when the
     * report was taken from the cache or could not be requested.
     */
    private boolean mLoadFromCache = false; // 本次获取运动周报数据是否优先从缓存中读取

    /**
     * Chooses between the two offline empty layouts in getData: once any cached report has been
     * shown, a missing week reads as "no report this week" instead of "no report yet".
     */
    private boolean mHasLoadedCacheData = false; // 是否已经从缓存中读取了运动周报数据，初始值为false

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window has no title and lays out under a transparent status bar, so the report's top
        // background reaches the top edge of the screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.sport_week_summary_layout);

        mSharedPreferences = PreferenceManager
            .getDefaultSharedPreferences(VivoAssistantApplication.sContext);

        // mLastSundayDate has to exist before it is pushed onto the stack and before getData uses
        // it as the first date to load.
        getLastSundayDate();
        mNextSunDates.add(mLastSundayDate);
        // Network callbacks are posted through this main-looper handler, so they always run after
        // onCreate returns and only touch views on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        initView();

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            LogUtil.d(TAG, "action: " + action);
            if (action != null && action.equals("push_week_summary")) {
                LogUtil.d(TAG, "from notification ");
                EventReporter.reportEvent("sp_week", "0", "scene");
                AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
                if (accountBean != null) {
                    SportDataReportUtil
                        .reportPageJumpWithInfo("通知", accountBean.getOpenId(), "运动周报", null);
                }
                // getData runs before showLoading because it sets mLoadFromCache; when the cache
                // answered, showLoading returns without hiding the content that was just filled.
                getData(mLastSundayDate);
                showLoading();
            } else {
                SportDataReportUtil.pageShowReport(intent, "运动周报", null);
                getData(mLastSundayDate);
                showLoading();
            }
        } else {
            SportDataReportUtil.pageShowReport(intent, "运动周报", null);
            getData(mLastSundayDate);
            showLoading();
        }

        // getData has set mCurrentSundayDate by now, so the title shows the range of the week
        // being loaded even while the request is pending.
        String weekSummaryTitle = getWeekSummaryTitle();
        if (weekSummaryTitle != null) {
            mTitle.setText(weekSummaryTitle);
        }
    }

    /**
     * Finds every view and registers this activity as the click listener for the back, share,
     * previous, next, run card and ride card views.
     */
    private void initView() {
        mTopLinearLayout = (LinearLayout) findViewById(R.id.ll_week_summary_title);
        mTitleAndDateLayout = (LinearLayout) findViewById(R.id.title_and_date_week);
        mTitleLayout = (LinearLayout) findViewById(R.id.title_area_week);
        mWeekSummaryState = (TextView) findViewById(R.id.state_week_summary);
        mTitle = (TextView) findViewById(R.id.title_weekly_summary);
        mTitle_walk_card = (TextView) findViewById(R.id.title_walk_card);
        mTotalStepsText = (TextView) findViewById(R.id.text_steps);
        mStepsToDistance = (TextView) findViewById(R.id.steps_to_distance);
        mStepsConsume = (TextView) findViewById(R.id.steps_consume);
        mConsumeToFood = (TextView) findViewById(R.id.consume_to_food);
        mTargetDays = (TextView) findViewById(R.id.week_sport_target_days);
        mWeekRunTimes = (TextView) findViewById(R.id.week_run_times);
        mWeekRunTotalDistance = (TextView) findViewById(R.id.week_run_total_distance);
        mWeekRideTimes = (TextView) findViewById(R.id.week_ride_times);
        mWeekRideTotalDistance = (TextView) findViewById(R.id.week_ride_total_distance);
        mWeeklySportContentView = (ScrollView) findViewById(R.id.content_weekly_sport_summary);
        mStateImage = (ImageView) findViewById(R.id.user_sport_state);
        mSportStateText = (TextView) findViewById(R.id.text_sport_state);
        mBackView = (RelativeLayout) findViewById(R.id.iv_weekly_sport_back);
        mBackView.setOnClickListener(this);
        mWeeklySportShare = (RelativeLayout) findViewById(R.id.iv_weekly_sport_share);
        mWeeklySportShare.setOnClickListener(this);
        mPreWeek = (RelativeLayout) findViewById(R.id.left_pointer_weekly_summary);
        mPreWeek.setOnClickListener(this);
        mNextWeek = (RelativeLayout) findViewById(R.id.right_pointer_weekly_summary);
        mNextWeek.setOnClickListener(this);
        mPreWeekBtn = (ImageView) findViewById(R.id.prev_week_btn);
        mPreWeekBtn.setOnClickListener(this);
        mNextWeekBtn = (ImageView) findViewById(R.id.next_week_btn);
        mNextWeekBtn.setOnClickListener(this);
        mWeeklySportHistogram = ((WeeklySportHistogramView) findViewById(R.id.weekly_sport_histogram));
        // Returning true consumes every touch on the histogram, so it cannot be scrolled or
        // tapped.
        mWeeklySportHistogram.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mWeekSummaryContentView = (RelativeLayout) findViewById(R.id.layout_week_summary_content);
        mNoWeekSummaryView = (RelativeLayout) findViewById(R.id.layout_no_week_summary);
        mNoWeekSummaryTips = (TextView) findViewById(R.id.tv_no_sport_week_summary);
        mOperateWeeksLayout = (RelativeLayout) findViewById(R.id.operate_weeks_layout);
        mFirstPart = (RelativeLayout) findViewById(R.id.first_part);
        mWeeklyRunCard = (RelativeLayout) findViewById(R.id.weekly_run_card);
        mWeeklyRunCard.setOnClickListener(this);
        mWeeklyRideCard = (RelativeLayout) findViewById(R.id.weekly_ride_card);
        mWeeklyRideCard.setOnClickListener(this);
        // Starts with next disabled because the first week shown is always the latest one; getData
        // or the listener enable it later if needed.
        disableNexWeekBtn();
    }

    /**
     * Renders one week's bean into the views; callers must first call showContentView, and both
     * the cache path and the listener do this.
     */
    final void fillData(SportWeekSummaryBean weekSummaryBean) {
        mPreReportDate = weekSummaryBean.getPreReportDate();
        LogUtil.d(TAG, "preReportDate: " + mPreReportDate);
        // A bean without a previous report date means there is no older week to browse, so the
        // previous button is turned off.
        if (mPreReportDate == null) {
            disablePreWeekBtn();
        }
        // Both distances come straight from the bean and are shown as they are further down; only
        // the step estimates below use the ratios.
        double distanceSportVariety = weekSummaryBean.getCycDist();
        double targetStep = weekSummaryBean.getJogDist();
        int targetStep2 = (int)(targetStep / RUN_TO_STEPS_RATIO);
        int sportVarietyStep = (int)(distanceSportVariety / RIDE_TO_STEPS_RATIO);
        // Also rebuilds steps_each_week, which the goal-day count just below reads.
        mData = getWeekData(weekSummaryBean);
        mWeeklySportHistogram.setData(mData);

        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        // Goal of 8000 steps a day is used when no account is signed in; otherwise the account's
        // own exercise target applies.
        int exerciseTarget = 8000;
        if (null != accountBean) {
            exerciseTarget = accountBean.getExerciseTarget();
        }
        int targetDays = 0;
        for (int i = 0; i < steps_each_week.length; i++) {
            if (steps_each_week[i] >= exerciseTarget) {// 获取达成目标天数
                targetDays++;
            }
        }
        int totalStep = weekSummaryBean.getTotalStep();
        // Integer division gives the daily average: 35000 steps gives 5000 and the good state,
        // while 34999 gives 4999 and the try-harder state.
        if (totalStep / 7 >= 5000) {
            mStateImage.setImageResource(R.drawable.state_week_summary_good);
            mSportStateText.setText(R.string.weekly_sport_right_state);
        } else {
            mStateImage.setImageResource(R.drawable.state_week_summary_strive);
            mSportStateText.setText(R.string.weekly_sport_improve_state);
        }
        Double calorieDouble = 0d;
        // Totals below 0 or at or above 7000000 skip the step, distance, calorie and food views,
        // so they keep whatever they showed before; the goal days and run and ride figures below
        // are always updated.
        if (totalStep >= 0 && totalStep < 7000000) {
            // Steps not explained by running or riding. Example: totalStep 50000, run distance
            // 10000 gives 10000 run steps, ride distance 20000 gives 4000 ride steps, leaving
            // 36000 plain steps for stepToCalorieDouble, added to the calories SportCalorieCounter
            // gives for each distance.
            int noStepSport = totalStep - targetStep2 - sportVarietyStep;
            if (totalStep > targetStep2 + sportVarietyStep) {
                SportCalorieCounter counter = new SportCalorieCounter();
                Double targetSportCalorie = counter.getCalorie(targetStep, 1.036);
                Double sportVarietyCalorie = counter.getCalorie(distanceSportVariety, 0.6142);
                Double stepCalorie = SportUtils.stepToCalorieDouble(noStepSport);
                Double totalSportCalorie = targetSportCalorie + sportVarietyCalorie;
                LogUtil.d(TAG, "totalSportCalorie" + totalSportCalorie);
                Double totalCalorie = stepCalorie + totalSportCalorie;
                LogUtil.d(TAG, "calorieDouble: " + totalCalorie);
                calorieDouble = totalCalorie;
            } else {
                calorieDouble = SportUtils.stepToCalorieDouble(totalStep);
                LogUtil.d(TAG, "e calorieDouble: " + calorieDouble);
            }
            String stepCalorie2 = SportUtils.FormatCalorie(calorieDouble);
            String weekSummaryTitle = getWeekSummaryTitle();
            if (weekSummaryTitle != null) {
                mTitle.setText(weekSummaryTitle);
                mTitle_walk_card.setText(weekSummaryTitle);
            }
            mTotalStepsText.setText(String.valueOf(totalStep));
            String stepToDistance = "≈" + SportUtils
                .parseDistanceToString(SportUtils.stepToDistance(totalStep)) + getResources()
                .getString(R.string.sport_distance_unit);
            // A week with zero steps shows an empty distance line instead of an approximate zero.
            if (totalStep != 0) {
                mStepsToDistance.setText(stepToDistance);
            } else {
                mStepsToDistance.setText("");
            }
            mStepsConsume.setText(stepCalorie2);
            String consumeToFood = "≈" + SportUtils.calorieToFood(this, String.valueOf(calorieDouble));
            // Calorie totals under 10 show no food comparison.
            if (calorieDouble < 10d) {
                consumeToFood = "";
            }
            mConsumeToFood.setText(consumeToFood);
        }
        // The resource string is a format pattern that receives the number of days whose steps
        // reached exerciseTarget.
        mTargetDays.setText(String
            .format(getResources().getString(R.string.weekly_sport_target_days), targetDays));
        mWeekRunTimes.setText(String.valueOf(weekSummaryBean.getJogNum()));
        String parseDistanceToString = SportUtils.parseDistanceToString(targetStep);

        mWeekRunTotalDistance.setText(parseDistanceToString);
        mWeekRideTimes.setText(String.valueOf(weekSummaryBean.getCycNum()));
        String parseDistanceToString2 = SportUtils.parseDistanceToString(distanceSportVariety);

        mWeekRideTotalDistance.setText(parseDistanceToString2);
    }

    /**
     * 将运动周报数据缓存到磁盘中
     */
    final void cacheWeekData(final SportWeekSummaryBean weekSummaryBean) {
        // 今天是周日且查看的是本周周报时，不进行缓存
        Calendar calendar = Calendar.getInstance();
        // Today is found from the device clock; a Sunday report for today is still incomplete, so
        // caching it would freeze partial data that getData would then keep serving.
        calendar.setTimeInMillis(System.currentTimeMillis());
        String todayDate = DateUtil.
            formatDate(calendar.getTimeInMillis(), DATE_FORMAT);
        // Calendar.DAY_OF_WEEK 1 is Calendar.SUNDAY; both checks must hold, so earlier weeks are
        // cached on any day.
        if (mCurrentSundayDate.equals(todayDate) && calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            LogUtil.d(TAG, "today is sunday, not cache this week");
            return;
        }
        // The disk write runs on the shared thread pool so the UI thread does not wait for it;
        // mCurrentSundayDate is read when the task runs, not when it was queued.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "cache week summary data");
                AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
                SportDataCache.get(VivoAssistantApplication.sContext).
                    put(KEY_WEEK_SUMMARY_CACHE + accountBean.getOpenId() + mCurrentSundayDate, weekSummaryBean);
            }
        }, 1);
    }

    /**
     * 获取设置周报标题时，需要的日期字符串 获取日期字符串的规则：若开始日期与结束日期的年份相同，则使用不含年份的日期格式，
     * 若开始日期与结束日期的年份不同，则使用含年份的日期格式
     */
    private String getWeekSummaryTitle() {
        // A date that DateUtil cannot parse yields -1, and callers then leave the title as it was.
        long time = DateUtil.parseDate(mCurrentSundayDate, DATE_FORMAT);
        if (time == -1) {
            return null;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources().getString(R.string.date_format));
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(
            getResources().getString(R.string.date_format_with_year));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String format = simpleDateFormat.format(calendar.getTime());
        String format1 = simpleDateFormat1.format(calendar.getTime());
        String year1 = String.valueOf(calendar.get(Calendar.YEAR));
        // Goes back six days from the Sunday to the Monday that starts the week; the title is
        // built as Monday-to-Sunday from the two formatted dates.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        String format2 = simpleDateFormat.format(calendar.getTime());
        String format3 = simpleDateFormat1.format(calendar.getTime());
        String year2 = String.valueOf(calendar.get(Calendar.YEAR));
        String result = null;
        // The year-bearing pattern is used only when the week spans two calendar years, such as a
        // week running from late December into January; otherwise the shorter pattern is enough.
        if (!year2.equals(year1)) {
            String language = getResources().getConfiguration().locale.getLanguage();
            LogUtil.d(TAG, "language: " + language);
            // For Chinese locales the first two characters of each year-bearing date are cut off
            // before the dates are joined.
            if (language.endsWith("zh")) {
                result =
                    format3.substring(2, format3.length()) + "-" + format1.substring(2,
                        format1.length());
            } else {
                result = format3 + "-" + format1;
            }
        } else {
            result = format2 + "-" + format;
        }
        return result;
    }

    /**
     * 获取最近一个周日的日期
     */
    private void getLastSundayDate() {
        // The date the weekly report notification was pushed; on a Sunday it decides whether
        // today's report already exists.
        String dateString =
            PreferenceManager.getDefaultSharedPreferences(SportWeekSummaryActivity.this)
                .getString("date_push_week_summary", "");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // On any day but Sunday the calendar is moved to a Sunday within the same week; which
        // Sunday that is follows the first day of week of the calendar's default locale.
        if (calendar.get(Calendar.DAY_OF_WEEK) != 1) {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        } else {//若为周日，晚10点30后以今天作为最近的周报日期
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // On Sunday, from 22:30 on, today counts as the latest report date whether or not a
            // push was recorded.
            if (hour > 22
                || (hour == 22 && calendar.get(Calendar.MINUTE) >= 30)) {
                mLastSundayDate = getDateString(calendar.getTimeInMillis(), DATE_FORMAT);
                return;
            }
            String today = getDateString(calendar.getTimeInMillis(), DATE_FORMAT);
            LogUtil.d(TAG, "today: " + today);
            // Before 22:30 on a Sunday, today is used only when the push was recorded for today;
            // otherwise the calendar goes back 7 days to the previous Sunday.
            if (!dateString.trim().equals(today.trim())) {
                calendar.add(Calendar.DAY_OF_MONTH, -7);
            }
        }
        mLastSundayDate = getDateString(calendar.getTimeInMillis(), DATE_FORMAT);
    }

    /**
     * Measures the scroll view's full content instead of just its visible part, so the image
     * covers the whole report.
     */
    public static Bitmap getBitmapByView(final ScrollView scrollView) { // 将ScrollView内的内容裁剪成图片
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // Bitmap.createBitmap throws if the width or the summed height is 0, for example before
        // layout; handleShare catches that and logs it.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 获取运动周报数据
     *
     * @param date 需要使用的日期，以上个周日日期作为参考日期
     */
    public void getData(String date) {
        // Stored first, since the cache key, the title and the next-button check below all read
        // this field.
        mCurrentSundayDate = date;
        boolean needUpdate = false;
        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        // The key must match the one written by cacheWeekData: prefix, account open id, then the
        // Sunday date.
        SportWeekSummaryBean weekSummaryBean = (SportWeekSummaryBean) SportDataCache
            .get(SportWeekSummaryActivity.this).getAsObject(KEY_WEEK_SUMMARY_CACHE + accountBean.getOpenId()+ mCurrentSundayDate);
        // A refresh is forced only for the week whose Sunday is today, and only when the listener
        // set the flag on a Sunday.
        if (mCurrentSundayDate != null) {
            if (mCurrentSundayDate
                .equals(DateUtil.formatDate(System.currentTimeMillis(), DATE_FORMAT))) {
                // 判断是否需要从网络重新获取当周运动周报数据
                needUpdate = mSharedPreferences
                    .getBoolean("records_deleted_for_week_summary", false);
            }
        }
        LogUtil.d(TAG, "weekSummaryBean: " + weekSummaryBean);
        LogUtil.d(TAG, "needUpdate: " + needUpdate);

        // With a network, the cache is still preferred; a request is sent only when nothing is
        // cached or a refresh is flagged, and the method returns so the listener does the
        // rendering.
        if (NetworkUtil.isMobileConnected() || NetworkUtil.isWifiConnected()) {// 联网，但还是优先从缓存里获取数据
            // 如果需要从网络读取或者缓存中没有数据时，尝试从网络读取
            if (weekSummaryBean == null || needUpdate) {
                mLoadFromCache = false;
                LogUtil.d(TAG, "start request data");
                if (mCurrentSundayDate != null) {
                    SportWeekSummaryUtil.getInstance().getSportWeekSummary(date, mSportWeekSummaryListener);
                    // Counted here and not when the date is null, so the listener's first-request
                    // check matches requests that were really sent.
                    mRequestTimes++;
                }
                return;
            }
        }
        // Reached offline, or online with a usable cached report; in both cases no request is
        // pending, so the loading layout is suppressed.
        LogUtil.d(TAG, "get data from cache");
        mLoadFromCache = true;
        enablePreWeekBtn();
        enableNextWeekBtn();
        // The latest week has nothing after it, so next stays disabled even though both buttons
        // were just enabled.
        if (mCurrentSundayDate != null) { // 最近一周不可选中下一页按钮
            if (mCurrentSundayDate.trim().equals(mLastSundayDate.trim())) {
                disableNexWeekBtn();
            }
        }
        // fillData will disable the previous button again if the cached bean has no previous
        // report date.
        if (weekSummaryBean != null) {
            mHasLoadedCacheData = true;
            LogUtil.d(TAG, "has cache week data");
            showContentView();
            fillData(weekSummaryBean);
            mTopLinearLayout.setBackground(getDrawable(R.drawable.background_week_sport));
            mTitleLayout.setBackground(null);
            mTitleAndDateLayout.setBackground(null);
        } else {
            // 若无网络且无缓存数据时，显示“无网络”的文案
            LogUtil.d(TAG, "week cache is null");
            // Only an offline device gets here with no cached bean, since online with an empty
            // cache always returns early above, so the no-network toast always applies.
            mTopLinearLayout.setBackground(null);
            Toast.makeText(this, getResources().getString(R.string.no_network),
                Toast.LENGTH_SHORT).show();

            // After cached data has been seen, this is treated as a week without a report: the
            // week navigation stays visible, with previous turned off.
            if (mHasLoadedCacheData) { // 无网络，且曾经已经加载过缓存数据时，显示“本周无运动周报”
                LogUtil.d(TAG, "本周无运动周报");
                mTitleLayout.setBackground(null);
                mTitleAndDateLayout.setBackground(getDrawable(R.drawable.background_week_sport));
                disablePreWeekBtn();
                mOperateWeeksLayout.setVisibility(View.VISIBLE);
                mNoWeekSummaryTips.setText(R.string.no_week_summary);
                mWeekSummaryState.setVisibility(View.GONE);
                mWeeklySportShare.setVisibility(View.INVISIBLE);
                mWeekSummaryContentView.setVisibility(View.GONE);
                mNoWeekSummaryView.setVisibility(View.VISIBLE);
            } else {// 无网络并且第一次加载缓存的情况下，需显示“暂无运动周报，无网络”的文案
                LogUtil.d(TAG, "暂运动周报");
                // First load with no network and no cache: week navigation is hidden and the
                // temporary "no report yet" text is shown.
                mTitleLayout.setBackground(getDrawable(R.drawable.background_week_sport));
                mTitleAndDateLayout.setBackground(null);
                mOperateWeeksLayout.setVisibility(View.GONE);
                mWeekSummaryState.setVisibility(View.GONE);
                mWeeklySportShare.setVisibility(View.INVISIBLE);
                mWeekSummaryContentView.setVisibility(View.GONE);
                mNoWeekSummaryView.setVisibility(View.VISIBLE);
                mNoWeekSummaryTips.setText(R.string.no_week_summary_temp);
            }
        }
    }

    /**
     * Hides the content and empty layouts and shows the loading state with the share button
     * invisible; it does nothing when getData used the cache.
     */
    private void showLoading() { // 显示加载时的动画
        if (mLoadFromCache) {
            return;
        }
        mTopLinearLayout.setBackground(null);
        mTitleAndDateLayout.setBackground(null);
        mTitleLayout.setBackground(getDrawable(R.drawable.background_week_sport));
        mOperateWeeksLayout.setVisibility(View.GONE);
        mNoWeekSummaryView.setVisibility(View.GONE);
        mWeekSummaryState.setVisibility(View.VISIBLE);
        mWeeklySportShare.setVisibility(View.INVISIBLE);
        mWeekSummaryContentView.setVisibility(View.GONE);
    }

    /**
     * Shows the report and the share button and hides the loading and empty layouts; fillData is
     * expected to run right after.
     */
    final void showContentView() {
        mTopLinearLayout.setBackground(getDrawable(R.drawable.background_week_sport));
        mTitleAndDateLayout.setBackground(null);
        mTitleLayout.setBackground(null);
        mNoWeekSummaryView.setVisibility(View.GONE);
        mWeekSummaryState.setVisibility(View.GONE);
        mWeeklySportShare.setVisibility(View.VISIBLE);
        mWeekSummaryContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The account is looked up on every click because only the analytics calls need it; a
        // missing account skips the report but not the action.
        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        switch (v.getId()) {
            case R.id.left_pointer_weekly_summary:
            case R.id.prev_week_btn:
                if (accountBean != null) {
                    SportDataReportUtil.reportBtnClick("运动周报", "向前查看", null,
                        accountBean.getOpenId());
                }
                // No older report is known, so the click does nothing and the stack is left alone.
                if (mPreReportDate == null) {
                    return;
                }
                // Pushing the date keeps the stack's last element equal to the week being shown,
                // which the next-week branch relies on.
                mNextSunDates.add(mPreReportDate);
                long before = DateUtil.parseDate(mPreReportDate, DATE_FORMAT);
                Calendar beforeCalendar = Calendar.getInstance();
                beforeCalendar.setTimeInMillis(before);
                String beforeDate = DateUtil.
                    formatDate(beforeCalendar.getTimeInMillis(), DATE_FORMAT);
                LogUtil.d(TAG, "queryDate: " + beforeDate);
                // Previous is disabled before the load so a second tap cannot push another date
                // while the request is pending; getData or the listener enable it again.
                disablePreWeekBtn();
                getData(beforeDate);
                String weekSummaryTitle = getWeekSummaryTitle();
                if (weekSummaryTitle != null) {
                    mTitle.setText(weekSummaryTitle);
                }
                break;
            case R.id.right_pointer_weekly_summary:
            case R.id.next_week_btn:
                if (accountBean != null) {
                    SportDataReportUtil.reportBtnClick("运动周报", "向后查看", null,
                        accountBean.getOpenId());
                }
                try {
                    // Drops the week being shown, so getLast is the week that was shown before it;
                    // with one element left, getLast throws NoSuchElementException, which the
                    // catch below logs.
                    mNextSunDates.removeLast();
                    LogUtil.d(TAG, "mNextSunDates: " + mNextSunDates);
                    long after = DateUtil.parseDate(mNextSunDates.getLast(),
                        DATE_FORMAT);
                    Calendar afterStartCalendar = Calendar.getInstance();
                    afterStartCalendar.setTimeInMillis(after);
                    long lastSunday = DateUtil.parseDate(mLastSundayDate, DATE_FORMAT);
                    // Dates later than the latest Sunday are not loaded.
                    if (afterStartCalendar.getTimeInMillis() <= lastSunday) {
                        String startAfterDate = DateUtil.
                            formatDate(afterStartCalendar.getTimeInMillis(),
                                DATE_FORMAT);
                        LogUtil.d(TAG, "queryDate: " + startAfterDate);
                        // Next is disabled while loading, the same way previous is; the cache path
                        // or the listener turn it back on when this is not the latest week.
                        disableNexWeekBtn();
                        getData(startAfterDate);
                        String weekSummaryTitle2 = getWeekSummaryTitle();
                        if (weekSummaryTitle2 != null) {
                            mTitle.setText(weekSummaryTitle2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d(TAG, "error occurs: " + e);
                }
                break;
            case R.id.iv_weekly_sport_back:
                finish();
                break;
            case R.id.weekly_run_card:
                // sport_type 0 opens the records screen for runs and 1, in the ride case below,
                // opens it for rides.
                Intent runSportIntent = new Intent(this, SportRecordsActivity.class);
                runSportIntent.putExtra("sport_type", 0);
                startActivity(runSportIntent);
                break;
            case R.id.weekly_ride_card:
                Intent rideSportIntent = new Intent(this, SportRecordsActivity.class);
                rideSportIntent.putExtra("sport_type", 1);
                startActivity(rideSportIntent);
                break;
            case R.id.iv_weekly_sport_share:
                if (accountBean != null) {
                    SportDataReportUtil.reportBtnClick("运动周报", "分享", null,
                        accountBean.getOpenId());
                }
                // Sharing needs a network, so offline taps only show a try-again toast and no
                // image is made.
                if (NetworkUtil.isMobileConnected() || NetworkUtil.isWifiConnected()) {
                    new GenerateShareContentAsyncTask().execute();
                } else {
                    LogUtil.d(TAG, "no network, share fail");
                    Toast.makeText(this, getResources().getString(R.string.share_try_again),
                        Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The container and the arrow image are switched together, and the image drawable is swapped
     * for the enabled or disabled look; disablePreWeekBtn, enableNextWeekBtn and disableNexWeekBtn
     * follow the same pattern.
     */
    final void enablePreWeekBtn() {
        mPreWeek.setEnabled(true);// 可选状态，更改颜色
        mPreWeekBtn.setEnabled(true);
        mPreWeekBtn.setImageResource(R.drawable.sport_week_summary_pre_week_selector);
    }

    final void disablePreWeekBtn() {
        mPreWeek.setEnabled(false);// 不可选状态，更改颜色
        mPreWeekBtn.setEnabled(false);
        mPreWeekBtn.setImageResource(R.drawable.left_pointer_weekly_summary_disabled);
    }

    final void enableNextWeekBtn() {
        mNextWeek.setEnabled(true);
        mNextWeekBtn.setEnabled(true);
        mNextWeekBtn.setImageResource(R.drawable.sport_week_summary_next_week_selector);
    }

    final void disableNexWeekBtn() {
        mNextWeek.setEnabled(false);
        mNextWeekBtn.setEnabled(false);
        mNextWeekBtn.setImageResource(R.drawable.right_pointer_weekly_summary_disabled);
    }

    /**
     * 获取周报柱状图图表所需数据
     *
     * @param bean 周报数据
     */
    private WeeklySportHistogramView.HistogramEntity[] getWeekData(SportWeekSummaryBean bean) {
        // Labels for Monday to Sunday, in the same order as the daily steps built below.
        String[] weekMark = {getResources().getString(R.string.sport_Monday),
            getResources().getString(R.string.sport_Tuesday),
            getResources().getString(R.string.sport_Wednesday),
            getResources().getString(R.string.sport_Thursday), getResources().
            getString(R.string.sport_Friday), getResources().
            getString(R.string.sport_Saturday)
            , getResources().getString(R.string.sport_Sunday)};

        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        String currentDate = DateUtil.formatDate(todayCalendar.getTimeInMillis(),
            "yyy-MM-dd");
        LogUtil.d(TAG, "currentDate: " + currentDate);
        LogUtil.d(TAG, "mCurrentSundayDate: " + mCurrentSundayDate);
        // When the week shown ends today, the Sunday bar is labelled as today instead of Sunday.
        if (mCurrentSundayDate != null && mCurrentSundayDate.trim().equals(currentDate.trim())) {
            LogUtil.d(TAG, "today is Sunday");
            weekMark[6] = getResources().getString(R.string.date_today);
        } else {
            weekMark[6] = getResources().getString(R.string.sport_Sunday);
        }

        // Replaces the field with a new array on each call, so fillData always counts goal days
        // for this bean.
        steps_each_week = new int[] {bean.getMonStep(), bean.getTueStep(), bean.getWedStep(),
            (bean.getThurStep()), bean.getFriStep(), bean.getSatStep(), bean.getSunStep()}; // 本周七天的步数，周一至周日
        WeeklySportHistogramView.HistogramEntity[] histogramEntities =
            new WeeklySportHistogramView.HistogramEntity[7];
        for (int i = 0; i < histogramEntities.length; i++) {
            histogramEntities[i] = new WeeklySportHistogramView.HistogramEntity(weekMark[i],
                steps_each_week[i]);
        }
        return histogramEntities;
    }

    /**
     * The value is used as epoch milliseconds, which is what Date(long) takes.
     */
    public static String getDateString(long seconds, String format) {
        Date date = new Date(seconds);
        // A fixed Locale.CHINA makes the output the same whatever the device language is, which
        // matters because results are compared with other formatted dates.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        return formatter.format(date);
    }

    /**
     * Runs handleShare off the UI thread while a non-cancelable progress dialog is up, and paints
     * the first part of the report with the report background only for the time of the capture.
     */
    class GenerateShareContentAsyncTask extends AsyncTask<String, Integer, Void> {

        /**
         * ProgressDialog.show in the field initializer creates and shows the dialog when the task
         * is constructed in onClick on the UI thread; onPreExecute shows it again.
         */
        ProgressDialog mProgressDialog = ProgressDialog.show(SportWeekSummaryActivity.this,
            getResources().getString(R.string.dialog_title_tips),
            getResources().getString(R.string.share_content_generating), true,
            false);

        @Override
        protected void onPreExecute() { // 执行前预加载进度条
            super.onPreExecute();
            if (mProgressDialog != null) {
                mProgressDialog.show();
                LogUtil.d(TAG, "显示 progress dialog");
            }
            // Gives the first part a background before the capture so the image is not drawn
            // without one; onPostExecute clears it again.
            mFirstPart.setBackground(getDrawable(R.drawable.background_week_sport));
        }

        @Override
        protected Void doInBackground(String... params) {
            LogUtil.d(TAG, "doInBackGround");
            // The bitmap capture, file save and chooser launch all happen inside handleShare; it
            // catches its own exceptions, so onPostExecute always runs and the dialog is
            // dismissed.
            handleShare();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            LogUtil.d(TAG, "关闭 progress dialog");
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // Puts the on-screen look back the way it was before the capture.
            mFirstPart.setBackground(null);
        }
    }

    public void handleShare() {
        try {
            // Captures the whole report scroll view; any failure here or below ends up in the
            // catch and no chooser appears.
            Bitmap bitmap = getBitmapByView(mWeeklySportContentView);
            File file = ShareImageUtil.saveBitmapToFile(this, bitmap);
            // The bitmap is recycled right after the file is written, since only the file is
            // shared.
            bitmap.recycle();
            Intent intent = new Intent();
            String mime = null;
            if (file != null) {
                String ext = FileUtil.getFileExtension(file.getName());
                if (ext != null && ext.length() > 0) {
                    MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                    mime = mimeTypeMap.getMimeTypeFromExtension(ext);
                }
            }
            if (mime == null || mime.length() <= 0) {
                mime = "application/*";
            }
            intent.setAction(Intent.ACTION_SEND);
            intent.setType(mime);
            intent.putExtra(Intent.EXTRA_STREAM, FileUtil.getFileUri(this, file));
            Intent shareIntent = intent;
            // The chooser is given this broadcast's IntentSender, so WeekSummaryShareReceiver is
            // told which target the user picked; FLAG_UPDATE_CURRENT reuses the same PendingIntent
            // for each share.
            PendingIntent callback =
                PendingIntent.getBroadcast(this, 0, new Intent(this, WeekSummaryShareReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            startActivity(Intent.createChooser(shareIntent, null, callback.getIntentSender()));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "Share error! e: ", e);
        }
    }

    // 获取周报数据后，回调该方法
    private SportWeekSummaryUtil.SportWeekSummaryQueryListener mSportWeekSummaryListener = new SportWeekSummaryUtil.SportWeekSummaryQueryListener() {

        @Override
        public void onGetWeekSummaryData(final SportWeekSummaryBean weekSummaryBean, final String preReportDate) {
            // The query may answer on another thread, so all handling is posted to the main-looper
            // handler, which onDestroy clears.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG, "weekSummaryBean: " + weekSummaryBean);
                    // Same button rule as the cache path in getData: both on, then next off when
                    // the latest week is shown.
                    enablePreWeekBtn();
                    enableNextWeekBtn();
                    if (mCurrentSundayDate != null) { // 最近一周不可选中下一页按钮
                        if (mCurrentSundayDate.trim().equals(mLastSundayDate.trim())) {
                            disableNexWeekBtn();
                        }
                    }
                    if (weekSummaryBean != null) {// 当周有周报的有网情况则进行显示
                        mTopLinearLayout.setBackground(getDrawable(R.drawable.background_week_sport));
                        mTitleAndDateLayout.setBackground(null);
                        mTitleLayout.setBackground(null);
                        Calendar currentCalendar = Calendar.getInstance();
                        currentCalendar.setTimeInMillis(System.currentTimeMillis());
                        // On a Sunday, the flag is set to true only when the week shown ends
                        // today; getData reads it to send a fresh request for that week on the
                        // next load, since cacheWeekData will not have stored it. On any other day
                        // the flag is cleared.
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        // 记录是否是周日，若是周日，则更新条件为当前查看的周报时间是今天
                        if (currentCalendar.get(Calendar.DAY_OF_WEEK) == 1) {
                            boolean needUpdate = mCurrentSundayDate != null ? (mCurrentSundayDate.
                                equals(DateUtil.formatDate(System.currentTimeMillis(), DATE_FORMAT))) : false;
                            editor.putBoolean("records_deleted_for_week_summary", needUpdate);
                        } else {
                            editor.putBoolean("records_deleted_for_week_summary", false);
                        }
                        editor.apply();
                        // Navigation is shown again here because the loading and temporary-empty
                        // layouts hide it.
                        mOperateWeeksLayout.setVisibility(View.VISIBLE);
                        showContentView();
                        fillData(weekSummaryBean); // 填充周报数据
                        cacheWeekData(weekSummaryBean); // 缓存到硬盘当中
                    } else { // 无周报数据：本周无周报或暂未生成周报
                        // With no bean, the previous date comes only from the listener argument,
                        // so the previous-week click can still reach an older report.
                        mPreReportDate = preReportDate;
                        LogUtil.d(TAG, "mPreReportDate when no week report: " + mPreReportDate);
                        // The literal string "null" is handled like a missing date, since either
                        // one means there is no older report.
                        if (mPreReportDate == null || mPreReportDate.equals("null")) { // 根据preReportDate判断是否有上周周报数据
                            disablePreWeekBtn();
                            // Only for the first request of this screen: the temporary "no report
                            // yet" layout with navigation hidden, and the method returns before
                            // the layout below.
                            if (mRequestTimes == 1) { // 第一次加载周报无周报的情况则显示暂无运动周报的情况，否则展示本周无运动周报的情况
                                LogUtil.d(TAG, "暂无运动周报");
                                mTopLinearLayout.setBackground(null);
                                mTitleLayout.setBackground(getDrawable(R.drawable.background_week_sport));
                                mTitleAndDateLayout.setBackground(null);
                                mOperateWeeksLayout.setVisibility(View.GONE);
                                mNoWeekSummaryTips.setText(R.string.no_week_summary_temp);
                                mWeekSummaryState.setVisibility(View.GONE);
                                mWeeklySportShare.setVisibility(View.INVISIBLE);
                                mWeekSummaryContentView.setVisibility(View.GONE);
                                mNoWeekSummaryView.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        // Any other empty answer is shown as a week without a report, with
                        // navigation visible so the user can move to another week.
                        LogUtil.d(TAG, "本周无运动周报");
                        mTopLinearLayout.setBackground(null);
                        mTitleLayout.setBackground(null);
                        mTitleAndDateLayout.setBackground(getDrawable(R.drawable.background_week_sport));
                        mOperateWeeksLayout.setVisibility(View.VISIBLE);
                        mNoWeekSummaryTips.setText(R.string.no_week_summary);
                        mWeekSummaryState.setVisibility(View.GONE);
                        mWeeklySportShare.setVisibility(View.INVISIBLE);
                        mWeekSummaryContentView.setVisibility(View.GONE);
                        mNoWeekSummaryView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued listener runnables so none of them update views after the activity is
        // gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
