/*
 * Shows a sleep report screen with a bar chart of the last 90 or 7 days against a time-of-day
 * scale, a detail panel for one selected day, multi-day statistics and a row of tappable advice
 * entries. Queries run on a background HandlerThread through mDataHandler. Each result comes back
 * as an update message to mMainHandler on the main looper, and both handlers are InnerHandler
 * instances that hold the activity weakly. On the main thread, the raw SleepData list becomes 90
 * day beans with one slot per day, and the week list is taken from the last seven of them. The
 * axis scale and hour range are then derived, and the chart is redrawn in a runnable posted to a
 * view. The week and month buttons, sleep-manager events and tips-manager callbacks all re-enter
 * this message path; onDestroy unregisters the listeners and quits the worker thread.
 */
package com.vivo.assistant.services.scene.sleep;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.compat.R;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sleep.adapter.DividerLineAdapter;
import com.vivo.assistant.services.scene.sleep.adapter.ItemBarAdapter;
import com.vivo.assistant.services.scene.sleep.adapter.ScaleTextAdapter;
import com.vivo.assistant.services.scene.sleep.bean.BarChartSize;
import com.vivo.assistant.services.scene.sleep.bean.SleepAnalysisData;
import com.vivo.assistant.services.scene.sleep.bean.SleepDataBean;
import com.vivo.assistant.services.scene.sleep.bean.SleepDataFactory;
import com.vivo.assistant.services.scene.sleep.bean.SleepDataHelper;
import com.vivo.assistant.services.scene.sleep.bean.SleepDataParser;
import com.vivo.assistant.services.scene.sleep.bean.SleepFastAppJumpBean;
import com.vivo.assistant.services.scene.sleep.scenesys.SleepDataManager;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.DayPair;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;
import com.vivo.aisdk.scenesys.model.base.TimePair;
import com.vivo.assistant.services.scene.sleep.timezone.TimeZoneController;
import com.vivo.assistant.services.scene.sleep.view.SleepView;
import com.vivo.assistant.services.scene.sport.sportlocker.DimenUtils;
import com.vivo.assistant.settings.AssistantSettingsUtil;
import com.vivo.assistant.util.ImageLoader;
import app.log3.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the back, week and month buttons only; the bar, advice,
 * sleep-event and tips listeners are separate fields further down.
 */
public class SleepMainActivity extends Activity implements View.OnClickListener {
    static final String TAG = SleepMainActivity.class.getSimpleName();
    /**
     * Fully transparent white. The status bar starts with this color, and the head view's
     * background fades from it to opaque white as the page scrolls.
     */
    static final int TITLE_INITIAL_COLOR_VALUE = Color.parseColor("#00ffffff");

    /**
     * Query codes (MSG_BASE + 1 to 4) are only sent to the worker-thread handler, and each answers
     * with an update code (MSG_BASE + 11 to 15) sent to the main-thread handler. Both ranges share
     * one switch in InnerHandler, so every value must stay distinct.
     */
    private static final int MSG_BASE = 100;
    private static final int MSG_QUERY_SLEEP_DATA = MSG_BASE + 1;
    private static final int MSG_QUERY_SLEEP_ADVICE = MSG_BASE + 2;
    private static final int MSG_QUERY_ALL_DATA = MSG_BASE + 3;
    private static final int MSG_QUERY_SLEEP_ANALYSIS_DATA = MSG_BASE + 4;

    private static final int MSG_UPDATE_SLEEP_ANALYSIS_UI = MSG_BASE + 11;
    private static final int MSG_UPDATE_SLEEP_ADVICE_UI = MSG_BASE + 12;
    private static final int MSG_UPDATE_SLEEP_DATA_UI = MSG_BASE + 13;
    private static final int MSG_UPDATE_SLEEP_DATA_UI_WEEK = MSG_BASE + 14;
    private static final int MSG_UPDATE_SLEEP_DATA_UI_MONTH = MSG_BASE + 15;

    /**
     * Number of days the month chart covers. It sets the capacity of the bean lists and bounds
     * which dated records get a day slot in analysisSleepData.
     */
    private static final int THREE_MONTH = 90;

    private SleepDataManager mSleepDataManager;
    private SleepDataHelper mSleepDataHelper;
    private TimeZoneController mTimeController;
    private TimeUtils mTimeUtils;

    RecyclerView mBarRecyclerView;
    private ListView mScaleListView;
    /**
     * Month chart beans. When records are placed by date, index 0 is the oldest day and index
     * THREE_MONTH - 1 is the day with a zero day difference. The list is rebuilt on every data
     * update.
     */
    ArrayList<SleepDataBean> mSleepDataBeans = new ArrayList<>(THREE_MONTH);
    /**
     * Scratch list refilled with THREE_MONTH references to the single placeholder object. It
     * pre-fills mSleepDataBeans so records can be set into their day slots by index.
     */
    private ArrayList<SleepDataBean> mEmptyDataBeans = new ArrayList<>(THREE_MONTH);
    /**
     * Week chart beans: the last seven entries of the month list, each passed through
     * SleepDataParser.copySleepBean rather than added directly.
     */
    ArrayList<SleepDataBean> mSleepDataWeekBeans = new ArrayList<>();
    private ListView mDividerLineList;

    private ImageView mBackBtn;
    private Button mWeekBtn;
    private Button mMonthBtn;
    private TextView mBeginTime;
    private TextView mGetupTime;
    private TextView mDetailDate;
    private ImageView mNoSleepData;
    private TextView mSleepLength;
    private TextView mTotalSleepDurationPart1;
    private TextView mTotalSleepDurationPart1Unit;
    private TextView mTotalSleepDurationPart2;
    private TextView mTotalSleepDurationPart2Unit;
    private TextView mAveSleepHourDuration;
    private TextView mAveSleepHourDurationUnit;
    private TextView mAveSleepMinuteDuration;
    private TextView mAveSleepMinuteDurationUnit;
    private TextView mAveGetupTime;
    private TextView mAveSleepTime;
    private TextView mMaxSleepHourDuration;
    private TextView mMinSleepHourDuration;
    private TextView mMaxSleepMinuteDuration;
    private TextView mMinSleepMinuteDuration;
    private TextView mMaxSleepHourDurationUnit;
    private TextView mMinSleepHourDurationUnit;
    private TextView mMaxSleepMinuteDurationUnit;
    private TextView mMinSleepMinuteDurationUnit;
    private Typeface mMediumTypeface;
    private Typeface mRegularTypeface;

    private SleepView mSleepView;
    private LinearLayout mSleepDataAnalysisOneDayView;
    private LinearLayout mSleepDataAnalysisMuchDayView;
    private DividerLineAdapter mDividerLineAdapter;
    private ScaleTextAdapter mScaleTextAdapter;
    private ItemBarAdapter mItemBarAdapter;

    /**
     * Shared placeholder bean. analysisSleepData finds unfilled day slots by reference equality
     * with this one instance, so it must not end up standing for a real day.
     */
    private SleepDataBean object = new SleepDataBean();
    // chart type: 1 = week, 2 = month
    int mType = 1;

