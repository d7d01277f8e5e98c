/*
 * Decides whether an SMS reports a successful phone-bill recharge or payment, and trims the
 * key-value pairs extracted from it. The constructor gives the base class two pattern lists and
 * some length and count limits. subPreFilter screens a message by its sender number and by the
 * text in oriSms, and subPreProcess rewrites the text to drop promotional phrasing and unwrap
 * numbers. postHandle judges an extracted map and empties it whenever a check fails; it handles
 * repeated keys that carry trailing spaces, such as "手机号 " and "充值金额 ". subCheck returns a
 * key-position error for two bad key layouts.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.model.SubCate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Every working value in postHandle is a local, so an instance keeps no per-message state beyond
 * what it inherits.
 */
public class RechargeSuccessOperator extends BaseSubCategory {
    /**
     * These noise patterns go to the base class through setNoiseRegexs. Several end in ".*$", so a
     * match runs to the end of the text. The patterns use ASCII punctuation such as ',' and ':',
     * so they match only text written with those characters.
     */
    private static final String[] noiseRegexs = {"交费独?享[0-9\\.]{1,}折",
                                                  "积分[^,\\.]{2,10}查积分",
                                                  "\\[领先服务在行动,10分满意在移动\\]",
                                                  "[缴交]费享[0-9\\.]{1,}折",
                                                  "拨打.*优惠!",
                                                  "充值[0-9]{1,}元?只要[0-9\\.]{1,}[块元]",
                                                  "网上营业厅[缴交]费[0-9\\.]{1,}折.*$",
                                                  "<",
                                                  ">",
                                                  "掌厅.*$",
                                                  "[可请]通过.*缴费",
                                                  "还可参加.*话费活动",
                                                  "即日起一次性充值.*元",
                                                  "首次下载登录.*话费",
                                                  "感谢您的使用[^.\\.]+",
                                                  ",[^,\\.]{1,}日前",
                                                  "可通过.*等方式交费",
                                                  "送您[0-9\\.]{1,}元体验金",
                                                  "回复.{0,6}即可.*$",
                                                  "通过[^,\\.]{2,}赠送[0-9\\.]{1,}元?话费",
                                                  "交[费纳]满?[0-9\\.]{1,}元(?:话费)?多?送[0-9\\.]{1,}元(?:话费)?",
                                                  "尊敬的用户\\:[^,\\.]{1,}前用户发",
                                                  "该活动生失效时间.*$",
                                                  "通过[\\u4e00-\\u9fa5]{1,}充值[0-9\\.]{1,}元得[0-9\\.]{1,}元",
                                                  "如账户可用余额不足将进入充值期",
                                                  "(?:http[s]?|wap|www|WWW|sn)[0-9a-zA-Z%/\\-\\.?&\\:]+",
                                                  "\\(\\)",
                                                  "可兑换[0-9\\.]+元话费",
                                                  "可用[0-9\\.]+分?兑换[0-9\\.]{1,}元话费",
                                                  "首充[0-9]+送[0-9]+",
                                                  "只需.*?即可.*$",
                                                  "建议.*?以免.*$",
                                                  "即日起.*$",
                                                  "办理之日起.*$",
                                                  "移动光宽带速度快.*$",
                                                  "大聚惠.*?升级宽带.*$"};

