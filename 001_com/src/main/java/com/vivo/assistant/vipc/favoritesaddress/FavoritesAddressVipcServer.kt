/*
 * Answers VIPC data-bus requests for the user's saved favorite addresses. process checks the guide
 * agreement and the status-bar AI card switch, then parses the JSON body into
 * FavoritesAddressDataParam. For command 113002 it returns retcode 200 at once and queues the real
 * work on the IThread CPU pool. That task reads every saved address, sorts by order descending,
 * converts entries whose coordinate type differs from the requested one, and pushes the list
 * through notifyData. A lazy singleton registers itself when the companion object first loads.
 */
package com.vivo.assistant.vipc.favoritesaddress

import android.content.Context
import app.auth.UiAuthUtils
import app.mitavo.MitaVoHolder
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import vipc.VipcServerBase
import com.vivo.VivoAssistantApplication
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager
import com.vivo.assistant.location.utils.GeoUtils
import com.vivo.assistant.services.lbs.specplace.model.AiePlace
import com.vivo.assistant.ui.solrodor.FavoritesAddressInfo
import com.vivo.assistant.ui.solrodor.FavoritesAddressDbHelper
import com.vivo.vipc.databus.request.Param
import com.vivo.vipc.databus.request.Response
import org.json.JSONObject

class FavoritesAddressVipcServer : VipcServerBase() {

    override fun getSchema(): String {
        return "biz_favorites_address"
    }

    // Unknown coordinate types fall back to GCJ-02
    private fun convertPlaceCoords(coorType: Int, place: AiePlace): DoubleArray {
        // Type 1 yields BD-09; type 2 and every other value go through toAmapCoordinates. The
        // caller reads index 0 as latitude and index 1 as longitude.
        return when (coorType) {
            1 -> GeoUtils.toBd09Coordinates(place)
            2 -> GeoUtils.toAmapCoordinates(place)
            else -> GeoUtils.toAmapCoordinates(place)
        }
    }

    /**
     * The first failing check decides the reply: 301 without guide agreement, 300 when the card
     * switch is off, and 1000 for a null body, an unparsed body or an unknown cmd. A 200 only
     * means the query was queued; the addresses arrive later through notifyData.
     */
    override fun process(param: Param?): Response {
        val context = VivoAssistantApplication.sContext
        if (!hasPermission(context)) {
            JoviLog.debug(Companion.TAG, "Permission is not ok >> return")
            return buildResponse(this.buildResultJson(301))
        }

        val context2 = VivoAssistantApplication.sContext
        if (!isSceneEnabled(context2)) {
            JoviLog.debug(Companion.TAG, "disable >> return")
            return buildResponse(this.buildResultJson(300))
        }

        if (param == null) {
            return buildResponse(this.buildResultJson(1000))
        } else {
            val data = param.getStringData()
            JoviLog.debug(Companion.TAG, "process:$data")
            val dataParam = GsonTool.fromJson(data, FavoritesAddressDataParam::class.java)
            return if (dataParam == null) {
                buildResponse(this.buildResultJson(1000))
            } else if (dataParam.cmd == 113002) {
                this.handleCommuterAddsData(dataParam.coorType)
                buildResponse(this.buildResultJson(200))
            } else {
                buildResponse(this.buildResultJson(1000))
            }
        }
    }

    fun handleCommuterAddsData(coorType: Int) {
        JoviLog.debug(Companion.TAG, "handleCommuterAddsData coorType:$coorType")
        // This task only calls queryFavoritesAddressData, which posts again, so the database read
        // runs two task hops after process returns.
        SdkServiceRegistry.getService(IThread::class.java).postCpuTask { queryFavoritesAddressData(coorType) }
    }

    fun queryFavoritesAddressData(coorType: Int) {
        JoviLog.debug(Companion.TAG, "queryFavoritesAddressData coorType:$coorType")
        SdkServiceRegistry.getService(IThread::class.java).postCpuTask { queryAndNotifyAddresses(coorType) }
    }

