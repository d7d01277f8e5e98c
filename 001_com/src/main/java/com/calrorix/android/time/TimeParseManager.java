/*
 * Finds date and time expressions in a message and turns them into BubbleEntity reminders.
 * parseTimeForMessage first masks phrases that only look like dates and checks which TimeRegex
 * rules occur. When the text holds a range separator, it builds 'rule, separator, rule' pair
 * patterns for TimeParse. It then runs the specialised parsers, the patch parsers and finally the
 * detected single-rule parsers, and each pass masks what it matched with ▲. init must run first
 * because rule ids index into timeParseList, and currentTime from setCurrentTime is the reference
 * time handed to every parser.
 */
package com.calrorix.android.time;

import com.calrorix.android.core.UrlParser;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.DateReminderAction;
import com.calrorix.android.data.bubbleAction.TimeReminderAction;
import com.calrorix.android.message.MessageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* 时间解析入口
 * */
public class TimeParseManager {
    private static final String MSG_SPLITED_KEY = "，|。|；|！|\\n|和|或|,|;";
    /**
     * Range separators; a message that splits on any of them into more than one piece is treated
     * as possibly holding a time range.
     */
    public static final String TIME_SPLITED_KEY = "～|~|\\-|至|到|、|\\—|起到|起至|--|---";

    /**
     * Reference time in milliseconds passed to every parser; it stays 0 until setCurrentTime is
     * called.
     */
    private long currentTime;
    private List<TimeBaseParse> timeParseList = new ArrayList<>();
    /**
     * Parsers for the rules found in the current message, rebuilt on each parse, with TimeParse10
     * placed first when rule 10 was found.
     */
    private List<TimeBaseParse> parseList = new ArrayList<>();
    private List<TimeBaseParse> vivoParseList = new ArrayList<>();
    private List<TimeBaseParse> patchParseList = new ArrayList<>();
    /**
     * Pair patterns for ranges, filled directly for a single detected rule or by combinationSelect
     * for several.
     */
    private List<String> regexs = new ArrayList<>();
    /**
     * Scratch list in which combinationSelect gathers the patterns starting with rule 10 so they
     * can be put ahead of the rest.
     */
    private List<String> listFor10Regex = new ArrayList<>();
    /**
     * Rule ids whose same-rule pair pattern was already added, so each id gets that pattern at
     * most once.
     */
    private List<Integer> indexList = new ArrayList<>();
    /**
     * Fills the parser table only once; repeated calls do nothing after the first.
     */
    public  void init() {
        if (timeParseList.isEmpty())
            addTimeParse();
    }

