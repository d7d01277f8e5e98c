/*
 * Recognizes flight-related SMS messages and extracts fields such as passenger, flight number,
 * route, times, gate and price into the inherited result map. recognition loads the flight city
 * and airport dictionaries once per instance and then delegates to the superclass. The overridden
 * hooks each have a job: smsNorm rewrites the raw text into a regular form, extractKnowledge masks
 * noise and collects passenger names, filter empties results whose mix of keys looks implausible,
 * and postHandle joins date and time parts and cleans the airport values. smsNorm also records the
 * old route of a changed flight in oriDeparture and oriDestination, and postHandle falls back to
 * that route when none was extracted.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Entity.Recognition;
import cn.calrorix.sms.Regex.SubCategory;
import cn.calrorix.sms.Regex.Values;
import cn.calrorix.sms.Util.NumberUtil;
import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.model.InitializationModel;

import com.calrorix.algorithm.dict.dictsearchmatch.StaticDictWordMatch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AirPlane extends Category {

    /**
     * Recognition codes that filter compares with recognition.getCode(). The adjustment and
     * arrival codes exempt a result from the rule that an end time needs a start time. The info
     * code turns on the rule that rejects two-key results holding a passenger, ticket number or
     * company.
     */
    private static final String CATEGORY_AIRPLANE_ADJUSTMENT_NOTIFICATION_CODE = "07FF37FF";
    private static final String CATEGORY_AIRPLANE_ARRIVAL_REMINDING_CODE = "07FF8CFF";
    private static final String CATEGORY_AIRPLANE_INFO_CODE = "07FFFFFF";

    /**
     * Labels used as keys into the result map. isValidSignature also searches the raw text for
     * some of them.
     */
    public static String PASSENGER = "乘机人";
    public static String ID = "票号";
    public static String START_TIME = "起飞时间";
    public static String ORDER = "订单号";
    public static String COMPANY = "航空公司";
    public static String SEAT = "座位号";
    public static String BOARDING_PASS = "电子登机牌";
    public static String BOARDING_GATE = "登机口";
    public static String BOARDING_TIME = "登机时间";
    public static String CODE = "航班";
    public static String SHARED_CODE0 = "共享航班";
    public static String SHARED_CODE1 = "代码共享航班";
    public static String REAL_CODE = "实际乘坐";
    public static String DEPARTURE = "出发地";
    public static String DESTINATION = "到达地";
    public static String CLOSE_TIME = "关舱时间";
    public static String TOTAL = "总价";
    public static String END_TIME = "到达时间";
    public static String BUYER = "购票人";
    public static String REFUND = "退款";
    public static String DEDUCTIONS = "手续费";
    public static String DELAY = "延误";
    public static String SCHEDULED_TIME = "原定时间";
    /**
     * postHandle keeps this key only when it holds exactly one value, and then strips that value's
     * whitespace.
     */
    private static String HINT = "提示";

    /**
     * Old route of a changed flight, captured by smsNorm before that text is blanked. smsNorm
     * resets both to null on each call, so a route never carries over from an earlier message.
     */
    private String oriDeparture;
    private String oriDestination;

    /**
     * Guards the one-time dictionary load in recognition. It is an instance field, so each
     * AirPlane object loads at most once.
     */
    private Boolean initLock = false;

    /**
     * Scores the left edge of an airport candidate: 1 if it starts with a province name, 2 if the
     * left-anchored check finds an airport dictionary entry, 3 if it finds a city entry, and 0
     * otherwise. The province test wins even though both dictionary lookups run first.
     */
    private int airPortLeft(String sms) {
        List<String> airPorts = StaticUtil.checkLText(sms, StaticUtil.acFlightAirports);
        List<String> cities = StaticUtil.checkLText(sms, StaticUtil.acFlightCity);
        // 省名
        if (isStartWithProvince(sms)) {
            return 1;
        }
        if (airPorts.size() > 0)
            return 2;
        if (cities.size() > 0)
            return 3;
        return 0;
    }

    private int airPortRight(String sms) {
        // A value that ends in a terminal marker scores 1: 航站楼, 机场 with an optional digit, or a
        // code such as T2, T3A or 2B楼, optionally followed by ')'. For example 浦东机场T2 scores 1.
        // The lookarounds stop the code from matching inside a longer run of capitals.
        if (Pattern.compile(".+(?:航站楼|机场(?:\\d\\s?)?|(?<![A-Z])(?:T[1234][ABEFLMI]?|[1234]?[ABEFLMI]楼?)(?![A-Z]))\\)?$").matcher(sms).matches()) {
            return 1;
        }
        // Parentheses are removed before the right-anchored lookups, so a closing ')' cannot hide
        // a name at the end of the value.
        List<String> airPorts = StaticUtil.checkRText(sms.replaceAll("[\\(\\)]", ""), StaticUtil.acFlightAirports);
        List<String> cities = StaticUtil.checkRText(sms.replaceAll("[\\(\\)]", ""), StaticUtil.acFlightCity);
        if (airPorts.size() > 0)
            return 2;
        if (cities.size() > 0)
            return 3;
        return 0;
    }


    /**
     * Two legs count as the same only when both departure and destination strings are equal.
     */
    private boolean isSameAirport(String departureCity, String destinationCity, String departureCity1, String destinationCity1) {
        return departureCity.equals(departureCity1) && destinationCity.equals(destinationCity1);
    }

    /**
     * Hyphenated airport names that dealWithAirport lets through. Without a match here, a
     * Chinese-dash-Chinese value is treated as a route.
     */
    private static final List<String> WHITE_AIRPORT = new ArrayList<String>();

    static {
        WHITE_AIRPORT.add("达拉斯-沃思堡");
        WHITE_AIRPORT.add("英地拉-甘地");
    }


    /**
     * A candidate is accepted only when both its left and right edges get a nonzero score,
     * whichever kind of match produced it.
     */
    private boolean isValidAirPort(int airPortLeft, int airPortRight, String sms) {
        return airPortLeft != 0 && airPortRight != 0;
    }

    /**
     * Sets up the sender filters for this category: blacklisted sender numbers, whitelisted
     * signatures, a blacklist regex and special signatures.
     */
    public AirPlane(String sms) {
        super(sms);
        blackPhonesString = "10086,10010,10000";
        whiteSignatureString = "去哪儿网,携程网,南航,阿里旅行·去啊,东方航空,同程旅游,XC,深圳航空,中国民航信息,飞狐商旅网,携程,海南航空,山东航空,中国国航,海航,中国邮政,酷讯网,阿里旅行,阿里商旅,春秋航空,航班管家,深圳航空旗舰店,海南航空旗舰店,航班选座提醒,南方航空旗舰店,航旅纵横,四川航空,途牛旅游网,航空订票信息,12580机票,四川航空旗舰店,厦航,航旅通知,号码百事通,航旅天空,飞常准,阿里旅行去啊,差旅通,东方航空旗舰店,航班变更提示,芒果网,中国联航,祥鹏航空,同程网,HNAS,年盈航空,航班取消通知,吉祥航空,飞航,同程,商旅网,商旅E路通,航空温馨提醒,山东航空旗舰店,资中蓝天,新纪元商旅,河北航空,金色世纪,华联航空,八个六,中山航服,腾邦国际,柒个贰旅行网,九元航空旗舰店,天津航空旗舰店,云端商务,艺龙,机票信息,天猫,祥鹏航空旗舰店,西部航空,新城票务,淘宝旅行,特航航空,龙翔航空,最惠航空,杭州萧山国际机场,国翔航服,昆明航空,民航总局,机场售票处,同邦国际,康乐航服,旅游机票,武汉龙翔,万顺通,慧通商旅,慧通差旅,腾辉华胜,美天航空,讯奇连城,航旅,人和航空,商旅管家,中国民航在线,票务中心,易行商旅,首都航空旗舰店,客服部,三和航空,9588旅行网,华夏航空,恒运商旅,阳光机票,家翼宝,一九易,行游网,商旅服务,航信达商旅,新西兰航空,天航950710,虹梅航空,太原龙之舟航服,神州航空,九元航空,首都航空,EL,淘宝网,淘宝旅行,Qunar,Ctrip,去哪儿,南方航空,厦门航空,天津航空,中国国际航空,同程旅游网,途牛,艺龙旅行,艺龙出行,金鹿公务航空,港龙航空,114差旅通,艺龙旅行网,CTRIP,el,国航,东航,上航,上海航空,中国民航,飞猪,飞猪提醒,智行,福州航空,泛嘉国际,金鹏会员,航天信息,金鹏俱乐部,飞猪机票自营,航班变动通知,乌鲁木齐航空,联华航空,南京禄口国际机场,深圳机场,航天金税,南航座位预留通知,亚美商旅,呼叫中心,南航会员日,南航代购,深航易行,瑞丽航空,中国东方航空,海航温馨提示,香港航空,厦门空港,尚途商旅,出行易确认,订票助手,悦达航空,远道国际,恒顺旅行,美团点评,铁友网,武铁孝昌三三八客票,中信e家,阳光出行,天赐成,深圳招旅,分贝通,博大旅行网,差旅贴士,差旅壹号,航空票务,莱特商旅,蓝天航空,美亚航空,美亚商旅,民航通,铁行,铁友,今日天下通,116114商旅,金鹏航空,京东,东海航空,白云机场商旅,百度,百度地图,号百118114,差客e族,华正商旅,通联,云返票务,北部湾航空,大唐商旅,登机宝,滇景悦国际航空,黑龙江商旅,新西兰航空,华友国际航空,拉萨一明航空票务,鹏飞航空,齐采网,苏宁,浙江长龙航空,新华网公务行,长安航空,郑州最惠,400快线,奥凯航空,白云机票,北方假日,比比旅行,大世界航空,大众航空,都市畅行,飞鹤商旅,桂林航空,恒茂火车票飞机票,华通航空,机票订单信息,机票订购,凯航商旅,翼航机票,铁航商旅,青岛航空,分期乐,丝路商旅,红土航空,大世界,中航嘉信,美团网,美团,飞鹤航空,吉利商旅,企业管家,十堰信捷航空,Ubtrip,华美逸达,中国联合航空,蜗牛分销,马踏飞燕,在途商旅,吉祥航服,八达航空,巴士管家,神洲票务,机票平台,民航票务,营口中旅,西安航旅,美格旅游,航天商旅,晨轩商旅,在途科技,途游旅行网,淄博候机楼,中国航空,呼和机场,南方商旅,旅途愉快,陆陆起旅行网,中车智程,高铁管家,中航服,兰宇航空,华俊,阳光航空,光大航空,美亚差旅,南京国旅,商旅易,51Book,ZTE,汇联易甄选,汇联易,江西航空,西藏航空";
        // The same signature list, split into the whiteSignature collection that isValidSignature
        // scans.
        Collections.addAll(whiteSignature, "去哪儿网,携程网,南航,阿里旅行·去啊,东方航空,同程旅游,XC,深圳航空,中国民航信息,飞狐商旅网,携程,海南航空,山东航空,中国国航,海航,中国邮政,酷讯网,阿里旅行,阿里商旅,春秋航空,航班管家,深圳航空旗舰店,海南航空旗舰店,航班选座提醒,南方航空旗舰店,航旅纵横,四川航空,途牛旅游网,航空订票信息,12580机票,四川航空旗舰店,厦航,航旅通知,号码百事通,航旅天空,飞常准,阿里旅行去啊,差旅通,东方航空旗舰店,航班变更提示,芒果网,中国联航,祥鹏航空,同程网,HNAS,年盈航空,航班取消通知,吉祥航空,飞航,同程,商旅网,商旅E路通,航空温馨提醒,山东航空旗舰店,资中蓝天,新纪元商旅,河北航空,金色世纪,华联航空,八个六,中山航服,腾邦国际,柒个贰旅行网,九元航空旗舰店,天津航空旗舰店,云端商务,艺龙,机票信息,天猫,祥鹏航空旗舰店,西部航空,新城票务,淘宝旅行,特航航空,龙翔航空,最惠航空,杭州萧山国际机场,国翔航服,昆明航空,民航总局,机场售票处,同邦国际,康乐航服,旅游机票,武汉龙翔,万顺通,慧通商旅,慧通差旅,腾辉华胜,美天航空,讯奇连城,航旅,人和航空,商旅管家,中国民航在线,票务中心,易行商旅,首都航空旗舰店,客服部,三和航空,9588旅行网,华夏航空,恒运商旅,阳光机票,家翼宝,一九易,行游网,商旅服务,航信达商旅,新西兰航空,天航950710,虹梅航空,太原龙之舟航服,神州航空,九元航空,首都航空,EL,淘宝网,淘宝旅行,Qunar,Ctrip,去哪儿,南方航空,厦门航空,天津航空,中国国际航空,同程旅游网,途牛,艺龙旅行,艺龙出行,金鹿公务航空,港龙航空,114差旅通,艺龙旅行网,CTRIP,el,国航,东航,上航,上海航空,中国民航,飞猪,飞猪提醒,智行,福州航空,泛嘉国际,金鹏会员,航天信息,金鹏俱乐部,飞猪机票自营,航班变动通知,乌鲁木齐航空,联华航空,南京禄口国际机场,深圳机场,航天金税,南航座位预留通知,亚美商旅,呼叫中心,南航会员日,南航代购,深航易行,瑞丽航空,中国东方航空,海航温馨提示,香港航空,厦门空港,尚途商旅,出行易确认,订票助手,悦达航空,远道国际,恒顺旅行,美团点评,铁友网,武铁孝昌三三八客票,中信e家,阳光出行,天赐成,深圳招旅,分贝通,博大旅行网,差旅贴士,差旅壹号,航空票务,莱特商旅,蓝天航空,美亚航空,美亚商旅,民航通,铁行,铁友,今日天下通,116114商旅,金鹏航空,京东,东海航空,白云机场商旅,百度,百度地图,号百118114,差客e族,华正商旅,通联,云返票务,北部湾航空,大唐商旅,登机宝,滇景悦国际航空,黑龙江商旅,新西兰航空,华友国际航空,拉萨一明航空票务,鹏飞航空,齐采网,苏宁,浙江长龙航空,新华网公务行,长安航空,郑州最惠,400快线,奥凯航空,白云机票,北方假日,比比旅行,大世界航空,大众航空,都市畅行,飞鹤商旅,桂林航空,恒茂火车票飞机票,华通航空,机票订单信息,机票订购,凯航商旅,翼航机票,铁航商旅,青岛航空,分期乐,丝路商旅,红土航空,大世界,中航嘉信,美团网,美团,飞鹤航空,吉利商旅,企业管家,十堰信捷航空,Ubtrip,华美逸达,中国联合航空,蜗牛分销,马踏飞燕,在途商旅,吉祥航服,八达航空,巴士管家,神洲票务,机票平台,民航票务,营口中旅,西安航旅,美格旅游,航天商旅,晨轩商旅,在途科技,途游旅行网,淄博候机楼,中国航空,呼和机场,南方商旅,旅途愉快,陆陆起旅行网,中车智程,高铁管家,中航服,兰宇航空,华俊,阳光航空,光大航空,美亚差旅,南京国旅,商旅易,51Book,ZTE,汇联易甄选,汇联易,江西航空,西藏航空".split(","));
        Collections.addAll(blackPhones, blackPhonesString.split(","));
        // One alternation regex of phrases about lounges, mileage, car and hotel services, crew
        // and maintenance reports, approvals, and train or boat tickets.
        blackKeyString = "休息室预[定订]成功|贵宾休息室|飞行里程(?!奖励)|里程(?:入账)|(?<!如需[送接])[送接]机服务|明珠卡|(?:已经|即将)到期|往返机票(?!均可预定)|执行本次飞行|俱乐部|贵宾厅|前序航班|执行本次航班|汇款账号|领队|短信可查询|恭喜您!|(?:尊敬的(?:金卡)?|贵宾|同程国际机票高级)会员(?![,:](?:订单\\d|您好[!,]您预[订定]的))|直接输入|无法查询|用车(?:服务|订单|时间)|物流|知会短信|提货|改用|商品|汽车总?站|管理部|租车公司|值班|通行码|工卡站|\\[.+?\\](?:通知|ZN|乘务员):|气象预警|相关单位|入住|负责人|宠物|不限流量|移动WIFI|本人资料|选房|过站|停场|双短停|复位无效|故障未果|测试正常|电子检查单|复位后正常|复位正常|飞机已经起飞|工程机务原因|进出港航班全部取消|在银卡有效期内乘坐|地面服务部|特此汇报|报文内容|完成测试|临时处理|故障依旧|军事原因|渗漏滑油|添加滑油|刹车总管|A\\.靠窗|^司机您好|MCC.{0,4}(?:\\(以此为准\\))?$|运控签派|群短信|运行通报|会议通知|西南分公司HCC|飞行部安全质量室|来源:AOC货运调度|机组反映|航前反映|机组报告|收油池|(?<!改)签单|升舱邀请|改签跟退票成功后补偿 ?乘客|请审批|\\[美亚商旅\\].*审批|审批.*\\[美亚商旅\\]|航班信息汇报如下|招飞预选|您有新的订单|酒店专属顾问|[机客]票有机会参与APP[\\u4E00-\\u9FFF]{2,5}活动|客票[0-9\\-]+规定请您参考:|预订[年月日0-9A-Z]+航班[\\u4E00-\\u9FFF]{2,10}餐|火车票购票失败|船票出票成功";
        specialSignatureString = "深航,深圳航空";
        Collections.addAll(specialSignature, specialSignatureString.split(","));
    }

    /**
     * Drops all passenger names when two of them sit too far apart in normedSms, which suggests
     * they come from unrelated parts of the text. The check runs only when no ticket number was
     * extracted. Names are sorted by their first index, so equal indexes collapse into one entry
     * and a name not found sorts first at -1. For example, 张三 at 5 and a name at 20 are
     * 20-(5+2)=13 apart, which is more than 11, so PASSENGER is removed. Exceptions are swallowed
     * and printed only in debug mode.
     */
    private void checkValidName() {
        if (!result.containsKey(ID) && result.containsKey(PASSENGER)) {
            try {
                List<String> values = result.get(PASSENGER).getValues();
                if (values != null && values.size() > 1) {
                    TreeMap<Integer, String> treeMap = new TreeMap<Integer, String>();
                    for (String name : values) {
                        treeMap.put(normedSms.indexOf(name), name);
                    }
                    Iterator<Integer> iterator = treeMap.keySet().iterator();
                    int pre = -1;
                    String preName = null;
                    while (iterator.hasNext()) {
                        int index = iterator.next();
                        String name = treeMap.get(index);
                        if (preName != null) {
                            // Keys come out in ascending order, so the first branch always
                            // applies, and the distance is the gap from the end of the previous
                            // name to the start of this one.
                            int distance = index > pre ? index - (pre + preName.length()) : pre - (index + name.length());
                            if (distance > 11) {
                                // The entry is removed from result while the loop keeps walking
                                // the separate TreeMap, so the iteration is not disturbed.
                                result.remove(PASSENGER);
                            }
                        }
                        pre = index;
                        preName = name;
                    }
                }
            } catch (Exception e) {
                if (Water.isDebug) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cleans the departure or destination values into airport strings. A text before a city name
     * is moved into the passenger list. A value with only a known left edge is cut down to its
     * airport part. If no value survives, the key is removed. A route-like value found before
     * anything has been accepted empties the whole result.
     */
    private void dealWithAirport(String type) {
        if (!result.containsKey(type)) {
            return;
        }

        List<String> values = result.get(type).getValues();
        List<String> data = new ArrayList<String>();
        for (String airport : values) {
            // Two runs of two or more Chinese characters around a dash, such as 北京-上海, read as a
            // whole route rather than one airport.
            if (Pattern.compile("[\\u4E00-\\u9FFF]{2,}.*-[\\u4E00-\\u9FFF]{2,}.*").matcher(airport).matches()) {
                // a single dash is allowed only for whitelisted airport names that contain one
                boolean whiteAirport = false;
                if (airport.indexOf("-") == airport.lastIndexOf("-")) {
                    for (String white : WHITE_AIRPORT) {
                        if (airport.startsWith(white)) {
                            whiteAirport = true;
                            break;
                        }
                    }
                }
                // The result is cleared only while nothing in this list has been accepted yet.
                // After that, a dashed value goes through the normal steps below.
                if (!whiteAirport && data.size() == 0) {
                    result.clear();
                    return;
                }
            }
            String tempAirPort = "";
            String useAirPort = airport.replaceAll("[\\[\\]]", "");
            List<String> airports = StaticUtil.checkText(useAirPort, StaticUtil.acFlightCity);
            // If the first city match contains the second, only the longer one is kept, so the
            // name cut below splits at the right place.
            if (airports.size() == 2 && airports.get(0).contains(airports.get(1))) airports.remove(1);
            if (airports.size() > 0 && useAirPort.startsWith("(" + airports.get(0) + ")")) {
                useAirPort = useAirPort.substring(1, useAirPort.length());
            } else if (airports.size() > 0 && !useAirPort.startsWith(airports.get(0))) {
                useAirPort = useAirPort.replace("旅客", "");
                // Everything before the last city found is taken as a name. For example,
                // 旅客张三上海虹桥机场 becomes 张三上海虹桥机场, and the name is 张三 if 上海 is the last match.
                String name = useAirPort.replaceAll("(?:" + airports.get(airports.size() - 1) + ").*$", "");
                if (isCandidateName(name) && !isBlackName(name)) {
                    dealWithPassenger(name);
                }
                // A province prefix belongs to the place, so it is left in the value instead of
                // being cut off as a name.
                if (!isProvince(name)) {
                    useAirPort = useAirPort.replace(name, "");
                }
            }
            if (isValidAirPort(airPortLeft(useAirPort), airPortRight(useAirPort), useAirPort)) {
                if (useAirPort != null && airports.size() > 0 && useAirPort.startsWith(airports.get(0)) && airport.startsWith("(" + airports.get(0) + ")")) {
                    useAirPort = "(" + useAirPort;
                }
                if (useAirPort != null)
                    data.add(useAirPort);
            }
            // This branch excludes the one above, because that one needs a nonzero right score. A
            // value with a known start and unknown trailing text is trimmed here.
            if (useAirPort != null && airPortLeft(useAirPort) != 0 && airPortRight(useAirPort) == 0) {
                if (useAirPort.matches(".+(航站楼|(?<![A-Z])(?:T[1234][ABFLMIE]?|[1234][ABFLMIE])(?![A-Z])|机场).+")) {
                    // The greedy ^.+ makes the cut end at the last terminal marker, with an
                    // optional ')'. Parentheses are then removed unless a complete (...) pair
                    // remains.
                    Pattern pattern = Pattern.compile("^.+(?:航站楼|(?<![A-Z])(?:T[1-5][A-GLMI]?|T[ABMNS]|[1234]?[ABFLMEI]楼?)(?![A-Z])|机场|出口)\\)?");
                    Matcher matcher = pattern.matcher(useAirPort);
                    if (matcher.find()) {
                        useAirPort = matcher.group();
                        if (!Pattern.compile("\\(.+\\)").matcher(useAirPort).find()) {
                            useAirPort = useAirPort.replaceAll("[\\(\\)]", "");
                        }
                    }
                } else {
                    // With no terminal marker, the value is cut down to the last occurrence of the
                    // first airport match, or of the first city match if no airport is found. The
                    // greedy .* selects that last occurrence.
                    List<String> airPorts = StaticUtil.checkText(useAirPort, StaticUtil.acFlightAirports);
                    if (airPorts != null && airPorts.size() > 0) {
                        tempAirPort = airPorts.get(0);
                    } else if (airports.size() > 0) {
                        tempAirPort = airports.get(0);
                    }
                    Pattern pattern = Pattern.compile(".*(" + tempAirPort + ")");
                    Matcher matcher = pattern.matcher(useAirPort);
                    if (matcher.find()) {
                        useAirPort = matcher.group(1);
                    }
                }
                data.add(useAirPort);
            }
        }
        if (data.size() > 0) {
            result.get(type).setValues(data);
        } else {
            removeKey(type);
        }
    }

    /**
     * Appends to the existing passenger list, which must therefore be mutable, or creates the
     * entry with a LinkedList. Names that isCandidateName rejects are ignored.
     */
    private void dealWithPassenger(String name) {
        if (isCandidateName(name)) {
            if (result.containsKey("乘机人")) {
                result.get("乘机人").getValues().add(name);
            } else {
                List<String> pList = new LinkedList<String>();
                pList.add(name);
                result.put("乘机人", new Values("乘机人", pList));
            }
        }
    }

    /**
     * Masks noise in sms before the passenger-name patterns run, then writes the masked text back
     * so later steps see it too.
     */
    @Override
    public void extractKnowledge(SubCategory subCategory) {
        super.extractKnowledge(subCategory);
        String useSms = sms;
        // Passenger-type codes and numbers, with or without units, become spaces rather than
        // nothing, so the words on either side stay apart.
        useSms = useSms.replaceAll("CHD|(?<![A-Z])INF(?![A-Z])|YZ|yz|CTRIP|SKY PRIORITY|您|[0-9]+(?:元|公里|公斤|张|斤|折)?(?:优惠券)?", " ");
        useSms = useSms.replaceAll("机票退票申请\\s[\\u4E00-\\u9FFFA-Za-z]+\\s已通过|已?退票(?!成功)", " ");
        // In a name-change notice, the old name between 乘机人姓名由 and 改为 is blanked, so only the new
        // name can be extracted.
        useSms = useSms.replaceAll("(?<=乘机人姓名由)[\\u4E00-\\u9FFFA-Z/]+(?=更?改为.*)", " ");
        // A leading two-to-four-character booker name before 为/给 预订了 is removed, so the booker is
        // not taken as a passenger.
        useSms = useSms.replaceAll("(?<=^|\\])[\\u4e00-\\u9fa5]{2,4}(?:\\( \\))?(?=[为给] (?:预订|共享)了)", "");
        useSms = useSms.replaceAll("钱包里", "");
        sms = useSms;

        // Name patterns in order: before 旅客 or 贵宾 after 尊敬; pinyin SURNAME/GIVEN with up to two
        // more parts; a run of seven or more capitals; after a passenger label; in a check-in
        // confirmation; and before 预选. In each pattern the first group is the name.
        extractNames("乘机人", new String[]{"尊敬 ([\\u4E00-\\u9FFFA-Z]{2,}?)等?(?:旅客|贵宾)[^\\u4E00-\\u9FFF]",
                "(?<![A-Zz0-9]|[A-Z]-)([A-Za-z]{2,}/[A-Z]{2,}(?: [A-Z\\-]{2,})?(?: [A-Z\\-]{2,})?)(?![A-Za-z0-9])",
                "(?<![A-Za-z0-9])([A-Z]{7,})(?![A-Z0-9])",
                "(?:[旅乘]客|[乘登][机车]人)(?:姓名|票号为|[为:])(?:[为:])?((?:[\\u4E00-\\u9FFFA-Z]{2,8}|[A-Za-z/]{2,}))(?:客票|[., ;:'\"/!])",
                "已成功办理\\s+航班([A-Z]{4,})\\s乘机手续,", "(?:旅客|;)([\\u4E00-\\u9FFFA-Z]{2,})\\s?预选"});
    }

    /**
     * Returns a two-to-four-character name ending in 航空 that follows a dash at the very end of
     * sms. For example, text ending in -某某航空 gives 某某航空. If there is no such name, the list is
     * empty.
     */
    @Override
    public List<String> getSpecialSignature() {
        List<String> signatures = new LinkedList<String>();
        String regex = "-([\\u4E00-\\u9FFF]{2,4}航空)$";
        Pattern compile = Pattern.compile(regex);
        Matcher matcher = compile.matcher(sms);
        if (matcher.find()) {
            signatures.add(matcher.group(1));
        }
        return signatures;
    }

    /**
     * If the superclass rejects the signature, the first whitelist entry found anywhere in sms
     * decides. It is accepted only if the text also has a passenger, ticket number, flight,
     * destination or gate label. The loop stops at that first entry either way.
     */
    @Override
    public boolean isValidSignature() {
        boolean flag = super.isValidSignature();
        if (!flag) {
            for (String str : whiteSignature) {
                if (sms.contains(str)) {
                    if (sms.contains(PASSENGER)
                            || sms.contains(ID)
                            || sms.contains(CODE)
                            || sms.contains(DESTINATION)
                            || sms.contains(BOARDING_GATE)) {
                        flag = true;
                    }
                    break;
                }
            }
        }
        return flag;
    }

    @Override
    public void smsNorm() {
        super.smsNorm();
        // Removes reply instructions such as 回复 followed by a code.
        sms = sms.replaceAll("回复[0-9A-Z]+", "");
        // join a single Chinese character that is a known surname with the rest of the name
        Pattern compile = Pattern.compile("(?<=(?:[^\\u4E00-\\u9FFF]|^))([\\u4E00-\\u9FFF])[ /]");
        Matcher matcher = compile.matcher(sms);
        // For each lone Chinese character followed by a space or slash that the names dictionary
        // knows as a key, the separator after every occurrence of that character is removed. For
        // example, 王 小明 becomes 王小明. The loop stops if the dictionary is not loaded.
        while (matcher.find()) {
            StaticDictWordMatch names = StaticUtil.names;
            if (names == null) {
                break;
            }
            if (names.searchKeyIsExist(matcher.group(1))) {
                sms = sms.replaceAll("(?<=" + matcher.group(1) + ")[ /]", "");
            }
        }
        // Joins a two-letter code to the digits after it, as in " AB 1234" to " AB1234", so flight
        // numbers form one token.
        sms = sms.replaceAll("(?<=[^A-Z][A-Z]{2}) (?=[0-9]{3,4})", "");
        oriDeparture = null;
        oriDestination = null;
        compile = Pattern.compile("(?:[0-9]{1,2}月[0-9]{1,2}日 ?)([\\u4E00-\\u9FFF]+)-([\\u4E00-\\u9FFF]+)(?=的航班,变更为)");
        matcher = compile.matcher(sms);
        if (matcher.find()) {
            oriDeparture = matcher.group(1);
            oriDestination = matcher.group(2);
        }

        sms = sms.replaceAll("(?<=[0-9]{1,2}月[0-9]{1,2}日 ?)[\\u4E00-\\u9FFF]+-[\\u4E00-\\u9FFF]+(?=的航班,变更为)", " ");
        sms = sms.replaceAll("(?:[A-Z0-9]+,航班(?:因故)?取消)(?=,为您调整至)", "");
        sms = sms.replaceAll("原订[A-Z0-9][A-Z][0-9A-Z]{3,5}[,\\.]", " ");
        sms = sms.replaceAll("[A-Z0-9]+(更改为)", "$1");
        sms = sms.replaceAll("(?<=航班)由.{2,5}(?=的起飞时间)", " ");

        sms = sms.replaceAll("(T[1-4]-[\\u4E00-\\u9FFF])\\s([\\u4E00-\\u9FFF])", "$1$2");
        sms = sms.replaceAll("(?<=T[1-4])-(?=[AB])", "");
        sms = sms.replaceAll("(?<=机场)-(?=航站楼)", "");

        sms = sms.replaceAll("(?<=机场) (?=[T][1234]|[ML] )", "");

        sms = sms.replaceAll("\\(([TABLM][1234]?)\\)", "$1 ");

        sms = sms.replaceAll("\\((.{0,4})\\)(机场)", "$1$2");
        sms = sms.replaceAll("(?<=机场)([0-9]{2}:[0-9]{2})(\\([0-9号航站楼]+\\))", "$2$1");
        // Joins the listed two-part foreign airport names by dropping the one character between
        // the parts.
        sms = sms.replaceAll("(斯福德|查尔斯|夏尔|尼诺伊|布拉格).(史密斯|戴高乐|阿奎诺|鲁兹耶内)", "$1$2");
        // A space before 经停 keeps a stopover apart from the airport name before it.
        sms = sms.replaceAll("经停", " 经停");
        Pattern compile2 = Pattern.compile("(?:四川|祥鹏|春秋|九元|奥凯|大新华|南方|瑞丽|东海|成都|上海|福州|华夏|长龙|天津|北部湾|吉祥|海南|首都|幸福|昆明|厦门|东方|河北|重庆|西部|青岛|山东|西藏|乌鲁木齐|英安|深圳)航空|中国国航|中国联航");
        Matcher matcher2 = compile2.matcher(sms);
        if (matcher2.find()) {
            // When a full airline name is present, short forms ending in 航 that are not followed
            // by 空 or 班 are blanked, leaving the full name as the only airline mention.
            sms = sms.replaceAll("(?:海|厦|南|东|山|成|成都|川|深|吉祥|乌)航(?![空班])", " ").replaceAll("(?<!国|中)[国联]航", " ");
        }
        sms = sms.replaceAll("(?<![0-9])([0-2][0-9])([0-6][0-9])(?=起飞|到达)", "$1:$2");
        sms = sms.replaceAll("(?<![0-9])(?<=起飞时间为?)([0-2][0-9])([0-6][0-9])(?=[,.])", "$1:$2");
        sms = sms.replaceAll("(?<=T[1-6])(-)(20[0-9]{2}年)", " $1$2");
        sms = sms.replaceAll("您好|感谢|今天|想飞就飞|翼飞天下|从家飞", " ");
        sms = sms.replaceAll("请(?:您)?到.*(?=[,.;]验证码:[0-9])", "");
        // Cuts from a polite instruction starting with 请 to the end of the text. The lookaheads
        // keep phrases that carry a payment deadline, a route confirmation or contact details for
        // the original booking place.
        sms = sms.replaceAll("(?<!同意更改(?:航班)?|退票)请(?:您)?(?:确认(?!航程)|于(?![\\d\\- :]+前[\\u4e00-\\u9fa5\\s]*完成支付)|将|按时|仔细(?!(?:核实信息并及时支付|核对以上信息,最晚支付时间))|[持到]|随时|联系(?!原购票地)|关注(?!订单号)|与客服|立即拨打|下载|安排好|耐心|回复).+$", "");
        sms = sms.replaceAll("已于.*?前退款.*$", "");
        sms = sms.replaceAll("(?:第.航段|第.程|单程电子客票|核对(?!以上信息)|\\[单程\\]|银行:[0-9]+|户名:[\\u4E00-\\u9FFF]+)", " ");
        // Cuts trailing detail and offer text, but keeps the listed phrases about confirming a
        // change within a time limit.
        sms = sms.replaceAll("(?:详情(?!如下:|,并于\\d+分钟内完成确认| 尽快确认改签)|(?:您[还]?|我们)可以(?!为您提供免费的变更服务)|如需了解|退改签|支付后|您可联系(?!原购票地)|邀请您|我们为您).*$", "");
        sms = sms.replaceAll("(?:现[0-9]+元).*$", "");
        sms = sms.replaceAll("(?:机长:[\\u4e00-\\u9fa5]{2,4})", "");
        sms = sms.replaceAll("快递公司:[\\u4e00-\\u9fa5]{2,6},", "");
        sms = sms.replaceAll("在[年月日时分秒0-9]+创建的", "");
        sms = sms.replaceAll("请(?:您)?在[^,.]*?(?=前)", "");
        sms = sms.replaceAll("(?:已于.{0,10}(?<!提)前(?!往|排)|如.*仍未到账).*$", "");
        sms = sms.replaceAll("(?<=有效期(?:[至:]|截止到)).*?(?:$|\\.)", "");
        sms = sms.replaceAll("(?:时限|柜台)\\(?[0-9 :\\-]+\\)?", "");
        sms = sms.replaceAll("(乘坐的是).*$", "");
        // "HHMM分" -> "HH:MM分"
        Pattern compile1 = Pattern.compile("[012][0-9][0-6][0-9]分");
        Matcher matcher1 = compile1.matcher(sms);
        if (matcher1.find()) {
            String group1 = matcher1.group();
            StringBuilder sb = new StringBuilder(group1);
            // Only the first HHMM分 match is used, but replaceAll rewrites every copy of that same
            // string. For example, 1530分 becomes 15:30分. A different HHMM分 is left as it is.
            sms = sms.replaceAll(group1, sb.insert(2, ":").toString());
        }
        // Advice text is reduced to its first keyword. For example, 请提前到机场办理登机手续 becomes " 登机",
        // because the lazy .*? stops at the first keyword.
        sms = sms.replaceAll("(?:建议(?!按原计划起飞时间[0-9]{2}:[0-9]{2}|您通过)|请(?:您)?(?:至少)?提前).*?([乘登]机|安检|值机|[!,.])(?:手续)?", " $1");
        sms = sms.replaceAll("(?:咨询|推出|严禁).*$", "");
        sms = sms.replaceAll("(?:[\\. !,\\]]|^)(?:友情|重要|温馨|特别)(?:提示(?!:(?:[\\u4e00-\\u9fa5]{2,3}|您)预订的)|提醒(?!:乘客)).*$", "");
        sms = sms.replaceAll("(?:欢迎关注|为保障(?!.{2,12}及时完成支付)).*$", "");
        // Removes serial and coupon codes, except after 订单 and except when the code looks like a
        // pinyin name such as AB/C.
        sms = sms.replaceAll("(?<!订单)(?:编[号码]|优惠码)(?:[:为是])?(?![A-Z]{2,5}/[A-Z])[A-Za-z0-9]+", "");
        sms = sms.replaceAll("(?<=您将乘坐)[0-9]+日", " ");
        sms = sms.replaceAll("(?<=由)[^A-Z0-9]+(?=更?改为.*)", " ");
        sms = sms.replaceAll("(?:如有需要|请提前通过|如遇航班变更或取消|收到(?!航空公司通知|航司退款|信息后请)|深表歉意|如您|您如|如该?航班|如未及时).*$", "");
        sms = sms.replaceAll("(?:若您|若收到|您可在).*$", "");
        // Removes a conditional clause that starts with 如 at a non-Chinese boundary, together with
        // an optional time range in brackets.
        sms = sms.replaceAll("(?<![\\u4E00-\\u9FFF])如[\\u4E00-\\u9FFF]+(?:,[\\u4E00-\\u9FFF]+等特殊情况| ?\\([ 0-9:-]+\\))?", "");
        sms = sms.replaceAll("发送人.*$", "");
        sms = sms.replaceAll("(?<![A-Z])[0-9]{4}航班的座位", " ");
        sms = sms.replaceAll("天气:.*(?=[,.;](?:值机)?验证码[:为][0-9])", "");
        sms = sms.replaceAll("(?:近期|天气:|祝.*旅途愉快|(?<!报销凭证将于)成行后|本票价|出票成功后|[0-9]+度|暑期|庆祝|预?祝您|星期[一二三四五六日天](?!,.航[A-Z])|当地天气).*$", "");
        sms = sms.replaceAll("工作时间[0-9:\\-]+", "");
        sms = sms.replaceAll("(?<!公司)(?:取票|打印)?地址.*$", "");
        sms = sms.replaceAll("联系电话.*$", "");
        sms = sms.replaceAll("白金卡", "");
        sms = sms.replaceAll("戳这里.*支付(?:\\s*或者点击.*?(?:支付|付款)哦?)?", "");
        sms = sms.replaceAll("点击.*?(?:支付|付款)", "");
        // Puts a space between a pinyin name and the ticket code after it, so the name pattern's
        // trailing boundary can match.
        sms = sms.replaceAll("(尊敬的[A-Z]{2,5}/[A-Z]{2,10})(E[0-9]+,)", "$1 $2");
        // Every 的 becomes a space from here on, so later steps cannot rely on it.
        sms = sms.replaceAll("[的]", " ");
        // For example, 北京-首都机场T3到上海-浦东机场T2 becomes 北京首都机场T3到上海浦东机场T2, so each side reads as one
        // airport.
        sms = sms.replaceAll("([\\u4E00-\\u9FFF]{2})-([\\u4E00-\\u9FFF]{2,4}机场(?:[A-Z]楼|T[0-9]))到([\\u4E00-\\u9FFF]{2})-([\\u4E00-\\u9FFF]{2,4}机场(?:[A-Z]楼|T[0-9]))", "$1$2到$3$4");
    }

    @Override
    public void filter() {
        super.filter();
        // A result with only a departure and a destination is not enough to keep.
        if (result.size() == 2 && result.containsKey("出发地") && result.containsKey("到达地")) {
            result.clear();
        }
        if (result.size() > 1 && ((result.containsKey("出发地") && result.get("出发地").getValues().size() >= 2)
                || (result.containsKey("到达地") && result.get("到达地").getValues().size() >= 2))) {
            result.clear();
        }

        if (result.containsKey("起飞时间")
                && (result.get("起飞时间").getValues().size() >= 2)) {
            result.clear();
        }

        // The buyer value is checked with the same name rules as passengers.
        if (result.containsKey("购票人")) {
            String value = result.get("购票人").getValues().get(0);
            if (!isCandidateName(value) || isBlackName(value)) {
                result.remove("购票人");
            }
        }

        checkValidName();

        List<String> checkOtherKeys = Arrays.asList(
                CODE,
                PASSENGER,
                COMPANY,
                DEPARTURE,
                DESTINATION,
                ID,
                ORDER,
                "延迟",
                START_TIME,
                TOTAL
        );

        // A result holding only one of these keys is too weak and is cleared.
        if (result.size() == 1) {
            for (String checkKey : checkOtherKeys) {
                if (result.containsKey(checkKey)) {
                    result.clear();
                    break;
                }
            }
        }

        if (result.containsKey("航班") && result.get("航班").getValues().size() >= 2) {
            if (!"航班调整通知".equals(recognition.getSubCategory()) && !recognition.getSubCategory().equals("航班延误") && !recognition.getSubCategory().equals("机票改签提醒")) {
                result.clear();
            } else {
                result.get("航班").getValues().remove(0);
            }
        }

        List<String> codes = getListFromResult(CODE);
        if (null != codes && codes.size() > 1) {
            clear();
            return;
        }

        if (CATEGORY_AIRPLANE_INFO_CODE.equals(recognition.getCode())) {
            if (result.size() == 2) {
                if (result.containsKey(PASSENGER)
                        || result.containsKey(ID)
                        || result.containsKey(COMPANY)) {
                    clear();
                    return;
                }
            }
        }

        // An end time without a start time is rejected, except for the arrival and adjustment
        // codes.
        if (!CATEGORY_AIRPLANE_ARRIVAL_REMINDING_CODE.equals(recognition.getCode()) && !CATEGORY_AIRPLANE_ADJUSTMENT_NOTIFICATION_CODE.equals(recognition.getCode())) {
            if (!result.containsKey(START_TIME)
                    && result.containsKey(END_TIME)) {
                clear();
                return;
            }
        }

        // A full route with both times but no flight number of any kind is rejected.
        if (result.containsKey(START_TIME)
                && result.containsKey(END_TIME)
                && result.containsKey(DEPARTURE)
                && result.containsKey(DESTINATION)
                && !result.containsKey(CODE)
                && !result.containsKey(REAL_CODE)
                && !result.containsKey(SHARED_CODE0)
                && !result.containsKey(SHARED_CODE1)) {
            clear();
            return;
        }


        // A two-key result made of the company plus any one of the listed fields is cleared.
        if (result.size() == 2) {
            if (result.containsKey("航空公司")) {
                if (result.containsKey("乘机人")
                        || result.containsKey("票号")
                        || result.containsKey("起飞时间")
                        || result.containsKey("航班")
                        || result.containsKey("出发地")
                        || result.containsKey("到达地")
                        || result.containsKey(TOTAL)) {
                    result.clear();
                }
            }
        }
        if (result.size() == 0) {
            clear();
        }
    }


    private void removeDuplicate() {
        List<String> departures = getListFromResult(DEPARTURE);
        List<String> destinations = getListFromResult(DESTINATION);
        if (departures != null && destinations != null
                && departures.size() == destinations.size()
                && destinations.size() == 2
                && isSameAirport(departures.get(0), destinations.get(0), departures.get(1), destinations.get(1))) {
            departures.remove(1);
            destinations.remove(1);
        }
    }


    private void removeDuplicate(String key) {
        if (result.containsKey(key) && result.get(key) != null) {
            List<String> values = result.get(key).getValues();
            if (values != null && values.size() > 1) {
                HashSet<String> set = new HashSet<String>(values);
                if (set.size() != values.size()) {
                    values.clear();
                    values.addAll(set);
                }
            }
        }
    }


    @Override
    public void postHandle() {
        super.postHandle();
        // More than one total price is ambiguous, so the key is dropped.
        List<String> totals = getListFromResult(TOTAL);
        if (null != totals && totals.size() > 1) {
            this.result.remove(TOTAL);
        }

        // Keys ending in "in" hold date and time parts that are joined here into the final time
        // fields.
        List<String> sdates = getListFromResult("起飞日期in");
        List<String> edates = getListFromResult("到达日期in");
        List<String> stimes = getListFromResult("起飞时间in");
        List<String> etimes = getListFromResult("到达时间in");
        List<String> changeSdates = getListFromResult("调整日期in");
        if (isValid(edates, etimes)) {
            String et1 = getValue(etimes, 0);
            int index = 0;
            // When there is a start date equal to the adjusted date, no usable arrival date, and
            // two arrival times, the later one is used. For example, "09:30" compared with "11:05"
            // is less, so index becomes 1. Zero-padded HH:MM strings compare correctly as text.
            if (isValid(sdates)
                    && !isValid(edates)
                    && isValid(changeSdates)
                    && getValue(sdates, 0).equalsIgnoreCase(getValue(changeSdates, 0))) {
                if (et1 != null && etimes.size() == 2 && et1.compareTo(getValue(etimes, 1)) < 0) {
                    index = 1;
                }
            }
            this.result.put("到达时间", new Values("到达时间", buildList(
                    combination(getValue(edates, 0), getValue(etimes, index)))));
        }
        if (!this.result.containsKey("调整时间in") && !this.result.containsKey("调整日期in")) {
            if (isValid(sdates, stimes)) {
                List<String> combination = new LinkedList<String>();
                // Start dates and times are paired by position, up to NumberUtil.max of the two
                // sizes, with 0 for a null list. For example, two dates and two times give two
                // combined start times.
                int max = NumberUtil.max(sdates != null ? sdates.size() : 0, stimes != null ? stimes.size() : 0, 0).intValue();
                for (int i = 0; i < max; i++) {
                    combination.add(combination(getValue(sdates, i), getValue(stimes, i)));
                }
                this.result.put("起飞时间", new Values("起飞时间", combination));
            }
        } else {
            // For an adjusted flight, the original start goes to SCHEDULED_TIME, and the new start
            // uses the adjusted date with the adjusted time, or with the original time if there is
            // no adjusted time.
            if (isValid(sdates, stimes)) {
                this.result.put("原定时间", new Values("原定时间", buildList(
                        combination(getValue(sdates, 0), getValue(stimes, 0)))));
            }
            // In this branch an adjusted time is present. If there is no adjusted date, the start
            // date stands in for it.
            if (this.result.containsKey("起飞日期in") && !this.result.containsKey("调整日期in")) {
                this.result.put("调整日期in", new Values("调整日期in", getListFromResult("起飞日期in")));
                this.result.remove("SDate");
            }
            if (this.result.containsKey("调整时间in")) {
                this.result.put("起飞时间", new Values("起飞时间", buildList(combination(
                        getValue(getListFromResult("调整日期in"), 0),
                        getValue(getListFromResult("调整时间in"), 0)))));
            } else {
                this.result.put("起飞时间", new Values("起飞时间", buildList(combination(
                        getValue(getListFromResult("调整日期in"), 0),
                        getValue(getListFromResult("起飞时间in"), 0)))));
            }
        }
        // The route recorded in smsNorm is used only when neither end of the route was extracted.
        if (!this.result.containsKey(DEPARTURE) && !this.result.containsKey(DESTINATION)) {
            if (oriDeparture != null) {
                List<String> departure = new ArrayList<String>();
                List<String> destination = new ArrayList<String>();
                departure.add(oriDeparture);
                destination.add(oriDestination);
                this.result.put(DEPARTURE, new Values(DEPARTURE, departure));
                this.result.put(DESTINATION, new Values(DESTINATION, destination));
            }
        }

        List<String> hints = getListFromResult(HINT);
        if (null != hints) {
            if (hints.size() != 1) {
                this.result.remove(HINT);
            } else {
                String hint = hints.get(0);
                if (null != hint) {
                    // Whitespace is removed except a single run between two digits. For example,
                    // 提示 登机 10 30 becomes 提示登机10 30.
                    hints.set(0, hint.replaceAll("(?:(?<!\\d)\\s+|\\s+(?!\\d))", ""));
                }
            }
        }

        // These removals run before dealWithAirport. Rebuilding from a HashSet does not keep the
        // order of values once a duplicate is found.
        removeDuplicate(DEPARTURE);
        removeDuplicate(DESTINATION);

        dealWithAirport("出发地");
        dealWithAirport("到达地");

        // Runs after the airport cleanup, so two legs that became identical once cleaned collapse
        // into one.
        removeDuplicate();

        List<String> companyCandidate = getListFromResult(COMPANY);
        if (null != companyCandidate && !companyCandidate.isEmpty()) {
            companyCandidate.subList(0, 1);
        }

        // Duplicate gates, start times and flight numbers are removed last, after all the values
        // above have been built.
        removeDuplicate(BOARDING_GATE);
        removeDuplicate(START_TIME);
        removeDuplicate(CODE);
    }

    @Override
    public Recognition recognition(String smsId, String sms) {
        // load the flight dictionaries once on first use
        if (!initLock) {
            synchronized (initLock) {
                if (!initLock) {
                    initLock = true;
                    // The two trie files are loaded into StaticUtil only in the DECENTRALIZED
                    // model. In any other model nothing is loaded here.
                    if (InitializationModel.DECENTRALIZED.equals(StaticUtil.getInitializationModel())) {
                        StaticUtil.initModel("flightCity.txt.trie");
                        StaticUtil.initModel("flightAirport.txt.trie");
                    }
                }
            }
        }
        return super.recognition(smsId, sms);
    }

}
