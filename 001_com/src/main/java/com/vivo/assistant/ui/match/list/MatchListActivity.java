/*
 * Shows one sport's match list, optionally split into league tabs, starting from the match model
 * and id/name lists passed in the launching intent or restored from saved state. The first tab
 * always shows a copy of the unfiltered snapshot kept in initialMatch, while the other tabs filter
 * that snapshot by league id on an io thread and hand the result back to the main thread through
 * the handler. While the activity is between onResume and onStop it is registered with
 * EventRegistry, whose update() callback re-applies the current tab's data. Network loading goes
 * through fetchMatchData, whose results arrive in dataCallback and are applied on the main looper.
 */
package com.vivo.assistant.ui.match.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.match.EventRegistry;
import com.vivo.assistant.controller.notification.model.MatchCardInfo;
import com.vivo.assistant.services.scene.match.http.MatchDateService;
import com.vivo.assistant.services.scene.match.http.RequestCallback;
import com.vivo.assistant.services.scene.match.http.bean.MatchDayBean;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.ui.match.MatchScrollView;
import com.vivo.assistant.ui.match.list.adapter.MatchDetailAdapter;
import com.vivo.assistant.ui.match.list.observer.MatchDataObserver;
import com.vivo.assistant.ui.match.model.MatchBallModel;
import com.vivo.assistant.utils.ActivityUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.MatchUtils;
import com.vivo.assistant.utils.NetworkUtils;
import com.vivo.assistant.widget.CommonTabIndicator;
import com.vivo.assistant.widget.CustomStatusView;
import com.vivo.os.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements MatchDataObserver so that EventRegistry can call update() while this activity is
 * registered.
 */
public class MatchListActivity extends BaseActivity implements MatchDataObserver {


    private final String logTag = "MatchListActivity";
    private ListView matchListView;
    private TextView rankTextView;
    private ImageView tabListIcon;

    private LinearLayout tabIndicatorLayout;
    private CommonTabIndicator tabIndicator;
    private MatchDetailAdapter matchAdapter;
    private MatchScrollView matchScrollView;

    //Views
    private CustomStatusView statusView;

    private RelativeLayout noDataLayout;

    /**
     * Ids for the selected tab; for the prepended all tab this is the comma-joined list, for
     * example "12,34". The ranking link and the retry click both read it.
     */
    private String selectedMatchIds = "";
    private String selectedName = "";
    /**
     * Index of the last tab clicked, reused when the status view retry is tapped.
     */
    private int selectedIndex = 0;
    /**
     * Tab name held before selectTab overwrites selectedName, so that a click on the same tab can
     * be detected.
     */
    String previousTabName;

    private MatchBallModel ballModel; // The match type and corresponding tab will be shown.

    /**
     * matchIds and matchNames are parallel lists; the same index refers to the same tab, and index
     * 0 may hold the inserted all entry.
     */
    private ArrayList<String> matchIds = new ArrayList();
    private ArrayList<String> matchNames = new ArrayList();

    private MatchCardInfo.MatchModel currentMatch;// The current match which displays.
    /**
     * Unfiltered snapshot cloned once in onCreate; tab 0 and every league filter read from it, and
     * it is what onSaveInstanceState stores.
     */
    private MatchCardInfo.MatchModel initialMatch;
    /**
     * Scratch model that filterByLeague fills on an io thread before msgShowFiltered copies it
     * into currentMatch.
     */
    private MatchCardInfo.MatchModel filteredMatch = new MatchCardInfo.MatchModel();

    /**
     * Id of a match to scroll the list to once data is shown.
     */
    private String matchId;
    private String leagueTitle;

    /**
     * Holds the network request; fetchMatchData clears it before each new request so only the
     * latest one stays subscribed.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Holds the running league filter; it is cleared before each filter so an earlier filter's
     * items do not mix into the new result.
     */
    private CompositeSubscription filterSubscriptions = new CompositeSubscription();

