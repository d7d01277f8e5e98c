/*
 * Shows a train's stop timetable as a list of rows and lets the user pick a stop as the new
 * arrival station of a travel card. onCreate inflates the layout, then initViews captures the
 * inflater and an offset-adjusted current time, and only then does readIntentExtras build one row
 * per timetable entry, so that order matters. Rows whose arrival time is zero or already past are
 * greyed and get no click listener. A click looks up the travel card by trip id, passes the chosen
 * entry to setTrainArriveCity, schedules a row reset, and sends at most one report per screen
 * instance.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.app.VivoBaseActivity;
import com.vivo.assistant.controller.report.ReportBuilder;
import com.vivo.assistant.controller.report.ReportData;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.model.CardDetail;
import com.vivo.assistant.controller.notification.TravelBrasaVikInfo;
import com.vivo.assistant.controller.notification.TravelBrasaVikInfo.TrainTimetableInfo;
import com.vivo.common.BbkTitleView;

import java.util.ArrayList;

public class StationSelectActivity extends VivoBaseActivity implements View.OnClickListener {
    /**
     * Wall-clock time shifted by SceneCardController's offset, compared against each entry's
     * arriveTimeMillis to decide which rows stay selectable.
     */
    private long currentTimeMillis;
    /**
     * Trip id from the intent, used with the "TRAVEL" type to look up the card on each click.
     */
    private int tripId;
    private LayoutInflater mInflater;
    private LinearLayout timetableLayout;
    /**
     * Entries from the "table" extra; row i in timetableLayout maps to entry i, which onClick
     * relies on when it indexes this list by child position.
     */
    private ArrayList<TrainTimetableInfo> timetableInfos;
    private Context mAppContext;
    private final int stripeColorA = 771751935;
    private final int stripeColorB = -1593835521;
    private final int accentColor = -12434878;
    private final int disabledTextColor = -5592406;
    private final int selectedTextColor = -15762214;
    private String clickFrom;
    /**
     * Set after the first report so later clicks on this screen only update the card.
     */
    private boolean hasReported = false;
    final Object lock = new Object();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mAppContext = getApplicationContext();
        setContentView(R.layout.station_select_activity);
        initViews();
        readIntentExtras();
    }

    @Override
    public void onClick(View v) {
        // Rows were added in list order, so the child position doubles as the index into
        // timetableInfos; -1 means the view is not a child and no entry is chosen.
        int selectedViewPos = this.timetableLayout.indexOfChild(v);
        CommonLogger.d("StationSelectActivity", "onClick index=" + selectedViewPos);
        TimetableRowHolder holder = (TimetableRowHolder) v.getTag();
        // Highlights the tapped row until ResetRowRunnable runs 250 ms later.
        setRowTextColor(holder, selectedTextColor);
        NotificationCard card = findTravelCard();
        TrainTimetableInfo selectInfo = null;
        if (selectedViewPos != -1) {
            selectInfo = this.timetableInfos.get(selectedViewPos);
        }
        if (!(card == null || selectInfo == null)) {
            CommonLogger.d("StationSelectActivity", "card=" + card + ", selectInfo.arrive=" + selectInfo.arrive + " selectInfo.setOut = " + selectInfo.setOut + " selectInfo.station =" + selectInfo.station);
            setTrainArriveCity(card, selectInfo);
        }
        // The reset is posted even when no card was found or the entry was not applied.
        new Handler().postDelayed(new ResetRowRunnable(this), 250);
        // The click is reported only once per screen
        if (card != null && !this.hasReported) {
            boolean isArriveTime = card.isArriveTime();
            ReportBuilder reportBuilder = new ReportBuilder();
            ReportData reportData = reportBuilder.buildReportData(card);
            reportData.clickFrom = this.clickFrom;
            // Arrival-time cards are reported as a button click carrying end city, button name and
            // country code; other cards as a plain card click.
            if (isArriveTime) {
                reportData.endCity = card.getTravelInfo().trainEndCity;
                // Even ticketType values report endCity instead of trainEndCity, e.g. ticketType 2
                // uses endCity while 3 keeps trainEndCity.
                if (card.getTravelInfo().ticketType % 2 == 0) {
                    reportData.endCity = card.getTravelInfo().endCity;
                }
                reportData.btnName = this.mAppContext.getResources().getString(R.string.select_station_maidian_str);
                reportData.countryCode = card.getTravelInfo().countryCode;
                reportBuilder.reportButtonClick(reportData);
            } else {
                reportBuilder.reportCardClick(reportData);
            }
            this.hasReported = true;
        }
    }

    private void initViews() {
        this.timetableLayout = (LinearLayout) findViewById(R.id.timetable);
        this.mInflater = LayoutInflater.from(this.mAppContext);
        // Captured once, so every row built afterwards is compared against the same moment.
        this.currentTimeMillis = System.currentTimeMillis() + SceneCardController.getTimeOffset();
    }

    /**
     * Sets the centred title text and shows a back button whose click goes to TitleBackListener.
     */
    protected void initTitleView(String num) {
        getTitleCenterView().setText(num);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new TitleBackListener(this));
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras nothing is shown: no title and no rows.
        if (extras != null) {
            String trainNumber = extras.getString("num");
            this.tripId = extras.getInt("id");
            this.clickFrom = extras.getString("clickfrom");
            // A missing "table" extra leaves the list null and the screen with a title but no
            // rows.
            this.timetableInfos = (ArrayList) extras.getSerializable("table");
            initTitleView(trainNumber + this.mAppContext.getString(R.string.trip_station));
            if (this.timetableInfos != null) {
                for (int i = 0; i < this.timetableInfos.size(); i++) {
                    View item = createRow(i, this.timetableInfos.get(i));
                    this.timetableLayout.addView(item);
                }
            }
        }
    }

    /**
     * Fills the 1-based index, station, arrive, set-out and stay texts, and stores the holder as
     * the view's tag so onClick can recolor the row.
     */
    private View createRow(int pos, TrainTimetableInfo info) {
        View view = this.mInflater.inflate(R.layout.station_select_item, null);
        TimetableRowHolder holder = new TimetableRowHolder(view);
        holder.indexText.setText(String.valueOf(pos + 1));
        holder.stationText.setText(info.station);
        holder.arriveText.setText(info.arrive);
        holder.setOutText.setText(info.setOut);
        holder.stayText.setText(info.stay);
        CommonLogger.d("StationSelectActivity", "pos=" + pos + ", mCurrentTime=" + this.currentTimeMillis + ", arriveRealTime=" + info.arriveTimeMillis);
        // Rows with no arrival time or an arrival already passed keep grey text and no listener,
        // so they cannot be clicked; the index text is not greyed.
        if (info.arriveTimeMillis == 0 || this.currentTimeMillis > info.arriveTimeMillis) {
            holder.stationText.setTextColor(disabledTextColor);
            holder.arriveText.setTextColor(disabledTextColor);
            holder.setOutText.setTextColor(disabledTextColor);
            holder.stayText.setTextColor(disabledTextColor);
        } else {
            view.setOnClickListener(this);
        }
        // Alternating backgrounds: even positions, starting with the first row at 0, use one
        // colour and odd positions the other.
        if (pos % 2 == 0) {
            view.setBackgroundColor(771751935);
        } else {
            view.setBackgroundColor(-1593835521);
        }
        view.setTag(holder);
        return view;
    }

    private void setRowTextColor(TimetableRowHolder holder, int color) {
        holder.indexText.setTextColor(color);
        holder.stationText.setTextColor(color);
        holder.arriveText.setTextColor(color);
        holder.setOutText.setTextColor(color);
        holder.stayText.setTextColor(color);
    }

    /**
     * Null when SceneCardController has no TRAVEL card with this trip id; onClick then skips both
     * the update and the report.
     */
    private NotificationCard findTravelCard() {
        return SceneCardController.getInstance().findCard("TRAVEL", this.tripId);
    }

    /**
     * Returns false and changes nothing when the detail is not a train card, when the station is
     * null or already the arrival station, or when the arrival time is not positive. Otherwise
     * mDestination is updated immediately and the rest of the work is handed to TaskScheduler.
     */
    public boolean setTrainArriveCity(NotificationCard card, TrainTimetableInfo selectedInfo) {
        CardDetail cardDetail = card.getCardDetail();
        if (cardDetail == null || !(cardDetail instanceof TravelBrasaVikInfo)) {
            CommonLogger.d("StationSelectActivity", "setTrainArriveCityByNotificationCard() not TravelBrasaVikInfo, return false");
            return false;
        }
        TravelBrasaVikInfo travelDetail = (TravelBrasaVikInfo) cardDetail;
        long targetTime = card.getTargetTime();
        long arriveTimeMillis = selectedInfo.arriveTimeMillis;
        String preArriveCity = travelDetail.mDestination;
        String selectedArriveStation = selectedInfo.station;
        // Choosing the station that is already the destination returns false before anything is
        // scheduled.
        if (selectedArriveStation == null || selectedArriveStation.equals(preArriveCity)) {
            CommonLogger.i("StationSelectActivity", "setTrainArriveCityByNotificationCard() preArriveStation = " + preArriveCity + ", selectedArriveStation = " + selectedArriveStation + ", return false");
            return false;
        } else if (arriveTimeMillis <= 0) {
            CommonLogger.i("StationSelectActivity", "setTrainArriveCityByNotificationCard() error arriveTimeMillis = " + arriveTimeMillis + ", return false");
            return false;
        } else {
            // The destination changes on the calling thread before the scheduled work runs, so a
            // repeat click on the same station hits the equality check above and returns false.
            travelDetail.mDestination = selectedArriveStation;
            CommonLogger.i("StationSelectActivity", "setTrainArriveCityByNotificationCard() selectedArriveStation = " + selectedArriveStation);
            int cardId = card.getId();
            // The remaining card update runs through TaskScheduler with the card, its id, target
            // time, chosen station and entry.
            TaskScheduler.getInstance().execute(new ArriveStationUpdateRunnable(this, card, selectedArriveStation, arriveTimeMillis, selectedInfo, cardId, travelDetail, targetTime, travelDetail), 1);
            return true;
        }
    }
}
