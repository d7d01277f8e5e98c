/*
 * Runs the service side of a message exchange with a separately hosted card board. Incoming
 * Messenger messages arrive on a background HandlerThread, and the service answers data requests
 * with a serializable list of HbCardDetail objects built from the scene card controller. Updates
 * are pulled rather than pushed: refreshMiraFen and onStartCommand send an update request over the
 * remembered remote Messenger, or a bind broadcast when none is known, and replyMessage answers
 * with the current list, at most one rebuild per second. handleButtonClick routes board clicks by
 * card type key and flag into activity launches, dock actions posted to the main-thread handler,
 * or scene-service calls, while moveInMirafen and moveOutMirafen wake or pause those services as
 * the board is shown or hidden. One main-looper handler and two background loopers share the work;
 * all three are created in onCreate and stopped in onDestroy.
 */
package com.vivo.assistant.ui.mirafen;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import com.vivo.assistant.R;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.SkinConfigFactory;
import com.vivo.assistant.controller.BookTicket.BookTicketCallback;
import com.vivo.assistant.controller.renlelix.RenleLixHelper;
import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.lbs.TravelTicketManager;
import com.vivo.assistant.controller.lbs.travel.TravelCardHelper;
import com.vivo.assistant.controller.magnet.MagnetStickerFourType;
import com.vivo.assistant.controller.calendar.CalendarController;
import com.vivo.assistant.controller.notification.DockClickListener;
import com.vivo.assistant.controller.notification.GuideNotificationManager;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.NotificationStatusReporter;
import com.vivo.assistant.controller.notification.action.ActionManager;
import com.vivo.assistant.controller.notification.model.BusCardInfo;
import com.vivo.assistant.controller.notification.model.BusLineInfo;
import com.vivo.assistant.controller.notification.model.CardDetail;
import com.vivo.assistant.controller.notification.model.CardModel;
import com.vivo.assistant.controller.notification.model.CityCardInfo;
import com.vivo.assistant.controller.notification.model.CouponCardInfo;
import com.vivo.assistant.controller.notification.model.DetailData;
import com.vivo.assistant.controller.notification.model.SportCardInfo;
import com.vivo.assistant.controller.notification.model.TravelDetail;
import com.vivo.assistant.controller.notification.model.WlanCardInfo;
import com.vivo.assistant.controller.report.ReportBuilder;
import com.vivo.assistant.controller.report.ReportData;
import com.vivo.assistant.controller.schedule.ScheduleCardController;
import com.vivo.assistant.controller.skin.SkinCardManager;
import com.vivo.assistant.controller.smartlive.SmartLiveManager;
import com.vivo.assistant.db.coupon.bean.CouponBean;
import com.vivo.assistant.launcher.dock.DockHelper;
import com.vivo.assistant.model.calendar.CalendarDetail;
import com.vivo.assistant.model.renlelix.FunctionJumpBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerClickLoader;
import com.vivo.assistant.services.DisplayStatusListener;
import com.vivo.assistant.services.SceneServiceManager;
import com.vivo.assistant.services.net.push.PushAgreeHelper;
import com.vivo.assistant.services.net.push.PushBuyHelper;
import com.vivo.assistant.services.net.push.PushManager;
import com.vivo.assistant.services.net.push.PushSettingHelper;
import com.vivo.assistant.services.net.push.PushTourismHelper;
import com.vivo.assistant.services.operation.config.OperationConfigManager;
import com.vivo.assistant.services.operation.config.festival.bean.FestivalBean;
import com.vivo.assistant.services.operation.jump.OperationJumpHelper;
import com.vivo.assistant.services.scene.bus.BusSceneService;
import com.vivo.assistant.services.scene.car.ParkingCarManager;
import com.vivo.assistant.services.scene.cityrecommendation.CityRecommendSceneService;
import com.vivo.assistant.services.scene.commute.CommuteSceneService;
import com.vivo.assistant.services.scene.coupon.CouponNotificationHelper;
import com.vivo.assistant.services.scene.express.UIPresenter;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.film.business.FilmSceneManager;
import com.vivo.assistant.services.scene.game.GameCardManager;
import com.vivo.assistant.services.scene.hotel.HotelSceneService;
import com.vivo.assistant.services.scene.hybridcard.HybridCardSceneService;
import com.vivo.assistant.services.scene.iot.IoTSceneService;
import com.vivo.assistant.services.scene.magnetsticker.MagnetStickerSceneService;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentService;
import com.vivo.assistant.services.scene.race.RaceCardManager;
import com.vivo.assistant.services.scene.race.RaceJumpUtils;
import com.vivo.assistant.services.scene.skin.SkinCheckSceneService;
import com.vivo.assistant.services.scene.sleep.SleepDataReportUtil;
import com.vivo.assistant.services.scene.sleep.SleepGuideManager;
import com.vivo.assistant.services.scene.sleep.SleepSettingManager;
import com.vivo.assistant.services.scene.smartlive.SmartLiveSceneService;
import com.vivo.assistant.services.scene.sport.SecurityPermissionsCompat;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.SportMainActivity;
import com.vivo.assistant.services.scene.sport.SportPraiseUtils;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.SportUtils;
import com.vivo.assistant.services.scene.sport.info.SportRecordManager;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.services.scene.ticketbook.BookTicketSceneService;
import com.vivo.assistant.services.scene.ticketbook.OrderTaskInfo;
import com.vivo.assistant.services.scene.tips.TipsSceneService;
import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineTipsInfo;
import com.vivo.assistant.services.scene.tips.ui.TipsCard;
import com.vivo.assistant.services.scene.wlan.WifiSsidItem;
import com.vivo.assistant.settings.AssistantSettingsUtil;
import com.vivo.assistant.settings.NightModeListener;
import com.vivo.assistant.ui.AboutTagActivity;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.ui.EnvelopeActivity;
import com.vivo.assistant.ui.ExpressAgreement;
import com.vivo.assistant.express.ui.ExpressBindImplActivity;
import com.vivo.assistant.ui.PictureActivity;
import com.vivo.assistant.ui.RaceActivity;
import com.vivo.assistant.ui.StartRunningActivity;
import com.vivo.assistant.ui.StationSelectActivity;
import com.vivo.assistant.express.ui.ExpressActivity;
import com.vivo.assistant.ui.express.ExpressController;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.GuideHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.SleepGuideHbInfo;
import com.vivo.assistant.ui.priberix.SleepHbInfo;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.ExpireUtils;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.util.SceneUtils;
import com.vivo.assistant.util.ShortcutUtils;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.assistant.util.ThrottleUtils;

import app.card.ScheduleCardHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DisplayStatusListener and MiraFenRefreshCallback so the manager singletons can call
 * onDisplayStatusChanged and refreshMiraFen. Both registrations happen at the end of onCreate,
 * after the handlers exist, and are undone in onDestroy.
 */
public class SceneHBoardService extends Service implements DisplayStatusListener, MiraFenRefreshCallback {
    /**
     * Label of the button that the last cancelLocker click would have acted on. handleButtonClick
     * resets this, mJumpTarget and mInfo to null at its start, so after a click they hold only
     * what that click set, or null when no branch recorded anything.
     */
    String mBtnTitle;
    /**
     * Value of the cardApkVersionName meta-data entry of this package, read once by
     * loadCardApkVersion. It stays null when the entry or the meta-data bundle is absent, or when
     * the lookup throws.
     */
    String mCardApkVersion;
    /**
     * Type key of the last card whose button was handled. The sport skin scroll tags 4005 and 4006
     * overwrite it with SPORT or SKIN_CHECK instead of the clicked card's own key.
     */
    String mCurrentTypeKey;
    Context mContext;
    /**
     * Messenger of the remote board, taken from the replyTo of the last request answered in
     * replyMessage. While it is null, sendUpdateRequest sends a bind broadcast instead of a
     * message, so no update message can go out until the remote side has asked for data at least
     * once.
     */
    Messenger mHbMessenger;
    /**
     * Extra info string recorded by cancelLocker clicks, such as a sticker state label or a tips
     * type label; null for most branches.
     */
    String mInfo;
    /**
     * Jump target recorded by cancelLocker clicks: a number, '#' and a package name, a page label,
     * or null when the branch would open a screen inside this app.
     */
    String mJumpTarget;
    /**
     * Handler on the main looper. Dock actions and the game, travel, tips, bus and express tasks
     * are posted here so they run on the UI thread instead of on one of the two background
     * loopers.
     */
    Handler mMainHandler;
    /**
     * Wraps mHandler and is what onBind hands out, so every message a client sends through the
     * binder is queued on the SceneHBoardService background thread.
     */
    private Messenger mMessenger;
    /**
     * The night-mode listener and the settings helper that registers it. Both are created lazily
     * on the first successful moveInMirafen and kept for the life of the service.
     */
    private NightModeListener mNightModeListener;
    private AssistantSettingsUtil mNightModeSettings;
    /**
     * Cards sent in the last reply. replyMessage clears and refills this same list on every
     * rebuild and puts the list object itself into the reply bundle.
     */
    private ArrayList<HbCardDetail> mShowCards;
    /**
     * Card code of the last clicked card, after the null fallback and the sport skin overrides in
     * handleButtonClick. Flags 1002 and 1003 report with this field instead of the local cardCode.
     */
    String mSceneOfCard;
    /**
     * True from onCreate until onDestroy; static so isRunning can answer without a service
     * instance.
     */
    private static boolean sRunning = false;
    /**
     * Background handler behind mMessenger. Message 4 on it is the one-second delayed update that
     * onStartCommand, refreshMiraFen and replyMessage schedule, and its pending state is what
     * debounces update requests.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    /**
     * Background handler for periodic and deferred work: the game refresh runnable is posted here
     * every 180 seconds, onDisplayStatusChanged sends message 3 to it, and a ticket button that
     * fires no dock action hands it to BookTicketSceneService.
     */
    Handler mTaskHandler;
    private HandlerThread mTaskThread;
    /**
     * Number of replies skipped because no cards existed right after the guide card. At most 3
     * such retries happen before an empty list is sent.
     */
    private int mRetryCount;
    /**
     * Set when the guide card was the last thing replied. It is cleared once real cards are sent
     * or the retries run out, and only while it is set does an empty card list trigger retries.
     */
    private boolean mWaitingRetry;
    /**
     * Board state, 0 at construction. Status 2, which the logs call move-out, makes
     * sendUpdateRequest drop requests and onDisplayStatusChanged skip its message; within this
     * class it is assigned only in the constructor.
     */
    int mHboardStatus;
    /**
     * Wall-clock time of the last reply that rebuilt mShowCards, used by replyMessage to allow at
     * most one rebuild per 1000 ms.
     */
    private long lastUpdateTime;
    /**
     * Single Runnable reused by postGameTask and cancelGameTask. removeCallbacks only matches the
     * exact object that was posted, so this instance must not be replaced between posts.
     */
    private Runnable mGameRefreshTask;

    /**
     * Sets the retry and status fields to their start values and creates the game refresh runnable
     * once. mContext and the handlers are not set here; they exist only after onCreate, so update
     * requests and replies depend on onCreate having run.
     */
    public SceneHBoardService() {
        mWaitingRetry = false;
        mShowCards = new ArrayList<>();
        mRetryCount = 0;
        mWaitingRetry = false;
        mHboardStatus = 0;
        lastUpdateTime = 0L;
        mGameRefreshTask = new GameRefreshTask(this);
    }

    /**
     * Tells whether an instance has passed onCreate and not yet reached onDestroy.
     */
    public static boolean isRunning() {
        return sRunning;
    }

    /**
     * Order matters here. mContext must be set before loadCardApkVersion uses it, and the handlers
     * must exist before the service registers with MiraFenManager and SceneServiceManager, so
     * callbacks arriving right after registration find working handlers instead of being skipped
     * by their null checks.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        CommonLogger.i("SceneHBoardService", "onCreate()");
        mContext = this;
        initHandlers();
        loadCardApkVersion();
        sRunning = true;
        MiraFenManager.getInstance().registerMirafen(this);
        SceneServiceManager.getInstance().register(this);
    }

    /**
     * Only intents carrying update_hb set to true do anything. If message 4 is not pending on
     * mHandler, it is scheduled one second ahead and an update request for the intent's key goes
     * out at once; while it is pending, further intents are ignored together with their keys. For
     * example, three intents 200 ms apart produce one request, carrying the first intent's key.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null && intent.getBooleanExtra("update_hb", false)) {
            if(!this.mHandler.hasMessages(4)) {
                CommonLogger.d("SceneHBoardService", "onStartCommand:hboardStatus" + this.mHboardStatus);
                this.mHandler.removeMessages(4);
                this.mHandler.sendEmptyMessageDelayed(4, 1000L);
                // The key is null when the extra is missing; it is only logged and forwarded to
                // the remote side.
                String key = intent.getStringExtra("key");
                CommonLogger.d("UpdateByKey","SceneHBoardService key: " + key);
                this.sendUpdateRequest(key);
            }
        }

        // The start mode is whatever the base Service returns; nothing here asks for the intent to
        // be redelivered.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Creates two looper threads and one main-looper handler. Each thread is started before
     * getLooper is called, because getLooper returns null for a thread that is not alive.
     * mMessenger is built on mHandler, so binder clients are served by the second thread, while
     * timed game work goes to the first. MainHandler receives the service twice, once as owner and
     * once as context.
     */
    private void initHandlers() {
        this.mTaskThread = new HandlerThread("SceneHBoardService_TASK");
        this.mTaskThread.start();
        this.mTaskHandler = new TaskHandler(this, this.mTaskThread.getLooper());
        this.mHandlerThread = new HandlerThread("SceneHBoardService");
        this.mHandlerThread.start();
        this.mHandler = new MirafenHandler(this, this.mHandlerThread.getLooper());
        this.mMessenger = new Messenger(this.mHandler);
        this.mMainHandler = new MainHandler(this, this, this.getMainLooper());
    }

    /**
     * super.onDestroy runs first; the handlers are then emptied and their threads quit, so pending
     * update, game and dock tasks are dropped, and sRunning is cleared before the service
     * unregisters from the two managers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.releaseHandlers();
        sRunning = false;
        MiraFenManager.getInstance().unregisterMirafen(this);
        SceneServiceManager.getInstance().unregister(this);
    }

    /**
     * Removes every pending message and runnable from each handler before quitting its thread, so
     * a delayed update or game refresh never fires after destruction. mMainHandler runs on the
     * app's main looper, which is emptied here but not quit.
     */
    private void releaseHandlers() {
        if(this.mMainHandler != null) {
            this.mMainHandler.removeCallbacksAndMessages(null);
        }

        if(this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }

        if(this.mHandlerThread != null) {
            this.mHandlerThread.quit();
        }

        if(this.mTaskHandler != null) {
            this.mTaskHandler.removeCallbacksAndMessages(null);
        }

        if(this.mTaskThread != null) {
            this.mTaskThread.quit();
        }

    }

    /**
     * Every bind returns the binder of the same mMessenger, so all clients share one queue on the
     * SceneHBoardService thread; each reply goes to the replyTo of its own request.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return this.mMessenger.getBinder();
    }

    /**
     * Same debounce as onStartCommand: a request goes out only when message 4 is not pending, and
     * the newly scheduled message 4 then blocks further refreshes for one second. Nothing happens
     * before onCreate has built mHandler.
     */
    @Override
    public void refreshMiraFen(String key) {
        if(this.mHandler != null) {
            if(!this.mHandler.hasMessages(4)) {
                CommonLogger.d("SceneHBoardService", "onRefreshMiraFen:hboardStatus" + this.mHboardStatus);
                this.mHandler.removeMessages(4);
                this.mHandler.sendEmptyMessageDelayed(4, 1000L);
                CommonLogger.d("UpdateByKey","SceneHBoardService key: " + key);
                this.sendUpdateRequest(key);
            }
        }

    }

    /**
     * Asks the remote board to fetch data again. In status 2 the request is dropped. With no known
     * remote Messenger a bind broadcast goes out instead and the key is lost. Otherwise message 2
     * is sent with the key in its data, and the key may be null, as it is for the guide clicks.
     */
    final void sendUpdateRequest(String key) {
        if(this.mHboardStatus == 2) {
            CommonLogger.d("SceneHBoardService", "sendUpdateRequestMsg HbCbConstant.STATUS_MOVE_OUT--->return");
        } else {
            CommonLogger.d("SceneHBoardService", "mHbMessenger=" + this.mHbMessenger);
            if(this.mHbMessenger == null) {
                CommonLogger.d("SceneHBoardService", "sendBindBroadcast");
                this.sendBindBroadcast();
            } else {
                CommonLogger.d("SceneHBoardService", "mHbMessenger sendmsg 2");
                Message msg = Message.obtain();
                // Message.obtain may hand out a recycled message; getData creates a fresh bundle
                // for it on first use, so no key from an earlier use leaks in.
                msg.what = 2;
                msg.getData().putString("key", key);
                CommonLogger.d("UpdateByKey", "sendUpdateRequestMsg key: " + key);

                // A failed send, for instance when the remote process is gone, is only logged;
                // mHbMessenger keeps its value and is used again by the next request.
                try {
                    this.mHbMessenger.send(msg);
                } catch (Exception e) {
                    CommonLogger.e("SceneHBoardService", "sendUpdate error: " + e);
                }

            }
        }
    }

