/*
 * Card for running data that also tracks a weekly running distance target. onFinishInflate finds
 * the children, gives the progress bar its animation drawable, adds the title's end arrow, and
 * makes the set-target button start TargetActivity. setSportDataInfo fills distance, calories and
 * time, then reads the weekly target again from SportFormatter. It shows progress toward that
 * target, or the set-target button when the target is not positive. Taps are detected as in the
 * cycling card with a 20-pixel limit, and cancelTask stops the progress animation and cancels the
 * held task.
 */
package com.vivo.assistant.sport.main.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.setting.TargetActivity;
import com.vivo.assistant.sport.view.progressbar.SportProgressBar;
import com.vivo.assistant.ui.util.ViewUtils;

public class SportRunRecordView extends LinearLayout {


    private LinearLayout runCard;
    private LinearLayout recordLayout;
    private LinearLayout targetLayout;

    TextView cardTitle;
    private TextView distanceText;
    private TextView caloriesText;
    private TextView timeText;
    //每周目标
    private SportProgressBar progressBar;
    private TextView weeklyTargetText;
    private TextView setTargetButton;

    float downX;
    float downY;
    float moveX;
    float moveY;
    private View leftLine;
    private View rightLine;
    OnRunClickListener clickListener;
    /**
     * Holds the last SportDataInfo passed to setSportDataInfo.
     */
    private SportDataInfo dataInfo;
    private AsyncTask task = null;

    public SportRunRecordView(Context context) {
        this(context, null);
    }

    public SportRunRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportRunRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        runCard = (LinearLayout) findViewById(R.id.run_card);
        recordLayout = (LinearLayout) findViewById(R.id.sport_run_record_layout);
        targetLayout = (LinearLayout) findViewById(R.id.sport_process);
        cardTitle = (TextView) findViewById(R.id.run_card_title);

        progressBar = (SportProgressBar) findViewById(R.id.pro_target);
        // The animation drawable is set right after lookup, and cancelTask later calls
        // stopAnimation on this bar.
        progressBar.setImageDrawable(R.drawable.sport_progress_anim);
        distanceText = (TextView) findViewById(R.id.sport_distante);
        caloriesText = (TextView) findViewById(R.id.sport_calorites);
        timeText = (TextView) findViewById(R.id.sport_run_time);
        weeklyTargetText = (TextView) findViewById(R.id.sport_weekly_target);
        setTargetButton = (TextView) findViewById(R.id.tv_set_target);
        leftLine = findViewById(R.id.left_line);
        rightLine = findViewById(R.id.right_line);
        if (ViewUtils.isMonsterUi()) {
            runCard.setBackgroundResource(R.drawable.sport_main_card_bg_monsterui);
        }
        setTargetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts TargetActivity from the view's context with no extras.
                Intent intent = new Intent(getContext(), TargetActivity.class);
                getContext().startActivity(intent);
            }
        });
        Drawable endArrow = getResources().getDrawable(R.drawable.sport_guide_target_right, null);
        if (endArrow != null) {
            endArrow.setBounds(0, 0, endArrow.getMinimumWidth(), endArrow.getMinimumHeight());
            if (ViewUtils.isRtl() && Build.VERSION.SDK_INT >= 19) {
                endArrow.setAutoMirrored(true);
            }
        }
        cardTitle.setCompoundDrawablesRelative(null, null, endArrow, null);
        ViewUtils.applyTheme(leftLine);
        ViewUtils.applyTheme(rightLine);
    }

    public void setSportDataInfo(SportDataInfo sportDataInfo) {
        dataInfo = sportDataInfo;
        distanceText.setText(SportFormatter.formatDistance(getContext(), sportDataInfo.mRunDistances, true));
        caloriesText.setText(SportFormatter.formatCalories(sportDataInfo.mRunKcal));
        timeText.setText(SportFormatter.formatDuration(sportDataInfo.mRunTime));
        // The target just read is written back into the passed object, so the caller's
        // SportDataInfo changes as a side effect.
        sportDataInfo.mWeelkyRunTaget = SportFormatter.getWeeklyRunTarget(getContext());

        if (sportDataInfo.mWeelkyRunTaget > 0) {
            progressBar.setVisibility(VISIBLE);
            setTargetButton.setVisibility(GONE);
            weeklyTargetText.setVisibility(VISIBLE);
            // Both values are multiplied by 100 and cast to int, so the bar keeps two decimal
            // places of the distances. For example, a target of 10.5 with 3.257 done gives a max
            // of 1050 and progress of 325, with the rest truncated.
            progressBar.setMaxProgress((int) (sportDataInfo.mWeelkyRunTaget * 100));
            progressBar.setProgress((int) (sportDataInfo.mCurWeekRunDistances * 100));
            progressBar.setText(SportFormatter.formatTargetDistance(getContext(), sportDataInfo.mCurWeekRunDistances, true));

            weeklyTargetText.setText(getContext().getString(R.string.sport_weekly_target) + " : " + SportFormatter.formatTargetDistance(getContext(), sportDataInfo.mWeelkyRunTaget, true));
        } else {
            // A target of 0 or below means none is set, so the bar and target text are hidden and
            // the set-target button is shown.
            progressBar.setVisibility(GONE);
            setTargetButton.setVisibility(VISIBLE);
            weeklyTargetText.setVisibility(GONE);
        }
    }

    /**
     * Takes a View visibility constant and applies it to the record section alone.
     */
    public void setRunDataVisibility(int visibility) {
        recordLayout.setVisibility(visibility);
    }

    /**
     * Applies the given visibility to the weekly target section alone, leaving the record section
     * as it is.
     */
    public void setRunTargetVisibility(int visibility) {
        targetLayout.setVisibility(visibility);
    }

    public void setViewTitle(String title) {
        cardTitle.setText(title);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same tap logic as the cycling card: every event is consumed, and UP calls onRunClick
        // only when the last move stayed under 20 pixels on both axes.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moveX = 0f;
                moveY = 0f;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = Math.abs(event.getX() - downX);
                moveY = Math.abs(event.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                if (moveX < 20f && moveY < 20f && clickListener != null) {
                    clickListener.onRunClick();
                }
                break;
        }
        return true;
    }

    public void cancelTask() {
        // progressBar is null only before onFinishInflate has run.
        if (progressBar != null) {
            progressBar.stopAnimation();
        }
        if (task != null) {
            task.cancel(true);
        }
    }
    public void setOnRunClickListener(OnRunClickListener listener) {
        clickListener = listener;
    }

    public interface OnRunClickListener {
        void onRunClick();
    }


}
