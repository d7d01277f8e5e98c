/*
 * Custom LinearLayout that inflates a title, a gradient goal value, a unit, an explanation text
 * and a seek bar, and maps a goal between min and max onto that seek bar. Setters only store
 * values. notifyDataChange must be called afterwards to push them into the views.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import com.vivo.assistant.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class GoalPreferences extends LinearLayout {

    boolean isStep;
    private SeekBar seekBar;
    private TextView titleText;
    private String mTitle;
    private int max;
    int min;
    int goal = 0;
    int step = 1;
    GradientColorTextView goalText = null;
    TextView unitText = null;
    TextView explainText;


    private android.widget.SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);

    public GoalPreferences(Context context) {
        super(context);
        initViews(context);
    }

    public GoalPreferences(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GoalPreferences(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public GoalPreferences(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context){

        // isStep starts true, but step stays 1 here. step becomes 500 only through
        // setIsStep(true), and nothing else in this class reads step.
        isStep = true;
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.sport_goal_child_layout, this,true);
        titleText = (TextView) inflate.findViewById(R.id.title);
        goalText = (GradientColorTextView) inflate.findViewById(R.id.goal);
        unitText = (TextView) inflate.findViewById(R.id.goal_unit);
        explainText = (TextView) inflate.findViewById(R.id.goal_explain);
        seekBar = (SeekBar) inflate.findViewById(R.id.seek_bar);

    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setIsStep(boolean isStep) {
        this.isStep = isStep;
        if (isStep) {
            step=500;
        }else {
            step=1;
        }
    }

    public void notifyDataChange(){

        titleText.setText(mTitle);
        // The seek bar runs from 0 to max-min, and progress is offset by min. With min 1000, max
        // 30000 and goal 8000, the bar max is 29000 and the progress is 7000.
        seekBar.setMax(max-min);
        // The listener is attached before setProgress so that the progress change reaches it.
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        seekBar.setProgress(goal-min);
        // The listener is called directly with fromUser false because setProgress does not notify
        // it when the progress value is unchanged, so the labels are filled either way.
        seekBarListener.onProgressChanged(seekBar,goal-min,false);

    }

}
