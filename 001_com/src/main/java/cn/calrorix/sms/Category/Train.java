/*
 * Specializes the category for railway ticket SMS texts. The constructor sets up the sender
 * blacklist, the signature whitelist and the rejection patterns. smsNorm rewrites the raw text by
 * cutting links and trailing boilerplate and normalizing coach, seat and berth formats;
 * extractKnowledge then blanks noise tokens and pulls passenger names. filter validates stations
 * and clears results that look unrelated to a booking, and postHandle merges dates with times and
 * seat numbers with seat classes, removes duplicate train codes, sums ticket counts and prunes
 * names. Every step reads or writes the inherited sms string and result map, so each sees what the
 * earlier steps left there.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Regex.SubCategory;
import cn.calrorix.sms.Regex.Values;
import cn.calrorix.sms.Util.NumberUtil;
import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.Util.StringUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Train extends Category {

    /**
     * Sub-category labels that filter compares with recognition.getSubCategory() to discard
     * results that have only a train code and a passenger.
     */
    private static String SUBCATEGORY_TICKET_INFO = "车票信息";
    private static String SUBCATEGORY_RESCHEDULE  = "火车票改签成功";
    private static String SUBCATEGORY_PURCHASE_OK = "火车票购票成功";

    /**
     * Result-map keys: each string is the key under which extracted values are stored and looked
     * up in result.
     */
    public static String BUYER       = "购票人";
    public static String ORDER       = "订单号";
    public static String DEDUCTIONS  = "扣款";
    public static String REFUND      = "退款";
    public static String NAME_RESERVATION     = "预订人";
    public static String PASSENGER   = "乘车人";

    public static String DEPARTURE   = "出发地";
    public static String DESTINATION = "到达地";
    /**
     * Key of the hint entry; postHandle keeps it only when exactly one value was found, and
     * removes spaces from it.
     */
    private static String hint            = "提示";
    public static String START_TIME        = "发车时间";
    public static String END_TIME          = "到达时间";
    public static String SEAT        = "座位";
    public static String CODE        = "车次";
    public static String COUNT        = "票数";
    public static String TOTAL        = "总价";
    private static String FAILURE_REASON ="失败原因";
    /**
     * Compiled per instance in the constructor from COACH_REGEX and used only by
     * normalizedCoachFormat.
     */
    private final Pattern COACH_PATTERN;

    /**
     * Matches a coach plus two to five seats right after 次. For example, in "次5车12A号,12B号" group 1
     * is "5车", group 2 is "12A号" and group 3 is "12B号", and groups 4 to 6 stay null. Possessive ++
     * with (?!车) makes a token that runs into 车 fail instead of being shortened, so the next coach
     * number is not read as a seat.
     */
    private static final String COACH_REGEX = "(?<=次)([0-9]+车)([0-9A-F]+号?),([0-9A-Z]++(?!车)号?)" +
            "(?:,([0-9A-Z]++(?!车)号?))?(?:,([0-9A-Z]++(?!车)号?))?(?:,([0-9A-Z]++(?!车)号?))?";

    public Train(String sms) {
        super(sms);
        COACH_PATTERN = Pattern.compile(COACH_REGEX);
        // Split on commas into blackPhones at the end of the constructor. The whitelist set below
        // is filled from its own copy of the signature literal, so a change to one list has to be
        // repeated in the other.
        blackPhonesString = "10086,10010,10000";
        whiteSignatureString = "铁路客服,阿里旅行·去啊,去哪儿网,同程旅游,同程艺龙,同程旅行,携程网,铁友网,阿里旅行," +
                "铁友,途牛旅游网,阿里旅行去啊,拉卡拉,携程,CTRIP,艺龙,114票务网,火车票达人,赶火车网,火车票TM," +
                "铁友旅行网,XC,EL,淘宝网,淘宝旅行,Qunar,火车票网,去哪儿,高铁管家,列车订票热线,同程旅行网," +
                "途牛,艺龙旅行,艺龙出行,114差旅通,艺龙旅行网,el,Ctrip,飞猪,飞猪提醒,智行,智行火车票," +
                "百度,美团点评,去买呀,铁保通,长韶娄,订票助手,分贝通,比比旅行,差旅壹号,飞常准,快票出行," +
                "京东旅行,翼支付,大通疗养宝,铁行,美亚商旅,乐游商旅,环球黑卡,通联,金色世纪,火车票," +
                "翼行机票,四川票务网,美团网,火车配送票,商旅服务,19易,中国铁路行程提醒服务,铁路12306,12306," +
                "阿里商旅,驴妈妈,同程商旅,拼多多,企业商旅通,巴士管家,在路上商旅,甬上票务,小黑鱼," +
                "美团,京东,哈啰火车票,便利大本营,柒个贰商旅,马蜂窝,绿行,空铁管家,中国民航信息,程多多," +
                "掌上高铁,差旅贴士,在途商旅,中国移动 139邮箱,光大航空,东美在线,汇联易甄选,汇联易,国网商旅";
        // Rejection patterns. The lookbehinds spare phrases that still belong to a train booking:
        // 占座失败 is allowed after 改签, and 占不到座 is allowed after the listed reasons or after 次列车. A
        // text containing 汽车票 is rejected unless it also says a train departs or a train purchase
        // succeeded.
        blackKeyString = "(?<!改签)占座失败|(?<!无法直接预订而|因车票已售完而|被法院限制高消费而|" +
                "身份核验未通过而|与本次购票的?行程相?冲突\\)?而|已预订[月日A-Z0-9]{9,11}次车票而|次列车)占不到座|" +
                "预约抢票|已经开售|^(?=.*汽车票)(?!.*(?:列车将?于.*发车|次列车购票成功))|客运(?:帮|中心)|" +
                "维修|用车(?:服务|订单|时间)|汽车[总北]?站(?!旁)|演出|景区|剧场|监控提醒(?!:下单成功.*" +
                "(?:(?:软|硬|无|一等|二等|商务|特等)座|(?:动|软|硬)卧|卧代座))|(?<!优先)有票|" +
                "铁路供电设备受损严重|受保人|龙岩中心站|乘意险合同已解除|至机场值机|" +
                "如列车折返运行|已恢复抢票";
        Collections.addAll(whiteSignature,
                "铁路客服,阿里旅行·去啊,去哪儿网,同程旅游,同程艺龙,同程旅行,携程网,铁友网,阿里旅行," +
                        "铁友,途牛旅游网,阿里旅行去啊,拉卡拉,携程,CTRIP,艺龙,114票务网,火车票达人,赶火车网,火车票TM," +
                        "铁友旅行网,XC,EL,淘宝网,淘宝旅行,Qunar,火车票网,去哪儿,高铁管家,列车订票热线,同程旅行网," +
                        "途牛,艺龙旅行,艺龙出行,114差旅通,艺龙旅行网,el,Ctrip,飞猪,飞猪提醒,智行,智行火车票," +
                        "百度,美团点评,去买呀,铁保通,长韶娄,订票助手,分贝通,比比旅行,差旅壹号,飞常准,快票出行," +
                        "京东旅行,翼支付,大通疗养宝,铁行,美亚商旅,乐游商旅,环球黑卡,通联,金色世纪,火车票," +
                        "翼行机票,四川票务网,美团网,火车配送票,商旅服务,19易,中国铁路行程提醒服务,铁路12306,12306," +
                        "阿里商旅,驴妈妈,同程商旅,拼多多,企业商旅通,巴士管家,在路上商旅,甬上票务,小黑鱼," +
                        "美团,京东,哈啰火车票,便利大本营,柒个贰商旅,马蜂窝,绿行,空铁管家,中国民航信息,程多多," +
                        "掌上高铁,差旅贴士,在途商旅,中国移动 139邮箱,光大航空,东美在线,汇联易甄选,汇联易,国网商旅".split(",")
        );
        Collections.addAll(blackPhones, blackPhonesString.split(","));
    }

    /**
     * Removes values of key that fail isCandidateName. Names ending in 女士 or 先生 skip the
     * isBlackName test, while all other names must pass both checks. Removal goes through the
     * iterator of the list returned by getListFromResult. The key is dropped once no value is
     * left, so it is never kept with an empty list.
     */
    private void checkName(String key){
        final List<String> values = getListFromResult(key);
        if(values != null){
            Iterator<String> iterator = values.iterator();
            while (iterator.hasNext()){
                final String name = iterator.next();
                if(name.endsWith("女士") || name.endsWith("先生")){
                    if( !isCandidateName(name) ){
                        iterator.remove();
                    }
                } else if(!isCandidateName(name) || isBlackName(name)){
                    iterator.remove();
                }
            }
            if(values.size() == 0){
                removeKey(key);
            }
        }
    }

    /**
     * Appends a name to PASSENGER only if it passes both name checks, and creates the entry the
     * first time a name is added.
     */
    private void dealWithPassenger(String chName){
        if(isCandidateName(chName) && !isBlackName(chName)){
            final List<String> preList = getListFromResult(PASSENGER);
            if( preList != null){
                preList.add(chName);
            } else {
                final List<String> newList = new LinkedList<>();
                newList.add(chName);
                result.put(PASSENGER, new Values(PASSENGER, newList));
            }
        }
    }

    /**
     * Each value must contain a known station from StaticUtil.acStations. The text left after
     * cutting out the station is offered as a passenger name, so "北京西张三" yields the station "北京西"
     * and the candidate "张三". No station match, a leftover of exactly 中心站, or a missing station
     * table clears the whole result. Values with three or more matches are skipped.
     */
    private void dealWithStation(String key){
        if(StaticUtil.acStations == null){
            clear();
            return;
        }

        final List<String> stationStrings = getListFromResult(key);
        if(stationStrings != null){
            Iterator<String> iterator = stationStrings.iterator();
            List<String> tempStations = new LinkedList<>();
            while (iterator.hasNext()){
                String stationString = iterator.next();
                List<String> checkedTexts = StaticUtil.checkLText(stationString, StaticUtil.acStations);
                switch (checkedTexts.size()){
                    case 0:
                        clear();
                        return;
                    case 1:
                        String station = checkedTexts.get(0);
                        final String name = stationString.replaceFirst(station, "");
                        if("中心站".equals(name)){
                            clear();
                            return;
                        } else {
                            dealWithPassenger(name);
                        }
                        if(!tempStations.contains(station)){
                            tempStations.add(station);
                        }
                        break;
                    case 2:
                        // With two matches the longer station wins; on equal length the second one
                        // is taken, because the > test fails.
                        station = checkedTexts.get(0).length() > checkedTexts.get(1).length() ? checkedTexts.get(0) : checkedTexts.get(1);
                        final String name2 = stationString.replaceFirst(station, "");
                        if("中心站".equals(name2)){
                            clear();
                            return;
                        } else {
                            dealWithPassenger(name2);
                        }
                        if(!tempStations.contains(station)){
                            tempStations.add(station);
                        }
                        break;
                }
            }
            // The key is replaced by the de-duplicated stations in first-seen order, or removed
            // when none survived.
            if(tempStations.size() > 0){
                result.put(key, new Values(key, tempStations));
            } else {
                result.remove(key);
            }
        }
    }

    /**
     * Gives every seat its own coach prefix, so "次5车12A号,12B号" becomes "次5车12A号,5车12B号". Only the
     * first match is rebuilt, although replace then swaps every occurrence of that exact text.
     * Empty input is returned unchanged.
     */
    private String normalizedCoachFormat(String sms){
        if(!StringUtil.isEmpty(sms)){
            final Matcher matcher = COACH_PATTERN.matcher(sms);
            if(matcher.find()){
                StringBuilder newCoachFormat = new StringBuilder();
                String originCoachFormat = matcher.group(0);
                String coach  = matcher.group(1); //车厢
                String seat1  = matcher.group(2); //座位1
                String seat2  = matcher.group(3); //座位2
                String seat3  = matcher.group(4); //座位3
                String seat4  = matcher.group(5); //座位4
                String seat5  = matcher.group(6); //座位5
                if(!StringUtil.isEmpty(coach)){
                    newCoachFormat.append(coach).append(seat1).append(",").append(coach).append(seat2);

                    if(!StringUtil.isEmpty(seat3)){
                        newCoachFormat.append(",").append(coach).append(seat3);
                    }

                    if(!StringUtil.isEmpty(seat4)){
                        newCoachFormat.append(",").append(coach).append(seat4);
                    }

                    if(!StringUtil.isEmpty(seat5)){
                        newCoachFormat.append(",").append(coach).append(seat5);
                    }

                    sms = sms.replace(originCoachFormat, newCoachFormat.toString());
                }
            }
        }

        return sms;
    }

    @Override
    public void extractKnowledge(SubCategory subCategory) {
        super.extractKnowledge(subCategory);
        // Blanks passenger-type codes, 您, and any digit run with an optional unit or 优惠券. Using
        // spaces instead of deleting keeps neighbouring tokens apart, so the name patterns'
        // boundary lookarounds still hold.
        sms = sms.replaceAll("CHD|INF|YZ|yz|CTRIP|ALIPAY|您|[0-9]+(?:元|公里|公斤|张|斤)?(?:优惠券)?", " ");

        // In order, the name patterns cover: a romanized name of a letter word of three or more
        // plus capital words, a run of five or more capitals or slashes, a name after a
        // 旅客/乘客/乘车人/登机人 label, and a name in 请…持购票证件.
        String[] regex = new String[]{
                "(?<![A-Zz0-9])([A-Za-z/]{3,} [A-Z]{2,}(?: [A-Z\\-]{2,})?)(?![A-Za-z0-9])",
                "(?<![A-Za-z0-9])([A-Z/]{5,})(?![A-Z0-9])",
                "(?:[旅乘]客|[乘登][机车]人)(?:姓名|票号为|[为: ])(?:[为: ])?((?:[\\u4E00-\\u9FFFA-Z]{2,8}|[A-Za-z/]{2,}(?: [A-Za-z]{2,})?))(?:客票|[., ;:'\"/!\u00A0])",
                "请((?:[\\u4E00-\\u9FFFA-Z]{2,8}|[A-Za-z/]{2,}(?: [A-Za-z]{2,})?))持购票证件",
        };

        extractNames(PASSENGER, regex);
    }

    @Override
    public void filter() {
        super.filter();

        dealWithStation(DEPARTURE);
        dealWithStation(DESTINATION);

        // Two or more distinct departure or destination stations means several trips were mixed,
        // so the whole map is emptied.
        if( ( result.containsKey(DEPARTURE) && result.get(DEPARTURE).getValues().size() >= 2) ||
                (result.containsKey(DESTINATION) && result.get(DESTINATION).getValues().size() >= 2)){
            result.clear();
        }

        //车次 乘车人 信息应该跟订票相关
        if(result != null && result.size() == 2){
            if(result.containsKey(CODE) && result.containsKey(PASSENGER)){
                final String subCategory = recognition.getSubCategory();
                if(SUBCATEGORY_RESCHEDULE.equals(subCategory) || SUBCATEGORY_PURCHASE_OK.equals(subCategory)){
                    clear();
                    return;
                }
            }

            if(SUBCATEGORY_TICKET_INFO.equals(recognition.getSubCategory()) && result.containsKey(PASSENGER)){
                clear();
                return;
            }
        }

        final String keys[] = new String[]{PASSENGER, SEAT, START_TIME};

        // A lone passenger, seat or start time is not kept. A lone code of exactly four digits,
        // for example "1234", is also discarded, while "G1234" stays.
        if(result.size() == 1){
            for(int i = 0,len = keys.length; i < len; i++){
                String key = keys[i];
                if(result.containsKey(key)){
                    clear();
                }
            }

            //车次为四位纯数字
            if(result.containsKey(CODE)){
                final List<String> code = getListFromResult(CODE);
                if(code != null && !code.isEmpty() && code.get(0) != null && code.get(0).matches("[0-9]{4}")){
                    clear();
                }
            }
        }

        // More than one train code, or two or more start times, clears the result.
        final List<String> code = getListFromResult(CODE);
        if(code != null && code.size() > 1){
            clear();
            return;
        }

        final List<String> startTimes = getListFromResult(START_TIME);
        if(startTimes != null && startTimes.size() >= 2){
            clear();
            return;
        }
    }

    @Override
    public void postHandle() {
        super.postHandle();
        final List<String> startDates      = getListFromResult("发车日期");
        final List<String> endDates        = getListFromResult("到达日期");
        final List<String> startTimes      = getListFromResult(START_TIME);
        final List<String> durations       = getListFromResult("到达时间");
        final List<String> seats           = getListFromResult("席别");
        final List<String> seatNumbers     = getListFromResult("座位in");

        if(isValid(startDates, startTimes)){
            final List<String> newStartTimes = new LinkedList<>();
            // Dates and times are paired by index up to the longer list's length, with
            // NumberUtil.max's third argument 0 as the floor. getValue is therefore asked for
            // indexes past the end of the shorter list.
            for(int i = 0, len = NumberUtil.max(startDates != null ? startDates.size() : 0, startTimes != null ?  startTimes.size() : 0, 0).intValue(); i < len; i++){
                newStartTimes.add(combination(getValue(startDates, i), getValue(startTimes, i)));
            }

            result.put(START_TIME, new Values(START_TIME, newStartTimes));
        }

        if(isValid(endDates, durations)){
            // Only the first arrival date and the first value under 到达时间 are combined, so END_TIME
            // always holds a single entry.
            result.put(END_TIME, new Values(END_TIME, buildList(combination(getValue(endDates, 0), getValue(durations, 0)))));
        }

        List<String> newSeats = new LinkedList<>();
        // When both lists exist, the seat-number list drives the loop and each number is combined
        // with the seat class at the same index. When only one list exists, it becomes SEAT
        // unchanged.
        if(seatNumbers != null && seats != null){
            for(int i = 0, len = seatNumbers.size(); i < len; i++){
                newSeats.add(combination(getValue(seatNumbers, i), getValue(seats, i)));
            }
            result.put(SEAT, new Values(SEAT, newSeats));
        }

        if(seatNumbers != null && seats == null){
            result.put(SEAT, new Values(SEAT, seatNumbers));
        }

        if(seatNumbers == null && seats != null){
            result.put(SEAT, new Values(SEAT, seats));
        }

        //发车时间数量多于车次数量
        if(result.containsKey(CODE) && result.containsKey(START_TIME) &&
                getListFromResult(START_TIME) != null && getListFromResult(CODE) != null &&
                getListFromResult(START_TIME).size() > getListFromResult(CODE).size()){
            result.put(START_TIME, new Values(START_TIME, getListFromResult(START_TIME).subList(0, getListFromResult(CODE).size())));
        }


        //车次重复
        if(result.containsKey(CODE) && getListFromResult(CODE) != null){
            final List<String> newCodes = new LinkedList<>();
            final List<String> codes    = getListFromResult(CODE);
            for (final String code: codes) {
                if(!newCodes.contains(code)){
                    newCodes.add(code);
                }
            }
            result.put(CODE, new Values(CODE, newCodes));
        }


        // All counts are folded into the first one and the rest are removed, so ["2张","1张"]
        // becomes ["3张"].
        if(result.containsKey(COUNT) && getListFromResult(COUNT) != null && getListFromResult(COUNT).size() > 1){
            final List<String> counts = getListFromResult(COUNT);
            if(counts != null){
                final Iterator<String> iterator = counts.iterator();
                iterator.next();
                while (iterator.hasNext()){
                    String next = iterator.next();
                    next = next.replace("张", "");
                    counts.set(0, Integer.valueOf(counts.get(0).replace("张", "")) + Integer.valueOf(next) + "张");
                    iterator.remove();
                }
            }
        }

        // The passenger list survives only if its size equals the ticket count. Parse errors are
        // swallowed and printed only when Water.isDebug is set.
        if(result.containsKey(COUNT) && result.containsKey(PASSENGER) && result.get(COUNT).getValues() != null
                && result.get(PASSENGER).getValues() != null){
            try{
                int count = Integer.valueOf(result.get(COUNT).getValues().get(0).replace("张", ""));
                int peopleNum = result.get(PASSENGER).getValues().size();

                if(count != peopleNum){
                    result.remove(PASSENGER);
                }
            } catch (Exception e){
                if(Water.isDebug){
                    e.printStackTrace();
                }
            }
        }

        final List<String> hints = getListFromResult(hint);
        if(hints != null){
            if(hints.size() != 1){
                result.remove(hint);
            } else {
                String time = hints.get(0);
                if(time != null){
                    // These replacements put back the 您 that smsNorm turned into a space. Then
                    // whitespace is removed unless it has a digit on both sides, so "1 2" keeps
                    // its space and "a b" loses it.
                    time = time.replace("为 秒杀车票", "为您秒杀车票");
                    time = time.replace("持续为 抢票", "持续为您抢票");
                    time = time.replace("尽快为 出票", "尽快为您出票");
                    time = time.replaceAll("(?:(?<!\\d)\\s+|\\s+(?!\\d))", "");
                    hints.set(0, time);
                }
            }
        }

        final List<String> failureReason = getListFromResult(FAILURE_REASON);
        if( failureReason != null) {
            // A failure reason is kept only when there is exactly one, with all spaces removed.
            if(failureReason.size() != 1){
                result.remove(FAILURE_REASON);
            } else {
                String time = failureReason.get(0);
                if(time != null){
                    time = time.replace(" ", "");
                    failureReason.set(0, time);
                }
            }
        }

        // Buyer and reservation names are checked after all other post-processing.
        checkName(BUYER);
        checkName(NAME_RESERVATION);
    }

    @Override
    public void smsNorm() {
        super.smsNorm();
        // The cuts below mostly remove everything from a trigger phrase to the end of the text. 若需
        // and 如需 are kept when followed by a booked date-and-train phrase or by 换票.
        sms = sms.replaceAll("回复[0-9A-Z]+", "");
        sms = sms.replaceAll("(http[s]?|wap|www)[0-9a-zA-Z%/\\.?&:]+", "");
        sms = sms.replaceAll("([若如][需您](?!(?:已购\\d月{1,2}\\d{1,2}日(?<![0-9A-Z])[GCDTKLZYS][0-9]{1,4}(?![0-9A-Z])次|换票,))|如果).*$", "");
        sms = sms.replaceAll("时长.*[0-9]{1,2}时[0-9]{1,2}分", "");
        sms = sms.replaceAll("请(最晚于|取消).*$", "");
        // Cuts from "N个工作日" or "M-N工作日" onward, unless it is followed by an arrival or refund
        // phrase.
        sms = sms.replaceAll("([0-9]{1,2}-)?[0-9]{1,2}个?工作日(?!内?(?:到账|退[回至还款])).*$", "");
        sms = sms.replaceAll("(预祝|祝您).*$", "");
        sms = sms.replaceAll("主题.*正文", "");
        sms = sms.replaceAll("(卖家会|您可以|代理商客服).*$", "");
        // Cuts from a day range such as "3-7日" onward, unless it is preceded by 年.
        sms = sms.replaceAll("(?<!年[1-9]?)[1-9]-[0-9]+[日天].*$", "");
        // Particles and 您 become spaces; postHandle later restores 您 inside the hint.
        sms = sms.replaceAll("(的|了|(?:麻烦)?您(?:为)?)", " ");

        // For this signature, clauses starting with 可持, and a 可 at the end or before the bracketed
        // signature, are removed.
        if (sms.contains("铁路客服")){
            sms = sms.replaceAll("可持[^,\\.]*", "");
            sms = sms.replaceAll("可(?:\\[铁路客服\\]|$)", "");
        }

        // A text that opens with the bracketed signature and ends in a digit or colon, or has a
        // time just before a trailing signature, gets 开 after that time, so "…08:30" becomes
        // "…08:30开".
        if (Pattern.compile("(?:^\\[铁路客服\\].*[0-9:]$|.*[0-9:]\\[铁路客服\\]$)").matcher(sms).matches()){
            sms = sms.replaceAll("([0-9:]+)(?:$|\\[铁路客服\\])", "$1开");
        }

        sms = sms.replaceAll("车厢车厢", "车厢");
        // Joins 车厢 with a following seat code. The next line moves the berth class after the
        // berth, so "5车厢 硬卧12号下铺" becomes "5车厢12号下铺硬卧".
        sms = sms.replaceAll("(车厢)[ ,]([0-9A-Z]{3,5}[座号])", "$1$2");
        sms = sms.replaceAll("(\\d+车厢?) ?([硬软动]卧)([0-9A-Z]{1,5}[座号][上中下]铺)", "$1$3$2");
        sms = normalizedCoachFormat(sms);
        sms = sms.replaceAll("余票信息:\\(.*\\)", "");
        sms = sms.replaceAll("铁路系统分配[^,.]+", "");
        sms = sms.replace("请单击", "");
        sms = sms.replace("已改签到", " 已改签到 ");

        if(signature.contains("去哪儿网")){
            //修复 去哪儿网  硬上中2张空格问题
            final Matcher matcher = Pattern.compile("([硬软]卧)[上中下]([1-9])(?=张)").matcher(sms);
            while (matcher.find()){
                for (int i = 1; i <= matcher.groupCount(); i++){
                    StringBuilder newChar = new StringBuilder();
                    for(int j = 0; j < Integer.valueOf(matcher.group(2)); j++){
                        newChar.append(" ").append(matcher.group(1));
                    }
                    newChar.append(matcher.group(2));
                    sms = sms.replace(matcher.group(), newChar.toString());
                }
            }
        }

        // Cuts short-link paths and the trailing 抢票, 餐食 and 餐厅 boilerplate, and adds a space
        // before 因行程 so it stands as its own token.
        sms = sms.replaceAll("(ctrip.cn|.cn|到任意火车站退票窗口办理)/[0-9a-zA-Z]+", "");
        sms = sms.replaceAll("抢票成功后会.*$", "");
        sms = sms.replaceAll("(?:餐食|餐厅).*$", "");
        sms = sms.replaceAll("因行程", " 因行程");
    }
}
