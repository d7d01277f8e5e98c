/*
 * Shows, refreshes and removes an offline-entertainment notification card tied to the latest
 * travel ticket, filled with quick-game and e-book items copied from OfflineDataHandler. A single
 * instance registers a notification listener: each added, updated or removed TRAVEL card pushes a
 * cache deadline to OfflineDataManager and triggers a debounced check, which schedules either a
 * new-card alarm or a cancel alarm. Alarm and system intents arrive through process and start the
 * show, cancel and refresh tasks, each posted to the shared Handler with a delay so that repeated
 * requests collapse into one run. The lists last shown are kept in mGameItems and mBookItems for
 * the Mirafen click handlers. Almost every path first checks the offline_entertainment_select
 * preference.
 */
package com.vivo.assistant.services.scene.offlineentertainment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import com.vivo.assistant.R;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.analytics.util.LogUtil;
import com.vivo.assistant.utils.NetworkUtils;
import app.util3.ThreadPool;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.AINotificationListener;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.CardStateListener;
import com.vivo.assistant.controller.notification.CardUserRemovedListener;
import com.vivo.assistant.controller.notification.DockClickListener;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import app.log3.TriggerTimeCache;
import com.vivo.assistant.controller.notification.model.BaseModel;
import com.vivo.assistant.controller.notification.model.EntertainmentModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.offlineentertainment.bean.OfflineNovelItem;
import com.vivo.assistant.services.scene.offlineentertainment.bean.QuickGameItem;
import com.vivo.assistant.ui.priberix.OfflineHbInfo;
import com.vivo.assistant.ui.offlineentertainment.BookItemInfo;
import com.vivo.assistant.ui.offlineentertainment.GameItemInfo;
import com.vivo.assistant.ui.offlineentertainment.OfflineEntertainmentMainActivity;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.DataReportUtils;
import com.vivo.assistant.util.HybridUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Scene service kept as a single instance in sInstance; all card work runs through mHandler tasks,
 * except notifyCache, which runs on ThreadPool.
 */
public class OfflineEntertainmentService extends SceneService {
    /**
     * Caps the games in the card model, and caps both lists in generateHbInfo when one of them is
     * empty.
     */
    public static final int MAIN_CARD_MAX_GAME_NUM = 5;
    /**
     * Caps the books placed in the card model, so a card model holds at most one book.
     */
    public static final int MAIN_CARD_MAX_BOOK_NUM = 1;

    /**
     * notifyCache sets the cache deadline to the latest travel time for cache minus this; a travel
     * time of 12:00 gives a deadline of 11:30.
     */
    private static final long STOP_CACHE_TIME_BEFORE_TRAVEL = 30 * DateUtils.MINUTE_IN_MILLIS;  //出行前停止缓存的时间（ms）

    /**
     * Joined with "OFFLINE_ENTERTAINMENT" as "OFFLINE_ENTERTAINMENT_10001", the key used by
     * isOfflineCardExisted and getOfflineCard.
     */
    public static final int OFFLINE_CARD_ID = 10001;

    private static SceneService sInstance;
    /**
     * getCreateCardTime subtracts this from the latest travel time, so a 10:00 ticket gives a card
     * creation time of 09:30.
     */
    private static final long CREATE_CARD_TIME_BEFORE_TRAVEL = 30 * DateUtils.MINUTE_IN_MILLIS;
    /**
     * Used with CANCEL_CARD_TIME_AFTER_TRAVEL. receiveCancelCardBroadcast cancels when the travel
     * time is later than now + 120 min − 150 min, that is, later than 30 minutes ago.
     */
    private static final long IF_CANCEL_CARD_TIME_AFTER_TRAVEL = 150 * DateUtils.MINUTE_IN_MILLIS;
    /**
     * Delay for each cancel alarm: a cancel alarm is set for the current time plus 120 minutes.
     */
    private static final long CANCEL_CARD_TIME_AFTER_TRAVEL = 120 * DateUtils.MINUTE_IN_MILLIS;
    private static final long CANCEL_CARD_TIME_CHECK_GAP = 30 * DateUtils.MINUTE_IN_MILLIS;
    /**
     * Time of the pending cancel alarm. Long.MAX_VALUE means no alarm is pending. It is written
     * only inside the synchronized tryToScheduleCancelCardAlarm path.
     */
    private volatile long mCardCancelBroadcastTime = Long.MAX_VALUE;
    Context mContext;
    private Handler mHandler;
    /**
     * SharedPreferences key holding the ticket id whose card the user removed. The show and
     * generate flows skip a ticket that equals it, and the default is -1.
     */
    private static final String CANCELED_OFFLINE_CARD_TICKET_ID = "canceled_offline_card_ticket_id";
    /**
     * Last cache deadline handed to OfflineDataManager.onCache. It is read and written under
     * deadLineSyncObject because notifyCache runs on ThreadPool threads.
     */
    private long mDeadline;
    private final Object deadLineSyncObject = new Object();

    /**
     * The lists are replaced by reference, not copied, in showCard and updateCard. updateCard
     * compares them by toString to skip identical refreshes.
     */
    private ArrayList<QuickGameItem> mGameItems = new ArrayList<>(); //快游戏
    private ArrayList<OfflineNovelItem> mBookItems = new ArrayList<>(); //电子书

