/*
 * Validates and tidies the fields pulled from express-delivery text messages, working on the
 * inherited result map, sms text and recognition sub-category. The constructor installs a
 * blacklist regex, and smsNorm rewrites the raw text with fixed substitutions. filter first
 * normalises a few values and removes duplicates, then runs a chain of single-field checks that
 * call clear() on any suspicious value, and finally defers to Category.filter. postHandle trims a
 * trailing comma or 了 from the pickup address before deferring to the parent.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Regex.SubCategory;
import cn.calrorix.sms.Util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Express extract
 */

public class Express extends Category {

    /**
     * Field labels; most double as keys for getListFromResult and result in filter and the check
     * methods below.
     */
    public static final String EXPRESS_STATUS = "快递状态";
    public static final String MAIL_STATUS = "寄件状态";
    public static final String SIGN_FOR_EXPRESS_STATUS = "签收状态";
    public static final String EXPRESS_SENDER = "发件人";
    public static final String SEND_EXPRESS = "寄件提醒";
    public static final String SEND_EXPRESS_MONEY = "寄件金额";
    public static final String SEND_EXPRESS_ORDER_STATUS = "订单状态";
    public static final String SEND_EXPRESS_ORDER_NUMBER = "订单号";
    public static final String SEND_EXPRESS_ID = "快递编号";
    public static final String EXPRESS_NUMBER = "快递单号";
    public static final String ORDER_NUMBER = "订单号";
    public static final String SIGN_FOR_EXPRESS_TIME = "签收时间";
    public static final String PHONE_NUMBER = "联系电话";
    public static final String RECIPIENT = "收件人";
    public static final String TAKE_EXPRESS_ADDRESS = "取件地址";
    public static final String TAKE_EXPRESS_CODE = "取件凭证";
    public static final String TIPS = "提示";
    public static final String TAKE_EXPRESS_TIME = "取件时间";
    public static final String TAKE_EXPRESS_PASSWORD = "提货密码";
    public static final String TAKE_EXPRESS_PART = "取件员";
    public static final String COURIERS = "派件员";
    public static final String COURIERS_EXPRESS_TIME = "派件时间";
    public static final String SIGN_FOR_EXPRESS_DATE = "签收日期";
    public static final String SIGN_FOR_EXPRESS_SIGNATORY = "签收人";
    public static final String ARTICLE_NUMBER = "货号";
    public static final String COLLECT_MONEY = "代收金额";
    public static final String PAYMENT_MONEY = "到付金额";
    public static final String PAYMENT_SEND_MONEY = "到付运费";
    public static final String DELIVERY_EXPRESS = "派件提醒";
    public static final String TAKE_EXPRESS = "取件提醒";
    /**
     * Short addresses exempted from checkAddress's three-character minimum, so an address of just
     * 门卫 survives.
     */
    private static final String[] SPECIAL_ADDRESS = {"房东", "门卫"};
    public static final String SIGN_FOR_EXPRESS = "签收提醒";

    public Express(String type) {
        super(type);
        // One regex alternation built by concatenation. Lookarounds make some phrases count only
        // in context: 超期 is excluded when followed by 退回 or 收费, and 拒收 is excluded when preceded
        // by 如有.
        blackKeyString = "0Q群cc邮储银行|客户拒收|有待进一步核实|接货|请中午[0-9\\:\\-]+到[\\u4e00-\\u9fa5]+或[0-9\\:\\-]+到[\\u4e00-\\u9fa5]+取快递|已签收并返单|客户拒付" +
                "|交通违法业务|地址错误且无法联系|您不在单标收方地址|电话无法接通|地址无法查找收件人|电话无法接通|无法进入收件地址|不在单标收方地址|未能找到您|不取走按拒收返走|无法进入您所提供的派件地" +
                "|登录密码|客户信息|未能找到您|自助下单|安装服务|更改地址|已签收.*尽快来取|转运单号|续送|超区(?!自取|请您[\\u4e00-\\u9fa5]{0,10}及时与我联系)|未联系上|延迟|请.*见谅|将放置于|将在.*到达|" +
                "将再次|隔日|退货|超期(?!收取\\d+元/天|退回|收费|\\d+小时)|(?<!有快递|超\\d{1,3}小时|当天|自取|[一二三四五六七八九十]日|到期)未取|(?<!(?:\\d[天日]|到期)[不未]取(?:直接|默认)|[0-9一二三四五六七八九十][日天][内后]?(?:不取原[单路]|不来领直接|逾期|未取,我司将)|" +
                "超期|逾期将做)退回|第二批|公司规定|(?<!如有)拒收(?!请回消息)|未派送成功|交由|自动上报|不方便收件|(?<!即将)取消(?!回XJ)|优惠券|无法派送|邀您评价服务|竞聘管理岗|大客户异常工单|维修申请|" +
                "您的其他[0-9\\-]+包裹已到达智能柜";
    }

