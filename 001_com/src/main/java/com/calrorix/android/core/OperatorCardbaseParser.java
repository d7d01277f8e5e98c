/*
 * Recognizes operator data-usage SMS messages and turns them into a CardBase card of labelled
 * values. A single instance loads two tab-separated rule files once: one pairs sender-number and
 * body regexes that identify operator messages, the other holds value-picking patterns, each with
 * an optional fixed label and a type code. parseMessage stores the sender and body in instance
 * fields, then runs a fixed pipeline: operator check, body trimming, pattern picking into
 * keyValueMap, sorting by offset into sortedKeyValueList, overlap and time filtering, validity
 * checks, card building and clearing. Because this per-message state lives in shared fields, one
 * parse has to finish before the next one starts.
 */
package com.calrorix.android.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calrorix.android.contacts.common.util.NovoFileUtil;
import com.calrorix.android.smscard.CardBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OperatorCardbaseParser implements CardBaseParserable {

    private static final String TAG = "OperatorCardbaseParser";

    private static OperatorCardbaseParser instance = null;


    private static final String OPERATOR_SMS_RULE_FILE = "operator_sms_rule.bin";
    /**
     * Non-greedy match from an ASCII or full-width opening parenthesis to the nearest closing one
     * of either kind, so "(a)b(c)" gives two matches, not one.
     */
    private static final String FIND_BRACKETS_REGEX = "[\\(（].*?[\\)）]";
    /**
     * Matches one to three adjacent size figures such as "500M" or "1,024.5 MB": one optional
     * thousands group, up to six decimals, optional space, and an optional parenthesis around a
     * unit of G/M/K with optional B, the Chinese unit character, or B/byte.
     */
    private static final String FIND_DATA_FLOW_SIZE_REGEX = "(?:\\d+(?:\\,\\d{3})?(?:\\.\\d{1,6})?\\s*\\(?(?:[GMKgmk][bB]?|兆|[bB](?:[Yy][Tt][Ee])?)\\)?){1,3}";
    /**
     * Used with matches(), so it only catches a whole value such as "4G" or "3Gx"; "2GB" fails
     * because the optional third character cannot be B.
     */
    private static final String FIND_1G_2G_3G_4G_REGEX = "[234][Gg][^Bb]?";
    private static final String OPERATOR_SMS_KEY_VALUE_RULE_FILE = "operator_sms_key_value_rule.bin";

    /**
     * When a rule's label column holds this word, the rule stores a null label, and pick then
     * takes the label from capture group 1.
     */
    private static final String DEFAULT_APPOINTED_KEY_STRING = "默认";

    private Context context = null;

    private Pattern findBracketsPattern = null;
    private Pattern findDataflowSizePattern = null;
    private Pattern find1G2G3G4GPattern = null;
    private static List<OperatorCheckRule> operatorCheckRuleList = null;
    private static List<KeyValuePickRule> keyValuePickRuleList = null;

    private String body = null;
    private String number = null;
    private String title = null;
    private String subTitle = null;


    /**
     * Keys carry an offset header, so the same label matched at two offsets stays as two entries,
     * while a repeat at the same offset overwrites the earlier one.
     */
    private LinkedHashMap<String, Value> keyValueMap = null;
    /**
     * The same entries ordered by match start; every filter and validity check works on this list.
     */
    private List<Map.Entry<String, Value>> sortedKeyValueList = null;

    private LinkedHashMap<String, String> cardbaseDataMap = null;
    private String formattedType;

    private OperatorCardbaseParser(Context context) {
        init(context);
    }

    /**
     * Lazy double-checked creation; only the Context from the first call is kept.
     */
    public static OperatorCardbaseParser getInstance(Context context) {
        if (instance == null) {
            synchronized (OperatorCardbaseParser.class) {
                if (instance == null) {
                    instance = new OperatorCardbaseParser(context);
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        this.context = context;

        findBracketsPattern = Pattern.compile(FIND_BRACKETS_REGEX);
        findDataflowSizePattern = Pattern.compile(FIND_DATA_FLOW_SIZE_REGEX);
        find1G2G3G4GPattern = Pattern.compile(FIND_1G_2G_3G_4G_REGEX);


        keyValueMap = new LinkedHashMap<String, Value>(3);
        sortedKeyValueList = new ArrayList<Map.Entry<String, Value>>(3);

        cardbaseDataMap = new LinkedHashMap<>(3);

        operatorCheckRuleList = new ArrayList<OperatorCheckRule>();
        keyValuePickRuleList = new ArrayList<KeyValuePickRule>();


        InputStream ruleInputStream = null;
        BufferedReader br = null;

        InputStream keyValueRuleInputStream = null;
        BufferedReader keyValueBr = null;

        try {
            // load operatorCheckRules
            ruleInputStream = NovoFileUtil.openLatestInputFile(this.context, OPERATOR_SMS_RULE_FILE);

            br = new BufferedReader(new InputStreamReader(ruleInputStream, "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                String tmp[] = line.split("\t");
                if (tmp.length != 2)
                    continue;
                String numberRegexString = tmp[0];
                String bodyRegexString = tmp[1];

                Log.e("today", "numberRegex=[" + numberRegexString + "]");
                Log.e("today", "bodyRegex=[" + bodyRegexString + "]");


                OperatorCheckRule r = new OperatorCheckRule();
                // A malformed regex throws and jumps to the catch, so initSucceed stays false and
                // parseMessage returns null for every message.
                r.numberPattern = Pattern.compile(numberRegexString);
                r.bodyPattern = Pattern.compile(bodyRegexString);
                operatorCheckRuleList.add(r);
            }


            // load keyValueRules
            keyValueRuleInputStream = NovoFileUtil.openLatestInputFile(this.context, OPERATOR_SMS_KEY_VALUE_RULE_FILE);

            keyValueBr = new BufferedReader(new InputStreamReader(keyValueRuleInputStream, "UTF-8"));
            String keyValueLine;
            while ((keyValueLine = keyValueBr.readLine()) != null) {
                String keyValueTmp[] = keyValueLine.split("\t");
                // These lines need at least three tab-separated fields: the pick pattern, the
                // label, and a type code. Extra fields are ignored. The code later acts on type
                // "-1" (time value used as subtitle), "-2" (rejects the message), "0" (parent
                // value) and "1" (needs an earlier parent).
                if (keyValueTmp.length < 3)
                    continue;
                String patternRegexString = keyValueTmp[0];
                String appointedKey = keyValueTmp[1];
                String ruleType = keyValueTmp[2];


                if (!TextUtils.isEmpty(appointedKey) && appointedKey.equals(DEFAULT_APPOINTED_KEY_STRING))
                    appointedKey = null;

                KeyValuePickRule r = new KeyValuePickRule();
                r.pattern = Pattern.compile(patternRegexString);
                r.appointedKey = appointedKey;
                r.type = ruleType;
                keyValuePickRuleList.add(r);
            }


            // Reached only when both files have loaded and every pattern has compiled.
            initSucceed = true;

            writeLog("init OK");
        } catch (Exception e) {
            e.printStackTrace();
            writeLog("init Error \n" + e.getMessage());
        } finally {
            if (ruleInputStream != null) {
                try {
                    ruleInputStream.close();
                } catch (Exception e1) {
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e1) {
                }
            }
            if (keyValueRuleInputStream != null) {
                try {
                    keyValueRuleInputStream.close();
                } catch (Exception e1) {
                }
            }
            if (keyValueBr != null) {
                try {
                    keyValueBr.close();
                } catch (Exception e1) {
                }
            }
        }
    }


    private boolean initSucceed = false;
    private static File outputFile = null;
    private static Writer writer = null;

    @Override
    public CardBase parseMessage(String from, String smsContent) {
        if (!initSucceed)
            return null;
        CardBase resultCardBase = null;

        // Removes every "+86", then every "+", so the number regexes see bare digits; for example
        // "+8610086" becomes "10086".
        from = from.replace("+86", "");
        from = from.replace("+", "");
        this.number = from;
        this.body = smsContent;
        long nxtTime = System.currentTimeMillis();
        writeLog("\n===========================================");
        writeLog(from);
        writeLog(makeSpaceString(from.length() + 1) + smsContent);


        // The order matters. Trimming must come before picking because offsets come from the
        // trimmed body. removeWrongKeyValue sets the isDelayDead flags that killDelayDeadKeyValue
        // then acts on.
        if (isOperatorMessage()) {
            preprocessBody();

            pickAllKeyValues();

            createSortedKeyValuesList();
            removeWrongKeyValue();
            killDelayDeadKeyValue();


            if( isValidityCardbase() ) {
                resultCardBase = createCardBase();
            }

            // Per-message maps are cleared only on this branch. The number field is never cleared;
            // the next call overwrites it.
            clearLastParseData();
        }


        Log.e("today", "TOTAL TIME : " + (System.currentTimeMillis() - nxtTime));

        return resultCardBase;
    }


    private void writeLog(String content) {

    }


    private void clearLastParseData() {
        body = null;
        title = null;
        subTitle = null;

        if (keyValueMap != null) {
            keyValueMap.clear();
        }
        if (sortedKeyValueList != null) {
            sortedKeyValueList.clear();
        }
        if (cardbaseDataMap != null) {
            cardbaseDataMap.clear();
        }
    }


    /**
     * Drops entries that removeWrongKeyValue marked because a later kept entry overlapped and
     * reached past their end.
     */
    private void killDelayDeadKeyValue() {
        Iterator<Map.Entry<String, Value>> entryIterator = sortedKeyValueList.iterator();
        while (entryIterator.hasNext()) {
            if (entryIterator.next().getValue().isDelayDead)
                entryIterator.remove();
        }
    }


    private void createSortedKeyValuesList() {
        sortedKeyValueList.addAll(keyValueMap.entrySet());
        // Sorts by start offset, ascending. Collections.sort is stable, so entries with equal
        // starts keep keyValueMap insertion order, which follows rule order and then match order.
        Collections.sort(sortedKeyValueList, new Comparator<Map.Entry<String, Value>>() {
            @Override
            public int compare(Map.Entry<String, Value> left, Map.Entry<String, Value> right) {
                if (left.getValue().start < right.getValue().start)
                    return -1;
                else if (left.getValue().start > right.getValue().start)
                    return 1;
                return 0;
            }
        });

        for (Map.Entry<String, Value> entry : sortedKeyValueList) {
            writeLog("PICK " + entry.getKey() + ", " + entry.getValue().value
                    + " [" + entry.getValue().start + ", " + entry.getValue().end + "]");
        }
    }


    private boolean isValidityCardbase() {
        // Rejects empty results and single-value results.
        if (sortedKeyValueList.size() <= 1) {
            writeLog("未能解析或取出的键值对太少");
            return false;
        }

        if (true) {
            // At least two values must contain a size figure such as "200MB".
            int c1GMCount = 0;
            for (Map.Entry<String, Value> entry : sortedKeyValueList) {
                Matcher dataFlowSizeMatcher = findDataflowSizePattern.matcher(entry.getValue().value);
                if (dataFlowSizeMatcher.find())
                    c1GMCount++;
            }
            if (c1GMCount < 2) {
                writeLog("带流量信息的键值对太少");
                return false;
            }
        }

        // Seven or more entries are rejected, so a card holds two to six entries.
        if (sortedKeyValueList.size() >= 7) {
            writeLog("取出的键值对太多");
            return false;
        }

        for (Map.Entry<String, Value> entry : sortedKeyValueList) {
            Matcher find1G2G3G4GMatcher = find1G2G3G4GPattern.matcher(entry.getValue().value);
            if (find1G2G3G4GMatcher.matches()) {
                writeLog("键值对的值中包含2G/3G/4G:  key = " + entry.getKey() + ", value = " + entry.getValue().value);

                return false;
            }
        }

        for (Map.Entry<String, Value> entry : sortedKeyValueList) {
            // Any entry whose rule has type "-2" rejects the whole message.
            if (entry.getValue().rule.type.equals("-2")) {
                writeLog("key中包含:\"含流量\" 或 \"可继续免费使用流量\", 直接干掉");
                return false;
            }
        }

        boolean isHasParentKeyValue = false;
        // Walking in offset order, a type "1" entry is accepted only after some type "0" entry has
        // been seen; types "0","1" pass, while "1","0" fail.
        for (Map.Entry<String, Value> entry : sortedKeyValueList) {
            writeLog("ParentKeyValue: " + entry.getKey() + "_" + entry.getValue().value + "  type=" + entry.getValue().rule.type);

            String valueType = entry.getValue().rule.type;
            if (valueType.equals("0")) {
                isHasParentKeyValue = true;
            } else if (valueType.equals("1")) {
                if (!isHasParentKeyValue) {
                    writeLog("!isHasParentKeyValue");
                    return false;
                }
            }
        }


        if (true) {
            // Rejects two neighbouring entries with the same label once the offset header is
            // stripped.
            String lastNoHeaderKey = null;
            for (Map.Entry<String, Value> entry : sortedKeyValueList) {
                String noHeaderKey = removeKeyHeader(entry.getKey());
                if (noHeaderKey.equals(lastNoHeaderKey)) {
                    writeLog("noHeaderKey.equals(lastNoHeaderKey)");
                    return false;
                }
                lastNoHeaderKey = noHeaderKey;
            }
        }

        if (true) {
            // Adds up the extra occurrences of each stripped label. Labels A,B,A give 1 and pass;
            // A,B,A,B give 2 and are rejected.
            HashMap<String, Integer> keyCountMap = new HashMap<>();

            for (Map.Entry<String, Value> entry : sortedKeyValueList) {
                String noHeaderKey = removeKeyHeader(entry.getKey());
                if (keyCountMap.containsKey(noHeaderKey)) {
                    keyCountMap.put(noHeaderKey, keyCountMap.get(noHeaderKey) + 1);
                } else {
                    keyCountMap.put(noHeaderKey, 1);
                }
            }
            int recurrenceKeyCount = 0;
            for (String key : keyCountMap.keySet()) {
                int count = keyCountMap.get(key) - 1;
                recurrenceKeyCount += count;
            }
            if (recurrenceKeyCount >= 2) {
                writeLog("重复的key>=2!");
                return false;
            }
        }


        return true;
    }


    private CardBase createCardBase() {
        // Every card gets the same formatted type and title.
        formattedType = "10FF53FF";
        title = "流量提醒";

        // title map
        Map<String, String> titleMap = new HashMap<>(1);
        {
            titleMap.put(title, "");
        }

        // subtitle map
        Map<String, String> subTitleMap = new HashMap<>(1);


        // dataMap
        {
            // Type "-1" time values go to the subtitle map under their stripped label. All other
            // values go to the data map under the header-prefixed key, in offset order.
            for (Map.Entry<String, Value> entry : sortedKeyValueList) {
                if (entry.getValue().rule.type.equals("-1")) {
                    subTitleMap.put(removeKeyHeader(entry.getKey()), entry.getValue().value);
                    writeLog("SUBTITLE = " + subTitle);
                    continue;
                }
                cardbaseDataMap.put(entry.getKey(), entry.getValue().value);
                writeLog("PUT TO CARDBASE = " + entry.getKey() + " : " + entry.getValue().value);
            }
        }

        for (String test : cardbaseDataMap.keySet()) {
            Log.e("today", test + " = " + cardbaseDataMap.get(test));

        }

        //CARD Base
        CardBase cb = new CardBase();
        cb.setTitle(titleMap);
        cb.setSubTitle(subTitleMap);
        cb.addData(cardbaseDataMap);
        cb.setFormattedType(formattedType);

        cb.template = "";
        cb.from = "OperatorCardbaseParser";

        return cb;
    }


    private void preprocessBody() {
        removeBrackets();
        cutBodyByKeyword();
        writeLog("CUT BODY = " + body);

    }


    /**
     * Checks run in this order. Number and body must be non-empty. The body must be at most 250
     * characters and contain a size figure. Then either a rule's number and body regexes must both
     * match in full (matches(), not find()), or the body must contain one of the fixed phrases.
     */
    private boolean isOperatorMessage() {
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(body)) {
            writeLog("isOperatorMessage: number or body is NULL");
            return false;
        }

        if (body.length() > 250) {
            writeLog("isOperatorMessage: body > 250");
            return false;
        }

        if (true) {
            Matcher findDataFlowSizeMatcher = findDataflowSizePattern.matcher(body);
            if (!findDataFlowSizeMatcher.find()) {
                writeLog("isOperatorMessage: body not match XXMB");
                return false;
            }

        }

        for (OperatorCheckRule rule : operatorCheckRuleList) {
            boolean isOperatorNumber = rule.numberPattern.matcher(number).matches();
            boolean isOperatorBody = rule.bodyPattern.matcher(body).matches();
            writeLog("isOperatorNumber = " + isOperatorNumber + ", isOperatorBody=" + isOperatorBody);
            if (isOperatorNumber && isOperatorBody) {
                writeLog("isOperatorMessage: is operator message");
                return true;
            }
        }

        if (body.contains("流量提醒")
                || body.contains("流量使用提醒")
                || body.contains("温馨提示")

                || body.contains("网上营业厅")
                || body.contains("流量详情")) {
            writeLog("isOperatorMessage: is operator message : by [流量提醒]");
            return true;
        }

        writeLog("isOperatorMessage: is NOT Operator Message");
        return false;
    }


    private void pickAllKeyValues() {
        for (KeyValuePickRule rule : keyValuePickRuleList) {
            pick( rule );
        }
    }


    /**
     * For each find, the label is group 1 with spaces removed, unless the rule has a fixed label.
     * The label is then prefixed with the match start, and the value joins the non-empty groups
     * 2..n. Example: a match at offset 12 with group 1 "left data" and groups "500", "MB" gives
     * key "{key_header:12}leftdata" and value "500MB".
     */
    private void pick(KeyValuePickRule rule) {
        Matcher matcher = rule.pattern.matcher(body);
        while (matcher.find()) {
            int start = matcher.start();
            String key = TextUtils.isEmpty(rule.appointedKey) ? removeSpaces(matcher.group(1)) : rule.appointedKey;
            key = addKeyHeader(key, start);
            StringBuffer sb = new StringBuffer();
            for (int i = 2; i <= matcher.groupCount(); i++) {
                String valuePart = matcher.group(i);
                if (!TextUtils.isEmpty(valuePart))
                    sb.append(valuePart);
            }

            String value = sb.toString();

            Value valuePojo = new Value();
            valuePojo.value = value;
            valuePojo.start = start;
            // end is inclusive: the index of the match's last character.
            valuePojo.end = matcher.end() - 1;
            valuePojo.rule = rule;
            keyValueMap.put(key, valuePojo);

            if (!TextUtils.isEmpty(value)) {
                rule.isUsed = true;
            }
        }

    }


    /**
     * Keeps lastMatchedIndex as the inclusive end of the last kept entry. A later entry starting
     * before it is removed, unless it also ends after it; then the earlier kept entry is flagged
     * delayed-dead and this one stays. Example: kept [0,10]; [5,8] is removed, while [5,15] is
     * kept and [0,10] is flagged.
     */
    private void removeWrongKeyValue() {
        Iterator<Map.Entry<String, Value>> entryIterator = sortedKeyValueList.iterator();
        Map.Entry<String, Value> lastEntry = null;
        int lastMatchedIndex = 0;
        String lastTimeValue = null;
        while (entryIterator.hasNext()) {
            Map.Entry<String, Value> entry = entryIterator.next();
            if (entry.getValue().start < lastMatchedIndex) {
                if (entry.getValue().end > lastMatchedIndex && lastEntry != null) {
                    lastEntry.getValue().isDelayDead = true;
                } else {
                    writeLog("remove : " + entry.getKey() + "-" + entry.getValue().value
                            + " start" + entry.getValue().start + " < " + lastMatchedIndex);
                    entryIterator.remove();
                    continue;
                }
            }
            // Entries with an empty value are removed, for example when none of the value groups
            // captured anything.
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue().value)) {
                writeLog("remove : TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue().value");
                entryIterator.remove();
                continue;
            } else {
                String valueString = entry.getValue().value;
                boolean containYear = valueString.contains("年");
                boolean containMonth = valueString.contains("月");
                boolean containDay = valueString.contains("日");
                boolean containHour = valueString.contains("时");
                boolean containMin = valueString.contains("分");
                // Type "-1" values need at least one year, month, day, hour or minute character. A
                // value equal to the previous kept time value is removed as a repeat.
                if (entry.getValue().rule.type.equals("-1")) {
                    if (!containYear && !containMonth && !containDay && !containHour && !containMin) {
                        writeLog("remove : value " + valueString + " is Not a Time");
                        entryIterator.remove();
                        continue;
                    } else {
                        if (entry.getValue().value.equals(lastTimeValue)) {
                            writeLog("remove : value " + valueString + " is DOUBLE Time");
                            entryIterator.remove();
                            continue;
                        }
                        lastTimeValue = entry.getValue().value;
                    }

                }
            }

            // Only kept entries move the span end and become lastEntry.
            lastMatchedIndex = entry.getValue().end;
            writeLog("KEEP : " + entry.getKey() + "-" + entry.getValue().value);
            lastEntry = entry;
        }
    }


    /**
     * Each bracketed span becomes the same number of spaces. The body keeps its length, so
     * positions from the original matcher still apply after each replace.
     */
    private void removeBrackets() {
        Matcher matcher = findBracketsPattern.matcher(body);
        while (matcher.find()) {
            String matcherStr = matcher.group();
            body = body.replace(matcherStr, makeSpaceString(matcherStr.length()));
        }
    }


    /**
     * startIndex moves past a start keyword only when that keyword is found beyond the current
     * startIndex, so a keyword at position 0 leaves it at 0. Each end keyword found at or after
     * startIndex then truncates the body there, and later keywords search the shortened body. Text
     * before startIndex is kept. Example: a 4-character start keyword at 3 sets startIndex to 7,
     * and an end keyword at 20 cuts the body to its first 20 characters.
     */
    private void cutBodyByKeyword() {
        String[] startKeywords = {"您订购的", "您已订", "您已购", "您已开通", "流量详情"};
        String[] endKeywords = {"其中", "详细", "详情", "建议", "推荐您", "推荐", "回复", "办理", "开通",
                "订购加油包", "订购闲时流量包", "订购季包", "订购", "为节省", "闲时指", "更多", "且使用总流量超过"};
        int startIndex = 0;
        for (String keyword : startKeywords) {
            int index = body.indexOf(keyword);
            if (index > startIndex)
                startIndex = index + keyword.length();
        }
        for (String keyword : endKeywords) {
            int index = body.indexOf(keyword, startIndex);
            if (index > -1) {
                body = body.substring(0, index);
            }
        }
    }


    /**
     * Example: label "total" at offset 12 becomes "{key_header:12}total".
     */
    private String addKeyHeader(String key, int start) {
        return "{key_header:" + start + "}" + key;
    }

    /**
     * Cuts through the first "}" only when text follows it, so a header-only key such as
     * "{key_header:3}" is returned unchanged.
     */
    public static String removeKeyHeader(String key) {
        if (!TextUtils.isEmpty(key) && key.startsWith("{key_header:")) {
            int i = key.indexOf("}");
            if (i > -1 && i + 1 < key.length())
                key = key.substring(i + 1);
        }
        return key;
    }

    private String makeSpaceString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }

    private String removeSpaces(String key) {
        return key.replace(" ", "");
    }


    /**
     * One line of the key/value rule file. A null appointedKey means the label comes from capture
     * group 1.
     */
    public static class KeyValuePickRule {

        String title;
        String subTitle;
        String formattedType;

        String appointedKey;
        String type;
        boolean isUsed;
        Pattern pattern;

        private KeyValuePickRule() {
        }
    }


    /**
     * One line of the operator rule file; a message qualifies when both patterns match the whole
     * number and the whole body.
     */
    public static class OperatorCheckRule {
        Pattern numberPattern;
        Pattern bodyPattern;

        private OperatorCheckRule() {
        }
    }

    /**
     * One picked value: the start offset and inclusive end of its whole match, the rule that
     * produced it, and the delayed-removal flag set during overlap filtering.
     */
    public static class Value {
        String value;
        boolean isDelayDead;
        KeyValuePickRule rule;
        int start;
        int end;

        private Value() {
        }
    }
}
