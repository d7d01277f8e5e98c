/*
 * Drives a walking-summary card: today's step total, a fast/slow step split, distance, calories
 * and a month calendar that marks whether each day reached its step target. setSportDataInfo fills
 * the text views at once, then runs an AsyncTask that builds a Monday-to-Sunday grid covering the
 * current month, reads day records from RunDataManager, and hands the result back on the UI
 * thread. The UI-thread step splits the grid across three SportWalkDateView rows depending on
 * which week holds today. The expand button's rotation is the shared open/closed state that both
 * the click handler and that split read. When the physical-activity permission is needed and
 * missing, a permission panel inflated from a ViewStub replaces the today section.
 */
package com.vivo.assistant.sport.main.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vivo.assistant.permission.callback.PermissionCallback;
import com.vivo.assistant.permission.PermissionManager;
import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.main.model.WalkDateModel;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.run.model.RunDayRecord;
import com.vivo.assistant.sport.run.data.RunDataManager;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import app.log3.DateFormatUtils;
import com.vivo.assistant.utils.DialogUtils;
import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Must be inflated from a layout containing every id looked up in onFinishInflate, since those
 * views are cast and used without null checks.
 */
public class SportWalkRecordView extends LinearLayout {
    private static final String TAG = "SportWalkRecordView";

    private RelativeLayout calendarBg;

    /**
     * Shows the weeks before today's week, or only the first week when today falls in it; hidden
     * when today is in the last week.
     */
    private SportWalkDateView firstDateView;

    /**
     * Shows today's week in the middle case, but all weeks after the first, or all weeks before
     * the last, in the two edge cases.
     */
    private SportWalkDateView centerDateView;

    /**
     * Shows the weeks after today's week, or only the final week when today falls in it; hidden
     * when today is in the first week.
     */
    private SportWalkDateView otherDateView;

    /**
     * Its rotation doubles as the calendar's expand state: a multiple of 360 counts as collapsed
     * in both the click handler and applyWalkDates.
     */
    private ImageView expandImage;

    private SportDataInfo sportDataInfo;

    /**
     * Holds the latest calendar task so reset can cancel it.
     */
    private AsyncTask currentTask;

    TextView walkCardTitle;

    /**
     * Starts false, and initWalkDates returns at once while it is false.
     */
    private boolean dataReady = false;

    private LinearLayout walkCard;

    private TextView todaySteps;

    private TextView distanceText;
    private TextView caloriesText;

    private LinearLayout tipsLayout;

    private LinearLayout stepsLayout;

    private TextView slowStepText;

    private TextView fastStepText;

    private ImageView tipsImage;

    private TextView knowFastText;

    private ImageView tipsCloseImage;

    private TextView briskWalkingText;

    private TextView hurryTargetText;

    private SportWalkScaleView walkScaleView;

    private FastPercentView fastPercentView;

    private LinearLayout labelsLayout;

    private View lineView;

    /**
     * Stays null until the permission stub is inflated; the null check in updatePermissionView
     * relies on this.
     */
    private LinearLayout permissionContent;

    private ViewStub permissionStub;

    private RelativeLayout todayWalkLayout;

    private Context context;

    /**
     * Consumes every event so that MOVE and UP reach this view, and treats a press that barely
     * moves as a click on the whole card.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();
                moveDeltaX = 0;
                moveDeltaY = 0;
                break;
            case MotionEvent.ACTION_UP:
                // The deltas are in pixels and hold the distance at the latest MOVE event, not the
                // largest distance reached; both must be under 20 for a click.
                if (moveDeltaX < 20 && moveDeltaY < 20) {
                    if (walkClickListener != null) {
                        walkClickListener.onWalkClicked();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveDeltaX = Math.abs(motionEvent.getX() - touchDownX);
                moveDeltaY = Math.abs(motionEvent.getY() - touchDownY);
                break;
        }
        // Returning false here would stop MOVE and UP from arriving after DOWN.
        return true;
    }

    /**
     * Written on DOWN and MOVE and read on UP; they hold no meaning between gestures.
     */
    float touchDownX;
    float touchDownY;
    float moveDeltaX;
    float moveDeltaY;

