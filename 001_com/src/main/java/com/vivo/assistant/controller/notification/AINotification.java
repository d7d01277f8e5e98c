/*
 * Holds one assistant card as a mutable object. Most display and timing values live in a
 * CardBaseInfo2. Dock actions, listeners, expanded details, a schema string and an int Bundle sit
 * on the notification itself. AINotificationBuilder fills a fresh instance through chained with*
 * calls, and build() defaults the trigger time to the start time; after that, setters and update
 * methods change the card in place. updateAISmallCardInfo merges a later CardBaseInfo2 but keeps
 * the first known start and end times as the invalid* values, which getTimeAndDescription passes
 * to TravelTimeUtils along with the current ones. The removal listener fires at most once.
 */
package com.vivo.assistant.controller.notification;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.TimeZone;

import app.log3.JoviLog;
import app.log3.TimeUtils;

@Deprecated
public class AINotification implements Serializable, Cloneable {
    /**
     * Overdue status codes; none of the methods here refer to them.
     */
    public static final int OVERDUE_INVALID = -2;
    public static final int OVERDUE_NO = 1;
    public static final int OVERDUE_NOT_INIT = -1;
    public static final int OVERDUE_YES = 0;
    /**
     * Page levels matching the values tested by isMainPageLevel (0) and isSecondPageLevel (1).
     */
    public static final int PAGE_LEVEL_MAIN = 0;
    public static final int PAGE_LEVEL_SECOND = 1;
    /**
     * Sentinel state: handleUpdateBaseInfo ignores an incoming state of -1, so an update without a
     * state keeps the current one.
     */
    public static final int STATE_NONE = -1;
    private static final String TAG = "AINotificationType";
    /**
     * Protected, which lets ScheduleAINotificationBuilder put a subtype here; nearly every getter
     * and setter reads through it, so it must be set before they are called.
     */
    protected CardBaseInfo2 mCardBaseInfo;
    private ArrayList<ActionTag> mDockActions;
    private DockActionListener mDockActionsListener;
    private ExpandedCardInfo mExpandedCardInfo;
    /**
     * Reported by isDeleted only for TRAVEL cards.
     */
    private boolean isDeleted;
    /**
     * Backs putInt and getInt; it is created in the constructor, so those calls never see null.
     */
    private Bundle mBundle;
    private String mModuleUIData;
    private String mSchema;
    private StateChangeListener mStateChangeListener;
    public float mWeight;
    /**
     * Defaults to the ID of TimeUtils.getShanghaiTimeZone(); it is only stored and returned here,
     * not used by the time formatting in this class.
     */
    public String mTimeZoneId;

    /**
     * Mutates one instance in place, and build() returns that same instance each time, so any
     * with* call after build() still changes the card already handed out.
     */
    public static class AINotificationBuilder {
        public AINotification notification;

        public AINotificationBuilder() {
            this.notification = new AINotification();
            this.notification.mCardBaseInfo = new CardBaseInfo2();
        }

        public AINotification build() {
            // A trigger time of 0 means unset and falls back to the start time. For example,
            // startTimeMillis 1700 with no trigger gives triggerTime 1700, so withTimeRange must
            // run before build() for this to take effect.
            if (this.notification.mCardBaseInfo.triggerTime == 0) {
                this.notification.mCardBaseInfo.triggerTime = this.notification.mCardBaseInfo.startTimeMillis;
            }
            return this.notification;
        }

        public AINotificationBuilder withIcon(int icon) {
            this.notification.mCardBaseInfo.icon = icon;
            return this;
        }

        public AINotificationBuilder withType(String type) {
            this.notification.mCardBaseInfo.type = type;
            return this;
        }

        public AINotificationBuilder withTypeKey(String typeKey) {
            this.notification.mCardBaseInfo.typeKey = typeKey;
            // WEATHER cards start collapsed and every other key starts expanded; setExpanded can
            // change this later.
            if ("WEATHER".equals(typeKey)) {
                this.notification.mCardBaseInfo.expanded = false;
            } else {
                this.notification.mCardBaseInfo.expanded = true;
            }
            return this;
        }

        public AINotificationBuilder withContentTitle(String contentTitle) {
            this.notification.mCardBaseInfo.contentTitle = contentTitle;
            return this;
        }