    private void addTimeParse() {
        // Order matters: the parser for rule id n must sit at position n-1, which
        // parseTimeForMessage relies on.
        timeParseList.add(new TimeParse1());
        timeParseList.add(new TimeParse2());
        timeParseList.add(new TimeParse3());
        timeParseList.add(new TimeParse4());
        timeParseList.add(new TimeParse5());
        timeParseList.add(new TimeParse6());
        timeParseList.add(new TimeParse7());
        timeParseList.add(new TimeParse8());
        timeParseList.add(new TimeParse9());
        timeParseList.add(new TimeParse10());
        timeParseList.add(new TimeParse11());
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Public entry point; each call gets a fresh result list, so entities from earlier messages
     * are not carried over.
     */
    public List<BubbleEntity> parseTimeForMessage(String message) {
        List<BubbleEntity> bubbleEntity = new ArrayList<>();
        return parseTimeForMessage(message, bubbleEntity);
    }

    /**
     * 对不要解析的时间匹配，统一在这里进行干扰词汇过滤
     * 该方法用来干扰类似语句导致时间匹配错误的词汇
     * 如： [0-9]?[0-9]日[内后]:14-27日内
     *      XX-XX日:13 14日-16日内}
     *      保留[0-9]?[0-9]?[0-9]月[0-9]?[0-9]日/-[0-9]?[0-9]日
     */
    private String removeBadWords(String message) {
        // Masks day-count ranges such as 14-27日内 or 3到5天后, which name a span of days rather than a
        // date.
        String temp = message.replaceAll("[0-9]+[-至到/][0-9]+[天日][内后]","▲");
        // Masks retention phrases such as 保留至第三天上午10点, which count days instead of naming a date.
        temp = temp.replaceAll("保留[至到]第[0-9零一二三四五六七八九十〇两]天(?:早上|上午|中午)?[0-9]+点?","▲");
        // Masks forms such as 3月周五 so no rule reads them as a month plus a day.
        temp = temp.replaceAll("[1-9一二三四五六七八九十]+月周[1-7一二三四五六七日末天]","▲");
        //移除国际航班
        temp = temp.replace("多一点","▲").replace("少一点","▲").replace("今日头条”","▲").replace(
            "今日关注","▲").replace("今日资讯","▲").replace("光明日报","▲").replace("明日航空","▲");
        // Masks flight codes such as 航AB123/ so their digits are not read as a time.
        temp = temp.replaceAll("航[a-zA-Z]{1,3}\\d{2,4}/","▲");
        //移除url //移除电话号码
        temp = UrlParser.removeUrl(temp);
        temp = MessageUtils.removePhoneNumber(temp);
        return temp;
    }

    // 替换时间消息
    private String replaceMessage(List<BubbleEntity> bubbleEntity, String message) {
        // Replaces every occurrence of each action's matched words with ▲, so parsers that run
        // later cannot match the same span again.
        for (BubbleEntity entity : bubbleEntity) {
            for (ActionBase action : entity.getActions()) {
                message = message.replace(((DateReminderAction) action).matchWorld, "▲");
            }
        }
        return message;
    }

    // 对针对patch的短信进行专项匹配
    private String timeParseForPatch(String message, List<BubbleEntity> bubbleEntity) {
        // The list and its parsers are rebuilt on each call, so no parser state survives from one
        // message to the next; unlike the specialised pass, both patch parsers run and every hit
        // is kept.
        patchParseList.clear();
        patchParseList.add(new TimeParsePatch1());
        patchParseList.add(new TimeParsePatch2());
        for (TimeBaseParse timeBaseParse : patchParseList) {
            List<BubbleEntity> entities = timeBaseParse.parseTime(message, currentTime, -1);
            if (entities.size() != 0) {
                bubbleEntity.addAll(entities);
                message = replaceMessage(entities, message);
            }
        }
        return message;
    }

    // 用专项解析器依次匹配，匹配到结果即停止
    private String timeParseForVivo(String message, List<BubbleEntity> bubbleEntity) {
        // Seven parsers are tried in the order added; only the first one that returns entities
        // contributes, and the rest are skipped for this message.
        vivoParseList.clear();
        vivoParseList.add(new TimeParseVivo7());
        vivoParseList.add(new TimeParseVivo1());
        vivoParseList.add(new TimeParseVivo2());
        vivoParseList.add(new TimeParseVivo3());
        vivoParseList.add(new TimeParseVivo4());
        vivoParseList.add(new TimeParseVivo5());
        vivoParseList.add(new TimeParseVivo6());
        for (TimeBaseParse timeBaseParse : vivoParseList) {
            List<BubbleEntity> entities = timeBaseParse.parseTime(message, currentTime, -1);
            if (entities != null && entities.size() != 0) {
                bubbleEntity.addAll(entities);
                message = replaceMessage(entities, message);
                break;
            }
        }
        return message;
    }

    private List<BubbleEntity> parseTimeForMessage(String msg, List<BubbleEntity> bubbleEntity) {
        // Matching runs on the masked text; body keeps that text before any ▲ for matched times is
        // added, and it later becomes the reminder body.
        String message = removeBadWords(msg);
        // 过滤后的消息，作为提醒正文
        String body = message;
        List<BubbleEntity> entities = new ArrayList<BubbleEntity>();
        // 循环遍历查找message含有哪些规则
        List<RegexItem> regexs = TimeRegex.getRegexList();
        List<Integer> indexs = new ArrayList<>();
        // Collects the id of each TimeRegex rule that occurs anywhere in the text; the compiled
        // Pattern is found by the rule string's position in regexStringList, so patternList must
        // stay parallel to that list.
        for (RegexItem id : regexs) {
            String str = id.getRegex();
            int index = TimeRegex.regexStringList.indexOf(str);
            Pattern pattern = TimeRegex.patternList[index];
            Matcher matcher = pattern.matcher(message);
            if (matcher.find()) {
                indexs.add(id.getId());
            }
        }

        // With no rule found, the caller's list comes back unchanged and neither the specialised
        // nor the patch parsers run.
        if (indexs.size() == 0) {
            return bubbleEntity;
        }

        // For example 下午2点-3点 splits into two pieces on '-', so range patterns are built; text
        // without any separator skips the range pass.
        String[] temp = message.split(TIME_SPLITED_KEY);
        if (temp.length > 1) {
            //search for time pairs
            if (indexs.size() == 1) {
                this.regexs.clear();
                Integer index = indexs.get(0);
                String regex = TimeRegex.getRegexByNum(index);
                // Rule 10 pairs use a narrower separator set that lacks the long dash, -- and ---.
                if (index == 10) {
                    this.regexs.add(regex + "\\s*(?:[~至到、\\-]|起[到至])\\s*" + regex);
                } else {
                    this.regexs.add(regex + "\\s*(?:[~\\-至到、\\—]|起[到至]|--|---)\\s*" + regex);
                }
            } else {
                // With two or more rules, combinationSelect builds patterns for every pair in both
                // orders, plus each rule paired with itself.
                combinationSelect(indexs);
            }
        }
        
        parseList.clear();
        if (!regexs.isEmpty()) {
            // Rule 10 is inserted at the front so its parser is tried first; the others follow in
            // detection order, with id n mapping to timeParseList entry n-1.
            for (int index : indexs) {
                if (index == 10) {
                    parseList.add(0, timeParseList.get(9));
                } else {
                    parseList.add(timeParseList.get(index - 1));
                }
            }
        }

        // 循环解析message
        TimeParse parse = new TimeParse();
        // The range pass returns the working text, which replaces message for all later passes.
        if (temp.length > 1) {
            message = parse.parseTime(this.parseList, this.regexs, entities, message, currentTime);
        }
        
        message = timeParseForVivo(message, entities);
        message = timeParseForPatch(message, entities);
        
        // Single-time pass: each detected parser runs with setTimeSlot(false) on what remains of
        // the text, and the first one to return entities ends the pass.
        if (!parseList.isEmpty()) {
            for (TimeBaseParse ele : parseList) {
                ele.setTimeSlot(false);
                List<BubbleEntity> temps = ele.parseTime(message, currentTime, -1);
                if (temps != null && !temps.isEmpty()) {
                    entities.addAll(temps);
                    break;
                }
            }
        }
        
        // Only the first action of each entity gets the masked message as its body.
        if (!entities.isEmpty()) {
            for (BubbleEntity en : entities) {
                List<ActionBase> list = en.getActions();
                if (list != null && !list.isEmpty()) ((TimeReminderAction)(list.get(0))).setBody(body);
            }
            // Results are appended to the caller's list, which is returned in both branches.
            bubbleEntity.addAll(entities);
            entities.clear();

            return bubbleEntity;
        } else {
            return bubbleEntity;
        }
    }

    /**
     * Example for detected ids 3, 5 and 10: the pairs (3,5), (3,10) and (5,10) add 3-3, 3-5, 5-3,
     * 5-5, 3-10 and 5-10 to regexs and 10-3, 10-5 to listFor10Regex; 10-10 is then put first, so
     * regexs ends as 10-10, 10-3, 10-5 followed by the rest.
     */
    public void combinationSelect(List<Integer> nums) {
        regexs.clear();
        listFor10Regex.clear();
        indexList.clear();
        int[] count = new int[2];
        combinationSelect(nums, 0, count, 0);
        if (nums.contains(10)) {
            String s10 = TimeRegex.getRegexByNum(10) + "\\s*(?:[~至到、\\-]|起[到至])\\s*" + TimeRegex.getRegexByNum(10);
            listFor10Regex.add(0, s10);
        }
        
        listFor10Regex.addAll(regexs);
        regexs.clear();
        regexs.addAll(listFor10Regex);
    }

    private void combinationSelect(List<Integer> nums, int i, int[] count, int num) {
        int index = i;
        // count holds two ids; once both slots are filled, the pair is turned into patterns and
        // this level returns.
        if (num + 1 > count.length) {
            // An id's same-rule pattern is added only the first time that id appears, as tracked
            // by indexList; rule 10's own pattern is added by the public method instead.
            if (count[0] != 10 && !indexList.contains(count[0])) {
                String s1 = TimeRegex.getRegexByNum(count[0]) + "\\s*(?:[~\\-至到、\\—]|起[到至]|--|---)\\s*" + TimeRegex.getRegexByNum(count[0]);
                regexs.add(s1);
                indexList.add(count[0]);
            }
            
            // For mixed pairs with rule 10, the pattern starting with 10 goes to listFor10Regex
            // and the reverse order goes to regexs, both using the narrower separator set.
            if (count[0] == 10) {
                String str10 = TimeRegex.getRegexByNum(count[0]) + "\\s*(?:[~至到、\\-]|起[到至])\\s*" + TimeRegex.getRegexByNum(count[1]);
                listFor10Regex.add(str10);
                regexs.add(TimeRegex.getRegexByNum(count[1]) + "\\s*(?:[~至到、\\-]|起[到至])\\s*" + TimeRegex.getRegexByNum(count[0]));
            } else if (count[1] == 10) {
                regexs.add(TimeRegex.getRegexByNum(count[0]) + "\\s*(?:[~至到、\\-]|起[到至])\\s*" + TimeRegex.getRegexByNum(count[1]));
                listFor10Regex.add(TimeRegex.getRegexByNum(count[1]) + "\\s*(?:[~至到、\\-]|起[到至])\\s*" + TimeRegex.getRegexByNum(count[0]));
            } else {
                String s = TimeRegex.getRegexByNum(count[0]) + "\\s*(?:[~\\-至到、\\—]|起[到至]|--|---)\\s*" + TimeRegex.getRegexByNum(count[1]);
                regexs.add(s);
                regexs.add(TimeRegex.getRegexByNum(count[1]) + "\\s*(?:[~\\-至到、\\—]|起[到至]|--|---)\\s*" + TimeRegex.getRegexByNum(count[0]));
            }

            if (count[1] != 10 && !indexList.contains(count[1])) {
                String s2 = TimeRegex.getRegexByNum(count[1]) + "\\s*(?:[~\\-至到、\\—]|起[到至]|--|---)\\s*" + TimeRegex.getRegexByNum(count[1]);
                regexs.add(s2);
                indexList.add(count[1]);
            }

            return;
        }
        
        // The upper bound leaves enough elements for the slots still to fill, and ++index makes
        // the next level start after the element just chosen, so each unordered pair is visited
        // once.
        for (int j = index; j < nums.size() + num + 1 - count.length; j++) {
            count[num] = nums.get(j);
            combinationSelect(nums, ++index, count, num + 1);
        }
    }
}
