/*
 * Shows a daily step leaderboard for the user's area, with the user's own rank, their like count,
 * and a strip of avatars of people who liked them. After the views are built, two background loads
 * (the rank list and the likers list) start once an area code is known, either from cache or from
 * a location task. Each load sets its own flag and calls onDataLoadFinish, which posts
 * MSG_UPDATE_VIEW only after both flags are set; updateDataView then fills the header and list on
 * the main thread. Like taps run handleLike on a new thread, which posts to the server, updates
 * local like state and counts, and signals the UI through ThisHandler.
 */
package com.vivo.assistant.services.scene.sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.vivo.assistant.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.VivoAssistantApplication;
import com.vivo.analytics.util.LogUtil;
import com.vivo.common.util.TaskScheduler;
import app.util4.DeviceInfo2;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.stats.entry.EntryReporter;
import com.vivo.assistant.base.DataCallback;
import com.vivo.assistant.db.dao.LastPositionDao;
import com.vivo.assistant.services.lbs.specplace.model.AiePosition;
import com.vivo.assistant.services.scene.scenicspot.GpsUtil;
import com.vivo.assistant.services.scene.sport.like.LikeBean;
import com.vivo.assistant.services.scene.sport.like.LikeDataUtils;
import com.vivo.assistant.services.scene.sport.like.LikeRequest;
import com.vivo.assistant.services.scene.sport.like.LikeResult;
import com.vivo.assistant.services.scene.sport.location.AdCodeConvert;
import com.vivo.assistant.services.scene.sport.location.Adcode;
import com.vivo.assistant.services.scene.sport.location.SportLocationTask;
import com.vivo.assistant.services.scene.sport.praiselist.PraiseListBean;
import com.vivo.assistant.services.scene.sport.praiselist.PraiseListRequest;
import com.vivo.assistant.services.scene.sport.praiselist.PraiseListResult;
import com.vivo.assistant.services.scene.sport.ranklist.RankListBean;
import com.vivo.assistant.services.scene.sport.ranklist.RankListRequest;
import com.vivo.assistant.services.scene.sport.ranklist.RankListResult;
import com.vivo.assistant.services.scene.sport.ranklist.UserRankBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.ImageLoader;
import com.vivo.assistant.util.NetworkUtil;
import com.vivo.assistant.util.StatisticsUtils;
import app.util3.TimeUtil;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportRankingActivity extends Activity {
    private final String TAG = "SportRankingActivity";
    /**
     * Message codes handled by loadMessage: full redraw after loading, a refresh after a like or
     * unlike, and a toast with the text carried in Message.obj.
     */
    private final int MSG_UPDATE_VIEW = 1;
    private final int MSG_UPDATE_DATA = 2;
    private final int MSG_SHOW_TOAST = 3;
    private RelativeLayout mBack;
    private ListView mListView;
    private RankAdapter mRankAdapter;
    /**
     * Kept in a field only so onDestroy can release the request object created inside
     * getRankListData.
     */
    RankListResult mRankListResult;
    /**
     * Start time in milliseconds, set in each onResume and read by reportDuration from onPause.
     */
    private long mDuration;

    /**
     * Today's date as "yyyy-MM-dd", fixed once in onCreate and sent with every rank, likers, like
     * and unlike request, so the page keeps asking about the day it was opened even if it stays
     * open past midnight.
     */
    String mCurrentDate;
    private SportLocationTask mSportLocationTask;
    private RelativeLayout myRankLayout;
    private TextView mStateView;
    private ImageView mStateImageView;

    /**
     * Every UI change from worker threads goes through this handler, so views are only touched on
     * the main thread.
     */
    ThisHandler mHandler;
    private TextView mAreaTextView;
    /**
     * The user's own like count from the rank data; it is passed to the likers page and used in
     * the click report.
     */
    int mPraiseCount;
    private TextView mHeadStepTextView;
    private TextView mHeadNameTextView;
    private TextView mHeadRankTextView;
    private ImageView mHeadImageView;
    private ImageView mLikeImageView;
    private TextView mHeadPraiseTextView;
    private View mHeadLikeLayout;
    private LayoutInflater mInflater;
    private View mPraiseLisLayout;
    /**
     * Set by the rank-list worker even when the result is null, so a failed load still reaches
     * updateDataView and shows the no-data state.
     */
    boolean mRankListLoaded;
    RankListBean mRankListBean;
    private LinearLayout mPraiseListImageLayout;
    /**
     * Set by the likers-list worker; onDataLoadFinish needs both this flag and mRankListLoaded
     * before drawing.
     */
    boolean mPraiseMeListLoaded;
    /**
     * Up to four likers other than the current user, filled in updateDataView and drawn as
     * overlapping avatars.
     */
    private List<UserRankBean> mPraiseMeList = new ArrayList<>();

    /**
     * User ids whose like or unlike request is in flight; handleLike ignores a second tap on the
     * same id until the first request ends.
     */
    List<String> mPraiseStateList = new ArrayList<>();
    /**
     * Entry source from the launch intent's "src" extra, reported on entry and with each duration
     * event.
     */
    private String mSrc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, otherwise the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and above, the layout is drawn under a transparent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_sport_ranking);
        if (getIntent() != null) {
            mSrc = getIntent().getStringExtra("src");
        }
        mInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Created before initData, because the location-failure callback and the workers post to
        // it.
        mHandler = new ThisHandler(this);
        // Computed once here; every request on this page uses this string instead of reading the
        // clock again.
        mCurrentDate = TimeUtil.formatTime(System
                .currentTimeMillis(), "yyyy-MM-dd");
        LogUtil.d(TAG, "mCurrentDate = " + mCurrentDate);
        initView();
        initData();
        EntryReporter.reportEntry(mSrc);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start point for reportDuration; each resume and pause pair yields one duration event.
        mDuration = System.currentTimeMillis();
        int permission = SecurityPermissionsCompat.checkPermission(VivoAssistantApplication.sContext,
                "setup_wizard_jovi_sport");
        LogUtil.d(TAG, "permission (1 granted): " + permission);
        // 1 means the permission is granted
        if (permission == 1) {
            int lastReportSteps = StepsReportService.getLastReportSteps();
            int localSteps = SportUtils.getLocalStep();
            LogUtil.d(TAG, "lastReportSteps: " + lastReportSteps);
            LogUtil.d(TAG, "localSteps: " + localSteps);
            // The step report service only starts when the local counter is ahead of the last
            // reported value. For example, 5200 local against 5000 reported starts it, while equal
            // or lower values do nothing.
            if (localSteps > lastReportSteps) {
                Intent intent = new Intent(this, StepsReportService.class);
                intent.setAction("com.vivo.assistant.reportSteps.related.page");
                startService(intent);
                LogUtil.d(TAG, "start report steps service");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the time since the last onResume, so leaving the page by back, home or another
        // activity each sends one event.
        reportDuration();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued UI messages so no update or toast runs against the destroyed views;
        // ThisHandler also checks isDestroyed for anything that slips through.
        mHandler.removeCallbacksAndMessages(null);
        // Each of these fields may still be null when the page closes before its load started,
        // hence the checks.
        if (mRankListResult != null) {
            mRankListResult.destroy();
        }
        if (mSportLocationTask != null) {
            mSportLocationTask.destroy();
        }
        if (mPraiseMeList != null) {
            mPraiseMeList.clear();
        }
        if (mRankAdapter != null) {
            if (mRankAdapter.getList() != null) {
                mRankAdapter.getList().clear();
            }
        }
        if (mPraiseStateList != null) {
            mPraiseStateList.clear();
        }
    }

    private void initView() {
        mBack = (RelativeLayout) findViewById(R.id.sport_rank_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myRankLayout = (RelativeLayout) findViewById(R.id.head_layout);
        mStateView = (TextView) findViewById(R.id.state_textView);
        mStateImageView = (ImageView) findViewById(R.id.state_imageView);
        mAreaTextView = (TextView) findViewById(R.id.area_textView);
        mHeadImageView = (ImageView) findViewById(R.id.imageView);
        mLikeImageView = (ImageView) findViewById(R.id.praise_imageView);
        mHeadLikeLayout = findViewById(R.id.praise_layout);

        mHeadNameTextView = (TextView) findViewById(R.id.name_TextView);
        mHeadRankTextView = (TextView) findViewById(R.id.ranking_TextView);
        mHeadStepTextView = (TextView) findViewById(R.id.step_TextView);
        mHeadPraiseTextView = (TextView) findViewById(R.id.praise_TextView);

        mListView = (ListView) findViewById(R.id.listView);
        mPraiseLisLayout = findViewById(R.id.praise_list_layout);
        // Opens the likers page with the current count and reports the click. The extra data is a
        // JSON object holding the like count and the device identifier from DeviceInfo2.
        mPraiseLisLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SportRankingActivity.this, SportPraiseListActivity.class);
                intent.putExtra("like_num", mPraiseCount);
                startActivity(intent);

                Map<String, String> params = new HashMap<String, String>();
                params.put("likes", String.valueOf(mPraiseCount));
                params.put("liked", DeviceInfo2.getImei(getApplicationContext()));

                JSONObject json = new JSONObject(params);
                SportDataReportUtil.reportBtnClick("排行榜","为我点赞", "", VivoAccountManager.getInstance().getAccountBean().getOpenId(), json.toString());
            }
        });
        
        mPraiseListImageLayout = (LinearLayout) findViewById(R.id.praise_list_image_layout);
    }

    /**
     * Runs on the main thread, called only from ThisHandler.handleMessage after the activity is
     * confirmed alive.
     */
    private void loadMessage(Message message) {
        switch (message.what) {
            case MSG_UPDATE_VIEW:
                updateDataView();

                break;
            // Sent after a successful like or unlike. The list is redrawn, and the header count is
            // updated only when the changed bean has the same user id as the header user stored in
            // the name view's tag by updateDataView.
            case MSG_UPDATE_DATA:
                if (mRankAdapter != null) {
                    mRankAdapter.notifyDataSetChanged();
                }

                if (message.obj != null && message.obj instanceof UserRankBean) {
                    UserRankBean userRankBean = (UserRankBean) message.obj;
                    if (mHeadNameTextView.getTag() != null) {
                        if (((UserRankBean) (mHeadNameTextView.getTag())).getUserId().equals(userRankBean.getUserId())) {
                            mHeadPraiseTextView.setText(String.valueOf(userRankBean.getLikeNum()));
                        }
                    }
                }
                break;
            case MSG_SHOW_TOAST:
                // The toast text is the string the worker thread put into Message.obj.
                String tips = (String) message.obj;
                Toast.makeText(getApplicationContext(), tips, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the header and area views and shows only a loading text while requests are pending.
     */
    private void showLoading() {
        myRankLayout.setVisibility(View.GONE);
        mAreaTextView.setVisibility(View.GONE);
        mStateView.setVisibility(View.VISIBLE);
        mStateImageView.setVisibility(View.GONE);
        mStateView.setText(getString(R.string.loading));
    }

    private void showNoData() {
        myRankLayout.setVisibility(View.GONE);
        mAreaTextView.setVisibility(View.GONE);
        mStateView.setVisibility(View.VISIBLE);
        mStateImageView.setVisibility(View.VISIBLE);
        mStateImageView.setImageResource(R.drawable.indicator_no_week_summary);

        // The last stored position decides the wording. A zero latitude or longitude counts as
        // unknown, so outOfChina stays false and the generic no-data text is shown. For example, a
        // stored position of (0, 0) leads to sport_no_data.
        AiePosition lastPosition = LastPositionDao.getLastPosition();
        boolean outOfChina = false;
        if (lastPosition != null && lastPosition.getLatitude() != 0 && lastPosition.getLongitude() != 0) {
            outOfChina = GpsUtil.outOfChina(lastPosition.getLatitude(), lastPosition.getLongitude());
            LogUtil.d(TAG, "outOfChina = " + outOfChina);
        } else {
            LogUtil.d(TAG, "showNoData lastPosition null");
        }
        // Outside China the page says the ranking is not supported instead of saying there is no
        // data.
        if (outOfChina) {
            mStateView.setText(getString(R.string.sport_rank_no_support));
        } else {
            mStateView.setText(getString(R.string.sport_no_data));
        }
    }

    private void showNetError() {
        myRankLayout.setVisibility(View.GONE);
        mAreaTextView.setVisibility(View.GONE);
        mStateView.setVisibility(View.VISIBLE);
        mStateImageView.setVisibility(View.VISIBLE);
        mStateImageView.setImageResource(R.drawable.sport_net_err_icon);
        mStateView.setText(getString(R.string.sport_net_error));
    }

    private void initData() {
        showLoading();

        // Without a network, the error state is shown and no request or location task is started.
        if (!NetworkUtil.isNetworkAvailable()) {
            LogUtil.d(TAG, "initData no network connect");
            showNetError();
            return;
        }

        // A cached, non-empty area code is used at once; otherwise SportLocationTask looks one up
        // and calls getData on success.
        Adcode adCode = AdCodeConvert.getAdCode();
        if (adCode != null && !adCode.isEmpty()) {
            getData(adCode);
        } else {
            mSportLocationTask = new SportLocationTask(new AdCodeConvert.AdCodeCallBack() {
                @Override
                public void getAdCodeSuccess(Adcode adCode) {
                    getData(adCode);
                }

                @Override
                public int onFail(int code) {
                    // On a location failure, a redraw is posted after 100 ms while mRankListBean
                    // is still null, so updateDataView ends in showNoData. Removing any queued
                    // copy first keeps at most one pending redraw.
                    Message message = mHandler.obtainMessage(MSG_UPDATE_VIEW, null);
                    mHandler.removeMessages(MSG_UPDATE_VIEW);
                    mHandler.sendMessageDelayed(message, 100);
                    return 0;
                }
            });
            mSportLocationTask.getAdCode();
        }
    }

    final void getData(final Adcode adCode) {
        // A null code, possible from the location callback, ends in the no-data state without any
        // request.
        if (adCode == null) {
            showNoData();
            return;
        }

        // Runs before both loads start, so like states read while rows are drawn come after this
        // cleanup.
        LikeDataUtils.getInstance(getApplicationContext()).deleteOneDayAgoData();
        getRankListData(adCode);
        getPraiseMeListData();
    }

    private void getRankListData(final Adcode adCode) {
        // The rank request runs on TaskScheduler with no delay; its callback reaches the UI only
        // through onDataLoadFinish.
        TaskScheduler.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                mRankListResult = new RankListResult(getApplicationContext(), new DataCallback<RankListBean>() {
                    @Override
                    public void onGetData(RankListBean rankListBean) {
                        mRankListBean = rankListBean;
                        
                        if (rankListBean != null) {
                            // Only a non-null result is sorted by SportUtils and resets the shared
                            // praise count in SportPraiseUtils to zero.
                            SportUtils.sortData(rankListBean);
                            SportPraiseUtils.getInstance().setPraiseCount(0);
                        }
                        mRankListLoaded = true;
                        onDataLoadFinish();
                    }
                });
                // Asks for today's rank list for the resolved area code.
                mRankListResult.getResult(new RankListRequest(getApplicationContext(), mCurrentDate, adCode.adCode, true));
            }
        }, 0);
    }

    private void getPraiseMeListData() {
        TaskScheduler.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // A blocking call on the worker thread for today's likers. The result may be null,
                // and updateDataView checks for that before reading it.
                mPraiseListBean = new PraiseListResult(getApplicationContext()).revertToInfoStruct(new PraiseListRequest(getApplicationContext(), mCurrentDate, 5, 0L));
                mPraiseMeListLoaded = true;
                onDataLoadFinish();
            }
        }, 0);
    }

    /**
     * Both workers call this from their own threads, and whichever finishes second posts the
     * redraw. Removing the message before sending keeps only one MSG_UPDATE_VIEW queued.
     */
    final void onDataLoadFinish() {
        if (mRankListLoaded && mPraiseMeListLoaded) {
            mHandler.removeMessages(MSG_UPDATE_VIEW);
            mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
        }
    }
    
    PraiseListBean mPraiseListBean;


    private void updateDataView() {
        if (mRankListBean == null) {
            LogUtil.d(TAG, "updateDataView rankListBean null");
            showNoData();
            return;
        }

        // Return codes 40000 and 30000 are shown as a network error instead of as empty data.
        if ("40000".equals(mRankListBean.getRetcode()) || "30000".equals(mRankListBean.getRetcode())) {
            LogUtil.d(TAG, "updateDataView net error, retCode = " + mRankListBean.getRetcode());
            showNetError();
            return;
        }

        // A missing user, an empty nickname or an empty top list all end in the no-data state, so
        // the code below can read the user and the top list.
        if (mRankListBean.getUser() == null || TextUtils.isEmpty(mRankListBean.getUser().getNickname()) || CollectionUtils.isEmpty(mRankListBean.getTop())) {
            LogUtil.d(TAG, "top null or user null");
            showNoData();
            return;
        }

        myRankLayout.setVisibility(View.VISIBLE);
        mAreaTextView.setVisibility(View.VISIBLE);
        mStateView.setVisibility(View.GONE);
        mStateImageView.setVisibility(View.GONE);

        // The area line appears only when the server sent a description; it is prefixed with the
        // sport_rank_area string.
        if (!TextUtils.isEmpty(mRankListBean.getAdDesc())) {
            mAreaTextView.setVisibility(View.VISIBLE);
            mAreaTextView.setText(getString(R.string.sport_rank_area) + mRankListBean.getAdDesc());
        } else {
            mAreaTextView.setVisibility(View.GONE);
        }

        if (mRankListBean.getUser() != null) {
            mPraiseCount = mRankListBean.getUser().getLikeNum();
            ImageLoader.getInstance().load(getApplicationContext(), mRankListBean.getUser().getAvatarURL(), R.drawable.sport_head_portrait, mHeadImageView);
            mHeadNameTextView.setText(mRankListBean.getUser().getNickname());
            // An empty rank string shows the no-rank text instead of a formatted position.
            if (!TextUtils.isEmpty(mRankListBean.getUser().getRank())) {
                mHeadRankTextView.setText(getString(R.string.sport_ranking, mRankListBean.getUser().getRank()));
            } else {
                mHeadRankTextView.setText(getString(R.string.sport_no_rank));
            }

            mHeadStepTextView.setText(String.valueOf(mRankListBean.getUser().getStepNum()));
            mHeadPraiseTextView.setText(String.valueOf(mPraiseCount));
            // Stores the header user so that MSG_UPDATE_DATA handling can tell whether a like
            // change belongs to the header.
            mHeadNameTextView.setTag(mRankListBean.getUser());

            // Reads the like state at tap time and passes isHeadUser as true, so a like from the
            // header also updates the matching row in the list.
            mHeadLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean hasLike = LikeDataUtils.getInstance(getApplicationContext()).hasLike(
                            mRankListBean.getUser().getUserId());
                    handleLike(mRankListBean.getUser(), true, hasLike);
                }
            });

            // Collects likers who are not the current user, stopping at four. For example, five
            // likers of whom one is the user gives four avatars, and six other likers gives the
            // first four.
            if (mPraiseListBean != null && !CollectionUtils.isEmpty(mPraiseListBean.getList())) {

                for (int i = 0; i < mPraiseListBean.getList().size(); i ++) {
                    UserRankBean bean = mPraiseListBean.getList().get(i);
                    if (!mRankListBean.getUser().getUserId().equals(bean.getUserId()) && mPraiseMeList.size() < 4) {
                        mPraiseMeList.add(bean);
                    }
                }
            }

            // The likers strip is shown only when at least one avatar was collected.
            if (!CollectionUtils.isEmpty(mPraiseMeList)) {
                updatePraiseListImageView();
                mPraiseLisLayout.setVisibility(View.VISIBLE);
            } else {
                mPraiseLisLayout.setVisibility(View.GONE);
            }

        } else {
            LogUtil.d(TAG, "rankListBean UserRankBean null");
        }

        // The adapter is created on the first draw; later draws replace its list contents and
        // notify the ListView.
        if (mRankAdapter == null) {
            mRankAdapter = new RankAdapter(mRankListBean.getTop());
            mListView.setAdapter(mRankAdapter);
        } else {
            mRankAdapter.setList(mRankListBean.getTop());
        }
    }

    final void handleLike(final UserRankBean userRankBean, final boolean isHeadUser, final boolean hasLike) {
        if (userRankBean == null) {
            return;
        }

        // Runs on a new thread because postLikeData and postUnLikeData block on the network; views
        // are changed only through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A repeated tap on a user whose request is still running is ignored; the id is
                // removed at the end of this run.
                if (mPraiseStateList.contains(userRankBean.getUserId())) {
                    LogUtil.d(TAG, "handleLike isPraiseing : " + userRankBean.getNickname());
                    return;
                }

                mPraiseStateList.add(userRankBean.getUserId());
                Context context = getApplicationContext();
                LogUtil.d(TAG, "handleLike, userRankBean = " + userRankBean.getNickname() + ", hasLike = " + hasLike);
                // The stored like state chooses the request: an existing like is withdrawn,
                // otherwise a like is sent.
                if (hasLike) {
                    LogUtil.d(TAG, "begin unLikeData = " + LikeDataUtils.getInstance(context).getLikeData());
                    if (postUnLikeData(userRankBean, isHeadUser)) {
                        LikeDataUtils.getInstance(context).deleteUserId(userRankBean.getUserId());
                        // The message carries the changed bean so loadMessage can refresh the
                        // header count when it is the header user.
                        Message message = mHandler.obtainMessage(MSG_UPDATE_DATA, userRankBean);
                        mHandler.removeMessages(MSG_UPDATE_DATA);
                        mHandler.sendMessage(message);
                    } else {
                        // A failed request changes no local state and only shows a toast.
                        Message message = mHandler.obtainMessage(MSG_SHOW_TOAST, getString(R.string.sport_unlike_fail));
                        mHandler.removeMessages(MSG_SHOW_TOAST);
                        mHandler.sendMessage(message);
                    }
                    LogUtil.d(TAG, "end unLikeData = " + LikeDataUtils.getInstance(context).getLikeData());
                } else {
                    LogUtil.d(TAG, "begin likeData = " + LikeDataUtils.getInstance(context).getLikeData());
                    if (postLikeData(userRankBean, isHeadUser)) {
                        LikeDataUtils.getInstance(context).addUserId(userRankBean.getUserId());
                        Message message = mHandler.obtainMessage(MSG_UPDATE_DATA, userRankBean);
                        mHandler.removeMessages(MSG_UPDATE_DATA);
                        mHandler.sendMessage(message);
                    } else {
                        Message message = mHandler.obtainMessage(MSG_SHOW_TOAST, getString(R.string.sport_like_fail));
                        mHandler.removeMessages(MSG_SHOW_TOAST);
                        mHandler.sendMessage(message);
                    }
                    LogUtil.d(TAG, "end likeData = " + LikeDataUtils.getInstance(context).getLikeData());
                }

                // Reached on both success and failure, so the user can be tapped again once the
                // request finishes.
                mPraiseStateList.remove(userRankBean.getUserId());
            }
        }).start();
    }

    final boolean postLikeData(UserRankBean userRankBean, boolean isHeadUser) {
        if (userRankBean == null) {
            return false;
        }

        Context context = getApplicationContext();
        // A LikeRequest with true asks the server to add a like for this user on today's date.
        LikeBean likeBean = new LikeResult(context).getResult(new LikeRequest(context, mCurrentDate, userRankBean.getUserId(), true));
        // Return code 0 or 20006 counts as success and raises the bean's count by one, for example
        // from 7 to 8. Any other code, or a null result, returns false.
        if (likeBean != null && (likeBean.getRetCode() == 0 || likeBean.getRetCode() == 20006)) {
            userRankBean.setLikeNum(userRankBean.getLikeNum() + 1);

            // A like from the header changes the header bean. The list row for the same user id is
            // found and given the new count, so both views show the same number.
            if (isHeadUser && mRankAdapter != null && !CollectionUtils.isEmpty(mRankAdapter.getList())) {
                for (int i = 0; i < mRankAdapter.getList().size(); i++) {
                    UserRankBean bean = mRankAdapter.getList().get(i);
                    if (bean.getUserId().equals(userRankBean.getUserId())) {
                        bean.setLikeNum(userRankBean.getLikeNum());
                        mRankAdapter.getList().set(i, bean);
                        break;
                    }
                }
            }

            // Reports the like with the account open id and the liked user's device identifier.
            SportDataReportUtil.reportBtnClick("排行榜","点赞", "", VivoAccountManager.getInstance().getAccountBean().getOpenId(), userRankBean.getImei());

            return true;
        } else {
            return false;
        }
    }

    final boolean postUnLikeData(UserRankBean userRankBean, boolean isHeadUser) {
        if (userRankBean == null) {
            return false;
        }

        Context context = getApplicationContext();
        // A LikeRequest with false asks the server to withdraw the like.
        LikeBean unLikeBean = new LikeResult(context).getResult(new LikeRequest(context, mCurrentDate, userRankBean.getUserId(), false));
        // Only return code 0 counts as success here, and it lowers the count by one, for example
        // from 8 to 7.
        if (unLikeBean != null && unLikeBean.getRetCode() == 0) {
            userRankBean.setLikeNum(userRankBean.getLikeNum() - 1);

            // As with a like, a change made from the header is copied to the list row with the
            // same user id.
            if (isHeadUser && mRankAdapter != null && !CollectionUtils.isEmpty(mRankAdapter.getList())) {
                for (int i = 0; i < mRankAdapter.getList().size(); i++) {
                    UserRankBean bean = mRankAdapter.getList().get(i);
                    if (bean.getUserId().equals(userRankBean.getUserId())) {
                        bean.setLikeNum(userRankBean.getLikeNum());
                        mRankAdapter.getList().set(i, bean);
                        break;
                    }
                }
            }
            SportDataReportUtil.reportBtnClick("排行榜","取消点赞", "", VivoAccountManager.getInstance().getAccountBean().getOpenId(), userRankBean.getImei());

            return true;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds the avatar strip from mPraiseMeList; clearing it first keeps repeated calls from
     * stacking avatars.
     */
    private void updatePraiseListImageView() {
        mPraiseListImageLayout.removeAllViews();
        // Each avatar is a 24 dp square, and a 6 dp negative left margin makes each one overlap
        // the previous one.
        int imageSize = CollectionUtils.dpToPx(getApplicationContext(), 24.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
        // negative margin so the avatars overlap
        params.leftMargin = -CollectionUtils.dpToPx(getApplicationContext(), 6.0F);
        ImageView imageView;
        for (UserRankBean bean : mPraiseMeList) {
            imageView = new ImageView(getApplicationContext());
            ImageLoader.getInstance().load(getApplicationContext(), bean.getAvatarURL(), R.drawable.sport_head_portrait, imageView);
            // All avatars share one LayoutParams object, so they all get the same size and
            // overlap.
            mPraiseListImageLayout.addView(imageView, params);
        }
    }

    /**
     * Keeps its own copy of the top list, so rows and like counts are read from mList instead of
     * from the rank bean's list.
     */
    class RankAdapter extends BaseAdapter {
        private List<UserRankBean> mList = new ArrayList<>();

        public RankAdapter(List<UserRankBean> list) {
            updateList(list);
        }

        /**
         * Replaces the contents and notifies the ListView; the constructor fills the list without
         * notifying because no view is attached yet.
         */
        public void setList(List<UserRankBean> list) {
            updateList(list);
            notifyDataSetChanged();
        }

        public List<UserRankBean> getList() {
            return mList;
        }

        /**
         * A null or empty input leaves the adapter empty instead of failing.
         */
        private void updateList(List<UserRankBean> list) {
            mList.clear();
            if (!CollectionUtils.isEmpty(list)) {
                mList.addAll(list);
            }
        }

        @Override
        public int getCount() {
            if (mList != null)
                return mList.size();
            else
                return 0;
        }

        @Override
        public UserRankBean getItem(int position) {
            // An out-of-range position returns null, and getView then returns the row unchanged.
            if (position >= 0 && mList != null && mList.size() > position) {
                return mList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.sport_rank_item_layout, parent, false);
                viewHolder.posTextView = (TextView) convertView.findViewById(R.id.pos_TextView);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.name_TextView);
                viewHolder.stepTextView = (TextView) convertView.findViewById(R.id.step_TextView);
                viewHolder.praiseTextView = (TextView) convertView.findViewById(R.id.praise_TextView);
                viewHolder.praiseImageView = (ImageView) convertView.findViewById(R.id.praise_imageView);
                viewHolder.crownImageView = (ImageView) convertView.findViewById(R.id.crown_imageView);
                viewHolder.likeLayout = convertView.findViewById(R.id.praise_layout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final UserRankBean userRankBean = getItem(position);
            if (userRankBean == null) {
                return convertView;
            }

            // The displayed rank is the position plus one, so the first row shows 1.
            viewHolder.posTextView.setText(String.valueOf(position + 1));
            ImageLoader.getInstance().load(getApplicationContext(), userRankBean.getAvatarURL(), R.drawable.sport_head_portrait, viewHolder.imageView);
            viewHolder.nameTextView.setText(userRankBean.getNickname());
            viewHolder.stepTextView.setText(String.valueOf(userRankBean.getStepNum()));
            viewHolder.praiseTextView.setText(String.valueOf(userRankBean.getLikeNum()));

            // The like state is read when the row is bound, and the click listener uses that
            // value. After a like, MSG_UPDATE_DATA redraws the list, which rebinds the row and
            // reads the new state.
            final boolean hasLike = LikeDataUtils.getInstance(getApplicationContext()).hasLike(userRankBean.getUserId());

            if (hasLike) {
                viewHolder.praiseImageView.setImageResource(R.drawable.praise_yes);
            } else {
                viewHolder.praiseImageView.setImageResource(R.drawable.praise_no);
            }

            viewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isHeadUser is false, so the list bean is updated directly; the header count
                    // follows through MSG_UPDATE_DATA when the user ids match.
                    handleLike(userRankBean, false, hasLike);
                }
            });

            // Rows 0, 1 and 2 get first, second and third crowns. Every other row hides the crown
            // so a recycled view does not keep an old one.
            if (position == 0) {
                viewHolder.crownImageView.setImageResource(R.drawable.rank_first);
                viewHolder.crownImageView.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                viewHolder.crownImageView.setImageResource(R.drawable.rank_sec);
                viewHolder.crownImageView.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                viewHolder.crownImageView.setImageResource(R.drawable.rank_third);
                viewHolder.crownImageView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.crownImageView.setVisibility(View.GONE);
            }

            return convertView;
        }

        private class ViewHolder {
            TextView posTextView;
            ImageView imageView;
            TextView nameTextView;
            TextView stepTextView;
            TextView praiseTextView;
            ImageView praiseImageView;
            ImageView crownImageView;
            View likeLayout;
        }
    }

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished page in memory.
     */
    static class ThisHandler extends Handler {
        private WeakReference<SportRankingActivity> mWeakReference;

        public ThisHandler(SportRankingActivity sportRankingActivity) {
            mWeakReference = new WeakReference<>(sportRankingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            SportRankingActivity architecture = mWeakReference.get();
            // Messages that arrive after the page is finishing or destroyed are dropped instead of
            // touching its views.
            if (architecture == null || architecture.isFinishing() || architecture.isDestroyed()) {
                return;
            }

            architecture.loadMessage(msg);
        }
    }

    private void reportDuration() {
        // Whole seconds since onResume, using integer division. For example, 65400 ms gives 65.
        long duration = (System.currentTimeMillis() - mDuration) / 1000;

        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("dur", String.valueOf(duration));
        mMap.put("src", mSrc);

        // The event time is the moment of reporting, not the start of the visit; the visit length
        // goes in "dur".
        String startTime = String.valueOf(System.currentTimeMillis());
        StatisticsUtils.report(new SingleEvent("00155|053", startTime, "0", mMap));
    }
}