    /**
     * Latest raw record list from SleepDataManager. It is written and read only on the main thread
     * and keeps its previous value when a query returns null.
     */
    private List<SleepData> mRealDatas;
    /**
     * Worker thread for queries; started in onCreate and quit in onDestroy.
     */
    private HandlerThread mHandlerThread;
    /**
     * Receives the MSG_QUERY_* codes, so those cases run on mHandlerThread.
     */
    private InnerHandler mDataHandler;
    /**
     * Receives the MSG_UPDATE_* codes, so views and the bean lists are touched only on the main
     * thread.
     */
    private InnerHandler mMainHandler;
    /**
     * Axis labels, scale type and hour range for the month chart, set in updateParams. The three
     * mWeek* fields below hold the same values for the week chart.
     */
    private String[] mScaleValues;
    private int mScaleType;
    private int mSleepRange;
    private String[] mWeekScaleValues;
    private int mWeekScaleType;
    private int mWeekSleepRange;

    /**
     * Statistics for the multi-day panel. They are replaced only when the analysis query delivers
     * a non-null result.
     */
    private SleepAnalysisData mSleepAnalysisData;
    private ArrayList<SleepFastAppJumpBean> mSleepAdvices;

    RelativeLayout mTitleView;
    LinearLayout mHeadView;
    private RelativeLayout mChartView;
    private LinearLayout mAdvicesLinearLayout;
    /**
     * Created on the first updateBarChart call from the sizes the views have at that moment, then
     * reused. Sizes that change later are not read again.
     */
    private BarChartSize mBarChartSize;
    /**
     * Pixels per hour on the chart's vertical axis. It keeps its previous value when the current
     * hour range is zero, and updateListViewPos reads it.
     */
    private float eachHourHeight;
    private NestedScrollView mNestedScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21. The layout flags let the content draw under the status
        // bar, which starts transparent and so shows the head view behind it.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(TITLE_INITIAL_COLOR_VALUE);
        }
        setContentView(R.layout.sleep_main);
        CommonLogger.i(TAG, "onCreate invoked." + Thread.currentThread());
        // Without a sleep card there is nothing to report, so the activity is asked to close.
        if (!SleepCardManager.getInstance().hasCard()){
            CommonLogger.i(TAG, "onCreate has no card.");
            finish();
        }
        SleepDataReportUtil.reportMainPageJump(getIntent());
        // Views and singletons are set up before the handlers exist, because the first update
        // messages use both.
        initView();
        initData();
        // The query handler is bound to the worker looper and the update handler to the main
        // looper, so results cross threads only as message objects.
        mHandlerThread = new HandlerThread("sleep_data");
        mHandlerThread.start();
        mDataHandler = new InnerHandler(mHandlerThread.getLooper(), this);
        mMainHandler = new InnerHandler(Looper.getMainLooper(), this);
        // Called only after both handlers are created, because refreshUI sends to mDataHandler.
        refreshUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the animated background view; onPause below pairs it with onStop.
        if (null != mSleepView) {
            mSleepView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mSleepView) {
            mSleepView.onStop();
        }

    }

    /**
     * The worker handles these two messages in order. The main thread therefore receives the
     * sleep-data update first, then the advice update, then the analysis update. updateAnalysisUI
     * relies on the raw list and bean lists that the first update already set.
     */
    private void refreshUI() {
        mDataHandler.sendEmptyMessage(MSG_QUERY_ALL_DATA);
        mDataHandler.sendEmptyMessage(MSG_QUERY_SLEEP_ANALYSIS_DATA);
    }

    /**
     * Derives each chart's scale type, axis labels and hour range from the earliest bedtime and
     * latest wake-up beans that analysisSleepData stored in SleepDataHelper. It must run after
     * that method.
     */
    private void updateParams() {
        CommonLogger.i(TAG, "updateParams about month");
        mScaleType = mTimeUtils.getScaleType(mSleepDataHelper.getEarliestSleepData()
                ,mSleepDataHelper.getLatestGetupData());
        // The axis texts come from the time-zone controller, which updateSleepData refreshes just
        // before this runs.
        mScaleValues = mTimeController.getYAxisTextsByType(mScaleType);
        mSleepRange = mTimeUtils.getSleepRange(mSleepDataHelper.getEarliestSleepData()
                ,mSleepDataHelper.getLatestGetupData());

        CommonLogger.i(TAG, "updateParams about week");
        // Same derivation as above, limited to the seven week beans, so the week chart can use a
        // narrower scale than the month chart.
        mWeekScaleType = mTimeUtils.getScaleType(mSleepDataHelper.getEarliestWeekSleepData()
                ,mSleepDataHelper.getLatestWeekGetupData());
        mWeekScaleValues = mTimeController.getYAxisTextsByType(mWeekScaleType);
        mWeekSleepRange = mTimeUtils.getSleepRange(mSleepDataHelper.getEarliestWeekSleepData()
                ,mSleepDataHelper.getLatestWeekGetupData());
        CommonLogger.i(TAG, "updateParams mScaleType=" + mScaleType + ",mSleepRange=" + mSleepRange + ", mWeekScaleType=" + mWeekScaleType
        + ",mWeekSleepRange=" + mWeekSleepRange);
    }

    /**
     * Finds the views, attaches the three chart adapters and the click listeners, applies the
     * bundled fonts and installs the scroll-driven fade of the head view.
     */
    private void initView() {
        AssetManager assets = getAssets();
        // Fonts come from the app's assets. If either typeface is null, the checks below only log,
        // and the views keep their default typeface.
        mMediumTypeface = Typeface.createFromAsset(assets, "fonts/Rom9-Medium.ttf");
        mRegularTypeface = Typeface.createFromAsset(assets, "fonts/Rom9-Regular.ttf");
        mHeadView = (LinearLayout) findViewById(R.id.sleep_main_head_view);
        mTitleView = (RelativeLayout) findViewById(R.id.sleep_main_title_view);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.sleep_main_scrollview);
        mChartView = (RelativeLayout) findViewById(R.id.sleep_main_barChart);
        mAdvicesLinearLayout = (LinearLayout) findViewById(R.id.sleep_main_advices_ll);

        mDividerLineList = (ListView) findViewById(R.id.sleep_main_dividerLineList);
        mDividerLineAdapter = new DividerLineAdapter(this);
        mDividerLineList.setAdapter(mDividerLineAdapter);
        // Zero divider height so that the row heights set by the adapters alone decide the spacing
        // of the grid lines. The scale list below is set up the same way.
        mDividerLineList.setDividerHeight(0);

        mScaleListView = (ListView) findViewById(R.id.sleep_main_scaleList);
        mScaleTextAdapter = new ScaleTextAdapter(this);
        mScaleListView.setAdapter(mScaleTextAdapter);
        mScaleListView.setDividerHeight(0);

        mBarRecyclerView = (RecyclerView) findViewById(R.id.sleep_main_barRecyclerView);
        mItemBarAdapter = new ItemBarAdapter(this);
        // Bar taps are routed to mBarItemClick, which fills the detail panel for the tapped day.
        mItemBarAdapter.setOnItemClickListener(mBarItemClick);

        mBarRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Horizontal linear layout with one bar item per day, scrolled sideways for the month
        // chart.
        mBarRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBarRecyclerView.setAdapter(mItemBarAdapter);

        mBackBtn = (ImageView) findViewById(R.id.sleep_main_backBtn);
        mBackBtn.setColorFilter(Color.BLACK);
        mWeekBtn = (Button) findViewById(R.id.sleep_main_weekTime);
        mMonthBtn = (Button) findViewById(R.id.sleep_main_monthTime);
        mBeginTime = (TextView) findViewById(R.id.sleep_main_beginTime);
        mDetailDate = (TextView) findViewById(R.id.sleep_main_detail_date);
        mNoSleepData = (ImageView) findViewById(R.id.sleep_main_noData);
        mSleepLength = (TextView) findViewById(R.id.sleep_main_sleepLength);
        mGetupTime = (TextView) findViewById(R.id.sleep_main_getupTime);
        mAveSleepHourDuration = (TextView) findViewById(R.id.sleep_main_aveSleepHourDuration);
        mAveSleepHourDurationUnit = (TextView) findViewById(R.id.sleep_main_aveSleepHourDuration_unit);
        mAveSleepMinuteDuration = (TextView) findViewById(R.id.sleep_main_aveSleepMinuteDuration);
        mAveSleepMinuteDurationUnit = (TextView) findViewById(R.id.sleep_main_aveSleepMinuteDuration_unit);
        mTotalSleepDurationPart1 = (TextView) findViewById(R.id.sleep_main_totalSleepPart1Duration);
        mTotalSleepDurationPart1Unit = (TextView) findViewById(R.id.sleep_main_totalSleepPart1Duration_unit);
        mTotalSleepDurationPart2 = (TextView) findViewById(R.id.sleep_main_totalSleepPart2Duration);
        mTotalSleepDurationPart2Unit = (TextView) findViewById(R.id.sleep_main_totalSleepPart2Duration_unit);
        mAveSleepTime = (TextView) findViewById(R.id.sleep_main_aveSleepTime);
        mAveGetupTime = (TextView) findViewById(R.id.sleep_main_aveGetupTime);
        mMaxSleepHourDuration = (TextView) findViewById(R.id.sleep_main_maxSleepHourDuration);
        mMaxSleepMinuteDuration = (TextView) findViewById(R.id.sleep_main_maxSleepMinuteDuration);
        mMaxSleepHourDurationUnit = (TextView) findViewById(R.id.sleep_main_maxSleepHourDuration_unit);
        mMaxSleepMinuteDurationUnit = (TextView) findViewById(R.id.sleep_main_maxSleepMinuteDuration_unit);
        mMinSleepHourDuration = (TextView) findViewById(R.id.sleep_main_minSleepHourDuration);
        mMinSleepMinuteDuration = (TextView) findViewById(R.id.sleep_main_minSleepMinuteDuration);
        mMinSleepHourDurationUnit = (TextView) findViewById(R.id.sleep_main_minSleepHourDuration_unit);
        mMinSleepMinuteDurationUnit = (TextView) findViewById(R.id.sleep_main_minSleepMinuteDuration_unit);
        mSleepDataAnalysisOneDayView = (LinearLayout) findViewById(R.id.sleep_main_sleepDataAnalysisOneDay);
        mSleepDataAnalysisMuchDayView = (LinearLayout) findViewById(R.id.sleep_main_sleepDataAnalysisMuchDay);
        mSleepView = (SleepView) findViewById(R.id.sleep_bg);

        mBackBtn.setOnClickListener(this);
        mWeekBtn.setOnClickListener(this);
        mMonthBtn.setOnClickListener(this);
        if (mMediumTypeface != null) {
            mSleepLength.setTypeface(mMediumTypeface);
            mAveSleepHourDuration.setTypeface(mMediumTypeface);
            mAveSleepMinuteDuration.setTypeface(mMediumTypeface);
            mTotalSleepDurationPart1.setTypeface(mMediumTypeface);
            mTotalSleepDurationPart2.setTypeface(mMediumTypeface);
            mAveSleepTime.setTypeface(mMediumTypeface);
            mAveGetupTime.setTypeface(mMediumTypeface);
            mMaxSleepHourDuration.setTypeface(mMediumTypeface);
            mMaxSleepMinuteDuration.setTypeface(mMediumTypeface);
            mMinSleepHourDuration.setTypeface(mMediumTypeface);
            mMinSleepMinuteDuration.setTypeface(mMediumTypeface);
        } else {
            CommonLogger.i(TAG, "initView mMediumTypeface is null.");
        }
        if (mRegularTypeface != null) {
            mBeginTime.setTypeface(mRegularTypeface);
            mGetupTime.setTypeface(mRegularTypeface);
        } else {
            CommonLogger.i(TAG, "initView mRegularTypeface is null.");
        }
        // The listener keeps one ArgbEvaluator for the life of the scroll view instead of creating
        // one per event.
        mNestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            ArgbEvaluator argbEvaluator = new ArgbEvaluator();

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade starts only after scrolling past one title height and completes after a
                // second one. With a 100 px title, scrollY 150 gives flagPoint 50 and progress
                // 0.5, while scrollY 300 clamps to progress 1.
                int height = mTitleView.getHeight();
                int flagPoint = scrollY - height > 0 ? scrollY - height : 0;
                float progress = (float) (flagPoint > height ? height : flagPoint) / height;
                CommonLogger.d(TAG, "onScrollChange progress: " + progress);
                // ArgbEvaluator blends alpha along with the color channels, so the header goes
                // from fully transparent to opaque white.
                int value2int = (int) argbEvaluator.evaluate(progress, TITLE_INITIAL_COLOR_VALUE, Color.WHITE);
                mHeadView.setBackgroundColor(value2int);
            }
        });
    }

    /**
     * Registers this screen for sleep-manager events and tips-manager advice updates; onDestroy
     * removes both. Without a manager, no events arrive and the queries return null.
     */
    private void initData() {
        mSleepDataManager = SleepDataManager.getSingleton();
        if (mSleepDataManager != null) {
            mSleepDataManager.registerSleepEvent(callBack);
        } else {
            CommonLogger.i(TAG,"initData mSleepDataManager is null.");
        }
        mTimeController = TimeZoneController.getInstance();
        mTimeUtils = TimeUtils.getInstance();
        mSleepDataHelper = SleepDataHelper.getInstance();
        SleepTipsManager.getInstance().addSleepDataRequestListener(mSleepAdviceUpdateListener);
    }

    /**
     * Runs on the worker thread and packs the manager's statistics into one SleepAnalysisData.
     * Without a manager it returns null, and the main thread then keeps its previous analysis.
     */
    private SleepAnalysisData queryAnalysisData() {
        if (mSleepDataManager != null) {
            SleepAnalysisData sleepAnalysisData = new SleepAnalysisData();
            sleepAnalysisData.setLastSleepData(mSleepDataManager.getLastSleepData());
            sleepAnalysisData.setMaxSleepDuration(mSleepDataManager.getMaxSleepDuration());
            sleepAnalysisData.setMiniSleepDuration(mSleepDataManager.getMiniSleepDuration());
            sleepAnalysisData.setAverageSleepTime(mSleepDataManager.getAverageSleepTime());
            sleepAnalysisData.setAverageWakeTime(mSleepDataManager.getAverageWakeTime());
            sleepAnalysisData.setAverageSleepDuration(mSleepDataManager.getAverageSleepDuration());
            sleepAnalysisData.setTotalSleepDuration(mSleepDataManager.getTotalSleepDuration());
            return sleepAnalysisData;
        } else {
            return null;
        }
    }

    /**
     * Refreshes the detail panel with the newest day of the chart currently shown. It then shows
     * either the one-day view or the multi-day statistics, depending on how many raw records
     * exist.
     */
    private void updateAnalysisUI() {
        // Week mode shows the last week bean. Month mode also scrolls the bar list so that the
        // newest bar is on screen.
        if (mType == 1) {
            if (mSleepDataWeekBeans.size() > 0) {
                SleepDataBean sleepDataBean = mSleepDataWeekBeans.get(mSleepDataWeekBeans.size() - 1);
                updateLastSleepUI(sleepDataBean, sleepDataBean != null ? sleepDataBean.getSleepData() : null);
            }
        } else {
            if (mSleepDataBeans.size() > 0) {
                mBarRecyclerView.scrollToPosition(mSleepDataBeans.size() - 1);
                SleepDataBean sleepDataBean = mSleepDataBeans.get(mSleepDataBeans.size() - 1);
                updateLastSleepUI(sleepDataBean, sleepDataBean != null ? sleepDataBean.getSleepData() : null);
            }
        }

        // More than one raw record switches to the multi-day panel. No list, or a single record,
        // shows the one-day view instead.
        if (mRealDatas != null && mRealDatas.size() > 1) {
            mSleepDataAnalysisOneDayView.setVisibility(View.GONE);
            mSleepDataAnalysisMuchDayView.setVisibility(View.VISIBLE);
            if (mSleepDataManager == null) {
                CommonLogger.i(TAG, "updateAnalysisUI mSleepDataManager == null.");
                return;
            }

            if (mSleepAnalysisData == null) {
                CommonLogger.i(TAG, "updateAnalysisUI mSleepAnalysisData == null.");
                return;
            }
            // Each duration is split into an hour and minute pair. A zero part hides its number
            // and unit. For example, a pair of 8 h and 0 min shows 8 with the hour unit and hides
            // the minute pair. When both parts are zero, nothing is changed.
            TimePair maxSleepPair = mTimeUtils.toTimePair(mSleepAnalysisData.getMaxSleepDuration());
            if (maxSleepPair != null) {
                if (maxSleepPair.getHour() > 0 || maxSleepPair.getMin() > 0) {
                    if (maxSleepPair.getHour() > 0) {
                        mMaxSleepHourDuration.setText(maxSleepPair.getHour() + "");
                        mMaxSleepHourDuration.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                        mMaxSleepHourDurationUnit.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                    } else {
                        mMaxSleepHourDuration.setVisibility(View.GONE);
                        mMaxSleepHourDurationUnit.setVisibility(View.GONE);
                    }
                    if (maxSleepPair.getMin() > 0) {
                        mMaxSleepMinuteDuration.setText(maxSleepPair.getMin() + "");
                        mMaxSleepMinuteDuration.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                        mMaxSleepMinuteDurationUnit.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                    } else {
                        mMaxSleepMinuteDuration.setVisibility(View.GONE);
                        mMaxSleepMinuteDurationUnit.setVisibility(View.GONE);
                    }
                }
            } else {
                CommonLogger.i(TAG, "updateAnalysisUI maxSleepPair == null.");
            }
            // Shortest sleep follows the same hour and minute rules as the longest sleep above.
            TimePair miniSleepPair = mTimeUtils.toTimePair(mSleepAnalysisData.getMiniSleepDuration());
            if (miniSleepPair != null) {
                if (miniSleepPair.getHour() > 0 || miniSleepPair.getMin() > 0) {
                    if (miniSleepPair.getHour() > 0) {
                        mMinSleepHourDuration.setText(miniSleepPair.getHour() + "");
                        mMinSleepHourDuration.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                        mMinSleepHourDurationUnit.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                    } else {
                        mMinSleepHourDuration.setVisibility(View.GONE);
                        mMinSleepHourDurationUnit.setVisibility(View.GONE);
                    }
                    if (miniSleepPair.getMin() > 0) {
                        mMinSleepMinuteDuration.setText(miniSleepPair.getMin() + "");
                        mMinSleepMinuteDuration.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                        mMinSleepMinuteDurationUnit.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                    } else {
                        mMinSleepMinuteDuration.setVisibility(View.GONE);
                        mMinSleepMinuteDurationUnit.setVisibility(View.GONE);
                    }
                }
            } else {
                CommonLogger.i(TAG, "updateAnalysisUI miniSleepPair == null.");
            }
            // Average clock times arrive as TimePair values and are zero-padded to HH:mm, so hour
            // 7 and minute 5 give 07:05.
            TimePair averageSleepTimePair = mSleepAnalysisData.getAverageSleepTime();
            TimePair averageWakeTimePair = mSleepAnalysisData.getAverageWakeTime();
            if (averageSleepTimePair != null) {
                mAveSleepTime.setText((averageSleepTimePair.getHour() < 10 ? "0" + averageSleepTimePair.getHour() : averageSleepTimePair.getHour())
                        + ":" + (averageSleepTimePair.getMin() < 10 ? "0" + averageSleepTimePair.getMin() :
                        averageSleepTimePair.getMin()));
            } else {
                CommonLogger.i(TAG, "updateAnalysisUI averageSleepTime == null.");
                // Without an average, the sleep_time string is shown on both sides of the colon.
                mAveSleepTime.setText(getResources().getText(R.string.sleep_time) + ":" + getResources()
                        .getText(R.string.sleep_time));
            }
            if (averageWakeTimePair != null) {
                mAveGetupTime.setText((averageWakeTimePair.getHour() < 10 ? "0" + averageWakeTimePair.getHour() : averageWakeTimePair.getHour())
                        + ":" + (averageWakeTimePair.getMin() < 10 ? "0" + averageWakeTimePair.getMin() :
                        averageWakeTimePair.getMin()));
            } else {
                CommonLogger.i(TAG, "updateAnalysisUI averageWakeTime == null.");
                mAveGetupTime.setText(getResources().getText(R.string.sleep_time) + ":" + getResources()
                        .getText(R.string.sleep_time));
            }
            // Average duration follows the same split and hiding rules as the longest and shortest
            // sleep.
            TimePair averageSleepPair = mTimeUtils.toTimePair(mSleepAnalysisData.getAverageSleepDuration());
            if (averageSleepPair != null) {
                if (averageSleepPair.getHour() > 0 || averageSleepPair.getMin() > 0) {
                    if (averageSleepPair.getHour() > 0) {
                        mAveSleepHourDuration.setText(averageSleepPair.getHour() + "");
                        mAveSleepHourDuration.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                        mAveSleepHourDurationUnit.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                    } else {
                        mAveSleepHourDuration.setVisibility(View.GONE);
                        mAveSleepHourDurationUnit.setVisibility(View.GONE);
                    }
                    if (averageSleepPair.getMin() > 0) {
                        mAveSleepMinuteDuration.setText(averageSleepPair.getMin() + "");
                        mAveSleepMinuteDuration.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                        mAveSleepMinuteDurationUnit.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                    } else {
                        mAveSleepMinuteDuration.setVisibility(View.GONE);
                        mAveSleepMinuteDurationUnit.setVisibility(View.GONE);
                    }
                }
            } else {
                CommonLogger.i(TAG, "updateAnalysisUI averageSleepDurationPair == null.");
            }

            long totalSleepDuration = mSleepAnalysisData.getTotalSleepDuration();
            // Totals below 24 * 60 go through toTimePair and show hours and minutes. Larger ones
            // go through toDayPair and show days and hours. The unit labels are rewritten in each
            // case, because the same two slots serve both splits.
            if (totalSleepDuration < 24 * 60) {
                TimePair totalSleepDurationPair = mTimeUtils.toTimePair(totalSleepDuration);
                if (totalSleepDurationPair != null) {
                    if (totalSleepDurationPair.getHour() > 0 || totalSleepDurationPair.getMin() > 0) {
                        if (totalSleepDurationPair.getHour() > 0) {
                            mTotalSleepDurationPart1.setText(totalSleepDurationPair.getHour() + "");
                            mTotalSleepDurationPart1Unit.setText(R.string.sleep_main_hour_text);
                            mTotalSleepDurationPart1.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                            mTotalSleepDurationPart1Unit.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                        } else {
                            mTotalSleepDurationPart1.setVisibility(View.GONE);
                            mTotalSleepDurationPart1Unit.setVisibility(View.GONE);
                        }
                        if (totalSleepDurationPair.getMin() > 0) {
                            mTotalSleepDurationPart2.setText(totalSleepDurationPair.getMin() + "");
                            mTotalSleepDurationPart2Unit.setText(R.string.sleep_main_minute_text);
                            mTotalSleepDurationPart2.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                            mTotalSleepDurationPart2Unit.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                        } else {
                            mTotalSleepDurationPart2.setVisibility(View.GONE);
                            mTotalSleepDurationPart2Unit.setVisibility(View.GONE);
                        }
                    } else {
                        // All-zero pair: the numbers keep their layout text, but the units are set
                        // to hours and minutes to match this split.
                        mTotalSleepDurationPart1Unit.setText(R.string.sleep_main_hour_text);
                        mTotalSleepDurationPart2Unit.setText(R.string.sleep_main_minute_text);
                    }
                } else {
                    CommonLogger.i(TAG, "updateAnalysisUI totalSleepDurationPair == null.");
                }
            } else {
                // Day split: the first slot shows days and the second shows hours. Any minutes are
                // not shown in this case.
                DayPair totalSleepDurPair = mTimeUtils.toDayPair(totalSleepDuration);
                if (totalSleepDurPair != null) {
                    if (totalSleepDurPair.getDay() > 0 || totalSleepDurPair.getHour() > 0) {
                        if (totalSleepDurPair.getDay() > 0) {
                            mTotalSleepDurationPart1.setText(totalSleepDurPair.getDay() + "");
                            mTotalSleepDurationPart1Unit.setText(R.string.sleep_main_day_text);
                            mTotalSleepDurationPart1.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                            mTotalSleepDurationPart1Unit.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                        } else {
                            mTotalSleepDurationPart1.setVisibility(View.GONE);
                            mTotalSleepDurationPart1Unit.setVisibility(View.GONE);
                        }
                        if (totalSleepDurPair.getHour() > 0) {
                            mTotalSleepDurationPart2.setText(totalSleepDurPair.getHour() + "");
                            mTotalSleepDurationPart2Unit.setText(R.string.sleep_main_hour_text);
                            mTotalSleepDurationPart2.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                            mTotalSleepDurationPart2Unit.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                        } else {
                            mTotalSleepDurationPart2.setVisibility(View.GONE);
                            mTotalSleepDurationPart2Unit.setVisibility(View.GONE);
                        }
                    } else {
                        mTotalSleepDurationPart1Unit.setText(R.string.sleep_main_day_text);
                        mTotalSleepDurationPart2Unit.setText(R.string.sleep_main_hour_text);
                    }
                } else {
                    CommonLogger.i(TAG, "updateAnalysisUI totalSleepDurationPair == null.");
                }
            }
        } else {
            // With one record or none, the single-day detail panel filled above is the whole
            // analysis.
            mSleepDataAnalysisOneDayView.setVisibility(View.VISIBLE);
            mSleepDataAnalysisMuchDayView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the worker thread. The returned list is posted to the main thread, and only the main
     * thread builds the item views.
     */
    private ArrayList<SleepFastAppJumpBean> querySleepAdvices() {
        return SleepSettingManager.getInstance().getAllFastSleepOption();
    }

    /**
     * Rebuilds the advice row from mSleepAdvices, one inflated item per entry in list order. A
     * null or empty list returns before removeAllViews, so any items added earlier stay in place.
     */
    private void addAdviceViews() {
        if (mSleepAdvices == null || mSleepAdvices.size() == 0) {
            return;
        } else {
            mAdvicesLinearLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getBaseContext());
            for (int i = 0; i < mSleepAdvices.size(); i++) {
                // Inflated without a parent, so addView later gives each item the container's
                // default layout params.
                View adviceItemView = inflater.inflate(R.layout.sleep_main_advice_item, null);
                ImageView itemImageView = (ImageView) adviceItemView.findViewById(R.id.sleep_main_item_img);
                TextView itemTextView = (TextView) adviceItemView.findViewById(R.id.sleep_main_item_text);
                SleepFastAppJumpBean fastAppBean = mSleepAdvices.get(i);
                // The icon is loaded from its URL, with the bean's drawable id passed as well for
                // the image loader to use.
                ImageLoader.getInstance().loadImage(this, fastAppBean.getIconUrl(), fastAppBean.getDrawableId(), itemImageView);
                itemTextView.setText(fastAppBean.getBtnName());
                AssistantSettingsUtil.applyTextStyle(itemTextView, 0);
                // The bean is stored on the view's tag so that the shared click listener can tell
                // which entry was tapped.
                adviceItemView.setTag(fastAppBean);
                adviceItemView.setOnClickListener(mAdviceClickListener);
                mAdvicesLinearLayout.addView(adviceItemView);
            }
        }
    }

    /**
     * Shifts the scale labels and the grid lines down by the earliest bedtime's hour offset times
     * eachHourHeight, so both line up with the bars. It depends on eachHourHeight from
     * updateBarChart and is called from there after that value is set.
     */
    private void updateListViewPos(int type) {
        LinearLayout.LayoutParams scaleParams = (LinearLayout.LayoutParams) mScaleListView.getLayoutParams();
        float eachHourHeight = this.eachHourHeight;
        // Example: an offset of 1.5 hours at 60 px per hour gives ceil(90) = 90 px. From that, 6
        // sp converted to pixels is subtracted, and a negative result is clamped to 0.
        int topMargin = (int) Math.ceil(mTimeUtils.getHourOffset(type == 1 ?
                mSleepDataHelper.getEarliestWeekSleepData() : mSleepDataHelper.getEarliestSleepData()) * eachHourHeight)
                - DimenUtils.sp2px(getBaseContext(), 6.0F);

        scaleParams.topMargin = topMargin > 0 ? topMargin : 0;
        mScaleListView.setLayoutParams(scaleParams);
        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) mDividerLineList.getLayoutParams();
        float eachHourHeight1 = this.eachHourHeight;
        // The grid lines get the same hour offset, without the 6 sp pull-up or the clamp.
        dividerParams.topMargin = (int) Math.ceil(mTimeUtils.getHourOffset(type == 1 ?
                mSleepDataHelper.getEarliestWeekSleepData() : mSleepDataHelper.getEarliestSleepData()) * eachHourHeight1);
        mDividerLineList.setLayoutParams(dividerParams);
        CommonLogger.i(TAG, "updateListViewPos scaleParams.topMargin=" + scaleParams.topMargin + ",dividerParams.topMargin=" + dividerParams.topMargin);
    }

    /**
     * Runs on the worker thread. Without a manager it returns null, and the main thread then keeps
     * its previous mRealDatas.
     */
    private List<SleepData> queryAllSleepData() {
        if (mSleepDataManager != null) {
            return mSleepDataManager.getAllSleepData();
        } else {
            return null;
        }
    }

    /**
     * Main-thread pipeline run on every sleep-data update. Zone info is refreshed, the lists are
     * cleared and the beans rebuilt, and only then are the axis parameters derived. updateParams
     * reads the extremes that analysisSleepData stores, and it uses the refreshed controller for
     * the axis labels.
     */
    private void updateSleepData() {
        mTimeController.updateZoneInfo();
        resetDatas();
//        prepare sleepDataBean
        analysisSleepData();
        updateParams();
    }

    /**
     * Empties all three lists and refills the scratch list with THREE_MONTH references to the
     * placeholder. Without the clear, a second update would append to the beans of the previous
     * one.
     */
    private void resetDatas(){
        mSleepDataBeans.clear();
        mSleepDataWeekBeans.clear();
        mEmptyDataBeans.clear();
        for (int i = 0; i < THREE_MONTH; i++) {
            mEmptyDataBeans.add(object);
        }
    }

    /**
     * Three cases. Exactly THREE_MONTH records are parsed in list order, so the list's last seven
     * become the week. Any other non-empty list is placed by date. A null or empty list yields a
     * generated list from SleepDataFactory.
     */
    private void analysisSleepData() {
//        first, prepare DATA need to show in recyclerView in the mSleepBeans.
        if (mRealDatas != null) {
            CommonLogger.i(TAG, "start analysisSleepData.source data size=" + mRealDatas.size());
        }
        if (mRealDatas != null && mRealDatas.size() == THREE_MONTH) {
            for (int i = 0; i < mRealDatas.size(); i++) {
                SleepData sleepData = mRealDatas.get(i);
                SleepDataBean sleepBean = SleepDataParser.parseData(sleepData);
                mSleepDataBeans.add(sleepBean);
                // With THREE_MONTH at 90, i >= 83 selects indices 83 to 89, the last seven
                // entries.
                if (i >= THREE_MONTH - 7) {
                    mSleepDataWeekBeans.add(SleepDataParser.copySleepBean(sleepBean));
                }
            }
        } else {
            if (mRealDatas != null && mRealDatas.size() != 0) {
                CommonLogger.i(TAG, "analysisSleepData mSleepDataBeans.size()=" + mSleepDataBeans.size() + ",mRealDatas.size=" + mRealDatas.size());
//                fill with placeholders, then put each real data at its day slot
                mSleepDataBeans.addAll(mEmptyDataBeans);

                for (int i = 0; i < mRealDatas.size(); i++) {
                    SleepData sleepData = mRealDatas.get(i);
                    if (sleepData != null) {
                        // The slot is THREE_MONTH - 1 - duration: a day difference of 0 lands at
                        // index 89, 1 at index 88 and 89 at index 0. Differences outside 0 to 89
                        // are dropped. When two records map to one day, the later one in the list
                        // wins.
                        int duration = SleepDataParser.dayDiff(System.currentTimeMillis(), sleepData.getDate());
                        if (duration >= 0 && duration <= THREE_MONTH - 1) {
                            mSleepDataBeans.set(THREE_MONTH - 1 - duration, SleepDataParser.parseData(sleepData));
                        }
                    }
                }
                for (int i = 0; i < THREE_MONTH; i++) {
                    // Slots still holding the placeholder get a generated bean for that day's
                    // offset. For example, index 0 gets offset 89 and index 89 gets offset 0.
                    if (mSleepDataBeans.get(i) == object) {
                        CommonLogger.i(TAG, "analysisSleepData i = " + i + ", need update data");
                        mSleepDataBeans.set(i, SleepDataFactory.createSleepDataBean(System.currentTimeMillis(), THREE_MONTH - 1 - i));
                    }
                }
            } else {
                mSleepDataBeans.addAll(SleepDataFactory.createSleepDataBeanList(System.currentTimeMillis(), THREE_MONTH));
            }
            //        get data for week, 7 days data
            for (int i = mSleepDataBeans.size() - 7; i < mSleepDataBeans.size(); i++) {
                mSleepDataWeekBeans.add(SleepDataParser.copySleepBean(mSleepDataBeans.get(i)));
            }
        }

//        get some info of sleep data
        mSleepDataHelper.setEarliestSleepData(SleepDataParser.getEarliestSleepBean(mSleepDataBeans));
        // The extremes are stored in the shared SleepDataHelper, where updateParams and
        // updateListViewPos read them back.
        mSleepDataHelper.setLatestGetupData(SleepDataParser.getLatestGetupBean(mSleepDataBeans));
        mSleepDataHelper.setEarliestWeekSleepData(SleepDataParser.getEarliestSleepBean(mSleepDataWeekBeans));
        mSleepDataHelper.setLatestWeekGetupData(SleepDataParser.getLatestGetupBean(mSleepDataWeekBeans));
    }

    /**
     * Reverses what onCreate set up. It stops the background view and unregisters the sleep-event
     * callback and the advice listener. It then quits the worker thread with quitSafely, which
     * lets messages already due finish and discards any scheduled later.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonLogger.i(TAG, "onDestroy");
        if (null != mSleepView) {
            mSleepView.onDestroy();
        }
        if (mSleepDataManager != null && callBack != null) {
            mSleepDataManager.unregisterSleepEvent(callBack);
        }
        SleepTipsManager.getInstance().removeSleepDataRequestListener(mSleepAdviceUpdateListener);
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
    }

    /**
     * Rebuilds the chart for type 1 (week) or any other value (month). It sets the scale type and
     * pixels per hour, positions the scale and grid, marks the newest bean selected, and then
     * feeds the three adapters.
     */
    final void updateBarChart(int type) {
        if (mBarChartSize == null) {
            mBarChartSize = new BarChartSize(mScaleListView.getHeight(),mDividerLineList.getHeight(),mChartView.getHeight(), mBarRecyclerView.getWidth());
            CommonLogger.i(TAG, "updateBarChart scaleHeight=" + mBarChartSize.getTotalScaleHeight());
        }
        mBarChartSize.setScaleType(type == 1 ? mWeekScaleType : mScaleType);
        if (type == 1) {
            if (mWeekSleepRange > 0) {
                // Pixels per hour is the scale's total height divided by the hour range, so 600 px
                // over 10 hours gives 60. A zero range leaves the previous value in place.
                eachHourHeight = mBarChartSize.getTotalScaleHeight() / mWeekSleepRange;
            } else {
                CommonLogger.i(TAG,"updateBarChart mWeekSleepRange is 0");
            }
        } else {
            if (mSleepRange > 0) {
                eachHourHeight = mBarChartSize.getTotalScaleHeight() / mSleepRange;
            } else {
                CommonLogger.i(TAG,"updateBarChart mSleepRange is 0");
            }
        }
        mBarChartSize.setEachHourHeight(eachHourHeight);
        CommonLogger.i(TAG, "updateBarChart eachHourHeight=" + eachHourHeight + ",scaleHeight=" + mBarChartSize.getTotalScaleHeight());
        // Must follow the eachHourHeight update, because the offsets are computed from it.
        updateListViewPos(type);
        // Selection is reset before the bar adapter receives the beans, so the newest bar is drawn
        // as the selected one.
        setDefaultValForBeans();

        if (type == 1) {
            // With no axis labels, no adapter is refreshed and the previous chart stays on screen.
            if (mWeekScaleValues == null || mWeekScaleValues.length == 0) {
                CommonLogger.i(TAG, "updateBarChart mWeekScaleValues is empty.");
            } else {
                mScaleTextAdapter.refreshData(mWeekScaleValues, mBarChartSize);
                mDividerLineAdapter.refreshLineNumber(mWeekScaleValues.length, mBarChartSize);
                if (mSleepDataWeekBeans != null && mSleepDataWeekBeans.size() > 0) {
                    mItemBarAdapter.refreshData(mSleepDataWeekBeans, mBarChartSize, type);
                }
            }
        } else {

            if (mScaleValues == null || mScaleValues.length == 0) {
                CommonLogger.i(TAG, "updateBarChart mScaleValues is empty.");
            } else {
                mScaleTextAdapter.refreshData(mScaleValues, mBarChartSize);
                mDividerLineAdapter.refreshLineNumber(mScaleValues.length, mBarChartSize);
                if (mSleepDataBeans != null && mSleepDataBeans.size() > 0) {
                    mItemBarAdapter.refreshData(mSleepDataBeans, mBarChartSize, type);
                }
            }
        }
    }

    /**
     * Marks only the last bean of each list as selected. Both lists are reset whichever chart is
     * shown, so switching charts always starts on the newest day.
     */
    private void setDefaultValForBeans() {
        SleepDataBean bean = null;
        if (mSleepDataWeekBeans != null && mSleepDataWeekBeans.size() > 0) {
            for (int i = 0; i < mSleepDataWeekBeans.size(); i++) {
                bean = mSleepDataWeekBeans.get(i);
                if (i == mSleepDataWeekBeans.size() - 1) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }
        if (mSleepDataBeans != null && mSleepDataBeans.size() > 0) {
            for (int i = 0; i < mSleepDataBeans.size(); i++) {
                bean = mSleepDataBeans.get(i);
                if (i == mSleepDataBeans.size() - 1) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }
    }

    /**
     * One handler class serves both loopers. The thread that runs a case depends on which instance
     * received the message: MSG_QUERY_* codes are only sent to mDataHandler and MSG_UPDATE_* codes
     * only to mMainHandler.
     */
    static class InnerHandler extends Handler {
        /**
         * Weak reference, so queued messages do not keep a destroyed activity reachable. Once it
         * has been collected, incoming messages are ignored.
         */
        private WeakReference<SleepMainActivity> mWeakReference;

        public InnerHandler(Looper looper, SleepMainActivity sleepMainActivity) {
            super(looper);
            mWeakReference = new WeakReference<>(sleepMainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            CommonLogger.i(TAG, "handleMessage what=" + msg.what + ",thread=" + getLooper().getThread());
            final SleepMainActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_QUERY_SLEEP_DATA:
                        // The query runs here on the worker thread. Its result, null included,
                        // travels to the main thread as msg.obj.
                        activity.mMainHandler.sendMessage(Message.obtain(null, MSG_UPDATE_SLEEP_DATA_UI, activity.queryAllSleepData()));
                        break;
                    case MSG_QUERY_SLEEP_ADVICE:
                        activity.mMainHandler.sendMessage(Message.obtain(null, MSG_UPDATE_SLEEP_ADVICE_UI, activity.querySleepAdvices()));
                        break;
                    case MSG_QUERY_ALL_DATA:
                        // A full refresh sends two update messages in a fixed order: sleep data
                        // first, then advices.
                        activity.mMainHandler.sendMessage(Message.obtain(null, MSG_UPDATE_SLEEP_DATA_UI, activity.queryAllSleepData()));
                        activity.mMainHandler.sendMessage(Message.obtain(null, MSG_UPDATE_SLEEP_ADVICE_UI, activity.querySleepAdvices()));
                        break;
                    case MSG_QUERY_SLEEP_ANALYSIS_DATA:
                        activity.mMainHandler.sendMessage(Message.obtain(null, MSG_UPDATE_SLEEP_ANALYSIS_UI, activity.queryAnalysisData()));
                        break;
                    case MSG_UPDATE_SLEEP_DATA_UI:
                        // A null or non-list result leaves mRealDatas unchanged, and the beans are
                        // still rebuilt from the previous list.
                        if (msg.obj != null && msg.obj instanceof List) {
                            activity.mRealDatas = (List<SleepData>) msg.obj;
                        }
                        activity.updateSleepData();
                        // Posting to the scale list runs the chart build in a later main-thread
                        // turn, which gives layout a chance to size the views whose heights
                        // updateBarChart caches on first use.
                        activity.mScaleListView.post(new Runnable() {
                            @Override
                            public void run() {
                                CommonLogger.i(TAG, "handleMessage MSG_UPDATE_SLEEP_DATA_UI,thread=" + getLooper().getThread());
                                activity.updateBarChart(activity.mType);
                            }
                        });
                        break;
                    case MSG_UPDATE_SLEEP_DATA_UI_WEEK:
                        // mType is set before the post, so updateAnalysisUI and bar taps see the
                        // new chart mode right away.
                        activity.mType = 1;
                        activity.mScaleListView.post(new Runnable() {
                            @Override
                            public void run() {
                                CommonLogger.i(TAG, "handleMessage MSG_UPDATE_SLEEP_DATA_UI_WEEK,thread=" + getLooper().getThread());
                                activity.updateBarChart(activity.mType);
                                if (activity.mSleepDataWeekBeans.size() > 0) {
                                    SleepDataBean sleepDataBean = activity.mSleepDataWeekBeans.get(activity.mSleepDataWeekBeans.size() - 1);
                                    activity.updateLastSleepUI(sleepDataBean, sleepDataBean != null ? sleepDataBean.getSleepData() : null);
                                }
                            }
                        });
                        break;
                    case MSG_UPDATE_SLEEP_DATA_UI_MONTH:
                        activity.mType = 2;
                        activity.mScaleListView.post(new Runnable() {
                            @Override
                            public void run() {
                                CommonLogger.i(TAG, "handleMessage MSG_UPDATE_SLEEP_DATA_UI_MONTH,thread=" + getLooper().getThread());
                                // Month mode also scrolls to the last bar, so the newest day is
                                // visible after switching.
                                activity.updateBarChart(2);
                                if (activity.mSleepDataBeans.size() > 0) {
                                    activity.mBarRecyclerView.scrollToPosition(activity.mSleepDataBeans.size() - 1);
                                    SleepDataBean sleepDataBean = activity.mSleepDataBeans.get(activity.mSleepDataBeans.size() - 1);
                                    activity.updateLastSleepUI(sleepDataBean, sleepDataBean != null ? sleepDataBean.getSleepData() : null);
                                }
                            }
                        });
                        break;
                    case MSG_UPDATE_SLEEP_ANALYSIS_UI:
                        // A null result keeps the previous analysis, and the panel is refreshed
                        // from it anyway.
                        if (msg.obj != null && msg.obj instanceof SleepAnalysisData) {
                            activity.mSleepAnalysisData = (SleepAnalysisData) msg.obj;
                        }
                        activity.updateAnalysisUI();
                        break;
                    case MSG_UPDATE_SLEEP_ADVICE_UI:
                        // A null result keeps the previous advices, and the row is rebuilt from
                        // them.
                        if (msg.obj != null && msg.obj instanceof ArrayList) {
                            activity.mSleepAdvices = (ArrayList<SleepFastAppJumpBean>) msg.obj;
                        }
                        activity.addAdviceViews();
                        break;
                }
            }
        }
    }

    /**
     * Time-zone and date changes affect the day slots computed from the current time, so both the
     * records and the statistics are queried again on the worker thread. AI and self-query events
     * are only logged.
     */
    private SleepDataManager.SleepEventCallBack callBack = new SleepDataManager.SleepEventCallBack() {
        @Override
        public void onNotify(String type) {
            CommonLogger.i(TAG, "onNotify type=" + type);
            if ("TIMEZONE_CHANGED_EVENT".equals(type)) {
                SleepMainActivity.this.mDataHandler.sendEmptyMessage(SleepMainActivity.MSG_QUERY_SLEEP_DATA);
                mDataHandler.sendEmptyMessage(SleepMainActivity.MSG_QUERY_SLEEP_ANALYSIS_DATA);
            } else if ("DATE_CHANGED_EVENT".equals(type)) {
                SleepMainActivity.this.mDataHandler.sendEmptyMessage(SleepMainActivity.MSG_QUERY_SLEEP_DATA);
                mDataHandler.sendEmptyMessage(SleepMainActivity.MSG_QUERY_SLEEP_ANALYSIS_DATA);
            } else if ("AI_WAKE_EVENT".equals(type)) {
                // AI类型的不关注
                CommonLogger.i(TAG, "onNotify receive SLEEP_EVENT_NOTIFY_TYPE_AI");
            } else if ("SELF_QUERY_EVENT".equals(type)) {
                // SELF类型的不关注
                CommonLogger.i(TAG, "onNotify receive SLEEP_EVENT_NOTIFY_TYPE_SELF");
            } else {
                CommonLogger.i(TAG, "onNotify do nothing.");
            }
        }
    };

    /**
     * A type of 2 indexes the month list and any other value the week list, matching the type
     * passed to ItemBarAdapter.refreshData. The tapped day is shown in the detail panel and the
     * tap is reported.
     */
    private ItemBarAdapter.OnItemClickListener mBarItemClick = new ItemBarAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View parent, int position, int type) {
            SleepDataBean sleepBean = null;
            if (type == 2) {
                sleepBean = mSleepDataBeans.get(position);
            } else {
                sleepBean = mSleepDataWeekBeans.get(position);
            }

            SleepData sleepData = sleepBean == null ? null : sleepBean.getSleepData();
            updateLastSleepUI(sleepBean, sleepData);

            Intent reportIntent = new Intent();
            reportIntent.putExtra("btn","日");
            SleepDataReportUtil.reportMainPageBtnClick(reportIntent);
        }
    };

    /**
     * Reads the bean from the tag set in addAdviceViews and ignores views that carry no such tag.
     * A valid tap is reported with the entry's button name, and SleepSettingManager then performs
     * the jump.
     */
    private View.OnClickListener mAdviceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View adviceView) {
            if (adviceView == null) {
                return;
            }
            Object obj = adviceView.getTag();
            if (obj == null || !(obj instanceof SleepFastAppJumpBean)) {
                return;
            }
            SleepFastAppJumpBean bean = (SleepFastAppJumpBean) obj;
            if (bean != null){
                Intent reportIntent = new Intent();
                reportIntent.putExtra("btn",bean.getBtnName());
                SleepDataReportUtil.reportMainPageBtnClick(reportIntent);
                SleepSettingManager.getInstance().jump2FastApp(bean);
            }else{
                CommonLogger.i(TAG,"adviceBean is null.");
            }
        }
    };

    /**
     * The delivered string is not used. The event only triggers a fresh advice query on the worker
     * thread.
     */
    private SleepTipsManager.OnSleepDataRequestListener mSleepAdviceUpdateListener = new SleepTipsManager.OnSleepDataRequestListener() {

        @Override
        public void onSleepDataSuccessful(String data) {
            mDataHandler.sendEmptyMessage(MSG_QUERY_SLEEP_ADVICE);
        }
    };

    /**
     * Each week or month tap is reported first. A tap on the chart already shown then returns
     * early. Otherwise the two buttons swap text colors and backgrounds, and the switch message
     * goes to the main handler, which sets mType and redraws.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sleep_main_weekTime:
                Intent reportIntent = new Intent();
                reportIntent.putExtra("btn","周");
                SleepDataReportUtil.reportMainPageBtnClick(reportIntent);
                if (mType == 1) {
                    CommonLogger.i(TAG, "chart already WEEK_TYPE.");
                    break;
                }
                mWeekBtn.setTextColor(Color.parseColor("#FFFFFFFF"));
                mWeekBtn.setBackgroundResource(R.drawable.sleep_main_week_selected);
                mMonthBtn.setTextColor(Color.parseColor("#FF4957EE"));
                mMonthBtn.setBackgroundResource(R.drawable.sleep_main_month_default);
                mMainHandler.sendEmptyMessage(MSG_UPDATE_SLEEP_DATA_UI_WEEK);
                break;
            case R.id.sleep_main_monthTime:
                reportIntent = new Intent();
                reportIntent.putExtra("btn","月");
                SleepDataReportUtil.reportMainPageBtnClick(reportIntent);
                if (mType == 2) {
                    CommonLogger.i(TAG, "chart already MONTH_TYPE.");
                    break;
                }
                mMonthBtn.setTextColor(Color.parseColor("#FFFFFFFF"));
                mMonthBtn.setBackgroundResource(R.drawable.sleep_main_month_selected);
                mWeekBtn.setTextColor(Color.parseColor("#FF4957EE"));
                mWeekBtn.setBackgroundResource(R.drawable.sleep_main_week_default);
                mMainHandler.sendEmptyMessage(MSG_UPDATE_SLEEP_DATA_UI_MONTH);
                break;
            case R.id.sleep_main_backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the detail panel for one day. The bean gives the date text. A record with a positive
     * duration shows its length in hours along with the formatted bedtime and wake-up time. A
     * missing record or a zero duration shows the no-data image and the sleep_time placeholder.
     */
    final void updateLastSleepUI(SleepDataBean sleepDataBean, SleepData sleepData) {
        CommonLogger.i(TAG, "updateLastSleepUI sleepDataBean=" + sleepDataBean);
        if (sleepDataBean != null) {
            mDetailDate.setText(SleepDataParser.getStringDate(sleepDataBean) + VivoAssistantApplication.getInstance()
                    .getResources().getString(R.string.sleep_main_sleep_text));
            if (sleepData != null) {
                mNoSleepData.setVisibility(View.GONE);
                if (sleepData.getDuration() > 0) {
                    mSleepLength.setVisibility(View.VISIBLE);
                    // Duration divided by 60 and shown with one decimal, so 450 becomes 7.5.
                    // String.format uses the default locale, so the decimal separator follows it.
                    mSleepLength.setText(String.format("%.1f", sleepData.getDuration() / 60f));
                    mBeginTime.setText(mTimeUtils.formatTime(sleepData.getSleepTime()));
                    mGetupTime.setText(mTimeUtils.formatTime(sleepData.getWakeTime()));
                } else {
                    mNoSleepData.setVisibility(View.VISIBLE);
                    mSleepLength.setVisibility(View.GONE);
                    mBeginTime.setText(R.string.sleep_time);
                    mGetupTime.setText(R.string.sleep_time);
                }
            } else {
                mNoSleepData.setVisibility(View.VISIBLE);
                mSleepLength.setVisibility(View.GONE);
                mBeginTime.setText(R.string.sleep_time);
                mGetupTime.setText(R.string.sleep_time);
            }
        } else {
            // A null bean leaves the whole panel as it was.
            CommonLogger.i(TAG, "updateLastSleepUI sleepDataBean is null.");
        }
    }
}
