/*
 * Shows one day's sport report: walking steps, fast and slow steps, run and cycling records, a
 * weekly distance goal and a month calendar marking which days met their run target. As an MVP
 * view it creates a RunDailyPresenter. initView finds every widget before loadIntentSource asks
 * the presenter to load, so the IRunDailyView show and hide methods have fields to write into. At
 * the same time loadWeekData builds the calendar as a WeekInfo on a background executor, then
 * splits its rows across three SportWalkDateView strips on the main thread. Resume and destroy
 * time a usage report, and destroy also releases the date views and the operation card and cancels
 * the calendar task.
 */
package com.vivo.assistant.sport.run.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.main.model.WalkDateModel;
import com.vivo.assistant.sport.main.view.FastPercentView;
import com.vivo.assistant.sport.main.view.SportFastRecordView;
import com.vivo.assistant.sport.main.view.SportWalkDateView;
import com.vivo.assistant.sport.main.view.SportWalkScaleView;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.run.model.RunDayRecord;
import com.vivo.assistant.sport.run.data.RunDataManager;
import com.vivo.assistant.sport.run.presenter.RunDailyPresenter;
import com.vivo.assistant.sport.run.view.IRunDailyView;
import com.vivo.assistant.sport.run.view.RunOperationView;
import com.vivo.assistant.sport.view.GraphicalSummaryView;
import com.vivo.assistant.sport.view.progressbar.SportProgressBar;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.ShareUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import app.log3.DateFormatUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.assistant.widget.CustomScrollView;
import com.vivo.os.mvp.BaseMvpNoTitleActivity;
import com.vivo.os.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener only for the share button; every other listener is an anonymous
 * class set up in initView or initData.
 */
public class RunDailyActivity extends BaseMvpNoTitleActivity implements View.OnClickListener, IRunDailyView {
    private final static String TAG = "RunDailyActivity";
    /**
     * The visibility of this card and its isHasTarget flag decide the reportType sent when sharing
     * and when the screen is destroyed.
     */
    private RunOperationView dailyCard = null; // 操作卡片
    private ImageView placeholderImage = null;

    private GraphicalSummaryView summaryView; // 运动总览
    private ImageView bgImage;
    /**
     * Tracks whether bgImage is shown, so scrolling down hides it only on the first move away from
     * the top.
     */
    private boolean bgVisible = true;
    private TextView shareBtn;
    private TextView dateText;

    /* 计步 */
    private LinearLayout walkContainer;
    private SportWalkScaleView walkScaleView;
    private TextView todaySteps;
    private TextView distanceText;
    private TextView caloriesText;

    /* 运动效率 */
    private LinearLayout stepsContainer;
    private TextView stepSlowText;
    private TextView stepFastText;
    private FastPercentView fastPercentView;
    private LinearLayout labelsContainer;
    private SportFastRecordView fastRecordView;
    /* 跑步 */
    private LinearLayout runRecordContainer;
    private TextView runDistanceText;
    private TextView runKcalText;
    private TextView runTimeText;
    private TextView targetDistanceText;
    private SportProgressBar targetProgressBar;
    /**
     * Value of the "src" intent extra read in loadIntentSource; only "nt" triggers a report event.
     */
    private String source;

    private View divider;
    private View runLeftLine;
    private View runRightLine;
    private View cycleLeftLine;
    private View cycleRightLine;

    /**
     * Three stacked calendar strips. The week task's onPostExecute normally puts the rows before
     * today's row in the first, today's row in the centre and later rows in the other. When today
     * is in the first or last row it shifts that split and hides one strip.
     */
    private SportWalkDateView firstDateView;
    private SportWalkDateView centerDateView;
    private SportWalkDateView otherDateView;
    /**
     * Calendar task started by loadWeekData; it is kept so onDestroy can cancel it.
     */
    private AsyncTask loadTask;

