/*
 * Lets the user set a daily exercise time, a wake-up time and a sleep time, and packs them into a
 * DrinkWaterGuideModel through getDrinkWaterReset. Each of the three choose widgets opens a dialog
 * on click: a PickerDialog over the sportTimeOptions strings for exercise, and a TimePickerDialog
 * for wake-up or sleep. Dialog callbacks write into the shared fields sportTimeValue,
 * selectedIndex, getUpTime and sleepTime and refresh the widget text, so getDrinkWaterReset
 * reports whatever was last confirmed. The view keeps only one dialog at a time in pickerDialog,
 * and release dismisses it and drops the listeners.
 */
package com.vivo.drinkwater.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vivo.assistant.ui.BaseApplication;
import com.vivo.assistant.ui.util.ViewUtils;
import app.log3.DateFormatUtils;
import com.vivo.assistant.utils.DialogUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.drinkwater.R;
import com.vivo.drinkwater.dialog.PickerDialog;
import com.vivo.drinkwater.model.DrinkWaterGuideModel;
import com.vivo.drinkwater.util.DrinkWaterHelper;
import com.vivo.os.widget.TimePickerDialog;

import java.util.Calendar;

public class DrinkGuidePersonRestView extends BaseDrinkGuideView implements View.OnClickListener {

    /**
     * Position in sportTimeOptions of the confirmed exercise time. The default 2 matches the
     * default "30". getDrinkWaterReset uses it to choose between minute and hour parsing.
     */
    private int selectedIndex = 2;

    /**
     * The dialog this view currently owns, either a PickerDialog or a TimePickerDialog. Each click
     * dismisses a showing dialog before replacing it.
     */
    private Dialog pickerDialog;

    private LinearLayout chooseLayout;

    private DrinkGuidePersonView.NextClickListener nextClickListener;


    private DrinkGuideChooseWidght sportTimeView;
    private DrinkGuideChooseWidght getUpView;

    private DrinkGuideChooseWidght sleepView;


    /**
     * Confirmed exercise value, spelled as in sportTimeOptions. "0", "15" and "30" mean minutes,
     * and any other value means hours.
     */
    private String sportTimeValue = "30";

    /**
     * Value the picker wheel is on now. It is copied into sportTimeValue only when the positive
     * button is pressed, so cancelling leaves the confirmed value as it was.
     */
    private String pendingSportTimeValue = "30";

    /**
     * Epoch millis whose hour and minute hold the wake-up time. initData sets it to 08:00 today.
     */
    private long getUpTime = 0;

    /**
     * Sleep time in the same form. initData sets it to 22:00 on the same day.
     */
    private long sleepTime = 0;

    /**
     * Filled by initData and reused both as the picker's displayed values and for index lookups.
     */
    private String[] sportTimeOptions = null;

