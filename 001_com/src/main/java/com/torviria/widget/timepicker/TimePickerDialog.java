/*
 * Shows a time of day in an alert dialog with an embedded picker and reports the chosen hour and
 * minute to a listener when the positive button is clicked. The main constructor does one of two
 * things. It either builds the picker, sizes its hour, minute and am/pm columns through
 * applyPickerLayout and titles the dialog with the formatted time, or, when the legacy flag is
 * set, it creates a separate LegacyTimePickerDialog and returns early. In the legacy case the
 * lifecycle, show, click, time-change and state methods forward to that inner dialog, and the
 * outer picker, calendar and callback fields stay null. setExpanded and onSlideChanged come from
 * PickerStateListener and re-apply layout or slide state as the panel expands or collapses.
 * onAttachedToWindow and onDetachedFromWindow add and remove one shared layout listener on the
 * content view.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VNightModeUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.widget.dialog.AlertDialogBase;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog that prompts the user for the time of day using a {@link VTimePicker}.
 */
public class TimePickerDialog extends AlertDialogBase implements DialogInterface.OnClickListener,
        VTimePicker.OnTimeChangedListener, TimePickerUtils.PickerStateListener {
    /**
     * The callback interface used to indicate the user is done filling in
     * the time (they clicked on the 'OK' button).
     */
    public interface OnTimeSetListener {

        /**
         * @param view      The view associated with this listener.
         * @param hourOfDay The hour that was set.
         * @param minute    The minute that was set.
         */
        void onTimeSet(VTimePicker view, int hourOfDay, int minute);
    }

    /** The same callback under the name some pages use. */
    public interface OnTimeSetListener2 extends OnTimeSetListener {
    }

    /**
     * Created once in onAttachedToWindow and kept, so onDetachedFromWindow removes the same
     * instance it added.
     */
    public DialogChangeListener layoutListener;
    /**
     * Effective version from TimePickerUtils.getEffectiveRomVersion, read by applyPickerLayout
     * (thresholds 14 and 15) and show (13); it stays 0 in the legacy path and after the
     * six-argument constructor.
     */
    public float romVersion;
    public Context mContext;
    public VTimePicker mTimePicker = null;
    /**
     * Set only when legacy is true; every forwarding override dereferences it in that case.
     */
    public LegacyTimePickerDialog legacyDialog;
    /**
     * May be null, in which case onClick reports nothing.
     */
    public OnTimeSetListener mCallback = null;
    /**
     * Scratch calendar for updateTitle; only its hour and minute are overwritten, so date and
     * seconds keep whatever getInstance captured.
     */
    public Calendar mCalendar = null;
    public DateFormat mTimeFormat = null;
    /**
     * When false, show skips the early create and the button font weights.
     */
    public boolean fontWeightEnabled = true;
    /**
     * When false, picker changes leave the title at the constructor's time.
     */
    public boolean mUpdateTitle = true;
    /**
     * Decided once in the main constructor; when true, most overrides forward to legacyDialog or
     * return early.
     */
    public boolean legacy;

    /**
     * @param context      Parent.
     * @param callBack     How parent is notified.
     * @param hourOfDay    The initial hour.
     * @param minute       The initial minute.
     * @param is24HourView Whether this is a 24 hour view, or AM/PM.
     */
    public TimePickerDialog(Context context, OnTimeSetListener callBack,
            int hourOfDay, int minute, boolean is24HourView) {
        // Theme comes from TimePickerUtils.getDialogTheme, which picks it from the current style
        // flags.
        this(context, TimePickerUtils.getDialogTheme(context), callBack, hourOfDay, minute, is24HourView);
    }

    /**
     * @param context    Parent
     * @param theme      themeResId
     * @param callBack   listener
     * @param hour       hour
     * @param minute     minute
     * @param is24Format whether this is a 24 hour view
     */
    public TimePickerDialog(Context context, int theme, OnTimeSetListener callBack,
            int hour, int minute, boolean is24Format) {
        super(context, theme);
        // Uses the raw merged version, not the effective one, so the 13 floor and the non-vivo
        // override in getEffectiveRomVersion do not apply here; e.g. overseas at 6.5 gives legacy
        // true.
        legacy = VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(context) < 7.0f;
        // Both buttons are set before the legacy check, so even the outer legacy dialog routes
        // clicks to onClick, which then forwards them.
        setButton(DialogInterface.BUTTON_POSITIVE, context
                .getText(android.R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, context
                .getText(android.R.string.cancel), this);

        setDialogType(0);
        // Legacy path: the outer dialog keeps only its buttons and dialog type, and its picker,
        // calendar and callback stay null.
        if (legacy) {
            legacyDialog = new LegacyTimePickerDialog(context, callBack, hour, minute, is24Format);
            return;
        }

        mContext = context;
        mCallback = callBack;
        mHour = hour;
        mMinute = minute;
        mIs24HourView = is24Format;
        // Both must exist before updateTitle below, which reads them.
        mTimeFormat = android.text.format.DateFormat.getTimeFormat(context);
        mCalendar = Calendar.getInstance();
        romVersion = TimePickerUtils.getEffectiveRomVersion(context);
        // The initial title shows the constructor's time, before the picker exists.
        updateTitle(mHour, mMinute);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.torviria_timepicker_time_picker_dialog_rom13_5, null);
        setView(view);
        mTimePicker = view.findViewById(R.id.bbktimePicker);
        // Set before applyPickerLayout, which branches on is24HourView.
        mTimePicker.setIs24HourView(mIs24HourView);
        // Starts in the collapsed state to match mExpanded being false: pads use the _PAD weights
        // and phones the COLLAPSE ones, the same arguments setExpanded(false) passes.
        if (VDeviceUtils.isPad()) {
            applyPickerLayout(mTimePicker.is24HourView(),
                    0, HOUR_MINUTE_WEIGHT_SUM_24HOUR_EXPAND_PAD, MINUTE_WEIGHT_SUM_24HOUR_EXPAND_PAD,
                    TimePickerUtils.dpToPx(mContext, 15),
                    TimePickerUtils.dpToPx(mContext, 42),
                    AMHOUR_WEIGHT_SUM_EXPAND_PAD, HOUR_WEIGHT_SUM_EXPAND_PAD,
                    MINUTE_WEIGHT_SUM_EXPAND_PAD,
                    TimePickerUtils.dpToPx(mContext, 29),
                    TimePickerUtils.dpToPx(mContext, 39));
        } else {
            applyPickerLayout(mTimePicker.is24HourView(),
                    0, HOUR_MINUTE_WEIGHT_SUM_24HOUR_COLLAPSE, MINUTE_WEIGHT_SUM_24HOUR_COLLAPSE,
                    TimePickerUtils.dpToPx(mContext, 27),
                    TimePickerUtils.dpToPx(mContext, 46),
                    AMHOUR_WEIGHT_SUM_COLLAPSE, HOUR_WEIGHT_SUM_COLLAPSE, MINUTE_WEIGHT_SUM_COLLAPSE,
                    TimePickerUtils.dpToPx(mContext, 33),
                    TimePickerUtils.dpToPx(mContext, 44));
        }

        // Initial values go in before the listener is attached, so onTimeChanged is wired only
        // once the picker already holds them.
        mTimePicker.setCurrentHour(hour);
        mTimePicker.setCurrentMinute(minute);
        mTimePicker.setOnTimeChangedListener(this);
    }

    // 供LegacyTimePickerDialog使用，不初始化时间选择器
    public TimePickerDialog(Context context, OnTimeSetListener callBack,
            int hourOfDay, int minute, boolean is24HourView, int ignored) {
        // Only the base dialog is built: legacy stays false, romVersion 0, and mTimePicker,
        // mContext and mCallback stay null.
        super(context);
    }

    /**
     * Expanded weights are all 1, so each laid-out column gets an equal share of the row.
     */
    private static final float HOUR_MINUTE_WEIGHT_SUM_24HOUR_EXPAND = 1f;
    private static final float MINUTE_WEIGHT_SUM_24HOUR_EXPAND = 1f;
    private static final float AMHOUR_WEIGHT_SUM_EXPAND = 1f;
    private static final float HOUR_WEIGHT_SUM_EXPAND = 1f;
    private static final float MINUTE_WEIGHT_SUM_EXPAND = 1f;
    /**
     * Each collapsed and pad group sums to 1, e.g. 0.485 + 0.515 in 24-hour and 0.26 + 0.41 + 0.33
     * for am/pm, hour and minute.
     */
    private static final float HOUR_MINUTE_WEIGHT_SUM_24HOUR_COLLAPSE = 0.485f;
    private static final float MINUTE_WEIGHT_SUM_24HOUR_COLLAPSE = 0.515f;
    private static final float AMHOUR_WEIGHT_SUM_COLLAPSE = 0.26f;
    private static final float HOUR_WEIGHT_SUM_COLLAPSE = 0.41f;
    private static final float MINUTE_WEIGHT_SUM_COLLAPSE = 0.33f;
    private static final float HOUR_MINUTE_WEIGHT_SUM_24HOUR_EXPAND_PAD = 0.507f;
    private static final float MINUTE_WEIGHT_SUM_24HOUR_EXPAND_PAD = 0.493f;
    private static final float AMHOUR_WEIGHT_SUM_EXPAND_PAD = 0.22f;
    private static final float HOUR_WEIGHT_SUM_EXPAND_PAD = 0.44f;
    private static final float MINUTE_WEIGHT_SUM_EXPAND_PAD = 0.34f;
    /**
     * Starts false to match the collapsed layout the constructor applies, so a first
     * setExpanded(false) is a no-op.
     */
    public boolean mExpanded = false;

    /**
     * Only the arguments for the current mode are read: margins through minuteMinInnerMargin in
     * 24-hour mode, the Temp ones in 12-hour mode. The overseas branch ignores them all and uses
     * fixed values.
     */
    public final void applyPickerLayout(boolean is24Hour, int margins, float hourMinWeightPart,
            float minuteMinWeightPart, int hourMinInnerMargin, int minuteMinInnerMargin,
            float amHourWeightPartTemp, float hourMinWeightPartTemp, float minuteMinWeightPartTemp,
                                   int hourMinInnerMarginTemp, int minuteMinInnerMarginTemp) {
        // 仅在海外版本，或国内rom14及以上且语言为中文时调整布局
        if (!VReflectionUtils.isOverSeas() && romVersion < 14f
                || !VReflectionUtils.isOverSeas() && !"zh".equals(Locale.getDefault().getLanguage()))
            return;

        // Reached only overseas, or on domestic builds with an effective version of at least 14
        // and a Chinese locale. For example, domestic 13, or domestic 14 with an English locale,
        // has already returned.
        ViewGroup.LayoutParams p = mTimePicker.getLayoutParams();
        // The cast assumes the picker's parent is a FrameLayout; any other parent throws
        // ClassCastException here.
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) p;
        // The int cast rounds down, unlike dpToPx; e.g. 26dp at density 2.75 is 71.5px, stored as
        // 71.
        param.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26,
                mContext.getResources().getDisplayMetrics());
        mTimePicker.setLayoutParams(param);
        LinearLayout mHourSpace = (LinearLayout) mTimePicker.findViewById(R.id.hour_parent);
        LinearLayout mMinuteSpace = (LinearLayout) mTimePicker.findViewById(R.id.minute_parent);
        LinearLayout mAMPMSpace = (LinearLayout) mTimePicker.findViewById(R.id.ampm_parent);
        LinearLayout blockLayout = mTimePicker.findViewById(R.id.vtimepicker_parent);
        LinearLayout.LayoutParams amPmSpaceParas = (LinearLayout.LayoutParams) mAMPMSpace.getLayoutParams();
        LinearLayout.LayoutParams hourSpaceParas = (LinearLayout.LayoutParams) mHourSpace.getLayoutParams();
        LinearLayout.LayoutParams minuteSpaceParas = (LinearLayout.LayoutParams) mMinuteSpace.getLayoutParams();
        // Vertical padding for the columns in the non-overseas branch; it stays 0 unless the next
        // check moves the top margin into it.
        int DIP_ZERO = 0;
        if (!VReflectionUtils.isOverSeas() && romVersion >= 15f) {
            // Half the top margin moves into the top and bottom padding of each column; e.g. at
            // density 3 the 78px margin becomes 39px padding above and below, and the margin
            // becomes 0.
            DIP_ZERO = param.topMargin / 2;
            param.topMargin = 0;
            mTimePicker.setLayoutParams(param);
        }

        // Uses fixed weights and paddings regardless of the passed arguments; the separator column
        // also gets a weight here.
        if (VReflectionUtils.isOverSeas() && TimePickerUtils.getEffectiveRomVersion(getContext()) > 6f) {
            LinearLayout mSeparateSpace = (LinearLayout) mTimePicker.findViewById(R.id.separator_parent);
            LinearLayout.LayoutParams separateSpaceParas = (LinearLayout.LayoutParams) mSeparateSpace.getLayoutParams();
            if (!is24Hour) {
                param.topMargin = TimePickerUtils.dpToPx(getContext(), 11);
                param.bottomMargin = TimePickerUtils.dpToPx(getContext(), 11);
                mTimePicker.setLayoutParams(param);
                mAMPMSpace.setVisibility(View.VISIBLE);
                // The four 12-hour weights sum to 1: 0.3307 + 0.301 + 0.0411 + 0.3272.
                amPmSpaceParas.weight = 0.3307f;
                hourSpaceParas.weight = 0.301f;
                separateSpaceParas.weight = 0.0411f;
                minuteSpaceParas.weight = 0.3272f;
                blockLayout.setPaddingRelative(TimePickerUtils.dpToPx(getContext(), 14), 0, TimePickerUtils.dpToPx(getContext(), 26), 0);
            } else {
                param.topMargin = TimePickerUtils.dpToPx(getContext(), 10);
                param.bottomMargin = TimePickerUtils.dpToPx(getContext(), 12);
                mTimePicker.setLayoutParams(param);
                mAMPMSpace.setVisibility(View.GONE);
                blockLayout.setPaddingRelative(TimePickerUtils.dpToPx(getContext(), 54), 0, TimePickerUtils.dpToPx(getContext(), 54), 0);
                // The 24-hour weights also sum to 1, with hour and minute equal and the am/pm
                // column gone.
                hourSpaceParas.weight = 0.368421f;
                separateSpaceParas.weight = 0.263158f;
                minuteSpaceParas.weight = 0.368421f;
            }
        } else {

            // Width 0 with a weight makes the parent LinearLayout split its width by weight;
            // margins pads only the outer sides of the hour and minute pickers.
            if (is24Hour) {
                mTimePicker.getHourPicker().setPaddingRelative(margins, DIP_ZERO, 0, DIP_ZERO);
                mTimePicker.getMinutePicker().setPaddingRelative(0, DIP_ZERO, margins, DIP_ZERO);
                hourSpaceParas.width = 0;
                minuteSpaceParas.width = 0;
                hourSpaceParas.weight = hourMinWeightPart;
                minuteSpaceParas.weight = minuteMinWeightPart;
                blockLayout.setPaddingRelative(hourMinInnerMargin, 0, minuteMinInnerMargin, 0);
                mHourSpace.setLayoutParams(hourSpaceParas);
                mMinuteSpace.setLayoutParams(minuteSpaceParas);
            } else {
                // Here the pickers get no horizontal padding, so only the block's start and end
                // padding and the three weights shape the row.
                mTimePicker.getAmPmPicker().setPaddingRelative(0, DIP_ZERO, 0, DIP_ZERO);
                mTimePicker.getHourPicker().setPaddingRelative(0, DIP_ZERO, 0, DIP_ZERO);
                mTimePicker.getMinutePicker().setPaddingRelative(0, DIP_ZERO, 0, DIP_ZERO);
                amPmSpaceParas.width = 0;
                hourSpaceParas.width = 0;
                minuteSpaceParas.width = 0;
                amPmSpaceParas.weight = amHourWeightPartTemp;
                hourSpaceParas.weight = hourMinWeightPartTemp;
                minuteSpaceParas.weight = minuteMinWeightPartTemp;
                blockLayout.setPaddingRelative(hourMinInnerMarginTemp, 0, minuteMinInnerMarginTemp, 0);
                mAMPMSpace.setLayoutParams(amPmSpaceParas);
                mHourSpace.setLayoutParams(hourSpaceParas);
                mMinuteSpace.setLayoutParams(minuteSpaceParas);
            }
        }
    }

    @Override
    public void setExpanded(boolean expand) {
        // The legacy outer dialog has no picker, so there is nothing to lay out.
        if(legacy){
            return;
        }
        // A call with the current state skips the re-layout.
        if (mExpanded == expand) {
            return;
        }
        mExpanded = expand;
        // weight参数对应amPm、hour、minute的权重
        // margins参数对应hour、minute的两边第一格距VTimePicker边界的间隔
        if (mExpanded) {
            // Expanded uses equal weights, with 11dp outer margins in 24-hour mode and 6dp block
            // padding in 12-hour mode.
            applyPickerLayout(mTimePicker.is24HourView(), TimePickerUtils.dpToPx(mContext, 11),
                    HOUR_MINUTE_WEIGHT_SUM_24HOUR_EXPAND, MINUTE_WEIGHT_SUM_24HOUR_EXPAND,
                    TimePickerUtils.dpToPx(mContext, 11),
                    TimePickerUtils.dpToPx(mContext, 11),
                    AMHOUR_WEIGHT_SUM_EXPAND, HOUR_WEIGHT_SUM_EXPAND, MINUTE_WEIGHT_SUM_EXPAND,
                    TimePickerUtils.dpToPx(mContext, 6),
                    TimePickerUtils.dpToPx(mContext, 6));
        } else {
            // Collapsing repeats the constructor's layout exactly.
            if (VDeviceUtils.isPad()) {
                applyPickerLayout(mTimePicker.is24HourView(),
                        0, HOUR_MINUTE_WEIGHT_SUM_24HOUR_EXPAND_PAD,
                        MINUTE_WEIGHT_SUM_24HOUR_EXPAND_PAD,
                        TimePickerUtils.dpToPx(mContext, 15),
                        TimePickerUtils.dpToPx(mContext, 42),
                        AMHOUR_WEIGHT_SUM_EXPAND_PAD,
                        HOUR_WEIGHT_SUM_EXPAND_PAD, MINUTE_WEIGHT_SUM_EXPAND_PAD,
                        TimePickerUtils.dpToPx(mContext, 29),
                        TimePickerUtils.dpToPx(mContext, 39));
            } else {
                applyPickerLayout(mTimePicker.is24HourView(),
                        0, HOUR_MINUTE_WEIGHT_SUM_24HOUR_COLLAPSE, MINUTE_WEIGHT_SUM_24HOUR_COLLAPSE,
                        TimePickerUtils.dpToPx(mContext, 27),
                        TimePickerUtils.dpToPx(mContext, 46),
                        AMHOUR_WEIGHT_SUM_COLLAPSE,
                        HOUR_WEIGHT_SUM_COLLAPSE,
                        MINUTE_WEIGHT_SUM_COLLAPSE,
                        TimePickerUtils.dpToPx(mContext, 33),
                        TimePickerUtils.dpToPx(mContext, 44));
            }
        }
    }

    /**
     * Initial hour from the constructor; the chosen hour is read from mTimePicker, not from this
     * field.
     */
    public int mHour;

    @Override
    public void onSlideChanged(boolean collapse) {
        if(legacy){
            return;
        }
        // All three pickers get the same state, the am/pm one included even in 24-hour view.
        mTimePicker.getAmPmPicker().setSlidePosition(collapse);
        mTimePicker.getHourPicker().setSlidePosition(collapse);
        mTimePicker.getMinutePicker().setSlidePosition(collapse);
    }

    @Override
    public void onTimeChanged(VTimePicker view, int hourOfDay, int minute) {
        if(legacy){
            legacyDialog.onTimeChanged(view, hourOfDay, minute);
            return;
        }
        // mUpdateTitle starts true, so by default the title follows every change.
        if (mUpdateTitle) {
            updateTitle(hourOfDay, minute);
        }
    }

    /**
     * Mode passed to the constructor; onRestoreInstanceState changes the picker's mode but not
     * this field.
     */
    public boolean mIs24HourView;

    /**
     * Needs mCalendar and mTimeFormat set first. The format follows the device's time setting,
     * e.g. 14 and 5 give "2:05 PM" under a US 12-hour format.
     */
    public final void updateTitle(int hour, int minute) {
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
        mCalendar.set(Calendar.MINUTE, minute);
        setTitle(mTimeFormat.format(mCalendar.getTime()));
        // Gives the window a blank title, separate from the dialog title set just above.
        getWindow().setTitle(" ");
    }

    /**
     * Night mode dims behind the dialog at 0.6 and day mode at 0.3. Pads centre the dialog with
     * the centre animation; phones anchor it to the bottom and use the Rom14 menu animation from
     * effective version 14.
     */
    private void applyWindowStyle(Window window, Context context) {
        // 调整背景遮罩
        window.setDimAmount(VNightModeUtils.isNightMode(context) ? 0.6f : 0.3f);

        boolean isPad = VDeviceUtils.isPad();
        if (isPad) {
            // 调整动画
            window.setWindowAnimations(com.torviria.widget.dialog.R.style.VAnimation_Dialog_Center);
            window.setGravity(Gravity.CENTER);
        } else {
            window.setGravity(Gravity.BOTTOM);
            // 调整动画 14以后改变了弹框动画
            if (TimePickerUtils.getEffectiveRomVersion(context) >= 14) {
                window.setWindowAnimations(com.torviria.widget.dialog.R.style.VAnimation_Dialog_Menu_Rom14);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        if(legacy){
            legacyDialog.onAttachedToWindow();
            return;
        }
        super.onAttachedToWindow();
        // Created lazily on the first attach and reused on later ones.
        if (layoutListener == null) {
            layoutListener = new DialogChangeListener(this, mTimePicker);
        }
        // Registered on the content view; onDetachedFromWindow removes it from that same view.
        TimePickerUtils.attachLayoutListener(getContentView(), layoutListener);
        // The title font is adjusted only when a title view exists and the effective version is 14
        // or more.
        TimePickerUtils.resetFontSize(getContext(), getTitleView());
    }

    @Override
    public void show() {
        if(legacy){
            legacyDialog.show();
            return;
        }
        // super.create() runs first so that getButton can reach the buttons and style them before
        // show.
        if (romVersion >= 13 && fontWeightEnabled) {
            super.create();
            getButton(DialogInterface.BUTTON_POSITIVE).setFontWeight(70);
            getButton(DialogInterface.BUTTON_NEGATIVE).setFontWeight(60);
        }
        Window window = getWindow();
        applyWindowStyle(window, mContext);
        // Touching outside cancels the dialog without a button click, so onClick and the callback
        // are not reached.
        setCanceledOnTouchOutside(true);

        super.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(legacy){
            legacyDialog.onClick(dialog, which);
            return;
        }
        // Only the positive button reports a time; the negative button leaves the callback unused.
        if (null != mCallback && which == DialogInterface.BUTTON_POSITIVE) {
            mTimePicker.clearFocus();
            mCallback.onTimeSet(mTimePicker, mTimePicker.getCurrentHour(),
                    mTimePicker.getCurrentMinute());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if(legacy){
            legacyDialog.onDetachedFromWindow();
            return;
        }
        super.onDetachedFromWindow();
        // Removes the listener added on attach; if none was created, the helper does nothing.
        TimePickerUtils.detachLayoutListener(getContentView(), layoutListener);
    }

    /**
     * Initial minute from the constructor; the chosen minute is read from mTimePicker.
     */
    public int mMinute;

    @Override
    public Bundle onSaveInstanceState() {
        if(legacy){
            return legacyDialog.onSaveInstanceState();
        }
        // These keys must match those read in onRestoreInstanceState.
        Bundle state = super.onSaveInstanceState();
        state.putInt("hour", mTimePicker.getCurrentHour());
        state.putInt("minute", mTimePicker.getCurrentMinute());
        state.putBoolean("is24hour", mTimePicker.is24HourView());
        return state;
    }

    /**
     * Returns null on the legacy outer dialog and after the six-argument constructor.
     */
    public VTimePicker getTimePicker() {
        return mTimePicker;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if(legacy){
            legacyDialog.onRestoreInstanceState(savedInstanceState);
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        // Missing keys read as 0, and a missing "is24hour" reads as false.
        final int hour = savedInstanceState.getInt("hour");
        final int minute = savedInstanceState.getInt("minute");
        // The mode is restored before the hour, in the same order the constructor uses.
        mTimePicker.setIs24HourView(savedInstanceState.getBoolean("is24hour"));
        mTimePicker.setCurrentHour(hour);
        mTimePicker.setCurrentMinute(minute);
    }
}
