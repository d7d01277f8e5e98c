/*
 * Groups the performance scene's card presenter, its grab-ticket notification sender and
 * AlarmManager behind one lazily created singleton. Callers pass a GrabTicketsBean or
 * TicketingBean. The schedule methods serialize the bean to JSON and register alarms keyed by the
 * bean's id and an action string, timed from the bean's sale, show or creation time. The matching
 * cancel methods clear the same id and action pairs. Card changes go to PerformancePresenter,
 * grab-ticket notifications to GrabTicketNotifyPresenter, and grab-ticket row deletion to
 * PerformanceDataManager, while post queues work on a business handler thread created once with
 * the instance.
 */
package com.vivo.assistant.performance

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.content.Context
import android.os.HandlerThread
import app.json.GsonTool2
import app.log3.JoviLog
import app.performance.AlarmUtils
import app.service2.SdkServiceRegistry
import app.ticketing.formatStartTime
import app.ticketing.isNotificationValid
import time.getDateString
import com.vivo.assistant.baseapp.sdk.IHandlerThread
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.performance.bean.GrabTicketsBean
import com.vivo.assistant.performance.bean.TicketingBean
import com.vivo.assistant.performance.manager.PerformanceDataManager
import com.vivo.assistant.performance.manager.TableOp
import com.vivo.assistant.performance.presenter.GrabTicketNotifyPresenter
import com.vivo.assistant.performance.presenter.PerformancePresenter

public class PerformanceSceneService {

    /**
     * The context and the handler thread are both looked up from SdkServiceRegistry while the
     * instance is constructed, so those lookups happen during the first getInstance call.
     */
    private val mContext = SdkServiceRegistry.getService(ISdkContext::class.java).appContext
    /**
     * The cast yields null when no alarm service comes back. The alarm part of every schedule and
     * cancel method then does nothing, because each runs inside mAlarmManager?.let.
     */
    private val mAlarmManager = mContext
        .getSystemService(Context.ALARM_SERVICE) as AlarmManager?

    private val mHandlerThread: HandlerThread = SdkServiceRegistry
        .getService(IHandlerThread::class.java)
        .generateBusinessHandlerThread(
            "com.vivo.assistant.performance",
            "com.vivo.assistant.performance",
        )
    /**
     * The presenter shares the handler thread that post posts to.
     */
    private val mPresenter =
        PerformancePresenter(
            mContext,
            mHandlerThread
        )
    private val mGrabTicketSender = GrabTicketNotifyPresenter()

    /**
     * Logs the id and hands the bean to the presenter's addPribeRix. scheduleTicketingAlarms calls
     * this while the record is younger than half a day.
     */
    fun addPribeRix(ticketingBean: TicketingBean, reason: Int) {
        JoviLog.debug(
            "PerformanceSceneService", "addPribeRix ticketingBean:" + ticketingBean.id
        )
        mPresenter.addPribeRix(ticketingBean)
    }

    /**
     * Creation and update take the same path, refreshCard, and isCreate appears only in the log
     * line.
     */
    fun addMainCard(ticketingBean: TicketingBean, isCreate: Boolean) {
        JoviLog.debug(
            "PerformanceSceneService", "addMainCard ticketingBean:" + ticketingBean.id + ",isCreate" + isCreate
        )
        mPresenter.refreshCard(ticketingBean)
    }

    fun deleteCard(ticketingBean: TicketingBean, reason: Int) {
        JoviLog.debug("PerformanceSceneService", "deleteCard ticketingBean:" + ticketingBean.id)
        mPresenter.deleteCard(ticketingBean, reason)
    }

    /**
     * Removes only the stored grab-ticket row. Its alarms and notification are cleared separately
     * by cancelGrabTicketAlarms.
     */
    fun deleteGrabCard(grabTicketsBean: GrabTicketsBean) {
        JoviLog.debug("PerformanceSceneService", "deleteGrabCard grabTicketsBean:" + grabTicketsBean.id)
        PerformanceDataManager.getInstance().operateGrabTicket(grabTicketsBean, TableOp.DELETE)
    }

    /**
     * Cancels the four actions that scheduleGrabTicketAlarms registers for the same id, so the
     * action strings in the two methods must stay identical. The notification delete also sits
     * inside let, so with no AlarmManager the notification stays.
     */
    fun cancelGrabTicketAlarms(grabTicketsBean: GrabTicketsBean) {
        JoviLog.debug("PerformanceSceneService", "deleteGrabTicketNotify grabTicketsBean:" + grabTicketsBean.id)
        mAlarmManager?.let {
            AlarmUtils.cancelAlarm(
                mContext,
                it,
                grabTicketsBean.id,
                "com.vivo.intelliengine.performance_notification_grab_ticket"
            )
            AlarmUtils.cancelAlarm(
                mContext,
                it,
                grabTicketsBean.id,
                "com.vivo.intelliengine.performance_notification_grab_ticket15"
            )
            AlarmUtils.cancelAlarm(
                mContext,
                it,
                grabTicketsBean.id,
                "com.vivo.intelliengine.performance_notification_grab_ticket_start"
            )
            AlarmUtils.cancelAlarm(
                mContext,
                it,
                grabTicketsBean.id,
                "com.vivo.intelliengine.performance_notification_grab_ticket_rm"
            )
            mGrabTicketSender.deleteGrabTicketNotify(grabTicketsBean)
        }
    }

