/*
 * Turns stored TicketingBean records into performance cards through a CardWrapper, and removes
 * those cards again. Most work runs on a Handler bound to the given HandlerThread. One second
 * after construction, message 1 loads PerformanceDataManager's list, shows each card and schedules
 * its alarms. Messages 2 and 4 update or delete a card. Delete clicks from the card UI (clickId
 * -3000) feed back into deleteCard with reason 3, which also drops the stored row and cancels
 * matching ObriVik notifications. Whether cards are shown depends on
 * PerformanceUtils.isPerformanceEnabled. handleSwitchChange either reloads the data or dismisses
 * every card.
 */
package com.vivo.assistant.performance.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.preference.PreferenceManager
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.datachannel.notification.newsuperx.receiver.NewObriVikReceiver
import com.vivo.assistant.performance.PerformanceSceneService
import com.vivo.assistant.performance.R
import com.vivo.assistant.performance.adapter.PerformanceCardAdapter
import com.vivo.assistant.performance.bean.TicketingBean
import com.vivo.assistant.performance.manager.PerformanceDataManager
import com.vivo.assistant.performance.manager.TableOp
import com.vivo.ui.ICardBean
import com.vivo.ui.manager.AbsCard
import com.vivo.ui.manager.CardWrapper
import java.io.Serializable
import java.util.Locale
import app.performance.PerformanceUtils
import app.performance.TicketReportHelper
import app.agreement.PageClickReporter
import app.agreement.SceneEventReporter
import app.resource.ResourceUtils
import servicedata.ServiceDataHelper
import app.ticketing.getCardId
import app.ticketing.jsonScene
import app.ticketing.obrivikCustom
import app.ticketing.obrivikScene
import app.log3.JoviLog
import app.log3.TimeUtils
import app.log3.TriggerTimeCache