    /**
     * These patterns are passed to setBlackKeyRegexs. Some entries join alternatives with '|', and
     * a few are anchored with '^' or '$', like the bracketed bank-tag forms, so they only hit at
     * the start or end of the text.
     */
    private static final String[] blankKeyRegexs =  {"须在[^,\\.]{2,}充值",
                                                     "\\[服务提醒\\]",
                                                     "\\[交话费,送好礼\\]",
                                                     "\\[流量购\\]",
                                                     "充值[0-9\\.]{1,}[^,]{1,}流量",
                                                     "\\[招商信诺\\]",
                                                     "兑换的[0-9\\.]{1,}元话费[^,\\.]{1,}需[0-9\\.]{1,}积分",
                                                     "查询号码在当月的[缴交]费记录",
                                                     "推出独家充值特惠",
                                                     "建行手机银行",
                                                     "点击[^,\\.]{1,}并成功支付即有机会获赠[^,\\.]{1,}话费",
                                                     "积分兑换话费有[^,\\.]{1,}优惠",
                                                     "请您尽快交纳",
                                                     "稍后将为[您你]充值",
                                                     "还有待赠送金额",
                                                     "话费闹钟提示",
                                                     "避免欠费停机",
                                                     "不仅可以查话费",
                                                     "具体话费使用情况[^,\\.]{1,}账单为准",
                                                     "充值卡充值请直接回复",
                                                     "查话费请发送",
                                                     "预付费充值提醒",
                                                     "查询当月话费消费情况请发送",
                                                     "关注套餐使用情况",
                                                     "本月已发生费用",
                                                     "回复[0-9]{1,}了解话费账单项目说明",
                                                     "即将通过快捷支付",
                                                     "限制呼出状态",
                                                     "已进入充值期",
                                                     "余额已不充足",
                                                     "及时缴费以免停机",
                                                     "即将被停机",
                                                     "移动每月[^,\\.]{2,}特权日重磅来袭",
                                                     "电[费力]",
                                                     "现已暂停使用",
                                                     "可用普通预存款",
                                                     "提前安排兑换|稍后将为您成功充值|积分礼品|个人发票|加油站|投资|农信|预警|答谢|欢乐假期|短信帐单|流量半年卡",
                                                     "手机流量",
                                                     "年底积分兑换",
                                                     "截至[^,\\.]{1,}日您有[0-9]{1,}积分",
                                                     "仍需交纳话费",
                                                     "本活动仅可在[^,\\.]{1,}办理",
                                                     "\\[建设银行\\]",
                                                     "号码现已暂停使用",
                                                     "扣减了[0-9]{1,}积分",
                                                     "招商信诺",
                                                     "赢得[0-9\\.]{1,}元话费奖励机会",
                                                     "\\[交话费,送好礼\\]",
                                                     "\\[慧医\\]",
                                                     "(?=^[\\[][\\u4e00-\\u9fa5]{1,}银行[\\]]).*?",
                                                     ".*[\\[][\\u4e00-\\u9fa5]{1,}银行[\\]]$",
                                                     "新春流量包|激活",
                                                     "^月[0-9]{1,2}日[0-9]{1,2}时[0-9]{1,2}分",
                                                     "^\\[交话费,送好礼\\]",
                                                     "回馈预付费手机|现已停机|业务订购",
                                                     "\\[(?:中国移动积分计划|你我贷|限时充[0-9]{1,}元?送[0-9]{1,}元?|业务告知)\\]",
                                                     "如果您于.*充值50.00元或以上",
                                                     "石油",
                                                     "\\[[\\u4e00-\\u9fa5]{1,}邮政\\]",
                                                     "\\[[\\u4e00-\\u9fa5]{1,}电网络\\]",
                                                     "\\[[\\u4e00-\\u9fa5]{1,}民卡\\]",
                                                     "当月有效且仅抵扣语音费用|供水",
                                                     "余额不足|符合.*资格|将使用积分",
                                                     "\\[[0-9]{1,2}话费信息定期提醒\\]",
                                                     "您只需",
                                                     "即可使用[^,\\.]+充值券",
                                                     "未缴费用[0-9\\.]+元",
                                                     "积分超过[0-9]{1,}即可兑换[0-9\\.]+元?(?:话费)?",
                                                     "请您在[^,\\.]{1,}日前充值交费",
                                                     "电子账单\\:",
                                                     "本次为第[0-9]{1,}笔赠款|飞信|手机号密码|宽带|申请|教育|应交费用|道路|专车|微金所|异常充值失败",
                                                     "电[网费]",
                                                     "应缴费用",
                                                     "话费信息定期提醒",
                                                     "月份帐单",
                                                     "\\[充[0-9]{1,}送[0-9]{1,}元和包券\\]",
                                                     "标识服务",
                                                     "\\[中国移动\\s+和你一起\\]",
                                                     "套餐资源剩余:",
                                                     "使用(?:.{2})?如下",
                                                     "套餐剩余\\d",
                                                     "账单信息",
                                                     "如需兑换",
                                                     "保单",
                                                     "经营的电信代理商",
                                                     "^[^\\.,;:!]+来啦!",
                                                     "办理,?可获赠",
                                                     "^余额提醒",
                                                     "发票已开据",
                                                     "\\[会员[0-9]充[0-9]+特惠[0-9.]+折\\]"};


    /**
     * These limits are read only by the constructor, which passes them to setVALUE_MAX_LENGTH,
     * setVALUE_MIN_LENGTH and setKV_MIN_NUM. Changing the fields after construction has no effect
     * here.
     */
    private int VALUE_MAX_LENGTH = 50;

