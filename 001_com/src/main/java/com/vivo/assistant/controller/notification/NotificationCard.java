package com.vivo.assistant.controller.notification;

import android.content.Context;

import com.vivo.assistant.controller.lbs.TravelTicket;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;
import com.vivo.assistant.controller.notification.model.CardDetail;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.vbs.beans.scene.film.MultiItem;

import java.util.ArrayList;

/**
 * A scene card as the scene services build it: an AINotification (type key, id, title, texts,
 * times and its expanded card info) plus what the board outside the app shows (its hb card info),
 * the travel ticket it belongs to, its dock actions and the listeners told when it is removed or
 * expanded. The managers (SceneCardController, NotificationCardManager) keep and show it.
 *
 * The card's detail is one object, set with setCardInfo / setCardData / setContent / setExtendInfo
 * and read with the matching getters, which give it as the type the caller expects.
 */
public class NotificationCard extends AINotification {
    /** Card type of the e-business (order) card, as EBusinessSceneService posts it. */
    public static final String EBUSINESS_TYPE = "E_BUSINESS";
    /** Card type of the default movie card, as MovieSceneService posts it. */
    public static final String DEFAULT_TYPE = "MOVIE_DEFAULT";

    /**
     * Told when the card is removed and when the user expands or folds it.
     */
    public interface CardRemovedListener extends NotificationRemovedListener {
    }

    public interface RemovedListener extends NotificationRemovedListener2 {
    }

    public interface OnNotificationRemovedListener extends NotificationRemovedListener2 {
    }

    /**
     * Told when the card is taken off the list, before its removal listeners.
     */
    public interface RemoveCardCallback {
        void removeCallback(NotificationCard card);
    }

    /**
     * Told when the card is removed on this device, and when it is clicked.
     */
    public interface LocalRemoveCardCallback {
        void remove(NotificationCard card);

        void onClick();
    }

    /**
     * Told which dock action (button) of the card was clicked.
     */
    public interface DockActionListener {
        void onDockClicked(Context context, NotificationCard card, int index, String actionName);
    }

    public interface OnDockClickListener extends DockActionListener {
    }

    public int weight;

    Object detail;
    BaseHbCardInfo hbCardInfo;
    TravelTicket travelInfo;
    ArrayList dockItems;
    DockActionListener dockActionListener;
    DockClickListener dockClickListener;
    NotificationRemovedListener cardRemovedListener;
    final ArrayList<NotificationRemovedListener2> removedListeners = new ArrayList<>();
    final ArrayList<NotificationRemovedListener2> userRemovedListeners = new ArrayList<>();
    RemoveCardCallback removeCardCallback;
    LocalRemoveCardCallback localRemoveCardCallback;
    String tag;
    String function;
    String refreshFlag;
    boolean active = true;
    boolean batchFlag;
    boolean persistent;
    boolean removable = true;
    boolean removedBySystem;
    boolean dateOnly;
    boolean alert;
    boolean ring;
    boolean newCard;
    boolean fromSetting;
    long showTime;
    long updateTime;
    long remindTime;
    long targetTime;
    long timelineTime;
    int priority;
    int style;
    String helpKey;
    boolean needNotify = true;
    boolean clickable = true;

    public NotificationCard() {
        super();
        this.mCardBaseInfo = new CardBaseInfo2();
    }

    // ---- identity ----

    public int getCardId() {
        return mCardBaseInfo.id;
    }

    /**
     * The card type is its type key ("WEATHER", "TRAVEL" ...).
     */
    public String getCardType() {
        return getTypeKey();
    }

    public String getCategory() {
        return getTypeKey();
    }

    public String getTag() {
        return tag != null ? tag : getTypeKey();
    }

    public String getTitle() {
        return mCardBaseInfo.contentTitle;
    }

    public long getStartTime() {
        return mCardBaseInfo.startTimeMillis;
    }

    /**
     * The time the card is for (its reminder or start); the trigger time when none was set.
     */
    public long getTargetTime() {
        if (targetTime > 0) {
            return targetTime;
        }
        return remindTime > 0 ? remindTime : getTriggerTime();
    }

