package cn.calrorix.sms.Category;

import cn.calrorix.sms.Regex.Values;
import cn.calrorix.sms.Util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hotel extends Category {

    private static final Pattern SPECIAL_HOTEL_NAME_PATTERN = Pattern
            .compile("^[\\dA-Z]+[\\+&][\\dA-Z]+连锁(?:酒店|宾馆)[^+&]*$");
    private final Pattern ADDRESS_PATTERN_WITHOUT_KEY;
    private final Pattern ADDRESS_PATTERN_EXCLUSIVE_WORDS;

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

        // Only the counts are compared, and a single ')' is appended whatever the difference. For
        // example, "店(北区" becomes "店(北区)".
        if (left != right) {
            s = s + ")";
        }
        return s;
    }

    /*
     * 根据酒店名、地址、入住时长、房间数、房型在短信中的位置关系校验结果，不合理时清除
     */
    private void check(String theSms) {
        List<String> hotelNameList = getListFromResult("酒店名");
        List<String> addressList = getListFromResult("地址");
        List<String> checkinDuration = getListFromResult("入住时长");
        List<String> roomNumber = getListFromResult("房间数");
        List<String> roomTypeList = getListFromResult("房型");

        // Full-width punctuation is normalised and spaces are removed so that indexOf can find the
        // extracted values in the text.
        theSms = theSms.replace("，", ",").replace("（", "(").replace("）", ")")
                .replace(" ", "");
        if (hotelNameList != null && hotelNameList.size() > 0) {
            String hotelName = hotelNameList.get(0);
            int hnindex = theSms.indexOf(hotelName);
            // Name length must be 2 to 26 here. filter() allows up to 35.
            if (hotelName.length() > 26 || hotelName.length() < 2) {
                result.clear();
                return;
            }

            if (addressList != null && addressList.size() > 0) {
                if (hotelNameList.get(0).contains(addressList.get(0))) {
                    result.remove("地址");// 包含在内的直接删掉地址
                } else {
                    String add = addressList.get(0);
                    int add_index = theSms.indexOf(add);
                    // An address placed before the hotel name clears everything unless the text
                    // mentions 途家 or 维也纳酒店.
                    if (hnindex != -1 && add_index != -1 && hnindex > add_index) {
                        if (theSms.contains("途家") || theSms.contains("维也纳酒店")) {

                        } else {
                            clear();
                            return;
                        }
                    } else {
                        // An address of the form "<汉字>路<digits>号" ends the whole check here, so
                        // the duration, room-count and room-type position checks below are
                        // skipped.
                        if (add.matches("[\\u4e00-\\u9fa5]+路[0-9]+号")) {
                            return;
                        }
                        // This is the gap between the end of the hotel name and the address. For
                        // example, a name at 10 with length 6 and an address at 180 gives 164,
                        // which is over 158, so the result is cleared.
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

            // The duration and the room count must sit close together. For example, a duration at
            // 50 and a room count at 40 give |50-40-2| = 8, which is kept. Any value above 36
            // clears the result.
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

            // When the duration comes first, the room type may follow at most 11 characters after
            // the two-character offset. For example, a duration at 20 and a room type at 35 give
            // 35-20-2 = 13, so the result is cleared.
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
                    if(hotel.startsWith(",")){
                        // This removes every comma in the string, so the split below separates
                        // only on '/'.
                        hotel = hotel.replace(",", "");
                    }
                    if(hotel.matches("[\\u4E00-\\u9FFF].*")){
                        // Chinese-led names are split into parts. Non-Chinese parts are always
                        // kept. Chinese parts must pass isCandidateName and must not pass
                        // isBlackName. One failing part discards the whole entry.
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
                                    res = new StringBuilder();
                                    break;
                                }
                            }
                        }
                    }else{
                        res.append(hotel);
                    }
                }
                if (res.length() != 0) {
                    theNewList.add(res.toString());
                }
            }

            // The key is removed when no entry survives cleaning.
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
            // Only the first number is checked. If it is shorter than 8 characters after trimming,
            // the whole key is dropped.
            if (theList.get(0).trim().length() < 8) {
                result.remove(key);
            }
        }
    }

    /**
     * @return 酒店地址集合
     */
    private List<String> getAddressFromSmsBodyRegex(String smsBody) {
        List<String> list = new ArrayList<String>();
        // URLs are collapsed to "http" before any address pattern runs.
        String urlRemovedSmsBody = removeUrl(smsBody);
        // 匹配
        Matcher matcher = ADDRESS_PATTERN_WITH_KEY.matcher(urlRemovedSmsBody);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        // 如果上面的没有匹配到
        if (list.isEmpty()) {
            matcher = ADDRESS_PATTERN_WITHOUT_KEY.matcher(urlRemovedSmsBody);
            while (matcher.find()) {
                // A fallback match counts only when groups 2, 3 and 4 all took part in it.
                if (matcher.groupCount() == 4 && matcher.group(2) != null
                        && matcher.group(3) != null && matcher.group(4) != null) {
                    list.add(matcher.group(1));
                }
            }
        }

        // 排除包含排除词的地址
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            String s = it.next();
            matcher = ADDRESS_PATTERN_EXCLUSIVE_WORDS.matcher(s);
            if (matcher.find()) {
                it.remove();
            }
        }

        // 排除以“酒店/店/馆”结尾的地址
        List<String> resultList = new ArrayList<String>();
        // Candidates ending in 店 or 馆 are dropped.
        for(String s : list){
            Pattern p = Pattern.compile("(?:店|馆)$");
            Matcher m = p.matcher(s);
            if(!m.find()){
                resultList.add(s);
            }
        }

        return resultList;
    }

    /**
     * This accepts names such as "A+B连锁酒店", so filter() does not reject them for containing '+' or
     * '&'.
     */
    private boolean isSpecialHotelName(String name) {
        if (name != null && (name.contains("+") || name.contains("&"))
                && SPECIAL_HOTEL_NAME_PATTERN.matcher(name).find()) {
            return true;
        }
        return false;
    }

    private String removeUrl(String smsBody) {
        if (smsBody == null || "".equals(smsBody.trim())) {
            return smsBody;
        }
        return urlPattern.matcher(smsBody).replaceAll("http");
    }

    @Override
    public void filter() {
        super.filter();

        String[] hotelNameSens = {"?", "!", "@", "#", "^", "%", "&", "*", "-", "+", "$", ":", "部分", "本次"};
        String[] addressSens = {"?", "!", "@", "^", "%", "&", "*", "+", "$", ":"};

        List<String> hotelNameList = getListFromResult("酒店名");
        if (hotelNameList != null) {
            String hotelName = hotelNameList.get(0);

            // A missing hotel name, or one outside 2 to 35 characters, clears the whole result.
            if (hotelName.length() >= 2 && hotelName.length() <= 35) {
                for (int i = 0; i < hotelNameSens.length; i++) {

                    // Sensitive characters clear the result unless the name fits the chain-hotel
                    // pattern.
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

        // These separators clear the result even for chain-hotel names.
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
            // A sensitive character in the address removes only the address, not the rest of the
            // result.
            for (int i = 0; i < addressSens.length; i++) {
                if (add.contains(addressSens[i])) {
                    result.remove("地址");
                    break;
                }
            }
        }

        List<String> payTimeList = getListFromResult("支付时限");
        // A single-digit fraction such as "1/2" is not kept as a payment deadline.
        if (payTimeList != null && payTimeList.get(0).matches("\\d/\\d")) {
            result.remove("支付时限");
        }

        List<String> nameList = getListFromResult("入住人");
        if (nameList != null) {
            String name = nameList.get(0);
            name = name.trim();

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
        // Identical check-in and check-out values clear every field.
        if (checkinList != null && checkoutList != null) {
            if (checkinList.get(0).equals(checkoutList.get(0))) {
                result.clear();
            }
        }

        // With exactly two fields left, the result survives only if one of them is the key that
        // defines the sub-category, such as 订单号 for a booking or a cancellation. Any other
        // sub-category with two fields is cleared.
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
            // Three fields are cleared when two of them are 房间数 and 房型.
            if (result.containsKey("房间数") && result.containsKey("房型")) {
                clear();
            }
        }
    }
}
