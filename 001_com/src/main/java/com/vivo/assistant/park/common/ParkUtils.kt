/*
 * Gathers device, settings and account checks for the parking feature into one singleton object.
 * Most methods get the app Context from SdkServiceRegistry, read system properties, Settings
 * values, telephony state or saved preferences, and return a Boolean or a code. Several checks
 * build on each other: isAllowIroaming combines checkForNetEntry, isSupportVSim and isCmcc, and
 * isNetPageUse combines SIM slot state with isAllowIroaming and checkForNetEntry.
 * isAssistantEnable requires both isAssistantAuth and isAssistantSwitchOn. Only
 * getNavigationMapType keeps its result across calls, while isSupportVSim rewrites its field on
 * every call.
 */
package com.vivo.assistant.park.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.UserManager
import android.provider.Settings
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.bean.ParkBindData

import app.calendar2.ComponentUtils
import app.log3.JoviLog
import app.prefs.GenericPrefs
import app.service2.SdkServiceRegistry
import app.sysprop.SystemPropertyUtils

object ParkUtils {

    private const val TAG = "ParkWd_ParkUtils"

    /**
     * Cached result of getNavigationMapType, where 0 means not yet computed; because this is an
     * object, the value lasts for the whole process.
     */
    private var navigationMapType: Int = 0
    /**
     * Set to 1 or 0 by isSupportVSim on every call, so -1 is seen only before the first call.
     */
    private var vSimSupportState= -1

    fun checkForNetEntry(): Boolean {
        return SystemPropertyUtils.getSystemBooleanProperty("ro.product.net.entry.bbk", false)
    }

    /**
     * Returns 1 when the Autonavi package is found under the data directory's vivo-apps path,
     * otherwise 2 when the Baidu package is found, otherwise 3; the first nonzero result is
     * cached.
     */
    fun getNavigationMapType():Int{
        val navigationType = navigationMapType
        if (navigationType != 0) {
            return navigationType
        }
        var path = Environment.getDataDirectory().toString() + "/vivo-apps"
        if (ComponentUtils.hasFileContaining(path, "com.baidu.BaiduMap")) {
            navigationMapType = 2//百度地图
        }
        // This check runs after the Baidu check, so when both are present the value is
        // overwritten: Baidu sets 2, then this sets 1.
        if (ComponentUtils.hasFileContaining(path, "com.autonavi.minimap")) {
            navigationMapType = 1//高德地图
        }
        if (navigationMapType == 0) {
            navigationMapType = 3//其他
        }
        return navigationMapType
    }

