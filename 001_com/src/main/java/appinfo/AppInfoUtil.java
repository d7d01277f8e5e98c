/*
 * Builds AppInfo records and icons for installed packages from PackageManager data. buildAppInfo
 * combines a stored status from PrefsUtils with the app label, its upper-cased pinyin and an index
 * letter. loadAppIcon passes the app icon through an IconRedrawer and falls back to the plain
 * icon. Both methods log failures and return a partial or null result instead of throwing.
 */
package appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.vivo.assistant.datachannel.suggestion.AppInfo;

import app.calendar2.PrefsUtils;

import app.suggestion.util.IconRedrawer;

import pinyin.PinyinHelper;

import app.log3.JoviLog;

public class AppInfoUtil {


    /**
     * 构造AppInfo模型
     *
     * @param context     上下文
     * @param packageName 包名
     * @return AppInfo对象
     */
    public static  AppInfo buildAppInfo(Context context, String packageName) {
        AppInfo appInfo = new AppInfo();
        // The status is read before the package lookup, but it is only stored on appInfo if the
        // lookup succeeds; 1 is the default when nothing is saved.
        int status = (Integer) PrefsUtils.getValue(packageName, 1);
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            String nameStr =  applicationInfo.loadLabel(context.getPackageManager()).toString();

            String pinyinStr = PinyinHelper.toPinyinWithSeparator(nameStr,"").toUpperCase();

            appInfo.setPackageName(packageName);
            appInfo.setName(nameStr);
            appInfo.setStatus(status);
            appInfo.setPinyinName(pinyinStr);

            // The first pinyin character picks the index letter, and a leading digit files the app
            // under "#". An empty pinyin string makes substring throw, which lands in the catch.
            if (pinyinStr.substring(0,1).matches("\\d+")) {
                appInfo.setLetters("#");
            }else {
                appInfo.setLetters(pinyinStr.substring(0,1));
            }


        } catch (Exception ex) {
            JoviLog.debug("AppInfoUtil", "exception: "+ex.getMessage());
            // On any failure, such as an uninstalled package, the object keeps only the fields set
            // before the throw, possibly none.
            return appInfo;
        }
        return appInfo;
    }


    /**
     *  get   AppIcon by  packageName
     * @return  drawable
     */
    public static Drawable loadAppIcon(Context context, String packageName, IconRedrawer iconRedrawer){
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Drawable appDrawable =  applicationInfo.loadIcon(context.getPackageManager());

            Drawable drawable = iconRedrawer.createIconDrawable(appDrawable,packageName,null,true);
            // When the redrawer returns null, the unmodified system icon is used instead.
            if(drawable!=null){
                return drawable;
            }else {
                return appDrawable;
            }
        }catch (Exception e){
            JoviLog.debug("AppInfoUtil", "loadIcon Exception: "+e.getMessage());
        }
        // This is reached only when the lookup or the icon loading threw.
        return null;
    }
}
