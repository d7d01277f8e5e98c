/*
 * Works out whether a supported map app is navigating while out of the foreground, and tells a
 * MapShowListener whether to show a map view. Two inputs change shared state: a notification
 * listener adds or removes map types in mNavMapTypeList when a notification whose key holds a
 * known map key is posted or removed, and a settings observer tracks a foreground flag. A process
 * death, matched through pids stored by recordPidMapType, also drops that pid's map type. Each
 * change ends in notifyMapShow, which reports the last list entry as the map to use. registerAll
 * starts both listeners, and unregisterAll stops them.
 */
package com.vivo.carmode.view.floatwindowview

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.log3.JoviLog
import carmode.util.CarModeTags
import carmode.util.ExtendUtils
import com.vivo.assistant.baseapp.ContextInterfaceManager
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface

/**
 * mHandler is the handler on which the settings observer gets its callbacks.
 */
class MapNavManager(val mContext: Context, val mHandler: Handler, private val mMapShowListener: MapShowListener) {

    private val TAG = CarModeTags.prefixTag("MapNavManager")

    //地图前台
    private val MAP_FOREGROUND = "car_mode_map_foreground"

    /**
     * Map type codes passed to the listener; notifyMapShow passes -1 when no map is tracked.
     */
    companion object {
        private const val BDMAP: Int = 1 //百度地图
        private const val GDMAP: Int = 2 //高德地图
        private const val TXMAP: Int = 3 //腾讯地图
    }

    //地图包名key
    private val mNavMapTypes: Map<String, Int> = mapOf(
        Pair("0|com.baidu.BaiduMap|99910001", BDMAP),
        Pair("0|com.autonavi.minimap|99910001", GDMAP),
        Pair("0|com.tencent.map|99910001", TXMAP)
    )

    //地图导航状态
    private var mIsMapNav = false

    //地图前台状态
    private var mIsMapForeground = false

    //当前可用地图类型
    private var mNavMapTypeList: MutableList<Int> = mutableListOf()

    //存储当前调导航的地图进程，类型
    private var mPidMapTypes: MutableMap<Int, Int> = mutableMapOf()

    //通知栏监听
    private val mNotificationListener: NotificationListenerService by lazy { NotificationListener() }

    //地图前台监听
    private val mMapForegroundObserver: ContentObserver by lazy { MapForegroundObserver(mHandler) }

    /**
     * Listeners only add entries to mNavMapTypeList after this call, so nothing is reported before
     * it.
     */
    fun registerAll() {
        registerMapForegroundObserver() //地图前台监听
        registerNotificationListener() //通知栏监听
    }

    fun unregisterAll() {
        //地图前台取消监听
        unregisterMapForegroundObserver()
        //通知栏取消监听
        unregisterNotificationListener()
    }

    /**
     * 将置顶地图排到最后面
     */
    private fun sortNavMapTypes() {
        // An empty list has nothing to reorder.
        if (mNavMapTypeList.isEmpty()) {
            return
        }
        val topActivity = ExtendUtils.getTopActivity()
        JoviLog.debug(TAG, "changeMapList:$topActivity")
        var mapType: Int = -1
        when (topActivity.packageName) {
            "com.baidu.BaiduMap" -> mapType = BDMAP
            "com.autonavi.minimap" -> mapType = GDMAP
            "com.tencent.map" ->mapType = TXMAP
        }
        // Removing and adding again moves the top map to the end, where notifyMapShow reads it.
        // Example: the list is [1, 2] and the top package is com.baidu.BaiduMap, so the list
        // becomes [2, 1] and type 1 is reported. A top app that is not a map leaves the order as
        // it was.
        if (mapType != -1 && mNavMapTypeList.contains(mapType)) {
            mNavMapTypeList.remove(mapType)
            mNavMapTypeList.add(mapType)
        }
    }

    /**
     * 通知栏消息检测
     */
    private fun registerNotificationListener() {
        val contextInterface = ContextInterfaceManager.getInstance()
            .getContextInterface(ICarModeContextInterface::class.java)
        if (contextInterface != null) {
            contextInterface.registerNotificationListener(mNotificationListener)
        }
    }

    private fun unregisterNotificationListener() {
        val contextInterface = ContextInterfaceManager.getInstance()
            .getContextInterface(ICarModeContextInterface::class.java)
        if (contextInterface != null) {
            contextInterface.unRegisterNotificationListener(mNotificationListener)
        }
    }

    /**
     * 地图前台检测
     */
    private fun registerMapForegroundObserver() {
        try {
            // Passing true also reports changes to URIs below this setting's URI.
            mContext.contentResolver.registerContentObserver(Settings.System.getUriFor(MAP_FOREGROUND), true,
                mMapForegroundObserver)
        } catch (e: Exception) {
            JoviLog.error(TAG, "registerMapForeground Exception:$e")
        }
    }

    private fun unregisterMapForegroundObserver() {
        try {
            mContext.contentResolver.unregisterContentObserver(mMapForegroundObserver)
        } catch (e: Exception) {
            JoviLog.error(TAG, "unRegisterMapForeground Exception:$e")
        }
    }

    /**
     * 通知地图显示
     */
    private fun notifyMapShow() {
        // With no tracked map, the listener is told to hide, with type -1.
        if (mNavMapTypeList.isEmpty()) {
            JoviLog.debug(TAG, "notifyMapShow mNavMapTypeList is empty")
            mMapShowListener.onMapShowChanged(false, -1)
            return
        }
        JoviLog.debug(TAG, "notifyMapShow mIsMapNav:$mIsMapNav, mIsMapForeground:"
                + "${!mIsMapForeground}, mNavMapType:${mNavMapTypeList.last()}")
        // Show only while navigation is on and the map app is not in front; the last entry is the
        // most recently posted or moved map.
        if (mIsMapNav && !mIsMapForeground) {
            mMapShowListener.onMapShowChanged(true, mNavMapTypeList.last())
        } else {
            mMapShowListener.onMapShowChanged(false, mNavMapTypeList.last())
        }
    }