    /**
     * Substrings (pronouns, day and time-of-day words) that mark an extracted address as sentence
     * text rather than a place; any hit clears the result in checkAddress.
     */
    String[] addressblack = new String[]{"请", "你", "我", "他", "昨天", "明天", "今天", "上午", "中午", "下午", "早上", "晚上", "晚点"};

    /**
     * Does nothing when no address was extracted. Otherwise it needs exactly one value that passes
     * StringUtil.match and has no double space. It must be at least three characters or a
     * SPECIAL_ADDRESS, must not be a bare day count like 三天, and must contain no addressblack
     * word. For example 楼下 fails on length.
     */
    private void checkAddress() {
        if (!result.containsKey(TAKE_EXPRESS_ADDRESS)) {
            return;
        }
        List<String> address = getListFromResult(TAKE_EXPRESS_ADDRESS);
        if (address == null) {
            clear();
            return;
        }
        if (address.size() > 1) {
            clear();
            return;
        }
        String addressValue = address.get(0);
        if (!StringUtil.match(addressValue)) {
            clear();
            return;
        }
        if (addressValue.contains("  ")) {
            clear();
            return;
        }
        if (addressValue.length() < 3 && !Arrays.asList(SPECIAL_ADDRESS).contains(addressValue)) {
            clear();
            return;
        }
        if (addressValue.matches("[一二三五六七八0-9]天")) {
            clear();
            return;
        }
        for (String s : addressblack) {
            if (addressValue.contains(s)) {
                clear();
                return;
            }

        }
    }

    private void checkExpressNumber() {
        checkNumbers(EXPRESS_NUMBER);
    }

    /**
     * Names containing a whitelisted word, or equal to an extraright entry, return early, before
     * the multi-value rule. Other names must be a single Chinese value of two to four characters
     * that isCandidateName accepts and isBlackName rejects. For example, 王先生 is kept by 先生, while
     * a five-character name clears.
     */
    private void checkName(String name) {
        /*名字可能带有括号，先去掉括号再比较*/
        String[] right = {"经理", "先生", "女士", "店", "学校", "公司", "超市", "圆通快递","菜鸟驿站","百货","代理点","服务中心","快乐惠","中国体育彩票","照相馆","营业厅",
        "喜市多","芙蓉兴盛","国珍专营","大众手机维修","物流总汇","便民服务部","百世汇通快递","天天快递","华佗国药","书报亭","快递中心","世纪华联","博宇中学","飞翔水站",
                "代购服务点","代理","韵达","李姐","内勤","某","网点"};
        String[] extraright = {"本人","代理点","前台","同事","唯品会","保安","门卫","物业","单位收发章","小雅大师","师院东门楼一楼中通","物流","小平副食","台江年丰食品","亚枫管业","天地汇","华屏路25号(省直屏东城8号楼",
        "东河村清爽一夏冰淇淋","继超电脑","房东","快递柜"};
        List<String> names = getListFromResult(name);
        if (names == null || names.isEmpty()){
            return;
        }
        // Keeps the bracket contents, so (张三) is compared as 张三.
        String n = names.get(0).replaceAll("\\((.+)\\)","$1");
        for (String s : right){
            if (n != null && n.contains(s)){
                return;
            }
        }
        for (String s : extraright){
            if (n != null && n.equals(s)){
                return;
            }
        }
        if (names.size() > 1){
            clear();
            return;
        }
        if (n != null &&n.length() > 4){
            clear();
            return;
        }
        if (n != null && n.length() <= 1){
            clear();
            return;
        }
        if (n != null && !StringUtil.isChinese(n)){
            clear();
            return;
        }
        if(!isCandidateName(n)){
            clear();
            return;
        }
        if(isBlackName(n)){
            clear();
            return;
        }
    }

