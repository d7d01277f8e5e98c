/*
 * Runs a form for adding a train ticket by hand: the user enters a train number, a date, departure
 * and arrival stations, a seat and a passenger, then confirms. Once a number is typed, touching a
 * station field either opens a station list straight from the trainMap cache or starts a
 * StationThread. That thread builds a JSON search request and passes it to TrainPayloadFacade; the
 * resulting TrainInfo is cached under the upper-cased number, and StationRefreshHandler opens the
 * list on the main looper. On confirm, departure and arrival times are derived from the cached
 * timetable, and saveFilledTicket enriches, stores and reports the ticket on a CPU task before
 * finishing. The worker thread and the UI thread share trainMap under lock.
 */
package com.vivo.assistant.train.fillcard.train;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.core.blur.VBlurLinearLayout;
import com.torviria.core.utils.VResUtils;
import com.torviria.widget.dialog.RecycleListView;
import com.torviria.widget.edittext.VEditText;
import com.torviria.widget.listitem.VListContent;
import com.torviria.widget.responsive.VGridLinearLayout;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import app.service2.SdkServiceRegistry;

import station.ui.StationAdapter;
import station.ui.WindowStyleUtils;

import app.calendar2.CalendarUtil;
import app.calendar2.ComponentUtils;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.log3.NetUtils;
import app.log3.TimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.agreement.ErrorBuryingPoint;

import app.resource.ResourceUtils;

import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketConverter;
import app.train.ticket.TrainTicketHelper;

import app.train.TrainNetRequestParamsHelper;
import train2.TrainPayloadFacade;
import train.report.TrainDataReport;
import data.LocationInfo;
import app.mirafen.UiUtils;
import app.util4.DeviceTypeUtil;

import dialog.AlertDialogBuilder;

/**
 * Implements View.OnClickListener so that the date row and the train number, seat and passenger
 * rows send taps to onClick. The two station rows are driven by touch listeners instead, because
 * they open a picker rather than the keyboard.
 */
public class FillBrasaVikActivity extends FillCardBaseActivity implements View.OnClickListener {
    public VGridLinearLayout gridLayout;
    public VListContent departureTimeItem;
    public VListContent arrivalTimeItem;
    public VListContent trainNumberItem;
    public VListContent departureItem;
    public VListContent arrivalItem;
    public VListContent seatItem;
    public VListContent passengerItem;
    public VEditText trainNumberInput;
    public VEditText departureInput;
    public VEditText arrivalInput;
    public VEditText seatInput;
    public VEditText passengerInput;
    public VBlurLinearLayout trainNumberLayout;
    public VBlurLinearLayout departureLayout;
    public VBlurLinearLayout arrivalLayout;
    public VBlurLinearLayout seatLayout;
    public VBlurLinearLayout passengerLayout;
    public TextView tipsView;


    /**
     * Holds the last query thread. queryTrainStations starts a new one when this is null or not
     * running; otherwise it only overwrites the parameters of the existing one.
     */
    public StationThread stationThread;
    /**
     * Read from the default shared preferences key "train_select" in onCreate. When false, a
     * completed save ends with the disabled-type toast instead of the success screen or the
     * overdue toast.
     */
    public boolean trainSelectEnabled = true;
    /**
     * Kept so that repeated train-number errors update and re-show one Toast instead of stacking a
     * new one for each keystroke.
     */
    public Toast toast = null;
    /**
     * Bound to the main looper, so result codes sent from StationThread are handled on the UI
     * thread. It is nulled in releaseResources after its pending messages are removed.
     */
    public StationRefreshHandler stationRefreshHandler = null;
    /**
     * Main-thread handler used for the delayed tip hiding and for the UI steps that follow a save
     * on the CPU task.
     */
    public Handler mainHandler = null;
    public DecimalFormat twoDigitFormat = new DecimalFormat("00");

    public DepartureTouchListener departureTouchListener;
    public ArrivalTouchListener arrivalTouchListener;
    /**
     * Cache from upper-cased train number to TrainInfo. loadTrainDetail adds an entry only when
     * the key is absent, so the first successful answer for a number is kept for the life of the
     * activity.
     */
    public ConcurrentHashMap<String, TrainInfo> trainMap = new ConcurrentHashMap<String, TrainInfo>();
    /**
     * Guards the check-then-act steps on trainMap that run on both the query thread and the main
     * thread, such as "contains, else start a query" and "contains, else put and notify".
     */
    public final Object lock = new Object();

    /**
     * Starts at -1, so the first onConfirm raises it to 0 and goes on. Every later call sees a
     * value above 0 and returns, which blocks a double tap from saving twice.
     */
    public int clickCount = -1;

    public TextWatcher stationTextWatcher = null;
    public TextWatcher trainNumberTextWatcher = null;
    public ITrainContextInterface trainContext;
    /**
     * Values of Message.what sent to stationRefreshHandler: stationsLoadedCode opens the station
     * list, and the next three each show a tip text.
     */
    public final int stationsLoadedCode = 1;
    public final int noTrainDataCode = 2;
    public final int noNetworkCode = 3;
    public final int networkErrorCode = 4;
    public final int requestCancelCode = 6;
    /**
     * Pads to two digits with fixed Locale.CHINA symbols, so 7 becomes "07" no matter what the
     * default locale is. getDateTimeStr uses it to build a date prefix that SimpleDateFormat then
     * parses.
     */
    public final DecimalFormat timeFormat2 = new DecimalFormat("00", new DecimalFormatSymbols(Locale.CHINA));
    /**
     * The station picker that is open, if any. queryTrainStations returns early while it is
     * showing, because touch events keep arriving while the user is on the field.
     */
    public Dialog stationsDialog;

    public final AtomicBoolean trainNumberValidated = new AtomicBoolean(false);
    public final AtomicBoolean pendingFlag = new AtomicBoolean(false);
    /**
     * Set by the touch listeners before each query. showTrainStationSelect uses it to choose
     * between the departure list and the arrival list.
     */
    public boolean selectingDeparture = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        JoviLog.debug("TrainModule--FillBrasaVikActivity", "onCreate");

        // Animations default to on when the extra is absent. If reading the intent throws, they
        // are turned off.
        boolean isAnimations;
        try {
            Intent intent = getIntent();
            isAnimations = intent.getBooleanExtra("isAnimations", true);
        } catch (Exception exception) {
            JoviLog.errorWithThrowable("TrainModule--FillBrasaVikActivity", "onCreate getIntent Exception", exception);
            isAnimations = false;
        }
        if (isAnimations) {
            // getIdentifier returns 0 when no style resource of that name exists, so the window
            // animation is applied only when the resource resolves.
            int identifier = getResources().getIdentifier("minelinNewBuildActivity", "style", "android");
            if (identifier != 0) {
                getWindow().setWindowAnimations(identifier);
            }
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.fill_train_card_layout);

        // Both calendars exist before restoreSavedState runs. On a fresh start the bundle is null,
        // restore does nothing, and these current-time values stay in place.
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();

        UiUtils.setTransparentNavigationBar(getWindow());
        // initViews must come first: it creates the inputs and rows that restoreSavedState writes
        // into and attaches the text watchers.
        initViews();
        initToolbar(R.string.add_train);
        // The watchers are already attached, so restored text re-enables the station fields and
        // re-evaluates the submit button exactly as typing would.
        restoreSavedState(savedInstanceState);

        trainSelectEnabled = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("train_select", true);
        stationRefreshHandler = new StationRefreshHandler(Looper.getMainLooper());
        mainHandler = new Handler(Looper.getMainLooper());

