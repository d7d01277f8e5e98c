package app.util4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

import app.log3.JoviLog;

public class AppStoreDownUtils {
    public static void jumpToAppStoreDetail(Context context,String packageName,String app_id,String title,String thButton){
        JoviLog.debug("AppStoreDownUtils","jumpToAppStoreDetailNoDown");
        Uri uri = new Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", app_id).build();

        Intent intent = new Intent();
        intent.setPackage("com.evmerel.appstore");
        intent.setData(uri);
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("is_auto_down", String.valueOf(false) );
        hashMap.put("th_name", context.getPackageName());
        // The caller's version is a fixed constant, not read from the installed package.
        hashMap.put("th_version", Integer.toString(121350));
        intent.putExtra("param", hashMap);
        try{
            context.startActivity(intent);
        }catch(Exception e){
            JoviLog.error("AppStoreDownUtils","jumpToAppStoreDetailNoDown:"+e.getMessage());
        }
    }
}
