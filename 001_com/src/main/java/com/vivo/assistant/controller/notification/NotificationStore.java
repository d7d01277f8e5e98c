/*
 * Keeps the in-memory set of assistant notifications keyed by notification key and decides which
 * are shown, expanded or dropped. addNotification and onFunSelectChanged set each notification's
 * funEnable flag from NotifyPolicy or the sport config. rebuildNotifications computes each entry's
 * overdue state through updateCardStatus and getTimeState, fills displayList, and sends card
 * updates or deletions to AINotificationManager. It then runs expandUpcoming followed by
 * updateExpandedState on that list, and only after that removes expired entries from the map.
 * Every access in this class to notificationMap, displayList and keysToRemove takes lock, while
 * cardSelectStates is a concurrent map used without it.
 */
package com.vivo.assistant.controller.notification;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.polymer.ITravelPolymerModuleService;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.notification.model.CommuteCardInfo;
import com.vivo.assistant.services.scene.sport.config.ISportConfig;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;

import app.card.ScheduleHistoryManager;
import app.log3.JoviLog;
import policy.NotifyPolicy;
import telvavia.CardManagerImpl;
import config.ConfigRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationStore {
    /**
     * Looked up once in the constructor; when it reports needPolymeric for a card bean,
     * addNotification does not store the notification.
     */
    public final ITravelPolymerModuleService travelPolymerService;
    /**
     * Keyed by getKey(), so a later add with the same key replaces the earlier entry; read and
     * written here only under lock.
     */
    public final HashMap<String, AINotification> notificationMap = new HashMap<>();
    /**
     * Rebuilt from scratch by each rebuildNotifications call and then read by both expansion
     * passes; it holds only undeleted, enabled, unexpired entries, or just SCENE entries when the
     * status-bar card switch is off.
     */
    public final ArrayList<AINotification> displayList = new ArrayList<>();
    /**
     * Expired keys collected during the rebuild scan and removed afterwards, since the HashMap
     * cannot be changed while its values are being iterated.
     */
    public final ArrayList<String> keysToRemove = new ArrayList<>();
    /**
     * Per-key selection flags; being a ConcurrentHashMap lets putSelectState, removeSelectState
     * and getSelectStates work without taking lock.
     */
    public final ConcurrentHashMap<String, Boolean> cardSelectStates = new ConcurrentHashMap<>();

    /**
     * Monitor for the map and both lists; rebuildNotifications also synchronizes on the store
     * itself.
     */
    public final Object lock = new Object();

    public NotificationStore() {
        travelPolymerService = AppFrameApplication.getInstance().getServiceManager().findService(ITravelPolymerModuleService.class);

    }

    /**
     * Returns -2 when either time is zero or negative, 0 once now has passed target, and 1 while
     * target is still ahead or equal; rebuildNotifications treats only 0 as expired, so -2 keeps a
     * card. Example: target 1000 and now 1500 give 0, while target 0 gives -2 whatever now is.
     */
    public static int getTimeState(long targetTime, long nowTime) {
        if (targetTime <= 0 || nowTime <= 0) {
            return -2;
        }
        if (nowTime > targetTime) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 尝试添加"卡/气泡", @return 卡片已添加且功能开关打开时为true
     */
    public boolean addNotification(AINotification notification) {
        // The card bean is built only to ask the polymer service; if that service claims it,
        // nothing is stored and false is returned.
        ICardBean cardBean = AINotificationManager.getInstance().createCardBean(notification);
        if (travelPolymerService.needPolymeric(cardBean)) {
            return false;
        }

        // funEnable is set before the put so the stored entry carries the current switch state,
        // and the entry is stored even when the switch is off so a later onFunSelectChanged can
        // turn it back on.
        updateShowState(notification);
        synchronized (lock) {
            notificationMap.put(notification.getKey(), notification);
        }
        if(!notification.getCardBaseInfo().funEnable){
            return false;
        }

        return true;
    }

    public boolean hasNotification(String key) {
        synchronized (lock) {
            return notificationMap.containsKey(key);
        }
    }

    /**
     * An empty type makes the rebuild push updates for every type, and true re-reads each switch
     * through updateShowState.
     */
    public void refresh() {
        rebuildNotifications("", true);
    }

    public AINotification getNotification(String key) {
        synchronized (lock) {
            return notificationMap.get(key);
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers are seen here.
     */
    public ConcurrentHashMap<String, Boolean> getSelectStates() {
        return cardSelectStates;
    }

    public ArrayList<AINotification> getNotificationsByType(CharSequence typeKey) {
        // Collects undeleted entries whose type key matches under String.equals into a new list,
        // so callers can iterate it without holding lock.
        ArrayList<AINotification> ret = new ArrayList<>();
        synchronized (lock) {
            for (AINotification notification : notificationMap.values()) {
                if (notification.getTypeKey().equals(typeKey) && !notification.isDeleted()) {
                    ret.add(notification);
                }
            }
        }
        return ret;
    }

    //更新卡片是否展示
    public final void updateShowState(AINotification notification) {
        if (notification == null) {
            return;
        }

        // Types not matched below, such as SCENE or TRAVEL, keep whatever funEnable they already
        // had.
        if ("EXPRESS".equals(notification.getTypeKey())) {
            notification.getCardBaseInfo().funEnable = NotifyPolicy.expressNotificationAllow;
        } else if ("MEETING".equals(notification.getTypeKey())) {
            notification.getCardBaseInfo().funEnable = NotifyPolicy.meetingNotificationAllow;
        } else if ("FILM".equals(notification.getTypeKey())) {
            notification.getCardBaseInfo().funEnable = NotifyPolicy.filmNotificationAllow;
        } else if ("FLIGHT".equals(notification.getTypeKey())) {
            notification.getCardBaseInfo().funEnable = NotifyPolicy.flightNotificationAllow;
        } else if ("TRAIN".equals(notification.getTypeKey())) {
            notification.getCardBaseInfo().funEnable = NotifyPolicy.trainNotificationAllow;
        } else if ("COMMUTE".equals(notification.getTypeKey())) {
            notification.getCardBaseInfo().funEnable = NotifyPolicy.commuteNotificationAllow;
        } else if ("HOTEL".equals(notification.getTypeKey())) {
            notification.getCardBaseInfo().funEnable = NotifyPolicy.hotelNotificationAllow;
        } else if ("SPORT".equals(notification.getTypeKey())) {
            // SPORT reads isCardShow from the sport config on every call instead of a NotifyPolicy
            // flag.
            ISportConfig sportConfig = (ISportConfig) ConfigRegistry.getDefaultConfig(VivoAssistantApplication.getAppFrameApplication());
            notification.getCardBaseInfo().funEnable = sportConfig.isCardShow();
        } else if ("PARKING".equals(notification.getTypeKey())) {
            notification.getCardBaseInfo().funEnable = NotifyPolicy.parkingNotificationAllow;
        } else if ("WEATHER".equals(notification.getTypeKey())) {
            // Weather with id 1 follows the flight or train switch; any other weather id is always
            // enabled.
            if (notification.getId() == 1) {
                //是否推送依赖于航旅的功能开关
                notification.getCardBaseInfo().funEnable = NotifyPolicy.flightNotificationAllow || NotifyPolicy.trainNotificationAllow;
            } else {
                notification.getCardBaseInfo().funEnable = true;
            }
        } else if ("CITY".equals(notification.getTypeKey())) {
            notification.getCardBaseInfo().funEnable = NotifyPolicy.cityNotificationAllow;
        }
        else if ("SCHEDULE".equals(notification.getTypeKey())) {
            notification.getCardBaseInfo().funEnable = NotifyPolicy.scheduleNotificationAllow;
        }
    }

    //先用 SceneCardBean判断 场景中是否包含该卡片
    public boolean containsSceneCard(String notifyKey) {
        // Scans each scene card returned for argument 1 and its sorted card beans, where
        // TextUtils.equals also matches two null keys; it reads CardManagerImpl only, not
        // notificationMap, and takes no lock.
        for (SceneCardBean bean : CardManagerImpl.getInstance().getSceneCards(1)) {
            for (ICardBean cardBean : bean.getSortICardBeans()) {
                if (TextUtils.equals(cardBean.getNotifyKey(),notifyKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void onFunSelectChanged(String type, boolean funSelected) {
        JoviLog.debug("AINotificationData","onFunSelectChanged: cardType= "+type+", select= "+funSelected);
        synchronized (lock) {
            // The checks below run in order on the same notification, so later ones override the
            // plain assignment at the top: for type WEATHER with funSelected true but flight and
            // train switches both off, a weather card with id 1 is first set true and then false.
            for (AINotification notification : notificationMap.values()) {
                if (type.equals(notification.getTypeKey())) {
                    notification.getCardBaseInfo().funEnable = funSelected;
                }
                // A flight or train switch change recomputes weather ids 1 and 2 from NotifyPolicy
                // alone, ignoring funSelected.
                if (("FLIGHT".equals(type) || "TRAIN".equals(type))
                        && "WEATHER".equals(notification.getTypeKey())
                        && (notification.getId() == 1
                        || notification.getId() == 2)) {
                    //天气是否推送依赖于航旅的功能开关
                    notification.getCardBaseInfo().funEnable = NotifyPolicy.flightNotificationAllow || NotifyPolicy.trainNotificationAllow;
                }
                if ("WEATHER".equals(type) && "WEATHER".equals(notification.getTypeKey())
                        && (notification.getId() == 1
                        || notification.getId() == 2)) {
                    //天气是否推送依赖于航旅的功能开关
                    notification.getCardBaseInfo().funEnable = funSelected && (NotifyPolicy.flightNotificationAllow || NotifyPolicy.trainNotificationAllow);
                }
                // Sport cards need both the new selection and the config's isCardShow.
                if ("SPORT".equals(type) && "SPORT".equals(notification.getTypeKey())) {
                    ISportConfig sportConfig = (ISportConfig) ConfigRegistry.getDefaultConfig(VivoAssistantApplication.getAppFrameApplication());
                    notification.getCardBaseInfo().funEnable = funSelected && sportConfig.isCardShow();
                }
            }
        }

        // false keeps updateShowState from overwriting the flags set above; passing type limits
        // updateCards calls to that type, while deletions and removals still apply to every entry.
        rebuildNotifications(type, false);
        ScheduleHistoryManager.getInstance().updateCardVisibility(type, funSelected);
    }

    public void putSelectState(String key, boolean selectState) {
        cardSelectStates.put(key, selectState);
    }

    public AINotification removeNotification(String key) {
        AINotification ret;
        synchronized (lock) {
            ret = notificationMap.remove(key);
        }
        if (ret != null) {
            // overdue is zeroed so the removed object counts as expired for anyone still holding
            // it; a missing key returns null.
            ret.getCardBaseInfo().overdue = 0;
        }
        return ret;
    }

    public void removeSelectState(String removedType) {
        // Null or empty types are ignored, which also keeps a null key away from
        // ConcurrentHashMap.remove, which would throw.
        if (!TextUtils.isEmpty(removedType)) {
            cardSelectStates.remove(removedType);
        }
    }

    /**
     * Synchronized on the store so two rebuilds cannot interleave their use of displayList and
     * keysToRemove; lock is released between the scan, the expansion passes and the removal, so
     * the map may change in between.
     */
    public final synchronized void rebuildNotifications(String type, boolean recheckFunctionState) {
        synchronized (lock) {
            displayList.clear();
            keysToRemove.clear();
            long now = TimeManager.getStandardCurrentTime();
            for (AINotification notification : notificationMap.values()) {
                if (notification == null) {
                    continue;
                }

                // Deleted entries lose their cards but stay in the map; only expired entries are
                // removed at the end.
                if (notification.isDeleted()) {
                    AINotificationManager.getInstance().deleteCards(notification);
                    continue;
                }

                // With the status-bar card switch off, only SCENE entries are listed, and nothing
                // is status-checked, updated or removed.
                if (!StatusBarAICardManager.getInstance().isEnabled()) {
                    if ("SCENE".equals(notification.getTypeKey())) {
                        displayList.add(notification);
                    }
                    continue;
                }

                // Sets overdue, which the branch below reads, so it must run first.
                updateCardStatus(notification, now);

                if (recheckFunctionState) {
                    updateShowState(notification);
                }

                // A nonzero overdue (1 or -2) keeps the entry: enabled ones are listed and
                // refreshed, disabled ones only lose their cards and stay stored for a later
                // switch change. Zero means expired, so cards are deleted and the key is queued
                // for removal.
                if (notification.getCardBaseInfo().overdue != 0) {
                    if (notification.getCardBaseInfo().funEnable) {
                        displayList.add(notification);
                        if (TextUtils.isEmpty(type) || TextUtils.equals(type, notification.getTypeKey())) {
                            AINotificationManager.getInstance().updateCards(notification);
                        }
                    } else {
                        AINotificationManager.getInstance().deleteCards(notification);
                    }
                } else {
                    AINotificationManager.getInstance().deleteCards(notification);
                    keysToRemove.add(notification.getKey());
                }
            }
        }

        // Expansion works on the finished displayList, and its count tells updateExpandedState how
        // many of the 10 slots are already used.
        int pkgCount = expandUpcoming();
        updateExpandedState(pkgCount);

        synchronized (lock) {
            if (keysToRemove.size() > 0) {
                for (String key : keysToRemove) {
                    AINotification notification = notificationMap.remove(key);
                    // Null when another caller removed the key after the scan released lock.
                    if (notification == null) {
                        continue;
                    }
                    AINotificationManager.getInstance().onNotificationRemoved(notification, false);
                }
            }
        }
    }

    /**
     * 根据时间接近度展开卡片，一天内触发的展开，其余收起
     * 天气卡片、运动卡片和用户手动操作过的卡片不处理
     *
     * @return 展开的数量
     */
    public final int expandUpcoming() {
        long now = TimeManager.getStandardCurrentTime();
        int count = 0;
        synchronized (lock) {
            for (AINotification notification : displayList) {
                if (!"WEATHER".equals(notification.getTypeKey()) && !"SPORT".equals(notification.getTypeKey())
                        && !notification.hasClickedExpand()) {
                    // The gap can be negative, so cards whose trigger time has passed or is 0
                    // expand too. Example: a trigger 23 hours ahead expands and one 25 hours ahead
                    // collapses; weather, sport and user-toggled cards are left alone and not
                    // counted.
                    if (notification.getTriggerTime() - now < DateUtils.DAY_IN_MILLIS){
                        notification.setExpanded(true);
                        count++;
                    } else {
                        notification.setExpanded(false);
                    }
                }

            }
        }
        return count;
    }

    /**
     * 展开数量未达上限时，继续展开其余卡片
     *
     * @param count 已展开的数量
     */
    public final void updateExpandedState(int count) {
        // More than 10 already expanded leaves no room, so nothing changes.
        if (count > 10) {
            JoviLog.debug("AINotificationData", "updateExpandedState, count > 10");
            return;
        }

        synchronized (lock) {
            for (AINotification notification : displayList) {
                // Weather and user-toggled cards are never changed here; an expanded one is
                // counted and a collapsed one skipped.
                if ("WEATHER".equals(notification.getTypeKey()) || notification.hasClickedExpand()) {
                    if (!notification.isExpanded()) {
                        continue;
                    }
                } else {
                    // 已展开或已达上限，不再展开
                    if (notification.isExpanded() || count >= 10) {
                        if (count > 10) {
                            break;
                        }
                        continue;
                    }
                    // SPORT cards take a slot but stay collapsed.
                    if (!"SPORT".equals(notification.getTypeKey())) {
                        notification.setExpanded(true);
                    }
                }

                count++;
            }
        }
    }

    public int updateCardStatus(AINotification notification, long now) {
        if (notification == null) {
            // Null gets -1 and nothing is written.
            return -1;
        }

        // Each type picks the time after which its card counts as expired; types not matched below
        // keep 0, which getTimeState turns into -2, so they never expire here.
        long expireTime = 0;
        if ("COMMUTE".equals(notification.getTypeKey())) {
            // COMMUTE requires the expanded card info to be a CommuteCardInfo, otherwise the cast
            // throws ClassCastException.
            expireTime = ((CommuteCardInfo) notification.getExpandedCardInfo()).beginTime;
        } else if ("HOTEL".equals(notification.getTypeKey()) ||
                "SPORT".equals(notification.getTypeKey())) {
            expireTime = notification.getOverDueTime();
        } else if ("TRAVEL".equals(notification.getTypeKey())) {
            // Falls back to the trigger time when no positive overdue time is set.
            expireTime = notification.getOverDueTime() <= 0 ? notification.getTriggerTime() : notification.getOverDueTime();
        } else if ("FILM".equals(notification.getTypeKey())) {
            // Expires 30 minutes (1,800,000 ms) after the trigger, so a trigger at 18:00 counts as
            // expired after 18:30.
            expireTime = notification.getTriggerTime() <= 0 ? 0 : notification.getTriggerTime() + 1800000L;
        } else if ("MEETING".equals(notification.getTypeKey())) {
            // MEETING never yields 0: a positive overdue time maps to Long.MAX_VALUE, which now
            // never passes, giving 1, and otherwise 0 gives -2.
            expireTime = notification.getOverDueTime() > 0 ? Long.MAX_VALUE : 0;
        } else if ("EXPRESS".equals(notification.getTypeKey())) {
            // Expires two hours (7,200,000 ms) after posting; a missing post time gives 0 and so
            // -2.
            expireTime = notification.getPostTime() <= 0 ? 0 : notification.getPostTime() + 7200000L;
        } else if ("WEATHER".equals(notification.getTypeKey())) {
            // Weather always ends at 0, so every weather id gets -2 and is never expired by time.
            expireTime = 0;
            if (notification.getId() != 1) {
                expireTime = 0;
            }
        }


        // Stored on the notification so rebuildNotifications and removeNotification share one
        // expiry flag.
        notification.getCardBaseInfo().overdue = getTimeState(expireTime, now);
        return notification.getCardBaseInfo().overdue;
    }
}