    /**
     * Mirrors the three actions set in scheduleTicketingAlarms for ticketingBean.id. Unlike
     * cancelGrabTicketAlarms, it touches no notification or card.
     */
    fun cancelTicketingAlarms(ticketingBean: TicketingBean) {
        mAlarmManager?.let {
            AlarmUtils.cancelAlarm(
                mContext,
                it,
                ticketingBean.id,
                "com.vivo.intelliengine.performance_hi_board_remove"
            )
            AlarmUtils.cancelAlarm(
                mContext,
                it,
                ticketingBean.id,
                "com.vivo.intelliengine.performance_hi_board_show"
            )
            AlarmUtils.cancelAlarm(
                mContext,
                it,
                ticketingBean.id,
                "com.vivo.intelliengine.performance_notification_rm"
            )
        }
    }

    fun getPresenter(): PerformancePresenter {
        return mPresenter
    }

    /**
     * Sets four alarms, all anchored at startSellTime and carrying the bean's JSON and source: one
     * with an offset of minus one hour, a countdown before the sale, one at the sale start, and a
     * removal after it.
     */
    fun scheduleGrabTicketAlarms(grabTicketsBean: GrabTicketsBean) {
        JoviLog.debug("PerformanceSceneService", "handleGrabTicketNotify grabTicketsBean:" + grabTicketsBean.id)
        mAlarmManager?.let {
            JoviLog.debug(
                "PerformanceSceneService",
                "grabTicketsBean.startSellTime " + grabTicketsBean.startSellTime + "  " + grabTicketsBean.startSellTime.getDateString()
            )
            val capsuleJsonbean = GsonTool2.toJson(grabTicketsBean)
            AlarmUtils.setAlarm(
                mContext,
                it,
                capsuleJsonbean,
                grabTicketsBean.id,
                "com.vivo.intelliengine.performance_notification_grab_ticket",
                grabTicketsBean.startSellTime,
                -AlarmManager.INTERVAL_HOUR,
                -AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                grabTicketsBean.source
            )
            // Damai: remind 15 minutes before the sale and remove 10 minutes after; others: 10 and 5
            var rmTime = 10
            var removeDelay = 5
            // Only an exact match of source with "cn.damai" switches the timings; any other source
            // keeps 10 and 5.
            val is10Add5 = "cn.damai" == grabTicketsBean.source
            if (is10Add5) {
                rmTime = 15
                removeDelay = 10
            }
            // Offset example: for cn.damai rmTime is 15, so -15 * 1000L * 60 = -900000 ms before
            // startSellTime; for any other source it is -600000 ms. The 1000L makes the product a
            // Long.
            AlarmUtils.setAlarm(
                mContext,
                it,
                capsuleJsonbean,
                grabTicketsBean.id,
                "com.vivo.intelliengine.performance_notification_grab_ticket15",
                grabTicketsBean.startSellTime,
                -rmTime * 1000L * 60,
                0,
                grabTicketsBean.source
            )
            AlarmUtils.setAlarm(
                mContext,
                it,
                capsuleJsonbean,
                grabTicketsBean.id,
                "com.vivo.intelliengine.performance_notification_grab_ticket_start",
                grabTicketsBean.startSellTime,
                0,
                10 * 1000L * 60,
                grabTicketsBean.source
            )
            // removeDelay gives +600000 ms after startSellTime for cn.damai and +300000 ms for
            // other sources.
            AlarmUtils.setAlarm(
                mContext,
                it,
                capsuleJsonbean,
                grabTicketsBean.id,
                "com.vivo.intelliengine.performance_notification_grab_ticket_rm",
                grabTicketsBean.startSellTime,
                removeDelay * 1000L * 60,
                0,
                grabTicketsBean.source
            )
        }
    }

