/*
 * Opens the express module from a deep link. handleExpressDeepLink checks two gates inherited from
 * BaseDeepLink, the app-feature gate and then the AI-card gate, and shows a dialog for the first
 * one that is closed; when both are open it opens the module at once. openExpressModule reads the
 * caller's source from the "from" value in the link's query with extractBetween. It then starts
 * the main express screen if the express service reports a bound phone, and the binding screen
 * otherwise. Each path in handleExpressDeepLink that leaves the link finishes the context cast to
 * Activity.
 */
package app.deeplink;

import app.log3.JoviLog;
import app.deeplink.base.BaseDeepLink;
import app.agreement.WidgetEventReporter;
import app.resource.ResourceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.ExpressActivityStarter;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

public class ExpressDeepLinkHandler extends BaseDeepLink {

    private static final String TAG = "DeepLinkForExpressBind";

    /**
     * 路由至快递模块
     */
    public static void routeExpress(Context context, String enterFrom, Uri uri) {
        // Only opens the module: it neither activates the deep link nor finishes the caller, so
        // the dialog handlers below do both themselves.
        openExpressModule(context, enterFrom, uri);
    }

    /**
     * Always returns true, whether the work happens now or later in a dialog click. Every branch
     * casts context to Activity to finish it, so a non-Activity context throws ClassCastException
     * at that point.
     */
    public static boolean handleExpressDeepLink(final Context context, final String enterFrom, String param, String channel, final String key, final Uri uri) {

        // First gate. On the positive button the link is activated, the module is opened, the
        // caller is finished and the click is reported, in that order.
        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface iDialog, int which) {

                    switch (which) {

                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug(TAG, "DeepLinkForExpressBind hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            break;

                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug(TAG, "DeepLinkForExpressBind hasPermission = BUTTON_POSITIVE");

                            activateDeepLink(context, enterFrom, key, channel);

                            routeExpress(context, enterFrom, uri);
                            ((Activity) context).finish();

                            // 上报导流信息
                            WidgetEventReporter.reportWidgetClick("other", uriToLink(uri), ResourceUtils.getString(2131234529), "");
                            break;

                        default:
                            break;
                    }
                }
            }), enterFrom);
        } else if (!isAiCardEnabled()) {
            // Second gate, reached only with the app feature on: same button handling as above,
            // differing only in the dialog text and the label resource sent with the click report.
            showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface iDialog, int which) {

                    switch (which) {

                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug(TAG, "DeepLinkForExpressBind hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            break;

                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug(TAG, "DeepLinkForExpressBind hasOpen = BUTTON_POSITIVE");

                            activateDeepLink(context, enterFrom, key, channel);
                            routeExpress(context, enterFrom, uri);
                            ((Activity) context).finish();

                            // 上报导流信息
                            WidgetEventReporter.reportWidgetClick("other", uriToLink(uri), ResourceUtils.getString(2131234165), "");
                            break;

                        default:
                            break;
                    }

                }
            }), context.getString(2131231849));
        } else {
            // Both gates open: no dialog, no activateDeepLink call and no click report.
            openExpressModule(context, enterFrom, uri);
            ((Activity) context).finish();
        }

        return true;
    }




    public static void openExpressModule(Context context, String enterFrom, Uri uri) {
        // Fallback kept if the query cannot be read. A null query makes extractBetween throw
        // inside the try, so this whole link text survives.
        String enterFrom_from = uri.toString();
        try {
            String query = uri.getQuery();
            // Returns the text between "from=" and "&to". For example, the query "from=sms&to=x"
            // gives "sms". It gives null when either marker is missing.
            enterFrom_from = extractBetween(query, "from=", "&to");
        } catch (Exception e) {
            JoviLog.error(TAG, "enterFrom = e:" + e);
        }
        // The "deeplink" default only matters for the next test. Any value other than "hb" is then
        // replaced by the query's from value, which may be null.
        enterFrom = TextUtils.isEmpty(enterFrom) ? "deeplink" : enterFrom;
        enterFrom = "hb".equals(enterFrom) ? "hb" : enterFrom_from;

        JoviLog.debug(TAG, "expressModuleService: enterFrom= " + enterFrom_from);
        IExpressModuleService expressModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
        // A missing service counts as not bound and leads to the binding screen.
        if(expressModuleService != null && expressModuleService.hasBindPhoneForExpress()){
            ExpressActivityStarter.startExpressActivity(context, "isFromDeepLinkTrue","").clearTask().newTask().invoke();
        } else{
            // The resolved source is passed in both source slots of the binding screen.
            ExpressActivityStarter.startExpressBindActivity(context, "isFromDeepLinkTrue",enterFrom,enterFrom).clearTask().newTask().invoke();
        }
    }

    /**
     * Uses the first occurrence of each marker and expects leading to come before trailing. If
     * trailing occurs earlier, substring throws StringIndexOutOfBoundsException, which
     * openExpressModule catches. For "from=ab&to", startIndex is 0 and endIndex is 7, so "from=ab"
     * is cut and "ab" is returned.
     */
    public static String extractBetween(String str, String leading, String trailing){
        int startIndex = str.indexOf(leading);
        int endIndex = str.indexOf(trailing);
        if (startIndex < 0){
            return null;
        }
        if (endIndex < 0){
            return null;
        }
        return str.substring(startIndex, endIndex).substring(leading.length());
    }

}
