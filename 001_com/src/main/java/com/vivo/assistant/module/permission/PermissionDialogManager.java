/*
 * Shows and tracks the permission request dialog. When PermissionHelper enables custom dialogs it
 * shows a plain AlertDialog with the caller's HTML message; otherwise it shows a Material dialog
 * built in showSystemPermissionDialog. mAlertDialog holds the dialog shown last, and each show
 * first dismisses the one held there. Dialogs that pass DialogUtils.isDialogValid are also stored
 * in alertDialogMap with a weak reference to their context, so onActivityStop can close the
 * dialogs of a stopping activity. The dismiss listeners take a dialog out of the map and clear
 * mAlertDialog. Positive buttons run the grant callback, and negative buttons run the deny
 * callback and then close the dialog.
 */
package com.vivo.assistant.module.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.vivo.assistant.R;
import com.vivo.assistant.permission.PermissionHelper;
import com.vivo.upgradelibrary.utils.PermissionUtils;
import com.vivo.assistant.permission.callback.PermissionCallback;
import com.vivo.assistant.utils.DialogUtils;
import org.brivirel.card.sdk.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PermissionDialogManager {
    private static String TAG = "PermissionDialogManager";
    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    public static volatile PermissionDialogManager sInstance;

    //保存有权限显示权限对话框的context
    private ConcurrentHashMap<AlertDialog, WeakReference<Context>> alertDialogMap = new ConcurrentHashMap<>();

    /**
     * Set by both show paths and set back to null by the dismiss listeners and by
     * dismissPermissionDialog(); the button and cancel handlers check it for null before
     * dismissing.
     */
    private AlertDialog mAlertDialog;

    /**
     * The first check skips the lock once the instance exists. The second check, made under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static PermissionDialogManager getInstance() {
        if (sInstance == null) {
            synchronized (PermissionDialogManager.class) {
                if (sInstance == null) {
                    sInstance = new PermissionDialogManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * message is parsed as HTML. permissionCallBack runs on agree, and denyCallBack on deny.
     * Either callback may be null; a null callback is skipped.
     */
    public void showPermissionDialog(Context context, PermissionCallback permissionCallBack, String permissionKey, String message,PermissionCallback denyCallBack) {
        LogUtils.i(TAG, "showPermissionDialog permissionKey:" + permissionKey + " message " + message);
        if (PermissionHelper.getInstance().isCustomDialogEnabled()) {
            // Closes any dialog still held in mAlertDialog, so a new request replaces the old
            // dialog instead of stacking on top of it.
            dismissPermissionDialog();

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle(context.getResources().getString(R.string.dialog_title_tips));
            // Not cancelable, so the back key and outside taps do not close the dialog; the
            // onCancel listener below runs only on a programmatic cancel().
            builder.setCancelable(false);
            builder.setMessage(Html.fromHtml(message));
            builder.setPositiveButton(R.string.permission_dialog_agree, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    LogUtils.i(TAG, "showPermissionDialog positive permissionKey:" + permissionKey);
                    // Records the grant through PermissionEmulator before the callback runs, so
                    // the callback already sees the permission as granted. The button's own
                    // default dismiss then fires the dismiss listener.
                    PermissionEmulator.getInstance().updatePermissionByUserWithNotify(permissionKey, true);
                    //允许则执行回调
                    if (permissionCallBack != null) {
                        permissionCallBack.onResult();
                    }
                }
            });
            builder.setNegativeButton(R.string.permission_dialog_deny, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    LogUtils.i(TAG, "showPermissionDialog negative permissionKey:" + permissionKey);
                    //禁止则执行回调
                    if (denyCallBack != null) {
                        denyCallBack.onResult();
                    }
                    // The dismiss listener may already have cleared mAlertDialog, in which case
                    // there is nothing left to close.
                    if(mAlertDialog == null) {
                        LogUtils.i(TAG, "mAlertDialog is null");
                        return;
                    }
                    dismissPermissionDialog();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if(mAlertDialog == null) {
                        LogUtils.i(TAG, "mAlertDialog is null");
                        return;
                    }
                    dismissPermissionDialog();
                }
            });
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Cleanup for every way the dialog can close: it leaves the map, and
                    // mAlertDialog becomes null.
                    AlertDialog alertDialog = (AlertDialog) dialog;
                    alertDialogMap.remove(alertDialog);
                    mAlertDialog = null;
                }
            });
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning false leaves key events to the dialog's normal handling.
                    return false;
                }

            });
            // An exception from create or show is logged, not rethrown.
            try {
                mAlertDialog = builder.create();
                mAlertDialog.show();
            } catch (Exception e) {
                LogUtils.e(TAG, "showPermissionDialog", e);
            }
            // Only dialogs that DialogUtils accepts for this context are stored, so onActivityStop
            // can later close them. If create or show failed, nothing new is stored.
            if(DialogUtils.isDialogValid(context, mAlertDialog)){
                alertDialogMap.put(mAlertDialog, new WeakReference<>(context));
            }
        } else {
            // When custom dialogs are disabled, the caller's message is not used; the system
            // dialog builds its own text from the permission key.
            showSystemPermissionDialog(context, permissionCallBack, permissionKey, denyCallBack);
        }
    }

    /**
     * Closes the dialog in mAlertDialog only if it is showing, and clears the field only in that
     * case; a dialog held but not showing stays in the field.
     */
    public void dismissPermissionDialog(){
        LogUtils.i(TAG, "dismissPermissionDialog start");
        try {
            if (mAlertDialog != null && mAlertDialog.isShowing()){
                mAlertDialog.dismiss();
                mAlertDialog = null;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "dismissPermissionDialog, e = ", e);
        }
    }

    /**
     * Closes the given dialog without touching mAlertDialog directly; the dismiss listener does
     * the map and field cleanup. Null or non-showing dialogs are ignored.
     */
    public void dismissPermissionDialog(AlertDialog alertDialog){
        LogUtils.i(TAG, "dismissPermissionDialog alertDialog :"+ alertDialog);
        try {
            if (alertDialog != null && alertDialog.isShowing()){
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "dismissPermissionDialog, e = ", e);
        }
    }

    /**
     * Returns false when no dialog is held, when it is not showing, or when isShowing throws.
     */
    public boolean isPermissionDialogShowing(){
        LogUtils.i(TAG, "isPermissionDialogShowing start");
        try {
            if (mAlertDialog != null && mAlertDialog.isShowing()){
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "isPermissionDialogShowing, e = ", e);
        }
        return false;
    }

    //activity stop关闭对话框
    public void onActivityStop(Activity activity){
        LogUtils.i(TAG, "onActivityStop alertDialog size:"+alertDialogMap.size());
        if(alertDialogMap.size() > 0){
            Set<Map.Entry<AlertDialog, WeakReference<Context>>> entrys = alertDialogMap.entrySet();
            for(Map.Entry<AlertDialog, WeakReference<Context>> entry : entrys){
                Context contextRef = entry.getValue().get();
                //判断当前activity是否是传入的activity
                if(contextRef != null && contextRef.hashCode() == activity.hashCode()){
                    //关闭对话框
                    dismissPermissionDialog(entry.getKey());
                }
            }
        }
    }

    //显示系统权限弹窗
    public void showSystemPermissionDialog(Context context, final PermissionCallback permissionCallBack, final String permissionKey, final PermissionCallback denyCallBack) {
        dismissPermissionDialog();
        LogUtils.i(TAG, "showSystemPermissionDialog permissionKey:" + permissionKey);
        try{
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);
            builder.setTitle(context.getString(R.string.authority_request_title))
                    .setMessage(Html.fromHtml(context.getString(R.string.authority_request_content,
                            PermissionUtils.getPermissionName(permissionKey))))
                    .setPositiveButton(R.string.btn_submit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtils.i(TAG, "showSystemPermissionDialog positive permissionKey:" + permissionKey + ",permissionCallBack=" + String.valueOf(permissionCallBack));
                            //允许则执行回调
                            if (permissionCallBack != null) {
                                permissionCallBack.onResult();
                                // PermissionHelper.onPermissionAgreed runs only when a grant
                                // callback was supplied; with a null callback, agreeing does
                                // nothing beyond closing the dialog.
                                PermissionHelper.getInstance().onPermissionAgreed(context);
                            }
                        }
                    })
                    .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtils.i(TAG, "showSystemPermissionDialog negative permissionKey:" + permissionKey);
                            //禁止则执行回调
                            if (denyCallBack != null) {
                                denyCallBack.onResult();
                            }
                            if (mAlertDialog == null) {
                                LogUtils.i(TAG, "mAlertDialog is null");
                                return;
                            }
                            dismissPermissionDialog();
                        }
                    });
            // builder.show() both creates and displays the dialog, so the listeners below are
            // attached to a dialog that is already visible.
            mAlertDialog = builder.show();
            // Outside taps no longer close the dialog. The back key still cancels it, because
            // cancelable was left at the builder default, and that cancel also fires the dismiss
            // listener.
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return false;
                }
            });
            // Does the same map and field cleanup as the custom dialog's listener, and also logs
            // the dismissal.
            mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AlertDialog alertDialog = (AlertDialog) dialog;
                    alertDialogMap.remove(alertDialog);
                    mAlertDialog = null;
                    LogUtils.i(TAG, "showSystemPermissionDialog mPrivacyDialog: onDismiss");
                }
            });
            LogUtils.i(TAG, "showSystemPermissionDialog: dialog show");

            mAlertDialog.show();
            if(DialogUtils.isDialogValid(context, mAlertDialog)){
                alertDialogMap.put(mAlertDialog, new WeakReference<>(context));
            }
        }catch (Exception e){
            LogUtils.e(TAG, "showSystemPermissionDialog: error ", e);
        }
    }

    /**
     * Replaces the dismiss listener installed at show time, so map removal and clearing of
     * mAlertDialog stop unless the new listener does them. Returns false in every case.
     */
    public boolean setPermissionDismissListener(DialogInterface.OnDismissListener dismissListener){
        try {
            if (mAlertDialog != null){
                LogUtils.i(TAG, "setPermissionDismissListener start");
                 mAlertDialog.setOnDismissListener(dismissListener);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "setPermissionDismissListener, e = ", e);
        }
        return false;
    }


    /**
     * Replaces the pass-through key listener on the current dialog. It does nothing when no dialog
     * is held and returns false in every case.
     */
    public boolean setPermissionKeyListener(DialogInterface.OnKeyListener dismissListener){
        try {
            if (mAlertDialog != null){
                LogUtils.i(TAG, "setPermissionKeyListener start");
                mAlertDialog.setOnKeyListener(dismissListener);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "setPermissionKeyListener, e = ", e);
        }
        return false;
    }

}
