/*
 * Opens a trip's detail page from a deep link that carries a travel id. It prefers a mini-program
 * in one installed app, then a trip-detail screen in a second app, and otherwise shows a toast.
 * jumpToTravelDetail extracts the id, with a regex fallback for the "xiaoV" entry source, and
 * jumpWechatDetail picks the target by package checks. Each outcome of jumpWechatDetail closes the
 * host through finishActivity.
 */
package app.deeplink;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.deeplink.base.BaseDeepLink;
import log.AppLog;

import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.corewidget.MMOpenApiCaller;

import account.AccountManager2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkTravelDetail extends BaseDeepLink {

    /**
     * uri must be non-null because it is dereferenced at once. Returns false only on the "xiaoV"
     * path, when the regex finds nothing or throws; in that case the host is not closed. enterFrom
     * selects the parsing, while scheme, host and path are not read.
     */
    public static boolean jumpToTravelDetail(Context context,String enterFrom, final String scheme,final String host, final String path,final Uri uri) {
        AppLog.debug("DeepLinkForCrgecentDetail","jumpToActivity: "+ uri.toString());
        String travelId = uri.getQueryParameter("travelid");
        if(TextUtils.equals(enterFrom,"xiaoV")) {
            try {
                // The regex takes everything after the first "travelid=" up to the end of the
                // line, including any later parameters. For "...?travelid=42&x=1" the id becomes
                // "42&x=1", where getQueryParameter gives "42". The match is case-sensitive.
                String REX = "travelid=(.*)";
                String uriStr = uri.toString();
                Pattern pattern = Pattern.compile(REX);
                Matcher matcher = pattern.matcher(uriStr);
                if(matcher.find()){
                    travelId = matcher.group(1);
                }else {
                    return false;
                }
            } catch (Exception e) {
                AppLog.error("DeepLinkForCrgecentDetail","jumpToActivity exception= "+ e);
                return false;
            }
        }
        jumpWechatDetail(context,travelId);
        return true;
    }

    /**
     * An empty or null id closes the host without launching anything.
     */
    public static void jumpWechatDetail(Context context,String travelId) {
        if (TextUtils.isEmpty(travelId)) {
            AppLog.debug("DeepLinkForCrgecentDetail", "jumpWechatDetail travelId：empty");
            finishActivity(context);
            return;
        }
        // The package checks decide the target in order, and only the first installed package is
        // used.
        if (PackageRecord.isPackageInstalled(context, "com.tencent.mm")) {
            try {
                // The mini-program path carries the travel id and the encoded open id from
                // AccountManager2 as query values.
                String path = "/packages/travel/pages/travel/travel-detail/index?travelId=" + travelId +"&openId="+AccountManager2.getInstance().getEncodedOpenId()+"&manufacturerChannelId=YOUR_CHANNEL_ID&sourceType=detail";
                MMOpenApiCaller.launchWxMiniProgram(context, "YOUR_WECHAT_APP_ID",
                        "YOUR_MINI_PROGRAM_ORIGINAL_ID", path,"",null);
            } catch (Exception e) {
                AppLog.error("DeepLinkForCrgecentDetail", "exception= " + e);
            } finally {
                // finally closes the host whether the launch succeeded or threw.
                finishActivity(context);
            }
        } else if (PackageRecord.isPackageInstalled(context, "com.telsalia.ilife")) {
            try {
                AppLog.debug("DeepLinkForCrgecentDetail", "onClick jump railway app");
                Intent secondIntent = new Intent(Intent.ACTION_MAIN);
                ComponentName cn = new ComponentName("com.telsalia.ilife",
                        "com.telsalia.ilife.plugin.trip.tripdetail.TrainDetailPage");
                // The detail screen is started explicitly by component name, with the travel id
                // sent under "tripId".
                secondIntent.setComponent(cn);
                secondIntent.putExtra("tripId", travelId);
                secondIntent.putExtra("addTrip", false);
                secondIntent.putExtra("fromChannel", "vivo");
                secondIntent.putExtra("needShare", "0");
                secondIntent.putExtra("ForeProcessExit",false);
                // setFlags replaces any existing flags with NEW_TASK and CLEAR_TASK, so the detail
                // page opens in a fresh, cleared task.
                secondIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(secondIntent);
            } catch (Exception e){
                AppLog.error("DeepLinkForCrgecentDetail" , "jump to detail excp:"+e.getMessage());
            } finally {
                finishActivity(context);
            }
        } else {
            // If neither app is installed, a long toast is shown and the host closes.
            Toast.makeText(context, context.getString(2131234896), Toast.LENGTH_LONG).show();
            finishActivity(context);
        }
    }

    private static void finishActivity(Context context) {
        if(context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
