/*
 * Recognizes group-purchase messages. The constructor sets the blacklisted phones, the blacklist
 * phrases and the whitelisted signatures, and smsNorm rewrites the text held in sms into a more
 * regular form. filter and postHandle each run the Category step first. They then read extracted
 * fields through getListFromResult and call clear() to throw away the whole extraction when a
 * check fails. postHandle also reshapes the verification-code and coupon-code lists.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Regex.Values;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 团购类文本识别
 */
public class GPurchase extends Category {
    public GPurchase(String sms) {
        super(sms);
        this.blackPhones.add("10086,10010,10000");
        // The phrases are joined with |, so the string reads as a regex alternation of rejected
        // wordings.
        this.blackKeyString = "新人专享|账户密码|密码已被重置|恭喜您中奖了|免费领取|团单|即可获得满|满返券有效期可能不同|团购单方案|小糯秘密发放|原路退回到|已过期|账号|邮箱|申请资料|试吃活动|入住|房型|用餐时间|或致电|致电酒店";

        this.whiteSignatureString = "美团网,大众点评,美团,窝窝团,百度糯米,美团点评,折800,拼多多,要出发&美团,生活半径网,洛宁美团团购,员工团购网";
        // Each comma-separated signature becomes its own element of whiteSignature.
        Collections.addAll(whiteSignature, this.whiteSignatureString.split(","));
    }