    /**
     * Sends the bind action only to one named package rather than to every receiver of the action,
     * so only that package's receivers can get it.
     */
    private void sendBindBroadcast() {
        Intent intent = new Intent("com.vivo.assistant.BIND_SCENE_MIRAFEN");
        intent.setPackage("com.evmerel.launcher2");
        this.sendBroadcast(intent);
    }

    /**
     * Copies the identity fields of a card into a serializable HbCardDetail for the board. A
     * missing card code is derived from the type key. TRAVEL cards are relabelled TRAIN or FLIGHT;
     * handleButtonClick branches on those labels but still looks the card up under TRAVEL with the
     * same id.
     */
    private HbCardDetail buildHbCardDetail(NotificationCard card) {
        HbCardDetail cardDetail = new HbCardDetail();
        cardDetail.type = card.getType();
        cardDetail.typeKey = card.getTypeKey();
        cardDetail.key = card.getKey();
        cardDetail.id = card.getId();
        if(!TextUtils.isEmpty(card.getCardCode())) {
            cardDetail.cardCode = card.getCardCode();
        } else {
            cardDetail.cardCode = StatisticsUtils.getCardCodeByType(card.getTypeKey());
        }

        cardDetail.hasMagnetSticker = HbCardHelper.hasMagnetSticker(card);
        // Only SCENE and GUIDE get a freshly built guide info, so festival and permission text
        // reflect the state at reply time; every other type keeps the hb info the card already
        // holds, which may be null.
        if(!"SCENE".equals(card.getTypeKey()) && !"GUIDE".equals(card.getTypeKey())) {
            cardDetail.hbCardInfo = card.getHbCardInfo();
        } else {
            cardDetail.hbCardInfo =  createGuideHbInfo();
        }

        if("TRAVEL".equals(card.getTypeKey())) {
            this.setTicketType(card, cardDetail);
        }

        return cardDetail;
    }

    /**
     * Decides between train and flight only by the detail's class: DetailData means train, and any
     * other detail, null included, means flight. Both type and typeKey are replaced, so the board
     * never receives the TRAVEL key.
     */
    private void setTicketType(NotificationCard card, HbCardDetail hbCardDetail) {
        if(card.getCardDetail() instanceof DetailData) {
            // Type labels come from string resources, so they follow the device language.
            hbCardDetail.type = CollectionUtils.getString(this.mContext, R.string.train_ticket);
            hbCardDetail.typeKey = "TRAIN";
        } else {
            hbCardDetail.type = CollectionUtils.getString(this.mContext, R.string.flight_ticket);
            hbCardDetail.typeKey = "FLIGHT";
        }

    }

    /**
     * Builds and sends the card list in answer to a board request. Rebuilds are limited to one per
     * 1000 ms, and a request inside that window becomes the delayed message 4 with no reply now.
     * When the guide applies, the list holds only the guide card; otherwise it holds every card
     * from getShowCards, or none, in which case a recent guide triggers up to three one-second
     * retries before an empty list is sent. The reply carries the board texts, the list and every
     * key of the request bundle.
     */
    final void replyMessage(Message msg, int replyWhat) {
        CommonLogger.d("SceneHBoardService", "replyMessage " + replyWhat);
        long current = System.currentTimeMillis();
        // Math.abs also treats a clock set backwards as recent. Example: lastUpdateTime 10000 and
        // current 10600 differ by 600, so the build is deferred; at 11000 the difference is 1000
        // and the build goes ahead.
        if(Math.abs(this.lastUpdateTime - current) < 1000L) {
            CommonLogger.w("SceneHBoardService", "replyMessage  msg_to_scene_get_data_delay");
            this.mHandler.removeMessages(4);
            this.mHandler.sendEmptyMessageDelayed(4, 1000L);
        } else {
            // The timestamp is stored before the card list is known, so a retry that returns early
            // still counts as a build; the retry delay of 1000 ms equals the window, so the next
            // attempt passes the check.
            this.lastUpdateTime = current;
            this.mShowCards.clear();
            // When the guide applies, real cards are not sent at all. The guide card gets id 1 and
            // sets mWaitingRetry, so the following replies tolerate a few empty card lists before
            // sending one.
            if(AdHelper.shouldShowGuide(this.mContext)) {
                NotificationStatusReporter.getInstance().reportPv();
                NotificationCard card = this.createGuideNotification();
                card.setId(1);
                HbCardDetail detail = buildHbCardDetail(card);
                this.mShowCards.add(detail);
                this.mRetryCount = 0;
                this.mWaitingRetry = true;
            } else {
                // getShowCards returns null when its filtering throws; the check below then sends
                // both null and an empty list down the retry path.
                ArrayList<NotificationCard> showCards = this.getShowCards();
                if(!CollectionUtils.isEmpty(showCards)) {
                    int i;
                    // Order is kept: the board receives cards in the order getShowCards returned
                    // them.
                    for(i = 0; i < showCards.size(); ++i) {
                        HbCardDetail cardDetail = this.buildHbCardDetail(showCards.get(i));
                        this.mShowCards.add(cardDetail);
                    }

                    this.mRetryCount = 0;
                    this.mWaitingRetry = false;
                } else {
                    CommonLogger.d("SceneHBoardService", "replyMessage showCards null");
                    // right after the guide card, retry a few times before replying with an empty list
                    if(this.mWaitingRetry) {
                        // Example: with mWaitingRetry set and no cards, the first three calls
                        // raise mRetryCount to 1, 2 and 3 and reschedule message 4 without
                        // replying; the fourth finds the count at 3, clears mWaitingRetry and
                        // sends an empty list. The count is reset only when the guide or real
                        // cards are replied.
                        if(this.mRetryCount < 3) {
                            ++this.mRetryCount;
                            this.mHandler.removeMessages(4);
                            this.mHandler.sendEmptyMessageDelayed(4, 1000L);
                            return;
                        }

                        this.mWaitingRetry = false;
                    }
                }
            }

            // Reached by the guide path, the card path, and the empty path once retrying is over
            // or was never armed.
            Message reply = Message.obtain();
            reply.what = replyWhat;
            Bundle replyBoundle = new Bundle();
            // All texts are localised strings. Apart from jovi_title they are stored with
            // putSerializable; a String stored that way can still be read with getString.
            replyBoundle.putString("jovi_title", CollectionUtils.getString(this.mContext, R.string.jovi_mirafen_title));
            replyBoundle.putSerializable("jovi_more", CollectionUtils.getString(this.mContext, R.string.enter));
            replyBoundle.putSerializable("privacy_hint_text", CollectionUtils.getString(this.mContext, R.string.privacy_hint_text));
            replyBoundle.putSerializable("privacy_button_text", CollectionUtils.getString(this.mContext, R.string.privacy_button_text));
            replyBoundle.putSerializable("privacy_small_title_right_text", CollectionUtils.getString(this.mContext, R.string.privacy_small_title_right_text));
            // Stored as a Serializable, so HbCardDetail and everything it holds must stay
            // serializable for the reply to cross processes.
            replyBoundle.putSerializable("list", this.mShowCards);
            // putAll runs last, so any key in the request bundle, even one named list or
            // jovi_title, overwrites the value set above and is echoed back to the board.
            replyBoundle.putAll(msg.getData());
            reply.setData(replyBoundle);

            try {
                // The requester's replyTo becomes the target of later sendUpdateRequest calls. If
                // a request carries no replyTo, send throws, the error is logged, and mHbMessenger
                // is left null, so the next update request falls back to the bind broadcast.
                this.mHbMessenger = msg.replyTo;
                this.mHbMessenger.send(reply);
            } catch (Exception e) {
                CommonLogger.e("SceneHBoardService", "replyMessage, e = ", e);
            }

        }
    }

    /**
     * Builds the guide card content from the application instance, so it needs no service and
     * serves both createGuideNotification and buildHbCardDetail. The festival data supply the
     * module id and the dock button text. bigGuideType is the negation of AdHelper.isBigGuideType;
     * only when it ends up true are btn1 and, without permission, permissionContent assigned here.
     */
    public static GuideHbInfo createGuideHbInfo() {
        GuideHbInfo info = new GuideHbInfo();
        VivoAssistantApplication context = VivoAssistantApplication.getInstance();
        info.guideText = CollectionUtils.getString(context, R.string.guide_content);
        info.bigGuideType = !AdHelper.isBigGuideType(context);
        // The festival config and festival bean are read on every call, so a changed festival
        // setting shows up in the next reply.
        info.opsModuleId = OperationConfigManager.getInstance(context).getFestivalConfig().getModuleId();
        CommonLogger.d("SceneHBoardService", "generateHbGuideCard moduleId=" + info.opsModuleId);
        FestivalBean festivalBean = OperationConfigManager.getInstance(context).getFestivalBean();
        info.dockBtn = festivalBean.getDockBtn();
        info.agreeText = CollectionUtils.getString(context, R.string.express_read_agree);
        info.vivoPolicyText = CollectionUtils.getString(context, R.string.settings_vivo_primit);
        info.noCheckTips = CollectionUtils.getString(context, R.string.sleep_permission_check_toast);
        // In the big layout the dock button is set in both permission cases; only the
        // missing-permission case adds the permission text, and both get the cancel label as btn1.
        if(info.bigGuideType) {
            CommonLogger.d("SceneHBoardService", "generateHbGuideCard is bigGuideType");
            if(!AdHelper.hasPermission(context)) {
                CommonLogger.d("SceneHBoardService", "generateHbGuideCard is bigGuideType no permission");
                info.dockBtn = festivalBean.getDockBtn();
                info.permissionContent = festivalBean.getPermissionContent();
            } else {
                CommonLogger.d("SceneHBoardService", "generateHbGuideCard is bigGuideType has permission");
                info.dockBtn = festivalBean.getDockBtn();
            }

            info.btn1 = CollectionUtils.getString(context, R.string.dialog_cancel);
        }

        return info;
    }

    /**
     * Wraps the guide info in a GUIDE card titled with the app's title string. replyMessage then
     * gives it id 1 and converts it through buildHbCardDetail, which builds the guide info once
     * more because the type key is GUIDE.
     */
    private NotificationCard createGuideNotification() {
        GuideHbInfo info = createGuideHbInfo();
        return (new NotificationCardBuilder()).setTypeKey("GUIDE").setType(CollectionUtils.getString(this.mContext, R.string.jovi_title_name)).setHbInfo(info).build();
    }


