/*
 * Asks the user to install or update the com.norsabex.android.msky.app package. In the download
 * case, once the auth guide has been shown, it starts the permission binding flow instead.
 * showDialog takes the foreground activity, fills an e_2 builder with an app store button, a
 * cancel button, a cancel listener and a body from createDialogView, then stores the built d_2 and
 * shows it. Both cancel paths dismiss the stored dialog and clear the field. On ROM version 13.0
 * and above, a show listener restyles the buttons.
 */
package com.vivo.assistant.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.FtBuild;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torviria.widget.button.VButton;
import com.torviria.widget.dialog.d_2;
import com.torviria.widget.dialog.e_2;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.flight.IFlightModuleService;
import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager;
import com.vivo.assistant.securitypermiss.AuthorizationManager;

import app.log3.ActivityTransitions;
import app.log3.TypefaceUtils;
import app.log3.JoviLog;

/**
 * Singleton that prompts the user to install or update the Norsabex app. Only the most recently
 * built dialog is kept in the dialog field.
 */
public final class NorsabexDownloadDialog {

    /**
     * showDialog sets this field, and the cancel handlers set it back to null. A second showDialog
     * call replaces the reference without dismissing the earlier dialog.
     */
    public d_2 dialog;
    public volatile static NorsabexDownloadDialog mNorsabexDownloadDialog = null;

    public static NorsabexDownloadDialog getInstance() {
        if (mNorsabexDownloadDialog == null) {
            synchronized (NorsabexDownloadDialog.class) {
                if (mNorsabexDownloadDialog == null) {
                    mNorsabexDownloadDialog = new NorsabexDownloadDialog();
                }
            }
        }
        return mNorsabexDownloadDialog;
    }