    /**
     * 打开支付方式选择
     */
    @JvmStatic
    fun openPaymentChoice(payType:Int){
        var context = SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext()
        var intent = Intent()
        // Case 1 replaces the intent with a new one that has an action, a package and an extra;
        // cases 0 and -1 only set a URI on the empty intent, and any other payType leaves it
        // empty.
        when(payType){
            0 ->{ //支付宝
                intent.data = Uri.parse("alipays://platformapi/startapp?appId=10000007&chInfo=YOUR_PARTNER_ID&sceneCode=KF_CHANGSHANG&shareUserId=YOUR_SHARE_USER_ID&partnerId=YOUR_PARTNER_ID&pikshemo=YES")
            }
            1 ->{ //微信
                intent = Intent("com.tencent.mm.action.BIZSHORTCUT")
                intent.setPackage("com.tencent.mm")
                intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
            }
            -1 ->{ //其他
                intent.data = Uri.parse("assistant://assistant.example/guide?from=from_widget&to=paymentmethodsetting")
            }
        }
        // Set after the when, so every branch gets the same launch flags.
        intent.flags = 268468224
        // Launch failures, such as no matching activity, are logged rather than thrown.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            JoviLog.errorWithThrowable(TAG, "start choose payment error", e)
        }
    }
    /**
     * 是否允许国际漫游
     */
    fun isAllowIroaming():Boolean{
        // All three must hold: the net entry property is off, soft SIM is supported, and the
        // operator is not CMCC; only then is the roaming property read, and it counts as allowed
        // when unset (default 1).
        if(!checkForNetEntry() && isSupportVSim() && !isCmcc()){
            if(SystemPropertyUtils.getSystemIntProperty("persist.sys.ril.allowiroaming",1) == 1){
                return true
            }
        }
        return false
    }

    /**
     * 小助手开关是否开启
     */
    @JvmStatic
    fun isAssistantEnable():Boolean{
        // Both settings default to enabled when missing, so this returns true unless one of them
        // is explicitly set to something other than 1.
        var isAssistantAuth = isAssistantAuth(SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext())
        var isAssistantSwitchOn  = isAssistantSwitchOn(SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext())
        JoviLog.debug(TAG,"isAssistantEnable isAssistantAuth:$isAssistantAuth,isAssistantSwitchOn:$isAssistantSwitchOn")
        return isAssistantAuth && isAssistantSwitchOn
    }

    /**
     * 是否是基站定位
     */
    fun isCellLocation(bundle: Bundle?):Boolean{
        // A missing bundle counts as a cell fix, not as unknown.
        if(bundle == null){
            JoviLog.warn(TAG,"isCellLocation bundle is null")
            return true
        }
        // True if netType is cl, or reType is 3, or source is vivo_nlp with type 2 or 3 or a
        // fuse_type other than new; e.g. source vivo_nlp, type 1 and no fuse_type give true,
        // because null is not equal to new.
        if("cl" == bundle.getString("netType") || "3" == bundle.getString("reType") || ("vivo_nlp" == bundle.getString("source") && ("2" == bundle.getString("type") || "3" == bundle.getString("type") || "new" != bundle.getString("fuse_type"))))
        {
            return true
        }
        return false
    }

    /**
     * 是否是中国移动
     */
    fun isCmcc():Boolean{
        val opCmcc = "CMCC"
        val opCmccRwa = "CMCC_RWA"
        val opFullCmccRwa = "FULL_CMCC_RWA"
        // Defaults to FULL_SC when unset, which matches none of the checks below, so the result is
        // false.
        var opName = SystemPropertyUtils.getSystemPropertyOrDefault("ro.vivo.op.entry","FULL_SC")
        opName = opName.uppercase()
        JoviLog.debug(TAG,"isCmcc:$opName")
        // CMCC must match exactly, while the RWA variants only need to appear as substrings;
        // uppercasing first means a value like cmcc_rwa_x also counts.
        return opCmcc == opName || opName.contains(opCmccRwa) || opName.contains(opFullCmccRwa)
    }


    /**
     * 判断是否快速授权
     */
    fun isFastBind(opedId:String):Boolean{
        try {
            // A null parse result makes isStatus false, and any thrown exception is caught below,
            // so both cases end in false.
            var prefString = GenericPrefs.getPref(SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext(), "parking_wd","parking_wd_auth_key","") as String
            var bindData = GsonTool.fromJson(prefString, ParkBindData::class.java)
            var isStatus = bindData?.isStatus()?:false
            var isCertifiedOk = bindData?.isCertified()
            // The status flag and a certified value of exactly Y are both required before the id
            // is compared.
            if(!isStatus || isCertifiedOk != "Y"){
                JoviLog.warn(TAG,"isn't auth")
                return false
            }
            // The stored openId must equal the incoming id exactly, and a null stored id never
            // matches.
            if (opedId != bindData?.getOpenId()){
                JoviLog.debug(TAG,"localId:${bindData?.getOpenId()},pushID:$opedId")
                JoviLog.warn(TAG,"id isn't equals")
                return false
            }
            return true
        }catch (e:Exception){
            JoviLog.error(TAG,"isFastBind:${e.message}")
        }
        return false
    }

    /**
     * i停车，定位是否开启
     */
    @JvmStatic
    fun isLocationModeOn():Boolean{
        // An unset location_mode reads as LOCATION_MODE_OFF, so a missing value counts as off.
        var mode = Settings.Secure.getInt(SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext().getContentResolver(), "location_mode", Settings.Secure.LOCATION_MODE_OFF)
        return mode != Settings.Secure.LOCATION_MODE_OFF
    }

    /**
     * 判断现在是否使用的是网络页面
     */
    fun isNetPageUse():Boolean{
        val INSERT_NONE = 0
        val INSERT_PRIMARY = 1 shl 0
        val INSERT_SECONDARY = 1 shl 1

        // 每个已插卡槽对应一位
        fun caulateInsertedMode(manager: TelephonyManager?): Int {
            var insertMode = INSERT_NONE
            if (manager == null) {
                return insertMode
            }

            for (i in 0 until manager.phoneCount) {
                val state = manager.getSimState(i)
                if (TelephonyManager.SIM_STATE_ABSENT != state && TelephonyManager.SIM_STATE_UNKNOWN != state) {
                    insertMode += 1 shl i
                }
            }

            return insertMode
        }

        // Maps the bitmask to a code of 1, 2 or 3; any other mask, such as 0 or one with a
        // third-slot bit (4 or more), becomes 0.
        fun convertSimMode(simMode: Int): Int {
            return when (simMode) {
                INSERT_PRIMARY -> 1
                INSERT_SECONDARY -> 2
                INSERT_PRIMARY + INSERT_SECONDARY -> 3
                else -> 0
            }
        }
        var mTelephonyManager =  SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val insertMode = convertSimMode(caulateInsertedMode(mTelephonyManager))
        JoviLog.debug(TAG,"isNetPageUse insertMode:$insertMode,isAllowIroaming:${isAllowIroaming()},checkForNetEntry:${checkForNetEntry()}")
        // True only when no SIM is detected (code 0), roaming is not allowed and the net entry
        // property is off; e.g. a SIM in slot 0 gives code 1, so the result is false.
        return !(insertMode != INSERT_NONE || isAllowIroaming() || checkForNetEntry())
    }

    /**
     * 判断网络开关是否开启
     */
    @JvmStatic
    fun isNetSwitchOn():Boolean{
        var mTelephonyManager =  SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        if(mTelephonyManager == null){
            JoviLog.debug(TAG,"isNetSwitch mTelephonyManager is null")
            return false
        }
        // Without READ_PHONE_STATE the data state is never queried, and the method reports off.
        if(ContextCompat.checkSelfPermission(SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            return false
        }
        return mTelephonyManager.isDataEnabled
    }

    /**
     * 是否支持软sim卡
     */
    fun isSupportVSim():Boolean{
        // Nothing is cached: the state is reset and recomputed from the property on every call,
        // and only the exact value yes counts.
        vSimSupportState = -1
        var feature = SystemPropertyUtils.getSystemPropertyOrDefault("ro.build.feature.softsim","no")
        JoviLog.debug(TAG,"isSupportVSim:$feature")
        vSimSupportState = if("yes" == feature) 1 else 0
        return vSimSupportState == 1
    }

    @JvmStatic
    fun isUserUnlocked(context: Context): Boolean {
        val userManager = context.getSystemService(UserManager::class.java)
        // A missing UserManager is treated as locked.
        return userManager != null && userManager.isUserUnlocked
    }

    fun isValidDeepLink(deepLinkUrl:String,pkg:String,context:Context):Boolean{
        var result = false
        try {
            // Restricting the parsed Intent to pkg means the link is valid only if that package
            // has a matching activity; parse errors are swallowed and give false.
            var intent = Intent.parseUri(deepLinkUrl,0)
            intent.setPackage(pkg)
            val resolveAbilities = context.packageManager.queryIntentActivities(intent,0)
            result = resolveAbilities.isNotEmpty()
        }catch (e:Exception){
        }
        JoviLog.debug(TAG,"isValidDeepLink = $result")
        return result
    }

    @JvmStatic
    fun isAssistantAuth(context: Context):Boolean{
        // A missing setting reads as 1, so the assistant counts as authorized by default.
        return Settings.Secure.getInt(context.contentResolver,"vivo.assistant.jovi.auth", 1) == 1
    }


    @JvmStatic
    fun isAssistantSwitchOn(context: Context):Boolean{
        // Read from Settings.System instead, and an unset value also counts as on.
        return Settings.System.getInt(context.contentResolver,"status_bar_ai_enable", 1) == 1
    }
}
