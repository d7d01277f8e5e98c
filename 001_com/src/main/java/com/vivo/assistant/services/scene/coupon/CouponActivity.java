/*
 * Shows the user's coupons as a list in one of two modes taken from the launching intent: valid
 * coupons, or expired and used ones. onCreate reads the mode and source, reports the page visit,
 * registers for local coupon broadcasts and calls initData. initData either reuses cached card
 * data or asks CouponManager for coupons, and both paths post the result through ThisHandler to
 * updateView on the main thread. updateView then shows the list, an empty message, a login prompt
 * or a network error. Later broadcasts and delete callbacks edit the adapter's list in place, and
 * flags set along the way make onResume reload.
 */
package com.vivo.assistant.services.scene.coupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.vivo.assistant.R;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.controller.notification.model.CouponCardInfo;
import com.vivo.assistant.db.coupon.bean.CouponBean;
import com.vivo.assistant.services.scene.coupon.manager.CouponApiCallbackBase;
import com.vivo.assistant.services.scene.coupon.manager.CouponManager;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.settings.SettingsReporter;
import com.vivo.assistant.ui.mirafen.MirafenHelper;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.assistant.util.ImageLoader;
import com.vivo.common.BbkTitleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends CouponBaseActivity implements View.OnClickListener {

    /**
     * Intent action that onCreate maps to SRC_SEARCH, whatever "src" extra came with it.
     */
    private static final String SEARCH_ACTION = "com.vivo.motionrecognition.aiscence.coupon";
    /**
     * Launch sources read from the "src" extra; onCreate maps each to the page id it reports, and
     * syncData uses some of them to decide whether cached data may be shown.
     */
    public static final int SRC_MAIN= 1;
    public static final int SRC_HB = 2;
    public static final int SRC_SET = 3;
    public static final int SRC_NT = 4;
    public static final int SRC_H5 = 5;
    public static final int SRC_LAYER = 6;
    public static final int SRC_DEEPLINK = 7;
    public static final int SRC_HB_LK = 8;
    public static final int SRC_SEARCH  = 9;

    /**
     * 10 * 60 * 1000 = 600,000 ms; syncData uses it as the window around the last network sync in
     * either direction.
     */
    private final long TEN_MINUTE = 10 * 60 * 1000;
    public static final String TYPE_VALID = "coupon_valid";
    public static final String TYPE_INVALID = "coupon_invalid";
    /**
     * Defaults to the valid list; onCreate may replace it from the "type" extra or the URI's
     * "data" query parameter, and any value other than TYPE_VALID takes the invalid branches.
     */
    String mActivityType = "coupon_valid";

    /**
     * Message ids handled by loadMessage; each is removed before being posted so only the latest
     * pending one of a kind runs.
     */
    private final int MSG_UPDATE_VIEW = 1;
    private final int MSG_SHOW_NET_ERROR = 2;

    ListView mListView;
    CouponAdapter mAdapter;
    private TextView mNoDataView;
    private View mLoginLayout;
    private View mInfoLayout;
    private TextView mHeadTextView;
    private LayoutInflater mInflater;
    ThisHandler mHandler;
    /**
     * Set when the login row is tapped so onResume reloads once the user comes back signed in.
     */
    private boolean mLogin;
    /**
     * Set by the "used" broadcast so onResume refetches from CouponManager.
     */
    private boolean mUsed;
    private String mEnterFrom;
    private int mSrc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        if (getIntent() != null) {
            // -1 marks a launch with no source; such launches report no page visit below.
            mSrc = getIntent().getIntExtra("src", -1);
            String type = getIntent().getStringExtra("type");
            if (!TextUtils.isEmpty(type)) {
                // A non-empty "type" extra wins; otherwise the mode comes from the deep-link URI,
                // and a URI without "data" leaves mActivityType null, which then counts as the
                // invalid mode.
                mActivityType = type;
            } else if (getIntent().getData() != null) {
                mActivityType = getIntent().getData().getQueryParameter("data");
                LogUtils.d(TAG, "type = " + mActivityType);
            }
            if (SEARCH_ACTION.equals(getIntent().getAction())) {
                mSrc = SRC_SEARCH;
            }
        }
        LogUtils.d(TAG, "mActivityType = " + mActivityType + ", mSrc = " + mSrc);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The handler is built on the thread running onCreate, so messages posted from the
        // background task in initData are handled on the main thread.
        mHandler = new ThisHandler(this);
        // Read here so a deep link can report it both as the page source and in reportEnterFrom
        // below.
        String from = getIntent().getStringExtra("enter_from");
        if (TYPE_VALID.equals(mActivityType)) {
            setTitle(R.string.settings_card_manager);
            if (SRC_MAIN == mSrc) {
                CouponUtils.reportPage("mp", "all", null);
            } else if (SRC_HB == mSrc) {
                CouponUtils.reportPage(MirafenHelper.getInstance().getSourceId(), "all", null);
            } else if (SRC_SET == mSrc) {
                CouponUtils.reportPage("jset", "all", null);
            } else if (SRC_NT == mSrc) {
                CouponUtils.reportPage("nt", "all", null);
            } else if (SRC_H5 == mSrc) {
                CouponUtils.reportPage("h5", "all", null);
            } else if (SRC_LAYER == mSrc) {
                CouponUtils.reportPage("cl", "all", null);
            } else if (SRC_HB_LK == mSrc) {
                CouponUtils.reportPage("hb_lk", "all", null);
            } else if (SRC_SEARCH == mSrc) {
                CouponUtils.reportPage("glb_srch", "all", null);
            } else if (SRC_DEEPLINK == mSrc) {
                // A deep link without "enter_from" is reported as "deeplink", and the same value
                // is passed to reportEnterFrom at the end of onCreate.
                if (TextUtils.isEmpty(from)) {
                    from = "deeplink";
                }
                CouponUtils.reportPage(from, "all", null);
            }
        } else {
            setTitle(R.string.coupon_invalid);
            // The expired list reports with an empty source id, whatever src was given.
            CouponUtils.reportPage("", "overdue", null);
        }

        // Registered before initView and initData so no delete, used or viewed broadcast is missed
        // while the first load runs; onDestroy unregisters it.
        IntentFilter filter  = new IntentFilter();
        filter.addAction("com.vivo.assistant.action.coupon.delete");
        filter.addAction("com.vivo.assistant.action.coupon.used");
        filter.addAction("com.vivo.assistant.action.coupon.viewed");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mReceiver, filter);

        // initView must run before initData, since the handler's updateView touches the views it
        // looks up.
        initView();
        initData(false);
        setEnterFrom(getIntent());
        if (SRC_DEEPLINK == mSrc) {
            SettingsReporter.reportEnterFrom(from, "m_coupon");
        } else {
            SettingsReporter.reportEnter("m_coupon");
        }
    }

    /**
     * Returns true when coupons should be fetched through initDataSync and false when the cached
     * card data may be shown. Only the valid list opened from main, HB, settings or the layer can
     * return false. Example: last sync 3 minutes ago gives 180,000 ms, inside ±600,000, so false;
     * a clock moved back 15 minutes gives -900,000, so true.
     */
    final boolean syncData() {
        if (TYPE_INVALID.equals(mActivityType)) {
            return true;
        }
        // Valid coupons opened from these sources reuse cached data for ten minutes after a network sync
        boolean syncRequest = false;
        if (TYPE_VALID.equals(mActivityType) && (SRC_MAIN == mSrc
                || SRC_HB == mSrc || SRC_SET == mSrc || SRC_LAYER == mSrc)) {
            syncRequest = true;
        }
        if (!syncRequest) {
            return true;
        }
        long time = System.currentTimeMillis() - CouponUtils.getSyncNetworkTime();
        // The negative bound forces a sync when the stored sync time lies in the future, for
        // example after the clock was set back.
        if (time >= TEN_MINUTE || time <= -TEN_MINUTE) {
            return true;
        }
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView();
        // The list may gain mHeadTextView as a header when the user is logged in, so both click
        // listeners shift the position by the header count.
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on expired coupons do nothing, but a long press still offers deletion.
                if (TYPE_INVALID.equals(mActivityType)) {
                    return;
                }
                // After the shift a tap on the header gives -1, and getItem returns null for it,
                // so the tap is ignored.
                position -= mListView.getHeaderViewsCount();
                CouponItem couponItem = mAdapter.getItem(position);
                if (couponItem == null) {
                    return;
                }
                CouponUtils.reportClick("all", "卡券", couponItem.couponBean, false);
                // Only a logged-in account that isn't marked invalid opens the coupon; otherwise
                // the user is sent to the account login.
                if (VivoAccount.getInstance().isLogin() && !VivoAccount.getInstance().isLoginInvalid()) {
                    CouponNotificationHelper.getInstance(getApplicationContext()).handItemClick(CouponActivity.this, couponItem.couponBean, 3);
                } else {
                    VivoAccount.getInstance().toVivoAccount(CouponActivity.this);
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                position -= mListView.getHeaderViewsCount();
                CouponItem couponItem = mAdapter.getItem(position);
                if (couponItem == null) {
                    return false;
                }
                showDeleteDialog(couponItem.couponBean);
                return true;
            }
        });

        mNoDataView = (TextView) findViewById(R.id.no_data_textView);
        mLoginLayout = findViewById(R.id.login_layout);
        mInfoLayout = findViewById(R.id.info_layout);
        // Header shown above the valid list only while logged in; updateView adds and removes it.
        mHeadTextView = new TextView(this);
        mHeadTextView.setTextColor(Color.BLACK);
        mHeadTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeadTextView.setText(getString(R.string.coupon_existed_account));
        mHeadTextView.setPadding(0, 0, 0, CollectionUtils.dpToPx(getApplicationContext(), 11));
        mHeadTextView.setGravity(Gravity.CENTER_HORIZONTAL);

        mLoginLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only if the login row was tapped and the account is now valid; the flag is
        // cleared so later resumes don't reload again.
        if (mLogin && VivoAccount.getInstance().isLogin() && !VivoAccount.getInstance().isLoginInvalid()) {
            initData(true);
            mLogin = false;
        }
        // Skips the cache check in syncData and fetches straight from CouponManager.
        if (mUsed) {
            initDataSync(true);
            mUsed = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any failure while unregistering is ignored so the rest of teardown still runs.
        try {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mReceiver);
        } catch (Throwable t) {

        }
        // Drops pending update and error messages so none reach a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        if (mAdapter != null && mAdapter.getList() != null) {
            mAdapter.getList().clear();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mLoginLayout) {
            mLogin = true;
            VivoAccount.getInstance().toVivoAccount(this);
        }
    }

    /**
     * Keeps the open list in step with changes made elsewhere: deletions are removed at once,
     * views are marked, and "used" is deferred to the next onResume.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.vivo.assistant.action.coupon.delete".equals(action)) {
                String couponId = intent.getStringExtra("coupon_id");
                LogUtils.d(TAG, "delete = " + couponId);
                // false means the deletion came from outside, so no "删除成功" click is reported.
                handleDelete(couponId, false);
            } else if ("com.vivo.assistant.action.coupon.used".equals(action)) {
                LogUtils.d(TAG, "used");
                mUsed = true;
            } else if ("com.vivo.assistant.action.coupon.viewed".equals(action)) {
                String couponId = intent.getStringExtra("coupon_id");
                LogUtils.d(TAG, "viewed = " + couponId);
                handleViewed(couponId);
            }
        }
    };

    private void initTitleView() {
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only the valid list gets the right-hand button, which opens a second instance of this
        // activity in the expired mode.
        if (TYPE_VALID.equals(mActivityType)) {
            showTitleRightButton();
            setTitleRightButtonText(getString(R.string.coupon_invalid));
            setTitleRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CouponUtils.reportClick("all", "失效卡券", null, false);
                    Intent intent = new Intent(CouponActivity.this, CouponActivity.class);
                    intent.putExtra("type", TYPE_INVALID);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Runs on a TaskScheduler background thread. When syncData returns true it fetches through
     * initDataSync; otherwise it converts the cached card info. A null cardInfo leaves items null,
     * which updateView treats as an empty list.
     */
    private void initData(final boolean scrollToTop) {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<CouponItem> items = null;
                boolean sync = syncData();
                LogUtils.d(TAG, "initData, syncData = " + sync);
                if (sync) {
                    initDataSync(scrollToTop);
                } else {
                    CouponCardInfo cardInfo = CouponNotificationHelper.getInstance(getApplicationContext()).getCouponCardInfo();
                    if (cardInfo != null) {
                        items = getItemList(cardInfo.mList);
                    }
                    Message message = mHandler.obtainMessage(MSG_UPDATE_VIEW);
                    // arg1 carries the boolean flag as 1 or 0 because a Message has no boolean
                    // field; loadMessage converts it back.
                    message.arg1 = scrollToTop ? 1 : 0;
                    message.obj = items;
                    mHandler.removeMessages(MSG_UPDATE_VIEW);
                    // The 200 ms delay together with removeMessages means that, of several results
                    // arriving close together, only the last is shown.
                    mHandler.sendMessageDelayed(message, 200);
                }
            }
        }, 0);
    }

    /**
     * Asks CouponManager for coupons with range 1 for the valid list and 2 for the expired list.
     * Results and errors reach the main thread only through mHandler messages.
     */
    final void initDataSync(final boolean scrollToTop) {
        final int range;
        if (TYPE_VALID.equals(mActivityType)) {
            range = 1;
        } else {
            range = 2;
        }
        LogUtils.d(TAG, "initDataSync, showResult = " + scrollToTop + ", range = " + range);
        CouponManager.getInstance(getApplicationContext()).getCoupons(new CouponApiCallbackBase(TAG) {
            @Override
            public void onGetCouponsDone(int resultCode, int source, int pageIndex, int pageSize, int total, List<CouponBean> list) {
                super.onGetCouponsDone(resultCode, source, pageIndex, pageSize, total, list);
                // An empty list from source 1 is ignored, so it never replaces what is already
                // shown.
                if (CollectionUtils.isEmpty(list) && source == 1) {
                    LogUtils.d(TAG, "local database no list");
                    return;
                }
                // Only a non-empty result from source 3 refreshes the sync time that syncData
                // compares against.
                if (!CollectionUtils.isEmpty(list) && source == 3) {
                    CouponUtils.setSyncNetworkTime(System.currentTimeMillis());
                }
                Message message = mHandler.obtainMessage(MSG_UPDATE_VIEW);
                message.arg1 = scrollToTop ? 1 : 0;
                message.obj = getItemList(list);
                mHandler.removeMessages(MSG_UPDATE_VIEW);
                mHandler.sendMessageDelayed(message, 200);
            }

            @Override
            public void onServerError(int resultCode, int type, int subType, String errorDesc) {
                super.onServerError(resultCode, type, subType, errorDesc);
                // The error page is shown only when nothing is listed yet; an existing list stays
                // visible.
                if (mAdapter == null || CollectionUtils.isEmpty(mAdapter.getList())) {
                    mHandler.removeMessages(MSG_SHOW_NET_ERROR);
                    mHandler.sendEmptyMessageDelayed(MSG_SHOW_NET_ERROR, 200);
                }
            }
        }, range, 0, true);
    }

    /**
     * Holds the activity only weakly so queued messages don't keep it alive, and drops messages
     * once it is finishing or destroyed.
     */
    static class ThisHandler extends Handler {
        private WeakReference<CouponActivity> mWeakReference;
        public ThisHandler(CouponActivity activity) {
            mWeakReference = new WeakReference<CouponActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CouponActivity activity = mWeakReference.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.loadMessage(msg);
            }
        }
    }

    /**
     * Wraps each bean with its precomputed limit text. Beans with an empty company are logged and
     * left out, so the result may be shorter than the input and is never null.
     */
    final List<CouponItem> getItemList(List<CouponBean> beans) {
        List<CouponItem> items = new ArrayList<>();
        if (!CollectionUtils.isEmpty(beans)) {
            for (CouponBean bean : beans) {
                CouponItem item = new CouponItem();
                if (!TextUtils.isEmpty(bean.company)) {
                    item.couponBean = bean;
                    item.limitText = CouponUtils.getUseLimitText(bean);
                    items.add(item);
                } else {
                    LogUtils.i(TAG, "getItemList null couponBean = " + bean);
                }
            }
        }
        return items;
    }

    /**
     * Pairs a coupon with the limit text computed once in getItemList, so getView doesn't rebuild
     * it on every bind.
     */
    public class CouponItem {
        CouponBean couponBean;
        String limitText;
    }

    class CouponAdapter extends BaseAdapter {

        private List<CouponItem> mList;

        public CouponAdapter(List<CouponItem> list) {
            setList(list);
        }

        /**
         * Copies the items into the adapter's own list, so later removals in handleDelete change
         * only this list and not the caller's.
         */
        public void setList(List<CouponItem> list) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.clear();
            mList.addAll(list);
        }

        public List<CouponItem> getList() {
            return mList;
        }

        @Override
        public int getCount() {
            if (mList != null) {
                return mList.size();
            }
            return 0;
        }

        @Override
        public CouponItem getItem(int i) {
            // Returns null for negative or out-of-range positions, which the click listeners and
            // getView rely on.
            if (i >= 0 && mList != null && mList.size() > i) {
                return mList.get(i);
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled via the ViewHolder in the tag; each branch below sets every
            // visibility it uses so a reused row doesn't keep an old state.
            if (view == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.coupon_item_layout, viewGroup, false);
                holder.logoView = (ImageView) view.findViewById(R.id.logo_view);
                holder.nameView = (TextView) view.findViewById(R.id.name_view);
                holder.sumView = (TextView) view.findViewById(R.id.sum_view);
                holder.limitView = (TextView) view.findViewById(R.id.limit_view);
                holder.expiredView = (TextView) view.findViewById(R.id.expired_view);
                holder.newView = view.findViewById(R.id.new_view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            CouponItem item = getItem(i);
            if (item == null) {
                return view;
            }
            if (TYPE_VALID.equals(mActivityType)) {
                if (CouponNotificationHelper.getInstance(getApplicationContext()).isNew(item.couponBean)) {
                    holder.newView.setVisibility(View.VISIBLE);
                } else {
                    holder.newView.setVisibility(View.GONE);
                }
                if (CouponUtils.isWillExpired(item.couponBean)) {
                    holder.expiredView.setText(getString(R.string.will_expired));
                    holder.expiredView.setVisibility(View.VISIBLE);
                } else {
                    holder.expiredView.setVisibility(View.GONE);
                }
            } else {
                // Expired-mode rows are always greyed and always show a label: "used" if the
                // coupon was used, otherwise "expired".
                holder.nameView.setTextColor(Color.parseColor("#AEAEAE"));
                holder.sumView.setTextColor(Color.parseColor("#AEAEAE"));
                holder.limitView.setTextColor(Color.parseColor("#AEAEAE"));
                if (CouponUtils.isUsed(item.couponBean)) {
                    holder.expiredView.setText(getString(R.string.used));
                } else {
                    holder.expiredView.setText(getString(R.string.coupon_expired));
                }
                holder.expiredView.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().load(getApplicationContext(), item.couponBean.logo, R.drawable.coupon_default, holder.logoView);
            holder.nameView.setText(item.couponBean.company);
            holder.sumView.setText(item.couponBean.title);
            holder.limitView.setText(item.limitText);
            return view;
        }

        private class ViewHolder {
            ImageView logoView;
            TextView nameView;
            TextView sumView;
            TextView limitView;
            TextView expiredView;
            View newView;
        }
    }

    /**
     * The login prompt and the info layout are shown one at a time.
     */
    private void showLoginView(boolean show) {
        if (show) {
            mLoginLayout.setVisibility(View.VISIBLE);
            mInfoLayout.setVisibility(View.GONE);
        } else {
            mLoginLayout.setVisibility(View.GONE);
            mInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks what the screen shows for a new list. For an empty valid list the "no coupons" text is
     * shown when scrollto is true or the account is logged in, otherwise the login prompt.
     * handleDelete passes true so an emptied list shows the text rather than the login prompt.
     */
    private void updateView(boolean scrollto, List<CouponItem> datas) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mNoDataView.setVisibility(View.GONE);
        showNetError(false);
        if (TYPE_VALID.equals(mActivityType)) {
            if (CollectionUtils.isEmpty(datas)) {
                LogUtils.d(TAG, "valid list null");
                if (scrollto || (VivoAccount.getInstance().isLogin() && !VivoAccount.getInstance().isLoginInvalid())) {
                    showLoginView(false);
                    mListView.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                    mNoDataView.setText(getString(R.string.coupon_no));
                } else {
                    showLoginView(true);
                }
            } else {
                if (VivoAccount.getInstance().isLogin() && !VivoAccount.getInstance().isLoginInvalid()) {
                    // Removing first keeps the header from being added twice on repeated updates.
                    mListView.removeHeaderView(mHeadTextView);
                    mListView.addHeaderView(mHeadTextView);
                } else {
                    mListView.removeHeaderView(mHeadTextView);
                }
                showLoginView(false);
                setListAdapter(datas);
            }
        } else {
            showLoginView(false);
            if (CollectionUtils.isEmpty(datas)) {
                LogUtils.d(TAG, "inValid list null");
                mListView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
                mNoDataView.setText(getString(R.string.coupon_no_invalid));
            } else {
                mNoDataView.setVisibility(View.GONE);
                List<CouponItem> subList = new ArrayList<>();
                // The expired list shows at most 50 items; for example 73 items give the first 50.
                if (datas.size() >= 50) {
                    subList = datas.subList(0, 50);
                } else {
                    subList.addAll(datas);
                }
                setListAdapter(subList);
            }
        }
    }

    /**
     * The adapter is created once; later calls replace its contents and notify, so the list keeps
     * its adapter.
     */
    private void setListAdapter(List<CouponItem> data) {
        LogUtils.d(TAG, "setListAdapter, list = " + data.size() + ", mActivityType = " + mActivityType);
        if (mAdapter == null) {
            mAdapter = new CouponAdapter(data);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setList(data);
            mAdapter.notifyDataSetChanged();
        }
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteCouponDone(String couponId) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        handleDelete(couponId, true);
    }

    /**
     * Removes the coupon with the given id from the adapter, reports the click only when clickByMe
     * is true, and falls back to updateView(true, null) when the list becomes empty. With
     * duplicate ids only the last match is removed.
     */
    private void handleDelete(String couponId, boolean clickByMe) {
        if (mAdapter == null || CollectionUtils.isEmpty(mAdapter.getList())) {
            return;
        }
        if (TextUtils.isEmpty(couponId)) {
            return;
        }
        LogUtils.d(TAG, "CouponActivity handleDelete = " + couponId);
        CouponItem itemFind = null;
        for (CouponItem item : mAdapter.getList()) {
            if (item != null) {
                if (couponId.equals(item.couponBean.couponId)) {
                    itemFind = item;
                }
            }
        }
        if (itemFind == null) {
            return;
        }
        if (clickByMe) {
            if (TYPE_VALID.equals(mActivityType)) {
                CouponUtils.reportClick("all", "删除成功", itemFind.couponBean, true);
            } else {
                CouponUtils.reportClick("overdue", "删除成功", itemFind.couponBean, true);
            }
        }
        mAdapter.getList().remove(itemFind);
        mAdapter.notifyDataSetChanged();
        if (CollectionUtils.isEmpty(mAdapter.getList())) {
            updateView(true, null);
        }
    }

    /**
     * Marks the matching coupon as viewed and refreshes the rows; it changes the bean in place and
     * does no fetch.
     */
    private void handleViewed(String couponId) {
        if (mAdapter == null || CollectionUtils.isEmpty(mAdapter.getList())) {
            return;
        }
        if (TextUtils.isEmpty(couponId)) {
            return;
        }
        LogUtils.d(TAG, "CouponActivity handleViewed = " + couponId);
        CouponItem itemFind = null;
        for (CouponItem item : mAdapter.getList()) {
            if (item != null) {
                if (couponId.equals(item.couponBean.couponId)) {
                    itemFind = item;
                }
            }
        }
        if (itemFind == null) {
            return;
        }
        itemFind.couponBean.viewed = 1;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetErrorClick() {
        // Retry from the network-error view reloads through the same cache check as the first
        // load.
        initData(true);
    }

    private void loadMessage(Message message) {
        switch (message.what) {
            case MSG_UPDATE_VIEW:
                // Undoes the 1/0 encoding of arg1 set by initData and initDataSync.
                updateView(message.arg1 == 1, (List<CouponItem>) message.obj);
                break;
            case MSG_SHOW_NET_ERROR:
                mListView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.GONE);
                showNetError(true);
                break;
        }
    }

    /**
     * Works out the entry source for statistics. A missing "enter_from", or one of "glb_srch" or
     * "st", becomes "glb_srch" when "come_from" is "globalsearch" and "st" otherwise. For example,
     * "st" with come_from "globalsearch" gives "glb_srch". "isFromDeepLink" overrides everything
     * with "deeplink".
     */
    private void setEnterFrom(Intent intent) {
        mEnterFrom = intent.getStringExtra("enter_from");
        if (TextUtils.isEmpty(mEnterFrom) || "glb_srch".equals(mEnterFrom) || "st".equals(mEnterFrom)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && "globalsearch".equals(bundle.getString("come_from"))) {
                mEnterFrom = "glb_srch";
            } else {
                mEnterFrom = "st";
            }
        }
        if (intent.getBooleanExtra("isFromDeepLink",false)){
            mEnterFrom = "deeplink";
        }
        LogUtils.d(TAG, "mEnterFrom:" + mEnterFrom);
        // Stored in a static field shared by the app's statistics code.
        StatisticsUtils.enterFrom = mEnterFrom;
    }
}