    public SportWalkRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public SportWalkRecordView(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * Passes defStyle -1 to the three-argument constructor; every constructor stores the context
     * for the permission request.
     */
    public SportWalkRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        walkCard = (LinearLayout) findViewById(R.id.walk_card);
        calendarBg = (RelativeLayout) findViewById(R.id.layout_calendar_bg);
        walkCardTitle = (TextView) findViewById(R.id.walk_card_title);
        firstDateView = (SportWalkDateView) findViewById(R.id.firstDate);
        centerDateView = (SportWalkDateView) findViewById(R.id.centerDate);
        tipsLayout = (LinearLayout) findViewById(R.id.layout_tips);
        otherDateView = (SportWalkDateView) findViewById(R.id.otherDate);
        expandImage = (ImageView) findViewById(R.id.expand);
        todaySteps = (TextView) findViewById(R.id.sport_today_steps);
        distanceText = (TextView) findViewById(R.id.sport_distance);
        caloriesText = (TextView) findViewById(R.id.sport_calorites);
        stepsLayout = (LinearLayout) findViewById(R.id.steps);
        slowStepText = (TextView) findViewById(R.id.step_slow);
        fastStepText = (TextView) findViewById(R.id.step_fast);
        tipsImage = findViewById(R.id.img_tips);
        knowFastText = (TextView) findViewById(R.id.tv_konw_fast);
        tipsCloseImage = (ImageView) findViewById(R.id.tips_close);
        briskWalkingText = (TextView) findViewById(R.id.tv_brisk_walking);
        hurryTargetText = (TextView) findViewById(R.id.tv_hurry_target);
        fastPercentView = (FastPercentView) findViewById(R.id.fastprocess);
        walkScaleView = (SportWalkScaleView) findViewById(R.id.sport_walk_scale);
        labelsLayout = findViewById(R.id.labels);
        lineView = findViewById(R.id.line);
        // Swaps both card backgrounds for the alternate UI style.
        if (ViewUtils.isMonsterUi()) {
            walkCard.setBackgroundResource(R.drawable.sport_main_card_bg_monsterui);
            calendarBg.setBackgroundResource(R.drawable.sport_calendar_bg_monsterui);
        }

        // Closing the tips records the choice through SportFormatter, so later shouldShowTips
        // checks can keep the layout hidden.
        tipsCloseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SportFormatter.markTipsClosed(getContext());
                tipsLayout.setVisibility(View.GONE);
                SportFormatter.reportTipsClick("关闭按钮");
            }
        });
        // The three tip views share one listener, which picks the report label from the clicked
        // view's type.
        knowFastText.setOnClickListener(tipsClickListener);
        tipsImage.setOnClickListener(tipsClickListener);
        briskWalkingText.setOnClickListener(tipsClickListener);

        // Setting any click listener makes this text view clickable, so taps on it are consumed
        // there and do not reach this card's onTouchEvent.
        hurryTargetText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Chooses which rows to animate from the visibility pattern that applyWalkDates left
        // behind, so the three checks must stay in step with its three branches.
        expandImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // First-week layout: only the center row, holding the later weeks, opens or
                // closes.
                if (firstDateView.getVisibility() == View.VISIBLE && centerDateView.getVisibility() == View.VISIBLE
                        && otherDateView.getVisibility() == View.GONE) {
                    LogUtils.debug(TAG, "onClick 1 " + expandImage.getRotation());
                    if (expandImage.getRotation() % 360 == 0) {
                        centerDateView.animateHeight(expandImage, true, true);
                    } else {
                        centerDateView.animateHeight(expandImage, false, true);
                    }
                } else if (firstDateView.getVisibility() == View.VISIBLE && centerDateView.getVisibility() == View.VISIBLE
                        && otherDateView.getVisibility() == View.VISIBLE) {
                    // Middle layout: the rows above and below today's week open or close together;
                    // true is passed as the third argument for only one of the two calls.
                    LogUtils.debug(TAG, "onClick 2 " + expandImage.getRotation());
                    if (expandImage.getRotation() % 360 == 0) {
                        firstDateView.animateHeight(expandImage, true, true);
                        otherDateView.animateHeight(expandImage, true, false);
                    } else {
                        firstDateView.animateHeight(expandImage, false, true);
                        otherDateView.animateHeight(expandImage, false, false);
                    }
                } else if(firstDateView.getVisibility() == View.GONE && centerDateView.getVisibility() == View.VISIBLE
                        && otherDateView.getVisibility() == View.VISIBLE) {
                    // Last-week layout: only the center row, holding the earlier weeks, opens or
                    // closes.
                    LogUtils.debug(TAG, "onClick 3 " + expandImage.getRotation());
                    if (expandImage.getRotation() % 360 == 0) {
                        centerDateView.animateHeight(expandImage, true, true);
                    } else {
                        centerDateView.animateHeight(expandImage, false, true);
                    }
                }
            }
        });

        // Loaded with no theme; the drawable becomes the title's end icon.
        Drawable drawable = getResources().getDrawable(R.drawable.sport_guide_target_right, null);
        if (drawable != null) {
            // setCompoundDrawablesRelative uses the bounds already on the drawable, so they must
            // be set to its size first or it may draw at zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //setAutoMirrored 需要 API level 19 及以上
            if (ViewUtils.isRtl() && Build.VERSION.SDK_INT >= 19) {
                drawable.setAutoMirrored(true);
            }
        }
        walkCardTitle.setCompoundDrawablesRelative(null, null, drawable, null);
        ViewUtils.applyTheme(knowFastText);
        ViewUtils.applyTheme(lineView);
        ViewUtils.applyTheme(tipsLayout);
        ViewUtils.applyTheme(calendarBg);
        // Runs before the first setSportDataInfo call; the real dates come later from the
        // background task.
        initWalkDates();
        // Stored so updatePermissionView can inflate it later, only if needed.
        permissionStub = (ViewStub) findViewById(R.id.permission_stub);
        todayWalkLayout = (RelativeLayout) findViewById(R.id.today_walk_relative);
    }

    /**
     * 初始化静态占位日期
     */
    private void initWalkDates() {
        // When allowed to run, fills the three rows with numbered placeholder dates: 14 before, 7
        // in the middle with the first marked as today, and 6 after.
        if (!dataReady) {
            return;
        }

        // first date view
        List<WalkDateModel> mWalkDateModels0 = new ArrayList<>();
        // Status -1 marks a day before today, the same code computeWalkDates uses.
        for (int i = 0; i < 14; i++) {
            WalkDateModel model = new WalkDateModel();
            model.status = -1;
            model.text = String.valueOf(i);
            mWalkDateModels0.add(model);
        }

        firstDateView.setWalkDates(mWalkDateModels0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstDateView.getLayoutParams();
        params.height = 0;

        firstDateView.setLayoutParams(params);
        // Converts 60 dp to pixels and adds 0.5 before truncating to round; at density 2.0 this
        // gives 120. The row is laid out at height 0 but stores this height as its open size.
        int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics())
                + 0.5);
        firstDateView.setViewHeight(height);

        // center date view
        List<WalkDateModel> mWalkDateModels1 = new ArrayList<>();
        // The first model gets status 0, today's code, and the reached-target flag.
        for (int i = 0; i < 7; i++) {
            WalkDateModel model = new WalkDateModel();
            if (i == 0) {
                model.isArchGobal = true;
                model.status = 0;
            } else {
                model.status = 1;
            }
            model.text = String.valueOf(i + 14);
            mWalkDateModels1.add(model);
        }
        centerDateView.setWalkDates(mWalkDateModels1);

        params = (LinearLayout.LayoutParams) centerDateView.getLayoutParams();
        params.height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, this.getResources().getDisplayMetrics())
                + 0.5);

        centerDateView.setLayoutParams(params);
        centerDateView.setViewHeight(params.height);

        // other date view
        List<WalkDateModel> mWalkDateModels2 = new ArrayList<>();
        // Status 1 marks a day after today; laid out at height 0 but storing 30 dp as its open
        // size.
        for (int i = 0; i < 6; i++) {
            WalkDateModel model = new WalkDateModel();
            model.status = 1;
            model.text = String.valueOf(i + 21);
            mWalkDateModels2.add(model);
        }

        otherDateView.setWalkDates(mWalkDateModels2);
        params = (LinearLayout.LayoutParams) otherDateView.getLayoutParams();
        params.height = 0;

        otherDateView.setLayoutParams(params);
        height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, this.getResources().getDisplayMetrics())
                + 0.5);
        otherDateView.setViewHeight(height);

    }

    /**
     * Opens an explanation dialog; dismissing it by any means hides the tips layout and records it
     * as closed.
     */
    private View.OnClickListener tipsClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Ignores rapid repeat taps so the dialog is not stacked.
            if (SportFormatter.isFastClick()) {
                return;
            }

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.sport_hurry_about);
                builder.setMessage(getContext().getResources().
                        getString(R.string.sport_hurry_who)
                        + "\n\n" + getContext().getResources()
                        .getString(R.string.sport_hurry_target));

                builder.setPositiveButton(R.string.has_known, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                // The positive button does nothing itself; the dialog's own dismissal on that
                // button, back or an outside touch all run this handler.
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        SportFormatter.markTipsClosed(getContext());
                        tipsLayout.setVisibility(View.GONE);
                    }
                });

                AlertDialog alertDialog = builder.create();
                // Lets a touch outside the dialog dismiss it, which also runs the dismiss handler.
                alertDialog.setCanceledOnTouchOutside(true);
                DialogUtils.show(getContext(), alertDialog);

                // The tips image is the only ImageView wired to this listener, so it gets its own
                // label; the text views share the other.
                if (v instanceof ImageView) {
                    SportFormatter.reportTipsClick("快走提示");
                } else {
                    SportFormatter.reportTipsClick("了解快走");
                }
            } catch (Exception e) {
                // Any failure while building or showing the dialog is logged and the click has no
                // effect.
                LogUtils.error(TAG, "onClick " + e.getMessage());
            }
        }
    };

    /**
     * Toggles between the permission panel and the today section; called before each data update
     * and again after a grant.
     */
    public void updatePermissionView() {
        if (PermissionManager.getInstance().isPermissionRequired("physical_activity_select")
                && !PermissionManager.getInstance().isPermissionGranted("physical_activity_select")) {
            // A ViewStub can be inflated only once, so it is inflated only while permissionContent
            // is still null.
            if (permissionContent == null) {
                inflatePermissionView();
            }
            if (permissionContent != null) {
                permissionContent.setVisibility(VISIBLE);
            }
            // Hides the step data while the permission panel is shown.
            todayWalkLayout.setVisibility(GONE);
        } else {
            if (permissionContent != null) {
                permissionContent.setVisibility(GONE);
            }
            todayWalkLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Inflates the stub, keeps the panel's root and wires the open-now button; it must run only
     * once, because a second inflate of the same stub fails.
     */
    void inflatePermissionView() {
        // The button below is looked up from this whole view after inflation has added the stub's
        // layout.
        permissionContent = (LinearLayout) permissionStub.inflate().findViewById(R.id.permission_content);
        this.findViewById(R.id.operation_open_now).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a grant is handled; it calls updatePermissionView to swap the panel back
                // out for the today section.
                PermissionManager.getInstance().requestPermission(SportWalkRecordView.this.context, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        LogUtils.debug(TAG, "do physical_activity permission succ");
                        updatePermissionView();
                    }
                }, "SPORT_PEDOMETER", "physical_activity_select", null);
            }
        });
    }

    /**
     * Takes a non-null SportDataInfo, since its fields are read directly. It fills the text views
     * at once, then starts a background calendar build.
     */
    public void setSportDataInfo(SportDataInfo sportDataInfo) {
        // Checked first so the right section is visible before it is filled.
        updatePermissionView();
        this.sportDataInfo = sportDataInfo;
        todaySteps.setText(sportDataInfo.mWalkSteps);
        final int hurryStep = sportDataInfo.mWalkSteps_;
        // The local hurryStep holds mWalkSteps_ and is the denominator below, so a value of 0 or
        // less also skips the division and hides the whole breakdown.
        if (hurryStep > 0) {
            stepsLayout.setVisibility(VISIBLE);
            fastPercentView.setVisibility(VISIBLE);
            labelsLayout.setVisibility(VISIBLE);
            if(SportFormatter.shouldShowTips(getContext())) {
                tipsLayout.setVisibility(VISIBLE);
            }
            int hurry = sportDataInfo.mHurryStep;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(NumberFormatUtils.formatNumber(hurry));
            stringBuilder.append(" · ");
            // The percentage is truncated to an integer so the two shares add up to exactly 100.
            // For example, hurryStep 8000 and hurry 3000 give 37.5, so slowPer is 37: the fast
            // text shows 3000 at a fraction of 0.37, and the slow text shows 5000 at 0.63.
            int slowPer = (int) (hurry * 1.0f / hurryStep * 100);
            stringBuilder.append(NumberFormatUtils.formatPercent((float) (slowPer / 100.0f)));
            fastStepText.setText(stringBuilder.toString());

            stringBuilder.setLength(0);
            stringBuilder.append(NumberFormatUtils.formatNumber(hurryStep - hurry));
            stringBuilder.append(" · ");
            stringBuilder.append(NumberFormatUtils.formatPercent((float) ((100 - slowPer) / 100.0f)));
            slowStepText.setText(stringBuilder.toString());
            stringBuilder.setLength(0);

            // Gets the remaining share, 0.63 in that example.
            fastPercentView.setPercentage((100 - slowPer) / 100.0f);
        } else {
            stepsLayout.setVisibility(GONE);
            fastPercentView.setVisibility(GONE);
            labelsLayout.setVisibility(GONE);
            tipsLayout.setVisibility(GONE);
        }

        walkScaleView.setPercentage(sportDataInfo.mWalkPer);
        caloriesText.setText(SportFormatter.formatKcal(sportDataInfo.mWalkKcal));
        distanceText.setText(SportFormatter.formatDistance(getContext(), sportDataInfo.mWalkDistances, true));

        try {
            // Raw AsyncTask: computeWalkDates runs on the ThreadManager executor, and
            // applyWalkDates runs on the UI thread through onPostExecute.
            currentTask = new AsyncTask() {

                @Override
                protected Object doInBackground(Object[] params) {
                    return computeWalkDates(params);
                }

                @Override
                protected void onPostExecute(Object o) {
                    applyWalkDates((WalkDateState) o);
                }

                // Builds a grid from the Monday on or before the 1st to the Sunday on or after the
                // month's last day, one model per day, with today's index saved in curPos.
                protected WalkDateState computeWalkDates(Object... params) {
                    Calendar calendar = Calendar.getInstance();
                    WalkDateState result = new WalkDateState();
                    // Today's day of year; it is compared against each grid day by day of year,
                    // not by full date.
                    final int curDay = calendar.get(Calendar.DAY_OF_YEAR);
                    calendar.clear();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // Set to the 1st of the month; the time of day stays at the current time, and
                    // startTime and endTime carry it.
                    calendar.set(Calendar.DATE, 1);
                    int weekly = calendar.get(Calendar.DAY_OF_WEEK);
                    // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so week is the number of
                    // days before the 1st in a Monday-first week: Sunday gives 6, Tuesday (3)
                    // gives 1, Saturday (7) gives 5.
                    if (weekly != Calendar.MONDAY) {
                        LogUtils.debug(TAG, "weekly " + weekly);
                        int week = 0;
                        if (weekly == Calendar.SUNDAY) {
                            week = 6;
                        } else {
                            week = weekly - 2;
                        }
                        result.startPadding = week;
                        // Steps back to the previous month's last day, then back week - 1 more
                        // days to reach the Monday. For example, if the 1st is a Wednesday, week
                        // is 2, and Tuesday the 31st minus 1 lands on Monday the 30th.
                        calendar.add(Calendar.MONTH, -1);
                        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                        calendar.add(Calendar.DAY_OF_MONTH, -(week - 1));
                    } else {
                        LogUtils.debug(TAG, "weekly is not change");
                    }

                    // When the 1st is a Monday, the start is the 1st itself, with startPadding 0.
                    result.startTime = calendar.getTimeInMillis();
                    String startDate = DateFormatUtils.format(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
                    result.startDate = startDate;

                    calendar.clear();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // Moves to the last day of this month; lastDay keeps its date number.
                    calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    final int lastDay = calendar.get(Calendar.DAY_OF_MONTH);
                    weekly = calendar.get(Calendar.DAY_OF_WEEK);
                    if (weekly != Calendar.SUNDAY) {
                        LogUtils.debug(TAG, "end weekly is not change");
                        // Days after the month's end needed to reach Sunday: 8 - weekly, so Monday
                        // (2) gives 6 and Saturday (7) gives 1.
                        int week = 7 - (weekly - 1);
                        result.endPadding = week;
                        calendar.add(Calendar.MONTH, 1);
                        calendar.set(Calendar.DATE, 1);
                        // From the 1st of next month, adds week - 1 days. For example, if the last
                        // day is a Thursday, week is 3, and Friday the 1st plus 2 lands on Sunday
                        // the 3rd.
                        calendar.add(Calendar.DAY_OF_MONTH, week - 1);
                    } else {
                        LogUtils.debug(TAG, "the last day of the month is right");
                    }
                    result.endTime = calendar.getTimeInMillis();
                    String endDate = DateFormatUtils.format(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
                    result.endDate = endDate;
                    result.curDay = curDay;
                    result.lastDay = lastDay;

                    calendar.clear();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // Moving back one month from a day that month lacks, such as the 31st, clamps
                    // into the shorter month; only its maximum day is read afterwards.
                    calendar.add(Calendar.MONTH, -1);
                    calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    int lastMonthLastDay = calendar.get(Calendar.DAY_OF_MONTH);
                    result.lastMonthLastDay = lastMonthLastDay;

                    calendar.clear();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // The same method for next month's length.
                    calendar.add(Calendar.MONTH, 1);
                    calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    int nextMonthLastDay = calendar.get(Calendar.DAY_OF_MONTH);
                    result.nextMonthLastDay = nextMonthLastDay;

                    // Queries by the same yyyy-MM-dd strings used for each grid day's lookup key
                    // below.
                    List<RunDayRecord> dayRecords = RunDataManager.getInstance(getContext()).queryDayRecords(startDate, endDate);

                    // Keyed by date; if two records share a date, the later one wins.
                    Map<String, RunDayRecord> records = new HashMap<String, RunDayRecord>();
                    if (dayRecords != null) {
                        for (RunDayRecord record : dayRecords) {
                            records.put(record.date, record);
                        }
                    }
                    List<WalkDateModel> walkDateModels = new ArrayList<>();
                    // Rounding absorbs daylight-saving shifts of an hour. A five-week grid spans
                    // 34 days, so allDays is 35, always a multiple of 7.
                    int allDays = (int) Math.round((result.endTime - result.startTime) / (24 * 60 * 60 * 1000.0)) + 1;
                    result.walkDates = walkDateModels;
                    LogUtils.debug(TAG, "startDate " + startDate + " endDate " + endDate + " allDays " + allDays);

                    int curPos = 0;
                    boolean foundToday = false;
                    // Called once on this background thread, before the grid is filled.
                    SportFormatter.checkLast30Day(getContext());
                    for (int i = 0; i < allDays; i++) {
                        WalkDateModel walkDateModel = new WalkDateModel();
                        // Each day is derived from startTime plus i days rather than by stepping
                        // the previous day.
                        calendar.setTimeInMillis(result.startTime);
                        calendar.add(Calendar.DAY_OF_MONTH, i);

                        String curDate = DateFormatUtils.format(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");

                        int curMonthDay = calendar.get(Calendar.DAY_OF_YEAR);
                        if (curMonthDay == curDay && !foundToday) {
                            curPos = i;
                            foundToday = true;
                        }
                        walkDateModel.text = (NumberFormatUtils.formatNumber(calendar.get(Calendar.DAY_OF_MONTH)));
                        // Status -1 before today, 0 for today and 1 after; foundToday keeps only
                        // the first day-of-year match as today.
                        if (!foundToday) {
                            walkDateModel.status = -1;
                        } else if (curMonthDay == curDay) {
                            walkDateModel.status = 0;
                        } else {
                            walkDateModel.status = 1;
                        }

                        // The reached-target flag is set true only for a day with a record, a
                        // positive target and steps at or above it; a missing record or a target
                        // of 0 or less sets it false, and a missed target leaves the model's
                        // default.
                        if (records.containsKey(curDate)) {
                            RunDayRecord record = records.get(curDate);
                            if (record.targetSteps <= 0) {
                                walkDateModel.isArchGobal = false;
                            } else {
                                if (record.steps >= record.targetSteps) {
                                    walkDateModel.isArchGobal = true;
                                }
                            }
                        } else {
                            walkDateModel.isArchGobal = false;
                        }
                        walkDateModels.add(walkDateModel);

                    }

                    // Today's index in the grid. For example, with the 1st on a Wednesday (2
                    // padding days) and today the 10th, curPos is 11, which is row 1.
                    result.curPos = curPos;
                    return result;
                }

                // Splits result.walkDates across the three rows by removing items from its front,
                // so each branch's removal counts must add up to the list size, or remove(0)
                // fails.
                protected void applyWalkDates(WalkDateState result) {
                    super.onPostExecute(result);
                    // The number of week rows, for example 5 for 35 days.
                    int lines = result.walkDates.size() / 7;
                    LogUtils.debug(TAG, "parse lines " + lines + " curPos " + result.curPos);
                    // Today is in the first week: the first row shows that week at 30 dp; the
                    // center row takes every later week and stays closed unless expanded.
                    if (result.curPos < 7) {
                        // first page
                        List<WalkDateModel> walkDateModels = new ArrayList<>();

                        for (int i = 0; i < 7; i++) {
                            walkDateModels.add(result.walkDates.remove(0));
                        }
                        firstDateView.setWalkDates(walkDateModels);
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) firstDateView.getLayoutParams();
                        layoutParams.height = (int) (TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics())
                                + 0.5);
                        firstDateView.setLayoutParams(layoutParams);
                        firstDateView.setViewHeight(layoutParams.height);
                        firstDateView.setWalkDates(walkDateModels);

                        walkDateModels = new ArrayList<>();
                        final int remainingNum = result.walkDates.size();
                        for (int i = 0; i < remainingNum; i++) {
                            walkDateModels.add(result.walkDates.remove(0));
                        }

                        layoutParams = (LinearLayout.LayoutParams) centerDateView.getLayoutParams();

                        // Read here so a rebuild keeps the user's current open or closed state.
                        boolean isExpand = expandImage.getRotation() % 360 != 0;

                        // Open height for lines - 1 rows, 120 dp for 5 lines; it is stored as the
                        // target even when the row is laid out at 0.
                        int centerHeight = (int) (TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30 * (lines - 1), getResources().getDisplayMetrics())
                                + 0.5);
                        if (!isExpand) {
                            layoutParams.height = 0;
                        } else {
                            layoutParams.height = centerHeight;
                        }
                        centerDateView.setLayoutParams(layoutParams);
                        centerDateView.setViewHeight(centerHeight);
                        centerDateView.setWalkDates(walkDateModels);

                        firstDateView.setVisibility(VISIBLE);
                        // Only the first and other rows have their visibility set; the center
                        // row's visibility is left as it was.
                        otherDateView.setVisibility(GONE);
                    } else if (result.curPos > result.walkDates.size() - 7) {
                        // last page
                        List<WalkDateModel> walkDateModels = new ArrayList<>();

                        // Today is in the last week, with curPos at or beyond the last Monday's
                        // index plus one. The center row takes all earlier weeks, collapsible, and
                        // the other row shows the last week. Today on the last Monday itself goes
                        // to the next branch instead.
                        for (int i = 0; i < 7 * (lines - 1); i++) {
                            walkDateModels.add(result.walkDates.remove(0));
                        }
                        centerDateView.setWalkDates(walkDateModels);
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) centerDateView.getLayoutParams();

                        // The same open-height rule as the first-week case.
                        boolean isExpand = expandImage.getRotation() % 360 != 0;
                        int centerHeight = (int) (TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30 * (lines - 1), getResources().getDisplayMetrics())
                                + 0.5);
                        if (!isExpand) {
                            layoutParams.height = 0;
                        } else {
                            layoutParams.height = centerHeight;
                        }
                        centerDateView.setLayoutParams(layoutParams);
                        centerDateView.setViewHeight(centerHeight);
                        centerDateView.setWalkDates(walkDateModels);

                        walkDateModels = new ArrayList<>();
                        // The final 7 days, always shown at 30 dp.
                        for (int i = 0; i < 7; i++) {
                            walkDateModels.add(result.walkDates.remove(0));
                        }

                        layoutParams = (LinearLayout.LayoutParams) otherDateView.getLayoutParams();
                        layoutParams.height = (int) (TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics())
                                + 0.5);
                        otherDateView.setLayoutParams(layoutParams);
                        otherDateView.setViewHeight(layoutParams.height);
                        otherDateView.setWalkDates(walkDateModels);

                        // The first row is hidden, so the expand handler's third layout check
                        // applies.
                        firstDateView.setVisibility(GONE);
                        otherDateView.setVisibility(VISIBLE);
                    } else {
                        // three lines
                        List<WalkDateModel> walkDateModels = new ArrayList<>();
                        // firstLines is today's row number plus one, and the rows before it go to
                        // the first row. For example, curPos 11 gives 2, so the first 7 days go
                        // there, the next 7 (today's week) go to the center row, and the remaining
                        // 21 go to the other row.
                        final int firstLines = (result.curPos + 7) / 7;
                        // Today's week is never placed in the first row.
                        for (int i = 0; i < 7 * (firstLines - 1); i++) {
                            walkDateModels.add(result.walkDates.remove(0));
                        }
                        firstDateView.setWalkDates(walkDateModels);
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) firstDateView.getLayoutParams();

                        boolean isExpand = expandImage.getRotation() % 360 != 0;
                        int firstHeight = (int) (TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30 * (firstLines - 1), getResources().getDisplayMetrics())
                                + 0.5);

                        if (!isExpand) {
                            layoutParams.height = 0;
                        } else {
                            layoutParams.height = firstHeight;
                        }
                        firstDateView.setLayoutParams(layoutParams);
                        firstDateView.setViewHeight(firstHeight);
                        firstDateView.setWalkDates(walkDateModels);

                        walkDateModels = new ArrayList<>();

                        for (int i = 0; i < 7; i++) {
                            walkDateModels.add(result.walkDates.remove(0));
                        }
                        layoutParams = (LinearLayout.LayoutParams) centerDateView.getLayoutParams();
                        layoutParams.height = (int) (TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics())
                                + 0.5);
                        centerDateView.setLayoutParams(layoutParams);
                        centerDateView.setViewHeight(layoutParams.height);
                        centerDateView.setWalkDates(walkDateModels);

                        walkDateModels = new ArrayList<>();
                        // Whatever remains after today's week; 3 rows in the example above, giving
                        // an open height of 90 dp.
                        final int thirdLines = result.walkDates.size() / 7;
                        LogUtils.debug(TAG, "three lines " + thirdLines + " " + result.walkDates.size());
                        for (int i = 0; i < thirdLines * 7; i++) {
                            walkDateModels.add(result.walkDates.remove(0));
                        }
                        layoutParams = (LinearLayout.LayoutParams) otherDateView.getLayoutParams();
                        int otherHeight = (int) (TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30 * thirdLines, getResources().getDisplayMetrics())
                                + 0.5);

                        if (!isExpand) {
                            layoutParams.height = 0;
                        } else {
                            layoutParams.height = otherHeight;
                        }

                        otherDateView.setLayoutParams(layoutParams);
                        otherDateView.setViewHeight(otherHeight);
                        otherDateView.setWalkDates(walkDateModels);
                        LogUtils.debug(TAG, " Visibility: " + firstDateView.getVisibility() + " : " +
                                centerDateView.getVisibility() + " : " + otherDateView.getVisibility() + " mExpand: " + expandImage.getRotation());
                        // All three rows are shown, matching the expand handler's second layout
                        // check.
                        firstDateView.setVisibility(View.VISIBLE);
                        centerDateView.setVisibility(View.VISIBLE);
                        otherDateView.setVisibility(View.VISIBLE);
                    }
                }
            };
            // Runs on the shared task executor instead of AsyncTask's default serial one.
            currentTask.executeOnExecutor(ThreadManager.getInstance().getTaskExecutor());
        } catch (Error  | Exception e) {
            // Any failure to start the task is logged, and the calendar keeps its previous dates.
            LogUtils.warn(TAG, "AsyncTask execute error:" + e.getMessage());
        }
    }


    /**
     * Recycles the date rows, drops the data and cancels a pending calendar build; a cancelled
     * AsyncTask does not run onPostExecute, so a late result cannot refill the recycled rows.
     */
    public void reset() {
        firstDateView.recycle();
        centerDateView.recycle();
        otherDateView.recycle();
        sportDataInfo = null;
        if (currentTask != null) {
            // Passing true allows the background thread to be interrupted during the database
            // query.
            currentTask.cancel(true);
        }
    }

    /**
     * Called from onTouchEvent on a tap; may be null, in which case taps do nothing.
     */
    private WalkClickListener walkClickListener;

    /**
     * Receives taps on the card as a whole, not on its inner clickable views.
     */
    public interface WalkClickListener {
        void onWalkClicked();
    }

    public void setOnWalkClickListener(WalkClickListener walkClickListener) {
        this.walkClickListener = walkClickListener;
    }

    /**
     * Carries the background task's result to the UI thread. Inner and non-static, so each
     * instance keeps a reference to this view.
     */
    class WalkDateState {
        /**
         * Index of today within walkDates.
         */
        public int curPos = 0;
        public String startDate;
        /**
         * The start and end carry the current time of day, not midnight.
         */
        public long startTime;
        public long endTime;
        public String endDate;
        /**
         * Day of year for today; lastDay is the date number of this month's last day.
         */
        public int curDay = 0;
        public int lastDay = 0;
        public int lastMonthLastDay = 0;
        /**
         * Emptied by applyWalkDates as it distributes days to the rows.
         */
        public List<WalkDateModel> walkDates;
        /**
         * Number of days from the previous month before the 1st; endPadding is the number of days
         * from the next month after the last day.
         */
        public int startPadding = 0;
        public int endPadding = 0;
        public int nextMonthLastDay = 0;
    }

}
