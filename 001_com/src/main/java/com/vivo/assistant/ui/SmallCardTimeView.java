/*
 * Small-card time display that, after inflation, finds its date, week, lunar and three time text
 * views. It gives the three time views the night-mode setting 0 and the system typeface 75. The
 * constructor sets up a calendar in the Shanghai time zone, a "kk:mm" time pattern and a date
 * pattern read from a string resource. Child views exist only after onFinishInflate, so lookups
 * happen there rather than in the constructor.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;

import java.util.Calendar;

import app.util3.Logger;
import app.log3.TimeUtils;
import app.log3.TypefaceUtils;

public class SmallCardTimeView extends LinearLayout {
    /**
     * Created in the Shanghai time zone, not the device's default zone.
     */
    public Calendar calendar;
    public TextView dateTextView;
    public TextView weekTextView;
    public TextView lunarTextView;
    public TextView hourTextView;
    public TextView minuteTextView;
    public TextView secondTextView;
    public long lastUpdateTime = 0;
    public long lastTickTime = 0;
    public long lastShowTime = 0;
    public long lastRefreshTime = 0;
    public CharSequence startText = "";
    public CharSequence endText = "";
    public String dateFormat;
    public String timeFormat;
    public String startRightDate;
    public boolean showDate = false;
    public Context context;

    public SmallCardTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Needs the context field set on the line above, because initDateFormat reads a string
        // through it.
        initCalendar();
    }

    public final void initCalendar() {
        timeFormat = "kk:mm";
        calendar = Calendar.getInstance(TimeUtils.getShanghaiTimeZone());
        initDateFormat();
    }

    public final void initDateFormat() {
        // The date pattern comes from a string resource, so it can differ by locale.
        dateFormat = context.getString(R.string.smartv_set_time);
        Logger.debug("SmallCardTimeView", "mDateFormat = " + dateFormat);
    }

    public String getStartRightDate() {
        return startRightDate;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Child views are looked up here because they exist only once inflation has finished.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        dateTextView = (TextView) findViewById(R.id.tv_top_date);
        weekTextView = (TextView) findViewById(R.id.tv_week);
        lunarTextView = (TextView) findViewById(R.id.tv_lunar);

        hourTextView = (TextView) findViewById(R.id.tv_top_time);
        minuteTextView = (TextView) findViewById(R.id.tv_top_time_point);
        secondTextView = (TextView) findViewById(R.id.tv_top_time_min);

        // The three time views all get night-mode setting 0.
        NightModeSettings.setNightMode(hourTextView,0);
        NightModeSettings.setNightMode(minuteTextView,0);
        NightModeSettings.setNightMode(secondTextView,0);

        // The hour, minute and second views share the same system typeface argument.
        hourTextView.setTypeface(TypefaceUtils.getSystemTypeface(75));
        minuteTextView.setTypeface(TypefaceUtils.getSystemTypeface(75));
        secondTextView.setTypeface(TypefaceUtils.getSystemTypeface(75));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
