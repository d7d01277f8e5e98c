/*
 * Chooses which engine package the card SDK targets and tells whether the running app is that
 * engine itself. The choice follows the StatusControl.isUseNewEngine switch. ErrorCode holds the
 * numeric failure codes.
 */
package org.brivirel.card.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import org.brivirel.card.sdk.StatusControl;

public class CardConfig {

    // 新引擎的包名
    public static final String NEW_PLATFORM = "com.vivo.card.hybrid";
    // 旧引擎的包名
    private static final String LEGACY_PLATFORM = "com.vivo.hybrid";

    /**
     * Failure codes run from 0 to 6 with no gaps, and each value is distinct, so callers can
     * switch on them.
     */
    public static final class ErrorCode {
        public static final int NOT_SUPPORT_ERROR = 0;
        public static final int INSTALL_FAILED_ERROR = 1;
        public static final int SIGNATURE_ERROR = 2;
        public static final int INIT_ERROR = 3;
        public static final int OVERTIME_ERROR = 4;
        public static final int CREATE_CALLBACK_ERROR = 5;
        public static final int LOAD_EXCEPTION = 6;
    }


    /**
     * Reads the flag on every call, so the result follows any later change to
     * StatusControl.isUseNewEngine.
     */
    public static String getPlatform(){
        if(!StatusControl.isUseNewEngine){
            return LEGACY_PLATFORM;
        }else{
            return NEW_PLATFORM;
        }
    }

    public static boolean isLoadFromLocal(Context context){
        // True only when the caller's own package name equals the selected engine package, for
        // example when this code runs inside the engine app.
        if(TextUtils.equals(getPlatform(),context.getPackageName())){
            return true;
        }
        return false;
    }
}