    /**
     * Posted 0.8 s after construction. If a travel card already exists, it reloads the data and
     * queues the show task.
     */
    private Runnable mRestartTask = new Runnable() {
        @Override
        public void run() {
            boolean isTravelExisted = OfflineEntertainmentUtils.isTravelCardExisted();
            if (isTravelExisted) {
                refreshDataAndShowCard();
            }
        }
    };

    //在通知栏检查卡片是否存在的任务
    private Runnable mCheckOfflineTask = new Runnable() {
        @Override
        public void run() {
            if (isOfflineOn()) {
                LogUtil.d(TAG, "check OfflineTask");
                if (isOfflineCardExisted()) {
                    removeCardFlow();  //已经存在就走取消流程
                } else {
                    generateCardFlow(); //不存在，就添加
                }
            }
        }
    };

    //检查车票并添加卡片的任务
    private Runnable mShowCardTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.d(TAG, "show Card Task");

            // Copies are taken so that later changes inside OfflineDataHandler do not alter the
            // lists handed to the card.
            ArrayList<QuickGameItem> gameItems = OfflineDataHandler.getInstance().getsGameItemsCopy();
            ArrayList<OfflineNovelItem> bookItems = OfflineDataHandler.getInstance().getsBookItemsCopy();

            //如果卡片已经存在，就不添加
            if (isOfflineCardExisted()) {
                LogUtil.e(TAG, "card is existed now, do not show card");
                return;
            }

            int latestTravelTicketId = 0;
            try {
                //查看数据库，没有车票就不显示
                long startTime = getCreateCardTime();
                // Too early to show. For example, with travel at 10:00 and now at 09:00, the
                // creation time of 09:30 is still ahead. The check task is queued so that
                // generateCardFlow sets the new-card alarm.
                if (startTime >= System.currentTimeMillis()) {
                    LogUtil.e(TAG, "There is no card in database, do not create card. Schedule next Task");
                    checkOfflineCardTask();
                    return;
                }

                // This id is handed to showCard so the user-removal listener can record which
                // ticket's card was dismissed.
                latestTravelTicketId = OfflineEntertainmentUtils.getLatestTravelTicketId();
                int canceledCardTicketId = PreferenceManager.getDefaultSharedPreferences(mContext)
                        .getInt(CANCELED_OFFLINE_CARD_TICKET_ID,  -1);
                if (latestTravelTicketId ==  canceledCardTicketId) {
                    LogUtil.d(TAG, "latest ticket's offline card has been canceled before, don't show card."
                            + latestTravelTicketId);
                    return;
                }

            } catch (OfflineEntertainmentUtils.NoTicketException e) {
                LogUtil.e(TAG, "There is no card in database, do not create card");
                return;
            } catch (ClassCastException e) {
                LogUtil.e(TAG, "Offline err", e);
            }

            // When both lists are empty, a failure event is reported instead of showing an empty
            // card.
            if (CollectionUtils.isEmpty(gameItems) && CollectionUtils.isEmpty(bookItems)) {
                LogUtil.e(TAG, "offline no data error");
                onCardGenerateFailedUpload();
                return;
            }

            OfflineEntertainmentUtils.printListDebug(gameItems, TAG);
            OfflineEntertainmentUtils.printListDebug(bookItems, TAG);

            //显示卡片
            showCard(gameItems, bookItems, latestTravelTicketId);

