/*
 * Settings screen for following sports leagues. League data comes in as a delimited string to
 * parseLeagueData, which fills leagueList and calls initData. initData splits the leagues into
 * followed and not-followed lists using the ids stored in RaceCardManager, then passes them
 * through activityHandler with a 200 ms delay to loadMessage, which creates or refreshes the two
 * adapters and calls updateListView. The race_select checkbox shows or hides all list preferences.
 * The followed order is saved on every pause, and onDestroy reports statistics and drops pending
 * handler messages.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.support.compat.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.base.BasePreferenceActivityCompat;
import com.vivo.assistant.controller.notification.NotificationWorker;
import com.vivo.assistant.services.scene.race.RaceCardManager;
import com.vivo.assistant.services.scene.match.http.bean.MatchLeaguesBean;
import com.vivo.assistant.settings.PreferenceUtil;
import com.vivo.assistant.settings.SettingsReporter;
import com.vivo.assistant.settings.preferences.ListViewPreference;
import com.vivo.assistant.settings.preferences.RaceDragSortListViewPreference;
import com.vivo.assistant.settings.preferences.RaceTeamViewPreference;
import app.log3.DisplayUtils2;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.common.BbkTitleView;
import com.vivo.operationmodule.framework.base.util.OperationChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * funtion: 赛事设置
 **/
