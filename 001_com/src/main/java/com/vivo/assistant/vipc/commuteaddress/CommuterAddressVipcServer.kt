/*
 * Serves commuter home and office addresses to VIPC clients under the schema
 * "biz_commuter_address". process checks guide agreement first, then the status-bar AI card
 * setting, then parses the request. For cmd 113001 it posts a CPU task and replies 200 at once,
 * while the addresses themselves come later through notifyData. The task reads address text and
 * places from AieCommuteClient, converts coordinates according to coorType and builds a
 * retcode/data/extradata JSON string. The companion's init registers the singleton the first time
 * the companion is touched.
 */
package com.vivo.assistant.vipc.commuteaddress

import app.galdetix.AieCommuteClient
import android.content.Context
import android.text.TextUtils
import app.auth.UiAuthUtils
import app.mitavo.MitaVoHolder
import com.vivo.VivoAssistantApplication
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager
import com.vivo.assistant.location.utils.GeoUtils
import com.vivo.assistant.services.lbs.specplace.model.AiePlace
import com.vivo.assistant.vipc.commuteaddress.CommuterAddressJsonKeys.AddressInfo
import com.vivo.assistant.vipc.commuteaddress.CommuterAddressJsonKeys.CommuterAddressInfo
import com.vivo.vipc.databus.request.Param
import com.vivo.vipc.databus.request.Response
import app.log3.JoviLog
import org.apache.commons.lang3.StringUtils
import org.json.JSONObject
import app.service2.SdkServiceRegistry
import vipc.VipcServerBase

class CommuterAddressVipcServer : VipcServerBase() {

    /**
     * Created on first use, which happens on the CPU thread inside queryCommuterAddsData.
     */
    private val galdeTixClient:Lazy<AieCommuteClient> = lazy { AieCommuteClient() }

    override fun getSchema(): String {
        return "biz_commuter_address"
    }

    fun notifyDataChange() {
        JoviLog.debug(TAG, "dispatcher notifyChange")
        notifyChange()
    }

    /**
     * 处理通勤地址相关的数据查询或动作
     */
    private fun handleCommuterAddsData(coorType:Int) {
        JoviLog.debug(TAG,"handleCommuterAddsData coorType:"+coorType)
        // 放到cpu线程执行
        SdkServiceRegistry.getService(IThread::class.java).postCpuTask {
            queryCommuterAddsData(coorType)
        }
    }

    /**
     * 查询通勤地址相关的数据并回调 通知数据变化状态
     */
    private fun queryCommuterAddsData(coorType:Int) {

        JoviLog.debug(TAG,"queryCommuterAddsData coorType:"+coorType)
        val home = galdeTixClient.value.queryHomeAddress()
        val office = galdeTixClient.value.queryOfficeAddress()
        // Masks the middle of each address before logging, so "Home" becomes "H**e".
        JoviLog.debug(TAG,"hm: "+(if(home!=null) maskWord(home, 1, 1, "*") else null)+", ofc: "+(if(office!=null) maskWord(office, 1, 1, "*") else null))
        var homeLatLong:DoubleArray
        // A null address skips the place query and leaves coordinates at 0.0, 0.0.
        if(home==null){
            homeLatLong = DoubleArray(2)
            JoviLog.debug(TAG,"hmPl is null")
        }else{
            //hm
            val hmPl = galdeTixClient.value.queryHomePlace()
            // Falls back to zeros when the place is missing or conversion yields null.
            homeLatLong = if(hmPl != null) convertPlaceCoordinates(coorType,hmPl)?:DoubleArray(2) else DoubleArray(2)
        }
        //ofc
        val OfficeLatLong:DoubleArray
        if(office==null){
            OfficeLatLong = DoubleArray(2)
            JoviLog.debug(TAG,"ofcPl is null")
        }else{
            val ofcPl = galdeTixClient.value.queryOfficePlace()
            OfficeLatLong = if(ofcPl != null) convertPlaceCoordinates(coorType,ofcPl)?:DoubleArray(2) else DoubleArray(2)
        }

        // Element 0 of each array becomes latitude and element 1 becomes longitude, so the
        // converter arrays are read in that order.
        val homeInfo = AddressInfo(coorType, home, homeLatLong[0],homeLatLong[1])
        val officeInfo = AddressInfo(coorType, office, OfficeLatLong[0],OfficeLatLong[1])
        val addressInfo = CommuterAddressInfo( homeInfo, officeInfo)
        val dataJson = buildDataJson(addressInfo)


        val response = buildResponse(dataJson)
        // The Response is pushed through the base class's notifyData rather than returned to the
        // original caller.
        notifyData(response)


    }
    private fun convertPlaceCoordinates(coorType: Int,
                                        place: AiePlace): DoubleArray? {
        // coorType 1 selects toBd09Coordinates; 2 and every other value, such as 0, select
        // toAmapCoordinates.
        when (coorType) {
            1-> return GeoUtils.toBd09Coordinates(place)!!
            2-> return GeoUtils.toAmapCoordinates(place)!!
            else -> return GeoUtils.toAmapCoordinates(place)!!
        }
    }