    public DrinkGuidePersonRestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrinkGuidePersonRestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.drink_plan_person_rest, this);
        chooseLayout = (LinearLayout)findViewById(R.id.choose_layout);
        sportTimeView = (DrinkGuideChooseWidght) findViewById(R.id.drink_guide_normal_sporttime);
        getUpView = (DrinkGuideChooseWidght) findViewById(R.id.drink_guide_reset_getup);
        sleepView = (DrinkGuideChooseWidght) findViewById(R.id.drink_guide_reset_sleep);
        sportTimeView.setOnClickListener(this);
        sleepView.setOnClickListener(this);
        getUpView.setOnClickListener(this);
        if (ViewUtils.isMonsterUi()) {
            chooseLayout.setBackgroundResource(R.drawable.drink_guide_person_normal_monsterui);
        }
        // initData runs last because it writes into the child widgets found above.
        initData();
    }

    private void initData () {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        // Seconds and millis are cleared so the stored millis carry only hour and minute, which
        // keeps the later formatted-text comparisons consistent.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        getUpTime = calendar.getTimeInMillis();

        // The same calendar is reused, so only the hour changes, giving 22:00 with zero minutes.
        calendar.set(Calendar.HOUR_OF_DAY, 22);
        sleepTime = calendar.getTimeInMillis();
        refreshSportTimeText();

        getUpView.setValue(formatTime(getUpTime));
        sleepView.setValue(formatTime(sleepTime));

        // "0", "15", "30" are minutes; from "1" on the values are hours in half-hour steps
        int temp = 2;
        sportTimeOptions = new String[50];
        sportTimeOptions[0] = "0";
        sportTimeOptions[1] = "15";
        sportTimeOptions[2] = "30";
        sportTimeOptions[3] = "1";
        // From index 4 on, even indexes append ".5" to the previous whole hour and odd indexes
        // take the next whole hour. So 4 is "1.5", 5 is "2" and 6 is "2.5", ending with 48 "23.5"
        // and 49 "24".
        for (int i = 4; i < sportTimeOptions.length; i++) {
            if(i % 2 == 0) {
                sportTimeOptions[i] = sportTimeOptions[i-1] + ".5";
            } else {
                sportTimeOptions[i] = temp + "";
                temp ++;
            }
        }
        LogUtils.debug("DrinkGuidePersonRestView", "initData def_getUp " + getUpTime);
    }

    /**
     * The unit word comes from the same three minute values. The number is formatted by
     * DrinkWaterHelper.formatNumber in both branches.
     */
    private void refreshSportTimeText() {
        String formatCode = "";
        String unitStr = "";
        // For example, "30" shows as the formatted 30 plus the minute word, and "1.5" shows as the
        // formatted 1.5 plus the hour word.
        if( TextUtils.equals("0", sportTimeValue) || TextUtils.equals("15", sportTimeValue) || TextUtils.equals("30", sportTimeValue)) {
            formatCode= DrinkWaterHelper.formatNumber(sportTimeValue);
            unitStr = " " + getResources().getString(R.string.common_minute);
        } else {
            formatCode= DrinkWaterHelper.formatNumber(sportTimeValue);
            unitStr = " " + getResources().getString(R.string.common_hour);
        }

        sportTimeView.setValue(formatCode + unitStr);
    }

    /**
     * Only the time of day is shown; the clock style comes from DateFormatUtils for this context.
     */
    private String formatTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return DateFormatUtils.formatTime(calendar, getContext());
    }

    /**
     * Builds a new model from the confirmed fields on each call, with the exercise time always in
     * minutes.
     */
    public DrinkWaterGuideModel getDrinkWaterReset() {
        final DrinkWaterGuideModel model = new DrinkWaterGuideModel();
        // Indexes 0 to 2 hold whole-minute strings that parse directly, so "15" gives 15. A parse
        // failure is logged and leaves the model's sport time unset.
        if (selectedIndex < 3) {
            try {
                model.setSportTime(Integer.parseInt(sportTimeOptions[selectedIndex]));
            } catch (Exception e) {
                LogUtils.error("DrinkGuidePersonRestView", "getDrinkWaterPerson " + e.getMessage());
            }
        } else {
            // hour values are stored as minutes
            model.setSportTime((int)(Float.parseFloat(sportTimeOptions[selectedIndex]) * 60 * 1));
        }

        LogUtils.debug("DrinkGuidePersonRestView", "getDrinkWaterReset " + getUpTime + " def_sleep " + sleepTime);
        model.setGetUp(getUpTime);
        model.setSleep(sleepTime);
        return model;
    }

    @Override
    public void onClick(View v) {

        try {
            // Clicks are ignored when the base class's isClickAllowed returns false. Any exception
            // thrown while building or showing a dialog is caught and logged at the end.
            if(!isClickAllowed()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.drink_guide_normal_sporttime) {
                // Unit label for the picker's starting value, using the same minute/hour rule as
                // refreshSportTimeText.
                String unitStr = "";
                if(TextUtils.equals("0", sportTimeValue) || TextUtils.equals("15", sportTimeValue) || TextUtils.equals("30", sportTimeValue)) {
                    unitStr = getResources().getString(R.string.common_minute);
                } else {
                    unitStr = getResources().getString(R.string.common_hour);
                }
                if( null != pickerDialog && pickerDialog.isShowing()) {
                    pickerDialog.dismiss();
                }
                // The pending value starts from the confirmed one, so pressing OK without
                // scrolling keeps the current choice.
                pendingSportTimeValue = sportTimeValue;
                // The picker starts on the confirmed value, shows every sportTimeOptions entry and
                // is built with wheel wrapping turned off.
                pickerDialog = new PickerDialog.Builder(getContext()).setPositiveListener(new PickerDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        sportTimeValue = pendingSportTimeValue;
                        // Maps the confirmed string back to its position. When indexOf returns -1,
                        // selectedIndex keeps its previous position.
                        int index = DrinkWaterHelper.indexOf(sportTimeOptions, sportTimeValue);
                        if(index >-1) {
                            selectedIndex = index;
                        }

                        refreshSportTimeText();
                    }
                }).setNegativeListener(new PickerDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {

                    }
                }).setOnPickerChangeListener(new PickerDialog.OnPickerChangeListener() {
                    @Override
                    public void onPickerChange(String column, String value) {
                        // Records every wheel move. It swaps the unit text as the wheel crosses
                        // between "30" (minutes) and "1" (hours).
                        pendingSportTimeValue = value;
                        LogUtils.debug("DrinkGuidePersonRestView", "onPickerChange " + value);
                        if(TextUtils.equals(value,"0") || TextUtils.equals(value, "15") || TextUtils.equals(value, "30")) {
                            if (null != pickerDialog && pickerDialog instanceof PickerDialog) {
                                ((PickerDialog) pickerDialog).setUnitText(getResources().getString(R.string.common_minute));
                            }
                        } else {
                            if (null != pickerDialog && pickerDialog instanceof PickerDialog) {
                                ((PickerDialog) pickerDialog).setUnitText(getResources().getString(R.string.common_hour));
                            }
                        }
                    }
                }).setCurrentValue(sportTimeValue).setWrapSelectorWheel(false).setDisplayedValues(sportTimeOptions).setUnit(unitStr).setTitle(getResources().getString(R.string.drink_daily_exercise_time)).create();
                DialogUtils.showDialog(getContext(), pickerDialog);
            } else if (id == R.id.drink_guide_reset_getup) {
                final Calendar calendarget = Calendar.getInstance();
                // The time picker is seeded with the stored hour and minute and follows the system
                // 12/24-hour setting.
                calendarget.setTimeInMillis(getUpTime);
                if (null != pickerDialog && pickerDialog.isShowing()) {
                    pickerDialog.dismiss();
                }

                pickerDialog = new TimePickerDialog(getContext(), getUpPickerListener, calendarget.get(Calendar.HOUR_OF_DAY), calendarget.get(Calendar.MINUTE), DateFormat.is24HourFormat(getContext()));
                ((TimePickerDialog)pickerDialog).setTitleText(getResources().getString(R.string.drink_wake_up_time));
                DialogUtils.showDialog(getContext(), pickerDialog);
            } else if (id == R.id.drink_guide_reset_sleep) {
                if (null != pickerDialog && pickerDialog.isShowing()) {
                    pickerDialog.dismiss();
                }
                final Calendar calendarNow = Calendar.getInstance();
                calendarNow.setTimeInMillis(sleepTime);
                pickerDialog = new TimePickerDialog(getContext(), sleepPickerListener, calendarNow.get(Calendar.HOUR_OF_DAY), calendarNow.get(Calendar.MINUTE), DateFormat.is24HourFormat(getContext()));
                ((TimePickerDialog)pickerDialog).setTitleText(getResources().getString(R.string.drink_sleep_time));
                DialogUtils.showDialog(getContext(), pickerDialog);
            }
        } catch (Exception msg) {
            LogUtils.error("DrinkGuidePersonRestView", "onClick " + msg.getMessage());
        }

    }

    public void setNextClickListener(DrinkGuidePersonView.NextClickListener nextClickListener){
        this.nextClickListener = nextClickListener;
    }

    /**
     * Rebuilds the chosen time on today's date with seconds and millis cleared. The check compares
     * formatted strings with the sleep widget's displayed text. A matching time brings up a toast,
     * and neither the widget nor getUpTime changes.
     */
    private TimePickerDialog.OnTimeSetListener getUpPickerListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(int hourOfDay, int minute) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.MILLISECOND, 0);
            cal.set(Calendar.SECOND, 0);
            String getUp;
            // wake-up and sleep time must differ
            if (TextUtils.equals(getUp = DateFormatUtils.formatTime(cal, getContext()), sleepView.getValue())) {
                showToast(ResourceUtils.getString(R.string.drink_time_toast));
                return;
            }
            getUpView.setValue(getUp);
            getUpTime = cal.getTimeInMillis();

        }
    };

    /**
     * Mirrors getUpPickerListener. A sleep time whose formatted text equals the displayed wake-up
     * time is rejected with the same toast.
     */
    private TimePickerDialog.OnTimeSetListener sleepPickerListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(int hourOfDay, int minute) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
            cal.set(Calendar.MINUTE, minute);
            cal.set(Calendar.MILLISECOND, 0);
            cal.set(Calendar.SECOND, 0);
            String sleep;
            if (TextUtils.equals(sleep = DateFormatUtils.formatTime(cal, getContext()), getUpView.getValue())) {
                showToast(ResourceUtils.getString(R.string.drink_time_toast));
                return;
            }
            sleepView.setValue(sleep);
            sleepTime = cal.getTimeInMillis();
        }
    };
    /**
     * Dismisses any open dialog through DialogUtils. It then drops the references to the dialog
     * and to both listeners so they are not held after the view goes away.
     */
    public void release() {
        nextClickListener = null;
        DialogUtils.dismissDialog(pickerDialog);
        pickerDialog = null;
        if (getUpPickerListener != null) {
            getUpPickerListener = null;
        }
        if (sleepPickerListener != null) {
            sleepPickerListener = null;
        }
    }

    /**
     * Null or empty messages are skipped. Duration 1 is Toast.LENGTH_LONG, and the toast is shown
     * on the application context rather than this view's context.
     */
    private void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(BaseApplication.getAppContext(), msg, 1).show();
    }
}