        public AINotificationBuilder withContentText(String contentText) {
            this.notification.mCardBaseInfo.contentText = contentText;
            return this;
        }

        public AINotificationBuilder withContentInfo(String contentInfo) {
            this.notification.mCardBaseInfo.contentInfo = contentInfo;
            return this;
        }

        public AINotificationBuilder withState(int state) {
            this.notification.mCardBaseInfo.state = state;
            return this;
        }

        public AINotificationBuilder withCardCode(String cardCode) {
            this.notification.mCardBaseInfo.cardCode = cardCode;
            return this;
        }

        public AINotificationBuilder withTriggerTime(long triggerTime) {
            this.notification.mCardBaseInfo.triggerTime = triggerTime;
            return this;
        }

        public AINotificationBuilder withTriggeredSortTime(long triggeredSortTime) {
            this.notification.mCardBaseInfo.triggeredTime = triggeredSortTime;
            return this;
        }

        public AINotificationBuilder withSortTime(long sortTime) {
            this.notification.mCardBaseInfo.sortTime = sortTime;
            return this;
        }

        public AINotificationBuilder withStateChangeListener(StateChangeListener listener) {
            AINotification.assignStateChangeListener(this.notification, listener);
            return this;
        }

        public AINotificationBuilder withModuleUIData(String ModuleUIData) {
            AINotification.assignModuleUIData(this.notification, ModuleUIData);
            return this;
        }

        public AINotificationBuilder withDockActions(ArrayList<ActionTag> actions, DockActionListener listener) {
            AINotification.assignDockActions(this.notification, actions);
            AINotification.assignDockActionsListener(this.notification, listener);
            return this;
        }

        public AINotificationBuilder withExpandedCardInfo(ExpandedCardInfo expandedCardInfo) {
            AINotification.assignExpandedCardInfo(this.notification, expandedCardInfo);
            return this;
        }

        /**
         * Sets the range and, the first time each bound is non-zero, snapshots it into the
         * invalid* millis with a formatted string. A later call with other times moves start and
         * end but keeps the snapshots, because they are no longer 0.
         */
        public AINotificationBuilder withTimeRange(long startTimeMs, long endTimeMs, String description) {
            this.notification.mCardBaseInfo.startTimeMillis = startTimeMs;
            this.notification.mCardBaseInfo.endTimeMillis = endTimeMs;
            this.notification.mCardBaseInfo.description = description;
            if (startTimeMs != 0 && this.notification.mCardBaseInfo.invalidStartTimeMillis == 0) {
                this.notification.mCardBaseInfo.invalidStartTimeMillis = startTimeMs;
                // Format in the departure city's time zone when the ticket provides one
                if (this.notification.mCardBaseInfo.travelTicket != null && !TextUtils.isEmpty(this.notification.mCardBaseInfo.travelTicket.startCity_time_zone)) {
                    // The builder has no ticket setter, so this branch runs only if the card info
                    // already carries a ticket with a start zone; it then uses formatHourMinute in
                    // that zone instead of formatShortMonthDay.
                    TimeZone timeZone = TimeZone.getTimeZone(this.notification.mCardBaseInfo.travelTicket.startCity_time_zone);
                    this.notification.mCardBaseInfo.invalidStartTime = TimeUtils.formatHourMinute(this.notification.mCardBaseInfo.invalidStartTimeMillis, timeZone);
                } else {
                    this.notification.mCardBaseInfo.invalidStartTime = TimeUtils.formatShortMonthDay(this.notification.mCardBaseInfo.invalidStartTimeMillis);
                }
            }
            // Same one-time snapshot for the end bound, using the ticket's endCity_time_zone when
            // present.
            if (this.notification.mCardBaseInfo.endTimeMillis != 0 && this.notification.mCardBaseInfo.invalidEndTimeMillis == 0) {
                this.notification.mCardBaseInfo.invalidEndTimeMillis = this.notification.mCardBaseInfo.endTimeMillis;
                if (this.notification.mCardBaseInfo.travelTicket != null && !TextUtils.isEmpty(this.notification.mCardBaseInfo.travelTicket.endCity_time_zone)) {
                    TimeZone timeZone2 = TimeZone.getTimeZone(this.notification.mCardBaseInfo.travelTicket.endCity_time_zone);
                    this.notification.mCardBaseInfo.invalidEndTime = TimeUtils.formatHourMinute(this.notification.mCardBaseInfo.invalidEndTimeMillis, timeZone2);
                } else {
                    this.notification.mCardBaseInfo.invalidEndTime = TimeUtils.formatShortMonthDay(this.notification.mCardBaseInfo.invalidEndTimeMillis);
                }
            }
            return this;
        }

