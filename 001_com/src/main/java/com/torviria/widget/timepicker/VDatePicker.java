/*
 * Shows and edits a date in one of two forms, chosen once in the constructor and fixed for the
 * view's life: three number wheels, or an embedded calendar view that most calls are passed on to.
 * In wheel mode each wheel's listener writes its field, re-fits the day wheel to the month when
 * year or month moves, and then tells the date listener. The year, month and day fields start at
 * today and are what the getters return. In calendar mode the wheel fields stay null, and in wheel
 * mode the calendar field does.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.widget.datepicker.DateSelector;
import com.torviria.widget.datepicker.Month;
import com.torviria.widget.datepicker.OnSelectionChangedListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker. In wheel mode it shows year, month and day wheels, laid out in the order of the
 * locale's date format; in calendar mode (any style other than whole-scroll, on domestic ROM 15
 * style and later) a month calendar. Months are 0-based as Calendar counts them.
 */
public class VDatePicker extends FrameLayout {
    public static final int MIN_YEAR = 1900;
    public static final int MAX_YEAR = 2100;

    public interface OnDateChangedListener {
        void onDateChanged(VDatePicker datePicker, int year, int month, int day);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(VDatePicker datePicker, int month, int day);
    }

    /**
     * Fixed at construction: the wheel-only and calendar-only members below are null in the other
     * mode, so callers must check getCalendarStyle before using them.
     */
    private final boolean calendarStyle;
    private VScrollNumberPicker yearPicker;
    private VScrollNumberPicker monthPicker;
    private VScrollNumberPicker dayPicker;
    private com.torviria.widget.datepicker.VDatePicker calendarPicker;
    private OnDateChangedListener onDateChangedListener;
    /**
     * The wheels' current date; month runs 0 to 11 while the month wheel shows 1 to 12.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Index into the six field orders built in buildWheels, 0 when the locale's order matches none
     * of them.
     */
    private int layoutCase;

