/*
 * Keeps the assistant's scene and notification cards in step across the in-memory
 * NotificationStore, the card UI, the travel card service, the calendar and registered listeners.
 * postNotification and the cancel methods do their store work on one business handler thread.
 * Because that thread runs tasks one at a time, a post and a cancel for the same key cannot
 * interleave. A new or changed notification is stored, turned into ICardBeans for card types 1 and
 * 2 and announced to listeners. A removal cancels the system notification, marks the object
 * deleted, deletes its cards, tells listeners and drops its saved expand state. HOTEL, MEETING and
 * FILM notifications with a start time are also written to the calendar, and the click-report
 * helpers send analytics for the card actions that cardWrapper routes back here.
 */
package com.vivo.assistant.controller.notification;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import scene.card.adapter.SceneOldCardAdapter;
import telvavia.CardManagerImpl;
import calendar2.CalendarManager;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.busapi.polymer.ITravelPolymerModuleService;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.calendar.Event;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.controller.notification.model.MeetingCardInfo;
import com.vivo.assistant.controller.notification.model.RainCardInfo;
import com.vivo.assistant.ui.NavigationBarManager;
import com.vivo.ui.ICardBean;
import com.vivo.ui.manager.AbsCard;
import com.vivo.ui.manager.CardWrapper;

import app.notify.CardExposureReporter;
import mirafen.MiraFenOldSceneManager;
import app.card.ScheduleHistoryManager;
import app.meeting3.MeetingChangeType;
import app.meeting2.MeetingCardHelper;
import app.notification5.NotificationUtils;
import app.prefs.PrefManager;
import app.agreement.CardTypeMapper;
import app.agreement.PageClickReporter;
import app.agreement.SceneEventReporter;
import app.resource.ResourceUtils;
import calendar.ScheduleCardInfo;
import app.service2.SdkServiceRegistry;
import app.transit.AppUtils;
import app.watch.data.ScheduleWatchDataGenerator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide singleton reached through getInstance(). Most mutating entry points post a Runnable
 * to handler instead of changing notificationStore on the caller's thread.
 */
public class AINotificationManager {

    private static final String TAG = "AINotificationManager";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before the constructor has finished.
     */
    public static volatile AINotificationManager instance;
    /**
     * Holds live notifications by key, with their card status and the per-key expanded (select)
     * states. The posting and cancelling paths change it only from inside handler Runnables.
     */
    public NotificationStore notificationStore = new NotificationStore();
    /** Told about scene cards (NotificationCard) being added, updated or removed. */
    private final java.util.concurrent.CopyOnWriteArrayList<AINotificationListener> listeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Looked up once, while the singleton is being built. The cancel paths use it to remove cards
     * and to find a notification the local store does not hold.
     */
    public ITravelPolymerModuleService travelService = AppFrameApplication.getInstance().getServiceManager().
            findService(ITravelPolymerModuleService.class);
    /**
     * Bound to the looper of a dedicated business thread, so posted work runs in the order it was
     * posted.
     */
    public Handler handler;
    /**
     * Receives card data for card type 1, and for card type 2 while the notification is shown in
     * Mirafen. It also calls back here on card create, destroy and click.
     */
    public CardWrapper cardWrapper;

