package com.calrorix.android.contacts.sensitive;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Masks the person's name of a message before it leaves the phone: the given name after a
 * salutation (尊敬的 / 亲爱的 ...) or before a title (先生 / 女士 ...), and after 姓名, keeping the
 * surname, e.g. 尊敬的张三丰先生 becomes 尊敬的张**先生.
 */
public class ReplaceName {

    // surname and given name before a title
    private static final Pattern TITLE_PATTERN = Pattern.compile("([\\u4E00-\\u9FA5])([\\u4E00-\\u9FA5]{1,2})(?=先生|女士|小姐|同学|老师)");
    // a name introduced by a salutation or a label, ended by a separator
    private static final Pattern SALUTATION_PATTERN = Pattern.compile("((?:尊敬的|亲爱的|姓名[:：]?|客户[:：])\\s?)([\\u4E00-\\u9FA5])([\\u4E00-\\u9FA5]{1,2})(?=[，,：:！!。\\s]|您好|你好)");

    private static ReplaceName sInstance;

    private ReplaceName() {
    }

    public static synchronized ReplaceName getInstance() {
        if (sInstance == null) {
            sInstance = new ReplaceName();
        }
        return sInstance;
    }

    public String replace(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return msg;
        }
        Matcher m = SALUTATION_PATTERN.matcher(msg);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(
                    m.group(1) + m.group(2) + ReplaceTel.stars(m.group(3).length())));
        }
        m.appendTail(sb);
        m = TITLE_PATTERN.matcher(sb.toString());
        StringBuffer result = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(result, Matcher.quoteReplacement(m.group(1) + ReplaceTel.stars(m.group(2).length())));
        }
        m.appendTail(result);
        return result.toString();
    }
}
