/*
 * Preference card hosting a CustomRepeatView week picker. parseRepeatDays turns a day-number
 * string into the flags of RepeatData.getInstance().mRepeatArray; setWidth stores a width and
 * refreshes. Each bind passes that width and a click bridge to the view before calling
 * refreshPreference. Taps on a week item go to the OnClick set through setOnClick, which must be
 * set before the first tap because it is called without a null check.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.VPreference;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.assistant.R;
import com.vivo.assistant.ui.customrepeatview.CustomRepeatView;
import com.vivo.assistant.ui.customrepeatview.RepeatData;

import app.util3.Logger;

import java.util.Arrays;

public class DaySelectPreference extends VPreference {
    public OnClick clickListener;
    public int width = 0;
    public CustomRepeatView repeatView;

    public DaySelectPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    public DaySelectPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public DaySelectPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public DaySelectPreference(@NonNull Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        setLayoutResource(2130903736);
    }

    public void setOnClick(OnClick onClick) {
        clickListener = onClick;
    }

    /**
     * Accepts one day number or a comma-separated list; a null or empty string leaves the array
     * unchanged.
     */
    public void parseRepeatDays(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Day 7 (Sunday) is stored at index 0
            String days = str.replace('7', '0');
            // List form clears every flag, then sets one per entry: "1,3,7" becomes "1,3,0" and
            // sets indices 1, 3 and 0. Empty entries are skipped, and non-numeric ones are logged
            // and skipped.
            if (days.contains(",")) {
                String[] split = days.split(",");
                Arrays.fill(RepeatData.getInstance().mRepeatArray, false);
                for (String day : split) {
                    if (!TextUtils.isEmpty(day)) {
                        try {
                            RepeatData.getInstance().mRepeatArray[Integer.parseInt(day)] = true;
                        } catch (NumberFormatException e) {
                            Logger.debug("DaySelectPreference", "NumberFormatException");
                        }
                    }
                }
                // Returning here keeps the single-value loop below from clearing the flags just
                // set.
                return;
            }
            // Single-value form: "5" clears every flag and sets only index 5; a non-numeric value
            // clears them all and logs once per index.
            for (int i = 0; i < RepeatData.getInstance().mRepeatArray.length; i++) {
                RepeatData.getInstance().mRepeatArray[i] = false;
                try {
                    if (i == Integer.parseInt(days)) {
                        RepeatData.getInstance().mRepeatArray[i] = true;
                    }
                } catch (NumberFormatException e) {
                    Logger.debug("DaySelectPreference", "NumberFormatException");
                }
            }
        }
    }

    public void setWidth(int i) {
        width = i;
        refresh();
    }

    @Override
    public void onBindVivoHolder(View view) {
        super.onBindVivoHolder(view);
        G2CornerUtil.setViewG2Corner(view, mCardRadius, true, true, false, false);
        setCardType(3);
        view.setBackgroundColor(getContext().getColor(2131494608));
        repeatView = view.findViewById(R.id.id_weekview_repeat);
        repeatView.setOnClick(new CustomRepeatView.OnClick() {
            @Override
            public void onClickWeekItem(int position) {
                clickListener.onClickWeekItem(position);
            }
        });
        // Width is 0 until setWidth is called.
        repeatView.setWidth(width);
        repeatView.refreshPreference();
    }

    public interface OnClick {
        void onClickWeekItem(int position);
    }
}