    public AINotificationManager() {
        // The handler thread is created here, so the first getInstance() call starts that thread.
        handler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class).
                generateBusinessHandlerThread("app_module_name", "AINotificationManager").getLooper());
        NavigationBarManager.getInstance().init();

        // Every card type shares the same adapter class and module name. Only card type 2 has
        // lifecycle side effects.
        cardWrapper = new CardWrapper(new AbsCard() {
            @Override
            public int getMaxViewType() {
                return 2000;
            }

            @Override
            public String getCardAdapterClassName(int i) {
                // Returns the same adapter for every index. createCardBean copies the value for
                // index 1 onto beans that are published outside the wrapper.
                return SceneOldCardAdapter.class.getName();
            }

            @Override
            public void onCardCreate(int cardType) {
                JoviLog.debug(TAG, "card wrapper create：" + cardType);
                // Card type 2 is the one that updateCards fills only when isShowInMirafen is true.
                // Its create and destroy events move the old scene into or out of veldevia.
                if (cardType == 2) {
                    MiraFenOldSceneManager.moveInVeldevia(VivoAssistantApplication.appContext);
                }
            }

            @Override
            public void onCardDestroy(int cardType) {
                JoviLog.debug(TAG, "card wrapper destroy：" + cardType);
                if (cardType == 2) {
                    MiraFenOldSceneManager.moveOutVeldevia(VivoAssistantApplication.appContext);
                }
            }

            @Override
            public void onRefresh(int cardType) {

            }

            // Acts only for click type -3000, which onClickDataReport reports as "delete". It
            // pulls the ICardBean out of the bundle and cancels the AINotification held in it. It
            // returns false for every type.
            @Override
            public boolean onClick(int cardType, int type, Serializable serializable, Bundle bundle) {
                if (type == -3000) {
                    try {
                        // A missing bundle entry or a payload that is not an AINotification throws
                        // here. The catch below only logs it, and nothing is cancelled.
                        ICardBean cardBean = (ICardBean) bundle.getParcelable("key_card_info");
                        AINotificationManager.getInstance().cancelNotification((AINotification) cardBean.getCardInfoSerializable());
                    } catch (Throwable e) {
                        JoviLog.errorWithThrowable(TAG, e.getMessage(), e);
                    }
                }
                return false;
            }

            // Maps click types to reports: -3000 reports the click and cancels the card, then logs
            // "delete"; -3001 reports a button action; -5000 logs "share"; -4000 logs "copy". Any
            // other type reports nothing.
            @Override
            public void onClickDataReport(int cardType, int type, Serializable serializable, Bundle bundle) {
                switch (type) {
                    case -3000:
                        // This call also ends in cancelNotification for the card's notification,
                        // and not only in a report.
                        reportClickAndCancelImpl(bundle);
                        reportCardClick(bundle, "delete");
                        break;
                    case -3001:
                        reportButtonActionImpl(bundle);
                        break;
                    case -5000:
                        reportCardClick(bundle, "share");
                        break;
                    case -4000:
                        reportCardClick(bundle, "copy");
                        break;
                }
            }

            @Override
            public String getModuleName() {
                return "app_module_name";
            }
        });
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops a second construction.
     */
    public static AINotificationManager getInstance() {
        if (null == instance) {
            synchronized (AINotificationManager.class) {
                if (null == instance) {
                    instance = new AINotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Asks the store through containsSceneCard. isCardExisted asks through hasNotification, so the
     * two can give different answers for the same key.
     */
    public boolean hasNotification(final String key) {
        return notificationStore.containsSceneCard(key);
    }

    /**
     * Checks on the caller's thread, then does the store work on handler. An existing key goes
     * down the update path; a new key is added only if the store gives it a nonzero card status.
     */
    public void postNotification(final int id, final AINotification notification) {
        if (null == notification) {
            JoviLog.error(TAG, "notify: notification is null");
            return;
        }

        // Historical notifications are never reposted, whatever the feature switch says.
        if (notification.isHistorical()) {
            JoviLog.error(TAG, "notify: notification has been removed");
            return;
        }

        // SCENE notifications get through even while the status-bar AI card feature is off. All
        // other types are dropped with a log line.
        if (StatusBarAICardManager.getInstance().isEnabled() || "SCENE".equals(notification.getTypeKey())) {
            // The id is set before posting, so the Runnable and getKey() inside it see the
            // caller's id.
            notification.setId(id);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the Runnable. A removal that ran earlier on handler
                    // calls setDeleted(true), and this return stops it from bringing the card
                    // back.
                    if (notification.isDeleted()) {
                        JoviLog.debug(TAG, "notify removed notification key=" + notification.getKey());
                        return;
                    }

                    // The post time is wall-clock time shifted by TimeManager's standard offset,
                    // the same base that updateCardStatus gets below.
                    notification.setPostTime(System.currentTimeMillis() + TimeManager.getStandardTimeOffset());

                    String key = notification.getKey();
                    JoviLog.info(TAG, "notify: key= " + key);
                    // Update path: the calendar entry is changed first, then onNotificationUpdated
                    // swaps in the new object, using the stored one as the old state.
                    if (notificationStore.hasNotification(key)) {
                        JoviLog.info(TAG, "notify: containsKey key= " + key);
                        updateCalendarEvent(notification);
                        onNotificationUpdated(notificationStore.getNotification(key), notification);
                    } else {
                        JoviLog.info(TAG, "notify: insertEvent key= " + key);
                        long standardCurrentTime = TimeManager.getStandardCurrentTime();
                        // A status of 0 drops the notification without a trace: no calendar event,
                        // no store entry, no card and no listener call.
                        int cardStatus = notificationStore.updateCardStatus(notification, standardCurrentTime);
                        if (cardStatus != 0) {
                            JoviLog.debug(TAG, "intent to save event!");
                            insertCalendarEvent(notification);
                            onNotificationAdded(notification);
                        }
                    }
                    JoviLog.debug(TAG, "notify finished: " + id);
                }
            });
        } else {
            JoviLog.info(TAG, "notify: The function is prohibited!");
        }
    }

    /**
     * Pushes the notification's card beans to cardWrapper. MEETING is returned early, so meeting
     * notifications never reach the wrapper from here.
     */
    public void updateCards(AINotification notification) {
        if (notification.getTypeKey() == "MEETING") {
            return;
        }

        // Card type 2 gets the data only while isShowInMirafen is true, and is deleted otherwise.
        // Card type 1 is always refreshed.
        if (notification.isShowInMirafen()) {
            cardWrapper.notifyDataChanged(2, buildCardBean(2, notification));
        } else {
            // Card type 2 data is found by scene type, type code and id, the same triple that
            // deleteCards uses.
            cardWrapper.notifyDataDelete(2, notification.getSceneType(), getCardTypeCode(notification), notification.getId());
        }
        cardWrapper.notifyDataChanged(1, buildCardBean(1, notification));
    }

    /**
     * Calls the notifyDataDelete overload that takes no card type, unlike the card-type-2 delete
     * in updateCards.
     */
    public void deleteCards(AINotification notification) {
        cardWrapper.notifyDataDelete(notification.getSceneType(), getCardTypeCode(notification), notification.getId());
    }

    /**
     * Changes only the in-memory select state, on handler. Unlike saveExpandStatus, it writes
     * nothing to preferences.
     */
    public void updateExpandStatus(final String key, final boolean expand) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notificationStore.onFunSelectChanged(key, expand);
            }
        });
    }

    /**
     * Restores any expand state saved for the key before storing, so a re-added card opens the way
     * the user last left it. Cards and listeners are touched only if the store accepts the
     * notification.
     */
    public final void onNotificationAdded(AINotification notification) {
        JoviLog.info(TAG, "onNotificationAdded: key= " + notification.getKey());
        String key;
        // Fetched through getInstance(), but this is the same store map as getExpandStatusMap() on
        // this object.
        ConcurrentHashMap<String, Boolean> stateHashMap = getInstance().getExpandStatusMap();
        if (null != stateHashMap) {
            key = notification.getKey();
            JoviLog.debug(TAG, "build notification,key: " + key + " size: " + stateHashMap.size());
            if (!TextUtils.isEmpty(key)) {
                Boolean status = stateHashMap.get(key);
                JoviLog.debug(TAG, "pre expand status: " + status);
                // A saved entry also sets clickExpand to true. With no entry, or with an empty
                // key, the notification keeps its own expanded and clickExpand values.
                if (null != status) {
                    notification.setExpanded(status);
                    notification.setClickExpand(true);
                }
            }
        }
        // If addNotification returns false, no card is pushed and no listener is called.
        if (notificationStore.addNotification(notification)) {
            updateCards(notification);
            if (notification instanceof NotificationCard) {
                for (AINotificationListener listener : listeners) {
                    listener.onNotificationAdded((NotificationCard) notification);
                }
            }
        }
    }

    /**
     * Runs the teardown in this order: system notification cancel, the object's removal callback,
     * the deleted mark, card deletion, listeners, then the expand state. A null argument is
     * ignored, and cancelAllCards relies on that.
     */
    public void onNotificationRemoved(AINotification notification, boolean isByUser) {
        if (null == notification) {
            JoviLog.verbose(TAG, "onNotificationRemoved: null!");
            return;
        }

        JoviLog.info(TAG, "onNotificationRemoved: key= " + notification.getKey()
                + ", isHistory= " + notification.isHistorical());
        // Historical notifications have no system notification to cancel, so only the live ones go
        // to NotificationUtils. That call uses the type key and id.
        if (!notification.isHistorical()) {
            NotificationUtils notificationUtils = new NotificationUtils(
                    VivoAssistantApplication.getAppFrameApplication().getApplicationContext());
            notificationUtils.cancelNotification(notification.getTypeKey(), notification.getId());
        }

        // The callback runs while isDeleted() is still false. isByUser is true from
        // cancelNotification and false from the cancelCard family.
        notification.handleCardRemovedCallback(isByUser);
        // From here on, a postNotification Runnable for this same object returns early.
        notification.setDeleted(true);

        deleteCards(notification);
        if (notification instanceof NotificationCard) {
            for (AINotificationListener listener : listeners) {
                listener.onNotificationRemoved((NotificationCard) notification, isByUser);
            }
        }

        // The saved state is removed from memory and preferences only if the map has an entry. For
        // example, a card the user never expanded or collapsed leaves preferences untouched.
        if (null != AINotificationManager.getInstance().getExpandStatusMap().get(notification.getKey())) {
            Context context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
            removeExpandStatus(context, notification.getKey());
        }
    }

    /**
     * Ignores a null on either side. The new object takes over the old one's expanded flag, but
     * not its clickExpand flag.
     */
    public final void onNotificationUpdated(AINotification oldNotification, AINotification notification) {
        if (null == oldNotification || null == notification) {
            return;
        }

        JoviLog.info(TAG, "onNotificationUpdated: key= " + notification.getKey());
        notification.setExpanded(oldNotification.isExpanded());
        if (notificationStore.addNotification(notification)) {
            updateCards(notification);
            if (oldNotification instanceof NotificationCard && notification instanceof NotificationCard) {
                for (AINotificationListener listener : listeners) {
                    listener.onNotificationUpdated((NotificationCard) oldNotification, (NotificationCard) notification);
                }
            }
        }
    }


    /**
     * Memory only. The value is lost when the process dies, unlike a value written by
     * saveExpandStatus.
     */
    public void setCardExpanded(String key, boolean b) {
        notificationStore.putSelectState(key, b);
    }

    /**
     * Clears the state in both places, so a later onNotificationAdded for the key restores
     * nothing.
     */
    public void removeExpandStatus(Context context, String key) {
        notificationStore.removeSelectState(key);
        PrefManager.removePref(context, key, "CardExpandStatus");
    }

    /**
     * The user-initiated removal: the work runs on handler, and listeners get isByUser set to
     * true.
     */
    public void cancelNotification(final AINotification notification) {
        if (null == notification) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                String key = notification.getKey();
                JoviLog.info(TAG, "cancel notification : key= " + key + ", isHistory= "
                        + notification.isHistorical());
                // A historical notification only goes through the removal callbacks. The store and
                // the travel service are not touched.
                if (notification.isHistorical()) {
                    onNotificationRemoved(notification, true);
                } else {
                    // Looks in the local store first, then asks the travel service for a card bean
                    // whose payload is an AINotification.
                    AINotification existingNotification = notificationStore.getNotification(key);
                    if (null == existingNotification) {
                        Object oExistingCard = travelService.getNotificationByKey(key);
                        if (oExistingCard instanceof ICardBean) {
                            existingNotification = (AINotification) ((ICardBean) oExistingCard).getCardInfoSerializable();
                        }
                    }

                    // The store entry and the travel card are removed, and schedule history is
                    // cleared, even when no existing notification was found.
                    if (notificationStore.hasNotification(key)) {
                        notificationStore.removeNotification(key);
                    }
                    travelService.removeCard(notification.getTypeKey(), notification.getId(), true);
                    ScheduleHistoryManager.getInstance().clearHistoryCard(notification);
                    // With nothing found, the removal ends here: no callback, no card delete and
                    // no listener call.
                    if (null == existingNotification) {
                        JoviLog.error(TAG, "notification is null!");
                        return;
                    }
                    // The found instance is passed on, not the argument, so the deleted flag and
                    // the callbacks land on the object the store or the service held.
                    onNotificationRemoved(existingNotification, true);
                }
            }
        });

    }

    /**
     * Picks a label from the card subtype. Subtype 1 has a fixed label. Subtype 2 picks by view
     * type: 11, which getCardTypeCode gives to non-rain WEATHER and to HOTEL, or 3, which it gives
     * to FILM. With no label, nothing is reported.
     */
    public final void reportCardClick(Bundle bundle, String action) {
        ICardBean bean = bundle.getParcelable("key_card_info");
        int type = bundle.getInt("key_card_subtype");
        String btnText = "";
        switch (type) {
            case 1:
                btnText = ResourceUtils.getString(2131234089);
                break;
            case 2:
                if (bean.getViewType() == 11) {
                    btnText = ResourceUtils.getString(2131234068);
                }
                if (bean.getViewType() == 3) {
                    btnText = ResourceUtils.getString(2131234006);
                }
                break;
        }
        if (!TextUtils.isEmpty(btnText)) {
            // The page id is "<scene type>/<scene source>", with both parts taken from the bean's
            // type key.
            PageClickReporter.reportPageClick(CardTypeMapper.toCardSceneType(bean.getTypeKey()) + "/" + CardTypeMapper.toSceneSource(bean.getTypeKey())
                    , bean.getReportCardCode(), bean.getmCardId(), btnText, action);
        }

    }

    /**
     * Writes the state to memory and to the "CardExpandStatus" preferences. onNotificationAdded
     * later reads the memory map to restore it.
     */
    public void saveExpandStatus(Context context, String key, boolean b) {
        notificationStore.putSelectState(key, b);
        PrefManager.putBoolean(context, key, b, "CardExpandStatus");
    }

    /**
     * Used on the update path. A start time of 0 means no calendar change. A missing end becomes
     * start + 7,199,999 ms, one millisecond short of two hours, and the Event gets flag 2 where
     * insertCalendarEvent passes 0.
     */
    public final void updateCalendarEvent(AINotification notification) {
        JoviLog.debug(TAG, "updateEvent!");
        long startTime = notification.getStartTimeMillis();
        if (startTime == 0L) {
            return;
        }
        long endTime = notification.getEndTimeMillis();
        if (endTime == 0L) {
            endTime = startTime + 7199999L;
        }
        Event event = null;
        switch (notification.getTypeKey()) {
            case "HOTEL":
                // A HOTEL title gets a resource string appended. Its end is always start + 23 h 59
                // min (86,340,000 ms), so the computed endTime is not used.
                String appendTitle = VivoAssistantApplication.getAppFrameApplication().getString(2131231476);
                event = new Event(notification.getTypeKey(), 2, notification.getId(),
                        notification.getContentTitle() + appendTitle,
                        "", startTime, startTime + 23 * 60 * 60 * 1000 + 59 * 60 * 1000,
                        notification.getState(), 0, "", "", "");
                break;
            case "MEETING":
                // MEETING builds an event only when the expanded info is MeetingCardInfo. That
                // supplies the remark and place, and the state goes through
                // MeetingChangeType.getFlagType.
                ExpandedCardInfo expandedCardInfo = notification.getExpandedCardInfo();
                if (expandedCardInfo instanceof MeetingCardInfo) {
                    MeetingCardInfo cardInfo = (MeetingCardInfo) expandedCardInfo;
                    event = new Event(notification.getTypeKey(), 2, notification.getId(),
                            notification.getContentTitle(), cardInfo.remark,
                            startTime, endTime,
                            MeetingChangeType.getFlagType(notification.getState()),
                            0, "", "", "", cardInfo.place);
                }
                break;
            case "FILM":
                event = new Event(notification.getTypeKey(), 2, notification.getId(), notification.getContentTitle(), notification.getDescription(), startTime,
                        endTime, notification.getState(), 0, "", "", "");
                break;
        }

        // Any type other than HOTEL, MEETING and FILM leaves event null, and nothing goes to the
        // calendar.
        if (null != event) {
            CalendarManager.getInstance().submitEvent(event);
        }
    }

    /**
     * Builds the card-type-1 bean and stamps it with the wrapper's module, base view type and
     * adapter, so it matches beans routed through cardWrapper. Returns null for types with no card
     * code.
     */
    public ICardBean createCardBean(AINotification notification) {
        ICardBean cardBean = buildCardBean(1, notification);
        if (null != cardBean) {
            cardBean.setModuleName(cardWrapper.getModuleName());
            cardBean.setBaseViewType(cardWrapper.getBaseViewType());
            cardBean.setCardType(1);
            cardBean.setSceneAdapterName(cardWrapper.getCardAdapterClassName(1));
        }
        return cardBean;
    }

    /**
     * The removal used by the system: listeners get isByUser set to false. The key is built the
     * same way as in getNotification; typeKey "FILM" with id 7 gives "FILM_7".
     */
    public void cancelCard(final CharSequence typeKey, final int id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String key = new StringBuilder(typeKey).append("_").append(id).toString();
                JoviLog.info(TAG, "cancel: key= " + key);

                // The travel card is removed before the lookup, passing false where
                // cancelNotification passes true.
                travelService.removeCard(typeKey + "", id, false);

                AINotification existingNotification = null;
                // Store first, then the travel service. Either way, the removal callbacks run only
                // if some instance was found.
                if (notificationStore.hasNotification(key)) {
                    existingNotification = notificationStore.removeNotification(key);
                } else {
                    Object oExistingCard = travelService.getNotificationByKey(key);
                    if (oExistingCard instanceof ICardBean) {
                        existingNotification = (AINotification) ((ICardBean) oExistingCard).getCardInfoSerializable();
                    }
                }

                if (null != existingNotification) {
                    onNotificationRemoved(existingNotification, false);
                }
            }
        });

    }

    /**
     * Goes through the store's notifications of one type on handler, removing each one and running
     * the system-initiated removal for it.
     */
    public synchronized void cancelAllCards(final CharSequence typeKey) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JoviLog.info(TAG, "cancelAll: typeKey= " + typeKey);

                ArrayList<AINotification> notificationArrayList = getNotificationsByType(typeKey);
                for (int i = 0; i < notificationArrayList.size(); i++) {
                    AINotification notification = notificationStore.removeNotification(notificationArrayList.get(i).getKey());
                    // removeNotification can return null. onNotificationRemoved returns early for
                    // null, so the loop goes on.
                    onNotificationRemoved(notification, false);
                }
            }
        });
    }

    /**
     * Same as cancelCard, except it never calls the travel service and only looks in the local
     * store.
     */
    public void cancelCardLocal(final CharSequence typeKey, final int id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String key = new StringBuilder(typeKey).append("_").append(id).toString();
                JoviLog.info(TAG, "cancel: key= " + key);

                AINotification existingNotification = null;
                if (notificationStore.hasNotification(key)) {
                    existingNotification = notificationStore.removeNotification(key);
                }

                if (null != existingNotification) {
                    onNotificationRemoved(existingNotification, false);
                }
            }
        });

    }

    /**
     * Goes straight to CardManagerImpl, bypassing cardWrapper and notificationStore.
     */
    public void publishCard(ICardBean cardBean) {
        CardManagerImpl.getInstance().updateCard(cardBean);
    }

    /**
     * Returns at once for an empty list. Otherwise it publishes the beans one by one, in list
     * order.
     */
    public void publishCards(ArrayList<ICardBean> list) {
        if (AppUtils.isCollectionEmpty(list)) {
            return;
        }
        for (ICardBean bean : list) {
            publishCard(bean);
        }
    }

    /**
     * Only refreshes the store, on handler. No removal callbacks, card deletes or listener calls
     * happen here.
     */
    public void clearAllNotifications() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notificationStore.refresh();
            }
        });
    }

    /**
     * Reads the store on the caller's thread, not through handler. A post that is still queued is
     * therefore not yet visible here.
     */
    @Nullable
    public AINotification getNotification(final CharSequence typeKey,
                                          final int id) {
        String key = new StringBuilder(typeKey).append("_").append(id).toString();
        return getNotificationByKey(key);
    }

    /** The stored notification with the key typeKey + "_" + id; null when there is none. */
    @Nullable
    public AINotification getNotificationByKey(final String key) {
        return notificationStore.getNotification(key);
    }

    /**
     * The same map that onNotificationAdded reads from and removeExpandStatus removes from.
     */
    public ConcurrentHashMap<String, Boolean> getExpandStatusMap() {
        return notificationStore.getSelectStates();
    }

    public ArrayList<AINotification> getNotificationsByType(CharSequence typeKey) {
        return notificationStore.getNotificationsByType(typeKey);
    }

    /**
     * Returns null when getCardTypeCode gives -1. Each of the three callers (updateCards,
     * createCardBean and the builder use) depends on that check.
     */
    public static ICardBean buildCardBean(int cardType, AINotification notification) {
        int cardTypeCode = getCardTypeCode(notification);
        if (-1 == cardTypeCode) { // 目前未支持的卡片类型
            return null;
        }
        double weight;
        // Scene type 2 sorts by negated sort time. A sort time of 1000 gives weight -1000, so a
        // later sort time gives a lower weight. Other scene types use mWeight.
        weight = notification.getSceneType() == 2 ? -notification.getSortTime() : notification.mWeight;
        long createTime = 0;
        // A create time is set only for SCHEDULE cards carrying ScheduleCardInfo. Every other card
        // gets 0 under "key_sort_create_time".
        if (TextUtils.equals(notification.getTypeKey(), "SCHEDULE")) {
            ExpandedCardInfo expandedCardInfo = notification.getExpandedCardInfo();
            if (expandedCardInfo instanceof ScheduleCardInfo) {
                ScheduleCardInfo scheduleCardInfo = (ScheduleCardInfo) expandedCardInfo;
                createTime = scheduleCardInfo.createTime;
            }
        }
        // The bean carries the notification itself as its serializable payload. The click and
        // report handlers cast it back to AINotification from there.
        ICardBean.CardBeanBuilder cardBeanBuilder = new ICardBean.CardBeanBuilder().setTypeKey(notification.getTypeKey())
                .setTriggeredTime(notification.getTriggeredSortTime())
                .setSceneType(notification.getSceneType()).setCardId(notification.getId())
                .setWeight(weight)
                .setViewType(cardTypeCode).setCardInfoSerializable(
                        notification)
                .setReportCardCode(notification.getCardCode())
                .setReportSceneCode(CardTypeMapper.toSceneSource(notification.getTypeKey()))
                .setReportCardMainInfo(CardExposureReporter.getCardExposeInfo(notification))
                .putString("key_string_schema", notification.getSchema())
                .putString("key_string_module_ui_data", notification.getModuleUIData())
                .putBoolean("key_boolean_module_data_need_md5", true)
                .putInt("int.key_sort_type", notification.getInt("int.key_sort_type"))
                .setSortTime(notification.getSortTime())
                .putLong("key_sort_create_time", createTime)
                .putLong("key_sort_start_time", notification.getTriggerTime())
                .setTimeZoneId(notification.getTimeZoneId());
        JoviLog.info(TAG, notification.getStartTimeMillis() + "===" + notification.getKey());
        // For scene type 2, the watch-data generator returns the builder to use from here on.
        if (notification.getSceneType() == 2) {
            cardBeanBuilder = ScheduleWatchDataGenerator.fillWatchData(cardBeanBuilder, notification);
        }

        if (TextUtils.equals(notification.getTypeKey(), "MEETING")) {
            // 复制
            cardBeanBuilder.putBoolean("key_boolean_enable_copy", true);
        }

        // Share is turned off explicitly for these six types. Any other type leaves the share flag
        // unset.
        switch (notification.getTypeKey()) {
            case "CITY":
            case "PARKING":
            case "TIPS":
            case "SCENE":
            case "COMMUTE":
            case "ICON_AREA":
                // 分享
                cardBeanBuilder.putBoolean("key_boolean_enable_share", false);
                break;
        }
        return cardBeanBuilder.getCard();
    }

    /**
     * Maps a type key to the card view type. WEATHER gives 16 with RainCardInfo and 11 without,
     * and HOTEL also gives 11. A null notification or an unlisted type key, MEETING included,
     * gives -1.
     */
    public static int getCardTypeCode(AINotification notification) {
        if (null == notification) {
            return -1;
        }

        switch (notification.getTypeKey()) {
            case "WEATHER":
                ExpandedCardInfo expandedCardInfo = notification.getExpandedCardInfo();
                if (expandedCardInfo instanceof RainCardInfo) {
                    return 16;
                }
                return 11;
            case "COMMUTE":
                return 0;
            case "SCHEDULE":
                return 50;
            case "HOTEL":
                return 11;
            case "PARKING":
                return 13;
            case "FILM":
                return 3;
            case "ICON_AREA":
                return 54;
            case "SCENE":
                return 24;
            case "CITY":
                return 32;
            case "TIPS":
                return 46;
        }
        return -1;
    }

    /**
     * Used when a key is first stored. A start time of 0 means no event. A missing end becomes
     * exactly two hours later (7,200,000 ms), and the Event gets flag 0, against 2 on the update
     * path.
     */
    public final void insertCalendarEvent(AINotification notification) {
        JoviLog.debug(TAG, "insertEvent!");
        long startTime = notification.getStartTimeMillis();
        if (startTime == 0L) {
            return;
        }
        long endTime = notification.getEndTimeMillis();
        if (endTime == 0L) {
            endTime = startTime + 7200000L;
        }
        Event event = null;
        switch (notification.getTypeKey()) {
            case "HOTEL":
                String appendTitle = VivoAssistantApplication.getAppFrameApplication().getString(2131231476);
                event = new Event(notification.getTypeKey(), 0, notification.getId(),
                        notification.getContentTitle() + appendTitle,
                        "",
                        startTime, startTime + 23 * 60 * 60 * 1000 + 59 * 60 * 1000,
                        notification.getState(), 0, "", "", "");
                break;
            case "MEETING":
                ExpandedCardInfo expandedCardInfo = notification.getExpandedCardInfo();
                if (expandedCardInfo instanceof MeetingCardInfo) {
                    MeetingCardInfo cardInfo = (MeetingCardInfo) expandedCardInfo;
                    event = new Event(notification.getTypeKey(), 0, notification.getId(),
                            notification.getContentTitle(),
                            cardInfo.remark,
                            startTime, endTime,
                            MeetingChangeType.getFlagType(notification.getState()),
                            0, "", "", "", cardInfo.place);
                }
                break;
            case "FILM":
                event = new Event(notification.getTypeKey(), 0, notification.getId(), notification.getContentTitle(), notification.getDescription(), startTime,
                        endTime, notification.getState(), 0, "", "", "");
                break;
        }

        if (null != event) {
            CalendarManager.getInstance().submitEvent(event);
        }
    }

    /**
     * Reports by subtype and then always cancels the card's notification. A throw anywhere,
     * including in the reporting, skips the cancel and is only logged.
     */
    public final void reportClickAndCancelImpl(Bundle bundle) {
        try {
            ICardBean bean = bundle.getParcelable("key_card_info");
            int type = bundle.getInt("key_card_subtype");
            String btnText = "";
            String sceneCode = "";
            switch (type) {
                case 4:
                    // Subtype 4 sends a page event with a fixed label.
                    sceneCode = CardTypeMapper.toCardSceneType(bean.getTypeKey()) + "/" + CardTypeMapper.toSceneSource(bean.getTypeKey());
                    btnText = ResourceUtils.getString(2131234379);
                    SceneEventReporter.reportPageEvent(sceneCode, bean.getReportCardCode(), bean.getmCardId(), btnText);
                    break;
                case 2:
                    // Subtype 2 picks its label by type key. For any type other than HOTEL,
                    // MEETING and FILM, it still reports, with an empty label.
                    if (TextUtils.equals(bean.getTypeKey(), "HOTEL")) {
                        btnText = ResourceUtils.getString(2131234068);
                    } else if (TextUtils.equals(bean.getTypeKey(), "MEETING")) {
                        btnText = ResourceUtils.getString(2131234114);
                    } else if (TextUtils.equals(bean.getTypeKey(), "FILM")) {
                        btnText = ResourceUtils.getString(2131234006);
                    }
                    sceneCode = CardTypeMapper.toCardSceneType(bean.getTypeKey()) + "/" + CardTypeMapper.toSceneSource(bean.getTypeKey());
                    SceneEventReporter.reportPageEvent(sceneCode, bean.getReportCardCode(), bean.getmCardId(), btnText);
                    break;
                case 1:
                    AINotification notification = (AINotification) bean.getCardInfoSerializable();
                    sceneCode = CardTypeMapper.toCardSceneType(notification.getTypeKey()) + "/" + CardTypeMapper.toSceneSource(notification.getTypeKey());
                    // Subtype 1 reports a tab event. The label depends on whether the bean's sort
                    // time falls after today, and the time passed is the current wall-clock time.
                    SceneEventReporter.reportTabEvent(sceneCode, notification.getCardCode(),
                            notification.getId(), TimeUtils.isAfterToday(bean.getSortTime()) ? ResourceUtils.getString(2131234038) : ResourceUtils.getString(2131234339), System.currentTimeMillis(), true);
                    break;
                default:
                    break;
            }
            getInstance().cancelNotification((AINotification) bean.getCardInfoSerializable());
        } catch (Throwable e) {
            JoviLog.errorWithThrowable(TAG, e.getMessage(), e);
        }

    }

    /**
     * Builds a button label, an action text and, for MEETING, a status text, then sends one scene
     * event. Unlike reportClickAndCancelImpl, it never cancels anything.
     */
    public final void reportButtonActionImpl(Bundle bundle) {
        try {
            ICardBean bean = bundle.getParcelable("key_card_info");
            int type = bundle.getInt("key_card_subtype");
            AINotification notification = (AINotification) bean.getCardInfoSerializable();
            String btnText = "";
            String actionText = "";
            String meetingStatus = "";
            switch (type) {
                case 1:
                    btnText = ResourceUtils.getString(2131234089);
                    // The action text is chosen only for subtype 1, by whether the sort time falls
                    // after today. Other subtypes send it empty.
                    actionText = TimeUtils.isAfterToday(bean.getSortTime()) ? ResourceUtils.getString(2131234038) : ResourceUtils.getString(2131234339);
                    if (TextUtils.equals(bean.getTypeKey(), "MEETING")) {
                        meetingStatus = MeetingCardHelper.getStatusText(notification.getCardBaseInfo().status);
                    }
                    break;
                case 2:
                    if (TextUtils.equals(bean.getTypeKey(), "HOTEL")) {
                        btnText = ResourceUtils.getString(2131234068);
                    } else if (TextUtils.equals(bean.getTypeKey(), "MEETING")) {
                        btnText = ResourceUtils.getString(2131234114);
                        // The meeting status is read from the notification's card base info. A
                        // missing base info throws, and the catch below drops the whole report.
                        meetingStatus = MeetingCardHelper.getStatusText(notification.getCardBaseInfo().status);
                    } else if (TextUtils.equals(bean.getTypeKey(), "FILM")) {
                        btnText = ResourceUtils.getString(2131234006);
                    }
                    break;
                case 4:
                    btnText = ResourceUtils.getString(2131234379);
                    break;
                default:
                    break;
            }
            SceneEventReporter.reportSceneEvent(CardTypeMapper.toCardSceneType(bean.getTypeKey()) + "/" + CardTypeMapper.toSceneSource(bean.getTypeKey()),
                bean.getReportCardCode(), btnText, actionText, String.valueOf(bean.getmCardId()), meetingStatus);
        } catch (Throwable e) {
            JoviLog.errorWithThrowable(TAG, e.getMessage(), e);
        }

    }

    // ---- Names the scene services use ----

    public void addListener(AINotificationListener listener) {
        // A null listener and a duplicate listener are both ignored. Because the list is
        // copy-on-write, the loops above can run while listeners are added or removed.
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    /**
     * Removing a listener that was never added changes nothing.
     */
    public void removeListener(AINotificationListener listener) {
        listeners.remove(listener);
    }

    /** The live (not deleted) notifications of a card type. */
    public ArrayList<AINotification> getNotifications(String typeKey) {
        return getNotificationsByType(typeKey);
    }

    /**
     * Uses hasNotification, the same check as the post and cancel paths, not the containsSceneCard
     * query behind hasNotification(String).
     */
    public boolean isCardExisted(String key) {
        return notificationStore.hasNotification(key);
    }

    @Nullable
    public NotificationCard findCard(String key) {
        AINotification notification = getNotificationByKey(key);
        // Returns null both for a missing key and for a stored notification that is not a
        // NotificationCard.
        return notification instanceof NotificationCard ? (NotificationCard) notification : null;
    }

    @Nullable
    public NotificationCard getCard(String typeKey, int id) {
        // Builds the key from typeKey and id the same way getNotification does, and applies the
        // same NotificationCard filter as findCard.
        AINotification notification = getNotification(typeKey, id);
        return notification instanceof NotificationCard ? (NotificationCard) notification : null;
    }

    public void sendNotification(int id, AINotification notification) {
        // Same checks, gating and handler posting as postNotification.
        postNotification(id, notification);
    }

    public void postCard(int id, NotificationCard card) {
        // A NotificationCard posted here reaches the listeners once the store accepts it.
        postNotification(id, card);
    }

    public void removeNotification(String typeKey, int id) {
        // A system-initiated removal: it also removes the travel card, and listeners get isByUser
        // set to false.
        cancelCard(typeKey, id);
    }

    public void removeCard(String typeKey, int id) {
        // Behaves exactly like removeNotification(String, int), which also goes through
        // cancelCard.
        cancelCard(typeKey, id);
    }
}