    private int VALUE_MIN_LENGTH = 1;


    private int KV_MIN_NUMBER = 2;

    /**
     * Each setter is called once per instance with the static arrays, so every instance hands over
     * the same pattern lists.
     */
    public RechargeSuccessOperator(SubCate subCate) {
        super(subCate);
        super.setNoiseRegexs(noiseRegexs);
        super.setKV_MIN_NUM(KV_MIN_NUMBER);
        super.setVALUE_MAX_LENGTH(VALUE_MAX_LENGTH);
        super.setVALUE_MIN_LENGTH(VALUE_MIN_LENGTH);
        super.setBlackKeyRegexs(blankKeyRegexs);
    }

    /**
     * Returns the text unchanged and ignores sender.
     */
    @Override
    public String normalization(String sender, String input) {
        return input;
    }

    /**
     * Checks the map in place and returns the same instance, either trimmed or cleared. One pass
     * over the entries sets the bunused flag, counts recharge-amount and channel keys, and
     * collects recharge-time values. The checks that follow look at those results, at the deadline
     * values and at the flag, and any one of them that fails clears the whole map.
     */
    @Override
    public LinkedHashMap<String, String> postHandle(LinkedHashMap<String, String> kvRes, String sender) {
        // Holds recharge-time values that are at least six characters long and contain a run of
        // two or more date/time characters. How many are found decides the branch taken after the
        // loop.
        List<String> chargeTimeg = new ArrayList<>();
        // If none of these five amount keys is present, the map is emptied and returned at once.
        if(!kvRes.containsKey("充值金额")&&
                !kvRes.containsKey("缴费金额")&&
                !kvRes.containsKey("返还话费")&&
                !kvRes.containsKey("赠送话费")&&
                !kvRes.containsKey("交费金额")){
            kvRes.clear();
            return kvRes;
        }

        Set<String> pn = new HashSet<>();
        String key = "手机号";

        // Walks "手机号", "手机号 ", "手机号  " and so on, adding one space each round and stopping at the
        // first missing key. A key whose number was already seen is removed. For values A, A, B
        // the first and third keys stay. Removing a key does not stop the walk, so later variants
        // are still checked.
        while(kvRes.containsKey(key)){
            if(!pn.add(kvRes.get(key)))kvRes.remove(key);
            key += " ";
        }

        // Each comma-separated piece becomes a regex anchored with "$" below, so a value ending in
        // one of these words flags the map. The lookbehinds exempt values ending in "重启手机一次" and
        // "恢复GPRS的使用", and "\\." catches a value ending in a full stop.
        String str = "给,您,成,功,使,跨省,(?<!重启手机一)次,(?<!恢复GPRS的)使用,通过,过,本机,\\.";

        String[] charValue = str.split(",");

        Iterator<Map.Entry<String, String>> entry = kvRes.entrySet().iterator();
        boolean bunused = false;
        int chargeNum = 0;
        int bunusedChannel = 0;
        while (entry.hasNext()){
            Map.Entry<String, String> en = entry.next();
            // "充值时间 ?" is found anywhere in the key, so any key containing it counts. Values of
            // four or five characters are neither collected nor flagged, while values of three or
            // fewer set the flag in the next branch.
            if(Pattern.compile("充值时间 ?").matcher(en.getKey()).find() && en.getValue().length() >= 6){
                if(Pattern.compile("[/\\:年月日号时分秒0-9\\- ]{2,}").matcher(en.getValue()).find()){
                    chargeTimeg.add(en.getValue());
                }

            }else if(Pattern.compile("充值时间 ?").matcher(en.getKey()).find() && en.getValue().length() <= 3){
                bunused = true;
            }

            // For example, the value "50元通过" ends in "通过" (and also in "过"), so bunused becomes
            // true.
            for(int i = 0, len = charValue.length; i < len; i++){
                if(Pattern.compile(charValue[i]+"$").matcher(en.getValue()).find()){
                    bunused = true;
                }
            }
            // Only the plain key and its one-space variant are counted. Two of them mean two
            // amounts were extracted, and the map is cleared at the end.
            if("充值金额".equals(en.getKey())||"充值金额 ".equals(en.getKey())){
                chargeNum ++;
            }
            // The channel key is counted the same way, and the map is also cleared at two or more.
            if("充值渠道".equals(en.getKey())||"充值渠道 ".equals(en.getKey()))bunusedChannel ++;

            //手机号处理
            if("手机号".equals(en.getKey()) && (en.getValue().length() < 6 || Pattern.compile("元").matcher(en.getValue()).find())){
                // A plain "手机号" value shorter than six characters or containing "元" flags the map.
                // The spaced variants are not tested here.
                bunused = true;
            }

            // Only the last entry is tested. A trailing "活动名称" key is compared after trim, so
            // spaced variants count too, and it is removed through the iterator, which avoids a
            // ConcurrentModificationException.
            if(!entry.hasNext()){

                if("活动名称".equals(en.getKey().trim())){
                    entry.remove();
                }

            }

        }
        // With exactly two recharge times, the flag is set when both values contain a four-digit
        // number starting with 20, then a separator, a number and another separator. Otherwise the
        // two values are merged: "12:30:05" and "08:15:00" become "12:30:05 08:15:00".
        if(chargeTimeg.size() == 2){
            if(Pattern.compile("20[0-9]{2}[\\/年\\-][0-9]{1,}[\\/月\\-]").matcher(chargeTimeg.get(0)).find() &&
                    Pattern.compile("20[0-9]{2}[\\/年\\-][0-9]{1,}[\\/月\\-]").matcher(chargeTimeg.get(1)).find()){
                bunused = true;
            }else{
                // Both original keys are removed before the merged value is put. The map therefore
                // ends with one "充值时间", placed last in the map's order because it was removed
                // first.
                String regUrl = chargeTimeg.get(0) +" "+chargeTimeg.get(1);
                kvRes.remove("充值时间");
                kvRes.remove("充值时间 ");
                kvRes.put("充值时间", regUrl);
            }

        }else if(chargeTimeg.size() > 2){
            // Three or more recharge times empty the map.
            kvRes.clear();
        }else if(chargeTimeg.size() == 1){

            if(chargeTimeg.get(0).length() < 6){
                kvRes.clear();
            }else{
                if(!Pattern.compile("[/\\:年月日号时分秒0-9\\- ]{2,}").matcher(chargeTimeg.get(0)).find()){
                    kvRes.clear();
                }
            }
        }

        // When present, "截止时间" and "失效时间" must each contain two or more consecutive date/time
        // characters. A missing key gives null and is skipped, while a value that is empty or has
        // no such run clears the map.
        if(kvRes.containsKey("截止时间") || kvRes.containsKey("失效时间")){
            String pTime = kvRes.get("截止时间");
            String qTime = kvRes.get("失效时间");

            if(pTime != null&&!Pattern.compile("[/\\:年月日号时分秒0-9\\- ]{2,}").matcher(pTime).find()){
                kvRes.clear();
            }
            if(qTime != null&&!Pattern.compile("[/\\:年月日号时分秒0-9\\- ]{2,}").matcher(qTime).find()){
                kvRes.clear();
            }
        }
        // The flag and the two counters are applied last, so a map that was merged or trimmed
        // above is still emptied if any of them fired.
        if(bunused) kvRes.clear();
        if(chargeNum >= 2) kvRes.clear();

        if(bunusedChannel >= 2) kvRes.clear();

        return kvRes;
    }



