/*
 * Lists bus lines for a nearby station, with pull-to-refresh. On create and on every refresh,
 * loadStations asks BusSceneService for the station it is currently showing. If there is none, it
 * shows a "network abnormal" message and hides the refresh layout. Otherwise it requests that
 * station's lines, and the answer goes to a StationLinesListener built with the station.
 * onPageSelected and onRefreshStateChanged do nothing.
 */
package com.vivo.assistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.vivo.assistant.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vivo.common.log.CommonLogger;
import com.vivo.app.VivoBaseActivity;
import com.vivo.assistant.controller.lbs.bean.StationBean;
import com.vivo.assistant.services.scene.bus.BusSceneService;
import com.vivo.common.BbkTitleView;

public class NearByStationActivity extends VivoBaseActivity implements StationCallback {
    View nearbyRemainView;
    TextView arrivalRemainTips;
    static String TAG;
    BusSceneService busService;
    StationLineAdapter lineAdapter;
    Handler mHandler;
    StationAdapter stationAdapter;
    SuperSwipeRefreshLayout refreshLayout;
    ProgressBar loadingBar;
    TextView noDataView;
    private Boolean fromMiraFen;
    private View footerView;
    private ListView stationListView;

    static {
        TAG = "NearByStationActivity";
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color 0 makes the window's decor background fully transparent.
        getWindow().getDecorView().setBackgroundColor(0);
        setContentView(R.layout.activity_nearby_station_layout);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new TitleBackListener(this));
        setTitle(R.string.nearby_station_activity_title);
        this.busService = BusSceneService.getInstance(this);
        // Records whether the launch came with the "isFromMiraFen" flag, defaulting to false;
        // onNewIntent updates it for later launches.
        this.fromMiraFen = Boolean.valueOf(getIntent().getBooleanExtra("isFromMiraFen", false));
        this.noDataView = (TextView) findViewById(R.id.nearby_no_data_view);
        this.loadingBar = (ProgressBar) findViewById(R.id.near_by_loading);
        this.stationListView = (ListView) findViewById(R.id.nearby_station_list_view);
        this.stationAdapter = new StationAdapter(this, new StationItemClickListener(this));
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to appear.
        this.stationListView.addFooterView(getFooterView());
        this.stationListView.setAdapter(this.stationAdapter);
        // Tied to the main looper, so anything posted through it runs on the UI thread.
        this.mHandler = new Handler(Looper.getMainLooper());
        this.refreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_container);
        this.refreshLayout.setHeaderView(createHeaderView());
        this.refreshLayout.setTargetScrollWithLayout(true);
        // This activity receives pull-to-refresh events; onDestroy removes it again.
        this.refreshLayout.setOnPullRefreshListener(this);
        this.lineAdapter = new StationLineAdapter(this, new PullRefreshListener(this));
        this.nearbyRemainView = findViewById(R.id.nearby_cancle_arrival_remain);
        this.arrivalRemainTips = (TextView) findViewById(R.id.arrival_remain_tips);
        findViewById(R.id.cancle_arrival_remain).setOnClickListener(new CancelRemainListener(this));
        loadStations();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.fromMiraFen = Boolean.valueOf(intent.getBooleanExtra("isFromMiraFen", false));
    }

    /**
     * Inflates the footer only once and returns the same cached view on every later call.
     */
    final View getFooterView() {
        if (this.footerView == null) {
            this.footerView = LayoutInflater.from(this).inflate(R.layout.layout_nearbystation_foot, null);
        }
        return this.footerView;
    }

    private View createHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_near_by_list_head, null);
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Drops the refresh listener so the layout no longer holds on to the destroyed activity.
        this.refreshLayout.setOnPullRefreshListener(null);
    }

    /**
     * Hides the no-data text and the loading bar before reloading, so stale states are cleared for
     * each pull.
     */
    public void onRefresh() {
        this.noDataView.setVisibility(View.GONE);
        this.loadingBar.setVisibility(View.GONE);
        loadStations();
    }

    private void loadStations() {
        StationBean firstStation = this.busService.getShowedStation();
        if (firstStation == null) {
            CommonLogger.d(TAG, "showedStation == null");
            this.noDataView.setVisibility(View.VISIBLE);
            this.noDataView.setText(R.string.network_abnormal_try_again);
            // With no station to show, the whole refresh container is hidden and only the message
            // remains.
            this.refreshLayout.setVisibility(View.GONE);
            return;
        }
        // Requests lines by the station's sid; the listener also keeps the station object for when
        // the lines come back.
        this.busService.getStationLines(new StationLinesListener(this, firstStation), firstStation.sid);
    }

    public void onPageSelected(int positon) {
    }

    public void onRefreshStateChanged(boolean refreshing) {
    }
}
