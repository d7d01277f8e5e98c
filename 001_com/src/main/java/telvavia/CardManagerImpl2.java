/*
 * Keeps one shared registry of card wrappers, two card data stores and a background HandlerThread
 * that drives two handlers on the same looper. Lifecycle calls are posted as messages 1 to 4
 * (create, resume, pause, destroy) to the event handler, which calls the same method on every
 * registered card off the caller's thread. A create, or a night mode change, also queues a refresh
 * whose message code picks a store, and that store pushes all its scenes to its listeners. New
 * bean data is offered to both stores, lookups go through the store chosen by card type, and
 * clicks go to the card whose module name matches the click. Each added card gets its own range of
 * view type ids.
 */
package telvavia;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.ViewClickBean;
import com.vivo.ui.bean.BaseCardBean;
import com.vivo.ui.manager.AbsCard;
import com.vivo.ui.manager.CardWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util3.Logger;
import app.service2.SdkServiceRegistry;
import cardlistener.CardDataListener;

public class CardManagerImpl2 implements NightModeSettings.INightModeListener, PackageRecord.PackageListener {

    /**
     * Guards only the creation step in getInstance; the other methods do not take it.
     */
    public static final Object LOCK = new Object();
    public static volatile CardManagerImpl2 instance = null;
    private static final String TAG = "CardManagerImpl";

