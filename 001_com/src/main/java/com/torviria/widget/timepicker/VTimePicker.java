/*
 * Builds a time picker from three scrolling wheels for hour, minute and AM/PM. On overseas builds
 * whose merged ROM version is below 7.0 it instead hosts a nested VTimePickerEx and forwards most
 * public calls to it. In the direct path, the constructor fixes the visible row count and locale
 * calendar, then initView inflates one of two layouts and wires the wheel listeners. Wheel changes
 * update the shared hour (0–23), minute and isAm fields, and dispatchTimeChanged then sends an
 * accessibility event and calls the listener. The setters work the other way, scrolling the wheels
 * to match the fields.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import gridmanager.GridRuleManager;
import gridrule.GridRule;
import gridrule.GridRuleOwner;

/**
 * VTimePicker是时间选择器。
 */
public class VTimePicker extends FrameLayout implements GridRuleOwner {
    //选择器监听器
    public interface OnTimeChangedListener {
        void onTimeChanged(VTimePicker view, int hourOfDay, int minute);
    }
    /**
     * Assigned only in the constructor when useExWrapper is true; it stays null otherwise.
     */
    public VTimePickerEx exPicker;
    /**
     * Set once in the constructor and consulted first by most public methods to choose between
     * forwarding to exPicker and using this view's own wheels.
     */
    public boolean useExWrapper;
    /**
     * True on any overseas build, or on other builds with an effective ROM version of 14.0 or
     * more; it selects five visible rows, unit text size and larger AM/PM text.
     */
    public boolean isLargeScreen;
    public boolean is24HourView = false;
    public boolean isAm;
    /**
     * Always held as hour of day in the range 0–23, even in 12-hour mode; updateHourPicker
     * converts it to the wall-clock label shown on the hour wheel.
     */
    public int hour = 0;
    public int minute = 0;
    public VScrollNumberPicker hourPicker;
    public VScrollNumberPicker minutePicker;
    public VScrollNumberPicker ampmPicker;
    /**
     * Taken from DateFormatSymbols for the default locale; index 0 is treated as AM and index 1 as
     * PM by updateAmPm and by the AM/PM wheel listener.
     */
    public String[] amPmStrings;
    public Calendar calendar;
    public OnTimeChangedListener onTimeChangedListener;
    public Locale locale;
    public Context context;
    public LinearLayout ampmParent;
    public TextView separatorView;

    /**
     * Holds the effective ROM version value read in initView.
     */
    public float screenSize;
    /**
     * Defaults to 3 and becomes 5 on large screens; it is passed to every setRange/setRangeData
     * call, so it must be set before initView runs.
     */
    public int visibleItemCount = 3;

    /**
     * Registered on the hour wheel together with boundary index 11; in 12-hour mode, reaching that
     * boundary calls scrollTwoItems on the AM/PM wheel.
     */
    public VScrollNumberPicker.OnIndexBoundaryListener indexBoundaryListener = new VScrollNumberPicker.OnIndexBoundaryListener() {
        @Override
        public void onBoundaryReached(boolean isBottom) {
            if (!is24HourView) {
                ampmPicker.scrollTwoItems();
            }
        }
    };

    //空监听
    public static final OnTimeChangedListener DEFAULT_LISTENER = new OnTimeChangedListener() {
        @Override
        public void onTimeChanged(VTimePicker view, int hourOfDay, int minute) {
            // Intentionally empty.
        }
    };