    /**
     * Result of the calendar task's background step, read once by its onPostExecute. The grid runs
     * from the Monday on or before the month's first day to the Sunday on or after its last day,
     * so walkDates always holds a whole number of weeks.
     */
    class WeekInfo {
        public List<WalkDateModel> walkDates;
        public int curPos = 0;
        /**
         * todayOfYear is today's Calendar.DAY_OF_YEAR, and the builder loop compares against it to
         * find curPos, today's index in walkDates.
         */
        public int todayOfYear = 0;
        public String startDate;
        /**
         * startMillis and endMillis mark the first and last grid days and keep the current time of
         * day. Their difference is therefore whole days, apart from daylight-saving hours that the
         * builder's rounding absorbs.
         */
        public long startMillis;
        public String endDate;
        public long endMillis;
        /**
         * Day number of the current month's last day, e.g. 30 for a 30-day month.
         */
        public int monthEndDay = 0;
        /**
         * prevMonthDays and nextMonthDays hold the lengths of the months before and after the
         * current one.
         */
        public int prevMonthDays = 0;
        /**
         * Leading days taken from the previous month. It is 0 when the 1st is a Monday and 6 when
         * it is a Sunday. Otherwise it is DAY_OF_WEEK minus MONDAY, so a Wednesday 1st gives 4 - 2
         * = 2.
         */
        public int firstDayOffset = 0;
        /**
         * Trailing days taken from the next month. It is 0 when the last day is a Sunday, else
         * SATURDAY - DAY_OF_WEEK + 1, so a Thursday end gives 7 - 5 + 1 = 3.
         */
        public int lastDayOffset = 0;
        public int nextMonthDays = 0;
    }