    /**
     * Any key with more than one value clears. Except for ARTICLE_NUMBER, the first value must
     * also be at least two characters, so an express number of 5 clears.
     */
    private void checkNumbers(String key) {
        if (result.containsKey(key)) {
            List<String> list = getListFromResult(key);
            if (list != null && list.size() > 1) {
                clear();
                return;
            }
            if (!(ARTICLE_NUMBER.equals(key))) {
                String number = getFirstResultValue(key);
                if (number == null || number.length() < 2) {
                    clear();
                    return;
                }
            }
        }
    }

    /**
     * Spaces are stripped only for the tests; the stored value keeps them. A code such as
     * 12-3-4567 is accepted directly. Otherwise the text must end in a credential phrase such as
     * 身份证 or 手机号后4位.
     */
    private void checkTakeExpressCode() {
        List<String> codes = getListFromResult(TAKE_EXPRESS_CODE);
        if (codes != null) {
            if (codes.size() > 1) {
                clear();
                return;
            }
            String code = codes.get(0).replaceAll(" ", "");
            if (code.matches("[0-9A-Z-,]{2,}")) {
                return;
            }
            String regex = ".*(?:[证原]件|卡|短信|货号|复印件|身份证(?:或物流单号|明)?|(?:手机|单)号(?:码|后?[1-4一二三四]位)|编号)$";
            if (!code.matches(regex)) {
                clear();
            }
        }
    }

    /**
     * A time must be one value, at least two characters, free of . and [, and built only from the
     * listed date, time and digit characters. For example 下午3点 passes, while 9.30 clears.
     */
    private void checkTime(String key) {
        if (result.containsKey(key)) {
            List<String> time = getListFromResult(key);
            if (time != null && time.size() > 1) {
                clear();
                return;
            }
            if (time == null) {
                return;
            }
            String t = time.get(0);
            if (t == null || t.length() < 2) {
                clear();
                return;
            }
            if (t.contains(".")) {
                clear();
                return;
            }
            if (t.contains("[")) {
                clear();
                return;
            }
            String regex = "[每天周今明后两一二三四五六七八九十内以之前间早晚上中下午年月日时分至点小前后半到整现在0-9\\:\\-\\/ ~]{2,}(?:开门,[晚上0-9点]+关门)?";
            if (!t.matches(regex)) {
                clear();
                return;
            }
        }
    }

    /**
     * After the single-value, non-empty, StringUtil.match and double-space checks, one trailing
     * comma is removed and written back into the stored list at index 0.
     */
    private void checkTips() {
        if (result.containsKey(TIPS)) {
            List<String> tips = getListFromResult(TIPS);
            if (tips != null && tips.size() > 1) {
                clear();
                return;
            }
            if (tips == null) {
                return;
            }
            String tip = tips.get(0);
            if (StringUtil.isEmpty(tip)) {
                clear();
                return;
            }
            if (!StringUtil.match(tip)) {
                clear();
                return;
            }
            if (tip.contains("  ")) {
                clear();
                return;
            }
            if(tip.endsWith(",")){
                tip = tip.substring(0,tip.length()-1);
                List<String> t = getListFromResult(TIPS);
                if (t != null && !t.isEmpty()){
                    t.set(0,tip);
                }
            }
        }
    }

    /**
     * Only the multi-value rule, used where several candidates cannot be told apart.
     */
    private void checkValueSize(String key) {
        if (result.containsKey(key)) {
            List<String> list = getListFromResult(key);
            if (list != null && list.size() > 1) {
                clear();
                return;
            }

        }
    }

