/*
 * Lets the user manage magnet stickers in two two-column grids: a chosen list capped at four and
 * an unchosen list. Stickers move between the grids through add and delete click events received
 * over RxBus, or by drag and drop on the content layout. For drag and drop, recordDropBounds must
 * snapshot the grid bounds before getDropZone maps a drop point to zone 0 (chosen) or zone 1
 * (unchosen). Each move pushes the adapters' data into MagnetStickerSceneService and schedules a
 * debounced update on a private background thread. Lists are reloaded on every resume through an
 * Rx loader, and the unchosen order is persisted in shared preferences for sortUnchosenStickers to
 * read back.
 */
package com.vivo.assistant.ui.magnetsticker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.compat.R;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Display;
import android.view.DragEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.sina.weibo.sdk.utils.LogUtil;
import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.base.BaseActivity;
import app.recommend.MainThreadExecutor;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerClickLoader;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.services.scene.magnetsticker.MagnetFactory;
import com.vivo.assistant.services.scene.magnetsticker.MagnetStickerSceneService;
import com.vivo.assistant.settings.SettingsReporter;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.common.BbkTitleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class MagnetStickersSettingActivity extends BaseActivity {
    static String TAG = "MagnetStickersSettingActivity";

    ArrayList<MagnetStickerBean> stickerBeans;
    /**
     * Sticker currently being dragged; handleDrop moves this bean, so it must be set before a drop
     * is handled.
     */
    MagnetStickerBean dragSticker;

    float scrollRatio;
    private Subscription subscription;
    /**
     * Filled in initView from the default display size and a dimension resource; they stay zero
     * until onCreate has run.
     */
    int halfScreenWidth = 0;
    int screenHeight = 0;
    int stickerHeight = 0;
    View placeholderView;
    RecyclerView dummyRecyclerView;
    RecyclerView chosenRecyclerView;
    StickerAdapter dummyAdapter;
    StickerAdapter chosenAdapter;
    /**
     * Zone ids: 0 is the chosen grid and 1 the unchosen grid, the same values dropBounds is
     * indexed by, getDropZone returns and handleDrop switches on.
     */
    private final int chosenViewId = 0;
    private final int dummyViewId = 1;
    private final int spanCount = 2;
    private RelativeLayout contentLayout;
    /**
     * Snapshot of the two grids' bounds, index 0 chosen and 1 unchosen; null until
     * recordDropBounds runs.
     */
    private Rect[] dropBounds;
    /**
     * Background thread whose Handler runs the debounced update tasks; it is started in onCreate
     * and quit in onDestroy.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    ScrollView scrollView;
    private SharedPreferences mSharedPref;
    private String mEnterFrom;
    /**
     * Each task is a single fixed instance, so removeCallbacks in applyStickerChanges can cancel
     * the copy that is already pending.
     */
    private Runnable mHandleUpdateCardTask = new UpdateCardTask(this);
    private Runnable updateDummyTask = new UpdateDummyTask(this);
    int dragSourceIndex = -1;
    int dragIndex;

    /**
     * Compares data with a clone of the service's registered list by sticker name and reports one
     * setting event. Names only in the registered list go to add, names in both go to keep, and
     * names only in data go to del. Example: data A,B and registered B,C give add=C, del=A,
     * keep=B. Returns without reporting if the service or data is null.
     */
    final void reportStickerChanges(ArrayList<MagnetStickerBean> data) {
        LogUtil.d(TAG, "reportData");
        StringBuilder addNames = new StringBuilder();
        StringBuilder delNames = new StringBuilder();
        StringBuilder remainedNames = new StringBuilder();
        MagnetStickerSceneService magnetStickerSceneService = MagnetStickerSceneService.getInstanceWithoutInit();
        if (magnetStickerSceneService == null) {
            LogUtil.e(TAG, "magnetStickerSceneService == null");
            return;
        }
        ArrayList<MagnetStickerBean> oldData = (ArrayList) magnetStickerSceneService.getRegisteredMagnetStickerBeans().clone();
        if (oldData == null) {
            LogUtil.e(TAG, "mCards == null");
            return;
        }
        HashSet<String> oldStickerNames = new HashSet<>();
        if (data == null) {
            LogUtil.e(TAG, "data == null");
            return;
        }
        // A switch event is sent only when exactly one list is empty: true when data is empty,
        // false when the registered list is empty.
        if (data.size() == 0 && oldData.size() > 0) {
            reportMagnetSwitch(true);
        } else if (data.size() > 0 && oldData.size() == 0) {
            reportMagnetSwitch(false);
        }
        // Only non-empty names from data enter the set; names from the registered list are used as
        // returned.
        for (MagnetStickerBean sticker : data) {
            String name = MagnetFactory.getMagnetStickerName(sticker.getStickerType());
            if (!TextUtils.isEmpty(name)) {
                oldStickerNames.add(name);
            }
        }
        for (MagnetStickerBean sticker2 : oldData) {
            String curOldName = MagnetFactory.getMagnetStickerName(sticker2.getStickerType());
            if (oldStickerNames.contains(curOldName)) {
                remainedNames.append(curOldName).append("#");
                oldStickerNames.remove(curOldName);
            } else {
                addNames.append(curOldName).append("#");
            }
        }
        // Names still in the set after the matching loop appear only in data.
        for (String oldStickerName : oldStickerNames) {
            delNames.append(oldStickerName).append("#");
        }
        String addString = addNames.toString();
        String delString = delNames.toString();
        String remainedString = remainedNames.toString();
        StringBuilder append = new StringBuilder().append("{page=").append("磁贴管理");
        StringBuilder append2 = new StringBuilder().append(",add=");
        // Each builder leaves a trailing # after its last name, which is cut here; an empty
        // section stays empty, as in ,add=,.
        if (addString.endsWith("#")) {
            addString = addString.substring(0, addString.length() - 1);
        }
        append = append.append(append2.append(addString).toString());
        append2 = new StringBuilder().append(",del=");
        if (delString.endsWith("#")) {
            delString = delString.substring(0, delString.length() - 1);
        }
        append2 = append.append(append2.append(delString).toString()).append(",keep=");
        if (remainedString.endsWith("#")) {
            remainedString = remainedString.substring(0, remainedString.length() - 1);
        }
        String descText = append2.append(remainedString).append("}").toString();
        CommonLogger.d(TAG, descText);
        SettingsReporter.reportSettingEvent("磁贴管理", "返回", descText);
    }

    /**
     * Sends one statistics event with cd_sw set to magnet#1 or magnet#0, using the current time in
     * milliseconds as its category string.
     */
    private void reportMagnetSwitch(boolean hasMagnet) {
        Map<String, String> maps = new HashMap();
        String category = String.valueOf(System.currentTimeMillis());
        maps.put("cd_sw", hasMagnet ? "magnet#1" : "magnet#0");
        StatisticsUtils.reportSingleEvent(new SingleEvent("00019|053", category, null, maps));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both 1s are platform constants: no title bar, and portrait orientation.
        requestWindowFeature(1);
        setRequestedOrientation(1);
        setContentView(R.layout.acticity_magnet_sticker_setting);
        // Color 0 is fully transparent.
        getWindow().getDecorView().setBackgroundColor(0);
        // Registration lets onItemClick receive bus events; it is undone in onDestroy.
        RxBus.getInstance().register(this);
        initTitleView(getString(R.string.setting_magnet_sticker), false);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mSharedPref = VivoAssistantApplication.sContext.getSharedPreferences("magnets_ticker", 0);
        // The order matters: initRecyclerViews finds the grids that initAdapters attaches to, and
        // initListeners needs both grids plus the content layout from initView.
        initView();
        initRecyclerViews();
        initAdapters();
        initListeners();
        // Mode 0 is private; this writes to the same preferences file that mSharedPref reads.
        getSharedPreferences("magnets_ticker", 0).edit().putBoolean("param_dot_if_show", true).putBoolean("param_show_bubble_guide", false).apply();
        setEnterFrom(getIntent());
        SettingsReporter.reportSettingEntry("magnet");
    }

    private void initView() {
        stickerHeight = VivoAssistantApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.magnet_sticker_height);
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        // Example: a display 1080 pixels wide gives halfScreenWidth 540.
        halfScreenWidth = outPoint.x / 2;
        screenHeight = outPoint.y;
        contentLayout = (RelativeLayout) findViewById(R.id.magnetStickersContent);
        scrollView = (ScrollView) findViewById(R.id.main_scroll);
        scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
    }

    private void initAdapters() {
        // The last argument is 1 for the chosen grid and 0 for the unchosen grid, the same values
        // applyStickerChanges takes as adapterType.
        chosenAdapter = new StickerAdapter(this, new ArrayList(), 1);
        chosenRecyclerView.setAdapter(chosenAdapter);
        dummyAdapter = new StickerAdapter(this, new ArrayList(), 0);
        dummyRecyclerView.setAdapter(dummyAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service is driven here only if it already exists, but the sticker list is reloaded
        // on every resume either way.
        if (MagnetStickerSceneService.hasInstance()) {
            MagnetStickerSceneService.getInstanceWithoutInit().process("init_ainotification");
            MagnetStickerSceneService.getInstanceWithoutInit().process("ENTRY_SETTING_PAGE");
        }
        loadStickerList();
    }

    /**
     * Bounds come from getLeft, getTop, getRight and getBottom, so they are in each grid's parent
     * coordinates. This must run before getDropZone, which reads dropBounds without a null check.
     */
    final void recordDropBounds() {
        this.dropBounds = new Rect[2];
        this.dropBounds[0] = new Rect(chosenRecyclerView.getLeft(), chosenRecyclerView.getTop(), chosenRecyclerView.getRight(), chosenRecyclerView.getBottom());
        this.dropBounds[1] = new Rect(dummyRecyclerView.getLeft(), dummyRecyclerView.getTop(), dummyRecyclerView.getRight(), dummyRecyclerView.getBottom());
        CommonLogger.d(TAG + "-Drag", "");
    }

    private void initListeners() {
        chosenRecyclerView.addOnItemTouchListener(new StickerItemTouchListener(chosenRecyclerView, new ChosenTouchCallback(this)));
        dummyRecyclerView.addOnItemTouchListener(new StickerItemTouchListener(dummyRecyclerView, new DummyTouchCallback(this)));
        contentLayout.setOnDragListener(new DragListener(this));
    }

    /**
     * Takes dragSticker out of the other grid and inserts it at dropIndex in the target grid; any
     * other zone, such as -1 from getDropZone, does nothing.
     */
    final void handleDrop(int dropIndex, int dropZone) {
        switch (dropZone) {
            case 0:
                dummyAdapter.removeItem(dragSticker);
                chosenAdapter.insertItem(dropIndex, dragSticker);
                CommonLogger.d(TAG + "-Drag", "CHOSEN_RECYCLER_VIEW_ID add");
                return;
            case 1:
                chosenAdapter.removeItem(dragSticker);
                dummyAdapter.insertItem(dropIndex, dragSticker);
                CommonLogger.d(TAG + "-Drag", "DUMMY_RECYCLER_VIEW_ID add");
                return;
            default:
                return;
        }
    }

    // The chosen area holds at most four stickers.
    final boolean canAcceptDrop(int dropZone, int sourceZone) {
        // Refuses only a drop into the chosen grid from another zone while the chosen grid holds
        // four. For example, a count of 4 with zone 0 and source 1 gives false, while reordering
        // inside the chosen grid (source 0) is always accepted.
        if (dropZone != 0 || sourceZone == 0) {
            return true;
        }
        if (chosenAdapter.getItemCount() >= 4) {
            return false;
        }
        return true;
    }

    /**
     * The chosen bounds are tested first, so a point inside both rectangles goes to zone 0; a
     * point in neither gives -1. Coordinates are truncated to int.
     */
    final int getDropZone(DragEvent event) {
        Rect chosenBound = this.dropBounds[0];
        Rect dummyBound = this.dropBounds[1];
        if (chosenBound.contains((int) event.getX(), (int) event.getY())) {
            return 0;
        }
        if (dummyBound.contains((int) event.getX(), (int) event.getY())) {
            return 1;
        }
        return -1;
    }

    private void loadStickerList() {
        // The subscriber gets weak references to the adapters and the two empty lists that
        // LoadStickersOnSubscribe fills. The subscription is kept so onDestroy can unsubscribe it.
        WeakReference<StickerAdapter> weakChosenAdapter = new WeakReference(chosenAdapter);
        WeakReference<StickerAdapter> weakDummyAdapter = new WeakReference(dummyAdapter);
        ArrayList chosenBeans = new ArrayList();
        ArrayList dummyBeans = new ArrayList();
        this.subscription = Observable.create(new LoadStickersOnSubscribe(this, chosenBeans, dummyBeans)).subscribe(new StickerLoadSubscriber(this, weakChosenAdapter, weakDummyAdapter, chosenBeans, dummyBeans));
    }

    // Orders the unchosen stickers by the saved order, appending any not saved.
    final ArrayList<MagnetStickerBean> sortUnchosenStickers(ArrayList<MagnetStickerBean> unchosen) {
        // A missing or empty saved value returns the input list itself, unchanged.
        String unchosenString = this.mSharedPref.getString("unchosen_stickers", "");
        if (TextUtils.isEmpty(unchosenString)) {
            return unchosen;
        }
        // The saved value is a list of types as written by saveUnchosenStickers; split drops the
        // trailing empty entry. Example: unchosen types 1,2,3 with saved 3,1, give 3,1 and then
        // the unsaved 2, so 3,1,2.
        String[] beanTypes = unchosenString.split(",");
        ArrayMap<Integer, MagnetStickerBean> restoredMap = new ArrayMap();
        for (MagnetStickerBean bean : unchosen) {
            restoredMap.put(Integer.valueOf(bean.getStickerType()), bean);
        }
        ArrayList<MagnetStickerBean> restored = new ArrayList();
        int length = beanTypes.length;
        for (int i = 0; i < length; i++) {
            String type = beanTypes[i];
            try {
                // A non-numeric entry makes Integer.valueOf throw, which is logged and skipped;
                // types no longer present are skipped silently. Matched beans are removed from the
                // caller's list, so that list changes in place.
                if (restoredMap.containsKey(Integer.valueOf(type))) {
                    MagnetStickerBean b = (MagnetStickerBean) restoredMap.get(Integer.valueOf(type));
                    // A type saved twice is still added only once.
                    if (!restored.contains(b)) {
                        restored.add(b);
                    }
                    unchosen.remove(b);
                }
            } catch (Exception e) {
                CommonLogger.e(TAG, "sortUnchosenStickers :", e);
            }
        }
        // Stickers missing from the saved order keep their current relative order after the saved
        // ones.
        if (unchosen.size() > 0) {
            for (MagnetStickerBean b2 : unchosen) {
                if (!restored.contains(b2)) {
                    restored.add(b2);
                }
            }
        }
        return restored;
    }

    private void initRecyclerViews() {
        chosenRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Each grid needs its own layout manager, because RecyclerView rejects a manager already
        // attached to another view; both grids use two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, spanCount);
        chosenRecyclerView.setLayoutManager(gridLayoutManager);
        dummyRecyclerView = (RecyclerView) findViewById(R.id.dummyRecyclerView);
        dummyRecyclerView.setLayoutManager(gridLayoutManager2);
    }

    final void refreshAdapters() {
        chosenAdapter.notifyDataSetChanged();
        dummyAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread for each MagnetStickerClickLoader posted on RxBus. The loader text
     * selects add, delete or reload, and the sticker type finds the bean in the source adapter.
     */
    @RxBus.Subscribe(scheduler = RxBus.RunningThreadType.mainThread)
    private void onItemClick(MagnetStickerClickLoader mClickLoader) {
        if (mClickLoader != null) {
            String clickType = mClickLoader.getText();
            CommonLogger.d(TAG, "Button click");
            if (clickType.equals("ON_ADD_CONTENT_CLICK")) {
                // Adding is refused with a short toast when the chosen grid already holds four or
                // has no adapter.
                if (chosenAdapter == null || chosenAdapter.getItemCount() >= 4) {
                    Toast.makeText(this, getString(R.string.magnet_setting_full_toast), 0).show();
                    return;
                }
                MagnetStickerBean bean = dummyAdapter.getItem(mClickLoader.getStickerType());
                if (bean == null) {
                    return;
                }
                chosenAdapter.addItem(bean);
                dummyAdapter.removeItem(bean);
                // Once the fourth sticker is in, the unchosen grid is set to item state 3; a
                // delete that brings the count below four sets it back to 0.
                if (chosenAdapter.getItemCount() >= 4) {
                    dummyAdapter.setItemState(3);
                }
                refreshAdapters();
                // Both lists are pushed to the service after every move: 1 for chosen, 0 for
                // unchosen.
                applyStickerChanges(1);
                applyStickerChanges(0);
            } else if (clickType.equals("ON_DELETE_CONTENT_CLICK")) {
                MagnetStickerBean beanInScreen = chosenAdapter.getItem(mClickLoader.getStickerType());
                if (beanInScreen == null) {
                    return;
                }
                dummyAdapter.addItem(beanInScreen);
                chosenAdapter.removeItem(beanInScreen);
                if (chosenAdapter.getItemCount() < 4 && dummyAdapter.getItemState() != 0) {
                    dummyAdapter.setItemState(0);
                }
                refreshAdapters();
                applyStickerChanges(1);
                applyStickerChanges(0);
            } else if (clickType.equals("DUMMY_CARD_LOADED")) {
                loadStickerList();
            }
        }
    }

    /**
     * Writes the service's registered types as a comma-separated string with a trailing comma
     * under saved_stickers; for example, types 2 and 5 give 2,5,. It then clears the service's
     * current sticker name and calls addToStickers for each non-null bean.
     */
    final void saveChosenStickers() {
        MagnetStickerSceneService magnetStickerSceneService = MagnetStickerSceneService.getInstanceWithoutInit();
        if (magnetStickerSceneService == null) {
            return;
        }
        ArrayList<MagnetStickerBean> oldData = (ArrayList) magnetStickerSceneService.getRegisteredMagnetStickerBeans().clone();
        StringBuilder savedChosen = new StringBuilder();
        for (MagnetStickerBean bean : oldData) {
            if (bean != null) {
                savedChosen.append(bean.getStickerType()).append(",");
            }
        }
        this.mSharedPref.edit().putString("saved_stickers", savedChosen.toString()).apply();
        magnetStickerSceneService.setCurrentStickersName("");
        for (MagnetStickerBean b : oldData) {
            if (b != null) {
                addToStickers(b.getStickerType());
            }
        }
    }

    /**
     * Only logs the type, with an extra line for type 4; removeFromStickers does the same.
     */
    private void addToStickers(int type) {
        CommonLogger.d(TAG, "addToStickers id:" + type);
        switch (type) {
            case 4:
                CommonLogger.d(TAG, "add sportSticker");
                break;
        }
    }

    private void removeFromStickers(int type) {
        CommonLogger.d(TAG, "removedStickers id:" + type);
        switch (type) {
            case 4:
                CommonLogger.d(TAG, "remove sportSticker");
                break;
        }
    }

    /**
     * Uses the same format as saveChosenStickers, but for the service's unchosen list, stored
     * under unchosen_stickers, the key sortUnchosenStickers reads. Does nothing when the service
     * is absent.
     */
    final void saveUnchosenStickers() {
        MagnetStickerSceneService magnetStickerSceneService = MagnetStickerSceneService.getInstanceWithoutInit();
        if (magnetStickerSceneService != null) {
            ArrayList<MagnetStickerBean> dummyData = (ArrayList) magnetStickerSceneService.getDummyMagnetStickerBeans().clone();
            StringBuilder savedDummy = new StringBuilder();
            for (MagnetStickerBean bean : dummyData) {
                if (bean != null) {
                    savedDummy.append(bean.getStickerType()).append(",");
                }
            }
            for (MagnetStickerBean b : dummyData) {
                if (b != null) {
                    removeFromStickers(b.getStickerType());
                }
            }
            this.mSharedPref.edit().putString("unchosen_stickers", savedDummy.toString()).apply();
        }
    }

    /**
     * Pushes one adapter's data into the service, then debounces the follow-up task. Removing the
     * pending copy before posting means several changes within 800 ms lead to a single run 800 ms
     * after the last one. adapterType 1 means the chosen list and also resets the service's card
     * info; any other value means the unchosen list.
     */
    final void applyStickerChanges(int adapterType) {
        MagnetStickerSceneService magnetStickerSceneService = MagnetStickerSceneService.getInstanceWithoutInit();
        // Returns early when the service or chosenAdapter is missing.
        if (magnetStickerSceneService == null || this.chosenAdapter == null) {
            return;
        }
        if (1 == adapterType) {
            magnetStickerSceneService.setRegisteredMagnetStickerBeans(this.chosenAdapter.getData());
            magnetStickerSceneService.resetAllCardInfo();
            this.mHandler.removeCallbacks(this.mHandleUpdateCardTask);
            this.mHandler.postDelayed(this.mHandleUpdateCardTask, 800);
            return;
        }
        magnetStickerSceneService.setDummyMagnetStickerBeans(dummyAdapter.getData());
        this.mHandler.removeCallbacks(this.updateDummyTask);
        this.mHandler.postDelayed(this.updateDummyTask, 800);
    }

    @Override
    protected void onDestroy() {
        // Pending tasks are dropped before the handler is cleared, so none of them runs after
        // destruction.
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
        // Teardown failures are logged, so super.onDestroy still runs.
        try {
            RxBus.getInstance().unregister(this);
            this.mHandlerThread.quitSafely();
            if (this.subscription != null) {
                this.subscription.unsubscribe();
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "onDestroy unregister: ", e);
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d(TAG, "onStop");
        // The stop work is posted to the main-thread handler rather than run inline, so it runs
        // after onStop returns.
        MainThreadExecutor.getHandler().post(new StopRunnable(this));
    }

    /**
     * Shows the back button, wired to BackClickListener. The right finish button is shown only
     * when showComplete is true; otherwise it is set to GONE (8), and onCreate passes false.
     */
    private void initTitleView(String title, boolean showComplete) {
        BbkTitleView titleView = (BbkTitleView) findViewById(R.id.title_view);
        titleView.showLeftButton();
        titleView.setCenterText(title);
        titleView.setLeftButtonClickListener(new BackClickListener(this));
        titleView.setLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        titleView.setLeftButtonEnable(true);
        Button rightButton = titleView.getRightButton();
        if (showComplete) {
            titleView.showRightButton();
            rightButton.setText(R.string.finish);
            titleView.setRightButtonClickListener(new FinishClickListener(this));
            return;
        }
        rightButton.setVisibility(8);
    }

    /**
     * Resolves the entry source for statistics. An empty, glb_srch or st value is recomputed from
     * the come_from extra: globalsearch gives glb_srch and anything else gives st, while any other
     * value is kept. The isFromDeepLink flag overrides all of these, and the result is stored in
     * the shared StatisticsUtils.enterFrom.
     */
    private void setEnterFrom(Intent intent) {
        this.mEnterFrom = intent.getStringExtra("enter_from");
        if (TextUtils.isEmpty(this.mEnterFrom) || "glb_srch".equals(this.mEnterFrom) || "st".equals(this.mEnterFrom)) {
            Bundle bundle = intent.getExtras();
            if (bundle == null || !"globalsearch".equals(bundle.getString("come_from"))) {
                this.mEnterFrom = "st";
            } else {
                this.mEnterFrom = "glb_srch";
            }
        }
        if (intent.getBooleanExtra("isFromDeepLink", false)) {
            this.mEnterFrom = "deeplink";
        }
        CommonLogger.d(TAG, "mEnterFrom:" + this.mEnterFrom);
        StatisticsUtils.enterFrom = this.mEnterFrom;
    }
}