        public AINotificationBuilder withOverDueTime(long overDueTime) {
            this.notification.mCardBaseInfo.overDueTime = overDueTime;
            return this;
        }

        public AINotificationBuilder withSceneType(int sceneType) {
            this.notification.mCardBaseInfo.sceneType = sceneType;
            return this;
        }

        public AINotificationBuilder withShowInMirafen(boolean showInMirafen) {
            this.notification.mCardBaseInfo.showInMirafen = showInMirafen;
            return this;
        }
    }

    public interface DockActionListener {
        void onDockClicked(Context context, AINotification notification, int index, String action, int actionType, String actionData);
    }

    public interface StateChangeListener {
        /**
         * Called by handleCardRemovedCallback, with a flag telling whether the removal came from a
         * click.
         */
        void onNotificationRemoved(boolean isClicked, AINotification notification);
    }

    /**
     * Static helpers that store the given reference on the notification without copying; the
     * builder uses them to reach the private fields.
     */
    public static void assignDockActions(AINotification notification, ArrayList<ActionTag> dockActions) {
        notification.mDockActions = dockActions;
    }

    public static void assignDockActionsListener(AINotification notification, DockActionListener dockActionsListener) {
        notification.mDockActionsListener = dockActionsListener;
    }

    public static void assignExpandedCardInfo(AINotification notification, ExpandedCardInfo expandedCardInfo) {
        notification.mExpandedCardInfo = expandedCardInfo;
    }

    public static void assignModuleUIData(AINotification notification, String moduleUIData) {
        notification.mModuleUIData = moduleUIData;
    }

    public static void assignStateChangeListener(AINotification notification, StateChangeListener stateChangeListener) {
        notification.mStateChangeListener = stateChangeListener;
    }

    public void updateSceneType(int sceneType) {
        this.mCardBaseInfo.sceneType = sceneType;
    }

    public void updateShowInMirafen(boolean showInMirafen) {
        this.mCardBaseInfo.showInMirafen = showInMirafen;
    }

    /**
     * A null ticket clears the ticket but keeps startTimeMillis. A ticket with a positive
     * departure time also replaces startTimeMillis, while invalidStartTimeMillis is left
     * unchanged.
     */
    public void updateTravelTicket(TravelTicket travelTicket) {
        this.mCardBaseInfo.travelTicket = travelTicket;
        if (travelTicket != null && travelTicket.getTicketDepartureTimeMillis() > 0) {
            this.mCardBaseInfo.startTimeMillis = travelTicket.getTicketDepartureTimeMillis();
            JoviLog.info(TAG, " updateTravelTicket travelTicket = " + travelTicket.toString());
        }
    }

    /**
     * mCardBaseInfo is not created here, so an instance made directly needs one assigned before
     * most methods are called, or they throw NullPointerException.
     */
    public AINotification() {
        this.mStateChangeListener = null;
        this.mDockActionsListener = null;
        this.mBundle = new Bundle();
        this.isDeleted = false;
        this.mTimeZoneId = TimeUtils.getShanghaiTimeZone().getID();
    }

    /**
     * Notifies the listener, then drops it, so a repeated removal callback does nothing.
     */
    public void handleCardRemovedCallback(boolean isClicked) {
        if (this.mStateChangeListener != null) {
            this.mStateChangeListener.onNotificationRemoved(isClicked, this);
            this.mStateChangeListener = null;
        }
    }

    public String getCardCode() {
        // Falls back to the key built by setId when no card code is set. For example, cardCode
        // null, typeKey TRAVEL and id 5 give TRAVEL_5.
        return TextUtils.isEmpty(this.mCardBaseInfo.cardCode) ? this.mCardBaseInfo.key : this.mCardBaseInfo.cardCode;
    }

    public String getType() {
        return this.mCardBaseInfo.type;
    }

    public String getTypeKey() {
        return this.mCardBaseInfo.typeKey;
    }

    public ArrayList<ActionTag> getDockActions() {
        return this.mDockActions;
    }

