/*
 * Finds date ranges in a message with caller-supplied regexes of 16 groups, splits each match into
 * a start half and an end half, and asks the supplied TimeBaseParse list to turn each half into a
 * millisecond time. parseTime stores the parser list and current time in fields before matching,
 * so parseStartTime and parseEndTime depend on being called from inside it. The end half is
 * resolved against the start time found for the start half. Each accepted range becomes a
 * BubbleEntity appended to the caller's list, its text is masked with ▲ in the working message,
 * and that masked message is returned.
 */
package com.calrorix.android.time;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.DateReminderAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeParse {
    /**
     * Parsers set by parseTime and tried in list order by parseStartTime and parseEndTime; the
     * first one returning entities decides the time.
     */
    private List<TimeBaseParse> parseList;
    private String originalMessage;
    private int startIndex;
    private int endIndex;
    /**
     * Reference time handed to every parser call; set at the start of parseTime.
     */
    private long currentTime;

    /**
     * Show type given to every entity built here.
     */
    private static final int SHOW_TYPE = 2;
    /**
     * Messages matching any of these are returned without time parsing
     */
    private static String[] VIVO_REGEXS = {
            "(?:[今明后]天)\\s*(上午|下午|中午|晚上|早上)?\\s*[\\(（]?\\s*(?:([0-9]+)?[\\.年/])?(1[0-2]|0?[1-9])[\\.月/]([0-9]+)[号日]?",
            "(?:周|星期|礼拜|本周)[一二三四五六七天日][(（].{2,10}[)）](?:上午|下午|中午|晚上|早上|今晚)",
            "[\\)）](?:上午|下午|中午|晚上|早上|今晚)[:：]"};

    /**
     * Filled once by the static block below, index for index with VIVO_REGEXS, so matching never
     * recompiles these.
     */
    private static Pattern[] VIVO_PATTERNS = new Pattern[VIVO_REGEXS.length];

    static {
        for (int i = 0; i < VIVO_PATTERNS.length; i++) {
            VIVO_PATTERNS[i] = Pattern.compile(VIVO_REGEXS[i]);
        }
    }

    /**
     * Base entity with the fixed id "-4" and SHOW_TYPE; createEntity fills in matched words, index
     * and action.
     */
    private BubbleEntity createCommonEntity() {
        BubbleEntity entity = new BubbleEntity();
        entity.setId("-4");
        entity.setShowType(SHOW_TYPE);
        return entity;
    }

    /**
     * Tries each parser in time-slot mode with startTime as anchor, stopping at the first
     * non-empty result, and returns startTime of that result's first action, which is cast to
     * DateReminderAction. Returns -1 when parseList is empty or no parser matched.
     */
    private long parseEndTime(long startTime, String message) {
        List<BubbleEntity> entities = new ArrayList<>();
        if (parseList.size() > 0) {
            for (TimeBaseParse timeBaseParse : parseList) {
                timeBaseParse.setTimeSlot(true);
                entities = timeBaseParse.parseTime(message, currentTime, startTime);
                if (entities.size() != 0) {
                    break;
                }
            }
        }
        if (entities.size() > 0) {
            DateReminderAction action = (DateReminderAction) entities.get(0).getActions().get(0);
            return action.startTime;
        }
        return -1;
    }

    /**
     * Same search as parseEndTime but with -1 as anchor, so the start half is resolved against
     * currentTime alone.
     */
    private long parseStartTime(String message) {
        List<BubbleEntity> entities = new ArrayList<>();
        if (parseList.size() > 0) {
            for (TimeBaseParse timeBaseParse : parseList) {
                timeBaseParse.setTimeSlot(true);
                entities = timeBaseParse.parseTime(message, currentTime, -1);
                if (entities.size() != 0) {
                    break;
                }
            }
        }
        if (entities.size() > 0) {
            DateReminderAction action = (DateReminderAction) entities.get(0).getActions().get(0);
            return action.startTime;
        }
        return -1;
    }

    /**
     * Rejects text that, with dots removed, is only digits and has fewer than three dot-separated
     * parts: "12.5" becomes "125", 2 parts, so false; "2019.12.5" has 3 parts, so true. Any
     * non-digit character lets the match through.
     */
    public boolean checkMessageContext(String message, TimeItem timeItem) {
        if (CheckTimeUtils.isOnlyNumber(timeItem.getMatchWords().replace(".","")) &&
                timeItem.getMatchWords().split("\\.").length < 3) {
            return false;
        }

        return true;
    }


    /**
     * Null action gives null. Otherwise entity and action are linked both ways, the matched words
     * are cut from message by the item's indices, and the whole message becomes the action body.
     */
    public BubbleEntity createEntity(String message, TimeItem item, DateReminderAction timeBaseAction) {
        if (timeBaseAction == null) {
            return null;
        }

        BubbleEntity bubbleEntity = createCommonEntity();
        bubbleEntity.setMatchedWords(message.substring(item.getStartIndex(),item.getEndIndex()));
        bubbleEntity.setIndex(item.getStartIndex());
        timeBaseAction.setParent(bubbleEntity);
        timeBaseAction.setBody(message);
        bubbleEntity.addAction(timeBaseAction);
        return bubbleEntity;
    }

    /**
     * Returns the action only when neither time is -1 and CheckTimeUtils.checkIsOkTime accepts the
     * item; every other case gives null.
     */
    public DateReminderAction getAction(TimeItem timeItem, long startTime, long endTime) {
        DateReminderAction action = new DateReminderAction(null);

        if (timeItem.isAllDayEvent()) {
            action.isAllDay = true;
        } else {
            action.isAllDay = false;
        }
        action.startTime = startTime;
        action.endTime = endTime;
        action.matchWorld = timeItem.getMatchWords();
        action.item = timeItem;

        if (action.startTime != -1 && action.endTime != -1) {
            if (!CheckTimeUtils.checkIsOkTime(timeItem)) {
                return null;
            }

                return action;

        } else {
            return null;
        }
    }

    /**
     * A hit on any VIVO_PATTERNS entry returns the message unchanged and adds nothing to
     * normalBubbleEntities.
     */
    public String parseTime(List<TimeBaseParse> parseNormalClassifyList, List<String> normalRegexList, List<BubbleEntity> normalBubbleEntities,
                           String message, long currentTime) {
        originalMessage = message;
        this.parseList = parseNormalClassifyList;
        this.currentTime = currentTime;
        for (int i = 0; i < VIVO_PATTERNS.length; i++) {
            if (VIVO_PATTERNS[i].matcher(message).find()) {
                return message;
            }
        }
        for (String regex : normalRegexList) {
            // Each regex string is compiled again on every call.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(message);
            while (matcher.find()) {
                BubbleEntity bubbleEntity = null;
                // Only 16-group patterns apply, groups 1–8 holding the start part and 9–16 the end
                // part; matches of four characters or fewer are skipped.
                if (matcher.groupCount() != 16 || matcher.group(0).length() <= 4) {
                    continue;
                }
                TimeItem timeItem = new TimeItem();
                timeItem.originalMessage = message;
                startIndex = matcher.start(0);
                endIndex = matcher.end(0);
                // An empty match stops scanning this regex rather than skipping to the next find.
                if (startIndex == endIndex) {
                    break;
                }
                timeItem.setStartIndex(startIndex);
                timeItem.setEndIndex(endIndex);
                timeItem.setMatchWords(matcher.group(0));
                timeItem.startYear = matcher.group(1);
                timeItem.startMonth = matcher.group(2);
                timeItem.startDay = matcher.group(3);
                // A group that captured the literal text "null" is ignored and the field keeps its
                // default.
                if (!"null".equals(matcher.group(4))) {
                    timeItem.startMoment = matcher.group(4);
                }
                timeItem.startHours = matcher.group(5);
                timeItem.startMinutes = matcher.group(6);
                timeItem.startSeconds = matcher.group(7);
                if (!"null".equals(matcher.group(8))) {
                    timeItem.startSuffix = matcher.group(8);
                }
                timeItem.endYear = matcher.group(9);
                timeItem.endMonth = matcher.group(10);
                timeItem.endDay = matcher.group(11);
                if (!"null".equals(matcher.group(12))) {
                    timeItem.endMoment = matcher.group(12);
                }
                timeItem.endHours = matcher.group(13);
                timeItem.endMinutes = matcher.group(14);
                timeItem.endSeconds = matcher.group(15);
                if (!"null".equals(matcher.group(16))) {
                    timeItem.endSuffix = matcher.group(16);
                }

                // The start half ends where the highest-numbered start group that took part ends,
                // scanning 8 down to 1; groups that did not take part report -1.
                int startEndIndex = -1;
                for (int index = 8; index > 0; index--) {
                    if (matcher.end(index) != -1) {
                        startEndIndex = matcher.end(index);
                        break;
                    }
                }
                // The end half begins at the lowest end group that took part, scanning 9 to 16.
                // Example: a match over [0,10) with group 3 ending at 5 and group 11 starting at 7
                // gives halves [0,5) and [7,10).
                int endStartIndex = -1;
                for (int index = 9; index < 17; index++) {
                    if (matcher.start(index) != -1) {
                        endStartIndex = matcher.start(index);
                        break;
                    }
                }

                // If no start group or no end group took part, the index stays -1 and substring
                // throws.
                String startMessage = originalMessage.substring(matcher.start(0), startEndIndex);
                String endMessage = originalMessage.substring(endStartIndex, matcher.end(0));
                long startTime = parseStartTime(startMessage);
                long endTime = parseEndTime(startTime, endMessage);
                if (startTime != -1 && endTime != -1) {
                    DateReminderAction action = getAction(timeItem, startTime, endTime);
                    if (action != null && checkMessageContext(message, timeItem)) {
                        bubbleEntity = createEntity(originalMessage, timeItem, action);
                    }
                    if (bubbleEntity != null) {
                        // The active matcher keeps scanning its own unmasked text; the masked
                        // string only affects the regexes that follow.
                        message = replaceWorlds(message, startIndex, endIndex);
                        normalBubbleEntities.add(bubbleEntity);
                    }
                }
            }
        }
        return message;
    }

    /**
     * Replaces [startIndex, endIndex) with the same number of ▲ characters, e.g. ("a明天b", 1, 3)
     * gives "a▲▲b", so the length and all other indices are unchanged.
     */
    public String replaceWorlds(String originalMessage, int startIndex, int endIndex) {
        String left = originalMessage.substring(0, startIndex);
        String right = originalMessage.substring(endIndex,originalMessage.length());
        StringBuffer sb_middle = new StringBuffer();
        for (int i = 0; i < endIndex - startIndex; i++) {
            sb_middle.append("▲");
        }
        return left + sb_middle.toString() + right;
    }

}
