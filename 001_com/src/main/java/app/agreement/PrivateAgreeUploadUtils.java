/*
 * Records a user's consent in a consent content provider, and shortens package names for
 * reporting. uploadPrivateAgree posts its work to the SDK's IO thread. There it picks a type code
 * from two device checks, builds a row of consent fields and inserts it. If the provider returns
 * no Uri, the row is inserted again without the state, openid and path columns. trimPackageName
 * does not take part in the upload.
 */
package app.agreement;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IThread;

import java.util.TimeZone;

import app.log3.JoviLog;
import app.log3.SystemUtil2;
import app.service2.SdkServiceRegistry;
import veldevia.MirafenUtils;

public class PrivateAgreeUploadUtils {
    /**
     * Authority of the consent provider that both inserts target; getConsentUri returns this same
     * shared instance.
     */
    public static final Uri CONSENT_URI = Uri.parse(
            "content://com.vivo.abe.user.conset.record.provider");
    public static Uri getConsentUri() {
        return CONSENT_URI;
    }

    /**
     * 截取 "com.vivo." 之后的部分，为空或超过 10 个字符时返回 "unknown"
     */
    public static String trimPackageName(String packageName) {
        // Null or empty input is logged and returns "unknown" at once, so callers never get null
        // back.
        if (TextUtils.isEmpty(packageName)) {
            JoviLog.debug("PrivateAgreeUploadUtils",
                    "from: " + packageName + " path: " + packageName);
            return "unknown";
        }
        String pkgName = packageName;
        // Keeps only the text after the first occurrence of the fixed prefix; e.g. the prefix
        // followed by "calendar" becomes "calendar" (8 characters) and is kept. Text without the
        // prefix is left whole.
        if (pkgName.contains("com.vivo.")) {
            pkgName = pkgName.substring(pkgName.indexOf("com.vivo.") + "com.vivo.".length());
        }
        // Results longer than 10 characters are replaced; e.g. a remainder of "notificationcenter"
        // (18 characters) becomes "unknown".
        if (pkgName.length() > 10) {
            pkgName = "unknown";
        }
        JoviLog.debug("PrivateAgreeUploadUtils",
                "from: " + packageName + " path: " + pkgName);
        return pkgName;
    }

    /**
     * 执行用户同意管理DB插入
     *
     * @param context     上下文
     * @param openId      openId
     * @param path        path
     */
    public static void uploadPrivateAgree(final Context context,
                                          final String openId,
                                          final String path) {
        JoviLog.debug("PrivateAgreeUploadUtils", "privateAgreeInsert");
        ((IThread) SdkServiceRegistry.getService(IThread.class)).postIoTask(new Runnable() {
            @Override
            public void run() {
                String type;
                // One of four type codes, chosen from two flags: MDC support and whether Mirafen
                // is installed.
                if (SystemUtil2.isMdcSupported()) {
                    if (MirafenUtils.isMirafenInstalled(context)) {
                        type = "20700";
                    } else {
                        type = "20800";
                    }
                } else {
                    if (MirafenUtils.isMirafenInstalled(context)) {
                        type = "20600";
                    } else {
                        type = "20900";
                    }
                }
                // Short display name for standard time, since daylight time is passed as false.
                String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
                // A null or empty path is stored as "unknown".
                String pathValue = TextUtils.isEmpty(path) ? "unknown" : path;
                ContentValues values = new ContentValues();
                values.put("package_name", "com.vivo.assistant");
                values.put("version", "20221012");
                values.put("timestamp", Long.valueOf(System.currentTimeMillis()));
                values.put("type", type);
                values.put("timezone", timeZone);
                values.put("agree", 1);
                values.put("state", 1);
                values.put("openid", openId);
                values.put("path", pathValue);
                try {
                    Uri uri =
                            context.getContentResolver().insert(PrivateAgreeUploadUtils.getConsentUri(),
                                    values);
                    // A null Uri from the first insert triggers one retry with only the base
                    // columns; the retry's result is not checked.
                    if (uri == null) {
                        values.remove("state");
                        values.remove("openid");
                        values.remove("path");
                        context.getContentResolver().insert(PrivateAgreeUploadUtils.getConsentUri(),
                                values);
                    }
                    JoviLog.debug("PrivateAgreeUploadUtils", "privateAgreeInsert complete");
                } catch (Exception e) {
                    // 插入失败时忽略
                }
            }
        });

    }
}
