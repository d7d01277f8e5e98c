/*
 * Pulls fields out of hotel booking, cancellation, refund and cashback SMS, and drops extractions
 * that look wrong. smsNorm rewrites the text in sms on top of the base normalization, deleting
 * noise phrases and splitting dates, times and counts apart. filter keeps an extraction only when
 * it has a usable hotel name and enough other fields. postHandle reshapes each field, can fall
 * back to an address search over oriSms, and ends by calling check, which compares where the
 * values sit in normedSms. All of these read and write the shared result entries, keyed by the
 * Chinese field labels.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Regex.Values;
import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.Util.StringUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hotel extends Category {

    /**
     * Field labels that serve as result keys and as sub-category names; filter and postHandle
     * spell the same text as literals instead of using these constants.
     */
    public static final String ALI_PHONE = "阿里旅行客服";
    public static final String CASHBACK = "返现";
    public static final String CTRIP_PHONE = "携程客服";
    public static final String FEIZHU_PHONE = "飞猪客服";
    public static final String HOTEL_CANCELLATION_NOTICE = "酒店取消通知";
    public static final String HOTEL_CASHBACK_SUCCESS = "酒店返现成功";
    public static final String HOTEL_PHONE = "酒店电话";
    public static final String HOTEL_REFUND_NOTIFICATION = "酒店退款通知";
    public static final String HOTEL_RESERVATION_SUCCESS = "酒店预订成功";
    public static final String OCCUPANT = "入住人";
    public static final String REFUND_MONEY = "退款金额";
    public static final String RESERVATIONS = "预订人";
    public static final String SELLER_PHONE = "卖家电话";
    public static final String SERVICE_PHONE = "服务电话";
    public static final String TONGCHENG_PHONE = "同程旅游客服";
    public static final String TUNIU_PHONE = "途牛客服";
    // Web addresses, with or without an http(s) scheme.
    private static final String httpUrlReg =
            "(?<=^|[^0-9a-zA-Z\\-_/\\?=&@\\*%\\.]|(?:^|[^0-9a-zA-Z\\-_/\\?=&@\\*%])\\.)" +
                    "(?:(?i:https?)://)?(?:" +
                    "(?:(?:[0-9a-zA-Z\\-_]+)(?:" +
                    "(?:(?:\\.[0-9a-zA-Z\\-_]+)+(?::\\d{2,5})?/[0-9a-zA-Z\\-_/\\?=&\\.%,\\*\\:]*[0-9a-zA-Z\\-_/\\?=&])|" +
                    "(?:(?:\\.[0-9a-zA-Z\\-_]+)*\\.(?i:com|cn|gov|net|org|edu|cc)/?" +
                    "(?=$|[^0-9a-zA-Z\\-_/\\?=&\\.%]|\\.(?:$|[^0-9a-zA-Z\\-_/\\?=&])))))|" +
                    "(?:(?i:www)\\.[0-9a-zA-Z\\-_/\\?=&\\.%]*[0-9a-zA-Z\\-_/\\?=&]))";
    /**
     * Matches two runs of digits or capital letters joined by + or &, then the chain suffix, with
     * no later + or &; for example "A+B连锁酒店北站店" matches, so filter keeps it even though its
     * sensitive-mark list contains + and &.
     */
    private static final Pattern SPECIAL_HOTEL_NAME_PATTERN = Pattern.compile("^[\\dA-Z]+[+&][\\dA-Z]+连锁(?:酒店|宾馆)[^+&]*$");
    /**
     * Used only by removeUrl, which swaps every match for the word http so that no part of a link
     * can be read as an address.
     */
    private static final Pattern urlPattern = Pattern.compile(httpUrlReg);
    // Address that follows a 地点/地址 label.
    private final Pattern ADDRESS_PATTERN_WITH_KEY = Pattern.compile(
            "(?<!" +
                    "及|" +
                    "下载|" +
                    "时间|" +
                    "评价|" +
                    "多发|" +
                    "答[卷案]|" +
                    "接送" +
                    ")" +
                    "地[点址](?:" +
                    "(?:\\S?\\s*[:： ]\\s*)|" +
                    "(?:[为是在])" +
                    ")" +
                    "(" +
                    "[^,，\\.。●\\*;；!！\\?？\\(（\\[【\\)）\\]】<>〈〉＜＞《》〔〕{}:：、\\+\\-－—_~～\\\"“”&=/→…　\\s在或到址个至唯买了由啊及的是因您位为不已等某变怎]{1,50}" +
                    "(?:科技园|软件园|幼儿园|电影城|营业[厅部]|专营店|交[叉汇]?[口处]|代办[点处]|代理点|零售点|终点站|加油站|服务[区台部]|家属区|旅游社|出入口|汽车园|(?:东北|西北|东南|西南)[角侧]|商业城|工业[园区]|办事处|建材城|办公区|商贸城|家乐福|变电站|派出所|路[\\d\\-]{1,10}号|路口|车站|单元|大[夏厦]|书吧|水吧|网吧|唱吧|水城|会所|通讯城?|酒店|饭店|公寓|别墅|车行|超市|[会礼]堂|[小大]学|中心(?:[a-zA-Z0-9]{1,10}区)?|门[口前市面]|[东南西北][大小\\d一二三四五六七八九]?门|[社园东南西北]区|\\d期|[分支]行|网点|银行|家居|数码|电器|医院|华庭|市政|[东南西北][园邻临城座坐段]|物流|广告|车库|集团|[商大]厦|百货|寓所|学校|办公|[\\d一二三四五六七八九]队|食堂|[校小][区院]|宿舍|委员?会(?:[\\u4e00-\\u9fa5]{1,10}[庄区宅])?|纪委|公司|厂房|[东西南北]口|[0-9a-zA-Z]座|[0-9a-zA-Z一二三四五六七八九]栋|[0-9a-zA-Z]幢|桥[上下]|隔壁|激光|天地|花园|天虹|场坪|(?<!售|坠|跳|[\\d一二三四五六七八九])楼(?![镇上下])|厅|馆|(?<!皇|实验)室(?!内|外)|旁|(?<!地铁\\d{1,2}|专家号\\d{1,2}|月\\d{1,2}|号\\d{1,3}|(?i:id)|公众|办理|网点|专家|客户|存折|机/?|编|单|双|帐|账|信|的|尾|区|税|短|长|卡|取|老|旧|新|证|行|称|查|话|挂|代|车|处|此|考|选|掛|工)号[路门]?|(?<!省|市|县|区|乡|镇|\\d)内(?!网|勤)|(?<!布)局|(?<!校|分|包|小|机|学)组(?!织|团)|(?<!村委会)村(?![民东南西北])(?:[\\u4e00-\\u9fa5\\d]{0,10}[边地屯傍组社号路弄山口])?|(?<!新|与)厂(?!房|镇|村)|(?<!卖|专|夜|看|现)场(?!所|部)|府(?!井|镇)|(?<!\\d{1,5}平|天猫[\\s\\S]{0,10}旗舰|指定[\\s\\S]{0,5}|进|个|网|我|本|到|女|衣|来|新|两|三|冲|横)店(?!镇|面)|(?<!下车)对面|街)" +
                    "(?:[向往朝路]?(?:东|南|西|北|东北|西北|东南|西南|[\\u4e00-\\u9fa5]{0,10}方向|前)[行走侧门头]?" +
                    "(?:\\d{1,10}阶|[\\d一二三四五六七八九十百千万]{1,10}(?:米|公里)路[东南西北]|[\\d一二三四五六七八九十百千万]{1,10}(?:米|公里)|路[东南西北]|(?:东北|西北|东南|西南)角)|" +
                    "[\\u4e00-\\u9fa5]{1,10}大道)?)"
    );

    /**
     * Read only as the source for ADDRESS_PATTERN_WITHOUT_KEY; nothing else in this class uses it.
     */
    private final String ADDRESS_REGEX_WITHOUT_KEY_ENCRYPT;
    /**
     * Null when the config gives no such rule; getAddressFromSmsBodyRegex tests each of these
     * patterns for null before using it.
     */
    private final Pattern ADDRESS_PATTERN_WITHOUT_KEY;
    private final Pattern ADDRESS_PATTERN_EXCLUSIVE_WORDS;

    /**
     * The address rules without a 地址 label (four groups: the address, then three of its parts)
     * and the words that rule an address out come from the category config, like the other
     * rules; a rule the config does not give is not applied.
     */
    public Hotel(String cate) {
        super(cate);
        // The config key is the category text plus a suffix, so a category "hotel" reads
        // "hotel#addressWithoutKey".
        ADDRESS_REGEX_WITHOUT_KEY_ENCRYPT = readRule(cate + "#addressWithoutKey");
        ADDRESS_PATTERN_WITHOUT_KEY = compileRule(ADDRESS_REGEX_WITHOUT_KEY_ENCRYPT, cate);
        ADDRESS_PATTERN_EXCLUSIVE_WORDS = compileRule(readRule(cate + "#addressExclusiveWords"), cate);
    }

    private static String readRule(String key) {
        // Gives null when no global config is loaded, and compileRule turns that into a null
        // pattern.
        return StaticUtil.config != null ? StaticUtil.config.get(key) : null;
    }

    private static Pattern compileRule(String regex, String cate) {
        // A rule that StringUtil.isEmpty reports as empty yields null instead of a pattern; any
        // other rule first passes through replaceCommon with the category, then is compiled.
        return StringUtil.isEmpty(regex) ? null : Pattern.compile(StaticUtil.replaceCommon(regex, cate));
    }



    /**
     * Counts '(' and ')' and appends exactly one ')' whenever the two counts differ, so "如家(北站店"
     * becomes "如家(北站店)", while "a((b" only becomes "a((b)".
     */
    private String adjust(String s) {
        int left = 0;
        int right = 0;

        int i = 0;
        for (; i < s.length(); i++) {
            if (s.charAt(i) == '(') {
                left++;
            }
            if (s.charAt(i) == ')') {
                right++;
            }
        }

        if (left != right) {
            s = s + ")";
        }
        return s;
    }

    /*
     * 根据酒店名、地址、入住时长、房间数、房型在短信中的位置关系校验结果，不合理时清除
     */
    private void check(String theSms) {
        // Only the first value of each list is compared below; a value that indexOf cannot find
        // gives -1 and takes part in the arithmetic as -1.
        List<String> hotelNameList = getListFromResult("酒店名");
        List<String> addressList = getListFromResult("地址");
        List<String> checkinDuration = getListFromResult("入住时长");
        List<String> roomNumber = getListFromResult("房间数");
        List<String> roomTypeList = getListFromResult("房型");

        // Full-width commas and brackets become ASCII and spaces are removed, so values taken from
        // the normalized text are found in the same form.
        theSms = theSms.replace("，", ",").replace("（", "(").replace("）", ")")
                .replace(" ", "");
        if (hotelNameList != null && hotelNameList.size() > 0) {
            String hotelName = hotelNameList.get(0);
            int hnindex = theSms.indexOf(hotelName);
            // A name shorter than 2 or longer than 26 characters empties result directly, rather
            // than going through clear().
            if (hotelName.length() > 26 || hotelName.length() < 2) {
                result.clear();
                return;
            }

            if (addressList != null && addressList.size() > 0) {
                // An address that is part of the hotel name is redundant, so only the address is
                // removed and the position checks are skipped.
                if (hotelNameList.get(0).contains(addressList.get(0))) {
                    result.remove("地址");// 包含在内的直接删掉地址
                } else {
                    String add = addressList.get(0);
                    int add_index = theSms.indexOf(add);
                    // An address placed before the hotel name wipes the extraction, unless the
                    // text contains either of the two listed brand words.
                    if (hnindex != -1 && add_index != -1 && hnindex > add_index) {
                        if (theSms.contains("途家") || theSms.contains("维也纳酒店")) {

                        } else {
                            clear();
                            return;
                        }
                    } else {
                        // A street-number address such as "人民路12号" ends check here, so the
                        // duration and room checks below are skipped for it.
                        if (add.matches("[\\u4e00-\\u9fa5]+路[0-9]+号")) {
                            return;
                        }
                        // Gap between the end of the name and the start of the address: a
                        // 6-character name at 10 and an address at 180 give 180-10-6=164, which is
                        // over 158 and clears; an address that is not found gives a negative gap
                        // and is kept.
                        int diff = add_index - hnindex - hotelName.length();
                        if (diff > 158) {
                            clear();
                            return;
                        }
                    }
                }
            }
        }

        if (checkinDuration != null && checkinDuration.size() > 0
                && roomNumber != null && roomNumber.size() > 0) {
            String duration = checkinDuration.get(0);
            String room = roomNumber.get(0);
            int index1 = theSms.indexOf(duration);
            int index2 = theSms.indexOf(room);

            // Duration at 40 and room count at 30 give |40-30-2|=8, which is within 36 and kept; a
            // gap of more than 36 on either side clears.
            if (Math.abs(index1 - index2 - 2) > 36) {
                clear();
                return;
            }
        }

        if (checkinDuration != null && checkinDuration.size() > 0
                && roomTypeList != null && roomTypeList.size() > 0) {
            String room = roomTypeList.get(0);
            int index1 = theSms.indexOf(checkinDuration.get(0));
            int index2 = theSms.indexOf(room);

            // Duration before room type: duration at 20 and type at 35 give 35-20-2=13, which is
            // over 11 and clears. Type first: the gap after the end of the type may reach 50.
            if (index1 < index2) {
                if (index2 - index1 - 2 > 11) {
                    clear();
                    return;
                }
            } else {
                if (index1 - index2 - room.length() > 50) {
                    clear();
                    return;
                }
            }
        }
    }

    /*
     * 过滤掉姓名中的“您好”等字样
     */
    private void checkName(String key) {
        // A null list leaves the key untouched. Otherwise each value loses greetings and
        // honorifics, bracketed text, ';' and '!', a final 等, and everything up to the last of the
        // listed service names.
        List<String> theList = getListFromResult(key);
        if (theList != null) {
            List<String> theNewList = new LinkedList<String>();
            for (String hotel : theList) {
                hotel = hotel.replaceAll("您好|感谢|很抱歉", "").replace("已为", "")
                        .replace("您", "")
                        .replaceAll("客人|客官|宾客|小姐|阁下|先生士", "").replace("请携带", "")
                        .replaceAll("\\[.*\\]", "").replaceAll(";|!", "").replaceAll("等$", "")
                        .replaceAll(".*(?:携程|艺龙|途牛)", "")
                        .trim();
                StringBuilder res = new StringBuilder();
                if (!StringUtil.isEmpty(hotel)) {
                    // replace removes every comma, not just the leading one, so ",张三,李四" becomes
                    // "张三李四" and is then checked as one name.
                    if(hotel.startsWith(",")){
                        hotel = hotel.replace(",", "");
                    }
                    if(hotel.matches("[\\u4E00-\\u9FFF].*")){
                        // A value starting with a Chinese character is split on ',' or '/'. Each
                        // part must either start with a non-Chinese character or pass
                        // isCandidateName and fail isBlackName; one bad part drops the whole
                        // value.
                        String[] splits = hotel.split("(?:[,/])");
                        if (splits != null) {
                            for (String split : splits) {
                                if (!StringUtil.isEmpty(split) &&
                                        !split.matches("[\\u4E00-\\u9FFF].*")){
                                    if (res.length() == 0) {
                                        res.append(split);
                                        continue;
                                    }
                                    res.append(",");
                                    res.append(split);
                                } else if (!StringUtil.isEmpty(split) &&
                                        split.matches("[\\u4E00-\\u9FFF].*") &&
                                        isCandidateName(split) &&
                                        !isBlackName(split)) {
                                    if (res.length() == 0) {
                                        res.append(split);
                                        continue;
                                    }
                                    res.append(",");
                                    res.append(split);
                                } else {
                                    // Resetting res to empty makes the length test below skip this
                                    // value.
                                    res = new StringBuilder();
                                    break;
                                }
                            }
                        }
                    }else{
                        // A value that does not start with a Chinese character, such as a Latin
                        // name, is kept whole without name checks.
                        res.append(hotel);
                    }
                }
                if (res.length() != 0) {
                    theNewList.add(res.toString());
                }
            }

            // The filtered list replaces the key's values; when nothing survives, the key is
            // removed.
            if (theNewList.size() != 0)
                result.put(key, new Values(key, theNewList));
            else
                result.remove(key);
        }
    }

    private void checkPhone(List<String> theList, String key) {
        if (theList != null) {
            List<String> theNewList = new LinkedList<String>();
            for (String phone : theList) {
                // Leading or trailing dashes and one trailing slash are cut, so "-0571-8888/"
                // becomes "0571-8888" before the isBlackNumber test.
                phone = phone.replaceAll("^\\-+|\\-+$", "").replaceAll("/$",
                        "");
                if (!isBlackNumber(phone))
                    theNewList.add(phone);
            }

            if (theNewList.size() != 0)
                result.put(key, new Values(key, theNewList));
            else
                result.remove(key);
        }
    }

    private void filterPhone(List<String> theList, String key) {
        if (theList != null) {
            // Only the first value is measured: a first value of "12345" (5 characters) removes
            // the whole key even if later values are longer. A null list is ignored.
            if (theList.get(0).trim().length() < 8) {
                result.remove(key);
            }
        }
    }

    /**
     * @return 酒店地址集合
     */
    private List<String> getAddressFromSmsBodyRegex(String smsBody) {
        // Labeled matches come first; the unlabeled config rule is tried only when they find
        // nothing. Survivors then pass the exclusion rule and the ending test, and the result is a
        // new list.
        List<String> list = new ArrayList<String>();
        // Links are replaced before matching so that domain or path text cannot be taken as an
        // address.
        String urlRemovedSmsBody = removeUrl(smsBody);
        // 匹配
        Matcher matcher = ADDRESS_PATTERN_WITH_KEY.matcher(urlRemovedSmsBody);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        // 如果上面的没有匹配到
        if (list.isEmpty() && ADDRESS_PATTERN_WITHOUT_KEY != null) {
            matcher = ADDRESS_PATTERN_WITHOUT_KEY.matcher(urlRemovedSmsBody);
            while (matcher.find()) {
                // An unlabeled match counts only when the pattern has exactly four groups and
                // groups 2 to 4 all matched; group 1 is the address that gets stored.
                if (matcher.groupCount() == 4 && matcher.group(2) != null
                        && matcher.group(3) != null && matcher.group(4) != null) {
                    list.add(matcher.group(1));
                }
            }
        }

        // 排除包含排除词的地址
        Iterator<String> it = list.iterator();
        // The null test sits in the loop condition, so the whole exclusion pass is skipped when no
        // exclusion rule is configured.
        while (ADDRESS_PATTERN_EXCLUSIVE_WORDS != null && it.hasNext()) {
            String s = it.next();
            matcher = ADDRESS_PATTERN_EXCLUSIVE_WORDS.matcher(s);
            if (matcher.find()) {
                it.remove();
            }
        }

        // 排除以“酒店/店/馆”结尾的地址
        List<String> resultList = new ArrayList<String>();
        for(String s : list){
            // Candidates ending in 店 or 馆 (which covers 酒店) are usually the hotel name itself:
            // "北京饭店" is dropped while "某酒店旁" is kept.
            Pattern p = Pattern.compile("(?:店|馆)$");
            Matcher m = p.matcher(s);
            if(!m.find()){
                resultList.add(s);
            }
        }

        return resultList;
    }

    private boolean isSpecialHotelName(String name) {
        // The contains test is a cheap precheck; only names holding + or & are run against the
        // anchored pattern.
        if (name != null && (name.contains("+") || name.contains("&"))
                && SPECIAL_HOTEL_NAME_PATTERN.matcher(name).find()) {
            return true;
        }
        return false;
    }

    private String removeUrl(String smsBody) {
        // Null or blank text comes back unchanged.
        if (smsBody == null || "".equals(smsBody.trim())) {
            return smsBody;
        }
        // For example, "详见www.a.com地址:…" becomes "详见http地址:…".
        return urlPattern.matcher(smsBody).replaceAll("http");
    }

    @Override
    public void filter() {
        // The base filter runs first; the checks here then look at whatever fields it left.
        super.filter();

        String[] hotelNameSens = {"?", "!", "@", "#", "^", "%", "&", "*", "-", "+", "$", ":", "部分", "本次"};
        String[] addressSens = {"?", "!", "@", "^", "%", "&", "*", "+", "$", ":"};

        List<String> hotelNameList = getListFromResult("酒店名");
        if (hotelNameList != null) {
            // Only the first hotel name is checked. A missing name, or one outside 2 to 35
            // characters, wipes the extraction.
            String hotelName = hotelNameList.get(0);

            if (hotelName.length() >= 2 && hotelName.length() <= 35) {
                for (int i = 0; i < hotelNameSens.length; i++) {

                    // A sensitive mark clears the extraction unless the name has the special chain
                    // form: "A+B连锁酒店北站店" passes, while "如家+快捷" clears.
                    if (hotelName.contains(hotelNameSens[i])
                            && !isSpecialHotelName(hotelName)) {
                        clear();
                        return;
                    }
                }

            } else {
                clear();
                return;
            }

        } else {
            clear();
            return;
        }

        // These separators apply to every name, special or not, so "A+B连锁酒店,北站" passes the loop
        // above but clears here.
        String[] sen = {",", ".", "/", "|"};
        for (int i = 0; i < sen.length; i++) {
            if (hotelNameList.get(0).contains(sen[i])) {
                clear();
                return;
            }
        }

        List<String> addressList = getListFromResult("地址");
        if (addressList != null) {
            String add = addressList.get(0);
            for (int i = 0; i < addressSens.length; i++) {
                if (add.contains(addressSens[i])) {
                    result.remove("地址");
                    break;
                }
            }
        }

        List<String> payTimeList = getListFromResult("支付时限");
        // Only a whole value of one digit, a slash and one digit is removed: "1/2" goes, "12/3"
        // stays.
        if (payTimeList != null && payTimeList.get(0).matches("\\d/\\d")) {
            result.remove("支付时限");
        }

        List<String> nameList = getListFromResult("入住人");
        if (nameList != null) {
            String name = nameList.get(0);
            name = name.trim();

            // The occupant is removed when it is blank, longer than 18 characters, or contains the
            // ID-card, check-in or 的 text that marks a phrase rather than a name.
            if (name.equals("") || name.contains("身份证") || name.contains("入住")
                    || name.length() > 18 || name.contains("的")) {
                result.remove("入住人");
            }
        }

        List<String> hphone = getListFromResult("酒店电话");
        List<String> ctrip = getListFromResult("携程客服");
        List<String> tuniu = getListFromResult("途牛客服");
        List<String> smart = getListFromResult("卖家电话");
        List<String> ly = getListFromResult("同程旅游客服");
        List<String> al = getListFromResult("阿里旅行客服");
        List<String> fz = getListFromResult("飞猪客服");
        List<String> server = getListFromResult("服务电话");

        // Each phone field is judged by its first value only; see filterPhone.
        filterPhone(hphone, "酒店电话");
        filterPhone(ctrip, "携程客服");
        filterPhone(tuniu, "途牛客服");
        filterPhone(smart, "卖家电话");
        filterPhone(ly, "同程旅游客服");
        filterPhone(al, "阿里旅行客服");
        filterPhone(fz, "飞猪客服");
        filterPhone(server, "服务电话");

        List<String> checkinList = getListFromResult("入住时间");
        List<String> checkoutList = getListFromResult("离店时间");
        if (checkinList != null && checkoutList != null) {
            // Identical first check-in and check-out values empty result, and the size rules below
            // then clear it too.
            if (checkinList.get(0).equals(checkoutList.get(0))) {
                result.clear();
            }
        }

        // A hotel name is certain to be present at this point, so two fields means the name plus
        // one other. Example: a booking-success message keeps 酒店名+订单号 but clears 酒店名+地址.
        if (result.size() == 2) {
            if ("酒店预订成功".equals(recognition.getSubCategory())
                    || "酒店取消通知".equals(recognition.getSubCategory())) {
                if (result.containsKey("订单号")) {
                    // nothing to do
                } else {
                    clear();
                }
            } else if ("酒店退款通知".equals(recognition.getSubCategory())) {
                if (result.containsKey("退款金额")) {
                    // nothing to do
                } else {
                    clear();
                }
            } else if ("酒店返现成功".equals(recognition.getSubCategory())) {
                if (result.containsKey("返现")) {
                    // nothing to do
                } else {
                    clear();
                }
            } else {
                clear();
            }
        } else if (result.size() <= 2) {// 字段要素过少时清除数据
            clear();
        } else if (result.size() == 3) {
            // Three fields where two are the room count and the room type, which is too thin to
            // keep.
            if (result.containsKey("房间数") && result.containsKey("房型")) {
                clear();
            }
        }
    }


	@Override
	public void postHandle() {
		// The lists below are read once, before any changes; later steps such as the address phone
		// split reuse these early lists.
		super.postHandle();

		List<String> hotelnamelist = getListFromResult("酒店名");
		List<String> checkintimelist = getListFromResult("入住时间");
		List<String> checkouttimelist = getListFromResult("离店时间in");
		List<String> addresslist = getListFromResult("地址");
		List<String> amountlist = getListFromResult("金额");
		List<String> returnlist = getListFromResult("返现");
		List<String> typelist = getListFromResult("房型");
		List<String> customernamelist = getListFromResult("入住人");
		List<String> hotelphonelist = getListFromResult("酒店电话");
		List<String> nightfromsmslist = getListFromResult("入住时长");
		List<String> roomnumberlist = getListFromResult("房间数");
		List<String> ensurepaylist = getListFromResult("担保金额");
		List<String> frontdeskpaylist = getListFromResult("到店支付");
		List<String> refundlist = getListFromResult("退款金额");
		List<String> clearpaylist = getListFromResult("前台现付");
		List<String> orderidlist = getListFromResult("订单号");
		List<String> xcscservicelist = getListFromResult("携程客服");
		List<String> tuniuservicelist = getListFromResult("途牛客服");
		List<String> tuniusellerphonelist = getListFromResult("卖家电话");
		List<String> tongcheservicelist = getListFromResult("同程旅游客服");
		List<String> alilyservicelist = getListFromResult("阿里旅行客服");
		List<String> feizhuservicelist = getListFromResult("飞猪客服");
		List<String> servicephonelist = getListFromResult("服务电话");

		// An order number is kept only when it is the only value and has at least 5 characters.
		if (orderidlist != null) {
			if(orderidlist.size() != 1){
				result.remove("订单号");
			}else if(orderidlist.get(0).length() < 5){
				result.remove("订单号");
			}
		}
		// Each amount field keeps its first value: a trailing '.' is cut, every 元 is removed, and
		// one 元 is appended, so "200." and "200元" both become "200元".
		if(ensurepaylist != null){
			List<String> varAmountlist = new LinkedList<>();
			String amountNum = ensurepaylist.get(0);
			if(amountNum.endsWith(".")){
				amountNum = amountNum.substring(0, amountNum.length() - 1);
			}
			amountNum = amountNum.replaceAll("元", "");
			varAmountlist.add(amountNum + "元");
			result.put("担保金额", new Values("担保金额",varAmountlist));
		}
		if(frontdeskpaylist != null){
			List<String> varAmountlist = new LinkedList<>();
			String amountNum = frontdeskpaylist.get(0);
			if(amountNum.endsWith(".")){
				amountNum = amountNum.substring(0, amountNum.length() - 1);
			}
			amountNum = amountNum.replaceAll("元", "");
			varAmountlist.add(amountNum + "元");
			result.put("到店支付", new Values("到店支付",varAmountlist));
		}
		
		if(clearpaylist != null){
			List<String> varAmountlist = new LinkedList<>();
			String amountNum = clearpaylist.get(0);
			if(amountNum.endsWith(".")){
				amountNum = amountNum.substring(0, amountNum.length() - 1);
			}
			amountNum = amountNum.replaceAll("元", "");
			varAmountlist.add(amountNum + "元");
			result.put("前台现付", new Values("前台现付",varAmountlist));
		}
		if(refundlist != null){
			List<String> varAmountlist = new LinkedList<>();
			String amountNum = refundlist.get(0);
			if(amountNum.endsWith(".")){
				amountNum = amountNum.substring(0, amountNum.length() - 1);
			}
			amountNum = amountNum.replaceAll("元", "");
			varAmountlist.add(amountNum + "元");
			result.put("退款金额", new Values("退款金额",varAmountlist));
		}
		if (amountlist != null) {
			List<String> varAmountlist = new LinkedList<>();
			String amountNum = amountlist.get(0);
			if(amountNum.endsWith(".")){
				amountNum = amountNum.substring(0, amountNum.length() - 1);
			}
			amountNum = amountNum.replaceAll("元", "");
			varAmountlist.add(amountNum + "元");
			result.put("金额", new Values("金额",varAmountlist));
		}
	    // Phone values are cleaned after filter's length test, so a value such as "-12345678" can
	    // still end up with fewer than 8 characters.
	    checkPhone(hotelphonelist, "酒店电话");
	    checkPhone(xcscservicelist, "携程客服");
	    checkPhone(tuniuservicelist, "途牛客服");
	    checkPhone(tuniusellerphonelist, "卖家电话");
	    checkPhone(tongcheservicelist, "同程旅游客服");
	    checkPhone(alilyservicelist, "阿里旅行客服");
	    checkPhone(feizhuservicelist, "飞猪客服");
	    checkPhone(servicephonelist, "服务电话");
		if (typelist != null) {
			// More than two room types drops the field; otherwise only the first is kept.
			if(typelist.size() > 2){
				result.remove("房型");
			}else{
				List<String> typeLists = new LinkedList<>();
				// Cuts from the first '-' and cuts a trailing bracket unless its content ends in a
				// listed word: "大床房-含早" becomes "大床房", "标准间(含双早)" becomes "标准间", and "标准间(无窗)"
				// stays.
				String name = typelist.get(0).replaceAll("-[\\s\\S]*$|\\([\\s\\S]*(?<!(?:内宾|外宾|无窗|中宾|优惠|特惠|特价|床|入住|超值精选|卫生间|抢购|促销|预付|携程专享|六一缤纷一夏|携程专享特惠|不含早\\(预付\\))\\))$", "");
				typeLists.add(name);
				result.put("房型", new Values("房型",typeLists));
			}
		}
		if (returnlist != null) {
			List<String> retreturnlist = new LinkedList<>();
			// Cashback gets the same 元 handling as the amounts, but its trailing '.' is not cut.
			String amountnum = returnlist.get(0).replaceAll("元", "") + "元";
			retreturnlist.add(amountnum);
			result.put("返现", new Values("返现",retreturnlist));
		}
		// When no name was extracted and the original text has one of two platform markers, a
		// fixed name is used instead.
		if (oriSms.contains("途家网") && (hotelnamelist == null || hotelnamelist.size() == 0)) {
			hotelnamelist = new ArrayList<>();
			hotelnamelist.add("途家民宿公寓");

		}
		if (oriSms.contains("[携程网]民宿") && (hotelnamelist == null || hotelnamelist.size() == 0)) {
			hotelnamelist = new ArrayList<>();
			hotelnamelist.add("携程网民宿");
		}
		if (hotelnamelist != null && hotelnamelist.size() >= 1) {
		    List<String> hnamelist = new LinkedList<>();
		    String hname = hotelnamelist.get(0);
			
		    hname = hname.trim();
			// First rewrites one brand's "brand-分店" form into "brand(分店)", because a later step
			// cuts everything from a '-'; the chain then strips lead-ins up to words like 入住 or
			// 预订, bracketed tags, text before the last comma or period, and cancellation phrases.
			hname = hname.replaceAll("^(莫泰)-([^\\(\\)]{2,}店)$", "$1\\($2\\)")
			.replaceAll(".*您的\\d份", "")
					.replaceAll("[\\s\\S]*?(?:入住|下榻|集团|团购|订单|;|的|\"|您在去哪儿网|恭喜!|离店|收到)|入住|集团|;|的|\"|您在去哪儿网|恭喜!|离店|^\\(|\\)$", "")
					.replaceAll("\\(.*的.*店\\)", "").replaceAll(",[\\d]+(?!天)|^[\\s\\S]*?\\)[\\s\\S]*?\\(|您的?在?|不含早\\)|^,|,$|非常抱歉", "").replaceAll("\\([\\s\\S]*?酒店(?!$)[\\s\\S]*?$|\\-.*$|^[0-9]份|^经", "")
					.replaceAll("\\[[\\s\\S]*?(?:\\]|$)|确认:|有一张|^[\\s\\S]*?:|^.*致电", "").
					replaceAll("^.*?\\d+:\\d+:\\d+", "").
					replaceAll("^日7天", "7天").
					replaceAll("^.*[,| .|，|。|{|}]", "").replaceAll("^[\\s\\S]*预订(?:的|了)?|^共住|^[了的由]|\\]|\\[", "")
					.replaceAll("已.*升级至", "").replace("我们已收到预约", "").replace("等待支付", "").replaceAll("[已也].{0,3}取消", "").replaceAll(".*去酒店", "")
					.replaceAll("^\\(", "")
					.trim();
		    
					// An occupant name that was captured inside the hotel name is cut out of it.
					if (customernamelist != null && customernamelist.size() > 0 && hname.contains(customernamelist.get(0))) {
						hname = hname.replace(customernamelist.get(0), "").trim();
					}
	        // A digit followed by 元/点/份/米, a 从…到 range, the listed service names, 旗下 or 感谢 mark
	        // the text as not a name, and the extraction is wiped. The lookahead spares the fixed
	        // name set above.
	        if (Pattern.compile("\\d[元点份米]|从.*到|(?:去哪网|携程(?!网民宿)|途牛)|旗下|感谢"
		    )
					.matcher(hname).find()) {
		        clear();
			    return;
			}
		    // Trimming can leave an open bracket, so adjust closes it: "如家(北站店" becomes "如家(北站店)".
		    hnamelist.add(adjust(hname));
		    // Names that are only a generic word, or that contain 未到店, wipe the extraction.
		    if (hnamelist.get(0).equals("酒店") || hnamelist.get(0).equals("连锁酒店") || hnamelist.get(0).contains("未到店")) {
		        clear();
			    return;
			}
		    result.put("酒店名", new Values("酒店名",hnamelist));
		}

		if (checkintimelist != null && checkouttimelist != null && !checkintimelist.isEmpty() && !checkouttimelist.isEmpty()) {
			String keyward = "离店时间";

			List<String> timelist = new LinkedList<>();
			// Splitting on digit runs counts the text segments. Check-in "5月3日" gives ["", "月",
			// "日"], and a check-out of "6日" gives ["", "日"].
			String[] checkintimestr = checkintimelist.get(0).split("[0-9]+");
			String[] checkouttimestr = checkouttimelist.get(0).split("[0-9]+");
			StringBuffer checkoutsb = new StringBuffer();
			if (checkouttimestr.length < checkintimestr.length) {
				// With the check-in digits ["5","3"], the one missing part is "5"+"月", so the
				// check-out becomes "5月6日".
				String[] dateString = checkintimelist.get(0).split("[^0-9]+");
				for (int i = 0; i < checkintimestr.length - checkouttimestr.length; i++) {
					// When the two texts are shaped differently the indexes can run past an array;
					// that exception is caught and the part is skipped.
					try { // there can be a exception
						checkoutsb.append(dateString[i] + checkintimestr[i + 1]);

					} catch (Exception e) {
					}
				}
			}
			String absentTimePart = checkoutsb.toString();
			String finalString = "";
			finalString += absentTimePart + checkouttimelist.get(0);
			if (finalString != "") {
				timelist.add(finalString);
				result.put(keyward, new Values(keyward,timelist));
			}
		}
		if (checkintimelist != null) {
			String keyward = "入住时间";

			List<String> varCheckinTime = new LinkedList<>();
			// Commas, a leading or trailing colon and a leading dash are removed; a month with no
			// 日 or 号 gets 日, so "5月3" becomes "5月3日".
			String tmpTime = checkintimelist.get(0).replaceAll(",|:$|^:|^-", "");
			if(tmpTime.contains("月") && !tmpTime.contains("日") && !tmpTime.contains("号")){
				tmpTime = tmpTime + "日";
			}
			if (!tmpTime.equals("")) {
				varCheckinTime.add(tmpTime);
				result.put(keyward, new Values(keyward,varCheckinTime));
				
			}else{
				result.remove(keyward);
			}
		}
		if (checkouttimelist != null) {
			String keyward = "离店时间";
			// Reads 离店时间 back from result, so a completed value written above is the one that gets
			// kept, and only its first entry is kept.
			List<String> timelist = getListFromResult("离店时间");
			List<String> newCheckOutTimelist = new LinkedList<>();
			if (timelist == null || timelist.isEmpty() ) {
				
			}else{
				String checkoutstr = timelist.get(0);
				if (!StringUtil.isEmpty(checkoutstr)) {
					newCheckOutTimelist.add(checkoutstr);
					result.put(keyward, new Values(keyward,newCheckOutTimelist));
				}
			}

		}
		if (addresslist != null) {
			String ad = addresslist.get(0);
			
			// Anything under 5 characters is rejected, as is any address with fewer than 4
			// characters left after ASCII letters, digits and spaces are removed: "A座1201室" leaves
			// "座室" and is dropped.
			if(ad.length() < 5 || // 长度过短
					(ad.replaceAll("[0-9a-zA-Z ]*", "").length() < 4) || // 汉字个数太少
					isBlackAddress(ad) // 黑名单地址
					){
				result.remove("地址");
			}
					else{
				// One leading '(' is removed; if the text is still wrapped in a pair of brackets,
				// that pair goes as well.
				if (ad.startsWith("(")) {
					ad = ad.replaceAll("^\\(", "");
				}
				if (ad.startsWith("(") && ad.endsWith(")")) {
					ad = ad.replaceAll("^\\(", "");
					ad = ad.replaceAll("\\)$", "");
				}
				Pattern	numberPattern = Pattern
						.compile("([\\d+\\-]{8,})\\)?$");
				Matcher matcher = numberPattern.matcher(ad);
				if (matcher.find()) {
					if (hotelphonelist == null) {
						hotelphonelist = new ArrayList<>();
					}else{
						hotelphonelist.clear();
					}
					String phonenum = matcher.group(1);
					hotelphonelist.add(phonenum);
					result.put("酒店电话", new Values("酒店电话",hotelphonelist));
					ad = ad.replace(phonenum, "");
				}
				ad = ad.trim().replaceAll("^(?:,|\\.)|(?:,|\\.)$|(?:,\\s*,)", "");
				// Trailing contact words with up to 5 characters after them are removed, then
				// trailing punctuation and spaces.
				ad = ad.replaceAll("(?:预定|链接|联系|预约|热线|电话).{0,5}$", "").replaceAll("[,\\.:;\''/\\ ]*$", "");
				ad = adjust(ad);
				List<String> adlist = new LinkedList<>();
				 // Drops a trailing ",123" or "/123", text from 房间保留到 on, brackets of up to 3
				 // characters and a leading 订 or 预订. An address ending in 市, 省, 县 or '-', such as
				 // "浙江省杭州市", is erased entirely and removed below.
				 ad = ad.replaceAll("(?:,|/)[\\d]+$|房间保留到[\\s\\S]*$", "").replaceAll("\\(.{0,3}\\)", "").replaceAll("^(?:订|预订)", "").
					 		replaceAll("^.*(?:市|省|县|-)$", "");
				 
				 // A bracket that holds order words is treated as a note, so everything from the
				 // first '(' to the last ')' is removed.
				 if(Pattern.compile("\\(.*?[订单查询变更取消]").matcher(ad).find()){
					 ad = ad.replaceAll("\\(.*\\)", "");
				 }
				 if(ad.equals("")){
					 result.remove("地址");
				 }else{
					 adlist.add(ad);
					 result.put("地址", new Values("地址",adlist));
				 }
			}
			}
		
		// Names are cleaned after the other fields.
		checkName("入住人");
		checkName("预订人");

		// Only the first duration is kept; the extra values are removed through the list's
		// iterator.
		if (nightfromsmslist != null) {
			if (nightfromsmslist.size() > 1) {
				// keep only the first entry
				Iterator<String> i = nightfromsmslist.iterator();
				i.next();
				while (i.hasNext()) {
					i.next();
					i.remove();
				}
			}
		}
		if (roomnumberlist != null) {
			// Two room counts keep the first; more than two drop the field.
			if(roomnumberlist.size() == 2){
				roomnumberlist.remove(1);
			}else if(roomnumberlist.size() > 2){
				result.remove("房间数");
			}
		}
		
		// The address is read again after the cleanup above. If it is missing, the regex search
		// over oriSms is used, but only when it yields exactly one candidate longer than 4
		// characters.
		List<String> addresslist2 = getListFromResult("地址");
		if(addresslist2 == null || addresslist2.size() == 0){
			List<String> cvba = getAddressFromSmsBodyRegex(oriSms);
			if(cvba.size() == 1 && cvba.get(0).length() > 4){
				result.put("地址", new Values("地址",cvba));
			}
		}
		// Runs last so that the position checks see the final values; any failure there wipes the
		// extraction.
		check(normedSms);
	}

    @Override
    public void smsNorm() {
        // The base normalization runs first; every step below rewrites the sms field in place.
        super.smsNorm();
        //去掉回复标签
        sms = sms.replaceAll("(?<=回复)[0-9A-Z]+", "");
        sms += ".";
        //15/4入住,2015/14 17点18未到店酒店将取消订单
        //例如"15/4入住,2015/14 17点18"这一部分应当被纳入分析
        sms = sms.replaceAll("(?<![0-9])([0-9]{1,2}/[0-9]{1,2}入住)(.*,)(2[0-9]{3}/)([0-9]{1,2}/[0-9]{1,2}\\s[0-9:]+未到店酒店将取消订单)", " \u0024\u0033\u0024\u0031\u0024\u0032\u0024\u0033\u0024\u0034");
        //需要删除的词
        String[] delete = {"(?<!确认号:?)\\([^店侧旁内\\(\\)\\d]{2,6}(?<!内宾|外宾|无窗|中宾|优惠|特惠|特价|床|入住|精选|卫生间|抢购|促销|专享|主推|预付|专享|六一缤纷一夏)\\)|客户|尊敬的(?:用户|客官)|之前在|:您(?!的订单)|住友酒店|您的朋友(?:\\([0-9]+\\))?已?为", "酒店代金券", "贵酒店",
                "(?<!\\d) ", "(?<!\\d) (?!\\d)", "^\\(?\\d/\\d(?!\\d)\\)?","(?:请贵|其[它他])酒店|在[0-9]{1,2}-[0-9]{1,2}个(?!工作日内)|尊敬的客人,您好,|报入住人姓名|酒店一般在|早到可能需等待\\.酒|订单酒店|酒店位置路线",
                 "(?<!券)密码:?[0-9]+(,[0-9]{5,}){0,5}",
                 "原酒店", "2选1", "下载地址", "\\[华住酒店(?:集团)?\\]",
                "\\(原.*店\\)"
        };
        // The patterns run in array order, each on the output of the one before. Spaces survive
        // only after a digit, so "2015/4/14 17:18" keeps its separator.
        for (String rs : delete) {
            sms = this.sms.replaceAll(rs, "");
        }
        //对单条消息中的元素进行处理
        sms = sms.replaceAll(":您的(订单)", ":" + "\u0024\u0031");
        sms = sms.replaceAll("(栋)(\\d{1,2}月\\d{1,2}日)", "\u0024\u0031" + " " + "\u0024\u0032");
        // An 11-digit number in brackets becomes a space unless 酒店 or 酒店电话 stands right next to
        // it: "张三(13800000000)" becomes "张三 ".
        sms = sms.replaceAll("(?<!酒店|酒店电话)\\([0-9]{11}\\)(?!酒店|酒店电话)", " ");
        sms = sms.replace("[12580酒店]", "");
        // Leaves a single 地址 label form in the normalized text.
        sms = sms.replaceAll("酒店地址", "地址");
        sms = sms.replaceAll("^\\[铂涛会\\][ ]?\\[", "\u005b\u94c2\u6d9b\u4f1a");
        // A single-digit count followed by 份/张/个/套 becomes a space unless 工作日 follows: "2份早餐"
        // becomes " 早餐", while the lookbehind leaves "12份" alone.
        sms = sms.replaceAll("(?<!\\d)(?:\\d|[一二三四五六七])[份张个套](?!工作日)", " ");
        // Matches a clock time after 于, such as 于14:00, unless a deadline phrase such as 前完成 or 之前
        // follows.
        sms = sms.replaceAll("(于)\\d{2}:\\d{2}(?::\\d{2})?(?!前完成|前尽快|之[前后])", " \u0024\u0031");
        // Matches a year-month-day date that runs straight into an hour, such as 2015/4/1217点30分;
        // the day alternatives decide where the date ends and the hour begins.
        sms = sms.replaceAll("((?:2[0-9]{3})(?:-|/|\\.)(?:0[1-9]|1[0-2]|[1-9])(?:-|/|\\.)(?:0[1-9]|[12][0-9]|3[01]|[1-9](?!\\d)))([012]?[0-9][点:](?:[0-6]?[0-9](?:分|:)?)?(?:[0-6]?[0-9]秒?)?(?![0-9]))", "\u0024\u0031" + " " + "\u0024\u0032");
        sms = sms.replaceAll("([0-9]{2}/[0-9]{2})([0-9.]{1,3})米", "\u0024\u0031" + " " + "\u0024\u0032");
        sms = sms.replaceAll("金卡", " ");
        sms = sms.replaceAll("酒店.{3,10}供应", " ");
        sms = sms.replace("先生/女士", "");
        // Removes login deadlines such as "5月3日前登录".
        sms = sms.replaceAll("[年月日0-9:]+前登录", "");
        // Removes discount notes such as "第2间8折".
        sms = sms.replaceAll("第\\d间就?\\d折", "");
        sms = sms.replaceAll("为回馈.*\u0024", "");
        sms = sms.replaceAll("即日起至[\\d年月日]+,会员入住享受", "");
        // Cuts the text from a promotion or call-greeting phrase to the end.
        sms=sms.replaceAll("(?:正在推出年终大酬宾活动|(?:感谢|欢迎)您的?致电|店欢迎您!免费wifi|欢迎新老顾客体验).*$","");
        sms = sms.replaceAll("([0-9]{4}年[0-9]{1,2}月[0-9]{1,2}日[0-9]{1,2}点前取消.*扣取全额房费)((?:.*准确地评估您的信用状况))", "\u0024\u0032\u0024\u0031");

        Pattern p;Matcher m;
        //今住4月14-18日
        p = Pattern.compile("[0-9]{1,2}月[0-9]{1,2}-[0-9]{1,2}日");
        m = p.matcher(sms);

        if (m.find()) {
            String str1 = m.group();
            String[] str11 = str1.split("-");
            String s1 = str11[0] + "日";
            String s2 = str11[0].split("月")[0] + "月" + str11[1];
            String s3 = s1 + "-" + s2;
            sms = sms.replace(str1, s3);
        }

    }
}
