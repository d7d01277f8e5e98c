/*
 * Extracts signature tags from SMS text and queries an SMS content provider. extractSigns looks
 * for a bracketed head tag at the start and a bracketed tail tag at the end, in square or
 * full-width brackets, and returns them as a JSON array string. getSmsSign parses that array and
 * joins its entries with commas. getSupportValue reads the support flag from the bundle that
 * querySmsProvider gets back from the provider call.
 */
package app.sms2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import app.log3.JoviLog;

import org.json.JSONArray;

public class AiSmsUtil {

    /**
     * Example: "[Shop] parcel sent [Post]" gives head "Shop" and tail "Post", returned as
     * "Shop,Post"; with no tags the array is empty and the result is an empty string. Elements
     * that cannot be read as strings are logged and skipped.
     */
    public static String getSmsSign(String smsBody, boolean isSignBracket) {
        String signJsonArray = extractSigns(smsBody, isSignBracket);
        StringBuilder sb = new StringBuilder();
        JsonArray jsonArray = new JsonParser().parse(signJsonArray).getAsJsonArray();
        for (int i = 0; i < jsonArray.size(); i++) {
            try {
                sb.append(jsonArray.get(i).getAsString());
                if (i != jsonArray.size() - 1) {
                    sb.append(",");
                }
            } catch (Exception e) {
                JoviLog.debug("AiSmsUtil", "e:" + e.getMessage());
            }
        }
        JoviLog.debug("AiSmsUtil", "getSmsSign result:" + sb);
        return sb.toString();
    }

    public static String extractSigns(String msg, boolean isSignBracket) {
        JSONArray jsonArray = new JSONArray();
        if (TextUtils.isEmpty(msg)) {
            return jsonArray.toString();
        }
        String smsMsg = msg.trim();
        boolean hasEnd = false;
        // Fewer than three characters after trimming cannot hold a bracket pair around any text,
        // so an empty array "[]" is returned.
        if (TextUtils.isEmpty(smsMsg) || smsMsg.length() < 3) {
            return jsonArray.toString();
        }
        String headSign = "";
        String tailSign = "";
        if (smsMsg.startsWith("[")) {
            int endIndex = smsMsg.indexOf("]");
            // The head tag runs only to the first closing bracket, so "[A]b]" yields "A".
            if (endIndex > 0) {
                headSign = smsMsg.substring(1, endIndex);
                if (isSignBracket) {
                    headSign = "[" + headSign + "]";
                }
            }
        } else if (smsMsg.startsWith("【")) {
            int chineseEndIndex = smsMsg.indexOf("】");
            if (chineseEndIndex > 0) {
                headSign = smsMsg.substring(1, chineseEndIndex);
                if (isSignBracket) {
                    headSign = "【" + headSign + "】";
                }
            }
        }
        if (smsMsg.endsWith("]")) {
            int sbe = smsMsg.lastIndexOf("[");
            // Requiring the opening bracket past index 0 keeps a message that is one whole tag,
            // such as "[abc]", from also giving a tail; hasEnd is set even when no tail is found,
            // which skips the retry below.
            if (sbe > 0) {
                tailSign = smsMsg.substring(sbe + 1, smsMsg.length() - 1);
                if (isSignBracket) {
                    tailSign = "[" + tailSign + "]";
                }
            }
            hasEnd = true;
        } else if (smsMsg.endsWith("】")) {
            int cbe = smsMsg.lastIndexOf("【");
            if (cbe > 0) {
                tailSign = smsMsg.substring(cbe + 1, smsMsg.length() - 1);
                if (isSignBracket) {
                    tailSign = "【" + tailSign + "】";
                }
            }
            hasEnd = true;
        }
        // No closing bracket at the very end: retry without the last character
        if (!hasEnd) {
            String smsMsg2 = msg.trim();
            // Dropping one trailing character lets a tail tag followed by a single mark be found:
            // "hi[Shop]." is retried as "hi[Shop]" and gives "Shop".
            String trimmedTail = smsMsg2.substring(0, smsMsg2.length() - 1);
            if (!TextUtils.isEmpty(trimmedTail)) {
                if (trimmedTail.endsWith("]")) {
                    int sbe2 = trimmedTail.lastIndexOf("[");
                    if (sbe2 > 0) {
                        tailSign = trimmedTail.substring(sbe2 + 1, trimmedTail.length() - 1);
                        if (isSignBracket) {
                            tailSign = "[" + tailSign + "]";
                        }
                    }
                } else if (trimmedTail.endsWith("】")) {
                    int cbe2 = trimmedTail.lastIndexOf("【");
                    if (cbe2 > 0) {
                        tailSign = trimmedTail.substring(cbe2 + 1, trimmedTail.length() - 1);
                        if (isSignBracket) {
                            tailSign = "【" + tailSign + "】";
                        }
                    }
                }
            }
        }
        // Tags are kept only at 1 to 19 characters, and a tail equal to the head is added once, so
        // "【Bank】code 1234【Bank】" gives ["Bank"].
        if (headSign.length() > 0 && headSign.length() < 20) {
            jsonArray.put(headSign);
        }
        if (tailSign.length() > 0 && tailSign.length() < 20 && !tailSign.equals(headSign)) {
            jsonArray.put(tailSign);
        }
        return jsonArray.toString();
    }

    public static int getSupportValue(Context context) {
        if (context == null) {
            return 0;
        }
        // A null bundle from a failed call, or a bundle without the key, leaves support at 0, the
        // same as a null context.
        Bundle bundle = querySmsProvider(context);
        int support = 0;
        if (bundle != null) {
            support = bundle.getInt("support");
        }
        JoviLog.debug("AiSmsUtil", "getSupportValue support : " + support);
        return support;
    }

    public static Bundle querySmsProvider(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Bundle inBundle = new Bundle();
            inBundle.putString("package", "com.vivo.assistant");
            // The call passes this app's package name in the extras; any exception is logged and
            // turned into a null result.
            Bundle outBundle = contentResolver.call(Uri.parse("content://com.vivo.mms.smsNlpProvider"), "engine_select", null, inBundle);
            JoviLog.debug("AiSmsUtil", "querySmsProvider bundle : " + outBundle);
            return outBundle;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("AiSmsUtil", "querySmsProvider error", e);
            return null;
        }
    }
}
