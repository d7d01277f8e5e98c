/*
 * Handles the travel polymer deep link. It may activate the link, then starts the polymer Activity
 * using a key and a destination city parsed out of the parameter string. Gating follows the
 * sibling handlers: "activate" in params skips the dialog, showPermissionDialog is used when
 * isAppFeatureEnabled() is false, showDefaultDialog is used when it is true but isAiCardEnabled()
 * is false, and with both true the jump runs with no activation and no dialog. jumpToPolymeric
 * parses the string, rewrites enter_from and launches in a cleared task; invalid input only logs.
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
import app.resource.ResourceUtils;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.polymer.ITravelPolymerModuleService;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import java.util.StringTokenizer;

public class DeepLinkPolymeric extends BaseDeepLink {
    /**
     * The parameter order here is (params, path), unlike the sibling handlers. params is the
     * string jumpToPolymeric parses; path reaches it only in the host slot, which it does not
     * read. Always returns true.
     */
    public static boolean handlePolymericDeepLink(final Context context,final String scheme,final String host, final String params,final String path,final Uri uri) {
        if(!isAppFeatureEnabled()) {
            // Only the exact value "activate" bypasses the dialog. A null params fails equals and
            // goes to the dialog.
            if("activate".equals(params)){
                activateDeepLink(context,scheme,path,params);
                // The jump runs before finish(), so the context is still live when jumpToPolymeric
                // calls startActivity.
                jumpToPolymeric(context,scheme,host,params,path,uri);
                ((Activity)context).finish();
            } else {
                final String enterFrom = scheme;
                final String mHost = host;
                final String primaryParams = params;
                final String subParams = path;
                showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Positive: activate, jump, close, then report. Negative closes only.
                            // Any other button code leaves the host open.
                            case DialogInterface.BUTTON_POSITIVE :
                                AppLog.debug("DeepLinkForPolymeric","DeepLinkForPolymeric hasPermission = BUTTON_POSITIVE");
                                activateDeepLink(context, enterFrom, path, primaryParams);
                                jumpToPolymeric(context, enterFrom, mHost, primaryParams, subParams, uri);
                                ((Activity)context).finish();
                                WidgetEventReporter.reportWidgetClick("other",uriToLink(uri), ResourceUtils.getString(2131234529),"");
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                AppLog.debug("DeepLinkForPolymeric","DeepLinkForPolymeric hasPermission = BUTTON_NEGATIVE");
                                ((Activity)context).finish();
                            default:
                                break;
                        }
                    }
                }),enterFrom);
            }
        } else {
            if(isAiCardEnabled()) {
                // With both flags on, the jump runs without activating the link or asking the
                // user.
                jumpToPolymeric(context,scheme,host,params,path,uri);
                ((Activity)context).finish();
            } else {
                // Same "activate" shortcut as the permission branch, used when AI cards are off.
                if ("activate".equals(params)) {
                    activateDeepLink(context, scheme, path, params);
                    jumpToPolymeric(context, scheme, host, params, path, uri);
                    ((Activity)context).finish();
                } else {
                    final String enterFrom = scheme;
                    final String mHost = host;
                    final String primaryParams = params;
                    final String subParams = path;
                    showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE :
                                    AppLog.debug("DeepLinkForPolymeric","DeepLinkForPolymeric hasOpen = BUTTON_POSITIVE");
                                    activateDeepLink(context, enterFrom, path, primaryParams);
                                    jumpToPolymeric(context, enterFrom, mHost, primaryParams, subParams, uri);
                                    ((Activity)context).finish();
                                    WidgetEventReporter.reportWidgetClick("other",uriToLink(uri), ResourceUtils.getString(2131234165),"");
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    AppLog.debug("DeepLinkForPolymeric","DeepLinkForPolymeric hasOpen = BUTTON_NEGATIVE");
                                    ((Activity)context).finish();
                                default:
                                    break;
                            }
                        }
                    }),String.format(context.getString(2131231846), context.getString(2131230877)));
                }
            }
        }
        return true;
    }

    /**
     * Launches the polymer Activity only when parm yields both a non-empty key and a non-empty
     * destination. Otherwise it logs and returns, starting nothing and leaving the host open for
     * the caller to close. scheme and host are not read.
     */
    public static void jumpToPolymeric(Context context,String enterFrom,String scheme,final String parm,final String host, final Uri uri) {
        if (!TextUtils.isEmpty(parm)) {

            String key = "";
            String destCity = "";

            // The delimiters ':' and ',' are not returned as tokens. So "key:abc,descity:Beijing"
            // yields key, abc, descity, Beijing, which sets key to "abc" and destCity to
            // "Beijing".
            StringTokenizer st = new StringTokenizer(parm, ":,");
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                // The value token is consumed here, so the loop moves past it. A trailing "key"
                // with nothing after it is ignored, and a repeated key keeps the last value.
                if ("key".equals(token) && st.hasMoreElements()) {
                    key = st.nextToken();
                }
                if ("descity".equals(token) && st.hasMoreElements()) {
                    destCity = st.nextToken();
                }
            }

            // A missing key stops the launch before destCity is even checked.
            if(TextUtils.isEmpty(key)) {
                AppLog.debug("DeepLinkForPolymeric","parseDeepLink, jumpToPolymericActivity failed, key is null");
                return;
            }

            if (TextUtils.isEmpty(destCity)){
                AppLog.debug("DeepLinkForPolymeric","parseDeepLink, jumpToPolymericActivity failed,parm = "+parm+",desCity is null");
                return;
            }

            // enter_from rule: empty becomes "deeplink"; "mirafen" and "hb" become "hb"; any other
            // value is replaced by the full uri string when uri is present. So "deeplink" survives
            // only when uri is null.
            if(TextUtils.isEmpty(enterFrom))
                enterFrom = "deeplink";

            if(!TextUtils.isEmpty(enterFrom)) {
                if ("mirafen".equals(enterFrom) || "hb".equals(enterFrom)) {
                    enterFrom = "hb";
                } else {
                    if (null != uri)
                        enterFrom = uri.toString();
                }
            } else {
                if (null != uri)
                    enterFrom = uri.toString();
            }

            // The intent comes from the travel polymer service found in the application's service
            // manager. setPackage below then limits it to this app's own package.
            ITravelPolymerModuleService iTravelPolymerModuleService = AppFrameApplication.getInstance().getServiceManager().findService(ITravelPolymerModuleService.class);
            Intent intent = iTravelPolymerModuleService.getPolymerActivity(context);

            intent.setPackage(context.getPackageName());
            intent.putExtra("isFromDeepLink", true);
            intent.putExtra("enter_from", enterFrom);
            intent.putExtra("key",key);
            // The same key is sent under both "key" and "ai_notification_key".
            intent.putExtra("ai_notification_key", key);
            intent.putExtra("destination", destCity);
            // NEW_TASK with CLEAR_TASK starts the polymer screen at the root of a fresh task and
            // clears whatever that task held.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            AppLog.debug("DeepLinkForPolymeric","parseDeepLink = "+ intent.getExtras());

            context.startActivity(intent);

        } else {
            AppLog.debug("DeepLinkForPolymeric","parseDeepLink, jumpToPolymericActivity failed, parm is null");
        }
    }
}
