/*
 * Fills one NotificationCard through chained setters that a concrete builder inherits by naming
 * itself as B. Most setters write into the card or into its CardBaseInfo2 reached through info().
 * Many are aliases that forward to one shared setter, so aliases of the same field overwrite each
 * other. Several setters touch more than one field: the type key setters also reset expanded, and
 * setTime and setLastUpdateTime both set the sort time, so the order of calls decides the result.
 * build fills a missing trigger time and hands back the card the builder holds.
 */
package com.vivo.assistant.controller.notification;

import com.vivo.assistant.controller.lbs.TravelTicket;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;

import java.util.ArrayList;

/**
 * Setters shared by the builders of NotificationCard (NotificationCard.NotificationCardBuilder,
 * NotificationCardBuilder, NotificationBuilder). Each
 * sets the card being built and returns the builder; build() gives the card.
 *
 * The type key (which scene the card belongs to) is set by setTag / setCardKey / setCategory /
 * setModule / setCardType(String) ...; setType sets the type shown on the card and, while no type
 * key is set, the type key too. The card code used in data reports is set by setCardCode /
 * setCardTag / setSceneCode / setSettingKey / setSource ...
 */
public abstract class CardBuilder<B extends CardBuilder<B>> {
    /**
     * Every setter writes into this one card, and build returns this same instance, so setters
     * called after build still change the returned card and a builder yields only one card.
     */
    protected final NotificationCard card = new NotificationCard();

    @SuppressWarnings("unchecked")
    private B self() {
        // The unchecked cast holds when the subclass names itself as B, as in X extends
        // CardBuilder<X>; returning it from every setter keeps chained calls typed as the
        // subclass.
        return (B) this;
    }

    private CardBaseInfo2 info() {
        return card.mCardBaseInfo;
    }

    public NotificationCard build() {
        // As with AINotification, an unset trigger time falls back to the start time.
        if (info().triggerTime == 0) {
            // Example: setTime(1000) with no setTriggerTime leaves triggerTime at 0, so build sets
            // it to 1000; an explicit setTriggerTime(0) is treated as unset in the same way.
            info().triggerTime = info().startTimeMillis;
        }
        return card;
    }

    // ---- type and codes ----

    public B setTypeKey(String typeKey) {
        info().typeKey = typeKey;
        // Weather cards start folded, every other card expanded, as AINotification's builder.
        info().expanded = !"WEATHER".equals(typeKey);
        return self();
    }

    public B setType(String type) {
        info().type = type;
        // Only fills the type key when none is set yet, so setType("A") then setTag("B") and
        // setTag("B") then setType("A") both end with type key B and shown type A.
        if (info().typeKey == null) {
            setTypeKey(type);
        }
        return self();
    }

    public B setTag(String typeKey) {
        // Unlike the other type key setters, this one also keeps the value in card.tag.
        card.tag = typeKey;
        return setTypeKey(typeKey);
    }

    public B setCardKey(String typeKey) {
        return setTypeKey(typeKey);
    }

    public B setCategory(String typeKey) {
        return setTypeKey(typeKey);
    }

    public B setModule(String typeKey) {
        return setTypeKey(typeKey);
    }

    public B setModuleId(String typeKey) {
        return setTypeKey(typeKey);
    }

    public B setSceneType(String typeKey) {
        return setTypeKey(typeKey);
    }

    public B setCode(String typeKey) {
        return setTypeKey(typeKey);
    }

    public B setCardType(String typeKey) {
        return setTypeKey(typeKey);
    }

    /**
     * A card named rather than numbered: the name is its type key and its key.
     */
    public B setId(String key) {
        setTypeKey(key);
        // typeKey and key end as the same string, and expanded is reset as in setTypeKey.
        info().key = key;
        return self();
    }

    /** The card's number within its type ("WEATHER" 0, 1, 2 ...); the type must be set before. */
    public B setId(int id) {
        card.setId(id);
        return self();
    }

    public B setKey(String key) {
        return setId(key);
    }

    /**
     * Display style of the card on the board.
     */
    public B setCardType(int style) {
        // Java picks between this and setCardType(String) by the argument's type: an int sets the
        // display style, a String sets the type key. setStyle and setLevel write the same field,
        // so whichever of the three is called last wins.
        card.style = style;
        return self();
    }

    public B setStyle(int style) {
        card.style = style;
        return self();
    }

    public B setLevel(int style) {
        card.style = style;
        return self();
    }

    public B setCardCode(String cardCode) {
        // All the card code aliases below land on this one field, so the last of them called wins.
        info().cardCode = cardCode;
        return self();
    }

    public B setCardTag(String cardCode) {
        return setCardCode(cardCode);
    }

    public B setSceneCode(String cardCode) {
        return setCardCode(cardCode);
    }

    public B setSettingKey(String cardCode) {
        return setCardCode(cardCode);
    }

