/*
 * Shows a cricket match's detail card and its video list, and keeps them refreshed by polling
 * while the screen is visible. Match details come from a network request and reach the main
 * handler as message 5. Cached comments and videos are read from and saved to the local database
 * on a background handler, which forwards its results to the main handler as messages 3 and 4.
 * Message 1 drives each polling round: until the first detail loads it only requests the detail,
 * and after that it requests comments and details together. parseResult runs once both replies of
 * a round are in, and the match status then decides whether to poll at once, after 30 seconds, at
 * a time before the scheduled start, or to stop. onResume starts or resumes loading, onStop
 * cancels pending polls and requests, and a connectivity broadcast retries the first detail
 * request.
 */
package com.vivo.assistant.services.scene.match.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.vivo.assistant.R
import com.vivo.assistant.controller.settings.SettingsManager
import com.vivo.assistant.controller.match.EventRegistry
import com.vivo.assistant.controller.notification.RtlUtils
import com.vivo.assistant.controller.notification.model.MatchCardInfo
import com.vivo.assistant.controller.notification.model.MatchCardInfo.MatchModel
import com.vivo.assistant.controller.notification.model.MatchCardInfo.MatchModel.Detail
import com.vivo.assistant.report.DataReporter
import com.vivo.assistant.db.match.DbManager
import com.vivo.assistant.entity.MatchCommentInfo
import com.vivo.assistant.entity.MatchVideoInfo
import com.vivo.assistant.services.scene.match.http.MatchDateService
import com.vivo.assistant.services.scene.match.http.RequestCallback
import com.vivo.assistant.services.scene.match.http.bean.MatchDayBean.SingleMatchBean
import com.vivo.assistant.thread.HandlerThreadFactory
import com.vivo.assistant.ui.video.VideoLauncher
import com.vivo.assistant.ui.match.list.observer.MatchDataObserver
import com.vivo.assistant.ui.widget.MatchCricketItemView
import com.vivo.assistant.utils.ActivityUtils
import com.vivo.assistant.utils.DialogUtils
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.assistant.utils.MatchUtils
import com.vivo.assistant.utils.NetworkUtils
import com.vivo.assistant.utils.SettingUtils
import com.vivo.os.mvp.BaseActivity

import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Also receives video item clicks from VideoAdapter, and data-change notifications through
 * EventRegistry, which it joins in initListener and leaves in onDestroy.
 */
