/*
 * A form for adding a meeting card, built on BaseFillCardActivity, which supplies the time
 * pickers, the chosen times and the confirm button. Confirm is enabled only while the title is
 * non-empty. submitCard passes the fields to CalendarController.addMeeting, then picks one
 * base-class callback by the "meeting_select" preference and whether the time has passed. It
 * always records a stat and closes the screen.
 */
package com.vivo.assistant.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.controller.calendar.CalendarController;
import com.vivo.assistant.services.collect.data.report.CollectStats;
import com.vivo.assistant.settings.SettingsReporter;

public class FillMeetingCardActivity extends BaseFillCardActivity implements View.OnClickListener {
    private LinearLayout endTimeLayout;
    private TextView endTimeView;
    private EditText titleInput;
    private EditText placeInput;
    private EditText remarkInput;
    /**
     * Loaded in onCreate from the "meeting_select" default preference, and true when unset.
     */
    private boolean meetingSelected = true;
    private LinearLayout startTimeLayout;
    private TextView startTimeView;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_meeting_card_layout);
        initViews();
        initTitleView(R.string.meeting_title);
        this.meetingSelected = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("meeting_select", true);
        SettingsReporter.reportEvent("智慧日程", "会议", null);
    }

    @Override
    public TextView getStartTimeView() {
        return this.startTimeView;
    }

    @Override
    public TextView getEndTimeView() {
        return this.endTimeView;
    }

    @Override
    public void submitCard() {
        String title = this.titleInput.getText().toString();
        String place = this.placeInput.getText().toString();
        String remark = this.remarkInput.getText().toString();
        long startTime = getStartTime();
        long endTime = getEndTime();
        // When addMeeting returns false, none of the card callbacks run, but the stat is still
        // recorded and the screen still closes.
        if (CalendarController.getInstance().addMeeting(title, startTime, endTime, place, remark)) {
            // With the preference off, onCardSwitchOff runs whatever the time. Otherwise an
            // expired time gives onCardExpired, and a current one gives onCardAdded plus a success
            // event.
            if (!this.meetingSelected) {
                onCardSwitchOff();
            } else if (!isTimeExpired()) {
                onCardAdded();
                SettingsReporter.reportEvent("智慧日程", "会议成功", null);
            } else {
                onCardExpired();
            }
        }
        // Recorded and finished on every path, including a failed add.
        CollectStats.record(2021L);
        finish();
    }

    private void initViews() {
        this.startTimeLayout = (LinearLayout) findViewById(R.id.start_time_layout);
        this.endTimeLayout = (LinearLayout) findViewById(R.id.end_time_layout);
        this.startTimeView = (TextView) findViewById(R.id.start_time);
        this.endTimeView = (TextView) findViewById(R.id.end_time);
        this.titleInput = (EditText) findViewById(R.id.title);
        this.placeInput = (EditText) findViewById(R.id.place);
        this.remarkInput = (EditText) findViewById(R.id.remark);
        this.startTimeLayout.setOnClickListener(this);
        this.endTimeLayout.setOnClickListener(this);
        // Only the title is watched, because place and remark are optional.
        this.titleInput.addTextChangedListener(new MeetingTitleWatcher(this));
    }

    public void onClick(View v) {
        if (v == this.startTimeLayout) {
            showStartTimePicker();
        } else if (v == this.endTimeLayout) {
            showEndTimePicker();
        }
    }

    final void updateConfirmButton() {
        // No trimming is done, so a title made only of spaces enables confirm.
        if (TextUtils.isEmpty(this.titleInput.getText())) {
            getTitleRightButton().setEnabled(false);
        } else {
            getTitleRightButton().setEnabled(true);
        }
    }
}
