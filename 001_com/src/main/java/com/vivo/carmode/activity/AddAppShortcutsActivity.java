/*
 * Lets the user pick one installed app to add as a quick card, either from an alphabetical list or
 * from search results. onCreate wires the views and posts LoadAppsTask to an IO thread, which
 * loads and sorts the apps, drops packages that already have a quick card, and hands the list to
 * the adapter on the UI thread. Each non-empty query reposts the shared SearchTask through the
 * handler; it filters appList and switches between the blank view and the result list. Taps in
 * either list reach selectApp, which adds the package unless six cards exist and finishes the
 * activity 400 ms later. Scroll callbacks from both nested layouts move the top blur, and the
 * letter thumb and the list's scroll position keep each other in step.
 */
package com.vivo.carmode.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.blur.VBlurLinearLayout;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.blank.VBlankView;
import com.torviria.widget.components.indexbar.VThumbSelector;
import com.torviria.widget.components.indexbar.VToastThumb;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.search.VSearchView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.CarModeBlurBaseActivity;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;
import com.vivo.carmode.adapter.AddAppSearchAdapter;
import com.vivo.carmode.adapter.AllAppListViewAdapter;
import com.vivo.carmode.helper.AppSearcher;
import com.vivo.carmode.helper.NavigationBarManager;
import com.vivo.carmode.helper.SuperSavePowerHelper;
import com.vivo.carmode.mode.AppInfo;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.log3.JoviLog;

import app.carcard.QuickWayCardDataFactory;

import app.carcard.SpListStore;

import app.callback.CarModeItem;

import app.service2.SdkServiceRegistry;

import appusage.CarModeDataReportUtils;

import carmode.util.CarAppUtils;
import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;
import carmode.util.StaticHandler;

import scroll.ContentScrollListener;

import blur.BlurSettings;
import blur.RecyclerViewBlurCalculator;

public class AddAppShortcutsActivity extends CarModeBlurBaseActivity implements BlurSettings, ContentScrollListener {

    public static final String TAG = CarModeTags.prefixTag("AddAppShortcutsActivity");

    public AllAppListViewAdapter allAppAdapter;
    public LinearLayoutManager layoutManager;
    public VRecyclerView searchRecyclerView;
    public VRecyclerView recyclerView;
    public NestedScrollLayout searchResultContainer;
    public NestedScrollLayout nestedLayout;
    public VBlurLinearLayout blurContainer;
    public AddAppSearchAdapter searchAdapter;
    public VSearchView searchView;
    public View searchResultMask;
    public VBlankView blankView;
    public QuickWayCardDataFactory quickCardManager;
    public VToolbar toolbar2;
    public VToastThumb toastThumb;
    public int collapseDistance;
    /**
     * Null until LoadAppsTask assigns it on the IO thread. After that, SearchTask, the scroll
     * listener and filterExistingApps all read this same list.
     */
    public List<AppInfo> appList;
    /**
     * Cleared and set to null in onDestroy, so a pending SearchTask or delayed finish posted
     * through it is dropped once the activity is destroyed.
     */
    public StaticHandler handler = new StaticHandler<>(this);
    /**
     * Holds 27 entries, '#' followed by A to Z. The thumb reports positions in this list, so index
     * 0 is '#' and index 2 is 'B'.
     */
    public final List<String> indexLetters = Arrays.asList("#", "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z");
    public final AppSearcher appSearcher = new AppSearcher();
    public final SearchTask searchTask = new SearchTask();
    public int blurPaddingTop = 0;
    public final RecyclerViewBlurCalculator blurHelper = new RecyclerViewBlurCalculator();
    /**
     * A 12dp gap kept below the blur container. It is also used as the scroll offset for letter
     * jumps and blur updates.
     */
    public static final int BLUR_PADDING_GAP = VResUtils.dp2Px(12);
    /**
     * Set by the first accepted selection and never reset, so further taps in the 400 ms before
     * finish cannot add a second card.
     */
    public boolean appClickHandled;
    /**
     * Package names that already have quick cards. filterExistingApps reads them once from
     * SpListStore and then reuses them.
     */
    public List<String> quickCardPackages;

