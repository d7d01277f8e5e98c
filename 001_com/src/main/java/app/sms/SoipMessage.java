/*
 * Holds one message record read from an Intent's extras: number, content, name, a signature
 * string, a subscription id and a timestamp. The content and sign fields match the inputs that
 * SoipUtil.verifySignature takes.
 */
package app.sms;

import android.content.Intent;
import android.os.BaseBundle;

/**
 * 定义复合信息实体
 */
public class SoipMessage {
    public String number;
    public String content;
    public String name;
    public String sign;
    public int subId;
    public long date;

    public SoipMessage(String number, String content, String name, String sign, int subId, long date) {
        this.number = number;
        this.content = content;
        this.name = name;
        this.sign = sign;
        this.subId = subId;
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }

    public int getSubId() {
        return subId;
    }

    public long getDate() {
        return date;
    }

    /**
     * Reads each field by its extra key. Missing strings come back null, and a missing sub_id or
     * date defaults to 0. The intent must carry extras, because getExtras returns null otherwise
     * and the first getString call would throw.
     */
    public static SoipMessage fromIntent(Intent intent) {
        BaseBundle bundle = intent.getExtras();
        String number = bundle.getString("number");
        String content = bundle.getString("content");
        String name = bundle.getString("name");
        String sign = bundle.getString("sign");
        int subId = bundle.getInt("sub_id", 0);
        long date = bundle.getLong("date", 0);
        return new SoipMessage(number, content, name, sign, subId, date);
    }
}
