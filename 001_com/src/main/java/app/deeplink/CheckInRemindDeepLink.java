/*
 * Handles a deep link that opens check-in reminder settings. handleLink checks two flags from
 * BaseDeepLink. With the app feature off it asks for permission. With the AI card off it may show
 * an open guide. Otherwise it jumps straight to settings. Every accepted answer ends in the same
 * jump method. That method does one of two things: it launches an external attendance activity
 * when the scheme names it, falling back to that package's main activity, or it starts the in-app
 * settings activity with deep-link extras. In both cases it then finishes the host Activity and
 * applies the open transition.
 */
package app.deeplink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.deeplink.base.BaseDeepLink;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.pageclick.PageClickHelper;
import app.transit.AppUtils;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.settings.DingTalkSettingActivity;

public class CheckInRemindDeepLink extends BaseDeepLink {

    /**
     * Delegates to the settings jump unchanged, so the scheme argument picks the target exactly as
     * it does there.
     */
    public static void openCheckInSettings(Context context, String reportFrom, String scheme, Uri uri) {
        jumpToDingTalkSetting(context, reportFrom, scheme, uri);
    }

    /**
     * The instanceof check leaves a non-Activity context alone, so the jump can run with either
     * kind of context.
     */
    private static void finishActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }



    /**
     * Returns true on every path, including while a dialog is still waiting for an answer;
     * deviceType is not read. The permission dialog is answered in onPermissionResult, while the
     * guide dialog handles its buttons inline.
     */
    public static boolean handleLink(final Context context, final String reportFrom, final String deviceType
            , final String reportOperation, final String keySubType, final Uri uri) {

        // The feature check comes first, so a missing permission hides the AI card guide entirely.
        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap((dialog, which) -> onPermissionResult(context, reportFrom, keySubType, reportOperation, uri, dialog, which)), reportFrom);
        } else if (!isAiCardEnabled()) {
            // When no guide is needed for this source, the link jumps directly, the same as the
            // fully enabled path.
            if (AppUtils.needShowOpenGuide(reportFrom)) {
                PageClickHelper.getAliveSourceName(reportFrom);
                showDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                JoviLog.debug("DeepLinkForCheckInRemindSetting", "DeepLinkForCheckInRemindSetting hasOpen = BUTTON_NEGATIVE");
                                ((Activity) context).finish();
                                return;
                            case DialogInterface.BUTTON_POSITIVE:
                                // Activation runs before the jump, the same order as in
                                // onPermissionResult.
                                activateDeepLink(context, reportFrom, keySubType, reportOperation);
                                JoviLog.debug("DeepLinkForCheckInRemindSetting", "DeepLinkForCheckInRemindSetting hasOpen = BUTTON_POSITIVE");
                                // reportOperation is passed as the scheme, so the operation string
                                // decides between the external attendance activity and the in-app
                                // settings screen.
                                openCheckInSettings(context, reportFrom, reportOperation, uri);
                                return;
                            default:
                                return;
                        }
                    }
                }), String.format(context.getString(2131234520), new Object[]{context.getString(2131230877)}), String.format(context.getString(2131231846), new Object[]{context.getString(2131230877)}));
            } else {
                jumpToDingTalkSetting(context, reportFrom, reportOperation, uri);
            }
        } else {
            jumpToDingTalkSetting(context, reportFrom, reportOperation, uri);
        }
        return true;
    }

    public static void jumpToDingTalkSetting(Context context, String reportFrom, String scheme, Uri uri) {
        JoviLog.debug("DeepLinkForCheckInRemindSetting", "jumpToDingTalkSettingActivity parm： " + scheme + " from：" + reportFrom);
        // Only an exact match on this class name goes to the external package. Any other scheme,
        // including null, takes the in-app branch, because equals is called on the literal.
        if ("com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2".equals(scheme)) {
            try {
                ComponentName cn = new ComponentName("com.tencent.wework",
                        "com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2");

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(cn);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // resolveActivity returns null when no activity matches the explicit component. In
                // that case the same package's main activity is started instead.
                ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

                if (info != null) {
                    context.startActivity(intent);
                } else {
                    ComponentName cn1 = new ComponentName("com.tencent.wework",
                            "com.tencent.wework.launch.WwMainActivity");
                    Intent intent1 = new Intent(Intent.ACTION_MAIN);
                    intent1.setComponent(cn1);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                }
            } catch (ActivityNotFoundException anfe) {
                // Both catches only log. The host is still finished below, so a failed launch
                // leaves nothing on screen.
                JoviLog.error("DeepLinkForCheckInRemindSetting", "not found Activity: " + anfe.getMessage());
            } catch (Exception e) {
                JoviLog.error("DeepLinkForCheckInRemindSetting", "jump fail: " + e.getMessage());
            }
        } else {
            // The in-app screen receives the scheme and source as extras. NEW_TASK together with
            // CLEAR_TASK starts it in a cleared task.
            Intent intent = new Intent(context, DingTalkSettingActivity.class);
            intent.putExtra("isFromDeepLink", true);
            intent.putExtra("service_type", scheme);
            intent.putExtra("enter_from", reportFrom);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        // Runs after either branch, including after a caught exception.
        finishActivity(context);
        ActivityTransitions.overrideOpenAnimation(context);
    }



    /**
     * BUTTON_POSITIVE activates the link and then jumps, using reportOperation as the scheme.
     * BUTTON_NEGATIVE finishes the host. Any other button value does nothing and leaves the host
     * open.
     */
    private static void onPermissionResult(final Context context, final String reportFrom, final String keySubType
            , final String reportOperation, final Uri uri, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                JoviLog.debug("DeepLinkForCheckInRemindSetting", "DeepLinkForCheckInRemindSetting hasPermission = BUTTON_NEGATIVE");
                finishActivity(context);
                return;
            case DialogInterface.BUTTON_POSITIVE:
                JoviLog.debug("DeepLinkForCheckInRemindSetting", "DeepLinkForCheckInRemindSetting hasPermission = BUTTON_POSITIVE");

                activateDeepLink(context, reportFrom, keySubType, reportOperation);
                jumpToDingTalkSetting(context, reportFrom, reportOperation, uri);
                return;
            default:
                return;
        }
    }
}