    private fun queryAndNotifyAddresses(coorType: Int) {
        var addressMap = FavoritesAddressDbHelper.queryAllData()
        JoviLog.debug(Companion.TAG, "size: " + addressMap.size)

        // The list copies references, so the conversion below changes the same
        // FavoritesAddressInfo instances the map holds.
        var copyList = addressMap.values.toMutableList()
        if (copyList.isNotEmpty()) {
            if (copyList.size > 1) {
                copyList.sortWith(OrderComparator())
            }

            // filteredList shares its objects with copyList, so the next loop also updates what
            // gets sent. Example: a request for type 1 over entries typed 1 and 2 leaves the first
            // as is, and converts and retags the second as 1.
            var filteredList = mutableListOf<FavoritesAddressInfo>()
            for (info in copyList) {
                if (info.coorType != coorType) {
                    filteredList.add(info)
                }
            }

            for (info in filteredList) {
                val coords = convertPlaceCoords(coorType, AiePlace(info.latitude, info.longitude, -1))
                info.coorType = coorType
                info.latitude = coords[0]
                info.longitude = coords[1]
            }
        }

        // An empty table still notifies, with retcode 400 from buildAddressResultJson.
        notifyData(buildResponse(buildAddressResultJson(copyList)))
    }

    private fun buildResponse(jsonString: String): Response {
        return Response.obtainData(jsonString)
    }

    fun buildAddressResultJson(addressList: List<FavoritesAddressInfo>?): String {
        val jsonObj = JSONObject()
        try {
            // JSONObject.put with a null value removes the key. A 400 reply therefore carries only
            // retcode, and a 200 reply carries retcode and data.
            if (addressList.isNullOrEmpty()) {
                JoviLog.debug(Companion.TAG, "build data >> addressList is null or empty")
                jsonObj.put("retcode", 400)
                jsonObj.put("data", null as String?)
            } else {
                jsonObj.put("retcode", 200)
                jsonObj.put("data", buildDataContent(addressList))
            }
            jsonObj.put("extradata", null as String?)
        } catch (e: Exception) {
            JoviLog.error(Companion.TAG, "queryCommuterAddsData, Exception: " + e.message)
        }
        return jsonObj.toString()
    }

    /**
     * Status-only reply for process; the null puts leave just retcode in the output.
     */
    private fun buildResultJson(type: Int): String {
        JoviLog.debug(Companion.TAG, "buildResultJson, type: $type")
        val jsonObj = JSONObject()
        try {
            jsonObj.put("retcode", type)
            jsonObj.put("data", null as String?)
            jsonObj.put("extradata", null as String?)
        } catch (e: Exception) {
            JoviLog.error(Companion.TAG, "buildResultJson: " + e.message)
        }
        return jsonObj.toString()
    }

    fun buildDataContent(addressList: List<FavoritesAddressInfo>): JSONObject {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("cmd_type", 113002)
            // The list is stored as a Gson-produced string, not a nested JSONArray, so receivers
            // must parse it again.
            jsonObj.put("addressList", GsonTool.toJson(addressList))
        } catch (e: Exception) {
            JoviLog.error(Companion.TAG, "buildDataContent,Exception: " + e.message)
        }
        return jsonObj
    }

    private fun isSceneEnabled(context: Context): Boolean {
        // The result depends only on the StatusBarAICardManager switch; the context argument is
        // not read.
        var isEnabled = StatusBarAICardManager.getInstance().isEnabled
        JoviLog.debug(Companion.TAG, " isSceneEnable=$isEnabled")
        return isEnabled
    }

    private fun hasPermission(context: Context): Boolean {
        // Permission counts as granted exactly when isGuideAgreed returns true.
        var hasPermission = UiAuthUtils.isGuideAgreed(context)
        JoviLog.debug(Companion.TAG, "isPermission = $hasPermission")
        return hasPermission
    }

    // Sorts by order, highest first
    private class OrderComparator : Comparator<FavoritesAddressInfo> {
        override fun compare(info1: FavoritesAddressInfo, info2: FavoritesAddressInfo): Int {
            // The swapped arguments reverse the order: compare(order 3, order 1) =
            // compareValues(1, 3) < 0, so 3 sorts first.
            return compareValues(info2.order, info1.order)
        }
    }

    companion object {

        val TAG = "FavoritesAddressVipcServer"

        @Synchronized
        fun getInstance(): FavoritesAddressVipcServer {
            return sInstance.value
        }

        /**
         * sInstance is declared above init so the delegate exists when init calls getInstance;
         * placed below init, it would still be null then.
         */
        val sInstance = lazy { FavoritesAddressVipcServer() }

        /**
         * Runs when the companion is first used: MitaVo is initialized before register, and
         * getInstance creates the singleton here.
         */
        init {
            // MitaVo is set up before getInstance builds the server and register is called; the
            // register result is only logged.
            MitaVoHolder.init(VivoAssistantApplication.sContext)
            JoviLog.debug(Companion.TAG, "register,result = " + getInstance().register())
        }
    }
}