    /**
     * 时间字段首个值不含日期时间字符时返回true
     */
    private boolean checkDateAndTime(List<String> list) {
        if (list != null && list.size() != 0) {
            String temp = list.get(0);
            // Matches any run of two or more characters drawn from colon, 天至到年月日号, digits, hyphen
            // and space. "2018年" matches and gives false, while "长期" does not match and gives
            // true. A null or empty list gives false, so a missing field never causes clearing.
            Pattern ptn = Pattern.compile("[\\:天至到年月日号0-9\\- ]{2,}");
            Matcher mth = ptn.matcher(temp);
            if (mth.find()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true when the first value of the field begins with one of the listed fragments, such
     * as 的 or 免费. A null or empty list gives false.
     */
    private boolean checkElement(List<String> list) {
        if (list != null && list.size() != 0) {
            String temp = list.get(0);
            // "\\]" becomes the regex ^\], which matches a value starting with a literal ]. Each
            // fragment is compiled on every call.
            String[] checkElements = "的,内容,目,了,是,获,您,价,任,感,免费,\\],得,任意".split(",");
            for (String e : checkElements) {
                Pattern ptn = Pattern.compile("^" + e);
                Matcher mth = ptn.matcher(temp);
                if (mth.find()) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 团购内容字段长度小于等于3时返回true
     */
    private boolean checkLengthWithContent() {
        List<String> listWithCouponContent = getListFromResult("团购内容");
        if (listWithCouponContent != null && listWithCouponContent.size() != 0) {
            String temp = listWithCouponContent.get(0);
            // "双人餐" (3 characters) gives true and "双人套餐A" gives false.
            if (temp.length() <= 3) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * postHandle clears the result when this returns true, that is, when the field the current
     * subcategory needs is missing. 到期提醒 and 发放代金券 need 团购内容 or 类型, 订单详情 and 退款提醒 need 团购内容, 配送提醒
     * needs 商家, and any other subcategory needs 消费项目.
     */
    private boolean isOutputResult() {
        if ("到期提醒".equals(recognition.getSubCategory())) { // 到期提醒
            List<String> list = getListFromResult("团购内容");
            List<String> listWithType = getListFromResult("类型");
            if (list != null && list.size() != 0) {
                return false;
            } else if (listWithType != null && listWithType.size() != 0) {
                return false;
            } else {
                return true;
            }
        } else if ("订单详情".equals(recognition.getSubCategory())) { // 订单详情
            List<String> list = getListFromResult("团购内容");
            if (list != null && list.size() != 0) {
                return false;
            } else
                return true;
        } else if ("发放代金券".equals(recognition.getSubCategory())) { // 发放代金券
            List<String> list = getListFromResult("团购内容");
            List<String> listWithType = getListFromResult("类型");
            if (list != null && list.size() != 0) {
                return false;
            } else if (listWithType != null && listWithType.size() != 0) {
                return false;
            } else
                return true;
        } else if ("配送提醒".equals(recognition.getSubCategory())) { // 配送提醒
            List<String> listWithMerchant = getListFromResult("商家");
            if (listWithMerchant != null && listWithMerchant.size() != 0) {
                return false;
            } else
                return true;
        } else if ("退款提醒".equals(recognition.getSubCategory())) { // 退款提醒
            List<String> listWithCouponContent = getListFromResult("团购内容");
            if (listWithCouponContent != null && listWithCouponContent.size() != 0) {
                return false;
            } else
                return true;
        } else {
            List<String> listWithConsumptionItems = getListFromResult("消费项目");
            if (listWithConsumptionItems != null && listWithConsumptionItems.size() != 0) {
                return false;
            } else
                return true;
        }
    }

    /**
     * 去掉验证码字段值末尾的逗号，再按逗号拆分成多个值
     *
     * @param list 验证码字段
     */
    private void moveComma(List<String> list) {
        // First pass strips one trailing comma from each value in place; removing and re-adding at
        // the same index keeps order and size. Second pass copies the list, empties it and refills
        // it by splitting on commas, so ["1234,5678,"] becomes ["1234","5678"] and "a,,b" becomes
        // "a", "", "b".
        List<String> tempList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                String temp = list.get(i);
                if (temp.endsWith(",")) {
                    String sub = temp.substring(0, temp.length() - 1);
                    list.remove(i);
                    list.add(i, sub);
                }
            }
            tempList.addAll(list);
            list.clear();
            if (tempList.size() != 0) {
                for (String tempCode : tempList) {
                    if (tempCode.contains(",")) {
                        String[] codes = tempCode.split(",");
                        for (String s : codes) {
                            list.add(s);
                        }
                    } else {
                        list.add(tempCode);
                    }
                }
            }
        }
    }

    /**
     * 字段数量不足或括号不成对时清空结果
     *
     * @see Category#filter()
     */
    @Override
    public void filter() {
        super.filter();
        int size = result.size();
        // A result with zero or one field is discarded.
        if (size <= 1) {
            clear();
        }
        boolean isBracket = false;
        // Only the first value of each field is checked. A value with [ but no ], or ] but no [,
        // such as "[套餐", clears everything. "[套餐]" and "套餐" pass.
        for (Map.Entry<String, Values> entry : result.entrySet()) {
            String value = (String) entry.getValue().getValues().get(0);
            if (!value.contains("[") && !value.contains("]") || value.contains("[") && value.contains("]")) {
                continue;
            }
            isBracket = true;
        }
        if (isBracket) {
            clear();
        }
    }

    @Override
    public void postHandle() {
        super.postHandle();

        // All lists are fetched before any check runs. isOutputResult and checkLengthWithContent
        // fetch their own.
        List<String> listWithMerchant = getListFromResult("商家");
        List<String> listWithCouponContent = getListFromResult("团购内容");
        List<String> listWithConsumptionItems = getListFromResult("消费项目");
        List<String> listWithTips = getListFromResult("提示");
        List<String> listWithType = getListFromResult("类型");
        List<String> listWithVerificationCode = getListFromResult("验证码");
        List<String> listWithCoupon = getListFromResult("券码");
        List<String> listWithEffectiveTime = getListFromResult("有效期");
        List<String> listWithConsumptionTime = getListFromResult("消费时间");

        // If any of these five text fields starts with a rejected fragment, the result is treated
        // as a false extraction.
        if (checkElement(listWithMerchant)
                || checkElement(listWithCouponContent)
                || checkElement(listWithType)
                || checkElement(listWithTips)
                || checkElement(listWithConsumptionItems)) {
            clear();
        }
        // Trailing commas are dropped and multi-code values are split, so each code becomes its
        // own element.
        moveComma(listWithVerificationCode);
        moveComma(listWithCoupon);

        if (isOutputResult()) {
            clear();
        }
        if (checkLengthWithContent()) {         // 团购内容长度小于等于3且字段数量小于3时清空
            if (result.size() < 3) {
                clear();
            }
        }

        // A validity or consumption-time value whose first entry has no date or time run clears
        // the result.
        if (checkDateAndTime(listWithEffectiveTime)) {
            clear();
        }
        if (checkDateAndTime(listWithConsumptionTime)) {
            clear();
        }
        // Checks oriSms, not the rewritten sms. A 团购密码 field is kept only if the original text
        // mentions 密码.
        if (!oriSms.contains("密码")) {
            List<String> listWithPassword = getListFromResult("团购密码");
            if (listWithPassword != null && listWithPassword.size() != 0) {
                clear();
            }
        }
    }

    @Override
    public void smsNorm() {
        // Removes double quotes.
        sms = sms.replaceAll("(\")", "");
        sms = sms.replaceAll("(商家电话:\\(暂无门店电话\\))", "");
        // Each pass labels one more number in a comma-separated chain. "序列号:1234,5678,9012"
        // becomes "序列号:1234,序列号:5678,9012" after the first pass and is fully labeled after the
        // second. The seven passes cover chains of up to eight numbers.
        sms = sms.replaceAll("(序列号?[: 为])([0-9 ]{4,}),([0-9 ]{4,})", "$1$2,$1$3");
        sms = sms.replaceAll("(序列号?[: 为])([0-9 ]{4,}),([0-9 ]{4,})", "$1$2,$1$3");
        sms = sms.replaceAll("(序列号?[: 为])([0-9 ]{4,}),([0-9 ]{4,})", "$1$2,$1$3");
        sms = sms.replaceAll("(序列号?[: 为])([0-9 ]{4,}),([0-9 ]{4,})", "$1$2,$1$3");
        sms = sms.replaceAll("(序列号?[: 为])([0-9 ]{4,}),([0-9 ]{4,})", "$1$2,$1$3");
        sms = sms.replaceAll("(序列号?[: 为])([0-9 ]{4,}),([0-9 ]{4,})", "$1$2,$1$3");
        sms = sms.replaceAll("(序列号?[: 为])([0-9 ]{4,}),([0-9 ]{4,})", "$1$2,$1$3");

        // [支付宝]剩2未消费 --> 支付宝剩2份未消费
        sms = sms.replaceAll("\\[(支付宝)\\]", "$1");
        // "剩2未消费" becomes "剩2份未消费", and the next line collapses any doubled 份.
        sms = sms.replaceAll("(剩[0-9]{1,3})(未消费)", "$1份$2");
        sms = sms.replaceAll("(份份)", "份");

        // Drops the [免费体验] tag.
        sms = sms.replaceAll("\\[(免费体验)\\]", "");

        // 2D/3D这种也被逗号切开
        sms = sms.replaceAll(",(2D/3D)", "$1");

        // 购买和验证后面的字段内容不对应
        sms = sms.replaceAll("(购买的?(?:项目)?[^,]{2,}),([^,]{2,}于[^,]{4,}验证了?[0-9]{1,3}份?)", "$1/$2");
        // "可兑团购验证" becomes "团购验证".
        sms = sms.replaceAll("可兑(团购验证)", "$1");

        // Removes the brackets around a name that sits after an optional platform signature and
        // before "...:价值N元代金券".
        sms = sms.replaceAll("(^\\[?(?:大众点评)?(?:美团[网]?)?\\]?)\\[([^,\\.\\[]{2,})\\]([^,\\.]{2,}\\:价值[0-9\\.]{1,}元代金券)", "$1$2$3");
        // "就要到期" becomes "到期".
        sms = sms.replaceAll("就要([到过]期)", "$1");
        // A year from 2010 to 2029 written with dots, year.month.day, is rewritten with slashes.
        sms = sms.replaceAll("(20[12][0-9])[\\.]([0-9]{1,2})[\\.]([0123][0-9])", "$1/$2/$3");
        // Joins the two item segments before 团购验证 with / instead of a comma, dropping any 可兑.
        sms = sms.replaceAll("(购买[了的])([^,]{4,})(?:,)([^,]{4,})(?:可兑)?(团购验证了?)([0-9]{1,3}份)", "$1$2/$3$4$5");

        // 日期与上一个字段没隔离开
        sms = sms.replaceAll("(已?于[^,\\.]{2,}消费[^,\\.]{2,}),([^,\\.]{2,}份)", "$1/$2");
        // A dotted month.day after 有效期至, 止 or 到 becomes month/day.
        sms = sms.replaceAll("(有效期截?[止至到])([0-9]{1,2})\\.([0-9]{1,2})", "$1$2/$3");

        // 套餐内的"几选一"与后面的份数隔开
        sms = sms.replaceAll("([0-9一二三四五六七八九]{1,2})(选)([1一])([1一])", "$1$2$3 $4");
        // Removes the brackets around a middle segment of a leading field that ends in 共N份.
        sms = sms.replaceAll("^([^,]{2,})\\[([^,]{2,})\\]([^,]{2,})(共[0-9]{1,3}份)", "$1$2$3$4");
        // From here on, forwarding headers, validity notes and promotional or unsubscribe phrases
        // are deleted.
        sms = sms.replaceAll("(转自[: ]?[0-9 \\(\\)]+)", "");
        sms = sms.replaceAll("(\\(本条短信有效期[^,\\.]{2,}天\\))", "");
        // The regex \\t matches a literal backslash followed by t, not a tab.
        sms = sms.replaceAll("(\\\\t)", "");
        sms = sms.replaceAll("(退订回td)", "");
        // .* is greedy, so everything from 亲爱的会员 to the last 专享活动 is removed. The same holds for
        // the 尊贵的用户 and 请到 patterns.
        sms = sms.replaceAll("(亲爱的会员.*专享活动)", "");
        sms = sms.replaceAll("(,免费吃到爽啦)", "");
        sms = sms.replaceAll("(~)", "");
        sms = sms.replaceAll("(您可以点击链接)", "");
        sms = sms.replaceAll("(查看抵用券详情)", "");
        sms = sms.replaceAll("(尊贵的用户.*来袭)", "");
        sms = sms.replaceAll("(购票立减,低价享盛宴!)", "");
        sms = sms.replaceAll("(退订回复TD)", "");
        sms = sms.replaceAll("(请到.*查看)", "");
        sms = sms.replaceAll("(赶紧上点评外卖召唤美食吧)", "");
        sms = sms.replaceAll("(开饭啦,)", "");
        sms = sms.replaceAll("(,别做腹愁者)", "");
        sms = sms.replaceAll("(客官,)", "");
        sms = sms.replaceAll("(请查看[^,]{2,})", "");
        // Removes notices that an earlier password is void.
        sms = sms.replaceAll("(之前的?密码[0-9]{4,}已作废)", "");
    }
}
