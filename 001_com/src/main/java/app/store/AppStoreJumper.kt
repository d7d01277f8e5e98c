package app.store

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.appstore.download.DownloadParamProvider
import log.AppLog
import app.service2.SdkServiceRegistry
import app.sysprop.SystemPropertyUtils
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import java.util.HashMap

object AppStoreJumper {

    //APP TAG
    private const val TAG = "AppDownloadTool"

    //应用商店包名
    private const val APP_STORE_PACKAGE = "com.evmerel.appstore"

    /**
     * Returns at once while the work runs later on an IO task, so callers get no result, and the
     * context must still be usable when the task runs.
     */
    fun jumpToDetailAutoDownload(
        context: Context,
        id: String?,
        downloadPkg: String, thirdParam: String?,
        thirdStParam: String?, isAutoDownload: Boolean, from: String?
    ) {

        SdkServiceRegistry.getService(IThread::class.java).postIoTask(Runnable {
            AppLog.info(TAG, "jumpToAppStoreDetail from=$from")
            // appId is non-null only for "com.MobileTicket", and its value depends on the store
            // type that SystemPropertyUtils reports; every other package passes null.
            var appId =
                if (TextUtils.equals(downloadPkg, "com.MobileTicket")) {
                    if (SystemPropertyUtils.isAppStoreType1()) "3199881" else "49322"
                } else null
            val downParam = DownloadParamProvider.getDownloadParam(appId)
            // Fallbacks are checked in order: auto download off, then null data, then empty JSON.
            // Each one opens the plain details page instead.
            if (!isAutoDownload) {
                AppLog.debug(TAG, "not need auto download,jump to Detail")
                jumpToDetailNoDownload(context, downloadPkg)
                return@Runnable
            }
            if (downParam?.data == null) {
                AppLog.warn(TAG, "data is null")
                jumpToDetailNoDownload(context, downloadPkg)
                return@Runnable
            }

            // The data object is serialized to JSON and sent as third_param.
            val encryptParam = GsonTool.toJson(downParam!!.data)
            if (TextUtils.isEmpty(encryptParam)) {
                AppLog.warn(TAG, "encryptParam is empty")
                jumpToDetailNoDownload(context, downloadPkg)
                return@Runnable
            }
            AppLog.debug(TAG, "jumpToAppStoreDetail")

            val intent = Intent()
            val apiUrl: Uri = Uri.Builder()
                    .scheme("market")
                    .authority("details")
                    .appendQueryParameter("id", downloadPkg)
                    .build()
            //跳转到应用市场
            intent.setPackage("com.evmerel.appstore") //应用市场包名
            intent.data = apiUrl
            // Needed because context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val map: HashMap<String?, String?> = HashMap<String?, String?>()
            map.put("id", id)
            map.put("is_auto_down", "true")
            // th_name falls back to the caller's package name when from is null or empty, so from
            // = "" sends context.getPackageName().
            map.put("th_name", if (from != null && !from.isEmpty()) from else context.getPackageName())
            if (TextUtils.equals("com.MobileTicket", downloadPkg)) {
                map.put(
                    "customDeeplink",
                    "com.12306://12306/business?appId=60000005&url=/www/serviceNotify.html?showTitleBar=false&fromPage=vivo&mode=bind"
                )
            }
            map.put("th_version", "121350") //version--121350
            map.put("third_param", encryptParam)
            map.put("third_st_param", thirdStParam)
            map.put("th_second_trace", "DEFAULT")
            // HashMap is Serializable, so putExtra stores the whole map as one serializable extra.
            intent.putExtra("param", map)
            try {
                context.startActivity(intent)
            }catch (e: Exception){
                AppLog.error(TAG, "jumpToAppStoreDetail:" + e.message)
            }
        })
    }

    /**
     * Runs on the caller's thread. It sends is_auto_down "false" and only th_name and th_version,
     * with no id or third-party parameters.
     */
    fun jumpToDetailNoDownload(context: Context, downloadPkg: String) {
        AppLog.debug(TAG, "jumpToAppStoreDetailNoDown")
        val apiUrl: Uri = Uri.Builder()
                .scheme("market")
                .authority("details")
                .appendQueryParameter("id", downloadPkg)
                .build()
        val freeIntent = Intent()
        //跳转到应用市场
        freeIntent.setPackage(APP_STORE_PACKAGE) //应用市场包名
        freeIntent.setData(apiUrl)
        freeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val map: HashMap<String?, String?> = HashMap<String?, String?>()
        map.put("is_auto_down", "false")
        map.put("th_name", context.getPackageName())
        map.put("th_version", "121350") //version--121350
        freeIntent.putExtra("param", map)
        try {
            context.startActivity(freeIntent)
        }catch (e: Exception){
            AppLog.error(TAG, "jumpToAppStoreDetailNoDown:" + e.message)
        }
    }

}
