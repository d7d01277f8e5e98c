/*
 * Opens two external entry points for train features: a quick app at a train order-detail page,
 * and a mini program for train authorization. Both check login first and call loginVivoAccount
 * instead of launching when the user is signed out. jumpToTrainAuthApp also checks the network and
 * whether com.tencent.mm is installed, showing a toast when either is missing.
 */
package train.ctrip2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.corewidget.MMOpenApiCaller;
import com.vivo.assistant.datachannel.donate.WdBusinessManager;
import com.vivo.assistant.location.utils.LocationNetworkUtils;
import com.vivo.assistant.res.R;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;
import app.log3.QuickAppsHelper;

import account.AccountManager2;

import app.resource.ResourceUtils;

import app.pkg.PackageUtils2;

public class CtripOrderUtils {


    /* 跳转到携程快应用指定订单 */
    public static void jumpToCtripQuickApp(String orderId,String fromSource) {

        // The context comes from the SDK registry, not the caller; if it is null the method
        // returns before the login check.
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        if(context==null){
            JoviLog.debug("TrainModule--CtripOrderUtils", "jumpToCtripQuickApp,context is null");
            return;
        }
        String packageName = "com.ctrip.app";

        // When signed out, the login prompt starts only if the context is an Activity; either way
        // the order page is not opened.
        if (!AccountManager2.getInstance().isLoggedIn()) {
            JoviLog.debug("TrainModule--CtripOrderUtils", "jumpToCtripQuickApp,isLogin false");
            if (context instanceof Activity) {
                AccountManager2.getInstance().loginVivoAccount();
            }
            return;
        }
        if (!TextUtils.isEmpty(orderId)) {
            String path = "pages/train/orderdetail/orderdetail";

            Uri uri = Uri.parse(path);
            // Uri.Builder encodes the order id as the oid query parameter, so orderId 123 gives
            // pages/train/orderdetail/orderdetail?oid=123. A null or empty orderId only logs.
            String finalPath = uri.buildUpon()
                    .appendQueryParameter("oid", orderId)
                    .build().toString();
            JoviLog.debug("TrainModule--CtripOrderUtils", "jumpToCtripQuickApp,path = " + finalPath);
            QuickAppsHelper.startQuickAppWithSource(context, packageName, finalPath,fromSource);
        } else {
            JoviLog.debug("TrainModule--CtripOrderUtils", "jumpToCtripQuickApp,orderId is empty");
        }
    }

    public static void jumpToTrainAuthApp(Context context){
        // The checks run in order (network, login, package installed), and the first one that
        // fails returns, so nothing after it runs.
        if(!LocationNetworkUtils.isNetworkConnected()){
            JoviLog.debug("TrainModule--CtripOrderUtils", "crgecent initEvent,network disconnect,return");
            Toast.makeText(context, ResourceUtils.getString(R.string.no_network_hint),Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AccountManager2.getInstance().isLoggedIn()) {
            JoviLog.debug("TrainModule--CtripOrderUtils", "Crgecent is not login status");
            AccountManager2.getInstance().loginVivoAccount();
            return;
        }
        if (!PackageUtils2.isAppInstalled(context,"com.tencent.mm")) {
            JoviLog.debug("TrainModule--CtripOrderUtils", "isWechatInstall,return");
            Toast.makeText(context,ResourceUtils.getString(R.string.bind_crgecent_uninstall_wechat_toast),Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The page path carries the account's encoded open id and a fixed channel id; any
            // exception from the launch is caught and logged.
            MMOpenApiCaller.launchWxMiniProgram(context, "WECHAT_APP_ID_PLACEHOLDER", "WECHAT_ORIGIN_ID_PLACEHOLDER", "pages/home-page/index?openId="+ AccountManager2.getInstance().getEncodedOpenId()+"&manufacturerChannelId=100009166", "", null);
        }catch (Exception e){
            JoviLog.error("TrainModule--CtripOrderUtils", "jumpToTrainAuthApp error: " + e);
        }
        // This is outside the try block, so the auth state is reported as true whenever all three
        // checks pass, even if the launch threw.
        WdBusinessManager.getInstance().onAuthStateChanged("permission_crgecent", true);
    }
}
