/*
 * Collects a train trip entered by hand (train number, departure and arrival stations, seat,
 * passenger, and the two times from the inherited pickers) and hands it to AddBrasaVikTask on
 * TaskScheduler. updateSubmitButton gates the title's right button and keeps train numbers to
 * letters and digits. performClick either signals stationHandler for a number already cached in
 * trainMap or passes the query to a StationThread. parseTrainInfo fills trainMap from a JSON
 * reply, buildSearchParams builds the date and key request, and showStationsDialog offers the
 * station names for picking.
 */
package com.vivo.assistant.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import com.vivo.assistant.R;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;
import com.vivo.assistant.services.scene.train.TrainInfo;
import com.vivo.assistant.services.scene.train.TrainSceneInfo;
import com.vivo.assistant.settings.SettingsReporter;
import com.vivo.assistant.util.CollectionUtils;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FillBrasaVikActivity extends BaseFillCardActivity implements View.OnClickListener {
    AlertDialog mDialog;
    EditText arrivalStation;
    private TextView arrivalTime;
    private LinearLayout arrivalTimeLayout;
    EditText departureStation;
    private TextView departureTime;
    private LinearLayout departureTimeLayout;
    /**
     * Read in onCreate from the default shared preferences key "outdoor_select", falling back to
     * true when the key was never written.
     */
    boolean outdoorSelect = true;
    private EditText passenger;
    private EditText seat;
    StationThread stationThread;
    private Toast toast = null;
    EditText trainNum;
    private static final String TAG = "VivoAssistant.FillBrasaVikActivity";
    StationHandler stationHandler = null;
    Handler mainHandler = null;
    /**
     * Pads month and day to two digits for buildSearchParams, so 3 becomes "03" and 12 stays "12".
     */
    private DecimalFormat dateFormat = new DecimalFormat("00");
    /**
     * Labels for showStationsDialog; they must be assigned before that method runs.
     */
    String[] names;
    /**
     * Cache of parsed train data keyed by the upper-cased train number. parseTrainInfo stores an
     * entry only when the key is absent, so the first good reply for a number is kept and later
     * ones are ignored.
     */
    ConcurrentHashMap<String, TrainInfo> trainMap = new ConcurrentHashMap<>();
    /**
     * Starts at -1, so the first submitCard call raises it to 0 and goes on. Every later call sees
     * a value above 0 and returns, and nothing here resets it, so a card is submitted at most once
     * per activity instance.
     */
    private int clickCount = -1;
    private TextWatcher mTextWatcher = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_train_card_layout);
        initViews();
        initTitleView(R.string.add_train);
        outdoorSelect = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("outdoor_select", true);
        stationHandler = new StationHandler(this, Looper.getMainLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        SettingsReporter.reportEvent("智慧日程", "火车", null);
    }

    @Override
    public TextView getStartTimeView() {
        return departureTime;
    }

    @Override
    public TextView getEndTimeView() {
        return arrivalTime;
    }

    @Override
    public void submitCard() {
        this.clickCount++;
        if (this.clickCount > 0) {
            CommonLogger.d(TAG, "Click more than one times, Just handle first time!");
            return;
        }
        // Upper-cased to match the key form that performClick uses for trainMap.
        String trainNum = this.trainNum.getText().toString().toUpperCase();
        String departureStation = this.departureStation.getText().toString();
        String arrivalStationText = this.arrivalStation.getText().toString();
        String seat = this.seat.getText().toString();
        String passenger = this.passenger.getText().toString();
        long departureTime = getStartTime();
        // The comparison ignores case, so "Abc" and "ABC" count as the same station and the screen
        // closes without saving. An empty departure skips this check.
        if (!TextUtils.isEmpty(departureStation) && departureStation.equalsIgnoreCase(arrivalStationText)) {
            CommonLogger.d(TAG, "[Ignore]Same station " + departureStation + "/" + arrivalStationText);
            finish();
            return;
        }
        // Array order is the positions AddBrasaVikTask reads: number, departure, seat, passenger,
        // arrival. The second time slot is the arrival time chosen with the arrival picker.
        startAddTask(new String[]{trainNum, departureStation, seat, passenger, arrivalStationText}, new long[]{departureTime, getEndTime()});
    }

    private void startAddTask(String[] values, long[] times) {
        TaskScheduler.getInstance().execute(new AddBrasaVikTask(this, values, times), 1);
    }

    private void initViews() {
        this.departureTimeLayout = (LinearLayout) findViewById(R.id.departure_time_layout);
        this.arrivalTimeLayout = (LinearLayout) findViewById(R.id.arrival_time_layout);
        this.departureTime = (TextView) findViewById(R.id.departure_time);
        this.arrivalTime = (TextView) findViewById(R.id.arrival_time);
        this.trainNum = (EditText) findViewById(R.id.train_num);
        this.departureStation = (EditText) findViewById(R.id.departure_station);
        this.arrivalStation = (EditText) findViewById(R.id.arrival_station);
        this.seat = (EditText) findViewById(R.id.seat);
        this.passenger = (EditText) findViewById(R.id.passenger);
        this.departureTimeLayout.setOnClickListener(this);
        this.arrivalTimeLayout.setOnClickListener(this);
        // One watcher instance serves both the train number and departure fields, which is why
        // onDestroy detaches it from both.
        this.mTextWatcher = new TrainNumWatcher(this);
        this.trainNum.addTextChangedListener(this.mTextWatcher);
        this.departureStation.addTextChangedListener(this.mTextWatcher);
        this.departureStation.setOnTouchListener(new DepartureTouchListener(this));
        this.arrivalStation.setOnTouchListener(new ArrivalTouchListener(this));
    }

    /**
     * Synchronized, so two callers cannot both find no running StationThread and start two. After
     * closing any open dialog it takes one of three paths: an empty number only logs; a number
     * already in trainMap sends message 1 to stationHandler without a new query; otherwise a new
     * StationThread starts when none exists or the last one is not running, and a running one just
     * receives the new query.
     */
    final synchronized void performClick() {
        String message;
        if (this.mDialog != null && this.mDialog.isShowing()) {
            this.mDialog.dismiss();
        }
        if (this.trainNum != null) {
            String trainNumText = this.trainNum.getText().toString().toUpperCase();
            if (TextUtils.isEmpty(trainNumText)) {
                message = "performClick \n" + "performClick trainNum isEmpty \n";
            } else if (this.trainMap.containsKey(trainNumText)) {
                message = "performClick \n" + "performClick trainMap.containsKey " + trainNumText + " \n";
                if (this.stationHandler != null) {
                    this.stationHandler.sendEmptyMessage(1);
                }
            } else if (this.stationThread == null || !this.stationThread.isRunning()) {
                this.stationThread = new StationThread(this);
                this.stationThread.setQuery(1, trainNumText);
                this.stationThread.start();
                message = "performClick \n" + "performClick new StationThread()";
            } else {
                message = "performClick \n" + "performClick no new StationThread()";
                this.stationThread.setQuery(1, trainNumText);
            }
        } else {
            message = "performClick \n" + "performClick null == mTrainNum \n";
        }
        CommonLogger.i(TAG, message);
    }

    /**
     * Dismisses any dialog still showing so only the latest picker is on screen. It then builds a
     * list dialog from names, with StationPickListener handling taps, at full width and content
     * height, closing on an outside touch.
     */
    public void showStationsDialog() {
        if (this.mDialog != null && this.mDialog.isShowing()) {
            this.mDialog.dismiss();
        }
        CommonLogger.i(TAG, " showStationsDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 51314792);
        builder.setItems(this.names, new StationPickListener(this));
        builder.setTitle(getString(R.string.select_station));
        this.mDialog = builder.create();
        WindowManager.LayoutParams attributes = this.mDialog.getWindow().getAttributes();
        attributes.gravity = 80;
        attributes.width = -1;
        attributes.height = -2;
        this.mDialog.setCanceledOnTouchOutside(true);
        if (CollectionUtils.currentVersion < CollectionUtils.privateFlagsVersion) {
            addPrivateWindowFlags(this.mDialog.getWindow());
        }
        this.mDialog.show();
    }

    // addPrivateFlags is a hidden Window method, so it is called through reflection
    private void addPrivateWindowFlags(Window window) {
        // Any failure to find or call the method is swallowed, so the dialog still shows without
        // the extra flag.
        try {
            Method method = window.getClass().getMethod("addPrivateFlags", Integer.TYPE);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(window, Integer.valueOf(4194304));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when the reply is a non-empty JSON array whose first object maps to a
     * TrainSceneInfo with data holding at least one station, and the number is not yet cached. A
     * three-station reply for an uncached "G1" is stored and returns true; the same reply again
     * returns false. Paths inside the try, including the success return, log through finally. An
     * empty reply returns before the try and logs nothing.
     */
    final boolean parseTrainInfo(String response, String trainNumText) {
        String message = "parseNetString :";
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            JSONArray jsonArray = new JSONArray(response);
            if (jsonArray == null || jsonArray.length() <= 0) {
                message = new StringBuilder().append(message).append("resultJsonArray null or 0 \n").toString();
            } else {
                // Only the first element is read; a non-object element fails the cast and is
                // logged as a parse error.
                JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                if (jsonObject != null) {
                    TrainSceneInfo trainSceneInfo = JsonUtils.fromJson(jsonObject.toString(), TrainSceneInfo.class);
                    if (trainSceneInfo != null) {
                        TrainInfo data = trainSceneInfo.getData();
                        if (data != null) {
                            ArrayList<StationInfo> stations = data.getStations();
                            if (stations != null && stations.size() > 0 && !this.trainMap.containsKey(trainNumText)) {
                                this.trainMap.put(trainNumText, data);
                                message = message + "trainInfo getTrain_no =" + data.getTrain_no() + "trainNum = " + trainNumText;
                                return true;
                            }
                        } else {
                            message = new StringBuilder().append(message).append("trainInfo null  \n").toString();
                        }
                    } else {
                        message = new StringBuilder().append(message).append("trainSceneInfo null  \n").toString();
                    }
                } else {
                    message = new StringBuilder().append(message).append("resultJsonObject null \n").toString();
                }
            }
        } catch (Exception e) {
            message = new StringBuilder().append(message).append("parse error \n").toString();
            e.printStackTrace();
        } finally {
            CommonLogger.i(TAG, message);
        }
        return false;
    }

    final JSONArray buildSearchParams(long timeMillis, String key, boolean withKey) {
        JSONArray array = new JSONArray();
        JSONObject params = new JSONObject();
        // Calendar.getInstance uses the device's default time zone, so the date is that zone's
        // calendar day for timeMillis.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        int year = calendar.get(1);
        // Calendar months count from 0, hence the +1; with dateFormat, month index 2 becomes "03".
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        String date = year + "-" + this.dateFormat.format(month) + "-" + this.dateFormat.format(day);
        CommonLogger.i(TAG, " date =" + date);
        try {
            params.put("date", date);
            // key and the fixed type 1 are only added when withKey is set; otherwise the object
            // carries just the date.
            if (withKey) {
                params.put("key", key);
                params.put("type", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        array.put(params);
        CommonLogger.i(TAG, "seachData =" + params);
        return array;
    }

    @Override
    public void onClick(View view) {
        if (view == this.departureTimeLayout) {
            showStartTimePicker();
        } else if (view == this.arrivalTimeLayout) {
            showEndTimePicker();
        }
    }

    /**
     * Two checks run in order. A non-empty train number that normalizeTrainNum would change, such
     * as "G-12" becoming "G12", shows an error toast and disables the button. Otherwise the button
     * is enabled only when both the train number and the departure station are non-empty.
     */
    final void updateSubmitButton() {
        if (!TextUtils.isEmpty(this.trainNum.getText())) {
            String text = this.trainNum.getText().toString();
            if (!text.equals(normalizeTrainNum(text))) {
                // An existing toast is reused and only its text and duration are updated.
                if (this.toast != null) {
                    this.toast.setText(getString(R.string.error_train_number));
                    this.toast.setDuration(0);
                    this.toast.show();
                } else {
                    this.toast = Toast.makeText(this, getString(R.string.error_train_number), 0);
                    this.toast.show();
                }
                getTitleRightButton().setEnabled(false);
                return;
            }
        }
        if (!TextUtils.isEmpty(this.trainNum.getText()) && !TextUtils.isEmpty(this.departureStation.getText())) {
            getTitleRightButton().setEnabled(true);
        } else {
            getTitleRightButton().setEnabled(false);
        }
    }

    /**
     * Removes every character outside ASCII letters and digits and keeps case, so "k 12/" gives
     * "k12" and non-Latin text is dropped entirely.
     */
    public static String normalizeTrainNum(String trainNum) {
        return Pattern.compile("[^a-zA-Z0-9]").matcher(trainNum).replaceAll("").trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTextWatcher != null && trainNum != null) {
            trainNum.removeTextChangedListener(mTextWatcher);
        }

        if (mTextWatcher != null && departureStation != null) {
            departureStation.removeTextChangedListener(mTextWatcher);
        }
    }
}
