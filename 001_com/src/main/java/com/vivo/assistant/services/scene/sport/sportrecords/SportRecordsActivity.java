/*
 * Shows the signed-in account's sport records as a list grouped by month, with a popup filter for
 * all, run or ride records, a month tab strip, pull-to-refresh and load-more on scroll.
 * requestSportRecords decides the data source. Cached lists go through getDataFromCache and
 * LoadCacheTask into the adapter. Network requests go through SportRecordsUtil, which fills the
 * adapter, and the join listener then shows the content. The filter in mSortData is read from
 * preferences in onCreate, may be overridden by the launching intent, and is saved again in
 * onStop. The flags mFirstRequest, mPullToRefresh and mScrollToRefresh are shared by the request
 * code, the callbacks and the touch blocker. onCreate has to run initView before initDataType and
 * requestSportRecords, because both use the views and the adapter that initView creates.
 */
package com.vivo.assistant.services.scene.sport.sportrecords;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.compat.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sport.SportChooseActivity;
import com.vivo.assistant.services.scene.sport.SportDataCache;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.share.ShareActivity;
import com.vivo.assistant.ui.pullrefreshlayout.PullRefreshLayout;
import com.vivo.assistant.ui.pullrefreshlayout.PullRefreshListener;
import com.vivo.assistant.ui.pullrefreshlayout.header.PullRefreshHeader;
import app.altatia.DateUtils2;
import com.vivo.assistant.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * One activity instance handles both the filter popup's row clicks (onItemClick) and the clicks on
 * the back button, title and start button (onClick).
 */