    /**
     * 去除重复值
     *
     * @param key
     */
    private void duplicateRemoval(String key) {
        /**若不存在，直接返回，要从key开始找，若以value开始找，出现（重复项为null），可是此key确实存在*/
        if (!result.containsKey(key)) {
            return;
        }
        // The iterator removes later repeats from the stored list in place, and newList collects
        // first occurrences in order, so [a, b, a] becomes [a, b] in both.
        List<String> list = getListFromResult(key);
        if (list == null || list.size() == 0) {
            return;
        }
        List<String> newList = new ArrayList<>();
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            if (newList.contains(s)) {
                iterator.remove();
            } else {
                newList.add(s);
            }
        }
        /*若没有重复项，重新赋值还是原来的*/
        result.get(key).setValues(newList);
        return;
    }

    @Override
    public void filter() {
        // An empty result returns without clearing. A result holding just one field is cleared as
        // too little evidence.
        if (result == null || result.size() == 0) {
            return;
        }
        if(result.size()<2){
            clear();
            return;
        }

        List<String> sign = getListFromResult(SIGN_FOR_EXPRESS_SIGNATORY);
        if (sign != null && !sign.isEmpty()) {
            String id = sign.get(0);
            if ("".equals(id)) {
                // An empty signatory is dropped alone rather than clearing the result.
                result.remove(SIGN_FOR_EXPRESS_SIGNATORY);
            }
        }
        List<String> status = getListFromResult(EXPRESS_STATUS);
        if (status != null && !status.isEmpty()) {
            String s = status.get(0);
            if (s.endsWith(",")) {
                // replace removes every comma, not only the trailing one, so 已到达,待派送, becomes
                // 已到达待派送.
                status.set(0, s.replace(",", ""));
            }
        }

        List<String> mailStatus = getListFromResult(MAIL_STATUS);
        if (mailStatus != null && !mailStatus.isEmpty()) {
            String s = mailStatus.get(0);
            if (s.endsWith(",")) {
                mailStatus.set(0, s.replace(",", ""));
            }
        }

        /* 去除重复元素 */
        duplicateRemoval(PHONE_NUMBER);
        // Duplicates are removed before checkValueSize runs, so two identical phone numbers
        // collapse into one and pass instead of clearing.
        duplicateRemoval(EXPRESS_STATUS);
        duplicateRemoval(MAIL_STATUS);
        duplicateRemoval(TIPS);
        duplicateRemoval(TAKE_EXPRESS_ADDRESS);

        checkValueSize(EXPRESS_NUMBER);//多个值不好区分正确的，直接全部置空
        checkValueSize(PHONE_NUMBER);
        checkValueSize(TIPS);

        checkName(RECIPIENT);
        checkName(COURIERS);
        checkName(EXPRESS_SENDER);
        checkName(SIGN_FOR_EXPRESS_SIGNATORY);

        checkAddress();
        checkTips();

        checkTime(TAKE_EXPRESS_TIME);
        checkTime(SIGN_FOR_EXPRESS_TIME);
        checkTime(COURIERS_EXPRESS_TIME);

        checkExpressNumber();
        checkNumbers(ARTICLE_NUMBER);
        checkTakeExpressCode();

        // A phone value shorter than five characters is dropped alone, without clearing the rest.
        List<String> phone = getListFromResult(PHONE_NUMBER);
        if (phone != null && !phone.isEmpty()) {
            String s = phone.get(0);
            if (s != null && s.length() < 5) {
                result.remove(PHONE_NUMBER);
            }
        }

        // A pickup-reminder sub-category with no pickup address left after the checks is cleared.
        if (recognition.getSubCategory() != null && recognition.
                getSubCategory().equals(TAKE_EXPRESS) && !result.containsKey(TAKE_EXPRESS_ADDRESS)) {
            clear();
            return;
        }

        super.filter();
    }

    @Override
    public void output(SubCategory s) {
        super.output(s);
    }

    @Override
    public void postHandle() {
        if (result == null || result.size() == 0) {
            return;
        }

        List<String> takeEx = getListFromResult(TAKE_EXPRESS_ADDRESS);
        if (takeEx != null && !takeEx.isEmpty()) {
            String addr = takeEx.get(0);
            // Strips one trailing comma or 了, so 菜鸟驿站了 becomes 菜鸟驿站.
            if (!StringUtil.isEmpty(addr) && addr.endsWith(",") || addr.endsWith("了")) {
                takeEx.set(0, addr.replaceAll("(?:,|了)$", ""));
            }
        }

        super.postHandle();
    }

    @Override
    public void smsNorm() {

        // Order matters here: 由已签收签收 is rewritten first, because the later 签收签收 rule would
        // otherwise turn it into 由已签收. Spaces are inserted before 凭短信 and after 对面 to split those
        // phrases from the words beside them.
        sms = sms.replaceAll("由已签收签收", "已签收")
                .replaceAll("代?收代收", "代收")
                .replaceAll("他人收", "")
                .replaceAll("签收签收", "签收")
                .replaceAll("⑥", "6")
                .replaceAll("快递员电话", "电话")
                .replaceAll("按您的送货要求进行", "")
                .replaceAll("(?:大师兄|包裹侠)?已到驿站为您成功取货", " 已到驿站为您成功取货")
                .replaceAll("其余快件正在努力派送中", "")
                .replaceAll("温馨提示", "")
                .replaceAll("凭短信", " 凭短信")
                .replaceAll("对面中通代签", "对面 中通代签")
                .replaceAll("寄出前请解除机器所有账号和密码\\(flyme,iCloud等\\)", "");

    }
}
