package app.transit;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

import org.json.JSONArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dao.RecognitionDao;
import app.log3.JoviLog;
import app.navigation.model.RecognitionResult;

/**
 * Recognizes the business behind an SMS: the sender number is looked up in the number
 * recognition table, and the 【...】 sign words of the body are collected.
 */
public class SmsRecognizer {
    private static final String TAG = "SmsRecognizer";
    /** The number is not in the recognition table; asking again will not help. */
    public static final int ERROR_NOT_FOUND = -1001;
    /** The lookup failed (table not ready or query error); worth a retry. */
    public static final int ERROR_QUERY_FAILED = -1002;
    /** The message has no sender number to recognize. */
    public static final int ERROR_NO_ADDRESS = -1003;

    private static final Pattern MOBILE_NUMBER = Pattern.compile("^(\\+86|0086|86)?1[3-9]\\d{9}$");
    private static final Pattern SIGN_WORD = Pattern.compile("【([^【】]+)】");

    /**
     * True for a mainland mobile number, with or without the +86 country code; spaces and dashes
     * are ignored.
     */
    public static boolean isMobileNumber(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        String number = address.replace(" ", "").replace("-", "");
        return MOBILE_NUMBER.matcher(number).matches();
    }

    public static RecognitionResult recognizeSms(Context context, SmsInfoEntity message) {
        RecognitionResult result = new RecognitionResult();
        result.text = collectSignWords(message.getBody()).toString();
        String address = message.getAddress();
        if (TextUtils.isEmpty(address)) {
            result.errorCode = ERROR_NO_ADDRESS;
            return result;
        }
        Cursor cursor = null;
        try {
            cursor = RecognitionDao.getInstance().query(RecognitionDao.URI_DATA, new String[]{"name"}, address, null, null);
            if (cursor == null) {
                result.errorCode = ERROR_QUERY_FAILED;
            } else if (cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                result.recognitionName = cursor.getString(0);
                result.recognized = true;
            } else {
                result.errorCode = ERROR_NOT_FOUND;
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "recognizeSms", e);
            result.errorCode = ERROR_QUERY_FAILED;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private static JSONArray collectSignWords(String body) {
        JSONArray signs = new JSONArray();
        if (TextUtils.isEmpty(body)) {
            return signs;
        }
        Matcher matcher = SIGN_WORD.matcher(body);
        while (matcher.find()) {
            signs.put(matcher.group(1));
        }
        return signs;
    }
}