        // Kept in a field because it is also used for the click report after a successful save.
        ITrainContextInterface asInterface = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class);
        trainContext = asInterface;
        // isOnlyDate is inherited state. It is set true for the life of this screen and reset in
        // onDestroy.
        isOnlyDate = true;
        asInterface.reportClickLevelTwo(ResourceUtils.getString(R.string.notranslate_smart_schedule), ResourceUtils.getString(R.string.notranslate_train), null);
        setTitle(",");
    }

    /**
     * Turns result codes from the query thread into UI actions on the main looper. Any exception
     * is logged and not rethrown, so one failing message does not end the activity.
     */
    public class StationRefreshHandler extends Handler {
        public StationRefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        // android.os.Handler
        public void handleMessage(@NonNull Message msg) {
            try {
                int i = msg.what;
                JoviLog.info("TrainModule--FillBrasaVikActivity", "handleMessage msg.what= " + i);
                // The message carries no data. showTrainStationSelect reads trainMap again under
                // lock, using whatever number the input holds at that moment.
                if (i == stationsLoadedCode) {
                    showTrainStationSelect();
                } else if (i == noTrainDataCode) {
                    String string = FillBrasaVikActivity.this.getResources().getString(R.string.add_schedule_no_query_train_data);

                    showTips(string);
                } else if (i == noNetworkCode) {
                    String string2 = FillBrasaVikActivity.this.getResources().getString(R.string.network_not_connected_hint);

                    showTips(string2);
                } else if (i == networkErrorCode) {
                    String string3 = FillBrasaVikActivity.this.getResources().getString(R.string.network_exception_hint);

                    showTips(string3);
                }
            } catch (Exception exception) {
                JoviLog.errorWithThrowable("TrainModule--FillBrasaVikActivity", "StationRefreshHandler, Exception:", exception);
            }
        }
    }

    /**
     * A static nested class that holds the activity only through a WeakReference, so the thread
     * keeps no strong reference to it.
     */
    public static class StationThread extends Thread {
        public WeakReference<FillBrasaVikActivity> activityRef;
        /**
         * Not volatile. It becomes true only after the network check passes and is reset in
         * finally. queryTrainStations reads it to decide whether a new thread is needed.
         */
        public boolean running = false;
        /**
         * These four fields are written on the UI thread by setQueryParams and read by run on this
         * thread, so they are volatile.
         */
        public volatile int queryType = -1;
        public volatile String trainNumber = "";
        public volatile String departStation = "";
        public volatile String arriveStation = "";

        public StationThread(FillBrasaVikActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        public static boolean isThreadRunning(StationThread stationThread) {
            return stationThread.running;
        }

        /**
         * Forwards to setQueryParams. It sets parameters only; starting the thread is left to the
         * caller.
         */
        public static void startQueryOn(StationThread stationThread, int i, String str, String str2, String str3) {
            stationThread.setQueryParams(i, str, str2, str3);
        }

        public boolean isRunning() {
            return this.running;
        }

        /**
         * run reads trainNumber and the two stations when it builds the request, so values written
         * after that read are not picked up by the current run.
         */
        public final void setQueryParams(int i, String str, String str2, String str3) {
            this.queryType = i;
            this.trainNumber = str;
            this.departStation = str2;
            this.arriveStation = str3;
        }

        @Override
        // java.lang.Thread, java.lang.Runnable
        public void run() {
            try {
                FillBrasaVikActivity fillBrasaVikActivity = (FillBrasaVikActivity) this.activityRef.get();
                if (NetUtils.isNetworkConnected(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                    this.running = true;
                    JSONArray buildSearchRequest = fillBrasaVikActivity.buildSearchRequest(fillBrasaVikActivity.getStartTimeMillis(), this.trainNumber, this.departStation, this.arriveStation);
                    fillBrasaVikActivity.loadTrainDetail(buildSearchRequest.toString(), this.trainNumber);
                } else {
                    Handler handler = fillBrasaVikActivity.stationRefreshHandler;
                    handler.sendEmptyMessage(fillBrasaVikActivity.noNetworkCode);
                    JoviLog.debug("TrainModule--FillBrasaVikActivity", "no network,return");
                }
            } catch (Exception exception) {
                JoviLog.errorWithThrowable("TrainModule--FillBrasaVikActivity", "StationThread run Exception:", exception);
            } finally {
                // Reset in finally, so even a failed query lets the next touch start a fresh
                // thread.
                this.running = false;
            }
        }
    }

    /**
     * Handles touches on the departure input and on its whole row. It marks departure mode, asks
     * for stations, and moves focus to the departure input. Focus matters because
     * onStationItemClick writes the chosen name into whichever station input holds focus. It
     * returns false, so the event is not consumed and the view keeps its normal touch handling.
     */
    public static class DepartureTouchListener implements View.OnTouchListener {
        public WeakReference<FillBrasaVikActivity> activityRef;

        public DepartureTouchListener(FillBrasaVikActivity fillBrasaVikActivity) {
            this.activityRef = new WeakReference(fillBrasaVikActivity);
        }

        @Override
        // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent) {
            FillBrasaVikActivity fillBrasaVikActivity = (FillBrasaVikActivity) this.activityRef.get();
            JoviLog.info("TrainModule--FillBrasaVikActivity", "DepartureStationTouchListener0  OnTouch ");
            fillBrasaVikActivity.selectingDeparture = true;
            fillBrasaVikActivity.queryTrainStations();
            if (fillBrasaVikActivity.departureInput.isFocused()) {
                return false;
            }
            fillBrasaVikActivity.arrivalInput.clearFocus();
            fillBrasaVikActivity.departureInput.requestFocus();
            return false;
        }
    }

    /**
     * Mirror of DepartureTouchListener for the arrival input and row. It clears departure mode and
     * moves focus to the arrival input, so the picked name lands there.
     */
    public static class ArrivalTouchListener implements View.OnTouchListener {
        public WeakReference<FillBrasaVikActivity> activityRef;

        public ArrivalTouchListener(FillBrasaVikActivity fillBrasaVikActivity) {
            this.activityRef = new WeakReference(fillBrasaVikActivity);
        }

        @Override
        // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent) {
            FillBrasaVikActivity fillBrasaVikActivity = (FillBrasaVikActivity) this.activityRef.get();
            JoviLog.info("TrainModule--FillBrasaVikActivity", "ArrivalStationTouchListener0  OnTouch ");
            fillBrasaVikActivity.selectingDeparture = false;
            fillBrasaVikActivity.queryTrainStations();
            if (fillBrasaVikActivity.arrivalInput.isFocused()) {
                return false;
            }
            fillBrasaVikActivity.departureInput.clearFocus();
            fillBrasaVikActivity.arrivalInput.requestFocus();
            return false;
        }
    }
    /**
     * Restores the texts and times saved by onSaveInstanceState. That method omits zero times and
     * empty texts, so a missing time reads back as 0 here and is replaced with the current
     * standard time, and a missing text leaves its input as it was.
     */
    public final void restoreSavedState(Bundle bundle) {
        if (bundle != null) {
            long j = bundle.getLong("START_TIME_ON_SAVE");
            long j2 = bundle.getLong("ARRIVAL_TIME_ON_SAVE");
            String string = bundle.getString("TRAIN_NUMBER_ON_SAVE");
            String string2 = bundle.getString("DEPARTURE_STATION_ON_SAVE");
            String string3 = bundle.getString("ARRIVAL_STATION_ON_SAVE");
            String string4 = bundle.getString("TRAIN_SEAT_ON_SAVE");
            String string5 = bundle.getString("PASSENGER_NAME_ON_SAVE");

            if (j == 0) {
                j = TimeManager.getStandardCurrentTime();
            }
            if (j2 == 0) {
                j2 = TimeManager.getStandardCurrentTime();
            }

            if (!TextUtils.isEmpty(string)) {
                trainNumberInput.setText(string);
            }
            if (!TextUtils.isEmpty(string2)) {
                departureInput.setText(string2);
            }
            if (!TextUtils.isEmpty(string3)) {
                arrivalInput.setText(string3);
            }
            if (!TextUtils.isEmpty(string4)) {
                seatInput.setText(string4);
            }
            if (!TextUtils.isEmpty(string5)) {
                passengerInput.setText(string5);
            }

            startTimeMillis = j;
            Date date = new Date(j);

            // A time style of -1 is ICU's NONE, so the summary shows only the date at MEDIUM
            // length.
            android.icu.text.DateFormat dateTimeInstance = android.icu.text.DateFormat.getDateTimeInstance(android.icu.text.DateFormat.MEDIUM, -1);
            String format = dateTimeInstance.format(date);
            getStartTimeItem().setSummary(format);
            // The summary colour follows night mode: white on a dark UI, black otherwise.
            if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                getStartTimeItem().setSummaryColorResId(R.color.white);
            } else {
                getStartTimeItem().setSummaryColorResId(R.color.black);
            }
            // A new Calendar replaces startTime so the picker opens on the restored year, month
            // and day.
            Calendar startTime2 = Calendar.getInstance();
            startTime2.setTimeInMillis(j);
            this.startTime = startTime2;
            showStartTimePicker(startTime2.get(Calendar.YEAR), startTime2.get(Calendar.MONTH), startTime2.get(Calendar.DAY_OF_MONTH));

            // The arrival time is restored the same way as the departure time, into endTimeMillis,
            // the end row summary and endTime.
            endTimeMillis = j2;
            Date date2 = new Date(j2);

            android.icu.text.DateFormat dateTimeInstance2 = android.icu.text.DateFormat.getDateTimeInstance(android.icu.text.DateFormat.MEDIUM, -1);
            String format2 = dateTimeInstance2.format(date2);
            getEndTimeItem().setSummary(format2);
            if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                getEndTimeItem().setSummaryColorResId(R.color.white);
            } else {
                getEndTimeItem().setSummaryColorResId(R.color.black);
            }
            Calendar endTime2 = Calendar.getInstance();
            endTime2.setTimeInMillis(j2);
            this.endTime = endTime2;
            showStartTimePicker(endTime2.get(Calendar.YEAR), this.endTime.get(Calendar.MONTH), this.endTime.get(Calendar.DAY_OF_MONTH));
        }
    }
    /**
     * Greys out and disables both station inputs and rows. Stations are looked up by train number,
     * so they stay unusable while the number is empty. initViews calls this at start, and the
     * number watcher calls it whenever the number is cleared.
     */
    public final void disableStationFields() {
        departureInput.setEnabled(false);
        arrivalInput.setEnabled(false);
        departureItem.setEnabled(false);
        arrivalItem.setEnabled(false);

        if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
            departureInput.setHintTextColor(getColor(R.color.white_12_color));
            arrivalInput.setHintTextColor(getColor(R.color.white_12_color));
            departureItem.getTitleView().setTextColor(getColor(R.color.white_35_color));
            arrivalItem.getTitleView().setTextColor(getColor(R.color.white_35_color));
        } else {
            departureInput.setHintTextColor(getColor(R.color.black_12_color));
            arrivalInput.setHintTextColor(getColor(R.color.black_12_color));
            departureItem.getTitleView().setTextColor(getColor(R.color.black_35_color));
            arrivalItem.getTitleView().setTextColor(getColor(R.color.black_35_color));
        }
    }

    /**
     * Builds the form. Each input is created in code, wrapped with an arrow cloned from the date
     * row, and placed as the custom widget of its VListContent row. The method then wires the
     * click, text and touch listeners.
     */
    public final void initViews() {
        gridLayout = findViewById(R.id.grid_layout_view);
        departureTimeItem = findViewById(R.id.train_departure_time);
        arrivalTimeItem = findViewById(R.id.train_arrival_time);
        trainNumberItem = findViewById(R.id.train_number);
        departureItem = findViewById(R.id.train_departure);
        arrivalItem = findViewById(R.id.train_arrival);
        seatItem = findViewById(R.id.train_seat);
        passengerItem = findViewById(R.id.train_passenger);
        tipsView = findViewById(R.id.train_tv_tips);

        // Only the train number is forced to one line. The other inputs may wrap to two lines for
        // long station names or seats.
        trainNumberInput = createStationEditText(R.string.add_train_hint_item_1);
        trainNumberInput.setSingleLine(true);
        departureInput = createStationEditText(R.string.add_train_hint_item_5);
        arrivalInput = createStationEditText(R.string.add_train_hint_item_5);
        seatInput = createStationEditText(R.string.train_hint_item_seat);
        // The passenger input is created with a null hint, so it shows no hint text.
        passengerInput = createStationEditText(null);

        // false keeps the arrow visible only on the two station rows, which open a picker. The
        // text rows get an invisible arrow.
        trainNumberLayout = buildArrowLayout(trainNumberInput, true);
        departureLayout = buildArrowLayout(departureInput, false);
        arrivalLayout = buildArrowLayout(arrivalInput, false);
        seatLayout = buildArrowLayout(seatInput, true);
        passengerLayout = buildArrowLayout(passengerInput, true);

        departureInput.setMaxLines(2);
        arrivalInput.setMaxLines(2);
        seatInput.setMaxLines(2);
        passengerInput.setMaxLines(2);

        // The date row opens the date flow through onClick. The train number, seat and passenger
        // rows open the keyboard there. The station rows are also registered, but onClick has no
        // branch for them; their touch listeners do the work.
        departureTimeItem.setOnClickListener(this);
        trainNumberItem.setCustomWidgetView(trainNumberLayout);
        departureItem.setCustomWidgetView(departureLayout);
        arrivalItem.setCustomWidgetView(arrivalLayout);
        seatItem.setCustomWidgetView(seatLayout);
        passengerItem.setCustomWidgetView(passengerLayout);

        trainNumberItem.setOnClickListener(this);
        departureItem.setOnClickListener(this);
        arrivalItem.setOnClickListener(this);
        seatItem.setOnClickListener(this);
        passengerItem.setOnClickListener(this);

        // The train number starts empty, so the station fields start disabled.
        disableStationFields();
        // Sets minimum widths now and maximum widths after the first layout pass.
        updateMinWidths();

        // Shared by both station inputs. It only re-evaluates the submit button, since enabling
        // the fields is driven by the train number alone.
        stationTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButtonState();
            }
        };

        // On each number change, it enables the station fields and restores their title colours
        // when text is present, and disables them when it is empty. It then re-evaluates the
        // submit button.
        trainNumberTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(trainNumberInput.getText())) {
                    departureInput.setEnabled(true);
                    arrivalInput.setEnabled(true);
                    departureItem.setEnabled(true);
                    arrivalItem.setEnabled(true);
                    if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                        departureItem.getTitleView().setTextColor(getColor(R.color.white));
                        arrivalItem.getTitleView().setTextColor(getColor(R.color.white));
                    } else {
                        departureItem.getTitleView().setTextColor(getColor(R.color.black));
                        arrivalItem.getTitleView().setTextColor(getColor(R.color.black));
                    }
                } else {
                    disableStationFields();
                }
                updateSubmitButtonState();
            }
        };
        trainNumberInput.addTextChangedListener(trainNumberTextWatcher);

        departureInput.addTextChangedListener(stationTextWatcher);
        arrivalInput.addTextChangedListener(stationTextWatcher);
        // The same listener instance is set on the input and on its row, so a touch anywhere on
        // the row starts the station lookup.
        departureTouchListener = new DepartureTouchListener(this);
        arrivalTouchListener = new ArrivalTouchListener(this);
        departureInput.setOnTouchListener(departureTouchListener);
        arrivalInput.setOnTouchListener(arrivalTouchListener);

        departureItem.setOnTouchListener(departureTouchListener);
        arrivalItem.setOnTouchListener(arrivalTouchListener);
    }
    /**
     * Clones the date row's arrow drawable, size, scale type, padding and background so the custom
     * rows line up with the date row. A hidden arrow is set INVISIBLE, not GONE, so it still takes
     * its width, and its left margin drops to 0.
     */
    public final VBlurLinearLayout buildArrowLayout(VEditText inputField, boolean shouldHideArrow) {
        ImageView arrowIcon = departureTimeItem.getArrowView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(arrowIcon.getLayoutParams().width, arrowIcon.getLayoutParams().height);
        ImageView arrowClone = new ImageView(this.context);
        params.leftMargin = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vlistitem_summary_margin_end_rom13_5);
        if (shouldHideArrow) {
            arrowClone.setVisibility(View.INVISIBLE);
            params.leftMargin = 0;
        }
        arrowClone.setImageDrawable(arrowIcon.getDrawable());
        arrowClone.setLayoutParams(params);
        arrowClone.setScaleType(arrowIcon.getScaleType());
        arrowClone.setPadding(arrowIcon.getPaddingLeft(), arrowIcon.getPaddingTop(), arrowIcon.getPaddingRight(), arrowIcon.getPaddingBottom());
        arrowClone.setBackground(arrowIcon.getBackground());
        VBlurLinearLayout container = new VBlurLinearLayout(this.context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.addView(inputField);
        container.addView(arrowClone);
        return container;
    }
    /**
     * hintRes must be an Integer string resource id or null; any other type fails the cast with a
     * ClassCastException. The field is borderless, right-aligned, 13sp, and not focused by
     * default, so no input grabs focus when the screen opens.
     */
    public final VEditText createStationEditText(Object hintRes) {
        VEditText editText = new VEditText(this.context);
        if (hintRes != null) {
            editText.setHint(getString(((Integer) hintRes).intValue()));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(params);
        editText.setBackground(null);
        editText.setFocusedByDefault(false);
        editText.setTextSize(13.0f);
        editText.setHintTextColor(getColor(R.color.schedule_black_35_color));
        editText.setGravity(Gravity.RIGHT);
        return editText;
    }
    /**
     * Minimum input width is 122dp on normal layouts and 64dp on large-screen layouts.
     * adjustInputWidths is posted to the date row, so it runs after layout, when the row and title
     * widths are measured; before layout, getWidth would return 0.
     */
    public final void updateMinWidths() {
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context)) {
            trainNumberInput.setMinWidth(ComponentUtils.dpToPx(context, 122.0f));
            departureInput.setMinWidth(ComponentUtils.dpToPx(context, 122.0f));
            arrivalInput.setMinWidth(ComponentUtils.dpToPx(context, 122.0f));
            seatInput.setMinWidth(ComponentUtils.dpToPx(context, 122.0f));
            passengerInput.setMinWidth(ComponentUtils.dpToPx(context, 122.0f));
        } else {
            trainNumberInput.setMinWidth(ComponentUtils.dpToPx(context, 64.0f));
            departureInput.setMinWidth(ComponentUtils.dpToPx(context, 64.0f));
            arrivalInput.setMinWidth(ComponentUtils.dpToPx(context, 64.0f));
            seatInput.setMinWidth(ComponentUtils.dpToPx(context, 64.0f));
            passengerInput.setMinWidth(ComponentUtils.dpToPx(context, 64.0f));
        }
        departureTimeItem.post(() -> adjustInputWidths());
    }

    /**
     * Each input may take the date row's width minus its title width and the grid's left and right
     * padding. For example, a 1080px row, a 200px title and 48px padding on each side give 784px.
     */
    public final void adjustInputWidths() {
        int paddingStart = gridLayout.getPaddingLeft();
        int paddingEnd = gridLayout.getPaddingRight();
        int availableWidth = (departureTimeItem.getWidth() - departureTimeItem.getTitleView().getWidth()) - paddingStart - paddingEnd;

        trainNumberInput.setMaxWidth(availableWidth);
        departureInput.setMaxWidth(availableWidth);
        arrivalInput.setMaxWidth(availableWidth);
        seatInput.setMaxWidth(availableWidth);
        passengerInput.setMaxWidth(availableWidth);
        // Also sets the inherited toolbar's background, since this runs once the views are laid
        // out.
        toolbar.setBackgroundColor(getColor(R.color.preference_card_background_rom15_0));
    }
    @Override
    public VListContent getStartTimeItem() {
        return departureTimeItem;
    }
    @Override
    public VListContent getEndTimeItem() {
        return arrivalTimeItem;
    }

    /**
     * The submit button is enabled only when the number is non-empty, equals what
     * WindowStyleUtils.matchTrainNumber returns for it, and both stations are non-empty. The
     * comparison uses the raw typed text, not the upper-cased form.
     */
    public final void updateSubmitButtonState() {
        if (!TextUtils.isEmpty(trainNumberInput.getText())) {
            String inputText = trainNumberInput.getText().toString();
            if (!trainNumberValidated.get()) {
                trainNumberValidated.set(true);
            }
            // Any difference from the matched form counts as an invalid number. It shows the error
            // toast (duration 0 is Toast.LENGTH_SHORT) and disables submit. This runs on every
            // watched text change, including station edits.
            if (!inputText.equals(WindowStyleUtils.matchTrainNumber(inputText))) {
                if (this.toast != null) {
                    this.toast.setText(getString(R.string.error_train_number));
                    this.toast.setDuration(0);
                    this.toast.show();
                } else {
                    this.toast = Toast.makeText(this, getString(R.string.error_train_number), 0);
                    this.toast.show();
                }
                toolbar.setRightButtonEnable(false);
                return;
            }
        }
        // Reached with a valid or empty number. All three key fields must be filled before submit
        // is enabled.
        if (TextUtils.isEmpty(trainNumberInput.getText()) || TextUtils.isEmpty(departureInput.getText()) || TextUtils.isEmpty(arrivalInput.getText())) {
            toolbar.setRightButtonEnable(false);
        } else {
            toolbar.setRightButtonEnable(true);
        }
    }

    @Override
    public void onConfirm() {
        // Only the first call passes this guard. The counter is never lowered, so later calls
        // return here for the rest of this activity's life.
        int i = clickCount + 1;
        clickCount = i;
        if (i > 0) {
            JoviLog.debug("TrainModule--FillBrasaVikActivity", "Click more than one times, Just handle first time!");
            return;
        }

        // Upper-cased so it matches the trainMap keys, which are stored upper-cased by
        // queryTrainStations.
        String inputText = trainNumberInput.getText().toString().toUpperCase();
        String inputText2 = departureInput.getText().toString();
        String inputText3 = arrivalInput.getText().toString();
        String inputText4 = seatInput.getText().toString();

        long startDboardTimeMillis = getStartTimeMillis();
        // A result of 0 means the departure station or timetable was not found. The picked date
        // and time are then used as the departure time.
        long departureTimeMillis = getDepartTimeChecked(inputText2, startDboardTimeMillis);
        if (departureTimeMillis <= 0) {
            departureTimeMillis = startDboardTimeMillis;
        }
        // The arrival time is derived from the departure time by walking the timetable. When none
        // is found it stays 0, and the ticket is saved without an arrival time.
        long arrivalTimeMillis = getArrivalTimeChecked(inputText3, departureTimeMillis, inputText2);
        if (arrivalTimeMillis <= 0) {
            arrivalTimeMillis = 0;
        }
        // Equal stations, ignoring case, end the screen without saving anything.
        if (!TextUtils.isEmpty(inputText2) && inputText2.equalsIgnoreCase(inputText3)) {
            JoviLog.debug("TrainModule--FillBrasaVikActivity", "[Ignore]Same station：" + inputText2 + "/" + inputText3);
            finish();
            return;
        }

        // 从缓存获取detail
        TrainInfo detailCache = trainMap.get(inputText);
        String sourceDesc = "";
        String gate = "";
        if (detailCache != null) {
            sourceDesc = detailCache.getSource().getText();
            gate = TrainTicketHelper.removeGatePrefix(detailCache.entrance);
        }

        // createManualTicket receives these by position: number, departure, arrival, seat, an
        // empty slot, source, gate. The times come as departure then arrival.
        saveFilledTicket(new String[]{inputText, inputText2, inputText3, inputText4, "", sourceDesc, gate}, new long[]{departureTimeMillis, arrivalTimeMillis});
        TrainDataReport.reportSubmitButtonClick("trv", "tr", ResourceUtils.getString(R.string.notranslate_add_train), ResourceUtils.getString(R.string.notranslate_submit));
    }

    /**
     * Runs under lock and reads the TrainInfo cached for the current upper-cased number. A station
     * counts as a match when its name contains the input or the input contains its name, and it
     * has a depart time. The result is the picked date in GMT+8 joined with that depart time. It
     * returns 0 when nothing is cached, the list is empty, no station matches, or parsing fails.
     */
    public final long getDepartTimeChecked(String str, long timeMillis) {
        synchronized (this.lock) {
            JoviLog.debug("TrainModule--FillBrasaVikActivity", " getDepartTimeChecked: " + str);

            String trainNumber = getTrainNumber();
            if (this.trainMap != null && this.trainMap.containsKey(trainNumber)) {
                TrainInfo infoFromStorage = this.trainMap.get(trainNumber);
                if (infoFromStorage != null) {
                    ArrayList<StationInfo> stationInfoArrayList = infoFromStorage.getStations();
                    if (stationInfoArrayList != null && stationInfoArrayList.size() > 0) {
                        String arriveStationName = null;
                        long dateTimeInZone = 0;
                        int i = 0;
                        for (int i2 = 0; i2 < stationInfoArrayList.size(); i2++) {
                            StationInfo stationInfo = stationInfoArrayList.get(i2);
                            if (stationInfo != null) {
                                String stationName = stationInfo.getName();
                                String departTime = stationInfo.getDepart_time();
                                // An empty input never matches, so the result stays 0.
                                if (departTime != null && !"".equals(str) && (str.contains(stationName) || stationName.contains(str))) {
                                    if (arriveStationName == null) {
                                        arriveStationName = stationName;
                                        dateTimeInZone = parseDateTime(getDateTimeStr(timeMillis, TimeZone.getTimeZone("GMT+8:00")) + departTime, TimeZone.getTimeZone("GMT+8:00"));
                                        // The leftover is the input with the station name removed.
                                        // A shorter leftover means a closer match, and a later
                                        // station replaces the current one when it is an exact
                                        // match or leaves an equal or shorter leftover. For input
                                        // "AB": "A" leaves "B" (1) and is taken; "ABC" leaves "AB"
                                        // (2) and is skipped; "AB" matches exactly and wins.
                                        i = str.replace(stationName, "").length();

                                    } else {
                                        int length = str.replace(stationName, "").length();
                                        if (str.equals(stationName) || length <= i) {
                                            arriveStationName = stationName;
                                            dateTimeInZone = parseDateTime(getDateTimeStr(timeMillis, TimeZone.getTimeZone("GMT+8:00")) + departTime, TimeZone.getTimeZone("GMT+8:00"));
                                        }
                                    }
                                }
                            }
                        }
                        // dateTimeInZone stays 0 when no station matched, and the caller treats 0
                        // as not found.
                        JoviLog.debug("TrainModule--FillBrasaVikActivity", "getDepartTimeChecked, newStartTime=" + TimeUtils.formatTimeWithZone(dateTimeInZone, TimeUtils.getShanghaiTimeZone()));
                        return dateTimeInZone;
                    }
                }
            } else {
                JoviLog.debug("TrainModule--FillBrasaVikActivity", " getDepartTimeChecked, trainMap.containsKey false ");
            }
            return 0;

        }
    }

    /**
     * Under lock, it formats the departure time in the Shanghai zone and hands it to
     * getStationArriveTime. That method needs the string to start with a "yyyy-MM-dd" date
     * followed by a space. It returns 0 when the number has no cached timetable.
     */
    public final long getArrivalTimeChecked(String str, long timeMillis, String departureStation) {
        synchronized (this.lock) {
            JoviLog.debug("TrainModule--FillBrasaVikActivity", " getArrivalTimeChecked:" + str);
            String trainNumber = getTrainNumber();
            long temp = 0;
            if (this.trainMap != null && this.trainMap.containsKey(trainNumber)) {
                TrainInfo infoFromStorage = this.trainMap.get(trainNumber);
                if (infoFromStorage != null) {
                    ArrayList<StationInfo> stationInfoArrayList = infoFromStorage.getStations();
                    if (stationInfoArrayList != null && stationInfoArrayList.size() > 0) {
                        String temp2 = TimeUtils.formatTimeWithZone(timeMillis, TimeUtils.getShanghaiTimeZone());
                        temp = getStationArriveTime(stationInfoArrayList, temp2, departureStation, str);
                        JoviLog.debug("TrainModule--FillBrasaVikActivity", "getArrivalTimeChecked, newEndTime=" + TimeUtils.formatTimeWithZone(temp, TimeUtils.getShanghaiTimeZone()));
                    }
                }
            } else {
                JoviLog.debug("TrainModule--FillBrasaVikActivity", " getArrivalTimeChecked trainMap.containsKey false ");
            }
            return temp;
        }
    }

    /**
     * Parameters are the timetable, the departure time text, the departure station and the arrival
     * station. It walks the stations from the departure onward, counts how many times the hour
     * goes down to detect passing midnight, and stops at the arrival station. The arrive time
     * found there is added to the departure date plus that many days. It returns 0 when no time
     * can be built.
     */
    public final long getStationArriveTime(ArrayList<StationInfo> arrayList, String str, String str2, String str3) {

        String str4 = "";
        JoviLog.debug("TrainModule--FillBrasaVikActivity", "startTime = " + str + ", trainStartStationName = " + str2 + ", trainEndStationName =" + str3);
        // A trailing station-suffix resource is stripped by dropping exactly one character, so the
        // station names compare with the timetable names.
        if (!TextUtils.isEmpty(str2) && str2.endsWith(ResourceUtils.getString(R.string.notranslate_station))) {
            str2 = str2.substring(0, str2.length() - 1);
        }
        if (!TextUtils.isEmpty(str3) && str3.endsWith(ResourceUtils.getString(R.string.notranslate_station))) {
            str3 = str3.substring(0, str3.length() - 1);
        }


        // Nothing is computed for an empty departure or for equal departure and arrival names, and
        // the result is then 0.
        if (!TextUtils.isEmpty(str2) && !str2.equals(str3) && arrayList != null && arrayList.size() > 0) {
            int stationIndex = -1;
            int timeDiff = 0;
            String arriveTime = "";
            Iterator<StationInfo> it = arrayList.iterator();
            int parsedHour = 0;
            while (it.hasNext()) {
                StationInfo stationInfo2 = it.next();
                if (str != null) {
                    String name = stationInfo2.getName();
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(str2) && name.equals(str2)) {
                        arriveTime = stationInfo2.getArrive_time();
                        stationIndex = arrayList.indexOf(stationInfo2);
                        // The first station in the list uses its depart time, since the train
                        // starts there.
                        if (stationIndex == 0) {
                            arriveTime = stationInfo2.getDepart_time();
                        }
                    } else if (stationIndex >= 0) {
                        arriveTime = stationInfo2.getArrive_time();
                    }
                    // Only times from the departure station onward are non-empty here. Before the
                    // departure is found, arriveTime is still empty and parsedHour stays 0.
                    if (!TextUtils.isEmpty(arriveTime)) {
                        String[] split = arriveTime.split(":");
                        String str5 = split[0];
                        int tempHour = 0;
                        try {
                            tempHour = Integer.parseInt(str5);
                        } catch (Exception exception) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("getStationArriveTime, parseInt stationMarkTimeTemp error, ");
                            stringBuilder.append(str5);
                            JoviLog.debug("TrainModule--FillBrasaVikActivity", stringBuilder.toString());
                        }
                        // An hour smaller than the previous one means the train passed midnight
                        if (tempHour < parsedHour) {
                            timeDiff++;
                        }
                        parsedHour = tempHour;
                    }
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(str3) && name.equals(str3)) {
                        arriveTime = stationInfo2.getArrive_time();
                        break;
                    } else if (stationIndex >= 0) {
                        arriveTime = stationInfo2.getArrive_time();
                    }
                }
            }

            JoviLog.debug("TrainModule--FillBrasaVikActivity", "stationMarkTime = " + arriveTime);

            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(arriveTime)) {
                String[] split2 = arriveTime.split(":");
                try {
                    int arriveInflectionHour = Integer.parseInt(split2[0]);
                    int arriveInflectionMinute = Integer.parseInt(split2[1]);
                    // Only the date part before the first space is used. The time part of the
                    // departure text is replaced by the hour and minute found above.
                    String[] timeSplit = str.split(" ");
                    String timeDatePart = timeSplit[0];
                    if (!TextUtils.isEmpty(timeDatePart)) {
                        String[] split4 = timeDatePart.split("-");
                        String str6 = split4[0];
                        String str7 = split4[1];
                        String str8 = split4[2];
                        if (!TextUtils.isEmpty(str6) && !TextUtils.isEmpty(str7) && !TextUtils.isEmpty(str8)) {
                            Calendar instance = Calendar.getInstance(TimeUtils.getShanghaiTimeZone());
                            instance.set(1, Integer.parseInt(str6));
                            instance.set(2, Integer.parseInt(str7) - 1);
                            // Calendar is lenient by default, so adding timeDiff to the last day
                            // of a month rolls over into the next month.
                            instance.set(5, Integer.parseInt(str8) + timeDiff);
                            instance.set(11, arriveInflectionHour);
                            instance.set(12, arriveInflectionMinute);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                            simpleDateFormat.setTimeZone(TimeUtils.getShanghaiTimeZone());
                            // Seconds are appended as ":00" to give the full "yyyy-MM-dd HH:mm:ss"
                            // text that CalendarUtil.parseDateTimeInZone reads back in the same
                            // zone.
                            str4 = simpleDateFormat.format(instance.getTime()) + ":00";
                        } else {
                            str4 = "";
                        }
                    }
                } catch (Exception exception2) {
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("getStationArriveTime, parseInt error, ");
                    stringBuilder3.append(exception2.getMessage());
                    JoviLog.debug("TrainModule--FillBrasaVikActivity", stringBuilder3.toString());
                }
            }
        }
        JoviLog.debug("TrainModule--FillBrasaVikActivity", "newEndTimeStr = " + str4);
        if (TextUtils.isEmpty(str4.trim())) {
            return 0;
        }
        return CalendarUtil.parseDateTimeInZone(str4, TimeUtils.getShanghaiTimeZone()).getTimeInMillis();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the given zone and returns epoch milliseconds, or 0 when the
     * text does not parse. Callers treat 0 as no time found.
     */
    public final long parseDateTime(String str, TimeZone timeZone) {
        long timeInMillis = 0;
        Calendar instance = Calendar.getInstance();
        instance.setTimeZone(timeZone);
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        simpleDateFormat.setTimeZone(timeZone);

        try {
            instance.setTime(simpleDateFormat.parse(str));
            timeInMillis = instance.getTimeInMillis();
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TrainModule--FillBrasaVikActivity", "error", e);
        }
        return timeInMillis;
    }

    /**
     * Returns the date of j in the given zone as "yyyy-MM-dd " with a trailing space, so a "HH:mm"
     * can be appended and fed to parseDateTime. One is added because Calendar months start at 0;
     * month index 2 becomes "03".
     */
    public final String getDateTimeStr(long j, TimeZone timeZone) {
        int i;
        Calendar instance = Calendar.getInstance();
        instance.setTimeZone(timeZone);
        instance.setTimeInMillis(j);
        int i2 = instance.get(1);
        int i3 = instance.get(2) + 1;
        i = instance.get(Calendar.DAY_OF_MONTH);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(i2);
        stringBuilder.append("-");
        stringBuilder.append(timeFormat2.format(i3));
        stringBuilder.append("-");
        stringBuilder.append(timeFormat2.format(i));
        stringBuilder.append(" ");
        String sb = stringBuilder.toString();
        JoviLog.debug("TrainModule--FillBrasaVikActivity", "getDateTimeStr date =" + sb + " tz = " + timeZone);
        return sb;
    }


    /**
     * Runs on StationThread. str is the request JSON and str2 is the upper-cased number used as
     * the cache key. Every failure ends without adding to the cache. An empty request is reported
     * and nothing reaches the UI. A missing scene or missing data posts noTrainDataCode, and
     * missing data is also reported.
     */
    public final void loadTrainDetail(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            JoviLog.debug("TrainModule--FillBrasaVikActivity", "getTrainDetailInfo,queryParams is empty,return");
            ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_train_create_card_fail), "client", "manual create train，request param empty");
            return;
        }

        TrainSceneInfo trainSceneInfo = TrainPayloadFacade.decodeTrainScene(str);
        if (trainSceneInfo == null) {
            JoviLog.debug("TrainModule--FillBrasaVikActivity", "getTrainDetailInfo,trainSceneInfo is null,return");
            this.stationRefreshHandler.sendEmptyMessage(noTrainDataCode);
        } else {
            TrainInfo trainInfo = trainSceneInfo.getData();
            if (trainInfo == null) {
                JoviLog.debug("TrainModule--FillBrasaVikActivity", "getTrainDetailInfo,trainInfo is null,return");
                ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_train_create_card_fail), "server", "manual create train，return data empty");
                this.stationRefreshHandler.sendEmptyMessage(noTrainDataCode);
                return;
            }

            JoviLog.debug("TrainModule--FillBrasaVikActivity", "getTrainDetailInfo,queryParams = " + str + ",trainSceneInfo = " + trainSceneInfo);
            ArrayList<StationInfo> stationInfoArrayList = trainInfo.getStations();
            // An empty station list is ignored without any message, so no dialog or tip appears.
            if (stationInfoArrayList != null && stationInfoArrayList.size() > 0) {
                synchronized (lock) {
                    // Only the first answer for a number is stored and announced. If the key is
                    // already present, no message is sent from here.
                    if (!this.trainMap.containsKey(str2)) {
                        this.trainMap.put(str2, trainInfo);
                        JoviLog.debug("TrainModule--FillBrasaVikActivity", "getTrainDetailInfo,getTrain_no = " + trainInfo.getTrain_no() + ",trainNum = " + str2 + ",size = " + this.trainMap.size());
                        this.stationRefreshHandler.sendEmptyMessage(stationsLoadedCode);
                    }
                }
            }
        }
    }

    /**
     * Builds a one-element array: the date of timeMillis in the Shanghai zone as zero-padded
     * "yyyy-MM-dd", the number as key, type 1, the departure station, the arrival station only
     * when non-empty, and the app version name. If a put throws, the array is returned without the
     * object.
     */
    public final JSONArray buildSearchRequest(long timeMillis, String trainNumber, String departStation, String arriveStation) {
        JSONArray searchDataArray = new JSONArray();
        JSONObject searchData = new JSONObject();
        Calendar instance = Calendar.getInstance(TimeUtils.getShanghaiTimeZone());
        instance.setTimeInMillis(timeMillis);
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        String date = year + "-" + twoDigitFormat.format(month) + "-" + twoDigitFormat.format(day);
        try {
            searchData.put("date", date);
            searchData.put("key", trainNumber);
            searchData.put("type", 1);
            searchData.put("departStation", departStation);
            if (!TextUtils.isEmpty(arriveStation)) {
                searchData.put("arriveStation", arriveStation);
            }
            searchData.put("appVersion", ComponentUtils.getAppVersionName(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()));
            searchDataArray.put(searchData);
            JoviLog.info("TrainModule--FillBrasaVikActivity", "searchDataArray = " + searchDataArray);
        } catch (JSONException exception) {
            JoviLog.errorWithThrowable("TrainModule--FillBrasaVikActivity", "setRequestParams,JSONException:", exception);
        }
        return searchDataArray;
    }

    /**
     * Called from the touch listeners for each touch event. It stops while the dialog is up or the
     * number is empty. A cached number posts stationsLoadedCode and does not open the list
     * directly, so the listener can move focus first and the list opens on the next loop pass; the
     * picked name then goes to the right input.
     */
    public final void queryTrainStations() {

        Dialog dialog = this.stationsDialog;
        if (dialog != null && dialog.isShowing()) {
            JoviLog.debug("TrainModule--FillBrasaVikActivity", "performClick,mDialog is show,return");
            return;
        }

        if (this.trainNumberInput != null) {
            String upperCase = this.trainNumberInput.getText().toString().toUpperCase();
            String inputText = this.departureInput.getText().toString();
            String inputText2 = this.arrivalInput.getText().toString();

            if (!TextUtils.isEmpty(upperCase)) {
                synchronized (lock) {
                    if (this.trainMap.containsKey(upperCase)) {
                        if (this.stationRefreshHandler != null) {
                            this.stationRefreshHandler.sendEmptyMessage(stationsLoadedCode);
                        }
                        JoviLog.debug("TrainModule--FillBrasaVikActivity", "performClick,trainMap.containsKey = " + upperCase);
                        return;
                    }


                    // A new thread is started only when none exists or the last one is not
                    // running. Otherwise the new parameters are written into the current thread.
                    if (this.stationThread == null || !this.stationThread.isRunning()) {
                        this.stationThread = new StationThread(this);
                        StationThread.startQueryOn(this.stationThread, 1, upperCase, inputText, inputText2);
                        this.stationThread.start();
                        JoviLog.debug("TrainModule--FillBrasaVikActivity", "performClick,start new StationThread()");
                    } else {
                        JoviLog.debug("TrainModule--FillBrasaVikActivity", "performClick,no new StationThread()");
                        StationThread.startQueryOn(this.stationThread, 1, upperCase, inputText, inputText2);
                    }
                }
            } else {
                JoviLog.debug("TrainModule--FillBrasaVikActivity", "performClick,trainNum isEmpty");
            }


        } else {
            JoviLog.debug("TrainModule--FillBrasaVikActivity", "performClick,mTrainNum is null");
        }
    }

    /**
     * Runs on the main thread through StationRefreshHandler. It looks up the number now in the
     * input, so if the user changed it after the query started, nothing opens until that number is
     * cached. The station names are copied in timetable order before one of the two filters is
     * applied.
     */
    public final void showTrainStationSelect() {
        String upperCase;
        synchronized (this.lock) {
            JoviLog.info("TrainModule--FillBrasaVikActivity", " showTrainStationSelect");
            upperCase = this.trainNumberInput.getText().toString().toUpperCase();
            if (!this.trainMap.containsKey(upperCase)) {
                JoviLog.info("TrainModule--FillBrasaVikActivity", " handleMessage trainMap.containsKey false ");
            } else {
                TrainInfo trainInfo = this.trainMap.get(upperCase);
                if (trainInfo != null) {
                    ArrayList<StationInfo> stationInfoArrayList = trainInfo.getStations();
                    int size = stationInfoArrayList.size();
                    if (size > 0) {
                        String[] strArr = new String[size];
                        for (int i = 0; i < size; i++) {
                            strArr[i] = stationInfoArrayList.get(i).getName();
                        }
                        JoviLog.debug("TrainModule--FillBrasaVikActivity", "mIsSelectDepartureStation = " + this.selectingDeparture + ",allStationNames = " + Arrays.toString(strArr) + ",size = " + size);
                        if (this.selectingDeparture) {
                            showStationsDialog(dropLastStation(strArr));
                        } else {
                            showStationsDialog(getStationsAfter(strArr));
                        }
                    } else {
                        JoviLog.info("TrainModule--FillBrasaVikActivity", " stationInfoArrayList.size() <= 0 ");
                    }
                }
            }
        }
    }

    // Departure choices: every station except the last one
    public final String[] dropLastStation(@NonNull String[] stationNames) {
        // Example: A, B, C, D gives A, B, C. A single station gives an empty array and an empty
        // list. An empty input gives null, and showStationsDialog then returns.
        int length = stationNames.length;
        if (length > 0) {
            String[] result = new String[length - 1];
            for (int i = 0; i < result.length; i++) {
                result[i] = stationNames[i];
            }
            return result;
        }
        return null;
    }

    // Arrival choices: the stations after the entered departure station
    public final String[] getStationsAfter(@NonNull String[] stationNames) {
        int length = stationNames.length;
        if (length <= 0) {
            return null;
        }
        // index stays 0 when the departure text matches no name exactly, for example when it is
        // empty. The list then holds every station after the first.
        int index = 0;
        String departureText = this.departureInput.getText().toString();

        for (int i = 0; i < length; i++) {
            if (departureText.equals(stationNames[i])) {
                index = i;
                break;
            }
        }

        // Example: A, B, C, D with departure "B" gives index 1 and the result C, D. A departure
        // equal to the last station gives an empty array.
        String[] result = new String[(length - index) - 1];
        for (int i = 0; i < result.length; i++) {
            result[i] = stationNames[i + index + 1];
        }
        return result;
    }


    /**
     * Builds a bottom-anchored picker from the names. The dialog closes on a touch outside or on
     * Cancel. It is stored in stationsDialog so queryTrainStations can see that it is showing. A
     * null array shows nothing.
     */
    public void showStationsDialog(final String[] strArr) {
        if (strArr == null) {
            JoviLog.debug("TrainModule--FillBrasaVikActivity", "showStationsDialog,stationNames is null,return");
            return;
        }

        JoviLog.debug("TrainModule--FillBrasaVikActivity", "showStationsDialog，stationNames.length = " + strArr.length);

        final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this, -1);
        alertDialogBuilder.setTitle(getString(R.string.select_station));
        View inflate = getLayoutInflater().inflate(R.layout.fill_train_station_dialog_layout, (ViewGroup) null, false);
        RecycleListView recycleListView = inflate.findViewById(R.id.station_list_view);
        StationAdapter stationAdapter = new StationAdapter(this, R.layout.fill_train_station_item, strArr);
        recycleListView.setDividerHeight(0);
        recycleListView.setDivider(null);
        recycleListView.setAdapter(stationAdapter);

        // The item handler gets the same array the adapter shows, so the clicked position indexes
        // the displayed name.
        recycleListView.setOnItemClickListener((parent, itemView, position, id) -> onStationItemClick(strArr, parent, itemView, position, id));
        alertDialogBuilder.setView(inflate);
        alertDialogBuilder.setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
            @Override
            // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                onDialogCancel(dialogInterface, i);
            }
        });
        this.stationsDialog = alertDialogBuilder.create();
        WindowManager.LayoutParams attributes = this.stationsDialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        recycleListView.setLayoutParams(recycleListView.getLayoutParams());
        this.stationsDialog.getWindow().setAttributes(attributes);
        this.stationsDialog.setCanceledOnTouchOutside(true);

        // The window-flag helper is applied only on API levels below 28.
        if (Build.VERSION.SDK_INT < 28) {
            WindowStyleUtils.applyDialogWindowFlags(this.stationsDialog.getWindow());
        }
        this.stationsDialog.show();
    }

    /**
     * Writes the clicked name into whichever station input holds focus, then clears that focus. If
     * neither has focus, nothing is written, but the dialog is still dismissed. The new text fires
     * stationTextWatcher, which re-evaluates the submit button. An out-of-range position is caught
     * and logged.
     */
    public final void onStationItemClick(String[] stationNames, AdapterView<?> parent, View itemView, int position, long id) {
        JoviLog.info("TrainModule--FillBrasaVikActivity", "showStationsDialog onClick,position = " + position);
        try {
            if (departureInput.hasFocus()) {
                departureInput.setText(stationNames[position]);
                departureInput.clearFocus();
            } else if (arrivalInput.hasFocus()) {
                arrivalInput.setText(stationNames[position]);
                arrivalInput.clearFocus();
            }
            Dialog dialog = this.stationsDialog;
            if (dialog != null && dialog.isShowing()) {
                this.stationsDialog.dismiss();
            }
        } catch (Exception exception) {
            JoviLog.error("TrainModule--FillBrasaVikActivity", "showStationsDialog,position = " + position + "error =  " + exception.getMessage());
        }
    }

    /**
     * Dismisses only a dialog that is showing, so a second cancel does nothing.
     */
    public final void onDialogCancel(DialogInterface dialogInterface, int i) {
        Dialog dialog = this.stationsDialog;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        this.stationsDialog.dismiss();
    }

    /**
     * Focus is requested first because showSoftInput only applies to the view that holds focus.
     * SHOW_IMPLICIT asks for the keyboard without forcing it.
     */
    public final void showKeyboard(VEditText input) {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
    @Override
    public void onClick(View view) {
        // Passes startTime's year, its month index from 0, and its day to the inherited
        // startAddCard.
        if (view == this.departureTimeItem) {
            startAddCard(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), startTime.get(Calendar.DAY_OF_MONTH));
        } else if (view == this.trainNumberItem) {
            showKeyboard(this.trainNumberInput);
        } else if (view == this.seatItem) {
            showKeyboard(this.seatInput);
        } else if (view == this.passengerItem) {
            showKeyboard(this.passengerInput);
        }
    }

    /**
     * Upper-cases the input like trainMap keys, so lookups under lock find the cached entry. It
     * returns "" when getText is null.
     */
    public final String getTrainNumber() {
        return this.trainNumberInput.getText() != null ? this.trainNumberInput.getText().toString().toUpperCase() : "";
    }

    /**
     * Runs on a CPU task from IThread, so the lookups and storage calls stay off the main thread,
     * and every UI step is posted back through mainHandler. strArr and jArr follow the positional
     * order built in onConfirm, and 3 is passed as the first argument to createManualTicket. Both
     * paths end by finishing the activity.
     */
    public final void saveFilledTicket(final String[] strArr, final long[] jArr) {
        ((IThread) SdkServiceRegistry.getService(IThread.class)).postCpuTask(new Runnable() {
            @Override
            public void run() {
                TrainTicket manualTicket = TrainTicketConverter.createManualTicket(3, strArr, jArr);
                boolean isShowManAddBrasaVik = TrainDataManager.getInstance().isShowManAddBrasaVik(manualTicket);
                final boolean isTicketOverdue = isTicketOverdue(manualTicket);
                JoviLog.debug("TrainModule--FillBrasaVikActivity", "trySaveFilledTicket,isShow = " + isShowManAddBrasaVik + ",isTicketTimeOverdue = " + isTicketOverdue);
                // When isShowManAddBrasaVik returns false, the ticket is not stored. A card-exists
                // toast is shown with the application context, which outlives the activity
                // finished right after it.
                if (!isShowManAddBrasaVik) {
                    FillBrasaVikActivity.this.mainHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            Context appContext = ((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext();
                            Toast.makeText(appContext, appContext.getString(R.string.card_exists), 0).show();
                            FillBrasaVikActivity.this.finish();
                        }
                    });
                    return;
                }

                // The enrichment runs on this worker thread before the storage check, so the
                // stored ticket carries the gate, end city, coordinates and stations it adds.
                FillBrasaVikActivity.this.updateTrainInfoFromNet(manualTicket);
                // Saving and notifying happen only when checkBrasaVikShow returns false. The UI
                // outcome posted below does not depend on this branch.
                if (!TrainDataManager.getInstance().checkBrasaVikShow(manualTicket)) {
                    TrainDataManager.getInstance().saveManAddTrainTicketsInfo(manualTicket);
                    TrainDataManager.getInstance().notifyManualAddTicket(manualTicket);
                }
                FillBrasaVikActivity.this.mainHandler.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        // Outcomes are checked in order: type disabled in preferences, then not
                        // overdue (report the click and show success), then overdue (show the
                        // overdue toast).
                        if (!FillBrasaVikActivity.this.trainSelectEnabled) {
                            FillBrasaVikActivity.this.showDisabledTypeToast("TRAIN");
                        } else if (!isTicketOverdue) {
                            FillBrasaVikActivity.this.trainContext.reportClickLevelTwo(ResourceUtils.getString(R.string.notranslate_smart_schedule), ResourceUtils.getString(R.string.notranslate_train_sucess), null);
                            FillBrasaVikActivity.this.showAddCardSuccess();
                        } else {
                            FillBrasaVikActivity.this.showOverdueToast();
                        }
                        FillBrasaVikActivity.this.finish();
                    }
                });
            }
        });
    }

    /**
     * Sends a second request built from the ticket itself and copies the answer onto the ticket in
     * place. Each missing step (empty params, no scene, no data) returns and leaves the ticket
     * unchanged.
     */
    public final void updateTrainInfoFromNet(TrainTicket trainTicket) {
        JSONArray buildRequestParams = TrainNetRequestParamsHelper.buildRequestParams(trainTicket);
        if (TextUtils.isEmpty(buildRequestParams.toString())) {
            JoviLog.debug("TrainModule--FillBrasaVikActivity", "updateTrainInfoFromNet,searchDataArray is empty,return");
            return;
        }
        TrainSceneInfo trainSceneInfo = TrainPayloadFacade.decodeTrainScene(buildRequestParams.toString());
        if (trainSceneInfo == null) {
            JoviLog.debug("TrainModule--FillBrasaVikActivity", "updateTrainInfoFromNet,trainSceneInfo is null,return");
            return;
        }
        TrainInfo trainInfo = trainSceneInfo.getData();
        if (trainInfo == null) {
            JoviLog.debug("TrainModule--FillBrasaVikActivity", "updateTrainInfoFromNet,trainInfo is null,return");
            return;
        }
        ArrayList<StationInfo> stationInfoArrayList = trainInfo.getStations();
        JoviLog.debug("TrainModule--FillBrasaVikActivity", "updateTrainInfoFromNet arriveCity: " + trainInfo.arriveCity);

        // The end city is taken from the answer only when the ticket already has an end city.
        if (!TextUtils.isEmpty(trainInfo.arriveCity) && !TextUtils.isEmpty(trainTicket.endCity)) {
            trainTicket.trainEndCity = TrainTicketHelper.processTrainCity(trainInfo.arriveCity);
        }

        // With an end city set, coordinates come from the station lookup on endCity. Otherwise
        // stationToCity supplies the city name and coordinates, and they are used only when it
        // returns a non-empty name.
        if (!TextUtils.isEmpty(trainTicket.trainEndCity)) {
            LocationInfo stationCoordinate = TrainTicketHelper.getStationCoordinate(trainTicket.endCity);
            trainTicket.endCityLatitude = String.valueOf(stationCoordinate.latitude);
            trainTicket.endCityLongitude = String.valueOf(stationCoordinate.longitude);
        } else {
            LocationInfo stationToCity = TrainTicketHelper.stationToCity(trainTicket.endCity);
            if (!TextUtils.isEmpty(stationToCity.name)) {
                trainTicket.trainEndCity = stationToCity.name;
                trainTicket.endCityLatitude = String.valueOf(stationToCity.latitude);
                trainTicket.endCityLongitude = String.valueOf(stationToCity.longitude);
            }
        }

        if (!TextUtils.isEmpty(trainInfo.entrance)) {
            trainTicket.gate = TrainTicketHelper.removeGatePrefix(trainInfo.entrance);
        }

        // The ticket's station list is replaced only by a non-empty list.
        if (stationInfoArrayList != null && stationInfoArrayList.size() > 0) {
            trainTicket.allStation = stationInfoArrayList;
        }
        JoviLog.debug("TrainModule--FillBrasaVikActivity", "updateTrainInfoFromNet,startCity = " + trainTicket.startCity + ",gate = " + trainTicket.gate);
    }

    
    /**
     * Shows a non-empty tip in tipsView and posts a hide two seconds later on mainHandler. Each
     * call posts its own hide.
     */
    public final void showTips(String str) {
        if (TextUtils.isEmpty(str)) {
            JoviLog.debug("TrainModule--FillBrasaVikActivity", "tips is null,return");
            return;
        }
        JoviLog.debug("TrainModule--FillBrasaVikActivity", (new StringBuilder()).append("showTips,").append("tips = ").append(str).toString());
        if (tipsView != null) {
            tipsView.setText(str);
            tipsView.setVisibility(View.VISIBLE);
        }
        mainHandler.postDelayed(new Runnable() {


            @Override
            public void run() {
                hideTips();
            }
        }, 2000L);
    }

    public final void hideTips() {
        JoviLog.debug("TrainModule--FillBrasaVikActivity", "hideTips");
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes pending handler work so no queued message or delayed hide runs after destroy. It
     * then detaches the watchers, interrupts a running query thread, and drops the view and
     * listener fields.
     */
    public final void releaseResources() {
        if (stationRefreshHandler != null) {
            stationRefreshHandler.removeCallbacksAndMessages(null);
            stationRefreshHandler = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (trainNumberTextWatcher != null && trainNumberInput != null) {
            trainNumberInput.removeTextChangedListener(trainNumberTextWatcher);
            trainNumberTextWatcher = null;
        }
        // The shared station watcher is removed from both inputs before the field is nulled;
        // nulling it after the first removal would skip the second.
        if (stationTextWatcher != null && departureInput != null) {
            departureInput.removeTextChangedListener(stationTextWatcher);
        }
        if (stationTextWatcher != null && arrivalInput != null) {
            arrivalInput.removeTextChangedListener(stationTextWatcher);
            stationTextWatcher = null;
        }
        if (stationThread != null && StationThread.isThreadRunning(stationThread)) {
            stationThread.interrupt();
        }
        departureTouchListener = null;
        arrivalTouchListener = null;
        if (trainNumberInput != null) {
            trainNumberInput = null;
        }
        if (departureInput != null) {
            departureInput = null;
        }
        if (arrivalInput != null) {
            arrivalInput = null;
        }
        if (seatInput != null) {
            seatInput = null;
        }
        if (passengerInput != null) {
            passengerInput = null;
        }
        if (toolbar != null) {
            toolbar = null;
        }
    }

    @Override
    public void onDestroy() {
        // isOnlyDate is reset before releasing resources, which ends the state set in onCreate.
        super.onDestroy();
        JoviLog.debug("TrainModule--FillBrasaVikActivity", "onDestroy");
        isOnlyDate = false;
        releaseResources();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        long j = startTimeMillis;
        if (j != 0) {
            bundle.putLong("START_TIME_ON_SAVE", j);
        }
        long j2 = endTimeMillis;
        if (j2 != 0) {
            bundle.putLong("ARRIVAL_TIME_ON_SAVE", j2);
        }
        if (!TextUtils.isEmpty(this.trainNumberInput.getText().toString())) {
            bundle.putString("TRAIN_NUMBER_ON_SAVE", this.trainNumberInput.getText().toString());
        }
        if (!TextUtils.isEmpty(this.departureInput.getText().toString())) {
            bundle.putString("DEPARTURE_STATION_ON_SAVE", this.departureInput.getText().toString());
        }
        if (!TextUtils.isEmpty(this.arrivalInput.getText().toString())) {
            bundle.putString("ARRIVAL_STATION_ON_SAVE", this.arrivalInput.getText().toString());
        }
        if (!TextUtils.isEmpty(this.seatInput.getText().toString())) {
            bundle.putString("TRAIN_SEAT_ON_SAVE", this.seatInput.getText().toString());
        }
        if (!TextUtils.isEmpty(this.passengerInput.getText().toString())) {
            bundle.putString("PASSENGER_NAME_ON_SAVE", this.passengerInput.getText().toString());
        }
    }

    @Override
    public void finish() {
        super.finish();
        String str = "";
        try {
            str = (String) getIntent().getExtra("from");
            JoviLog.debug("TrainModule--FillBrasaVikActivity", "from " + str);
        } catch (Exception exception) {
            JoviLog.error("TrainModule--FillBrasaVikActivity", "get from msg error");
        }
        if (TextUtils.equals(str, "com.vivo.ai.copilot")) {
            ActivityTransitions.overrideCloseAnimation(this);
        }
    }
}