    /**
     * Handles one click message from the board. The flag picks the button, the optional data
     * bundle adds context, and card_detail names the card. Without a card the click opens the main
     * page or does nothing; with one, flags 10000 and 1000 to 1003 act the same on every card type
     * and any other flag is routed by type key. When cancelLocker is true, most branches only
     * store mBtnTitle, mJumpTarget and mInfo and return without launching anything.
     */
    final void handleButtonClick(Message msg) {
        Bundle data = msg.getData();
        // Defaults used when the data bundle or one of its keys is missing, or when parsing
        // throws: flag 0, user-initiated, no cancel, mirafen type 1, no sport skin tag.
        int keyFlag = 0;
        Bundle buttonData = null;
        boolean fromUser = true;
        boolean cancelLocker = false;
        boolean privacySwitchOn = false;
        int mirafenType = 1;
        int sportSkinTag = 0;
        // Cleared first so that values left by an earlier click never survive into this one when
        // no branch sets them.
        this.mBtnTitle = null;
        this.mJumpTarget = null;
        this.mInfo = null;
        HbCardDetail cardDetail = null;

        try {
            // getInt returns 0 for a missing flag, so a message without one behaves like flag 0,
            // which the TRAIN and FLIGHT branches treat as a real button.
            keyFlag = data.getInt("flag");
            buttonData = data.getBundle("data");
            if(buttonData != null) {
                CommonLogger.d("SceneHBoardService", "data is not null");
                fromUser = buttonData.getBoolean("key_form_user", true);
                cancelLocker = buttonData.getBoolean("key_cancel_lokcer", false);
                privacySwitchOn = buttonData.getBoolean("key_privacy_switch_on", false);
                mirafenType = buttonData.getInt("key_mirafen_type", 1);
                sportSkinTag = buttonData.getInt("key_sport_skin_scroll", 0);
                // Flag 10000 never changes the mirafen type when data is present. With no data
                // bundle the type is still reset to 1.
                if(keyFlag != 10000) {
                    MirafenHelper.getInstance().setMirafenType(mirafenType);
                }
            } else {
                CommonLogger.d("SceneHBoardService", "data is null");
                MirafenHelper.getInstance().setMirafenType(1);
            }

            // Set even when the data bundle is missing, so a click without data resets any earlier
            // cancel state to false.
            MirafenHelper.getInstance().setCancelLocker(cancelLocker);
            CommonLogger.d("SceneHBoardService","keyFlag: " + keyFlag + " fromUser:" + fromUser + " cancelLocker: " + cancelLocker
                    + " privacySwitchOn: " + privacySwitchOn + " mirafenType: " + mirafenType);
            // A missing key gives null, and a value of another class throws ClassCastException,
            // which is caught; both end in the no-card path below.
            cardDetail = (HbCardDetail)data.getSerializable("card_detail");
        } catch (Exception e) {
            CommonLogger.e("SceneHBoardService", "responseBtnClick, e = ", e);
        }

        // Without a card, a cancel click does nothing; otherwise only a user-initiated click that
        // is not flag 10000 opens the main page.
        if(cardDetail == null) {
            if(cancelLocker) {
                CommonLogger.d("SceneHBoardService", "cancelLocker");
                return;
            }

            CommonLogger.d("SceneHBoardService", "responseBtnClick cardDetail==null");
            if(fromUser && keyFlag != 10000) {
                CommonLogger.d("SceneHBoardService", "ENTER_MAIN_PAGE");
                Intent intent = new Intent();
                intent.setPackage("com.vivo.assistant");
                intent.setAction("com.vivo.assistant.action.ENTER_MAIN_PAGE");
                intent.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because a Service context has
                // no task to start an activity into.
                intent.addFlags(268435456);
                this.mContext.startActivity(intent);
            }

            return;
        }

        // mCurrentTypeKey takes the raw type key now and may be replaced by the sport skin checks
        // below.
        String typeKey = cardDetail.typeKey;
        this.mCurrentTypeKey = typeKey;
        String key = cardDetail.key;
        String cardCode = cardDetail.cardCode;
        int cardId = cardDetail.id;
        CommonLogger.d("SceneHBoardService", "onBtnClick typeKey=" + typeKey + ", key=" + key + ", id=" + cardId + ", flag=" + keyFlag + ", cardCode=" + cardCode + ",sportSkinScrollTag=" + sportSkinTag);
        // A card with no type key is only logged; all dispatch below sits inside this check.
        if(typeKey != null) {
            if(cardCode == null) {
                cardCode = StatisticsUtils.getCardCodeByType(typeKey);
            }

            // A sport skin scroll tag in the data bundle redirects the click to another card type
            // whatever card was touched: 4005 to SPORT with code sp, 4006 to SKIN_CHECK with code
            // skin_hlp. The tag is also stored on HbCardHelper and recorded as an action.
            if(sportSkinTag == 4005) {
                typeKey = "SPORT";
                this.mCurrentTypeKey = "SPORT";
                cardCode = "sp";
                HbCardHelper.sSportSkinTag = sportSkinTag;
                ActionManager.getInstance().recordAction(4005);
            }

            if(sportSkinTag == 4006) {
                cardCode = "skin_hlp";
                this.mCurrentTypeKey = "SKIN_CHECK";
                HbCardHelper.sSportSkinTag = sportSkinTag;
                ActionManager.getInstance().recordAction(4006);
                typeKey = "SKIN_CHECK";
            }

            // For EXPRESS_MAIN the card id, which selects the express layout below, is also handed
            // to MirafenHelper.
            if(TextUtils.equals(typeKey, "EXPRESS_MAIN")) {
                MirafenHelper.getInstance().setExpressId(cardId);
            }

            // From here on mSceneOfCard holds the final card code, including the overrides above.
            this.mSceneOfCard = cardCode;
            CommonLogger.d("SceneHBoardService", "mSceneOfCard: " + this.mSceneOfCard);
            // clickFrom is derived from the mirafen type read from the bundle, 1 by default, and
            // is passed to both the jump dispatch and the report.
            String clickFrom = MirafenHelper.getInstance().getClickFrom(mirafenType);
            // Both calls run for every click with a type key, before the flag dispatch, so the
            // jump dispatch and report happen even for cancel clicks and for flag 10000.
            ShortcutUtils.dispatchJump(this.mContext, this.getShowCards(), cardCode, buttonData, clickFrom, sportSkinTag);
            RenleLixHelper.reportRenleLix(typeKey, keyFlag, data, clickFrom);
            // flag 10000 is only reported, it carries no click to handle
            if(keyFlag != 10000) {
                // Flags 1000 to 1003 are checked before the type key, so they behave the same on
                // every card type.
                if(keyFlag == 1000) {
                    if(cancelLocker) {
                        this.mBtnTitle = "\u9501\u5c4f\u9690\u79c1\u8bbe\u7f6e";
                        this.mJumpTarget = null;
                        this.mInfo = null;
                        return;
                    }

                    try {
                        CommonLogger.d("SceneHBoardService", "goto keyguardprivacy settings");
                        // Opens the lock-screen privacy settings through an implicit action; when
                        // no activity handles it, the exception is caught and logged and the click
                        // ends without a report.
                        Intent intent1 = new Intent("com.vivo.mirafen.keyguardprivacy.action");
                        intent1.addFlags(268435456);
                        intent1.putExtra("cardType", 1);
                        this.mContext.startActivity(intent1);
                        StatisticsUtils.reportClick(typeKey, cardCode, "\u9501\u5c4f\u9690\u79c1\u8bbe\u7f6e", null, null);
                    } catch (Exception e) {
                        CommonLogger.e("SceneHBoardService", "can not start KeyguardPrivacyActivity", e);
                    }
                } else if(keyFlag == 1001) {
                    // Flag 1001 opens the main page. With cancelLocker the page is not opened; the
                    // click is only reported, and only when notifications are enabled and the user
                    // agreed. The labelled block lets the cancel path of a non-MAIN type break out
                    // to the shared region report after it, while the non-cancel path returns
                    // before reaching it.
                    label332: {
                        if(cancelLocker) {
                            CommonLogger.d("SceneHBoardService", "cancelLocker");
                            if(!NotificationController.getInstance().isNotificationEnabled() || !AdHelper.isAgreed(this)) {
                                CommonLogger.d("SceneHBoardService", "no permission--->return");
                                return;
                            }

                            if(!TextUtils.equals(typeKey, "MAIN")) {
                                break label332;
                            }

                            StatisticsUtils.reportClick(null, null, "\u8fdb\u5165Jovi", null, null);
                            return;
                        }

                        CommonLogger.d("SceneHBoardService", "enter main");
                        Intent intent2 = new Intent();
                        intent2.setAction("com.vivo.assistant.action.ENTER_MAIN_PAGE");
                        intent2.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
                        // The card's key pair is passed on only when both values are non-empty;
                        // otherwise the intent carries no card extras.
                        if(!TextUtils.isEmpty(cardDetail.typeKey) && !TextUtils.isEmpty(cardDetail.key)) {
                            intent2.putExtra("ai_notification_type_key", cardDetail.typeKey);
                            intent2.putExtra("ai_notification_key", cardDetail.key);
                            CommonLogger.d("SceneHBoardService", "typeKey: " + cardDetail.typeKey + " key: " + cardDetail.key);
                        }

                        intent2.setPackage("com.vivo.assistant");
                        intent2.setFlags(268435456);
                        this.mContext.startActivity(intent2);
                        // The activity starts before the permission check, so the page opens even
                        // without permission and only the report is skipped.
                        if(!NotificationController.getInstance().isNotificationEnabled() || !AdHelper.isAgreed(this)) {
                            CommonLogger.d("SceneHBoardService", "no permission--->return");
                            return;
                        }

                        if(TextUtils.equals(typeKey, "MAIN")) {
                            StatisticsUtils.reportClick(null, null, "\u8fdb\u5165Jovi", null, null);
                            return;
                        }

                        StatisticsUtils.reportClick(typeKey, cardCode, "\u533a\u57df", null, null);
                        return;
                    }

                    StatisticsUtils.reportClick(typeKey, cardCode, "\u533a\u57df", null, null);
                } else if(keyFlag == 1002) {
                    if(cancelLocker) {
                        CommonLogger.d("SceneHBoardService", "cancelLocker");
                        this.mBtnTitle = "\u533a\u57df";
                        this.mJumpTarget = null;
                        this.mInfo = null;
                        return;
                    }

                    CommonLogger.d("SceneHBoardService", "enter poly");
                    Intent intent3 = new Intent();
                    intent3.setAction("com.vivo.assistant.action.POLYMERIC_ACTIVITY");
                    intent3.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
                    if(!TextUtils.isEmpty(typeKey) && !TextUtils.isEmpty(key)) {
                        intent3.putExtra("ai_notification_type_key", typeKey);
                        intent3.putExtra("ai_notification_key", key);
                    }

                    intent3.setPackage("com.vivo.assistant");
                    intent3.setFlags(268435456);
                    this.mContext.startActivity(intent3);
                    StatisticsUtils.reportClick(typeKey, this.mSceneOfCard, "\u533a\u57df", null, null);
                } else if(keyFlag == 1003) {
                    if(cancelLocker) {
                        this.mBtnTitle = "\u533a\u57df";
                        this.mJumpTarget = null;
                        this.mInfo = null;
                        CommonLogger.d("SceneHBoardService", "cancelLocker");
                        return;
                    }

                    Intent intent4 = new Intent();
                    intent4.setAction("action_move_to_launcher_mirafen");
                    if(this.mContext != null) {
                        this.mContext.sendBroadcast(intent4);
                        CommonLogger.d("SceneHBoardService", "return to mirafen");
                        StatisticsUtils.reportClick(typeKey, this.mSceneOfCard, "\u533a\u57df", null, null);
                    }
                } else if(typeKey.equals("TITLE")) {
                    StatisticsUtils.reportClick("", "", "\u8fdb\u5165Jovi", "", null);
                } else if(typeKey.equals("MAIN")) {
                    if(cancelLocker) {
                        CommonLogger.d("SceneHBoardService", "cancel locker");
                        return;
                    }
                } else {
                    ArrayList list;
                    NotificationCard card;
                    // Hotel buttons map to dock action ids: flag 2 to 4, 3 to 9, 1 to 3. The
                    // cancel path records a label and, for flags 3 and 1, a jump target of a
                    // number, '#' and a package; other flags do nothing.
                    if(typeKey.equals("HOTEL")) {
                        if(keyFlag == 2) {
                            if(cancelLocker) {
                                this.mBtnTitle = "\u5bfc\u822a";
                                this.mJumpTarget = null;
                                this.mInfo = null;
                                return;
                            }

                            list = new ArrayList();
                            list.add(Integer.valueOf(4));
                            this.dispatchDockAction(typeKey, cardId, list);
                        } else if(keyFlag == 3) {
                            if(cancelLocker) {
                                this.mBtnTitle = "\u6253\u8f66";
                                this.mJumpTarget = "3#com.didi.quick.passenger";
                                this.mInfo = null;
                                return;
                            }

                            list = new ArrayList();
                            list.add(Integer.valueOf(9));
                            this.dispatchDockAction(typeKey, cardId, list);
                        } else if(keyFlag == 1) {
                            if(cancelLocker) {
                                this.mBtnTitle = "\u8054\u7cfb\u9152\u5e97";
                                this.mJumpTarget = "1#com.android.dialer";
                                this.mInfo = null;
                                return;
                            }

                            list = new ArrayList();
                            list.add(Integer.valueOf(3));
                            this.dispatchDockAction(typeKey, cardId, list);
                        }
                    } else if(typeKey.equals("FILM")) {
                        // film cards have no button handling here
                    } else if(typeKey.equals("MEETING")) {
                        // Only flag 1 is handled: it reports under the fixed code mt and opens the
                        // main page at this card.
                        if(keyFlag == 1) {
                            if(cancelLocker) {
                                this.mBtnTitle = "\u67e5\u770b\u4f1a\u8bae\u51b2\u7a81";
                                this.mJumpTarget = null;
                                this.mInfo = null;
                                return;
                            }

                            StatisticsUtils.reportClick(typeKey, "mt", "\u67e5\u770b\u4f1a\u8bae\u51b2\u7a81", null, null);
                            this.enterAI(typeKey, key);
                        }
                    } else if(typeKey.equals("SCHEDULE")) {
                        // Both schedule flags look the card up by type key and id. The cancel path
                        // picks the jump target from the calendar detail's account name: bbknotes
                        // points to the notes app, any other account to the calendar app, and a
                        // missing card or detail gives null. Flag 1 opens the card through
                        // ScheduleCardHelper; flag 122 jumps to the calendar event.
                        if(keyFlag == 1) {
                            card = SceneCardController.getInstance().getCard(typeKey, cardId);
                            if(cancelLocker) {
                                this.mBtnTitle = "\u67e5\u770b\u8be6\u60c5";
                                if(card != null && card.getCardDetail() != null) {
                                    if("bbknotes".equals(((CalendarDetail)card.getCardDetail()).accountName)) {
                                        this.mJumpTarget = "1#com.android.notes";
                                    } else {
                                        this.mJumpTarget = "1#com.evmerel.calendar";
                                    }
                                } else {
                                    this.mJumpTarget = null;
                                }

                                this.mInfo = null;
                                return;
                            }

                            ScheduleCardHelper.onCardClick(card, MirafenHelper.getInstance().getEnterFrom(), null, this.mContext);
                        } else if(keyFlag == 122) {
                            card = SceneCardController.getInstance().getCard(typeKey, cardId);
                            if(cancelLocker) {
                                this.mBtnTitle = "\u533a\u57df";
                                if(card != null && card.getCardDetail() != null) {
                                    if("bbknotes".equals(((CalendarDetail)card.getCardDetail()).accountName)) {
                                        this.mJumpTarget = "1#com.android.notes";
                                    } else {
                                        this.mJumpTarget = "1#com.evmerel.calendar";
                                    }
                                } else {
                                    this.mJumpTarget = null;
                                }

                                this.mInfo = null;
                                return;
                            }

                            ScheduleCardHelper.jumpToCalendarEvent(card, MirafenHelper.getInstance().getEnterFrom(), null, "\u533a\u57df", this.mContext);
                        }
                    } else if(typeKey.equals("COMMUTE")) {
                        // One click can map to several dock ids: dispatchDockAction fires the
                        // first card tag whose id is 0, 13 or 12, in the order of the card's tags
                        // rather than of this list. No cancel check here, so a cancel click still
                        // fires the action.
                        if(keyFlag == 1) {
                            list = new ArrayList();
                            list.add(Integer.valueOf(0));
                            list.add(Integer.valueOf(13));
                            list.add(Integer.valueOf(12));
                            this.dispatchDockAction(typeKey, cardId, list);
                        }
                    } else if(typeKey.equals("PARKING")) {
                        // Parking flag 1 fires dock action 0; the cancel path records only a
                        // label.
                        if(keyFlag == 1) {
                            if(cancelLocker) {
                                this.mBtnTitle = "\u5bfc\u822a";
                                this.mJumpTarget = null;
                                this.mInfo = null;
                                return;
                            }

                            list = new ArrayList();
                            list.add(Integer.valueOf(0));
                            this.dispatchDockAction(typeKey, cardId, list);
                        }
                    } else if(typeKey.equals("LUCKY_MONEY")) {
                        // Flag 1 reports with the fixed code rpa and opens the envelope screen;
                        // flag 111 opens the same screen without a report and records nothing
                        // under cancelLocker.
                        if(keyFlag == 1) {
                            if(cancelLocker) {
                                this.mBtnTitle = "\u53bb\u5f00\u542f";
                                this.mJumpTarget = null;
                                this.mInfo = null;
                                return;
                            }

                            StatisticsUtils.reportClick(typeKey, "rpa", "\u53bb\u5f00\u542f", null, null);
                            Intent intent = new Intent(this.mContext, EnvelopeActivity.class);
                            intent.putExtra("fromCard", true);
                            intent.addFlags(268435456);
                            this.mContext.startActivity(intent);
                        }

                        if(keyFlag == 111) {
                            if(cancelLocker) {
                                return;
                            }

                            Intent intent = new Intent(this.mContext, EnvelopeActivity.class);
                            intent.putExtra("fromCard", true);
                            intent.addFlags(268435456);
                            this.mContext.startActivity(intent);
                        }
                    } else if(typeKey.equals("HELP")) {
                        // A cancel click on HELP returns before any flag is looked at; flag 1
                        // opens the about screen.
                        if(cancelLocker) {
                            return;
                        }

                        if(keyFlag == 1) {
                            Intent intent = new Intent(this.mContext, AboutTagActivity.class);
                            intent.addFlags(268435456);
                            this.mContext.startActivity(intent);
                        }
                    } else if(!typeKey.equals("SCENE") && !typeKey.equals("GUIDE")) {
                        // TRAIN and FLIGHT exist only because buildHbCardDetail relabelled TRAVEL
                        // cards, so every lookup below uses TRAVEL with the card id.
                        if(typeKey.equals("TRAIN")) {
                            // Train flags: 0 runs ticket action 3 through TravelTicketManager, 9
                            // hands a TrainDetailTask to the main thread, and 100 opens station
                            // selection.
                            if(keyFlag == 0) {
                                CommonLogger.i("SceneHBoardService", "TRAIN: flag == 1");
                                if(cancelLocker) {
                                    this.mBtnTitle = "\u5bfc\u822a";
                                    this.mJumpTarget = null;
                                    this.mInfo = null;
                                    return;
                                }

                                card = SceneCardController.getInstance().getCard("TRAVEL", cardId);
                                TravelTicketManager.getInstance().handleTicketAction(card, 3, "", true);
                            } else if(keyFlag == 9) {
                                CommonLogger.i("SceneHBoardService", "TRAIN: flag == 2");
                                if(cancelLocker) {
                                    this.mBtnTitle = "\u6253\u8f66";
                                    this.mJumpTarget = "3com.didi.quick.passenger";
                                    this.mInfo = null;
                                    return;
                                }

                                card = SceneCardController.getInstance().getCard("TRAVEL", cardId);
                                if(this.mMainHandler != null) {
                                    // Message.obtain with a Runnable sets the message callback, so
                                    // the main handler runs the task itself and what 101 only tags
                                    // the message.
                                    Message message = Message.obtain(this.mMainHandler, new TrainDetailTask(this, card));
                                    message.what = 101;
                                    this.mMainHandler.sendMessage(message);
                                }
                            } else if(keyFlag == 100) {
                                CommonLogger.i("SceneHBoardService", "TRAIN: flag == 100");
                                card = SceneCardController.getInstance().getCard("TRAVEL", cardId);
                                // Station selection needs train data; when the card is gone or its
                                // detail is not DetailData, nothing happens and no cancel state is
                                // recorded.
                                if(card != null) {
                                    CardDetail carddetail = card.getCardDetail();
                                    if(carddetail instanceof DetailData) {
                                        if(cancelLocker) {
                                            this.mBtnTitle = CollectionUtils.getString(this.mContext, R.string.select_station_maidian_str);
                                            this.mJumpTarget = null;
                                            this.mInfo = null;
                                            return;
                                        }

                                        DetailData detailData = (DetailData)carddetail;
                                        // The station table, station number, card id and entry
                                        // source travel in the bundle; the click is then reported
                                        // through ReportBuilder with the string hb.
                                        Intent i = new Intent(this.mContext, StationSelectActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("table", detailData.tableData);
                                        bundle.putString("num", detailData.stationNum);
                                        bundle.putInt("id", cardId);
                                        bundle.putString("clickfrom", MirafenHelper.getInstance().getEnterFrom());
                                        i.putExtras(bundle);
                                        i.addFlags(268435456);
                                        this.mContext.startActivity(i);
                                        ReportBuilder builder = new ReportBuilder();
                                        ReportData data1 = new ReportData();
                                        data1.reportInfo = ReportBuilder.getReportInfo(card);
                                        data1.btnName = CollectionUtils.getString(this.mContext, R.string.select_station_maidian_str);
                                        builder.reportCard(this.mContext, data1, "hb", null);
                                    }
                                }
                            }
                        } else if(typeKey.equals("FLIGHT")) {
                            // Flight flags: 1 calls handleFlightAction, 2 opens the boarding pass
                            // picture, 9 and 10 hand a FlightBoardTask or FlightDetailTask to the
                            // main thread, and 0 runs ticket action 0.
                            if(keyFlag == 1) {
                                if(cancelLocker) {
                                    this.mBtnTitle = "\u503c\u673a";
                                    this.mJumpTarget = null;
                                    this.mInfo = null;
                                    return;
                                }

                                CommonLogger.i("SceneHBoardService", "FLIGHT: flag == 1");
                                card = SceneCardController.getInstance().getCard("TRAVEL", cardId);
                                CommonLogger.i("SceneHBoardService", "FLIGHT: flag == 1 notification = " + card);
                                TravelTicketManager.getInstance().handleFlightAction(card, true);
                            } else if(keyFlag == 2) {
                                CommonLogger.i("SceneHBoardService", "FLIGHT: flag == 2");
                                card = SceneCardController.getInstance().getCard("TRAVEL", cardId);
                                // Flag 2 needs a TravelDetail; without one the click returns
                                // before the cancel check, so no label is recorded.
                                if(card == null) {
                                    return;
                                }

                                CardDetail carddetail = card.getCardDetail();
                                if(!(carddetail instanceof TravelDetail)) {
                                    return;
                                }

                                if(cancelLocker) {
                                    this.mBtnTitle = CollectionUtils.getString(this.mContext, R.string.flight_electronic_board_maidian_str);
                                    this.mJumpTarget = null;
                                    this.mInfo = null;
                                    return;
                                }

                                TravelDetail travelDetail = (TravelDetail)carddetail;
                                Intent i = new Intent(this.mContext, PictureActivity.class);
                                i.putExtra("ELEC_BOARDING_PASS", travelDetail.boardingPass);
                                // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP, so a picture
                                // screen already on top is reused; it is combined with
                                // FLAG_ACTIVITY_NEW_TASK for the Service context.
                                i.addFlags(536870912);
                                i.addFlags(268435456);
                                this.mContext.startActivity(i);
                                ReportBuilder builder = new ReportBuilder();
                                ReportData data1 = new ReportData();
                                data1.reportInfo = ReportBuilder.getReportInfo(card);
                                data1.btnName = CollectionUtils.getString(this.mContext, R.string.flight_electronic_board_maidian_str);
                                builder.reportCard(this.mContext, data1, "hb", null);
                            } else if(keyFlag == 9) {
                                CommonLogger.i("SceneHBoardService", "FLIGHT: flag == 3");
                                card = SceneCardController.getInstance().getCard("TRAVEL", cardId);
                                // The cancel check sits inside the null check of mMainHandler, so
                                // it is only reached once onCreate has set the handler.
                                if(this.mMainHandler != null) {
                                    if(cancelLocker) {
                                        this.mBtnTitle = "\u6253\u8f66";
                                        this.mJumpTarget = "3com.didi.quick.passenger";
                                        this.mInfo = null;
                                        return;
                                    }

                                    Message message = Message.obtain(this.mMainHandler, new FlightBoardTask(this, card));
                                    message.what = 101;
                                    this.mMainHandler.sendMessage(message);
                                }
                            } else if(keyFlag == 0) {
                                if(cancelLocker) {
                                    this.mBtnTitle = "\u5bfc\u822a";
                                    this.mJumpTarget = null;
                                    this.mInfo = null;
                                    return;
                                }

                                card = SceneCardController.getInstance().getCard("TRAVEL", cardId);
                                CommonLogger.d("jdoeNullPointer" + card + "0");
                                TravelTicketManager.getInstance().handleTicketAction(card, 0, "", true);
                            } else if(keyFlag == 10) {
                                if(cancelLocker) {
                                    this.mBtnTitle = "\u8be6\u60c5";
                                    this.mJumpTarget = null;
                                    this.mInfo = null;
                                    return;
                                }

                                card = SceneCardController.getInstance().getCard("TRAVEL", cardId);
                                if(this.mMainHandler != null) {
                                    Message message = Message.obtain(this.mMainHandler, new FlightDetailTask(this, card));
                                    message.what = 101;
                                    this.mMainHandler.sendMessage(message);
                                }
                            }
                        } else if(typeKey.equals("TOURIST")) {
                            // Tourist flags 3, 2 and 1 fire dock actions 15, 20 and 19; every
                            // other flag goes to handleTouristClick, which posts a TouristTask
                            // with that flag. No branch here looks at cancelLocker.
                            if(keyFlag == 3) {
                                list = new ArrayList();
                                list.add(Integer.valueOf(15));
                                this.dispatchDockAction(typeKey, cardId, list);
                            } else if(keyFlag == 2) {
                                list = new ArrayList();
                                list.add(Integer.valueOf(20));
                                this.dispatchDockAction(typeKey, cardId, list);
                            } else if(keyFlag == 1) {
                                list = new ArrayList();
                                list.add(Integer.valueOf(19));
                                this.dispatchDockAction(typeKey, cardId, list);
                            } else {
                                this.handleTouristClick(keyFlag, cardId, msg);
                            }
                        } else {
                            WlanCardInfo wlanCardInfo;
                            if(typeKey.equals("WLAN")) {
                                // WLAN clicks need the card and its WlanCardInfo detail. Flag 100
                                // picks the SSID item at the postion index from the data bundle
                                // and returns when the list is empty or the index is not below its
                                // size; flag 101 triggers the one-key connect. Both call the
                                // card's listener only when it is set.
                                card = SceneCardController.getInstance().getCard("WLAN", cardId);
                                if(card == null || card.getCardDetail() == null) {
                                    return;
                                }

                                wlanCardInfo = (WlanCardInfo)card.getCardDetail();
                                if(keyFlag == 100) {
                                    if(buttonData == null) {
                                        return;
                                    }

                                    int postion = buttonData.getInt("postion");
                                    WifiSsidItem ssidItem = null;
                                    if(!CollectionUtils.isEmpty(wlanCardInfo.ssidItems) && postion < wlanCardInfo.ssidItems.size()) {
                                        ssidItem = wlanCardInfo.ssidItems.get(postion);
                                    }

                                    if(ssidItem == null) {
                                        return;
                                    }

                                    if(wlanCardInfo.wlanListener != null) {
                                        wlanCardInfo.wlanListener.onItemClick(this.mContext, ssidItem, true);
                                    }
                                } else if(keyFlag == 101) {
                                    if(wlanCardInfo.wlanListener != null) {
                                        wlanCardInfo.wlanListener.onKeyConnectClick(this.mContext, true);
                                    }
                                }
                            } else if(typeKey.equals("EXPRESS_MAIN")) {
                                // Express cards are split by id: id 2 holds the binding and guide
                                // buttons, id 1 the parcel list buttons, and other ids do nothing.
                                if(cardId == 2) {
                                    Intent intent;
                                    if(keyFlag == 1) {
                                        if(cancelLocker) {
                                            this.mBtnTitle = "\u83b7\u53d6\u5feb\u9012\u4fe1\u606f";
                                            this.mJumpTarget = null;
                                            this.mInfo = null;
                                            return;
                                        }

                                        // The bind screen gets the entry source as bind_source and
                                        // opens single top in a new task.
                                        intent = new Intent(this.mContext, ExpressBindImplActivity.class);
                                        intent.putExtra("bind_source", MirafenHelper.getInstance().getEnterFrom());
                                        intent.addFlags(536870912);
                                        intent.addFlags(268435456);
                                        this.mContext.startActivity(intent);
                                        StatisticsUtils.reportClick(typeKey, cardCode, "\u83b7\u53d6\u5feb\u9012\u4fe1\u606f", "", null);
                                    } else if(keyFlag == 104) {
                                        if(cancelLocker) {
                                            this.mBtnTitle = "\u5feb\u9012\u8ddf\u8e2a\u670d\u52a1\u534f\u8bae";
                                            this.mJumpTarget = null;
                                            this.mInfo = null;
                                            return;
                                        }

                                        intent = new Intent(this.mContext, ExpressAgreement.class);
                                        intent.addFlags(268435456);
                                        this.mContext.startActivity(intent);
                                        StatisticsUtils.reportClick(typeKey, cardCode, "\u5feb\u9012\u8ddf\u8e2a\u670d\u52a1\u534f\u8bae", "", null);
                                    } else if(keyFlag == 105) {
                                        if(cancelLocker) {
                                            this.mBtnTitle = "\u4e00\u952e\u9a8c\u8bc1";
                                            this.mJumpTarget = null;
                                            // Unlike its siblings, this cancel branch records an
                                            // info value as well as a title.
                                            this.mInfo = "\u5931\u8d25";
                                            return;
                                        }

                                        ExpressController.getInstance().startVerify(true);
                                    } else if(keyFlag == 106) {
                                        if(cancelLocker) {
                                            this.mBtnTitle = "\u5173\u6ce8\u6211\u7684\u5feb\u9012";
                                            this.mJumpTarget = null;
                                            this.mInfo = null;
                                            return;
                                        }

                                        // Flags 106, 108 and 109 open the same bind screen with
                                        // the same extras and differ only in the label they
                                        // report.
                                        intent = new Intent(this.mContext, ExpressBindImplActivity.class);
                                        intent.putExtra("fromCard", false);
                                        intent.putExtra("bind_source_gd", "gd");
                                        intent.addFlags(268435456);
                                        this.mContext.startActivity(intent);
                                        StatisticsUtils.reportClick(typeKey, cardCode, "\u5173\u6ce8\u6211\u7684\u5feb\u9012", "", null);
                                    } else if(keyFlag == 107) {
                                        if(cancelLocker) {
                                            this.mBtnTitle = "\u77e5\u9053\u4e86";
                                            this.mJumpTarget = null;
                                            this.mInfo = null;
                                            return;
                                        }

                                        ExpressController.getInstance().dismissTip();
                                        StatisticsUtils.reportClick(typeKey, cardCode, "\u77e5\u9053\u4e86", "", null);
                                    } else if(keyFlag == 108) {
                                        if(cancelLocker) {
                                            this.mBtnTitle = "\u8bc6\u522b\u533a\u57df";
                                            this.mJumpTarget = null;
                                            this.mInfo = null;
                                            return;
                                        }

                                        intent = new Intent(this.mContext, ExpressBindImplActivity.class);
                                        intent.putExtra("fromCard", false);
                                        intent.putExtra("bind_source_gd", "gd");
                                        intent.addFlags(268435456);
                                        this.mContext.startActivity(intent);
                                        StatisticsUtils.reportClick("EXPRESS_MAIN", cardCode, "\u8bc6\u522b\u533a\u57df", "", null);
                                    } else if(keyFlag == 109) {
                                        if(cancelLocker) {
                                            this.mBtnTitle = "\u672a\u8bc6\u522b\u533a\u57df";
                                            this.mJumpTarget = null;
                                            this.mInfo = null;
                                            return;
                                        }

                                        intent = new Intent(this.mContext, ExpressBindImplActivity.class);
                                        intent.putExtra("fromCard", false);
                                        intent.putExtra("bind_source_gd", "gd");
                                        intent.addFlags(268435456);
                                        this.mContext.startActivity(intent);
                                        StatisticsUtils.reportClick(typeKey, cardCode, "\u672a\u8bc6\u522b\u533a\u57df", "", null);
                                    }
                                } else if(cardId == 1) {
                                    // These stay empty strings only when no data bundle came with
                                    // the click; with a bundle, a missing string key gives null
                                    // and a missing boolean gives false.
                                    String mailNo = "";
                                    String cpCode = "";
                                    String mobile = "";
                                    String expId = "";
                                    boolean isOnlyFengChao = false;
                                    if(buttonData != null) {
                                        mailNo = buttonData.getString("mailNo");
                                        cpCode = buttonData.getString("cpCode");
                                        mobile = buttonData.getString("mobile");
                                        isOnlyFengChao = buttonData.getBoolean("isOnlyFengChao");
                                        expId = buttonData.getString("id");
                                        CommonLogger.d("SceneHBoardService", "express mailNo=" + mailNo + ", cpCode=" + cpCode + ", mobile=" + mobile + ", idExp=" + expId + ", isOnlyFengChao = " + isOnlyFengChao);
                                    }

                                    if(keyFlag == 1) {
                                        if(cancelLocker) {
                                            this.mBtnTitle = "\u5168\u90e8\u5feb\u9012";
                                            this.mJumpTarget = null;
                                            this.mInfo = null;
                                            return;
                                        }

                                        Intent intent = new Intent(this.mContext, ExpressActivity.class);
                                        intent.putExtra("bind_source", MirafenHelper.getInstance().getEnterFrom());
                                        intent.addFlags(268435456);
                                        this.mContext.startActivity(intent);
                                        StatisticsUtils.reportClick(typeKey, cardCode, "\u5168\u90e8\u5feb\u9012", "", null);
                                    } else if(keyFlag == 100) {
                                        if(cancelLocker) {
                                            this.mBtnTitle = "\u83b7\u53d6\u53d6\u4ef6\u7801";
                                            this.mJumpTarget = null;
                                            this.mInfo = null;
                                            return;
                                        }

                                        // The fetch-code request uses the mail number, company
                                        // code and mobile from the bundle, any of which may be
                                        // null or empty.
                                        UIPresenter.getInstance(this.mContext).getFetchCode(this.mContext, mailNo, cpCode, mobile, null, null);
                                        StatisticsUtils.reportClick(typeKey, cardCode, "\u83b7\u53d6\u53d6\u4ef6\u7801", "", null);
                                    } else if(keyFlag == 101) {
                                        if(cancelLocker) {
                                            this.mBtnTitle = "\u626b\u7801\u53d6\u4ef6";
                                            this.mJumpTarget = null;
                                            this.mInfo = null;
                                            return;
                                        }

                                        UIPresenter.getInstance(this.mContext).goCaptureActivity(this.mContext, mailNo, cpCode);
                                        StatisticsUtils.reportClick(typeKey, cardCode, "\u626b\u7801\u53d6\u4ef6", "", null);
                                    } else if(keyFlag == 103) {
                                        if(cancelLocker) {
                                            // Flag 103 under cancelLocker reports the region click
                                            // at once with code exp instead of storing a label.
                                            StatisticsUtils.reportClick(typeKey, "exp", "\u5feb\u9012\u533a\u57df", null, null);
                                            return;
                                        }

                                        // The express query runs on the main thread with the
                                        // boolean from the bundle, the express id, type key, mail
                                        // number and company code.
                                        this.mMainHandler.post(new ExpressQueryTask(this, isOnlyFengChao, expId, typeKey, mailNo, cpCode));
                                    }
                                }
                            } else {
                                // Race clicks need the card and a CardModel detail. Flag 1 depends
                                // on the race list: empty opens the race picker, otherwise it
                                // opens the main page at card RACE_ plus the id. Flags 100 and 101
                                // resolve a race detail from the id and name in the bundle;
                                // without a bundle the detail stays null and the label and jump
                                // helpers receive null.
                                if(typeKey.equals("RACE")) {
                                    card = SceneCardController.getInstance().getCard("RACE", cardId);
                                    if(card == null) {
                                        return;
                                    }

                                    CardModel cardModel = (CardModel)card.getCardDetail();
                                    if(cardModel == null) {
                                        return;
                                    }

                                    if(keyFlag == 1) {
                                        if(CollectionUtils.isEmpty(cardModel.raceList)) {
                                            if(cancelLocker) {
                                                this.mBtnTitle = "\u6dfb\u52a0\u8d5b\u4e8b";
                                                this.mJumpTarget = null;
                                                this.mInfo = null;
                                                return;
                                            }

                                            Intent intent = new Intent(this.mContext, RaceActivity.class);
                                            intent.addFlags(536870912);
                                            intent.addFlags(268435456);
                                            intent.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
                                            this.mContext.startActivity(intent);
                                            StatisticsUtils.reportClick(card.getTypeKey(), card.getCardCode(), "\u6dfb\u52a0\u8d5b\u4e8b", "", "");
                                        } else {
                                            if(cancelLocker) {
                                                this.mBtnTitle = "\u66f4\u591a\u8d5b\u4e8b";
                                                this.mJumpTarget = null;
                                                this.mInfo = null;
                                                return;
                                            }

                                            StatisticsUtils.reportClick(card.getTypeKey(), card.getCardCode(), "\u66f4\u591a\u8d5b\u4e8b", "", "");
                                            this.enterAI("RACE", "RACE_" + cardId);
                                        }
                                    } else if(keyFlag == 100) {
                                        String name = null;
                                        CardModel.RaceCardInfo$RacelModel.Detail detail = null;
                                        if(buttonData != null) {
                                            String title = buttonData.getString("id");
                                            name = buttonData.getString("name");
                                            detail = RaceJumpUtils.getDetail(cardModel, title, name);
                                        }

                                        if(cancelLocker) {
                                            this.mBtnTitle = RaceJumpUtils.getTextString(detail);
                                            this.mJumpTarget = null;
                                            this.mInfo = null;
                                            return;
                                        }

                                        CardModel.RaceCardInfo$RacelModel racelModel = RaceJumpUtils.getRaceModel(cardModel, name);
                                        RaceJumpUtils.handleTextView(card, this.mContext, racelModel, detail, true);
                                    } else if(keyFlag == 101) {
                                        CardModel.RaceCardInfo$RacelModel.Detail videpDetail = null;
                                        if(buttonData != null) {
                                            String name = buttonData.getString("name");
                                            String title = buttonData.getString("id");
                                            videpDetail = RaceJumpUtils.getDetail(cardModel, title, name);
                                        }

                                        if(cancelLocker) {
                                            this.mBtnTitle = RaceJumpUtils.getVideoString(videpDetail);
                                            this.mJumpTarget = null;
                                            this.mInfo = null;
                                            return;
                                        }

                                        RaceJumpUtils.handleVidoView(card, this.mContext, videpDetail, true);
                                    }
                                } else if(typeKey.equals("CITY")) {
                                    // City clicks go to handleCityClick, which stores its own
                                    // cancel labels.
                                    this.handleCityClick(keyFlag, cardId, cancelLocker);
                                } else if(typeKey.equals("LIFE")) {
                                    // LIFE flag 100 shows the image with img_id from the bundle, 0
                                    // when absent, and needs no card; flag 1 fires dock action 21.
                                    if(keyFlag == 100) {
                                        if(buttonData != null) {
                                            int imgId = buttonData.getInt("img_id", 0);
                                            SmartLiveManager.getInstance().showImage(imgId, true);
                                        }
                                    } else if(keyFlag == 1) {
                                        if(cancelLocker) {
                                            this.mBtnTitle = "\u6211\u7684\u5361\u5238";
                                            this.mJumpTarget = null;
                                            this.mInfo = null;
                                            return;
                                        }

                                        list = new ArrayList();
                                        list.add(Integer.valueOf(21));
                                        this.dispatchDockAction(typeKey, cardId, list);
                                    }
                                } else if(typeKey.equals("COMMON_CARD")) {
                                    // For flag 1 the card code ths_givin takes precedence over the
                                    // id, then ids 3 and 4 select the buy and setting helpers;
                                    // flag 100 looks only at the id and passes false as the last
                                    // argument.
                                    if(keyFlag == 1) {
                                        if("ths_givin".equals(cardCode)) {
                                            if(cancelLocker) {
                                                this.mBtnTitle = "\u6dfb\u52a0\u611f\u6069\u63d0\u9192";
                                                this.mJumpTarget = null;
                                                this.mInfo = null;
                                                return;
                                            }

                                            (new PushAgreeHelper()).showAgreement(this.mContext, true);
                                        } else if(cardId == 3) {
                                            if(cancelLocker) {
                                                // The start_use push flag switches the cancel label
                                                // between two texts, for flag 1 and for flag 100
                                                // alike.
                                                if(PushManager.getInstance().getPushFlag("start_use")) {
                                                    this.mBtnTitle = "\u53bb\u8d2d\u7269";
                                                } else {
                                                    this.mBtnTitle = "\u53bb\u9886\u53d6";
                                                }

                                                this.mJumpTarget = null;
                                                this.mInfo = null;
                                                return;
                                            }

                                            (new PushBuyHelper()).showBuy(this.mContext, true, true);
                                        } else if(cardId == 4) {
                                            if(cancelLocker) {
                                                this.mBtnTitle = "\u53bb\u8bbe\u7f6e";
                                                this.mJumpTarget = null;
                                                this.mInfo = null;
                                                return;
                                            }

                                            (new PushSettingHelper()).showSetting(this.mContext, true, true);
                                        }
                                    } else if(keyFlag == 100) {
                                        if(cardId == 3) {
                                            if(cancelLocker) {
                                                if(PushManager.getInstance().getPushFlag("start_use")) {
                                                    this.mBtnTitle = "\u8d2d\u7269\u56fe\u7247";
                                                } else {
                                                    this.mBtnTitle = "\u9886\u53d6\u56fe\u7247";
                                                }

                                                this.mJumpTarget = null;
                                                this.mInfo = null;
                                                return;
                                            }

                                            (new PushBuyHelper()).showBuy(this.mContext, true, false);
                                        } else if(cardId == 4) {
                                            if(cancelLocker) {
                                                this.mBtnTitle = "\u56fe\u7247\u533a\u57df";
                                                this.mJumpTarget = null;
                                                this.mInfo = null;
                                                return;
                                            }

                                            (new PushSettingHelper()).showSetting(this.mContext, true, false);
                                        }
                                    }
                                } else if(typeKey.equals("ONLINE_COMMON_CARD")) {
                                    CommonLogger.i("SceneHBoardService", "TYPE_KEY_ONLINE_COMMON_CARD id = " + cardId);
                                } else if(typeKey.equals("TOURISM_PROMOTION")) {
                                    // Tourism promotion ignores the flag: any non-cancel click
                                    // opens the promotion and reports an event with two fixed
                                    // parameters.
                                    if(cancelLocker) {
                                        return;
                                    }

                                    PushTourismHelper.show(this.mContext);
                                    Map<String, String> params = new HashMap<>();
                                    params.put("cd_ty", "find_wonder");
                                    params.put("jp_to", "2#http://assistant-trip-static.example/scene/h5-video/index.html");
                                    // The event id and the timestamp string, the current time in
                                    // milliseconds, are passed as given with no extra argument.
                                    StatisticsUtils.reportEvent("00067|053", String.valueOf(System.currentTimeMillis()), null, params);
                                } else if(typeKey.equals("GAME")) {
                                    CommonLogger.d("SceneHBoardService", "flag:" + keyFlag);
                                    // Game flags 1, 2, 7 and 8 go to handleGameClick, any flag
                                    // above 100 to a GameClickTask on the main thread, and the
                                    // rest, such as 3 or 100, are ignored. Neither path checks
                                    // cancelLocker.
                                    if(keyFlag != 1 && keyFlag != 2 && keyFlag != 7 && keyFlag != 8) {
                                        if(keyFlag > 100 && this.mMainHandler != null) {
                                            Message message = Message.obtain(this.mMainHandler, new GameClickTask(this, cardId, keyFlag));
                                            message.what = 0;
                                            this.mMainHandler.sendMessage(message);
                                        }
                                    } else {
                                        this.handleGameClick(cardId, keyFlag);
                                    }
                                } else if(typeKey.equals("BUS")) {
                                    // Bus flags: 1 calls the H5 detail jump, 2 posts BusClickTask
                                    // to the main thread, 101 changes direction, and 100 opens the
                                    // details of the line at the bundle's position. No branch
                                    // checks cancelLocker.
                                    if(keyFlag == 1) {
                                        BusSceneService.getInstance(this.mContext).goToCheLaiLeH5Detail(true);
                                    } else if(keyFlag == 2) {
                                        this.mMainHandler.post(new BusClickTask(this));
                                    } else if(keyFlag == 101) {
                                        BusSceneService.getInstance(this.mContext).onDidrectChangeClicked(true);
                                    } else if(keyFlag == 100) {
                                        if(buttonData == null) {
                                            return;
                                        }

                                        card = SceneCardController.getInstance().getCard("BUS", cardId);
                                        if(card == null) {
                                            return;
                                        }

                                        int postion = buttonData.getInt("position");
                                        BusCardInfo busCardInfo = (BusCardInfo)card.getCardDetail();
                                        // The line index is checked against busLines; an empty
                                        // list or an index at or past its size ends the click.
                                        if(CollectionUtils.isEmpty(busCardInfo.busLines) || postion >= busCardInfo.busLines.size()) {
                                            return;
                                        }

                                        BusLineInfo busLineInfo = busCardInfo.busLines.get(postion);
                                        BusSceneService.getInstance(this.mContext).getBusLineDetails(busLineInfo.lineId, true);
                                    }
                                } else if(typeKey.equals("HYBRID_CARD")) {
                                    // Hybrid cards forward the callback code and message from the
                                    // bundle, 0 and null when absent, only for flag 100.
                                    if(keyFlag == 100 && buttonData != null) {
                                        int code = buttonData.getInt("hybrid_card_callback_msg_code");
                                        String message = buttonData.getString("hybrid_card_callback_msg");
                                        CommonLogger.d("SceneHBoardService", "HYBRID_CARD on click, code:" + code + ", message" + message);
                                        HybridCardSceneService.getInstance(this.mContext).handleHybridCardCallbackMsg(code, message, true);
                                    }
                                } else {
                                    // Sport clicks need the SPORT card with this id. Flag 1 opens
                                    // the sport home, 2 and 103 go through a permission check, 100
                                    // pauses, 101 ends, 102 resumes, and 106 handles the area
                                    // outside the buttons.
                                    if(typeKey.equals("SPORT")) {
                                        card = SceneCardController.getInstance().getCard("SPORT", cardId);
                                        if(card == null) {
                                            return;
                                        }

                                        if(keyFlag == 1) {
                                            if(cancelLocker) {
                                                this.mBtnTitle = "\u6211\u7684\u8fd0\u52a8";
                                                this.mJumpTarget = "\u8fd0\u52a8\u9996\u9875";
                                                this.mInfo = null;
                                                return;
                                            }

                                            Intent i = new Intent(this.mContext, SportMainActivity.class);
                                            i.putExtra("page", MirafenHelper.getInstance().getPageFrom());
                                            i.putExtra("page_from", MirafenHelper.getInstance().getPageFrom());
                                            // 268468224 is FLAG_ACTIVITY_NEW_TASK combined with
                                            // FLAG_ACTIVITY_CLEAR_TASK (268435456 plus 32768), so
                                            // the sport home starts in a fresh task.
                                            i.addFlags(268468224);
                                            this.mContext.startActivity(i);
                                            StatisticsUtils.reportClick("SPORT", "sp", "\u6211\u7684\u8fd0\u52a8", null, "\u8fd0\u52a8\u9996\u9875");
                                        } else if(keyFlag == 2) {
                                            // No label is stored for flag 2; cancelLocker is only
                                            // passed on to the task that runs after the permission
                                            // check.
                                            SecurityPermissionsCompat.checkPermission(this.mContext, "sp", "setup_wizard_jovi_sport", new SportPermissionTask(this, cancelLocker), MirafenHelper.getInstance().getPageFrom());
                                        } else if(keyFlag == 100) {
                                            if(cancelLocker) {
                                                this.mBtnTitle = "\u6682\u505c";
                                                this.mJumpTarget = null;
                                                this.mInfo = null;
                                                return;
                                            }

                                            SportRecordManager.getInstance().pauseSport(this.mContext);
                                            StatisticsUtils.reportClick("SPORT", "sp", "\u6682\u505c", null, null);
                                        } else if(keyFlag == 101) {
                                            if(cancelLocker) {
                                                this.mBtnTitle = "\u7ed3\u675f";
                                                this.mJumpTarget = null;
                                                this.mInfo = null;
                                                return;
                                            }

                                            StatisticsUtils.reportClick("SPORT", "sp", "\u7ed3\u675f", null, null);
                                            SportSceneService service = SportSceneService.getInstance(this.mContext);
                                            // Ending compares the distance with 100: below it a
                                            // finish dialog is shown instead of stopping. For
                                            // example 80 shows the dialog, while 100 or 150 stops
                                            // the record and reports the stop. The click is
                                            // reported first in both cases.
                                            if(service.getDistance() < 100) {
                                                SportUtils.showFinishDialog(this.mContext, true);
                                            } else {
                                                SportRecordManager.getInstance().stopSport("SportSceneService", true, MirafenHelper.getInstance().getPageFrom());
                                                SportUtils.reportStopData(true);
                                            }
                                        } else if(keyFlag == 102) {
                                            if(cancelLocker) {
                                                this.mBtnTitle = "\u7ee7\u7eed";
                                                this.mJumpTarget = null;
                                                this.mInfo = null;
                                                return;
                                            }

                                            SportRecordManager.getInstance().resumeSport(this.mContext);
                                            StatisticsUtils.reportClick("SPORT", "sp", "\u7ee7\u7eed", null, null);
                                        } else if(keyFlag == 103) {
                                            SecurityPermissionsCompat.checkPermission(this.mContext, "sp", "setup_wizard_jovi_sport", new SportResumeTask(this, cancelLocker), MirafenHelper.getInstance().getPageFrom());
                                        } else if(keyFlag == 106) {
                                            SportCardInfo sportCardInfo = (SportCardInfo)card.getCardDetail();
                                            // A missing detail, or nonButtonArea false, opens the
                                            // sport home through its action; nonButtonArea true
                                            // opens the running screen, and sport type 0 and any
                                            // other type give different report targets.
                                            if(sportCardInfo == null || !sportCardInfo.nonButtonArea) {
                                                if(cancelLocker) {
                                                    this.mBtnTitle = "\u975e\u6309\u94ae\u533a\u57df";
                                                    this.mJumpTarget = "\u8fd0\u52a8\u9996\u9875";
                                                    this.mInfo = null;
                                                    return;
                                                }

                                                StatisticsUtils.reportClick("SPORT", "sp", "\u975e\u6309\u94ae\u533a\u57df", null, "\u8fd0\u52a8\u9996\u9875");
                                                Intent intent = new Intent();
                                                intent.putExtra("page_from", MirafenHelper.getInstance().getPageFrom());
                                                intent.putExtra("page", MirafenHelper.getInstance().getPageFrom());
                                                intent.setAction("com.vivo.assistant.ui.sport.main");
                                                intent.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
                                                intent.putExtra("ai_notification_type_key", typeKey);
                                                intent.putExtra("ai_notification_key", key);
                                                intent.setPackage("com.vivo.assistant");
                                                intent.setFlags(268468224);
                                                this.mContext.startActivity(intent);
                                            } else {
                                                if(cancelLocker) {
                                                    this.mBtnTitle = "\u975e\u6309\u94ae\u533a\u57df";
                                                    if(SportRecordManager.getInstance().getSportStype() == 0) {
                                                        this.mJumpTarget = "\u8dd1\u6b65";
                                                    } else {
                                                        this.mJumpTarget = "\u9a91\u884c";
                                                    }

                                                    this.mInfo = null;
                                                    return;
                                                }

                                                Intent intent = new Intent();
                                                intent.putExtra("page_from", MirafenHelper.getInstance().getPageFrom());
                                                intent.setClass(this.mContext, StartRunningActivity.class);
                                                intent.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
                                                intent.putExtra("ai_notification_type_key", typeKey);
                                                intent.putExtra("ai_notification_key", key);
                                                intent.setFlags(268435456);
                                                this.mContext.startActivity(intent);
                                                if(SportRecordManager.getInstance().getSportStype() == 0) {
                                                    StatisticsUtils.reportClick("SPORT", "sp", "\u975e\u6309\u94ae\u533a\u57df", null, "\u8dd1\u6b65");
                                                } else {
                                                    StatisticsUtils.reportClick("SPORT", "sp", "\u975e\u6309\u94ae\u533a\u57df", null, "\u9a91\u884c");
                                                }
                                            }
                                        }
                                    } else if(typeKey.equals("COUPON")) {
                                        // Coupon flag 1 opens all coupons. Flag 108 needs a data
                                        // bundle and the card; the bundle position picks the
                                        // coupon, and a logged-out user is sent to the main page
                                        // at COUPON_ plus the id instead of the coupon detail. An
                                        // out-of-range position does nothing.
                                        if(keyFlag == 1) {
                                            if(cancelLocker) {
                                                this.mBtnTitle = "\u5168\u90e8\u5361\u5238";
                                                this.mJumpTarget = "\u5168\u90e8\u5361\u7247\u5238\u9875\u9762";
                                                this.mInfo = null;
                                                return;
                                            }

                                            StatisticsUtils.reportClick("COUPON", "spf_coupon", "\u5168\u90e8\u5361\u5238", null, "\u5168\u90e8\u5361\u7247\u5238\u9875\u9762");
                                            CouponNotificationHelper.getInstance(this.mContext).handTagClick(this.mContext, 2);
                                        } else if(keyFlag == 108 && buttonData != null) {
                                            card = SceneCardController.getInstance().getCard("COUPON", cardId);
                                            if(card == null) {
                                                return;
                                            }

                                            if(cancelLocker) {
                                                this.mBtnTitle = "\u5361\u5238";
                                                this.mJumpTarget = "\u5361\u5238\u8be6\u60c5\u9875";
                                                this.mInfo = null;
                                                return;
                                            }

                                            int mState = buttonData.getInt("position");
                                            CouponCardInfo couponList = (CouponCardInfo)card.getCardDetail();
                                            if(!CollectionUtils.isEmpty(couponList.mList) && mState < couponList.mList.size()) {
                                                CouponBean bean = couponList.mList.get(mState);
                                                if(!VivoAccount.getInstance().isLogin()) {
                                                    this.enterAI("COUPON", "COUPON_" + cardId);
                                                } else {
                                                    CouponNotificationHelper.getInstance(this.mContext).handItemClick(this.mContext, bean, 2);
                                                }

                                                StatisticsUtils.reportClick("COUPON", "spf_coupon", "\u5361\u5238", null, "\u5361\u5238\u8be6\u60c5\u9875");
                                                return;
                                            }
                                        }
                                    } else if(!typeKey.equals("SPRING_RECEIVE_COUPON")) {
                                        if(typeKey.equals("TICKET_BOOK")) {
                                            OrderTaskInfo orderTaskInfo;
                                            // The data bundle is read again here and assigned to
                                            // buttonData; it is the same bundle read at the start.
                                            if(keyFlag == 100 && (buttonData = data.getBundle("data")) != null) {
                                                if(cancelLocker) {
                                                    // With cancelLocker the order click is reported
                                                    // directly with a fixed target instead of storing a
                                                    // label.
                                                    StatisticsUtils.reportClick("TICKET_BOOK", "ticket_helper", "\u8f66\u6b21", null, "1#com.Qunar");
                                                    return;
                                                }

                                                int off = buttonData.getInt("position");
                                                String oderId = buttonData.getString("order_id");
                                                String contactPhone = buttonData.getString("contact_phone");
                                                String detailLink = buttonData.getString("detail_link");
                                                String appLinks = buttonData.getString("quick_app_link");
                                                CommonLogger.d("SceneHBoardService", "BTN_BOOK_TICKET_LIST_CONTENT:" + off);
                                                orderTaskInfo = new OrderTaskInfo();
                                                orderTaskInfo.setOrderId(oderId);
                                                orderTaskInfo.setContactPhone(contactPhone);
                                                orderTaskInfo.setDetailLink(detailLink);
                                                orderTaskInfo.setQuickAppLink(appLinks);
                                                int type = 3;
                                                // Entry source hb_lk selects callback type 1, any
                                                // other source type 3.
                                                if(MirafenHelper.getInstance().getEnterFrom().equals("hb_lk")) {
                                                    type = 1;
                                                }

                                                BookTicketSceneService.getInstance(this.mContext, null).jumpToOrderDetails(orderTaskInfo, new BookTicketCallback(type, "TICKET_BOOK", "ticket_helper"), false);
                                            } else {
                                                boolean isExpose;
                                                // Flag 1 compares the card's first button text with
                                                // two localised strings to pick dock action 28 or
                                                // 27, and only the first comparison honours
                                                // cancelLocker. When no dock tag fires, including
                                                // when the text matches neither string, the ticket
                                                // service handles the button itself with
                                                // mTaskHandler.
                                                if(keyFlag == 1) {
                                                    isExpose = false;
                                                    if(CollectionUtils.getString(this.mContext, R.string.all_task).equals(cardDetail.hbCardInfo.btn1)) {
                                                        if(cancelLocker) {
                                                            this.mBtnTitle = "\u5168\u90e8\u4efb\u52a1";
                                                            this.mJumpTarget = null;
                                                            this.mInfo = null;
                                                            return;
                                                        }

                                                        list = new ArrayList();
                                                        list.add(Integer.valueOf(28));
                                                        isExpose = this.dispatchDockAction(typeKey, cardId, list);
                                                    } else if(CollectionUtils.getString(this.mContext, R.string.ticket_booking_order_bt).equals(cardDetail.hbCardInfo.btn1)) {
                                                        list = new ArrayList();
                                                        list.add(Integer.valueOf(27));
                                                        isExpose = this.dispatchDockAction(typeKey, cardId, list);
                                                    }

                                                    if(!isExpose) {
                                                        CommonLogger.d("SceneHBoardService", "execute bookTicket onButtonOneClick");
                                                        BookTicketSceneService.getInstance(this.mContext, this.mTaskHandler).onButtonOneClick(cardDetail.hbCardInfo.btn1);
                                                    }
                                                } else if(keyFlag == 2) {
                                                    // When the ticket app is installed and the expiry
                                                    // check passes, the cancel label carries that app as
                                                    // jump target; otherwise the second check stores the
                                                    // same label with no target. A non-cancel click
                                                    // always fires dock action 27.
                                                    if(PackageUtils.isInstalled("com.Qunar") && ExpireUtils.isOverLimit("com.Qunar", 177L)) {
                                                        if(cancelLocker) {
                                                            this.mBtnTitle = "\u62a2\u7968/\u9884\u7ea6";
                                                            this.mJumpTarget = "1#com.Qunar";
                                                            this.mInfo = null;
                                                            return;
                                                        }
                                                    }

                                                    if(cancelLocker) {
                                                        this.mBtnTitle = "\u62a2\u7968/\u9884\u7ea6";
                                                        this.mJumpTarget = null;
                                                        this.mInfo = null;
                                                        return;
                                                    }

                                                    list = new ArrayList();
                                                    list.add(Integer.valueOf(27));
                                                    this.dispatchDockAction(typeKey, cardId, list);
                                                }
                                            }
                                        } else if(typeKey.equals("TYPE_KEY_MAGNET_STICKER")) {
                                            Serializable extraData;
                                            // Flag 100 posts a whole-content click loader for the
                                            // sticker type on the RxBus, marked as coming from the
                                            // board and carrying extraData when present.
                                            if((buttonData = data.getBundle("data")) != null && keyFlag == 100) {
                                                int stickerType = buttonData.getInt("stickerType");
                                                MagnetStickerClickLoader loader = new MagnetStickerClickLoader(stickerType, "ON_WHOLE_CONTENT_CLICK");
                                                loader.setFromHb(true);
                                                extraData = buttonData.getSerializable("extraData");
                                                if(extraData != null) {
                                                    loader.setData(extraData);
                                                }

                                                RxBus.getInstance().post(loader);
                                            }

                                            String stateTitle = "";
                                            // Flag 103 enables the skin config and starts the
                                            // four-type sticker service, then reports the click;
                                            // the cancel path stores the sticker prefix plus the
                                            // label as info.
                                            if(keyFlag == 103) {
                                                if(cancelLocker) {
                                                    this.mBtnTitle = "\u5f00\u542f";
                                                    this.mJumpTarget = null;
                                                    this.mInfo = "\u8fd0\u52a8_" + "\u5f00\u542f";
                                                    return;
                                                }

                                                CommonLogger.d("SceneHBoardService", "start from mirafen");
                                                SkinConfigFactory.getConfig(this.mContext).setEnable(true);
                                                MagnetStickerSceneService magnetService = MagnetStickerSceneService.getInstance(this.mContext);
                                                MagnetStickerFourType sportTypeService = MagnetStickerFourType.create(this.mContext, magnetService);
                                                sportTypeService.start();
                                                StatisticsUtils.reportMagnetClick("TYPE_KEY_MAGNET_STICKER", "magnet", "\u5f00\u542f", "\u8fd0\u52a8_" + "\u5f00\u542f", null, true);
                                                stateTitle = "\u5f00\u542f";
                                            }

                                            // The labelled block runs the in-sport jump for flag
                                            // 102 only: flag 101 does its permission check and
                                            // report and then breaks out because its flag is not
                                            // 102, and any flag other than 101 and 102 breaks out
                                            // at once.
                                            label1122: {
                                                if(keyFlag == 101) {
                                                    if(cancelLocker) {
                                                        this.mBtnTitle = "\u5f00\u59cb\u8fd0\u52a8";
                                                        this.mJumpTarget = null;
                                                        this.mInfo = "\u8fd0\u52a8_" + "\u5f00\u59cb\u8fd0\u52a8";
                                                        return;
                                                    }

                                                    SecurityPermissionsCompat.checkPermission(this.mContext, "sp", "setup_wizard_jovi_sport", new MagnetStartTask(this), MirafenHelper.getInstance().getPageFrom());
                                                    StatisticsUtils.reportMagnetClick("TYPE_KEY_MAGNET_STICKER", "magnet", "\u5f00\u59cb\u8fd0\u52a8", "\u8fd0\u52a8_" + "\u5f00\u59cb\u8fd0\u52a8", null, true);
                                                    stateTitle = "\u5f00\u59cb\u8fd0\u52a8";
                                                    if(keyFlag != 102) {
                                                        break label1122;
                                                    }
                                                } else if(keyFlag != 102) {
                                                    break label1122;
                                                }

                                                // The state title and end label depend on the sport
                                                // type: type 0 and type 1 each choose their own pair
                                                // of labels by pause state, and any other type
                                                // leaves both empty.
                                                String mEnd = "";
                                                if(SportRecordManager.getInstance().getSportStype() == 0) {
                                                    mEnd = "\u8dd1\u6b65";
                                                    if(SportRecordManager.getInstance().isSportPause()) {
                                                        stateTitle = "\u8dd1\u6b65\u6682\u505c";
                                                    } else {
                                                        stateTitle = "\u6b63\u5728\u8dd1\u6b65";
                                                    }
                                                } else if(SportRecordManager.getInstance().getSportStype() == 1) {
                                                    mEnd = "\u9a91\u884c";
                                                    if(SportRecordManager.getInstance().isSportPause()) {
                                                        stateTitle = "\u9a91\u884c\u6682\u505c";
                                                    } else {
                                                        stateTitle = "\u6b63\u5728\u9a91\u884c";
                                                    }
                                                }

                                                Intent intent = new Intent();
                                                // A logged-out user goes to the sport home in a new
                                                // cleared task with the end label switched to the
                                                // home label; a logged-in user goes to the running
                                                // screen with the card extras.
                                                if(!VivoAccount.getInstance().isLogin()) {
                                                    intent.setClass(this.mContext, SportMainActivity.class);
                                                    mEnd = "\u8fd0\u52a8\u9996\u9875";
                                                    intent.setFlags(268468224);
                                                } else {
                                                    intent.setClass(this.mContext, StartRunningActivity.class);
                                                    intent.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
                                                    intent.putExtra("ai_notification_type_key", typeKey);
                                                    intent.putExtra("ai_notification_key", key);
                                                    intent.setFlags(268435456);
                                                }

                                                // For a cancel click the intent is built but never
                                                // started; the stored info is the sticker prefix
                                                // plus the state title.
                                                if(cancelLocker) {
                                                    this.mBtnTitle = stateTitle;
                                                    this.mJumpTarget = null;
                                                    this.mInfo = "\u8fd0\u52a8_" + stateTitle;
                                                    return;
                                                }

                                                // The page jump is reported only when the account
                                                // bean has an open id.
                                                String openId = VivoAccountManager.getInstance().getAccountBean().getOpenId();
                                                if(openId != null) {
                                                    SportDataReportUtil.reportPageJumpWithInfo(MirafenHelper.getInstance().getPageFrom(), openId, mEnd, null);
                                                }

                                                intent.putExtra("page_from", MirafenHelper.getInstance().getEnterFrom());
                                                this.mContext.startActivity(intent);
                                            }

                                            // Flag 104 updates the sticker state unless
                                            // cancelLocker is set, and with a data bundle reports
                                            // the usage time from usagetime, empty when absent.
                                            if(keyFlag == 104) {
                                                if(!cancelLocker) {
                                                    SceneUtils.updateMagnetState(this.mContext);
                                                }

                                                if(buttonData != null) {
                                                    StatisticsUtils.reportClick("TYPE_KEY_MAGNET_STICKER", "magnet", "\u533a\u57df", "\u4f7f\u7528\u65f6\u957f_" + "\u4f7f\u7528\u65f6\u957f=" + buttonData.getString("usagetime", ""), "1#com.iqoo.secure");
                                                }
                                            }
                                        } else {
                                            // Tips clicks need a data bundle. Type 3 tips are
                                            // online tips looked up by id and handled on the main
                                            // thread with no cancel check. For other types a
                                            // cancel click stores a title by flag 200, 201 or 202
                                            // and an info string by tips type 1, 2, 4 or 5, type 4
                                            // ending with the current praise count; otherwise flag
                                            // 200, 202 or 201 opens TipsCard on the button,
                                            // content or delete area.
                                            if(typeKey.equals("TIPS")) {
                                                if(buttonData == null) {
                                                    return;
                                                }

                                                if(buttonData.getInt("type") == 3) {
                                                    OnlineTipsInfo msg1 = TipsSceneService.getInstance().getOnlineTipsInfoById(buttonData.getInt("id"));
                                                    this.mMainHandler.post(new TipsClickTask(this, keyFlag, msg1));
                                                } else {
                                                    if(cancelLocker) {
                                                        if(keyFlag == 201) {
                                                            this.mBtnTitle = "\u5173\u95ed";
                                                        } else if(keyFlag == 202) {
                                                            this.mBtnTitle = "\u5185\u5bb9";
                                                        } else if(keyFlag == 200) {
                                                            this.mBtnTitle = "\u67e5\u770b";
                                                        }

                                                        int tipsType = buttonData.getInt("type");
                                                        if(tipsType == 1) {
                                                            this.mInfo = "\u8fd0\u52a8\u5468\u62a5";
                                                        } else if(tipsType == 2) {
                                                            this.mInfo = "\u8fd0\u52a8\u6b65\u6570";
                                                        } else if(tipsType == 4) {
                                                            this.mInfo = "\u8fd0\u52a8\u70b9\u8d5e_" + SportPraiseUtils.getInstance().getPraiseCount();
                                                        } else if(tipsType == 5) {
                                                            this.mInfo = "\u79bb\u7ebf\u5a31\u4e50\u4e0a\u7ebf";
                                                        } else {
                                                            this.mInfo = null;
                                                        }

                                                        this.mJumpTarget = null;
                                                        return;
                                                    }

                                                    if(keyFlag == 200) {
                                                        (new TipsCard()).onClicked(this.mContext, buttonData.getInt("type"), true, buttonData.getInt("id"), TipsCard.AREA_TYPE.BTN);
                                                    } else if(keyFlag == 202) {
                                                        (new TipsCard()).onClicked(this.mContext, buttonData.getInt("type"), true, buttonData.getInt("id"), TipsCard.AREA_TYPE.CONTENT);
                                                    } else if(keyFlag == 201) {
                                                        (new TipsCard()).onClicked(this.mContext, buttonData.getInt("type"), true, buttonData.getInt("id"), TipsCard.AREA_TYPE.DELETE);
                                                    }
                                                }
                                            } else if(typeKey.equals("IOT")) {
                                                // IoT receives the raw flag and the data bundle,
                                                // which may be null.
                                                IoTSceneService.getInstance().onHbCardItemClick(keyFlag, buttonData);
                                            } else if(typeKey.equals("OFFLINE_ENTERTAINMENT")) {
                                                // The instanceof checks also exclude a null
                                                // instance, since instanceof is false for null. Flag
                                                // 100 opens a game item and 101 a book item, both by
                                                // offline_icon_id, 0 when absent.
                                                if(buttonData != null) {
                                                    int btn = buttonData.getInt("offline_icon_id", 0);
                                                    if(keyFlag == 100) {
                                                        CommonLogger.d("SceneHBoardService", "game: " + btn);
                                                        if(OfflineEntertainmentService.getInstance(this.mContext, this.mHandler) instanceof OfflineEntertainmentService) {
                                                            ((OfflineEntertainmentService)OfflineEntertainmentService.getInstance(this.mContext, this.mHandler)).onMirafenGameItemClick(btn);
                                                        }
                                                    } else if(keyFlag == 101) {
                                                        CommonLogger.d("SceneHBoardService", "book: " + btn);
                                                        if(OfflineEntertainmentService.getInstance(this.mContext, this.mHandler) instanceof OfflineEntertainmentService) {
                                                            ((OfflineEntertainmentService)OfflineEntertainmentService.getInstance(this.mContext, this.mHandler)).onMirafenBookItemClick(btn);
                                                        }
                                                    }
                                                }

                                                // Whatever the bundle held, flag 1 fires dock action
                                                // 32.
                                                if(keyFlag == 1) {
                                                    if(cancelLocker) {
                                                        this.mBtnTitle = "\u66f4\u591a\u670d\u52a1";
                                                        this.mJumpTarget = null;
                                                        this.mInfo = null;
                                                        return;
                                                    }

                                                    list = new ArrayList();
                                                    list.add(Integer.valueOf(32));
                                                    this.dispatchDockAction(typeKey, cardId, list);
                                                }
                                            } else if(typeKey.equals("FUNCTION_AREA")) {
                                                // Flag 120 with a grid_item_bean in the bundle posts
                                                // the function jump to the main thread.
                                                if((buttonData = data.getBundle("data")) != null && keyFlag == 120) {
                                                    FunctionJumpBean jumpBean = (FunctionJumpBean)buttonData.getSerializable("grid_item_bean");
                                                    this.mMainHandler.post(new RenleLixTask(this, jumpBean));
                                                }
                                            } else if(typeKey.equals("SCENE_SCHEDULE")) {
                                                // Flag 102 opens the all-schedules screen as single
                                                // top in a new task; cancel clicks do nothing.
                                                if(cancelLocker) {
                                                    return;
                                                }

                                                if(keyFlag == 102) {
                                                    Intent intent = new Intent(this.mContext, ScheduleAllActivity.class);
                                                    intent.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
                                                    intent.addFlags(268435456);
                                                    intent.addFlags(536870912);
                                                    this.mContext.startActivity(intent);
                                                }
                                            } else if(typeKey.equals("SLEEP_GD")) {
                                                // Handled only when the card's hb info is a
                                                // SleepGuideHbInfo. Flags 100, 105, 103 and 104 open
                                                // the main page, delete the know card, call
                                                // setSwitchCheckPermission and open the permission
                                                // page; flag 102 sets the permission only when
                                                // isCheckPermission is true and shows a toast
                                                // otherwise.
                                                card = SceneCardController.getInstance().getCard(typeKey, cardId);
                                                if(card == null) {
                                                    return;
                                                }

                                                BaseHbCardInfo info = card.getHbCardInfo();
                                                if(info instanceof SleepGuideHbInfo) {
                                                    SleepGuideHbInfo sleepGuideHbInfo = (SleepGuideHbInfo)info;
                                                    if(keyFlag == 100) {
                                                        SleepDataReportUtil.reportSleepGuideClick("\u533a\u57df", true);
                                                        this.enterAI(card.getTypeKey(), card.getKey());
                                                    } else if(keyFlag == 105) {
                                                        SleepDataReportUtil.reportSleepGuideClick("\u77e5\u9053\u4e86", true);
                                                        SleepGuideManager.getInstance().deleteKnowCard();
                                                    } else if(keyFlag == 102) {
                                                        SleepDataReportUtil.reportSleepGuideClick("\u5f00\u542f", true);
                                                        if(sleepGuideHbInfo.isCheckPermission) {
                                                            SleepDataReportUtil.reportSleepPermission("sleep_gd_no");
                                                            SleepSettingManager.getInstance().setPermission();
                                                        } else {
                                                            // The toast reuses the same string as the guide
                                                            // card's noCheckTips text and is shown for the long
                                                            // duration.
                                                            Toast.makeText(this.mContext, R.string.sleep_permission_check_toast, Toast.LENGTH_LONG).show();
                                                        }
                                                    } else if(keyFlag == 103) {
                                                        SleepGuideManager.getInstance().setSwitchCheckPermission();
                                                    } else if(keyFlag == 104) {
                                                        SleepSettingManager.getInstance().jump2VivoPermissionUrl();
                                                    }
                                                }
                                            } else if(typeKey.equals("SLEEP")) {
                                                // Sleep flags 1 and 2 trigger dock actions 34 and
                                                // 33; flags 101 and 100 report the jump with the
                                                // card's hasData value and open the sleep page, only
                                                // when the hb info is a SleepHbInfo. None of these
                                                // checks cancelLocker.
                                                card = SceneCardController.getInstance().getCard(typeKey, cardId);
                                                if(card == null) {
                                                    return;
                                                }

                                                if(keyFlag == 1) {
                                                    this.triggerDockAction(card, 34);
                                                } else if(keyFlag == 2) {
                                                    this.triggerDockAction(card, 33);
                                                } else if(keyFlag == 101) {
                                                    BaseHbCardInfo info = card.getHbCardInfo();
                                                    if(info instanceof SleepHbInfo) {
                                                        SleepDataReportUtil.reportSleepJumpClick("jovi\u8d34\u58eb", "", ((SleepHbInfo)info).hasData, true);
                                                        SleepSettingManager.getInstance().jump2SleepMainActivity(true);
                                                    }
                                                } else if(keyFlag == 100) {
                                                    BaseHbCardInfo info = card.getHbCardInfo();
                                                    if(info instanceof SleepHbInfo) {
                                                        SleepDataReportUtil.reportSleepJumpClick("\u533a\u57df", "", ((SleepHbInfo)info).hasData, true);
                                                        SleepSettingManager.getInstance().jump2SleepMainActivity(true);
                                                    }
                                                }
                                            } else if(typeKey.equals("SKIN_CHECK")) {
                                                // The card is only checked for presence; the whole
                                                // message bundle, not just the data bundle, goes to
                                                // SkinCardManager.
                                                card = SceneCardController.getInstance().getCard(typeKey, cardId);
                                                if(card == null) {
                                                    CommonLogger.d("SceneHBoardService", "skinCheckNotification is null");
                                                    return;
                                                }

                                                SkinCardManager.getInstance(this.mContext, this.mHandler).handleSkinData(data);
                                            } else if(typeKey.equals("SPORT_SKIN")) {
                                                // Skin flags 4000 to 4004 need the SKIN_CHECK card
                                                // with id 1 and pass the bundle to SkinCardManager,
                                                // then continue into the sport part; 4005 and 4006
                                                // stop here. Since those skin flags match none of
                                                // the sport flags below, the sport part can only
                                                // return when the SPORT card with id 1000 is
                                                // missing.
                                                switch(keyFlag) {
                                                    case 4000:
                                                    case 4001:
                                                    case 4002:
                                                    case 4003:
                                                    case 4004:
                                                        NotificationCard mRecommendCard = SceneCardController.getInstance().getCard("SKIN_CHECK", 1);
                                                        if(mRecommendCard == null) {
                                                            CommonLogger.d("SceneHBoardService", "skinCheckNotification is null");
                                                            return;
                                                        }

                                                        SkinCardManager.getInstance(this.mContext, this.mHandler).handleSkinData(data);
                                                        break;
                                                    case 4005:
                                                    case 4006:
                                                        return;
                                                    default:
                                                        break;
                                                }

                                                // Other flags act on the SPORT card with the fixed
                                                // id 1000, not on the clicked card id, with the same
                                                // flag meanings as the SPORT branch.
                                                card = SceneCardController.getInstance().getCard("SPORT", 1000);
                                                if(card == null) {
                                                    return;
                                                }

                                                if(keyFlag == 1) {
                                                    if(cancelLocker) {
                                                        this.mBtnTitle = "\u6211\u7684\u8fd0\u52a8";
                                                        this.mJumpTarget = "\u8fd0\u52a8\u9996\u9875";
                                                        this.mInfo = null;
                                                        return;
                                                    }

                                                    Intent i = new Intent(this.mContext, SportMainActivity.class);
                                                    i.putExtra("page", MirafenHelper.getInstance().getPageFrom());
                                                    i.putExtra("page_from", MirafenHelper.getInstance().getPageFrom());
                                                    i.addFlags(268468224);
                                                    this.mContext.startActivity(i);
                                                    StatisticsUtils.reportClick("SPORT", "sp", "\u6211\u7684\u8fd0\u52a8", null, "\u8fd0\u52a8\u9996\u9875");
                                                } else if(keyFlag == 2) {
                                                    SecurityPermissionsCompat.checkPermission(this.mContext, "sp", "setup_wizard_jovi_sport", new SportStartTask(this, cancelLocker), MirafenHelper.getInstance().getPageFrom());
                                                } else if(keyFlag == 100) {
                                                    if(cancelLocker) {
                                                        this.mBtnTitle = "\u6682\u505c";
                                                        this.mJumpTarget = null;
                                                        this.mInfo = null;
                                                        return;
                                                    }

                                                    SportRecordManager.getInstance().pauseSport(this.mContext);
                                                    StatisticsUtils.reportClick("SPORT", "sp", "\u6682\u505c", null, null);
                                                } else if(keyFlag == 101) {
                                                    if(cancelLocker) {
                                                        this.mBtnTitle = "\u7ed3\u675f";
                                                        this.mJumpTarget = null;
                                                        this.mInfo = null;
                                                        return;
                                                    }

                                                    StatisticsUtils.reportClick("SPORT", "sp", "\u7ed3\u675f", null, null);
                                                    SportSceneService service = SportSceneService.getInstance(this.mContext);
                                                    if(service.getDistance() < 100) {
                                                        SportUtils.showFinishDialog(this.mContext, true);
                                                    } else {
                                                        SportRecordManager.getInstance().stopSport("SportSceneService", true, MirafenHelper.getInstance().getPageFrom());
                                                        SportUtils.reportStopData(true);
                                                    }
                                                } else if(keyFlag == 102) {
                                                    if(cancelLocker) {
                                                        this.mBtnTitle = "\u7ee7\u7eed";
                                                        this.mJumpTarget = null;
                                                        this.mInfo = null;
                                                        return;
                                                    }

                                                    SportRecordManager.getInstance().resumeSport(this.mContext);
                                                    StatisticsUtils.reportClick("SPORT", "sp", "\u7ee7\u7eed", null, null);
                                                } else if(keyFlag == 103) {
                                                    SecurityPermissionsCompat.checkPermission(this.mContext, "sp", "setup_wizard_jovi_sport", new SportCheckTask(this, cancelLocker), MirafenHelper.getInstance().getPageFrom());
                                                } else if(keyFlag == 106) {
                                                    SportCardInfo sportCardInfo = (SportCardInfo)card.getCardDetail();
                                                    if(sportCardInfo == null || !sportCardInfo.nonButtonArea) {
                                                        if(cancelLocker) {
                                                            this.mBtnTitle = "\u975e\u6309\u94ae\u533a\u57df";
                                                            this.mJumpTarget = "\u8fd0\u52a8\u9996\u9875";
                                                            this.mInfo = null;
                                                            return;
                                                        }

                                                        StatisticsUtils.reportClick("SPORT", "sp", "\u975e\u6309\u94ae\u533a\u57df", null, "\u8fd0\u52a8\u9996\u9875");
                                                        Intent intent = new Intent();
                                                        intent.putExtra("page_from", MirafenHelper.getInstance().getPageFrom());
                                                        intent.putExtra("page", MirafenHelper.getInstance().getPageFrom());
                                                        intent.setAction("com.vivo.assistant.ui.sport.main");
                                                        intent.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
                                                        intent.putExtra("ai_notification_type_key", typeKey);
                                                        intent.putExtra("ai_notification_key", key);
                                                        intent.setPackage("com.vivo.assistant");
                                                        intent.setFlags(268468224);
                                                        this.mContext.startActivity(intent);
                                                    } else {
                                                        if(cancelLocker) {
                                                            this.mBtnTitle = "\u975e\u6309\u94ae\u533a\u57df";
                                                            if(SportRecordManager.getInstance().getSportStype() == 0) {
                                                                this.mJumpTarget = "\u8dd1\u6b65";
                                                            } else {
                                                                this.mJumpTarget = "\u9a91\u884c";
                                                            }

                                                            this.mInfo = null;
                                                            return;
                                                        }

                                                        Intent intent = new Intent();
                                                        intent.putExtra("page_from", MirafenHelper.getInstance().getPageFrom());
                                                        intent.setClass(this.mContext, StartRunningActivity.class);
                                                        intent.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
                                                        intent.putExtra("ai_notification_type_key", typeKey);
                                                        intent.putExtra("ai_notification_key", key);
                                                        intent.setFlags(268435456);
                                                        this.mContext.startActivity(intent);
                                                        if(SportRecordManager.getInstance().getSportStype() == 0) {
                                                            StatisticsUtils.reportClick("SPORT", "sp", "\u975e\u6309\u94ae\u533a\u57df", null, "\u8dd1\u6b65");
                                                        } else {
                                                            StatisticsUtils.reportClick("SPORT", "sp", "\u975e\u6309\u94ae\u533a\u57df", null, "\u9a91\u884c");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Guide flag 1 marks the guide as clicked, dismisses it and sends an
                        // update request with no key.
                        if(keyFlag == 1) {
                            if(cancelLocker) {
                                return;
                            }

                            AdHelper.setGuideClicked(this.mContext, true);
                            GuideNotificationManager.getInstance().dismissGuide();
                            this.sendUpdateRequest(null);
                            CommonLogger.d("SceneHBoardService", "guide btn click");
                        } else if(keyFlag == 100) {
                            // Dock enabling is throttled: a repeat within 1300 ms is only logged.
                            // The dock is enabled and the click reported before the cancel check,
                            // so a cancel click still turns the dock on but skips the refresh
                            // below.
                            if(ThrottleUtils.isRepeatClick("MIRAFEN_GUIDE_DOCK_CLICK", 1300L)) {
                                CommonLogger.d("SceneHBoardService", "guide click repeat in short time");
                            } else {
                                if(OperationConfigManager.getInstance(this.mContext).getFestivalConfig().isEnabled()) {
                                    // The festival dock flag is set only while the festival config
                                    // is enabled.
                                    OperationJumpHelper.setDockOpened(this.mContext, true);
                                }

                                AdHelper.enableDock(this.mContext.getApplicationContext());
                                DockHelper.onDockOpened(this.mContext);
                                StatisticsUtils.reportClick(typeKey, "jovi_gd", "\u5f00\u542f", null, null);
                                if(cancelLocker) {
                                    this.mBtnTitle = null;
                                    this.mJumpTarget = null;
                                    this.mInfo = null;
                                    return;
                                }

                                // Refreshes the board, the bus and skin scenes and, if needed, the
                                // tips data right away, then posts GuideDockClickTask after the
                                // same 1300 ms.
                                this.sendUpdateRequest(null);
                                BusSceneService.getInstance(this.mContext).moveInMirafen();
                                SkinCheckSceneService.getInstance(this.mContext, this.mHandler).updateView(false);
                                if(!TipsSceneService.getInstance().isJsonUpdated()) {
                                    TipsSceneService.getInstance().updateServerJson();
                                }

                                this.mMainHandler.postDelayed(new GuideDockClickTask(this), 1300L);
                                CommonLogger.d("SceneHBoardService", "guide dock click");
                            }
                        } else if(keyFlag == 112) {
                            // Flag 112 always reports the region click and jumps to the guide only
                            // when not cancelled.
                            StatisticsUtils.reportClick(typeKey, "jovi_gd", "\u533a\u57df", null, null);
                            if(!cancelLocker) {
                                OperationJumpHelper.jumpToGuide(this.mContext, MirafenHelper.getInstance().getEnterFrom());
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Runs when the board is shown. It wakes the sport scene, refreshes each card by type, starts
     * location, game, bus and race refreshes, broadcasts state 5, schedules MoveInTask two seconds
     * later, updates tips, skin and hotel, and registers the night-mode listener.
     */
    final void moveInMirafen() {
        // Without enabled notifications or the user's agreement nothing is refreshed; the scene
        // manager's off state is a second gate checked after it.
        boolean needloadGuide = !NotificationController.getInstance().isNotificationEnabled() || !AdHelper.isAgreed(this);
        if(needloadGuide) {
            CommonLogger.d("SceneHBoardService", "moveInMirafen-no permission--->return");
        } else if(SceneServiceManager.getInstance().isStateOff()) {
            CommonLogger.d("SceneHBoardService", "moveInMirafen STATE_OFF--->return");
        } else {
            // Sport and bus act only when their instances already exist; the city, tips, skin and
            // hotel services are obtained through getInstance without such a check.
            if(!SportSceneService.isInstanceNull()) {
                SportSceneService.getInstance(this.mContext).moveInMirafen();
            }

            // Each card is refreshed through updateCardOnMoveIn, so several cards of one type,
            // such as two FILM cards, refresh the same service more than once.
            ArrayList<NotificationCard> cards = SceneCardController.getInstance().getAllCards();
            if(!CollectionUtils.isEmpty(cards)) {
                for(int i = 0; i < cards.size(); ++i) {
                    NotificationCard card = cards.get(i);
                    this.updateCardOnMoveIn(card);
                }
            }

            // Passes the current time in milliseconds to the city recommendation location request.
            CityRecommendSceneService.getInstance(this.mContext).toLocation(System.currentTimeMillis());
            this.broadcastMirafenState(5);
            // The game loop restarts only if a GameCardManager already exists; refreshGameLoop
            // updates the game data and schedules mGameRefreshTask 180 seconds later.
            if(GameCardManager.hasInstance()) {
                this.refreshGameLoop();
            }

            if(BusSceneService.hasInstance()) {
                BusSceneService.getInstance(this.mContext).moveInMirafen();
            }

            // The race loop is refreshed on every move-in, with no instance check.
            RaceCardManager.getInstance().refreshRaceLoop();
            // MoveInTask runs on the main thread two seconds after the refreshes above were
            // started.
            this.mMainHandler.postDelayed(new MoveInTask(this), 2000L);
            if(!TipsSceneService.getInstance().isJsonUpdated()) {
                TipsSceneService.getInstance().updateServerJson();
            }

            SkinCheckSceneService.getInstance(this.mContext, this.mHandler).updateView(false);
            HotelSceneService.getInstance(this.mContext).moveInMiraFen();
            // The settings helper and listener are created once and reused. The listener is
            // registered on every move-in and unregistered in moveOutMirafen.
            if(this.mNightModeSettings == null) {
                this.mNightModeSettings = new AssistantSettingsUtil();
            }

            if(this.mNightModeListener == null) {
                this.mNightModeListener = new NightModeCallback(this);
            }

            this.mNightModeSettings.registerNightMode(this.mContext, this.mNightModeListener);
        }
    }

    /**
     * Refreshes the scene behind one card by its type key. TRAVEL is split by detail class as in
     * setTicketType, TOURIST, WLAN and EXPRESS_MAIN are matched and skipped, and unknown types are
     * ignored.
     */
    private void updateCardOnMoveIn(NotificationCard notificationCard) {
        if(notificationCard != null) {
            String typeKey = notificationCard.getTypeKey();
            CommonLogger.d("SceneHBoardService", "moveInMirafen typeKey=" + typeKey + ", key=" + notificationCard.getKey() + ", id=" + notificationCard.getId());
            if(typeKey != null) {
                if(typeKey.equals("FILM")) {
                    FilmSceneManager.getInstance(this.mContext).refreshFilmCards();
                } else if(typeKey.equals("MEETING")) {
                    CalendarController.getInstance().refreshMainUI();
                } else if(typeKey.equals("COMMUTE")) {
                    CommuteSceneService.updateMainUI();
                } else if(typeKey.equals("TRAVEL")) {
                    if(notificationCard.getCardDetail() != null) {
                        if(notificationCard.getCardDetail() instanceof DetailData) {
                            CommonLogger.d("SceneHBoardService", "moveInMirafen TRAIN");
                            TravelCardHelper.getInstance().updateTrain(notificationCard);
                        } else if(notificationCard.getCardDetail() instanceof TravelDetail) {
                            CommonLogger.d("SceneHBoardService", "moveInMirafen FLIGHT");
                            TravelCardHelper.getInstance().updateFlight(notificationCard);
                        } else {
                            CommonLogger.d("SceneHBoardService", "moveInMirafen no trabel instance");
                        }
                    } else {
                        CommonLogger.d("SceneHBoardService", "moveInMirafen getExpandedCardInfo null");
                    }
                } else if(typeKey.equals("SCHEDULE")) {
                    ScheduleCardController.getInstance().updateCard(notificationCard);
                } else if(!typeKey.equals("TOURIST") && !typeKey.equals("WLAN") && !typeKey.equals("EXPRESS_MAIN")) {
                    if(typeKey.equals("LIFE")) {
                        SmartLiveSceneService.updateFromMirafen();
                    } else if(typeKey.equals("PARKING")) {
                        ParkingCarManager.getInstance().updateCard();
                    } else {
                        BookTicketSceneService bookTicketService;
                        if(typeKey.equals("TICKET_BOOK")) {
                            bookTicketService = BookTicketSceneService.getInstance(this.mContext, null);
                            bookTicketService.moveIn();
                        } else if(typeKey.equals("TYPE_KEY_MAGNET_STICKER")) {
                            // The magnet sticker service is used only if it already exists; it
                            // then gets two commands in order, the init command first and the
                            // move-in command second.
                            if(MagnetStickerSceneService.hasInstance()) {
                                MagnetStickerSceneService.getInstanceWithoutInit().process("init_ainotification");
                                MagnetStickerSceneService.getInstanceWithoutInit().process("MOVE_IN_HB");
                            }
                        } else if(typeKey.equals("OFFLINE_ENTERTAINMENT")) {
                            // OfflineEntertainmentService is fetched with a null handler here, and
                            // a null result is skipped.
                            OfflineEntertainmentService offlineEntertainmentService = (OfflineEntertainmentService)OfflineEntertainmentService.getInstance(this.mContext, null);
                            if(offlineEntertainmentService != null) {
                                offlineEntertainmentService.updateMainUI();
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Runs when the board is hidden, with the same permission gate as moveInMirafen but without
     * the state-off check. It stops the race and game refresh loops and broadcasts state 6.
     */
    final void moveOutMirafen() {
        CommonLogger.d("SceneHBoardService", "moveOutMirafen");
        boolean needloadGuide1 = !NotificationController.getInstance().isNotificationEnabled() || !AdHelper.isAgreed(this);
        if(needloadGuide1) {
            CommonLogger.d("SceneHBoardService", "moveOutMirafen-no permission--->return");
        } else {
            if(!SportSceneService.isInstanceNull()) {
                SportSceneService.getInstance(this.mContext).moveOutMirafen();
            }

            // ShortcutUtils, which dispatchJump uses on every click, is cleared; then the race
            // board task and the pending game refresh are removed so no periodic updates run while
            // the board is hidden.
            ShortcutUtils.clear();
            RaceCardManager.getInstance().removeHbUpdateTask();
            this.cancelGameTask();
            BusSceneService.getInstance(this.mContext).moveOutMirafen();
            CommuteSceneService.leaveCommuteCard();
            this.broadcastMirafenState(6);
            // Night mode is unregistered only if moveInMirafen created the helper; the listener
            // object is kept for the next move-in.
            if(this.mNightModeSettings != null) {
                this.mNightModeSettings.unregisterNightMode(this.mContext);
            }

        }
    }

    /**
     * Opens the assistant main page through the application context. The card extras are added
     * whenever the type key is non-empty, even when key is null. The flags combine
     * FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK, so the page starts in a fresh task.
     */
    private void enterAI(String typeKey, String key) {
        CommonLogger.i("SceneHBoardService", "enterAI  typeKey: " + typeKey + ", key: " + key);
        Intent intent = new Intent();
        intent.setPackage("com.vivo.assistant");
        intent.setAction("com.vivo.assistant.action.ENTER_MAIN_PAGE");
        intent.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
        if(!TextUtils.isEmpty(typeKey)) {
            intent.putExtra("ai_notification_type_key", typeKey);
            intent.putExtra("ai_notification_key", key);
        }

        intent.addFlags(268468224);
        VivoAssistantApplication.getInstance().getApplicationContext().startActivity(intent);
    }

    /**
     * Finds the card by type key and id and walks its action tags in their own order; the first
     * tag whose dock id is in targetActionIds is posted as a DockActionTask to the main thread and
     * the search stops. Returns true once a match is found, even when mMainHandler is null and
     * nothing is posted, and false when the card, listener or tags are missing or nothing matches.
     * Example: targets [0, 13, 12] against tags with ids 12 then 0 post the tag with id 12.
     */
    private boolean dispatchDockAction(String typeKey, int cardId , List<Integer> targetActionIds) {
        boolean isExpose = false;
        NotificationCard notificationCard = SceneCardController.getInstance().getCard(typeKey, cardId);
        if(notificationCard != null) {
            DockClickListener listener = notificationCard.getDockClickListener();
            ArrayList<ActionTag> actionTags = notificationCard.getActionTags();
            if(listener != null && !CollectionUtils.isEmpty(actionTags)) {
                for(ActionTag tag : actionTags) {
                    int i = tag.getDockActionID();
                    // The int is boxed to Integer for contains, which compares by value against
                    // the Integer elements.
                    if(targetActionIds.contains(i)) {
                        if(this.mMainHandler != null) {
                            Message message = Message.obtain(this.mMainHandler, new DockActionTask(this, i, listener, notificationCard, tag));
                            message.what = 0;
                            this.mMainHandler.sendMessage(message);
                        }

                        isExpose = true;
                        break;
                    }
                }
            }
        }

        return isExpose;
    }

    /**
     * Single-id form of dispatchDockAction for a card already in hand: it posts a TriggerDockTask
     * for the first tag whose id equals targetActionId and reports nothing back.
     */
    private void triggerDockAction(NotificationCard notificationCard, int targetActionId) {
        if(notificationCard != null) {
            DockClickListener listener = notificationCard.getDockClickListener();
            ArrayList<ActionTag> actionTags = notificationCard.getActionTags();
            if(listener != null && !CollectionUtils.isEmpty(actionTags)) {
                for(ActionTag tag : actionTags) {
                    if(tag.getDockActionID() == targetActionId) {
                        if(this.mMainHandler != null) {
                            this.mMainHandler.post(new TriggerDockTask(this, listener, notificationCard, targetActionId, tag));
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Routes city card flags to the callback held in the card's CityCardInfo: 100 onSigntClick,
     * 101 onFoodClick, 102 onHotelClick, and 103 and 1 both onCityClick with the same cancel
     * label. Each callback gets true and a WeakReference, so it does not hold the context
     * strongly. A missing card, detail or callback ends the click silently.
     */
    private void handleCityClick(int keyFlag, int cardId, boolean cancelLocker) {
        NotificationCard notificationCard = SceneCardController.getInstance().getCard("CITY", cardId);
        if(notificationCard != null) {
            CityCardInfo info = (CityCardInfo)notificationCard.getCardDetail();
            if(info != null) {
                CityCardInfo.OnCityCardClick cityCardCallback = info.cityClickListener;
                if(cityCardCallback != null) {
                    if(keyFlag == 100) {
                        if(cancelLocker) {
                            this.mBtnTitle = "\u666f\u70b9\u56fe\u7247";
                            this.mJumpTarget = null;
                            this.mInfo = null;
                            return;
                        }

                        cityCardCallback.onSigntClick(true, new WeakReference<>(this.mContext));
                    } else if(keyFlag == 101) {
                        if(cancelLocker) {
                            this.mBtnTitle = "\u7f8e\u98df\u56fe\u7247";
                            this.mJumpTarget = null;
                            this.mInfo = null;
                            return;
                        }

                        cityCardCallback.onFoodClick(true, new WeakReference<>(this.mContext));
                    } else if(keyFlag == 102) {
                        if(cancelLocker) {
                            this.mBtnTitle = "\u9152\u5e97\u56fe\u7247";
                            this.mJumpTarget = null;
                            this.mInfo = null;
                            return;
                        }

                        cityCardCallback.onHotelClick(true, new WeakReference<>(this.mContext));
                    } else if(keyFlag == 103) {
                        if(cancelLocker) {
                            this.mBtnTitle = "\u66f4\u591a\u57ce\u5e02\u4fe1\u606f";
                            this.mJumpTarget = null;
                            this.mInfo = null;
                            return;
                        }

                        cityCardCallback.onCityClick(true, new WeakReference<>(this.mContext));
                    } else if(keyFlag == 1) {
                        if(cancelLocker) {
                            this.mBtnTitle = "\u66f4\u591a\u57ce\u5e02\u4fe1\u606f";
                            this.mJumpTarget = null;
                            this.mInfo = null;
                            return;
                        }

                        cityCardCallback.onCityClick(true, new WeakReference<>(this.mContext));
                    }
                }
            }
        }
    }

    /**
     * Posts the tourist click to the main thread as a TouristTask carrying the card id and flag.
     */
    private void handleTouristClick(int keyFlag, int cardId, Message msg) {
        if(this.mMainHandler != null) {
            Message message = Message.obtain(this.mMainHandler, new TouristTask(this, cardId, keyFlag));
            message.what = 0;
            this.mMainHandler.sendMessage(message);
        }

    }

    /**
     * Sends the state through LocalBroadcastManager, so only receivers in this process get it: 5
     * on move-in, 6 on move-out.
     */
    private void broadcastMirafenState(int state) {
        Intent intent = new Intent("com.vivo.assistant.MIRAFEN_STATE");
        intent.putExtra("mirafen_event_tag", state);
        LocalBroadcastManager.getInstance(VivoAssistantApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * 128 is PackageManager.GET_META_DATA; without it the returned ApplicationInfo has no
     * metaData. Any failure, such as the lookup throwing, leaves mCardApkVersion null.
     */
    private void loadCardApkVersion() {
        try {
            ApplicationInfo applicationInfo = this.mContext.getPackageManager().getApplicationInfo(this.mContext.getPackageName(), 128);
            if(applicationInfo != null && applicationInfo.metaData != null) {
                this.mCardApkVersion = applicationInfo.metaData.getString("cardApkVersionName");
            }
        } catch (Exception e) {
            CommonLogger.e("SceneHBoardService", " parseCardApkVer " + e);
        }

        CommonLogger.i("SceneHBoardService", " mCardApkVer = " + this.mCardApkVersion);
    }

    /**
     * Refreshes game data and schedules the next refresh, but only after the user agreed and while
     * the game_select preference is on. The preference defaults to true, so a missing key counts
     * as selected and only a stored false stops the loop.
     */
    final void refreshGameLoop() {
        CommonLogger.i("SceneHBoardService", " refreshGameLoop");
        boolean needloadGuide = !AdHelper.isAgreed(this.mContext);
        if(needloadGuide) {
            CommonLogger.i("SceneHBoardService", " refreshGameLoop :isAgreePermissionOrShowGuide");
        } else {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
            if(sharedPreferences != null && !sharedPreferences.getBoolean("game_select", true)) {
                CommonLogger.i("SceneHBoardService", " refreshGameLoop :sharedPreferences != null");
            } else {
                // updateGameData runs on the thread that called this method; only the next run is
                // scheduled on mTaskHandler.
                GameCardManager.getInstance().updateGameData(1);
                this.postGameTask();
            }
        }
    }

    /**
     * Cancels first so at most one game refresh is pending; 180000 ms is three minutes.
     * mTaskHandler must exist, so this depends on onCreate having run.
     */
    private void postGameTask() {
        CommonLogger.i("SceneHBoardService", " postGameTaskIfNeed");
        this.cancelGameTask();
        this.mTaskHandler.postDelayed(this.mGameRefreshTask, 180000L);
    }

    /**
     * The null check lets moveOutMirafen call this before or after the handlers exist.
     */
    private void cancelGameTask() {
        if(this.mTaskHandler != null) {
            this.mTaskHandler.removeCallbacks(this.mGameRefreshTask);
        }

    }

    /**
     * Hands game flags 1, 2, 7 and 8 to a GameTask run on the main thread.
     */
    private void handleGameClick(int cardId, int keyFlag) {
        if(this.mMainHandler != null) {
            Message message = Message.obtain(this.mMainHandler, new GameTask(this, cardId, keyFlag));
            message.what = 0;
            this.mMainHandler.sendMessage(message);
        }

    }

    /**
     * Acts only when display is true and the board status is not 2, by sending message 3 to the
     * task handler; false is ignored.
     */
    @Override
    public void onDisplayStatusChanged(boolean display) {
        if(display && this.mTaskHandler != null) {
            if(this.mHboardStatus != 2) {
                CommonLogger.d("SceneHBoardService", "Display.STATE_OFF send moveOutMirafen");
                this.mTaskHandler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * Selects the cards the board may show from all cards: styles 1 to 5 must be both visible and
     * valid, any other style only valid. The survivors go through HbCardHelper.filterShowCards. If
     * anything throws, including a null list from getAllCards, null is returned. Static, so
     * replyMessage and handleButtonClick share it without service state.
     */
    public static ArrayList<NotificationCard> getShowCards() {
        ArrayList<NotificationCard> cards = SceneCardController.getInstance().getAllCards();

        try {
            ArrayList<NotificationCard> showCards = new ArrayList<>();

            for(int i = 0; i < cards.size(); ++i) {
                NotificationCard card = cards.get(i);
                // Example: a style 3 card that is valid but hidden is dropped, while a style 0
                // card that is valid and hidden is kept.
                if(1 == card.getStyle() || 2 == card.getStyle() || 3 == card.getStyle() || 4 == card.getStyle() || 5 == card.getStyle()) {
                    if(card.isVisible() && card.isValid()) {
                        showCards.add(card);
                    }
                } else if(card.isValid()) {
                    showCards.add(card);
                }
            }

            return HbCardHelper.filterShowCards(showCards);
        } catch (Exception e) {
            // On an exception the caller gets null rather than a partial list.
            CommonLogger.w("SceneHBoardService", "getShowCards, e = ", e);
            return null;
        } finally {
            // The list from getAllCards is cleared after use in every case, including when an
            // exception was caught.
            if(cards != null) {
                cards.clear();
            }

        }
    }
}
