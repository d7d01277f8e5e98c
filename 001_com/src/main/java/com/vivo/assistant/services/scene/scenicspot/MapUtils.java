/*
 * Checks the installed Baidu Map version and shows a dialog that offers to open or install it.
 * getBaiduMapVersion returns the package's versionCode, or -1 when no package info is found.
 * isSupportRoute and isSupportShoot compare that value with 820 and 860, so a missing app fails
 * both. showInstallDialog picks the dialog context and the button order. Called from MiraFen, it
 * shows the dialog as a system alert window; otherwise it shows it only on an Activity that is not
 * finishing.
 */
package com.vivo.assistant.services.scene.scenicspot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.support.compat.R;
import android.view.WindowManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.utils.AppJumpHelper;
import com.vivo.common.log.CommonLogger;
import app.util4.DeviceInfo2;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;

public class MapUtils {
    private static final String TAG = "MapUtils";
    public static final String PACAAGENAME = "com.baidu.BaiduMap";
    public static final int  SYSTEM_NO_BAIDU_MAP = -1;
    public static final int SYSTEM_MIN_SUPPORT_BAIDU_PROVIDER = 820;
    /**
     * 得到百度地图的版本信息
     */
    public static long getBaiduMapVersion(Context context) {
        PackageInfo pi = PackageUtils.getPackageInfo(MapUtils.PACAAGENAME);
        // The lookup goes by package name through PackageUtils, so the context argument plays no
        // part in the result.
        if (pi != null) {
            // versionCode is widened to long, e.g. 850 when that build is installed.
            long version = pi.versionCode;
            CommonLogger.d(TAG,"versinCode ="+version);
            return version;
        }else{
            return SYSTEM_NO_BAIDU_MAP;
        }
           
    }


    /**
     * True for versions 820 and up: 850 passes, while 819 and -1 (not installed) fail.
     */
    public static boolean isSupportRoute(Context context){
        return (MapUtils.getBaiduMapVersion(context))>=SYSTEM_MIN_SUPPORT_BAIDU_PROVIDER;
    }
    /**
     * Same test with threshold 860, so version 850 supports routes but fails here.
     */
    public static boolean isSupportShoot(Context context){
        return (MapUtils.getBaiduMapVersion(context))>=860;
    }

     /**
         * 显示百度地图未安装或者版本不支持的dialog
         */
        public static void showInstallDialog(final  Context context,boolean isFromMiraFen,String desc,final String cardCode) {
            // From MiraFen there may be no activity, so the application context builds the dialog.
            final   AlertDialog.Builder builder;
            if(isFromMiraFen){
                builder =new AlertDialog.Builder(VivoAssistantApplication.getInstance());
            }else{
                builder =new AlertDialog.Builder(context);
            }
            
            // The dialog is not cancelable, so it closes only through one of its two buttons.
            builder.setTitle(R.string.express_install_title)
                    .setMessage(desc)
                    .setCancelable(false);

            // When isPositiveButtonFirst is true, the cancel text goes on the positive button and
            // install on the negative; otherwise the reverse. Both branches attach the same
            // install action, and cancel has no listener.
            if (DeviceInfo2.isPositiveButtonFirst()) {
                builder.setPositiveButton(R.string.dialog_cancel, null)
                        .setNegativeButton(R.string.intstall,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // Opens or installs Baidu Map, passing cardCode in two
                                        // arguments and forwarding the MiraFen flag.
                                        AppJumpHelper.openOrInstall(context,
                                                PACAAGENAME,cardCode,cardCode,
                                                "安装",isFromMiraFen);
                                    }
                                });
            } else {
                builder.setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.intstall,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        AppJumpHelper.openOrInstall(context,
                                                PACAAGENAME,cardCode,cardCode,
                                                "安装",isFromMiraFen);
                                    }
                                });
            }
             // A dialog built on the application context has no activity window, so its type is
             // set to TYPE_SYSTEM_ALERT before show().
             if(isFromMiraFen){
                 AlertDialog dialog = builder.create();
                 if(dialog.getWindow()!=null){
                     dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                 }
                 dialog.show();
            }else{
                // Any other kind of context, or a finishing Activity, shows nothing.
                if (context instanceof Activity) {
                    if(!((Activity)context).isFinishing()){
                        builder.create().show();
                    }
                }
            }
        }

}
