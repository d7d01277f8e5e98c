package com.vivo.assistant.ui;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS providers of the bind screen. After a code was requested, the newest inbox
 * message is read off the main thread and a code of six or more digits from the sender is handed
 * to the screen's handler.
 */
class SmsContentObserver extends ContentObserver {
    private static final String EXTEND_INBOX = "content://com.vivo.mms.extendsmsprovider/inbox";
    private final ExpressBindImplActivity activity;

    SmsContentObserver(ExpressBindImplActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        if (!activity.mNeedReadSms || uri == null) {
            return;
        }
        final String uriStr = uri.toString();
        TaskScheduler.getInstance().execute(() -> {
            // The extended inbox keeps the text in "content", the system one in "body".
            if (EXTEND_INBOX.equals(uriStr)) {
                readNewest(Uri.parse(EXTEND_INBOX), "content");
            } else if (uriStr.startsWith("content://sms/")) {
                readNewest(Uri.parse("content://sms/inbox"), "body");
            }
        }, 1);
    }

    private void readNewest(Uri inbox, String column) {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(inbox, new String[]{column}, null, null, "date desc limit 2");
            if (cursor != null && cursor.moveToFirst()) {
                String code = findIdentifyCode(cursor.getString(0));
                Handler handler = activity.mHandler;
                if (code.length() > 5 && handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.obj = code;
                    handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            CommonLogger.e(ExpressBindImplActivity.TAG, "read sms: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The code is the first run of digits in a message that names the sender; "" otherwise.
     */
    private static String findIdentifyCode(String msg) {
        if (TextUtils.isEmpty(msg) || !msg.contains("vivo")) {
            return "";
        }
        Matcher matcher = Pattern.compile("\\d+").matcher(msg);
        return matcher.find() ? matcher.group() : "";
    }
}
