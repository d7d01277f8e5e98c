/*
 * Sets up the offline-entertainment home screen, with a games section and a books section.
 * onCreate makes the status bar transparent, wires the back button and scroll listener, adds the
 * settings button and reports the entry source. It then copies the game and book lists from
 * OfflineDataHandler into two adapters. Each section's ViewStub is inflated only when its adapter
 * has data, and both adapters share one item click listener. The static reportClickEvent lets
 * listeners send click statistics, and adjustListHeights resizes the grid and list.
 */
package com.vivo.assistant.ui.offlineentertainment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.compat.R;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.base.BaseActivity;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineDataHandler;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentUtils;
import com.vivo.assistant.ui.mirafen.MirafenHelper;
import com.vivo.assistant.util.StatisticsUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class OfflineEntertainmentMainActivity extends BaseActivity {
    private final String TAG = "OfflineEntertainmentMainActivity";
    /**
     * Fully transparent white, used as the status bar color so the title area starts see-through.
     */
    final int TITLE_INITIAL_COLOR_VALUE = Color.parseColor("#00ffffff");
    GameAdapter gameAdapter;
    Context mContext;
    /**
     * Snapshots taken once in onCreate; unlike the history screen, they are not reloaded on
     * resume.
     */
    private ArrayList<? extends GameData> mGameItems;
    private ArrayList<? extends OfflineBookItem> mBookItems;
    private ImageView settingsButton;
    GridView gameGridView;
    ListView bookListView;
    BookAdapter bookAdapter;
    private ItemClickListener itemClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because a window feature cannot be
        // requested once content has been added.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
        setContentView(R.layout.activity_main_offline_enterainment);
        initTitleView();
        initSettingsButton();
        resolveEntrySource();
        // Must be set before the adapters are built, since both take this context.
        this.mContext = getApplicationContext();
        this.gameAdapter = new GameAdapter(this.mContext);
        this.bookAdapter = new BookAdapter(this.mContext);
        // Order matters: the data is loaded, then bound, then initView checks each adapter's
        // emptiness to decide which sections to inflate.
        loadItemCopies();
        bindAdapters();
        initView();
        setupListeners();
    }

    private void initSettingsButton() {
        this.settingsButton = (ImageView) findViewById(R.id.settings_offline_entertainment_btn);
        this.settingsButton.setOnClickListener(new SettingsClickListener(this));
    }

    private void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            // Let the content draw behind a transparent status bar
            getWindow().getDecorView().setSystemUiVisibility(1280);
            getWindow().setStatusBarColor(this.TITLE_INITIAL_COLOR_VALUE);
        }
    }

    private void initTitleView() {
        ImageView back = (ImageView) findViewById(R.id.offline_title_back);
        ScrollView scrollView = (ScrollView) findViewById(R.id.offline_scroll);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.offline_title_view);
        back.setColorFilter(-16777216);
        back.setOnClickListener(new BackClickListener(this));
        scrollView.setOnScrollChangeListener(new ScrollListener(this, back, titleLayout));
    }

    private void resolveEntrySource() {
        // A missing extra counts as coming from mirafen. Only an explicit false reports "mp".
        if (getIntent().getBooleanExtra("FROM_MIRAFEN", true)) {
            reportEntrySource(MirafenHelper.getInstance().getEntrySource());
        } else {
            reportEntrySource("mp");
        }
    }

    private void loadItemCopies() {
        this.mGameItems = OfflineDataHandler.getInstance().getsGameItemsCopy();
        this.mBookItems = OfflineDataHandler.getInstance().getsBookItemsCopy();
    }

    private void bindAdapters() {
        this.gameAdapter.setData(this.mGameItems);
        this.bookAdapter.setData(this.mBookItems);
    }

    /**
     * A section whose adapter is empty never inflates its stub, so that section's layout and its
     * inflate listener never come into being.
     */
    private void initView() {
        if (!this.gameAdapter.isEmpty()) {
            inflateGameStub();
        }
        if (!this.bookAdapter.isEmpty()) {
            inflateBookStub();
        }
    }

    private void setupListeners() {
        // The same listener instance serves both adapters, so game and book item clicks go through
        // one handler; the game "more" action has its own listener.
        this.itemClickListener = new GameItemListener(this);
        this.gameAdapter.setOnMoreClickListener(new GameMoreListener(this));
        this.gameAdapter.setOnItemClickListener(this.itemClickListener);
        this.bookAdapter.setOnItemClickListener(this.itemClickListener);
    }

    /**
     * Sends one statistics event stamped with the current time in milliseconds. The "src"
     * parameter is left out when the source is null or empty.
     */
    private static void reportEntrySource(String src) {
        HashMap<String, String> params = new HashMap();
        if (!TextUtils.isEmpty(src)) {
            params.put("src", src);
        }
        StatisticsUtils.reportSingleEvent(new SingleEvent("00160|053", String.valueOf(System.currentTimeMillis()), null, params));
    }

    private void inflateGameStub() {
        ViewStub gameStub = (ViewStub) findViewById(R.id.game_view_stub);
        gameStub.setLayoutResource(R.layout.offline_entertainment_game_layout);
        gameStub.setOnInflateListener(new GameStubInflateListener(this));
        gameStub.inflate();
    }

    private void inflateBookStub() {
        ViewStub bookStub = (ViewStub) findViewById(R.id.book_view_stub);
        bookStub.setLayoutResource(R.layout.offline_entertainment_book_layout);
        bookStub.setOnInflateListener(new BookStubInflateListener(this));
        bookStub.inflate();
    }

    /**
     * Static so listeners can report clicks. Each parameter is added only when non-empty, so a
     * call with all three empty sends an event with an empty map.
     */
    static void reportClickEvent(String buttonId, String info, String jp_to) {
        HashMap<String, String> params = new HashMap();
        if (!TextUtils.isEmpty(buttonId)) {
            params.put("btn", buttonId);
        }
        if (!TextUtils.isEmpty(info)) {
            params.put("info", info);
        }
        if (!TextUtils.isEmpty(jp_to)) {
            params.put("jp_to", jp_to);
        }
        StatisticsUtils.reportSingleEvent(new SingleEvent("00161|053", String.valueOf(System.currentTimeMillis()), null, params));
    }

    /**
     * onCreate never assigns gameGridView or bookListView, so this should run only after they have
     * been set. It sizes both views to fit their children.
     */
    final void adjustListHeights() {
        OfflineEntertainmentUtils.setGridViewHeightBasedOnChildren(this.gameGridView);
        OfflineEntertainmentUtils.setListViewHeightBasedOnChildren(this.bookListView);
    }
}
