/*
 * Builds back-key listeners for dialogs and sends click and show analytics events. Each listener
 * finishes the host Activity on a back key event with no repeat count. It returns false so the
 * dialog still handles the key itself. The two factories differ only in the builder type they
 * attach to, and both return null for a non-Activity context. The reports fill a parameter map and
 * add the account open id only when the user is logged in.
 */
package app.transit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import account.AccountManager2;
import app.agreement.DataReporter;
import app.log3.JoviLog;
import app.log3.StringUtils;

import dialog.AlertDialogBuilder;

import java.util.HashMap;

public class BackKeyListenerHelper {
    public static final String TAG = "c";


    /**
     * 创建DialogInterface.OnKeyListener
     */
    public static DetachableClickListener createOnKeyListener(Context context, final com.torviria.widget.dialog.e_2 builder) {
        // The listener later casts context to Activity, so a non-Activity context is turned away
        // up front with null.
        if (!(context instanceof Activity)) {
            JoviLog.debug(TAG, "obtainOnKeyListener filed " + context);
            return null;
        }
        // The wrapped listener is returned so the caller can call clearOnDetach with the created
        // dialog.
        DetachableClickListener onKeyListener = DetachableClickListener.wrap(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only events with repeat count 0 finish the activity; repeats from a held key are
                // ignored.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        JoviLog.debug(context.getClass().getSimpleName(), "click KEYCODE_BACK");
                        ((Activity) context).finish();
                    }
                }
                // Returning false leaves the event unconsumed, so the dialog's own back handling
                // still runs.
                return false;
            }
        });
        builder.G(onKeyListener);
        return onKeyListener;
    }


    /**
     * 创建DialogInterface.OnKeyListener
     */
    public static DetachableClickListener createDialogOnKeyListener(Context context, AlertDialogBuilder builder) {
        if (!(context instanceof Activity)) {
            JoviLog.debug(TAG, "obtainOnKeyListener filed " + context);
            return null;
        }
        DetachableClickListener onKeyListener = DetachableClickListener.wrap(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        JoviLog.debug(context.getClass().getSimpleName(), "click KEYCODE_BACK");
                        ((Activity) context).finish();
                    }
                }
                return false;
            }
        });
        builder.setOnKeyListener(onKeyListener);
        return onKeyListener;
    }

    /**
     * 上报日报
     */
    public static void reportClickEvent(@NonNull String cdTy,@NonNull String window, String src, String btn ) {
        // A null cdTy, src or btn becomes an empty string, while window is put as given. jp_to and
        // info are always empty, and the event is sent at once under id "00119|053".
        HashMap<String, String> params = new HashMap<>();

        params.put("cd_ty", StringUtils.nullToEmpty(cdTy));
        // For a logged-out user the openid key is still sent, with an empty value.
        if(AccountManager2.getInstance().isLoggedIn()){
            params.put("openid", StringUtils.nullToEmpty(AccountManager2.getInstance().getOpenId()));
        }else{
            params.put("openid", "");
        }
        params.put("window", window);
        params.put("src", StringUtils.nullToEmpty(src));
        params.put("btn", StringUtils.nullToEmpty(btn));
        params.put("jp_to", "");
        params.put("info", "");
        DataReporter.singleImmediateEvent("00119|053", null, null , params);
    }

    /**
     * 上报日报
     */
    public static void reportShowEvent(String cdTy,@NonNull  String window, String src) {
        // Sends the same fields as the click report except btn and jp_to, under id "00118|053".
        HashMap<String, String> params = new HashMap<>();

        params.put("cd_ty", StringUtils.nullToEmpty(cdTy));
        if(AccountManager2.getInstance().isLoggedIn()){
            params.put("openid", StringUtils.nullToEmpty(AccountManager2.getInstance().getOpenId()));
        }else{
            params.put("openid", "");
        }
        params.put("window", window);
        params.put("src", StringUtils.nullToEmpty(src));
        params.put("info", "");
        DataReporter.singleImmediateEvent("00118|053", null, null , params);
    }

}