    /**
     * 记录导航地图进程和应用
     */
    fun recordPidMapType(pid: Int, topPackage: String?) {
        // Other packages are not recorded, so onProcessDied ignores their pids.
        when (topPackage) {
            "com.baidu.BaiduMap" -> mPidMapTypes[pid] = BDMAP
            "com.autonavi.minimap" -> mPidMapTypes[pid] = GDMAP
            "com.tencent.map" -> mPidMapTypes[pid] = TXMAP
        }
    }

    /**
     * 监听进程死亡事件
     */
    fun onProcessDied(pid: Int) {
        // Pids not recorded by recordPidMapType are ignored.
        if (!mPidMapTypes.containsKey(pid)) {
            return
        }
        val value = mPidMapTypes.getValue(pid)
        JoviLog.debug(TAG, "onProcessDied value:$value")
        // Stored values are always 1, 2 or 3, so this holds for every recorded pid.
        if (value > 0) {
            mNavMapTypeList.remove(value)
            notifyMapShow()
        }
    }

    /**
     * 地图前台状态检测
     */
    private inner class MapForegroundObserver(handler: Handler) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // A value of 1 means a map is in the foreground; any other value means it is not.
            val foreground: Int = Settings.System.getInt(mContext.contentResolver, MAP_FOREGROUND)
            JoviLog.debug(TAG, "foreground:$foreground, mIsMapForeground:$mIsMapForeground")
            val isForeground = foreground == 1
            // Writing the same value again sends no callback.
            if (mIsMapForeground == isForeground) {
                return
            }
            mIsMapForeground = isForeground
            // When a map comes to the front, it is moved to the end of the list before the report.
            if (isForeground) {
                sortNavMapTypes()
            }
            notifyMapShow()
        }
    }

    /**
     * 通知栏地图导航检测
     */
    private inner class NotificationListener() : NotificationListenerService() {

        override fun onListenerConnected() {
            super.onListenerConnected()
            JoviLog.debug(TAG, "--onListenerConnected--")
            try {
                // Reads notifications that already exist when the listener connects, so navigation
                // that began before registration is picked up. Any exception, including one from a
                // null array, is only logged.
                val statusBarNotifications: Array<StatusBarNotification> = activeNotifications!!
                if (statusBarNotifications.isNotEmpty()) {
                    JoviLog.debug(TAG, "getNotificationArray")
                    for (sbn in statusBarNotifications) {
                        JoviLog.debug(TAG, "key:${sbn.key}, groupKey:${sbn.groupKey}, tag:${sbn.tag}")
                        if (isNavMapKey(sbn.key)) {
                            val mapType = getMapType(sbn.key)
                            // Removing before adding keeps each type in the list only once, at the
                            // end. Example: with [2, 1], a notification of type 2 gives [1, 2].
                            if (mNavMapTypeList.contains(mapType)) {
                                mNavMapTypeList.remove(mapType)
                            }
                            JoviLog.debug(TAG, "add mapType:$mapType")
                            mNavMapTypeList.add(mapType)
                        }
                    }
                    // If no active notification matches, the list keeps its earlier entries.
                    mIsMapNav = mNavMapTypeList.isNotEmpty()
                    notifyMapShow()
                }
            } catch (e: Exception) {
                JoviLog.error(TAG, "onListenerConnected Exception: ${e.message}")
            }
        }

        override fun onNotificationPosted(sbn: StatusBarNotification?) {
            super.onNotificationPosted(sbn)
            JoviLog.debug(TAG, "onNotificationPosted sbn key:${sbn?.key}, groupKey:${sbn?.groupKey}, tag:${sbn?.tag}")
            if (sbn != null) {
                if (isNavMapKey(sbn.key)) {
                    val mapType = getMapType(sbn.key)
                    if (mNavMapTypeList.contains(mapType)) {
                        mNavMapTypeList.remove(mapType)
                    }
                    JoviLog.debug(TAG, "add mapType:$mapType")
                    mNavMapTypeList.add(mapType)
                    // A new navigation notification turns navigation on, whatever its earlier
                    // state.
                    mIsMapNav = true
                    notifyMapShow()
                }
            }
        }

        override fun onNotificationRemoved(sbn: StatusBarNotification?) {
            super.onNotificationRemoved(sbn)
            JoviLog.debug(TAG, "onNotificationRemoved sbn key:${sbn?.key}, groupKey:${sbn?.groupKey}, tag:${sbn?.tag}")
            if (sbn != null) {
                if (isNavMapKey(sbn.key)) {
                    val mapType = getMapType(sbn.key)
                    JoviLog.debug(TAG, "remove mapType:$mapType")
                    // Navigation stays on while any other map type is still in the list.
                    mNavMapTypeList.remove(mapType)
                    mIsMapNav = mNavMapTypeList.isNotEmpty()
                    notifyMapShow()
                }
            }
        }

        /**
         * Matches when the key contains a map key as a substring. Map keys are checked in the
         * order they were inserted, and the first match wins. Returns -1 on no match, but callers
         * only call this after isNavMapKey returns true.
         */
        fun getMapType(key: String): Int {
            for (map in mNavMapTypes) {
                if (key.contains(map.key)) {
                    return map.value
                }
            }
            return -1
        }

        fun isNavMapKey(key: String): Boolean {
            for (map in mNavMapTypes) {
                if (key.contains(map.key)) {
                    return true
                }
            }
            return false
        }
    }
}
