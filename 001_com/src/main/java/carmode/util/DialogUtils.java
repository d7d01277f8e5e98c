/*
 * Creates and shows the car mode dialogs: map choice, voice assistant prompts, exit, tip, wake-up
 * guidance, permission explanation, network prompt, automatic start and stop guidance, and the
 * desktop switch chooser. Most builders go through createCommonDialog, which applies one of three
 * window-type codes via applyDialogWindowType. Many click handlers also report the user's choice
 * through CarModeDataReportUtils. Two static fields hold shared state: the tip dialog currently
 * shown, and a weakly held network dialog reused across calls. The create-prefixed methods and
 * showNetworkDialog return the dialog for the caller to show, while the other show-prefixed
 * methods display it themselves.
 */
package carmode.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.torviria.widget.button.VButton;
import com.torviria.widget.selection.VRadioButton;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.callback.StateListener;
import app.log3.JoviLog;
import app.log3.ThemeIconUtils;
import app.log3.TypefaceUtils;
import appusage.CarModeDataReportUtils;
import app.resource.ResourceUtils;

import dialog.AlertDialogBuilder;

/**
 * AlertDialog for car mode
 */
public class DialogUtils {
    public static final String TAG = CarModeTags.prefixTag("DialogUtils");
    /**
     * Only showTipDialog reads or writes this field. It holds the last tip dialog so that the next
     * call can dismiss it first.
     */
    public static volatile Dialog currentAlertDialog = null;
    /**
     * The weak reference lets the cached network dialog be collected once nothing else holds it;
     * showNetworkDialog then builds a fresh one.
     */
    public static volatile WeakReference<Dialog> cachedNetworkDialog = null;

    /**
     * Get tag.
     * 
     * @return tag string
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Create map choice dialog.
     * 
     * @param context is context
     * @param listener state listener
     * @return choice map dialog
     */
    public static Dialog createMapChoiceDialog(Context context, StateListener listener) {
        // 选择安装地图弹窗
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context, -1);
        View mapLayout = LayoutInflater.from(context).inflate(R.layout.dialog_choose_map, null);
        // Both map icons get the same rounded outline, using the radius returned by
        // ThemeIconUtils.getFillet.
        int radius = ThemeIconUtils.getFillet(context, 12);
        ImageView gaoDeIcon = mapLayout.findViewById(R.id.gao_de_icon);
        ImageView baiDuIcon = mapLayout.findViewById(R.id.bai_du_icon);
        ExtendUtils.setViewOutlineRoundRect(gaoDeIcon, radius);
        ExtendUtils.setViewOutlineRoundRect(baiDuIcon, radius);

        // The click listeners are created before the dialog exists, so they read it from this
        // one-element list, which is filled right after create().
        final List<Dialog> dialogHolder = new ArrayList<>();

