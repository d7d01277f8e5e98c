/*
 * Card that sets weekly aerobic time against a fixed 150-minute (9000-second) target. It reads
 * three weekly durations from SportDataInfo: mCurWeekHurryDuration, mCurWeekRunTime and
 * mCurWeekCycleDuration. These are shown in three SportMainFastValue children, as a combined
 * total, as the time still left, and as three percentages on a circular view. onFinishInflate
 * finds the children and wires the tips icon to an explanatory dialog. setSportDataInfo does all
 * the arithmetic, must run after inflation, and returns early on null.
 */
package com.vivo.assistant.sport.main.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.view.CustomCirclePercentView;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.assistant.utils.DialogUtils;
import org.brivirel.card.sdk.utils.LogUtils;

public class SportFastRecordView extends RelativeLayout {
    private RelativeLayout walkCard;

    private ImageView completeTips;

    private TextView completeTarget;
    private CustomCirclePercentView percentView;
    private TextView completePercentText;
    private TextView completeTimeText;
    private SportMainFastValue fastValue;
    private SportMainFastValue runValue;
    private SportMainFastValue cycleValue;

    public SportFastRecordView(Context context) {
        this(context, null);
    }

    public SportFastRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportFastRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        walkCard = (RelativeLayout) findViewById(R.id.walk_card);
        completeTips = (ImageView) findViewById(R.id.complete_tips);
        completeTarget = (TextView) findViewById(R.id.complete_target);
        percentView = (CustomCirclePercentView) findViewById(R.id.sport_fast_percent);
        completePercentText = (TextView) findViewById(R.id.fast_complete_per);
        completeTimeText = (TextView) findViewById(R.id.fast_complete_time);

        fastValue = (SportMainFastValue) findViewById(R.id.fast_complete);
        runValue = (SportMainFastValue) findViewById(R.id.run_complete);
        cycleValue = (SportMainFastValue) findViewById(R.id.cycle_complete);

        ViewUtils.applyTheme(percentView);

        completeTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters out quick repeat taps so that stacked dialogs are not
                // opened. The message joins two string resources with a blank line between them.
                if (!SportFormatter.isFastClick()) {
                    try {

                        AlertDialog alertDialog = null;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle(R.string.sport_hurry_about_suggest);
                        builder.setMessage(getContext().getResources().getString(R.string.sport_hurry_who_suggest) + "\n\n" + getContext().getResources().getString(R.string.sport_hurry_who_target));
                        // The button and dismiss callbacks are both empty, so the button only
                        // closes the dialog.
                        builder.setPositiveButton(R.string.has_known,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        });
                        alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(true);
                        // recordDialogShown runs only when DialogUtils reports that the dialog was
                        // shown. Any exception while building or showing the dialog is logged and
                        // not rethrown.
                        if (DialogUtils.showDialog(getContext(), alertDialog)) {
                            SportFormatter.recordDialogShown("有氧运动提示");
                        }
                    } catch (Exception e) {
                        LogUtils.error("SportFastRecordView", "onClick " + e.getMessage());
                    }
                }

            }
        });

        ViewUtils.applyBackground(walkCard, R.color.sport_main_card_bg, 0);
    }

    public void reset() {
    }

    /**
     * The null check lets this run even before onFinishInflate has found the icon.
     */
    public void hideCompleteTips() {
        if (completeTips != null) {
            completeTips.setVisibility(View.GONE);
        }
    }

    public void setSportDataInfo(SportDataInfo sportDataInfo) {
        if (sportDataInfo == null) {
            LogUtils.debug("SportFastRecordView", "setSportDataInfo sportDataInfo is null");
            return;
        }

        // The durations are in milliseconds and are cut down to whole seconds below.
        long fastTime = sportDataInfo.mCurWeekHurryDuration;
        long runTime = sportDataInfo.mCurWeekRunTime;
        long cycleTime = sportDataInfo.mCurWeekCycleDuration;

        // The sum is truncated once, and cycleSeconds is derived as the remainder so that the
        // three parts add up exactly to totalSeconds. Example: 59500, 59500 and 1000 ms give a
        // total of 120 s, hurry 59, run 59, and cycle 2 rather than 1.
        int totalSeconds = (int) ((fastTime + runTime + cycleTime) / 1000);
        int fastSeconds = (int) (fastTime / 1000);
        int runSeconds = (int) (runTime / 1000);
        int cycleSeconds = (int) (totalSeconds - fastSeconds - runSeconds);

        // Each activity shows whole minutes from 60 seconds up, with the remaining seconds dropped
        // (150 s shows 2 min). Zero shows as 0 min, and 1 to 59 seconds show in seconds. fastMin
        // keeps those whole minutes for the combined total and stays 0 below a minute.
        int fastMin = 0;
        if (fastSeconds >= 60) {
            int min = fastSeconds / 60;
            fastMin = min;
            fastValue.setValue(NumberFormatUtils.formatNumber(min));
            fastValue.setUnit(getResources().getString(R.string.sport_unit_min));
        } else {
            if (fastSeconds == 0) {
                fastValue.setValue(NumberFormatUtils.formatNumber(0));
                fastValue.setUnit(getResources().getString(R.string.sport_unit_min));
            } else {
                fastValue.setValue(NumberFormatUtils.formatNumber(fastSeconds));
                fastValue.setUnit(getResources().getString(R.string.sport_unit_sec));
            }
        }

        // The same minute and second rule as above, applied to running.
        int runMin = 0;
        if (runSeconds >= 60) {
            int min = runSeconds / 60;
            runMin = min;
            runValue.setValue(NumberFormatUtils.formatNumber(min));
            runValue.setUnit(getResources().getString(R.string.sport_unit_min));
        } else {
            if (runSeconds == 0) {
                runValue.setValue(NumberFormatUtils.formatNumber(0));
                runValue.setUnit(getResources().getString(R.string.sport_unit_min));
            } else {
                runValue.setValue(NumberFormatUtils.formatNumber(runSeconds));
                runValue.setUnit(getResources().getString(R.string.sport_unit_sec));
            }
        }

        // The same rule again for cycling, using the derived cycleSeconds.
        int cycleMin = 0;
        if (cycleSeconds >= 60) {
            int min = cycleSeconds / 60;
            cycleMin = min;
            cycleValue.setValue(NumberFormatUtils.formatNumber(min));
            cycleValue.setUnit(getResources().getString(R.string.sport_unit_min));
        } else {
            if (cycleSeconds == 0) {
                cycleValue.setValue(NumberFormatUtils.formatNumber(0));
                cycleValue.setUnit(getResources().getString(R.string.sport_unit_min));
            } else {
                cycleValue.setValue(NumberFormatUtils.formatNumber(cycleSeconds));
                cycleValue.setUnit(getResources().getString(R.string.sport_unit_sec));
            }
        }

        // The target text is always 150 minutes, and the same 150 drives the remaining time and
        // the 9000-second divisor below.
        String targetText = NumberFormatUtils.formatNumber(150) + " " + getResources().getString(R.string.sport_unit_min);
        String restText = "";
        String completeTimeValue = "";

        // This holds a sum of whole minutes per activity, not seconds. It can be 0 while
        // totalSeconds is 60 or more. For example, 50 + 50 + 50 s gives 0 minutes but a 150 s
        // total, which shows 2 min done and 148 min left.
        int fastCycleAllSeconds = fastMin + runMin + cycleMin;
        if (fastCycleAllSeconds == 0) {
            if (totalSeconds >= 60) {
                int min = totalSeconds / 60;
                completeTimeValue = NumberFormatUtils.formatNumber(min) + " " + getResources().getString(R.string.sport_unit_min);
                restText = NumberFormatUtils.formatNumber(150 > min ? 150 - min : 0) + " " + getResources().getString(R.string.sport_unit_min);
            } else if (totalSeconds > 0) {
                completeTimeValue = NumberFormatUtils.formatNumber(totalSeconds) + " " + getResources().getString(R.string.sport_unit_sec);
                restText = NumberFormatUtils.formatNumber(149) + getResources().getString(R.string.sport_unit_min) + NumberFormatUtils.formatNumber(60 - totalSeconds) + getResources().getString(R.string.sport_unit_sec);
            } else {
                completeTimeValue = NumberFormatUtils.formatNumber(fastCycleAllSeconds) + " " + getResources().getString(R.string.sport_unit_min);
                restText = NumberFormatUtils.formatNumber(150) + " " + getResources().getString(R.string.sport_unit_min);
            }
        } else {
            // The minutes are added after each activity was truncated, so the total can fall below
            // totalSeconds / 60. For example, 119 s of hurry and 119 s of running show 2 min,
            // though 238 s is 3 min, and 148 min are left. The time left never goes below 0.
            completeTimeValue = NumberFormatUtils.formatNumber(fastCycleAllSeconds) + " " + getResources().getString(R.string.sport_unit_min);
            restText = NumberFormatUtils.formatNumber(150 > fastCycleAllSeconds ? 150 - fastCycleAllSeconds : 0) + " " + getResources().getString(R.string.sport_unit_min);
        }

        // The format string gets the target text first and the remaining text second.
        completeTarget.setText(String.format(getResources().getString(R.string.sport_hurry_complete_process), targetText, restText));
        completeTimeText.setText(completeTimeValue);

        float percentageValue = 0;
        if (totalSeconds == 0) {
            percentageValue = 0.0f;
            String formatText = NumberFormatUtils.formatPercent(percentageValue);
            completePercentText.setText(formatText);

            percentView.setThirdPercentage(0f);
            percentView.setSecondPercentage(0f);
            percentView.setPercentage(0f);
        } else {
            // The overall fraction is capped at 1. For example, 4500 s gives 0.5 and 12000 s gives
            // 1.
            percentageValue = totalSeconds >= (9000) ? 1 : 1.0f * totalSeconds / (9000);

            String formatText = NumberFormatUtils.formatPercent(percentageValue);
            completePercentText.setText(formatText);

            // Up to the target, each part is its share of 9000 s, so the three values add up to
            // totalSeconds / 9000. Past the target, each part is its share of the total, so they
            // add up to 1. Example: 3000 s running and 1500 s cycling give 0.333 and 0.167. 6000 s
            // of each gives 0.5 and 0.5.
            if (totalSeconds <= 9000) {//每周150min
                percentView.setThirdPercentage(cycleSeconds * 1.0f / ((9000)));
                percentView.setSecondPercentage(runSeconds * 1.0f / ((9000)));
                percentView.setPercentage(fastSeconds * 1.0f / ((9000)));
            } else {
                percentView.setThirdPercentage(cycleSeconds * 1.0f / ((totalSeconds)));
                percentView.setSecondPercentage(runSeconds * 1.0f / ((totalSeconds)));
                percentView.setPercentage(fastSeconds * 1.0f / ((totalSeconds)));
            }
        }
    }

}