    public B setSceneName(String cardCode) {
        return setCardCode(cardCode);
    }

    public B setSceneLayer(String cardCode) {
        return setCardCode(cardCode);
    }

    public B setSource(String cardCode) {
        return setCardCode(cardCode);
    }

    public B setHelpKey(String helpKey) {
        card.helpKey = helpKey;
        return self();
    }

    public B setFunction(String function) {
        card.setFunction(function);
        return self();
    }

    // ---- what the card shows ----

    public B setIcon(int icon) {
        info().icon = icon;
        return self();
    }

    public B setIconRes(int icon) {
        return setIcon(icon);
    }

    public B setTitle(CharSequence title) {
        // The title is stored through toString, so any spans or styling on it are lost and only
        // the text is kept.
        info().contentTitle = title == null ? null : title.toString();
        return self();
    }

    public B setContentText(String text) {
        info().contentText = text;
        return self();
    }

    public B setContent(String text) {
        // For a String argument Java picks this overload over setContent(Object), so
        // setContent("x") sets contentText and not the detail; cast the argument to Object to
        // store a string as the detail.
        return setContentText(text);
    }

    public B setText(String text) {
        // Writes contentInfo, a separate field from the contentText that setContentText fills.
        info().contentInfo = text;
        return self();
    }

    public B setContent(Object detail) {
        card.setDetail(detail);
        return self();
    }

    public B setDetailInfo(Object detail) {
        return setContent(detail);
    }

    public B setCardInfo(ExpandedCardInfo detail) {
        // The overload is chosen by the argument's static type: an ExpandedCardInfo or a plain
        // Object goes to the detail, and a BaseHbCardInfo goes to setHbCardInfo. A BaseHbCardInfo
        // passed as Object therefore ends up in the detail.
        card.setDetail(detail);
        return self();
    }

    public B setCardInfo(Object detail) {
        card.setDetail(detail);
        return self();
    }

    /**
     * A card whose only data is what the board shows.
     */
    public B setCardInfo(BaseHbCardInfo hbCardInfo) {
        card.setHbCardInfo(hbCardInfo);
        return self();
    }

    public B setFestivalCardInfo(ExpandedCardInfo detail) {
        return setCardInfo(detail);
    }

    public B setCardData(Object detail) {
        card.setDetail(detail);
        return self();
    }

    public B setCardContent(Object detail) {
        card.setDetail(detail);
        return self();
    }

    public B setCardModel(Object detail) {
        card.setDetail(detail);
        return self();
    }

    public B setModel(Object detail) {
        card.setDetail(detail);
        return self();
    }

    public B setExtendInfo(Object detail) {
        card.setDetail(detail);
        return self();
    }

    public B setExtraData(Object detail) {
        card.setDetail(detail);
        return self();
    }

    public B setHbCardInfo(BaseHbCardInfo hbCardInfo) {
        card.setHbCardInfo(hbCardInfo);
        return self();
    }

    public B setHbInfo(BaseHbCardInfo hbCardInfo) {
        return setHbCardInfo(hbCardInfo);
    }

    public B setCard(BaseHbCardInfo hbCardInfo) {
        return setHbCardInfo(hbCardInfo);
    }

    public B setHybridInfo(BaseHbCardInfo hbCardInfo) {
        return setHbCardInfo(hbCardInfo);
    }

    public B setData(TravelTicket travelTicket) {
        card.setTravelInfo(travelTicket);
        return self();
    }

    // ---- times ----

    public B setTime(long time) {
        info().startTimeMillis = time;
        // The sort time follows the start time here, but setLastUpdateTime also sets it, so
        // whichever of the two is called last decides the card's sort time.
        info().sortTime = time;
        return self();
    }

    public B setTimestamp(long time) {
        return setTime(time);
    }

    public B setCreateTime(long time) {
        info().postTime = time;
        return self();
    }

    public B setTriggerTime(long triggerTime) {
        info().triggerTime = triggerTime;
        return self();
    }

    public B setLastUpdateTime(long time) {
        card.setUpdateTime(time);
        // Also moves the sort time, unlike setUpdateTime below, which only sets the update time.
        info().sortTime = time;
        return self();
    }

    public B setUpdateTime(long time) {
        card.setUpdateTime(time);
        return self();
    }

    /**
     * The start and end of what the card is for, and the description shown with them.
     */
    public B setTimeInfo(long startTime, long endTime, String description) {
        // Goes through setTime, so the sort time is set to startTime as well.
        setTime(startTime);
        info().endTimeMillis = endTime;
        info().description = description;
        return self();
    }

    public B setTimelineTime(long time) {
        card.setTimelineTime(time);
        return self();
    }

    // ---- flags ----

    /**
     * Higher priorities are placed higher on the list.
     */
    public B setPriority(int priority) {
        card.priority = priority;
        // The same number goes to both priority and weight, so this builder never sets them to
        // different values.
        card.weight = priority;
        return self();
    }

