/*
 * Dialog for choosing a sleep time on hour and minute wheels. show(context, time) parses an
 * "HH:mm" string into mHour and mMinute so getContentView can preselect the wheels; the wheel
 * listeners keep those fields current, and onClick pads them to two digits, saves the time as
 * minutes and reports "HH:mm" back to the listener. onDestory detaches the listeners and drops the
 * pickers before the base cleanup runs.
 */
package com.vivo.assistant.services.scene.sleep.view;

import android.content.Context;
import android.content.DialogInterface;
import com.vivo.assistant.R;
import android.view.LayoutInflater;
import android.view.View;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sport.setting.PersonalInfoBaseDialog;
import com.vivo.assistant.ui.OnScrollSelectChangedListener;
import com.vivo.assistant.ui.ScrollNumberPicker;
import com.vivo.assistant.util.PrefsUtil;

public class SleepTimeSettingDialog extends PersonalInfoBaseDialog {
    private static final String TAG = "SleepTimeSettingDialog";
    private ScrollNumberPicker mSleepSettingHour;
    private ScrollNumberPicker mSleepSettingMinute;
    /**
     * Current selection as picker strings; null until show(context, time) parses a value or a
     * wheel reports a change.
     */
    String mHour;
    String mMinute;

    public SleepTimeSettingDialog(OnPersonalInfoChange onPersonalInfoChange) {
        super(onPersonalInfoChange);
    }

    public void show(Context context, String sleepsettingtime) {
        // Only a string that splits into exactly two parts is used; otherwise the previous mHour
        // and mMinute stay as they were.
        String[] sleepTime = sleepsettingtime.split(":");
        CommonLogger.d(TAG, "sleepsettingtime = " + sleepsettingtime +"sleepTime = "+sleepTime);
        if (sleepTime.length == 2) {
            mHour = sleepTime[0];
            mMinute = sleepTime[1];
        }
        show(context);
    }


    @Override
    public int getTitleStringId() {
        return R.string.sleep_time_setting;
    }

    @Override
    public View getContentView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sleep_time_setting_dialog, null);
        mSleepSettingHour = (ScrollNumberPicker)view.findViewById(R.id.sleep_time_hour);
        mSleepSettingHour.setRange(0,23,5);
        mSleepSettingHour.setWrapWheel(true);
        mSleepSettingHour.setItemHeight(34);
        mSleepSettingHour.setSelectedItemTextSize(17);
        mSleepSettingHour.setScrollItemTextSize(14);
        mSleepSettingHour.setScrollItemPositionByRange(mHour);
        mSleepSettingHour.setOnSelectChangedListener(new OnScrollSelectChangedListener() {
            @Override
            public void onChanged(String str, String str2) {
                // The second argument is taken as the newly selected value and replaces the stored
                // hour.
                mHour = str2;
            }
        });
        mSleepSettingMinute = (ScrollNumberPicker)view.findViewById(R.id.sleep_time_minute);
        mSleepSettingMinute.setRange(0,59,5);
        mSleepSettingMinute.setWrapWheel(true);
        mSleepSettingMinute.setItemHeight(34);
        mSleepSettingMinute.setSelectedItemTextSize(17);
        mSleepSettingMinute.setScrollItemTextSize(14);
        mSleepSettingMinute.setScrollItemPositionByRange(mMinute);
        mSleepSettingMinute.setOnSelectChangedListener(new OnScrollSelectChangedListener() {
            @Override
            public void onChanged(String str, String str2) {
                // Same as the hour wheel: the second argument becomes the stored minute.
                mMinute = str2;
            }
        });
        return view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommonLogger.d(TAG, "mhour = " + mHour + " mminute = "+ mMinute);
        // Single digits are padded so the reported string always has two-digit parts, for example
        // 7 and 5 become "07:05".
        if (mHour.length() == 1) {
            mHour = "0"+mHour;
        }
        if (mMinute.length() == 1) {
            mMinute = "0"+mMinute;
        }
        // Saved as minutes after midnight: 07:05 gives 7 × 60 + 5 = 425.
        PrefsUtil.setSleepSettingTime(Integer.valueOf(mHour)*60+Integer.valueOf(mMinute));
        if (onPersonalInfoChange != null) {
            onPersonalInfoChange.onChanged(mHour+":"+mMinute);
        }
    }
    @Override
    public void onDestory(){

        if (mSleepSettingMinute != null) {
            mSleepSettingMinute.setOnSelectChangedListener(null);
            mSleepSettingMinute = null;
        }

        if (mSleepSettingHour != null) {
            mSleepSettingHour.setOnSelectChangedListener(null);
            mSleepSettingHour = null;
        }
        super.onDestory();
    }
}
