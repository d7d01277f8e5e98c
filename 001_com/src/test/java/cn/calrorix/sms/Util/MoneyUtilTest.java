package cn.calrorix.sms.Util;

import static org.junit.Assert.assertEquals;

import java.util.AbstractMap;
import java.util.Map;

import org.junit.Test;

/** The bank SMS amount loses its "人民币" prefix (job G02, bank transaction parsing). */
public class MoneyUtilTest {

    @Test
    public void dropsTheRmbPrefixOfASingleAmountOnly() {
        assertEquals("100元", MoneyUtil.dealRedundantPrefix("人民币:100元"));
        assertEquals("100元", MoneyUtil.dealRedundantPrefix("人民币 100元"));
        // a bracketed note or a second amount keeps the text whole
        assertEquals("人民币(大写)壹佰元", MoneyUtil.dealRedundantPrefix("人民币(大写)壹佰元"));
        assertEquals("人民币100元,余额50元", MoneyUtil.dealRedundantPrefix("人民币100元,余额50元"));
        assertEquals("人民币100", MoneyUtil.dealRedundantPrefix("人民币100"));
        Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("money", "人民币12.50元");
        MoneyUtil.dealRedundantPrefix(entry);
        assertEquals("12.50元", entry.getValue());
    }
}
