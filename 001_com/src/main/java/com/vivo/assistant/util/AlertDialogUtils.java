package com.vivo.assistant.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.util3.Logger;

import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds and shows the two-button confirmation dialogs of the scene services and reports their
 * exposure and clicks.
 *
 * A dialog may be shown from a service: when the context is not an activity the window is raised
 * to an overlay window. A dialog shown with a tag replaces the one still showing under that tag,
 * so repeated taps on a card do not stack dialogs.
 */
public final class AlertDialogUtils {

    private static final String TAG = "AlertDialogUtils";

    /** Window exposure and window click, the same events the sport permission windows use. */
    private static final String EVENT_WINDOW_SHOW = "00118|053";
    private static final String EVENT_WINDOW_CLICK = "00119|053";

    private static final Map<String, AlertDialog> SHOWING = new HashMap<>();

    private AlertDialogUtils() {
    }

    /**
     * Texts and buttons of a dialog. An empty title or message is left out; a button resource of
     * 0 or less leaves that button out.
     */
    public static class DialogInfo {
        public final String title;
        public final String message;
        public final int positiveRes;
        public final int negativeRes;
        public final DialogButtonListener listener;

        public DialogInfo(String title, String message, int positiveRes, int negativeRes,
                          DialogButtonListener listener) {
            this.title = title;
            this.message = message;
            this.positiveRes = positiveRes;
            this.negativeRes = negativeRes;
            this.listener = listener;
        }

        /**
         * The positive button runs the callback; both buttons close the dialog.
         */
        public DialogInfo(String title, String message, int positiveRes, int negativeRes,
                          final DialogOnClickListener onClick) {
            this(title, message, positiveRes, negativeRes, new DialogButtonListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (onClick != null) {
                        onClick.onClick();
                    }
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /** Callback for dialogs whose only action is the positive button. */
    public interface DialogOnClickListener {
        void onClick();
    }

    /**
     * Shows a dialog with the texts of the info.
     *
     * @param cancelable whether back and a touch outside close the dialog
     * @param tag        replaces the dialog still showing under the same tag; null for none
     */
    public static AlertDialog showDialog(Context context, boolean cancelable, DialogInfo info, String tag) {
        return show(context, 0, cancelable, info, tag);
    }

    /**
     * Shows a dialog whose content is the given layout; the title and message of the info are
     * added when they are not empty.
     */
    public static AlertDialog showDialog(Context context, int layoutRes, boolean cancelable, DialogInfo info) {
        return show(context, layoutRes, cancelable, info, null);
    }

    private static AlertDialog show(Context context, int layoutRes, boolean cancelable, DialogInfo info,
                                    String tag) {
        if (context == null || info == null) {
            Logger.w(TAG, "showDialog without context or info");
            return null;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            Logger.w(TAG, "showDialog on a finishing activity");
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(info.title)) {
            builder.setTitle(info.title);
        }
        if (!TextUtils.isEmpty(info.message)) {
            builder.setMessage(info.message);
        }
        if (layoutRes != 0) {
            View content = LayoutInflater.from(context).inflate(layoutRes, null);
            builder.setView(content);
        }
        final DialogButtonListener listener = info.listener;
        if (info.positiveRes > 0) {
            builder.setPositiveButton(info.positiveRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onPositiveButtonClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        if (info.negativeRes > 0) {
            builder.setNegativeButton(info.negativeRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onNegativeButtonClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        builder.setCancelable(cancelable);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        if (!(context instanceof Activity)) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }
        if (!TextUtils.isEmpty(tag)) {
            replaceTagged(tag, dialog);
        }
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // A window token gone or an overlay not allowed: the dialog is dropped.
            Logger.w(TAG, "showDialog failed: " + e.getMessage());
            if (!TextUtils.isEmpty(tag)) {
                forget(tag, dialog);
            }
            return null;
        }
        return dialog;
    }

    private static void replaceTagged(final String tag, final AlertDialog dialog) {
        AlertDialog previous;
        synchronized (SHOWING) {
            previous = SHOWING.put(tag, dialog);
        }
        if (previous != null && previous.isShowing()) {
            try {
                previous.dismiss();
            } catch (RuntimeException e) {
                Logger.w(TAG, "dismiss previous dialog failed: " + e.getMessage());
            }
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                forget(tag, dialog);
            }
        });
    }

    private static void forget(String tag, AlertDialog dialog) {
        synchronized (SHOWING) {
            if (SHOWING.get(tag) == dialog) {
                SHOWING.remove(tag);
            }
        }
    }

    /**
     * Lets the back key close a dialog of a transparent host activity and finish the activity with
     * it, so no empty activity stays behind. The key listener is detachable; the caller clears it
     * on the created dialog.
     */
    public static DetachableClickListener prepareBuilder(final Activity activity, AlertDialog.Builder builder) {
        if (activity == null || builder == null) {
            return null;
        }
        DetachableClickListener backKey = DetachableClickListener.wrap(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    dialog.dismiss();
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
                return true;
            }
        });
        builder.setCancelable(false);
        builder.setOnKeyListener(backKey);
        return backKey;
    }

    /** Exposure of a dialog: the card type, the dialog name and where it was opened from. */
    public static void reportDialogShow(String cardType, String window, String source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cd_ty", emptyIfNull(cardType));
        params.put("window", emptyIfNull(window));
        params.put("src", emptyIfNull(source));
        params.put("info", "");
        StatisticsUtils.reportEvent(EVENT_WINDOW_SHOW, String.valueOf(System.currentTimeMillis()), null, params);
    }

    /** Click on a dialog button, named by its text. */
    public static void reportDialogClick(String cardType, String window, String source, String button) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cd_ty", emptyIfNull(cardType));
        params.put("window", emptyIfNull(window));
        params.put("src", emptyIfNull(source));
        params.put("btn", emptyIfNull(button));
        params.put("jp_to", "");
        params.put("info", "");
        StatisticsUtils.reportEvent(EVENT_WINDOW_CLICK, String.valueOf(System.currentTimeMillis()), null, params);
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}