        LinearLayout llGaoDe = mapLayout.findViewById(R.id.ll_gao_de);
        // The first option passes 1 and chooses the map before dismissing. The second option
        // passes 2 and dismisses first. Both then report the click.
        llGaoDe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到高德地图
                CarAppUtils.chooseDefaultMap(context, 1, listener);
                Dialog dialog = dialogHolder.get(0);
                if (dialog != null) {
                    dialog.dismiss();
                }
                CarModeDataReportUtils.reportWindowClick("选择安装地图", "高德地图", "");
            }
        });
        LinearLayout llBaiDu = mapLayout.findViewById(R.id.ll_bai_du);
        llBaiDu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = dialogHolder.get(0);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // 跳转至百度地图
                CarAppUtils.chooseDefaultMap(context, 2, listener);
                CarModeDataReportUtils.reportWindowClick("选择安装地图", ResourceUtils.getString(R.string.notranslate_bd_map), "");
            }
        });
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(mapLayout);
        final Dialog alertDialog = alertDialogBuilder.create();
        dialogHolder.add(alertDialog);
        // The show event below is reported when the dialog is built, not when the caller shows it.
        alertDialog.setCanceledOnTouchOutside(true);
        // 上报车窗弹出展现数据
        CarModeDataReportUtils.reportWindowShow("选择安装地图");
        return alertDialog;
    }

    /**
     * Create open copilot dialog.
     * 
     * @param context is context
     * @param openListener positive listener
     * @param quitListener negative listener
     * @return open copilot dialog
     */
    public static Dialog createOpenCopilotDialog(Context context, DialogInterface.OnClickListener openListener,
            DialogInterface.OnClickListener quitListener) {
        int icon = R.drawable.icon_jovi;
        int title = R.string.carmode_open_jovi_voice;
        int content = R.string.carmode_open_jovi_voice_dialog_content;
        // The defaults are the Jovi voice icon, title and content. When copilot support is
        // reported, all three are swapped for the copilot versions together.
        if (ExtendUtils.isSupportCopilot()) {
            icon = R.drawable.ic_app_copilot;
            title = R.string.carmode_open_copilot;
            content = R.string.carmode_open_copilot_dialog_content;
        }
        Dialog dialog = new AlertDialogBuilder(context, -2)
                .setTitle(context.getString(title)).setIcon(icon).setMessage(context.getString(content))
                .setPositiveButton(context.getString(R.string.go_open), openListener)
                .setNegativeButton(context.getString(R.string.carmode_notification_quit_action), quitListener).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Create copilot voice setting dialog.
     * 
     * @param context is context
     * @param settingListener positive listener
     * @param cancelListener negative listener
     * @return Copilot voice setting dialog
     */
    public static Dialog createCopilotVoiceSettingDialog(Context context, DialogInterface.OnClickListener settingListener,
            DialogInterface.OnClickListener cancelListener) {
        // 打开 [Jovi 语音] 选项
        int icon = R.drawable.icon_jovi;
        int title = R.string.carmode_open_jovi_voice;
        int tip = R.string.carmode_open_jovi_voice_setting_tip;
        // This uses the same default-then-override choice as the open prompt, but with the setting
        // tip text and a plain cancel button.
        if (ExtendUtils.isSupportCopilot()) {
            icon = R.drawable.ic_app_copilot;
            title = R.string.carmode_open_copilot;
            tip = R.string.carmode_open_copilot_voice_setting_tip;
        }
        Dialog dialog = new AlertDialogBuilder(context, -2)
                .setTitle(context.getString(title)).setIcon(icon).setMessage(context.getString(tip))
                .setPositiveButton(context.getString(R.string.go_open), settingListener)
                .setNegativeButton(context.getString(R.string.dialog_cancel), cancelListener).create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Create common dialog.
     * 
     * @param context is context
     * @param windowType is window type
     * @param title is title to show
     * @param message is message to show
     * @param positiveText is text of positive button
     * @param negativeText is text of negative button
     * @param positiveListener is positive listener
     * @param negativeListener is negative listener
     * @return common dialog for current page
     */
    public static Dialog createCommonDialog(Context context, int windowType, String title, String message,
            String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        // The window type is applied only after create(), because applyDialogWindowType works on
        // the dialog's window. That method also turns touch-outside cancel on, so callers that
        // want it off must change it afterwards, as showNetworkDialog does.
        Dialog alertDialog = new AlertDialogBuilder(context, -2)
        .setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(positiveText, positiveListener)
        .setNegativeButton(negativeText, negativeListener).create();
        applyDialogWindowType(alertDialog, windowType);
        return alertDialog;
    }

    /**
     * Create permission explain dialog.
     * 
     * @param context context of dialog
     * @return dialog to explain permissions
     */
    public static Dialog createPermissionExplainDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission_explain, null);
        TextView titleStorage = view.findViewById(R.id.title_storage);
        // Both section titles get the same system typeface before the view is placed into the
        // dialog.
        titleStorage.setTypeface(TypefaceUtils.getSystemTypeface(60));
        TextView titleBluetooth = view.findViewById(R.id.title_bluetooth);
        titleBluetooth.setTypeface(TypefaceUtils.getSystemTypeface(60));

        com.torviria.widget.dialog.e_2 mBuilder = new com.torviria.widget.dialog.e_2(context, -1);
        mBuilder.M(context.getString(R.string.car_mode_permission_explain));
        mBuilder.O(view)
                .I(context.getText(R.string.car_mode_got_it), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        com.torviria.widget.dialog.d_2 dialog = mBuilder.c();
        // Tapping outside is turned off here; the click listener above dismisses the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Create exit dialog.
     * 
     * @param context is context
     * @param positiveListener is positive listener
     * @param negativeListener is negative listener
     * @return exit dialog
     */
    public static Dialog createExitDialog(Context context, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        // The exit dialog has no message and uses the system alert window type. Touch-outside
        // cancel is already on from applyDialogWindowType and is set again here.
        Dialog exitDialog = createCommonDialog(context, DialogUtils.TYPE_SYSTEM_ALERT,
                context.getString(R.string.dialog_title_exit), null, context.getString(R.string.action_exit),
                context.getString(R.string.action_cancel), positiveListener, negativeListener);
        exitDialog.setCanceledOnTouchOutside(true);
        return exitDialog;
    }

    /**
     * Runs on the UI thread and is synchronized, so two callers cannot both replace
     * currentAlertDialog at once. Any previous tip is dismissed first, so at most one tip from
     * this method is on screen. The dialog is built on the application context rather than an
     * activity, so it is given the system alert window type before show().
     */
    @UiThread
    public static synchronized void showTipDialog(String message, DialogInterface.OnClickListener listener) {
        if (currentAlertDialog != null) {
            currentAlertDialog.dismiss();
        }
        currentAlertDialog = new AlertDialogBuilder(CarModeApplication.getAppContext(), -1)
                .setTitle(message).setCancelable(false)
                        .setNeutralButton(CarModeApplication.getAppContext().getString(R.string.car_mode_got_it), listener).create();
        applyDialogWindowType(currentAlertDialog, DialogUtils.TYPE_SYSTEM_ALERT);
        currentAlertDialog.show();
    }

    /**
     * Create wake up dialog
     * 
     * @param context 上下文参数
     * @return wake up dialog for current page
     */
    public static Dialog createWakeUpDialog(final Context context) {
        // Returns null without building anything in four cases, checked in order: voiceprint
        // training cannot be launched, ExtendUtils.enabled is already true, music is playing, or
        // the stored wake_up_count is 2 or more.
        if (!VoiceWakeupUtils.canLaunchVoiceprintTraining(context)) {
            JoviLog.debug(TAG, "createShowWakeUpDialog failed");
            return null;
        }
        // 判断唤起唤醒设置弹窗
        if (ExtendUtils.enabled) {
            JoviLog.debug(TAG, "mIsWakeUpDialogHasShown: " + ExtendUtils.enabled);
            return null;
        }
        if (ExtendUtils.isMusicPlaying(context)) {
            JoviLog.debug(TAG, "playing now >> no need createShowWakeUpDialog");
            return null;
        }
        // This method only reads the counter. A stored 0 or 1 yields the dialog, while 2 or more
        // returns null.
        int enterCount = (int) CarModeUtils.get("wake_up_count", 0);
        JoviLog.debug(TAG, "executeShowWakeUpDialog enterCount = " + enterCount);
        if (enterCount < 2) {
            String title = context.getString(R.string.carmode_wake_up_dialog_title);
            String message = context.getString(R.string.carmode_wake_up_dialog_message);
            String positiveString = context.getString(R.string.carmode_dialog_go_setting);
            String negativeString = context.getString(R.string.carmode_dialog_not_immediately);
            // TYPE_FLOAT keeps the default window type and pins the dialog to the bottom at full
            // width. The positive button opens voiceprint training and stores
            // wake_up_setting_enter as true.
            Dialog dialog = createCommonDialog(context, DialogUtils.TYPE_FLOAT, title, message, positiveString,
                    negativeString, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VoiceWakeupUtils.launchVoicePrintTrainingActivity(context);
                    CarModeDataReportUtils.reportWindowClick("唤醒词录入引导", "去设置", "");
                    CarModeUtils.put("wake_up_setting_enter", true);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CarModeDataReportUtils.reportWindowClick("唤醒词录入引导", "暂不", "");
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
        return null;
    }

    /**
     * onClick of positive button in desktop dialog.
     * 
     * @param lottieView is lottie view
     * @param desktopRadioButton is radio button
     * @param callback is toggle callback
     * @param dialog is dialog
     * @param which is clicked button
     */
    public static void onDesktopConfirm(LottieAnimationView lottieView, VRadioButton desktopRadioButton,
            ToggleCallback callback, DialogInterface dialog, int which) {
        // Stops the preview animation, then passes the new-desktop radio button's checked state to
        // the callback. The report sends "1" for a confirm, followed by "1" for the new desktop or
        // "2" for the old one.
        lottieView.cancelAnimation();
        boolean desktopType = desktopRadioButton.isChecked();
        if (callback != null) {
            callback.onChecked(desktopType);
        }
        CarModeDataReportUtils.reportContentStatus("1", desktopType ? "1" : "2");
    }

    /**
     * onClick of negative button in desktop dialog.
     * 
     * @param lottieView is lottie view
     * @param desktopRadioButton is radio button
     * @param callback is toggle callback
     * @param dialog is dialog
     * @param which is clicked button
     */
    public static void onDesktopCancel(LottieAnimationView lottieView, VRadioButton desktopRadioButton,
            ToggleCallback callback, DialogInterface dialog, int which) {
        // Cancel always passes false to the callback, whatever is selected. It reports "0" with
        // the same "1" or "2" selection code as confirm.
        lottieView.cancelAnimation();
        boolean desktopType = desktopRadioButton.isChecked();
        if (callback != null) {
            callback.onChecked(false);
        }
        CarModeDataReportUtils.reportContentStatus("0", desktopType ? "1" : "2");
    }

    /**
     * Select new desktop in dialog of switch desktop.
     * 
     * @param desktopButtonNew new radio button
     * @param desktopButtonOld old radio button
     * @param positiveButton positive button of dialog
     * @param desktopImageNew preview of new desktop
     * @param desktopImageOld preview of old desktop
     * @param desktopTextNew desktop text of new desktop
     * @param desktopTextOld desktop text of old desktop
     * @param v view
     */
    public static void selectNewDesktop(VRadioButton desktopButtonNew, VRadioButton desktopButtonOld,
            VButton positiveButton, LottieAnimationView desktopImageNew, View desktopImageOld, TextView desktopTextNew,
            TextView desktopTextOld, View v) {
        // Mirrors selectOldDesktop: exactly one radio button and one text end up selected, the
        // positive button becomes usable, and only the new preview is visible and animating.
        desktopButtonNew.setChecked(true);
        desktopButtonOld.setChecked(false);
        positiveButton.setEnabled(true);
        desktopImageNew.setVisibility(View.VISIBLE);
        desktopImageOld.setVisibility(View.GONE);
        desktopImageNew.playAnimation();
        desktopTextNew.setSelected(true);
        desktopTextOld.setSelected(false);
    }

    /**
     * Select old desktop in dialog of switch desktop.
     * 
     * @param desktopButtonNew new radio button
     * @param desktopButtonOld old radio button
     * @param positiveButton positive button of dialog
     * @param desktopImageNew preview of new desktop
     * @param desktopImageOld preview of old desktop
     * @param desktopTextNew desktop text of new desktop
     * @param desktopTextOld desktop text of old desktop
     * @param v view
     */
    public static void selectOldDesktop(VRadioButton desktopButtonNew, VRadioButton desktopButtonOld,
            VButton positiveButton, LottieAnimationView desktopImageNew, View desktopImageOld, TextView desktopTextNew,
            TextView desktopTextOld, View v) {
        desktopButtonNew.setChecked(false);
        desktopButtonOld.setChecked(true);
        positiveButton.setEnabled(true);
        // The new preview's animation is cancelled before the preview is hidden, so it does not
        // keep running while the old preview is shown.
        desktopImageNew.cancelAnimation();
        desktopImageNew.setVisibility(View.GONE);
        desktopImageOld.setVisibility(View.VISIBLE);
        desktopTextNew.setSelected(false);
        desktopTextOld.setSelected(true);
    }

    /**
     * These are the window-type codes for applyDialogWindowType. They are private, so callers
     * outside this class must pass the matching raw ints.
     */
    private static final int TYPE_ACTIVITY = 1;
    private static final int TYPE_SYSTEM_ALERT = 2;
    private static final int TYPE_FLOAT = 3;

    public static void applyDialogWindowType(Dialog dialog, int windowType) {
        // Without a window nothing is changed, not even the touch-outside setting.
        if (dialog.getWindow() == null) {
            return;
        }
        // Code 1 maps to the system error window type and code 2 to the system alert type. Code 3,
        // and any other value, keeps the current type and instead sets gravity to bottom, full
        // width and wrap-content height on the window attributes.
        if (windowType == TYPE_ACTIVITY) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        } else if (windowType == TYPE_SYSTEM_ALERT) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        } else {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // Every dialog with a window leaves here cancelable by an outside touch; callers override
        // this afterwards if needed.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Show dialog to guide going to settings for manual start.
     * 
     * @param context is context
     */
    @UiThread
    public static void showManualStartDialog(final Context context) {
        // Builds the dialog, shows it and reports the display in one step. The positive button
        // calls ExtendUtils.jumpCarBluetoothAuthority, and both buttons report their label.
        String title = context.getString(R.string.drive_mode);
        String message = context.getString(R.string.carmode_manual_start_dialog_content);
        String positiveString = context.getString(R.string.carmode_dialog_go_setting);
        String negativeString = context.getString(R.string.dialog_cancel);
        Dialog manualStartDialog = createCommonDialog(context, DialogUtils.TYPE_SYSTEM_ALERT, title, message,
                positiveString, negativeString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ExtendUtils.jumpCarBluetoothAuthority(context);
                CarModeDataReportUtils.reportWindowClick("自动开启驾驶场景引导", "去设置", "");
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CarModeDataReportUtils.reportWindowClick("自动开启驾驶场景引导", ResourceUtils.getString(R.string.notranslate_cancel), "");
            }
        });
        manualStartDialog.setCanceledOnTouchOutside(true);
        manualStartDialog.show();
        CarModeDataReportUtils.reportWindowShow("自动开启驾驶场景引导");
    }

    /**
     * Show dialog for networkless.
     * 
     * @param context is context
     * @return network dialog
     */
    @UiThread
    public static Dialog showNetworkDialog(Context context) {
        // Returns the cached dialog while it is still reachable, so repeated calls reuse one
        // instance. This method never calls show(), so the caller must.
        if (cachedNetworkDialog != null) {
            Dialog dialog = cachedNetworkDialog.get();
            if (dialog != null) {
                return dialog;
            }
        }
        String title = context.getString(R.string.unconnected_network);
        String message = context.getString(R.string.network_not_connected_hint);
        String positiveString = context.getString(R.string.configure_network);
        String negativeString = context.getString(R.string.edit_cancel);
        // The dialog is built on the application context, but the click below starts settings with
        // the original context. FLAG_ACTIVITY_NEW_TASK allows that launch from a non-activity
        // context.
        Dialog dialog = createCommonDialog(context.getApplicationContext(), DialogUtils.TYPE_SYSTEM_ALERT, title, message, positiveString, negativeString,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent wifiIntent = new Intent("android.settings.WIRELESS_SETTINGS");
                            wifiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(wifiIntent);
                        } catch (Exception e) {
                            JoviLog.error(DialogUtils.getTag(), "showNetworkDialog exception " + e.getMessage());
                        }
                        CarModeDataReportUtils.reportWindowClick("未连接网络", "设置网络", "");
                    }
                }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CarModeDataReportUtils.reportWindowClick("未连接网络", ResourceUtils.getString(R.string.notranslate_cancel), "");
            }
        });
        // This is set after createCommonDialog, which had turned touch-outside cancel on. The
        // reference is cached only once the dialog is fully configured.
        dialog.setCanceledOnTouchOutside(false);
        cachedNetworkDialog = new WeakReference<>(dialog);
        return dialog;
    }

    /**
     * Show dialog to guide going to settings for automatic stop.
     * 
     * @param context is context
     */
    @UiThread
    public static void showAutoStopDialog(final Context context) {
        // Follows the same flow as showManualStartDialog, with a different message text and report
        // label.
        String title = context.getString(R.string.drive_mode);
        String message = context.getString(R.string.carmode_auto_stop_dialog_content);
        String positiveString = context.getString(R.string.carmode_dialog_go_setting);
        String negativeString = context.getString(R.string.dialog_cancel);
        Dialog autoStopDialog = createCommonDialog(context, DialogUtils.TYPE_SYSTEM_ALERT, title, message,
                positiveString, negativeString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ExtendUtils.jumpCarBluetoothAuthority(context);
                CarModeDataReportUtils.reportWindowClick("关闭自动开启驾驶场景引导", "去设置", "");
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CarModeDataReportUtils.reportWindowClick("关闭自动开启驾驶场景引导", ResourceUtils.getString(R.string.notranslate_cancel), "");
            }
        });
        autoStopDialog.setCanceledOnTouchOutside(true);
        autoStopDialog.show();
        CarModeDataReportUtils.reportWindowShow("关闭自动开启驾驶场景引导");
    }

    /**
     * Dialog for desktop changing after versions update.
     * 
     * @param context is context
     * @param callback is toggle callback
     */
    @SuppressLint("InflateParams")
    public static void showSwitchDesktopDialog(Context context, ToggleCallback callback) {
        // Starts with the new desktop preview visible and animating. The positive button is
        // disabled after show() until a row or radio button tap runs selectNewDesktop or
        // selectOldDesktop, which enable it.
        View desktopView = LayoutInflater.from(context).inflate(R.layout.carmode_dialog_switch_carmode_desktop, null);
        LottieAnimationView desktopImageNew = (LottieAnimationView) desktopView.findViewById(R.id.desktop_image_new);
        View desktopImageOld = desktopView.findViewById(R.id.desktop_image_old);
        View desktopLayoutNew = desktopView.findViewById(R.id.desktop_new_layout);
        VRadioButton desktopButtonNew = desktopView.findViewById(R.id.desktop_new_button);
        TextView desktopTextNew = desktopView.findViewById(R.id.desktop_new_text);
        View desktopLayoutOld = desktopView.findViewById(R.id.desktop_old_layout);
        VRadioButton desktopButtonOld = desktopView.findViewById(R.id.desktop_old_button);
        TextView desktopTextOld = desktopView.findViewById(R.id.desktop_old_text);
        com.torviria.widget.dialog.e_2 builder = new com.torviria.widget.dialog.e_2(context, -2);
        builder.O(desktopView).L(R.string.carmode_mode_desktop_dialog_title).H(R.string.carmode_dialog_btn_sure, (dialog, which) -> {
            onDesktopConfirm(desktopImageNew, desktopButtonNew, callback, dialog, which);
        }).z(R.string.action_cancel, (dialog, which) -> {
            onDesktopCancel(desktopImageNew, desktopButtonNew, callback, dialog, which);
        });
        com.torviria.widget.dialog.d_2 desktopDialog = builder.c();
        desktopDialog.setCanceledOnTouchOutside(false);
        // Outside taps and cancelation are both turned off, so the two button handlers are the
        // paths that call onDesktopConfirm or onDesktopCancel.
        desktopDialog.setCancelable(false);
        desktopDialog.show();
        VButton positiveButton = desktopDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);
        // The Lottie file is picked from the current night mode, dark or light. It is loaded from
        // the carmode_upgrade asset folder and rendered with hardware rendering.
        boolean isNightMode = NightModeSettings.isNightModeUsed(context);
        NightModeSettings.setNightMode(desktopImageNew, 0);
        NightModeSettings.setNightMode(desktopImageOld, 0);
        desktopImageNew.setVisibility(View.VISIBLE);
        desktopImageOld.setVisibility(View.GONE);
        desktopImageNew.setImageAssetsFolder("carmode_upgrade");
        desktopImageNew.setAnimation(isNightMode ? "carmode_upgrade_dark.json" : "carmode_upgrade_light.json");
        desktopImageNew.setRenderMode(RenderMode.HARDWARE);
        desktopImageNew.playAnimation();
        // The row and the radio button share one listener per option, so tapping either one
        // selects that desktop.
        View.OnClickListener desktopClickNew = v -> {
            selectNewDesktop(desktopButtonNew, desktopButtonOld, positiveButton, desktopImageNew, desktopImageOld, desktopTextNew, desktopTextOld,
                    v);
        };
        desktopLayoutNew.setOnClickListener(desktopClickNew);
        desktopButtonNew.setOnClickListener(desktopClickNew);
        View.OnClickListener desktopClickOld = v -> {
            selectOldDesktop(desktopButtonNew, desktopButtonOld, positiveButton, desktopImageNew, desktopImageOld, desktopTextNew, desktopTextOld, v);
        };
        desktopLayoutOld.setOnClickListener(desktopClickOld);
        desktopButtonOld.setOnClickListener(desktopClickOld);
    }

    /**
     * Receives the chosen desktop: true only when the user confirms with the new desktop button
     * checked.
     */
    public interface ToggleCallback {
        void onChecked(boolean checked);
    }
}