            //如果没有显示过通知栏提示，就显示通知栏
            if(ifNeedShowCardNotification()) {
                new OfflineEntertainmentMessageManager(mContext).notifyOfflineEntertainmentCardNotification();
                OfflineEntertainmentMessageManager.getInstance(mContext).setShowedCardNotification(true);
            }
        }
    };

    //刷新卡片任务
    private Runnable mRefreshCardTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.d(TAG, "refresh Card Task");

            ArrayList<QuickGameItem> gameItems = OfflineDataHandler.getInstance().getsGameItemsCopy();
            ArrayList<OfflineNovelItem> bookItems = OfflineDataHandler.getInstance().getsBookItemsCopy();

            //卡片不在就不刷新
            if (!isOfflineCardExisted()) {
                LogUtil.e(TAG, "card is not existed now, do not update card");
                return;
            }

            if (CollectionUtils.isEmpty(gameItems) && CollectionUtils.isEmpty(bookItems)) {
                LogUtil.e(TAG, "offline no data, cancel Card!");
                cancelCard();
                return;
            }

            OfflineEntertainmentUtils.printListDebug(gameItems, TAG);
            OfflineEntertainmentUtils.printListDebug(bookItems, TAG);

            //刷新卡片
            updateCard(gameItems, bookItems);
        }
    };

    /**
     * 判断该次是否应该显示卡片的通知
     * @return
     */
    private boolean ifNeedShowCardNotification() {
        return !OfflineEntertainmentMessageManager.getInstance(mContext).isShowedCardNotification();
    }

    /**
     * All three change callbacks forward the card to notifyCacheInThread and checkOfflineCard;
     * both of those ignore any card whose type is not TRAVEL. Overdue and function-select events
     * are ignored.
     */
    private AINotificationListener mAINotificationListener = new AINotificationListener() {

        @Override
        public void onNotificationAdded(NotificationCard notification) {
            notifyCacheInThread(notification);
            checkOfflineCard(notification, "onNotificationAdded");
        }

        @Override
        public void onNotificationUpdated(NotificationCard notification,
                                          NotificationCard notification2) {
            // For updates, the second card argument is the one inspected.
            notifyCacheInThread(notification2);
            checkOfflineCard(notification2, "onNotificationUpdated");
        }

        @Override
        public void onNotificationRemoved(NotificationCard notification,
                                          boolean remove) {
            notifyCacheInThread(notification);
            checkOfflineCard(notification, "onNotificationRemoved");
        }

        @Override
        public void onNotificationOverDue(NotificationCard notification) {

        }

        @Override
        public void onFunSelectChanged() {

        }
    };

    /**
     * Hands notifyCache to ThreadPool, so the ticket lookup and deadline check run there rather
     * than on the listener's caller.
     */
    private void notifyCacheInThread(final NotificationCard notification) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                notifyCache(notification);
            }
        });
    }

    /**
     * 由通知调用，让缓存模块开始缓存
     *
     */
    final void notifyCache(NotificationCard notification ) {
        //只响应行程卡片
        if (!isOfflineOn()) {
            return;
        }

        if (notification == null || !"TRAVEL".equals(notification.getCardType())) {
            return;
        }

        long startTime = 0; //用何时来总结是否开始缓存

        try {
            LogUtil.d(TAG, "notifyCache");
            // A deadline that is already past is only logged here; it is still considered by the
            // filter below.
            long lastestTravelTime = OfflineEntertainmentUtils.getLatestTravelTimeForCache();
            startTime = lastestTravelTime - STOP_CACHE_TIME_BEFORE_TRAVEL;
            if (startTime < System.currentTimeMillis()) {
                LogUtil.e(TAG,"deadline earlier than now time!!! " + startTime);
            }
        } catch (OfflineEntertainmentUtils.NoTicketException e) {
            LogUtil.e(TAG, "no travel card in db!!!");
            //没有车票就，就认为存在一张马上到期的缓存吧。
            startTime = System.currentTimeMillis();
        }

        // A deadline equal to the stored one is skipped, so a second event for the same 12:00
        // ticket does nothing after the first set 11:30. The call is also skipped when both the
        // stored and the new deadline are past. Otherwise the new value is stored before onCache
        // is posted.
        synchronized (deadLineSyncObject) {
            if (mDeadline == startTime) {
                LogUtil.d(TAG, "this deadline has been set before, return.");
                return;
            } else if (mDeadline < System.currentTimeMillis() && startTime < System.currentTimeMillis()){
                LogUtil.d(TAG, "deadline was earlier than now time, return.");
                return;
            }
            mDeadline = startTime;
        }

        // The value is copied to a final local so the main-thread Runnable can capture it.
        final long finalDeadline = startTime;
        OfflineEntertainmentUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "deadline is " + finalDeadline);
                if (finalDeadline > System.currentTimeMillis()) {
                    LogUtil.d(TAG, "notifyCache success");
                }
                OfflineDataManager.getInstance().onCache(finalDeadline);
            }
        });
    }

    /**
     * Delay of 1000 × 8 / 10 = 800 ms before the restart task runs.
     */
    private void onServiceStart() {
        mHandler.postDelayed(mRestartTask, DateUtils.SECOND_IN_MILLIS * 8 / 10);
    }

    /**
     * Builds the Mirafen info from resource strings and the item lists. If either list is empty,
     * up to MAIN_CARD_MAX_GAME_NUM (5) items are taken from each; otherwise 2 from each. For
     * example, 7 games and no books give 5 game entries, while 3 games and 4 books give 2 of each.
     */
    private OfflineHbInfo generateHbInfo(ArrayList<QuickGameItem> gameItems, ArrayList<OfflineNovelItem> bookItems) {
        OfflineHbInfo offlineHbInfo = new OfflineHbInfo();
        offlineHbInfo.mOfflineTitleContent = mContext.getString(R.string.offline_entertainment_content);
        offlineHbInfo.mGameTitle = mContext.getString(R.string.game);
        offlineHbInfo.mReadTitle = mContext.getString(R.string.read);
        offlineHbInfo.btn1 = mContext.getString(R.string.more_service);
        offlineHbInfo.smallTitleRight = mContext.getString(R.string.offline_entertainment_short_content);


        List<QuickGameItem> gameCardItems = null;
        List<OfflineNovelItem> bookCardItems = null;
        if (CollectionUtils.isEmpty(gameItems) || CollectionUtils.isEmpty(bookItems)) {
            //其中一个为空 就各展示5个
            gameCardItems = OfflineEntertainmentUtils
                    .getNewArrayListBeforeTheIndexOf(gameItems, MAIN_CARD_MAX_GAME_NUM);
            bookCardItems = OfflineEntertainmentUtils
                    .getNewArrayListBeforeTheIndexOf(bookItems, MAIN_CARD_MAX_GAME_NUM);
        } else {
            //都不为空，各展示2个
            gameCardItems = OfflineEntertainmentUtils
                    .getNewArrayListBeforeTheIndexOf(gameItems, 2);
            bookCardItems = OfflineEntertainmentUtils
                    .getNewArrayListBeforeTheIndexOf(bookItems, 2);
        }

        // Picture URL and name are appended together, so index i in the two game lists, and
        // likewise in the two book lists, refers to the same item.
        for (QuickGameItem gameCardItem : gameCardItems) {
            offlineHbInfo.mGamePictureUrl.add(gameCardItem.getPicUrl());
            offlineHbInfo.mGameName.add(gameCardItem.getName());
        }
        for (OfflineNovelItem bookCardItem : bookCardItems) {
            offlineHbInfo.mBookPictureUrl.add(bookCardItem.getPicUrl());
            offlineHbInfo.mBookName.add(bookCardItem.getBookName());
        }
        return offlineHbInfo;
    }

    /**
     * Skips the update when both lists print the same as those already stored. The existing card's
     * model and Mirafen info are changed only if its model is an EntertainmentModel; otherwise
     * nothing is posted and the stored lists stay as they were.
     */
    private void updateCard(ArrayList<QuickGameItem> gameItems, ArrayList<OfflineNovelItem> bookItems) {
        if (TextUtils.equals(mGameItems.toString(), gameItems.toString())
                && TextUtils.equals(mBookItems.toString(), bookItems.toString())) {
            LogUtil.d(TAG, "same content, no need to update, return.");
            return;
        }

        NotificationCard assistantItem = AINotificationManager.getInstance()
                .getCard("OFFLINE_ENTERTAINMENT", OFFLINE_CARD_ID);

        if (assistantItem != null) {
            BaseModel baseModel = assistantItem.getModel();
            if (baseModel instanceof EntertainmentModel) {
                EntertainmentModel entertainmentModeL = (EntertainmentModel) baseModel;
                entertainmentModeL.gameItems = OfflineEntertainmentUtils.
                        getNewArrayListBeforeTheIndexOf(gameItems, MAIN_CARD_MAX_GAME_NUM);
                entertainmentModeL.bookItems = OfflineEntertainmentUtils.
                        getNewArrayListBeforeTheIndexOf(bookItems, MAIN_CARD_MAX_BOOK_NUM);

                OfflineHbInfo offlineHbInfo = generateHbInfo(gameItems, bookItems);

                assistantItem.setModel(entertainmentModeL);
                assistantItem.setHbInfo(offlineHbInfo);

                AINotificationManager.getInstance().postCard(OFFLINE_CARD_ID, assistantItem);

                // The full lists are stored only after a successful post. onMirafenGameItemClick
                // and onMirafenBookItemClick index these lists by the positions shown in the
                // Mirafen info, which is built from the same lists.
                mGameItems = gameItems;
                mBookItems = bookItems;
                LogUtil.d(TAG, "updateCard success");
            }
        }
    }

    //展示离线卡片
    private void showCard(ArrayList<QuickGameItem> gameItems, ArrayList<OfflineNovelItem> bookItems, final int ticketId) {
        LogUtil.d(TAG, "showCard");

        //设置之后的数据
        mGameItems = gameItems;
        mBookItems = bookItems;

        EntertainmentModel entertainmentModeL = new EntertainmentModel();
        entertainmentModeL.gameItems = OfflineEntertainmentUtils.
                getNewArrayListBeforeTheIndexOf(gameItems, MAIN_CARD_MAX_GAME_NUM);
        entertainmentModeL.bookItems = OfflineEntertainmentUtils.
                getNewArrayListBeforeTheIndexOf(bookItems, MAIN_CARD_MAX_BOOK_NUM);

        OfflineHbInfo offlineHbInfo = generateHbInfo(gameItems, bookItems);

        ArrayList<ActionTag> actionTags = new ArrayList<>();
        actionTags.add(new ActionTag(mContext.getString(R.string.more_service), 0x20));

        final NotificationCard assistantItem = new NotificationCardBuilder()
                .setType(mContext.getString(R.string.offline_entertainment))
                .setTimestamp(System.currentTimeMillis())
                .setCardType("OFFLINE_ENTERTAINMENT")
                .setIcon(R.drawable.ic_offline_entertainment)
                .setPriority(5)
                .setModel(entertainmentModeL)
                .setSceneLayer("offamu")
                .setHbInfo(offlineHbInfo)
                .setMirafenEnabled(true)
                .setActions(actionTags, new DockClickListener() {
                    @Override
                    public void onDockClicked(final Context context, final NotificationCard clickedCard, final int dock, final String pkgNameOrAction, final int hiSyAction, final String bundleJson) {
                        LogUtil.d(TAG, "columnIndex: " + dock + " actionName: " + pkgNameOrAction);
                        boolean isHiseeBoard = hiSyAction == 1;
                        LogUtil.d(TAG, "onDockClicked: ");
                        DataReportUtils.reportButtonClick("OFFLINE_ENTERTAINMENT", "offamu", "更多服务", null, null, isHiseeBoard);
                        Intent intent = new Intent(VivoAssistantApplication.getInstance(), OfflineEntertainmentMainActivity.class);
                        intent.putExtra("FROM_MIRAFEN", isHiseeBoard);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        VivoAssistantApplication.getInstance().startActivity(intent);
                    }
                })
                .setOnUserRemovedListener(new CardUserRemovedListener() {
                    @Override
                    public void onNotificationRemoved(NotificationCard assistantItem) {
                        LogUtil.d(TAG, "offline card removed from click, write ticketId " + ticketId);
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
                        SharedPreferences.Editor editor = sp.edit();
                        if (editor != null) {
                            editor.putInt(CANCELED_OFFLINE_CARD_TICKET_ID, ticketId);
                            editor.apply();
                        }
                        OfflineEntertainmentMessageManager.getInstance(mContext).setShowedCardNotification(false);
                        OfflineEntertainmentMessageManager.getInstance(mContext).cancelOfflineEntertainmentCardNotification();
                    }
                })
                .setOnRemovedListener(new CardStateListener() {

                    @Override
                    public void onNotificationRemoved(NotificationCard assistantItem) {
                        //当前位置展示卡片移除回调
                        TriggerTimeCache.getInstance(mContext).clearTriggerTime("OFFLINE_ENTERTAINMENT");
                    }

                    @Override
                    public void onExpandedChanged(boolean expanded) {}
                }).build();

        // Reuses the cached trigger time, so a card shown again for the same trip keeps its
        // earlier time; when no time is cached (-1), the current time is used.
        setOfflineTriggeredTime(assistantItem, TriggerTimeCache.getInstance(mContext)
                .getTriggerTime("OFFLINE_ENTERTAINMENT")); // 设置该卡片显示的时间

        // If the switch is off, nothing is reported or posted, but the stored lists and the
        // trigger time set above remain.
        if (!isOfflineOn()) {
            return;
        }
        onCardGenerateUpload(gameItems, bookItems);
        AINotificationManager.getInstance().postCard(OFFLINE_CARD_ID, assistantItem);
    }

    /**
     * A time of -1 means no cached time and is replaced by now. The chosen time is both cached and
     * set on the card.
     */
    private void setOfflineTriggeredTime(NotificationCard item, long time) {
        if (item == null) {
            return;
        }
        if (time == -1) {
            time = System.currentTimeMillis();
        }
        TriggerTimeCache.getInstance(mContext).saveTriggerTime("OFFLINE_ENTERTAINMENT", time);
        item.setTriggeredTime(time);
    }

    /**
     * Registers the listener, creates the OfflineDataHandler singleton through getInstance, and
     * queues the restart task; mHandler must be set first because onServiceStart posts to it.
     */
    private OfflineEntertainmentService(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;

        AINotificationManager.getInstance().addListener(mAINotificationListener); //设置监听

        OfflineDataHandler.getInstance();
        onServiceStart();
    }

    /**
     * Double-checked locking: only the first caller's context and handler are used, and later
     * arguments are ignored.
     */
    public static SceneService getInstance(Context context, Handler handler) {
        if (sInstance == null) {
            synchronized (OfflineEntertainmentService.class) {
                if (sInstance == null) {
                    sInstance = new OfflineEntertainmentService(context, handler);
                }
            }
        }
        return sInstance;
    }

    /**
     * Only TRAVEL cards lead to a check; the from label appears only in the log.
     */
    private void checkOfflineCard(NotificationCard notification, String from) {
        if (notification != null && "TRAVEL".equals(notification.getCardType())) {
            LogUtil.d(TAG, "checkOfflineCard " + from);
            checkOfflineCardTask();
        }
    }

    private void checkOfflineCardTask() {
        // Removing before posting means a burst of travel-card events within 800 ms runs the check
        // only once.
        mHandler.removeCallbacks(mCheckOfflineTask);
        mHandler.postDelayed(mCheckOfflineTask, 800L);
    }

    @Override
    public boolean process(Object message) {
        Intent intent = (Intent) message;
        String action = intent.getAction();
        if(action==null) {
            return false;
        }
        LogUtil.d(TAG, "action is " + action);
        if(action.equals("com.vivo.assistant.action.NEW_OFFLINE_ENTERTAINMENT")) {
            //开始生成
            LogUtil.d(TAG, "receive new offline broadcast");
            refreshDataAndShowCard();
        } else if (action.equals("com.vivo.assistant.action.CANCEL_OFFLINE_ENTERTAINMENT")) {
            receiveCancelCardBroadcast();
        } else if (action.equals("com.vivo.assistant.ACTON_UPDATE_MAIN_UI")) {
            updateMainUI();
        } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            //在已经有离线卡片的情况下，网络变化时更新触发时间
            if (isOfflineOn() && isOfflineCardExisted() && !NetworkUtils.isWifiConnected()
                    && !NetworkUtils.isMobileNetworkConnected()) {
                long triggeredTime = System.currentTimeMillis();
                setOfflineTriggeredTime(getOfflineCard(), triggeredTime);

                //缓存时间静默更新，不更新卡片UI。
                TriggerTimeCache.getInstance(mContext).saveTriggerTime("OFFLINE_ENTERTAINMENT", triggeredTime);
            }
        }
        return false;
    }

    /**
     * 由刷新请求界面时调用，更新数据之后，更新界面
     */
    public void updateMainUI() {
        if (!isOfflineOn()) {
            return;
        }

        if (!isOfflineCardExisted()) {
            TriggerTimeCache.getInstance(mContext).clearTriggerTime("OFFLINE_ENTERTAINMENT");
            return;
        }

        LogUtil.d(TAG, "offline update ui");

        //刷新返回true时，清除之前的数据
        final boolean refreshQuickDataWithoutRepeat = OfflineEntertainmentUtils.refreshQuickDataWithoutRepeat(1000);
        OfflineEntertainmentUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (refreshQuickDataWithoutRepeat) {
                    clearItemData();
                }
                updateCardLater(DateUtils.SECOND_IN_MILLIS * 18 / 10);
            }
        });
    }

    /**
     * 由展示列表被点击时调用，之后更新卡片数据
     */
    public void updateAfterClick() {
        if (!isOfflineOn()) {
            return;
        }
        if (!isOfflineCardExisted()) {
            return;
        }
        LogUtil.d(TAG, "update After Click");

        HandlerManager.getInstance().sendMessage(1003,null);
        updateCardLater(500);
    }


    /**
     * Drops the data held in OfflineDataHandler, so the next show or refresh task reads the
     * reloaded lists.
     */
    final void clearItemData() {
        LogUtil.d(TAG, "clearItemData");
        OfflineDataHandler.getInstance().clearData();
    }

    /**
     * 由broadcast感知后刷新数据，并延迟展示卡片
     */
    private void refreshDataAndShowCard() {
        LogUtil.d(TAG, "refreshDataAndShowCard");
        if (!isOfflineOn()) {
            return;
        }
        //刷新返回true时清除旧数据
        boolean UpdateViewWithRefresh = OfflineEntertainmentUtils.refreshQuickDataWithoutRepeat();
        if (UpdateViewWithRefresh) {
            clearItemData();
        }
        showCardLater();
    }

    //延时展示卡片
    public void showCardLater() {
        final long DELAY_MILLIS = 2 * 1000;
        mHandler.removeCallbacks(mShowCardTask);
        mHandler.postDelayed(mShowCardTask, DELAY_MILLIS);
    }

    //延时更新卡片
    public void updateCardLater(long DelayTime) {
        final long DELAY_MILLIS = DelayTime;
        mHandler.removeCallbacks(mRefreshCardTask);
        mHandler.postDelayed(mRefreshCardTask, DELAY_MILLIS);
    }



    //对cancel的广播，选择取消卡片或延后检查。
    private void receiveCancelCardBroadcast() {
        LogUtil.d(TAG, "receiveCancelCardBroadcast");
        final long cancelTimeBasedOn = System.currentTimeMillis() + CANCEL_CARD_TIME_AFTER_TRAVEL;
        final long travelTime = getTravelTimeForCancelOfflineCard();
        boolean shouldCancelCard = travelTime > cancelTimeBasedOn - IF_CANCEL_CARD_TIME_AFTER_TRAVEL;
        if (shouldCancelCard) {
            cancelCard();
        } else {
            LogUtil.e(TAG, "no need to cancel card, because next travel is coming");
            cancelFailed();
        }
    }


    /**
     * Removes the card, resets and cancels the heads-up notification, then destroys the
     * OfflineDataManager cache.
     */
    private void cancelCard() {
        AINotificationManager.getInstance().removeCard("OFFLINE_ENTERTAINMENT", OFFLINE_CARD_ID);
        OfflineEntertainmentMessageManager.getInstance(mContext).setShowedCardNotification(false);
        OfflineEntertainmentMessageManager.getInstance(mContext).cancelOfflineEntertainmentCardNotification();
        LogUtil.d(TAG, "cancel card success");
        OfflineDataManager.getInstance().destroy(); //卡片消失，就清除缓存
    }

    //延迟取消
    private void cancelFailed() {
        tryToScheduleCancelCardAlarm(System.currentTimeMillis() + CANCEL_CARD_TIME_AFTER_TRAVEL);
    }


    /**
     * The preference defaults to false, so the feature stays off until the preference is set.
     */
    private boolean isOfflineOn() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean isOfflineOn = sp.getBoolean("offline_entertainment_select", false);
        if (!isOfflineOn) {
            LogUtil.d(TAG, "OfflineEntertainment service is off!");
        }
        return isOfflineOn;
    }

    private boolean isOfflineCardExisted() {
        return AINotificationManager.getInstance().isCardExisted(
                "OFFLINE_ENTERTAINMENT" + "_" + OFFLINE_CARD_ID);
    }

    private NotificationCard getOfflineCard() {
        return AINotificationManager.getInstance().findCard(
                "OFFLINE_ENTERTAINMENT" + "_" + OFFLINE_CARD_ID);
    }

    //卡片已存在时，按需设置取消卡片的闹钟
    private void removeCardFlow() {
        LogUtil.d(TAG, "start removeCardFlow");
        long latestTravelTime = getTravelTimeForCancelOfflineCard();
        scheduleCancelCardAlarmIfNeeded(latestTravelTime);
    }

    /**
     * Position indexes the full stored list, matching the order used in the Mirafen info. An
     * out-of-range position or a failing click is caught and logged.
     */
    public void onMirafenGameItemClick(int position) {
        try {
            QuickGameItem clickedItem = mGameItems.get(position);
            clickedItem.onItemClick();
            DataReportUtils.reportItemClick("OFFLINE_ENTERTAINMENT", "offamu", "游戏", OfflineEntertainmentUtils.getUploadInfo(getUploadId(),
                    "游戏", clickedItem.getPackageName(), clickedItem.getName()), "快游戏");
        } catch (Exception e) {
            LogUtil.e(TAG, "on Mirafen GameItemClick error", e);
        }
    }
    /**
     * Same as the game click, but for books; the package name is also passed with a "3#" prefix in
     * the report.
     */
    public void onMirafenBookItemClick(int position) {
        try {
            OfflineNovelItem clickedItem = mBookItems.get(position);
            clickedItem.onItemClick();
            DataReportUtils.reportItemClick("OFFLINE_ENTERTAINMENT", "offamu", "电子书", OfflineEntertainmentUtils.getUploadInfo(getUploadId(),
                    "阅读", clickedItem.getPackageName(), clickedItem.getBookName()), "3#" + clickedItem.getPackageName());
        } catch (Exception e) {
            LogUtil.e(TAG, "on Mirafen GameItemClick error", e);
        }
    }

    //计算hbBook和hbGame哪个不为空
    private String getUploadId() {
        if (mGameItems.size() > 0 && mBookItems.size() > 0) {
            return "阅读加游戏";
        } else if (mGameItems.size() > 0) {
            return "游戏";
        } else {
            return "阅读";
        }
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    /**
     * 打开离线娱乐功能时调用
     */
    public void turnOn() {
        LogUtil.d(TAG, "turnOn");
        refreshDataAndShowCard();
    }

    /**
     * Removes the card and cancels both the new-card and cancel-card alarms.
     */
    public void turnOff() {
        LogUtil.d(TAG, "turnOff");
        AINotificationManager.getInstance().removeCard("OFFLINE_ENTERTAINMENT", OFFLINE_CARD_ID);
        OfflineEntertainmentUtils.cancelAlarm("com.vivo.assistant.action.NEW_OFFLINE_ENTERTAINMENT");
        OfflineEntertainmentUtils.cancelAlarm("com.vivo.assistant.action.CANCEL_OFFLINE_ENTERTAINMENT");

    }

    @Override
    public boolean process(Object content, int LoggingType) {
        return false;
    }

    @Override
    public void dispatchToScene(int sceneId, String sceneResult) {
    }

    /**
     * Schedules only when the travel time minus 150 minutes is still ahead. For example, with
     * travel at 15:00 and now at 12:00, 12:30 is ahead, so an alarm is set for 14:00. With no
     * ticket, Long.MAX_VALUE also passes.
     */
    private void scheduleCancelCardAlarmIfNeeded(long latestTravelTime) {
        final boolean shouldScheduleAlarm = (latestTravelTime - IF_CANCEL_CARD_TIME_AFTER_TRAVEL)
                > System.currentTimeMillis();
        if (shouldScheduleAlarm) {
            tryToScheduleCancelCardAlarm(System.currentTimeMillis() + CANCEL_CARD_TIME_AFTER_TRAVEL);
        } else {
            LogUtil.d(TAG, "no need to schedule cancel alarm");
        }
    }

    /**
     * Sets the alarm when no live alarm is pending or the new time is earlier. With 14:00 pending,
     * a request for 13:00 replaces it, while one for 15:00 is dropped.
     */
    private synchronized void tryToScheduleCancelCardAlarm(long cancelCardTime) {
        boolean needSetAlarm = !checkAndSet_mCardCancelBroadcastTime()
                || cancelCardTime < mCardCancelBroadcastTime;
        if (!needSetAlarm) {
            LogUtil.d(TAG, "the time is later than existed alarm, do not schedule the alarm");
            return;
        }
        mCardCancelBroadcastTime = cancelCardTime;
        OfflineEntertainmentUtils.scheduleCancelCardAlarm(mCardCancelBroadcastTime);
        LogUtil.d(TAG, "schedule cancel alarm at " + mCardCancelBroadcastTime);
    }

    /**
     * An alarm time already in the past is reset to Long.MAX_VALUE and reported as not live;
     * otherwise it returns true.
     */
    private boolean checkAndSet_mCardCancelBroadcastTime() {
        if (mCardCancelBroadcastTime < System.currentTimeMillis()) {
            mCardCancelBroadcastTime = Long.MAX_VALUE;
            return false;
        }
        return true;
    }

    /**
     * Schedules the new-card alarm for travel time minus 30 minutes, unless the user dismissed
     * this ticket's card. With no ticket, any pending new-card alarm is cancelled.
     */
    private void generateCardFlow() {
        LogUtil.d(TAG, "start generateCardFlow");
        try {
            int latestTravelTicketId = OfflineEntertainmentUtils.getLatestTravelTicketId();
            int canceledCardTicketId = PreferenceManager.getDefaultSharedPreferences(mContext)
                    .getInt(CANCELED_OFFLINE_CARD_TICKET_ID,  -1);
            if (latestTravelTicketId ==  canceledCardTicketId) {
                LogUtil.d(TAG, "latest ticket's offline card has been canceled before, don't show card."
                        + latestTravelTicketId);
                return;
            }

            //添加下个闹钟
            long startTime = getCreateCardTime();
            OfflineEntertainmentUtils.scheduleNewCardAlarm(startTime);
        } catch (OfflineEntertainmentUtils.NoTicketException e) {
            LogUtil.e(TAG, "There is no card in database, cancel the alarm if existed");
            //删除预定中的闹钟
            OfflineEntertainmentUtils.cancelAlarm("com.vivo.assistant.action.NEW_OFFLINE_ENTERTAINMENT");
        } catch (ClassCastException e) {
            LogUtil.e(TAG, "Offline err", e);
        }
    }

    /**
     * Throws NoTicketException when no ticket is found, which lets callers tell that case apart
     * from a real time.
     */
    private long getCreateCardTime() throws OfflineEntertainmentUtils.NoTicketException {
        long latestTravelTime = OfflineEntertainmentUtils.getLatestTravelTime();
        long createCardTime = latestTravelTime - CREATE_CARD_TIME_BEFORE_TRAVEL;
        LogUtil.d(TAG, "calculate createCardTime is " + createCardTime);
        return createCardTime;
    }

    //车票不存在时返回Long.MAX_VALUE，表示很远。
    private long getTravelTimeForCancelOfflineCard() {
        long latestTravelTime = Long.MAX_VALUE;
        try {
            latestTravelTime = OfflineEntertainmentUtils.getLatestTravelTime();
        } catch (OfflineEntertainmentUtils.NoTicketException e) {}
        LogUtil.d(TAG, "latestTravelTime is " + latestTravelTime);
        return latestTravelTime;
    }

    /**
     * Reports a successful card build. The type label and count depend on which lists have items;
     * for example, 3 games and 1 book give "游戏=3,阅读=1". Info lists each item as id and name,
     * ending with ";". The else branch also handles two empty lists.
     */
    private void onCardGenerateUpload(@NonNull ArrayList<? extends GameItemInfo> gameItems
            , @NonNull ArrayList<? extends BookItemInfo> bookItems) {
        StringBuilder info = new StringBuilder();

        String type = "";
        String num = "";
        String cp = "";
        if (!CollectionUtils.isEmpty(gameItems) && !CollectionUtils.isEmpty(bookItems)) {
            //都有东西
            type = "阅读加游戏";
            num = "游戏=" + gameItems.size() + ",阅读=" + bookItems.size();
            cp = "崇文馆";
        } else if (!CollectionUtils.isEmpty(gameItems) && CollectionUtils.isEmpty(bookItems)) {
            //有游戏
            type = "仅游戏";
            num = "游戏=" + gameItems.size();
            cp = "";
        } else {
            //有书
            type = "仅阅读";
            num = "阅读=" + bookItems.size();
            cp = "崇文馆";
        }

        for (GameItemInfo gameItem : gameItems) {
            info.append("id=").append(gameItem.getPackageName())
                    .append(",name=").append(gameItem.getName())
                    .append(";");
        }
        for (BookItemInfo bookItem : bookItems) {
            info.append("id=").append(bookItem.getBookId())
                    .append(",name=").append(bookItem.getBookName())
                    .append(";");
        }

        onCardGenerateUpload(type, num, info.toString(), cp);
    }

    /**
     * Builds the event parameters with result fixed to "succ" and a fixed scene layer. The current
     * time in milliseconds is passed as the event's text field.
     */
    private void onCardGenerateUpload(String type, String num, String info, String cp) {
        HashMap<String, String> map = new HashMap<>();
        DataReportUtils.putParam(map, "type", type);
        DataReportUtils.putParam(map, "num", num);
        DataReportUtils.putParam(map, "info", info);

        final String result = "succ";
        map.put("result", result);
        map.put("sc_layer", "hobby_amuse/offamu");
        map.put("cp", cp);
        final String eventID = "00159|053";
        String errInfo = String.valueOf(System.currentTimeMillis());
        SingleEvent singleEvent = new SingleEvent(eventID, errInfo, null, map);
        DataReportUtils.reportSingleEvent(singleEvent);
    }

    /**
     * Picks the failure code: 1 when hybrid is unsupported, 2 when the cache reports success but
     * no items came back, and 3 otherwise. These match VERSION_ERROR, NO_DATA_ERROR and
     * CACHE_TIMES_ERROR.
     */
    private void onCardGenerateFailedUpload() {
        if (!HybridUtils.isHybridSupport()) {
            onCardGenerateFailedUpload(1);
        } else if (OfflineDataManager.getInstance().isCacheSuccess()) {
            onCardGenerateFailedUpload(2);
        } else {
            onCardGenerateFailedUpload(3);
        }
    }

    /**
     * Sends the same event id as a successful build, with result "err_" followed by the code, for
     * example "err_2".
     */
    private void onCardGenerateFailedUpload(int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", "err_" + type);
        final String eventID = "00159|053";
        String errInfo = String.valueOf(System.currentTimeMillis());
        SingleEvent singleEvent = new SingleEvent(eventID, errInfo, null, map);
        DataReportUtils.reportSingleEvent(singleEvent);
    }

    private static final String TAG = "OfflineEntertainmentService";
    private static final int NO_DATA_ERROR = 2;
    private static final int CACHE_TIMES_ERROR = 3;
    private static final int VERSION_ERROR = 1;
    private static final String OFFLINE_TRIGGERED_TIME = "OFFLINE_TRIGGERED_TIME";
}
