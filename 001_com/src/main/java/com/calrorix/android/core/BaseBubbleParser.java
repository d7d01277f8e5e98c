/*
 * Finds bubble entities in an SMS and builds the action buttons attached to each one. parseMessage
 * gets candidate IDs for the sender and text, loads their raw regex templates from dbHelper, drops
 * templates outside the scope set by setScope, and hands each remaining template to
 * getMatchedItem. getMatchedItem runs the template regex once and reads its capture groups in one
 * of two ways. IDs above 4000000 yield one entity with a map-navigation action. Other IDs yield
 * entities whose actions come from the template's JSON and go through getActionsFromJson.
 */
package com.calrorix.android.core;

import android.text.TextUtils;

import com.calrorix.android.contacts.bubble.RawDataItem;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.AppAction;
import com.calrorix.android.data.bubbleAction.CarrierAction;
import com.calrorix.android.data.bubbleAction.CommonAction;
import com.calrorix.android.data.bubbleAction.DateReminderAction;
import com.calrorix.android.data.bubbleAction.PhoneNumberAction;
import com.calrorix.android.data.bubbleAction.TimeReminderAction;
import com.calrorix.android.utils.TedSDKLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBubbleParser extends AbstractMessageParser implements BubbleParser {

    private static final String TAG = "BaseBubbleParser";

    /**
     * 最多匹配的Bubble个数
     */
    private static final int MATCH_BUBBLE_COUNT = 3;

    /**
     * Each character here counts as a place keyword; the check calls contains on a single
     * preceding character, so the string works as a character set.
     */
    private static final String SPLITED_KEY = "到至在去吃";

    /**
     * An action whose button text equals this string is dropped in getActionsFromJson.
     */
    private static final String EXCLUDE_ACTION = "阿里巴巴";

    /**
     * Button texts that mark an action as a car-hailing action; a match sets service 2.
     */
    private static final String[] CAR_KEY_WORDS = new String[]{"滴滴打车", "接送机服务"};

    /**
     * INVALID is -1 with all bits set; getScope returns it for IDs outside every known range, and
     * isInParseScope then rejects them.
     */
    public static final long REMOTE_TYPE_INVALID = -1L;
    public static final long REMOTE_TYPE_NONE = 0;
    public static final long REMOTE_TYPE_PHONE_PAY = 1;
    public static final long REMOTE_TYPE_LIFE_PAY = 2;
    /**
     * From here on each type is a single bit, so a scope mask can combine types with bitwise OR
     * (PHONE_PAY 1 and LIFE_PAY 2 are bits 0 and 1).
     */
    public static final long REMOTE_TYPE_CAR_ILLEGAL = 1 << 2;
    public static final long REMOTE_TYPE_TRAIN = 1 << 3;
    public static final long REMOTE_TYPE_FLIGHT = 1 << 4;
    public static final long REMOTE_TYPE_DIANPING = 1 << 5;
    public static final long REMOTE_TYPE_WECHAT = 1 << 6;
    public static final long REMOTE_TYPE_WELCOME = 1 << 7;
    public static final long REMOTE_TYPE_ALIPAY = 1 << 8;
    public static final long REMOTE_TYPE_AIRPORT_CITY = 1 << 9;
    public static final long REMOTE_TYPE_MOVIE = 1 << 10;
    public static final long REMOTE_TYPE_BRAND = 1 << 11;
    public static final long REMOTE_TYPE_APP = 1 << 15;
    public static final long REMOTE_TYPE_ELONG = 1 << 14;
    public static final long REMOTE_TYPE_MEITUAN = 1 << 13;
    public static final long REMOTE_TYPE_QUAR = 1 << 12;
    public static final long REMOTE_TYPE_DATA_PAY = 1 << 16;
    /**
     * Bits 0 to 27 set; while supportedScope equals this exact value, isInParseScope accepts every
     * ID without calling getScope.
     */
    public static final long REMOTE_TYPE_ALL = (1 << 28) - 1;

    /**
     * Bit mask of accepted scopes, read by isInParseScope for every template in parseMessage.
     */
    private long supportedScope = REMOTE_TYPE_ALL;

    /**
     * 根据服务器数据的ID与Scope的对应关系返回ID处于何种Scope
     */
    private long getScope(int id) {
        // A few IDs from 50001 to 50011 map one by one, and larger IDs map by range. For example,
        // 250000 gives FLIGHT, 700000 falls in the 600000 to 999999 gap and gives INVALID, and
        // 5000000 or more gives INVALID.
        if (id == 50001) {
            return REMOTE_TYPE_PHONE_PAY;
        } else if (id >= 50002 && id <= 50004) {
            return REMOTE_TYPE_LIFE_PAY;
        } else if (id == 50005) {
            return REMOTE_TYPE_CAR_ILLEGAL;
        } else if (id == 50006) {
            return REMOTE_TYPE_ALIPAY;
        } else if (id == 50007 || id == 50008) {
            return REMOTE_TYPE_WECHAT;
        } else if (id == 50009) {
            return REMOTE_TYPE_WELCOME;
        } else if (id == 50010) {
            return REMOTE_TYPE_AIRPORT_CITY;
        } else if (id == 50011) {
            return REMOTE_TYPE_DATA_PAY;
        } else if (id < 100000) {
            return REMOTE_TYPE_INVALID;
        } else if (id < 200000) {
            return REMOTE_TYPE_TRAIN;
        } else if (id < 300000) {
            return REMOTE_TYPE_FLIGHT;
        } else if (id < 400000) {
            return REMOTE_TYPE_MOVIE;
        } else if (id < 500000) {
            return REMOTE_TYPE_APP;
        } else if (id < 600000) {
            return REMOTE_TYPE_BRAND;
        } else if (id < 1000000) {
            return REMOTE_TYPE_INVALID;
        } else if (id < 2000000) {
            return REMOTE_TYPE_DIANPING;
        } else if (id < 3000000) {
            return REMOTE_TYPE_MEITUAN;
        } else if (id < 4000000) {
            return REMOTE_TYPE_QUAR;
        } else if (id < 5000000) {
            return REMOTE_TYPE_ELONG;
        } else {
            return REMOTE_TYPE_INVALID;
        }
    }

    private boolean isInParseScope(int id) {
        if (supportedScope == REMOTE_TYPE_ALL) {
            return true;
        }
        // Only reached when a narrower mask was set, so the ID must first map to a known type.
        long scope = getScope(id);
        if (scope == REMOTE_TYPE_INVALID) {
            return false;
        }

        // The ID's type bit must be in the mask: with supportedScope = TRAIN|FLIGHT (8|16 = 24),
        // ID 150000 maps to 8 and 24 & 8 = 8 is accepted; ID 50001 maps to 1 and 24 & 1 = 0 is
        // rejected.
        return (supportedScope & scope) == scope;
    }

    /**
     * Replaces the whole mask; passing REMOTE_TYPE_NONE (0) makes isInParseScope reject every ID,
     * since x & 0 never equals a nonzero type.
     */
    public void setScope(long scope) {
        supportedScope = scope;
    }

    /**
     * 由于Bubble需要支持多实体的同时提取,因此不需要在找到第1个可用结果后跳出循环
     */
    public boolean isReturnIfMatched() {
        return false;
    }

    /**
     * get the action list from special json string
     */
    public static List<ActionBase> getActionsFromJson(BubbleEntity data, String jsonAction) {
        // For entity IDs above 4000000, jsonAction is ignored and the result is a single
        // navigation action with action code 10 and business type 1.
        List<ActionBase> result = new ArrayList<>();
        // ID大于4000000时直接生成地图导航按钮
        if (Integer.parseInt(data.getId()) > 4000000
                || Integer.parseInt(data.getId()) > 5000000
                || Integer.parseInt(data.getId()) > 6000000) {
            CommonAction twoButtonAction = new CommonAction(data);
            twoButtonAction.buttonText = "地图导航";

            twoButtonAction.action = 10;
            twoButtonAction.businessType = 1;

            result.add(twoButtonAction);
            return result;
        }

        JSONArray actionArray;

        try {
            // jsonAction must be a JSON array whose elements are themselves JSON strings, one per
            // action.
            actionArray = new JSONArray(jsonAction);

            for (int i = 0; i < actionArray.length(); i++) {
                jsonAction = actionArray.getString(i);
                // Each element is first parsed as a CommonAction only to read its action code;
                // codes 7, 21, 22, 12 and 6 are then parsed again by their specific action
                // classes, and other codes keep the CommonAction.
                ActionBase baseAction = new CommonAction(data, jsonAction);
                switch (baseAction.action) {
                    case 7:
                        baseAction = TimeReminderAction.fromJSON(data, jsonAction);
                        break;
                    case 21:
                        baseAction = DateReminderAction.fromJSON(data, jsonAction);
                        break;
                    case 22:
                        baseAction = PhoneNumberAction.fromJSON(data, jsonAction);
                        break;
                    case 12:
                        baseAction = CarrierAction.fromJSON(data, jsonAction);
                        break;
                    case 6:
                        baseAction = AppAction.fromJSON(data, jsonAction);
                        break;
                }

                // 排除未知情况
                if ((baseAction.action == 3 && TextUtils.isEmpty(baseAction.url))
                        || (baseAction.action == 8 && TextUtils.isEmpty(baseAction.number))
                        || (baseAction.action == 10 && TextUtils.isEmpty(baseAction.address))
                        || EXCLUDE_ACTION.equals(baseAction.buttonText)) {
                    // Skips actions that lack the field their code needs: code 3 without url, code
                    // 8 without number, code 10 without address, or the excluded button text.
                    continue;
                }

                // APP类型，添加服务
                if (baseAction.action == 6) {
                    baseAction.service = 3;
                }

                // 打车相关按钮
                for (String str : CAR_KEY_WORDS) {
                    // Runs after the code-6 service assignment, so an app action whose button text
                    // is a car keyword ends with service 2, not 3.
                    if (str.equals(baseAction.buttonText)) {
                        baseAction.service = 2;
                        break;
                    }
                }

                result.add(baseAction);
            }
        } catch (JSONException e) {
        }

        // If a JSONException occurs partway through, the actions already added are still returned;
        // a malformed array yields an empty list.
        return result;
    }

    /**
     * 提取获得的分组结果并通过action字段生成实体列表
     */
    private List<BubbleEntity> getMatchedItem(RawDataItem template, String sms, String phoneNumber) {
        List<BubbleEntity> resultList = new ArrayList<>();

        // The stored template is expanded into a usable item through the inherited context and
        // dbHelper; the regex, action JSON and entity ID are read from this item, while the ID
        // branch and showType come from the template.
        RawDataItem item = template.getRecoveredItemFromTemplate(context, dbHelper);
        Pattern pattern;
        Matcher matcher;
        try {
            pattern = Pattern.compile(item.regex);
            matcher = pattern.matcher(sms);
        } catch (PatternSyntaxException e) {
            // A regex that does not compile yields no entities for this template.
            return resultList;
        }

        int count = 0;
        String action;
        // Only the first match in the SMS is used; its groups run from 0 (the whole match) to
        // groupCount inclusive.
        if (matcher.find()) {
            group:
            for (int groupIndex = 0, cnt = matcher.groupCount(); groupIndex <= cnt; ++groupIndex) {
                try {
                    // ID大于4000000的数据只生成一个地图导航实体
                    if (template.id > 4000000
                            || template.id > 5000000
                            || template.id > 6000000) {
                        // Map branch: the first group that passes the checks below produces the
                        // single entity and the method returns, so in practice group 0 wins unless
                        // it is filtered out.
                        String matchedContent = matcher.group(groupIndex);
                        if (matchedContent == null) {
                            continue;
                        }
                        int start = matcher.start(groupIndex);
                        // 较短的匹配内容要求前一个字符为地点关键字
                        if (matchedContent.length() <= 4 && template.id < 6000000) {
                            // For a match of four characters or fewer (IDs below 6000000), the
                            // preceding character must be a place keyword. For example, in
                            // "我们在西湖见" the match "西湖" starts at index 3, and index 2 holds "在", so
                            // it is accepted. A match starting at index 0 is rejected.
                            int prevIndex = start - 1;
                            if (prevIndex < 0 || !SPLITED_KEY.contains(sms.substring(prevIndex, start))) {
                                continue;
                            }
                        }

                        BubbleEntity entity = new BubbleEntity();
                        entity.setFromMap(true);
                        entity.setIndex(start);
                        entity.setId(String.valueOf(item.id));
                        entity.setMatchedWords(matchedContent);
                        entity.setShowType(template.showType);

                        CommonAction navigationAction = new CommonAction(entity);
                        navigationAction.buttonText = "地图导航";
                        navigationAction.action = 10;
                        navigationAction.businessType = 1;
                        entity.addAction(navigationAction);
                        resultList.add(entity);
                        return resultList;
                    } else {
                        // Non-map branch: the action string is a JSON object keyed by placeholders
                        // like "{group1}"; "*" means the template makes no entities.
                        action = item.actionJsonString;
                        if (action.equals("*")) {
                            continue;
                        }

                        JSONObject groupAction = new JSONObject(action);

                        String matchedContent = matcher.group(groupIndex);

                        TedSDKLog.d(TAG, "Matched Words: " + matchedContent);

                        // Empty or unmatched optional groups are skipped, but group 0 is kept even
                        // when empty.
                        if (TextUtils.isEmpty(matchedContent) && groupIndex != 0) {
                            continue;
                        }

                        int i = matcher.start(groupIndex);
                        // The placeholder must occur somewhere in the raw string. If it occurs
                        // only inside a value and not as a key, getString throws JSONException and
                        // the catch below skips the group.
                        String group = "{group" + groupIndex + "}";
                        if (!item.actionJsonString.contains(group)) {
                            continue;
                        }
                        action = groupAction.getString(group);
                        if (TextUtils.isEmpty(action)) {
                            continue;
                        }

                        BubbleEntity entity = new BubbleEntity();
                        // Group 0 gets index -1 and its action value is used as stored; other
                        // groups record the match start and substitute the matched text into every
                        // placeholder in the value.
                        if (groupIndex == 0) {
                            entity.setIndex(-1);
                        } else {
                            entity.setIndex(i);
                            if (!TextUtils.isEmpty(matchedContent)) {
                                action = action.replace(group, matchedContent);
                            }
                        }

                        entity.setId(String.valueOf(item.id));
                        entity.setMatchedWords(matchedContent);
                        entity.setShowType(template.showType);

                        // The value found under the placeholder key is passed on as a JSON array
                        // of actions; the entity is added even if no valid action survives.
                        List<ActionBase> actions = getActionsFromJson(entity, action);
                        if (actions != null && actions.size() != 0) {
                            entity.addActions(actions);
                        }
                        resultList.add(entity);

                        // 最多增加3个Bubble数量
                        ++count;
                        // Caps entities from one template at MATCH_BUBBLE_COUNT; there is no cap
                        // across templates in parseMessage.
                        if (count >= MATCH_BUBBLE_COUNT) {
                            break group;
                        }
                    }
                } catch (JSONException | PatternSyntaxException e) {
                    continue;
                }
            }
        }

        return resultList;
    }

    @Override
    public List<BubbleEntity> parseMessage(String sms, String phoneNumber) {
        List<BubbleEntity> smsEntities = new ArrayList<>();

        // Candidate IDs come from the inherited lookup on sender and text; no candidates or no
        // stored templates give an empty list.
        List<String> candidateIds = getAllCandidateIds(phoneNumber, sms);
        if (candidateIds == null || candidateIds.size() == 0) {
            return smsEntities;
        }

        List<RawDataItem> rawDataItems = dbHelper.getMatchedRawData(candidateIds);
        if (rawDataItems == null || rawDataItems.size() <= 0) {
            return smsEntities;
        }

        for (RawDataItem item : rawDataItems) {

            if (!isInParseScope(item.id)) {
                continue;
            }

            List<BubbleEntity> matchedEntities = getMatchedItem(item, sms, phoneNumber);
            if (matchedEntities == null || matchedEntities.size() <= 0) {
                continue;
            }

            // Entities from all templates are concatenated in the order dbHelper returned the
            // templates.
            smsEntities.addAll(matchedEntities);
        }

        return smsEntities;
    }
}
