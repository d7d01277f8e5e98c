/*
 * Builds and shows two bottom-anchored alert dialogs. The first shows scrolling policy text with a
 * single close button. The second shows a tips message, a pre-checked check box and confirm/cancel
 * buttons, and reports the confirm click through DialogStateListener. Each one inflates a layout
 * from the passed Resources via AssistantResources and adds text views built in code. It then
 * edits the window attributes, including the overlay type from getDialogType, before calling
 * show(). Any exception from show() is only printed, so callers get no signal when a dialog does
 * not appear.
 */
package com.vivo.scenehiboard.views.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.Utils;

public class SkinCheckDialogUtils {
    public static void showSkinCheckPolicyDialog(Context context, Resources res,
            String title, String fromString, String btnName) {
        // The layout is inflated from res, which need not be the context's own resources. The text
        // goes into the layout's ScrollView instead of the builder's message, so long text scrolls
        // inside the window.
        View view = AssistantResources.getLayout(LayoutInflater.from(context), res,
                R.layout.dialog_hb_skin_check_policy);
        ScrollView scrollView = view.findViewById(R.id.sc_content);
        scrollView.addView(buildPolicyTv(context, res, fromString));

        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                51314792)
                .setTitle(title)
                .setCancelable(true)
                .setView(view)
                .setNeutralButton(btnName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing is the button's only action; nothing is reported back to the
                        // caller.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
        // The attributes are edited after create(), which gives the dialog its window, and before
        // show(), so they are in place when the window is added.
        AlertDialog dialog = builder.create();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Sizes are in pixels from Utils' screen size fields. On a 1080x2340 screen this gives 918
        // by 1170.
        lp.width = (int) (Utils.screenWidthOfpx * 0.85);
        lp.height = (int) (Utils.screenHeightOfpx * 0.5);
        // The window gets an overlay type instead of the default dialog type.
        lp.type = getDialogType();
        dialog.setCanceledOnTouchOutside(true);
        // A failed show is swallowed after printing the stack trace, and the dialog is simply not
        // displayed.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the overlay window type by SDK level. From API 26 (O) apps must use
     * TYPE_APPLICATION_OVERLAY for overlays, and older levels use TYPE_SYSTEM_ALERT.
     */
    private static int getDialogType() {
        int layout_parms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layout_parms = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layout_parms = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        return layout_parms;
    }

    /**
     * Policy text is black, 12sp, with 12dp of padding on every side.
     */
    private static TextView buildPolicyTv(Context context, Resources res, String msg) {
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setTextColor(res.getColor(R.color.black));
        tv.setTextSize(12.0F);
        // Despite its name, this value is used as padding, not as a margin.
        int margin = Utils.dpToPx(context, 12);
        tv.setPadding(margin, margin, margin, margin);
        return tv;
    }

    /**
     * 打开非wifi提示弹窗
     */
    public static void showFlowTipsDialog(Context context, Resources res, String title,
            String message, String checkMessage,
            String posButton, String negButton,
            DialogStateListener listener) {
        // The root is cast to ViewGroup so that the message and then the check box can be appended
        // after whatever the layout already holds, in that order.
        final ViewGroup view =
                (ViewGroup) AssistantResources.getLayout(LayoutInflater.from(context), res,
                        R.layout.dialog_hb_skin_check_flow_tips);
        view.addView(buildFlowTv(context, res, message));

        // The check box is final so the confirm listener can read its state at the moment of the
        // click.
        final CheckBox cb = buildFlowCb(context, res, checkMessage);
        view.addView(cb);

        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                51314792)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(posButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener gets the check box state before the dismiss. With a null
                        // listener, the button only closes the dialog.
                        if (listener != null) {
                            listener.state(dialog, which, cb.isChecked());
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton(negButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel, back and outside taps all dismiss without calling the listener,
                        // so only the positive button reports a choice.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .setCancelable(true);
        AlertDialog dialog = builder.create();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Unlike the policy dialog, this window sizes to its content.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.type = getDialogType();
        dialog.setCanceledOnTouchOutside(true);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static TextView buildFlowTv(Context context, Resources res, String msg) {
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setTextColor(res.getColor(R.color.black));
        tv.setTextSize(15.0F);
        int margin = Utils.dpToPx(context, 10);
        tv.setPadding(margin, margin, margin, margin);
        return tv;
    }

    private static CheckBox buildFlowCb(Context context, Resources res, String msg) {
        CheckBox cb = new CheckBox(context);
        cb.setText(msg);
        cb.setTextColor(res.getColor(R.color.black));
        cb.setTextSize(15.0F);
        // Starts checked, so confirming without touching the box reports true.
        cb.setChecked(true);
        // With the background removed, the box shows only its text and check mark.
        cb.setBackground(null);
        return cb;
    }

    /**
     * Called only from the positive button, with the button id and the check box state at click
     * time.
     */
    public interface DialogStateListener {
        /**
         * 点击确认按钮时回调，带复选框状态
         */
        void state(DialogInterface dialog, int whichButton, boolean isChecked);
    }
}