    public String getModuleUIData() {
        return this.mModuleUIData;
    }

    public ExpandedCardInfo getExpandedCardInfo() {
        return this.mExpandedCardInfo;
    }

    public boolean isShowInMirafen() {
        return this.mCardBaseInfo.showInMirafen;
    }

    public boolean isExpanded() {
        return this.mCardBaseInfo.expanded;
    }

    @Deprecated
    public int getPageLevel() {
        return this.mCardBaseInfo.pageLevel;
    }

    @Deprecated
    public boolean isMainPageLevel() {
        return this.mCardBaseInfo.pageLevel == 0;
    }

    @Deprecated
    public boolean isSecondPageLevel() {
        return this.mCardBaseInfo.pageLevel == 1;
    }

    @Deprecated
    public boolean isPolymericMode() {
        return this.mCardBaseInfo.polymericMode;
    }

    public int getIcon() {
        return this.mCardBaseInfo.icon;
    }

    public DockActionListener getDockActionsListener() {
        return this.mDockActionsListener;
    }

    public long getOverDueTime() {
        return this.mCardBaseInfo.overDueTime;
    }

    public int getState() {
        return this.mCardBaseInfo.state;
    }

    public long getSortTime() {
        return this.mCardBaseInfo.sortTime;
    }

    public long getTriggeredSortTime() {
        return this.mCardBaseInfo.triggeredTime;
    }

    public long getTriggerTime() {
        return this.mCardBaseInfo.triggerTime;
    }

    public String getInvalidStartTime() {
        return this.mCardBaseInfo.invalidStartTime;
    }

    public String getInvalidEndTime() {
        return this.mCardBaseInfo.invalidEndTime;
    }

    public long getInitialStartTimeMillis() {
        return this.mCardBaseInfo.invalidStartTimeMillis;
    }

    public long getInitialEndTimeMillis() {
        return this.mCardBaseInfo.invalidEndTimeMillis;
    }

    public String getDescription() {
        return this.mCardBaseInfo.description;
    }

    public long getStartTimeMillis() {
        return this.mCardBaseInfo.startTimeMillis;
    }

    public long getEndTimeMillis() {
        return this.mCardBaseInfo.endTimeMillis;
    }

    public int getSceneType() {
        return this.mCardBaseInfo.sceneType;
    }

    public CardBaseInfo2 getCardBaseInfo() {
        return this.mCardBaseInfo;
    }

    public String getKey() {
        return this.mCardBaseInfo.key;
    }

    public long getPostTime() {
        return this.mCardBaseInfo.postTime;
    }

    public long getRemovedTime() {
        return this.mCardBaseInfo.removedTime;
    }

    public TravelTicket getTicket() {
        return this.mCardBaseInfo.travelTicket;
    }

    public void setClickExpand(boolean expand) {
        this.mCardBaseInfo.clickedExpand = expand;
    }

    public boolean hasClickedExpand() {
        return this.mCardBaseInfo.clickedExpand;
    }

    @Deprecated
    public void setPageLevel(int pageLevel) {
        this.mCardBaseInfo.pageLevel = pageLevel;
    }

    @Deprecated
    public void setInPolymericMode(boolean inMode) {
        this.mCardBaseInfo.polymericMode = inMode;
    }

    public void setCardCode(String cardCode) {
        this.mCardBaseInfo.cardCode = cardCode;
    }

    public void putInt(String key, int value) {
        this.mBundle.putInt(key, value);
    }

    public void setTriggerTime(long triggerTime) {
        this.mCardBaseInfo.triggerTime = triggerTime;
    }

    /**
     * Returns 0 for a key never stored, which cannot be told apart from a stored 0.
     */
    public int getInt(String key) {
        return this.mBundle.getInt(key, 0);
    }

    public void setTriggeredTime(long triggeredSortTime) {
        this.mCardBaseInfo.triggeredTime = triggeredSortTime;
    }

    public void setState(int state) {
        this.mCardBaseInfo.state = state;
    }

    /**
     * Overwrites only the formatted strings; the invalid*Millis values behind them stay as they
     * were.
     */
    public void setInvalidTime(String invalidStartTime, String invalidEndTime) {
        this.mCardBaseInfo.invalidStartTime = invalidStartTime;
        this.mCardBaseInfo.invalidEndTime = invalidEndTime;
    }