    /**
     * Returns SuccessErr.KEY_POS_ERR for either layout below and ConsErr.ERR_OK otherwise,
     * including for an empty map.
     */
    @Override
    public Err subCheck(LinkedHashMap<String, String> kvRes, String sender) {


        List<String> keyStore = new ArrayList<String>();
        //collect the keys in their order
        for (Map.Entry<String, String> entry : kvRes.entrySet()) {
            keyStore.add(entry.getKey());
        }
        // Only the first key in insertion order is compared, which is why the keys are copied into
        // a list first.
        if(keyStore.size() > 0 && keyStore.get(0).equals("失效时间")) return SuccessErr.KEY_POS_ERR;
        // A recharge time with neither "充值金额" nor "缴费金额" fails, even when "交费金额" or another amount
        // key accepted by postHandle is present.
        if(kvRes.containsKey("充值时间") && !kvRes.containsKey("充值金额") && !kvRes.containsKey("缴费金额")) return SuccessErr.KEY_POS_ERR;

        return ConsErr.ERR_OK;
    }

    /**
     * The checks run in a fixed order and the first match decides. Excluded sender ranges come
     * first, then the 1069 range, which never reaches the keyword test, then keywords or operator
     * sender prefixes. The text tested is oriSms, not the input argument.
     */
    @Override
    public Err subPreFilter(String sender, String input) {
        // A sender that starts with 9, starts with 11185, or ends with 11185 goes to another
        // class, for example "9512345" or "0511185".
        if(Pattern.compile("^9[0-9]{1,}").matcher(sender).find() || Pattern.compile("^11185[0-9]{0,}").matcher(sender).find() ||  Pattern.compile("[0-9]{1,}11185$").matcher(sender).find()){
            return ConsErr.ERR_CHECK_OTHER_CLASS;
        }

        // For a 1069 sender the text must hold one of these: a bracketed tag of one to four Han
        // characters ending in 移动 or 通信, the words 运营商 or 掌上营业厅, or the tag [百电通]. Anything else
        // is sent to another class.
        if(Pattern.compile("^1069[0-9]{1,}").matcher(sender).find() ){
            if(Pattern.compile("\\[[\\u4e00-\\u9fa5]{1,4}(?:移动|通信)\\]|运营商|掌上营业厅").matcher(oriSms).find() || Pattern.compile("\\[百电通\\]").matcher(oriSms).find()){
                return ConsErr.ERR_OK;
            }
            return ConsErr.ERR_CHECK_OTHER_CLASS;
        }
        // The alternatives include operator names, portal hosts, brand names and mobile-number
        // shapes. "1[34578]\\d{7,9}" matches runs of 9 to 11 digits, so a long digit run in the
        // text can satisfy it, and the bare word 话费 also matches.
        String regKey = "话费余额|运营商|掌上服务厅|4G|掌厅充值|sc\\.10086\\.cn|积分兑换的?话费|代理商.*充值[0-9\\.]{1,}元|号码于.*充值[0-9\\.]{1,}元已到帐|话费.*手机帐户|全球通|充值成功.*号码1[34578]\\d{7,9}|手机充值|动感地带|空中充值|wap\\.ha\\.|1[34578]\\d{7,9}|沃3G|[A-Za-z]{2,}\\.189\\.|神州行|[wW]{3}\\.189\\.|[wW]{3}(?:\\.bj)?\\.10086\\.|10086|100[0-9]{1,}|移动|联通|电信|话费|流量|网上营业厅|合约计划|上网套餐|掌厅便捷充值|代理商.*为号码.*充值|翼支付.*充值|已充值[0-9.]+元.*?帐户余额";
        // The message is accepted if the text contains a keyword or the sender begins with 100
        // followed by at least one more digit.
        if( Pattern.compile(regKey).matcher(oriSms).find() || Pattern.compile("^10086[0-9]{0,}|^100[0-9]{1,}").matcher(sender).find()){
            return ConsErr.ERR_OK;
        }

        // When neither the sender nor the keywords matched, ERR_CHECK_KEY is returned.
        return ConsErr.ERR_CHECK_KEY;


    }

