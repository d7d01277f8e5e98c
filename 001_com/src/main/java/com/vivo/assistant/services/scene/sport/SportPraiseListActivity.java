/*
 * Shows a paged list of users returned by PraiseListRequest for today's date, and lets the viewer
 * like or unlike each one from its row. onCreate reads the expected total from the intent extra
 * "like_num" and starts the first load. getData fetches pages of PAGE_SIZE on TaskScheduler and
 * posts each result to ThisHandler, which applies it on the main thread through loadMessage and
 * updateDataView. Scrolling to the bottom while idle loads the next page, keyed by the timestamp
 * of the last loaded row. Tapping a row's like area runs handleLike on a new thread, which calls
 * postLikeData or postUnLikeData, updates LikeDataUtils and posts either a list refresh or a
 * failure toast back through the same handler.
 */
package com.vivo.assistant.services.scene.sport;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.compat.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.app.VivoBaseActivity;
import com.vivo.assistant.services.scene.sport.like.LikeBean;
import com.vivo.assistant.services.scene.sport.like.LikeDataUtils;
import com.vivo.assistant.services.scene.sport.like.LikeRequest;
import com.vivo.assistant.services.scene.sport.like.LikeResult;
import com.vivo.assistant.services.scene.sport.praiselist.PraiseListBean;
import com.vivo.assistant.services.scene.sport.praiselist.PraiseListRequest;
import com.vivo.assistant.services.scene.sport.praiselist.PraiseListResult;
import com.vivo.assistant.services.scene.sport.ranklist.UserRankBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.util.CollectionUtils;
import app.altatia.DateUtils2;
import com.vivo.assistant.util.ImageLoader;
import com.vivo.common.BbkTitleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表界面
 */
public class SportPraiseListActivity extends VivoBaseActivity {

    /**
     * Holds the activity only weakly, so a queued message does not keep a closed activity alive,
     * and drops any message once the activity is finishing or destroyed, so loadMessage never
     * touches views of a dead screen.
     */
    static class ThisHandler extends Handler {

        private WeakReference<SportPraiseListActivity> mWeakReference;

