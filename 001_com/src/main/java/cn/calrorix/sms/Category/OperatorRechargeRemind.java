/*
 * Extracts fields from carrier bill and recharge-reminder messages by configuring the shared
 * subcategory base. The constructor sets value-length limits and a blacklist of patterns.
 * subPreProcess cuts trailing boilerplate from the raw text. postHandle prunes the extracted
 * key-value map, and subCheck rejects a map holding nothing but a time field.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.model.SubCate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 话费账单类
 */

public class OperatorRechargeRemind extends BaseSubCategory {
    /**
     * Passed to the base as a blacklist. Plain phrases match literally, while entries with \\[
     * match a literal bracket and ^ ties 余额提醒 to the start.
     */
    private static final String[] blankKeyRegexs = {
            "国内上网流量",
            "用电地址", "用电", "快递", "外卖", "腾讯王卡", "其余账户", "物流","等额划拨", "省内流量包", "电显示资费",
            "稽核厅", "一卡通", "全国套餐", "办理此资费", "已成功受理您的申请", "交费提醒", "提醒阀值","缴费周期调整", "临时信用额度调整", "车辆", "阿里云", "服务器", "德邦",
            "停车", "广场", "办理提醒", "温馨小贴士", "水费", "供电", "电力", "京东", "淘宝",
            "停电","手机流量优惠系列套餐","免费通话时长","上月结转至本月流量","流量提醒",
            "电信产品","户名","品牌资费成功变更为","免费流量",
            "点击[^,\\.]{1,}并成功支付即有机会获赠[^,\\.]{1,}话费",
            "积分兑换话费有[^,\\.]{1,}优惠", "\\[服务提醒\\]",
            "\\[交话费,送好礼\\]", "\\[流量购\\]", "市民卡",
            "医保卡", "社保卡", "\\[优酷土豆\\]", "^余额提醒"};
    public OperatorRechargeRemind(SubCate cate) {
        super(cate);
        // A minimum of zero pairs, with values of 1 to 50 characters, bounds what the base accepts
        // here.
        setKV_NUM_MIN(0);
        setVALUE_MAX_LENGTH(50);
        setVALUE_MIN_LENGTH(1);
        setBlackKeyRegexs(blankKeyRegexs);
    }
    @Override
    public String normalization(String key, String value) {
        return value;
    }

    @Override
    public LinkedHashMap<String, String> postHandle(LinkedHashMap<String, String> _result, String sms) {
        // An empty map is returned at once, skipping all pruning.
        if (_result.size() == 0) return _result;
        // Keys are copied into a list first, so entries can be removed from the map while looping.
        Iterator item = _result.entrySet().iterator();
        ArrayList<String> key_temp = new ArrayList<>();
        ArrayList<String> value_temp = new ArrayList<>();
        while (item.hasNext()) {
            Map.Entry entry = (Map.Entry) item.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            key_temp.add(key);
            value_temp.add(value);
        }

        Set<String> set_del = new HashSet<>();
        for (int i = 0; i < key_temp.size(); i++) {
            // HashSet.add returns false for a trimmed key already seen. Among keys differing only
            // by surrounding spaces, the first in order stays and later ones are removed.
            if (!set_del.add(key_temp.get(i).trim())) {
                _result.remove(key_temp.get(i));
            }
        }
        set_del.clear();
        String key_temp_proximity_deadline="";
        int count=0;
        String str_deadline="截止时间";
        // Probes 截止时间, then the same key with one, two and more trailing spaces, stopping at the
        // first variant that is absent. It counts the variants and records the longest value.
        while (_result.containsKey(str_deadline)){
            count++;
            if(key_temp_proximity_deadline.length()<_result.get(str_deadline).length())
                key_temp_proximity_deadline=_result.get(str_deadline);
            str_deadline+=" ";
        }
        str_deadline="截止时间";
        // Removes any variant whose value is shorter than the longest, so equal-length values all
        // survive.
        for( int i=0;i<count;i++){
            if(_result.get(str_deadline).length()<key_temp_proximity_deadline.length()){
                _result.remove(str_deadline);
            }
            str_deadline+=" ";
        }
        // A deadline mentioning 次日 or 10086 is dropped.
        if (_result.containsKey("截止时间") && (_result.get("截止时间").contains("次日") || _result.get("截止时间").contains("10086"))) {
            _result.remove("截止时间");
        }
        // A lone hint, phone number, validity or due-date entry empties the map.
        if (_result.size() == 1 && (_result.containsKey("提示") || _result.containsKey("手机号") || _result.containsKey("有效期") || _result.containsKey("缴费截止日"))) {
            _result.clear();
        }
        return _result;
    }

    @Override
    public String subPreProcess(String sign, String sms) {
        // Each cut runs from the phrase to the end of its line, because . does not match line
        // terminators. The cuts apply in order, so an earlier one can remove text that a later
        // pattern would match.
        return sms.replaceAll("查询话费余额可拨打.*","")
                .replaceAll("查询上月话费可发送.*","")
                .replaceAll("查询话费请拨打.*","")
                .replaceAll("建议您拨打.*","")
                .replaceAll("([^\\u4e00-\\u9fa5]发送短信.*)","")          //发送短信前不含中文的情况可删
                .replaceAll("如不需要夜间.*", "")
                .replaceAll("请回复.*", "")
                .replaceAll("欠费超出.*", "")
                .replaceAll("如您不需要该服务.*", "")
                .replaceAll("如需费用查询.*","")
                .replaceAll("即日起至.*", "")
                .replaceAll("免费发.*","")
                .replaceAll("我们百分努力.*","")
                .replaceAll("如您已参加.*","")
                .replaceAll("若您欠费停机3个月后仍未交清通信费用.*", "")
                .replaceAll("回复:.*","")
                .replaceAll("回复以下代码.*","")
                .replaceAll("回复102查余额.*","")
                .replaceAll("您可发送JFHB.*","")
                .replaceAll("余额查询请直接登录.*","")
                .replaceAll("代理渠道进行充值.*","")
                .replaceAll("账户余额大于.*","")
                .replaceAll("分12月","分")
                .replaceAll("发送.{4,6}到.*","");
    }

    @Override
    public Err subCheck(LinkedHashMap<String, String> _result, String sms) {
        // Reports a missing required value only when the single entry's key contains 时间; any other
        // map passes.
        for (Map.Entry<String, String> entry : _result.entrySet()) {
            String key = entry.getKey();
            if (_result.size() == 1 && key.contains("时间")) {
                return ConsErr.ERR_CHECK_LACK_MUST_VALUE;
            }
        }
        return ConsErr.ERR_OK;
    }

    @Override
    public Err subPreFilter(String sms, String sign) {
        return ConsErr.ERR_OK;
    }
}