public class SportRecordsActivity extends ShareActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Cache key prefix; requestSportRecords appends the account openId so each account reads its
     * own cached list.
     */
    public static final String KEY_CACHE_SPORT_RECORDS = "sport_records";
    /**
     * When true, requestSportRecords skips a non-empty cache and asks the server. It is set after
     * a server-side deletion and cleared once the server results have been joined into the
     * adapter.
     */
    public static final String KEY_FLAG_UPDATE_SERVER_RECORDS = "flag_update_server_records";
    /**
     * Written as true after a successful server-side deletion; nothing in this class reads it.
     */
    public static final String RECORDS_DELETED_FOR_WEEK_SUMMARY = "records_deleted_for_week_summary";
    /**
     * Width in days of a normal network request window, counted back from tomorrow's date.
     */
    public static final int REQUEST_DAYS_EACH_TIME = 60;
    /**
     * Intent extra: 0 selects the run filter, 1 selects the ride filter, and any other value
     * (including the missing default -1) keeps the stored filter.
     */
    public static final String KEY_DATA_SPORT_TYPE = "sport_type";

    private LayoutInflater mInflater = null;

    private RelativeLayout sport_records_back;

    public static final String TAG = "SportRecordsActivity";

    /**
     * Preference key under which the chosen filter survives between launches.
     */
    private static final String KEY_SPORT_SORT_TYPE = "sort_sport_type";
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Main-looper handler; the delete and join callbacks post their UI work here, and onDestroy
     * removes anything still pending.
     */
    Handler mHandler;
    /**
     * Static single toast, so a new message replaces the text of the one on screen instead of
     * queueing another toast.
     */
    private static Toast mToast;

    private LoadCacheTask mLoadCacheTask;
    private UpdateIconsTask mUpdateIconsTask;

    private RelativeLayout title_view_layout = null;
    private RelativeLayout clicked_title_layout = null;
    RelativeLayout header_view_layout = null;
    RelativeLayout sport_records_content_layout = null;
    RelativeLayout sport_items_layout = null;
    RelativeLayout no_sport_records_layout = null;
    PullRefreshLayout mRefreshLayout = null;
    private RecyclerView mRecyclerView = null;
    SportMonthsIndicator indicator_sport_months = null;
    HorizontalScrollView scroll_all_months = null;
    private TextView state_textView = null;
    private TextView tv_sport_records_title = null;
    private TextView no_records_tips = null;
    private TextView no_records_tips_all_type = null;
    private ImageView iv_sport_records_pointer = null;
    private ListView lv_sport_records_type = null;

    private Button start_sporting = null;

    private PopupWindow mPopup = null;

    SportRecordsAdapter sportRecordsAdapter = null;
    private SportTypeAdapter mRecordsTypeAdapter = null;

    /**
     * Set by moveToPosition when the target row is below the visible range; onScrolled consumes it
     * once to finish aligning the row to the top.
     */
    private boolean mSecondMove = false;

    SharedPreferences mSharedPreferences;
    /**
     * Adapter position of the month header last jumped to; onScrolled uses it as the target of the
     * second alignment step.
     */
    int mIndex = -1;

    private List<SportTypeSortItem> mList = new ArrayList<>();

    /**
     * Only updated and logged when scrolling stops; nothing else reads it.
     */
    private int mLastScrolledPosition = 0;

    public static final String DATE_FORMAT_SPORT_RECORDS = "yyyy-MM-dd";
    /**
     * Recomputed on every network request as tomorrow's date.
     */
    private String mRequestEndDate;
    /**
     * Fixed in onCreate at 13 months before now; only the pull-to-refresh branch uses it, to
     * reload the whole range.
     */
    private String mRequestStartDate;
    /**
     * Holds one of SPORT_RECORDS_TYPE_ALL, _RUN or _RIDE; it is passed to every adapter refresh
     * and server request.
     */
    private int mSortData = SPORT_RECORDS_TYPE_ALL;
    /**
     * Epoch millis of mRequestStartDate. Once the last paged start date is at or before it,
     * onStart tells the adapter there is nothing more to load.
     */
    private long mOldestRequestTime;
    public static final int SPORT_RECORDS_TYPE_ALL = 100;
    public static final int SPORT_RECORDS_TYPE_RUN = 101;
    public static final int SPORT_RECORDS_TYPE_RIDE = 102;

    /**
     * True from onCreate until the first cache load or server join. It decides whether the loading
     * screen appears and keeps the empty-list screen hidden before data arrives.
     */
    boolean mFirstRequest = false;
    /**
     * True while a pull refresh is in flight and false again after a join with items. Together
     * with mScrollToRefresh it makes the list ignore touches.
     */
    boolean mPullToRefresh = false;
    boolean mScrollToRefresh = false;
    /**
     * Last visible adapter position, updated on every scroll and compared with the item count when
     * scrolling stops.
     */
    private int mLastVisibleItemPos;

    /**
     * Receives deletion results from SportRecordsUtil and posts the UI update to the main thread.
     */
    private SportRecordsUtil.SportRecordDeleteListener mSportRecordDeleteListener = new SportRecordsUtil.SportRecordDeleteListener() {
        @Override
        public void onSportRecordDeleted(final String result) {
            CommonLogger.d(TAG, "data: " + result);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // result is the deleted record id. The deletion counts as a success only when
                    // the id is non-null and starts with J_ or C_; any other value, including
                    // null, shows the failure toast.
                    if (result == null || !(result.startsWith("J_") || result.startsWith("C_"))) {
                        showToast(getResources().getString(R.string.sport_record_delete_fail));
                    } else {
                        sportRecordsAdapter.deleteItem(result);
                        refresh();
                        showToast(getResources().getString(R.string.sport_record_delete_success));
                        // commit writes synchronously. The update flag makes the next visit fetch
                        // from the server instead of a cache that still holds the deleted record.
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        editor.putBoolean(KEY_FLAG_UPDATE_SERVER_RECORDS, true);
                        editor.putBoolean(RECORDS_DELETED_FOR_WEEK_SUMMARY, true);
                        editor.commit();
                        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
                        if(accountBean != null) {
                            // The report label defaults to the first value; an id with the J_
                            // prefix switches it to the second value.
                            String type = "骑行";
                            if(result.startsWith("J_")) {
                                type = "跑步";
                            }
                            SportDataReportUtil.reportSportRecordDelete(accountBean.getOpenId(), type);
                        }
                    }
                }
            });
        }

        @Override
        public void onLocalRecordDeleted(final String eid, final int deleteRow) {
            CommonLogger.d(TAG, "eid: " + eid);
            CommonLogger.d(TAG, "deleteRow: " + deleteRow);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (deleteRow > 0 && sportRecordsAdapter != null) {
                        sportRecordsAdapter.deleteItem(eid);
                        refresh();
                        showToast(getResources().getString(R.string.sport_record_delete_success));
                    } else {
                        showToast(getResources().getString(R.string.sport_record_delete_fail));
                    }
                }
            });
        }
    };

    /**
     * Called after the adapter has merged a server response. The handler ends the first-request
     * state, clears the forced-update flag, stops the refresh spinner, replaces the loading screen
     * and rebuilds the list for the current filter.
     */
    private SportRecordsAdapter.SportRecordsJoinListener mSportRecordsJoinListener = new SportRecordsAdapter.SportRecordsJoinListener() {
        @Override
        public void onSportRecordsJoined() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mFirstRequest = false;
                    if (sportRecordsAdapter != null) {
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        editor.putBoolean(KEY_FLAG_UPDATE_SERVER_RECORDS, false);
                        editor.apply();
                        mRefreshLayout.finishRefresh();
                        showContent();
                        refresh();
                        // The refresh flags (and so the touch block) are released only when the
                        // adapter reports at least one item.
                        if (sportRecordsAdapter.getItemCount() >= 1) {
                            mPullToRefresh = false;
                            mScrollToRefresh = false;
                        }
                    }
                }
            });
        }
    };

    /**
     * Order matters: setContentView before initView, initView (which creates the adapter) before
     * initDataType and requestSportRecords, and the popup only after the filter items are in
     * mList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(getColor(R.color.context_menu_color));
        setContentView(R.layout.activity_sport_records);
        mFirstRequest = true;
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHandler = new Handler(Looper.getMainLooper());
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.sContext);

        // Stored filter first; initDataType may replace it with the type carried by the launching
        // intent.
        mSortData = mSharedPreferences.getInt(KEY_SPORT_SORT_TYPE, SPORT_RECORDS_TYPE_ALL);

        Calendar currentCal = Calendar.getInstance();
        // Oldest date of the pull-refresh window, 13 months back from today. For example, from the
        // 15th of a month it gives the 15th of the same month one year and one month earlier. It
        // is kept both here and in SportRecordsUtil.
        currentCal.add(Calendar.MONTH, -13);
        mRequestStartDate = DateUtils2.formatDate(currentCal.getTime(), DATE_FORMAT_SPORT_RECORDS);
        mOldestRequestTime = currentCal.getTimeInMillis();
        SportRecordsUtil.getInstance().setOldestRequestDate(currentCal.getTimeInMillis());

        setPage("运动记录");

        initView();
        initSportTypeData();
        addPopupWindow();
        initDataType();
        requestSportRecords();
        CommonLogger.d(TAG, " onCreate: mSortData: " + mSortData);
    }

    /**
     * Only stores the intent for later getIntent calls; initDataType runs only from onCreate, so a
     * type extra in a new intent does not change the filter here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Maps the intent extra to a filter id and sets the title for run or ride; for the all filter
     * the title keeps the layout's text.
     */
    public void initDataType() {
        Intent intent = getIntent();
        if(intent != null) {
            int type = intent.getIntExtra(KEY_DATA_SPORT_TYPE, -1);
            CommonLogger.d(TAG, "sport_type: " + type);
            if(type == 0) {
                mSortData = SPORT_RECORDS_TYPE_RUN;
            } else if (type == 1) {
                mSortData = SPORT_RECORDS_TYPE_RIDE;
            }
        }

        if(mSortData == SPORT_RECORDS_TYPE_RUN) {
            tv_sport_records_title.setText(getResources().getString(R.string.sport_records_run_title));
        } else if(mSortData == SPORT_RECORDS_TYPE_RIDE) {
            tv_sport_records_title.setText(getResources().getString(R.string.sport_records_ride_title));
        }
    }

    /**
     * Registers the listeners that onStop unregisters, so callbacks reach only a started activity.
     * On restarts it reloads record icons in the background.
     */
    @Override
    protected void onStart() {
        super.onStart();
        CommonLogger.d(TAG, "onStart");
        if (mSportRecordDeleteListener != null) {
            SportRecordsUtil.getInstance().registerSportRecordDeleteListener(mSportRecordDeleteListener);
        }

        if (mSportRecordsJoinListener != null) {
            sportRecordsAdapter.registerSportRecordsJoinListener(mSportRecordsJoinListener);
        }
        if(!mFirstRequest) {
            CommonLogger.d(TAG, "refresh icons");
            mUpdateIconsTask = new UpdateIconsTask();
            mUpdateIconsTask.execute();
        }
        String lastRequestStartDate = SportRecordsUtil.getInstance().getLastRequestStartDate();
        // An absent date maps to 0, but the check below also requires a non-null date. Paging is
        // marked finished once the last requested start date has reached the 13-month limit from
        // onCreate.
        long timeStamp = (lastRequestStartDate == null ? 0 : DateUtils2.parseDate(lastRequestStartDate, DATE_FORMAT_SPORT_RECORDS));
        if(lastRequestStartDate != null && timeStamp <= mOldestRequestTime) {
            sportRecordsAdapter.setHasMore(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SportRecordsUtil.getInstance().unRegisterSportRecordDeleteListener();
        if (sportRecordsAdapter != null) {
            sportRecordsAdapter.unRegisterSportRecordsJoinListener();
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        CommonLogger.d(TAG, "onStop mSortData: " + mSortData);
        editor.putInt(KEY_SPORT_SORT_TYPE, mSortData);
        editor.apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }

        if(mLoadCacheTask != null){
            mLoadCacheTask.cancel(true);
            mLoadCacheTask = null;
        }

        if(mUpdateIconsTask != null) {
            mUpdateIconsTask.cancel(true);
            mUpdateIconsTask = null;
        }
    }

    /**
     * Ends the first-request and pull-refresh states before loading. The list's retcode is stored
     * as the last request start date, which load-more uses as its paging cursor. A null list
     * passes null records to the task.
     */
    private void getDataFromCache(SportRecordsList sportRecordsList) {
        mFirstRequest = false;
        mRefreshLayout.finishRefresh();
        mPullToRefresh = false;
        List<SportRecordsBean> records = null;
        List<SportRecordsBean> cacheSportRecords = new LinkedList<>();
        if (sportRecordsList != null) {
            records = sportRecordsList.getData();
            String retCode = sportRecordsList.getRetcode();
            CommonLogger.d(TAG, "retCode: " + retCode);
            if(retCode != null) {
                SportRecordsUtil.getInstance().setLastRequestStartDate(retCode);
            }
        }

        mLoadCacheTask = new LoadCacheTask(records);
        mLoadCacheTask.execute();
    }

    /**
     * Chooses the data source. With no network it always uses the cache, even when there is none.
     * With a network it uses the cache only when this is not a pull refresh, the cache holds
     * records and no update is forced; otherwise it queries the server.
     */
    final void requestSportRecords() {
        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        SportRecordsList cacheList = (SportRecordsList) SportDataCache.get(VivoAssistantApplication.sContext).getAsObject(KEY_CACHE_SPORT_RECORDS + accountBean.getOpenId());
        CommonLogger.d(TAG, "openId: " + accountBean.getOpenId());
        boolean needUpdateRecords = mSharedPreferences.getBoolean(KEY_FLAG_UPDATE_SERVER_RECORDS, false);
        CommonLogger.d(TAG, "needUpdateRecords: " + needUpdateRecords);
        CommonLogger.d(TAG, "mPullToRefresh: " + mPullToRefresh);
        CommonLogger.d(TAG, "cacheList: " + cacheList);
        if(cacheList != null) {
            CommonLogger.d(TAG, "cacheList getData: " + cacheList.getData());
        }
        if (!NetworkUtil.isMobileConnected() && !NetworkUtil.isWifiConnected()) {
            CommonLogger.d(TAG, " no network get data from cache");
            showToast(getResources().getString(R.string.no_network));
            getDataFromCache(cacheList);
        } else if (!mPullToRefresh && (cacheList != null && cacheList.getData() != null && cacheList.getData().size() != 0) && !needUpdateRecords) {
            CommonLogger.d(TAG, " has network, has cache,  get data from cache");
            getDataFromCache(cacheList);
        } else {
            CommonLogger.d(TAG, " get data from network server");
            // The full-screen loading state appears only for the first request; later requests
            // keep the list on screen.
            if (mFirstRequest) {
                showLoading();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            // The end date is tomorrow. For example, on the 10th the end date is the 11th and the
            // start date is 60 days before the 11th.
            cal.add(Calendar.DATE, 1);
            // A fixed locale keeps the yyyy-MM-dd request dates independent of the device's
            // language settings.
            SimpleDateFormat requestFormat = new SimpleDateFormat(DATE_FORMAT_SPORT_RECORDS, Locale.CHINA);
            mRequestEndDate = requestFormat.format(cal.getTime());
            cal.add(Calendar.DATE, -REQUEST_DAYS_EACH_TIME);
            String requestStartDate = requestFormat.format(cal.getTime());
            // A pull refresh clears the previous request state and asks for the whole 13-month
            // range; other requests ask for one 60-day window.
            if (mPullToRefresh) {
                CommonLogger.d(TAG, "刷新全部数据");
                SportRecordsUtil.getInstance().clearOneRequestData();
                SportRecordsUtil.getInstance().getSportRecords(mRequestStartDate, mRequestEndDate, sportRecordsAdapter,
                        mSortData, true);
            } else {
                SportRecordsUtil.getInstance().getSportRecords(requestStartDate, mRequestEndDate, sportRecordsAdapter,
                        mSortData, false);
            }
        }
    }

    /**
     * Shows only the state text; the content, header, title bar and empty-list view are all hidden
     * until showContent.
     */
    private void showLoading() {
        CommonLogger.d(TAG, "showLoading");
        state_textView.setVisibility(View.VISIBLE);
        sport_records_content_layout.setVisibility(View.GONE);
        header_view_layout.setVisibility(View.GONE);
        title_view_layout.setVisibility(View.GONE);
        no_sport_records_layout.setVisibility(View.GONE);
    }

    /**
     * Reverses showLoading and also hides the empty-list view.
     */
    final void showContent() {
        state_textView.setVisibility(View.GONE);
        sport_records_content_layout.setVisibility(View.VISIBLE);
        header_view_layout.setVisibility(View.VISIBLE);
        title_view_layout.setVisibility(View.VISIBLE);
        no_sport_records_layout.setVisibility(View.GONE);
    }

    /**
     * Picks the empty message for the current filter; the extra hint appears only for the all
     * filter. It also hides the month header and the list area.
     */
    final void showNoData() {
        no_sport_records_layout.setVisibility(View.VISIBLE);
        if(mSortData ==  SPORT_RECORDS_TYPE_ALL) {
            no_records_tips.setText(R.string.no_sport_records);
            no_records_tips_all_type.setVisibility(View.VISIBLE);
        } else if(mSortData == SPORT_RECORDS_TYPE_RUN) {
            no_records_tips.setText(R.string.no_sport_records_run);
            no_records_tips_all_type.setVisibility(View.GONE);
        } else if(mSortData == SPORT_RECORDS_TYPE_RIDE) {
            no_records_tips.setText(R.string.no_sport_records_ride);
            no_records_tips_all_type.setVisibility(View.GONE);
        }
        header_view_layout.setVisibility(View.GONE);
        sport_items_layout.setVisibility(View.GONE);
    }

    /**
     * Binds the views and installs the pull-refresh listener, the touch blocker, the adapter with
     * its change observer, and the month tab listener.
     */
    public void initView() {
        no_records_tips = (TextView) findViewById(R.id.no_records_tips);
        no_records_tips_all_type = (TextView)findViewById(R.id.no_records_tips_all_records);
        state_textView = (TextView) findViewById(R.id.state_sport_records);
        title_view_layout = (RelativeLayout) findViewById(R.id.title_view_layout);
        clicked_title_layout = (RelativeLayout) findViewById(R.id.clicked_title_layout);
        clicked_title_layout.setOnClickListener(this);
        header_view_layout = (RelativeLayout) findViewById(R.id.header_view_layout);
        sport_records_content_layout = (RelativeLayout) findViewById(R.id.sport_records_content_layout);
        sport_items_layout = (RelativeLayout) findViewById(R.id.sport_items_layout);
        no_sport_records_layout = (RelativeLayout) findViewById(R.id.no_sport_records_layout);
        sport_records_back = (RelativeLayout) findViewById(R.id.sport_records_back);
        sport_records_back.setOnClickListener(this);
        start_sporting = (Button) findViewById(R.id.sport_records_start_sporting);
        start_sporting.setOnClickListener(this);

        mRefreshLayout = (PullRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        PullRefreshHeader header = new PullRefreshHeader(this);
        header.setLayoutCenter(true);
        header.setProgressBarColor(R.color.black);
        header.setTextColor(getColor(R.color.black));
        mRefreshLayout.setHeaderView(header);

        mRefreshLayout.setOnRefreshListener(new PullRefreshListener() {
            @Override
            public void onRefresh() {
                // An offline pull is dropped at once and the spinner is stopped; no flag is set,
                // so touches stay enabled.
                if (!NetworkUtil.isMobileConnected() && !NetworkUtil.isWifiConnected()) {
                    showToast(getResources().getString(R.string.no_network));
                    mRefreshLayout.finishRefresh();
                    return;
                } else {
                    mPullToRefresh = true;
                    requestSportRecords();
                }
            }

            @Override
            public void onLoading() {
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.sport_records_list);
        // Block touches while a pull or scroll refresh is in progress
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mPullToRefresh || mScrollToRefresh;
            }
        });
        // The list uses SportRecordsLinearLayoutManager; moveToPosition and the scroll listener
        // read visible positions from it.
        mLinearLayoutManager = new SportRecordsLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOnScrollListener(new SportRecordsRecyclerViewListener());
        sportRecordsAdapter = new SportRecordsAdapter(this);
        mRecyclerView.setAdapter(sportRecordsAdapter);
        sportRecordsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                CommonLogger.d(TAG, "sport records onChanged!");

                if (sportRecordsAdapter.getItemCount() == 1 && !mFirstRequest) {
                    showNoData();
                } else {
                    no_sport_records_layout.setVisibility(View.GONE);
                    header_view_layout.setVisibility(View.VISIBLE);
                    sport_items_layout.setVisibility(View.VISIBLE);
                }

            }
        });

        scroll_all_months = (HorizontalScrollView) findViewById(R.id.scroll_all_months);

        indicator_sport_months = (SportMonthsIndicator) findViewById(R.id.indicator_sport_months);
        // The tab titles come from the adapter's months and are reset after each refresh.
        indicator_sport_months.setTabItemTitles(sportRecordsAdapter.getAllMonths());

        indicator_sport_months.setItemClickListener(new SportMonthsIndicator.ItemClickListener() {
            @Override
            public void onSelected(int position, Long id) {
                int itemIndex = sportRecordsAdapter.getHeaderPositions().get(position);
                mIndex = itemIndex;
                moveToPosition(itemIndex);
                View view = indicator_sport_months.getChildAt(position);
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                int l = rect.right - (rect.right - rect.left) / 2;
                l -= scroll_all_months.getWidth() / 2;
                scroll_all_months.scrollBy(l, 0);
            }
        });

        tv_sport_records_title = (TextView) findViewById(R.id.tv_sport_records_title);
        tv_sport_records_title.setOnClickListener(this);
        iv_sport_records_pointer = (ImageView) findViewById(R.id.iv_sport_records_pointer);
        iv_sport_records_pointer.setOnClickListener(this);
    }

    /**
     * The order of mList is the order of the popup rows, and onItemClick indexes mList by the
     * clicked row.
     */
    public void initSportTypeData() {
        SportTypeSortItem sportTypeSortItem = new SportTypeSortItem();
        sportTypeSortItem.title = getResources().getString(R.string.sport_records_all_title);
        sportTypeSortItem.id = SPORT_RECORDS_TYPE_ALL;
        mList.add(sportTypeSortItem);

        SportTypeSortItem sportTypeSortItemRun = new SportTypeSortItem();
        sportTypeSortItemRun.title = getResources().getString(R.string.sport_records_run_title);
        sportTypeSortItemRun.id = SPORT_RECORDS_TYPE_RUN;
        mList.add(sportTypeSortItemRun);

        SportTypeSortItem sportTypeSortItemRide = new SportTypeSortItem();
        sportTypeSortItemRide.title = getResources().getString(R.string.sport_records_ride_title);
        sportTypeSortItemRide.id = SPORT_RECORDS_TYPE_RIDE;
        mList.add(sportTypeSortItemRide);
    }

    /**
     * Builds the filter popup once. Focusable with outside touch lets a tap outside close it, and
     * the dismiss listener clears the dim that onClick added.
     */
    public void addPopupWindow() {

        View contentView = mInflater.inflate(R.layout.sport_type_item, null);

        lv_sport_records_type = (ListView) contentView.findViewById(R.id.sport_records_type_list);
        mRecordsTypeAdapter = new SportTypeAdapter();
        lv_sport_records_type.setAdapter(mRecordsTypeAdapter);
        lv_sport_records_type.setOnItemClickListener(this);

        mPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);

        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (sport_records_content_layout != null) {
                    clearDim(sport_records_content_layout);
                }
                // The empty view is undimmed only if visible, matching the condition under which
                // onClick dimmed it.
                if (no_sport_records_layout != null && no_sport_records_layout.getVisibility() == View.VISIBLE) {
                    clearDim(no_sport_records_layout);
                }
            }
        });
    }

    /**
     * Aligns adapter row n to the top of the list. If n is at or above the first visible row,
     * scrollToPosition is enough. If n is visible, with first 10 and n 12, child 2's top offset is
     * scrolled away. If n is below, it is first scrolled into view and onScrolled finishes the
     * alignment.
     */
    final void moveToPosition(int n) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            // Target not laid out yet; finish the alignment in onScrolled
            mRecyclerView.scrollToPosition(n);
            mSecondMove = true;
        }
    }

    /**
     * Adds a 40% black overlay (alpha 102) sized to the parent's current bounds, so it covers the
     * content while the popup is open.
     */
    private void applyDim(@NonNull ViewGroup parent) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * 0.4f));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears every drawable in the parent's overlay, not only the dim.
     */
    final void clearDim(@NonNull ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Rebuilds the adapter contents for the current filter and reloads the month tabs, since
     * filtering can change which months exist.
     */
    final void refresh() {
        if(sportRecordsAdapter == null) {
            return;
        }
        sportRecordsAdapter.refreshData(mSortData);
        if (indicator_sport_months != null) {
            indicator_sport_months.setTabItemTitles(sportRecordsAdapter.getAllMonths());
        }
    }

    /**
     * Hands the cached records to the adapter off the main thread, then refreshes the list on the
     * main thread in onPostExecute.
     */
    class LoadCacheTask extends AsyncTask<String, Integer, Void>{

        List<SportRecordsBean> recordsBeans = null;
        public LoadCacheTask(List<SportRecordsBean> recordsBeans){
            this.recordsBeans = recordsBeans;
        }

        @Override
        protected Void doInBackground(String... params) {
            CommonLogger.d(TAG, "doInBackGround");
            sportRecordsAdapter.setCacheSportRecords(recordsBeans);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            refresh();
        }
    }

    /**
     * Started by onStart on restarts: updates the adapter's icons in the background, then
     * refreshes the list on the main thread.
     */
    class UpdateIconsTask extends AsyncTask<String, Integer, Void>{
        @Override
        protected Void doInBackground(String... params) {
            CommonLogger.d(TAG, "UpdateIconsTask doInBackGround");
            sportRecordsAdapter.updateIcons();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            refresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(mSortData == mList.get(position).id) {
            if(mPopup != null) {
                mPopup.dismiss();
            }
            return;
        }

        SportTypeSortItem item = mList.get(position);
        mSortData = item.id;
        mRecordsTypeAdapter.notifyDataSetChanged();
        tv_sport_records_title.setText(item.title);
        refresh();
        // 重置sportMonthsIndicator索引
        if(sportRecordsAdapter.getHeaderPositions().size() != 0) {
            int allRecordsFirstMonthPosition = sportRecordsAdapter.getHeaderPositions().get(0);
            mIndex = allRecordsFirstMonthPosition;
            moveToPosition(allRecordsFirstMonthPosition);
            indicator_sport_months.highLightTextView(0);
            scroll_all_months.scrollTo(0, 0);
        }

        if(mPopup != null) {
            mPopup.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sport_records_back:
                finish();
                break;

            case R.id.clicked_title_layout:
            case R.id.tv_sport_records_title:
            case R.id.iv_sport_records_pointer:
                if(mPopup != null) {
                    mPopup.showAsDropDown(title_view_layout);
                    if (sport_records_content_layout != null) {
                        applyDim(sport_records_content_layout);
                    }
                    if (no_sport_records_layout != null && no_sport_records_layout.getVisibility() == View.VISIBLE) {
                        applyDim(no_sport_records_layout);
                    }
                }
                break;

            case R.id.sport_records_start_sporting:
                // Opens the sport chooser and passes this page's name and, when present, the page
                // that opened this one.
                Intent intent = new Intent(this, SportChooseActivity.class);
                intent.putExtra("page", "运动记录");
                String originPageName = SportDataReportUtil.getPageFromIntent(getIntent());
                if(!TextUtils.isEmpty(originPageName)) {
                    intent.putExtra("page_from", originPageName);
                }
                startActivity(intent);
                //report
                AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
                if(accountBean != null) {
                    SportDataReportUtil.reportBtnClick("运动记录", "开始运动", "运动", accountBean.getOpenId());
                }
                break;
        }
    }

    /**
     * Finishes month jumps, triggers load-more at the end of the list, and keeps the month tabs in
     * step with the first visible row.
     */
    class SportRecordsRecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            final int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();

            // Second step of moveToPosition: the target is now laid out, so its child index is
            // mIndex minus the first visible position. For example, 20 minus 14 gives child 6,
            // whose top offset is then scrolled away.
            if (mSecondMove) {
                mSecondMove = false;
                final int n = mIndex - firstItem;
                if (n >= 0 && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }

            }
            mLastVisibleItemPos = mLinearLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // When scrolling stops with the last row visible and the adapter still has more, it
            // asks for the next page starting from the last start date. The list is touch-blocked
            // until the join callback resets mScrollToRefresh.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                CommonLogger.d(TAG, "records count: " + sportRecordsAdapter.getItemCount());
                CommonLogger.d(TAG, "mLastVisibleItemPos: " + mLastVisibleItemPos);

                if (mLastVisibleItemPos + 1 == sportRecordsAdapter.getItemCount() && sportRecordsAdapter.isHasMore()) {
                    if (!NetworkUtil.isMobileConnected() && !NetworkUtil.isWifiConnected()) {
                        showToast(getResources().getString(R.string.no_network));
                    } else {
                        String lastRequestStartDate = SportRecordsUtil.getInstance().getLastRequestStartDate();
                        CommonLogger.d(TAG, "lastRequestStartDate: " + lastRequestStartDate);

                        // Without a recorded start date, no page is requested and the touch block
                        // is not set.
                        if(lastRequestStartDate != null) {
                            SportRecordsUtil.getInstance().continueRequest(lastRequestStartDate,
                                    sportRecordsAdapter, mSortData);
                            mScrollToRefresh = true;
                        }
                    }
                }

                int currentPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                CommonLogger.d(TAG, "currentPosition: "+currentPosition);
                CommonLogger.d(TAG, "mLastScrolledPosition: "+mLastScrolledPosition);

                mLastScrolledPosition = currentPosition;
                // A negative month index means the first visible row belongs to no month;
                // otherwise that tab is highlighted and centred with the same arithmetic as
                // onSelected.
                int currentMonthIndex = sportRecordsAdapter.getMonthIndexForPosition(currentPosition);
                CommonLogger.d(TAG, "currentMonthIndex: " + currentMonthIndex);
                if(currentMonthIndex >= 0) {
                    indicator_sport_months.highLightTextView(currentMonthIndex);
                    View currentView = indicator_sport_months.getChildAt(currentMonthIndex);
                    Rect rect = new Rect();

                    CommonLogger.d(TAG, " " + currentView.getGlobalVisibleRect(rect) + " " + rect.top + " " + rect
                            .left + " " + rect.right + " " + rect.bottom);
                    int l = rect.right - (rect.right - rect.left) / 2;
                    l -= scroll_all_months.getWidth() / 2;
                    CommonLogger.d(TAG, "scrollDistance: " + l);
                    scroll_all_months.scrollBy(l, 0);
                }
            }
        }
    }


    /**
     * Supplies the popup rows from mList and shows the check mark only on the row whose id matches
     * mSortData.
     */
    class SportTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mList != null) {
                return mList.size();
            }
            return 0;
        }

        @Override
        public SportTypeSortItem getItem(int position) {
            // Out-of-range positions return null, and getView then leaves the row unbound.
            if(position < 0 || mList == null || mList.size() <= position) {
                return null;
            }
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Reuses a recycled row's holder from its tag, so the views are looked up only when a
            // row is first inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.sport_records_type_item_layout, null);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.selectView = (ImageView) convertView.findViewById(R.id.select_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            SportTypeSortItem item = getItem(position);
            if(item != null) {
                holder.textView.setText(item.title);
                if(mSortData == item.id) {
                    holder.selectView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        private class ViewHolder {
            TextView textView;
            View selectView;
        }
    }

    /**
     * Popup row model: the visible title and the filter id written into mSortData.
     */
    class SportTypeSortItem {
        String title;
        int id;
    }

    /**
     * Static so the non-static callbacks and inner classes share one toast. It is built on the
     * application context, and every message appears 100 pixels above the bottom edge.
     */
    public static void showToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(VivoAssistantApplication.sContext, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.setGravity(Gravity.BOTTOM, 0, 100);
        mToast.show();
    }
}