class MatchDetailsReportActivity : BaseActivity(), VideoAdapter.OnVideoClickListener,
    MatchDataObserver {
    private var backTop: ImageView? = null
    /**
     * Set to this activity in onCreate and handed to VideoAdapter, so item clicks land in click().
     */
    private var callback: VideoAdapter.OnVideoClickListener? = null
    /**
     * Wall-clock time of the last successful launch from the match card; clicks within 1500 ms of
     * it are ignored.
     */
    private var clickTime: Long = 0
    private var commentChoiceLayout: LinearLayout? = null
    /**
     * Set by parseResult after the first complete round of detail and comment replies, and cleared
     * by initMatchData; message 1 does nothing while it is false.
     */
    private var isInit = false
    /**
     * Becomes true when the first non-null detail reply is handled; until then message 1 only
     * requests the detail, and connectivity changes may retry it.
     */
    private var isInitDetail = false
    /**
     * True between onResume and onStop; message 1 is dropped while it is false, which halts
     * polling while the page is not visible.
     */
    private var isResume = false
    private var isRtl = false
    /**
     * Limits the network video request to one: the first message 4 (cached videos) starts it, and
     * the message 4 carrying its reply finds the flag already set.
     */
    private var isVideoGet = false
    private var leagueId: String? = null
    private var leagueName: String? = null
    private var mChooseDrawable: Drawable? = null
    private var mCommentSub: Subscription? = null
    private var mContext: Context? = null
    private var mCricketView: MatchCricketItemView? = null
    private var mDialog: Dialog? = null
    /**
     * elapsedRealtime when parseResult first saw status 8; the status-8 cutoff in message 1 is
     * measured from here, and onResume pushes it forward.
     */
    private var mFirstRequestTime: Long = 0
    private var mHeadView: View? = null
    private var mInningLayout: LinearLayout? = null
    private var mLoadProgressLayout: RelativeLayout? = null
    private var mMatchDetail: MatchCardInfo.MatchModel.Detail? = null
    private var mMatchDetailSub: Subscription? = null
    private var mMatchInningDrawable: Drawable? = null
    private var mMatchlModel: MatchCardInfo.MatchModel? = null
    private var mNoMatchText: TextView? = null
    private var mPageSrc: String? = null
    /**
     * Replies received in the current round; message 3 and each message 5 after initialisation add
     * one, and parseResult runs when it reaches 2. Message 1 and initMatchData reset it to 0.
     */
    private var mRequestCount = 0
    /**
     * Wall-clock time of the previous onResume, used to measure how long it has been since then.
     */
    private var mResumeTime: Long = 0
    private var mTabResumeTime: Long = 0
    private var mVideoListView: ListView? = null
    private var mVideoSub: Subscription? = null
    private var mWorkHandler: Handler? = null
    private var matchFetchType: String? = null
    private var videoAdapter: VideoAdapter? = null
    /**
     * Selects comment mode (1) or video mode (2) in chooseCommentOrViedeo and in the back-to-top
     * button; initData sets it to 2.
     */
    private var userChoice = 2
    private val mCommentList: MutableList<MatchCommentInfo> = ArrayList()
    private val mVideoList: MutableList<MatchVideoInfo> = ArrayList()
    private val mCompositeSubscription = CompositeSubscription()
    /**
     * Taken from the first comment of each non-empty comment batch; initMatchData resets it to
     * "0.00".
     */
    private var oversUnique = "0.00"
    private var matchId = ""
    /**
     * Innings for which comments are queried and saved; set from the first successful detail
     * reply.
     */
    private var inningsNumber: Int = 1
    /**
     * Innings reported by the latest detail reply; when it differs from inningsNumber, parseResult
     * and startLoadData treat the status as 8.
     */
    private var initNumber: Int = 1
    /**
     * Innings the contents of mCommentList belong to; message 3 empties the list when
     * inningsNumber no longer matches it.
     */
    private var lastinningsNumber: Int = 1
    /*
    * 比赛开始前处理时间:min
    * 比赛结束后处理时间
    */
    private var prv_dur: Int = 10
    /**
     * Both durations default to 10 and are overwritten from SettingsManager in initData. prv_dur
     * is applied as minutes in processNoStart; end_dur is multiplied by 1000 * 1000 in message 1,
     * so 10 gives a cutoff of 10,000,000 ms.
     */
    private var end_dur: Int = 10

    /**
     * Round names in the reverse of the order the detail reply lists them; rebuilt by loadRounds.
     */
    private val mRounds: MutableList<String> = ArrayList()

    /**
     * Runs on the main looper, so all list and view changes happen here; results from the work
     * thread and from network callbacks reach the UI only as messages to this handler.
     */
    private val mMainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            // Every message is dropped once the activity is finishing or destroyed; each handled
            // branch returns, so the log after this block is written only in that case.
            if (!this@MatchDetailsReportActivity.isFinishing && !this@MatchDetailsReportActivity.isDestroyed) {
                LogUtils.debug(
                    TAG,
                    "[handleMessage] main thrad what " + message.what
                )
                when (message.what) {
                    // Message 1 is one polling round. The checks run in order: a paused page
                    // stops, a page without its first detail only requests it, and a page still
                    // waiting for parseResult does nothing.
                    1 -> if (!this@MatchDetailsReportActivity.isResume) {
                        LogUtils.debug(
                            TAG,
                            "[handleMessage] page is stop"
                        )
                        return
                    } else if (!this@MatchDetailsReportActivity.isInitDetail) {
                        LogUtils.debug(
                            TAG,
                            "[handleMessage] detail is not init"
                        )
                        this@MatchDetailsReportActivity.matchCardInfoData()
                        return
                    } else if (!this@MatchDetailsReportActivity.isInit) {
                        LogUtils.debug(
                            TAG,
                            "[handleMessage] init is not end"
                        )
                        return
                    } else {
                        // For end_dur 10 this is 10,000,000 ms; with status 8, once
                        // elapsedRealtime is more than that past mFirstRequestTime, no new round
                        // starts.
                        val durTime = (this@MatchDetailsReportActivity.end_dur) * 1000 * 1000L //比赛结束后处理时间
                        // isInit is only set by parseResult after it has checked mMatchDetail, and
                        // mMatchDetail is only ever replaced by a non-null detail, so this !!
                        // holds.
                        val matchDetail = this@MatchDetailsReportActivity.mMatchDetail!!
                        if (matchDetail.status == 8 && SystemClock.elapsedRealtime() - this@MatchDetailsReportActivity.mFirstRequestTime > durTime) {
                            LogUtils.debug(
                                TAG,
                                "[handleMessage] finish over time"
                            )
                            return
                        } else {
                            // Starts a new round: the comment reply and the detail reply each add
                            // one to the counter, and the second of them triggers parseResult.
                            this@MatchDetailsReportActivity.mRequestCount = 0
                            this@MatchDetailsReportActivity.loadCommentData()
                            this@MatchDetailsReportActivity.matchCardInfoData()
                            return
                        }
                    }
                    3 -> {
                        // Message 3 carries a comment list, possibly null, either read from the
                        // database on the first round or forwarded by work message 3 afterwards.
                        this@MatchDetailsReportActivity.mRequestCount++
                        val listComment: List<MatchCommentInfo>? =
                            message.obj as List<MatchCommentInfo>?

                        if(this@MatchDetailsReportActivity.lastinningsNumber != this@MatchDetailsReportActivity.inningsNumber) {
                            // Comments of a previous innings are discarded before the new batch is
                            // added.
                            this@MatchDetailsReportActivity.mCommentList.clear()
                            this@MatchDetailsReportActivity.lastinningsNumber =this@MatchDetailsReportActivity.inningsNumber
                        }

                        if (listComment != null) {
                            // New batches go in front, so a batch of 2 added to 5 existing
                            // comments gives 7, with the new 2 at index 0 and 1.
                            this@MatchDetailsReportActivity.mCommentList.addAll(0, listComment)
                            this@MatchDetailsReportActivity.notifyDataSetChanged(1)
                            LogUtils.debug(
                                TAG,
                                "[PARSE_COMMENT_DATA] size=" + this@MatchDetailsReportActivity.mCommentList.size
                            )
                            if (listComment.size > 0) {
                                // The first comment of the batch, which is also the new head of
                                // the list, supplies oversUnique.
                                this@MatchDetailsReportActivity.oversUnique =
                                    listComment.get(0).oversUnique
                            }
                        }
                        LogUtils.debug(
                            TAG,
                            "[PARSE_COMMENT_DATA] mRequestCount " + this@MatchDetailsReportActivity.mRequestCount
                        )
                        // Only the reply that brings the counter to exactly 2 calls parseResult; a
                        // third reply in the same round does not.
                        if (this@MatchDetailsReportActivity.mRequestCount == 2) {
                            this.parseResult()
                            return
                        } else {
                            return
                        }
                    }
                    4 -> {
                        // Message 4 carries videos, read from the database on the first round or
                        // from the network through work message 4; a null list keeps the videos
                        // already shown.
                        val videoInfos: List<MatchVideoInfo>? =
                            message.obj as List<MatchVideoInfo>?
                        if (videoInfos != null) {
                            // Unlike comments, videos replace the whole list rather than being
                            // prepended.
                            this@MatchDetailsReportActivity.mVideoList.clear()
                            this@MatchDetailsReportActivity.mVideoList.addAll(
                                0,
                                videoInfos
                            )
                            LogUtils.debug(
                                TAG,
                                "[PARSE_VIDEO_DATA] " + this@MatchDetailsReportActivity.mVideoList.size
                            )
                            // Type 2 refreshes the video adapter, which shares mVideoList.
                            this@MatchDetailsReportActivity.notifyDataSetChanged(2)
                        }
                        LogUtils.debug(
                            TAG,
                            "[PARSE_VIDEO_DATA] mRequestCount " + this@MatchDetailsReportActivity.mRequestCount
                        )
                        // arg1 is the type passed to initMatchData (2) for cached videos, and 0
                        // for network results, because work message 4 copies arg1 from a message
                        // built without one.
                        this@MatchDetailsReportActivity.chooseCommentOrViedeo(
                            message.arg1,
                            2
                        )
                        /**
                         * 只进行拉取一次
                         */
                        if (!this@MatchDetailsReportActivity.isVideoGet) {
                            // Set before the request so that the reply's own message 4 does not
                            // start another.
                            this@MatchDetailsReportActivity.isVideoGet = true
                            this@MatchDetailsReportActivity.loadVideoData()
                            return
                        } else {
                            return
                        }
                    }
                    // Message 5 carries a SingleMatchBean from the detail request, or null on
                    // failure or when work message 2 sends it empty.
                    5 -> {
                        var partNumber = 1
                        var detail: Detail? = null
                        if (message.obj as SingleMatchBean? != null) {
                            // The detail is rebuilt from the bean with the league name, league id
                            // and fetch type captured in initData.
                            detail = Detail.getDetail(
                                message.obj as SingleMatchBean,
                                this@MatchDetailsReportActivity.leagueName,
                                this@MatchDetailsReportActivity.leagueId,
                                this@MatchDetailsReportActivity.matchFetchType
                            )
                            partNumber = (message.obj as SingleMatchBean).inningNumber
                        }
                        // Before the first successful reply, a null bean means the detail could
                        // not be loaded, and the page shows its empty-state text.
                        if (!this@MatchDetailsReportActivity.isInitDetail) {
                            if (message.obj as SingleMatchBean? == null) {
                                /**刷新无网提示*/
                                this@MatchDetailsReportActivity.chooseCommentOrViedeo(true, -1,this@MatchDetailsReportActivity.userChoice)
                                /**30秒重新拉取请求*/
                                sendEmptyMessageDelayed(1, 30000L)
                                LogUtils.debug(
                                    TAG,
                                    "[PARSE_MATCH_DETAILS_DATA] request fail"
                                )
                                return
                            }
                            // The first reply fixes the innings: inningsNumber, lastinningsNumber
                            // and initNumber start equal, so the round-change checks see no
                            // change.
                            this@MatchDetailsReportActivity.inningsNumber =  (message.obj as SingleMatchBean).inningNumber
                            this@MatchDetailsReportActivity.lastinningsNumber =this@MatchDetailsReportActivity.inningsNumber
                            this@MatchDetailsReportActivity.initNumber = this@MatchDetailsReportActivity.lastinningsNumber
                            var matchStatus = 0
                            if (detail != null) {
                                matchStatus = detail.status
                            }
                            // Set before initMatchData so that the cached empty message 5 it
                            // triggers is counted as a round reply instead of being treated as a
                            // failure.
                            this@MatchDetailsReportActivity.isInitDetail = true
                            // matchId comes from the detail chosen in initData, not from the
                            // reply.
                            this@MatchDetailsReportActivity.matchId = this@MatchDetailsReportActivity.mMatchDetail!!.matchId
                            this@MatchDetailsReportActivity.loadRounds((message.obj as SingleMatchBean).inningNames)
                            // Starts the first round from cached data with type 2; see
                            // initMatchData.
                            this@MatchDetailsReportActivity.initMatchData(2)
                            LogUtils.debug(
                                TAG,
                                "[PARSE_MATCH_DETAILS_DATA] request succ " + this@MatchDetailsReportActivity.initNumber
                            )
                            return
                        } else {
                            // After initialisation every detail reply counts toward the round,
                            // including a null one, which leaves the shown detail unchanged.
                            this@MatchDetailsReportActivity.mRequestCount++
                            LogUtils.debug(
                                TAG,
                                "[PARSE_MATCH_DETAILS_DATA] mRequestCount=" + this@MatchDetailsReportActivity.mRequestCount
                            )
                            if (detail != null) {
                                this@MatchDetailsReportActivity.mMatchDetail =detail
                                val lastInitNumber = this@MatchDetailsReportActivity.initNumber
                                // When the bean is null, detail is null too and this block is
                                // skipped, so partNumber's default of 1 is never stored from a
                                // missing bean.
                                this@MatchDetailsReportActivity.initNumber = partNumber
                                // A change of innings reloads the round names; for example,
                                // initNumber 1 and a reply with innings 2 rebuild mRounds from
                                // that reply.
                                if (this@MatchDetailsReportActivity.initNumber != lastInitNumber) {
                                    this@MatchDetailsReportActivity.loadRounds(if (message.obj as SingleMatchBean? != null) (message.obj as SingleMatchBean).inningNames else null)
                                }
                                // Redraws the card with the model from the intent and the latest
                                // detail.
                                this@MatchDetailsReportActivity.mCricketView!!.bindDetail(
                                    this@MatchDetailsReportActivity.mMatchlModel,
                                    this@MatchDetailsReportActivity.mMatchDetail
                                )
                            }
                            if (this@MatchDetailsReportActivity.mRequestCount == 2) {
                                this.parseResult()
                                return
                            } else {
                                return
                            }
                        }
                    }
                    else -> {
                        return
                    }
                }
            }
            LogUtils.debug(
                TAG,
                "[handleMessage] page is finishing or destroyed"
            )
        }

        // Decides what follows a complete round. The first call after initMatchData sets isInit
        // and schedules the next round by status; later calls either stop on status 1 or poll
        // again in 30 seconds.
        private fun parseResult() {
            // Without a detail there is nothing to schedule from, and isInit stays false.
            if (this@MatchDetailsReportActivity.mMatchDetail == null) {
                LogUtils.warn(
                    TAG,
                    "[parseResult] data is exception"
                )
                return
            }

            /**当比赛状态为1：即返回无结果，不再进行请求 */
            var cricketStatus =this@MatchDetailsReportActivity.mMatchDetail!!.status

            if (!this@MatchDetailsReportActivity.isInit) {
                /** 初始化结束标志位*/
                this@MatchDetailsReportActivity.isInit = true
                /*
               * 当返回data中的round  和用户选择的不一样(当天比赛的round和用户点击的不一样,换round)
               */
                if (this@MatchDetailsReportActivity.initNumber != this@MatchDetailsReportActivity.inningsNumber) {
                    // An innings different from the one first loaded is handled like status 8.
                    cricketStatus = 8
                    LogUtils.debug(TAG, "[parseResult] round is change")
                }
                LogUtils.debug(TAG, "[parseResult] status " + cricketStatus)
                // Status 8 records mFirstRequestTime and polls at once; status 9 waits through
                // processNoStart; status 10 and every other status poll at once, 10 without first
                // removing a pending message 1.
                when (cricketStatus) {
                    8 -> {
                        this@MatchDetailsReportActivity.mFirstRequestTime = SystemClock.elapsedRealtime()
                        removeMessages(1)
                        sendEmptyMessage(1)
                        return
                    }
                    9 -> {
                        this@MatchDetailsReportActivity.processNoStart()
                        return
                    }
                    10 -> {
                        sendEmptyMessage(1)
                        return
                    }
                    else -> {
                        removeMessages(1)
                        sendEmptyMessage(1)
                        return
                    }
                }
            } else if (cricketStatus == 1) {
                LogUtils.debug(TAG, "[parseResult] status is no result")
            } else {
                // Every status other than 1 schedules the next round 30,000 ms later; status 8 is
                // further limited by the time check in message 1.
                sendEmptyMessageDelayed(1, 30000L)
            }
        }
    }

    /**
     * Posted once from onCreate to show the no-network tip when there is no connection; onDestroy
     * dismisses the tip.
     */
    private val mNetRunnable = object : Runnable {
        override fun run() {
            if (!NetworkUtils.isNetworkAvailable()) {
                NetworkUtils.showNoNetworkTip(this@MatchDetailsReportActivity)
            }
        }
    }

    private val mWorkCallBack = WorkCallBack()

    private val mBroadCast = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Registered in initView for connectivity changes; each one retries the first detail
            // load through initDetailData, which does nothing once the detail has loaded or while
            // offline.
            if (TextUtils.equals("android.net.conn.CONNECTIVITY_CHANGE", intent.action)) {
                if (this@MatchDetailsReportActivity.isFinishing() || this@MatchDetailsReportActivity.isDestroyed()) {
                    LogUtils.debug(
                        TAG,
                        "onReceive page is finishing or destroyed"
                    )
                } else {
                    this@MatchDetailsReportActivity.initDetailData()
                }
            }
        }
    }

    /**
     * The order matters: the work handler must exist before initData and the later steps that post
     * to it, and the views from initView must exist before initData binds the card and the
     * adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.debug(TAG, "onCreate")
        setContentView(R.layout.match_details_report)
        showBackBtn(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@MatchDetailsReportActivity.finish()
            }
        })
        mContext = applicationContext
        callback = this
        // Database reads and writes for comments and videos run on this handler thread, away from
        // the main looper.
        mWorkHandler = Handler(HandlerThreadFactory.makeHandlerThread("MatchCardManager").looper, this.mWorkCallBack)
        this.initView()
        this.initListener()
        this.initData()
        // Posting runs the network check after onCreate returns, on the main looper.
        this.mMainHandler.post(this.mNetRunnable)
    }

    private fun initView() {
        this.mCricketView = findViewById<View>(R.id.match_cricket_detail) as MatchCricketItemView
        this.backTop = findViewById<View>(R.id.match_details_back_top) as ImageView
        this.mVideoListView = findViewById<View>(R.id.match_video_list) as ListView
        // Shows the back-to-top button whenever the first visible row is past index 0, and hides
        // it at the top.
        this.mVideoListView!!.setOnScrollListener(object :AbsListView.OnScrollListener{
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                if (firstVisibleItem > 0) {
                    this@MatchDetailsReportActivity.backTop!!.setVisibility(View.VISIBLE)
                } else {
                    this@MatchDetailsReportActivity.backTop!!.setVisibility(View.GONE)
                }
            }
            override fun onScrollStateChanged(view: AbsListView, scrollState:Int){

            }
        })
        this.mNoMatchText = findViewById<View>(R.id.match_details_no_match) as TextView
        this.commentChoiceLayout = findViewById<View>(R.id.match_details_comment_banner) as LinearLayout
        // The list has no header view; mHeadView stays null.
        this.mHeadView = null
        this.mLoadProgressLayout = findViewById<View>(R.id.match_details_progress_layout) as RelativeLayout
        // The video list and the empty-state text stay hidden until chooseCommentOrViedeo decides
        // which to show.
        this.mVideoListView!!.setVisibility(View.GONE)
        this.mNoMatchText!!.setVisibility(View.GONE)
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(
            this.mBroadCast,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
    }

    /**
     * Reads the match from the intent, picks the detail to show, binds the card and video adapter,
     * and loads the timing settings. Nothing is requested from the network here; that starts in
     * onResume.
     */
    private fun initData() {
        this.isRtl = RtlUtils.isRtl()
        val intent = getIntent()
        this.userChoice = 2
        this.mPageSrc = intent.getStringExtra("src")
        // With src "nt" the match arrives as a JSON string and is parsed with Gson, and a parse
        // failure leaves the model null; any other source passes it as a Serializable extra.
        if (TextUtils.equals(this.mPageSrc, "nt")) {
            val jsonString = intent.getStringExtra("match_detail")
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    this.mMatchlModel = Gson().fromJson(jsonString, MatchModel::class.java)
                } catch (e: Exception) {
                    LogUtils.error(
                        TAG,
                        "matchInfo pars fail " + jsonString
                    )
                }
            }
        } else {
            this.mMatchlModel = intent.getSerializableExtra("match_detail") as MatchModel?
        }
        // An empty MatchModel keeps later !! uses on the model valid; if no detail can be picked,
        // mMatchDetail stays null and startLoadData loads nothing.
        if (this.mMatchlModel == null) {
            this.mMatchlModel = MatchModel()
        }
        val position = intent.getIntExtra("match_item_detail", 0)
        val detailList = this.mMatchlModel!!.detailList
        if (detailList != null) {
            // A position that is negative or past the end falls back to the first detail; for
            // example, position 3 with two details shows detail 0.
            if (position >= 0 && detailList.size > position) {
                this.mMatchDetail = detailList.get(position)
            } else if (detailList.size > 0) {
                this.mMatchDetail = detailList.get(0)
                LogUtils.warn(
                    TAG,
                    "[initData] position is over"
                )
            } else {
                LogUtils.warn(
                    TAG,
                    "[initData] matchDetail is null "
                )
            }
            // These ids drive every request; matchCardInfoData does not run if leagueId or matchId
            // is empty.
            if (this.mMatchDetail != null) {
                this.matchId = this.mMatchDetail!!.matchId
                this.leagueName = this.mMatchDetail!!.leagueName
                this.leagueId = this.mMatchDetail!!.leagueId
                this.matchFetchType = this.mMatchDetail!!.matchFetchType
            }
        } else {
            LogUtils.warn(TAG, "[initData] detailList is null")
        }
        // Binds the card before any data arrives, possibly with a null detail.
        this.mCricketView!!.bindDetail(this.mMatchlModel, this.mMatchDetail)
        this.mCompositeSubscription.clear()
        // The adapter is created once and holds mVideoList, so changing that list and notifying
        // the adapter refreshes the screen.
        if(this.videoAdapter == null) {
            this.videoAdapter = VideoAdapter(this, this.mVideoList,mMatchDetail,callback)
        }
        this.mVideoListView!!.setAdapter(this.videoAdapter)
        // Type 3 refreshes the video adapter.
        this.notifyDataSetChanged(3)
        //setting开关
        this.prv_dur = SettingsManager.getInstance().getInt(this.mContext, "settings_prv_dur")
        this.end_dur = SettingsManager.getInstance().getInt(this.mContext, "settings_end_dur")

        this.vdc_Assistant_F1()
        LogUtils.debug(TAG, "[initData] prv_dur=" + this.prv_dur + " end_dur=" + this.end_dur)
    }

    /**
     * Starts a polling round only while online and before the first detail has loaded; the same
     * log line is written whether the device is offline or the detail is already loaded.
     */
    private fun initDetailData() {
        if (!NetworkUtils.isNetworkAvailable() || this.isInitDetail) {
            LogUtils.debug(
                TAG,
                "[initDetailData] no net work"
            )
        } else {
            // Removing first leaves at most one pending round.
            this.mMainHandler.removeMessages(1)
            this.mMainHandler.sendEmptyMessage(1)
        }
    }

    /**
     * Resets the round state and empties both handlers' queues, dropping pending polls and
     * replies, then asks the work thread to load cached data, with type as both arg1 and arg2.
     */
    private fun initMatchData(type: Int) {
        LogUtils.debug(
            TAG,
            "[initMatchData] inningsNumber =" + this.inningsNumber + " lastinningsNumber =" + this.lastinningsNumber
        )
        this.isInit = false
        this.mRequestCount = 0
        this.oversUnique = "0.00"
        // Clearing the main queue also removes any pending 30-second poll, so the new round starts
        // from a clean state.
        this.mMainHandler.removeCallbacksAndMessages(null)
        this.mWorkHandler!!.removeCallbacksAndMessages(null)
        this.mWorkHandler!!.removeMessages(2)
        this.mWorkHandler!!.sendMessage(this.mWorkHandler!!.obtainMessage(2, type, type))
    }

    /**
     * Fills mRounds in reverse order, so names A, B, C become C, B, A; a null or empty array
     * leaves it empty.
     */
    private fun loadRounds(roundNames: Array<String>?) {
        this.mRounds.clear()
        if (roundNames != null && roundNames.size > 0) {
            var i = roundNames.size
            while (true) {
                i--
                if (i < 0) {
                    break
                }
                this.mRounds.add(roundNames[i])
            }
        }
    }

    /**
     * Types 2 and 3 refresh the video adapter; type 1 leaves the screen as it is.
     */
    private fun notifyDataSetChanged(type: Int) {
        // comment lists have no adapter here, only the video adapter is refreshed
        if (type != 1) {
            this.videoAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sends an empty work message 3, so the work thread saves and forwards a null comment list;
     * that reply still counts toward the round in main message 3.
     */
    private fun loadCommentData() {
        this.mWorkHandler!!.removeMessages(3)
        this.mWorkHandler!!.sendEmptyMessage(3)
    }

    /**
     * Requests the video list for matchId; success and failure both go through work message 4,
     * which saves the result (null on failure) and forwards it to main message 4.
     */
    private fun loadVideoData() {
        // Any earlier video request is cancelled, so only one reply is pending.
        MatchUtils.unsubscribe(this.mVideoSub)
        this.mVideoSub = MatchDateService.getVideoList(object : RequestCallback<List<MatchVideoInfo>> {
            override fun onSuccess(matchVideoInfos: List<MatchVideoInfo>?) {
                LogUtils.debug(
                    TAG,
                    "getVideoList onSuccess, bean = "
                )
                if (!this@MatchDetailsReportActivity.isFinishing) {
                    if (!this@MatchDetailsReportActivity.isDestroyed()) {
                        this@MatchDetailsReportActivity.mWorkHandler!!.removeMessages(4)
                        this@MatchDetailsReportActivity.mWorkHandler!!.sendMessage(
                            this@MatchDetailsReportActivity.mWorkHandler!!.obtainMessage(
                                4,
                                matchVideoInfos
                            )
                        )
                    }
                }
            }

            override fun onFailure(message: String) {
                LogUtils.debug(
                    TAG,
                    "getVideoList onFailure"
                )
                if (!this@MatchDetailsReportActivity.isFinishing) {
                    if (!this@MatchDetailsReportActivity.isDestroyed()) {
                        this@MatchDetailsReportActivity.mWorkHandler!!.removeMessages(4)
                        this@MatchDetailsReportActivity.mWorkHandler!!.sendEmptyMessage(4)
                    }
                }
            }
        }, matchId)
    }

    /**
     * Requests the match detail; both outcomes end as main message 5, with a null bean on failure.
     * leagueId and matchId go through toInt, so they must be numeric strings.
     */
    private fun matchCardInfoData() {
        if (TextUtils.isEmpty(this.leagueId) || TextUtils.isEmpty(this.matchId)) {
            LogUtils.warn(
                TAG,
                "[getMatchCardInfoData] leagueId is " + this.leagueId + " matchId is " + this.matchId
            )
            return
        }
        // Cancels any earlier detail request so that only one reply is pending.
        MatchUtils.unsubscribe(this.mMatchDetailSub)
        this.mMatchDetailSub = MatchDateService.getMatchCardInfoData(object : RequestCallback<SingleMatchBean> {
            override fun onSuccess(matchDetailInfos: SingleMatchBean?) {
                LogUtils.debug(
                    TAG,
                    "getMatchCardInfoData onSuccess, bean = " + matchDetailInfos
                )
                if (!this@MatchDetailsReportActivity.isFinishing
                    && !this@MatchDetailsReportActivity.isDestroyed
                ) {
                    // Replacing any queued message 5 keeps only the newest reply.
                    this@MatchDetailsReportActivity.mMainHandler.removeMessages(5)
                    this@MatchDetailsReportActivity.mMainHandler.sendMessage(
                        this@MatchDetailsReportActivity.mMainHandler.obtainMessage(
                            5,
                            matchDetailInfos
                        )
                    )
                }
            }

            override fun onFailure(message: String) {
                LogUtils.debug(
                    TAG,
                    "getMatchCardInfoData onFailure"
                )
                if (!this@MatchDetailsReportActivity.isFinishing
                    && !this@MatchDetailsReportActivity.isDestroyed
                ) {
                    this@MatchDetailsReportActivity.mMainHandler.removeMessages(5)
                    this@MatchDetailsReportActivity.mMainHandler.sendEmptyMessage(5)
                }
            }
        }, this.leagueId!!.toInt(), this.matchId.toInt(), ActivityUtils.getLanguage())
    }

    /**
     * Uses the current isInit; the three-argument form lets the failed first load in message 5
     * show its text before initialisation.
     */
    private fun chooseCommentOrViedeo(flag: Int, choice: Int) {
        chooseCommentOrViedeo(this.isInit, flag, choice)
    }

    /**
     * Chooses between the list and the empty-state text for the mode in userChoice; flag comes
     * from a message's arg1 and choice names the data that changed. Nothing happens while isInit
     * is false.
     */
    private fun chooseCommentOrViedeo(isInit: Boolean, flag: Int, choice: Int) {
        LogUtils.debug(
            TAG,
            "[chooseCommentOrViedeo] isInit " + isInit + " flag " + flag + " choice " + choice
        )
        if (!isInit) {
            return
        }
        if (this.userChoice == 1) {
            /**如果点击的是评论 */
            this.mVideoListView!!.setVisibility(View.GONE)
            // In comment mode a video update changes nothing beyond hiding the video list.
            if (choice == 2) {
                LogUtils.debug(
                    TAG,
                    "[chooseCommentOrViedeo] choice is not suport"
                )
                return
            }
            if (this.mCommentList.isEmpty()) {
                // The not-started text is used only for status 9 on the innings first loaded; in
                // every other case the text says there are no comments.
                if (this.mMatchDetail == null || this.mMatchDetail!!.status != 9 || this.inningsNumber != this.initNumber) {
                    this.mNoMatchText!!.setText(this.resources.getString(R.string.match_details_report_no_comment))
                } else {
                    this.mNoMatchText!!.setText(this.resources.getString(R.string.match_details_report_sport_not_start))
                }
                // With flag 2 the text shows only for status 9; other flags show it whenever the
                // comment list is empty.
                if (flag == 2) {
                    if (this.mMatchDetail!!.status != 9) {
                        this.mNoMatchText!!.visibility = View.GONE
                        return
                    } else {
                        this.mNoMatchText!!.setVisibility(View.VISIBLE)
                        return
                    }
                } else {
                    this.mNoMatchText!!.setVisibility(View.VISIBLE)
                    return
                }
            } else {
                // A non-empty comment list hides the text.
                this.mNoMatchText!!.setVisibility(View.GONE)
                return
            }
        } else {
            /**如果点击的是视频 */
            if (this.mVideoList.isEmpty()) {
                // As in comment mode, the not-started text needs status 9 on the innings first
                // loaded, otherwise the no-video text is used.
                if (this.mMatchDetail!!.status != 9 || this.inningsNumber != this.initNumber) {
                    this.mNoMatchText!!.setText(this.resources.getString(R.string.match_details_report_no_video))
                } else {
                    this.mNoMatchText!!.setText(this.resources.getString(R.string.match_details_report_sport_not_start))
                }
                // flag 2 comes from the first cached round, where the text appears only for status
                // 9. Other flags, such as 0 from the network video reply or -1 from a failed first
                // detail load, always show it when the list is empty.
                if (flag == 2) {
                    if (this.mMatchDetail!!.status != 9) {
                        this.mNoMatchText!!.setVisibility(View.GONE)
                    } else {
                        this.mNoMatchText!!.setVisibility(View.VISIBLE)
                    }
                } else {
                    this.mNoMatchText!!.setVisibility(View.VISIBLE)
                }
                // With no videos the list is hidden, whatever the text does.
                this.mVideoListView!!.setVisibility(View.GONE)
            } else {
                // Any video at all shows the list in place of the text.
                this.mNoMatchText!!.setVisibility(View.GONE)
                this.mVideoListView!!.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun initListener() {
        this.backTop!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view :View) {
                // In comment mode the button only logs; there is no comment list to scroll.
                if (this@MatchDetailsReportActivity.userChoice == 1) {
                    LogUtils.debug(
                        TAG,
                        "mConmmentListView.scrollTo(LIST_VIEW_START,LIST_VIEW_START)"
                    )
                    return
                } else {
                    LogUtils.debug(
                        TAG,
                        "mVideoListView.scrollTo(LIST_VIEW_START,LIST_VIEW_START)"
                    )
                    // Jumps the video list back to its first row.
                    this@MatchDetailsReportActivity.mVideoListView!!.setSelection(0)
                    return
                }
            }
        })
        this.mCricketView!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view:View) {
                // Taps within 1500 ms of the last successful launch are ignored; a failed launch
                // leaves clickTime unchanged, so the next tap tries again.
                if (System.currentTimeMillis() - this@MatchDetailsReportActivity.clickTime > 1500) {
                    if (TextUtils.isEmpty(this@MatchDetailsReportActivity.leagueId)) {
                        LogUtils.warn(
                            TAG,
                            "cricket leagueId is null"
                        )
                        return
                    } else {
                        try {
                            // The built-in template is the base URL for the current region plus a
                            // redirect path whose %s takes the match id.
                            val formatStr = MatchUtils.getBaseUrl(ActivityUtils.getRegion()) + "/redirect/%s"
                            // A value stored in settings replaces the built-in template; its %s is
                            // filled with matchId.
                            val espnAddress =
                                SettingUtils.getString("settings_espn_address", formatStr)
                            val url = String.format(espnAddress, this@MatchDetailsReportActivity.matchId)
                            LogUtils.debug(
                                TAG,
                                "espn_address $url default $formatStr"
                            )
                            // Opens the address with any app that handles ACTION_VIEW; if none
                            // does, ActivityNotFoundException is caught and logged.
                            val intent = Intent("android.intent.action.VIEW")
                            intent.data = Uri.parse(url)
                            this@MatchDetailsReportActivity.startActivity(intent)
                            this@MatchDetailsReportActivity.clickTime = System.currentTimeMillis()
                            return
                        } catch (e: ActivityNotFoundException) {
                            LogUtils.errorWithCause(
                                TAG,
                                "Failed to find viewer",
                                e
                            )
                            return
                        }

                    }
                }
                return
            }
        })
        // Registration delivers update(); it is paired with unregister in onDestroy.
        EventRegistry.getInstance().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Coming back 60,000 ms after the previous onResume moves mFirstRequestTime forward by
        // 60,000, so that span is not counted toward the status-8 cutoff.
        if (this.mResumeTime != 0L) {
            this.mFirstRequestTime += System.currentTimeMillis() - this.mResumeTime
        }
        this.mResumeTime = System.currentTimeMillis()
        this.mTabResumeTime = this.mResumeTime
        // Must be set before startLoadData, since message 1 is dropped while isResume is false.
        this.isResume = true
        this.startLoadData()
    }

    /**
     * On resume, an initialised page restarts polling by status, a page without its first detail
     * retries it, and a page between the two waits for its pending round.
     */
    private fun startLoadData() {
        LogUtils.debug(
            TAG,
            "[startLoadData] init " + this.isInit
        )
        // Without a detail from the intent nothing is loaded.
        if (this.mMatchDetail == null) {
            LogUtils.debug(
                TAG,
                "[startLoadData] mMatchDetail  is null"
            )
            return
        } else if (this.isInit) {
            /**
             * 比赛状态
             * 9 未开赛  */
            var cricketStatus = this.mMatchDetail!!.status
                // Same round-change rule as in parseResult.
                if (this.initNumber != this.inningsNumber) {
                    cricketStatus = 8
                    LogUtils.debug(
                        TAG,
                        "[startLoadData] round is change"
                    )
                }
                // Statuses 8 and 10 poll at once; status 9 schedules through processNoStart and
                // also polls at once; any other status starts nothing here.
                when (cricketStatus) {
                    8, 10 -> {
                        this.mMainHandler.removeMessages(1)
                        this.mMainHandler.sendEmptyMessage(1)
                        return
                    }
                    9 -> {
                        this.processNoStart()
                        this.mMainHandler.removeMessages(1)
                        this.mMainHandler.sendEmptyMessage(1)
                        return
                    }
                    else -> return
                }
            } else if (!this.isInitDetail) {
            // Only reached before the first detail has loaded, so the retry goes through the same
            // network check as the broadcast.
            this.initDetailData()
        } else {
            LogUtils.debug(
                TAG,
                "[startLoadData] others "
            )
            return
        }
    }

    /**
     * Schedules message 1 for prv_dur minutes before the match start time: with prv_dur 10 and a
     * start 25 minutes away, dex is -15 minutes and the poll is delayed by 900,000 ms; a dex of 0
     * or more polls at once.
     */
    private fun processNoStart() {
        val matchStartTime: Long = this.mMatchDetail!!.startTime
        val dex = System.currentTimeMillis() - (matchStartTime - (prv_dur) * 1000L * 60)
        LogUtils.debug(
            TAG,
            "[parseResult] dex " + dex
        )
        if (dex >= 0) {
            mMainHandler.sendEmptyMessage(1)
        } else {
            mMainHandler.sendEmptyMessageDelayed(1, -dex)
        }
    }

    /**
     * Cancels the pending poll and any requests in flight; replies already queued as messages 3, 4
     * or 5 stay in the queue.
     */
    private fun stopLoadData() {
        LogUtils.debug(
            TAG,
            "[stopLoadData] "
        )
        this.mMainHandler.removeMessages(1)
        MatchUtils.unsubscribe(this.mCommentSub)
        MatchUtils.unsubscribe(this.mVideoSub)
        MatchUtils.unsubscribe(mMatchDetailSub)
    }

    override fun onStop() {
        super.onStop()
        this.reportExpourseTime(false)
        // Clearing isResume also makes any message 1 that is still delivered do nothing.
        this.isResume = false
        this.stopLoadData()
    }

