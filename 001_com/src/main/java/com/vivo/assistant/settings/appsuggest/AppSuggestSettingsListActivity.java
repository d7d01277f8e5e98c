/*
 * Shows the installed launcher apps as an alphabetically indexed list, each row carrying a
 * suggestion switch. onCreate registers for EventBus, reads the intent, builds the views and
 * starts a background load that turns launcher package names into sorted AppInfo rows before
 * showData reveals them on the UI thread. Install and uninstall callbacks edit the same data list
 * that the adapter displays. SwitchChangeEvent posts from the details screen update single rows.
 * The index bar and the scroll listener keep each other in step through indexScrolling,
 * activeIndex and a one-row header offset.
 */
package com.vivo.assistant.settings.appsuggest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.VResUtils;
import com.torviria.widget.components.indexbar.VThumbSelector;
import com.torviria.widget.components.indexbar.VToastThumb;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.datachannel.suggestion.AppInfo;
import com.vivo.assistant.datachannel.suggestion.AppListenerRegistry;
import com.vivo.assistant.datachannel.suggestion.LauncherAppsManager;
import com.vivo.assistant.datachannel.suggestion.OnAppUpdateListener;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.datachannel.switchstate.SwitchStateController;
import com.vivo.assistant.ui.BaseListBlurActivity;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.tipshelper.TipsHelperSdk;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.log3.JoviLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.suggestion.util.SwitchChangeEvent;

import app.util4.DeviceTypeUtil;

import app.service2.SdkServiceRegistry;

import appinfo.AppInfoUtil;

/**
 * Row positions in the adapter are data indexes plus one header row, so data index 0 is adapter
 * position 1.
 */
public class AppSuggestSettingsListActivity extends BaseListBlurActivity implements OnAppUpdateListener {
    public VToolbar toolbar;
    public String path;
    public boolean adapterPrimaryOption;

