/*
 * Routes an authorization deep link by isAppFeatureEnabled() and the link path. When that check
 * fails, a permission dialog is shown: a positive answer activates the link and opens
 * AuthorizationManagementActivity, and a negative answer only closes the host. With the feature
 * enabled, path "open" either closes at once if a railway account is already bound or starts the
 * railway permission flow, and any other path opens AuthorizationManagementActivity directly.
 * Closing always goes through finishActivity, which acts only when the context is an Activity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import log.AppLog;

import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager;
import com.vivo.assistant.securitypermiss.AuthorizationManagementActivity;
import com.vivo.assistant.securitypermiss.AuthorizationManager;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import railway.RailwaySdk;

public class DeepLinkAuthorization extends BaseDeepLink {
    /**
     * Path value that selects the railway binding branch. It is compared with TextUtils.equals, so
     * a null path never matches and falls through to the management screen.
     */
    public static String openType = "open";

    /**
     * Always returns true, so the caller treats the link as handled even when it only closed the
     * host or left a dialog showing. host is never read, and params is used only by
     * activateDeepLink after a positive dialog answer.
     */
    public static boolean handleDeepLink(final Context context,final String scheme,final String host, final String path,final String params,final Uri uri) {
        AppLog.debug("DeepLinkForCrgcentAuthorizationActivity","DeepLinkForCrgcentAuthorizationActivity jumpToActivity");
        if(!isAppFeatureEnabled()) {
            final String enterFrom = scheme;
            // This method returns before the user answers. All later work happens in
            // onPermissionResult, which receives the captured entry source, params, path and uri.
            showPermissionDialog(context, DetachableClickListener.wrap((dialog, which) -> onPermissionResult(context, enterFrom, params, path, uri, dialog, which)),enterFrom);
        } else if(TextUtils.equals(path,openType)){
            // If an account is already bound, no permission flow is needed, so the host closes and
            // the method returns without starting anything.
            if (RailwaySdk.isRailwayBind()) {
                AppLog.info("DeepLinkForCrgcentAuthorizationActivity", "jumpToActivity isRailwayBind = true");
                finishActivity(context);
                return true;
            } else {
                openAuthorization(context,scheme);
            }
        }else {
            startAuthorizationManagement(context, scheme,path, uri);
        }
        return true;
    }

    /**
     * A positive answer activates the link, opens the management screen (which also closes the
     * host) and reports a widget click. A negative answer only closes the host. Any other button
     * code, such as a neutral one, does nothing and leaves the Activity open.
     */
    private static void onPermissionResult(Context context, String enterFrom,String params,String path, Uri uri, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE :
                AppLog.debug("DeepLinkForCrgcentAuthorizationActivity","DeepLinkForCrgcentAuthorizationActivity hasPermission = BUTTON_POSITIVE");
                activateDeepLink(context,enterFrom,params,path);
                startAuthorizationManagement(context, enterFrom, path, uri);
                WidgetEventReporter.reportWidgetClick("other",uriToLink(uri),context.getString(2131234161),"");
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                AppLog.debug("DeepLinkForCrgcentAuthorizationActivity","DeepLinkForCrgcentAuthorizationActivity hasPermission = BUTTON_NEGATIVE");
                // Falls through into default, which only breaks, so nothing else runs after the
                // close.
                finishActivity(context);
            default:
                break;
        }
    }

    /**
     * path and uri are accepted but not read. The launched screen is told only that it came from a
     * deep link and which entry source started it.
     */
    public static void startAuthorizationManagement(Context context, String enterFrom,String path, Uri uri) {
        Intent intent = new Intent(context,AuthorizationManagementActivity.class);
        intent.putExtra("isFromDeepLink",true);
        intent.putExtra("enter_from",enterFrom);
        context.startActivity(intent);
        // The host closes right after startActivity, which leaves the management screen in front
        // once the deep-link host goes away.
        finishActivity(context);
    }

    /**
     * 拉起铁路授权界面
     */
    public static void openAuthorization(Context context,String enterFrom) {
        // The railway permission flow needs an Activity. With any other Context nothing is started
        // and nothing is closed.
        if(context instanceof Activity) {
            AuthorizationManager mAuthorizationManager = new AuthorizationManager((Activity) context,enterFrom,"");
            mAuthorizationManager.startCrgecentPermission(new AuthorizationManager.BinderInter() {
                @Override
                public void onBind(boolean success) {
                    AppLog.debug("DeepLinkForCrgcentAuthorizationActivity","Crgecent bind:" + success);
                    // cancelGuideNotification runs only when the bind succeeds. A failed bind is
                    // only logged.
                    if(success) {
                        AuthGuideNotificationManager.getInstance(context).cancelGuideNotification();
                    }
                }
            });
            // The host finishes as soon as startCrgecentPermission returns, so onBind can arrive
            // after the Activity is already finishing. The callback uses the context only to reach
            // the notification manager.
            finishActivity(context);
        }
    }

    /**
     * Shared close helper. A non-Activity context is left untouched, so callers can use it without
     * checking the type themselves.
     */
    private static void finishActivity(Context context) {
        if(context instanceof Activity) {
            ((Activity)context).finish();
        }
    }
}