public class RaceActivity extends BasePreferenceActivityCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private final String TAG = RaceActivity.class.getSimpleName();
    /**
     * Request code for RaceTeamActivity. onActivityResult does not check it and reloads for any
     * result.
     */
    private final int teamRequestCode = 2;
    private Preference layoutPreference;
    private ListViewPreference unaddedListPreference;
    private RaceDragSortListViewPreference addedListPreference;
    private RaceTeamViewPreference addTeamPreference;
    private CheckBoxPreference selectCheckPreference;
    private PreferenceCategory selectMessageCategory;
    private PreferenceCategory selectDividerCategory;
    private Preference selectDividerPreference;
    private PreferenceCategory addedTitleCategory;
    private PreferenceCategory unaddedTitleCategory;
    /**
     * Footer added to the list view in onCreate; it is shown and hidden together with the league
     * preferences.
     */
    private View footerView;

    /**
     * Both adapters stay null until the first data message reaches loadMessage, so each method
     * that reads them either checks for null or runs only after that.
     */
    private UnaddedAdapter unaddedAdapter;
    RaceAdapter addedAdapter;
    private ListView mListView;
    String mEnterFrom;
    /**
     * reportAttentionEvent sends its event only while this is 0.
     */
    int entryState;
    Context mContext;
    /**
     * Sum of attentionNum over the followed leagues; updateAttentionSummary recomputes it from
     * zero.
     */
    private int attentionCount;
    private ActivityHandler activityHandler;
    /**
     * Every league parsed from the latest data string; the followed and not-followed lists are
     * both built from it.
     */
    private ArrayList<MatchLeaguesBean.MatchLeagueBean> leagueList = new ArrayList<>();
    /**
     * Baseline of names that isListChanged compares the followed list against.
     */
    List<String> leagueNames = new ArrayList<>();
    LayoutInflater mInflater;
    /**
     * what code of the message that carries the two league lists from initData to loadMessage. It
     * is a constant, so it can label the switch case there.
     */
    private final int dataMessageCode = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findPreference calls below, which look up keys defined in this
        // resource.
        addPreferencesFromResource(R.layout.preferences_race);
        if (getIntent() != null)
            mEnterFrom = getIntent().getStringExtra("enter_from");
        mContext = VivoAssistantApplication.getInstance();
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activityHandler = new ActivityHandler(this);
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new TitleBackListener(this));
        // References are kept for every preference even after it is removed from the screen, so
        // the show and hide methods can add the same objects back later.
        selectCheckPreference = (CheckBoxPreference) findPreference("race_select");
        selectCheckPreference.setOnPreferenceChangeListener(this);
        selectDividerCategory = (PreferenceCategory) findPreference("race_select_divider");
        selectDividerPreference = findPreference("race_select_div_nex3");
        addTeamPreference = (RaceTeamViewPreference) findPreference("race_add_team");
        addTeamPreference.setOnPreferenceClickListener(this);
        addedTitleCategory = (PreferenceCategory) findPreference("race_add_title");
        unaddedTitleCategory = (PreferenceCategory) findPreference("race_no_add_title");
        addedListPreference = (RaceDragSortListViewPreference) findPreference("race_add_list");
        unaddedListPreference = (ListViewPreference) findPreference("race_no_add_list");
        layoutPreference = findPreference("race_layout");
        selectMessageCategory = (PreferenceCategory) findPreference("race_select_message");

        mListView = getListView();
        // Passing the list as parent with attachToRoot false gives the footer proper layout params
        // without attaching it; addFooterView attaches it.
        footerView = mInflater.inflate(R.layout.race_detail_layout, mListView, false);
        TextView footerTextView = (TextView) footerView.findViewById(R.id.foot_text_view);
        mListView.addFooterView(footerView);
        // Only one divider style remains. Nex style drops the divider category and pads the footer
        // text 22 px on each side; other styles drop the single divider preference.
        if (DisplayUtils2.isNexStyle()) {
            getPreferenceScreen().removePreference(selectDividerCategory);
            footerTextView.setPaddingRelative(22, 0, 22, 0);
        } else {
            getPreferenceScreen().removePreference(selectDividerPreference);
        }
        // Loading is posted to NotificationWorker's handler, so onCreate does not wait for data,
        // and the list preferences have no adapters until loadMessage runs.
        NotificationWorker.getHandler().post(new DataLoadRunnable(this));
        if (getIntent().getBooleanExtra("isFromDeepLink", false)) {
            SettingsReporter.reportDeepLinkEntry(mEnterFrom, "race");
        } else {
            SettingsReporter.reportEntry("race");
        }
        checkPreference();
    }

    // entries are comma separated, each one "name###id###logo"
    final void parseLeagueData(String leagueJson) {
        // Returns without touching the lists once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed())
            return;
        // An empty string leaves leagueList unchanged and still calls initData below.
        if (!TextUtils.isEmpty(leagueJson)) {
            if (leagueList != null) {
                leagueList.clear();
            }
            String[] array = leagueJson.split(",");
            String[] temp;
            for (String list : array) {
                temp = list.split("###");
                // Example: "Cup###12###a.png" becomes name "Cup", id 12, logo "a.png". "Cup###12"
                // has only two parts and is skipped, as is an entry with an empty name or id. A
                // non-numeric id such as "x" makes Integer.valueOf throw NumberFormatException,
                // which is not caught here.
                if (temp.length > 2) {
                    if (!TextUtils.isEmpty(temp[0])) {
                        if (!TextUtils.isEmpty(temp[1])) {
                            MatchLeaguesBean.MatchLeagueBean bean = new MatchLeaguesBean.MatchLeagueBean();
                            // Only the name is trimmed. initData and rebuildUnaddedList later
                            // match leagues by this name.
                            bean.setName(temp[0].trim());
                            bean.setId(Integer.valueOf(temp[1]));
                            bean.setLogo(temp[2]);
                            if (leagueList != null)
                                leagueList.add(bean);
                        }
                    }
                }
            }
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings the list preferences in line with the stored checkbox state each time the screen
        // comes to the front.
        if (selectCheckPreference.isChecked()) {
            showSelectedPreferences();
        } else {
            hideSelectedPreferences();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reportAttentionEvent();
        clearPendingCallback();
        // Removing all callbacks and messages drops a data message still waiting, so loadMessage
        // cannot touch the adapters of a destroyed screen.
        activityHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because this runs on every pause, the followed order is saved before RaceTeamActivity
        // opens as well as when the screen goes away.
        saveAttention();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        if (preference == selectCheckPreference) {
            // The listener runs before the checkbox stores its new value, so the new state is read
            // from o, not from isChecked(). Returning true lets the value be saved.
            if ((boolean) o) {
                showSelectedPreferences();
            } else {
                hideSelectedPreferences();
            }
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == addTeamPreference) {
            Intent intent = new Intent(this, RaceTeamActivity.class);
            // RaceTeamActivity receives every league under the "list" extra, with the followed
            // ones first in their list order.
            ArrayList<MatchLeaguesBean.MatchLeagueBean> mRaceList = collectSelectedLeagues();
            intent.putExtra("list", mRaceList);
            startActivityForResult(intent, teamRequestCode);
        }
        return true;
    }

    /**
     * Adds all six preferences back first, then lets refreshPreferenceVisibility remove each
     * section whose adapter is empty or not yet created.
     */
    private void showSelectedPreferences() {
        getPreferenceScreen().addPreference(addTeamPreference);
        getPreferenceScreen().addPreference(addedTitleCategory);
        getPreferenceScreen().addPreference(unaddedTitleCategory);
        getPreferenceScreen().addPreference(addedListPreference);
        getPreferenceScreen().addPreference(unaddedListPreference);
        getPreferenceScreen().addPreference(layoutPreference);
        footerView.setVisibility(View.VISIBLE);
        refreshPreferenceVisibility();
    }

    private void hideSelectedPreferences() {
        getPreferenceScreen().removePreference(addTeamPreference);
        getPreferenceScreen().removePreference(addedTitleCategory);
        getPreferenceScreen().removePreference(unaddedTitleCategory);
        getPreferenceScreen().removePreference(addedListPreference);
        getPreferenceScreen().removePreference(unaddedListPreference);
        getPreferenceScreen().removePreference(layoutPreference);
        footerView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the lists from storage whatever the request or result code, so any stored
        // attention data changed in the meantime is picked up.
        initData();
    }

    /**
     * Linear search that compares the decimal form of each id with the given text, so "03" does
     * not match 3. Returns null when nothing matches.
     */
    private MatchLeaguesBean.MatchLeagueBean getLeagueById(String id) {
        for (MatchLeaguesBean.MatchLeagueBean bean : leagueList) {
            if (String.valueOf(bean.getId()).equals(id)) {
                return bean;
            }
        }
        return null;
    }

    private void initData() {
        // Without parsed leagues nothing is posted, and the adapters keep their previous contents.
        if (CollectionUtils.isCollectionEmpty(leagueList)) {
            CommonLogger.d(TAG, "initData mRaceList null");
            return;
        }
        final List<LeagueItem> addedList = new ArrayList<>();
        final List<MatchLeaguesBean.MatchLeagueBean> unaddList = new ArrayList<>();

        // The followed ids are stored as one comma list such as "3,7,". split drops the trailing
        // empty entry, giving "3" and "7", the format saveAttention writes. Ids not found in
        // leagueList are skipped.
        String attentionLeague = RaceCardManager.getInstance().getData("attention", "");
        unaddList.addAll(leagueList); // 都放到unaddList
        if (!TextUtils.isEmpty(attentionLeague)) {
            String[] array = attentionLeague.split(",");
            for (String anArray : array) {
                LeagueItem item = new LeagueItem(this);
                MatchLeaguesBean.MatchLeagueBean league = getLeagueById(anArray);
                if (league != null) {
                    item.league = league;
                    // Each league's followed teams are stored under its id as another comma list,
                    // and attentionNum is their count: "a,b" gives 2. An empty value leaves the
                    // LeagueItem default.
                    String attentionM = RaceCardManager.getInstance().getData(String.valueOf(item.league.getId()), "");
                    if (!TextUtils.isEmpty(attentionM)) {
                        String[] children = attentionM.split(",");
                        item.attentionNum = children.length;
                    }
                    // 已关注的加到added list
                    addedList.add(item);
                    // Not-followed leagues are the full list minus the followed ones, matched by
                    // name, not id.
                    for (int i = 0; i < unaddList.size(); i++) {
                        MatchLeaguesBean.MatchLeagueBean bean = unaddList.get(i);
                        if (bean.getName().equals(item.league.getName())) {
                            unaddList.remove(bean); // 已经关注的从unadded list中去除
                        }
                    }
                }
            }
        }

        // The lists go through a delayed message instead of being applied here. removeMessages
        // drops any earlier message still waiting, so within 200 ms only the latest pair reaches
        // loadMessage.
        Message message = activityHandler.obtainMessage(dataMessageCode);
        Map map = new HashMap();
        map.put("add", addedList);
        map.put("no_add", unaddList);
        message.obj = map;
        activityHandler.removeMessages(dataMessageCode);
        activityHandler.sendMessageDelayed(message, 200);
    }

    /**
     * Applies the adapters set up by loadMessage. It first rebuilds the not-followed list from
     * storage, then binds each adapter to its preference the first time and afterwards only
     * notifies it of changes.
     */
    public void updateListView() {
        if (CollectionUtils.isCollectionEmpty(leagueList)) {
            CommonLogger.d(TAG, "updateListView mRaceList null");
            return;
        }
        rebuildUnaddedList();
        if (addedListPreference.getAdapter() == null)
            addedListPreference.bindAdapter(addedAdapter);
        else
            addedAdapter.notifyDataSetChanged();
        if (unaddedListPreference.getAdapter() == null)
            unaddedListPreference.bindAdapter(unaddedAdapter);
        else
            unaddedAdapter.notifyDataSetChanged();

        // Stopping here while the checkbox is off keeps refreshPreferenceVisibility from adding
        // the hidden sections back.
        if (!selectCheckPreference.isChecked()) return;
        refreshPreferenceVisibility();
        addedListPreference.updateListHeight();
        unaddedListPreference.updateListHeight();
        updateAttentionSummary(addedAdapter.getList());
    }

    private void refreshPreferenceVisibility() {
        // Each section is shown only when its adapter exists and has rows; layoutPreference goes
        // with the followed list.
        if (addedAdapter == null || addedAdapter.getCount() == 0) {
            getPreferenceScreen().removePreference(addedTitleCategory);
            getPreferenceScreen().removePreference(addedListPreference);
            getPreferenceScreen().removePreference(layoutPreference);
        } else {
            getPreferenceScreen().addPreference(addedTitleCategory);
            getPreferenceScreen().addPreference(addedListPreference);
            getPreferenceScreen().addPreference(layoutPreference);
        }

        if (unaddedAdapter == null || unaddedAdapter.getCount() == 0) {
            getPreferenceScreen().removePreference(unaddedTitleCategory);
            getPreferenceScreen().removePreference(unaddedListPreference);
        } else {
            getPreferenceScreen().addPreference(unaddedTitleCategory);
            getPreferenceScreen().addPreference(unaddedListPreference);
        }
    }

    /**
     * Recomputes attentionNum for each followed league from storage, resetting it to 0 when
     * nothing is stored. It then refills the not-followed adapter with leagueList minus the
     * followed names: with leagues A, B and C and only A followed, it holds B and C.
     */
    private void rebuildUnaddedList() {
        List<MatchLeaguesBean.MatchLeagueBean> array = new ArrayList<>();
        array.addAll(leagueList); // 都放到整个数组
        for (LeagueItem item : addedAdapter.getList()) {
            String attentionM = RaceCardManager.getInstance().getData(String.valueOf(item.league.getId()), "");
            if (!TextUtils.isEmpty(attentionM)) {
                String[] children = attentionM.split(",");
                if (children != null)
                    item.attentionNum = children.length;
            } else {
                item.attentionNum = 0;
            }
            // 去除已关注的，array中就是剩下的未关注的
            for (int i = 0; i < array.size(); i++) {
                MatchLeaguesBean.MatchLeagueBean bean = array.get(i);
                if (bean.getName().equals(item.league.getName())) {
                    array.remove(bean);
                }
            }
        }
        unaddedAdapter.getList().clear();
        unaddedAdapter.setList(array);
    }

    private void saveAttention() {
        // Before the lists have loaded nothing is written. With nothing added, the attention key
        // is removed rather than stored as an empty string, and match data is still refreshed.
        if (addedAdapter == null) return;
        if (addedAdapter.getCount() == 0) {
            RaceCardManager.getInstance().removeData("attention");
            RaceCardManager.getInstance().updateMatchData();
            return;
        }
        // Example: followed ids 3 then 7 are written as "3,7,", keeping list order; initData reads
        // the same format back.
        StringBuilder builder = new StringBuilder();
        for (LeagueItem item : addedAdapter.getList()) {
            builder.append(item.league.getId()).append(",");
        }
        RaceCardManager.getInstance().saveData("attention", builder.toString());
        RaceCardManager.getInstance().updateMatchData();
    }

    /**
     * Example: followed leagues with 2 and 1 teams give 3, shown in the race_attention text. A
     * total of 0, or an empty or null list, shows race_no_attention.
     */
    private void updateAttentionSummary(List<LeagueItem> list) {
        attentionCount = 0;
        if (!CollectionUtils.isCollectionEmpty(list)) {
            for (LeagueItem item : list) {
                attentionCount += item.attentionNum;
            }
        }
        if (attentionCount > 0) {
            addTeamPreference.setText(mContext.getString(R.string.race_attention, attentionCount));
        } else {
            addTeamPreference.setText(mContext.getString(R.string.race_no_attention));
        }
    }

    private ArrayList<MatchLeaguesBean.MatchLeagueBean> collectSelectedLeagues() {
        ArrayList<MatchLeaguesBean.MatchLeagueBean> array = new ArrayList<>();
        if (addedAdapter != null) {
            for (LeagueItem item : addedAdapter.getList()) {
                array.add(item.league);
            }
        }
        if (unaddedAdapter != null) {
            array.addAll(unaddedAdapter.getList());
        }
        return array;
    }

    /**
     * Joins league names with "#" and no trailing separator, for example "A#B#C". A null or empty
     * list sends an empty mtch_n. The event carries the current time in milliseconds.
     */
    final void reportSelectedLeagues(List<LeagueItem> array) {
        StringBuilder builder = new StringBuilder();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                LeagueItem item = array.get(i);
                if (i == array.size() - 1) {
                    builder.append(item.league.getName());
                } else {
                    builder.append(item.league.getName()).append("#");
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mtch_n", builder.toString());
        String mills = String.valueOf(System.currentTimeMillis());
        StatisticsUtils.reportEvent(new SingleEvent("00033|053", mills, "0", map));
    }

    /**
     * Sends the add event only when at least one league is followed and entryState is 0. The
     * source is the previous entry point, or "st" when that is empty.
     */
    private void reportAttentionEvent() {
        if (addedAdapter == null) return;
        if (CollectionUtils.isCollectionEmpty(addedAdapter.getList())) return;
        if (entryState != 0) return;
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(StatisticsUtils.previousEnterFrom)) {
            map.put("mtch_add_f", StatisticsUtils.previousEnterFrom);
        } else {
            map.put("mtch_add_f", "st");
        }
        String mills = String.valueOf(System.currentTimeMillis());
        StatisticsUtils.reportEvent(new SingleEvent("00045|053", mills, "0", map));
    }

    private void clearPendingCallback() {
        // Schedules ClearCallback on TaskScheduler with no delay instead of running it here.
        TaskScheduler.getInstance().schedule(new ClearCallback(this), 0);
    }

    /**
     * Returns false before the adapters exist. With no baseline names, any followed league counts
     * as a change; otherwise a different size, an empty followed list or a name not in the
     * baseline does. The same names in another order count as unchanged.
     */
    final boolean isListChanged() {
        if (addedAdapter == null) return false;
        if (CollectionUtils.isCollectionEmpty(leagueNames)) {
            return !CollectionUtils.isCollectionEmpty(addedAdapter.getList());
        }
        if (CollectionUtils.isCollectionEmpty(addedAdapter.getList())
                || leagueNames.size() != addedAdapter.getList().size()) {
            return true;
        }
        for (LeagueItem item : addedAdapter.getList()) {
            if (!leagueNames.contains(item.league.getName())) return true;
        }
        return false;
    }

    /**
     * Handles the map posted by initData, where "add" holds LeagueItem objects and "no_add" holds
     * league beans. The first message creates both adapters and later ones replace their lists,
     * then updateListView redraws. Objects that are not a HashMap are ignored, and any exception
     * while applying them is logged, not thrown.
     */
    final void loadMessage(Message msg) {
        switch (msg.what) {
            case dataMessageCode:
                try {
                    if (msg.obj != null && msg.obj instanceof HashMap<?, ?>) {
                        Map<String, List> hashMap = (HashMap<String, List>) msg.obj;
                        List<LeagueItem> addList = hashMap.get("add");
                        List<MatchLeaguesBean.MatchLeagueBean> noAddList = hashMap.get("no_add");
                        if (addedAdapter == null) {
                            addedAdapter = new RaceAdapter(this, addList);
                        } else {
                            addedAdapter.setList(addList);
                        }

                        if (unaddedAdapter == null) {
                            unaddedAdapter = new UnaddedAdapter(this, noAddList);
                        } else {
                            unaddedAdapter.setList(noAddList);
                        }
                        updateListView();
                        hashMap.clear();
                    } else
                        return;
                } catch (Exception e) {
                    CommonLogger.e(TAG, "loadMessage, e = ", e);
                }
                break;
        }
    }

    /**
     * When OperationChecker is enabled, the checkbox gets the race_score_summary text and the
     * message category is removed; otherwise the screen keeps the layout from the resource.
     */
    private void checkPreference() {
        PreferenceScreen screen = getPreferenceScreen();
        if (OperationChecker.isEnabled()) {
            PreferenceUtil.setSummaryEx(selectCheckPreference, getResources().getString(R.string.race_score_summary));
            screen.removePreference(selectMessageCategory);
        }
    }
}