    public VDatePicker(Context context, AttributeSet attrs, int defStyleAttr, int style) {
        super(context, attrs, defStyleAttr);
        // Only the whole-scroll style keeps the wheels on ROM 15 style; every other style there
        // gets the calendar.
        calendarStyle = style != R.style.VDatePicker_WHOLE_SCROLL && VRomVersionUtils.isDomesticStyle15(context);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        day = now.get(Calendar.DAY_OF_MONTH);
        if (calendarStyle) {
            calendarPicker = new com.torviria.widget.datepicker.VDatePicker(context);
            addView(calendarPicker, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            buildWheels(context);
        }
    }

    private void buildWheels(Context context) {
        LinearLayout parent = new LinearLayout(context);
        parent.setId(R.id.vdatepicker_parent);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        parent.setGravity(Gravity.CENTER);
        yearPicker = new VScrollNumberPicker(context);
        yearPicker.setId(R.id.bbk_year);
        monthPicker = new VScrollNumberPicker(context);
        monthPicker.setId(R.id.bbk_month);
        dayPicker = new VScrollNumberPicker(context);
        dayPicker.setId(R.id.bbk_day);
        LinearLayout yearParent = column(context, R.id.year_parent, yearPicker);
        LinearLayout monthParent = column(context, R.id.month_parent, monthPicker);
        LinearLayout dayParent = column(context, R.id.day_parent, dayPicker);
        View yearSpace = space(context, R.id.vdatepicker_year_space);
        View monthSpace = space(context, R.id.vdatepicker_month_space);

        // The locale's field order, e.g. "dMy" for day first; key is compared against the six
        // patterns below.
        char[] order = android.text.format.DateFormat.getDateFormatOrder(context);
        String key = new String(order);
        String[] cases = {"yMd", "ydM", "Myd", "Mdy", "dyM", "dMy"};
        layoutCase = 0;
        // No break is needed since the patterns differ; an unmatched key leaves layoutCase at 0.
        for (int i = 0; i < cases.length; i++) {
            if (cases[i].equals(key)) {
                layoutCase = i;
            }
        }
        // Adds the columns left to right in locale order; a space follows the year and month
        // columns but not the day one, so "dMy" gives day, month, space, year, space. Any
        // character other than y or M falls to the day branch.
        for (char field : order) {
            if (field == 'y') {
                parent.addView(yearParent);
                parent.addView(yearSpace);
            } else if (field == 'M') {
                parent.addView(monthParent);
                parent.addView(monthSpace);
            } else {
                parent.addView(dayParent);
            }
        }
        addView(parent, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yearPicker.setRange(MIN_YEAR, MAX_YEAR, 3);
        monthPicker.setRange(1, 12, 3);
        yearPicker.setOnSelectChangedListener((oldValue, newValue) -> {
            // Re-fits the day wheel before telling the listener, so it gets a day that exists in
            // the month; e.g. year 2024 to 2023 with February 29 chosen sends day 28.
            year = Integer.parseInt(newValue);
            updateDays();
            dispatchDateChanged();
        });
        monthPicker.setOnSelectChangedListener((oldValue, newValue) -> {
            // The wheel shows 1-based months; "3" becomes 2, Calendar's March.
            month = Integer.parseInt(newValue) - 1;
            updateDays();
            dispatchDateChanged();
        });
        dayPicker.setOnSelectChangedListener((oldValue, newValue) -> {
            day = Integer.parseInt(newValue);
            dispatchDateChanged();
        });
        updateDays();
    }

    private static LinearLayout column(Context context, int id, VScrollNumberPicker picker) {
        LinearLayout column = new LinearLayout(context);
        column.setId(id);
        column.setGravity(Gravity.CENTER);
        column.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return column;
    }

    private static View space(Context context, int id) {
        View space = new View(context);
        space.setId(id);
        // Spacers start hidden and are 8dp wide by 1 pixel high, so they take no room until made
        // visible.
        space.setVisibility(GONE);
        space.setLayoutParams(new LinearLayout.LayoutParams(
                (int) (8 * context.getResources().getDisplayMetrics().density), 1));
        return space;
    }

    /** Sets the day wheel to the days of the chosen month, keeping the day within it. */
    private void updateDays() {
        // Only lowers the day; a day below the month's length is kept as is.
        int days = new Month(year, month).getDaysInMonth();
        if (day > days) {
            day = days;
        }
        dayPicker.setRange(1, days, 3);
        dayPicker.setScrollItemPositionByRange(day);
    }

    private void dispatchDateChanged() {
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(this, year, month, day);
        }
    }

    /** Sets the date shown and the listener told of the user's changes. */
    public void init(int year, int month, int day, OnDateChangedListener listener) {
        // Year is clamped to 1900..2100 and month to 0..11; day is only floored at 1 here, and the
        // month's upper limit is applied by updateDays in wheel mode.
        this.year = Math.max(MIN_YEAR, Math.min(MAX_YEAR, year));
        this.month = Math.max(0, Math.min(11, month));
        this.day = Math.max(1, day);
        // The listener is stored before either mode returns, so both modes keep it, though in
        // calendar mode only the wheels would call it.
        this.onDateChangedListener = listener;
        if (calendarStyle) {
            calendarPicker.setSelectedDate(this.year, this.month, this.day);
            return;
        }
        // Month is set before updateDays so the day range is taken from the new year and month.
        yearPicker.setScrollItemPositionByRange(this.year);
        monthPicker.setScrollItemPositionByRange(this.month + 1);
        updateDays();
    }

    public boolean getCalendarStyle() {
        return calendarStyle;
    }

    public com.torviria.widget.datepicker.VDatePicker getCalendarPicker() {
        return calendarPicker;
    }

    public void addOnSelectionChangedListener(OnSelectionChangedListener<Long> listener) {
        if (calendarPicker != null) {
            calendarPicker.addOnSelectionChangedListener(listener);
        }
    }

    public DateSelector getDateSelector() {
        return calendarPicker != null ? calendarPicker.getDateSelector() : null;
    }

    public Month getCurrentMonth() {
        // In wheel mode a new Month is built from the wheel fields on each call.
        return calendarPicker != null ? calendarPicker.getCurrentMonth() : new Month(year, month);
    }

    public void setIsOneThirdDisplay(boolean oneThirdDisplay) {
        if (calendarPicker != null) {
            calendarPicker.setOneThirdDisplay(oneThirdDisplay);
        }
    }

    public void updateCalendarWidth(int width) {
        if (calendarPicker != null) {
            calendarPicker.updateCalendarWidth(width);
        }
    }

    /** The locale's date pattern with year, abbreviated month and day. */
    public String getDateFormatPattern(Context context) {
        return android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMd");
    }

    /** Which of the six field orders the wheels are in: 0 y-M-d, 1 y-d-M, 2 M-y-d, 3 M-d-y, 4 d-y-M, 5 d-M-y. */
    public int getLayoutCase() {
        return layoutCase;
    }

    /** True when the year wheel stands on its empty (no year) item. */
    public boolean getEmptyStatus() {
        // Always false in calendar mode, where the year wheel does not exist.
        return yearPicker != null && (yearPicker.getStartEmptyStatus() || yearPicker.getEndEmptyStatus());
    }

    /** Thai locales count years in the Buddhist era. */
    public static boolean isBuddhistYear(Context context) {
        // Uses the first locale of the context's configuration, or the default locale when context
        // is null.
        Locale locale = context != null ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
        return "th".equals(locale.getLanguage());
    }

    /** Colour of the selected item of each wheel. */
    public void setSelectedItemTextColor(int color) {
        // Wheels are null in calendar mode, so the colour is ignored there.
        if (calendarStyle) {
            return;
        }
        yearPicker.setSelectedItemTextColor(color);
        monthPicker.setSelectedItemTextColor(color);
        dayPicker.setSelectedItemTextColor(color);
    }

    public VScrollNumberPicker getYearPicker() {
        return yearPicker;
    }

    public VScrollNumberPicker getMonthPicker() {
        return monthPicker;
    }

    public VScrollNumberPicker getDayPicker() {
        return dayPicker;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return day;
    }
}
