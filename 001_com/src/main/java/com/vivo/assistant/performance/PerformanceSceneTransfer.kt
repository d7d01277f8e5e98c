/*
 * Receives obriVik callbacks for two ticketing packages and moves each onto the
 * PerformanceSceneService handler thread. There it filters the event and parses its customObrivik
 * JSON. A passing show event becomes a GrabTicketsBean or TicketingBean, is stamped with the
 * calling package as its source, and is inserted into or deleted from storage through
 * PerformanceDataManager, then reported through PerformanceDataReport. Remove callbacks are only
 * logged. No event arrives until registerCallback has run, and unregisterCallback drops the same
 * package list.
 */
package com.vivo.assistant.performance

import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.Keep
import app.json.GsonTool2
import app.log3.JoviLog
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils
import app.performance.report.PerformanceDataReport
import app.service2.SdkServiceRegistry
import app.ticketing.isAccountOffline
import time.getDateString
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.datachannel.notification.newsuperx.receiver.INewObriVikCallback
import com.vivo.assistant.datachannel.notification.newsuperx.receiver.NewObriVikReceiver
import com.vivo.assistant.performance.bean.GrabTicketsBean
import com.vivo.assistant.performance.bean.TicketingBean
import com.vivo.assistant.performance.manager.PerformanceDataManager
import com.vivo.assistant.performance.manager.TableOp
import org.json.JSONObject

/**
 * Turns obriVik notification events from the supported ticketing apps into stored grab-ticket
 * records (scene 651) or ticketing records (scene 652).
 */
@Keep
class PerformanceSceneTransfer private constructor() : INewObriVikCallback {
    /**
     * Each package here gets its own callback registration. The install check in onInnerNewObriVik
     * covers the same two names.
     */
    private val mSupportPackages = listOf("cn.damai", "com.showstartfans.activity")

    /**
     * The checks run in a fixed order and each failing one returns early: payload and scene first,
     * then app installation, then removal with a kept duration, and finally the scene field inside
     * the JSON.
     */
    private fun onInnerNewObriVik(callPkg: String , extras: Bundle, notificationId: Int, scene: String) {
        JoviLog.debug(
            TAG,
            "onNewObriVik scene = $scene, callPkg = $callPkg"
                    + ",id = " + notificationId
                    + ",obriVik = " + extras.getString("notification.obrivik.customObrivik")
        )
        val customObrivik = extras.getString("notification.obrivik.customObrivik")
        // Only events with a non-empty customObrivik payload and a scene of "SHOW", in any letter
        // case, are handled.
        if (TextUtils.isEmpty(customObrivik) || scene.uppercase() != "SHOW") {
            JoviLog.debug(TAG, "customObriVik empty or scene error,$scene")
            return
        }
        // Because && binds tighter than ||, the event is rejected only when it comes from one of
        // the two listed packages and that package is not installed. Any other callPkg passes this
        // check.
        if ("cn.damai" == callPkg && !PackageUtils.isAppInstalled(
                SdkServiceRegistry.getService(
                    ISdkContext::class.java).appContext,"cn.damai",) ||
            "com.showstartfans.activity" == callPkg && !PackageUtils.isAppInstalled(
                SdkServiceRegistry.getService(
                    ISdkContext::class.java).appContext,"com.showstartfans.activity",)) {
            JoviLog.error(TAG, callPkg + "no app installed!")
            return
        }
        JoviLog.debug(
            TAG,
            "onNewObriVik,extras.getInt(NewObrivikBaseKeys.OPERATION) is" + extras.getInt(
                "notification.obrivik.operation"
            )
        )
        // A missing operation key counts as 2, a removal, and any other value means insert.
        // Example: operation 1 inserts, while operation 2 with keepDuration 0 deletes.
        val removed = extras.getInt("notification.obrivik.operation", 2) == 2
        val keepDuration = extras.getInt("notification.obrivik.keepDuration", 0)
        // A removal that still carries a positive keepDuration, such as operation 2 with 300, is
        // dropped, so the stored record stays.
        if (removed && keepDuration > 0) {
            JoviLog.debug(TAG, "onNewObriVik,removed && keepDuration > 0 $keepDuration")
            return
        }
        var sceneType = ""
        // Malformed JSON leaves sceneType empty, and optString returns an empty string when the
        // scene field is missing. Both cases end in the final else branch.
        try {
            val jb = JSONObject(customObrivik)
            sceneType = jb.optString("scene")
        } catch (e: Throwable) {
            JoviLog.debug(TAG, "onNewObriVik,get scene error $e")
        }

        if (sceneType == "651") {
            val grabTicketsBean = GsonTool2.fromJson(customObrivik, GrabTicketsBean::class.java)
            if (grabTicketsBean == null) {
                JoviLog.debug(TAG, "onNewObriVik,grabTicketsBean is null  $customObrivik")
                return
            }
            // For an offline account, nothing is stored; callPkg is handed to onPackageRemoved
            // instead. This check runs before the empty-callPkg check.
            if (grabTicketsBean.isAccountOffline()) {
                PerformanceDataManager.getInstance().onPackageRemoved(callPkg)
                JoviLog.debug(TAG, "onNewObriVik,grabTicketsBean.offline")
                return
            }
            if (TextUtils.isEmpty(callPkg)) {
                JoviLog.error(TAG, "source is null")
                return
            }
            // The calling package replaces whatever source the payload carried.
            // scheduleGrabTicketAlarms picks its reminder timings from this field.
            grabTicketsBean.source = callPkg
            if (removed) {
                PerformanceDataManager.getInstance().operateGrabTicket(grabTicketsBean, TableOp.DELETE)
            } else {
                PerformanceDataManager.getInstance().operateGrabTicket(grabTicketsBean, TableOp.INSERT)
            }
            // Reported after the table operation, with the removed flag and the bean JSON, which
            // now includes the overwritten source.
            PerformanceDataReport.reportDmInfoCreateReport(
                removed,
                "651",
                GsonTool2.toJson(grabTicketsBean)
            )
        } else if (sceneType == "652") {
            // Unlike the 651 branch, this path has no offline or empty-package check. The table
            // call passes 2 on delete and 0 on insert as its third argument.
            val ticketsBean = GsonTool2.fromJson(customObrivik, TicketingBean::class.java)
            if (ticketsBean == null) {
                JoviLog.debug(TAG, "onNewObriVik,ticketsBean is null  $customObrivik")
                return
            }
            JoviLog.debug(TAG, "time = " + ticketsBean.startShowTime.getDateString())
            ticketsBean.source = callPkg
            if (removed) {
                PerformanceDataManager.getInstance().operateTicketingBean(ticketsBean, TableOp.DELETE, 2)
            } else {
                PerformanceDataManager.getInstance().operateTicketingBean(ticketsBean, TableOp.INSERT, 0)
            }
            PerformanceDataReport.reportDmInfoCreateReport(
                removed,
                "652",
                GsonTool2.toJson(ticketsBean)
            )
        } else {
            JoviLog.debug(TAG, "onNewObriVik business no exist,$sceneType")
        }
    }

