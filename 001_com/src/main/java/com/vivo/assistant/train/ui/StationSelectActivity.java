/*
 * Shows a train's timetable as a scrollable list of station rows and lets the user pick one
 * station as the new arrival stop of a stored ticket. onCreate builds the views, then setupViews
 * reads the launch extras: a timetable passed in the extras is drawn at once, otherwise a
 * background task fetches it and posts the rows or an error panel back to the UI thread. Tapping
 * an enabled row opens a confirmation dialog. Confirming recolors the row, queues a background
 * update of the matching ticket card's arrival data under mLock, reports the choice at most once,
 * and closes the activity after a short delay.
 */
package com.vivo.assistant.train.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.torviria.widget.blank.VBlankView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.app.SavePowerActivity;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.train.R;
import com.vivo.assistant.train.business.logic.TrainStationLogic;
import com.vivo.assistant.vbs.beans.scene.train.StationInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import app.service2.SdkServiceRegistry;

import telvavia.CardManagerImpl;

import app.log3.EdgeToEdgeUtils;
import app.log3.JoviLog;

import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;

import dialog.AlertDialogBuilder;

import app.webview.IntentUtil;

import train.report.TrainDataReport;

import app.resource.ResourceUtils;

import dialog.listener.DialogListeners;

import train2.TrainPayloadFacade;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Serves as the click listener for every enabled timetable row, so onClick finds the tapped row by
 * its child index in mTimetableLayout.
 */
public class StationSelectActivity extends SavePowerActivity implements View.OnClickListener {

    private static final String TAG = "TrainModule--StationSelectActivity";

    /**
     * Holds the application context set in onCreate; initViews needs it before building the
     * inflater.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Timetable rows in display order. Because rows are appended in this order, a row's index here
     * equals its child index in mTimetableLayout, which onClick and handleClick depend on. It
     * comes from the extras or is filled by getTrainTimeTableData on a worker thread.
     */
    private ArrayList<TrainTicket.TrainTimetableInfo> mTablesInfo;
    private LinearLayout mTimetableLayout;
    private LinearLayout mNetworkErrorLayout;
    private ScrollView mTimetableScrollView;

    /**
     * Ticket id from the "id" extra; handleClick derives the card lookup key from it.
     */
    protected int mTicketId;

    private long mCurrentTime;

    /**
     * Source tag from the launch extras, passed to the selection report.
     */
    private String mClickFrom;
    private String mTrainNumber;
    /**
     * Ticket start time as a decimal string, written by startStationSelectActivity and parsed back
     * to a long in getTrainTimeTableData.
     */
    private String mStartTime;
    private String mStartCity;
    private String mEndCity;

    /**
     * Row backgrounds alternate between this value and mOddRowColor by position parity in
     * createStationItemView.
     */
    private final int mEvenRowColor = 771751935;

    private final int mOddRowColor = -1593835521;
    private final int mDefaultTextColor = -12434878;
    /**
     * 不可选的站点，颜色
     */
    private final int mDisabledColor = -5592406;

    /**
     * 选中站点颜色
     */
    private final int mSelectedColor = -15762214;

    /**
     * Set once the first enabled row has been created, so only that row receives the initial
     * accessibility hover event and focus request.
     */
    private boolean mSetFirstFocus;

    /**
     * Keeps the end-city report to one call per activity instance, even if handleClick runs again
     * before the delayed finish.
     */
    private boolean mReported = false;

    /**
     * Serializes the background ticket updates posted from setArriveCityByBrasaVik.
     */
    private final Object mLock = new Object();
    /**
     * Main-looper handler used only for the delayed finish; onDestroy clears its pending
     * callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run after setContentView because every lookup here depends on the inflated layout.
     */
    private void initViews() {
        mTimetableLayout = findViewById(R.id.timetable);
        mNetworkErrorLayout = findViewById(R.id.network_error_tip_layout);
        mTimetableScrollView = findViewById(R.id.svTimetable);
        mInflater = LayoutInflater.from(mContext);
        mCurrentTime = TimeManager.getStandardCurrentTime();
        VBlankView view = findViewById(R.id.blankView);
        // The two labels and two callbacks are passed as pairs, wiring the retry text to
        // onRetryClick and the network setup text to onNetworkSettingClick.
        new VBlankView.h_2(view)
                .t(true)
                .o(getString(R.string.retry), getString(R.string.network_set_up),
                        this::onRetryClick, this::onNetworkSettingClick)
                .a();
        view.F();
    }

