/*
 * Card for cycling data. After inflation it finds its text views and divider lines, sets the card
 * background and an end arrow on the title, and themes the lines. setSportDataInfo fills distance,
 * calories and duration from a SportDataInfo through SportFormatter. onTouchEvent treats a press
 * that ends less than 20 pixels from its start as a click and calls the listener given to
 * setOnCycleClickListener. cancelTask cancels the held AsyncTask when one is set.
 */
package com.vivo.assistant.sport.main.view;

import android.content.Context;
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
import com.vivo.assistant.ui.util.ViewUtils;

public class SportCycleRecordView extends LinearLayout {
    TextView cardTitle;
    private LinearLayout cardLayout;
    private TextView distanceText;
    private TextView caloriesText;
    private TextView timeText;

    /**
     * Position at the press, and the latest distance from it on each axis, used to tell a tap from
     * a drag.
     */
    float downX;
    float downY;
    float moveX;
    float moveY;
    private View leftLine;
    private View rightLine;
    OnCycleClickListener clickListener;
    /**
     * cancelTask cancels this task with interruption only when it is non-null.
     */
    private AsyncTask task = null;

    public SportCycleRecordView(Context context) {
        this(context, null);
    }

    public SportCycleRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportCycleRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the layout XML has added the children, so each id looked up here must
        // exist in that layout.
        cardLayout = (LinearLayout) findViewById(R.id.cycle_card);
        cardTitle = (TextView) findViewById(R.id.cycle_card_title);

        distanceText = (TextView) findViewById(R.id.sport_distante);
        caloriesText = (TextView) findViewById(R.id.sport_calorites);
        timeText = (TextView) findViewById(R.id.sport_cycle_time);

        leftLine = findViewById(R.id.cycle_left_line);
        rightLine = findViewById(R.id.cycle_right_line);

        if (ViewUtils.isMonsterUi()) {
            cardLayout.setBackgroundResource(R.drawable.sport_main_card_bg_monsterui);
        }

        // Bounds are set from the drawable's minimum size so it can be drawn as a compound
        // drawable. From API 19 on, in right-to-left layouts, the arrow mirrors itself. Because
        // setCompoundDrawablesRelative places it at the end, it sits on the left in RTL.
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
        // sportDataInfo must not be null. Each cycling field goes through SportFormatter before it
        // is shown.
        distanceText.setText(SportFormatter.formatDistance(getContext(), sportDataInfo.mCycleDistances, true));
        caloriesText.setText(SportFormatter.formatCalories(sportDataInfo.mCycleCaloriesInt));
        timeText.setText(SportFormatter.formatDuration(sportDataInfo.mCycleTime));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed by returning true, so this view keeps getting MOVE and UP after
        // a DOWN. Example: a press at (100,100) with a last move at (115,90) gives distances 15
        // and 10. Both are under 20, so UP calls onCycleClick. A move to (125,100) gives 25, and
        // the click is dropped.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // The distances are reset here so that a tap with no MOVE events still counts as a
                // click.
                moveX = 0f;
                moveY = 0f;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = Math.abs(event.getX() - downX);
                moveY = Math.abs(event.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                if (moveX < 20f && moveY < 20f && clickListener != null) {
                    clickListener.onCycleClick();
                }
                break;
        }
        return true;
    }

    public void cancelTask() {
        if (task != null) {
            task.cancel(true);
        }
    }
    public void setOnCycleClickListener(OnCycleClickListener listener) {
        clickListener = listener;
    }

    public interface OnCycleClickListener {
        void onCycleClick();
    }
}
