/*
 * Shows a step dashboard: today's steps, distance and calories around a progress circle, an hourly
 * trend or a day-by-day bar chart, and running and cycling lifetime totals with the next target
 * for each. Data arrives through listeners built in registerALLCallback and registered in
 * onResume. Each listener moves to the UI thread before it touches views, and onPause unregisters
 * them again. The bUpdateTodayStep flag, set by the tab handlers and by bar taps, decides whether
 * the figures describe today's live count or a past bar's stored count. Navigation taps first pass
 * a permission check, whose granted callback replays the remembered view id into onButtonClick.
 */
package com.vivo.assistant.services.scene.sport;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import com.vivo.assistant.R;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sport.info.TodaySportRecordCount;
import com.vivo.assistant.services.scene.sport.setting.GoalSettingActivity;
import com.vivo.assistant.services.scene.sport.setting.MySportsActivity;
import com.vivo.assistant.services.scene.sport.sportrecords.SportRecordsActivity;
import com.vivo.assistant.services.scene.sport.sportrecords.SportRecordsUtil;
import com.vivo.assistant.services.scene.sport.view.BarOnClickListener;
import com.vivo.assistant.services.scene.sport.view.HistogramView;
import com.vivo.assistant.services.scene.sport.view.HistogramView.HistogramEntity;
import com.vivo.assistant.services.scene.sport.view.RedPointView;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.services.scene.sport.weeklysport.SportWeekSummaryActivity;
import com.vivo.assistant.settings.AssistantSettingsUtil;
import com.vivo.assistant.ui.SportCardTrendView;
import com.vivo.assistant.ui.SportCircleView;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.SceneDateUtils;
import com.vivo.assistant.util.ImageLoader;
import com.vivo.assistant.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class SportMainActivity extends Activity {
    /**
     * Fewest bars genData builds outside week mode, and the columns per screen in month mode; a
     * history with its last non-zero day at index 3 is still drawn as 10 bars.
     */
    private static final int MIN_COLUMN_NUM = 10;
    /**
     * Passed to genData for week mode. genData compares against it to pick week labels and exactly
     * seven bars, and updateWeekView also uses it as the columns per screen.
     */
    private static final int WEEK = 7;
    private static final String DEFAULT_DISTANCE = "00.00";
    private static final String DEFAULT_RUNNING_TARGET_DISTANCE = "10";
    private static final String DEFAULT_CYCLING_TARGET_DISTANCE = "20";
    /**
     * Length of the initial history array and of the fallback data set. It is also passed to
     * genData for month mode, where any value other than WEEK selects day labels sized by the
     * history.
     */
    private static final int MONTH = 90;
    private static final String TAG = "SportMainActivity";
    private static final String CURRENT_PAGE = "运动首页";
    /**
     * Tags for Distance.type. Local totals come from the records listener; network totals come
     * from the account broadcast or from the values cached in preferences.
     */
    private static final int TYPE_LOCAL = 0;
    private static final int TYPE_NET = 1;
    /**
     * Preference keys holding the last account totals as Double strings such as "12.5", so
     * onCreate can show them before any broadcast arrives.
     */
    public static final String KEY_RUNNING_DISTANCE = "running_distance";
    public static final String KEY_CYCLING_DISTANCE = "cycling_distance";
    /**
     * Daily step history. genData reads index 0 as the most recent stored day. The whole array is
     * replaced in onCreate, in onResume and by the history listener.
     */
    int[] mHistorySteps = new int[MONTH];
    Handler mHandler;
    private HistogramView mHistogram;
    /**
     * True while the screen describes today. When it is true, the live step callback redraws the
     * circle, updateStepAndArcView subtracts today's recorded sessions, and the rank view may
     * show; a tap on a past bar sets it false.
     */
    boolean bUpdateTodayStep = true;
    private TextView dataTextView;
    private TextView targetStepTextView;
    private TextView sportDistanceTextView;
    private TextView sportCalTextView;
    private TextView sportRunHistoryTotalMileTextView;
    private TextView sportCyclingHistoryTotalMileTextView;
    private TextView sportRunTargetMileTextView;
    private TextView sportCyclingTargetMileTextView;
    private TextView sportWeeklyTextView;
    private SportCircleView sportCircleView;
    private TextView mColorGradientText;
    RadioButton rBtnDay;
    RadioButton rBtnWeek;
    RadioButton rBtnMonth;
    private TextView mStartRunTextView;
    private RelativeLayout mRunRecordLayout;
    private RelativeLayout mCyclRecordLayout;
    private TextView rankTextView;
    private ImageView portraitImageView;
    private RedPointView rpView;
    private PraiseCountObserver rpObserver;
    private SportCardTrendView sportCardTrendView;
    private BroadcastReceiver mAccountBroadcastReceiver = null;
    private String originPage = null;
    private SportSpHelper mSportSpHelper = null;
    SharedPreferences preferences;
    /**
     * View id of the last navigation tap that is waiting on the permission result; -1 means none,
     * and onButtonClick then returns at once.
     */
    int mCurrentClickedBtnId = -1;

    /**
     * Receives histogram bar taps and switches the whole summary between today and the tapped day.
     */
    private class BarItemOnclickListener implements BarOnClickListener {

        @Override
        public void itemOnClick(HistogramView.HistogramEntity entity, boolean isBackToToday) {
            // Must be set before updateALLContent, because updateStepAndArcView reads this flag to
            // choose between today's adjusted figures and the bar's raw count.
            bUpdateTodayStep = isBackToToday;

            updateALLContent(entity);
            // For today the rank view is shown only when the account allows it; if it doesn't,
            // visibility is left as it was. For a past day, both the rank view and its red point
            // are hidden.
            if (bUpdateTodayStep) {
                if (VivoAccountManager.getInstance().getAccountBean().shouldShowRank()) {
                    rankTextView.setVisibility(View.VISIBLE);
                    updateRedPointView(SportPraiseUtils.getInstance().getPraiseCount());
                }
            } else {
                rankTextView.setVisibility(View.INVISIBLE);
                rpView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollectionUtils.initActivity(this);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_sport_main);
        mHandler = new Handler(getMainLooper());
        // A fullscreen layout with a transparent status bar needs the API 21 window calls, so
        // older systems keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mSportSpHelper = new SportSpHelper(this);
        preferences = PreferenceManager.
                getDefaultSharedPreferences(VivoAssistantApplication.getInstance());
        // Loaded before initView, whose posted tab restore calls genData on this array.
        mHistorySteps = SportSceneService.getInstance(getApplicationContext())
                .getThirtyDaySteps();
        // initView has to run before updateHourData and the listeners, since they use the views it
        // looks up.
        initView();
        updateHourData();
        registerALLCallback();
        SportDataReportUtil.pageShowReport(getIntent(), CURRENT_PAGE, SportPraiseUtils
                .getInstance().getPraiseCountInfo());

        // Shows the cached network totals at once. With nothing stored, both defaults parse to 0
        // and match the 0 network cache, so updateHistoryTotalView returns early and the
        // placeholder texts from initView stay.
        String runningDistance = preferences.getString(KEY_RUNNING_DISTANCE, "0.0");
        String cyclingDistance = preferences.getString(KEY_CYCLING_DISTANCE, "0.0");
        updateHistoryTotalView(new Distance(Double.parseDouble(runningDistance),
                Double.parseDouble(cyclingDistance), TYPE_NET));
    }

    /**
     * Builds the listeners but registers none of them. The step, history and distance listeners
     * and the account receiver are registered in onResume, while the permission callback is passed
     * to checkPermission on each navigation tap.
     */
    private void registerALLCallback() {

        mStepChangedCallback = new StepChangedCallback() {
            @Override
            public void onStepChanged(final int steps) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Live step changes redraw the circle only while today is shown, so a
                        // selected past bar keeps its figures; stepsReport still runs on every
                        // change.
                        if (bUpdateTodayStep) {
                            updateStepAndArcView(steps);
                        }
                        stepsReport();
                    }
                });
            }
        };

        mAccountBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
                CommonLogger.d(TAG, "AccountBroadcastReceiver onReceive:"
                        + accountBean.getJoggingTotalMile() + "+"
                        + accountBean.getCyclingTotalMile());
                // Refreshes history data and the avatar first, then shows and caches the account's
                // network totals.
                checkIDAndUpdate();
                updatePortraitImageView();
                Distance distance = new Distance(accountBean.getJoggingTotalMile(),
                        accountBean.getCyclingTotalMile(), TYPE_NET);
                updateHistoryTotalView(distance);
                // Persisted so that the next onCreate can show these totals before a broadcast
                // arrives.
                preferences.edit().putString(KEY_RUNNING_DISTANCE, accountBean.getJoggingTotalMile() + "").apply();
                preferences.edit().putString(KEY_CYCLING_DISTANCE, accountBean.getCyclingTotalMile() + "").apply();
            }
        };

        mPermissionsCallback = new SecurityPermissionsCompat.OnSecurityPermissionsResultCallback() {
            @Override
            public void onRequestPermissionsResult(String packageName, String permission,
                    int result) {
                // 1 means granted
                if (result == 1) {
                    // Posted to mHandler instead of run inline, so the replayed click runs on the
                    // main looper; onDestroy drops the post if it is still pending.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onButtonClick(mCurrentClickedBtnId);
                        }
                    });
                }
            }
        };

        mHistoryStepsListener = new SportRecordsUtil.SportHistoryStepsListener() {
            @Override
            public void onGetSportHistoryStep(final int[] historySteps) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stores the current open id under "id", the key checkIDAndUpdate compares
                        // against to decide whether to fetch or purge history; commit writes it
                        // synchronously.
                        preferences.edit().putString("id",
                                VivoAccountManager.getInstance()
                                        .getAccountBean().getOpenId()).commit();
                        CommonLogger.d(TAG, "onGetSportHistoryStep");
                        mHistorySteps = historySteps;
                        // Only the week and month histograms use the history array; the day tab
                        // draws hourly data and needs no redraw here.
                        if (rBtnMonth.isChecked()) {
                            updateMonthView();
                        } else if (rBtnWeek.isChecked()) {
                            updateWeekView();
                        }
                    }
                });
            }
        };

        mSportHistoryDistanceListener = new SportRecordsUtil.SportHistoryDistanceListener() {
            @Override
            public void onGetSportHistoryDistance(final double runningDistance,
                    final double cyclingDistance) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonLogger.d(TAG, "onGetSportHistoryDistance:" + runningDistance + "+"
                                + cyclingDistance);
                        // Database totals are tagged local, so they add to the network totals and
                        // do not replace them.
                        Distance distance = new Distance(runningDistance, cyclingDistance,
                                TYPE_LOCAL);
                        updateHistoryTotalView(distance);
                    }
                });
            }
        };
    }

    /**
     * Last value seen from each source. The displayed total is always local plus network for each
     * sport.
     */
    private double runningLocalDistance = 0;
    private double runningNetDistance = 0;
    private double cyclingLocalDistance = 0;
    private double cyclingNetDistance = 0;

    /**
     * Updates one source's cache and redraws the sum. For example, with network running cached at
     * 5.0, a local 3.2 shows 8.2. Repeating the same values from the same source returns early,
     * with no redraw.
     */
    final void updateHistoryTotalView(Distance distance) {
        double runningDistance = distance.runningDistance;
        double cyclingDistance = distance.cyclingDistance;
        if (distance.type == TYPE_LOCAL) {
            if (isDoubleValueSame(runningDistance, runningLocalDistance)
                    && isDoubleValueSame(cyclingDistance, cyclingLocalDistance)) {
                return;
            }
            runningLocalDistance = runningDistance;
            cyclingLocalDistance = cyclingDistance;
        } else if (distance.type == TYPE_NET) {
            if (isDoubleValueSame(runningDistance, runningNetDistance)
                    &&  isDoubleValueSame(cyclingDistance, cyclingNetDistance)) {
                return;
            }
            runningNetDistance = runningDistance;
            cyclingNetDistance = cyclingDistance;
        }
        updateRunningAndCyclingTotalView(runningLocalDistance + runningNetDistance,
                cyclingLocalDistance + cyclingNetDistance);
    }

    /**
     * Treats doubles within 1e-7 as equal, so tiny rounding differences from string round trips
     * don't count as a change.
     */
    private boolean isDoubleValueSame(double d1, double d2) {
        return  (Math.abs(d1 - d2) < 1e-7);
    }

    /**
     * Fills the four total and target texts. When a target string is longer than five characters,
     * both views of that sport shrink from 40sp by 5/length; for example "1000.00" (7 chars) gives
     * 40/7*5 ≈ 28.6sp, keeping the total and its target the same size.
     */
    private void updateRunningAndCyclingTotalView(double runningDistance, double cyclingDistance) {
        String runningTargetDistance = SportUtils.getNextRunningTargetDistance(runningDistance);
        String cyclingTargetDistance = SportUtils.getNextCyclingTargetDistance(cyclingDistance);

        if (!TextUtils.isEmpty(runningTargetDistance) && runningTargetDistance.length() > 5) {
            sportRunHistoryTotalMileTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    40.0f / runningTargetDistance.length() * 5);
            sportRunTargetMileTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    40.0f / runningTargetDistance.length() * 5);
        }

        if (!TextUtils.isEmpty(cyclingTargetDistance) && cyclingTargetDistance.length() > 5) {
            sportCyclingHistoryTotalMileTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    40.0f / cyclingTargetDistance.length() * 5);
            sportCyclingTargetMileTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    40.0f / cyclingTargetDistance.length() * 5);
        }

        sportRunHistoryTotalMileTextView
                .setText(SportUtils.parseDistanceToString(runningDistance));
        sportRunTargetMileTextView.setText(runningTargetDistance);

        sportCyclingHistoryTotalMileTextView.setText(SportUtils
                .parseDistanceToString(cyclingDistance));
        sportCyclingTargetMileTextView.setText(cyclingTargetDistance);
    }

    /**
     * Looks up the views, wires clicks, sets placeholders, restores the saved tab and builds the
     * red point and its observer.
     */
    private void initView() {
        mHistogram = (HistogramView) findViewById(R.id.scrolview_week_month);
        dataTextView = (TextView) findViewById(R.id.tv_date);
        portraitImageView = (ImageView) findViewById(R.id.iv_sport_portrait);
        if (AssistantSettingsUtil.shouldAdjustView(this)) {
            AssistantSettingsUtil.adjustView(portraitImageView,0);
        }
        sportCardTrendView = (SportCardTrendView) findViewById(R.id.current_trend_view);
        targetStepTextView = (TextView) findViewById(R.id.tv_target_step);
        sportDistanceTextView = (TextView) findViewById(R.id.tv_sport_distance);
        sportCalTextView = (TextView) findViewById(R.id.tv_sport_cal);
        sportRunHistoryTotalMileTextView = (TextView) findViewById(R.id.tv_run_history_total_mile);
        sportCyclingHistoryTotalMileTextView = (TextView) findViewById(R.id.tv_cycling_history_total_mile);
        sportRunTargetMileTextView = (TextView) findViewById(R.id.tv_run_target_mile);
        sportCyclingTargetMileTextView = (TextView) findViewById(R.id.tv_cycling_target_mile);
        sportWeeklyTextView = (TextView) findViewById(R.id.tv_sport_weekly_report);
        sportCircleView = (SportCircleView) findViewById(R.id.circle_view_sport_main);
        mColorGradientText = (TextView) findViewById(R.id.tv_color_step_count_view);
        rBtnDay = (RadioButton) findViewById(R.id.rbtn_day);
        rBtnWeek = (RadioButton) findViewById(R.id.rbtn_week);
        rBtnMonth = (RadioButton) findViewById(R.id.rbtn_month);
        mStartRunTextView = (TextView) findViewById(R.id.iv_start_run);
        mRunRecordLayout = (RelativeLayout) findViewById(R.id.rl_run_target);
        mCyclRecordLayout = (RelativeLayout) findViewById(R.id.rl_cycling_target);
        rankTextView = (TextView) findViewById(R.id.tv_sport_rank);

        // All clickable views share mViewOnclickListener, which dispatches by view id.
        sportWeeklyTextView.setOnClickListener(mViewOnclickListener);
        rankTextView.setOnClickListener(mViewOnclickListener);
        mRunRecordLayout.setOnClickListener(mViewOnclickListener);
        mCyclRecordLayout.setOnClickListener(mViewOnclickListener);
        mHistogram.setListener(new BarItemOnclickListener());

        rBtnDay.setOnClickListener(mViewOnclickListener);
        rBtnWeek.setOnClickListener(mViewOnclickListener);
        rBtnMonth.setOnClickListener(mViewOnclickListener);
        mStartRunTextView.setOnClickListener(mViewOnclickListener);
        portraitImageView.setOnClickListener(mViewOnclickListener);
        targetStepTextView.setOnClickListener(mViewOnclickListener);

        // Placeholder texts that stay until a Distance update changes one of the cached totals.
        sportRunHistoryTotalMileTextView.setText(DEFAULT_DISTANCE);
        sportCyclingHistoryTotalMileTextView.setText(DEFAULT_DISTANCE);
        sportRunTargetMileTextView.setText(DEFAULT_RUNNING_TARGET_DISTANCE);
        sportCyclingTargetMileTextView.setText(DEFAULT_CYCLING_TARGET_DISTANCE);
        // Saved tab index: 0 for day, 1 for week, 2 for month, and anything else falls back to
        // week; the same indexes are written by the tab clicks.
        final int selectTimeViewItem = mSportSpHelper.getSelectTimeViewItem();
        // View.post runs the restore later on the UI thread, after onCreate has returned.
        mHistogram.post(new Runnable() {
            @Override
            public void run() {
                switch (selectTimeViewItem) {
                    case 0:
                        rBtnDay.setChecked(true);
                        updateDayView();
                        break;
                    case 1:
                        rBtnWeek.setTextColor(Color.WHITE);
                        rBtnWeek.setChecked(true);
                        updateWeekView();
                        break;
                    case 2:
                        rBtnMonth.setChecked(true);
                        updateMonthView();
                        break;
                    default:
                        rBtnWeek.setTextColor(Color.WHITE);
                        rBtnWeek.setChecked(true);
                        updateWeekView();
                        break;
                }
            }
        });
        rpView = new RedPointView(this);
        // The red point is anchored to the rank view, and updateRedPointView only shows it while
        // that view is visible.
        rpView.setShape(3).setTargetView(rankTextView);
        // Registered in onResume through registerAndGetPraiseCount and removed in onPause; count
        // changes move to the UI thread before redrawing.
        rpObserver = new PraiseCountObserver() {
            @Override
            public void onCountChange(final int count) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonLogger.d("SportPraiseUtils", "count: " + count);
                        updateRedPointView(count);
                    }
                });
            }
        };
    }

    /**
     * Navigation ids are not handled here: the view id is remembered and a permission check
     * starts. Tab buttons switch the view at once, persist their index and report the click when
     * an account object exists.
     */
    private View.OnClickListener mViewOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
            switch (view.getId()) {
                case R.id.iv_sport_portrait:
                case R.id.iv_start_run:
                case R.id.tv_sport_weekly_report:
                case R.id.tv_sport_rank:
                case R.id.tv_target_step:
                case R.id.rl_run_target:
                case R.id.rl_cycling_target:
                    // Saved because the permission callback receives no view; it replays this id
                    // once permission is granted.
                    mCurrentClickedBtnId = view.getId();
                    CommonLogger.d(TAG, "mCurrentClickedBtnId: " + mCurrentClickedBtnId);
                    SecurityPermissionsCompat.checkPermission(SportMainActivity.this,
                            "sp", "setup_wizard_jovi_sport", mPermissionsCallback,
                            "主页面");
                    break;
                case R.id.rbtn_day:
                    updateDayView();
                    mSportSpHelper.saveSelectTimeViewItem(0);
                    if (accountBean != null) {
                        SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "日运动量", null,
                                accountBean.getOpenId());
                    }
                    break;
                case R.id.rbtn_week:
                    updateWeekView();
                    mSportSpHelper.saveSelectTimeViewItem(1);
                    if (accountBean != null) {
                        SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "周运动量", null,
                                accountBean.getOpenId());
                    }
                    break;
                case R.id.rbtn_month:
                    updateMonthView();
                    mSportSpHelper.saveSelectTimeViewItem(2);
                    if (accountBean != null) {
                        SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "月运动量", null,
                                accountBean.getOpenId());
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Opens the screen for a replayed tap. Every branch except the goal view requires a login that
     * is present and not invalid; otherwise gotoAccountPage opens the login screen and reports the
     * element name.
     */
    final void onButtonClick(int viewId) {
        if (viewId == -1) {
            return;
        }
        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        // Read from the current intent, which onNewIntent keeps up to date, and forwarded as
        // "page_from" only when non-empty.
        originPage = SportDataReportUtil.getPageFromIntent(getIntent());
        switch (viewId) {
            case R.id.iv_sport_portrait:
                if (VivoAccount.getInstance().isLogin()
                        && !VivoAccount.getInstance().isLoginInvalid()) {
                    Intent intent = new Intent(this, MySportsActivity.class);
                    intent.putExtra("page", CURRENT_PAGE);
                    // A failed start is only logged, and the click report below is still sent.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        CommonLogger.w(TAG, "unable to start My sport activity");
                    }
                    if (accountBean != null) {
                        SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "我的运动图标", "我的运动",
                                accountBean.getOpenId());
                    }
                } else {
                    gotoAccountPage(accountBean, "我的运动图标");
                }
                break;
            case R.id.iv_start_run:
                if (VivoAccount.getInstance().isLogin()
                        && !VivoAccount.getInstance().isLoginInvalid()) {
                    originPage = SportDataReportUtil.getPageFromIntent(getIntent());
                    Intent intent = new Intent(this, SportChooseActivity.class);
                    intent.putExtra("page", CURRENT_PAGE);
                    CommonLogger.d(TAG, "SportMainActivity originPage" + originPage);
                    if (!TextUtils.isEmpty(originPage)) {
                        intent.putExtra("page_from", originPage);
                    }
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        CommonLogger.w(TAG, "unable to start sport choose activity");
                    }
                    if (accountBean != null) {
                        SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "开始运动", "运动",
                                accountBean.getOpenId());
                    }
                } else {
                    gotoAccountPage(accountBean, "开始运动");
                }
                break;
            case R.id.tv_sport_weekly_report:
                if (VivoAccount.getInstance().isLogin()
                        && !VivoAccount.getInstance().isLoginInvalid()) {
                    Intent intent = new Intent(this, SportWeekSummaryActivity.class);
                    intent.putExtra("page", CURRENT_PAGE);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        CommonLogger.w(TAG, "unable to start week report activity");
                    }
                    if (accountBean != null) {
                        SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "运动周报", "运动周报",
                                accountBean.getOpenId());
                    }
                } else {
                    gotoAccountPage(accountBean, "运动周报");
                }
                break;
            case R.id.tv_sport_rank:
                if (VivoAccount.getInstance().isLogin()
                        && !VivoAccount.getInstance().isLoginInvalid()) {
                    Intent intent = new Intent(this, SportRankingActivity.class);
                    intent.putExtra("src", CURRENT_PAGE);
                    // NEW_TASK with CLEAR_TASK starts the ranking screen in a task that is cleared
                    // first, so it does not stack on top of this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("page", CURRENT_PAGE);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        CommonLogger.w(TAG, "unable to start rank activity");
                    }
                    if (accountBean != null) {
                        // Adds the current praise count as a string under rp_num. If put throws,
                        // the error is logged and the report carries the JSON built so far.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("rp_num", "" + SportPraiseUtils.getInstance().getPraiseCount());
                        } catch (Exception e) {
                            CommonLogger.e(e.getMessage());
                        }
                        SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "排行榜", "排行榜",
                                accountBean.getOpenId(), json.toString());
                        SportDataReportUtil.reportPageJumpWithInfo(CURRENT_PAGE,
                                accountBean.getOpenId(), "排行榜",
                                SportPraiseUtils.getInstance().getPraiseCountInfo());
                    }
                } else {
                    gotoAccountPage(accountBean, "排行榜");
                }

                break;
            case R.id.tv_target_step:
                // The goal screen opens without a login check or try/catch, unlike the other
                // branches.
                Intent intent = new Intent(this, GoalSettingActivity.class);
                startActivity(intent);
                if (accountBean != null) {
                    SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "运动目标", "我的目标",
                            accountBean.getOpenId());
                }
                break;
            case R.id.rl_run_target:
                if (VivoAccount.getInstance().isLogin()
                        && !VivoAccount.getInstance().isLoginInvalid()) {
                    Intent intentRun = new Intent(this, SportRecordsActivity.class);
                    // sport_type 0 is sent from the running layout and 1 from the cycling layout
                    // below; both open the same records screen.
                    intentRun.putExtra("sport_type", 0);
                    if (!TextUtils.isEmpty(originPage)) {
                        intentRun.putExtra("page_from", originPage);
                    }
                    try {
                        startActivity(intentRun);
                    } catch (Exception e) {
                        CommonLogger.w(TAG, "unable to start running target activity");
                    }
                    if (accountBean != null) {
                        SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "跑步记录", "运动记录",
                                accountBean.getOpenId());
                    }
                } else {
                    gotoAccountPage(accountBean, "跑步记录");
                }
                break;
            case R.id.rl_cycling_target:
                if (VivoAccount.getInstance().isLogin()
                        && !VivoAccount.getInstance().isLoginInvalid()) {
                    Intent intentCyc = new Intent(this, SportRecordsActivity.class);
                    intentCyc.putExtra("sport_type", 1);
                    if (!TextUtils.isEmpty(originPage)) {
                        intentCyc.putExtra("page_from", originPage);
                    }
                    try {
                        startActivity(intentCyc);
                    } catch (Exception e) {
                        CommonLogger.w(TAG, "unable to start cycling target activity");
                    }
                    if (accountBean != null) {
                        SportDataReportUtil.reportBtnClick(CURRENT_PAGE, "骑行记录", "运动记录",
                                accountBean.getOpenId());
                    }
                } else {
                    gotoAccountPage(accountBean, "骑行记录");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pushes the account's exercise target into the circle, the label and the histogram, so all
     * three measure against the same goal.
     */
    private void updateTargetStep() {
        int target = VivoAccountManager.getInstance().getAccountBean().getExerciseTarget();
        sportCircleView.setAimsStep(target);
        targetStepTextView.setText(getString(R.string.target_step_count, target));
        mHistogram.setTargetStep(target);
    }

    /**
     * Copies the 12 hourly stage counts into a 13-slot array whose last slot is 0. If the service
     * returns any other length, all 13 slots stay 0 and the trend view shows a flat line.
     */
    private void updateHourData() {
        final int[] mHourStageStepArray = SportSceneService.getInstance(getApplicationContext())
                .getHourStageStepArray();

        int tempStepArray[] = new int[13];
        tempStepArray[12] = 0;
        if (mHourStageStepArray.length != 12) {
            CommonLogger.d(TAG,
                    "updateSportData mHourStageStepArray.length error : "
                            + mHourStageStepArray.length);
        } else {
            for (int i = 0; i < 12; i++) {
                tempStepArray[i] = mHourStageStepArray[i];
            }
            CommonLogger.d(TAG, "updateSportData tempStepArray = " + Arrays.toString(tempStepArray));
        }
        sportCardTrendView.setData(tempStepArray);
    }

    /**
     * Opens the account page first, then reports the tap only when an account object exists.
     */
    private void gotoAccountPage(AccountBean account, String elementName) {
        VivoAccount.getInstance().toVivoAccount(this);
        if (account != null) {
            SportDataReportUtil.reportBtnClick(CURRENT_PAGE, elementName, "账户",
                    account.getOpenId());
        }
    }

    /**
     * Default-locale yyyy-MM-dd formatter, used to strip the time from bar dates and to compare a
     * bar with today.
     */
    private SimpleDateFormat dateFormatNormal = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Redraws the circle and date label for a tapped bar. The bar's day is matched to today by
     * yyyy-MM-dd string; a null real time leaves an empty string, which never matches.
     */
    private void updateALLContent(HistogramEntity entity) {
        SimpleDateFormat sdf = new SimpleDateFormat(VivoAssistantApplication.getInstance()
                .getResources().getString(R.string.sport_formatter_with_week),
                Locale.getDefault());
        String tempTime = "";
        if (null != entity.getRealTime()) {
            tempTime = dateFormatNormal.format(entity.getRealTime());
        }
        String today = getDateString(System.currentTimeMillis(), "yyyy-MM-dd");
        CommonLogger.d(TAG, "updateALLContent: today:" + today + "  tempTime:" + tempTime);
        // For today the live service count replaces the bar's stored count and the label reads
        // today; other days show the bar count and a date formatted with the weekday pattern from
        // resources.
        if (tempTime.equals(today)) {
            updateStepAndArcView(SportSceneService.getInstance(getApplicationContext())
                    .getTodayStepCount());
            dataTextView.setText(R.string.date_today);
        } else {
            updateStepAndArcView(entity.count);
            dataTextView.setText(sdf.format(entity.getRealTime()));
        }
    }

    /**
     * Draws step text, distance and calories. For today the distance and calories combine walking
     * steps with today's recorded sessions; for a past day they come from the raw step count
     * alone.
     */
    final void updateStepAndArcView(int step) {
        sportCircleView.setStep("" + step, ""
                + VivoAccountManager.getInstance().getAccountBean().getExerciseTarget());
        sportCircleView.invalidate();
        int realStep = 0;
        // Removes the step equivalent of today's recorded sessions, at 0.65 distance per step; for
        // example 8000 steps with 1300 recorded gives 8000 - 2000 = 6000, and 500 steps with 650
        // recorded gives -500, which is clamped to 0.
        realStep = (int) (step - TodaySportRecordCount.getInstance().getDistance() / 0.65);
        realStep = Math.max(realStep, 0);

        CommonLogger.d(TAG, "realStep :" + realStep);
        CommonLogger.d(TAG, "updateStepAndArcView: bUpdateTodayStep:" + bUpdateTodayStep);
        if (bUpdateTodayStep) {
            // Adds the recorded distance to the walking distance of realStep, divides the sum by
            // 0.65 to get a step-equivalent count, and passes that count as text to the String
            // overload of stepToDistance.
            Long distanceLong = (long) ((SportUtils.stepToDistance(realStep) + TodaySportRecordCount
                    .getInstance()
                    .getDistance()) / 0.65);
            sportDistanceTextView.setText(SportUtils.stepToDistance(distanceLong + ""));
        } else {
            String value = SportUtils.stepToDistance(step + "");
            sportDistanceTextView.setText(value);
        }
        // Today's calories are those of realStep plus the calories of recorded sessions; for a
        // past day only the raw step count is converted.
        String cal = bUpdateTodayStep ? (SportUtils.FormatCalorie(SportUtils
                .stepToCalorieDouble(realStep)
                + TodaySportRecordCount.getInstance().getCal()))
                : (SportUtils.FormatCalorie(SportUtils.stepToCalorieDouble(step)));
        sportCalTextView.setText(cal);
        // Six-digit counts and above are scaled from 31sp by 5/length; for example 123456 has 6
        // digits, giving 31/6*5 ≈ 25.8sp.
        if (step >= 100000.0f) {
            // shrink the text so long step counts still fit
            int length = String.valueOf(step).length();
            mColorGradientText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 31.0f / length * 5);
        } else {
            mColorGradientText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 31);
        }
        mColorGradientText.setText(String.valueOf(step));
    }

    /**
     * Formats the millisecond value with the given pattern in Locale.CHINA, using a new formatter
     * on each call.
     */
    public static String getDateString(long context, String format) {
        Date date = new Date(context);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * Created in registerALLCallback; onDestroy nulls the step and permission callbacks.
     */
    private StepChangedCallback mStepChangedCallback;
    private SecurityPermissionsCompat.OnSecurityPermissionsResultCallback mPermissionsCallback;
    private SportRecordsUtil.SportHistoryStepsListener mHistoryStepsListener;
    private SportRecordsUtil.SportHistoryDistanceListener mSportHistoryDistanceListener;

    /**
     * Builds the histogram bars, oldest first. In week mode there are always seven bars; otherwise
     * there is one bar per stored day up to the last non-zero entry, with at least MIN_COLUMN_NUM
     * bars. The last bar is always today, holding the larger of the stored and live counts.
     */
    private HistogramEntity[] genData(int day) {
        HistogramEntity[] entities = null;
        // Without a history array, both modes fall back to the MONTH-entry data set.
        if (null == mHistorySteps) {
            CommonLogger.w(TAG, "genData: day error");
            return genRandomMonthData();
        }
        int index = -1;

        // Scans from the end for the last non-zero day; if every day is 0, index stays -1 and is
        // raised to 9 below.
        for (int i = mHistorySteps.length - 1; i >= 0; i--) {
            if (mHistorySteps[i] != 0) {
                index = i;
                break;
            }
        }

        // 至少保证10个柱条
        if (index < MIN_COLUMN_NUM) {
            index = MIN_COLUMN_NUM - 1;
        }
        // Examples: last non-zero at index 25 gives 26 bars; at index 4 the floor gives 10 bars.
        int totalItemNum = index + 1;

        if (mHistorySteps.length != 0) {
            String[] date = null;
            if (day == WEEK) {
                date = SceneDateUtils.getWeekLabels();
                totalItemNum = WEEK;
            } else {
                totalItemNum = index + 1;
                date = SceneDateUtils.getDayLabels(totalItemNum);
            }

            entities = new HistogramEntity[totalItemNum];
            Date cDate = new Date();
            // Reverses the history: with 26 bars, entity 0 takes mHistorySteps[25] and entity 25
            // takes mHistorySteps[0].
            for (int i = 0; i < entities.length; i++) {
                HistogramEntity entity = new HistogramEntity(String.valueOf(date[i]),
                        mHistorySteps[totalItemNum - 1 - i]);
                // The offset runs from -(length-1) for the first bar to 0 for the last, so the
                // last bar is dated today.
                entity.setRealTime(getDate(dateFormatNormal, cDate, calendar, i - entities.length
                        + 1));
                entities[i] = entity;
            }
            // Today's bar is rebuilt from the live count, but it keeps the stored count when that
            // is larger, so the bar never drops below the history value.
            int todayStep = SportSceneService.getInstance(getApplicationContext())
                    .getTodayStepCount();
            HistogramEntity entity = new HistogramEntity(String.valueOf(date[totalItemNum - 1]), todayStep);
            entity.setRealTime(getDate(dateFormatNormal, cDate, calendar, 0));
            if (entities[totalItemNum - 1].count > entity.count) {
                entity.count = entities[totalItemNum - 1].count;
            }
            entities[totalItemNum - 1] = entity;
        } else {
            entities = null;
        }
        return entities;
    }

    private int[] getRandomdata() {
        int[] numbers = new int[MONTH];
        for (int i = 0; i < numbers.length; i++) {
            int data = (int) (Math.random() * 5000);
            if (data < 1000) {
                data = 0;
            }
            numbers[i] = data;
        }
        return numbers;
    }

    /**
     * Fallback data set of MONTH entries with counts from Math.random() scaled to 0..4999, dated
     * at offsets from -90 up to -1.
     */
    private HistogramEntity[] genRandomMonthData() {

        String[] date = SceneDateUtils.getDayLabels(MONTH);
        HistogramEntity[] entities = new HistogramEntity[MONTH];
        Date cDate = new Date();
        for (int i = 0; i < entities.length; i++) {
            int data = (int) (Math.random() * 5000);

            Date entitiesdate = getDate(dateFormatNormal, cDate, calendar, i - entities.length);
            HistogramEntity entity = new HistogramEntity(String.valueOf(date[i]), data);
            entity.setRealTime(entitiesdate);
            entities[i] = entity;
        }
        return entities;

    }

    /**
     * Shared by every getDate call; each call resets it with setTime, so earlier offsets don't
     * carry over.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Shifts cDate by addition days. Calendar's lenient mode rolls DAY_OF_MONTH across months, so
     * day 2 minus 5 lands in the previous month. Formatting and parsing again truncates the time
     * to midnight, and a parse failure returns null.
     */
    private Date getDate(SimpleDateFormat sdf, Date cDate, Calendar calendar, int addition) {
        calendar.setTime(cDate);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + addition);
        Date realTime = null;
        try {
            realTime = sdf.parse(sdf.format(calendar.getTime()));
        } catch (Exception e) {
            realTime = null;
        }
        return realTime;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls in onButtonClick see the newest
        // origin page.
        setIntent(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the history on each resume, so returning from another screen shows updated bars
        // on the next redraw.
        mHistorySteps = SportSceneService.getInstance(getApplicationContext())
                .getThirtyDaySteps();
        SportRecordsUtil.getInstance().registerSportHistoryStepListener(mHistoryStepsListener);
        registerAccountReceiver();
        SportSceneService.getInstance(getApplicationContext()).registerStepChangeListener(
                mStepChangedCallback);
        updateRankView();
        SportRecordsUtil.getInstance().registerSportHistoryDistanceListener(
                mSportHistoryDistanceListener);
        updatePortraitImageView();
        stepsReport();
        updateTargetStep();
        // The circle is refreshed only when today is shown, so a selected past bar survives a
        // pause and resume.
        if (bUpdateTodayStep) {
            updateStepAndArcView(SportSceneService.getInstance(getApplicationContext())
                    .getTodayStepCount());
        }
        // Registers the observer and fetches the current count; the observer then redraws the red
        // point.
        SportPraiseUtils.getInstance().registerAndGetPraiseCount(rpObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SportSceneService.getInstance(getApplicationContext()).unRegisterStepChangeListener();
        SportRecordsUtil.getInstance().unRegisterSportHistoryDistanceListener();
        SportRecordsUtil.getInstance().unRegisterSportHistoryStepListener();
        SportRecordsUtil.getInstance().unRegisterSportHistoryDistanceListener();
        // The receiver registered in each onResume is removed here, keeping the two calls paired.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mAccountBroadcastReceiver);
        SportPraiseUtils.getInstance().unregisterObserver(rpObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears any tag on the two total views when the screen stops.
        sportRunHistoryTotalMileTextView.setTag(null);
        sportCyclingHistoryTotalMileTextView.setTag(null);
    }

    /**
     * Shows the rank view only on the day tab or while today is shown, and only if the account
     * allows ranking; in every other case the rank view and its red point are hidden.
     */
    private void updateRankView() {
        if (rBtnDay.isChecked() || bUpdateTodayStep) {
            if (VivoAccountManager.getInstance().getAccountBean().shouldShowRank()) {
                rankTextView.setVisibility(View.VISIBLE);
                updateRedPointView(SportPraiseUtils.getInstance().getPraiseCount());
            } else {
                rankTextView.setVisibility(View.INVISIBLE);
                rpView.setVisibility(View.INVISIBLE);
            }
        } else {
            rankTextView.setVisibility(View.INVISIBLE);
            rpView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs the account's rank notification switch to be open, or the red point is hidden. While
     * the rank view is visible, a count of 0 or less hides it, 42 shows "42" and 150 shows "99+";
     * when the rank view is hidden, the red point is left unchanged.
     */
    final void updateRedPointView(int count) {
        if (!VivoAccountManager.getInstance().getAccountBean().isRankSwitchNotifyOpen()) {
            CommonLogger.d(TAG, "updateRedPointView,getRankSwitchNotify()==0");
            rpView.setVisibility(View.INVISIBLE);
            return;
        }
        if (rankTextView.getVisibility() == View.VISIBLE) {
            rpView.setVisibility(View.VISIBLE);
            if (count <= 0) {
                rpView.setVisibility(View.INVISIBLE);
            } else if (count <= 99) {
                rpView.setText(count + "");
            } else {
                rpView.setText("99+");
            }
        }
    }

    /**
     * Uses the tiny avatar, then the small one, then the bigger one, taking the first that is
     * non-empty; the default portrait serves as the placeholder and is shown when logged out.
     */
    final void updatePortraitImageView() {
        if (VivoAccount.getInstance().isLogin() && !VivoAccount.getInstance().isLoginInvalid()) {
            String head = VivoAccountManager.getInstance().getAccountBean().getTinyAvatar();
            if (TextUtils.isEmpty(head)) {
                head = VivoAccountManager.getInstance().getAccountBean().getSmallAvatar();
                if (TextUtils.isEmpty(head)) {
                    head = VivoAccountManager.getInstance().getAccountBean().getBiggerAvatar();
                }
            }
            ImageLoader.getInstance().loadImage(getApplicationContext(), head,
                    R.drawable.sport_head_portrait, portraitImageView);
        } else {
            portraitImageView.setImageResource(R.drawable.sport_head_portrait);
        }
    }

    /**
     * Keeps the local step history tied to the current account. With no stored id, history is
     * fetched and inserted; with a different stored id, the old account's data is removed and the
     * database updated. A matching id does neither.
     */
    final void checkIDAndUpdate() {
        // Without a mobile or Wi-Fi connection, nothing runs, not even the query for distance not
        // yet uploaded.
        if (!NetworkUtil.isMobileConnected() && !NetworkUtil.isWifiConnected()) {
            return;
        }
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(this);
        String id = VivoAccountManager.getInstance().getAccountBean().getOpenId();
        String storedId = pre.getString("id", null);
        CommonLogger.d(TAG, "checkIDAndUpdate: openId:" + id);
        CommonLogger.d(TAG, "checkIDAndUpdate: storedId:" + storedId);
        if (!TextUtils.isEmpty(id)) {
            if (TextUtils.isEmpty(storedId)) {
                SportRecordsUtil.getInstance().getHistoryStepsAndInsertDatabase(
                        VivoAssistantApplication.getInstance().getApplicationContext());
            } else if (!TextUtils.isEmpty(storedId) && !id.equals(storedId)) {
                SportRecordsUtil.getInstance().removeOldDataAndUpdateDb(getApplicationContext(),
                        storedId);
            }
        }
        // Runs on every connected call, including when the open id is empty.
        SportRecordsUtil.getInstance().getSportUnUploadDistanceFromDB();
    }

    /**
     * Listens for login and logoff actions through LocalBroadcastManager, so only broadcasts sent
     * inside this app process arrive.
     */
    private void registerAccountReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGIN");
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGOFF");
        LocalBroadcastManager.getInstance(this).registerReceiver(mAccountBroadcastReceiver,
                intentFilter);
        // Called after registration, so any broadcast this call sends reaches the receiver.
        VivoAccount.getInstance().notifyChange();
    }

    /**
     * Week mode shows seven bars in one screen with scrolling off, then resets the summary to
     * today and reapplies rank visibility.
     */
    final void updateWeekView() {
        bUpdateTodayStep = true;
        mHistogram.setColumnPerScreen(WEEK);
        mHistogram.setData(genData(WEEK));

        rBtnDay.setTextColor(Color.BLACK);
        rBtnWeek.setTextColor(Color.WHITE);
        rBtnMonth.setTextColor(Color.BLACK);
        mHistogram.setScrollFlag(false);

        mHistogram.setVisibility(View.VISIBLE);
        sportCardTrendView.setVisibility(View.INVISIBLE);
        updateStepAndArcView(SportSceneService.getInstance(getApplicationContext())
                .getTodayStepCount());
        dataTextView.setText(R.string.date_today);
        updateRankView();
    }

    final void updateMonthView() {
        bUpdateTodayStep = true;
        // Month mode shows MIN_COLUMN_NUM columns per screen with scrolling on, since genData may
        // build up to the full history length.
        mHistogram.setColumnPerScreen(MIN_COLUMN_NUM);
        mHistogram.setData(genData(MONTH));
        rBtnDay.setTextColor(Color.BLACK);
        rBtnWeek.setTextColor(Color.BLACK);
        rBtnMonth.setTextColor(Color.WHITE);
        mHistogram.setScrollFlag(true);
        mHistogram.setVisibility(View.VISIBLE);
        sportCardTrendView.setVisibility(View.INVISIBLE);
        updateStepAndArcView(SportSceneService.getInstance(getApplicationContext())
                .getTodayStepCount());
        dataTextView.setText(R.string.date_today);
        updateRankView();
    }

    /**
     * Day mode hides the histogram and shows the hourly trend. This method can show the rank view
     * but never hides it; hiding is left to updateRankView.
     */
    final void updateDayView() {
        bUpdateTodayStep = true;
        rBtnDay.setTextColor(Color.WHITE);
        rBtnWeek.setTextColor(Color.BLACK);
        rBtnMonth.setTextColor(Color.BLACK);
        updateHourData();
        updateStepAndArcView(SportSceneService.getInstance(getApplicationContext())
                .getTodayStepCount());
        dataTextView.setText(R.string.date_today);
        mHistogram.setVisibility(View.INVISIBLE);
        sportCardTrendView.setVisibility(View.VISIBLE);
        if (VivoAccountManager.getInstance().getAccountBean().shouldShowRank()) {
            rankTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending replayed click so that onButtonClick cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mStepChangedCallback = null;
        mPermissionsCallback = null;
    }

    /**
     * When the permission value is 1, starts the report service only if today's count has grown
     * past the last reported count; for example 5200 live steps against 5000 reported starts it,
     * while 5000 against 5000 does not.
     */
    final void stepsReport() {
        int permission = SecurityPermissionsCompat.checkPermission(
                VivoAssistantApplication.sContext, "setup_wizard_jovi_sport");
        CommonLogger.d(TAG, "permission (1 granted): " + permission);
        if (permission == 1) {
            int lastSteps = StepsReportService.getLastReportSteps();
            CommonLogger.d(TAG, "lastReportSteps: " + lastSteps);
            int currentSteps = SportSceneService.getInstance(getApplicationContext())
                    .getTodayStepCount();
            if (currentSteps > lastSteps) {
                Intent intent = new Intent(this, StepsReportService.class);
                intent.setAction("com.vivo.assistant.reportSteps.related.page");
                startService(intent);
                CommonLogger.d(TAG, "start report steps service");
            }
        }
    }

    /**
     * One snapshot of running and cycling totals, with type telling updateHistoryTotalView which
     * source cache to compare and replace.
     */
    class Distance {
        private double runningDistance;
        private double cyclingDistance;
        private int type;

        Distance(double running, double cycling, int t) {
            runningDistance = running;
            cyclingDistance = cycling;
            type = t;
        }
    }

    /**
     * Implemented in registerALLCallback, where each call moves to the UI thread before touching
     * views.
     */
    public interface StepChangedCallback {
        void onStepChanged(int steps);
    }
}
