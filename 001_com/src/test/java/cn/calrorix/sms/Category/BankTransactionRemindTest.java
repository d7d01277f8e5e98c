package cn.calrorix.sms.Category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;

import org.junit.Test;

/** The fields a bank transaction SMS keeps (job G02): a type that is only "one more" transaction is dropped. */
public class BankTransactionRemindTest {

    @Test
    public void dropsATypeOfOneMoreTransactionEndingInACommaAndKeepsTheRest() {
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        fields.put("交易类型", "收到一笔,");
        fields.put("交易金额", "100.00元");
        fields.put("账号", "尾号1234");

        fields = new BankTransactionRemind(null).postHandle(fields, "");

        assertNull(fields.get("交易类型"));
        assertEquals("100.00元", fields.get("交易金额"));
        assertEquals("尾号1234", fields.get("账号"));
    }
}
