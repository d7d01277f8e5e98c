/*
 * Static helpers behind the app's deep links, in two groups. The gates read the guide agreement,
 * the status-bar AI card switch or a flag in default shared preferences. The dialog helpers build
 * prompts whose buttons go to the caller's listener. activateDeepLink grants permission, starts
 * the service and reports the widget button, and openParkingSettings runs it before opening the
 * parking page. showOpenDialog and showDefaultDialog narrow down to showDialog, and
 * showPermissionDialogWithReport shows the permission prompt before reporting its window. Flags
 * written by putBooleanPreference are read back by getBooleanPreference and showForcedDialogCheck,
 * which differ only in their default for a missing key.
 */
package app.deeplink.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.copapi.account.bean.AccountBean;
import com.vivo.assistant.securitypermiss.PermissionReporter;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.services.scene.sport.SecurityPermissionsCompat;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.settings.VivoPrivacyActivity;
import com.vivo.assistant.ui.GuideActivity;
import com.vivo.assistant.ui.PermissionDialogUtil;
import com.vivo.assistant.ui.UiUtils;

import app.transit.BackKeyListenerHelper;
import app.deeplink.ParkingSettingsDeepLink;

import app.log3.JoviLog;

import org.json.JSONObject;

import app.agreement.WidgetEventReporter;
import app.agreement.PrivateAgreeUploadUtils;

import dialog.AlertDialogBuilder;

import app.auth.UiAuthUtils;
import account.AccountManager2;
import app.log3.ActivityTransitions;
import app.wearable.SportSettings;
import app.resource.ResourceUtils;