        public ThisHandler(SportPraiseListActivity activity) {
            mWeakReference = new WeakReference<SportPraiseListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SportPraiseListActivity activity = mWeakReference.get();
            if (activity != null) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.loadMessage(msg);
                }
            }
        }
    }

    /** 日志标签 */
    private final String TAG = "SportPraiseListActivity";

    /**
     * Message codes for ThisHandler: MSG_UPDATE_VIEW carries a PraiseListBean page (possibly null)
     * from getData, MSG_UPDATE_DATA only redraws rows after a like change, and MSG_SHOW_TOAST
     * carries the String to show.
     */
    private final int MSG_UPDATE_VIEW = 1;
    private final int MSG_UPDATE_DATA = 2;
    private final int MSG_SHOW_TOAST = 3;

    /** 布局填充器 */
    private LayoutInflater mInflater;

    /** 是否正在加载数据 */
    private boolean mIsLoading;

    /** 日期  yyyy-MM-dd */
    String mCurrentDate;

    /**
     * Expected total from the intent extra "like_num", defaulting to 0. It is shown in the header
     * and also marks where paging stops: once the adapter holds this many rows the scroll listener
     * requests nothing more, so with the default 0 only the first page is ever loaded.
     */
    int mPraiseCount;

    ThisHandler mHandler;
    private TextView mPraiseCountView;
    private ListView mListView;
    PraiseAdapter mAdapter;
    private View mLoadingLayout;
    View mLoadMoreLayout;

    /**
     * Number of rows asked for in each list request.
     */
    private final int PAGE_SIZE = 30;
    /**
     * User ids with a like or unlike request in flight; handleLike ignores further taps on the
     * same user until that request finishes.
     */
    List<String> mPraiseStateList = new ArrayList<>();

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_praise_list);

        if (getIntent() != null) {
            mPraiseCount = getIntent().getIntExtra("like_num", 0);
        }
        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        mHandler = new ThisHandler(this);
        // Fixed when the activity is created; every list, like and unlike request sends this date,
        // so a screen left open past midnight keeps using the day it was opened.
        mCurrentDate = DateUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        CommonLogger.d(TAG, "mCurrentDate = " + mCurrentDate);

        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        mLoadingLayout = findViewById(R.id.load_layout);
        mLoadMoreLayout = findViewById(R.id.load_more_layout);
        mPraiseCountView = (TextView) findViewById(R.id.praise_count_view);
        mListView = (ListView)findViewById(R.id.listView);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // No paging before the first page has arrived; that first load is started by
                // onCreate, not by scrolling.
                if (mAdapter == null || mAdapter.getCount() == 0) {
                    return;
                }

                // 已全部加载则不再请求
                if (mAdapter.getCount() >= mPraiseCount) {
                    return;
                }
                // 判断是否滚动到底部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    mLoadMoreLayout.setVisibility(View.VISIBLE);
                    getData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Full-screen loading view for the first page; updateDataView hides it whatever the
        // result.
        showLoading(true);
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so no queued result or toast is handled after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mAdapter != null) {
            if (mAdapter.getList() != null) {
                mAdapter.getList().clear();
            }
        }
        if (mPraiseStateList != null) {
            mPraiseStateList.clear();
        }
    }

    /**
     * Runs on the main thread via ThisHandler. For a page result, mIsLoading is cleared only after
     * the page has been added, so a new scroll cannot request the next page using a stale last-row
     * timestamp.
     */
    private void loadMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_TOAST:
                String toastMsg = (String)msg.obj;
                Toast.makeText(getApplicationContext(), toastMsg, Toast.LENGTH_SHORT).show();
                break;
            case MSG_UPDATE_VIEW:
                PraiseListBean bean = msg.obj != null ? (PraiseListBean) msg.obj : null;
                mLoadMoreLayout.setVisibility(View.GONE);
                updateDataView(bean);
                mIsLoading = false;
                break;
            case MSG_UPDATE_DATA:
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    private void showLoading(boolean isShow) {
        mLoadingLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The mIsLoading flag is set here and cleared only in loadMessage, so at most one page request
     * is in flight at a time; a call during a load is simply dropped.
     */
    final void getData() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Paging cursor: 0 for the first page, otherwise the last loaded row's timestamp
                // minus one. For example, a last row stamped 1000 sends 999; if that row is null
                // the cursor becomes -1.
                long timestamp = 0L;
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    UserRankBean bean = mAdapter.getItem(mAdapter.getCount() - 1);
                    if (bean != null) {
                        timestamp = bean.getTimestamp();
                    }
                    timestamp = timestamp - 1;
                }
                PraiseListRequest praiseListRequest = new PraiseListRequest(SportPraiseListActivity.this
                        .getApplicationContext(), mCurrentDate, PAGE_SIZE, timestamp);
                PraiseListResult praiseListResult = new PraiseListResult(SportPraiseListActivity.this
                        .getApplicationContext());
                // The request is performed here on the worker thread; a null or empty result is
                // handled in updateDataView as a network error.
                PraiseListBean bean = praiseListResult.revertToInfoStruct(praiseListRequest);
                Message msg = mHandler.obtainMessage(MSG_UPDATE_VIEW, bean);
                // Removes any earlier unhandled page message before sending this one;
                // obtainMessage does not queue, so the new message itself is not affected.
                mHandler.removeMessages(MSG_UPDATE_VIEW);
                mHandler.sendMessage(msg);
            }
        };
        TaskScheduler.getInstance().execute(task, 0);
    }

    /**
     * A null or empty page shows the network error toast and keeps the rows already shown. The
     * first non-empty page creates the adapter and attaches it; each later page is appended to it.
     */
    private void updateDataView(PraiseListBean bean) {
        showLoading(false);
        if (bean == null || CollectionUtils.isEmpty(bean.getList())) {
            CommonLogger.d(TAG, "list null");
            Toast.makeText(getApplicationContext(), getString(R.string.sport_net_error),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The header count comes from the intent extra, not from the number of rows loaded so far.
        mPraiseCountView.setText(getString(R.string.praise_list_count, mPraiseCount));
        if (mAdapter == null) {
            mAdapter = new PraiseAdapter(bean.getList());
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.addToList(bean.getList());
        }
    }

    /**
     * 点赞列表适配器
     */
    class PraiseAdapter extends BaseAdapter {

        /**
         * The adapter's own list; the constructor copies the first page's entries into it rather
         * than keeping the bean's list.
         */
        private List<UserRankBean> mList = new ArrayList<>();

        private PraiseAdapter(List<UserRankBean> mList) {
            this.mList.clear();
            if (!CollectionUtils.isEmpty(mList)) {
                this.mList.addAll(mList);
            }
        }

        /**
         * Appends a page after the existing rows and redraws; the list passed in must not be null,
         * since addAll would throw.
         */
        public void addToList(List<UserRankBean> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public List<UserRankBean> getList() {
            return mList;
        }

        @Override
        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        /**
         * Returns null instead of throwing for any out-of-range position; getData and getView both
         * check for null.
         */
        @Override
        public UserRankBean getItem(int position) {
            if (position < 0 || mList == null || mList.size() <= position) {
                return null;
            }
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses each row's ViewHolder through the view tag. The rank label is position plus one,
         * so row 0 shows "1", and the like icon is read from LikeDataUtils on every bind, so the
         * MSG_UPDATE_DATA refresh after a successful like or unlike redraws both icon and count.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.sport_rank_item_layout, parent, false);
                holder.posTextView = (TextView) convertView.findViewById(R.id.pos_TextView);
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                holder.nameTextView = (TextView) convertView.findViewById(R.id.name_TextView);
                holder.stepTextView = (TextView) convertView.findViewById(R.id.step_TextView);
                holder.praiseTextView = (TextView) convertView.findViewById(R.id.praise_TextView);
                holder.praiseImageView = (ImageView) convertView.findViewById(R.id.praise_imageView);
                holder.likeLayout = convertView.findViewById(R.id.praise_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            final UserRankBean item = getItem(position);
            if (item == null) {
                return convertView;
            }
            holder.posTextView.setText(String.valueOf(position + 1));
            ImageLoader.getInstance().loadImage(SportPraiseListActivity.this.getApplicationContext(),
                    item.getAvatarURL(), R.drawable.sport_head_portrait, holder.imageView);
            holder.nameTextView.setText(item.getNickname());
            holder.stepTextView.setText(String.valueOf(item.getStepNum()));
            holder.praiseTextView.setText(String.valueOf(item.getLikeNum()));
            // Captured when the row is drawn and passed to the click, so a tap likes or unlikes
            // according to the state at the last redraw.
            final boolean hasLike = LikeDataUtils.getInstance(SportPraiseListActivity
                    .this.getApplicationContext()).hasLike(item.getUserId());
            if (hasLike) {
                holder.praiseImageView.setImageResource(R.drawable.praise_yes);
            } else {
                holder.praiseImageView.setImageResource(R.drawable.praise_no);
            }
            holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleLike(item, hasLike);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView posTextView;
            ImageView imageView;
            TextView nameTextView;
            TextView stepTextView;
            TextView praiseTextView;
            ImageView praiseImageView;
            View likeLayout;
        }
    }

    /**
     * 处理点赞数据
     */
    final void handleLike(final UserRankBean bean, final boolean hasLike) {
        // Runs on the main thread from a row click.
        if (bean == null) {
            return;
        }

        // Repeated taps on a user whose request has not finished are ignored, so one user never
        // has two requests running at once.
        if (mPraiseStateList.contains(bean.getUserId())) {
            CommonLogger.d(TAG, "handleLike isPraiseing : " + bean.getNickname());
            return;
        }
        mPraiseStateList.add(bean.getUserId());
        final Context applicationContext = getApplicationContext();
        CommonLogger.d(TAG, "handleLike , userRankBean = " + bean.getNickname()
                + ", hasLike = " + hasLike);

        // Network work runs on a new thread. The stored like set is changed only when the server
        // call succeeds; a failure only posts a toast.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                if (hasLike) {
                    CommonLogger.d(TAG, "begin unLikeData = " + LikeDataUtils.getInstance
                            (applicationContext).getLikeData());
                    // On success the id is removed from the stored like set and the list is
                    // redrawn; an earlier pending redraw can be dropped because each redraw covers
                    // all rows.
                    if (postUnLikeData(bean)) {
                        LikeDataUtils.getInstance(applicationContext).deleteUserId(bean.getUserId());
                        Message msg = mHandler.obtainMessage(MSG_UPDATE_DATA, bean);
                        mHandler.removeMessages(MSG_UPDATE_DATA);
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = mHandler.obtainMessage(MSG_SHOW_TOAST,
                                getString(R.string.sport_unlike_fail));
                        mHandler.removeMessages(MSG_SHOW_TOAST);
                        mHandler.sendMessage(msg);
                    }
                    CommonLogger.d(TAG, "end unLikeData = " + LikeDataUtils.getInstance
                            (applicationContext).getLikeData());
                } else {
                    CommonLogger.d(TAG, "begin likeData = " + LikeDataUtils.getInstance
                            (applicationContext).getLikeData());
                    if (postLikeData(bean)) {
                        LikeDataUtils.getInstance(applicationContext).addUserId(bean.getUserId());
                        Message msg = mHandler.obtainMessage(MSG_UPDATE_DATA, bean);
                        mHandler.removeMessages(MSG_UPDATE_DATA);
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = mHandler.obtainMessage(MSG_SHOW_TOAST,
                                getString(R.string.sport_like_fail));
                        mHandler.removeMessages(MSG_SHOW_TOAST);
                        mHandler.sendMessage(msg);
                    }
                    CommonLogger.d(TAG, "end likeData = " + LikeDataUtils.getInstance
                            (applicationContext).getLikeData());
                }
                // Releases the id after either outcome, so the user can be tapped again.
                mPraiseStateList.remove(bean.getUserId());
            }
        });
        thread.start();
    }

    /**
     * 点赞请求
     */
    final boolean postLikeData(UserRankBean bean) {
        // Called on the worker thread from handleLike. A result code of 0 counts as success; the
        // row's count is then raised locally, for example from 5 to 6, so the redraw shows it
        // without reloading, and the click is reported with the current account's open id.
        if (bean == null) {
            return false;
        }
        final Context applicationContext = getApplicationContext();
        LikeRequest likeRequest = new LikeRequest(applicationContext,
                mCurrentDate, bean.getUserId(), true);
        LikeResult result = new LikeResult(applicationContext);
        LikeBean resultBean = result.getResult(likeRequest);

        if (resultBean != null && resultBean.getRetCode() == 0) {
            bean.setLikeNum(bean.getLikeNum() + 1);
            SportDataReportUtil.reportBtnClick("\u70b9\u8d5e\u5217\u8868",
                    "\u70b9\u8d5e", "",
                    VivoAccountManager.getInstance().getAccountBean().getOpenId(), bean.getImei());
            return true;
        }
        return false;
    }

    /**
     * 取消点赞请求
     */
    final boolean postUnLikeData(UserRankBean bean) {
        // Mirror of postLikeData with the like flag false: on result code 0 the row's count is
        // lowered locally, for example from 6 to 5, and the cancel click is reported.
        if (bean == null) {
            return false;
        }
        final Context applicationContext = getApplicationContext();
        LikeRequest likeRequest = new LikeRequest(applicationContext,
                mCurrentDate, bean.getUserId(), false);
        LikeResult result = new LikeResult(applicationContext);
        LikeBean resultBean = result.getResult(likeRequest);
        if (resultBean != null && resultBean.getRetCode() == 0) {
            bean.setLikeNum(bean.getLikeNum() - 1);
            SportDataReportUtil.reportBtnClick("\u70b9\u8d5e\u5217\u8868",
                    "\u53d6\u6d88\u70b9\u8d5e", "",
                    VivoAccountManager.getInstance().getAccountBean().getOpenId(), bean.getImei());
            return true;
        }
        return false;
    }
}
