/*
 * Decides whether an SMS is an operator balance reminder, and checks the key-value pairs extracted
 * from it, by overriding hooks of BaseSubCategory. subPreFilter rejects blacklisted texts. It then
 * requires an amount that is either part of a recognised balance phrase or starts just after a
 * balance keyword. normalization rewrites spelling and strips query instructions, and postHandle
 * prunes doubtful deadline and name entries. subCheck accepts only when no amount with a unit is
 * left once the extracted values are removed. The blacklist patterns sit in a static array that
 * the constructor fills, so subPreFilter needs an instance built first.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.model.SubCate;

import com.calrorix.algorithm.dict.dictsearchmatch.StaticDictWordMatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OperatorBalanceRemind extends BaseSubCategory {

    /**
     * Matches digits and dots followed by 元 (but not 元套餐), or a bare number right after 余额, 结余 or
     * 剩余话费 with an optional 为, 是, colon or space that is not followed by 套餐, 分 or 条; for
     * "余额为:12.5" the match is "12.5".
     */
    private static final Pattern moneyPattern = Pattern.compile("" +
            "(?:[\\d.]+\\s?元(?!套餐))" +
            "|" +
            "(?:(?<=(?:余额|结余|剩余话费)为?是?:?\\s?)[\\d.]+(?!套餐|分|条))");

    private static final Pattern moneyPattern2 = Pattern.compile("(?:扣除|扣缴)您?已产生的消费\\([\\d.]+元\\)后,您(?:当前|的|剩余)+(?:余额|结余|话费)[\\d.]+元");

    /**
     * The ^余额提醒: and ^[余额查询] branches need the leading tag, which is why subPreFilter tests these
     * on the raw content rather than on the stripped text.
     */
    private static final Pattern moneyPattern3 = Pattern.compile("您的余额是:现金预存款[\\d.]+元|" +
            "^余额提醒:|" +
            "^\\[余额查询\\]|" +
            "[账帐]户余额[\\d.+\\-]+元.*实时话费[\\d.]+元");

    /**
     * With the arithmetic in subPreFilter, this lets the amount start at most five characters
     * after the keyword's first character.
     */
    private static final int KEY_VALUE_DISTANCE = 6;

    private static final String KEY_NAME = "姓名";

    private static final String KEY_USER = "客户";

    private static final String[] ESCAPE_CHARACTERS = {
            "\\", "(", ")", "-", ".", "+", "/", "[", "]", "?", "*", "|"
    };

    private static final boolean isDebug = false;

    /**
     * Masked names such as *明, *** or 张*.
     */
    private static final Pattern pattern_secret_name = Pattern.compile("(\\*[\\u4E00-\\u9FA5]+)|(\\*{1,6})|([\\u4E00-\\u9FA5]{1,2}\\*{1,2})");

    private static final Pattern pattern_unit_name = Pattern.compile("[\\u4E00-\\u9FA5]+(?:经营部|营业部|公司|商户|集团|司|局|所|院|街道|银行)");

    /**
     * Checked before the dictionary lookup, so names ending this way pass even without a
     * dictionary hit.
     */
    private static final Pattern pattern_name_ZANGZU = Pattern.compile(".*(卓玛|央吉|拉姆|本玛|尼玛|泽仁|志玛|曲措|降措|达哇)");

    private static final Pattern pattern_name_HANZU = Pattern.compile("[\\u4E00-\\u9FFF]+");

    private static final String[] BALANCE_KEY_WORDS = {
            "余额", "结余", "剩余话费", "实时话费"
    };

    /**
     * Accepts 2 to 4 characters. Either the value ends in a listed given name, or it is all CJK
     * and its first one or two characters are a dictionary key, with a total length of at most 3
     * or 4 respectively; a 4-character value can only pass through a 2-character key. Returns
     * false when StaticUtil.names is null.
     */
    private boolean isCandidateName(String txt) {
        if (txt.length() > 4 || txt.length() < 2) return false;

        if (pattern_name_ZANGZU.matcher(txt).matches()) return true;

        if (!pattern_name_HANZU.matcher(txt).matches()) return false;

        StaticDictWordMatch names = StaticUtil.names;
        if (null == names)
            return false;

        if (names.searchKeyIsExist(txt.substring(0, 1)) && txt.length() <= 3)
            return true;
        if (names.searchKeyIsExist(txt.substring(0, 2)) && txt.length() <= 4)
            return true;

        return false;
    }

    private boolean isCandidateNameOrSecretName(String txt) {
        boolean res = isCandidateName(txt);
        if (!res) res = pattern_secret_name.matcher(txt).matches();
        if (!res) res = pattern_unit_name.matcher(txt).matches();

        return res;
    }

    /**
     * Removal goes through the iterator; calling remove on the map inside this loop would throw
     * ConcurrentModificationException.
     */
    private void removeErrorName(LinkedHashMap<String, String> keyWords) {
        Iterator<Map.Entry<String, String>> iterator = keyWords.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();

            if ((key.equals(KEY_USER) || key.equals(KEY_NAME)) &&
                    !isCandidateNameOrSecretName(value)) {
                iterator.remove();
            }
        }
    }

    /**
     * Keys equal to 截止时间 after trimming can occur more than once, differing only in spaces. At the
     * second one, the method removes the latest key seen whose value is 当前 or 目前. If none had such
     * a value, lastKey is null and nothing is removed. The break right after removal keeps the
     * key-set iteration from continuing over a modified map.
     */
    private void removeErrorStopTime(LinkedHashMap<String, String> keyWords) {
        int count = 0;
        String lastKey = null;
        for (String key : keyWords.keySet()) {
            if (!key.trim().equals("截止时间")) continue;

            count++;
            String v = keyWords.get(key);
            if (v.equals("当前") || v.equals("目前"))
                lastKey = key;
            if (count == 2) {
                keyWords.remove(lastKey);
                break;
            }
        }
    }

    /**
     * Applied in order by normalization: newlines become a marker, 帐 becomes 账, and "12 元" becomes
     * "12元". Branded salutations collapse to 尊敬的客户, and query instructions, service numbers and
     * points offers become spaces.
     */
    private static final String[][] BALANCE_NOISE = {
            {"\n", "<  long gap  >"},
            {"帐", "账"},
            {"(\\d+)\\s(元|RMB|rmb)", "$1$2"},
            {"尊敬的(?:中国|全球通|移动|联通|电信|网通|铁通|天翼|沃|[预后月年]付费?|预[充缴交]|套餐|包[月年]|数据|流量|流量包)+客户", "尊敬的客户"},
            {"(手机)?(编辑|发送)短信\"(查询)?余额\"到\\d+", " "},
            {"客户端", " "},
            {"[至到]100[0-9]{2,}", " "},
            {"[至到]106[0-9]{2,}", " "},
            {"[a-zA-Z0-9]+[.:]?(查询余额|交费优惠查询|查询(当前)?话费|充值缴费)", " "},
            {"到您?家", " "},
            {"\\d+积分([赢换]取?|兑换)\\d+[GgMmKk]?[Bb]?(ytes?)?流量", " "},
            {"即日起至[年月日\\-0-9]+,(通过|发送|开通|订阅|编辑)", " "},
            {"请回复?序号.*", " "},
            {"回复[0-9A-Za-z\\s\\u4E00-\\u9FA5\n]", " "},
    };

    /**
     * A find of any one of these sends the SMS to another class: banking, travel, payment-due or
     * arrears notices, utility bills, deliveries, points and similar topics.
     */
    private static final String[] BLACK_KEY_WORDS_REGEX = {
            "(还款|交易|转入人民币|证券|转账|收款人|银行提醒|信用联?社|农信|商行|农行|贷款|工行|销户|货款|(?<!预)[存取]款)",

            "(航班号|座位号|机票|登机|值机|安检)", "(请|建议)您?(于本?月底之?前)(及时|按时|尽快)([交缴续]费|续[交存缴]话费|预[存交缴]话费|充值|[交缴]纳话费)",
            "(如已交费请忽略|未交通信费|应交通信费|话费已用完|已被限制主叫通话|尚未完全缴清账单|如" +
                    "您已[缴交续]费|即将被停机|最长为您保留\\d+天被叫)",
            "([缴交]费(通知|提醒)|([缴交]费|流量)+(通知|提醒)|低余额提醒|手机账单)", "(成功[缴交]费|已欠费|共消费话费|已消费|个人消费|实际消费|群组消费|话费账单|应交话费|固定费|语音通信费|增值业务费|累计消费|实际应缴|通话费(\\((主叫|被叫)\\))?):?共?(合计)?为?:?\\s?\\d",
            "(为您代充值的号码)为?是?:?1[0-9]{10}", "(可用家庭账户余额[缴交续]费)", "(沃支付|支付宝)",
            "(电费服务.*电量|电力|电费|供电)", "(尚需缴费)", "(积分账单|积分信息|积分兑换)", "([基积]金)",
            "([账帐]户信息.+?费用信息)", "(转移至)",
            "(服务提醒)", "(计费周期)",
            "(车牌)", "((?:水|燃气)费|\\[.{1,5}燃气\\])",
            "(快递|外卖|邮政)", "(\\[(?:.+[贷报]|广电网络)\\])",
            "(\\[百度.*\\]|糯米商户|阿里云)", "(天然气)",
            "(盛传网|稽核厅|艺龙|亿美软通)", "(发件人:9)",
            "(退费)", "(电子券|发票)",
            "(成功充值)", "(市民卡)",
            "(VIP卡)", "(文档传阅)",
            "(退税款|市场管理收[费款])", "互学通",
    };

    /**
     * Handed to the base class; most match from a promotional or instruction phrase to the end of
     * the text.
     */
    private static final String[] NOISE_REGEXS = {
            "具体[^,\\.:;!]+为准.*$",
            "提前.*$",
            "热点优惠.*$",
            "[大小]于\\d+元?即可.*$",
            "[可请](?:多?获|连续|升级为|领取|预存|设置|发送|直拨|办理|查询更多|拨|购|使用).*$",
            "不包括[^,\\.:;!]+",
            "[^,\\.:;!]*不仅[^,\\.:;!]+,?更[^,\\.:;!]+",
            "点击.*$",
            "下载.*$",
            "登[陆录].*$",
            "安装.*$",
            "特提醒.*$",
            "[^,\\.:;!]*专享优惠.*$",
            "供参考.*$",
            "即日起.*$",
            "为您推出.*$",
            "如需.*$",
            "还可以.*$",
            "\\[(?:限免|\\d+月机惠|[缴交]费优惠|年末大回馈|优惠提醒).*$",
            "随时随地.*$",
            "[^\\.!;:]+办理请.*$",
            "邀请.*$",
            "(?:查询|直接)回复.*$",
            "小技巧.*$",
            "拨打\\d.*$",
            "交话费享.*$",
            "编辑.*$",
            "以免停机.*$",
            "小程序.*$",
            "即可.*$",
            "回复(?:以下)?(?:数字|:|代码).*$",
            "体验.*$",
            "领取.*$",
            "再赠.*$",
            "小贴士.*$",
            "特惠.*$",
            "购机.*$",
            "[^,\\.:;!]*您可参与.*$",
            "您亦可.*$",
            "便捷服务.*$",
            "敬请.*$",
            "可以通过.*$",
            "官网充值.*$",
            "至\\d{1,2}月\\d{1,2}日前[您你]可以?参[与加].*$",
            "为保障您的正常通信,请及时.*$",
            "微信搜索.*$",
            "关注\"[^\"]+\"微信公众号.*$",
            "(?:回复?|发送?)[^\\.,;:!]+.?(?:查看|开通|订购|办理|领取|兑换).*$",
            "(?<!^)\\s*\\[温馨提[示醒](?!\\]).*$",
            "感谢您的使用!\\[省钱.*$",
            "手.{0,1}厅[缴交]费满\\d+元送\\d+M.*$",
            "充值每笔加赠[0-9]+%,最高送.*$",

    };

    /**
     * Backslash-escapes the listed characters so that replaceFirst removes an extracted value
     * literally, e.g. "12.5" becomes "12\.5". The backslash is first in the list, so the escapes
     * added for later characters are not escaped again.
     */
    private static String escape(String replace) {
        for (int i = 0; i < ESCAPE_CHARACTERS.length; i++) {
            String esc = "\\" + ESCAPE_CHARACTERS[i];
            replace = replace.replace(ESCAPE_CHARACTERS[i], esc);
        }

        return replace;
    }

    private void printLog(String log) {
    }

    /**
     * Shared by all instances and recompiled by each constructor call; the entries stay null until
     * the first instance is built.
     */
    private static final Pattern[] BLACK_KEY_WORDS_PATTERN = new Pattern[BLACK_KEY_WORDS_REGEX.length];

    private void initBlackKeyWordsPattern() {
        for (int i = 0; i < BLACK_KEY_WORDS_REGEX.length; i++) {
            BLACK_KEY_WORDS_PATTERN[i] = Pattern.compile(BLACK_KEY_WORDS_REGEX[i]);
        }
    }

    public OperatorBalanceRemind(SubCate cate) {
        super(cate);
        setKV_MIN_NUM(1);
        setKV_MIN_NUM(1);
        setVALUE_MIN_LENGTH(1);
        setNoiseRegexs(NOISE_REGEXS);
        initBlackKeyWordsPattern();
    }

    private boolean isMatchBlackWord(String sms) {
        for (int i = 0; i < BLACK_KEY_WORDS_PATTERN.length; i++) {
            Matcher matcher = BLACK_KEY_WORDS_PATTERN[i].matcher(sms);
            if (matcher.find()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Err subPreFilter(String title, String content) {
        if (isMatchBlackWord(content)) {
            return ConsErr.ERR_CHECK_OTHER_CLASS;
        }

        // Drops a leading bracketed tag so that the amount search and the keyword distance are
        // measured on the text after it.
        String tmp = content.replaceAll("^\\[.*?\\]", "");

        Matcher matcher = moneyPattern.matcher(tmp);
        if (!matcher.find()) {
            return ConsErr.ERR_CHECK_LACK_MUST_VALUE;
        }

        // Recognised whole phrases pass without the keyword-distance test.
        if (moneyPattern2.matcher(content).find() || moneyPattern3.matcher(content).find())
            return ConsErr.ERR_OK;

        // the amount must follow one of the balance key words closely
        int position = matcher.start() + 1;
        // Example: for tmp "当前余额为12元" the match starts at 5, so position is 6 and prefix is
        // "当前余额为1". 余额 is last found at 2, and 6 - 2 = 4 is within 6, so the message passes.
        String prefix = tmp.substring(0, position);
        for (String key : BALANCE_KEY_WORDS) {
            if (position - prefix.lastIndexOf(key) <= KEY_VALUE_DISTANCE)
                return ConsErr.ERR_OK;
        }

        return ConsErr.ERR_CHECK_OTHER_CLASS;
    }

    @Override
    public String subPreProcess(String title, String sms) {
        return sms;
    }

    @Override
    public String normalization(String title, String body) {

        // Each rule runs on the output of the previous rules.
        for (int i = 0; i < BALANCE_NOISE.length; i++) {
            body = body.replaceAll(BALANCE_NOISE[i][0], BALANCE_NOISE[i][1]);
        }

        return body;
    }

    @Override
    public LinkedHashMap<String, String> postHandle(LinkedHashMap<String, String> keyWords, String sms) {
        removeErrorStopTime(keyWords);

        removeErrorName(keyWords);

        return keyWords;
    }

    @Override
    public Err subCheck(LinkedHashMap<String, String> keyWords, String sms) {
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();

        for (Map.Entry<String, String> entry : keyWords.entrySet()) {
            String value = entry.getValue();

            keys.add(entry.getKey());
            values.add(value);
        }

        // Only the first key that is not a deadline, month, points or exchange key triggers the
        // check, and the method returns inside that iteration. If every key is of those kinds, the
        // SMS goes to another class.
        Pattern pattern = Pattern.compile("(?:截止时间|月份|积分|兑换)");
        for (String key : keys) {
            if (pattern.matcher(key).find()) continue;

            // Values are removed longest first. With values "12.50" and "12", removing "12" first
            // would leave ".50元", whose "50元" would then count as an unextracted amount.
            Collections.sort(values, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.length() > o2.length() ? -1 : o1.length() < o2.length() ? 1 : 0;
                }
            });

            sms = sms.replaceAll("\\(.*?\\)", "");
            sms = sms.replaceAll("^\\[.*?\\]", "");
            for (String value : values) {
                sms = sms.replaceFirst(escape(value), "");
            }

            // an amount left in the text means a value was not extracted
            Pattern pattern2 = Pattern.compile("\\d+\\s*\\(?(?:[mMkK][bB]?|兆(?:字节)?|元|分钟|小时|秒|个(?!月)(?:T|M))(?!/)\\)?");
            // Counts byte sizes, 兆, 元, minutes, hours, seconds and 个T/个M; a slash after the unit,
            // as in 元/月, excludes the match.
            Matcher matcher = pattern2.matcher(sms);
            if (!matcher.find()) return ConsErr.ERR_OK;
            else return BalanceConsErr.ERR_CHECK_LACK_VALUE;
        }

        return ConsErr.ERR_CHECK_OTHER_CLASS;
    }
}
