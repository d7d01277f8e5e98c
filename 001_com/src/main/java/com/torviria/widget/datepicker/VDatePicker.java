/*
 * Builds a one-month calendar in code: a bold title row and a 7-column GridLayout holding the
 * weekday names, blank cells up to the first day, and one cell per day. setMonth records the month
 * and rebuilds the whole grid. The selection itself lives in the DateSelector, and each rebuild
 * marks the cell whose day start equals it. Tapping a day stores that day's start in millis, which
 * tells the selector's listeners, and bolds the cell.
 */
package com.torviria.widget.datepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VPixelUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Month calendar: a title with the month, the weekday row and a 7-column grid of the month's
 * days. Tapping a day selects it through the DateSelector; the selected day is shown bold.
 */
public class VDatePicker extends LinearLayout {
    private static final int COLUMNS = 7;
    private final DateSelector dateSelector = new DateSelector();
    private final TextView titleView;
    private final GridLayout dayGrid;
    private Month currentMonth;
    /**
     * Always a cell of the grid now shown, or null; each rebuild resets it to null.
     */
    private View selectedItem;
    private boolean oneThirdDisplay;
    private int calendarWidth;

    public VDatePicker(Context context) {
        this(context, null);
    }

    public VDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dayGrid = new GridLayout(context);
        dayGrid.setColumnCount(COLUMNS);
        addView(dayGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts on the month of the current time, with nothing selected.
        setMonth(Month.of(System.currentTimeMillis()));
    }

    public DateSelector getDateSelector() {
        return dateSelector;
    }

    public Month getCurrentMonth() {
        return currentMonth;
    }

    /** Shows the month of the given day and selects that day. */
    public void setSelectedDate(int year, int month, int day) {
        Month shown = new Month(year, month);
        // Out-of-range days are clamped: day 31 in a 30-day month selects the 30th, and 0 or less
        // selects the 1st.
        int clamped = Math.max(1, Math.min(day, shown.getDaysInMonth()));
        // The selection is stored before the rebuild so buildDays finds and bolds its cell; as a
        // result, listeners are told before the new month is shown.
        dateSelector.setSelection(shown.getDay(clamped));
        setMonth(shown);
    }

    public void setMonth(Month month) {
        currentMonth = month;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(month.year, month.month, 1);
        // month.month is 0-based, matching its index into the month names.
        titleView.setText(new DateFormatSymbols().getMonths()[month.month] + " " + month.year);
        buildDays();
    }

    public void showNextMonth() {
        setMonth(currentMonth.plusMonths(1));
    }

    public void showPreviousMonth() {
        setMonth(currentMonth.plusMonths(-1));
    }

    private void buildDays() {
        dayGrid.removeAllViews();
        selectedItem = null;
        // With a known width, each of the 7 columns gets an equal share, so 700 px gives 100 px
        // cells. Otherwise a fixed size is used, smaller for the one-third display.
        int cellWidth = calendarWidth > 0 ? calendarWidth / COLUMNS : VPixelUtils.dp2Px(oneThirdDisplay ? 36 : 44);
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < COLUMNS; i++) {
            // Short weekday names are indexed from Calendar.SUNDAY (1) to Calendar.SATURDAY (7),
            // so the header row always starts on Sunday.
            dayGrid.addView(cell(weekdays[Calendar.SUNDAY + i], cellWidth));
        }
        // Blank cells push the 1st under its weekday: a month starting on Wednesday (4) gets 3
        // blanks.
        int leading = currentMonth.getFirstDayOfWeek() - Calendar.SUNDAY;
        for (int i = 0; i < leading; i++) {
            dayGrid.addView(cell("", cellWidth));
        }
        Long selection = dateSelector.getSelection();
        int days = currentMonth.getDaysInMonth();
        for (int day = 1; day <= days; day++) {
            final long dayStart = currentMonth.getDay(day);
            TextView item = cell(String.valueOf(day), cellWidth);
            item.setOnClickListener(v -> {
                dateSelector.setSelection(dayStart);
                markSelected(v);
            });
            // dayStart is a primitive long, so the Long selection is unboxed and compared by
            // value.
            if (selection != null && selection == dayStart) {
                markSelected(item);
            }
            dayGrid.addView(item);
        }
    }

    private TextView cell(String text, int width) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = width;
        lp.height = VPixelUtils.dp2Px(oneThirdDisplay ? 32 : 40);
        view.setLayoutParams(lp);
        return view;
    }

    private void markSelected(View item) {
        // The previous cell is unbolded and unselected before the new one is marked, so at most
        // one cell shows as selected.
        if (selectedItem instanceof TextView) {
            ((TextView) selectedItem).setTypeface(Typeface.DEFAULT);
            selectedItem.setSelected(false);
        }
        selectedItem = item;
        if (item instanceof TextView) {
            ((TextView) item).setTypeface(Typeface.DEFAULT_BOLD);
        }
        item.setSelected(true);
    }

    public void addOnSelectionChangedListener(OnSelectionChangedListener<Long> listener) {
        dateSelector.addOnSelectionChangedListener(listener);
    }

    /** The view of the selected day, or null when no day of the shown month is selected. */
    public View getCalendarCurrentSelectedItem() {
        return selectedItem;
    }

    public boolean isDayFrameVisibility() {
        return dayGrid.getVisibility() == VISIBLE;
    }

    /** A window a third of the screen wide gets the smaller day cells. */
    public void setOneThirdDisplay(boolean oneThirdDisplay) {
        if (this.oneThirdDisplay != oneThirdDisplay) {
            this.oneThirdDisplay = oneThirdDisplay;
            // The grid is rebuilt only on an actual change, since a rebuild recreates every cell.
            buildDays();
        }
    }

    /** Lays the day cells out over the given width in px. */
    public void updateCalendarWidth(int width) {
        // Zero, negative or unchanged widths leave the grid as it is.
        if (width > 0 && width != calendarWidth) {
            calendarWidth = width;
            buildDays();
        }
    }
}