    /**
     * Applies a fixed chain of replacements and returns the result; each step works on the output
     * of the one before.
     */
    @Override
    public String subPreProcess(String sender, String input) {
        // The first step needs a leading space: " 50 元" becomes "50元". Later steps drop thresholds
        // like "充值100元及以上", a leading "[第2页]" or "(1/2)" page marker, "M月D日前" deadlines, "于...日生效"
        // clauses up to the last such ending without a comma, and a trailing "可通过...充值". Bracketed
        // numbers or times such as "[12:30]" lose their brackets, "参加了" becomes "参加", and "余额余额"
        // collapses to "余额".
        input = input.replaceAll(" ([0-9\\.]{1,})\\s+(元)","$1$2")
                .replaceAll("跨省(成功缴费)","$1")
                .replaceAll("充值[0-9\\.]{1,}元及以上","")
                .replaceAll("^\\[第[0-9]{1,}页\\]", "")
                .replaceAll("可通过.*充值$", "")
                .replaceAll("\\(\\)","")
                .replaceAll("\\[([ \\:0-9\\.\\-]{1,})\\]", "$1")
                .replaceAll("(参加)[了的]","$1")
                .replaceAll("[0-9]{1,2}月[0-9]{1,2}日前","")
                .replaceAll("于[^,]+日生效", "")
                .replaceAll("^\\([0-9]{1,}/[0-9]{1,}\\)", "")
                .replaceAll("余额(余额)", "$1")
                .replaceAll("参与\"移动好产品-我推荐\"活动", "");

        return input;

    }


}
