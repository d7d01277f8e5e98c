/*
 * Renders one week of running, cycling and walking results inside a scrollable card layout and
 * forwards paging and period changes to a host listener. The host calls attachActivity first,
 * which creates the presenter and stores the activity and listener. It then calls initView, which
 * wires click handlers and asks the presenter to load data. The presenter drives the display
 * through the RunWeeklyView callbacks, choosing between an empty layout and the detailed scroll
 * view. Several of those callbacks post a message to a handler that counts finished sections and
 * fixes trackState once enough have arrived. Every click, page turn, share and exit is reported
 * with a category from 1 to 6, worked out from the empty-layout visibility and the week's distance
 * target, kcal target and active days.
 */
package com.vivo.assistant.sport.view.runweekly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.guide.activity.SportGuideActivity;
import com.vivo.assistant.sport.main.view.FastPercentView;
import com.vivo.assistant.sport.main.view.SportFastRecordView;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.run.presenter.RunWeeklyPresenter;
import com.vivo.assistant.sport.run.ui.RunHomeActivity;
import com.vivo.assistant.sport.run.view.RunOperationView;
import com.vivo.assistant.sport.run.view.RunWeeklyView;
import com.vivo.assistant.sport.view.GraphicalSummaryView;
import com.vivo.assistant.sport.view.progressbar.SportProgressBar;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.ui.DateChangeListener;
import com.vivo.assistant.utils.ShareUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.assistant.widget.CustomScrollView;
import com.vivo.assistant.widget.chartview.VivoChartView;
import com.vivo.assistant.widget.chartview.ChartItem;

import java.util.List;

public class RunWeeklyContainer extends FrameLayout implements RunWeeklyView{

    private Activity activity;
    private RunWeeklyPresenter presenter;
    private DateChangeListener pageListener;
    /**
     * Set from the presenter's onPageChanged state: true when that state is 0. showRunCard reads
     * it to decide whether the card on the empty layout is loaded or hidden.
     */
    private boolean noneCardHidden = true;
    /**
     * Same as noneCardHidden, but for the card on the detailed layout, driven by
     * onSecondPageChanged.
     */
    private boolean dailyCardHidden = true;

    /**
     * Number of message-0 posts the handler has received. It is never reset, so the threshold
     * check in the handler passes at most once per instance.
     */
    private int dataCount = 0;
    /**
     * Tracking state passed to every report call. It stays 0 until the handler sees four messages,
     * then becomes 2 if the relevant operation card is visible and 0 if it is not.
     */
    private int trackState = 0;

    private CustomScrollView scrollView;

    private TextView targetDaysText;
    private TextView targetHintText;
    private GraphicalSummaryView summaryView;
    private LinearLayout runRecordContainer;
    private TextView runDistanceText;
    private TextView runKcalText;
    private TextView runTimeText;
    private TextView targetDistanceText;
    private SportProgressBar targetProgressBar;
    private LinearLayout cyclingRecordContainer;
    private TextView cyclingDistanceText;
    private TextView cyclingKcalText;
    private TextView cyclingTimeText;
    private LinearLayout walkRecordContainer;
    private TextView walkStepText;
    private TextView walkDistanceText;
    private TextView walkKcalText;
    private VivoChartView walkChartView;

    private RelativeLayout emptyContainer;
    private TextView runButton;
    private RunOperationView dailyCard;
    /**
     * Guards the one-time trackState decision in uiHandler so that later messages only log the
     * running count.
     */
    private boolean dataInitialized = false;
    private RunOperationView noneCard;

    private LinearLayout stepsContainer;
    private TextView slowStepText;
    private TextView fastStepText;
    private FastPercentView fastPercentView;
    private LinearLayout labelsContainer;
    private SportFastRecordView fastRecordView;
    /**
     * elapsedRealtime value set by recordStartTime and subtracted in reportExit to get the visit
     * duration in milliseconds.
     */
    private long startTime = 0;

    private View runLeftLine;
    private View runRightLine;
    private View cycleLeftLine;
    private View cycleRightLine;
    private View walkLeftLine;
    private View walkRightLine;

    /**
     * Week targets cached by showStepsInfo so reportExit can pick a duration category from these
     * fields instead of querying the presenter during teardown.
     */
    private float lastTargetKcal = 0;
    private float lastTargetDistance = 0;
    private int lastActiveDays = 0;