    /**
     * 获取列车时刻表数据
     */
    @WorkerThread
    private void requestTrainTimeTableData() {
        // Hands the fetch to the shared background task service, so getTrainTimeTableData runs off
        // the UI thread and posts its view changes back with runOnUiThread.
        SdkServiceRegistry.getService(IThread.class).postCpuTask(this::getTrainTimeTableData);
    }

    /**
     * 设置数据
     */
    private void setupViews() {
        // Every key read here is written by startStationSelectActivity; without extras the method
        // returns before the toolbar title is set.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            JoviLog.d(TAG, "setupViews,bundle is null,return");
            return;
        }
        mTicketId = bundle.getInt("id");
        mClickFrom = bundle.getString("clickFrom");
        mTrainNumber = bundle.getString("trainNumber");
        mStartTime = bundle.getString("startTime");
        mStartCity = bundle.getString("startCity");
        mEndCity = bundle.getString("endCity");

        mTablesInfo = (ArrayList<TrainTicket.TrainTimetableInfo>) bundle.getSerializable("trainTable");
        // A missing or empty timetable triggers a fetch; otherwise the rows are drawn immediately
        // from the extras.
        if (mTablesInfo == null || mTablesInfo.isEmpty()) {
            JoviLog.d(TAG, "setupViews1");
            requestTrainTimeTableData();
        } else {
            JoviLog.d(TAG, "setupViews2,mTablesInfo.size = " + mTablesInfo.size());
            showTrainStationTimeListView();
        }
        // The title is the train number followed by the station suffix string, for example "G101"
        // plus that suffix.
        initToolbar(mTrainNumber + mContext.getString(R.string.trip_station));
    }

    /**
     * Packs the ticket's fields into the extras that setupViews reads; a null ticket is logged and
     * nothing is started.
     */
    public static void startStationSelectActivity(Context context, TrainTicket trainTicket, String clickFrom) {
        if (trainTicket == null) {
            JoviLog.d(TAG, "startStationSelectActivity ticket == null ");
            return;
        }
        Intent intent = new Intent(context, StationSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", trainTicket.ticketId);
        bundle.putString("trainNumber", trainTicket.tripNumber);
        bundle.putString("startTime", String.valueOf(trainTicket.startTime));
        bundle.putString("startCity", trainTicket.startCity);
        bundle.putString("endCity", trainTicket.endCity);
        bundle.putSerializable("trainTable", trainTicket.trainTimetableInfos);
        bundle.putString("clickFrom", clickFrom);
        intent.putExtras(bundle);
        // NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK clears the target
        // task before it starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        JoviLog.d(TAG, "start = " + intent.getExtras());
        context.startActivity(intent);
    }

    /**
     * The message fills the station name into the confirmation template. Only the positive button
     * acts, passing the same position and row view on to handleClick; the negative listener is
     * empty.
     */
    private void showConfirmDialog(final int position, final View itemView, final String selectedStation) {
        String msg = String.format(getString(R.string.confirm_select_station_content), selectedStation);

        AlertDialogBuilder builder = new AlertDialogBuilder(this, -1);
        builder.setTitle(getString(R.string.confirm_select_station));
        builder.setMessage(msg);
        DialogListeners negativeClickListener = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        DialogListeners positiveClickListener = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleClick(position, itemView);
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, negativeClickListener);
        builder.setPositiveButton(R.string.dialog_ok, positiveClickListener);

        Dialog dialog = builder.create();
        // Binding needs the dialog object, so it can only happen after create().
        negativeClickListener.bindToDialog(dialog);
        positiveClickListener.bindToDialog(dialog);

        dialog.show();
    }

    /**
     * The row's tag is the TimetableViewHolder set in createStationItemView. The row is recolored
     * before the card lookup, so it stays recolored even when that lookup fails.
     */
    private void handleClick(int position, View itemView) {
        final TimetableViewHolder viewHolder = (TimetableViewHolder) itemView.getTag();
        setItemTextColor(viewHolder, mSelectedColor);

        String key = TrainTicketHelper.getBrasaVikKey(mTicketId);
        // If no card matches the ticket key, the method returns before scheduling finish or
        // reporting, so the screen stays open.
        ICardBean iCardBean = CardManagerImpl.getInstance().getCardBean(1, 2, key);
        if (iCardBean == null) {
            JoviLog.d(TAG, "handleClick,ticketId = " + mTicketId + ",iCardBean is null,return");
            return;
        }

        TrainTicket.TrainTimetableInfo selectInfo = null;
        // indexOfChild yields -1 for a view that is not a row; that case skips the ticket update.
        if (position != -1) {
            selectInfo = mTablesInfo.get(position);
        }
        if (selectInfo != null) {
            JoviLog.d(TAG, "handleClick,ticketId = " + iCardBean.getCardId() + ",selectInfo.arrive = " + selectInfo.arrive + ",selectInfo.setOut = " + selectInfo.setOut + ",selectInfo.station =" + selectInfo.station);
            // The boolean result is ignored; the activity still closes and reports even if the
            // update was refused.
            setArriveCityByBrasaVik(iCardBean, selectInfo);
        }

        // Closing 250 ms later leaves the recolored row visible briefly; onDestroy removes this
        // callback if the activity is destroyed first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 250L);

        if (!mReported) {
            TrainDataReport.reportTrainEndCitySelected(mClickFrom);
            mReported = true;
        }
    }

    @Override
    public void onClick(View v) {
        // While the error panel is showing, clicks change nothing.
        if (mNetworkErrorLayout.getVisibility() == View.VISIBLE) {
            switch (v.getId()) {
                default:
                    break;
            }
        } else {
            // Example: tapping the third row gives position 2, which selects mTablesInfo.get(2).
            // Only enabled rows carry this listener.
            final int position = mTimetableLayout.indexOfChild(v);
            TrainTicket.TrainTimetableInfo selectInfo = null;
            if (position != -1) {
                selectInfo = mTablesInfo.get(position);
            }
            if (selectInfo != null) {
                final String selectedStation = selectInfo.station;
                // Rows with an empty station name are ignored without a dialog.
                if (!TextUtils.isEmpty(selectedStation)) {
                    JoviLog.d(TAG, "onClick,selectedStation = " + selectedStation);
                    showConfirmDialog(position, v, selectedStation);
                }
            } else {
                JoviLog.d(TAG, "selectInfo is null");
            }
        }
    }

    /**
     * Colors all five texts, including the station number that the disabled styling leaves
     * untouched.
     */
    private void setItemTextColor(TimetableViewHolder viewHolder, final int color) {
        viewHolder.stationNum.setTextColor(color);
        viewHolder.station.setTextColor(color);
        viewHolder.arrive.setTextColor(color);
        viewHolder.setOut.setTextColor(color);
        viewHolder.stay.setTextColor(color);
    }

    /**
     * Returns false for a card with no ticket, a row without a station name, or an arrival time of
     * zero or less. True only means the update was queued; the ticket changes later on a
     * background task.
     */
    public boolean setArriveCityByBrasaVik(ICardBean iCardBean, TrainTicket.TrainTimetableInfo info) {
        TrainTicket currentTicket = (TrainTicket) iCardBean.getCardInfoSerializable();
        if (currentTicket == null) {
            JoviLog.d(TAG, "setArriveCityByBrasaVik,currentTicket is null,return false");
            return false;
        }

        final TrainTicket ticket = currentTicket;

        // Values are captured here on the calling thread, so the posted task does not read the row
        // object.
        final long startTime = ticket.startTime;
        final long endTime = info.arriveTimeMillis;
        final String arriveStation = info.station;
        final String endStationCode = info.threeLetterCode;
        if (arriveStation == null) {
            JoviLog.info(TAG, "setArriveCityByBrasaVik,selectedArriveStation = " + arriveStation + ",return false");
            return false;
        }

        if (endTime <= 0) {
            JoviLog.info(TAG, "setArriveCityByBrasaVik error arriveTimeMillis = " + endTime + ",return false");
            return false;
        }

        JoviLog.info(TAG, "setArriveCityByBrasaVik,id = " + ticket.ticketId + ",selectedArriveStation = " + arriveStation);
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock) {
                    // The ready start and end fields are kept equal to the start and end times.
                    // removeCardTime is computed after the end fields are assigned, so the helper
                    // receives the ticket with the new arrival already in place.
                    ticket.startTime = startTime;
                    ticket.readyStartTime = startTime;
                    ticket.endCity = arriveStation;
                    ticket.endStationCode = endStationCode;
                    ticket.endTime = endTime;
                    ticket.readyEndTime = endTime;
                    ticket.removeCardTime = TrainTicketHelper.getBrasaVikRemoveTime(ticket);
                    // Stores the changed ticket first, then notifies listeners, both while holding
                    // mLock.
                    TrainDataManager.getInstance().updateBrasaVikArriveCityInfo(ticket);
                    TrainDataManager.getInstance().notifyManualUpdateTicket(ticket);
                }
            }
        });
        return true;
    }

    /**
     * Appends one row view per entry; an empty list leaves the current panel visibility unchanged.
     */
    private void showTrainStationTimeListView() {
        if (mTablesInfo == null || mTablesInfo.size() == 0) {
            JoviLog.d(TAG, "showTrainStationTimeListView,mTablesInfo is null or size is 0,return");
        } else {
            for (int i = 0; i < mTablesInfo.size(); i++) {
                View itemView = createStationItemView(i, mTablesInfo.get(i));
                mTimetableLayout.addView(itemView);
            }
            mNetworkErrorLayout.setVisibility(View.GONE);
            mTimetableScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取车次表地址，解析之后获取数据
     */
    private void getTrainTimeTableData() {
        try {
            // With no start time string the request uses 0; a malformed string throws and ends in
            // the error panel.
            long startTime = 0;
            if (!TextUtils.isEmpty(mStartTime)) {
                startTime = Long.parseLong(mStartTime);
            }
            // Request parameters are built from the start time, train number and both cities, then
            // decoded into scene data; any failure falls through to the catch below.
            TrainSceneInfo sceneInfo = TrainPayloadFacade.decodeTrainScene(
                    TrainStationLogic.buildRequestParams(startTime, mTrainNumber, mStartCity, mEndCity, null).toString());

            if (sceneInfo == null) {
                JoviLog.d(TAG, "getTrainTimeTableData,trainSceneInfo is null,return");
                runOnUiThread(this::showSceneInfoEmptyView);
                return;
            }

            TrainInfo trainInfo = sceneInfo.getData();

            if (trainInfo == null) {
                JoviLog.d(TAG, "getTrainTimeTableData,trainInfo is null,return");
                runOnUiThread(this::showTrainInfoEmptyView);
                return;
            }

            ArrayList<StationInfo> stations = trainInfo.getStations();

            if (stations != null && stations.size() > 0) {
                // Converts the station list into display rows using the start time and start city.
                // mTablesInfo is replaced on this worker thread and read on the UI thread only
                // after the posted call runs.
                mTablesInfo = TrainStationLogic.getTrainTimeList(stations, startTime, mStartCity);
                JoviLog.d(TAG, "getTrainTimeTableData,trainNumber = " + trainInfo.getTrain_no() + ",mTablesInfo.size = " + mTablesInfo.size());
                runOnUiThread(this::showTrainStationTimeListView);
            } else  {
                JoviLog.d(TAG, "getTrainTimeTableData,network is error,show tips");
                runOnUiThread(this::showNetworkErrorTips);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getTrainTimeTableData,Exception = ", e);
            runOnUiThread(this::showNetworkErrorTips);
        }
    }

    /**
     * Identical in effect to showTrainInfoEmptyView and showNetworkErrorTips: each shows the error
     * panel and hides the list.
     */
    private void showSceneInfoEmptyView() {
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
        mTimetableScrollView.setVisibility(View.GONE);
    }

    private void showTrainInfoEmptyView() {
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
        mTimetableScrollView.setVisibility(View.GONE);
    }

    private void showNetworkErrorTips() {
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
        mTimetableScrollView.setVisibility(View.GONE);
    }

    private View createStationItemView(final int position, final TrainTicket.TrainTimetableInfo info) {
        // Builds the row's accessibility text piece by piece. Example: position 0 and station "A"
        // start with the station-number label, "1;A", the station suffix and ";". Arrival,
        // departure and stop parts are each added only when their value is neither empty nor "--".
        String allMsg = mContext.getString(R.string.timetable_station_num) + (position + 1) + ";" + info.station + ResourceUtils.getString(R.string.notranslate_station) + ";";
        String arriveMsg = "";
        String beginMsg = "";
        String stopMsg = "";
        if (!TextUtils.isEmpty(info.arrive) && !TextUtils.equals(info.arrive, "--")) {
            arriveMsg = ";" + mContext.getString(R.string.talkback_train_select_station_arrive_time, info.arrive);
            allMsg += arriveMsg;
        }
        if (!TextUtils.isEmpty(info.setOut) && !TextUtils.equals(info.setOut, "--")) {
            beginMsg = ";" + mContext.getString(R.string.talkback_train_select_station_start_time, info.setOut);
            allMsg += beginMsg;
        }
        if (!TextUtils.isEmpty(info.stay) && !TextUtils.equals(info.stay, "--")) {
            stopMsg = ";" + mContext.getString(R.string.timetable_stay) + info.stay;
            allMsg += stopMsg;
        }
        // A fresh view is inflated for each row, and its holder is stored as the view's tag
        // further down.
        final View itemView = mInflater.inflate(R.layout.station_select_item, null);
        final TimetableViewHolder viewHolder = new TimetableViewHolder(itemView);
        viewHolder.stationNum.setText(String.valueOf(position + 1));
        viewHolder.station.setText(info.station);
        viewHolder.arrive.setText(info.arrive);
        viewHolder.setOut.setText(info.setOut);
        viewHolder.stay.setText(info.stay);
        // An arrival time of 0 marks a row as not selectable: gray text, no click listener, and
        // the disabled word appended to its description. setArriveCityByBrasaVik also rejects
        // non-positive arrival times.
        if (info.arriveTimeMillis == 0) {
            viewHolder.station.setTextColor(mDisabledColor);
            viewHolder.arrive.setTextColor(mDisabledColor);
            viewHolder.setOut.setTextColor(mDisabledColor);
            viewHolder.stay.setTextColor(mDisabledColor);
            allMsg += ";" + mContext.getString(R.string.disable);
        } else {
            JoviLog.d(TAG, "mSetFirstFocus: " + mSetFirstFocus);
            itemView.setOnClickListener(this);
            if (!mSetFirstFocus) {
                // Posting defers the hover event and focus request until the row has been attached
                // to the window.
                itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                        itemView.requestFocus();
                        JoviLog.d(TAG, "set first focus: " + position + "" + "1");
                    }
                });

                mSetFirstFocus = true;
            }
        }
        // Position 0 gets the even-row color, position 1 the odd-row color, and so on.
        if (position % 2 == 0) {
            itemView.setBackgroundColor(mEvenRowColor);
        } else {
            itemView.setBackgroundColor(mOddRowColor);
        }
        itemView.setTag(viewHolder);
        itemView.setContentDescription(allMsg);
        return itemView;
    }

    /**
     * Sets the toolbar title and a back button that finishes the activity; requireNonNull throws
     * if the toolbar has no navigation button view.
     */
    public void initToolbar(String toolbarTitle) {
        VToolbar mToolbar = findViewById(R.id.vtoolbar);
        mToolbar.setNavigationIcon(3859);
        mToolbar.setLeftButtonEnable(true);
        View navButtonView = mToolbar.getNavButtonView();
        Objects.requireNonNull(navButtonView);
        navButtonView.setContentDescription(getApplicationContext().getString(R.string.web_ssl_error_exit));
        mToolbar.setBackgroundColor(getColor(R.color.main_background_all));
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        mToolbar.setTitle(toolbarTitle);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * Shows the list area again before refetching; a new failure switches back to the error panel.
     */
    private void onRetryClick(View view) {
        mNetworkErrorLayout.setVisibility(View.GONE);
        mTimetableScrollView.setVisibility(View.VISIBLE);
        requestTrainTimeTableData();
    }

    /**
     * Opens the device settings through the shared intent helper, using the application context.
     */
    private void onNetworkSettingClick(View view) {
        IntentUtil.openSettings(mContext);
    }

    /**
     * Caches the five text views of one row; it is stored as the row view's tag so handleClick can
     * recolor the row.
     */
    private static class TimetableViewHolder {
        TextView stationNum; //站序
        TextView station; //站名
        TextView arrive; //到达
        TextView setOut; //开车
        TextView stay; //停留

        TimetableViewHolder(View view) {
            stationNum = view.findViewById(R.id.timetable_station_num);
            station = view.findViewById(R.id.timetable_station);
            arrive = view.findViewById(R.id.timetable_arrive);
            setOut = view.findViewById(R.id.timetable_set_out);
            stay = view.findViewById(R.id.timetable_stay);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JoviLog.d(TAG, "onCreate");
        EdgeToEdgeUtils.makeNavigationBarTransparent(this);
        // Must be set before initViews, which builds the inflater from it.
        mContext = getApplicationContext();
        setContentView(R.layout.station_select_activity);
        // Views are looked up first because setupViews may draw rows into them or start the fetch
        // right away.
        initViews();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed finish so it cannot run on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }
}
