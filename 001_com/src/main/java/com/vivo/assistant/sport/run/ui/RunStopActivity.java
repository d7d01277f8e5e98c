/*
 * Shows the summary screen for a finished or stored run or ride, filled entirely from Intent
 * extras: distance, time, calories, start and stop times, date and a record id. initView finds the
 * views and applies accent tints. It then calls bindIntentData, which formats the extras into the
 * text views and the GraphicalSummaryView, and only after that setupTitleBar, which reads the
 * source and date fields set during binding. When the distance is at least 1, the RunStopPresenter
 * is asked for per-segment records and hands them back through showRecords, which fills the list
 * adapter. The share, menu and lifecycle callbacks report clicks and on-screen time through
 * SportFormatter, keyed by source and sportType.
 */
package com.vivo.assistant.sport.run.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.run.adapter.RunRecordAdapter;
import com.vivo.assistant.sport.run.model.RunLevelInfo;
import com.vivo.assistant.sport.run.model.RunRecordItem;
import com.vivo.assistant.sport.run.presenter.RunStopPresenter;
import com.vivo.assistant.sport.run.view.RunStopView;
import com.vivo.assistant.sport.view.GraphicalSummaryView;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.ShareUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import app.log3.DateFormatUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.os.util.BBkTitleHelper;
import com.vivo.os.mvp.BasePresenter;
import com.vivo.os.mvp.BaseMvpActivity;

import java.util.Date;
import java.util.List;

public class RunStopActivity extends BaseMvpActivity implements View.OnClickListener, RunStopView {

    /**
     * Sport kind. 4 selects the speed formatter and the sport_cycle_* strings throughout, and any
     * other value gets the pace display. bindIntentData overwrites this default.
     */
    private int sportType = 1;
    /**
     * Launch origin from the "source" extra. "detail" means a stored record, which gets a date
     * title, no share button and string-formatted times. "run" enables the stop-duration report in
     * onStop.
     */
    private String source;