    public void showDialog(final Context context, boolean isUpdate) {
        JoviLog.debug(TAG, "isUpdate \uff1a" + isUpdate);
        // The builder is bound to the foreground activity, while strings, resources and the app
        // store call use the passed context. When no activity is in front, nothing is built or
        // shown.
        Activity currentActivity = ActivityTransitions.getCurrentActivity();
        if (currentActivity == null) {
            JoviLog.debug(TAG, "currentActivity is null");
            return;
        }

        e_2 builder = new e_2(currentActivity, -4);
        builder.s(false);
        // The update and download buttons both open the same app store detail page; they differ
        // only in the final boolean argument and the button text.
        if (isUpdate) {
            builder.H(R.string.norsabex_update_dialog_sure_btn,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            JoviLog.debug(TAG, "jump To AppStore Detail update");
                            AppFrameApplication
                                    .getInstance().getServiceManager().findService
                                            (IFlightModuleService.class)
                                    .jumpToAppStoreDetail(context, "", "com.norsabex" +
                                        ".android.msky.app", "", "", false);

                        }
                    });
        } else {
            // When the guide has already been shown, no dialog is built. The binding flow runs
            // only when the context is an Activity, and in every case the method returns without
            // touching the dialog field.
            if (AuthorizationManager.isGuideShown) {
                if(context instanceof Activity){
                    AuthorizationManager authorizationManager = new AuthorizationManager((Activity)context,
                            "NorsabexDownloadOrUpdateDialog", "ASSISTANT_FLIGHT_BIND_CLICK");
                    authorizationManager.startNorsabexPermission(
                            new AuthorizationManager.BinderInter() {
                                @Override
                                public void onBind(boolean bindState) {
                                    // The guide notification is cancelled only after a successful
                                    // bind; a failed bind leaves it in place.
                                    if (bindState) {
                                        AuthGuideNotificationManager.getInstance(context).cancelGuideNotification();
                                        JoviLog.debug(TAG, "NorsaBex bind:" + bindState);
                                    }
                                }
                            }, "assistantAuthBindClick");
                }else {
                    JoviLog.debug(TAG, "context is ERROR");
                }
                return;
            } else {
                builder.H(R.string.norsabex_download_dialog_sure_btn,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                JoviLog.debug(TAG, "jump To AppStore Detail download");
                                AppFrameApplication
                                        .getInstance().getServiceManager().findService
                                                (IFlightModuleService.class)
                                        .jumpToAppStoreDetail(context, "", "com.norsabex"
                                            + ".android.msky.app", "", "", true);
                            }

                        });
            }


        }
        // The handler dismisses and clears the stored dialog only when it is showing. A dialog
        // that is not showing stays referenced.
        builder.z(R.string.norsabex_install_dialog_cancel_btn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (NorsabexDownloadDialog.this.dialog != null && NorsabexDownloadDialog.this.dialog.isShowing()) {
                            NorsabexDownloadDialog.this.dialog.dismiss();
                            NorsabexDownloadDialog.this.dialog = null;
                        }
                    }
                });
        builder.D(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The null check guards against a cancel that arrives after the cancel button has
                // already cleared the field.
                if (NorsabexDownloadDialog.this.dialog == null) {
                    JoviLog.debug(TAG, "mVDialog is null");
                    return;
                }
                if (NorsabexDownloadDialog.this.dialog.isShowing()) {
                    NorsabexDownloadDialog.this.dialog.dismiss();
                    NorsabexDownloadDialog.this.dialog = null;
                }
            }
        });
        builder.O(createDialogView(context, isUpdate));
        // The dialog is stored before show is called, so both cancel handlers can reach it through
        // the field.
        dialog = builder.c();
        // Outside touches cannot cancel the dialog, so it closes only through its buttons or a
        // cancel.
        dialog.setCanceledOnTouchOutside(false);
        // The restyling applies only when the ROM version is 13.0 or higher; on lower versions the
        // buttons keep the builder's default look.
        if (FtBuild.getRomVersion() >= 13.0) {
            dialog.setOnShowListener(
                    new DialogInterface.OnShowListener() {

                        @Override
                        public void onShow(DialogInterface dialog) {
                            // Both dialog types are handled because their getButton calls return
                            // different widget types. Only the AlertDialog branch also sets a
                            // typeface.
                            if (dialog instanceof AlertDialog) {
                                AlertDialog alertDialog = (AlertDialog) dialog;
                                Button mBtnOk = null;
                                mBtnOk = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                mBtnOk.setBackground(context.getResources().getDrawable
                                        (R.drawable.authorization_dialog_btn_bg, null));
                                mBtnOk.setTextColor(context.getResources().getColorStateList
                                        (R.color.authorization_dialog_btn_txt_color, null));

                                mBtnOk.setTypeface(TypefaceUtils.getSystemTypeface(70));
                                Button btnNo = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                btnNo.setTextColor(context.getResources().getColorStateList
                                        (R.color.authorization_dialog_cancel_btn_txt_color, null));
                            } else if (dialog instanceof d_2) {
                                d_2 alertDialog = (d_2) dialog;
                                VButton button = alertDialog.getButton(
                                        AlertDialog.BUTTON_POSITIVE);
                                button.setBackground(context.getResources().getDrawable
                                        (R.drawable.authorization_dialog_btn_bg, null));
                                button.setTextColor(context.getResources().getColorStateList
                                        (R.color.authorization_dialog_btn_txt_color, null));
                                VButton btnNo =
                                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                btnNo.setTextColor(context.getResources().getColorStateList
                                        (R.color.authorization_dialog_cancel_btn_txt_color, null));
                            }
                        }
                    });
        }

        dialog.show();
    }


    /**
     * Inflates the body with no parent and picks the title and message strings from isUpdate. The
     * button labels are set separately in showDialog.
     */
    public final View createDialogView(Context context, boolean isUpdate) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_norsabex_download, null);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogMsg = dialogView.findViewById(R.id.dialog_msg);
        JoviLog.debug(TAG, "dialogMsgView isUpdate : " + isUpdate);
        if (isUpdate) {
            dialogTitle.setText(context.getString(R.string.norsabex_update_dialog_title));
            dialogMsg.setText(context.getString(R.string.norsabex_update_dialog_msg));
        } else {
            dialogTitle.setText(context.getString(R.string.norsabex_download_dialog_title));
            dialogMsg.setText(context.getString(R.string.norsabex_download_dialog_msg));
        }
        return dialogView;
    }

    private static final String TAG = "NorsabexDownloadDialog";
}
