package cn.calrorix.sms.Category;

import java.util.regex.Pattern;

/**
 * Hotel category of Category, holding hotel-related label constants and the patterns used to find
 * URLs, addresses and chain-hotel names.
 */
public class Hotel extends Category {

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
     * Matches the whole string only: digits or capitals joined by + or &, then 连锁酒店 or 连锁宾馆, with
     * no further + or & after it. For example "7&A连锁酒店" matches, but "7&A连锁酒店+B" does not.
     */
    private static final Pattern SPECIAL_HOTEL_NAME_PATTERN = Pattern.compile("^[\\dA-Z]+[+&][\\dA-Z]+连锁(?:酒店|宾馆)[^+&]*$");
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
     * These are final and unset here, so every constructor must assign all three before it
     * returns.
     */
    private final String ADDRESS_REGEX_WITHOUT_KEY_ENCRYPT;
    private final Pattern ADDRESS_PATTERN_WITHOUT_KEY;
    private final Pattern ADDRESS_PATTERN_EXCLUSIVE_WORDS;
}
