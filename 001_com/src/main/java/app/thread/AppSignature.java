/*
 * formatNumber first passes its input through normalize, so null, blanks and the text "null" all
 * come back as an empty string and only trimmed text is parsed; the card-id getters just return
 * constants.
 */
package app.thread;

import android.content.Context;
import android.text.TextUtils;

import java.text.NumberFormat;

import app.auth.SignatureChecker;

/**
 * 打车卡片共用的小工具：卡片 id、本应用签名、排队数字的整理与显示
 */
public class AppSignature {
    // 与 DidiObriVikModel.buildObriVikId / BaiduTaxiModel.buildId 捐赠的卡片 id 一致
    private static final String DIDI_CARD_ID = "TAXI_940^_^s0h1i0n8e";
    private static final String BAIDU_CARD_ID = "BAIDU_TAXI_940^_^s0h1i0n8e";

    public static String getDidiCardId() {
        return DIDI_CARD_ID;
    }

    public static String getBaiduCardId() {
        return BAIDU_CARD_ID;
    }

    /**
     * 本应用签名的 SHA1 指纹，取不到时为 ""
     */
    public static String getAppSha1(Context context) {
        if (context == null) {
            return "";
        }
        // Hashes the signature of the app's own package with the SHA1 algorithm; only the
        // null-context case is handled here.
        return SignatureChecker.getSignatureHash(context, context.getPackageName(), "SHA1");
    }

    /**
     * 去掉首尾空白，null 与 "null" 视为空串
     */
    public static String normalize(String value) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        return "null".equalsIgnoreCase(trimmed) ? "" : trimmed;
    }

    /**
     * 按当前语言格式化整数文本，非数字原样返回
     */
    public static String formatNumber(String value) {
        String number = normalize(value);
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        try {
            // Long.parseLong rejects grouped or decimal text such as "1,234" or "1.5", which then
            // comes back unchanged; "12345" gives "12,345" in an English locale.
            return NumberFormat.getIntegerInstance().format(Long.parseLong(number));
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