    /**
     * Shared by both operation cards. A card that finishes initialising counts as one data section
     * toward the handler's threshold.
     */
    private RunOperationView.OnInitListener initListener = new RunOperationView.OnInitListener() {
        @Override
        public void onInitFinished() {
            LogUtils.log("RunWeeklyActivity" , "onInit");
            uiHandler.sendEmptyMessage(0x000);
        }
    };

    // Counts finished data sections; once four have arrived, records whether the operation card is shown.
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is posted by the card init listener, showRunSummary (only when a target is
            // set), showCyclingSummary, showEmptyLayout and hideEmptyLayout, so the count depends
            // on which of these the presenter triggers.
            if (msg.what == 0x000) {
                dataCount ++;
                // Example: showEmptyLayout, showCyclingSummary, showRunSummary with a target and a
                // card init give dataCount 4. The state is then computed once and dataInitialized
                // blocks any recomputation.
                if (dataCount >= 4 && !dataInitialized) {
                    LogUtils.log("RunWeeklyActivity" , "handleMessage dataInit");
                    // Only the card belonging to the layout currently on screen matters: noneCard
                    // for the empty layout, dailyCard for the detailed one.
                    if(emptyContainer.getVisibility() == View.VISIBLE){
                        trackState = noneCard.getVisibility() == View.VISIBLE ? 2 : 0;
                    }else{
                        trackState = dailyCard.getVisibility() == View.VISIBLE ? 2 : 0;
                    }
                    dataInitialized = true;
                }else{
                    LogUtils.log("RunWeeklyActivity" , "handleMessage dataCount " + dataCount);
                }
            }
        }
    };

    public RunWeeklyContainer(Context context) {
        this(context, null);
    }

    public RunWeeklyContainer(Context context, AttributeSet attrs) {
        // Passing -1 as defStyle sends both shorter constructors through the three-argument one,
        // so every construction path inflates the layout and looks up views.
        this(context, attrs, -1);
    }

    public RunWeeklyContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated with this view as root, so findViews can resolve the child ids
        // directly. findViews must run after this line.
        LayoutInflater.from(context).inflate(R.layout.activity_run_weekly_content, this);
        findViews();
    }

    /**
     * Must be called before initView and before the presenter posts any callback, since presenter,
     * activity and pageListener are null until here.
     */
    public void attachActivity(Activity activity, DateChangeListener listener) {
        this.activity = activity;
        presenter = new RunWeeklyPresenter(this);
        pageListener = listener;
    }

    /**
     * Looks up every child view once and applies theme styling. Monster UI gets its own card and
     * button backgrounds, and on API 31+ the run button may be tinted with the system accent.
     */
    protected void findViews() {
        scrollView = (CustomScrollView) findViewById(R.id.scroll_view);
        targetDaysText = (TextView) findViewById(R.id.tv_target_days);
        targetHintText = (TextView) findViewById(R.id.tv_target_hint);
        summaryView = (GraphicalSummaryView) findViewById(R.id.graphic_summary);
        runRecordContainer = (LinearLayout) findViewById(R.id.ll_run_record_container);
        runDistanceText = (TextView) findViewById(R.id.tv_run_distance);
        runKcalText = (TextView) findViewById(R.id.tv_run_kcal);
        runTimeText = (TextView) findViewById(R.id.tv_run_time);
        targetDistanceText = (TextView) findViewById(R.id.tv_target_distance);
        targetProgressBar = (SportProgressBar) findViewById(R.id.pro_target);
        cyclingRecordContainer = (LinearLayout) findViewById(R.id.ll_cycling_record_container);
        cyclingDistanceText = (TextView) findViewById(R.id.tv_cycling_distance);
        cyclingKcalText = (TextView) findViewById(R.id.tv_cycling_kcal);
        cyclingTimeText = (TextView) findViewById(R.id.tv_cycling_time);
        targetProgressBar.setImageDrawable(R.drawable.sport_progress_anim);
        walkRecordContainer = (LinearLayout) findViewById(R.id.ll_walk_record_container);
        walkStepText = (TextView) findViewById(R.id.tv_walk_step);
        walkDistanceText = (TextView) findViewById(R.id.tv_walk_distance);
        walkKcalText = (TextView) findViewById(R.id.tv_walk_kcal);
        walkChartView = (VivoChartView) findViewById(R.id.cv_walk);
        emptyContainer = (RelativeLayout) findViewById(R.id.rl_empty_container);
        runButton = (TextView) findViewById(R.id.tv_run_btn);
        dailyCard = (RunOperationView) findViewById(R.id.daily_card);
        noneCard = (RunOperationView) findViewById(R.id.daily_card_none);
        stepsContainer = (LinearLayout) findViewById(R.id.steps);
        slowStepText = (TextView) findViewById(R.id.step_slow);
        fastStepText = (TextView) findViewById(R.id.step_fast);
        fastPercentView = (FastPercentView) findViewById(R.id.fastprocess);
        labelsContainer = (LinearLayout) findViewById(R.id.labels);
        fastRecordView = (SportFastRecordView) findViewById(R.id.sport_fast);
        // The embedded fast-record view is reused here with its completion tips hidden.
        fastRecordView.hideCompleteTips();
        runLeftLine = findViewById(R.id.run_left_line);
        runRightLine = findViewById(R.id.run_right_line);
        cycleLeftLine = findViewById(R.id.cycle_left_line);
        cycleRightLine = findViewById(R.id.cycle_right_line);
        walkLeftLine = findViewById(R.id.walk_left_line);
        walkRightLine = findViewById(R.id.walk_right_line);

        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        if(ViewUtils.isMonsterUi()){
            noneCard.setBackgroundResource(R.drawable.sport_daily_top_bg_monsterui);
            dailyCard.setBackgroundResource(R.drawable.sport_daily_top_bg_monsterui);
            runButton.setBackgroundResource(R.drawable.sport_selector_shape_yellow_btn_bg_monsterui);
            runRecordContainer.setBackgroundResource(R.drawable.sport_main_card_bg_monsterui);
            cyclingRecordContainer.setBackgroundResource(R.drawable.sport_main_card_bg_monsterui);
            walkRecordContainer.setBackgroundResource(R.drawable.sport_main_card_bg_monsterui);
            summaryView.setKcaBackground(R.drawable.sport_main_card_bg_monsterui);
            summaryView.setDistanceBackground(R.drawable.sport_main_card_bg_monsterui);
        }
        ViewUtils.applyTheme(runButton);
        ViewUtils.applyTheme(summaryView);
        ViewUtils.applyTheme(runLeftLine);
        ViewUtils.applyTheme(runRightLine);
        ViewUtils.applyTheme(cycleLeftLine);
        ViewUtils.applyTheme(cycleRightLine);
        ViewUtils.applyTheme(walkLeftLine);
        ViewUtils.applyTheme(walkRightLine);
        // The tint is applied only when system colours are enabled and the accent lookup returns a
        // non-zero colour. The text is then set to white so it stays readable on the tinted
        // button.
        if (Build.VERSION.SDK_INT >= 31) {
            if(ViewUtils.isSystemColorEnabled() && ViewUtils.getSystemColor("system_accent1_600") != 0) {
                ViewUtils.tintBackground(runButton, true, ViewUtils.getSystemColor("system_accent1_600"));
                runButton.setTextColor(ResourceUtils.getColor(R.color.white));
            }
        }
    }

    /**
     * Installs the run button handler and one close listener shared by both operation cards. Both
     * report with the same category rules as the page and share actions.
     */
    protected void setClickListeners() {
        runButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users who have not finished the sport guide are sent to the guide activity with
                // the run guide key. Everyone else starts a run through the presenter.
                if(!SportFormatter.isGuideFinished(getContext())){
                    Intent intent = new Intent(activity, SportGuideActivity.class);
                    intent.putExtra("src","sp_wk");
                    intent.putExtra("sport_guide_key","sport_guide_run");
                    activity.startActivity(intent);
                }else{
                    presenter.startRun();
                }
                // Category choice, checked in order: empty layout gives 1. Then distance target
                // only gives 3. Kcal target only with no active days gives 4. Kcal target only
                // with active days gives 5. Both targets gives 6. Anything else, including no week
                // data, gives 2. Example: distance 0, kcal 300, active days 2 gives 5.
                if(emptyContainer.getVisibility() == View.VISIBLE){
                    SportFormatter.reportClick("周报", trackState, 1, "开始运动");
                }else if (presenter.getWeekData() != null && presenter.getWeekData().getTargetDistance() > 0 && presenter.getWeekData().getTargetKcal() <= 0) {
                    SportFormatter.reportClick("周报", trackState, 3, "开始运动");
                } else if (presenter.getWeekData() != null && presenter.getWeekData().getActiveDays() <= 0 && presenter.getWeekData().getTargetDistance() <= 0 && presenter.getWeekData().getTargetKcal() > 0){
                    SportFormatter.reportClick("周报", trackState, 4, "开始运动");
                } else if (presenter.getWeekData() != null && presenter.getWeekData().getActiveDays() > 0 && presenter.getWeekData().getTargetDistance() <= 0 && presenter.getWeekData().getTargetKcal() > 0){
                    SportFormatter.reportClick("周报", trackState, 5, "开始运动");
                } else if (presenter.getWeekData() != null && presenter.getWeekData().getTargetDistance() > 0 && presenter.getWeekData().getTargetKcal() > 0){
                    SportFormatter.reportClick("周报", trackState, 6, "开始运动");
                }else{
                    SportFormatter.reportClick("周报", trackState, 2, "开始运动");
                }
            }
        });
        // shouldHide chooses between two action labels. On the empty layout the state argument is
        // a fixed 2 instead of trackState, unlike the other reports.
        RunOperationView.OnClickCloseListener onClickCloseListener = new RunOperationView.OnClickCloseListener() {
            @Override
            public void onCloseClick(boolean shouldHide) {
                if(!shouldHide){
                    if(emptyContainer.getVisibility() == View.VISIBLE){
                        SportFormatter.reportClick("周报", 2, 1, "关闭引导");
                    }else if (presenter.getWeekData() != null && presenter.getWeekData().getTargetDistance() > 0 && presenter.getWeekData().getTargetKcal() <= 0) {
                        SportFormatter.reportClick("周报", trackState, 3, "关闭引导");
                    } else if (presenter.getWeekData() != null && presenter.getWeekData().getActiveDays() <= 0 && presenter.getWeekData().getTargetDistance() <= 0 && presenter.getWeekData().getTargetKcal() > 0){
                        SportFormatter.reportClick("周报", trackState, 4, "关闭引导");
                    } else if (presenter.getWeekData() != null && presenter.getWeekData().getActiveDays() > 0 && presenter.getWeekData().getTargetDistance() <= 0 && presenter.getWeekData().getTargetKcal() > 0){
                        SportFormatter.reportClick("周报", trackState, 5, "关闭引导");
                    } else if (presenter.getWeekData() != null && presenter.getWeekData().getTargetDistance() > 0 && presenter.getWeekData().getTargetKcal() > 0){
                        SportFormatter.reportClick("周报", trackState, 6, "关闭引导");
                    }else{
                        SportFormatter.reportClick("周报", trackState, 2, "关闭引导");
                    }
                }else{
                    if(emptyContainer.getVisibility() == View.VISIBLE){
                        SportFormatter.reportClick("周报", 2, 1, "关闭提醒");
                    }else if (presenter.getWeekData() != null && presenter.getWeekData().getTargetDistance() > 0 && presenter.getWeekData().getTargetKcal() <= 0) {
                        SportFormatter.reportClick("周报", trackState, 3, "关闭提醒");
                    } else if (presenter.getWeekData() != null && presenter.getWeekData().getActiveDays() <= 0 && presenter.getWeekData().getTargetDistance() <= 0 && presenter.getWeekData().getTargetKcal() > 0){
                        SportFormatter.reportClick("周报", trackState, 4, "关闭提醒");
                    } else if (presenter.getWeekData() != null && presenter.getWeekData().getActiveDays() > 0 && presenter.getWeekData().getTargetDistance() <= 0 && presenter.getWeekData().getTargetKcal() > 0){
                        SportFormatter.reportClick("周报", trackState, 5, "关闭提醒");
                    } else if (presenter.getWeekData() != null && presenter.getWeekData().getTargetDistance() > 0 && presenter.getWeekData().getTargetKcal() > 0){
                        SportFormatter.reportClick("周报", trackState, 6, "关闭提醒");
                    }else{
                        SportFormatter.reportClick("周报", trackState, 2, "关闭提醒");
                    }
                }
            }
        };
        // Both cards share one listener, so the report category comes from the layout currently
        // visible, not from which card was closed.
        dailyCard.setClickCloseListener(onClickCloseListener);
        noneCard.setClickCloseListener(onClickCloseListener);
    }

    /**
     * Registers the listeners before loading starts so the buttons work as soon as the presenter
     * shows content. Needs attachActivity to have run first.
     */
    public void initView() {
        setClickListeners();
        presenter.loadData(3);
        updateStatusBarColor();
    }

    /**
     * A forced light theme takes priority over night mode. The window background is set to the
     * same colour as the status bar so the two blend.
     */
    public void updateStatusBarColor(){
        if (ViewUtils.isLightThemeForced()) {
            activity.getWindow().setStatusBarColor(activity.getColor(R.color.color_F5F5FA));
            activity.getWindow().setBackgroundDrawableResource(R.color.color_F5F5FA);
        }else if (ViewUtils.isNightMode()) {
            activity.getWindow().setStatusBarColor(activity.getColor(R.color.color_222224));
            activity.getWindow().setBackgroundDrawableResource(R.color.color_222224);
        }else{
            activity.getWindow().setStatusBarColor(activity.getColor(R.color.color_F5F5FA));
            activity.getWindow().setBackgroundDrawableResource(R.color.color_F5F5FA);
        }
    }

    @Override
    public void showPeriod(String period) {
        pageListener.onPeriodChanged(period);
    }

    /**
     * Records whether the empty-layout card should show, then forwards the state unchanged to the
     * host listener.
     */
    @Override
    public void onPageChanged(int state) {
        if(state == 0){
            noneCardHidden = true;
        }else{
            noneCardHidden = false;
        }
        pageListener.onPageChanged(state);
    }

    /**
     * Same pattern as onPageChanged, controlling the detailed layout's card through
     * dailyCardHidden.
     */
    @Override
    public void onSecondPageChanged(int state) {
        if(state == 0){
            dailyCardHidden = true;
        }else{
            dailyCardHidden = false;
        }
        pageListener.onSecondPageChanged(state);
    }

    @Override
    public void showTargetDays(int targetDays) {
        targetDaysText.setText(NumberFormatUtils.formatNumber(targetDays));
    }

    @Override
    public void showTargetHint(String hint) {
        targetHintText.setText(hint);
    }

    @Override
    public void showDistanceTotal(SpannableString distance) {
        summaryView.setDistanceTotalDis(distance);
    }

    /**
     * Setting the image and hint before making the card visible means it never appears with stale
     * content.
     */
    @Override
    public void showDistanceCard(String distance, Drawable drawable) {
        summaryView.setDistanceImg(drawable);
        summaryView.setDistanceHint(distance);
        summaryView.setDistanceVisible(View.VISIBLE);
    }

    @Override
    public void showKcalTotal(SpannableString kcal) {
        summaryView.setKcalTotalKcal(kcal);
    }

    @Override
    public void showKcalCard(String kcal, Drawable drawable) {
        summaryView.setKcalImg(drawable);
        summaryView.setKcalHint(kcal);
        summaryView.setKcalVisible(View.VISIBLE);
    }

    @Override
    public void hideDistanceCard() {
        summaryView.setDistanceVisible(View.GONE);
    }

    @Override
    public void hideKcalCard() {
        summaryView.setKcalVisible(View.GONE);
    }

    /**
     * The record block is hidden when the distance is zero or negative. The target row and
     * progress bar appear only when a positive target exists.
     */
    @Override
    public void showRunSummary(float distance, int kcal, String time, float target) {
        if (distance <= 0) {
            runRecordContainer.setVisibility(View.GONE);
        } else {
            runRecordContainer.setVisibility(View.VISIBLE);
        }
        runDistanceText.setText(SportFormatter.formatDistance(getContext(), distance, true));
        runKcalText.setText(SportFormatter.formatKcal(kcal));
        runTimeText.setText(time);
        if (target <= 0) {
            targetDistanceText.setVisibility(View.GONE);
            targetProgressBar.setVisibility(View.GONE);
        } else {
            targetDistanceText.setVisibility(View.VISIBLE);
            targetProgressBar.setVisibility(View.VISIBLE);
            targetDistanceText.setText(activity.getString(R.string.sport_weekly_target) + SportFormatter.formatDistanceWithUnit(getContext(), target, true));
            targetProgressBar.setText(SportFormatter.formatDistanceWithUnit(getContext(), distance, true));
            // Distances are scaled by 100 and truncated to int so the progress bar keeps two
            // decimals. Example: target 5.25 and distance 3.1 give max 525 and progress 310.
            targetProgressBar.setMaxProgress((int)(target * 100));
            targetProgressBar.setProgress((int)(distance * 100));

            // Posted only on the target branch, so a week without a run target contributes one
            // fewer section to the handler count.
            uiHandler.sendEmptyMessage(0x000);
        }
    }

    /**
     * Unlike the run summary, this posts its section message whether or not any cycling distance
     * exists.
     */
    @Override
    public void showCyclingSummary(float distance, int kcal, String time, float target) {
        if (distance <= 0) {
            cyclingRecordContainer.setVisibility(View.GONE);
        } else {
            cyclingRecordContainer.setVisibility(View.VISIBLE);
        }
        cyclingDistanceText.setText(SportFormatter.formatDistance(getContext(), distance, true));
        cyclingKcalText.setText(SportFormatter.formatKcal(kcal));
        cyclingTimeText.setText(time);
        uiHandler.sendEmptyMessage(0x000);
    }

    /**
     * Fills the walk block and chart without posting a section message and without changing
     * visibility.
     */
    @Override
    public void showWalkSummary(String step, float distance, int kcal, List<ChartItem> walkChartItemList, int minValue, int selectIndex, int maxCount) {
        walkStepText.setText(step);
        walkDistanceText.setText(SportFormatter.formatDistance(getContext(), distance, true));
        walkKcalText.setText(SportFormatter.formatKcal(kcal));
        walkChartView.setData(walkChartItemList, minValue, selectIndex, maxCount);
    }

    /**
     * Shows the empty layout with its run button and counts as one data section.
     */
    @Override
    public void showEmptyLayout() {
        LogUtils.log("RunWeeklyActivity" , "showEmptyLayout start");
        runButton.setVisibility(VISIBLE);
        emptyContainer.setVisibility(VISIBLE);
        scrollView.setVisibility(GONE);
        uiHandler.sendEmptyMessage(0x000);
    }

    /**
     * Like showEmptyLayout but without the run button. It posts no section message, so it does not
     * advance the handler count.
     */
    public void showDefaultLayout(){
        LogUtils.log("RunWeeklyActivity" , "showDefaultLayout start");
        runButton.setVisibility(GONE);
        emptyContainer.setVisibility(VISIBLE);
        scrollView.setVisibility(GONE);
    }

    /**
     * Switches to the detailed scroll view and resets scrolling to the top, so a newly shown week
     * starts from its header.
     */
    @Override
    public void hideEmptyLayout() {
        LogUtils.log("RunWeeklyActivity" , "hideEmptyLayout start");
        emptyContainer.setVisibility(GONE);
        scrollView.setVisibility(VISIBLE);
        uiHandler.sendEmptyMessage(0x000);
        scrollView.scrollTo(0, 0);
    }

    /**
     * Only the card matching the visible layout is loaded, and the other is hidden. When the
     * matching card's hidden flag is set, that card is hidden too and no init listener is
     * attached, so no section message comes from it.
     */
    @Override
    public void showRunCard(String startDate, String endDate) {
        if(emptyContainer.getVisibility() == View.VISIBLE){
            if(!noneCardHidden){
                noneCard.setInitListener(initListener);
                noneCard.updateWeekTarget(startDate,endDate);
            }else{
                noneCard.setVisibility(View.GONE);
            }
            dailyCard.setVisibility(View.GONE);
        }else{
            if(!dailyCardHidden){
                dailyCard.setInitListener(initListener);
                dailyCard.updateWeekTarget(startDate,endDate);
            }else{
                dailyCard.setVisibility(View.GONE);
            }
            noneCard.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the host tell whether the empty layout is showing; it is the same check that selects
     * category 1 in the report calls.
     */
    public boolean isEmptyLayoutShown() {
        return emptyContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Part of the view contract; here it only logs.
     */
    @Override
    public void reportData() {
        LogUtils.log("RunWeeklyActivity" , "reportData start");
    }

    @Override
    public void openRunHome() {
        Intent intent = new Intent(activity, RunHomeActivity.class);
        intent.putExtra("src","sp_wk");
        activity.startActivity(intent);
    }

    /**
     * The percentage is an integer share of fast steps, truncated. Example: 1000 steps with 333
     * fast gives rate 33, fast "333 · 0.33" and slow "667 · 0.67". The bar gets the slow share,
     * 0.67.
     */
    @Override
    public void showStepsInfo(int stepsNum, int fastNum, SportDataInfo sportDataInfo) {
        if (stepsNum > 0){
            stepsContainer.setVisibility(View.VISIBLE);
            fastPercentView.setVisibility(View.VISIBLE);
            labelsContainer.setVisibility(View.VISIBLE);

            StringBuilder builder = new StringBuilder();
            builder.append(NumberFormatUtils.formatNumber(fastNum)).append(" · ");
            int rate = stepsNum == 0 ? 0 : (int)((fastNum * 1.0f / stepsNum) * 100);
            builder.append(NumberFormatUtils.formatPercent((float) rate / 100));
            fastStepText.setText(builder.toString());

            builder.setLength(0);
            int slowStep = stepsNum - fastNum;
            // A negative slow count, which happens when fastNum exceeds stepsNum, is shown as 0.
            builder.append(NumberFormatUtils.formatNumber(slowStep < 0 ? 0 : slowStep)).append(" · ");
            builder.append(NumberFormatUtils.formatPercent((float) (100 - rate) / 100));
            slowStepText.setText(builder.toString());

            builder.setLength(0);
            fastPercentView.setPercentage((float) (100 - rate) / 100);
        }else{
            stepsContainer.setVisibility(View.GONE);
            fastPercentView.setVisibility(View.GONE);
            labelsContainer.setVisibility(View.GONE);
        }

        // A null sportDataInfo leaves the fast record view with whatever data it already had.
        if (sportDataInfo != null) {
            fastRecordView.setSportDataInfo(sportDataInfo);
        }
        // Expects the presenter's week data to be present at this point, since it is dereferenced
        // without a check. The values cached here feed reportExit.
        lastTargetKcal = presenter.getWeekData().getTargetKcal();
        lastTargetDistance = presenter.getWeekData().getTargetDistance();
        lastActiveDays = presenter.getWeekData().getActiveDays();
    }

    /**
     * The presenter is asked for the previous week before reporting, so the category is taken from
     * whatever week data the presenter holds after that call.
     */
    public void doPreviousPage() {
        LogUtils.log("RunWeeklyActivity" , "doPre ");
        presenter.showPreviousWeek();
        if(emptyContainer.getVisibility() == View.VISIBLE){
            SportFormatter.reportClick("周报", trackState, 1, "向左");
        }else if (presenter.getWeekData() != null && presenter.getWeekData().getTargetDistance() > 0 && presenter.getWeekData().getTargetKcal() <= 0) {
            SportFormatter.reportClick("周报", trackState, 3, "向左");
        } else if (presenter.getWeekData() != null && presenter.getWeekData().getActiveDays() <= 0 && presenter.getWeekData().getTargetDistance() <= 0 && presenter.getWeekData().getTargetKcal() > 0) {
            SportFormatter.reportClick("周报", trackState, 4, "向左");
        } else if (presenter.getWeekData() != null && presenter.getWeekData().getActiveDays() > 0 && presenter.getWeekData().getTargetDistance() <= 0 && presenter.getWeekData().getTargetKcal() > 0) {
            SportFormatter.reportClick("周报", trackState, 5, "向左");
        } else if (presenter.getWeekData() != null && presenter.getWeekData().getTargetDistance() > 0 && presenter.getWeekData().getTargetKcal() > 0) {
            SportFormatter.reportClick("周报", trackState, 6, "向左");
        }else{
            SportFormatter.reportClick("周报", trackState, 2, "向左");
        }
    }


    /**
     * Mirror of doPreviousPage for the following week, with its own direction label.
     */
    public void doNextPage() {
        LogUtils.log("RunWeeklyActivity" , "doPre ");
        presenter.showNextWeek();
        if(emptyContainer.getVisibility() == View.VISIBLE){
            SportFormatter.reportClick("周报", trackState, 1, "向右");
        }else if (presenter.getWeekData() != null && presenter.getWeekData().getTargetDistance() > 0 && presenter.getWeekData().getTargetKcal() <= 0) {
            SportFormatter.reportClick("周报", trackState, 3, "向右");
        } else if (presenter.getWeekData() != null && presenter.getWeekData().getActiveDays() <= 0 && presenter.getWeekData().getTargetDistance() <= 0 && presenter.getWeekData().getTargetKcal() > 0) {
            SportFormatter.reportClick("周报", trackState, 4, "向右");
        } else if (presenter.getWeekData() != null && presenter.getWeekData().getActiveDays() > 0 && presenter.getWeekData().getTargetDistance() <= 0 && presenter.getWeekData().getTargetKcal() > 0) {
            SportFormatter.reportClick("周报", trackState, 5, "向右");
        } else if (presenter.getWeekData() != null && presenter.getWeekData().getTargetDistance() > 0 && presenter.getWeekData().getTargetKcal() > 0) {
            SportFormatter.reportClick("周报", trackState, 6, "向右");
        }else{
            SportFormatter.reportClick("周报", trackState, 2, "向右");
        }
    }

    /**
     * Call when the page becomes visible. reportExit measures its duration from this timestamp.
     */
    public void recordStartTime(){
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Reports the visit duration using the same category order as the click reports, but based on
     * the cached target fields. It then drops pending handler messages and destroys both cards.
     */
    public void reportExit() {
        LogUtils.log("RunWeeklyActivity" , "onDestroy isInit is right");
        if(emptyContainer.getVisibility() == View.VISIBLE){
            SportFormatter.reportDuration("周报", trackState, 1, SystemClock.elapsedRealtime() - startTime);
        }else if (lastTargetDistance > 0 && lastTargetKcal <= 0) {
            SportFormatter.reportDuration("周报", trackState, 3, SystemClock.elapsedRealtime() - startTime);
        } else if (lastActiveDays <= 0 && lastTargetDistance <= 0 && lastTargetKcal > 0) {
            SportFormatter.reportDuration("周报", trackState, 4, SystemClock.elapsedRealtime() - startTime);
        } else if (lastActiveDays > 0 && lastTargetDistance <= 0 && lastTargetKcal > 0) {
            SportFormatter.reportDuration("周报", trackState, 5, SystemClock.elapsedRealtime() - startTime);
        } else if (lastTargetDistance > 0 && lastTargetKcal > 0) {
            SportFormatter.reportDuration("周报", trackState, 6, SystemClock.elapsedRealtime() - startTime);
        }else {
            SportFormatter.reportDuration("周报", trackState, 2, SystemClock.elapsedRealtime() - startTime);
        }

        // Clearing the queue stops section messages that are already posted from updating state
        // after teardown.
        uiHandler.removeCallbacksAndMessages(null);

        RunOperationView weeklyCardNone = noneCard;
        if (weeklyCardNone != null) {
            weeklyCardNone.destroy();
        }
        RunOperationView weeklyCardDaily = dailyCard;
        if (weeklyCardDaily != null) {
            weeklyCardDaily.destroy();
        }
    }

    /**
     * Builds a title strip from the activity title and shares it with whichever layout is showing.
     * The empty layout is always category 1; otherwise the usual category rules apply.
     */
    public void shareReport() {
        LinearLayout view = ShareUtils.createTitleLayout(activity.getApplicationContext(), R.drawable.sport_title_bg, activity.getTitle().toString());
        if(emptyContainer.getVisibility() == View.VISIBLE) {
            presenter.share(view, emptyContainer);
            SportFormatter.reportClick("周报", trackState, 1, "分享");
        }else{
            // The detailed layout is shared through the content_layout child, not the whole scroll
            // view, and is expected to be a LinearLayout.
            presenter.share(view, (LinearLayout) findViewById(R.id.content_layout));
            if (presenter.getWeekData() != null && presenter.getWeekData().getTargetDistance() > 0 && presenter.getWeekData().getTargetKcal() <= 0) {
                SportFormatter.reportClick("周报", trackState, 3, "分享");
            } else if (presenter.getWeekData() != null && presenter.getWeekData().getActiveDays() <= 0 && presenter.getWeekData().getTargetDistance() <= 0 && presenter.getWeekData().getTargetKcal() > 0) {
                SportFormatter.reportClick("周报", trackState, 4, "分享");
            } else if (presenter.getWeekData() != null && presenter.getWeekData().getActiveDays() > 0 && presenter.getWeekData().getTargetDistance() <= 0 && presenter.getWeekData().getTargetKcal() > 0) {
                SportFormatter.reportClick("周报", trackState, 5, "分享");
            } else if (presenter.getWeekData() != null && presenter.getWeekData().getTargetDistance() > 0 && presenter.getWeekData().getTargetKcal() > 0) {
                SportFormatter.reportClick("周报", trackState, 6, "分享");
            }else{
                SportFormatter.reportClick("周报", trackState, 2, "分享");
            }
        }
    }
}
