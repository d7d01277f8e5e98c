/*
 * Combines four scroll pickers (date, hour, minute and AM/PM) into one date-and-time chooser whose
 * selected moment lives in currentCalendar, kept inside the minCalendar to maxCalendar window (set
 * to 2000-01-01 through 2050-12-31 during setup). Changes come in through setDateTime,
 * setCurrentHour, setCurrentMinute or parseDateText, which write currentCalendar, move the
 * matching picker rows and notify timeChangedListener. The calendars are created by
 * setCurrentLocale, which the constructor runs before initViews, so setup and later calls can rely
 * on them. tempCalendar is shared scratch space for setMinDate, setMaxDate, parseDateText and
 * setup.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.compat.R;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import com.vivo.common.log.CommonLogger;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CalendarDatePicker extends FrameLayout {
    /**
     * Shared by every instance and overwritten by each constructor with the picker_string
     * resource; it formats currentCalendar into date-row text and today's text for comparison.
     */
    private static String DATE_FORMAT;
    private static final OnTimeChangedListener defaultTimeListener;
    private String[] amPmStrings;
    private ScrollNumberPicker amPmPicker;
    private ScrollNumberPicker datePicker;
    private String dayUnitSuffix;
    private ScrollNumberPicker hourPicker;
    /**
     * True when currentHour is below 12; recomputed by updateAmPmDisplay and during setup.
     */
    boolean isAm;
    boolean is24Hour;
    private boolean isChineseLocale;
    /**
     * Hour of day 0-23 mirrored from setCurrentHour; the hour and AM/PM displays read this field
     * rather than currentCalendar.
     */
    int currentHour;
    int currentMinute;
    /**
     * The selected moment; its year, month and day are returned by the getters and formatted for
     * the date picker.
     */
    Calendar currentCalendar;
    private int monthCount;
    private String[] monthNames;
    private String monthUnitSuffix;
    private ScrollNumberPicker minutePicker;
    private String yearUnitSuffix;
    private OnTimeChangedListener timeChangedListener;
    /**
     * Display density used to turn dp paddings and offsets into pixels.
     */
    private float density;
    private Locale currentLocale;
    private Calendar minCalendar;
    private Calendar maxCalendar;
    /**
     * Scratch calendar reused by setMinDate, setMaxDate, parseDateText and initViews, so its
     * contents are only meaningful right after the caller sets them.
     */
    private Calendar tempCalendar;
    /**
     * Created at the current time by setCurrentLocale; its hour and minute seed the setup
     * selection and are overwritten when accessibility text is built.
     */
    private Calendar accessibilityCalendar;
    private final String TAG;
    /**
     * Same picker_string pattern as DATE_FORMAT, held per instance; parseDateText uses it to spell
     * out today's date.
     */
    private String dateFormatPattern;
    /**
     * Backs isEnabled, so the reported state comes from this field and not from the View flag.
     */
    private boolean enabledState;


    static {
        DATE_FORMAT = null;
        defaultTimeListener = new DefaultTimeChangedListener();
    }


    public CalendarDatePicker(Context context) {
        this(context, null);
    }

    public CalendarDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarDatePicker(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        TAG = "CalendarDatePicker";
        is24Hour = false;
        isChineseLocale = true;
        currentHour = 0;
        currentMinute = 0;
        enabledState = true;
        // DATE_FORMAT must be set before initViews, which formats dates with it.
        DATE_FORMAT = getDateFormat(ctx);
        // Creates all calendars; initViews uses tempCalendar and accessibilityCalendar straight
        // away.
        setCurrentLocale(Locale.getDefault());
        initViews(ctx);
    }

    public long getMinDate() {
        return minCalendar.getTimeInMillis();
    }

    public void setMinDate(long minDate) {
        tempCalendar.setTimeInMillis(minDate);
        // Compares only year and day-of-year (Calendar fields 1 and 6), so a new value on the same
        // calendar day as the current minimum, even at another time, is ignored.
        if (tempCalendar.get(1) != minCalendar.get(1) || tempCalendar.get(6) != minCalendar.get(6)) {
            minCalendar.setTimeInMillis(minDate);
            updateDateDisplay();
        }
    }

    public long getMaxDate() {
        return maxCalendar.getTimeInMillis();
    }

    public void setMaxDate(long maxDate) {
        tempCalendar.setTimeInMillis(maxDate);
        if (tempCalendar.get(1) != maxCalendar.get(1) || tempCalendar.get(6) != maxCalendar.get(6)) {
            maxCalendar.setTimeInMillis(maxDate);
            // Pulls the selection back to the new maximum so it never lies after it.
            if (currentCalendar.after(maxCalendar)) {
                currentCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
            }
            updateDateDisplay();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Skips the work when the state is unchanged, so the child pickers are touched only on a
        // real change.
        if (enabledState == enabled) {
            return;
        }
        super.setEnabled(enabled);
        datePicker.setEnabled(enabled);
        minutePicker.setEnabled(enabled);
        hourPicker.setEnabled(enabled);
        amPmPicker.setEnabled(enabled);
        enabledState = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabledState;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // setCurrentLocale rebuilds the calendars only if the default locale actually changed.
        setCurrentLocale(Locale.getDefault());
    }

    private void setCurrentLocale(Locale locale) {
        if (!locale.equals(currentLocale)) {
            currentLocale = locale;
            // Each calendar is replaced by one for the new locale holding the same instant, so
            // selection and limits survive a locale switch.
            tempCalendar = cloneCalendarForLocale(tempCalendar, locale);
            minCalendar = cloneCalendarForLocale(minCalendar, locale);
            maxCalendar = cloneCalendarForLocale(maxCalendar, locale);
            currentCalendar = cloneCalendarForLocale(currentCalendar, locale);
            // Field 2 is MONTH, whose actual maximum is zero-based; for a Gregorian calendar that
            // is 11, giving 12 names.
            monthCount = tempCalendar.getActualMaximum(2) + 1;
            monthNames = new String[monthCount];
            for (int i = 0; i < monthCount; i++) {
                monthNames[i] = DateUtils.getMonthString(i + 0, 20);
            }
            accessibilityCalendar = Calendar.getInstance(locale);
        }
    }

    /**
     * Returns a calendar for the locale at the old calendar's instant, or at the current time when
     * the old one is null, as on the first call from the constructor.
     */
    private Calendar cloneCalendarForLocale(Calendar oldCalendar, Locale locale) {
        if (oldCalendar == null) {
            return Calendar.getInstance(locale);
        }
        long currentTimeMillis = oldCalendar.getTimeInMillis();
        Calendar newCalendar = Calendar.getInstance(locale);
        newCalendar.setTimeInMillis(currentTimeMillis);
        return newCalendar;
    }

    public void setDateShowOffset(String str, boolean z) {
        datePicker.setDateShowOffset(str, z);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Restores only this view's own state, not the child pickers'; the selection comes
        // entirely from SavedState and is pushed back into the pickers by onRestoreInstanceState.
        dispatchThawSelfOnly(container);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves the date and time fields rather than millis; month is zero-based as in
        // Calendar.MONTH.
        return new SavedState(super.onSaveInstanceState(), getYear(), getMonth(), getDayOfMonth(), getCurrentHour().intValue(), getCurrentMinute().intValue());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // setDate clamps to the limits, then the pickers are refreshed from currentCalendar.
        setDate(savedState.year, savedState.month, savedState.dayOfMonth, savedState.mHour, savedState.mMinute);
        updateDateDisplay();
        onRestoreFinished();
    }

    /**
     * The listener is stored last, so the notifications raised by setCurrentHour and
     * setCurrentMinute while applying this date go to the previous listener, not the new one.
     */
    public void setDateTime(int year, int month, int dayOfMonth, int hour, int minute, OnTimeChangedListener onDateChangedListener) {
        setDate(year, month, dayOfMonth, hour, minute);
        updateDateDisplay();
        onRestoreFinished();
        timeChangedListener = onDateChangedListener;
    }

    public static String getDateFormat(Context ctx) {
        return ctx.getString(R.string.picker_string);
    }

    private void setDate(int year, int month, int dayOfMonth, int hour, int minute) {
        // Sets all five fields at once; the clamp below runs after hour and minute are set, so an
        // out-of-range date takes the full instant of the limit, time included, e.g. a 1999 date
        // under the setup limits becomes 2000-01-01 00:00.
        currentCalendar.set(year, month, dayOfMonth, hour, minute);
        CommonLogger.d(TAG, "setDate------------------>" + currentCalendar);
        // Each of these notifies the listener, so one setDate fires two callbacks before clamping.
        setCurrentHour(hour);
        setCurrentMinute(minute);
        if (currentCalendar.before(minCalendar)) {
            currentCalendar.setTimeInMillis(minCalendar.getTimeInMillis());
        } else if (currentCalendar.after(maxCalendar)) {
            currentCalendar.setTimeInMillis(maxCalendar.getTimeInMillis());
        }
    }

    private void updateDateDisplay() {
        // Selects the date row whose text equals currentCalendar formatted with DATE_FORMAT; hour
        // and AM/PM follow from currentHour.
        datePicker.setScrollItemPositionByRange((String) DateFormat.format(DATE_FORMAT, currentCalendar));
        updateHourDisplay();
        updateAmPmDisplay();
    }

    private void onRestoreFinished() {
    }

    public int getYear() {
        return currentCalendar.get(1);
    }

    public int getMonth() {
        return currentCalendar.get(2);
    }

    public int getDayOfMonth() {
        return currentCalendar.get(5);
    }

    private void dispatchDateChanged() {
        // Event type 4 is AccessibilityEvent.TYPE_VIEW_SELECTED.
        sendAccessibilityEvent(4);
        if (timeChangedListener != null) {
            timeChangedListener.onTimeChanged(this, getYear(), getMonth(), getDayOfMonth(), getCurrentHour(), getCurrentMinute());
        }
    }

    // Parses a date item shown in the date picker ("today" items are resolved to the current date)
    final void parseDateText(String dateText) {
        long time;
        String dateTimeString = dateText;
        // A row starting with the localized today label carries no numeric date, so today's date
        // is formatted with dateFormatPattern and parsed instead.
        if (dateText.startsWith(getResources().getString(R.string.date_today))) {
            time = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            dateTimeString = (String) DateFormat.format(dateFormatPattern, calendar);
        }
        
        int year, monthOfYear, dayOfMonth;
        if (isChineseLocale) {
            // The year is the first four characters; month and day end at the month and day
            // suffixes. With suffixes written Y, M and D, "2024Y3M5D" gives yearUnitIndex 5,
            // monthUnitIndex 7 and dayUnitIndex 8, so month is 3 - 1 = 2 (zero-based) and day is
            // 5.
            year = Integer.valueOf(dateTimeString.substring(0, 4)).intValue();
            int yearUnitIndex = dateTimeString.indexOf(yearUnitSuffix) + 1;
            int monthUnitIndex = dateTimeString.indexOf(monthUnitSuffix) + 1;
            int dayUnitIndex = dateTimeString.indexOf(dayUnitSuffix);
            monthOfYear = Integer.valueOf(dateTimeString.substring(yearUnitIndex, monthUnitIndex - 1)).intValue() - 1;
            dayOfMonth = Integer.valueOf(dateTimeString.substring(monthUnitIndex, dayUnitIndex)).intValue();
            tempCalendar.set(1, year);
            tempCalendar.set(2, monthOfYear);
            tempCalendar.set(5, dayOfMonth);
        } else {
            year = Integer.valueOf(dateTimeString.substring(0, 4)).intValue();
            
            // Other locales read year.month.day followed by a space: in "2024.3.5 Tue" the indices
            // are 5, 7 and 8, giving month 3 - 1 = 2 and day 5. Text with no space leaves that
            // index at -1 and substring throws, as does non-numeric text in Integer.valueOf.
            int dotIndex1 = dateTimeString.indexOf(".") + 1;
            int dotIndex2 = dateTimeString.indexOf(".", dotIndex1) + 1;
            int semicolonIndex = dateTimeString.indexOf(" ");
            monthOfYear = Integer.valueOf(dateTimeString.substring(dotIndex1, dotIndex2 - 1)).intValue() - 1;
            dayOfMonth = Integer.valueOf(dateTimeString.substring(dotIndex2, semicolonIndex)).intValue();
            tempCalendar.set(1, year);
            tempCalendar.set(2, monthOfYear);
            tempCalendar.set(5, dayOfMonth);
        }
        // Keeps the current hour and minute (fields 11 and 12) and replaces only the date; setDate
        // clamps to the limits.
        setDate(tempCalendar.get(1), tempCalendar.get(2), tempCalendar.get(5), currentCalendar.get(11), currentCalendar.get(12));
        updateDateDisplay();
        onRestoreFinished();
        // Fires after the display update, with the clamped date.
        dispatchDateChanged();
    }

    public Integer getCurrentHour() {
        // Field 11 is HOUR_OF_DAY, 0-23.
        return currentCalendar.get(11);
    }

    public void setCurrentHour(Integer currentHour) {
        // The field drives the hour and AM/PM displays; the calendar drives the getters and
        // listeners.
        this.currentHour = currentHour.intValue();
        currentCalendar.set(11, this.currentHour);
        updateHourDisplay();
        updateAmPmDisplay();
        dispatchTimeChanged();
    }

    public void setIs24HourView(Boolean is24HourView) {
        // Switching mode swaps the hour list (00-23 versus 1-12) and the AM/PM column's
        // visibility, then reselects the hour row.
        if (is24Hour != is24HourView.booleanValue()) {
            is24Hour = is24HourView.booleanValue();
            updateHourRange();
            updateHourDisplay();
        }
    }

    public boolean is24HourMode() {
        return is24Hour;
    }

    public Integer getCurrentMinute() {
        return currentCalendar.get(12);
    }

    public void setCurrentMinute(Integer currentMinute) {
        this.currentMinute = currentMinute.intValue();
        currentCalendar.set(12, this.currentMinute);
        // Selects the row for this minute among the "00" to "59" rows built in initViews.
        minutePicker.setScrollItemPositionByRange(this.currentMinute);
        dispatchTimeChanged();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Returns true after adding only this view's text, so the child pickers contribute nothing
        // of their own.
        onPopulateAccessibilityEvent(event);
        return true;
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        // DateUtils flags: 65 is FORMAT_SHOW_TIME with FORMAT_12HOUR and 129 is FORMAT_SHOW_TIME
        // with FORMAT_24HOUR, matching the picker's mode.
        int viewTitleKey = 65;
        if (is24Hour) {
            viewTitleKey = 129;
        }
        // Only hour and minute are copied; the flags print the time alone, so the date part of
        // accessibilityCalendar does not show.
        accessibilityCalendar.set(11, getCurrentHour().intValue());
        accessibilityCalendar.set(12, getCurrentMinute().intValue());
        String hourOrMinute = DateUtils.formatDateTime(getContext(), accessibilityCalendar.getTimeInMillis(), viewTitleKey);
        event.getText().add(hourOrMinute);
    }

    private void updateHourDisplay() {
        int value;
        int currentHour = this.currentHour;
        // Maps hour of day to the 12-hour label: 0 shows 12, 1-12 show themselves, 13-23 drop by
        // 12 (15 shows 3).
        if (is24Hour) {
            value = currentHour;
        } else if (currentHour > 12) {
            value = currentHour - 12;
        } else {
            value = currentHour == 0 ? 12 : currentHour;
        }
        this.hourPicker.setScrollItemPositionByRange(value);
    }

    private void updateAmPmDisplay() {
        // Hours 0-11 select amPmStrings[0] and 12-23 select amPmStrings[1], in DateFormatSymbols
        // order.
        isAm = this.currentHour < 12;
        if (isAm) {
            amPmPicker.setScrollItemPositionByRange(amPmStrings[0]);
        } else {
            amPmPicker.setScrollItemPositionByRange(amPmStrings[1]);
        }
    }

    final void dispatchTimeChanged() {
        // Same notification as dispatchDateChanged; runs on every hour or minute set, including
        // those during setup.
        sendAccessibilityEvent(4);
        if (timeChangedListener != null) {
            timeChangedListener.onTimeChanged(this, getYear(), getMonth(), getDayOfMonth(), getCurrentHour(), getCurrentMinute());
        }
    }

    public void setTimePickerTopBackgroundResource(int resId) {
    }

    /**
     * Inflates the layout, wires the four pickers and their listeners, builds the minute, hour and
     * AM/PM lists, sets the 2000-2050 limits and selects the current time; it needs the calendars
     * from setCurrentLocale and DATE_FORMAT, so it runs last in the constructor.
     */
    private void initViews(Context context) {
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.calendar_date_picker, this, true);
        density = context.getResources().getDisplayMetrics().density;
        Resources resources = context.getResources();
        dateFormatPattern = resources.getString(R.string.picker_string);

        String locale = Locale.getDefault().toString();
        // A "zh_" locale switches parseDateText to suffix-based parsing and drops the space before
        // the weekday in setDateRange.
        isChineseLocale = locale.startsWith("zh_");
        yearUnitSuffix = resources.getString(R.string.per_year);
        monthUnitSuffix = resources.getString(R.string.per_month);
        dayUnitSuffix = resources.getString(R.string.per_day);

        datePicker = (ScrollNumberPicker) findViewById(R.id.bbk_date);
        hourPicker = (ScrollNumberPicker) findViewById(R.id.bbk_hour);
        minutePicker = (ScrollNumberPicker) findViewById(R.id.bbk_minute);
        amPmPicker = (ScrollNumberPicker) findViewById(R.id.bbk_ampm);

        datePicker.setOnSelectChangedListener(new DateSelectListener(this));
        datePicker.setSelectedItemTextSize(22.0f);
        datePicker.setScrollItemTextSize(22.0f - 4.0f);
        datePicker.setIsDate(true);
        // Paddings of 30dp and 7dp converted to pixels with density.
        datePicker.setTextPadding((int) (density * 30.0f), (int) (density * 7.0f), 0);
        hourPicker.setTextPadding((int) (density * 30.0f), (int) (density * 7.0f), 0);
        minutePicker.setTextPadding((int) (density * 30.0f), (int) (density * 7.0f), 0);
        amPmPicker.setTextPadding((int) (density * 30.0f), (int) (density * 7.0f), 0);
        hourPicker.setPickText("");
        hourPicker.setOnSelectChangedListener(new HourSelectListener(this));

        String[] listminute = new String[60];
        for (int i = 0; i < listminute.length; i++) {
            // Zero-pads single digits so minute rows read "00" to "59".
            listminute[i] = i < 10 ? "0" + i : String.valueOf(i);
        }
        minutePicker.setRange(listminute, 5, true);
        minutePicker.setPickText("");
        minutePicker.setOnSelectChangedListener(new MinuteSelectListener(this));

        updateHourRange();

        // Default listener; the setDateTime call below replaces it with null.
        setOnTimeChangedListener(defaultTimeListener);
        // currentHour is still 0 here, so the AM row is selected first; setCurrentHour below
        // corrects it.
        isAm = currentHour < 12;
        // Locale-default AM and PM strings; index 0 is AM and index 1 is PM.
        amPmStrings = new DateFormatSymbols().getAmPmStrings();
        amPmPicker.setRange(amPmStrings, 5, false);
        if (isAm) {
            amPmPicker.setScrollItemPositionByRange(amPmStrings[0]);
        } else {
            amPmPicker.setScrollItemPositionByRange(amPmStrings[1]);
        }
        amPmPicker.setOnSelectChangedListener(new AmPmSelectListener(this));

        // clear() resets the time fields, so each limit falls at 00:00 of its day.
        tempCalendar.clear();
        tempCalendar.set(2000, 0, 1);
        setMinDate(tempCalendar.getTimeInMillis());

        tempCalendar.clear();
        tempCalendar.set(2050, 11, 31);
        // setMaxDate also clamps currentCalendar if it lies after 2050-12-31 00:00.
        setMaxDate(tempCalendar.getTimeInMillis());

        // Passing null here clears the default listener set above, so the hour and minute calls
        // that follow notify nobody until a caller sets a listener.
        setDateTime(currentCalendar.get(1), currentCalendar.get(2), currentCalendar.get(5), currentCalendar.get(11), currentCalendar.get(12), null);

        // accessibilityCalendar was created at the current time by setCurrentLocale, so this
        // selects the current hour and minute in both the fields and the pickers.
        setCurrentHour(accessibilityCalendar.get(11));
        setCurrentMinute(accessibilityCalendar.get(12));

        if (!isEnabled()) {
            setEnabled(false);
        }
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        timeChangedListener = onTimeChangedListener;
    }

    private void updateHourRange() {
        int i;
        if (is24Hour) {
            // 8 is View.GONE: the AM/PM column is hidden in 24-hour mode.
            amPmPicker.setVisibility(8);
            String[] listhour = new String[24];
            for (i = 0; i < listhour.length; i++) {
                if (i < 10) {
                    listhour[i] = "0" + String.valueOf(i);
                } else {
                    listhour[i] = String.valueOf(i);
                }
            }
            hourPicker.setRange(listhour, 5, true);
            return;
        }
        // 0 is View.VISIBLE; the AM/PM column gets a 31dp initial offset and 17-unit text.
        amPmPicker.setVisibility(0);
        amPmPicker.setInitialOffset((int) (density * 31.0f));
        amPmPicker.setTextPadding(0, 0, 0);
        amPmPicker.setSelectedItemTextSize(17.0f);
        amPmPicker.setScrollItemTextSize(17.0f);
        // 12-hour rows run from 1 to 12, matching the labels produced by updateHourDisplay.
        hourPicker.setRange(1, 12, 5);
    }

    public ScrollNumberPicker getDatePicker() {
        return datePicker;
    }

    public ScrollNumberPicker getHourPicker() {
        return hourPicker;
    }

    public ScrollNumberPicker getMinutePicker() {
        return minutePicker;
    }

    public ScrollNumberPicker getAmPmPicker() {
        return amPmPicker;
    }

    public void setSelectedItemTextColor(int textColor) {
        datePicker.setSelectedItemTextColor(textColor);
        hourPicker.setSelectedItemTextColor(textColor);
        minutePicker.setSelectedItemTextColor(textColor);
        amPmPicker.setSelectedItemTextColor(textColor);
    }

    /**
     * Replaces the date rows with the non-empty entries of dateRange, in order, and selects the
     * current date. When the selection is today, the text searched for is the today label plus the
     * weekday, with a space between them outside Chinese locales, so the range must label today
     * that way for it to match.
     */
    public void setDateRange(String[] dateRange) {
        ArrayList<String> arrDate = new ArrayList<String>();
        for (int i = 0; i < dateRange.length; i++) {
            if (!TextUtils.isEmpty(dateRange[i])) {
                arrDate.add(dateRange[i]);
            }
        }
        String[] listDate = (String[]) arrDate.toArray(new String[arrDate.size()]);
        datePicker.setRange(listDate, 5, false);
        String currDate = new SimpleDateFormat(DATE_FORMAT).format(currentCalendar.getTime());
        CommonLogger.d(TAG, "updateDateRange-------------->" + currDate + "  " + getTodayStr());
        if (currDate.equals(getTodayStr())) {
            if (!isChineseLocale) {
                currDate = getResources().getString(R.string.date_today) + " " + formatWeekday(currentCalendar);
            } else {
                currDate = getResources().getString(R.string.date_today) + formatWeekday(currentCalendar);
            }
        }
        datePicker.setScrollItemPositionByRange(currDate);
        datePicker.getSelectPosition();
    }

    private String formatWeekday(Calendar calendar) {
        // Formats the calendar with the picker_week_string pattern.
        return (String) DateFormat.format(getResources().getString(R.string.picker_week_string), calendar);
    }

    private String getTodayStr() {
        // Today's date in DATE_FORMAT, taken at the moment of the call.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return (String) DateFormat.format(DATE_FORMAT, calendar);
    }

    /**
     * Parcelable holder for the selection; the Parcel constructor must read the five ints in the
     * same order writeToParcel writes them, after the superclass state.
     */
    static class SavedState extends View.BaseSavedState {
        /**
         * Creator the framework uses to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        private final int year;
        private final int month;
        private final int dayOfMonth;
        private final int mHour;
        private final int mMinute;

        private SavedState(Parcelable superState, int year, int month, int dayOfMonth, int hour, int minute) {
            super(superState);
            this.year = year;
            this.month = month;
            this.dayOfMonth = dayOfMonth;
            this.mHour = hour;
            this.mMinute = minute;
        }

        SavedState(Parcel in) {
            super(in);
            this.year = in.readInt();
            this.month = in.readInt();
            this.dayOfMonth = in.readInt();
            this.mHour = in.readInt();
            this.mMinute = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.year);
            dest.writeInt(this.month);
            dest.writeInt(this.dayOfMonth);
            dest.writeInt(this.mHour);
            dest.writeInt(this.mMinute);
        }
    }
}