    public boolean adapterSecondaryOption;
    public NestedScrollLayout nestedScrollLayout;
    public VToastThumb toastThumb;
    public VRecyclerView recyclerView;
    public AppSuggestAdapter adapter;
    /**
     * The adapter is given this exact list object, so every add, remove or sort here changes what
     * it shows once it is notified.
     */
    public List<AppInfo> data;
    public VProgressBar progressBar;
    public List<String> appsInLauncher;
    public boolean indexScrolling = false;
    /**
     * Stays false until a load produces at least one app, and until then the scroll listener does
     * not sync the index bar.
     */
    public boolean dataLoaded;
    /**
     * Positions on the index bar map to these 27 labels by index, so an app's getLetters value
     * must equal one of them for the bar to follow scrolling.
     */
    public List<String> alphabet = Arrays.asList("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");
    public boolean firstResume = true;
    /**
     * Starts at -1 so the first synced letter always differs and gets highlighted.
     */
    public int activeIndex = -1;
    public LinearLayoutManager layoutManager;
    public int headerCount;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Order matters: prepare registers for events and reads the intent, initViews creates the
        // toolbar and recycler view, and only then can setupBlurScroll use them.
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_suggest_settings_list);
        TipsHelperSdk.getInstance().init(this);
        prepare();
        initViews();
        setupBlurScroll(this.toolbar, this.recyclerView, this.nestedScrollLayout);
    }

    /**
     * Called from initViews after data has been created, because the adapter keeps a reference to
     * that list.
     */
    private void initRecyclerView() {
        this.recyclerView = (VRecyclerView) findViewById(R.id.rl_app);
        this.adapter = new AppSuggestAdapter(this, this.data, this.recyclerView, this.adapterPrimaryOption, this.adapterSecondaryOption);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.layoutManager = linearLayoutManager;
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.toastThumb = (VToastThumb) findViewById(R.id.scrollBar);
        if (DeviceTypeUtil.INSTANCE.isLargeScreenLayout(this)) {
            this.recyclerView.setGridIndent(false);
            this.recyclerView.setPaddingRelative(VResUtils.dp2Px(20), this.recyclerView.getPaddingTop(), VResUtils.dp2Px(28), this.recyclerView.getPaddingBottom());
        } else {
            this.recyclerView.setGridIndent(true);
        }
        this.progressBar = (VProgressBar) findViewById(R.id.progress_bar);
        this.toastThumb.setAlphabet(this.alphabet);
        // Both touching and sliding on the index bar jump the list to the letter at the touched
        // position.
        this.toastThumb.setSlideListener(new VThumbSelector.f_2() {
            @Override
            public void a(View view) {
            }

            @Override
            public void b(View view, int i) {
                String str = (String) AppSuggestSettingsListActivity.this.alphabet.get(i);
                AppSuggestSettingsListActivity.this.scrollToLetter(str);
            }

            @Override
            public void c(View view, int i) {
                JoviLog.debug("AppSuggestSettingsListActivity", "mToastThumb.onSlideStart position=" + i);
                String str = (String) AppSuggestSettingsListActivity.this.alphabet.get(i);
                AppSuggestSettingsListActivity.this.scrollToLetter(str);
            }
        });
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                // Example: with one header row, first visible position 5 maps to data index 4, and
                // that app's letter becomes the highlighted index entry.
                int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                headerCount = 1;
                int i3 = findFirstVisibleItemPosition - headerCount;
                // Sync the index bar with the first visible app, unless the scroll was started from the index bar
                if (indexScrolling || !dataLoaded) {

                    // A scroll started by scrollToLetter is consumed here once, so the jump does
                    // not move the highlight chosen on the bar.
                    indexScrolling = false;
                } else if (findFirstVisibleItemPosition >= headerCount && findFirstVisibleItemPosition < headerCount + data.size()) {
                    AppInfo appInfo = data.get(i3);
                    int indexOf = alphabet.indexOf(appInfo.getLetters());
                    if (indexOf >= 0 && indexOf != activeIndex) {
                        toastThumb.setActivePostion(indexOf);
                        activeIndex = indexOf;
                    }
                }
            }
        });
    }

    /**
     * Checks isRegistered first, so calling this again never registers twice with EventBus.
     */
    private void prepare() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        updateOrientation();
        parseIntent(getIntent());
    }

    /**
     * The exception is caught and logged, so a bad intent leaves path unchanged instead of
     * stopping the activity.
     */
    private void parseIntent(Intent intent) {
        try {
            this.path = intent.getStringExtra("path");
            JoviLog.error("AppSuggestSettingsListActivity", "mPath: " + this.path);
        } catch (Exception e2) {
            JoviLog.error("AppSuggestSettingsListActivity", "intent error: " + e2);
        }
    }

    /**
     * Large-screen layouts are locked to portrait (1); other devices leave orientation unspecified
     * (-1) so it follows the sensor and user settings.
     */
    private void updateOrientation() {
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(this)) {
            setRequestedOrientation(-1);
        } else {
            setRequestedOrientation(1);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JoviLog.debug("AppSuggestSettingsListActivity", "onNewIntent");
        if (intent != null) {
            parseIntent(intent);
            setIntent(intent);
        }
    }

    private void initViews() {
        this.toolbar = (VToolbar) findViewById(R.id.toolbar);
        this.nestedScrollLayout = (NestedScrollLayout) findViewById(R.id.nested_scroll_layout);
        this.data = new ArrayList<>();
        this.toolbar.setTitle(getString(R.string.activate_switch));
        this.toolbar.showInCenter(false);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSuggestSettingsListActivity.this.finish();
            }
        });
        // The toolbar's back button finishes the activity.
        this.toolbar.setNavigationIcon(3859);
        this.toolbar.setLeftButtonEnable(true);
        initRecyclerView();
        // Registers for install and uninstall callbacks before the first load, and onDestroy
        // undoes this.
        AppListenerRegistry.registerAppUpdate(this);
        this.appsInLauncher = LauncherAppsManager.getInstance().getAllAppsInLauncher();
        JoviLog.debug("AppSuggestSettingsListActivity", "appsInLauncher size: " + this.appsInLauncher.size());
        loadDataAsync(this.appsInLauncher);
    }

    /**
     * Runs on the UI thread after loadData: it hides the progress bar (GONE) and shows the list
     * (VISIBLE), while the index bar and the refresh happen only when apps were found. If the
     * activity was destroyed first, adapter is null and nothing is touched.
     */
    public final void showData() {
        if (this.adapter != null) {
            this.progressBar.setVisibility(8);
            this.nestedScrollLayout.setVisibility(0);
            List<AppInfo> list = this.data;
            if (list != null && !list.isEmpty()) {
                this.toastThumb.setVisibility(0);
                JoviLog.debug("AppSuggestSettingsListActivity", "loadData mData=" + this.data.toString());
            }
            List<AppInfo> list2 = this.data;
            if (list2 != null && !list2.isEmpty()) {
                this.adapter.notifyDataSetChanged();
                this.dataLoaded = true;
            }
        }
    }

    /**
     * Runs on the background thread: it rebuilds data from package names, skipping one hard-coded
     * package, sorts it, then posts showData to the UI thread. An empty or null list still posts
     * showData, which then shows the empty list.
     */
    public final void loadData(List<String> list) {
        this.data.clear();
        if (list != null && !list.isEmpty()) {
            for (String next : list) {
                if (!TextUtils.equals("com.vivo.upslide", next)) {
                    AppInfo buildAppInfo = AppInfoUtil.buildAppInfo(this, next);
                    this.data.add(buildAppInfo);
                }
            }
            JoviLog.debug("AppSuggestSettingsListActivity", "loadData appsInLauncher=" + list);
            sortApps(this.data);
        }
        runOnUiThread(() -> showData());
    }

    /**
     * Called with an event status and position; the position is used directly as a data index and
     * as the adapter item to refresh, and the only guard is that data is not empty.
     */
    public void updateItemStatus(int i2, int i3) {
        if (!this.data.isEmpty()) {
            this.data.get(i3).setStatus(i2);
            this.adapter.notifyItemChanged(i3);
        }
    }

    public final void notifyAppAdded() {
        this.adapter.notifyDataSetChanged();
    }

    public final void notifyAppRemoved() {
        this.adapter.notifyDataSetChanged();
    }

    public final void loadDataAsync(final List<String> list) {
        // Runs loadData through the shared IThread service so that building the AppInfo entries
        // stays off the UI thread.
        SdkServiceRegistry.getService(IThread.class).postSingleTask(() -> loadData(list));
    }

    /**
     * Finds the first app whose letter matches and puts it at the top, adding 1 for the header
     * row; if no app has that letter the list does not move, but indexScrolling stays set until
     * the next scroll event.
     */
    public final void scrollToLetter(String str) {
        this.indexScrolling = true;
        this.recyclerView.stopScroll();
        for (int i2 = 0; i2 < this.data.size(); i2++) {
            if (str.equals(this.data.get(i2).getLetters())) {
                this.layoutManager.scrollToPositionWithOffset(i2 + 1, 0);
                return;
            }
        }
    }

    @Override
    public void onAppUpdate(@NonNull Bundle bundle) {
        int i2 = bundle.getInt("status", -1);
        String string = bundle.getString("package");
        if (bundle.getInt("userId", 0) == 999) {
            JoviLog.debug("AppSuggestSettingsListActivity", "do not deal with");
            return;
        }
        if (i2 == 0) {
            if (PackageUtils.hasLauncherEntry(VivoAssistantApplication.getAppFrameApplication().getApplicationContext(), string)) {
                AppInfo buildAppInfo = AppInfoUtil.buildAppInfo(this, string);
                this.data.add(buildAppInfo);
                // Re-sorting after each add keeps the letter order that scrollToLetter and the
                // scroll listener rely on.
                sortApps(this.data);
                runOnUiThread(() -> notifyAppAdded());
            }

            SwitchStateController.notifyAppSuggestionChange(this, string, 1, 1, 4);
        } else if (i2 == 1) {
            if (!this.data.isEmpty()) {
                Iterator<AppInfo> it = this.data.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    AppInfo next = it.next();
                    if (next.getPackageName().equals(string)) {
                        this.data.remove(next);
                        runOnUiThread(() -> notifyAppRemoved());
                        // Leaving the loop straight after data.remove keeps the iterator from
                        // being advanced on a changed list, which would throw
                        // ConcurrentModificationException; only the first match is removed.
                        break;
                    }
                }
            }

            SwitchStateController.notifyAppSuggestionChange(this, string, 0, 1, 16);
        }
    }

    /**
     * Order: names whose first character is a digit, then other names by String.compareTo, which
     * is case-sensitive and goes character by character, and finally entries that are null or have
     * no pinyin name. Example: "3dmark" sorts before "alipay", and both come before an entry with
     * an empty pinyin name.
     */
    public final void sortApps(List<AppInfo> list) {
        // Names starting with a digit come first; entries without a pinyin name go last
        Collections.sort(list, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo appInfo, AppInfo appInfo2) {
                if (appInfo == null && appInfo2 == null) {
                    return 0;
                }
                if (appInfo != null && TextUtils.isEmpty(appInfo.getPinyinName()) && appInfo2 != null && TextUtils.isEmpty(appInfo2.getPinyinName())) {
                    return 0;
                }
                if (appInfo != null && !TextUtils.isEmpty(appInfo.getPinyinName())) {
                    if (appInfo2 != null && !TextUtils.isEmpty(appInfo2.getPinyinName())) {
                        if (appInfo.getPinyinName().substring(0, 1).matches("\\d+") && !appInfo2.getPinyinName().substring(0, 1).matches("\\d+")) {
                            return -1;
                        }
                        if (appInfo2.getPinyinName().substring(0, 1).matches("\\d+") && !appInfo.getPinyinName().substring(0, 1).matches("\\d+")) {
                            return 1;
                        }
                        return appInfo.getPinyinName().compareTo(appInfo2.getPinyinName());
                    }
                    return -1;
                }
                return 1;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        VToastThumb vToastThumb = this.toastThumb;
        // The index bar is created in onCreate, but this null check keeps pause from failing if
        // onCreate stopped before it was assigned.
        if (vToastThumb != null) {
            vToastThumb.Q();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreate, whose load already fills the list; later resumes
        // rebind every row so changes made while paused are shown.
        if (!this.firstResume) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.firstResume = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JoviLog.debug("AppSuggestSettingsListActivity", "onDestroy");
        AppListenerRegistry.unregisterAppUpdate(this);
        // Clearing the adapter makes a background load that finishes after destroy skip its UI
        // update in showData.
        this.adapter = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the adapter can be notified
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(SwitchChangeEvent switchChangeEvent) {
        JoviLog.debug("AppSuggestSettingsListActivity", "onDataChanged：" + switchChangeEvent.toString());
        updateItemStatus(switchChangeEvent.getStatus(), switchChangeEvent.getPosition());
    }
}