    public void setSortTime(long sortTime) {
        mCardBaseInfo.sortTime = sortTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
        mCardBaseInfo.postTime = showTime;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getFunction() {
        return function;
    }

    public void setRefreshFlag(String refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    public String getRefreshFlag() {
        return refreshFlag;
    }

    // ---- state ----

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBatchFlag(boolean batchFlag) {
        this.batchFlag = batchFlag;
    }

    public boolean isBatch() {
        return batchFlag;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public boolean isRemovable() {
        return removable;
    }

    public boolean isHistory() {
        return isHistorical();
    }

    public boolean isDateOnly() {
        return dateOnly;
    }

    public boolean isAlert() {
        return alert;
    }

    public boolean isRing() {
        return ring;
    }

    public boolean isNewCard() {
        return newCard;
    }

    public boolean isFromSetting() {
        return fromSetting;
    }

    /**
     * The card is shown when its scene is switched on and it is active.
     */
    public boolean isVisible() {
        return active && mCardBaseInfo.showCard && mCardBaseInfo.funEnable;
    }

    /**
     * A card is valid while active and not past its end (an end of 0 means open).
     */
    public boolean isValid() {
        if (!active || isDeleted()) {
            return false;
        }
        long end = mCardBaseInfo.endTimeMillis;
        return end <= 0 || end > System.currentTimeMillis();
    }

    /**
     * Whether the start time has come.
     */
    public boolean isArriveTime() {
        long start = mCardBaseInfo.startTimeMillis;
        return start > 0 && System.currentTimeMillis() >= start;
    }

    public boolean isRemovedBySystem() {
        return removedBySystem;
    }

    @Override
    public void setExpanded(boolean expanded) {
        boolean changed = isExpanded() != expanded;
        super.setExpanded(expanded);
        if (changed && cardRemovedListener != null) {
            cardRemovedListener.onExpandedChanged(expanded);
        }
    }

    // ---- detail and board data ----

    @SuppressWarnings("unchecked")
    <T> T detail() {
        return (T) (detail != null ? detail : getExpandedCardInfo());
    }

    void setDetail(Object detail) {
        this.detail = detail;
        if (detail instanceof ExpandedCardInfo) {
            setExpandedCardInfo((ExpandedCardInfo) detail);
        }
    }

    public <T> T getCardInfo() {
        return detail();
    }

    public CardDetail getCardDetail() {
        Object value = detail();
        return value instanceof CardDetail ? (CardDetail) value : null;
    }

    public <T> T getCardData() {
        return detail();
    }

    public <T> T getCardContent() {
        return detail();
    }

    public <T> T getContent() {
        return detail();
    }

    public <T> T getData() {
        return detail();
    }

    public <T> T getModel() {
        return detail();
    }

    public <T> T getExtendInfo() {
        return detail();
    }

    public <T> T getExtraData() {
        return detail();
    }

    public void setCardInfo(Object cardInfo) {
        setDetail(cardInfo);
    }

    public void setCardData(Object cardData) {
        setDetail(cardData);
    }

    public void setContent(Object content) {
        setDetail(content);
    }

    public void setExtendInfo(Object extendInfo) {
        setDetail(extendInfo);
    }

    public void setCardContent(Object content) {
        setDetail(content);
    }

    public void setModel(Object model) {
        setDetail(model);
    }

    public void setExtraData(Object extraData) {
        setDetail(extraData);
    }

    public <T> T getDetailInfo() {
        return detail();
    }

    /**
     * Takes the new detail and, when this card is the one shown under its type and id, shows it
     * again so the listeners see the change.
     */
    public void updateDetailInfo(Object detailInfo) {
        setDetail(detailInfo);
        NotificationCardManager manager = NotificationCardManager.getInstance();
        if (manager.getCard(getTypeKey(), getCardId()) == this) {
            manager.updateCard(getCardId(), this);
        }
    }

    /**
     * Puts an entry (a film ticket ...) into a detail that holds a list of them, at index.
     */
    public void addDetailItem(MultiItem.MultiInfo item, int index) {
        Object value = detail();
        if (value instanceof MultiItem) {
            ((MultiItem) value).addItem(item, index);
        }
    }

    /**
     * The time the card stands at on the schedule time line.
     */
    public long getTimelineTime() {
        return timelineTime;
    }

    public void setTimelineTime(long timelineTime) {
        this.timelineTime = timelineTime;
    }

    public BaseHbCardInfo getHbCardInfo() {
        return hbCardInfo;
    }

    public BaseHbCardInfo getHbInfo() {
        return hbCardInfo;
    }

    public void setHbCardInfo(BaseHbCardInfo hbCardInfo) {
        this.hbCardInfo = hbCardInfo;
    }

    public void setHbInfo(BaseHbCardInfo hbCardInfo) {
        this.hbCardInfo = hbCardInfo;
    }

    public void setCard(BaseHbCardInfo hbCardInfo) {
        this.hbCardInfo = hbCardInfo;
    }

    public TravelTicket getTicketInfo() {
        return travelInfo;
    }

    public TravelTicket getTravelInfo() {
        return travelInfo;
    }

    public TravelTicket getTravelTicket() {
        return travelInfo;
    }

    public void setTravelInfo(TravelTicket travelInfo) {
        this.travelInfo = travelInfo;
    }

    // ---- dock actions ----

    public ArrayList getActionTags() {
        return dockItems != null ? dockItems : getDockActions();
    }

    public void setActionTags(ArrayList actionTags) {
        this.dockItems = actionTags;
    }

    public DockActionListener getDockActionListener() {
        return dockActionListener;
    }

    public DockClickListener getDockClickListener() {
        return dockClickListener;
    }

    public void setDockClickListener(DockClickListener dockClickListener) {
        this.dockClickListener = dockClickListener;
    }

    // ---- removal ----

    public void setRemoveCardCallback(RemoveCardCallback callback) {
        this.removeCardCallback = callback;
    }

    public void setLocalRemoveCardCallback(LocalRemoveCardCallback callback) {
        this.localRemoveCardCallback = callback;
    }

    public LocalRemoveCardCallback getLocalRemoveCardCallback() {
        return localRemoveCardCallback;
    }

    /**
     * Tells the card's callbacks and listeners that it was removed; bySystem is false when the user
     * removed it. Each listener is told once.
     */
    public void notifyRemoved(boolean bySystem) {
        this.removedBySystem = bySystem;
        if (removeCardCallback != null) {
            removeCardCallback.removeCallback(this);
        }
        if (localRemoveCardCallback != null) {
            localRemoveCardCallback.remove(this);
        }
        NotificationRemovedListener listener = cardRemovedListener;
        cardRemovedListener = null;
        if (listener != null) {
            listener.onNotificationRemoved(this);
        }
        ArrayList<NotificationRemovedListener2> listeners = new ArrayList<>(removedListeners);
        if (!bySystem) {
            listeners.addAll(userRemovedListeners);
        }
        removedListeners.clear();
        userRemovedListeners.clear();
        for (NotificationRemovedListener2 removed : listeners) {
            removed.onNotificationRemoved(this);
        }
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Display style of the card on the board (1 to 5 are the board's own card layouts).
     */
    public int getStyle() {
        return style;
    }

    public String getHelpKey() {
        return helpKey;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * Builds a card; see CardBuilder for the setters.
     */
    public static class NotificationCardBuilder extends CardBuilder<NotificationCardBuilder> {
    }
}
