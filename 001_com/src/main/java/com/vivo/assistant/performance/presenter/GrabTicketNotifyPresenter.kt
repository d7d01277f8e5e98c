/*
 * Passes grab-ticket reminder requests for a GrabTicketsBean to the ObriVikManager singleton, and
 * logs the bean id before each call. The caller picks the reminder stage by choosing a method:
 * start, BEFORE60, BEFORE15 or removal. The class keeps no state, so the methods can be called in
 * any order.
 */
package com.vivo.assistant.performance.presenter

import com.vivo.assistant.performance.bean.GrabTicketsBean
import com.vivo.assistant.performance.view.NotificationBuilder
import obrivik.ObriVikManager
import app.log3.JoviLog

/**
 * Each send method differs only in the ObriVik notification type it passes. Deletion cancels
 * through the bean id rather than a notification object.
 */
class GrabTicketNotifyPresenter {

    companion object {
        private const val TAG = "GrabTicketNotifyPresenter"
    }

    /**
     * Sends the TYPE_START notification type for this bean.
     */
    fun sendStartGrabTicketNotify(grabTicketsBean: GrabTicketsBean) {
        JoviLog.debug(TAG, "sendStartGrabTicketNotify: grabTicketsBean : ${grabTicketsBean.id}")
        ObriVikManager.getInstance().sendObriVikNotification(grabTicketsBean,
            NotificationBuilder.PerformanceNotificationType.TYPE_START
        )
    }

    /**
     * Sends TYPE_BEFORE60. Apart from that type, this is the same as the start and count-down
     * methods.
     */
    fun sendGrabTicketNotify(grabTicketsBean: GrabTicketsBean) {
        JoviLog.debug(TAG, "sendGrabTicketNotify: grabTicketsBean : ${grabTicketsBean.id}")
        ObriVikManager.getInstance().sendObriVikNotification(grabTicketsBean,
            NotificationBuilder.PerformanceNotificationType.TYPE_BEFORE60
        )

    }

    /**
     * Sends TYPE_BEFORE15, which is used for the count-down stage.
     */
    fun sendGrabTicketCountDownNotify(grabTicketsBean: GrabTicketsBean) {
        JoviLog.debug(TAG, "sendGrabTicketCountDownNotify: grabTicketsBean : ${grabTicketsBean.id}")
        ObriVikManager.getInstance().sendObriVikNotification(grabTicketsBean,
            NotificationBuilder.PerformanceNotificationType.TYPE_BEFORE15
        )
    }

    /**
     * Only the bean id reaches the cancel call, so any bean with the same id cancels the same
     * performance.
     */
    fun deleteGrabTicketNotify(grabTicketsBean: GrabTicketsBean) {
        JoviLog.debug(TAG,"deleteGrabTicketNotify: grabTicketsBean : ${grabTicketsBean.id}")
        ObriVikManager.getInstance().cancelPerformance(grabTicketsBean.id)
    }
}
