/*
 * A form for adding a flight card, built on BaseFillCardActivity, which supplies the time pickers,
 * the chosen start and end times and the title's confirm button. One text watcher is attached to
 * both the flight number and departure airport fields. updateConfirmButton enables confirm only
 * for a well-formed flight number and a non-empty departure airport. On confirm, the five text
 * fields and the two times go to a SaveFlightTask run by TaskScheduler.
 */
package com.vivo.assistant.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.settings.SettingsReporter;

import java.util.regex.Pattern;

public class FillFlightCardActivity extends BaseFillCardActivity implements View.OnClickListener {
    private EditText arrivalAirportInput;
    private EditText arrivalCityInput;
    private LinearLayout arrivalTimeLayout;
    private TextView arrivalTimeView;
    private EditText departureAirportInput;
    private EditText departureCityInput;
    private LinearLayout departureTimeLayout;
    private TextView departureTimeView;
    private EditText flightNumInput;
    /**
     * Set in onCreate from the "outdoor_select" default preference, and true when that key is
     * unset.
     */
    boolean outdoorSelected = true;
    /**
     * Kept and reused, so repeated invalid input updates one toast instead of queuing several.
     */
    private Toast errorToast = null;
    Handler handler = null;
    private TextWatcher mTextWatcher = null;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_flight_card_layout);
        initViews();
        initTitleView(R.string.add_flight);
        this.outdoorSelected = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("outdoor_select", true);
        // Bound to the main looper, so anything posted to it runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        SettingsReporter.reportEvent("智慧日程", "飞机", null);
    }

    @Override
    public TextView getStartTimeView() {
        return this.departureTimeView;
    }

    @Override
    public TextView getEndTimeView() {
        return this.arrivalTimeView;
    }

    @Override
    public void submitCard() {
        // Only upper-cased here; the confirm check already rejects any character that is not a
        // letter or digit, so lower case is the only thing left to fix.
        String flightNum = this.flightNumInput.getText().toString().toUpperCase();
        String departureCity = this.departureCityInput.getText().toString();
        String departureAirport = this.departureAirportInput.getText().toString();
        String arrivalCity = this.arrivalCityInput.getText().toString();
        // The task receives values by position: flight number, departure city, departure airport,
        // arrival city, arrival airport; then start time, end time.
        submitFlight(new String[]{flightNum, departureCity, departureAirport, arrivalCity, this.arrivalAirportInput.getText().toString()}, new long[]{getStartTime(), getEndTime()});
    }

    private void submitFlight(String[] infos, long[] times) {
        // The save is handed to TaskScheduler instead of running inside the click handler.
        TaskScheduler.getInstance().execute(new SaveFlightTask(this, infos, times), 1);
    }

    private void initViews() {
        this.departureTimeLayout = (LinearLayout) findViewById(R.id.departure_time_layout);
        this.arrivalTimeLayout = (LinearLayout) findViewById(R.id.arrival_time_layout);
        this.departureTimeView = (TextView) findViewById(R.id.departure_time);
        this.arrivalTimeView = (TextView) findViewById(R.id.arrival_time);
        this.flightNumInput = (EditText) findViewById(R.id.flight_num);
        this.departureCityInput = (EditText) findViewById(R.id.departure_city);
        this.departureAirportInput = (EditText) findViewById(R.id.departure_airport);
        this.arrivalCityInput = (EditText) findViewById(R.id.arrival_city);
        this.arrivalAirportInput = (EditText) findViewById(R.id.arrival_airport);
        this.departureTimeLayout.setOnClickListener(this);
        this.arrivalTimeLayout.setOnClickListener(this);
        this.mTextWatcher = new FlightTextWatcher(this);
        this.flightNumInput.addTextChangedListener(this.mTextWatcher);
        this.departureAirportInput.addTextChangedListener(this.mTextWatcher);
    }

    public void onClick(View v) {
        if (v == this.departureTimeLayout) {
            showStartTimePicker();
        } else if (v == this.arrivalTimeLayout) {
            showEndTimePicker();
        }
    }

    final void updateConfirmButton() {
        // A non-empty flight number that normalizing would change, such as "CA 123" becoming
        // "CA123", shows an error toast and disables confirm. "ca123" passes this check.
        if (!TextUtils.isEmpty(this.flightNumInput.getText())) {
            String flightNum = this.flightNumInput.getText().toString();
            if (!flightNum.equals(normalizeFlightNo(flightNum))) {
                if (this.errorToast != null) {
                    this.errorToast.setText(getString(R.string.error_flight_number));
                    // Duration 0 is Toast.LENGTH_SHORT.
                    this.errorToast.setDuration(0);
                    this.errorToast.show();
                } else {
                    this.errorToast = Toast.makeText(this, getString(R.string.error_flight_number), 0);
                    this.errorToast.show();
                }
                getTitleRightButton().setEnabled(false);
                return;
            }
        }
        // Confirm needs both the flight number and the departure airport; the other fields may be
        // empty.
        if (!TextUtils.isEmpty(this.flightNumInput.getText()) && !TextUtils.isEmpty(this.departureAirportInput.getText())) {
            getTitleRightButton().setEnabled(true);
        } else {
            getTitleRightButton().setEnabled(false);
        }
    }

    /**
     * Removes every character outside ASCII letters and digits; for example, "MU-5101" becomes
     * "MU5101".
     */
    public static String normalizeFlightNo(String flightNo) {
        return Pattern.compile("[^a-zA-Z0-9]").matcher(flightNo).replaceAll("").trim();
    }

    protected void onDestroy() {
        super.onDestroy();
        // The watcher is removed from both fields it was added to in initViews.
        if (!(this.mTextWatcher == null || this.flightNumInput == null)) {
            this.flightNumInput.removeTextChangedListener(this.mTextWatcher);
        }
        if (this.mTextWatcher != null && this.departureAirportInput != null) {
            this.departureAirportInput.removeTextChangedListener(this.mTextWatcher);
        }
    }
}
