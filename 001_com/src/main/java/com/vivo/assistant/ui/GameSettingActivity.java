/*
 * Preference screen that lets the user pick which games appear in the game card and in what order,
 * split into an added, drag-sortable list and an unadded list. onCreate resolves the entry source,
 * binds preferences and listeners, and schedules a background load. sortGameLists splits the
 * loaded gameList against the comma-separated game_add_flag value, and applyGameLists hands both
 * lists to the UI thread. onItemAction moves items between the lists and records the net additions
 * and removals, and updateListData rebuilds the unadded side from the added one. onPause reports
 * the net changes and then writes the added order back to game_add_flag.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import com.vivo.assistant.R;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.vivo.common.util.TaskScheduler;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BasePreferenceActivityCompat;
import com.vivo.assistant.services.scene.game.GameCardManager;
import com.vivo.assistant.services.scene.game.GameReportHelper;
import com.vivo.assistant.services.scene.game.providers.GameListItemInfo;
import com.vivo.assistant.settings.SettingsReporter;
import com.vivo.assistant.settings.preferences.GameDragSortListViewPreference;
import com.vivo.assistant.settings.preferences.ListViewPreference;
import com.vivo.assistant.ui.adapter.SimpleListAdapter;
import com.vivo.assistant.ui.adapter.DragSortAdapter;
import com.vivo.assistant.ui.util.DisplayUtils;
import com.vivo.assistant.ui.listener.OnItemActionListener;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.common.BbkTitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameSettingActivity extends BasePreferenceActivityCompat implements OnItemActionListener {

    /**
     * Full game list that both displayed lists are drawn from. sortGameLists and updateListData
     * return early without touching the views while it is null or empty.
     */
    List<GameListItemInfo> gameList;
    GameDragSortListViewPreference addedGameList;
    DragSortAdapter addedAdapter;
    SimpleListAdapter unaddedAdapter;
    CheckBoxPreference gameSelectPref;
    ListViewPreference noAddListPref;

    Context mContext;
    LayoutInflater mInflater;

    private PreferenceCategory selectDividerCategory;
    private Preference selectDividerNext;
    private Preference gameLayoutPref;
    private PreferenceCategory addedCategory;//已经显示的游戏列表
    private PreferenceCategory noAddCategory;//未显示的游戏列表
    private List<GameListItemInfo> removedGames = new ArrayList<>();//从显示游戏列表中移除的游戏列表
    private List<GameListItemInfo> addedGames = new ArrayList<>();//新添加到显示列表的游戏列表
    private boolean fromCard = false;//是否来源于卡片

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.layout.preferences_game);

        // init must run first because it sets mContext and mEnterFrom, which the entry report
        // below reads. initView must come before bindListeners because the listeners attach to the
        // preferences that initView looks up.
        init();
        initTitle();
        initView();
        bindListeners();
        initData();

        if(getIntent().getBooleanExtra("isFromDeepLink", false)){
            SettingsReporter.reportDeepLinkEnter(mEnterFrom, "game_sqr");
        } else{
            SettingsReporter.reportPageEnter("game_sqr");
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Visibility is recomputed on every resume from the checkbox state, so the game sections
        // stay hidden while the feature is off.
        if (gameSelectPref.isChecked()) {
            showGamePreferences();
        }else {
            hideGamePreferences();
        }
    }

    private void init() {
        mContext = this;
        if (getIntent() != null) {
            fromCard = getIntent().getBooleanExtra("fromCard",false);
            mEnterFrom = getIntent().getStringExtra("enter_from");
            // Empty, "glb_srch" and "st" are all re-derived from the come_from extra. For example,
            // enter_from "st" with come_from "globalsearch" becomes "glb_srch", while an empty
            // enter_from with no extras becomes "st".
            if (TextUtils.isEmpty(mEnterFrom) || "glb_srch".equals(mEnterFrom) || "st".equals(mEnterFrom)) {
                Bundle intentExtras = getIntent().getExtras();
                if (intentExtras != null && "globalsearch".equals(intentExtras.getString("come_from"))) {
                    mEnterFrom = "glb_srch";
                } else {
                    mEnterFrom = "st";
                }
            }
            if (getIntent().getBooleanExtra("isFromDeepLink", false)&&TextUtils.isEmpty(mEnterFrom)) {
                mEnterFrom = "deeplink";
            }
            CommonLogger.d("GameSettingActivity", "mEnterFrom:" + mEnterFrom);
            StatisticsUtils.enterFrom = mEnterFrom;
        }
    }

    private void initTitle() {
        this.showTitleLeftButton();
        this.setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
    }

    private void initView() {

        gameSelectPref = (CheckBoxPreference) findPreference("game_select");
        selectDividerCategory = (PreferenceCategory) findPreference("game_select_divider");
        selectDividerNext = findPreference("game_select_div_nex3");
        gameLayoutPref = findPreference("game_layout");
        addedCategory = (PreferenceCategory)findPreference("game_add_title");
        noAddCategory = (PreferenceCategory)findPreference("game_no_add_title");
        addedGameList = (GameDragSortListViewPreference)findPreference("game_add_list");
        noAddListPref = (ListViewPreference)findPreference("game_no_add_list");

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Nex devices keep the alternative divider preference and drop the category divider, and
        // all other devices do the opposite, so exactly one of the two dividers stays on screen.
        if(DisplayUtils.isNexDevice()){
            getPreferenceScreen().removePreference(selectDividerCategory);
        }else {
            getPreferenceScreen().removePreference(selectDividerNext);
        }
    }

    private void bindListeners() {
        setTitleLeftButtonClickListener(new TitleBackListener(this));
        gameSelectPref.setOnPreferenceChangeListener(new GameSelectChangeListener(this));
    }

    private void initData() {

        // Loading is handed to TaskScheduler with a DataLoadCallback instead of running inside
        // onCreate.
        TaskScheduler.getInstance().schedule(new DataLoadCallback(this), 1);
    }


    /**
     * 对数据源中已添加列表和未添加列表进行区分和排序
     */
    final void sortGameLists() {
        if (CollectionUtils.isEmpty(gameList)) {
            CommonLogger.d("GameSettingActivity", "initData gameList null");
            return;
        }
        // The added list takes its order from the saved flags, not from gameList. With
        // game_add_flag "b,a," and gameList [a, b, c], added becomes [b, a] and unadded becomes
        // [c]. A flag that matches no game is skipped.
        List<GameListItemInfo> addedGameList = new ArrayList<>();
        List<GameListItemInfo> unaddedGameList = new ArrayList<>();
        unaddedGameList.addAll(gameList);
        String addFlag = GameCardManager.getInstance().getData("game_add_flag", "");
        if (!TextUtils.isEmpty(addFlag)) {
            // split drops the trailing empty entry left by the comma that saveGameFlags appends
            // after every flag.
            String[] flags = addFlag.split(",");
            if (flags.length > 0) {
                for (String flag : flags) {
                    for (int i = 0; i < gameList.size(); i++) {
                        GameListItemInfo itemInfo = gameList.get(i);
                        if (flag != null && flag.equals(itemInfo.getFlags())) {
                            unaddedGameList.remove(itemInfo);
                            addedGameList.add(itemInfo);
                        }
                    }
                }
            }
        }

        applyGameLists(addedGameList, unaddedGameList);
    }

    /**
     * 对两个列表更新到界面
     */
    private void applyGameLists(List<GameListItemInfo> addedGameList, List<GameListItemInfo> unaddedGameList) {
        // runOnUiThread posts the update when called from another thread and runs it immediately
        // when already on the UI thread, so adapters and preferences are only touched on the UI
        // thread.
        runOnUiThread(new ApplyListsRunnable(this, addedGameList, unaddedGameList));
    }

    /**
     * Rebuilds the unadded list as every gameList item not present in the added adapter, keeping
     * gameList order, then refreshes both lists. Both adapters must already exist, because
     * isAddedGame and the setList call dereference them.
     */
    private void updateListData() {
        if (CollectionUtils.isEmpty(gameList)) {
            CommonLogger.d("GameSettingActivity", "udapteListData gameList null");
            return;
        }
        List<GameListItemInfo> itemInfoList = new ArrayList<>();
        for (int i = 0;i<gameList.size();i++){
            GameListItemInfo itemInfo = gameList.get(i);
            if (!isAddedGame(itemInfo)) {
                itemInfoList.add(itemInfo);
            }
        }
        unaddedAdapter.setList(itemInfoList);
        refreshViews();
    }

    private boolean isAddedGame(GameListItemInfo itemInfo) {
        if (itemInfo == null) {
            return false;
        }
        // Items match when their toString values are equal, not through equals. Each call scans
        // the whole added list, so one rebuild costs up to added size times gameList size
        // comparisons.
        List addedList = addedAdapter.getList();
        if (addedList == null) {
            return false;
        }
        Iterator iterator = addedList.iterator();
        GameListItemInfo addedItem = null;
        boolean found = false;
        while (iterator.hasNext()) {
            addedItem = (GameListItemInfo)iterator.next();
            if (addedItem.toString().equals(itemInfo.toString())) {
                found =true;
                break;
            }
        }
        return found;
    }

    /**
     * 保存当前已经添加的游戏到 game_add_flag
     */
    private void saveGameFlags() {
        // With no adapter, nothing is written and the saved flags stay as they were.
        if (addedAdapter == null) {
            return;
        }
        // An empty added list clears the saved flags and stores card_create as false before asking
        // GameCardManager to refresh.
        if (addedAdapter.getCount() == 0) {
            GameCardManager.getInstance().removeData("game_add_flag");
            GameCardManager.getInstance().saveData("card_create", false);
            GameCardManager.getInstance().updateGameData(1);
        } else {
            StringBuilder sb = new StringBuilder();
            if (addedAdapter != null && !CollectionUtils.isEmpty(addedAdapter.getList())) {
                List<GameListItemInfo> addedList = addedAdapter.getList();
                Iterator iterator = addedList.iterator();
                while (iterator.hasNext()) {
                    GameListItemInfo item = (GameListItemInfo) iterator.next();
                    // Each flag is followed by a comma, so flags x and y give "x,y,".
                    // sortGameLists relies on split ignoring that trailing comma.
                    sb.append(item.getFlags()).append(",");
                }
                // This call is reached only when the list is non-empty, which saveCurrentOpenGame
                // needs because its fallback reads the first item.
                this.saveCurrentOpenGame(addedList);
            }
            GameCardManager.getInstance().saveData("game_add_flag", sb.toString());
            GameCardManager.getInstance().updateGameData(1);
        }
    }

    /**
     * Keeps key_current_open_game if its name still matches an added game. Otherwise, including
     * when no name is stored, it is replaced by the first added game's name. For example, stored
     * "B" with added [A, B] stays "B", while stored "C" becomes "A".
     */
    private void saveCurrentOpenGame(List<GameListItemInfo> addList) {
        String cgName = GameCardManager.getInstance().getData("key_current_open_game","");
        boolean hasGame = false;
        if (!TextUtils.isEmpty(cgName)) {
            Iterator iterator = addList.iterator();
            GameListItemInfo item;
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                item = (GameListItemInfo) iterator.next();
                if (item != null && cgName.equals(item.getName())) {
                    hasGame = true;
                    break;
                }
            } while (iterator.hasNext());
        }
        if (!hasGame){
            GameCardManager.getInstance().saveData("key_current_open_game",addList.get(0).getName());
        }
    }

    private void refreshViews() {
        if (addedAdapter != null) {
            addedAdapter.notifyDataSetChanged();
        }
        if (unaddedAdapter != null) {
            unaddedAdapter.notifyDataSetChanged();
        }
        // Visibility is adjusted only while the feature checkbox is on, so a refresh never re-adds
        // sections that hideGamePreferences removed.
        if (gameSelectPref.isChecked()){
            updatePreferenceVisibility();
        }
        addedGameList.updateListHeight();
        noAddListPref.updateListHeight();
    }

    /**
     * Shows each section only when its adapter has rows. An empty or missing added adapter removes
     * its title, list and layout preference, and an empty or missing unadded adapter removes the
     * unadded title and list.
     */
    final void updatePreferenceVisibility() {
        if (addedAdapter == null || addedAdapter.getCount() == 0) {
            getPreferenceScreen().removePreference(addedCategory);
            getPreferenceScreen().removePreference(addedGameList);
            getPreferenceScreen().removePreference(gameLayoutPref);
        } else {
            getPreferenceScreen().addPreference(addedCategory);
            getPreferenceScreen().addPreference(addedGameList);
            getPreferenceScreen().addPreference(gameLayoutPref);
        }
        if (unaddedAdapter == null || unaddedAdapter.getCount() == 0) {
            getPreferenceScreen().removePreference(noAddCategory);
            getPreferenceScreen().removePreference(noAddListPref);
        } else {
            getPreferenceScreen().addPreference(noAddCategory);
            getPreferenceScreen().addPreference(noAddListPref);
        }
    }

    private void recordRemovedGame(GameListItemInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }
        // Tracks net changes since the screen opened. Removing a game that was added earlier in
        // this session only cancels that addition, so adding and then removing X leaves X in
        // neither list. No game is recorded twice.
        if (addedGames.contains(itemInfo)){
            addedGames.remove(itemInfo);
        }else {
            if (!removedGames.contains(itemInfo)) {
                removedGames.add(itemInfo);
            }
        }

    }

    private void recordAddedGame(GameListItemInfo itemInfo) {
        if (itemInfo == null){
            return;
        }
        // Mirror of recordRemovedGame: re-adding a game removed in this session cancels the
        // removal instead of counting as an addition.
        if (removedGames.contains(itemInfo)){
            removedGames.remove(itemInfo);
        }else {
            if (!addedGames.contains(itemInfo)) {
                addedGames.add(itemInfo);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Any Throwable raised while reporting is logged and caught here, so it cannot stop
        // saveGameFlags from running.
        try {
            reportGameChanges();
        } catch (Throwable e) {
            CommonLogger.d("GameSettingActivity", "reportGameChanged, t = ", e);
        }

        saveGameFlags();

    }

    private void reportGameChanges() {
        // Empty adapter lists are passed to the report as null rather than as empty lists.
        List<GameListItemInfo> addedItemList = null;
        if (addedAdapter != null && !CollectionUtils.isEmpty(addedAdapter.getList())) {
            addedItemList = addedAdapter.getList();
        }
        List<GameListItemInfo> unaddedItemList =null;
        if (unaddedAdapter != null && !CollectionUtils.isEmpty(unaddedAdapter.getList())) {
            unaddedItemList = unaddedAdapter.getList();
        }
        GameReportHelper.reportGameChanged(addedGames, removedGames, addedItemList, unaddedItemList, fromCard, mEnterFrom);
    }

    final void showGamePreferences() {
        PreferenceScreen prefScreen = this.getPreferenceScreen();
        // All game preferences are added first, and updatePreferenceVisibility then removes the
        // sections whose adapter is empty.
        prefScreen.addPreference(gameLayoutPref);
        prefScreen.addPreference(addedCategory);
        prefScreen.addPreference(noAddCategory);
        prefScreen.addPreference(addedGameList);
        prefScreen.addPreference(noAddListPref);
        this.updatePreferenceVisibility();
    }

     final void hideGamePreferences() {
        PreferenceScreen prefScreen = this.getPreferenceScreen();
        prefScreen.removePreference(gameLayoutPref);
        prefScreen.removePreference(addedCategory);
        prefScreen.removePreference(noAddCategory);
        prefScreen.removePreference(addedGameList);
        prefScreen.removePreference(noAddListPref);
    }

    @Override
    public void onItemAction(int type, GameListItemInfo info, int position) {
        // Type 0 removes the item at position from the added list and type 1 appends info to it;
        // any other type is ignored. The change is recorded before the list is edited, and
        // updateListData then recomputes the unadded list from the new added list.
        if (type == 0) {
            recordRemovedGame(info);
            addedAdapter.getList().remove(position);
            updateListData();
            // Only removals are passed to saveNoAttentionGame, keyed by the game's flags.
            GameCardManager.getInstance().saveNoAttentionGame(info.getFlags());
        } else if (type == 1) {
            recordAddedGame(info);
            addedAdapter.getList().add(info);
            updateListData();
        }
    }


}
