/*
 * Shows the standings for one of the matches passed in the intent, with a tab strip for switching
 * when there is more than one. onCreate picks the starting match from the intent position, else
 * from the id remembered in EventRegistry for the rank type, else the first id. loadRank then
 * requests that match's data through MatchDateService. rankCallback flattens the response into
 * title rows and numbered team rows in rankItems, the list RankAdapter displays. It also caches
 * those rows with the season so a later tab switch can skip the request. Pending requests sit in
 * subscriptions, which a tab switch clears and onDestroy unsubscribes, while a status view covers
 * the list during loading and after errors.
 */
package com.vivo.assistant.ui.match.rank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.match.EventRegistry;
import com.vivo.assistant.services.scene.match.http.MatchDateService;
import com.vivo.assistant.services.scene.match.http.RequestCallback;
import com.vivo.assistant.services.scene.match.http.bean.MatchRankBean;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.ui.match.rank.adapter.RankAdapter;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.NetworkUtils;
import com.vivo.assistant.widget.CommonTabIndicator;
import com.vivo.assistant.widget.CustomStatusView;
import com.vivo.os.mvp.BaseActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public class MatchRankActivity extends BaseActivity {

    int listMode;

    //用于检测网络
    private Handler handler = new Handler();

    //LOG TAG
    private final String logTag = "MatchRankActivity";

    //当前比赛Id
    private String currentMatchId = "";
    //赛程id
    private ArrayList<String> matchIds = new ArrayList<>();
    //赛程名称
    private ArrayList<String> matchNames = new ArrayList<>();
    //排行数据
    private List<MatchRankBean.SingleRankBean> rankItems = new ArrayList<>();
    //取消订阅引用
    private CompositeSubscription subscriptions = new CompositeSubscription();
    //UI组件
    //列表
    private ListView rankListView;
    //列表适配器
    private RankAdapter rankAdapter;
    //榜单标题
    private View headerView;
    //状态布局
    private CustomStatusView statusView;
    //榜单名称
    private TextView titleNameView;
    //榜单赛季
    private TextView seasonView;
    //指示器
    private CommonTabIndicator tabIndicator;
    //指示器
    private LinearLayout indicatorLayout;

    private boolean singleMatch;
    private long lastRequestTime = 0;
    private long lastResumeTime = 0;
    private long lastSwitchTime = 0;
    //排行版本地缓存
    private Map<String, List<MatchRankBean.SingleRankBean>> rankCache = new HashMap<>();
    //榜单赛季版本地缓存
    private Map<String, String> seasonCache = new HashMap<>();
    //排行棒位置
    private int currentIndex = -1;
    //榜单类型
    private String rankType = "BASKETBALL";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_rank);
        setTitle(getString(R.string.match_ranking_list));
        initViews();
        Intent intent = getIntent();
        // Ids and names are parallel: tab i shows matchNames[i] and loads matchIds[i].
        matchIds = intent.getStringArrayListExtra("current_match_ids");
        matchNames = intent.getStringArrayListExtra("current_match_names");
        // With no ids the activity keeps its empty layout: no tab titles, no request and no
        // network check.
        if (matchIds == null || matchIds.isEmpty()) {
            LogUtils.warn(logTag, "[onCreate] mMatchIdList is null");
            return;
        }
        if (matchIds.size() > 1) {
            singleMatch = false;
            indicatorLayout.setVisibility(View.VISIBLE);
        } else {
            singleMatch = true;
            indicatorLayout.setVisibility(View.GONE);
        }
        // Each branch below stores the chosen id in EventRegistry under rankType, so a later
        // launch without a valid position returns to it. For example, ids [a, b, c] with position
        // -1 and a stored "b" give index 1. A stored id missing from the list falls back to index
        // 0.
        currentIndex = intent.getIntExtra("current_match_position", -1);
        // The extra replaces the "BASKETBALL" default, and is null when the intent lacks it.
        rankType = intent.getStringExtra("rank_type");
        LogUtils.debug(logTag, "[onCreate]  " + currentIndex + ":" + rankType);
        if (currentIndex > -1 && currentIndex < matchIds.size()) {
            //如果赛程id位置有效
            currentMatchId = matchIds.get(currentIndex);
            EventRegistry.getInstance().putMatchId(rankType, currentMatchId);
        } else {
            //如果Intent没有传入有效的赛程id位置
            String matchId = EventRegistry.getInstance().getMatchId(rankType);
            // The assignment in the condition also sets currentIndex, to -1 when the id is absent,
            // before the fallback resets it to 0.
            if (!TextUtils.isEmpty(matchId) && (currentIndex = matchIds.indexOf(matchId)) > -1) {
                //如果赛程id不为空，并且这个id在数据中有位置
                currentMatchId = matchId;
                EventRegistry.getInstance().putMatchId(rankType, currentMatchId);
            } else {
                //否则读取第一个
                currentIndex = 0;
                currentMatchId = matchIds.get(0);
                EventRegistry.getInstance().putMatchId(rankType, currentMatchId);
            }
        }
        tabIndicator.setTabItemTitles(matchNames);
        //禁用列表的弹性效果
        disableSpringEffect();
        showBackBtn(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        if (!TextUtils.isEmpty(currentMatchId)) {
            loadRank(currentMatchId);
        }
        // Posted so the check runs after onCreate returns instead of inline.
        handler.post(checkNetworkTask);
        tabIndicator.setCurrentIndex(currentIndex);
        ViewUtils.applyStyle(findViewById(R.id.line));
    }

    protected void onResume() {
        lastRequestTime = System.currentTimeMillis();
        lastResumeTime = lastRequestTime;
        lastSwitchTime = lastRequestTime;
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onDestroy() {
        super.onDestroy();
        NetworkUtils.release();
        if (rankItems != null) {
            rankItems.clear();
        }
        seasonCache.clear();
        if (rankCache.size() > 0) {
            for (Map.Entry<String, List<MatchRankBean.SingleRankBean>> rankBeanEntry : rankCache.entrySet()) {
                rankBeanEntry.getValue().clear();
            }
        }
        // unsubscribe, unlike the clear used on tab switches, leaves the composite unusable:
        // anything added later is unsubscribed at once.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        if (tabIndicator != null) {
            tabIndicator.release();
        }
        // Drops checkNetworkTask if it has not run yet, so no dialog opens for a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    //初始化UI
    private void initViews() {
        rankListView = (ListView) findViewById(R.id.rank_listView);
        //添加ListView头部榜单标题
        headerView = getLayoutInflater().inflate(R.layout.match_rank_head, null);
        // The header is a ListView row, so loading and error states hide and show it instead of
        // removing it.
        rankListView.addHeaderView(headerView);
        statusView = (CustomStatusView) findViewById(R.id.progress_layout);
        titleNameView = (TextView) findViewById(R.id.match_title_name);
        seasonView = (TextView) findViewById(R.id.match_title_season);
        statusView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Retries only when a match is selected and the status view is not showing the
                // no-data tip, which showError sets for an empty result that a retry would not
                // change. Without a network the tap is only logged.
                if (!(TextUtils.isEmpty(currentMatchId) || TextUtils.equals(statusView.getTips(), getString(R.string.match_no_data)))) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        loadRank(currentMatchId);
                    } else {
                        LogUtils.debug(logTag, "initView net is error");
                    }
                }
            }
        });
        tabIndicator = (CommonTabIndicator) findViewById(R.id.id_indicator);
        indicatorLayout = (LinearLayout) findViewById(R.id.rank_indicator_layout);
        tabIndicator.setItemClickListener(new CommonTabIndicator.OnTabClickListener() {
            @Override
            public void onItemClick(int position) {
                // A switch to a different id clears subscriptions first, cancelling requests still
                // pending for the old match before the new one is shown or loaded.
                String oldMatchId = currentMatchId;
                currentMatchId = matchIds.get(position);
                if (!TextUtils.isEmpty(currentMatchId)) {
                    if (!TextUtils.isEmpty(oldMatchId) && !TextUtils.equals(oldMatchId, currentMatchId)) {
                        //点击切换的id与原来不是同一个Id
                        subscriptions.clear();
                        lastSwitchTime = System.currentTimeMillis();
                        lastRequestTime = lastSwitchTime;
                    }
                    EventRegistry.getInstance().putMatchId(rankType, currentMatchId);
                    // rankCallback stores entries under the response's league id, so a hit here
                    // needs that id to equal currentMatchId. A hit copies the cached rows into
                    // rankItems without any request.
                    List<MatchRankBean.SingleRankBean> existRankData = rankCache.get(currentMatchId);
                    // Guards against a names list shorter than the ids list.
                    if (position < matchNames.size()) {
                        titleNameView.setText(matchNames.get(position));
                    }
                    String season = seasonCache.get(currentMatchId);
                    if (!TextUtils.isEmpty(season)) {
                        seasonView.setText(season);
                    }
                    if (existRankData != null) {
                        rankItems.clear();
                        rankItems.addAll(existRankData);
                        showHeader();
                        hideStatusView();
                        refreshAdapter();
                    } else {
                        loadRank(currentMatchId);
                    }
                } else {
                    LogUtils.warn(logTag, "[onSelected] currentMatchId is null");
                }
            }
        });
    }

    private void disableSpringEffect() {
        if (rankListView != null) {
            try {
                // getDeclaredMethod throws when AbsListView has no setSpringEffect, and the catch
                // only logs, leaving the list's default behaviour.
                Method springEffectMethod = AbsListView.class.getDeclaredMethod("setSpringEffect", boolean.class);
                if (springEffectMethod != null) {
                    springEffectMethod.invoke(rankListView, Boolean.valueOf(false));
                }
            } catch (Exception e) {
                LogUtils.error(logTag, "forBidHover", e);
            }
        }
    }

    //根据id加载排行榜数据
    private void loadRank(String matchId) {
        if (TextUtils.equals(matchId, "9")) {
        }
        // Shows the spinner and hides the header, then empties the shared rows so the previous
        // match's table is not left on screen. The adapter is built only on the first load and
        // wraps rankItems for the activity's lifetime.
        showLoading();
        hideHeader();
        if (rankAdapter == null) {
            rankAdapter = new RankAdapter(this, rankItems, listMode);
            rankListView.setAdapter(rankAdapter);
        } else {
            rankItems.clear();
            refreshAdapter();
        }
        // Tying the request to subscriptions lets a tab switch or onDestroy cancel it.
        MatchDateService.getRankData(subscriptions, matchId, rankCallback);
    }

    //排行榜回调
    private RequestCallback rankCallback = new RequestCallback() {
        public void onSuccess(Object response) {
            // Responses that arrive while the activity is finishing or destroyed are dropped
            // without touching views.
            if (!isFinishing() && !isDestroyed()) {
                if (response instanceof MatchRankBean) {
                    try {
                        MatchRankBean rankBean = (MatchRankBean) response;
                        rankAdapter.setLeagueId(rankBean.getLeagueId());
                        List<MatchRankBean.RegionRankBean> regionRankBeans = rankBean.getRegionRankList();
                        List<MatchRankBean.SingleRankBean> ranks = new ArrayList();
                        if (regionRankBeans != null) {
                            // A title row is added for each region only when there are several
                            // regions. A title row is added for a division only when its region
                            // has several divisions and the division is named. Each division's
                            // teams follow, numbered from 1. One region with divisions East and
                            // West of three teams each gives: East, 1, 2, 3, West, 1, 2, 3.
                            int regionNum = regionRankBeans.size();
                            for (MatchRankBean.RegionRankBean region : regionRankBeans) {
                                // 1.添加Group标题
                                // 2.添加Group
                                List<MatchRankBean.DivisionBean> groups = region.getDivisions();
                                if (regionNum > 1) {
                                    MatchRankBean.SingleRankBean region1 = new MatchRankBean.SingleRankBean();
                                    region1.setGroupName(region.getName());
                                    ranks.add(region1);
                                }
                                for (MatchRankBean.DivisionBean group : groups) {
                                    if (groups.size() > 1 && !TextUtils.isEmpty(group.getName())) {
                                        MatchRankBean.SingleRankBean singleRankBean = new MatchRankBean.SingleRankBean();
                                        singleRankBean.setGroupName(group.getName());
                                        ranks.add(singleRankBean);
                                    }
                                    List<MatchRankBean.SingleRankBean> singleRankBeans = group.getTeams();
                                    int position = 0;
                                    for (MatchRankBean.SingleRankBean rank : singleRankBeans) {
                                        rank.setSortNum(++position);
                                    }
                                    ranks.addAll(singleRankBeans);
                                }
                            }
                        }
                        titleNameView.setText(rankBean.getName());
                        seasonView.setText(rankBean.getSeason());
                        // Rows are appended, relying on loadRank having emptied rankItems before
                        // the request.
                        rankItems.addAll(ranks);
                        //缓存到本地
                        seasonCache.put(rankBean.getLeagueId(), rankBean.getSeason());
                        rankCache.put(rankBean.getLeagueId(), ranks);
                    } catch (Exception e) {
                        if (!isFinishing() && !isDestroyed()) {
                            LogUtils.debug(logTag, "onSuccess, e.toString() = " + e.toString());
                            showError("network error");
                        }
                        return;
                    }
                }
                // A response of another type skips parsing but still reveals the header and the
                // list as it stands.
                refreshAdapter();
                showHeader();
                hideStatusView();
            }
        }

        public void onFailure(String message) {
            // The message reaches showError unchanged, which uses it to tell the no-data case from
            // other failures.
            LogUtils.debug(logTag, "onFailure, message = " + message);
            if (!(isFinishing() || isDestroyed())) {
                showError(message);
            }
        }
    };

    //刷新adapter
    private void refreshAdapter() {
        if (rankAdapter != null) {
            rankAdapter.notifyDataSetChanged();
        }
    }

    //加载显示
    private void showLoading() {
        statusView.showLoading();
    }

    //隐藏加载
    private void hideStatusView() {
        if (statusView != null && statusView.getVisibility() != View.GONE) {
            statusView.hide();
        }
    }

    //隐藏头布局
    private void hideHeader() {
        if (headerView != null && headerView.getVisibility() != View.GONE) {
            headerView.setVisibility(View.GONE);
        }
    }

    //显示头布局
    private void showHeader() {
        if (headerView != null && headerView.getVisibility() != View.VISIBLE) {
            headerView.setVisibility(View.VISIBLE);
        }
    }

    //加载失败
    private void showError(String message) {
        // Only the exact message "no date error" counts as no data. That tip also makes the
        // status-view tap skip its retry.
        if (TextUtils.equals("no date error", message)) {
            statusView.showNoContent(getString(R.string.match_no_data));
        } else {
            statusView.showNetworkError(getString(R.string.ranking_loading_error));
        }
        hideHeader();
    }

    //测试网络是否通的
    private Runnable checkNetworkTask = new Runnable() {
        // Runs once after onCreate. It only opens the dialog and starts no reload when the network
        // returns.
        public void run() {
            if (!NetworkUtils.isNetworkAvailable()) {
                //如果网络无法连接
                NetworkUtils.showNetworkDialog(MatchRankActivity.this);
            }
        }
    };

}