    /**
     * Runs on the worker thread: msg.what is the lifecycle state set by postCardEvent, arg1 the
     * card type and arg2 the display flags; any other what value is ignored.
     */
    public class CardEventHandler extends Handler {
        public CardEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int i;
            switch (msg.what) {
                case 1:
                    // The refresh message's code is the card type, so CardRefreshHandler picks the
                    // store by it. Both handlers share one looper, so this refresh runs only after
                    // this handleMessage returns, i.e. after every card's onCardCreate.
                    getRefreshHandler(CardManagerImpl2.this).sendEmptyMessage(msg.arg1);
                    // Cards are called in registration order, each with the same type and flags.
                    for (i = 0; i < CardManagerImpl2.this.cards.size(); i++) {
                        CardManagerImpl2.this.cards.get(i).onCardCreate(msg.arg1, msg.arg2);
                    }
                    return;
                case 2:
                    for (i = 0; i < CardManagerImpl2.this.cards.size(); i++) {
                        CardManagerImpl2.this.cards.get(i).onCardResume(msg.arg1, msg.arg2);
                    }
                    return;
                case 3:
                    for (i = 0; i < CardManagerImpl2.this.cards.size(); i++) {
                        CardManagerImpl2.this.cards.get(i).onCardPause(msg.arg1, msg.arg2);
                    }
                    return;
                case 4:
                    for (i = 0; i < CardManagerImpl2.this.cards.size(); i++) {
                        CardManagerImpl2.this.cards.get(i).onCardDestroy(msg.arg1, msg.arg2);
                    }
                    return;
                default:
                    return;
            }
        }
    }

    // Type 1 uses the primary store, every other type the secondary one.
    public final CardDataStore getStore(int dataType) {
        switch (dataType) {
            case 1:
                return this.primaryStore;
            case 2:
            default:
                return this.secondaryStore;
            case 3:
                return this.secondaryStore;
        }
    }

    /**
     * Static accessor used by the inner handlers to reach the enclosing instance's stores.
     */
    public static CardDataStore getStore(CardManagerImpl2 cardManagerImpl2, int dataType) {
        return cardManagerImpl2.getStore(dataType);
    }

    /**
     * Volatile field plus a second null check inside the lock means only one instance is built;
     * the first call also starts the worker thread and registers the package listener.
     */
    public static CardManagerImpl2 getInstance() {
        if (instance != null) {
            return instance;
        }
        CardManagerImpl2 cardManagerImpl2;
        synchronized (LOCK) {
            if (instance == null) {
                cardManagerImpl2 = new CardManagerImpl2();
                instance = cardManagerImpl2;
            }
        }
        return instance;
    }

    /**
     * Copy-on-write lets the for-each loops in bindCardData and dispatchClick walk a snapshot
     * while other threads add or remove cards.
     */
    public CopyOnWriteArrayList<AbsCard> cards;
    public Handler eventHandler;
    public CardDataStore primaryStore;
    public Handler refreshHandler;
    public CardDataStore secondaryStore;
    public HandlerThread thread;
    /**
     * Next free base view type. Example: the first card added, with max view type 5, gets base
     * 1000 and the next card starts at 1000 + 5 + 1 = 1006. Ids are never handed back, even after
     * removeCard.
     */
    public int viewTypeCount = 1000;

    /**
     * msg.what selects the store through getStore, so 1 refreshes the primary store and any other
     * value the secondary one. Each refresh hands getAllScenes(true) to notifyAllData.
     */
    public class CardRefreshHandler extends Handler {
        public CardRefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            ISdkContext sdkContext;
            // Any Throwable is logged here instead of leaving handleMessage and ending the shared
            // worker looper.
            try {
                sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
                // Skipped while the SDK context reports it is crashing; a missing context counts
                // as not crashing.
                if (sdkContext == null || !sdkContext.isCrashing()) {
                    CardManagerImpl2.getStore(CardManagerImpl2.this, msg.what).notifyAllData(CardManagerImpl2.getStore(CardManagerImpl2.this, msg.what).getAllScenes(true));
                }
            } catch (Throwable th) {
                Logger.debugWithThrowable(TAG, th.getMessage(), th);
            }
        }
    }

    /**
     * HandlerThread.getLooper waits until the thread's looper exists, so start must come first;
     * sharing one looper keeps event and refresh messages in send order on one thread.
     */
    public CardManagerImpl2() {
        this.cards = new CopyOnWriteArrayList();
        this.thread = new HandlerThread("CardManagerImpl");
        this.thread.start();
        this.refreshHandler = new CardRefreshHandler(this.thread.getLooper());
        this.eventHandler = new CardEventHandler(this.thread.getLooper());
        // The store ids 1 and 2 match the card types that getStore sends to each store.
        this.primaryStore = new CardDataStore(1);
        this.secondaryStore = new CardDataStore(2);
        PackageRecord.addPackageListener("CardManagerImpl", this);
    }

    /**
     * Screen-off is only logged and the event is still posted. onRefresh runs on the caller's
     * thread, so it can finish before the queued onCardCreate callbacks run.
     */
    public void onCardCreate(int cardType, int displayFlags) {
        Logger.debug(TAG, "onCardCreate " + cardType + ">>>>" + displayFlags);
        if (com.vivo.assistant.component.utils.ScreenManager.getInstance().isScreenOff()) {
            Logger.error(TAG, "on card create, is screen off");
        }
        postCardEvent(1, cardType, displayFlags);
        onRefresh(cardType);
    }

    /**
     * Same screen-off logging as create, but no refresh is queued.
     */
    public void onCardResume(int cardType, int displayFlags) {
        Logger.debug(TAG, "onCardResume " + cardType + ">>>>" + displayFlags);
        if (com.vivo.assistant.component.utils.ScreenManager.getInstance().isScreenOff()) {
            Logger.error(TAG, "on card resume, is screen off");
        }
        postCardEvent(2, cardType, displayFlags);
    }

    /**
     * No screen-off check is made for pause or destroy.
     */
    public void onCardPause(int cardType, int displayFlags) {
        Logger.debug(TAG, "onCardPause " + cardType + ">>>>" + displayFlags);
        postCardEvent(3, cardType, displayFlags);
    }

    public void onCardDestroy(int cardType, int displayFlags) {
        Logger.debug(TAG, "onCardDestroy " + cardType + ">>>>" + displayFlags);
        postCardEvent(4, cardType, displayFlags);
    }

    @Override
    public void onPackageBroadcastReceived(String action, String packageName) {
    }

    @Override
    public void onNightModeChange(boolean isNightMode) {
        Logger.debug(TAG, "night mode is:" + isNightMode);
        // Dropping any pending message before the delayed send merges fast toggles: several
        // changes within 100 ms give a single refresh, code 1, of the primary store.
        this.refreshHandler.removeMessages(1);
        this.refreshHandler.sendEmptyMessageDelayed(1, 100);
    }

    /**
     * Finds the first card whose module name equals module and deletes the matching entry, keyed
     * by that card's base view type, from each store whose isCardTypeMatch accepts cardType.
     * Returns true when a card matched, even if neither store did, and false when no module
     * matched.
     */
    public boolean bindCardData(int cardType, String module, int beanType, int cardType2, int displayFlags) {
        for (AbsCard card : this.cards) {
            if (TextUtils.equals(card.getModuleName(), module)) {
                if (this.primaryStore.isCardTypeMatch(cardType)) {
                    this.primaryStore.deleteCard(beanType, card.getBaseViewType(), cardType2, displayFlags);
                }
                if (this.secondaryStore.isCardTypeMatch(cardType)) {
                    this.secondaryStore.deleteCard(beanType, card.getBaseViewType(), cardType2, displayFlags);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Re-adding a wrapper already in the list first removes it and its store entries, then gives
     * it a fresh base view type at the end of the list.
     */
    public boolean addCard(CardWrapper cardInterface) {
        Logger.debug(TAG, "add card module:" + cardInterface.getModuleName());
        if (this.cards.contains(cardInterface)) {
            Throwable e = new RuntimeException("exist the same card wrapper : remove older " + cardInterface.getModuleName());
            Logger.errorWithThrowable(TAG, e.getMessage(), e);
            removeCard(cardInterface);
        }
        Logger.debug(TAG, this.viewTypeCount + ":mViewTypeCount");
        cardInterface.setBaseViewType(this.viewTypeCount);
        this.viewTypeCount = (this.viewTypeCount + cardInterface.getMaxViewType()) + 1;
        return this.cards.add(cardInterface);
    }

    /**
     * Returns true for a wrapper that is not registered; otherwise deletes the module's entries
     * from both stores by module name before dropping it from the list.
     */
    public boolean removeCard(CardWrapper cardInterface) {
        Logger.debug(TAG, "remove card module:" + cardInterface.getModuleName());
        if (!this.cards.contains(cardInterface)) {
            return true;
        }
        this.primaryStore.deleteCardByKey(cardInterface.getModuleName());
        this.secondaryStore.deleteCardByKey(cardInterface.getModuleName());
        return this.cards.remove(cardInterface);
    }

    /**
     * Every bean is passed to both stores; nothing is filtered here.
     */
    public void notifyDataChanged(ICardBean cardBeanV3) {
        this.primaryStore.addCard(cardBeanV3);
        this.secondaryStore.addCard(cardBeanV3);
        Logger.debug(TAG, "notifyDataChanged:" + cardBeanV3.getNotifyKey());
    }

    /**
     * Linear scan of the scene's sorted beans, returning the first with an equal notify key or
     * null if none. TextUtils.equals treats two nulls as equal, so a null key matches a bean whose
     * key is null.
     */
    public ICardBean findCardBean(int cardType, int displayFlags, String notifyKey) {
        for (ICardBean cardBeanV3 : getScene(cardType, displayFlags).getSortICardBeans()) {
            if (TextUtils.equals(cardBeanV3.getNotifyKey(), notifyKey)) {
                return cardBeanV3;
            }
        }
        return null;
    }

    /**
     * Each bean is cast to BaseCardBean, so a bean of another ICardBean type throws
     * ClassCastException. Returns an empty list when nothing matches.
     */
    public List<ICardBean> findCardBeansByTypeKey(int cardType, int displayFlags, String card4FindTypeKey) {
        SceneCardBean sceneCardBeanV3 = getScene(cardType, displayFlags);
        List<ICardBean> resultIcardBeans = new ArrayList();
        for (ICardBean iCardBean : sceneCardBeanV3.getSortICardBeans()) {
            BaseCardBean cardBeanV3 = (BaseCardBean) iCardBean;
            if (TextUtils.equals(cardBeanV3.getTypeKey(), card4FindTypeKey)) {
                resultIcardBeans.add(iCardBean);
            }
        }
        return resultIcardBeans;
    }

    public SceneCardBean getScene(int cardType, int displayFlags) {
        return getStore(cardType).getScene(displayFlags);
    }

    public List<SceneCardBean> getScenes(int cardType) {
        return getStore(cardType).getAllScenes(false);
    }

    /**
     * Removes the listener that registerCardListener stored under the same key in the store chosen
     * by sceneType.
     */
    public void refreshStore(int sceneType, int state) {
        getStore(sceneType).removeListener(state);
    }

    public void registerCardListener(int eventType, int stateKey, CardDataListener listener) {
        getStore(eventType).addListener(stateKey, listener);
    }

    public static Handler getRefreshHandler(CardManagerImpl2 cardManagerImpl2) {
        return cardManagerImpl2.refreshHandler;
    }

    /**
     * Runs synchronously on the caller's thread, unlike the queued lifecycle events.
     */
    public void onRefresh(int stateKey) {
        Logger.debug(TAG, "onRefresh" + stateKey);
        for (int i = 0; i < this.cards.size(); i++) {
            this.cards.get(i).onRefresh(stateKey);
        }
    }

    /**
     * Clears the bean's status in both stores.
     */
    public void updateBean(ICardBean cardBeanV3) {
        this.primaryStore.clearCardStatus(cardBeanV3);
        this.secondaryStore.clearCardStatus(cardBeanV3);
    }

    /**
     * The first card whose module name matches handles the click; if none matches, nothing changes
     * and false is returned.
     */
    public boolean dispatchClick(ViewClickBean viewClickBean) {
        for (AbsCard card : this.cards) {
            if (TextUtils.equals(viewClickBean.getModule(), card.getModuleName())) {
                // Sets the shared flag to the inverse of the click's unlock-success value, before
                // any card callback runs.
                MirafenStateManager.getInstance().setEnabled(!viewClickBean.getBoolean("key_unlock_success"));
                int finalCardType = viewClickBean.getCardType();
                // A card type of -1 means use the card's own type. Example: a click with -1 on a
                // card of type 7 is reported and handled as type 7.
                if (finalCardType == -1) {
                    finalCardType = card.getCardType();
                }
                // The report runs before the click, and only the click's result is returned; any
                // Throwable from either is logged and gives false.
                try {
                    if (viewClickBean.isReport()) {
                        card.onClickDataReport(finalCardType, viewClickBean.getClickId(), viewClickBean.getSerializable("key.click.serializable"), viewClickBean.getBundle());
                    }
                    if (viewClickBean.isClick()) {
                        return card.onBaseClick(finalCardType, viewClickBean.getClickId(), viewClickBean.getSerializable("key.click.serializable"), viewClickBean.getBundle());
                    }
                    return false;
                } catch (Throwable th) {
                    Logger.errorWithThrowable(TAG, th.getMessage(), th);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Runs on the caller's thread and only queues the event; nothing is posted while the SDK
     * context reports it is crashing.
     */
    public final void postCardEvent(int cardState, int cardType, int displayFlags) {
        ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        if (sdkContext == null || !sdkContext.isCrashing()) {
            Message msg = this.eventHandler.obtainMessage(cardState);
            msg.arg1 = cardType;
            msg.arg2 = displayFlags;
            this.eventHandler.sendMessage(msg);
        }
    }
}