    //更新布局
    private void updatePickerLayout() {
        // Re-applies visibility, hour range, padding and item alignment for the current
        // is24HourView. It must run before updateHourPicker, because that method scrolls by value
        // within the range set here.
        if (is24HourView){
            ampmParent.setVisibility(GONE);
            ampmPicker.setVisibility(GONE);
            // Twice the start-padding dimension goes to the hour wheel's start and the minute
            // wheel's end; overseas ROMs above 6.0 skip this because they use the other layout.
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.time_picker_padding_start) * 2;
            if(!(VReflectionUtils.isOverSeas() && (TimePickerUtils.getEffectiveRomVersion(getContext()) > 6.0f))){
                hourPicker.setPaddingRelative(dimensionPixelSize, getPaddingTop(), getPaddingEnd(), getPaddingBottom());
                minutePicker.setPaddingRelative(getPaddingEnd(), getPaddingTop(), dimensionPixelSize, getPaddingBottom());
            }
            //24小时数据
            String[] hourByDay = new String[24];
            // Zero-pads hour labels: j = 7 gives "07" and j = 15 gives "15", so the wheel runs
            // from "00" to "23".
            for (int j = 0; j < 24; j++) {
                if (j < 10) {
                    hourByDay[j] = "0" + j;
                } else {
                    hourByDay[j] = String.valueOf(j);
                }
            }
            hourPicker.setRangeData(hourByDay,visibleItemCount);
            hourPicker.setItemAlign(3);
            minutePicker.setItemAlign(3);
        }else {
            ampmPicker.setVisibility(VISIBLE);
            ampmParent.setVisibility(VISIBLE);
            // In 12-hour mode the wheel shows 1–12; hour 0 and hour 12 both display as 12, and the
            // AM/PM wheel tells them apart.
            hourPicker.setRange(1, 12,visibleItemCount);
            hourPicker.setPaddingRelative(0, getPaddingTop(), 0,getPaddingBottom());
            minutePicker.setPaddingRelative(0, getPaddingTop(), 0, getPaddingBottom());
            // The alignment codes 0–3 are interpreted by VScrollNumberPicker; here they depend on
            // the language, the screen size and the overseas check below.
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                if(!isLargeScreen){
                    ampmPicker.setItemAlign(2);
                    hourPicker.setItemAlign(0);
                    minutePicker.setItemAlign(1);
                } else {
                    ampmPicker.setItemAlign(3);
                    hourPicker.setItemAlign(3);
                    minutePicker.setItemAlign(3);
                }
            } else {
                hourPicker.setItemAlign(2);
                minutePicker.setItemAlign(0);
                ampmPicker.setItemAlign(1);
            }
            // Overrides every alignment set just above, putting code 3 on all three wheels.
            if(VReflectionUtils.isOverSeas() && (TimePickerUtils.getEffectiveRomVersion(getContext()) > 6.0f)){
                ampmPicker.setItemAlign(3);
                hourPicker.setItemAlign(3);
                minutePicker.setItemAlign(3);
            }
        }
    }

    //国际化
    private void setCurrentLocale(Locale locale) {
        // When the locale is unchanged the calendar is kept; on the first call this.locale is
        // still null, so the calendar is created.
        if (locale.equals(this.locale)) {
            return;
        }
        this.locale = locale;
        calendar = Calendar.getInstance(locale);
    }

    public VTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, 0, 0);
    }

    public VTimePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        // Wrapper mode requires both the overseas flag and a merged ROM version below 7.0.
        this.useExWrapper = VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(context) < 7.0f;
        this.isLargeScreen = VReflectionUtils.isOverSeas() || ( !VReflectionUtils.isOverSeas() && TimePickerUtils.getEffectiveRomVersion(context) >= 14.0f);
        // In wrapper mode this view's own wheels are never inflated and hourPicker, minutePicker
        // and ampmPicker stay null, so the forwarding branches must be taken.
        if (useExWrapper){
            this.exPicker = new VTimePickerEx(context,attrs,defStyleAttr,defStyleRes);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            );
            addView(exPicker,params);
        } else {
            visibleItemCount = isLargeScreen?5:visibleItemCount;
            // Must come before initView, which reads the calendar for the initial hour and minute.
            setCurrentLocale(Locale.getDefault());
            initView(context,attrs,defStyleAttr);
            applyGridAttributes(attrs,defStyleAttr,defStyleRes);
        }
    }

    // 供VTimePickerEx使用，不初始化布局
    public VTimePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int ignored) {
        // Calls only the FrameLayout constructor, leaving every flag at its default (useExWrapper
        // false, wheels null, no calendar) and inflating no layout.
        super(context, attrs, defStyleAttr);
    }

    public void applyGridAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        GridRuleManager.getInstance().applyAttributes(getView(), attrs, defStyleAttr, defStyleRes);
    }

    //初始化
    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates, wires and initialises the wheels in one pass. The order matters: ranges and
        // layout are set before setCurrentHour and setCurrentMinute scroll to values inside those
        // ranges.
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Overseas ROMs above 6.0 get the vos7_0 layout; the same condition is computed again
        // below as isO15.
        if (!(VReflectionUtils.isOverSeas() && (TimePickerUtils.getEffectiveRomVersion(getContext()) > 6.0f))) {
            inflater.inflate(R.layout.torviria_timepicker_time_picker_rom13_5, this, true);
        } else {
            inflater.inflate(R.layout.torviria_timepicker_time_picker_vos7_0, this, true);
        }
        // Both layouts must provide these ids; the casts fail if a view has another type.
        hourPicker = (VScrollNumberPicker) findViewById(R.id.bbk_hour);
        minutePicker = (VScrollNumberPicker) findViewById(R.id.bbk_minute);
        ampmPicker = (VScrollNumberPicker) findViewById(R.id.bbk_ampm);
        // For language code "mk" the AM/PM wheel gets zero width, wrap-content height, weight 1.5
        // and centre gravity.
        if ("mk".equals(Locale.getDefault().getLanguage())) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.5f);
            layoutParams.gravity = Gravity.CENTER;
            ampmPicker.setLayoutParams(layoutParams);
        }
        ampmParent = (LinearLayout) findViewById(R.id.ampm_parent);
        hourPicker.setVibrateNumber(104);
        minutePicker.setVibrateNumber(105);
        ampmPicker.setVibrateNumber(107);
        this.context = context;
        screenSize = TimePickerUtils.getEffectiveRomVersion(context);
        if(isLargeScreen){
            int scrollUnitTextSize = VResUtils.getDimensionPixelSize(this.context, R.dimen.scroll_unit_text_size);
            hourPicker.setUnitTextSize(scrollUnitTextSize);
            minutePicker.setUnitTextSize(scrollUnitTextSize);
        }
        boolean isO15 = VReflectionUtils.isOverSeas() && (TimePickerUtils.getEffectiveRomVersion(getContext()) > 6.0f);
        if (!isO15){
            hourPicker.setPickText(context.getString(R.string.torviria_timepicker_per_hour));
            minutePicker.setPickText(context.getString(R.string.torviria_timepicker_per_min));
        }
        // Turns the selected label into hour of day. In 12-hour mode label 12 first becomes 0,
        // then 12 is added for PM: "3" with PM gives 15, "12" with AM gives 0 and "12" with PM
        // gives 12.
        hourPicker.setOnSelectChangedListener(new VScrollNumberPicker.OnSelectChangedListener() {
            @Override
            public void onItemChanged(String oldValue, String newValue) {
                hour = Integer.valueOf(newValue);
                if (!is24HourView) {
                    if (hour == 12) {
                        hour = 0;
                    }
                    if (!isAm) {
                        hour += 12;
                    }
                }
                dispatchTimeChanged();
            }
        });


        // Minute labels are zero-padded in the same way, running from "00" to "59".
        String[] minuteStrList = new String[60];
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteStrList[i] = "0" + i;
            } else {
                minuteStrList[i] = String.valueOf(i);
            }
        }
        minutePicker.setRangeData(minuteStrList,visibleItemCount);

        minutePicker.setOnSelectChangedListener(new VScrollNumberPicker.OnSelectChangedListener() {
            @Override
            public void onItemChanged(String oldValue, String newValue) {
                minute = Integer.valueOf(newValue);
                dispatchTimeChanged();
            }
        });
        // Sets the hour range that the later setCurrentHour call scrolls within.
        updatePickerLayout();
        //添加监听
        setOnTimeChangedListener(DEFAULT_LISTENER);

        // The hour is still 0 at this point, so AM is chosen here; setCurrentHour later calls
        // updateAmPm with the real hour.
        isAm = !(hour >= 12);
        DateFormatSymbols symbols = new DateFormatSymbols();
        amPmStrings = symbols.getAmPmStrings(); // 获取am/pm字符串数组
        ampmPicker.setRangeData(amPmStrings, visibleItemCount);
        if(isLargeScreen){
            ampmPicker.setItemTextSize(getResources().getDimensionPixelOffset(R.dimen.minelin_scroll_selected_item_text_size));
        }
        if (isAm) {
            ampmPicker.setScrollItemPositionByRange(amPmStrings[0]);
        } else {
            ampmPicker.setScrollItemPositionByRange(amPmStrings[1]);
        }
        ampmPicker.setOnSelectChangedListener(new VScrollNumberPicker.OnSelectChangedListener() {
            @Override
            public void onItemChanged(String oldValue, String newValue) {
                // Only shifts the hour across noon and leaves minute unchanged: choosing AM turns
                // 15 into 3, and choosing PM turns 3 into 15.
                isAm = newValue.equals(amPmStrings[0]);
                if (isAm) {
                    if (hour >= 12) {
                        hour -= 12;
                    }
                } else {
                    if (hour < 12) {
                        hour += 12;
                    }
                }
                dispatchTimeChanged();
            }
        });

        // Each setter calls dispatchTimeChanged, so the default listener is notified twice during
        // construction.
        setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        setCurrentMinute(calendar.get(Calendar.MINUTE));

        ampmPicker.setItemSpace(isLargeScreen?context.getResources().getDimensionPixelOffset(R.dimen.scroll_unit_text_gap):TimePickerUtils.dpToPx(context, 21));
        if (!isO15){
            hourPicker.setUnitTextGap(TimePickerUtils.dpToPx(context, 2));
            minutePicker.setUnitTextGap(TimePickerUtils.dpToPx(context, 2));
        }
        hourPicker.setOnIndexBoundaryListener(indexBoundaryListener);
        hourPicker.setBoundaryIndex(11);
        // separatorView is assigned only in this branch, so applyThemeColors depends on it having
        // run.
        if (isO15) {
            int recyclerViewTextSize = VResUtils.getDimensionPixelSize(this.context,  R.dimen.minelin_scroll_selected_item_text_size_vos7_0);
            hourPicker.setItemTextSize(recyclerViewTextSize);
            minutePicker.setItemTextSize(recyclerViewTextSize);
            ampmPicker.setItemTextSize(recyclerViewTextSize);
            separatorView = (TextView) findViewById(R.id.separator);
            VTextWeightUtils.setTextWeightCustom(separatorView , 500);
            applyThemeColors();
        }
    }

    //根据系统主题颜色设置分隔符文字颜色
    public final void applyThemeColors() {
        // Three callbacks set the separator colour: the neutral dynamic colour at index 10 by day,
        // index 90 at night, or a resource colour chosen by isRamLessScreen. VThemeIconUtils
        // decides which callback runs.
        VThemeIconUtils.setSystemColorOS4(context, true, new VThemeIconUtils.ISystemColorRom14() {
            public void setMyDynamicColor() {
                separatorView.setTextColor(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10));
            }

            public void setMyDynamicColorNightMode() {
                separatorView.setTextColor(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90));
            }
            public void setViewDefaultColor() {
                if (VDeviceUtils.isRamLessScreen()) {
                    separatorView.setTextColor(context.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_ramless_vos6_0));
                } else {
                    separatorView.setTextColor(context.getResources().getColor(R.color.torviria_vtimepicker_selected_item_text_color_vos7_0));
                }
            }
        });
    }


    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (useExWrapper){
            exPicker.onPopulateAccessibilityEvent(event);
        }else {
            super.onPopulateAccessibilityEvent(event);
            // Formats the current time with DateUtils using 12- or 24-hour flags; this overwrites
            // the hour and minute of the shared calendar.
            final int flags = is24HourView
                    ? DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR
                    : DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR;
            calendar.set(Calendar.HOUR_OF_DAY, getCurrentHour());
            calendar.set(Calendar.MINUTE, getCurrentMinute());
            final String selectedDateUtterance = DateUtils.formatDateTime(getContext(),
                    calendar.getTimeInMillis(), flags);
            event.getText().add(selectedDateUtterance);
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (useExWrapper){
            return exPicker.dispatchPopulateAccessibilityEvent(event);
        }else {
            // Populates only this view and returns true, without calling super, so the child
            // wheels add no text of their own.
            onPopulateAccessibilityEvent(event);
            return true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (useExWrapper){
            exPicker.onConfigurationChanged(config);
        }else {
            // Replaces only the locale and calendar used for accessibility text; the wheels and
            // amPmStrings are not rebuilt.
            setCurrentLocale(config.locale);
        }
    }
    
    @Override
    public Parcelable onSaveInstanceState() {
        if (useExWrapper){
            Parcelable parcelable = super.onSaveInstanceState();
            // The parent state is handed to exPicker.convertState, and its return value becomes
            // the saved state.
            return exPicker.convertState(parcelable);
        }else {
            // Stores hour of day (0–23) and minute, so the restore is independent of 12/24-hour
            // mode.
            return new SavedState(super.onSaveInstanceState(), getCurrentHour(), getCurrentMinute());
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (useExWrapper){
            BaseSavedState ss = (BaseSavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            exPicker.convertState(ss);
        }else {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            // The hour is restored before the minute, and each setter notifies the listener.
            setCurrentHour(ss.getHour());
            setCurrentMinute(ss.getMinute());
        }
    }

    public boolean is24HourView() {
        if (useExWrapper){
            return exPicker.is24HourView();
        }else {
            return is24HourView;
        }
    }

    public void setIs24HourView(Boolean is24HourView) {
        if (useExWrapper){
            exPicker.setIs24HourView(is24HourView);
        }else {
            // Unboxing means a null argument throws NullPointerException; the same mode returns
            // without relayout.
            if (this.is24HourView == is24HourView.booleanValue()) {
                return;
            }
            this.is24HourView = is24HourView;
            updatePickerLayout();
            // Re-scrolls the hour wheel inside the new range; the hour field itself is unchanged,
            // so 15 shows as "15" in 24-hour mode and as "3" in 12-hour mode.
            updateHourPicker();
        }
    }
    
    public Integer getCurrentHour() {
        if (useExWrapper){
            return exPicker.getCurrentHour();
        }else {
            return Integer.valueOf(hour);
        }
    }

    public void setCurrentHour(Integer currentHour) {
        if (useExWrapper){
            exPicker.setCurrentHour(currentHour);
        }else {
            // There is no range check, and the value is expected in 0–23; the hour wheel, the
            // AM/PM wheel and the listener are updated in that order.
            hour = currentHour;
            updateHourPicker();
            updateAmPm();
            dispatchTimeChanged();
        }
    }
    
    public Integer getCurrentMinute() {
        if (useExWrapper){
            return exPicker.getCurrentMinute();
        }else {
            return Integer.valueOf(minute);
        }
    }

    public void setCurrentMinute(Integer currentMinute) {
        if (useExWrapper){
            exPicker.setCurrentMinute(currentMinute);
        }else {
            minute = currentMinute;
            // Scrolls to the minute as an int value, which matches the zero-padded label list
            // built in initView.
            minutePicker.setScrollItemPositionByRange(minute);
            dispatchTimeChanged();
        }
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        if (useExWrapper){
            exPicker.setOnTimeChangedListener(onTimeChangedListener);
        }else {
            this.onTimeChangedListener = onTimeChangedListener;
        }
    }

    @Override
    public GridRule getGridRule() {
        return GridRuleManager.getInstance().getGridRule(getView());
    }

    public View getView() {
        return this;
    }

    public VScrollNumberPicker getHourPicker(){
        if (useExWrapper){
            return exPicker.getHourPicker();
        }else {
            return hourPicker;
        }
    }
    public VScrollNumberPicker getMinutePicker(){
        if (useExWrapper){
            return exPicker.getMinutePicker();
        }else {
            return minutePicker;
        }
    }
    public VScrollNumberPicker getAmPmPicker(){
        if (useExWrapper){
            return exPicker.getAmPmPicker();
        }else {
            return ampmPicker;
        }
    }

    /**
     * 设置选中的item的文字颜色
     */
    public void setSelectedItemTextColor(int color) {
        // Wrapper mode ignores the colour.
        if (useExWrapper){
            return;
        }else {
            hourPicker.setSelectedItemTextColor(color);
            minutePicker.setSelectedItemTextColor(color);
            ampmPicker.setSelectedItemTextColor(color);
        }
    }

    /**
     * 设置弹窗可见的item个数
     */
    public void setVisibleItemCount(int count){
        if (useExWrapper){

        }else {
            // Stored so that later range resets reuse the count; the null checks cover wheels that
            // have not been created.
            visibleItemCount = count;
            if (ampmPicker != null){
                ampmPicker.setVisibleItemCount(count);
            }
            if (hourPicker != null){
                hourPicker.setVisibleItemCount(count);
            }
            if (minutePicker != null){
                minutePicker.setVisibleItemCount(count);
            }
        }
    }
    /**
     * 获取弹窗可视item个数
     */
    public int getVisibleItemCount(){
        if(useExWrapper) {
            // Wrapper mode reports a fixed 5, whatever count was requested.
            return 5;
        } else {
            return visibleItemCount;
        }

    }

    public final void updateHourPicker() {
        // Converts hour of day to the 12-hour label: 0 becomes 12, 13–23 lose 12 (17 becomes 5),
        // and 1–12 stay as they are.
        int hourOfDay = hour;
        if (!is24HourView) {
            // convert [0,23] ordinal to wall clock display
            if (hourOfDay > 12) {
                hourOfDay -= 12;
            } else if (hourOfDay == 0) {
                hourOfDay = 12;
            }
        }
        hourPicker.setScrollItemPositionByRange(hourOfDay);
    }

    public final void updateAmPm() {
        // Hours 0–11 select amPmStrings[0] and hours 12–23 select amPmStrings[1].
        isAm = !(hour >= 12);
        if (isAm) {
            ampmPicker.setScrollItemPositionByRange(amPmStrings[0]);
        } else {
            ampmPicker.setScrollItemPositionByRange(amPmStrings[1]);
        }
    }

    public final void dispatchTimeChanged() {
        // The accessibility event is sent before the listener runs; the listener receives the
        // current hour of day and minute.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        if (onTimeChangedListener != null){
            onTimeChangedListener.onTimeChanged(this,getCurrentHour(),getCurrentMinute());
        }
    }

    /**
     * The deprecated setters do nothing with their arguments.
     */
    @Deprecated
    public void setMinPickerText(String unit){
        
    }
    @Deprecated
    public void setHourPickerText(String unit){

    }

    @Deprecated
    public void setTimePickerTopBackgroundResource(int resid) {
    }

    /**
     * A saved state to save the time being shown by this time picker.
     */
    static public final class SavedState extends BaseSavedState {

        /**
         * Written to and read from the parcel in the order hour then minute; both constructors
         * must keep that order.
         */
        private final int mHour;
        private final int mMinute;

        private SavedState(Parcelable superState, int hour, int minute) {
            super(superState);
            mHour = hour;
            mMinute = minute;
        }

        private SavedState(Parcel in) {
            super(in);
            mHour = in.readInt();
            mMinute = in.readInt();
        }

        public int getHour() {
            return mHour;
        }

        public int getMinute() {
            return mMinute;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mHour);
            dest.writeInt(mMinute);
        }

        /**
         * Rebuilds SavedState through the private Parcel constructor during state restore.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