    fun scheduleTicketingAlarms(ticketingBean: TicketingBean) {
        JoviLog.debug(
            "PerformanceSceneService",
            "handleTicketingNotify ticketingBean:" + ticketingBean.id + " -----" + ticketingBean.formatStartTime() + " "
        )
        // If isNotificationValid returns false for half a day, one day and fifteen minutes, the
        // card is dismissed. Otherwise the card is added only while now is before createTime plus
        // twelve hours. Example: created at 08:00 and checked at 14:00, 6 h < 12 h, so addPribeRix
        // runs; checked at 21:00, neither branch runs. This card step runs even without an
        // AlarmManager.
        if (!ticketingBean.isNotificationValid(
                createDiff = AlarmManager.INTERVAL_HALF_DAY,
                before = AlarmManager.INTERVAL_DAY,
                after = AlarmManager.INTERVAL_FIFTEEN_MINUTES
            )
        ) {
            removePribeRix(ticketingBean, 0)
        } else if (System.currentTimeMillis()
            < ticketingBean.createTime + AlarmManager.INTERVAL_HALF_DAY
        ) {
            addPribeRix(ticketingBean, 0)
        }
        mAlarmManager?.let {
            val capsuleJsonbean = GsonTool2.toJson(ticketingBean)
            // The show alarm is at startShowTime minus one day. The board-remove alarm is at
            // createTime plus half a day, the same limit that gates addPribeRix above. The
            // notification-removal alarm is at startShowTime plus fifteen minutes.
            AlarmUtils.setAlarm(
                mContext,
                it,
                capsuleJsonbean,
                ticketingBean.id,
                "com.vivo.intelliengine.performance_hi_board_show",
                ticketingBean.startShowTime,
                -AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                ticketingBean.source
            )
            AlarmUtils.setAlarm(
                mContext,
                it,
                capsuleJsonbean,
                ticketingBean.id,
                "com.vivo.intelliengine.performance_hi_board_remove",
                ticketingBean.createTime,
                AlarmManager.INTERVAL_HALF_DAY, 0,
                ticketingBean.source
            )
            AlarmUtils.setAlarm(
                mContext,
                it,
                capsuleJsonbean,
                ticketingBean.id,
                "com.vivo.intelliengine.performance_notification_rm",
                ticketingBean.startShowTime,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                0,
                ticketingBean.source
            )
        }
    }

    /**
     * Handler messages run one at a time on the thread's looper. Because PerformanceSceneTransfer
     * routes its callbacks through here, events are handled in arrival order.
     */
    fun post(runnable: Runnable) {
        mHandlerThread.threadHandler.post(runnable)
    }

    fun removePribeRix(ticketingBean: TicketingBean, reason: Int) {
        JoviLog.debug(
            "PerformanceSceneService",
            "removePribeRix ticketingBean:" + ticketingBean.id
        )
        // Uses dismissCard, not deleteCard, so this takes a different presenter path from
        // deleteCard above.
        mPresenter.dismissCard(ticketingBean)
    }

    fun sendGrabTicketCountDownNotify(grabTicketsBean: GrabTicketsBean) {
        JoviLog.debug(
            "PerformanceSceneService",
            "sendGrabTicketCountDownNotify grabTicketsBean:" + grabTicketsBean.id
        )
        // This and the following send and delete methods only log and delegate to
        // GrabTicketNotifyPresenter, with no alarm handling.
        mGrabTicketSender.sendGrabTicketCountDownNotify(grabTicketsBean)
    }

    fun sendGrabTicketNotify(grabTicketsBean: GrabTicketsBean) {
        JoviLog.debug("PerformanceSceneService", "sendGrabTicketNotify grabTicketsBean:" + grabTicketsBean.id)
        mGrabTicketSender.sendGrabTicketNotify(grabTicketsBean)
    }

    fun deleteGrabTicketNotify(grabTicketsBean: GrabTicketsBean) {
        JoviLog.debug("PerformanceSceneService", "deleteGrabTicketNotify grabTicketsBean:" + grabTicketsBean.id)
        mGrabTicketSender.deleteGrabTicketNotify(grabTicketsBean)
    }

    fun sendStartGrabTicketNotify(grabTicketsBean: GrabTicketsBean) {
        JoviLog.debug(
            "PerformanceSceneService",
            "sendStartGrabTicketNotify grabTicketsBean:" + grabTicketsBean.id
        )
        mGrabTicketSender.sendStartGrabTicketNotify(grabTicketsBean)
    }

    companion object {
        @Volatile
        @SuppressLint("StaticFieldLeak")
        var sInstance: PerformanceSceneService? = null

        /**
         * The volatile read skips the lock once the instance is set. The second check inside
         * synchronized stops two racing threads from each constructing one, which would generate
         * two handler threads.
         */
        fun getInstance(): PerformanceSceneService {
                if (sInstance == null) {
                    synchronized(PerformanceSceneService::class.java) {
                        if (sInstance == null) {
                            sInstance = PerformanceSceneService()
                        }
                    }
                }
                return sInstance!!
            }
    }
}
