/*
 * Builds CallResult objects from integer status codes and maps those codes to fixed English
 * messages. createResult and createResultWithMessage both funnel into createResultWithData, which
 * generates a message when none is given. That text comes from getMessageOrUnknown, which reads
 * the getMessage table. createRequestData separately prepares a RequestData stamped with a kit
 * version.
 */
package app.healthdata;

import android.text.TextUtils;

import app.altatia.CallResult;

import com.vivo.healthservice.kit.bean.dbOperation.RequestData;

public final class ResultUtil {
    /**
     * Returns a result with no message and no data, so its message is generated from the code
     * alone.
     */
    public static CallResult createResult(int code) {
        return createResultWithMessage(code, null);
    }

    /**
     * Passes null data, so the result carries only the code and the message.
     */
    public static CallResult createResultWithMessage(int code, String message) {
        return createResultWithData(code, message, null);
    }

    public static <DATA>CallResult<DATA> createResultWithData(int code, String message, DATA data) {
        CallResult<DATA> callResult = new CallResult<DATA>();
        callResult.setCode(code);
        // Null or empty messages are replaced by the code in brackets followed by its table text.
        // For example, -116 gives "[-116]Query fail", and an unmapped code such as 7 gives
        // "[7]unknown code".
        if (TextUtils.isEmpty(message)) {
            message = "[" + code + "]" + getMessageOrUnknown(code);
            callResult.setMsg(message);
        } else {
            callResult.setMsg(message);
        }

        // Data is stored as given, including the null passed by the shorter factory methods.
        callResult.setData(data);
        return callResult;
    }

    /**
     * Returns the fixed message for a known code; 100 and 101 are the only non-negative entries.
     * Any code without a case falls through the switch and returns the empty string it started
     * with.
     */
    public static String getMessage(int code) {
        String msg = "";
        switch (code) {
            case 100:
                msg = "Success";
                break;
            case 101:
                msg = "User cancel auth";
                break;
            case -101:
                msg = "Action is null";
                break;
            case -102:
                msg = "PermissionList is null or empty";
                break;
            case -103:
                msg = "All permissions have been authorized, no need to apply again";
                break;
            case -104:
                msg = "All permissions not passed,There may be no developer permissions or permissions that do not match developer permissions";
                break;
            case -106:
                msg = "Package name is null";
                break;
            case -108:
                msg = "Update auth fail because update database failed";
                break;
            case -110:
                msg = "Package cache is null";
                break;
            case -111:
                msg = "Permission access is null";
                break;
            case -112:
                msg = "Haven't applied any data access yet";
                break;
            case -115:
                msg = "Update auth fail because not system sign app";
                break;
            case -116:
                msg = "Query fail";
                break;
            case -117:
                msg = "Delete fail";
                break;
            case -118:
                msg = "Insert fail";
                break;
            case -119:
                msg = "Update fail";
                break;
            case -120:
                msg = "Health manager is null";
                break;
            case -121:
                msg = "Data manager is null";
                break;
            case -122:
                msg = "Call fail";
                break;
            case -123:
                msg = "You don't have developer permission";
                break;
            case -124:
                msg = "Some data types do not exist";
                break;
            case -125:
                msg = "Some permissions do not match for devPermission";
                break;
            case -126:
                msg = "Some permissions have not been applied for";
                break;
            case -127:
                msg = "Please login account";
                break;
            case -128:
                msg = "Get app info fail";
                break;
            case -129:
                msg = "Get app id fail";
                break;
            case -130:
                msg = "Sync data fail";
                break;
            case -131:
                msg = "Auth fail";
                break;
            case -133:
                msg = "Sync dev permission fail";
                break;
            case -134:
                msg = "Sync user permission fail";
                break;
            case -146:
                msg = "Forbid when screen is locking";
                break;
            case -147:
                msg = "Init sdk fail";
                break;
            case -153:
                msg = "The permissions have been revoke, no need to revoke again";
                break;
            case -164:
                msg = "Forbid non-foreground call";
                break;
            case -165:
                msg = "Package is non-trustable";
                break;
            case -180:
                msg = "Server access limit";
                break;
            case -181:
                msg = "Requesting for network access permit";
                break;

        }
        return msg;
    }

    public static String getMessageOrUnknown(int code) {
        // The empty string from getMessage is the only signal of an unmapped code here.
        String msg = getMessage(code);
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        } else {
            return "unknown code";
        }

    }

    public static RequestData createRequestData() {
        // Each call returns a new RequestData, so a caller can change it without affecting other
        // callers.
        RequestData mRequestData = new RequestData();

        // kit 版本号固定为 10024
        mRequestData.setKitVersion(10024);
        return mRequestData;
    }


}