    private fun buildDataJson(commuterAddressInfo: CommuterAddressInfo?):String{

        var json = JSONObject()
        try {
            // Returns retcode 400 only when both addresses are null or empty; with home "X" and
            // office null it returns 200, and the office object carries no address.
            if(TextUtils.isEmpty(commuterAddressInfo?.homeAddressInfo?.address)&&TextUtils.isEmpty(commuterAddressInfo?.officeAddressInfo?.address)){
                JoviLog.debug(TAG,"build data >> hm and ofc are both null")
                json.put("retcode", 400)
                // With org.json, putting a null value removes the key, so "data" and "extradata"
                // are left out of the output string.
                json.put("data", null)
            }else{
                json.put("retcode", 200)
                json.put("data", buildDataContent(commuterAddressInfo))
            }
            json.put("extradata", null)
        } catch (e: Exception) {
            // If an exception occurs, whatever was already put is still serialized and returned.
            JoviLog.error(TAG, "queryCommuterAddsData, Exception: " + e.message)
        }
        val dataJson = json.toString()

        return dataJson
    }
    private fun buildDataContent(address: CommuterAddressInfo?): JSONObject {
        val jsonHome = JSONObject()
        try {
            // Echoes the command id so receivers can tell what the content is.
            jsonHome.put("cmd_type", CMD_ADDRESS);
            // A null AddressInfo gives an empty object, because each null put drops its key.
            jsonHome.put("homeAddressInfo", buildAddressInfoJson(address?. homeAddressInfo?:  null))
            jsonHome.put("officeAddressInfo", buildAddressInfoJson(address?. officeAddressInfo?:  null))
        } catch (e: Exception) {
            JoviLog.error(TAG,"buildDataContent,Exception: "+ e.message)
        }
        return jsonHome
    }
    private fun buildAddressInfoJson(addressInfo: AddressInfo?): JSONObject?{
        val json = JSONObject()
        try {
            json.put("coorType",  addressInfo?.coorType)
            json.put("address",  addressInfo?.address)
            json.put("latitude",  addressInfo?.latitude)
            json.put("longitude",  addressInfo?.longitude)
        } catch (e: Exception) {
            JoviLog.error(TAG,"buildHomeInfoContent,Exception: "+ e.message)
        }
        return json
    }
    /**
     * Builds a status-only reply; process uses 200 for queued, 300 for scene disabled, 301 for
     * guide not agreed and 1000 for a missing, unparsable or unknown request.
     */
    private fun buildResultJson(type: Int): String {
        JoviLog.debug(TAG, "buildResultJson, type: $type")
        var json = JSONObject()
        try {
            json.put("retcode", type)
            json.put("data", null)
            json.put("extradata", null)
        } catch (e: Exception) {
            JoviLog.error(TAG, "buildResultJson: " + e.message)
        }
        val failReason = json.toString()
        return failReason
    }
    private fun buildResponse(json:String): Response {
        val response = Response.obtainData(json)
        return response
    }

    /**
     * The permission check runs before the scene check, so when both fail the caller gets 301.
     */
    override fun process(param: Param?): Response {
        var context = VivoAssistantApplication.sContext
        if (!isPermissionGranted(context)) {
            JoviLog.debug(TAG, "Permission is not ok >> return" )
            return buildResponse(buildResultJson(301))
        } else {
            var context = VivoAssistantApplication.sContext
            if (!isSceneEnable(context)) {
                JoviLog.debug(TAG, "disable >> return" )
                return buildResponse(buildResultJson(300))
            }
        }
        if(param==null)  return buildResponse(buildResultJson(1000))
        var dataStr = param.stringData
        JoviLog.debug(TAG,"process:"+ dataStr)
        // A null result from parsing ends the request with 1000.
        val params = GsonTool.fromJson(dataStr, CommuteAddressDataParam::class.java)?: return buildResponse(buildResultJson(1000))
        // Only CMD_ADDRESS is handled; any other cmd falls through to 1000.
        when (params.cmd) {
            CMD_ADDRESS -> {
                val coorType = params.coorType
                handleCommuterAddsData(coorType)
                // 200 means the query was queued, not that data is ready.
                return buildResponse(buildResultJson(200))
            }
        }
        return buildResponse(buildResultJson(1000))
    }
    private fun isSceneEnable(context: Context): Boolean {
        // The status-bar AI card setting decides whether the scene is enabled.
        var enabled = StatusBarAICardManager.getInstance().isEnabled()
        JoviLog.debug(TAG, " isSceneEnable=" + enabled)
        return enabled
    }

    private fun isPermissionGranted(context: Context): Boolean {
        // Guide agreement stands for the permission check here.
        val auth = UiAuthUtils.isGuideAgreed(context)
        JoviLog.debug(TAG, "isPermission = $auth")
        return auth
    }



    fun maskWord(word: String, startLength: Int, endLength: Int, pad: String): String? {
        // When the kept ends cover the whole word, the result is length minus one pad characters,
        // so "ab" gives "*" and "" gives "".
        if (startLength + endLength >= word.length) {
            return StringUtils.leftPad("", word.length - 1, pad)
        }
        val start = word.substring(0, startLength)
        val end = word.substring(word.length - endLength, word.length)
        // "Tower" with one character kept at each end becomes "T***r".
        return start + StringUtils.leftPad("", word.length - startLength - endLength, pad) + end
    }

    companion object {
       val TAG ="CommuterAddressVipcServer"
        /**
         * The only command id that process acts on.
         */
        const val CMD_ADDRESS = 113001
        /**
         * Lazy holder behind the synchronized instance getter.
         */
        private val sInstance = lazy { CommuterAddressVipcServer() }

        /**
         * Runs once on first access to the companion and registers the server with the bus;
         * sInstance must stay declared above this block because init reads it through instance.
         */
        init {
            //注册通信代理服务
            MitaVoHolder.init(VivoAssistantApplication.sContext)
            val result = instance.register()
            JoviLog.debug(TAG, "register,result = $result")
        }
        val instance: CommuterAddressVipcServer
            @Synchronized get() = sInstance.value
    }


}