    private LinearLayout cyclingContainer;
    private TextView cyclingDistanceText;
    private TextView cyclingKcalText;
    private TextView cyclingTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_dayly;
    }

    @Override
    protected void initView() {
        // With the window background removed, only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        shareBtn = (TextView) findViewById(R.id.tv_share_btn);
        dateText = (TextView) findViewById(R.id.tv_date);
        walkContainer = findViewById(R.id.rl_walk_container);
        walkScaleView = (SportWalkScaleView) findViewById(R.id.sport_record_view);
        todaySteps = (TextView) findViewById(R.id.sport_today_steps);
        distanceText = (TextView) findViewById(R.id.sport_distance);
        caloriesText = (TextView) findViewById(R.id.sport_calorites);
        firstDateView = (SportWalkDateView) findViewById(R.id.firstDate);
        centerDateView = (SportWalkDateView) findViewById(R.id.centerDate);
        otherDateView = (SportWalkDateView) findViewById(R.id.otherDate);
        runRecordContainer = (LinearLayout) findViewById(R.id.ll_run_record_container);
        runDistanceText = (TextView) findViewById(R.id.tv_run_distance);
        runKcalText = (TextView) findViewById(R.id.tv_run_kcal);
        runTimeText = (TextView) findViewById(R.id.tv_run_time);
        targetDistanceText = (TextView) findViewById(R.id.tv_target_distance);
        targetProgressBar = (SportProgressBar) findViewById(R.id.pro_target);
        // The goal bar uses the sport progress animation drawable for its fill.
        targetProgressBar.setImageDrawable(R.drawable.sport_progress_anim);
        summaryView = (GraphicalSummaryView) findViewById(R.id.graphic_summary);
        dailyCard = (RunOperationView)findViewById(R.id.daily_card);
        bgImage = (ImageView)findViewById(R.id.sport_jovi_bg);
        scrollView = (CustomScrollView) findViewById(R.id.sport_dun_daily);
        cyclingContainer = (LinearLayout) findViewById(R.id.ll_cycling_record_container);
        cyclingDistanceText = (TextView) findViewById(R.id.tv_cycling_distance);
        cyclingKcalText = (TextView) findViewById(R.id.tv_cycling_kcal);
        cyclingTimeText = (TextView) findViewById(R.id.tv_cycling_time);
        stepsContainer = (LinearLayout)findViewById(R.id.steps);
        stepSlowText = (TextView)findViewById(R.id.step_slow);
        stepFastText = (TextView)findViewById(R.id.step_fast);
        fastPercentView = (FastPercentView)findViewById(R.id.fastprocess);
        labelsContainer = (LinearLayout)findViewById(R.id.labels);
        fastRecordView = (SportFastRecordView)findViewById(R.id.sport_fast);
        // The fast record view is shown here without its completion tips.
        fastRecordView.hideCompleteTips();
        divider = findViewById(R.id.line);
        runLeftLine = findViewById(R.id.run_left_line);
        runRightLine = findViewById(R.id.run_right_line);
        cycleLeftLine = findViewById(R.id.cycle_left_line);
        cycleRightLine = findViewById(R.id.cycle_right_line);
        // loadIntentSource starts the presenter load and loadWeekData starts the calendar task.
        // Both must come after every findViewById above, because their results later write into
        // these fields.
        loadIntentSource();
        loadWeekData();
        // On that UI style the step card, run card and operation card switch to its matching
        // backgrounds.
        if (ViewUtils.isMonsterUi()) {
            walkContainer.setBackgroundResource(R.drawable.sport_main_card_bg_monsterui);
            runRecordContainer.setBackgroundResource(R.drawable.sport_main_card_bg_monsterui);
            dailyCard.setBackgroundResource(R.drawable.sport_daily_top_bg_monsterui);
        }

        // On Android 12 and later with dynamic colour, the share button takes the system accent
        // colour with white text. This happens only when that colour resolves to a non-zero value;
        // otherwise the button keeps its layout styling.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ViewUtils.isDynamicColorSupported()) {
        if(ViewUtils.getSystemColor("system_accent1_600") != 0) {
            ViewUtils.setButtonBackground(shareBtn, true,
                    ViewUtils.getSystemColor("system_accent1_600"));
            shareBtn.setTextColor(ResourceUtils.getColor(R.color.white));
        }

        }

        adjustStatusBarMargin();
        // The back button behaves like the system back key.
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Each of these views is passed through the night-mode adapter, so the share button,
        // background, scale, divider and card lines follow dark theme.
        ViewUtils.adaptNightMode(shareBtn);
        ViewUtils.adaptNightMode(bgImage);
        ViewUtils.adaptNightMode(walkScaleView);
        ViewUtils.adaptNightMode(divider);
        ViewUtils.adaptNightMode(runLeftLine);
        ViewUtils.adaptNightMode(runRightLine);
        ViewUtils.adaptNightMode(cycleLeftLine);
        ViewUtils.adaptNightMode(cycleRightLine);

    }
    /**
     * From Android 6.0 on, pushes the top background image below the status bar by setting its top
     * margin to the status bar height. The LayoutParams object is changed in place, and the cast
     * requires bgImage to sit in a RelativeLayout.
     */
    public void adjustStatusBarMargin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
            params.setMargins(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        }

    }
    @Override
    protected void initData() {
        shareBtn.setOnClickListener(this);
        // Shows or hides the top background by scroll position. The first scroll below the top
        // hides it, and any scroll event at or above the top shows it again.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                    int oldScrollY) {
                //处理top背景的显隐
                if (scrollY > 0 && bgVisible) {
                    // Checking bgVisible first keeps repeated downward scroll events from hiding
                    // an already hidden image again.
                    bgImage.setVisibility(View.GONE);
                    bgVisible = false;
                } else if (scrollY <= 0){
                    bgVisible = true;
                    bgImage.setVisibility(View.VISIBLE);
                }
            }
        });
        // Sets dataLoaded once the operation card reports that its own initialisation is finished.
        dailyCard.setInitListener(new RunOperationView.OnInitListener() {
            @Override
            public void onInitFinished() {
                dataLoaded = true;
            }
        });
    }

    /**
     * Reads the launch source and, only for "nt", reports whether the daily report setting is on.
     * TextUtils.equals treats a missing extra as no match, so the report is simply skipped. The
     * presenter load runs in every case, so the screen depends on this method being called from
     * initView.
     */
    public void loadIntentSource() {
        source = getIntent().getStringExtra("src");
        if (TextUtils.equals(source, "nt") ) {
            if(SportFormatter.isDailyReportEnabled(getContext())) {
                SportFormatter.reportEvent("sp_day_set", "运动日报");
            } else {
                SportFormatter.reportEvent("sp_day_noset", "运动日报");
            }
        }
        ((RunDailyPresenter) presenter).loadData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here; because this method is protected and not final, a subclass
     * can supply another RunDailyPresenter.
     */
    protected RunDailyPresenter newPresenter() {
        return new RunDailyPresenter(this);
    }

    @Override
    public void showDate(String dateStr) {
        dateText.setText(dateStr);
    }

    @Override
    public void showWalkData(String walkSteps, float percent, float distance, int calorie) {
        todaySteps.setText(walkSteps);
        walkScaleView.setPercentage(percent);
        distanceText.setText(SportFormatter.formatDistance(this, distance, true));
        caloriesText.setText(SportFormatter.formatCalorie(calorie));
    }

    @Override
    public void showDistanceTotal(SpannableString distanceTotalStrFormat) {
        // 总距离
        summaryView.setDistanceTotalDis(distanceTotalStrFormat);
    }

    @Override
    public void showDistanceHint(String distanceTxt, Drawable distanceDrawable) {
        // 距离描述
        summaryView.setDistanceImg(distanceDrawable);
        summaryView.setDistanceHint(distanceTxt);
        summaryView.setDistanceVisible(View.VISIBLE);
    }

    @Override
    public void hideDistance() {
        summaryView.setDistanceVisible(View.GONE);
    }

    @Override
    public void hideKcal() {
        // Hides only the kcal section of the summary; a later showKcalHint makes it visible again.
        summaryView.setKcalVisible(View.GONE);
    }

    @Override
    public void showKcalTotal(SpannableString kcalTotalStrFormat) {
        // 总千卡
        summaryView.setKcalTotalKcal(kcalTotalStrFormat);
    }

    @Override
    public void showKcalHint(String kcalTxt, Drawable kcalDrawable) {
        // Sets the icon and text before making the kcal section visible, so it never shows stale
        // hint content.
        summaryView.setKcalImg(kcalDrawable);
        summaryView.setKcalHint(kcalTxt);
        summaryView.setKcalVisible(View.VISIBLE);
    }

    @Override
    public void showRunRecord(float distance, int calories, String time) {
        runDistanceText.setText(SportFormatter.formatDistance(this, distance, true));
        runKcalText.setText(SportFormatter.formatCalorie(calories));
        runTimeText.setText(time);
    }
    
    @Override
    public void showCyclingRecord(float distance, int calories, String time) {
        if(distance <= 0){
            cyclingContainer.setVisibility(View.GONE);
        } else {
            cyclingContainer.setVisibility(View.VISIBLE);
            cyclingDistanceText.setText(SportFormatter.formatDistance(getApplicationContext(), distance, true));
            cyclingKcalText.setText(SportFormatter.formatCalorie(calories));
            cyclingTimeText.setText(time);
        }
    }

    @Override
    public void showWeeklyTarget(float target, float ptg) {
        if(ptg <= 0) {
            targetProgressBar.setVisibility(View.GONE);
            targetDistanceText.setVisibility(View.GONE);
        } else {
            targetProgressBar.setVisibility(View.VISIBLE);
            targetDistanceText.setVisibility(View.VISIBLE);
            targetDistanceText.setText(getString(R.string.sport_weekly_target) + SportFormatter.formatDistanceWithUnit(getApplicationContext(), ptg, true));
            targetProgressBar.setText(SportFormatter.formatDistanceWithUnit(getApplicationContext(), target, true));
            targetProgressBar.setMaxProgress((int) (ptg * 100));
            targetProgressBar.setProgress((int) (target * 100));
        }
    }
    
    @Override
    public void showFastSteps(int stepsNum, int fastStepsNum, SportDataInfo data) {
        if(stepsNum > 0) {
            stepsContainer.setVisibility(View.VISIBLE);
            fastPercentView.setVisibility(View.VISIBLE);
            labelsContainer.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append(NumberFormatUtils.formatNumber(fastStepsNum));
            sb.append(" · ");
            int percentInt = 0;
            if (stepsNum == 0) {
                percentInt = 0;
            } else {
                // The percent is truncated to an integer, so 0.335 becomes 33, and the slow share
                // is taken as 100 minus it so the two always add up to 100.
                percentInt = (int)((1.0f * fastStepsNum / stepsNum) * 100);
            }
            sb.append(NumberFormatUtils.formatPercent(percentInt / 100.0f));
            stepFastText.setText(sb.toString());
            sb.setLength(0);
            // If fast steps exceed the total, the slow count is clamped to 0, while the
            // percentages still come from the unclamped ratio.
            int slowStepsNum = stepsNum - fastStepsNum;
            if(slowStepsNum < 0) slowStepsNum = 0;
            sb.append(NumberFormatUtils.formatNumber(slowStepsNum));
            sb.append(" · ");
            sb.append(NumberFormatUtils.formatPercent((100 - percentInt) / 100.0f));
            stepSlowText.setText(sb.toString());
            sb.setLength(0);
            // The bar receives the slow share, the complement of the truncated fast percent.
            fastPercentView.setPercentage((100 - percentInt) / 100.0f);
        } else {
            stepsContainer.setVisibility(View.GONE);
            fastPercentView.setVisibility(View.GONE);
            labelsContainer.setVisibility(View.GONE);
        }
        // The record view is updated whenever data is present, independent of the step count
        // branch above.
        if (data != null) {
            fastRecordView.setSportDataInfo(data);
        }
    }

    /**
     * Starts false for each activity instance and becomes true when the operation card finishes
     * initialising.
     */
    private boolean dataLoaded = false;
    private CustomScrollView scrollView;

    // 按整周补齐本月日历，并标记每天是否达标
    public void loadWeekData() {
        // Builds the calendar off the main thread and lays it out on the main thread. Any Error or
        // Exception raised while creating or starting the task, such as the executor rejecting it,
        // is logged, and this method then hands no dates to the strips.
        try {
            loadTask = new AsyncTask(){
                    @Override
                    protected Object doInBackground(Object[] objects) {
                        // todayOfYear is read before the calendar is moved, so it is today's
                        // DAY_OF_YEAR.
                        Calendar calendar = Calendar.getInstance();
                        WeekInfo item = new WeekInfo();
                        int todayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                        item.todayOfYear = todayOfYear;
                        //获取当前月份开始的时间
                        calendar.clear();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        // Starts from the 1st of this month. If that is not a Monday, the code
                        // steps back into the previous month to reach the Monday that opens its
                        // week.
                        calendar.set(Calendar.DATE, 1);
                        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                        if (firstDayOfWeek == Calendar.MONDAY) {
                            LogUtils.debug(TAG, "weekly is not change");
                        } else {
                            LogUtils.debug(TAG, "weekly " + firstDayOfWeek);
                            int firstOffset = 0;
                            // Calendar numbers Sunday 1 and Monday 2, so Sunday is mapped to 6 by
                            // hand and any other day gives DAY_OF_WEEK minus 2.
                            if (firstDayOfWeek == Calendar.SUNDAY) {
                                firstOffset = 6;
                            } else {
                                firstOffset = firstDayOfWeek - Calendar.MONDAY;
                            }
                            item.firstDayOffset = firstOffset;
                            // Moves to the previous month's last day, then back firstOffset - 1
                            // days. Example: the 1st is a Wednesday, so the offset is 2; with a
                            // 30-day previous month, 30 - 1 gives the 29th, a Monday.
                            calendar.add(Calendar.MONTH, -1);
                            int mdays = calendar.getActualMaximum(Calendar.DATE);
                            calendar.set(Calendar.DATE, mdays);
                            calendar.add(Calendar.DATE, -(firstOffset - 1));
                        }
                        // Whichever branch ran, the calendar now holds the grid's first day at the
                        // current time of day.
                        item.startMillis = calendar.getTimeInMillis();
                        String startDate = DateFormatUtils.format(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
                        item.startDate = startDate;
                        //获取当前月份结束的时间
                        calendar.clear();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendar.set(Calendar.DATE, 1);
                        // roll changes the date without carrying into the month field, so rolling
                        // day 1 back by one wraps to this month's last day, e.g. the 31st.
                        calendar.roll(Calendar.DATE, -1);
                        int endDay = calendar.get(Calendar.DATE);
                        int lastDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                        if (lastDayOfWeek == Calendar.SUNDAY) {
                            LogUtils.debug(TAG, "the last day of the month is right");
                        } else {
                            LogUtils.debug(TAG, "end weekly is not change");
                            //处理最后一天的星期格式
                            int lastOffset = Calendar.SATURDAY - lastDayOfWeek + 1;
                            item.lastDayOffset = lastOffset;
                            //处理换月显示
                            //获取下个月的月份第一天
                            calendar.add(Calendar.MONTH, 1);
                            calendar.set(Calendar.DATE, 1);
                            calendar.add(Calendar.DATE, lastOffset - 1);
                        }
                        item.endMillis = calendar.getTimeInMillis();
                        String endDate = DateFormatUtils.format(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
                        item.endDate = endDate;
                        item.monthEndDay = endDay;
                        //获取上月最后一天的日子
                        calendar.clear();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        // The month step from today's date is clamped into the previous month when
                        // needed, and getActualMaximum then gives that month's length.
                        calendar.add(Calendar.MONTH, -1);
                        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
                        item.prevMonthDays = calendar.get(Calendar.DATE);
                        //获取下月最后一天的日子
                        calendar.clear();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        // The same approach gives the following month's length, e.g. 29 when next
                        // month is a leap February.
                        calendar.add(Calendar.MONTH, 1);
                        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
                        item.nextMonthDays = calendar.get(Calendar.DATE);
                        // Queries run records for the grid's date range on the background thread,
                        // with dates as yyyy-MM-dd strings. Records are keyed by date, so a later
                        // record with the same date replaces an earlier one, and a null result
                        // leaves the map empty.
                        List<RunDayRecord> dayRecords = RunDataManager.getInstance(getContext()).queryRecords(startDate, endDate);
                        Map<String,RunDayRecord> mapDay = new HashMap<>();
                        if(dayRecords != null) {
                            for (RunDayRecord k : dayRecords) {
                                mapDay.put(k.date,k);
                            }
                        }
                        item.walkDates = new ArrayList<>();
                        // Counts grid days rather than lines. The gap between the first and last
                        // day is divided by one day's milliseconds, rounded to absorb
                        // daylight-saving hours, and then 1 is added for the inclusive end.
                        // Example: 2 leading days, a 30-day month and 3 trailing days give a
                        // 34-day gap, so 35 entries, five weeks.
                        int walkLines = (int) Math.round((item.endMillis - item.startMillis) / (24 * 3600 * 1000.0)) + 1;
                        int curPos = 0;
                        boolean isCurMonth = false;
                        LogUtils.debug(TAG, "startDate " + startDate + " endDate " + endDate + " allDays " + walkLines);
                        // SportFormatter is initialised with the application context before the
                        // loop formats any dates.
                        SportFormatter.init(getContext());
                        for (int day = 0; day < walkLines; day++) {
                            WalkDateModel walkDate = new WalkDateModel();
                            // Each iteration starts again from startMillis and adds the day index,
                            // rather than advancing from the previous day.
                            calendar.setTimeInMillis(item.startMillis);
                            calendar.add(Calendar.DATE, day);
                            String queryDate = DateFormatUtils.format(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
                            int yearDay = calendar.get(Calendar.DAY_OF_YEAR);
                            // The first grid day whose DAY_OF_YEAR equals today's becomes curPos.
                            // isCurMonth really means today has been reached, and it stays true
                            // for the rest of the loop.
                            if (yearDay == todayOfYear && !isCurMonth) {
                                isCurMonth = true;
                                curPos = day;
                                item.curPos = curPos;
                            }
                            // Cell text is the day of month, so trailing and leading days show
                            // their own month's numbers, e.g. 29, 30, then 1.
                            walkDate.text = NumberFormatUtils.formatNumber(calendar.get(Calendar.DATE));
                            // -1: 今天之前, 0: 今天, 1: 今天之后
                            if (!isCurMonth) {
                                // Days before today get -1. Once today is reached, a day matching
                                // todayOfYear gets 0 and every other day gets 1.
                                walkDate.status = -1;
                            } else {
                                if (yearDay == todayOfYear) {
                                    //当天
                                    walkDate.status = 0;
                                } else {
                                    walkDate.status = 1;
                                }
                            }
                            // A day with a record and a positive target is marked as achieved when
                            // its distance reaches the target. A non-positive target or a missing
                            // record marks it as not achieved. A record short of its target leaves
                            // the flag as the model was constructed.
                            if (mapDay.containsKey(queryDate)) {
                                RunDayRecord data = mapDay.get(queryDate);
                                if (data.target <= 0) {
                                    walkDate.isArchGobal = false;
                                } else if (data.distance >= data.target) {
                                    walkDate.isArchGobal = true;
                                }
                            } else {
                                walkDate.isArchGobal = false;
                            }
                            item.walkDates.add(walkDate);
                        }

                        return item;
                    }


                    @Override
                    protected void onPostExecute(Object o) {
                        // The task is a raw AsyncTask, so this override casts its result and hands
                        // it to the typed overload below.
                        WeekInfo item = (WeekInfo) o;
                        onPostExecute(item);
                    }

                    // Runs on the main thread and takes rows from the front of walkDates with
                    // remove(0). In every branch the counts add up to the whole grid, so the list
                    // ends empty.
                    protected void onPostExecute(WeekInfo result) {
                        super.onPostExecute(result);
                        // lines is the number of weeks in the grid, e.g. 5 for 35 days.
                        int lines = result.walkDates.size() / 7;
                        LogUtils.debug(TAG, "parse lines " + lines + " curPos " + result.curPos);
                        // Today in the first row: that row goes to firstDateView at 30dp and every
                        // later row to centerDateView. That strip gets layout height 0, while
                        // setViewHeight receives 30dp per row; otherDateView is hidden.
                        if (result.curPos < 7) {
                            //第一行
                            List<WalkDateModel> list = new ArrayList<>();
                            for (int i = 0; i < 7; i++) {
                                list.add(result.walkDates.remove(0));
                            }
                            firstDateView.setWalkDates(list);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstDateView.getLayoutParams();
                            // Converts dp to pixels and adds 0.5 before truncating, which rounds
                            // to the nearest pixel: 30dp at density 2.75 is 82.5, plus 0.5 gives
                            // 83.
                            params.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                                    getResources().getDisplayMetrics())+ 0.5);
                            firstDateView.setLayoutParams(params);
                            firstDateView.setViewHeight(params.height);
                            firstDateView.setWalkDates(list);
                            //other
                            List<WalkDateModel> otherlist = new ArrayList<>();
                            int size = result.walkDates.size();
                            for (int i = 0; i < size; i++) {
                                otherlist.add(result.walkDates.remove(0));
                            }
                            LinearLayout.LayoutParams otherParams = (LinearLayout.LayoutParams) centerDateView.getLayoutParams();
                            otherParams.height = 0;
                            centerDateView.setLayoutParams(otherParams);
                            centerDateView.setViewHeight((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30 * (lines - 1),
                                    getResources().getDisplayMetrics())+ 0.5));
                            centerDateView.setWalkDates(otherlist);
                            otherDateView.setVisibility(View.GONE);
                        } else if (result.curPos > (result.walkDates.size() - 7)) {
                            List<WalkDateModel> list = new ArrayList<>();
                            for (int i = 0; i < (lines - 1) * 7; i++) {
                                list.add(result.walkDates.remove(0));
                            }
                            centerDateView.setWalkDates(list);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) centerDateView.getLayoutParams();
                            params.height = 0;
                            centerDateView.setLayoutParams(params);
                            centerDateView.setViewHeight((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30 * (lines - 1),
                                    getResources().getDisplayMetrics())+ 0.5));
                            centerDateView.setWalkDates(list);
                            //other
                            List<WalkDateModel> otherlist = new ArrayList<>();
                            for (int i = 0; i < 7; i++) {
                                otherlist.add(result.walkDates.remove(0));
                            }
                            LinearLayout.LayoutParams otherParams = (LinearLayout.LayoutParams) otherDateView.getLayoutParams();
                            otherParams.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                                    getResources().getDisplayMetrics())+ 0.5);
                            otherDateView.setLayoutParams(otherParams);
                            otherDateView.setViewHeight(otherParams.height);
                            otherDateView.setWalkDates(otherlist);
                            firstDateView.setVisibility(View.GONE);
                        } else {
                            // curLine is today's 1-based row. In a 35-day grid, curPos 17 gives 24
                            // / 7 = 3, so days 0–13 go to firstDateView, days 14–20 to
                            // centerDateView and the remaining 14 (otherLine 2) to otherDateView.
                            int curLine = (result.curPos + 7) / 7;
                            List<WalkDateModel> list = new ArrayList<>();
                            for (int i = 0; i < (curLine - 1) * 7; i++) {
                                list.add(result.walkDates.remove(0));
                            }
                            firstDateView.setWalkDates(list);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstDateView.getLayoutParams();
                            // Rows before today get layout height 0, and setViewHeight receives
                            // their full height of 30dp per row; the rows after today are handled
                            // the same way below.
                            params.height = 0;
                            firstDateView.setLayoutParams(params);
                            firstDateView.setViewHeight((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30 * (curLine - 1),
                                    getResources().getDisplayMetrics())+ 0.5));
                            firstDateView.setWalkDates(list);
                            //center
                            List<WalkDateModel> centerlist = new ArrayList<>();
                            for (int i = 0; i < 7; i++) {
                                centerlist.add(result.walkDates.remove(0));
                            }
                            LinearLayout.LayoutParams centerParams = (LinearLayout.LayoutParams) centerDateView.getLayoutParams();
                            centerParams.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                                    getResources().getDisplayMetrics())+ 0.5);
                            centerDateView.setLayoutParams(centerParams);
                            centerDateView.setViewHeight(centerParams.height);
                            centerDateView.setWalkDates(centerlist);
                            //第3行
                            int otherLine = result.walkDates.size() / 7;
                            List<WalkDateModel> otherList = new ArrayList<>();
                            LogUtils.debug(TAG, "three lines " + otherLine + " " + result.walkDates.size());
                            for (int i = 0; i < otherLine * 7; i++) {
                                otherList.add(result.walkDates.remove(0));
                            }
                            LinearLayout.LayoutParams otherParams = (LinearLayout.LayoutParams) otherDateView.getLayoutParams();
                            otherParams.height = 0;
                            otherDateView.setLayoutParams(otherParams);
                            otherDateView.setViewHeight((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30 * otherLine,
                                    getResources().getDisplayMetrics())+ 0.5));
                            otherDateView.setWalkDates(otherList);
                        }
                    }
                };
            // The task runs on the app's shared task executor rather than AsyncTask's default
            // serial one.
            loadTask.executeOnExecutor(ThreadManager.getInstance().getTaskExecutor());
        } catch (Error  | Exception e) {
            LogUtils.error(TAG, "AsyncTask execute error:"+ e.getMessage());
        }

    }

    /**
     * Holds elapsedRealtime from the latest onResume and stays 0 until the first resume; onDestroy
     * reports the time since this value.
     */
    private long resumeTime = 0;
    @Override
    public void onClick(View view) {
        // Builds a title strip from the activity title and passes it, together with the page's
        // content layout, to the presenter's share. reportType is 0 when the operation card is
        // hidden, 1 when it is shown without a target and 2 when it has one; onDestroy uses the
        // same mapping.
        if (view.getId() == R.id.tv_share_btn) {
            LinearLayout targetView = ShareUtils.createTitleLayout(this, R.drawable.sport_title_bg, getTitle().toString());
            ((RunDailyPresenter) presenter).share(targetView, (LinearLayout) findViewById(R.id.sport_dun_daily_linear));
            int reportType = dailyCard.getVisibility() == View.VISIBLE ? (dailyCard.isHasTarget() ? 2 : 1) : 0;

            SportFormatter.reportClick("日报", reportType, 0, "分享");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A monotonic clock is used, so a change to the wall clock does not distort the reported
        // duration.
        resumeTime = SystemClock.elapsedRealtime();
        // The operation card refreshes its day target every time the screen returns to the
        // foreground.
        dailyCard.updateDayTarget();
    }
    @Override
    protected void onStop(){
        super.onStop();
    }
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Reports the time since the latest resume under the same reportType mapping used for
        // sharing.
        int reportType = dailyCard.getVisibility() == View.VISIBLE ? (dailyCard.isHasTarget() ? 2 : 1) : 0;
        SportFormatter.reportDuration("日报" , reportType, 0, SystemClock.elapsedRealtime() - resumeTime);
        // initView finds all three date strips together, so one null check covers all of them.
        if(null != firstDateView) {
            firstDateView.recycle();
            centerDateView.recycle();
            otherDateView.recycle();
        }
        dailyCard.destroy();
        if (null != loadTask) {
            // cancel(true) may interrupt the background build; AsyncTask then calls onCancelled
            // instead of onPostExecute, so a destroyed activity's strips are not filled.
            loadTask.cancel(true);
        }
    }
}
