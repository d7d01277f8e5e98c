/*
 * Extracts ticket order fields from scenic-spot messages and registers a whitelist of sender
 * signatures. smsNorm rewrites the raw text before fields are taken from it. postHandle then
 * cleans the first value of each result entry by balancing brackets, removing a trailing comma,
 * hyphen or repeated 景区, and trimming whitespace. The public constants name the result keys.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Regex.Values;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Scenic extends Category {

    /**
     * Each pattern matches one innermost bracket pair of its kind, with no bracket of that kind
     * inside.
     */
    private static Pattern pattern_parentheses = Pattern.compile("\\([^\\(\\)]+\\)");

    private static Pattern pattern_square_brackets = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static Pattern pattern_angle_bracket = Pattern.compile("<[^<>]+>");

    private static Pattern pattern_curly_braces = Pattern.compile("\\{[^\\{\\}]+\\}");

    public static String GROUP_BUYING = "团购内容";
    public static String ORDERER = "预订人";
    public static String ORDERER_PHONE = "预订手机号";
    public static String TICKET_TYPE = "票型";
    public static String PRICE = "金额";
    public static String ORDER_DEAD_LINE = "订单保留时间";
    public static String TAKE_TICKETS_CODE = "取票凭证码";
    public static String TAKE_TICKETS = "取票地点";
    public static String USE_DATE = "使用日期";
    public static String PAY_REMIND = "付款提醒";
    public static String ORDER_NUMBER = "订单号";
    public static String CONSUMER_CODE = "消费码";
    public static String GO_OFF = "出发时间";
    public static String FETCH_TIME = "取票时间";
    public static String PERIOD = "有效期";
    public static String E_TICKET = "电子票";
    public static String REFUND_PRICE = "申请退款金额";
    public static String REFUND_TIME = "退款到账时间";
    public static String CANCEL_REASON = "取消原因";
    public static String UNIT_PRICE = "单价";
    public static String AUTH_CODE = "验证码";
    public static String AMOUNT = "数量";
    public static String HINTS = "提示";

    public Scenic(String name) {
        super(name);
        // The same list is kept as a string and also split into the whiteSignature collection.
        whiteSignatureString = "同程旅游,同程网,同程,途牛,途牛网,途牛旅游,途牛旅游网,阿里旅行,阿里旅行·去啊,阿里旅行去啊,阿里旅行网";
        Collections.addAll(whiteSignature,
                "同程旅游,同程网,同程,途牛,途牛网,途牛旅游,途牛旅游网,阿里旅行,阿里旅行·去啊,阿里旅行去啊,阿里旅行网".split(","));
    }

    /**
     * Handles the four bracket kinds in turn. Each pass keeps matched pairs of its kind and
     * deletes any unmatched characters of that kind.
     */
    private String bracketNormalization(String sign_str) {
        String result_1  = removeIllBracket(sign_str, pattern_parentheses ,"\\(|\\)");
        String result_2  = removeIllBracket(result_1, pattern_square_brackets ,"\\[|\\]");
        String result_3  = removeIllBracket(result_2, pattern_angle_bracket ,"<|>");
        String result_4  = removeIllBracket(result_3, pattern_curly_braces ,"\\{|\\}");
        return result_4;
    }

    /**
     * Keeps the first matched pair and recurses on the text before and after it; a piece with no
     * pair loses every character matched by signs. For example, "((B))" matches "(B)" and drops
     * the outer "(" and ")", giving "(B)".
     */
    private String removeIllBracket(String sign_str, Pattern pattern_brackets, String signs) {
        StringBuilder strbd_result = new StringBuilder();

        Matcher matcher = pattern_brackets.matcher(sign_str);

        if (matcher.find()) {
            int start = matcher.start();
            int end   = matcher.end();
            String before_bracket = sign_str.substring(0, start);
            String after_bracket = sign_str.substring(end, sign_str.length());
            String group_str = matcher.group();
            String str1 = removeIllBracket(before_bracket, pattern_brackets, signs);
            String str2 = removeIllBracket(after_bracket, pattern_brackets, signs);
            strbd_result.append(str1).append(group_str).append(str2);
        } else {
            strbd_result.append(sign_str.replaceAll(signs,""));
        }

        return strbd_result.toString();
    }

    /**
     * Only one trailing comma or hyphen is removed. Otherwise, 景区 after a closing bracket is cut
     * only if 景区 appears earlier, so "X景区(北门)景区" becomes "X景区(北门)".
     */
    private String removeLastPunctuation(String in) {
        if ((!in.endsWith(",")) && (!in.endsWith("-"))) {
            if (in.endsWith(")景区") || in.endsWith("]景区")) {
                String str = in.substring(0, in.length() - 2);
                if (str.contains("景区")) {
                    in = str;
                }
            }
        } else {
            in = in.substring(0, in.length() - 1);
        }
        return in;
    }

    private String trim(String in) {
        return in.trim();
    }

    @Override
    public void filter() {
    }

    @Override
    public void postHandle() {
        // Parent handling runs first, so the cleanup below works on its results.
        super.postHandle();
        for (Map.Entry<String, Values> entry : result.entrySet()) {
            Values values = entry.getValue();
            List<String> vts = values.getValues();
            // Only the first value is cleaned; an empty values list makes get(0) throw.
            String value = vts.get(0);
            // Brackets are balanced first, because removeLastPunctuation looks for a closing
            // bracket before 景区.
            value = bracketNormalization(value);
            value = removeLastPunctuation(value);
            value = trim(value);
            vts.set(0, value);
        }
    }

    @Override
    public void smsNorm() {
        // Courtesy, promotion and login tails are cut to the line end, and phrases like 如遇 become
        // spaces so neighbouring text stays apart. Spaced dates are compacted and a timestamp gets
        // a space between day and hour. Quote and angle-bracket entities are decoded, and
        // bracketed sale, quantity and gift notes are removed.
        sms = sms
                .replaceAll("(?:感谢|欢迎|敬[请表]|您可|祝您|谢谢).*$", "")
                .replaceAll("(编辑).*$", " ")
                .replaceAll("邀您.*$", " ")
                .replaceAll("若[因要您未已非].*$", " ")
                .replaceAll("如遇", "  ")
                .replaceAll("如届时", "   ")
                .replaceAll("如行程(变更|变动|取消)?", "   ")
                .replaceAll("如需", "  ")
                .replaceAll("如有", "  ")
                .replaceAll("可在", "  ")
                .replaceAll("逾期未支?付.*将被?取消", " ")
                .replaceAll("(?:(?:微信)?(?:关注|绑定?)|可加).*$", "")
                .replaceAll("(登[陆录]).*$", "")
                .replaceAll("搜索微信公众号.*$", "")
                .replaceAll("点击.*服务", "")
                .replaceAll("([0-9]+) 年 ?([0-9]+) 月 ?([0-9]+) ?日", "$1年$2月$3日")
                .replaceAll("([0-9]+月) ([0-9]+日)", "$1$2")
                .replaceAll("([0-9]{4})-([0-9]{2})-([0-9]{2})([0-9]{2}):([0-9]{2}):([0-9]{2})","$1-$2-$3 $4:$5:$6")
                .replaceAll("(?<=[0-9]) 元", "元")
                .replaceAll("景区景区","景区")
                .replaceAll("的订单(?![号将会])","   ")
                .replaceAll("入园截止时间为","       ")
                .replaceAll("将被?取消","    ")
                .replaceAll("&quot;?", "\"")
                .replaceAll("&lt;?", "<")
                .replaceAll("&gt;?", ">")
                .replaceAll("\\([^\\(\\)]+(开抢|抢购)\\)", "")
                .replaceAll("\\(限量\\d+(张|个|套|份)?\\)", "")
                .replaceAll("\\{?订票就?送礼品\\}?","");
    }
}