    public void setHistorical(boolean historical) {
        this.mCardBaseInfo.historical = historical;
    }

    public boolean isHistorical() {
        return this.mCardBaseInfo.historical;
    }

    public void setExpanded(boolean expanded) {
        this.mCardBaseInfo.expanded = expanded;
    }

    /**
     * Also rebuilds the key as typeKey_id. typeKey must be set first, since StringBuilder throws
     * NullPointerException on a null string.
     */
    public void setId(int id) {
        this.mCardBaseInfo.id = id;
        this.mCardBaseInfo.key = new StringBuilder(this.mCardBaseInfo.typeKey).append("_").append(this.mCardBaseInfo.id).toString();
    }

    public int getId() {
        // 0 is treated as never assigned; it is logged but still returned.
        if (this.mCardBaseInfo.id == 0) {
            JoviLog.error(TAG, "Be careful! getId == 0");
        }
        return this.mCardBaseInfo.id;
    }

    public void setExpandedCardInfo(ExpandedCardInfo expandedCardInfo) {
        this.mExpandedCardInfo = expandedCardInfo;
    }

    /**
     * The first info is stored by reference; later ones are merged into that stored object through
     * ExpandedCardInfo.update.
     */
    public void updateExpandedCardInfo(ExpandedCardInfo expandedCardInfo) {
        if (this.mExpandedCardInfo == null) {
            this.mExpandedCardInfo = expandedCardInfo;
        } else {
            this.mExpandedCardInfo.update(expandedCardInfo);
        }
    }

    public String getTimeZoneId() {
        return this.mTimeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.mTimeZoneId = timeZoneId;
    }

    public String getContentTitle() {
        return this.mCardBaseInfo.contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.mCardBaseInfo.contentTitle = contentTitle;
    }

    public String getContentText() {
        return this.mCardBaseInfo.contentText;
    }

    public String getContentInfo() {
        return this.mCardBaseInfo.contentInfo;
    }

    public void setPostTime(long postTime) {
        this.mCardBaseInfo.postTime = postTime;
    }

    public void setRemovedTime(long removedTime) {
        this.mCardBaseInfo.removedTime = removedTime;
    }

    public void setModuleUIData(String moduleUIData) {
        this.mModuleUIData = moduleUIData;
    }

    public void setDockActions(ArrayList<ActionTag> dockActions) {
        this.mDockActions = dockActions;
    }

    /**
     * Merges a newer card info: text and state first, then times and description. The two steps
     * write disjoint fields, so their order does not change the result.
     */
    public void updateAISmallCardInfo(CardBaseInfo2 cardBaseInfo) {
        handleUpdateBaseInfo(cardBaseInfo);
        handleUpdateTimeAndDescription(cardBaseInfo);
    }

    private void handleUpdateBaseInfo(CardBaseInfo2 cardBaseInfo) {
        // Null or empty strings mean no change, so an update cannot clear a text back to empty.
        if (!TextUtils.isEmpty(cardBaseInfo.contentTitle)) {
            this.mCardBaseInfo.contentTitle = cardBaseInfo.contentTitle;
        }
        if (!TextUtils.isEmpty(cardBaseInfo.contentText)) {
            this.mCardBaseInfo.contentText = cardBaseInfo.contentText;
        }
        if (!TextUtils.isEmpty(cardBaseInfo.contentInfo)) {
            this.mCardBaseInfo.contentInfo = cardBaseInfo.contentInfo;
        }
        if (cardBaseInfo.state != -1) {
            this.mCardBaseInfo.state = cardBaseInfo.state;
        }
    }