    @SuppressLint("PrivateResource")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_all_app_holdinglayout_rom11);
        toolbar2 = findViewById(R.id.toolbar);
        initToolbar();

        blurContainer = findViewById(R.id.top_blur_view_container);
        nestedLayout = findViewById(R.id.recycler_view_nested_layout_container);
        recyclerView = findViewById(R.id.list);
        blankView = findViewById(R.id.v_blank);
        searchRecyclerView = findViewById(R.id.list_search_result);

        searchResultContainer = findViewById(R.id.search_result_list_container);
        // The search results use their own layout manager and adapter, separate from the full
        // list.
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new AddAppSearchAdapter(this);
        searchRecyclerView.setAdapter(searchAdapter);

        searchView = findViewById(R.id.search_view);
        final View searchMoveContainer = findViewById(R.id.search_move_container);
        searchResultMask = findViewById(R.id.search_result_list_mask);
        searchView.setSearchListMask(searchResultMask);
        searchView.setSearchResultBackground(
                ContextCompat.getDrawable(this, R.color.preference_card_background_rom15_0));
        searchView.n(toolbar2, searchMoveContainer, nestedLayout,
                blurContainer, R.color.preference_card_background_rom15_0);
        searchView.setSearchList(searchResultContainer);
        searchView.k(true);
        searchView.setSearchListener(new com.torviria.widget.search.d_2.a_2() {
            @Override
            public boolean e() {
                showSearchPage();
                return true;
            }

            @Override
            public void d(String query) {
                // A non-empty query removes any pending SearchTask and reposts it with the new
                // text, so only the latest query runs. Even with a delay of 0 it runs after this
                // callback returns. An empty query goes back to the masked search page.
                if (!TextUtils.isEmpty(query)) {
                    handler.removeCallbacks(searchTask);
                    searchTask.setQuery(query);
                    handler.postDelayed(searchTask, 0L);
                } else {
                    showSearchPage();
                }
            }

            @Override
            public void c(boolean isOpen) {
            }

            @Override
            public void b(boolean isOpen) {
            }
        });
        // The right button returns to the full list.
        searchView.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });

        // Loading the apps runs off the main thread. LoadAppsTask only holds a weak reference to
        // this activity.
        IThread threadService = SdkServiceRegistry.getService(IThread.class);
        threadService.postIoTask(new LoadAppsTask(this));

        allAppAdapter = new AllAppListViewAdapter(this);
        // appList may still be null here, because LoadAppsTask assigns it on the IO thread. The
        // adapter receives the loaded list again when that task finishes.
        allAppAdapter.setData(appList);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(allAppAdapter);
        quickCardManager = new QuickWayCardDataFactory(this);
        quickCardManager.getActive();

        // Taps in the full list go to selectApp, the same path the search results use.
        allAppAdapter.setItemClickListener(this::selectApp);

        VThemeIconUtils.setThemeMainColor(getColor(R.color.color_FF579CF8), true);

        toastThumb = findViewById(R.id.toast_thumb);
        toastThumb.setFollowColor(true);
        toastThumb.setEnableAutoSwitchMode(true);
        toastThumb.setToastDelayedTime(1000L);
        // The thumb shows indexLetters, and the index it reports maps back into that same list.
        toastThumb.setAlphabet(indexLetters);
        toastThumb.setTextSize(CarModeUtils.dpToPx(this, 12.0f));
        toastThumb.setSlideListener(new VThumbSelector.f_2() {
            @Override
            public void a(View thumbView) {
            }

            @Override
            public void b(View thumbView, int index) {
                scrollToLetter(index);
            }

            @Override
            public void c(View thumbView, int index) {
                scrollToLetter(index);
            }

            // Turns a thumb index into its letter and jumps to that letter's first app. For
            // example, index 2 gives 'B', and getPositionForSection('B') finds the first app under
            // B. The result -1 means no app starts with that letter, so the list stays where it
            // is.
            public final void scrollToLetter(int index) {
                if (ExtendUtils.isInvalidIndex(indexLetters, index)) {
                    return;
                }

                char targetChar = indexLetters.get(index).charAt(0);

                final int position = allAppAdapter.getPositionForSection(targetChar);
                JoviLog.debug(TAG, "targetChar="+targetChar+" index: "+position);
                if (position == -1) {
                    return;
                }
                layoutManager.scrollToPositionWithOffset(position, -BLUR_PADDING_GAP);
            }
        });
        // Works the other way round: the first visible app selects its letter on the thumb.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition returns -1 when no rows are visible, and appList is
                // null before loading. Both cases make get throw, and the catch only logs the
                // error.
                try {
                    final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    final AppInfo appInfo = appList.get(firstVisiblePosition);
                    if (appInfo == null) {
                        return;
                    }

                    char letter = appInfo.headLetter;
                    // digits are grouped under the '#' index entry
                    if (letter >= '0' && letter <= '9') {
                        letter = '#';
                    }
                    // A letter that is not in indexLetters, such as a lowercase letter or another
                    // symbol, gives -1, which is passed to the thumb unchanged.
                    int idx = indexLetters.indexOf(String.valueOf(letter));
                    toastThumb.setActivePostion(idx);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(TAG, "listview onScroll error:", e);
                }
            }
        });

        // The padding depends on measured heights of the toolbar and blur container. Those are
        // only known after layout, so the work is posted to the decor view.
        getWindow().getDecorView().post(this::updateLayoutPadding); // 推迟更新padding
        // Both nested layouts report their scrolling to this activity's ContentScrollListener
        // methods.
        nestedLayout.setNestedListener(this);
        searchResultContainer.setNestedListener(this);
    }

    @Override
    public void onDestroy() {
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        JoviLog.debug(TAG,"onStop()");
        // When this screen stops, the car mode service is restarted if car mode is on and super
        // power saving is off.
        if(CarModeUtils.isCarModeEnabled() && !SuperSavePowerHelper.isSuperPowerSaveOn()){
            CarModeUtils.startCarModeService(this);
        }
    }


    public void initToolbar() {
        if (toolbar2 == null) {
            return;
        }
        // The toolbar title comes from the activity's own title and is left unset when that title
        // is null.
        final CharSequence title = super.getTitle();
        if (title != null) {
            toolbar2.setTitle(title);
        }
        toolbar2.showInCenter(false);
        toolbar2.setNavigationIcon(3859);
        toolbar2.setNavigationContentDescription(
                getApplicationContext().getString(R.string.web_ssl_error_exit));
        toolbar2.setNavigationOnClickListener(this::onBackClick);
        toolbar2.setOnTitleClickListener(this::onTitleClick);
    }

    public final void onBackClick(View view) {
        finish();
    }

    public final void onTitleClick(View view) {
        recyclerView.w(true);
    }

    public final void updateLayoutPadding() {
        // The search view collapses over the toolbar height, not counting the system bar.
        collapseDistance = toolbar2.getVToolbarMeasureHeightNoFitSystemBarHeight();
        searchView.setCollapseDistance(collapseDistance);
        // For example, a blur container measured at 200px plus 12dp at density 3 (36px) gives a
        // top padding of 236px.
        blurPaddingTop = blurContainer.getMeasuredHeight() + BLUR_PADDING_GAP;
        JoviLog.debug(TAG, "mCollapseDistance:" + collapseDistance + " mBlurPaddingTop:" + blurPaddingTop);
        // Both lists start their rows below the blur header. clipToPadding false still lets rows
        // scroll underneath it. The bottom padding gains 48dp on top of its existing value each
        // time this runs.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(recyclerView.getPaddingStart(), blurPaddingTop,
                recyclerView.getPaddingEnd(), recyclerView.getPaddingBottom() + VResUtils.dp2Px(48));
        searchRecyclerView.setClipToPadding(false);
        searchRecyclerView.setPadding(searchRecyclerView.getPaddingStart(), blurPaddingTop,
                searchRecyclerView.getPaddingEnd(),
                searchRecyclerView.getPaddingBottom() + VResUtils.dp2Px(48));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toastThumb.getLayoutParams();
        // Centres the thumb in the space between the blur container and the navigation bar. For
        // example, with a 2400px screen, a 236px blur, a 1200px thumb and a 48px bar,
        // (2400-236-1200-48)/2 gives a top margin of 458px.
        layoutParams.topMargin =
                (CarModeUtils.getScreenHeightOfPx(this) - blurContainer.getMeasuredHeight()
                        - layoutParams.height
                        - NavigationBarManager.getInstance().getNavigationBarHeight()) / 2;
        toastThumb.setLayoutParams(layoutParams);
    }

    /**
     * A single instance is reused for every query: setQuery replaces the text, and the handler
     * reposts the task.
     */
    public class SearchTask implements Runnable {
        public String query = null;

        public void setQuery(String query) {
            this.query = query;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void run() {
            // The current appList is filtered with the latest query. An empty result shows the
            // blank view instead of the list.
            final List<AppInfo> result =
                    appSearcher.filterApps(this.query, appList);
            if (result.isEmpty()) {
                showBlank();
            } else {
                showSearchResultList();
                // Selecting a search result goes to selectApp, the same as selecting from the full
                // list.
                searchAdapter
                        .setOnItemClickListener(new AddAppSearchAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(@Nullable AppInfo appInfo) {
                                selectApp(appInfo);
                            }
                        });
                // The query is passed along with the results to the adapter.
                searchAdapter.setSearchData(result, query);
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void selectApp(AppInfo appInfo) {
        if (appInfo == null) {
            JoviLog.debug(TAG, "onClick appInfo is null");
            return;
        }
        if (appClickHandled) {
            return;
        }
        appClickHandled = true;
        JoviLog.debug(TAG, "onClick packageName is " + appInfo.packName);
        List<CarModeItem> carModeItems = quickCardManager.getAll();
        // Six cards is the cap. With six or more, a toast shows the limit and nothing is added.
        // Below six, the package is loaded into the quick cards and the addition is reported.
        if (carModeItems != null && carModeItems.size() >= 6) {
            Toast.makeText(CarModeApplication.getAppContext(),
                    getResources().getString(
                            R.string.max_select_common_app_append,
                            Integer.valueOf(6)),
                            Toast.LENGTH_SHORT).show();
        } else {
            quickCardManager.load(appInfo.packName);
            CarModeDataReportUtils.reportAddAppResult(appInfo.appName, true);
        }
        // finish runs 400 ms later in both branches. Meanwhile appClickHandled blocks any further
        // selection.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },
                400L);
    }

    /**
     * Runs on the IO thread from LoadAppsTask. If no packages are stored, appList is left as it
     * is.
     */
    public final void filterExistingApps() {
        if (quickCardPackages == null || quickCardPackages.isEmpty()) {
            List<String> appPackages =
                    SpListStore.getInstance().getDataList("sp_all_quick_card", String.class);
            quickCardPackages = appPackages;
        }
        if (quickCardPackages == null || quickCardPackages.isEmpty()) {
            return;
        }
        // drop apps that already have a quick card
        for (int i = appList.size() - 1; i >= 0; i--) {
            AppInfo appInfo = appList.get(i);
            if (appInfo != null && quickCardPackages.contains(appInfo.packName)) {
                appList.remove(i);
            }
        }
    }

    /**
     * The blank view replaces both lists and the mask.
     */
    public final void showBlank() {
        blankView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.GONE);
        searchResultContainer.setVisibility(View.GONE);
        searchResultMask.setVisibility(View.GONE);
        blankView.F();
    }

    /**
     * Leaves searchResultContainer and the mask as they are, and shows the full list and the thumb
     * again.
     */
    public final void showList() {
        blankView.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        toastThumb.setVisibility(View.VISIBLE);
    }

    /**
     * Does not change the full list or the thumb.
     */
    public final void showSearchResultList() {
        blankView.setVisibility(View.GONE);
        searchResultContainer.setVisibility(View.VISIBLE);
        searchRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the full list under the mask with the thumb hidden, for the state where the search is
     * open but no query is typed.
     */
    public final void showSearchPage() {
        blankView.setVisibility(View.GONE);
        toastThumb.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.GONE);
        searchResultMask.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The blur follows whichever list is visible. The full list is checked first, so it wins when
     * both lists are visible.
     */
    @Override
    public void onScrollChanged(View target, int scrollX, int scrollY,
                                int oldX, int oldY) {
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            blurHelper.updateBlurOffset(recyclerView, BLUR_PADDING_GAP, 0, blurContainer, null, this);
        } else if (searchRecyclerView != null && searchRecyclerView.getVisibility() == View.VISIBLE) {
            blurHelper.updateBlurOffset(searchRecyclerView, BLUR_PADDING_GAP, 0, blurContainer, null, this);
        }
    }

    @Override
    public void onScrollStarted() {
    }

    /**
     * Same choice of list as onScrollChanged, but the blur offset is driven by scroll progress.
     */
    @Override
    public void onScrollOffset(float progress) {
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            blurHelper.updateBlurOffsetWithProgress(recyclerView, BLUR_PADDING_GAP, 0, blurContainer, null,
                    progress, this);
        } else if (searchRecyclerView != null && searchRecyclerView.getVisibility() == View.VISIBLE) {
            blurHelper.updateBlurOffsetWithProgress(searchRecyclerView, BLUR_PADDING_GAP, 0, blurContainer, null,
                    progress, this);
        }
    }

    @Override
    public void onScrollEnded() {
    }

    @Override
    public void onScrollCancelled() {
    }

    @Override
    public void updateToolbarAlpha(float alpha) {
        // Alpha is applied to the blur material, the blur itself and the search divider, but only
        // while searchView.j() returns false.
        if (blurContainer != null && !searchView.j()) {
            VBlurUtils.setMaterialAlpha(blurContainer, alpha);
            blurContainer.setBlurAlpha(alpha);
            searchView.setDividerAlpha(alpha);
        }
    }

    @Override
    public void onSlideOffset(float slideOffset) {
    }

    /**
     * Static, and holds the activity only weakly, so the IO thread does not keep a closed activity
     * alive.
     */
    public static class LoadAppsTask implements Runnable {

        public final WeakReference<AddAppShortcutsActivity> activityRef;

        public LoadAppsTask(AddAppShortcutsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (activityRef == null) {
                return;
            }
            final AddAppShortcutsActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            // Apps are loaded, sorted by AppInfo's natural order and then filtered. Loading can
            // outlast the activity, so isDestroyed is checked again afterwards.
            activity.appList = CarAppUtils.getSystemAppList(CarModeApplication.getAppContext());
            Collections.sort(activity.appList);
            activity.filterExistingApps();
            if (activity.isDestroyed()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The hint uses a plural string with the count. With 37 apps, the form for 37
                    // is chosen and 37 is filled in.
                    activity.searchView.setSearchHint(activity.getResources()
                            .getQuantityString(R.plurals.carmode_search_view_hint,
                                    activity.appList.size(),
                                    Integer.valueOf(activity.appList.size())));
                    activity.allAppAdapter.setData(activity.appList);
                    activity.allAppAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