    private ListView recordList;
    private RunRecordAdapter adapter;
    private TextView runValue;
    private TextView runUnit;
    private TextView runSpeedLabel;
    private TextView runSpeed;
    private TextView runTime;
    private TextView kcalTitle;
    private TextView kcalValue;
    private TextView kcalUnit;
    private TextView durationView;
    private TextView detailSpeedLabel;
    private GraphicalSummaryView summaryView;
    private LinearLayout recordContainer;
    private TextView shareButton;
    private RelativeLayout titleContainer;
    private LinearLayout rootLayout;
    /**
     * Record day as yyyy-MM-dd. It is the title when source is "detail" and the header of the
     * share image built from the menu.
     */
    private String date;
    /**
     * Activity duration in milliseconds from the "time" extra; onStop passes it along with the
     * visible time.
     */
    private long time = 0;
    /**
     * elapsedRealtime captured in onResume; onStop subtracts it to get how long the screen was
     * shown.
     */
    private long resumeTime = 0;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so the presenter instance can be supplied by an overriding
        // method.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_stop;
    }

    protected RunStopPresenter newPresenter() {
        return new RunStopPresenter(this);
    }

    @Override
    protected void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        runValue = (TextView) findViewById(R.id.tv_run_value);
        runUnit = (TextView) findViewById(R.id.tv_run_unit);
        runSpeedLabel = (TextView) findViewById(R.id.tv_run_speed_label);
        runSpeed = (TextView) findViewById(R.id.tv_run_speed);
        runTime = (TextView) findViewById(R.id.tv_run_time);
        kcalTitle = (TextView) findViewById(R.id.tv_k_title);
        kcalValue = (TextView) findViewById(R.id.tv_k_value);
        kcalUnit = (TextView) findViewById(R.id.tv_k_unit);
        durationView = (TextView) findViewById(R.id.tv_run_duration);
        detailSpeedLabel=(TextView) findViewById(R.id.detail_speed_label);
        summaryView = (GraphicalSummaryView) findViewById(R.id.graphic_summary);
        recordContainer = (LinearLayout) findViewById(R.id.ll_run_record_container);
        recordList = (ListView) findViewById(R.id.lv_run_record);
        shareButton = (TextView) findViewById(R.id.tv_share_btn);
        titleContainer = (RelativeLayout) findViewById(R.id.rl_title_container);
        adapter = new RunRecordAdapter(this);
        recordList.setAdapter(adapter);
        if(ViewUtils.isMonsterUi()) {
            shareButton.setBackgroundResource(R.drawable.sport_guide_btn_monsterui);
        }
        // Dynamic colour needs Android 12 (S). The accent is applied only when the system colour
        // resolves to a non-zero resource id; otherwise the layout's default background stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ViewUtils.isDynamicColorEnabled()) {
            if (ViewUtils.getSystemColorRes("system_accent1_600") != 0) {
                ViewUtils.tintButton(shareButton, true, ViewUtils.getSystemColorRes("system_accent1_600"));
                shareButton.setTextColor(ResourceUtils.getColor(R.color.white));
            }
        }
        // Must run before setupTitleBar, which branches on source and shows date, and both are
        // assigned here.
        bindIntentData();
        setupTitleBar();
        ViewUtils.applyStyle(summaryView);
        ViewUtils.applyStyle(shareButton);
    }

    @Override
    protected void initData() {
        // Only the share button is wired here; the done and share menu items are handled in
        // onOptionsItemSelected.
        shareButton.setOnClickListener(this);
    }

    /**
     * Reads every extra and fills the views. Any exception inside, for example from a date parse,
     * is caught and logged. Views set before the failure keep their text, the rest keep their
     * layout state, and no records are requested.
     */
    public void bindIntentData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                source = intent.getStringExtra("source");
                sportType = intent.getIntExtra("sportType", 0);
                // Parses and re-formats the "date" extra so the stored title follows the
                // yyyy-MM-dd pattern.
                long dv = DateFormatUtils.parse(intent.getStringExtra("date"), "yyyy-MM-dd");
                date = DateFormatUtils.format("yyyy-MM-dd", new Date(dv));
                float distance = intent.getFloatExtra("distance", 0);
                time = intent.getLongExtra("time", 0L);
                int kcal = intent.getIntExtra("kcal", 0);
                // Record id passed to the presenter; -1 when the extra is absent.
                int locationId = intent.getIntExtra("runId", -1);
                // Seconds per distance unit, e.g. a time of 1,800,000 ms over a distance of 5
                // gives 1800 / 5 = 360. A zero distance yields 0 rather than an infinite value.
                float speed = distance != 0 ? time * 1.0f / 1000 / distance : 0;
                runValue.setText(SportFormatter.formatDistance((Context) this, distance));
                runUnit.setText(" " + SportFormatter.getDistanceUnit(getApplicationContext(), true));
                // Type 4 shows speed computed from time and distance; every other type shows the
                // pace converted from the seconds-per-unit value above.
                if (sportType == 4) {
                    runSpeed.setText(SportFormatter.formatSpeed(SportFormatter.calculateSpeed(time, distance)));
                } else {
                    runSpeed.setText(SportFormatter.formatPace((int) SportFormatter.convertPace(speed)));
                }
                runTime.setText(SportFormatter.formatDuration(time));
                kcalValue.setText(NumberFormatUtils.format(kcal));
                kcalUnit.setText(" " + getString(R.string.sport_unit_kcal));
                String startDate = null;
                String endDate = null;
                long startTimeMillis = 0L;
                long stopTimeMillis = 0L;
                // Both speed labels switch to the per-hour wording only for type 4; otherwise the
                // layout labels stay.
                if (sportType == 4) {
                    runSpeedLabel.setText(R.string.sport_cycle_speed_perhour);
                    detailSpeedLabel.setText(R.string.sport_cycle_speed_perhour);

                }

                // Records opened from the detail page carry formatted times instead of millis
                if (TextUtils.equals(source, "detail")) {
                    String startTime = intent.getStringExtra("startTime");
                    String stopTime = intent.getStringExtra("stopTime");
                    startTimeMillis = DateFormatUtils.parse(startTime, "yyyy-MM-dd HH:mm:ss");
                    stopTimeMillis = DateFormatUtils.parse(stopTime, "yyyy-MM-dd HH:mm:ss");
                    startDate = DateFormatUtils.formatDate(new Date(startTimeMillis), "yyyy-MM-dd");
                    endDate = DateFormatUtils.formatDate(new Date(stopTimeMillis), "yyyy-MM-dd");

                } else {
                    // Other sources pass epoch milliseconds; a missing extra defaults to 0.
                    startTimeMillis = intent.getLongExtra("startTime", 0L);
                    stopTimeMillis = intent.getLongExtra("stopTime", 0L);
                    startDate = DateFormatUtils.formatDate(new Date(startTimeMillis), "yyyy-MM-dd");
                    endDate = DateFormatUtils.formatDate(new Date(stopTimeMillis), "yyyy-MM-dd");
                }

                StringBuilder durationText = new StringBuilder();
                // When the start and stop days differ, both ends carry month and day, e.g. "10/01
                // 23:40-10/02 00:20"; a same-day record shows only "07:10-07:45".
                if (!TextUtils.equals(startDate, endDate)) {
                    durationText.setLength(0);
                    durationText.append(DateFormatUtils.format("MM/dd HH:mm", new Date(startTimeMillis)));
                    durationText.append("-");
                    durationText.append(DateFormatUtils.format("MM/dd HH:mm", new Date(stopTimeMillis)));
                    durationView.setText(durationText.toString());
                } else {
                    durationText.setLength(0);
                    durationText.append(DateFormatUtils.format("HH:mm", new Date(startTimeMillis)));
                    durationText.append("-");
                    durationText.append(DateFormatUtils.format("HH:mm", new Date(stopTimeMillis)));
                    durationView.setText(durationText.toString());
                }
                String desc;
                desc = "";
                // The builder is cleared and reused to build the distance hint text.
                durationText.setLength(0);
                RunLevelInfo distanceLevelInfo = SportFormatter.getDistanceLevel(this, distance, 1);
                // A null level hides the distance block of the summary view. Otherwise it shows
                // the total distance, the level description with a prefix, and the level image.
                if (distanceLevelInfo != null) {
                    summaryView.setDistanceTotalDis(SportFormatter.formatTotalDistance(this, distance, true));
                    durationText.append("\u2248");
                    durationText.append(distanceLevelInfo.desc);
                    desc = durationText.toString();
                    summaryView.setDistanceHint(desc);
                    summaryView.setDistanceImg(distanceLevelInfo.image);
                    summaryView.setDistanceVisible(View.VISIBLE);
                } else {
                    summaryView.setDistanceVisible(View.GONE);
                }
                RunLevelInfo kcalLevelInfo = SportFormatter.getKcalLevel(this, kcal);
                // Same pattern for calories: a null level hides the block, otherwise it shows the
                // total, the prefixed description and the image.
                if (kcalLevelInfo != null) {
                    summaryView.setKcalTotalKcal(SportFormatter.formatKcal(kcal));
                    summaryView.setKcalHint("\u2248" + kcalLevelInfo.desc);
                    summaryView.setKcalImg(kcalLevelInfo.image);
                    summaryView.setKcalVisible(View.VISIBLE);
                } else {
                    summaryView.setKcalVisible(View.GONE);
                }
                // Segment records are requested only for distances of at least 1; the record
                // container is made visible only by showRecords.
                if (distance >= 1) {
                    ((RunStopPresenter) presenter).loadRecords(locationId);
                }
            }
        } catch (Exception e) {
            LogUtils.log("RunStopActivity", "initDatas error=" + e.getMessage());
        }
    }

    /**
     * Detail source: date title, share button hidden and the action button styled. Other sources
     * show the share button, and type 4 also gets the cycle-stop title while other types keep the
     * default title.
     */
    private void setupTitleBar() {
        BBkTitleHelper.init(this);
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (TextUtils.equals(source, "detail")) {
            showBackAndTitle(date);
            shareButton.setVisibility(View.GONE);
            ViewUtils.applyStyle(getActionButton());
        } else {
            if (sportType == 4) {
                showBackAndTitle(getString(R.string.sport_cycle_stop));
            }
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stop flow gets the sport_stop menu; the detail source gets sport_week.
        if (!TextUtils.equals(source, "detail")) {
            getMenuInflater().inflate(R.menu.sport_stop, menu);
        } else {
            getMenuInflater().inflate(R.menu.sport_week, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Done reports the click under a type-specific page name, finishes, and returns true so
        // super is skipped.
        if (item.getItemId() == R.id.action_done) {
            if (sportType == 4) {
                SportFormatter.reportPageClick("\u9a91\u884c\u7ed3\u675f\u9875", "\u5b8c\u6210");
            } else {
                SportFormatter.reportPageClick("\u8dd1\u6b65\u7ed3\u675f\u9875", "\u5b8c\u6210");
            }
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            // Menu share uses the record date as the header and captures the ll_root layout; it
            // then falls through to super.
            LinearLayout actionBarView = ShareUtils.createTitleView(this, R.drawable.sport_title_bg, date);
            ((RunStopPresenter) presenter).share(actionBarView,
                    (LinearLayout) findViewById(R.id.ll_root));
            if (sportType == 4) {
                SportFormatter.reportSportClick("\u9a91\u884c", "\u5206\u4eab");
            } else {
                SportFormatter.reportSportClick("\u8dd1\u6b65", "\u5206\u4eab");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showRecords(List<RunRecordItem> datas) {
        // Picks the index of the smallest duration as the fastest. Strict < keeps the first of
        // equal times; e.g. durations 320, 300, 310 give pos 1. An empty list leaves pos at 0
        // because the loop never runs.
        int pos = 0;
        for (int i = 1; i < datas.size(); i++) {
            if (datas.get(i).duration < datas.get(pos).duration) {
                pos = i;
            }
        }
        // Fastest position and sport type are set before notifyDataSetChanged so the redraw uses
        // them together with the new data.
        adapter.setFastestPosition(pos);
        adapter.setData(datas);
        adapter.setSportType(sportType);
        adapter.notifyDataSetChanged();
        recordContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_share_btn) {
            LinearLayout actionBarView = null;
            if (sportType == 4) {
                // Share header text: the cycle-stop string for type 4, otherwise the current
                // activity title.
                actionBarView = ShareUtils.createTitleView(this, R.drawable.sport_title_bg, getString(R.string.sport_cycle_stop));
                SportFormatter.reportPageClick("\u9a91\u884c\u7ed3\u675f\u9875", "\u5206\u4eab");
            } else {
                actionBarView = ShareUtils.createTitleView(this, R.drawable.sport_title_bg, getTitle().toString());
                SportFormatter.reportPageClick("\u8dd1\u6b65\u7ed3\u675f\u9875", "\u5206\u4eab");
            }
            ((RunStopPresenter) presenter).share(actionBarView,
                    (LinearLayout) findViewById(R.id.ll_root));
        }
    }

    @Override
    public Context getContext() {
        // Hands the presenter the application context rather than this activity.
        return getApplicationContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // From "run", types 1 and 4 report on-screen time together with the activity duration.
        // From any other source, those types report only on-screen time. Other types report
        // nothing.
        if (TextUtils.equals(source, "run") && sportType == 1) {
            SportFormatter.reportSportStopDuration("\u8dd1\u6b65\u7ed3\u675f\u9875", SystemClock.elapsedRealtime() - resumeTime, time);
        } else if (TextUtils.equals(source, "run") && sportType == 4) {
            SportFormatter.reportSportStopDuration("\u9a91\u884c\u7ed3\u675f\u9875", SystemClock.elapsedRealtime() - resumeTime, time);
        }
        if (!TextUtils.equals(source, "run") && sportType == 4) {
            SportFormatter.reportPageDuration("\u9a91\u884c", SystemClock.elapsedRealtime() - resumeTime);
        } else if (!TextUtils.equals(source, "run") && sportType == 1) {
            SportFormatter.reportPageDuration("\u8dd1\u6b65", SystemClock.elapsedRealtime() - resumeTime);
        }
    }
}