    // -------------------------------------------------- onCreate ----
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_match);
        // Views must exist before initMatchIdList and initAdapter run, since both use
        // tabIndicator, the list and the status view.
        initViews();

        Intent intent = getIntent();
        // Saved state takes priority over the intent. The saved match_model is initialMatch, so a
        // restore starts again from the unfiltered list.
        if (savedInstanceState != null) {
            LogUtils.debug(logTag, "savedInstanceState ");
            matchIds = savedInstanceState.getStringArrayList("current_match_ids");
            matchId = savedInstanceState.getString("match_id");
            matchNames = savedInstanceState.getStringArrayList("current_match_names");
            currentMatch = (MatchCardInfo.MatchModel) savedInstanceState.getSerializable("match_model");
            ballModel = (MatchBallModel) savedInstanceState.getSerializable("match_ball_model");
        } else {
            LogUtils.debug(logTag, "getIntent ");
            matchIds = intent.getStringArrayListExtra("current_match_ids");
            matchId = intent.getStringExtra("match_id");
            matchNames = intent.getStringArrayListExtra("current_match_names");
            currentMatch = (MatchCardInfo.MatchModel) intent.getSerializableExtra("match_model");
            ballModel = (MatchBallModel) intent.getSerializableExtra("match_ball_model");
        }

        // Guards against a missing model so that reading detailList and calling clone below do not
        // fail.
        if (currentMatch == null)
            currentMatch = new MatchCardInfo.MatchModel();
        LogUtils.debug(logTag, "mCurrentMatch size " + currentMatch.detailList.size());
        // Snapshot taken before any tab switch starts clearing and refilling
        // currentMatch.detailList.
        initialMatch = this.currentMatch.clone();
        leagueTitle = MatchUtils.getLeagueTitle(this, (null != currentMatch) ? currentMatch.fetchType : "");
        setActivityTitle();
        // Sets the tab titles and the initial selectedMatchIds and selectedName from the id and
        // name lists.
        initMatchIdList();
        showBackBtn(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        if (ballModel != null) {
            // Only the CRICKET fetch type shows the icon that opens the tab search screen.
            if (TextUtils.equals(ballModel.getFetchType(), "CRICKET"))
                tabListIcon.setVisibility(View.VISIBLE);
            // true means the passed-in data is shown directly, with no network request.
            initAdapter(true);
        } else {
            LogUtils.warn(logTag, "[onCreate] mCurrentMatchBallModel null");
        }
        // Posted rather than called directly, so the no-network dialog check runs after onCreate
        // has returned.
        handler.post(networkCheckTask);
        ViewUtils.adaptView((View) findViewById(R.id.line));
    }

    protected void onResume() {
        super.onResume();
        EventRegistry.getInstance().register(this);
        EventRegistry.getInstance().setForeground(true);
        // Asks the registry to sync the unfiltered snapshot for this ball model each time the
        // screen returns to the foreground.
        EventRegistry.getInstance().syncMatch(initialMatch, ballModel, false);
        resumeTimeMillis = tabSwitchTimeMillis = System.currentTimeMillis();
    }

    protected void onPause() {
        super.onPause();
        EventRegistry.getInstance().setForeground(false);
    }

    protected void onStop() {
        cancelPendingWork();
        updateTabLoading(true);
        super.onStop();
        // Unregistering here means update() is not delivered while the activity is stopped;
        // onResume registers again.
        EventRegistry.getInstance().unregister(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        NetworkUtils.dismissNetworkDialog();
        // Unsubscribing both groups stops the network request and the league filter from
        // delivering results after destruction.
        if (subscriptions != null)
            subscriptions.unsubscribe();

        if (filterSubscriptions != null)
            filterSubscriptions.unsubscribe();

        // Drops queued show messages and the network check task so that nothing touches views
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        if (tabIndicator != null) {
            tabIndicator.release();
            tabIndicator = null;
        }
    }

    private void initMatchIdList() {
        // Tabs are set up only when both lists are present, equal in size and non-empty; otherwise
        // the layout is left as it is.
        if (matchIds == null) return;
        if ((matchNames != null) && matchNames.size() == matchIds.size() && matchIds.size() > 0) {
            // With more than one league an all tab is prepended. Example: ids ["12","34"] and
            // names ["A","B"] become ["12,34","12","34"] and [all,"A","B"].
            if (matchIds.size() > 1) {
                //Add "ALL" tag and data.
                String all = getString(R.string.all);
                boolean appendAll = false;
                // Lists restored from saved state already contain the all entry, so it is inserted
                // only once.
                if (!matchNames.contains(all)) {
                    matchNames.add(0, all);
                    appendAll = true;
                }
                LogUtils.debug(logTag, "initMatchId " + matchNames.toString());
                if (appendAll) {
                    StringBuilder ids = new StringBuilder();
                    for (String id : matchIds) {
                        ids.append(id + ",");
                    }
                    // Removes the trailing comma; the list is non-empty here, so there is at least
                    // one character to delete.
                    ids.delete(ids.length() - 1, ids.length());
                    matchIds.add(0, ids.toString());
                    selectedMatchIds = ids.toString();
                } else {
                    // The all entry was added earlier, so index 0 already holds the joined ids.
                    selectedMatchIds = matchIds.get(0);
                }
                LogUtils.debug(logTag, "initMatchId " + matchIds.toString());
                tabIndicator.setTabItemTitles(matchNames);
                selectedName = all;
            } else {
                // A single league needs no tabs, so the strip is hidden and that league is
                // selected.
                tabIndicatorLayout.setVisibility(View.GONE);
                selectedMatchIds = (null != matchIds) ? matchIds.get(0) : "";
                selectedName = (null != matchNames) ? matchNames.get(0) : "";
            }
        }
    }

    private void setActivityTitle() {
        // Maps the fetch type to a title: CRICKET, BASKETBALL and SOCCER use string resources,
        // CRICKET_IPL shows "IPL", and any other type gives an empty title. A null ballModel falls
        // back to the cricket title.
        String title = (ballModel != null) ?
                TextUtils.equals(ballModel.getFetchType(), "CRICKET") ? getString(R.string.cricket_match) :
                        TextUtils.equals(ballModel.getFetchType(), "BASKETBALL") ? getString(R.string.basketball_match) :
                                TextUtils.equals(ballModel.getFetchType(), "SOCCER") ? getString(R.string.football_match) :
                                        TextUtils.equals(ballModel.getFetchType(), "CRICKET_IPL") ? "IPL" : "" :
                getString(R.string.cricket_match);
        setTitle(title);
    }
    // -------------------------------------------------- initView ----

    private void initViews() {
        matchListView = (ListView) findViewById(R.id.all_match_listView);
        statusView = (CustomStatusView) findViewById(R.id.progress_layout);

        noDataLayout = (RelativeLayout) findViewById(R.id.no_data_layout);
        rankTextView = (TextView) findViewById(R.id.match_rank);
        tabListIcon = (ImageView) findViewById(R.id.match_tabview_list);
        matchScrollView = (MatchScrollView) findViewById(R.id.all_match_scrollview);
        // Opens the tab search screen with request code 0 and passes the tab names; the chosen
        // name comes back in onActivityResult.
        tabListIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MatchListActivity.this, MatchSearchListActivity.class);
                intent.putExtra("current_match_names", matchNames);
                MatchListActivity.this.startActivityForResult(intent, 0);
            }
        });
        rankTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MatchUtils.openRanking(MatchListActivity.this, selectedMatchIds, selectedName);
            }
        });
        // Retries only while the status view shows the loading error tip set by showError, a tab
        // is selected and the network is connected.
        statusView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!TextUtils.isEmpty(selectedMatchIds) && TextUtils.equals(statusView.getTips(), getString(R.string.ranking_loading_error))) {
                    if (NetworkUtils.isConnected()) {
                        selectTab(selectedIndex);
                    } else {
                        LogUtils.debug(logTag, "initView net is error");
                    }
                }
            }
        });
        tabIndicator = (CommonTabIndicator) findViewById(R.id.all_match_indicator);
        tabIndicatorLayout = (LinearLayout) findViewById(R.id.all_match_indicator_layout);
        tabIndicator.setItemClickListener(new CommonTabIndicator.OnTabClickListener() {
            @Override
            public void onItemClick(int index) {
                selectedIndex = index;
                selectTab(selectedIndex);
            }
        });

        ViewUtils.adaptView(matchListView);
        ViewUtils.adaptView(rankTextView);
    }


    // ################################# Data logic #######################################
    private long tabSwitchTimeMillis;

    /**
     * Applies a tab. Index 0 restores the full list synchronously; any other index starts an
     * asynchronous league filter whose result is shown by msgShowFiltered.
     */
    private void selectTab(final int index) {

        previousTabName = selectedName;//save previousTabName before changing current selectedName
        // The index must be below the size of both lists before either one is read.
        if (matchIds != null && index < matchIds.size() && matchNames != null && index < matchNames.size()) {
            selectedMatchIds = matchIds.get(index);
            selectedName = matchNames.get(index);
            String currentTabName = selectedName;//current selected tab name
            // Clicking the current tab only logs, but its data is still applied again below.
            if (TextUtils.equals(previousTabName, currentTabName)) {
                LogUtils.debug(logTag, "[onSelected] click same tab");
            } else {
                updateTabLoading(false);
                tabSwitchTimeMillis = System.currentTimeMillis();
            }
            tabIndicator.setCurrentIndex(index);
            //Switch between the tabs.
            if (!TextUtils.isEmpty(selectedMatchIds)) {
                if (index == 0) {
                    // Refills the existing model in place instead of replacing it, so the adapter
                    // keeps the same MatchModel instance.
                    currentMatch.detailList.clear();
                    currentMatch.detailList.addAll(initialMatch.detailList);
                    matchAdapter.setMatch(currentMatch);
                    // true hides the ranking link when the all tab is empty.
                    updateEmptyState(true);
                } else {
                    filterByLeague(selectedMatchIds);
                }
            } else if (!TextUtils.isEmpty(selectedMatchIds)) {
                initAdapter(false);
            }
        } else {
            LogUtils.debug(logTag, "[loadCurrentMatchData] mMatchIdList is invalid or mMatchNameList is invalid");
        }
    }

    /**
     * Creates the adapter once and later only swaps its model. With useLocal it attaches the
     * adapter and scrolls to matchId; otherwise it shows the spinner, starts a fetch and refreshes
     * with the data already held.
     */
    private void initAdapter(boolean useLocal) {
        if (null == matchAdapter) {
            matchAdapter = new MatchDetailAdapter(this, currentMatch, false);
        } else {
            matchAdapter.setMatch(currentMatch);
        }
        matchAdapter.setBallModel(ballModel);

        if (useLocal) {
            matchListView.setAdapter(matchAdapter);
            refreshAdapter();
            if (matchListView != null && matchId != null && matchId.length() > 0) {
                // Position of matchId within currentMatch as computed by MatchUtils, used to
                // scroll the list.
                int position = MatchUtils.getMatchPosition(currentMatch, matchId);
                matchListView.setSelection(position);
            }
        } else {
            showLoading();
            fetchMatchData(ballModel, dataCallback);
            refreshAdapter();
        }
    }

    private void refreshAdapter() {
        if (matchAdapter != null) {
            matchAdapter.notifyDataSetChanged();
        }
    }

    // -------------------------------------------------- Views------------------------------------
    private void showLoading() {
        statusView.showLoading();
    }

    private void hideLoading() {
        statusView.hide();
    }

    private void showNoData() {
        if (noDataLayout != null && noDataLayout.getVisibility() != View.VISIBLE)
            noDataLayout.setVisibility(View.VISIBLE);
    }

    private void hideNoData() {
        if (noDataLayout != null && noDataLayout.getVisibility() != View.GONE) {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    private void cancelPendingWork() {
    }

    /**
     * Decides from the adapter's row count. With no rows the empty layout appears, and the ranking
     * link is hidden for the all tab (hideRanking) or shown only for non-CRICKET types; the
     * spinner is hidden in every case.
     */
    private void updateEmptyState(boolean hideRanking) {
        if (matchAdapter.getCount() == 0) {
            showNoData();
            if (hideRanking)
                rankTextView.setVisibility(View.GONE);
            else
                rankTextView.setVisibility(ballModel != null && !TextUtils.equals(ballModel.getFetchType(), "CRICKET") ? View.VISIBLE : View.GONE);
        } else {
            hideNoData();
        }
        hideLoading();
    }

    private void showError(String message) {
        // Only the exact tip "no date error" gives the no-content view; every other message shows
        // the loading error tip, which the status view click handler treats as retryable.
        if (TextUtils.equals("no date error", message)) {
            statusView.showNoContent(getString(R.string.match_no_data));
        } else {
            statusView.showNetworkError(getString(R.string.ranking_loading_error));
        }
    }

    private void updateTabLoading(boolean visible) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.debug(logTag, "onSaveInstanceState ");
        // The lists are saved as they are, including any prepended all entry; an exception here is
        // only logged so super is still called.
        try {
            outState.putStringArrayList("current_match_ids", matchIds);
            outState.putStringArrayList("current_match_names", matchNames);
            outState.putSerializable("match_model", initialMatch);
            outState.putSerializable("match_ball_model", ballModel);
        } catch (Exception ex) {
            LogUtils.error(logTag, "onSaveInstanceState " + ex.getMessage());
        }
        super.onSaveInstanceState(outState);
    }


    // --------------------------------- API -----------------------------

    private synchronized void fetchMatchData(final MatchBallModel leagueModel, final RequestCallback callback) {

        String endDate;
        String startDate;
        if (TextUtils.equals(leagueModel.getFetchType(), "CRICKET")) {
            endDate = MatchUtils.getCricketEndDate();
            startDate = MatchUtils.getCricketStartDate();
        } else {
            endDate = MatchUtils.getEndDate();
            startDate = MatchUtils.getStartDate();
        }
        // Cancels any earlier request so that only this one can deliver to the callback.
        subscriptions.clear();
        MatchUtils.refreshDates();
        LogUtils.debug(logTag, "getMatchData, leagueModel = " + leagueModel.getFetchType());
        MatchDateService.getMatchesData(subscriptions, leagueModel, startDate, endDate, new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                // Each MatchDayBean is one group of matches; all groups are flattened into a
                // single new model.
                List<MatchDayBean> matchDayBeans = (List<MatchDayBean>) object;
                LogUtils.debug(logTag, "getMatchData onSuccess, bean = " + leagueModel.getBallName());
                MatchCardInfo.MatchModel matchModel = new MatchCardInfo.MatchModel();
                matchModel.fetchType = leagueModel.getFetchType();
                matchModel.mNoMatchTips = getString(R.string.match_loading);
                // The no-match tip comes from the first bean's request error when any bean exists,
                // otherwise from the no-detail string.
                if (matchDayBeans.size() > 0) {
                    matchModel.mNoMatchTips = matchDayBeans.get(0).getRequestError();
                } else {
                    matchModel.mNoMatchTips = getString(R.string.match_list_no_detail);
                }

                matchModel.detailList.clear();
                for (MatchDayBean bean : matchDayBeans) {
                    List<MatchCardInfo.MatchModel.Detail> detailList = new ArrayList<>();
                    if (bean.allMatches != null && bean.allMatches.size() > 0) {
                        for (Map.Entry<String, ArrayList<MatchDayBean.SingleMatchBean>> entry : bean.allMatches.entrySet()) {
                            for (MatchDayBean.SingleMatchBean match : entry.getValue()) {
                                // Builds one row from a match plus its bean's name and third-party
                                // id; a null result is skipped.
                                MatchCardInfo.MatchModel.Detail detail = MatchCardInfo.MatchModel.Detail.getDetail(match, bean.getName(), bean.getThirdPartId(), leagueModel.getFetchType());
                                if (detail != null) {
                                    detailList.add(detail);
                                }
                            }
                        }
                    } else {
                        LogUtils.debug(logTag, "matchDayBean allMatches null, bean = " + leagueModel.getBallName());
                    }
                    matchModel.detailList.addAll(detailList);
                    detailList.clear();
                }
                // Sorts only a non-empty list, using MatchUtils.DETAIL_COMPARATOR.
                if (!ActivityUtils.isEmpty(matchModel.detailList)) {
                    Collections.sort(matchModel.detailList, MatchUtils.DETAIL_COMPARATOR);
                }
                callback.onSuccess(matchModel);
            }

            @Override
            public void onFailure(String message) {
                LogUtils.debug(logTag, "getMatchData onFailure = " + message + ", bean = " + leagueModel.getBallName());
                callback.onFailure(message);
            }
        });

    }
    // ################################## Handler ###################################

    private final int msgShowAll = 0;
    private final int msgShowFiltered = 1;

    /**
     * Bound to the main looper, so list and view updates from io filters and network callbacks all
     * happen on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can still arrive while the activity is finishing; the views are left
            // untouched then.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            switch (msg.what) {
                case msgShowAll:
                    // Removing queued copies folds repeated update() calls into one refresh.
                    handler.removeMessages(msgShowAll);
                    // When the indicator has more than one child and a tab other than the first is
                    // selected, the league filter runs again; otherwise the full snapshot is
                    // restored and the ranking link hidden.
                    if (tabIndicator.getChildCount() != 1 && tabIndicator.getCurrentIndex() != 0) {
                        filterByLeague(selectedMatchIds);
                    } else {
                        currentMatch.detailList.clear();
                        currentMatch.detailList.addAll(initialMatch.detailList);
                        matchAdapter.setMatch(currentMatch);
                        updateEmptyState(true);
                        rankTextView.setVisibility(View.GONE);
                    }

                    break;
                case msgShowFiltered:
                    handler.removeMessages(msgShowFiltered);
                    // Copies the filter result into the shown model; false lets updateEmptyState
                    // show the ranking link for non-CRICKET types when the list is empty.
                    currentMatch.detailList.clear();
                    currentMatch.detailList.addAll(filteredMatch.detailList);
                    matchAdapter.setMatch(currentMatch);
                    updateEmptyState(false);
                    break;
            }
        }
    };

    @Override
    public void update() {
        LogUtils.debug(logTag, "update " + ((matchAdapter != null) ? matchAdapter.getCount() : 0));
        handler.sendEmptyMessage(msgShowAll);
        EventRegistry.getInstance().syncMatch(initialMatch, ballModel, false);
    }

    /**
     * Keeps the details of initialMatch whose leagueId equals leagueId exactly. Example: with tab
     * id "12", only details whose leagueId is "12" are kept.
     */
    private void filterByLeague(final String leagueId) {
        filterSubscriptions.clear();
        filteredMatch.detailList.clear();
        filterSubscriptions.add(Observable.from(initialMatch.detailList)
                .observeOn(Schedulers.io())
                .filter(new Func1<MatchCardInfo.MatchModel.Detail, Boolean>() {
                    @Override
                    public Boolean call(MatchCardInfo.MatchModel.Detail detail) {
                        return TextUtils.equals(leagueId, detail.leagueId);
                    }
                })
                .subscribe(new Observer<MatchCardInfo.MatchModel.Detail>() {
                    @Override
                    public void onCompleted() {
                        // Hands off to the main thread, where msgShowFiltered copies filteredMatch
                        // into currentMatch.
                        handler.sendEmptyMessage(msgShowFiltered);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MatchCardInfo.MatchModel.Detail detail) {
                        addDetail(detail);
                    }

                    private void addDetail(MatchCardInfo.MatchModel.Detail detail) {
                        filteredMatch.detailList.add(detail);
                    }
                }));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the tab search screen and 1 only refreshes the adapter.
        if (requestCode == 0) {
            // Only a RESULT_CANCELED result that carries data goes further.
            if (resultCode != RESULT_CANCELED || data == null) {
                return;
            }
            String key = data.getStringExtra("respond");
            if (!TextUtils.isEmpty(key)) {
                // The returned text is a tab name; its position in matchNames is both the tab
                // index and the key to that tab's scroll offset.
                int index = matchNames.indexOf(key);
                selectTab(index);
                // Scrolls the tab strip so the chosen tab's title comes into view.
                matchScrollView.scrollToOffset(((Integer) tabIndicator.getTabTitlesPosition().get(index)).intValue(), 0f);
            } else {
                LogUtils.error(logTag, "onActivityResult wrong");
            }
        } else if (requestCode == 1) {
            if (matchAdapter != null)
                matchAdapter.notifyDataSetChanged();
        }
    }

    // ################################## Network  ###################################
    private long resumeTimeMillis = 0l;

    private RequestCallback dataCallback = new RequestCallback() {
        @Override
        public void onSuccess(final Object result) {
            // The result can arrive after the activity has begun finishing, so this is checked
            // before posting and checked again when the runnable runs.
            if (!isFinishing() && !isDestroyed()) {
                handler.post(new Runnable() {
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (result != null && result instanceof MatchCardInfo.MatchModel) {
                            MatchCardInfo.MatchModel match = (MatchCardInfo.MatchModel) result;
                            // Replaces the shown model with the freshly built one, then hides the
                            // spinner and scrolls to matchId if one was given.
                            currentMatch = match;
                            hideLoading();
                            refreshAdapter();
                            if (matchListView != null && matchId != null && matchId.length() > 0) {
                                int position = MatchUtils.getMatchPosition(currentMatch, matchId);
                                matchListView.setSelection(position);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onFailure(final String message) {
            if (!isFinishing() && !isDestroyed()) {
                handler.post(new Runnable() {
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        LogUtils.debug(logTag, "onFailure, message = " + message);
                        if (currentMatch != null) {
                            LogUtils.debug(logTag, "getMatchData onFailure = don't refresh list ");
                            // A "network not connect" failure stores "network error" as the tip;
                            // since that is not "no date error", showError shows the retryable
                            // error.
                            if (TextUtils.equals(message, "network not connect")) {
                                currentMatch.mNoMatchTips = "network error";
                            }
                            showError(currentMatch.mNoMatchTips);
                        } else {
                            LogUtils.debug(logTag, "onFailure currentMatch is null");
                            showError("no date error");
                        }
                        // The status view carries the error, so the empty layout is hidden to
                        // avoid showing both.
                        hideNoData();
                    }
                });
            }
        }
    };

    // Prompts the user when no network is available.
    private Runnable networkCheckTask = new Runnable() {
        // Runs once from onCreate and shows the network dialog only when there is no connection.
        public void run() {
            if (!NetworkUtils.isConnected()) {
                NetworkUtils.showNetworkDialog(MatchListActivity.this);
            }
        }
    };
}