    private void handleUpdateTimeAndDescription(CardBaseInfo2 cardBaseInfo) {
        JoviLog.info(TAG, "handleUpdateTimeAndDescription");
        // Zero means unset for every time field here, so a zero never overwrites a stored time.
        if (cardBaseInfo.overDueTime != 0) {
            this.mCardBaseInfo.overDueTime = cardBaseInfo.overDueTime;
        }
        if (cardBaseInfo.startTimeMillis != 0) {
            // Remember the first known start time before it is overwritten
            if (this.mCardBaseInfo.invalidStartTimeMillis == 0) {
                // If the old start is still 0, the snapshot stays 0 and the next update tries
                // again. For example, start 1000 updated to 2000 leaves invalidStartTimeMillis
                // 1000, startTimeMillis 2000 and triggerTime 2000. Unlike withTimeRange, this
                // formatting ignores any ticket time zone.
                this.mCardBaseInfo.invalidStartTimeMillis = this.mCardBaseInfo.startTimeMillis;
                this.mCardBaseInfo.invalidStartTime = TimeUtils.formatShortMonthDay(this.mCardBaseInfo.invalidStartTimeMillis);
            }
            this.mCardBaseInfo.startTimeMillis = cardBaseInfo.startTimeMillis;
            // The trigger time follows each new start time and replaces any trigger set earlier.
            this.mCardBaseInfo.triggerTime = cardBaseInfo.startTimeMillis;
        }
        if (cardBaseInfo.endTimeMillis != 0) {
            if (this.mCardBaseInfo.invalidEndTimeMillis == 0) {
                this.mCardBaseInfo.invalidEndTimeMillis = this.mCardBaseInfo.endTimeMillis;
                this.mCardBaseInfo.invalidEndTime = TimeUtils.formatShortMonthDay(this.mCardBaseInfo.invalidEndTimeMillis);
            }
            this.mCardBaseInfo.endTimeMillis = cardBaseInfo.endTimeMillis;
        }
        if (!TextUtils.isEmpty(cardBaseInfo.description)) {
            this.mCardBaseInfo.description = cardBaseInfo.description;
        }
    }

    public SpannableStringBuilder getTimeAndDescription() {
        // With no card info, an empty text is returned instead of calling the formatter.
        if (this.mCardBaseInfo == null) {
            JoviLog.error(TAG, "the cardBaseInfo is null");
            return new SpannableStringBuilder("");
        }
        // isFlight is true for FILM or TRAVEL, and isHotel is true for any typeKey other than
        // HOTEL; both flags go straight to buildTimeText.
        boolean isFlight = "FILM".equals(this.mCardBaseInfo.typeKey) || "TRAVEL".equals(this.mCardBaseInfo.typeKey);
        boolean isHotel = !"HOTEL".equals(this.mCardBaseInfo.typeKey);
        String startNotice = "";
        // Without a ticket, the start notice stays an empty string rather than null.
        if (this.mCardBaseInfo.travelTicket != null) {
            startNotice = this.mCardBaseInfo.travelTicket.flightStartTime;
        }
        // Passes both the current bounds and the first-known invalid* bounds, plus the
        // description.
        SpannableStringBuilder timeDescription = TravelTimeUtils.buildTimeText(this.mCardBaseInfo, startNotice, this.mCardBaseInfo.startTimeMillis, this.mCardBaseInfo.invalidStartTimeMillis, this.mCardBaseInfo.endTimeMillis, this.mCardBaseInfo.invalidEndTimeMillis, this.mCardBaseInfo.description, isFlight, isHotel);
        JoviLog.debug(TAG, "getTimeAndDescription: key= " + this.mCardBaseInfo.key + ", timeAndDescription= " + timeDescription);
        return timeDescription;
    }

    public void setDeleted(boolean state) {
        this.isDeleted = state;
    }

    public boolean isDeleted() {
        // Only TRAVEL cards report deletion; any other type reads as not deleted, even after
        // setDeleted(true).
        if (this.mCardBaseInfo == null || !"TRAVEL".equals(this.mCardBaseInfo.typeKey)) {
            return false;
        }
        JoviLog.debug(TAG, "isDeleted? " + this.isDeleted);
        return this.isDeleted;
    }

    public boolean isPolymeric() {
        return this.mCardBaseInfo.polymeric;
    }

    public void setPolymeric(boolean polymeric) {
        this.mCardBaseInfo.polymeric = polymeric;
    }

    public void setSchema(String schema) {
        this.mSchema = schema;
    }

    public String getSchema() {
        // With no schema set, the typeKey is returned instead.
        if (TextUtils.isEmpty(this.mSchema)) {
            return getTypeKey();
        }
        return this.mSchema;
    }

    @Override // java.lang.Object
    public AINotification clone() {
        try {
            return (AINotification) super.clone();
        } catch (CloneNotSupportedException e) {
            JoviLog.warnDefault("clone error!!!");
            return null;
        }
    }
}
