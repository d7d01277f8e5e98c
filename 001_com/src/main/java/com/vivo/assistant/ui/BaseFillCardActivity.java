package com.vivo.assistant.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import com.vivo.assistant.R;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.app.VivoBaseActivity;

import java.util.Calendar;

/**
 * Base of the card forms opened from AddCardActivity: a start and an end time picked with the date
 * and time dialogs, a title bar whose right button submits the card, and the toasts that tell how
 * the adding went.
 */
public abstract class BaseFillCardActivity extends VivoBaseActivity {
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();

    public abstract TextView getStartTimeView();

    public abstract TextView getEndTimeView();

    public abstract void submitCard();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The start is the next half hour, the end two hours later.
        if (startTime.get(Calendar.MINUTE) < 30) {
            startTime.set(Calendar.MINUTE, 30);
        } else {
            startTime.set(Calendar.MINUTE, 0);
            startTime.add(Calendar.HOUR_OF_DAY, 1);
        }
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        endTime.setTimeInMillis(startTime.getTimeInMillis());
        endTime.add(Calendar.HOUR_OF_DAY, 2);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateTimeViews();
    }

    public void initTitleView(int titleRes) {
        getTitleCenterView().setText(titleRes);
        showTitleLeftButton();
        getTitleLeftButton().setText(R.string.cancel);
        getTitleLeftButton().setOnClickListener(v -> finish());
        showTitleRightButton();
        getTitleRightButton().setText(R.string.finish);
        // Enabled by the form once its required fields are filled.
        getTitleRightButton().setEnabled(false);
        getTitleRightButton().setOnClickListener(v -> submitCard());
    }

    public long getStartTime() {
        return startTime.getTimeInMillis();
    }

    public long getEndTime() {
        return endTime.getTimeInMillis();
    }

    public void showStartTimePicker() {
        showPicker(startTime);
    }

    public void showEndTimePicker() {
        showPicker(endTime);
    }

    private void showPicker(Calendar target) {
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            new TimePickerDialog(this, (timeView, hourOfDay, minute) -> {
                target.set(year, month, dayOfMonth, hourOfDay, minute);
                onTimeChanged(target);
            }, target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE), DateFormat.is24HourFormat(this)).show();
        }, target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Keeps the end after the start: a start moved past the end pushes the end to two hours after
     * it, an end set before the start pulls the start to two hours before it.
     */
    private void onTimeChanged(Calendar changed) {
        if (startTime.after(endTime)) {
            if (changed == startTime) {
                endTime.setTimeInMillis(startTime.getTimeInMillis());
                endTime.add(Calendar.HOUR_OF_DAY, 2);
            } else {
                startTime.setTimeInMillis(endTime.getTimeInMillis());
                startTime.add(Calendar.HOUR_OF_DAY, -2);
            }
        }
        updateTimeViews();
    }

    private void updateTimeViews() {
        if (getStartTimeView() != null) {
            getStartTimeView().setText(formatTime(startTime));
        }
        if (getEndTimeView() != null) {
            getEndTimeView().setText(formatTime(endTime));
        }
    }

    private String formatTime(Calendar calendar) {
        return DateUtils.formatDateTime(this, calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR) + " "
                + DateFormat.getTimeFormat(this).format(calendar.getTime());
    }

    /**
     * A card whose end has passed is shown no more.
     */
    public boolean isTimeExpired() {
        return endTime.getTimeInMillis() < System.currentTimeMillis();
    }

    public void onCardAdded() {
        Toast.makeText(getApplicationContext(), R.string.add_card_success, Toast.LENGTH_SHORT).show();
    }

    public void onCardExpired() {
        Toast.makeText(getApplicationContext(), R.string.add_card_overdue, Toast.LENGTH_SHORT).show();
    }

    /**
     * The card was saved but its switch in the settings is off, so it is not shown.
     */
    public void onCardSwitchOff() {
        Toast.makeText(getApplicationContext(), R.string.add_card_disabled, Toast.LENGTH_SHORT).show();
    }
}
