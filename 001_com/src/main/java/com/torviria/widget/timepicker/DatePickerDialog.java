/*
 * Builds a date-picking alert dialog around a VDatePicker that runs in one of two modes, chosen by
 * getCalendarStyle(): a calendar grid titled from its date selector, or year/month/day wheels
 * titled from a formatted date. In wheel mode the constructor stores the initial date and creates
 * the Calendar and DateFormat that updateTitle needs, then registers itself for date and month
 * changes. A DialogChangeListener, created on attach, calls back into setExpanded,
 * onPositionChanged and onSlideChanged as the window changes size. The positive button passes the
 * chosen date to OnDateSetListener, and the same year, month and day keys are saved to and
 * restored from the instance-state Bundle.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.datepicker.OnSelectionChangedListener;
import com.torviria.widget.dialog.AlertDialogBase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import vivo.util.VLog;

public class DatePickerDialog extends AlertDialogBase implements DialogInterface.OnClickListener, 
    VDatePicker.OnDateChangedListener, VDatePicker.OnMonthChangedListener, TimePickerUtils.PickerStateListener {
    /**
     * Built once by createPickerLayout and found by pickerViewId, so it is never reassigned. Most
     * methods branch on its getCalendarStyle() result.
     */
    public final VDatePicker datePicker;

    /**
     * May be null; onClick checks for null before reporting a date.
     */
    public DatePickerDialog.OnDateSetListener onDateSetListener;

    public int initialYear;
    public int initialMonth;
    public int initialDay;
    /**
     * Only created in wheel mode, so updateTitle must never run in calendar mode; every caller
     * checks getCalendarStyle() first.
     */
    public Calendar calendar = null;
    /**
     * Generated once for the class, so each dialog's picker carries the same id and findViewById
     * in the constructor always finds the picker it just added.
     */
    public static final int pickerViewId = View.generateViewId();
    /**
     * When true and the ROM version is 13 or higher, show() sets custom font weights on the two
     * buttons.
     */
    public boolean fontWeightEnabled = true;
    /**
     * Lets the date and month callbacks skip retitling when false.
     */
    public boolean titleUpdateEnabled = true;
    public DateFormat dateFormat;
    /**
     * Last value given to setExpanded. It starts false, so the first call with false does nothing.
     */
    public boolean oneThirdDisplay = false;
    public DialogChangeListener layoutChangeListener = null;
    public float romVersion;
    public interface OnDateSetListener {
        void onDateSet(VDatePicker datePicker, int year, int month, int day);
    }

    public DatePickerDialog(Context context, OnDateSetListener datePickerDialogCallback, int style, int year, int month, int day) {
        this(context, TimePickerUtils.getDialogTheme(context), style, datePickerDialogCallback, year, month, day);
    }

    public DatePickerDialog(Context context, int themeResId, int style, OnDateSetListener datePickerDialogCallback, int year, int month, int day) {
        super(context, themeResId);
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Both buttons route to
        // this dialog's onClick.
        setButton(-1, getContext().getText(android.R.string.ok), this);
        setButton(-2, getContext().getText(android.R.string.cancel), this);
        setIcon(0);
        romVersion = TimePickerUtils.getEffectiveRomVersion(context);
        onDateSetListener = datePickerDialogCallback;

        FrameLayout pickerLayout = createPickerLayout(context, style);
        setView(pickerLayout);
        // The view must already be attached to pickerLayout through setView, because the id lookup
        // searches that layout.
        datePicker = pickerLayout.findViewById(pickerViewId);

        if (datePicker.getCalendarStyle()) {
            datePicker.init(year, month, day, null);
            // The empty anonymous listener overrides no methods. The calendar title is set once
            // from the selector here, not from date callbacks.
            datePicker.addOnSelectionChangedListener(new OnSelectionChangedListener<Long>() {});
            setTitle(getSelectionText());
        } else {
            initialYear = year;
            initialMonth = month;
            initialDay = day;

            calendar = Calendar.getInstance();
            // Layout tweaks run before init so the wheels are sized before they get their first
            // values.
            adjustPickerLayout(context);
            datePicker.init(year, month, day, this);
            // The pattern comes from the picker for this context, so the title follows the
            // picker's field order.
            dateFormat = new SimpleDateFormat(datePicker.getDateFormatPattern(context));

            updateTitle(initialYear, initialMonth, initialDay);
        }
    }

    /**
     * Both the frame and the picker use WRAP_CONTENT with CENTER_HORIZONTAL, so the picker sits
     * centred at its own size within the dialog's custom view.
     */
    public final FrameLayout createPickerLayout(Context context, int style) {
        FrameLayout pickerLayout = new FrameLayout(context);
        final FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        pickerLayout.setLayoutParams(frameLayoutParams);

        VDatePicker pickerView = new VDatePicker(context, null, 0, style);
        FrameLayout.LayoutParams viewLayoutParams= new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        pickerView.setLayoutParams(viewLayoutParams);
        pickerView.setId(pickerViewId);
        pickerLayout.addView(pickerView);
        return pickerLayout;
    }


    public VDatePicker getDatePicker() {
        return datePicker;
    }

    public final String getSelectionText() {
        return datePicker.getDateSelector().getSelectionDisplayString(getContext());
    }

    /**
     * Skipped for non-overseas builds below ROM 14. Otherwise it sets the picker margins and, for
     * overseas or layout cases 0 and 5, gives the year, month and day columns width-sharing
     * weights that always add up to 1.0. Any other layout case keeps its default column sizes.
     */
    public final void adjustPickerLayout(Context context) {
        if (!VReflectionUtils.isOverSeas() && romVersion < 14) {
            return;
        }
        LinearLayout yearParent = datePicker.findViewById(R.id.year_parent);
        LinearLayout monthParent = datePicker.findViewById(R.id.month_parent);
        LinearLayout dayParent = datePicker.findViewById(R.id.day_parent);
        LinearLayout datePickerParent = datePicker.findViewById(R.id.vdatepicker_parent);

        // The casts assume the three column parents sit in LinearLayouts and the picker sits in
        // the FrameLayout built by createPickerLayout.
        LinearLayout.LayoutParams yearLayout = (LinearLayout.LayoutParams)yearParent.getLayoutParams();
        LinearLayout.LayoutParams monthLayout = (LinearLayout.LayoutParams)monthParent.getLayoutParams();
        LinearLayout.LayoutParams dayLayout = (LinearLayout.LayoutParams)dayParent.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) datePicker.getLayoutParams();
        if (VReflectionUtils.isOverSeas()) {
            layoutParams.topMargin = TimePickerUtils.dpToPx(context, 21);
            layoutParams.bottomMargin = TimePickerUtils.dpToPx(context, 8);
        } else {
            layoutParams.topMargin = TimePickerUtils.dpToPx(context, 24);
        }
        datePicker.setLayoutParams(layoutParams);

        // From ROM 15 on, non-overseas builds move half the top margin into each wheel's top and
        // bottom padding. For example, if 24 dp is 72 px, the margin drops to 0 and each wheel
        // gets 36 px above and below.
        if (!VReflectionUtils.isOverSeas() && romVersion >= 15) {
            int margin = layoutParams.topMargin / 2;
            layoutParams.topMargin = 0;
            datePicker.setLayoutParams(layoutParams);
            datePicker.getYearPicker().setPaddingRelative(0, margin, 0, margin);
            datePicker.getMonthPicker().setPaddingRelative(0, margin, 0 , margin);
            datePicker.getDayPicker().setPaddingRelative(0, margin, 0 , margin);
        }

        if (VReflectionUtils.isOverSeas()) {
            datePicker.getMonthPicker().setItemTextSize(TimePickerUtils.getDefaultTextSize(context));
            datePicker.getMonthPicker().setItemSpace(context.getResources().getDimensionPixelOffset(R.dimen.scroll_unit_text_gap));
            datePicker.findViewById(R.id.vdatepicker_year_space).setVisibility(View.VISIBLE);
            yearLayout.weight = 0.365f;
            monthLayout.weight = 0.203f;
            dayLayout.weight = 0.432f;
            datePickerParent.setPaddingRelative(TimePickerUtils.dpToPx(context, 16), 0, TimePickerUtils.dpToPx(context, 18), 0);
            if (VDeviceUtils.isPad()) {
                // Zero widths let the weights alone decide each column's share of the row.
                yearLayout.width = 0;
                monthLayout.width = 0;
                dayLayout.width = 0;
                yearLayout.weight = 0.255f;
                monthLayout.weight = 0.285f;
                dayLayout.weight = 0.460f;
                datePickerParent.setPaddingRelative(TimePickerUtils.dpToPx(context, 32), 0, TimePickerUtils.dpToPx(context, 15), 0);
            }
            yearParent.setLayoutParams(yearLayout);
            monthParent.setLayoutParams(monthLayout);
            dayParent.setLayoutParams(dayLayout);
        } else if (datePicker.getLayoutCase() == 0) {
            View yearSpace = datePicker.findViewById(R.id.vdatepicker_year_space);
            yearSpace.setVisibility(View.VISIBLE);
            yearLayout.width = 0;
            monthLayout.width = 0;
            dayLayout.width = 0;
            yearLayout.weight = 0.436f;
            monthLayout.weight = 0.278f;
            dayLayout.weight = 0.286f;
            datePickerParent.setPaddingRelative(TimePickerUtils.dpToPx(context, 10), 0, TimePickerUtils.dpToPx(context, 15), 0);
            if (VDeviceUtils.isPad()) {
                // On pads the gap beside the year is hidden again, and the weights are shifted
                // towards the month column.
                yearSpace.setVisibility(View.GONE);
                yearLayout.weight = 0.419f;
                monthLayout.weight = 0.341f;
                dayLayout.weight = 0.24f;
                datePickerParent.setPaddingRelative(TimePickerUtils.dpToPx(context, 10), 0, TimePickerUtils.dpToPx(context, 18), 0);
            }
            yearParent.setLayoutParams(yearLayout);
            monthParent.setLayoutParams(monthLayout);
            dayParent.setLayoutParams(dayLayout);
        } else if (datePicker.getLayoutCase() == 5) {
            datePicker.getMonthPicker().setItemTextSize(TimePickerUtils.getDefaultTextSize(context));
            datePicker.getMonthPicker().setItemSpace(context.getResources().getDimensionPixelOffset(R.dimen.scroll_unit_text_gap));
            View monthSpace = datePicker.findViewById(R.id.vdatepicker_month_space);
            monthSpace.setVisibility(View.VISIBLE);
            yearLayout.weight = 0.365f;
            monthLayout.weight = 0.203f;
            dayLayout.weight = 0.432f;
            datePickerParent.setPaddingRelative(TimePickerUtils.dpToPx(context, 32), 0, TimePickerUtils.dpToPx(context, 30), 0);
            if (VDeviceUtils.isPad()) {
                monthSpace.setVisibility(View.GONE);
                yearLayout.width = 0;
                monthLayout.width = 0;
                dayLayout.width = 0;
                yearLayout.weight = 0.255f;
                monthLayout.weight = 0.285f;
                dayLayout.weight = 0.460f;
                datePickerParent.setPaddingRelative(TimePickerUtils.dpToPx(context, 32), 0, TimePickerUtils.dpToPx(context, 15), 0);
            }
            yearParent.setLayoutParams(yearLayout);
            monthParent.setLayoutParams(monthLayout);
            dayParent.setLayoutParams(dayLayout);
        }
    }

    /**
     * Applies one size to all three wheels. It is used when the one-third display state changes.
     */
    public final void setPickerTextSize(int textSize) {
        datePicker.getDayPicker().setItemTextSize(textSize);
        datePicker.getMonthPicker().setItemTextSize(textSize);
        datePicker.getYearPicker().setItemTextSize(textSize);
    }

    public final void configureWindow(Window window, Context context) {
        // Night mode dims the content behind the dialog more, 0.6 against 0.3.
        window.setDimAmount(VThemeIconUtils.isNightMode(getContext()) ? 0.6f : 0.3f);
        // Pads show the dialog centred with a centre animation. Phones anchor it to the bottom and
        // use the menu animation from ROM 14.
        if (VDeviceUtils.isPad()) {
            window.setWindowAnimations(com.torviria.widget.dialog.R.style.VAnimation_Dialog_Center);
            window.setGravity(Gravity.CENTER);
        } else {
            window.setGravity(Gravity.BOTTOM);
            if (TimePickerUtils.getEffectiveRomVersion(context) >= 14) {
                window.setWindowAnimations(com.torviria.widget.dialog.R.style.VAnimation_Dialog_Menu_Rom14);
            }
        }
    }

    /**
     * The month is zero-based as in Calendar. For example, updateTitle(2024, 0, 5) formats 5
     * January 2024. The window title is set to a single space after the dialog title is set.
     */
    public final void updateTitle(int year, int month, int day) {
        calendar.set(year, month, day);
        Date time = calendar.getTime();
        String date = dateFormat.format(time);
        // When the picker reports an empty status, the formatted date is replaced by a
        // month-and-day-only pattern chosen by the default locale's language.
        if (datePicker.getEmptyStatus()) {
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                date = new SimpleDateFormat("M月d日").format(time);
            } else {
                date = new SimpleDateFormat("d, M").format(time);
            }
        }
        // Date.getYear() returns years since 1900. For 2024 this is 124, so yearSimpleNew is 2024.
        int yearSimple = time.getYear();
        int yearSimpleNew = yearSimple + 1900;
        if (VDatePicker.isBuddhistYear(getContext())) {
            String yearSimpleText = Integer.toString(yearSimpleNew);
            // years since 1900 plus 2443 gives the Gregorian year plus 543
            yearSimple += 2443;
            String yearSimpleNewText = Integer.toString(yearSimple);
            // Only the first match of the Gregorian year text is replaced. For example, "2024"
            // becomes "2567" and the rest of the title is left as it is.
            date = date.replaceFirst(yearSimpleText, yearSimpleNewText);
        }
        setTitle(date);
        // Replaces the window's own title with a single space. The dialog's title set on the line
        // above is not changed.
        getWindow().setTitle(" ");
    }
    @Override
    public void onDateChanged(VDatePicker datePicker, int year, int month, int day) {
        if (this.datePicker.getCalendarStyle()) {
            return;
        }
        if (titleUpdateEnabled) {
            updateTitle(year, month, day);
        }
    }

    @Override
    public void setExpanded(boolean oneThirdDisplay) {
        if (this.oneThirdDisplay == oneThirdDisplay) {
            return;
        }
        this.oneThirdDisplay = oneThirdDisplay;
        if (datePicker.getCalendarStyle()) {
            if (VRomVersionUtils.isDomesticStyle16(getContext())) {
                datePicker.setIsOneThirdDisplay(oneThirdDisplay);
            }
            return;
        }
        int textSize = TimePickerUtils.getPickerTextSize(getContext(), oneThirdDisplay);
        setPickerTextSize(textSize);
    }

    @Override
    public void onPositionChanged(int wight) {
        if (VRomVersionUtils.isDomesticStyle16(getContext()) && datePicker != null && datePicker.getCalendarStyle()) {
            datePicker.updateCalendarWidth(wight);
        }
    }

    @Override
    public void onSlideChanged(boolean slide) {
        if (datePicker.getCalendarStyle()) {
            return;
        }
        datePicker.getDayPicker().setSlidePosition(slide);
        datePicker.getMonthPicker().setSlidePosition(slide);
        datePicker.getYearPicker().setSlidePosition(slide);
    }

    @Override
    public void onMonthChanged(VDatePicker datePicker, int month, int day) {
        if (this.datePicker.getCalendarStyle()) {
            return;
        }
        if (titleUpdateEnabled) {
            updateTitle(2020, month, day);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Created lazily and kept, so the same instance is reused on each attach and the detach
        // call can remove it.
        if (layoutChangeListener == null) {
            layoutChangeListener = new DialogChangeListener(this, datePicker);
        }
        TimePickerUtils.attachLayoutListener(getDialogPanel(), layoutChangeListener);
        // The title view font size is reset each time the dialog is attached.
        TimePickerUtils.resetFontSize(getContext(), getTitleView());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (datePicker.getCalendarStyle()) {
            if (onDateSetListener != null && which == DialogInterface.BUTTON_POSITIVE) {
                // In calendar mode the year and month come from the month being shown, and the day
                // comes from the selection's Long value through getDayOfMonth.
                Long date = (Long) datePicker.getDateSelector().getSelection();
                int listenerYear = datePicker.getCurrentMonth().year;
                int listenerMonth = datePicker.getCurrentMonth().month;
                int listenerDay = datePicker.getCurrentMonth().getDayOfMonth(date);
                onDateSetListener.onDateSet(datePicker, listenerYear, listenerMonth, listenerDay);
                VLog.d("VDatePickerDialog", "VDatePickerDialog: onClick-> year=" + listenerYear + " month=" + listenerMonth + " day=" + listenerDay);
            }
        } else {
            datePicker.getEmptyStatus();
            if (onDateSetListener != null && which == DialogInterface.BUTTON_POSITIVE) {
                // Clearing focus comes before the wheel values are read.
                datePicker.clearFocus();
                onDateSetListener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (datePicker.getCalendarStyle()) {
            return;
        }
        TimePickerUtils.detachLayoutListener(getDialogPanel(), layoutChangeListener);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These keys match those written by onSaveInstanceState. getInt returns 0 for a missing
        // key.
        final int year = savedInstanceState.getInt("year");
        final int month = savedInstanceState.getInt("month");
        final int day = savedInstanceState.getInt("day");
        datePicker.init(year, month, day, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        // Both branches store the same three keys. Calendar mode takes them from the shown month
        // and selection, and wheel mode takes them from the wheels.
        if (datePicker.getCalendarStyle()) {
            final Bundle state = super.onSaveInstanceState();
            Long date = (Long) datePicker.getDateSelector().getSelection();
            int listenerYear = datePicker.getCurrentMonth().year;
            int listenerMonth = datePicker.getCurrentMonth().month;
            int listenerDay = datePicker.getCurrentMonth().getDayOfMonth(date);
            state.putInt("year", listenerYear);
            state.putInt("month", listenerMonth);
            state.putInt("day",listenerDay);
            return state;
        } else {
            final Bundle state = super.onSaveInstanceState();
            state.putInt("year", datePicker.getYear());
            state.putInt("month", datePicker.getMonth());
            state.putInt("day", datePicker.getDayOfMonth());
            return state;
        }
    }

    @Override
    public void show() {
        if (datePicker.getCalendarStyle()) {
            // The custom panel is padded after super.show(). Overseas builds above ROM 6 get 31 dp
            // at the sides, 35 dp at the top and 20 dp at the bottom.
            super.show();
            if (VReflectionUtils.isOverSeas() && TimePickerUtils.getEffectiveRomVersion(getContext()) > 6 && getCustomPanel() != null) {
                getCustomPanel().setPaddingRelative(TimePickerUtils.dpToPx(datePicker.getContext(), 31), TimePickerUtils.dpToPx(datePicker.getContext(), 35),
                        TimePickerUtils.dpToPx(datePicker.getContext(), 31), TimePickerUtils.dpToPx(datePicker.getContext(), 20));
            }
            return;
        }
        if (romVersion >= 13 && fontWeightEnabled) {
            // create() builds the buttons, so getButton returns them here and their font weights
            // can be set before the dialog is shown.
            super.create();
            getButton(BUTTON_POSITIVE).setFontWeight(70);
            getButton(BUTTON_NEGATIVE).setFontWeight(60);
        }
        configureWindow(getWindow(), getContext());
        updateDialogStyle();
        // Wheel mode can be dismissed by touching outside; calendar mode returns earlier and skips
        // this call and the window setup.
        setCanceledOnTouchOutside(true);
        super.show();
    }
}