class PerformancePresenter(
    private val mContext: Context,
    private val mHandlerThread: HandlerThread
) {
    companion object {
        private const val TAG = "PerformancePresenter"
        /**
         * This is 15 * 60 * 1000 = 900,000 ms. For example, a startShowTime of 1,000,000 gives a
         * removeCardTime extra of 1,900,000.
         */
        private const val CARD_REMOVE_DURATION = 15 * 60 * 1000L
    }

    private var mainHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Read once when the presenter is built, defaulting to true if the key is absent. Later
     * changes to the preference do not update this field.
     */
    private val performanceSelect =
        PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("performance_select", true)

    /**
     * Bound to the looper of mHandlerThread. The thread must already be started: an unstarted
     * HandlerThread returns a null looper, and PresenterHandler's looper!! would then throw.
     */
    private var handler: Handler? = mHandlerThread.run { PresenterHandler(looper) }

    /**
     * Every card insert, update and delete in this class goes through this wrapper. The anonymous
     * AbsCard supplies the module name and adapter class, and handles clicks and click reporting.
     */
    private var cardWrapper: CardWrapper? = CardWrapper(object : AbsCard() {
        override fun getMaxViewType(): Int = 100

        override fun getModuleName(): String {
            return "com.vivo.assistant.performance"
        }

        override fun getCardAdapterClassName(cardType: Int): String {
            return PerformanceCardAdapter::class.java.name
        }

        override fun onRefresh(cardType: Int) {
            JoviLog.debug(TAG, "onRefresh$cardType")
        }

        override fun onClick(
            cardType: Int,
            clickId: Int,
            serializable: Serializable?,
            bundle: Bundle?
        ): Boolean {
            JoviLog.debug(TAG, "onClick,cardType = $cardType,clickId = $clickId")
            when (clickId) {
                -3000 -> {
                    // Only a card bean carried under key_card_info can trigger deletion. Any other
                    // click id, or a missing bean, still returns true.
                    val tempIcardBean = bundle?.getParcelable<Parcelable>("key_card_info")
                    if (tempIcardBean is ICardBean) {
                        //delete card by DM
                        val tempTicketingBeanData = tempIcardBean.cardInfoSerializable as TicketingBean
                        // Reason 3 is the user-delete path: it deletes the database row, removes
                        // the card and cancels the matching notifications.
                        deleteCard(tempTicketingBeanData, 3)
                    }
                }

            }
            return true
        }

        override fun onClickDataReport(
            cardType: Int,
            clickId: Int,
            serializable: Serializable?,
            bundle: Bundle?
        ) {
            try {
                // The whole report runs inside try. A missing bundle or bean makes the non-null
                // cast to TicketingBean throw, and that is logged rather than propagated.
                val iCardBean = bundle?.getParcelable<Parcelable>("key_card_info") as ICardBean?
                val ticketsBean = iCardBean?.cardInfoSerializable as TicketingBean
                // This local shadows the cardType parameter and holds the string label that is
                // reported.
                var cardType: String? = ""
                val subCardType: Int? = bundle?.getInt("key_card_subtype")
                // Subtype 1 reports the main-page label, named "future" when sortTime is after
                // today and "today" otherwise. Subtype 2 reports an empty name, and uses the
                // performance label only when the type key is PERFORMANCE. Any other subtype
                // leaves both values empty.
                val cardName = when (subCardType) {
                    1 -> {
                        cardType = ResourceUtils.getString(
                            R.string.notranslate_jovi_main_page
                        )
                        var isFutureCard = ""
                        if (iCardBean?.sortTime?.let { TimeUtils.isAfterToday(it) } == true) {
                            isFutureCard =
                                ResourceUtils.getString(R.string.notranslate_future)
                        } else {
                            isFutureCard =
                                ResourceUtils.getString(R.string.notranslate_today)
                        }
                        isFutureCard
                    }
                    2 -> {
                        if (TextUtils.equals(iCardBean?.getTypeKey(), "PERFORMANCE")) {
                            cardType = ResourceUtils.getString(
                                R.string.no_translate_performance
                            )
                        }
                        ""
                    }
                    else -> ""
                }
                // -3001 is reported as a scene event. -3000 (delete) is reported as a page click,
                // and for subtype 2 also as a page event.
                if (clickId == -3001) {
                    SceneEventReporter.reportSceneEvent(
                        "tofu/pf",
                        iCardBean?.reportCardCode,
                        cardType,
                        cardName,
                        ticketsBean.id.toString(), ""
                    )
                }

                if (clickId == -3000) {
                    if (subCardType == 2) {
                        SceneEventReporter.reportPageEvent(
                            "tofu/pf",
                            iCardBean!!.reportCardCode, ticketsBean.id.toInt(),
                            ResourceUtils.getString(
                                R.string.no_translate_performance
                            )
                        )
                    }
                    PageClickReporter.reportPageClick(
                        "tofu/pf",
                        iCardBean!!.reportCardCode,
                        ticketsBean.id.toInt(),
                        cardType, "delete"
                    )
                }
            } catch (th: Throwable) {
                JoviLog.error(TAG, "onClickDataReport error$th")
            }
        }


    })

    init {
        // Message 1 reaches PresenterHandler after 1,000 ms and starts the initial card load on
        // the handler thread.
        handler?.sendEmptyMessageDelayed(1, 1 * 1000L)
    }

    fun deleteCard(ticketingBean: TicketingBean, reason: Int) {
        JoviLog.debug(TAG, "delete card ${ticketingBean.id},reason is$reason")
        // Reasons 2, 3 and 5 also delete the row through PerformanceDataManager, passing the
        // reason on. Reason 10087 and every other value only remove the displayed card.
        when (reason) {
            2, 3, 5 -> {
                JoviLog.debug(TAG, "deleteCard and operation database")
                PerformanceDataManager.getInstance()
                    .operateTicketingBean(ticketingBean, TableOp.DELETE, reason)
                removeScheduleCard(ticketingBean)
            }
            10087 -> {
                JoviLog.debug(TAG, "only delete card")
                removeScheduleCard(ticketingBean)
            }
            else -> {
                removeScheduleCard(ticketingBean)
            }
        }
        // Only reason 3 also cancels the matching ObriVik notifications. This runs after the card
        // has been removed.
        if (reason == 3) {
            //remove by notification
            cancelNotifications(ticketingBean)
        }
    }

    fun removeScheduleCard(ticketsBean: TicketingBean) {
        JoviLog.debug(TAG, "removeScheduleCard:${ticketsBean.id}")
        // When the switch is off, the UI delete is skipped, but the trigger-time cache entry below
        // is still cleared.
        if (PerformanceUtils.isPerformanceEnabled(mContext)) {
            cardWrapper?.notifyDataDelete(
                2,
                0,
                ticketsBean.id.toInt()
            )
        } else {
            JoviLog.debug(TAG, "deleteCard by Dm,switch is false ,so not need notifyDelete")
        }
        // Cleared by card id, so a later showPerformanceCard for this id reads the cache afresh
        // rather than reusing the old trigger time.
        TriggerTimeCache.getInstance(mContext).clearTriggerTime(ticketsBean.getCardId())
    }


    private fun cancelNotifications(ticketingBean: TicketingBean) {
        // Matches are gathered first and cancelled in a second loop, so no cancel runs while the
        // lookup result is being iterated.
        val list: ArrayList<StatusBarNotification> = ArrayList()
        // Notifications are looked up by the bean's source as the calling package. A null or empty
        // result cancels nothing.
        val notificationByCallPkg =
            NewObriVikReceiver.getInstance().getNotificationByCallPkg(ticketingBean.source)
        if (notificationByCallPkg != null && !notificationByCallPkg.isEmpty()) {
            for (notification in notificationByCallPkg) {
                val obriVikScene = notification.obrivikScene
                val upperCaseScene =
                    obriVikScene?.uppercase(Locale.ROOT)
                // A notification matches only if all of these hold: its ObriVik scene is "SHOW"
                // (compared after upper-casing), its JSON scene equals the bean's scene, and its
                // custom payload parses to a TicketingBean with the same id. Payloads that fail to
                // parse are skipped.
                if (TextUtils.equals(
                        upperCaseScene,
                        "SHOW"
                    ) && TextUtils.equals(
                        notification.jsonScene,
                        ticketingBean.scene
                    )
                ) {
                    val custom = notification.obrivikCustom
                    val ticketsBean = GsonTool.fromJson(
                        custom,
                        TicketingBean::class.java
                    )
                    if (ticketsBean != null && ticketingBean.id == ticketsBean.id) {
                        list.add(notification)
                    }
                }
            }
        }
        for (statusBarNotification in list) {
            NewObriVikReceiver.getInstance().cancelNotificationByNotification(statusBarNotification)
        }
    }

    private fun getPerformanceList(): List<TicketingBean> {
        return PerformanceDataManager.getInstance().ticketingList
    }

    private fun buildCardBean(ticketsBean: TicketingBean, triggeredTime: Long): ICardBean {
        val recMainInfo = TicketReportHelper.buildCardInfoReport(ticketsBean)
        // Scene type 2 and the type key PERFORMANCE mark these cards. The weight is the negated
        // start time: a start of 2,000 gives -2,000 and a start of 1,000 gives -1,000.
        return ICardBean.CardBeanBuilder().setSceneType(2)
            .setTypeKey("PERFORMANCE")
            .setCardId(ticketsBean.id.toInt()) //in this scene ,cardId unique and use wight for sort
            .setSortTime(ticketsBean.startShowTime) //same with startView Time
            .setReportCardMainInfo(recMainInfo)
            .setWeight(-ticketsBean.startShowTime.toDouble())
            .setViewType(0)
            .setTriggeredTime(triggeredTime)
            .putBoolean("key_boolean_module_data_need_md5", false)
            .putString("key_string_schema", "PERFORMANCE")
            .putString("key_string_module_ui_data", GsonTool.toJson(ticketsBean))
            .setCardInfoSerializable(ticketsBean).putString(
                "reportCountry",
                Locale.getDefault().country
            )
            .setServiceType("TEMP_JSON")
            .setReceiverTarget(1)
            .setServiceData(ServiceDataHelper.buildServiceData(ticketsBean))
            .setReportCardCode("pf")
            .setReportSceneCode("pf")
            .putExtraData("removeCardTime",ticketsBean.startShowTime+CARD_REMOVE_DURATION)/* 演出卡片过期时间=开演时间后15分钟*/
            .card
    }


    /**
     * Removes the displayed card for each stored bean using the id-based delete. The stored list
     * itself is not changed.
     */
    private fun dismissAllCard() {
        JoviLog.debug(TAG, "dismiss  allCard")
        val mipushDataBeanList = getPerformanceList()
        for (mipushDataBean in mipushDataBeanList) {
            cardWrapper?.notifyDataDelete(
                2,
                0,
                mipushDataBean.id.toInt()
            )
        }
    }

    /*
             only dismisses the card, the stored data stays
         */
    fun dismissCard(ticketsBean: TicketingBean) {
        // A full card bean is built here only so the delete call can carry it. The trigger time is
        // just the current time.
        val triggeredTime = System.currentTimeMillis()
        val bean: ICardBean = buildCardBean(
            ticketsBean,
            triggeredTime
        )
        cardWrapper?.notifyDataDelete(
            2,
            bean
        )
    }

    /**
     * Does nothing while the performance switch is off. Otherwise it pushes the card with action
     * code 2 and the current time as its trigger time.
     */
    fun addPribeRix(ticketsBean: TicketingBean) {
        val addFlag = PerformanceUtils.isPerformanceEnabled(mContext)
        if (!addFlag) {
            JoviLog.debug(TAG, "addPribeRix isPerformanceSwitchOn false")
            return
        }
        val bean: ICardBean = buildCardBean(
            ticketsBean,
            System.currentTimeMillis()
        )
        cardWrapper?.notifyDataChanged(
            2,
            bean
        )
    }


    @SuppressLint("SuspiciousIndentation")
    private fun scheduleInitCards(){
        handler?.post {
            initCards()
        }
    }

    private fun initCards() {
        JoviLog.debug(TAG, "initCard")
        val mipushDataBeanList = getPerformanceList()
        JoviLog.debug(TAG, "getPerformanceList return${mipushDataBeanList.size}")
        // Alarms are scheduled for every stored bean even while the switch is off, because
        // showPerformanceCard only decides whether the UI is updated.
        for (mipushDataBean in mipushDataBeanList) {
            showPerformanceCard(mipushDataBean)
            PerformanceSceneService.getInstance().scheduleTicketingAlarms(mipushDataBean)
        }
    }

    fun refreshCard(ticketsBean: TicketingBean) {
        showPerformanceCard(ticketsBean)
    }

    private fun showPerformanceCard(ticketsBean: TicketingBean) {
        JoviLog.debug(TAG, "performanceSwitch $performanceSelect,info is$ticketsBean")
        val cardId = ticketsBean.getCardId()
        // The trigger time comes from the cache keyed by getCardId. A reloaded card therefore
        // keeps its first trigger time, unlike addPribeRix and updateCard, which stamp the
        // current time.
        val triggeredTime = TriggerTimeCache.getInstance(mContext).getTriggerTime(cardId)
        val bean: ICardBean = buildCardBean(
            ticketsBean,
            triggeredTime
        )
        // The sort time repeats the builder's value. The time zone is fixed to Shanghai, whatever
        // the device zone is.
        bean.setSortTime(ticketsBean.startShowTime)
        bean.setTimeZoneId(TimeUtils.getShanghaiTimeZone().getID())
        JoviLog.debug(TAG, "mDmLocalCardList add" + GsonTool.toJson(ticketsBean))
        if (PerformanceUtils.isPerformanceEnabled(mContext)) {
            // Initial and refreshed cards use action code 1, addPribeRix uses 2 and updateCard
            // uses 3.
            cardWrapper?.notifyDataChanged(
                1,
                bean
            )
        } else {
            JoviLog.debug(TAG,"isPerformanceSwitchOn false ,so not showPerformanceNotificationCard")
        }
    }

    /**
     * Pushes only when the incoming id matches a stored bean, and sends the incoming bean rather
     * than the stored copy. There is no switch check here. If the list held the same id twice, the
     * card would be pushed twice.
     */
    fun updateCard(ticketingBean: TicketingBean) {
        val mipushDataBeanList = getPerformanceList()
        for (mipushDataBean in mipushDataBeanList) {
            if (mipushDataBean.id.equals(ticketingBean.id)) {
                val bean: ICardBean = buildCardBean(
                    ticketingBean,
                    System.currentTimeMillis()
                )
                bean.setSortTime(ticketingBean.startShowTime)
                bean.setTimeZoneId(TimeUtils.getShanghaiTimeZone().getID())
                cardWrapper?.notifyDataChanged(
                    3,
                    bean
                )
            }
        }

    }


    /**
     * Message 1 loads the cards. Message 2 needs a TicketingBean in obj. Message 4 needs a
     * TicketingBean in obj and the delete reason in arg1. A wrong obj type throws
     * ClassCastException on the handler thread.
     */
    inner class PresenterHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    scheduleInitCards()
                }
                2 -> {
                    updateCard(msg.obj as TicketingBean)
                }
                4 -> {
                    deleteCard(msg.obj as TicketingBean, msg.arg1)
                }

            }
        }
    }

    /**
     * true asks PerformanceDataManager to reload its data. false removes every displayed card, but
     * leaves the stored data in place.
     */
    private fun onSwitchChanged(presenter:PerformancePresenter,targetSwitchStatus: Boolean) {
        JoviLog.debug(TAG, "mDmLocalCardList size is:" + presenter.getPerformanceList().size)
        if (targetSwitchStatus){
            PerformanceDataManager.getInstance().reloadData()
        }else{
            presenter.dismissAllCard()
        }
    }

    fun handleSwitchChange(isOpen: Boolean) {
        JoviLog.debug(TAG,"handleSwitchChange${isOpen}")
        // Runs 200 ms later on the presenter's handler thread, in order with the other card
        // messages.
        handler?.postDelayed({
            onSwitchChanged(this,isOpen)
        },200)
    }

}