public abstract class BaseDeepLink {
    public static void activateDeepLink(Context context, String result, String planId, String activate_entrance) {
        // Nothing happens once the guide is agreed and the AI card is on. If either one is
        // missing, permission is granted and the service started before any reporting.
        if (UiAuthUtils.isGuideAgreed(context) && StatusBarAICardManager.getInstance().isEnabled()) {
            return;
        }
        UiUtils.grantPermissionAndStartService(context);
        // Only the "activate" entrance reports, and the event carries the plan id wrapped as a
        // JSON object, for example {"id":"p1"}.
        if (TextUtils.equals(activate_entrance, "activate")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", planId);
            } catch (Exception e) {
                JoviLog.errorDefault(e.getMessage());
            }
            // A result containing "h5" is reported as an h5 click. Any other non-empty result
            // returns without a report, and only an empty or null result falls through to the
            // deeplink report.
            if (!TextUtils.isEmpty(result)) {
                if (result.contains("h5")) {
                    WidgetEventReporter.reportWidgetButton("h5", result, jsonObject.toString());
                    return;
                }
                return;
            }
            WidgetEventReporter.reportWidgetButton("deeplink", result, jsonObject.toString());
        }
    }

    public static void reportSportWindow(Context context, String from) {
        // When the sport permission check fails, 1 is stored under the same key string, and then
        // the window and the click are both reported.
        if (!SecurityPermissionsCompat.hasPermission(context, "setup_wizard_jovi_sport")) {
            SportSettings.setSettingInt(context, "setup_wizard_jovi_sport", 1);
            AccountBean accountBean = AccountManager2.getInstance().getAccountBean();
            // The open id falls back to "" when there is no account bean. The same title string
            // goes to both reports, and from names the entry that triggered them.
            PermissionReporter.reportPermissionWindow("sp", ResourceUtils.getString(R.string.open_service_title), accountBean != null ? accountBean.getOpenId() : "", from);
            SportDataReportUtil.reportWindowClick("sp", ResourceUtils.getString(R.string.open_service_title), accountBean != null ? accountBean.getOpenId() : "", ResourceUtils.getString(R.string.actively_open_now), from);
        }
    }

    /**
     * Reads flight_select through the androidx PreferenceManager, hence the RestrictedApi
     * suppression. A missing key or null preferences give false, and the value is logged before
     * returning.
     */
    @SuppressLint({"RestrictedApi"})
    public static boolean isFlightPermissionGranted(Context context) {
        boolean bo;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        bo = preferences != null ? preferences.getBoolean("flight_select", false) : false;
        JoviLog.debug("BaseDeepLink", "flight permission = " + bo);
        return bo;
    }

    public static String uriToLink(Uri uri) {
        // A null uri maps to the literal "deeplink" instead of throwing, so callers can pass it
        // straight into reports.
        if (uri == null) {
            return "deeplink";
        }
        return uri.toString();
    }

    /**
     * A key that was never written reads as true here. So isParkingOpened reports the switch as
     * open until parking_select is stored false, whereas showForcedDialogCheck defaults to false.
     */
    public static boolean getBooleanPreference(Context context, String key) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
    }

    /**
     * Whether the agreement behind a forced dialog was already given: true once
     * putBooleanPreference stored true under key, false before.
     */
    public static boolean showForcedDialogCheck(Context context, String key) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static boolean isAiCardEnabled() {
        return StatusBarAICardManager.getInstance().isEnabled();
    }

    /**
     * Uses the application context, so it can be called without a Context at hand.
     */
    public static boolean isAppFeatureEnabled() {
        return UiAuthUtils.isGuideAgreed(VivoAssistantApplication.getAppFrameApplication());
    }

    // The parking entry's gates: the app's agreement first, then the parking switch itself.
    public static boolean hasParkingPermission() {
        // Only the guide agreement is checked here; isParkingOpened reads the parking switch
        // separately.
        return isAppFeatureEnabled();
    }

    public static boolean isParkingOpened() {
        return getBooleanPreference(VivoAssistantApplication.getAppFrameApplication(), "parking_select");
    }

    /**
     * As the parking settings deep link does on a positive answer: activate, then open the page.
     */
    public static void openParkingSettings(Context context, String from, String id, String parm) {
        // from is passed as the result and parm as the entrance, so only a parm of "activate"
        // reports. The page opens next even when activation returned early.
        activateDeepLink(context, from, id, parm);
        ParkingSettingsDeepLink.openParkingSettings(context, from, null);
    }

    public static void showOpenDialog(Context context, DetachableClickListener clearOnDetachListener, String result) {
        showDefaultDialog(context, clearOnDetachListener, result);
    }

    public static void putBooleanPreference(Context context, String key, boolean value) {
        // commit writes synchronously, so a showForcedDialogCheck right after sees the new value;
        // its boolean result is ignored.
        SharedPreferences.Editor editor = android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void showForcedDialog(final Context context, String result, DialogInterface.OnClickListener listener) {
        // The negative button cancels the dialog and then finishes context as an Activity, so
        // context must be one. The positive button runs the caller's listener.
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context, -1);
        alertDialogBuilder.setTitleRes(R.string.open_feature_title).setMessage(result).setPositiveButton(context.getString(R.string.open_service_now), listener).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.cancel();
                    ((Activity) context).finish();
                }
            }
        });
        Dialog alertDialog = alertDialogBuilder.create();
        // Neither a back press nor an outside touch dismisses it, which leaves the two buttons as
        // the only way out.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setType(2003);
        alertDialog.show();
    }

    public static void showDefaultDialog(Context context, DetachableClickListener clearOnDetachListener, String result) {
        // The title comes from the application's resources rather than from the passed context;
        // result becomes the message.
        showDialog(context, clearOnDetachListener, VivoAssistantApplication.getAppFrameApplication().getResources().getString(R.string.open_feature_title), result);
    }

    public static void showDialog(Context context, DetachableClickListener clearOnDetachListener, String title, String message) {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context, -2);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        // Both buttons share clearOnDetachListener, so its click handler receives both answers.
        dialogBuilder.setNegativeButtonRes(R.string.cancel, clearOnDetachListener);
        dialogBuilder.setPositiveButtonRes(R.string.open_service_now, clearOnDetachListener);
        // The back-key helper may return null, hence the check before it is attached.
        DetachableClickListener backKeyOnDetachListener = BackKeyListenerHelper.createDialogOnKeyListener(context, dialogBuilder);
        Dialog alertDashboard = dialogBuilder.create();
        alertDashboard.setCanceledOnTouchOutside(false);
        // Both listeners are tied to the built Dialog, which exists only after create. show comes
        // last, so they are attached before any click.
        clearOnDetachListener.clearOnDetach(alertDashboard);
        if (backKeyOnDetachListener != null) {
            backKeyOnDetachListener.clearOnDetach(alertDashboard);
        }
        alertDashboard.show();
    }

    public static void showPermissionDialog(final Context context, DetachableClickListener clearOnDetachListener, final String result) {
        // Inside GuideActivity the activity shows its own prompt with the same listener, and the
        // callback below is skipped.
        if (context instanceof GuideActivity) {
            JoviLog.debug("BaseDeepLink", "showPermission from = " + result);
            ((GuideActivity) context).showPermissionDialog(result, clearOnDetachListener);
            return;
        }
        PermissionDialogUtil permissionDialogUtil = new PermissionDialogUtil(context);
        permissionDialogUtil.showAlertDialog(new PermissionDialogUtil.DialogClickCallBack() {
            @Override
            public void click(int whichButton) {
                // Case 1, logged as the positive button, uploads the agreement. Case 2 opens the
                // privacy page, and any other value does nothing.
                switch (whichButton) {
                    case 1:
                        JoviLog.debug("BaseDeepLink", "setPositiveButton onClick");
                        // Uses the open id only when logged in and trims the package name out of
                        // result before uploading.
                        PrivateAgreeUploadUtils.uploadPrivateAgree(context, AccountManager2.getInstance().getOpenIdIfLoggedIn(), PrivateAgreeUploadUtils.trimPackageName(result));
                        break;
                    case 2:
                        Intent intent = new Intent(context, VivoPrivacyActivity.class);
                        context.startActivity(intent);
                        // Applied after startActivity so that the opening animation belongs to the
                        // privacy page.
                        ActivityTransitions.overrideOpenAnimation(context);
                        break;
                }
            }
        }, clearOnDetachListener);
    }

    public static void showPermissionDialogWithReport(Context context, DetachableClickListener clearOnDetachListener, String from, PermissionReportInfo permissionReportInfo) {
        // The prompt is shown first, and the window report is sent only when report info was
        // given.
        showPermissionDialog(context, clearOnDetachListener, from);
        if (permissionReportInfo != null) {
            AccountBean accountBean = AccountManager2.getInstance().getAccountBean();
            SportDataReportUtil.reportPermissionWindowShow(permissionReportInfo.windowType, accountBean != null ? accountBean.getOpenId() : "", permissionReportInfo.pageName, permissionReportInfo.actionName);
        }
    }
}
