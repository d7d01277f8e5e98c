/*
 * Classifies and extracts operator SMS about package usage, bills and balance into an ordered
 * key-value map, and configures the shared extraction in the base class through the constructor.
 * subPreProcess rewrites the raw text: it removes most whitespace, drops bracketed side notes and
 * unit prices, and marks numbered lists. postHandle takes the extracted map, where each entry's
 * key becomes the output key and its value the output value, cleans both, drops header-like or
 * list-number pairs and folds repeated deadline keys into one. subCheck then accepts or rejects
 * that map by comparing it with the SMS text and returns an error code.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.model.SubCate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OperatorPackageConsumeRemind extends BaseSubCategory {

    private static final String BALANCE_REMIND = "余额提醒";
    private static final String BILL_REMIND = "账单提醒";
    private static final String FLOW_REMIND = "流量提醒";

    /**
     * Words a key may be cut back to when its front repeats the end of the previous value;
     * postHandle feeds each one to checkVal.
     */
    private final String[] checkValueArr = { "优惠总和", "已使用", "还剩" };

    /**
     * Noise patterns handed to the base class; most end in ".*$", so a match runs from the trigger
     * phrase to the end of the text.
     */
    private static final String[] NOISE_REGEXS = new String[]{
            "掌厅APP.*$",
            "(?:可|[如若]未|只要|流量包|套餐)(?:订购|办理|开通|定制).*$",
            "送福利.*$",
            "为配合.*$",
            "不够用就订.*$",
            "需要.*$",
            "开展中.*$",
            "特此提醒.*$",
            "狂欢节.*$",
            "若想.*$",
            "恭喜您.*$",
            "还不如.*$",
            "[可请](?:多?获|连续|升级为|领取|预存|设置|发送|直拨|办理|查询更多).*$",
            "取消提醒.*$",
            "具体以月结账单为准(?!.{1,30}已经使?用).*$",
            "现在?(?:预存|办理).*$",
            "登[陆录].*$",
            "掌厅(?:APP|客户端).*$",
            "小贴士.*$",
            "以上(?:手机|资费).*$",
            "实际以每月出帐为准.*$",
            "[^\\.,;:!]*退订.*$",
            "详细(?!如下).*$",
            "就选.*$",
            "预计.*$",
            "如需(?:以下|升级|办理|查询|订购|定制|退订).*$",
            "下载地址.*$",
            "关注.*$",
            "敬请.*$",
            "更多(?:服务|信息).*$",
            "快速查.*$",
            "提供多种.*$",
            "流流顺.*$",
            "(?<!单曲)推荐.*$",
            "办理(?:其他|业务).*$",
            "(?:实时|话费)查询.*$",
            "点击.*?(?=(?:截[止至]|$))",
            "点这里.*$",
            "抽奖.*$",
            "随时查.*$",
            "预防.*$",
            "为庆祝.*$",
            "为表感谢.*$",
            "发指令.*$",
            "(?<!\\([^\\)]{0,50})首次.*$",
            "您符合.*$",
            "预售开始.*$",
            "请您放心.*$",
            "即日起.*$",
            "(?<!以上.{0,5})[即就]可.*$",
            "(?<!\\()[若如][未您若].*$",
            "(?<=区域统付)不?指定用户(?:,不?指定[\\u4e00-\\u9fa5]{2})?(?:,不?指定[\\u4e00-\\u9fa5]{2})?(?:,不?指定[\\u4e00-\\u9fa5]{2})?",
            "签到.*$",
            "若想了解.*$",
            "请回代码.*$",
            "(?<!\\([^\\)]{0,50})以后.*$",
            "(?:指定|任[意一])档次.*$",
            "为避免.*$",
            "免费领.*$",
            "获取.*$",
            "可立即.*$",
            "下载(?![\\)）]).*$",
            "[【\\[][^\\]】]*详情.*$",
            "详情(?!(?:如下|[\\]为：:]|请)).*$",
            "超出套餐后资费.*$",
            "(?<=[;；\\.。])[\\[【]温馨提示.*$",
            "编辑短信.*$",
            "发愁.*$",
            "为了让您.*$",
            "您已订购[^,\\.:;!]+,?请.*$",
            "提供多种(?:自助)?服务.*$",
            "了解(?:.{2})?资讯.*$",
            "[a-zA-Z0-9]+\\s开通.*$",
            "\\d+特惠[^,;:!]+,?回复.+?查看.*$",
            "订购[^,;:!]+,?即.*$",
            "订购[^,;:!]+,?(?:.{2})?划算畅无忧.*$",
            "营业厅办.*$",
            "回复序号.*$",
            "\\*温馨提示.*$",
            "便捷查.*$",
            "领取.*$",
            "\\[[a-zA-Z0-9]+订购流量不花钱.*$",
            "\\d+元30M[、,]\\d+元\\d+M.+?回复.*$",
            "未订购.*$",
            "\\d+元=.*$",
            "即将.*$",
            "您已成功参加.*$",
            "次月起.*$",
            "(?<!套餐)剩余.{0,2}如下[^剩余]*$",
            "使用.{0,2}如下[^用总量剩余]*$",
            "为您省到话费了.*$",
            "欢迎您.*$",
            "上述内容.*$",
            "\\[最新优惠\\].*$",
            "(?<!如)申请.*$",
            "欢迎.*$",
            "使用.{0,2}达到.*$",
            "送您一张.{2}卡.*$",
            "若订购.*$",
            "参[与加].*$",
            "说明.*$",
            "特别提醒.*$",
            "客户端.*$",
            "温馨提[醒示]:?使用.*$",
            "预开通.*$",
            "[^\\.,;!]*消费满.*$",
            "[可请]拨打.*?(?=[;\\.])",
            "(?:今天|现在|[当本下次]月)(?:订购|申请|开通|办理)(?!的).*$",
            "买手机.*$",
            "为您提供.*$",
            "\\[\\d+(?::\\d+|天|日|月)?\\-\\d+(?::\\d+|天|日|月)\\]",
            "请在\\d+分钟内.*$",
            ",一天一元\\d+m.*$",
            "(?<=[,\\.:;MmBbKkGg] ?)约等于[\\d\\.]+.*?(?=[,\\.;])",
            "\\(1M=1024K\\)",
            "[\\[【]含.+?[\\]】]",
            "(?<=\\d[Kk][Bb]?)\\([\\d\\.]+MB\\)",
            "\\([^\\)\\(]*\\d+月含[^\\)\\(]*?\\)",
            "仅?供参考(?!.{1,30}已经使?用).*$",
            "(?:回复?|发送?)[^\\.,;:!]+.?(?:查看|开通|订购|办理|领取|兑换|定制).+?(?=(?:情况如下|尊敬的|(?:其他|语音|流量|上网)类|$))",
            "更多.{2}服务回复[^\\.,;:!]+",
            "[^\\.,;:!]+不够用?.+?(?:月底自动取消|无需重复办理|开通长期有效|按.{1,2}收取费用)",
            "回复:.*$",
            "无需重复办理",
            "[^\\.,;:!]*(?:开通|办理|订购|定制)[^\\.,;:!]*,?请回复[^,\\.;!]+",
            "[^\\.,;:!]*详情请回复[^\\.,;!]+",
            "建议.+?(?=(?:(?:其他|语音|流量|上网)类|截(?:止|至)[到于]?|$))",
            "[^\\.,;:!]+(?:直接发送|发送到|更实惠)[^\\.,;:!]+",
            "请以.+?(?=(?:尊敬的|各项套餐|$))",
            "[^\\.,;:!]+约占.+?\\d+%[^\\.,;:!]*",
            "发(?:短信|送)?[a-zA-Z0-9]{0,9}(?:至|到|可|开通)[^\\.,;:!]+",
            "(?:2/)?3/4G",
            "为了避免[^\\.,;:!]+",
            "套餐超出部分(?:使用量)?将按相应套餐或标准资费收费",
            "(?<=闲时)\\(.+?\\)",
            "[^\\.,;:!]*按套餐内资费标准收取",
            "您未开通.+?,使用.+?按照\\d+元.+?扣费",
            "[,:]?包括本地[、,]省内[、,]省际",
            "[,:]?不分运营商",
            "[\\.,;:]\\d元/月",
            "可享受缓停机服务[,\\.;]",
            "套餐流量可用于2.3.4G网络",
            "手机终端到手机终端",
            "更多.{2}套餐请发送[a-zA-Z0-9]+到\\d+(?:免费)?了解",
            "开通套餐后.{2}更优惠",
            "具体[^\\.,;:!]+",
            "\\d{4}年\\d{1,2}月起,?套餐流量(?:当月)?不清零",
            "和聚宝送您\\d+元体验金",
            "统计时间延迟\\d+小时[^\\.,;:!]+",
            "您(?:最?近|过去).个?月的平均消费为[\\d\\.]+元",
            "您可享受[^\\.,;:!]+的专享服务",
            "自\\d+年\\d+月\\d+日(?:零|\\d+)时起，2/3/4G套餐外流量(?:[\\(（].+?[\\)）])?统一下调至[\\d\\.]+元/MB",
            "(?:为您提供)?10分满意的服务(?:,?是我们的目标)?",
            "感谢您的[^\\.,;:!]+",
            "非港澳台地区",
            "[^,;:!\\.]*未使用完,?自动清零",
            "\\[?第\\d+(?:/\\d+)?页\\]?",
            "[^\\.,;:!]+封顶",
            "如您套餐外.{2}再次达到.*$",
            "开通[^,;:!]+.?当月立即生效,?次月自动取消.*$",
            "[^,;:!\\.]+还可获赠.*$",
            "[^,;:\\.!]*[仅只]需.*$",
            "[^,;:!\\.]+仅\\d+元.*$",
            "\\d+日前换卡当月赠送,?\\d+日及以后换卡次月赠送.*$",
            "\\d+个档次.*$",
            "[^,;:!\\.]+升档计费.*$",
            "[^,;:!]+,?(?<!\\()原价.*$",
            "\\d+元话费每周抽.*$",
            "[^,;:!]+可享受[\\d\\.]+折优惠.*$",
            "[^,;:!\\.]+加量降价[\\d\\.]+折优?惠.*$",
            "[\\d\\.]+元可用\\d.*$",
            "就有机会.*$",
            "并自动向.*$",
            "超出套餐费用不足.*$",
            "成功推荐.*$",
            "[充存]\\d+元得\\d+元.*$",
            "充值满\\d+元.*$",
            "存\\d+元话费,?送.*$",
            "充值\\d+元可.*$",
            "单笔满\\d+元.*$",
            "凡在.*$",
            "即享受.*$",
            "推出.*$",
            "还可享单笔最高\\d+元充值优惠.*$",
            "预约成功.*$",
            "就有.*$",
            "[^\\.,;:!]低至.*$",
            "每天花\\d+元.*$",
            "您符合.*$",
            "[^\\.,;:!]升级至.*$",
            "费用明细.*$",
            "加入.*$",
            "下月生效的套餐.*$",
            "凭此短信.*$",
            "升档至.*$",
            "立即拥有.*$",
            "享\\d+折.*$",
            "套餐外.{2}(?:累计)?达到[^,:;!]+,?(?:即[^,;:!]+时,?)?可.*$",
            "套餐外.{2}单价由.*$",
            "为(?:方便|节约).*$",
            "限时最后.*$",
            "新套餐更适合您.*$",
            "最高赠送.*$",
            "[^\\.,;:!]+以内[^\\.,;:!]+封顶.*$",
            "暂未能查到本月剩余(?:免费)?.{2}套餐信息",
            "[^\\.,;:!]+先按照.*$",
            "为了节省.*$",
            "未达赠送.*$",
            "诚邀您.*$",
            "更划算.*$",
            "按照(?:.{2})?兑换规则.*$",
            "(?<!余额)用完后.*$",
            "没有(?:订购|办理)[^\\.,;:!\\]]+",
            "\\([^\\)]*?如申请.*?\\)",
            "流量.{1,2}超.{1,2}发送?[A-Za-z0-9]+[到至].*$",
            "\\([^\\)]*?\\([^\\(\\)]*?\\)[^\\(\\)]*?,[^\\(\\)]*?\\)",
            "!(?:\\[[^\\[\\]]+\\[[^\\[\\]]+\\][^\\[\\]]+\\]|\\[[^\\[\\]]+\\])\\s如需以下服务,.*$",
            "劲爆超低流量.*元.*GB.*天有效.*$",
            "^\\[新品任.*$",
            "[\\d\\.]+元秒杀[1234]G流量.*$",
            "(?:http[s]?|wap|www)[0-9a-zA-Z%/\\-\\.?&:]+"
    };

    /**
     * Sender patterns handed to the base class; "^955" matches any number starting with 955.
     */
    private static final String[] BLACK_PHONES = new String[]{"^955"};

    /**
     * Content patterns handed to the base class as blacklisted keys.
     */
    private static final String[] BLACK_SMS = new String[]{
            "(?:流量|[账帐]单|话费|余额|生效|优惠)(?:.{2})?提醒",
            "已经?到[账帐]",
            "流量越用越有量",
            "^账单查询",
            "(?<!\\()(?:[日时]起|次月|已经|当月|立即|当日|自动|默认|已|\\d日|内|\\d月)生效",
            "已申请预约转入",
            "(?:正在|将)(?:订购|申请|开通|办理|定制)",
            "资费(?:是|为|如下|标准|信息[为是]?|介绍(?:如下)?)[:：]",
            "已自动升级",
            "套餐生效期间",
            "将于[^\\.,;:!]+生效",
            "车险",
            "司机",
            "套餐随.+生效",
            "警方提示",
            "市民反应",
            "参加的.{2,15}活动",
            "为您(?:办理|开通|订购|申请|定制)",
            "上线啦",
            "(?:办理|开通|订购|申请|定制)了",
            "使用达到",
            "今日阅读",
            "人民检察院",
            "成功",
            "已于.+?划入[帐账]户",
            "办理的[^,;:!]+?有效期自.+?至",
            "于.+?扣减\\d+积分",
            "无[需须]办理",
            "默认开通",
            "^[^\\.,;:!]+起[,;:!]",
            "使用\\d+个?月",
            "先按",
            "(?<!已)达到?\\d",
            "计费周期",
            "本期",
            "还不如",
            "近.个?月平均使用",
            "最高",
            "办理(?:地点|方式)",
            "使用[^,;:!\\.]*(?:以上).*[即就]可",
            "推送",
            "话费(?:信息)?(?:定期)?提醒",
            "医保卡",
            "VIP卡",
            "已开通.*?生效",
            "优惠提醒服务",
            "自.*?起计算"
    };

    private static final String[] MERGED_SUBCATENAMES = new String[]{"流量提醒", "账单提醒", "余额提醒"};

    // 把普通字符串用作正则前，需要在这些字符前加反斜杠转义
    private static final String[] ESCAPE_CHARACTERS = { "\\", "(", ")", "-", ".", "+", "/", "[", "]", "?", "*", "|" };

    /**
     * Passes the base class its limits by setter: 2 to 35 pairs, keys up to 40 characters, values
     * 1 to 50 characters. It also passes the four pattern and name arrays above.
     */
    public OperatorPackageConsumeRemind(SubCate subcate) {
        super(subcate);
        setKV_MIN_NUM(2);
        setKV_MAX_NUM(35);
        setKEY_MAX_LENGTH(40);
        setVALUE_MIN_LENGTH(1);
        setVALUE_MAX_LENGTH(50);
        setNoiseRegexs(NOISE_REGEXS);
        setBlackPhoneRgexs(BLACK_PHONES);
        setBlackKeyRegexs(BLACK_SMS);
        setMergedSubCateNames(MERGED_SUBCATENAMES);
    }

    /**
     * Returns checkValue alone when the text before its first occurrence in curVal is non-empty
     * and is a proper suffix of aVal; otherwise curVal is returned unchanged. Example: aVal
     * "100M", curVal "0M已使用" gives prefix "0M", which "100M" ends with, so the key becomes "已使用".
     * An occurrence at index 0 gives an empty prefix and keeps curVal.
     */
    private String checkVal(String aVal, String curVal, String checkValue) {
        int index = curVal.indexOf(checkValue);
        if (index != -1) {
            String substr = curVal.substring(0, index);
            if (!"".equals(substr) && aVal.endsWith(substr) && aVal.length() > substr.length())
                curVal = checkValue;
        }
        return curVal;
    }

    /**
     * Backslash is first in the array, so the backslashes added for later characters are not
     * doubled again. Example: "1.5(M)" becomes "1\.5\(M\)", which replaceFirst in subCheck then
     * treats as literal text.
     */
    private static String escape(String curString) {
        for (int i = 0; i < ESCAPE_CHARACTERS.length; i++) {
            String tmp = "\\" + ESCAPE_CHARACTERS[i];
            curString = curString.replace(ESCAPE_CHARACTERS[i], tmp);
        }
        return curString;
    }

    /**
     * Uses a stack over round and square brackets only; a wrong pairing such as "(]" fails at
     * once. An empty string counts as balanced, and full-width brackets are ignored.
     */
    private static boolean isBracketsBalanced(String curString) {
        LinkedList<Character> stack = new LinkedList<Character>();
        for (int i = 0; i < curString.length(); i++) {
            if (curString.charAt(i) == '(' || curString.charAt(i) == '[') {
                stack.push(curString.charAt(i));
            }
            if (curString.charAt(i) == ')' || curString.charAt(i) == ']') {
                if (stack.isEmpty())
                    return false;
                if ((curString.charAt(i) == ')' && stack.peek() == '(') || (curString.charAt(i) == ']' && stack.peek() == '[')) {
                    stack.pop();
                } else {
                    return false;
                }
            }
        }
        if (stack.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String normalization(String key, String value) {
        return value;
    }

    @Override
    public LinkedHashMap<String, String> postHandle(LinkedHashMap<String, String> result, String sms) {
        LinkedHashMap<String, String> output = new LinkedHashMap<String, String>();
        // Holds every key already written to output, including the space-padded ones.
        Set<Object> set = new HashSet<>();
        Iterator<Map.Entry<String, String>> iterator = result.entrySet().iterator();
        // Last value and key written; an empty preKey means nothing has been written yet.
        String preValue = "", preKey = "";
        // Values of 套餐名称 that are only headings or generic labels; a pair whose value matches is
        // skipped.
        Pattern B = Pattern.compile("(?:如下|情况|套餐费\\d+元/月|^(?:语音|上网|话费|短信|各项|各类|(?i)WLAN|\\d+)套餐$|以上|^\\d+元/月$)");
        Pattern C = Pattern.compile("套餐套餐$");
        Pattern D = Pattern.compile("^\\.");
        // A value that is only a network generation, such as "4G", is kept only under keys ending
        // in 剩余 or 已使用.
        Pattern E = Pattern.compile("^[234]G$");
        // Values made of one digit plus punctuation, such as "2、", are list numbers and are
        // dropped.
        Pattern dian = Pattern.compile("^\\d[\\.、。,\\)]$");
        // Matches a value that has a closing bracket but no opening one before it.
        Pattern leftRightBrackets = Pattern.compile("^[^\\(（]+[\\)）]\\s*$");
        // Matches keys such as "国内流量,您已使用". For those, the separator and 您 are removed further
        // down, giving "国内流量已使用".
        Pattern daoshu = Pattern
                .compile("^.+(?:使用情况如下)?[，,:：;；]您?(?:[本当]月)?(?:套餐)?(?:优惠)?(?:总[量计和]|[已未]?使用|剩余?|当月额度|免费|中?包含|超出|已用|还[有剩]|总流量)$");
        Pattern show = Pattern.compile("\\-已用$");
        Pattern ba = Pattern.compile("包[括含]");
        Pattern name = Pattern.compile("漫游[主被]叫[\\u4e00-\\u9fa5]{2},[\\u4e00-\\u9fa5]{2}");
        // Matches a key that starts with a bracketed amount such as "[100M]"; that prefix is
        // stripped further down.
        Pattern daka = Pattern
                .compile("^\\[[\\d\\.]+(?:(?i)MGP(?!RS)|[mMkKgG][bB]?|兆(?:字节)?|%|T|元|分钟?|小时|秒|条|个(?!月)(?:T|M)?)\\]");

        String curKey = "";

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String beforeVal = entry.getValue();
            String curVal = entry.getKey();

            // Pairs keyed 客户 are dropped.
            if ("客户".equals(curVal.trim()))
                continue;

            if (beforeVal.startsWith("￥") && beforeVal.endsWith(".")) {
                // 去除掉句尾标志符
                beforeVal = beforeVal.replaceAll("\\.$", "");
            }

            // 对套餐名称做特殊处理
            if ("套餐名称".equals(curVal.trim())) {
                // Generic headings are not package names, so the whole pair is skipped.
                Matcher bb = B.matcher(beforeVal);
                if (bb.find())
                    continue;
                // A doubled suffix loses one copy, so "XX套餐套餐" becomes "XX套餐".
                Matcher cc = C.matcher(beforeVal.trim());
                if (cc.find()) {
                    beforeVal = beforeVal.replaceAll("套餐\\s*$", "");
                }
                // 去掉开头的“两字+类”前缀和 00Mb
                beforeVal = beforeVal.replaceAll("^[\\u4e00-\\u9fa5]{2}类", "").replaceAll("^00M[Bb]?", "");
            }

            // Values starting with a dot are leftovers from a split and are skipped.
            Matcher d = D.matcher(beforeVal);
            if (d.find())
                continue;
            Matcher e = E.matcher(beforeVal);
            if (e.find() && !(curVal.endsWith("剩余") || curVal.endsWith("已使用")))
                continue;
            Matcher _dian = dian.matcher(beforeVal);
            if (_dian.find())
                continue;

            // 某些短信提供编号，去除掉编号
            String value = beforeVal.replaceAll("^[\\(（]?\\d{1,2}[\\)）]", "");

            // 值中只有右括号时，去掉末尾的右括号
            Matcher _leftRightBrackets = leftRightBrackets.matcher(value);
            if (_leftRightBrackets.find()) {
                value = value.replaceAll("\\)\\s*$", "");
            }
            // Trailing underscore or hyphen separators are removed from the value.
            value = value.replaceAll("[_-]$", "");
            Matcher nn = daoshu.matcher(curVal.trim());
            if (nn.find()) {
                // 去掉键中的分隔符和“您”
                curVal = curVal.replaceAll("(?:使用情况如下)?[,，:：；;]您?", "");
            }
            Matcher mm = show.matcher(curVal.trim());
            if (mm.find()) {
                curVal = curVal.replaceAll("\\-(?=已用)", "");
            }
            Matcher bbb = ba.matcher(curVal.trim());
            if (bbb.find()) {
                curVal = curVal.replaceAll("[:,]", "");
            }
            // 去除掉键的非规则字符
            curVal = curVal.replaceAll("^[\\-:的]", "").replaceAll("\\\"", "").replaceAll("\\([^\\)]*[,;:].*?\\)", "");
            Matcher ss = name.matcher(curVal);
            if (ss.find()) {
                curVal = curVal.replaceAll(",", "");
            }
            // Removes a trailing 为 and a leading 含 or 包含 unless that word is the whole key. For
            // example, "已使用为" becomes "已使用" and "包含流量" becomes "流量".
            curVal = curVal.replaceAll("为(?=(?:\\s*$))", "").replaceAll("^包?含(?!\\s*$)", "");
            Matcher daka1 = daka.matcher(curVal);
            if (daka1.find()) {
                curVal = curVal.replaceAll("^\\[[\\d\\.]+(?:(?i)MGP(?!RS)|[mMkKgG][bB]?|兆(?:字节)?|%|T|元|分钟?|小时|秒|条|个(?!月)(?:T|M)?)\\]", "");
            }
            // 方括号成对时，值中的方括号换成圆括号
            if (value.indexOf('[') != -1 && isBracketsBalanced(value)) {
                value = value.replaceAll("\\[", "(").replaceAll("\\]", ")");
            }
            // Balanced square brackets are simply removed from keys, whereas values get round
            // brackets instead.
            if (curVal.indexOf('[') != -1 && isBracketsBalanced(curVal)) {
                curVal = curVal.replaceAll("\\[", "").replaceAll("\\]", "");
            }
            // When the new key begins with the previous value, that value was absorbed into this
            // key, so the earlier pair is removed.
            if (!"".equals(preKey) && curVal.startsWith(preValue)) {
                output.remove(preKey);
            }
            // Each check word is tried in order against the previous value. Once a key has been
            // cut to one word, later words no longer find a non-empty prefix.
            for (String checkValue : checkValueArr) {
                curVal = checkVal(preValue, curVal, checkValue);
            }
            // 对 ^\d+元包含 做单独处理
            String pattern = "^\\d+元包含";
            // Example: with previous value "130元", the key "30元包含" has the prefix "30元", which
            // that value ends with, so the key becomes "包含".
            Pattern p = StaticUtil.getPatternCacheIfNotExistThenAdd(pattern);
            if (p.matcher(curVal).find())
                curVal = checkVal(preValue, curVal, "包含");
            // Repeated keys get one more trailing space each: "已使用", then "已使用 ", then "已使用  ".
            // The add below always succeeds because the loop has already found an unused key.
            curKey = curVal.trim();
            while (set.contains(curKey)) {
                curKey += " ";
            }
            if (set.add(curKey)) {
                preValue = value.trim();
                preKey = curKey;
            }
            output.put(curKey, value);
        }
        // Scans "截止时间", "截止时间 " and so on, stopping at the first missing key. It keeps the longest
        // value; on ties, the first one is kept because the comparison is strict.
        String deadlineKey = "截止时间";
        int count = 0;
        String bMB = "";
        for (String scanKey = "截止时间"; output.containsKey(scanKey); scanKey += " ") {
            count++;
            if (bMB.length() < output.get(scanKey).length()) {
                bMB = output.get(scanKey);
            }
        }
        if (count > 1) {
            // Re-putting an existing key keeps its original position in the LinkedHashMap.
            output.put("截止时间", bMB);
        }
        // Removes the padded copies. When count is 1, the single removal targets a key that does
        // not exist and changes nothing.
        for (int i = 0; i < count; i++) {
            deadlineKey += " ";
            output.remove(deadlineKey);
        }
        return output;
    }

    @Override
    public Err subCheck(LinkedHashMap<String, String> result, String sms) {
        // 保证键和值中的括号都是成对的
        List<String> key = new ArrayList<String>();
        // Filled in step with key, so both lists follow map order.
        List<String> value = new ArrayList<String>();
        Iterator<Map.Entry<String, String>> iterator = result.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String tKey = entry.getKey();
            String tValue = entry.getValue();
            // Values are checked as stored, while keys are trimmed first to ignore the padding
            // added by postHandle.
            if (!isBracketsBalanced(tValue))
                return PackageResumeErr.ERR_CHECK_EXTRACT_KV;
            if (!isBracketsBalanced(tKey.trim()))
                return PackageResumeErr.ERR_CHECK_EXTRACT_KV;
            key.add(tKey);
            value.add(tValue);
        }

        // 第一个key不能只是“已使用”“剩余”之类
        Pattern zero = Pattern.compile("^(?:已使用|剩余|(?:[本当]月)?(?:剩余)?还[有剩])$");
        // An empty map skips the first and last key checks.
        if (key.size() > 0) {
            Matcher aa = zero.matcher(key.get(0).trim());
            if (aa.find()) {
                return PackageResumeErr.ERR_CHECK_EXTRACT_KV;
            }
            // 检查最后一组
            String kkv = "套餐名称";
            if (kkv.equals(key.get(key.size() - 1).trim())) {
                return PackageResumeErr.ERR_CHECK_LASTKEY_ISPACKAGENAME;
            }
        }

        // Usage keywords; at least one key must contain one for the extraction to be trusted.
        Pattern care = Pattern.compile("(?:已?使用|已用|剩余|剩|提示|(?<!语音)总量|已发送|累计|(?:已|还可以)享受)(?!费)|还[有剩]|套餐名称");
        boolean key_important = false;
        // 检查相邻的key是否有重复的
        for (int i = 0; i < key.size(); i++) {
            String curKey = key.get(i).trim();
            // Trimming makes padded duplicates from postHandle equal, so two adjacent "已使用" keys
            // fail here.
            if (i + 1 < key.size() && curKey.equals(key.get(i + 1).trim())) {
                return PackageResumeErr.ERR_CHECK_REPETITIVE_KEY;
            }
            Matcher aaa = care.matcher(curKey);
            if (aaa.find()) {
                key_important = true;
            }
        }
        // 在上面检查的过程中没有重要词汇，属于可疑的提取过程
        if (!key_important)
            return PackageResumeErr.ERR_CHECK_IMPORT_KEY;

        // 检测是否有提取完全的值
        List<String> vv = new ArrayList<String>();
        // Matches an opening bracket and text up to a closing one. The loops repeat it until no
        // such span remains, so values, keys and the SMS are all stripped the same way.
        Pattern pattern = Pattern.compile("\\([^\\(]+\\)");
        for (String vvv : value) {
            // The same separators are removed from the SMS below, so values line up with the text
            // they came from.
            vvv = vvv.replaceAll("[_:,;]", "");
            while (pattern.matcher(vvv).find()) {
                vvv = vvv.replaceAll("\\([^\\(]+\\)", "");
            }
            vv.add(vvv);
        }
        // Keys containing digits are also removed from the SMS, since their numbers were consumed
        // by the key, not by a value.
        for (String kkk : key) {
            Pattern aaaa = Pattern.compile("\\d");
            Matcher aa = aaaa.matcher(kkk.trim());
            if (aa.find()) {
                kkk = kkk.replaceAll("[_:,;]", "");
                while (pattern.matcher(kkk).find()) {
                    kkk = kkk.replaceAll("\\([^\\(]+\\)", "");
                }
                vv.add(kkk);
            }
        }
        // Longest first, so that "1.5G" is removed before "5G". Otherwise "5G" would eat part of
        // "1.5G" and leave "1." behind.
        Collections.sort(vv, new Comparator<String>() {
            @Override
            public int compare(String s, String e) {
                return s.length() > e.length() ? -1 : s.length() == e.length() ? 0 : 1;
            }
        });
        // Square-bracket spans are dropped from the SMS, and the same separators as in the values
        // are removed.
        sms = sms.replaceAll("\\[.+?\\]", "").replaceAll("(?:_|:|,|;)", "");
        while (pattern.matcher(sms).find()) {
            sms = sms.replaceAll("\\([^\\(]+\\)", "");
        }
        for (String curVal : vv) {
            // escape makes each value literal for the regex. replaceFirst removes one occurrence
            // per value, so a repeated value must appear once per pair.
            sms = sms.replaceFirst(escape(curVal.trim()), "");
        }
        // Drops generation labels such as "4G" while keeping sizes such as "4GB".
        sms = sms.replaceAll("[234]G(?![Bb])", "");
        // Any number with a unit left over means a value was never extracted. For example, if
        // "剩余100M,已用20M" yields only "100M", the leftover "20M" fails here. The "(?!/)" part skips
        // rates such as "3元/".
        Pattern m = Pattern.compile("\\d+[\\(（]?(?:[Gg][bB]|[mMkK][bB]?|兆(?:字节)?|元|分钟|小时|个(?!月)(?:T|M))(?!/)[\\)）]?");
        Matcher mm = m.matcher(sms);
        if (mm.find()) {
            return PackageResumeErr.ERR_CHECK_LACK_VALUE;
        }

        // 检查“已使用、剩余”这对key是否连续出现两次
        for (int i = 0; i + 4 <= key.size(); i++) {
            String aa = "", ka = "";
            for (int j = 0; j < 2; j++) {
                String aaa = key.get(i + j).trim() + "X";
                aa += aaa;
                String ppp = key.get(2 + i + j).trim() + "X";
                ka += ppp;
            }
            if (aa.equals(ka) && "已使用X剩余X".equals(aa)) {
                return PackageResumeErr.ERR_CHECK_REPETITIVE_KEY;
            }
        }
        return ConsErr.ERR_OK;
    }

    @Override
    public Err subPreFilter(String sms, String phone) {
        return ConsErr.ERR_OK;
    }

    @Override
    public String subPreProcess(String phone, String sms) {
        // Whitespace survives only between a digit and a following digit. For example, "100 M"
        // becomes "100M", while "10 20" stays as it is.
        String tmpStr = sms.replaceAll("(?:(?<!\\d)\\s+|\\s+(?!\\d))", "");
        // Turns braces into round brackets and joins enumerations such as "主、副卡" into "主副卡", so
        // these separators do not split keys later.
        tmpStr = tmpStr.replaceAll("\\{", "(").replaceAll("\\}", ")")
                .replaceAll("主[、,]副卡", "主副卡").replaceAll("长[、,]市话", "长市话")
                .replaceAll("(?<=时长):总时长(?=\\d)", "").replaceAll("(?<=[、,\\.;:])短信?[、,]彩信", "短彩信")
                .replaceAll("(?<![,\\.])总共是", "共")
                .replaceAll("\\(有效期以资费有效期为准\\)", "").replaceAll("2,3,4G,剩余", "2/3/4G剩余");
        // Matches parenthetical notes that start with words such as 含, 叠加, 其中 or 超出, allowing up
        // to two nested bracket groups inside, as well as "[包含...]" spans; all of them are
        // deleted.
        Pattern p = Pattern.compile(
                "\\((?:包?含|叠加|其中|下半月|按|上月结转\\d|[^\\)\\(]*国内2G/3G/4G流量|超出|单位|\\d{4}-\\d{2}|首月|合约期内|每月赠送|[^\\)\\(]*\\d,\\d,\\d)[^\\)\\(]*(?:\\(.+?\\))?[^\\)\\(]*(?:\\(.+?\\))?[^\\)\\(]*\\)|\\[包含.+?\\]");
        Matcher matcher = p.matcher(tmpStr);
        if (matcher.find()) {
            tmpStr = tmpStr.replaceAll(
                    "\\((?:包?含|叠加|其中|下半月|按|上月结转\\d|[^\\)\\(]*国内2G/3G/4G流量|超出|单位|\\d{4}-\\d{2}|首月|合约期内|每月赠送|[^\\)\\(]*\\d,\\d,\\d)[^\\)\\(]*(?:\\(.+?\\))?[^\\)\\(]*(?:\\(.+?\\))?[^\\)\\(]*\\)|\\[包含.+?\\]",
                    "");
        }
        // Matches a unit price such as "0.29元/M".
        Pattern f = Pattern.compile(
                "[\\d\\.]+元/(?:(?i)MGP(?!RS)|[mMkKgG][bB]?|兆(?:字节)?|T|元|分钟?|小时|秒|条|个(?!月)(?:T|M)?)");
        Matcher fff = f.matcher(tmpStr);
        if (fff.find()) {
            // When a price sits inside brackets or inside a quoted "...": span, no prices are
            // stripped. Otherwise they are deleted unless preceded by 按, 按照, 超出 and similar words.
            // The digit and dot lookbehind makes a match start at the beginning of the number. For
            // example, "套餐外0.29元/M" is removed, while "超出后0.29元/M" stays.
            Pattern g = Pattern.compile(
                    "(?:\\([^\\)]*[\\d\\.]+元/(?:(?i)MGP(?!RS)|[mMkKgG][bB]?|兆(?:字节)?|T|元|分钟?|小时|秒|条|个(?!月)(?:T|M)?).*\\)|\\\"[^\\\"]*[\\d\\.]+元/(?:(?i)MGP(?!RS)|[mMkKgG][bB]?|兆(?:字节)?|T|元|分钟?|小时|秒|条|个(?!月)(?:T|M)?)[^\\\"]*\\\":)");
            Matcher gg = g.matcher(tmpStr);
            if (!gg.find()) {
                tmpStr = tmpStr.replaceAll(
                        "(?<!(?:按照?|\\.|\\d|超出资费|超出后?|超出部分))[\\d\\.]+元/(?:(?i)MGP(?!RS)|[mMkKgG][bB]?|兆(?:字节)?|T|元|分钟?|小时|秒|条|个(?!月)(?:T|M)?)",
                        "");
            }
        }
        // Detects a numbered list: two lone digits each followed by a comma, or two
        // separator-digit-dot markers.
        Pattern o = Pattern.compile("(?:(?<!\\d)\\d,.+?(?<!\\d)\\d,|[\\.;,:\\]]\\d\\.(?!\\d).+?[\\.;,:\\]]\\d\\.(?!\\d))");
        Matcher oo = o.matcher(tmpStr);
        if (oo.find()) {
            // 在编号前插入分号，并把编号后的分隔符统一为逗号
            tmpStr = tmpStr.replaceAll("((?<![\\d总余])\\d(?=,)|(?<=[\\.;,:\\]])\\d(?=\\.(?!\\d)))[,\\.]",
                    ";$1,");
        }
        return tmpStr;
    }
}
