/*
 * Base for time parsers whose parseTime turns a message into BubbleEntity results, with static
 * helpers that build those results. getAction fills a DateReminderAction from a TimeItem and its
 * start and end times, and returns null if either time is -1 or CheckTimeUtils.checkIsOkTime
 * rejects the item. createEntity wraps a non-null action in an entity with a fixed id and show
 * type. Each instance also carries one TimeItem and a time-slot flag for subclasses.
 */
package com.calrorix.android.time;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.List;

public abstract class TimeBaseParse {
    private static final int SHOW_TYPE = 2;
    private TimeItem item;
    private boolean mIsTimeSlot = false;
    public boolean isIncludeYear = true; // 是否包含年份

    private static BubbleEntity createCommonEntity() {
        BubbleEntity entity = new BubbleEntity();
        entity.setId("-4");
        entity.setShowType(SHOW_TYPE);
        return entity;
    }

    public static BubbleEntity createEntity(String originalStr, TimeItem item,
            DateReminderAction action) {
        if (action == null) return null;
        BubbleEntity entity = createCommonEntity();
        // The item's indices must lie inside originalStr, with start not after end, or substring
        // throws; the end index is exclusive.
        entity.setMatchedWords(originalStr.substring(item.getStartIndex(), item.getEndIndex()));
        entity.setIndex(item.getStartIndex());
        action.setParent(entity);
        action.setBody(originalStr);
        entity.addAction(action);
        return entity;
    }

    public static DateReminderAction getAction(TimeItem item, long startTime, long endTime) {
        DateReminderAction action = new DateReminderAction(null);
        if (item.isAllDayEvent()) {
            action.isAllDay = true;
        } else {
            action.isAllDay = false;
        }
        action.startTime = startTime;
        action.endTime = endTime;
        action.matchWorld = item.getMatchWords();
        action.item = item;
        // The fields are filled before this test, but a null result discards the action.
        if (action.startTime == -1 || action.endTime == -1) {
            return null;
        }
        if (!CheckTimeUtils.checkIsOkTime(item)) return null;
        return action;
    }

    /**
     * Overwrites the span startIndex..endIndex with one ▲ per character, so the string keeps its
     * length and the positions of all other text; e.g. ("ab12cd", 2, 4) gives "ab▲▲cd".
     */
    public static String replaceWorlds(String str, int startIndex, int endIndex) {
        String startStr = str.substring(0, startIndex);
        String endStr = str.substring(endIndex, str.length());
        StringBuilder stringBuilder = new StringBuilder(startStr);
        for (int i = 0; i < endIndex - startIndex; i++) {
            stringBuilder.append("▲");
        }
        stringBuilder.append(endStr);
        return stringBuilder.toString();
    }

    public String disposeSign(String src) {
        return src;
    }

    /**
     * 检查解析出来的时间
     * @param str  原始消息
     * @param timeItem  选项
     */
    public abstract boolean checkMessageContext(String str, TimeItem timeItem);

    /**
     * 通过消息进行时间解析
     * @param originalStr  原始消息传入
     */
    public abstract List<BubbleEntity> parseTime(String originalStr, long baseTimeMills,
            long showType);

    public TimeItem getItem() {
        return item;
    }

    public boolean isTimeSlot() {
        return mIsTimeSlot;
    }

    public void setItem(TimeItem item) {
        this.item = item;
    }

    public void setTimeSlot(boolean mIsTimeSlot) {
        this.mIsTimeSlot = mIsTimeSlot;
    }
}