    /**
     * Only logs. Stored records are removed through onNewObriVik with operation 2, not here.
     */
    private fun onInnerNewObriVikRemove(
        callPkg: String?,
        extras: Bundle?,
        notificationId: Int,
        scene: String?
    ) {
        JoviLog.debug(
            TAG,
            "customObriVik isEmpty,scene = $scene"
                    + ", callPkg = " + callPkg
                    + ",id = " + notificationId
                    + ",,obriVik = " + extras?.getString("notification.obrivik.customObrivik")
        )
    }

    override fun onNewObriVik(callPkg: String, extras: Bundle, notificationId: Int, scene: String) {
        // Processing is deferred to the service's handler thread, so the callback returns at once.
        // The first event also creates the PerformanceSceneService singleton.
        PerformanceSceneService.getInstance().post { onInnerNewObriVik(callPkg, extras, notificationId, scene) }
    }

    override fun onNewObriVikRemove(
        callPkg: String,
        extras: Bundle?,
        notificationId: Int,
        scene: String?
    ) {
        PerformanceSceneService.getInstance().post { onInnerNewObriVikRemove(callPkg,extras,notificationId, scene) }
    }

    fun registerCallback() {
        // The same instance is registered once per package, and unregisterCallback removes it by
        // those package names.
        mSupportPackages.forEach { pkg ->
            NewObriVikReceiver.getInstance().registerCallback(pkg,this)
        }
    }

    fun unregisterCallback() {
        mSupportPackages.forEach { pkg ->
            NewObriVikReceiver.getInstance().unregisterCallback(pkg)
        }
    }

    companion object {
        private const val TAG = "PerformanceSceneTransfer"

        @Volatile
        private var sInstance: PerformanceSceneTransfer? = null
        /**
         * Uses double-checked locking on the class object. With the constructor private, this is
         * the only way to obtain an instance.
         */
        fun getInstance(): PerformanceSceneTransfer {
                if (sInstance == null) {
                    synchronized(PerformanceSceneTransfer::class.java) {
                        if (sInstance == null) {
                            sInstance =
                                PerformanceSceneTransfer()
                        }
                    }
                }
                return sInstance!!
            }
    }
}
