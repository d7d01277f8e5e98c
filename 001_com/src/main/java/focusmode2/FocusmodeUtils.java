/*
 * Checks through reflection whether a fixed app package is hidden, and shows a cancelable share
 * hint dialog built from string resources with the given button listener.
 */
package focusmode2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.vivo.assistant.vcorentbus.R;

import app.util3.Logger;

import dialog.AlertDialogBuilder;

import java.lang.reflect.Method;

public class FocusmodeUtils {
    public static boolean isWechatHidden(Context context) {
        boolean isHidden = false;
        try {
            // The method is resolved reflectively, so where the platform lacks it the lookup
            // throws, the catch logs it and false is returned.
            Method method = PackageManager.class.getMethod("getVHiddenApplicaiton", new Class[]{String.class});
            // Only a returned value of 1 counts as hidden; any other value leaves false.
            if (1 == ((Integer) method.invoke(context.getPackageManager(), new Object[]{"com.tencent.mm"})).intValue()) {
                isHidden = true;
            }
        } catch (Exception e) {
            Logger.error("FocusmodeUtils", "isWXHidden exception=" + e.getMessage());
        }
        return isHidden;
    }

    public static void showShareHintDialog(Context context, DialogInterface.OnClickListener listener) {
        Logger.debug("FocusmodeUtils", "showShareHintDialog " + context + ", " + context.getApplicationContext());
        // Title, message and button text come from the caller's context resources, while the
        // builder itself gets the application context.
        Dialog dialog = new AlertDialogBuilder(context.getApplicationContext(), -1).setOption(true).setTitle(context.getString(R.string.title_window_shareto_wechat)).setMessage(context.getString(R.string.content_window_shareto_wechat)).setPositiveButton(context.getString(R.string.btn_window_shareto_wechat), listener).create();
        // 2003 is the system alert window type, so the dialog shows with an application context
        dialog.getWindow().setType(2003);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Logger.debug("FocusmodeUtils", "showShareHintDialog showing=" + dialog.isShowing());
    }
}