override fun onDestroy() {
    super.onDestroy()
    // Dismisses the tip that mNetRunnable may have shown.
    NetworkUtils.dismissNoNetworkTip()
    this.mRounds.clear()
    this.mCompositeSubscription.unsubscribe()
    this.mCompositeSubscription.clear()
    this.mCommentList.clear()
    this.mVideoList.clear()

    // Releases what onCreate, initView and initListener set up: the adapter, both handler queues,
    // the dialog, the receiver and the observer registration.
    this.videoAdapter!!.release()
    this.mWorkHandler!!.removeCallbacksAndMessages(null)
    this.mMainHandler.removeCallbacksAndMessages(null)
    DialogUtils.dismiss(this.mDialog)
    unregisterReceiver(this.mBroadCast)
    EventRegistry.getInstance().unregister(this)
}

    override fun click(view: View) {
        // The view's tag must be an Int position into mVideoList; a position past the end is
        // logged and ignored.
        val pos = view.getTag() as Int
        val bean = if (pos < this@MatchDetailsReportActivity.mVideoList.size) this@MatchDetailsReportActivity.mVideoList[pos] else null
        if (bean == null) {
            LogUtils.debug(
                TAG,
                "video info is null"
            )
            return
        } else {
            val videoUrl = bean.getMediaPlayerUrl()
            LogUtils.debug(
                TAG,
                "videoUrl:$videoUrl"
            )
            if (TextUtils.isEmpty(videoUrl)) {
                // An empty playback URL is reported as an event instead of starting playback.
                DataReporter.getInstance().report("10005_4", "10005_4_1", 2)
                return
            }
            // A non-empty URL is handed to VideoLauncher with this activity as the context.
            VideoLauncher.playVideo(this, videoUrl)
        }

    }

    /**
     * Observer callback; the alarm view is refreshed through mMainHandler, so the view is touched
     * on the main looper.
     */
    override fun update() {
        this.mMainHandler.post(object :Runnable{
            override fun run() {
                this@MatchDetailsReportActivity.mCricketView!!.updateAlarmView()
            }
        })
    }

    private fun reportExpourseTime(isAll: Boolean) {
    }

    private fun vdc_Assistant_F1() {

    }

    companion object {
        /**
         * Label for every log line of this activity.
         */
        private val TAG = "MatchDetailsReportActivity"
        private val INIT_MATCH_DATA = 2
        private val LIST_VIEW_START = 0
        private val LOAD_MATCH_DATA = 1
        private val LOAD_MATCH_DATA_DELAY = 30000
        private val PARSE_COMMENT_DATA = 3
        private val PARSE_MATCH_DETAILS_DATA = 5
        private val PARSE_VIDEO_DATA = 4
        private val REQUEST_COUNT = 2
        private val TYPE_ALL = 3
        private val TYPE_COMMENT = 1
        private val TYPE_VIDEO = 2
    }
    
    /**
     * Runs on the handler thread made in onCreate and does the database work: message 2 reads
     * cached comments and videos, and messages 3 and 4 save a list and then forward it unchanged
     * to the main handler under the same what. Returning false lets the handler's own
     * handleMessage run, which does nothing for a plain Handler.
     */
    inner class WorkCallBack : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            // Like the main handler, it ignores messages once the activity is finishing or
            // destroyed.
            if (!this@MatchDetailsReportActivity.isFinishing && !this@MatchDetailsReportActivity.isDestroyed) {
                LogUtils.debug(
                    TAG,
                    "[handleMessage] work thrad what " + message.what
                )
                when (message.what) {
                    // Starts a round from the cache: the empty message 5 and the cached comments
                    // are the two replies parseResult waits for, and the cached videos follow as
                    // message 4.
                    2 -> {
                        // Without a detail there is no match to query, so the round never starts.
                        if (this@MatchDetailsReportActivity.mMatchDetail == null) {
                            LogUtils.debug(
                                TAG,
                                "[INIT_MATCH_DATA] matchDetail is null"
                            )
                            return false
                        } else {
                            // An empty message 5 adds to the round count without replacing the
                            // shown detail, because isInitDetail is already true.
                            this@MatchDetailsReportActivity.mMainHandler.removeMessages(5)
                            this@MatchDetailsReportActivity.mMainHandler.sendEmptyMessage(5)

                            this@MatchDetailsReportActivity.mMainHandler.removeMessages(3)
                            // Comments are read for matchId and the current innings, with the type
                            // carried on as arg1.
                            this@MatchDetailsReportActivity.mMainHandler.sendMessage(this@MatchDetailsReportActivity.mMainHandler.obtainMessage(3,message.arg1,message.arg1,DbManager.getInstance(this@MatchDetailsReportActivity.mContext).queryComments(this@MatchDetailsReportActivity.matchId,this@MatchDetailsReportActivity.inningsNumber.toString())))
                            /**开始拉取视频*/
                            this@MatchDetailsReportActivity.mMainHandler.removeMessages(4)
                            // Videos are read for matchId only, whatever the innings.
                            this@MatchDetailsReportActivity.mMainHandler.sendMessage(this@MatchDetailsReportActivity.mMainHandler.obtainMessage(4, message.arg1, message.arg1,
                                DbManager.getInstance(this@MatchDetailsReportActivity.mContext).queryVideos(this@MatchDetailsReportActivity.matchId)))
                           return false
                        }
                    }
                    3 -> {
                        // The list, possibly null, is stored with the match start time before
                        // being passed on.
                        val listComment: List<MatchCommentInfo>? = message.obj as List<MatchCommentInfo>?
                        DbManager.getInstance(this@MatchDetailsReportActivity.mContext).saveComments(matchId,inningsNumber.toString(), listComment, this@MatchDetailsReportActivity.mMatchDetail!!.startTime)
                        this@MatchDetailsReportActivity.mMainHandler.removeMessages(3)
                        this@MatchDetailsReportActivity.mMainHandler.sendMessage(this@MatchDetailsReportActivity.mMainHandler.obtainMessage(3, message.arg1, message.arg2, listComment))
                        return false
                    }
                    4 -> {
                        // Videos from the network request, or null on failure, are stored for
                        // matchId with the match start time before being passed on.
                        val listVideo: List<MatchVideoInfo>? = message.obj as List<MatchVideoInfo>?
                        DbManager.getInstance(this@MatchDetailsReportActivity.mContext).saveVideos(matchId,listVideo, this@MatchDetailsReportActivity.mMatchDetail!!.startTime)
                        this@MatchDetailsReportActivity.mMainHandler.removeMessages(4)
                        this@MatchDetailsReportActivity.mMainHandler.sendMessage(this@MatchDetailsReportActivity.mMainHandler.obtainMessage(4, message.arg1, message.arg2, listVideo))
                        return false
                    }
                    else -> return false
                }
            }
            LogUtils.debug(
                TAG,
                "[handleMessage] callback page is finishing or destroyed"
            )
            return false
        }
    }
}