    public B setExpanded(boolean expanded) {
        info().expanded = expanded;
        return self();
    }

    public B setBatchFlag(boolean batchFlag) {
        card.setBatchFlag(batchFlag);
        return self();
    }

    public B setRemovable(boolean removable) {
        card.setRemovable(removable);
        return self();
    }

    public B setCloseable(boolean closeable) {
        return setRemovable(closeable);
    }

    public B setSticky(boolean sticky) {
        card.setPersistent(sticky);
        return self();
    }

    public B setShowCard(boolean showCard) {
        info().showCard = showCard;
        return self();
    }

    public B setMirafenEnabled(boolean enabled) {
        info().showInMirafen = enabled;
        return self();
    }

    public B setNeedNotify(boolean needNotify) {
        card.needNotify = needNotify;
        return self();
    }

    public B setShowNotification(boolean showNotification) {
        return setNeedNotify(showNotification);
    }

    public B setClickable(boolean clickable) {
        card.clickable = clickable;
        return self();
    }

    public B setAlert(boolean alert) {
        card.alert = alert;
        return self();
    }

    public B setRing(boolean ring) {
        card.ring = ring;
        return self();
    }

    public B setNewCard(boolean newCard) {
        card.newCard = newCard;
        return self();
    }

    public B setFromSetting(boolean fromSetting) {
        card.fromSetting = fromSetting;
        return self();
    }

    // ---- dock actions ----

    public B setActions(ArrayList actions, DockClickListener listener) {
        // Stores the action tags together with a DockClickListener. The overload that takes a
        // NotificationCard.DockActionListener stores into dockActionListener instead, so the
        // listener's type decides which field is filled.
        card.setActionTags(actions);
        card.setDockClickListener(listener);
        return self();
    }

    public B setActionTags(ArrayList actions, DockClickListener listener) {
        return setActions(actions, listener);
    }

    public B setDockActions(ArrayList actions, DockClickListener listener) {
        return setActions(actions, listener);
    }

    public B setDockActions(ArrayList actions, NotificationCard.DockActionListener listener) {
        card.setActionTags(actions);
        card.dockActionListener = listener;
        return self();
    }

    // ---- removal ----

    /**
     * Told of the removal and of expanding and folding.
     */
    public B setListener(NotificationRemovedListener listener) {
        // Kept in a single field, so a second call replaces the first; the
        // NotificationRemovedListener2 overloads append to a list instead.
        card.cardRemovedListener = listener;
        return self();
    }

    public B setRemovedListener(NotificationRemovedListener listener) {
        return setListener(listener);
    }

    public B setCardRemovedListener(NotificationRemovedListener listener) {
        return setListener(listener);
    }

    public B setOnRemovedListener(NotificationRemovedListener listener) {
        return setListener(listener);
    }

    /**
     * Told of the removal however it happened.
     */
    public B setRemovedListener(NotificationRemovedListener2 listener) {
        if (listener != null) {
            // Null is skipped; each non-null call appends, so several listeners can be registered
            // and duplicates are kept.
            card.removedListeners.add(listener);
        }
        return self();
    }

    public B setRemoveListener(NotificationRemovedListener2 listener) {
        return setRemovedListener(listener);
    }

    public B setOnRemovedListener(NotificationRemovedListener2 listener) {
        return setRemovedListener(listener);
    }

    public B setFunctionRemovedListener(NotificationRemovedListener2 listener) {
        return setRemovedListener(listener);
    }

    /**
     * Told only when the user removed the card.
     */
    public B setOnUserRemovedListener(NotificationRemovedListener2 listener) {
        if (listener != null) {
            // Kept in a list of its own, apart from removedListeners, so a listener added both
            // here and through setRemovedListener(NotificationRemovedListener2) is held twice.
            card.userRemovedListeners.add(listener);
        }
        return self();
    }

    public B setOnManualRemoveListener(NotificationRemovedListener2 listener) {
        return setOnUserRemovedListener(listener);
    }

    public B setManualRemovedListener(NotificationRemovedListener2 listener) {
        return setOnUserRemovedListener(listener);
    }

    /**
     * An extension of the card that follows its removal (e.g. the express item it stands for).
     */
    public B setExtend(NotificationRemovedListener extension) {
        final NotificationRemovedListener listener = extension;
        if (listener != null) {
            // The adapter puts the extension into removedListeners rather than the single
            // cardRemovedListener field, so it does not replace a listener set with setListener
            // and is told along with the other removal listeners.
            card.removedListeners.add(new NotificationRemovedListener2() {
                @Override
                public void onNotificationRemoved(NotificationCard removed) {
                    listener.onNotificationRemoved(removed);
                }
            });
        }
        return self();
    }

    public B setRemoveCallback(NotificationCard.LocalRemoveCardCallback callback) {
        card.setLocalRemoveCardCallback(callback);
        return self();
    }
}
