/*
 * Keeps in-memory lists of performance ticket cards and grab-ticket reminders in step with a
 * content-provider table and a key-value store. Ticketing beans are stored as JSON rows keyed by
 * cardId. loadData rebuilds ticketingList from that table, copies expired rows to a history table,
 * deletes rows more than a day past showtime, and re-registers cards and alarms through
 * PerformanceSceneService. Grab-ticket beans live only in the key-value store; syncGrabTickets
 * reads the store when grabTickets is empty and writes it otherwise. operateTicketingBean and
 * operateGrabTicket settle the effective TableOp, then write storage and update the lists, alarms
 * and cards; operateTicketingBean also dispatches a CardUIData refresh.
 */
package com.vivo.assistant.performance.manager

import android.annotation.SuppressLint
import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import cache.CacheFileUtils
import com.google.gson.reflect.TypeToken
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.datachannel.carduidata.CardUIData
import com.vivo.assistant.datachannel.carduidata.ICardUIDataDispatcher
import com.vivo.assistant.performance.PerformanceSceneService
import com.vivo.assistant.performance.bean.GrabTicketsBean
import com.vivo.assistant.performance.bean.TicketingBean
import com.vivo.assistant.performance.utils.PerformanceCardStatus
import db.tables.HistoryPerformanceTable
import db.tables.PerformanceTable
import org.brivirel.card.sdk.utils.LogUtils
import app.service2.SdkServiceRegistry
import app.flight.store.KvStorageManager
import app.ticketing.getCardId
import app.ticketing.isExpired
import app.ticketing.isValid
import app.ticketing.isValidTicket
import app.performance.PerformanceUtils as CardTimeUtils
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @description 演出数据管理类
 */
class PerformanceDataManager {
    companion object {
        private const val TAG = "PerformanceDataManager"

        // @SuppressLint 告诉编译器我们了解该字段存在内存泄漏风险并且我们已经决定忽略它。
        // 这里只持有应用上下文，不存在内存泄漏的风险
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: PerformanceDataManager? = null
        /**
         * Double-checked lazy singleton: the unlocked read of the volatile field skips locking
         * once an instance exists, and the second check inside synchronized stops two threads from
         * each creating one.
         */
        fun getInstance() =
                instance ?:synchronized(this) {
                 instance ?: PerformanceDataManager().apply {
                     instance = this
                 }
                }
    }
    /**
     * Opened lazily by the first syncGrabTickets call; until then the safe-call writes in
     * operateGrabTicket's DELETE branch do nothing.
     */
    private var dataStore: KvStorageManager.KvStore? = null
    /**
     * Resolved once at construction from the SDK service registry; every content-resolver call in
     * this class goes through it.
     */
    private val appContext: Context =
            SdkServiceRegistry.getService(ISdkContext::class.java)
                    .appContext
    /**
     * Persisted only as one JSON array under the "grabTickets" key of the key-value store, never
     * in the performance table.
     */
    val grabTickets:CopyOnWriteArrayList<GrabTicketsBean> = CopyOnWriteArrayList<GrabTicketsBean>()
    /**
     * Beans currently shown as main cards, mirrored from scene "652" rows of the performance table
     * and matched by id. Being copy-on-write, forEach walks a snapshot even while the list is
     * changed.
     */
    val ticketingList:CopyOnWriteArrayList<TicketingBean> = CopyOnWriteArrayList<TicketingBean>()

    /**
     * 应用卸载时更新数据
     * @param packageName 卸载的包名
     */
    fun onPackageRemoved(packageName: String) {
        LogUtils.debug(
                TAG,
                "packageName:$packageName")
        // Matching ticketing cards are only passed to deleteCard with code 5 here; ticketingList
        // itself is not edited. Matching grab tickets go through operateGrabTicket DELETE, which
        // removes them, cancels their alarms and re-syncs the store.
        ticketingList.forEach {
            if(TextUtils.equals(packageName, it.source)){
                PerformanceSceneService.getInstance().deleteCard(it,
                        5)
            }
        }
        grabTickets.forEach {
            if(TextUtils.equals(packageName, it.source)){
                operateGrabTicket(it, TableOp.DELETE)
            }
        }
    }

    /**
     * 重新加载数据
     */
    fun reloadData() {
        // Runs loadData on the caller's thread, so every content-provider query and write below
        // happens synchronously.
        loadData()
    }

    /**
     * 同步抢票数据 列表为空时从本地读取 否则保存到本地
     */
    private fun syncGrabTickets() {
        // The direction depends on the list. When it is empty, beans are read from the store,
        // invalid ones are dropped, and the store is rewritten only if something was dropped.
        // Otherwise invalid beans are dropped and the list is always saved. Example: 3 stored
        // beans with 1 invalid leave 2 in the list, and the store is rewritten.
        try {
            if(null == dataStore){
                dataStore = KvStorageManager.getStore(
                        "com.vivo.assistant.performance")
            }
            if(grabTickets.isEmpty()) {
                val dataStr = dataStore?.getStringOrEmpty(
                        "grabTickets")
                // A missing store or an empty saved string returns with the list still empty and
                // nothing written.
                if(TextUtils.isEmpty(dataStr)) return
                grabTickets.addAll(GsonTool.fromJsonType(dataStr, object: TypeToken<ArrayList<GrabTicketsBean>>(){}.type))
                // Measured after addAll, so the size comparison counts only beans removed by the
                // validity filter.
                val oldSize = grabTickets.size
                grabTickets.removeIf {
                    !it.isValid()
                }
                // 删除无效的抢票消息 save到本地
                if(oldSize != grabTickets.size) {
                    dataStore?.putString("grabTickets", GsonTool.toJson(grabTickets))
                }
                LogUtils.debug(
                        TAG,
                        "syncGrabTickets init list size:" + grabTickets.size
                )
            }else{
                grabTickets.removeIf {
                    !it.isValid()
                }
                dataStore?.putString("grabTickets", GsonTool.toJson(grabTickets))
                LogUtils.debug(
                        TAG,
                        "syncGrabTickets save list size:" + grabTickets.size
                )
            }
        } catch (throwable: Throwable) {
            LogUtils.error(
                    TAG,
                    "operateTableData error:" + throwable.message
            )
        }
    }

    /**
     * Upserts a row into the history table by cardId: it queries for an existing row, updates
     * every matching row if one is found, and inserts otherwise. Errors are logged and swallowed.
     * loadData calls it to archive expired tickets.
     */
    private fun upsertCardRow(content:String, scene:String, cardId: Long, source:String, status:Int){
        try {
            val contentValues = ContentValues()
            contentValues.put("cardId", cardId)
            contentValues.put("content", content)
            contentValues.put("scene", scene)
            contentValues.put("source", source)
            contentValues.put("status", status)
            var performanceCursor = appContext.contentResolver.query(
                    HistoryPerformanceTable.contentUri,
                    null,
                    "cardId=?" ,
                    arrayOf(
                            cardId.toString()
                    ),
                    null
            )
            performanceCursor?.apply {
                if(this.count > 0) {
                    appContext.contentResolver.update(
                            HistoryPerformanceTable.contentUri,
                            contentValues,
                            "cardId=?",
                            arrayOf(
                                    cardId.toString()
                            )
                    )
                    // Closed before the early return; the close after this block covers the no-row
                    // path.
                    close()
                    return
                }
            }
            performanceCursor?.close()
            appContext.contentResolver.insert(HistoryPerformanceTable.contentUri, contentValues)
        }catch (e:Throwable){
            LogUtils.error("$TAG","operateTableData error:" + e.message)
        }
    }

    /**
     * 从数据库加载数据
     */
    @SuppressLint("Recycle", "Range")
    private fun loadData() {
        // Order matters: clearing grabTickets first makes syncGrabTickets take its read path and
        // reload the list from the store before the table is scanned.
        LogUtils.debug(
                TAG,
                "loadData"
        )
        grabTickets.clear()
        syncGrabTickets()
        // Tickets that should stay visible; this list later replaces ticketingList, and any old
        // entry missing from it has its card deleted.
        val allMainTickets = arrayListOf<TicketingBean>()
        var performanceCursor = appContext.contentResolver.query(
                PerformanceTable.contentUri,
                null,
                null,
                null,
                null
        )
        performanceCursor?.apply {
            // With no rows, the cursor is closed, stale cards are deleted, ticketingList is
            // cleared and grab-ticket alarms are scheduled.
            if(this.count > 0){
                // 演出开始已超过1天的票务数据放在这里 一并删除
                val needDeleteData = arrayListOf<TicketingBean>()
                try {
                    while (this.moveToNext()) {
                        val data = getString(getColumnIndex("content"))
                        val cardId = getLong(getColumnIndex("cardId"))
                        val scene = getString(
                                getColumnIndex("scene")
                        )
                        val source = getString(getColumnIndex("source"))
                        val status = getInt(getColumnIndex("status"))
                        LogUtils.debug(
                                TAG,
                                "cardId: $cardId,status:$status,scene:$scene,data:$data"
                        )
                        // Only scene "652" rows are parsed; rows of other scenes are logged and
                        // left untouched in the table.
                        when (scene) {
                            "652" -> {
                                val bean = GsonTool.fromJson(
                                        data, TicketingBean::class.java
                                )
                                // A ticket is kept only when its status passes isNormal and its
                                // start time passes isCardTimeValid. The expiry and one-day checks
                                // below run independently, so a single row can be archived,
                                // deleted, both or neither.
                                if (PerformanceCardStatus.isNormal(status)
                                        && CardTimeUtils.isCardTimeValid(bean.startShowTime)){
                                    allMainTickets.add(bean)
                                }
                                // 过期票务消息放在历史表中保存
                                if(bean.isExpired()){
                                    upsertCardRow(data,"652",cardId,source ?: "", status)
                                }
                                // 删除无效的票务消息 放在needDeleteData列表中一并删除
                                if (System.currentTimeMillis() > bean.startShowTime +
                                        86400000L) {
                                    needDeleteData.add(bean)
                                }
                            }
                            else -> LogUtils.debug(
                                    TAG,
                                    "scene: $scene not support"
                            )
                        }
                    }
                } catch (throwable: Throwable) {
                    // A failure ends the scan early: rows read before it still count, and the
                    // remaining rows are skipped for this load.
                    LogUtils.error(
                            TAG,
                            "loadData error:" + throwable.message
                    )
                }
                // Closed before the batch delete and the provider writes that follow.
                this.close()
                // 一并删除所有无效的票务数据
                deleteTicketRows(needDeleteData)

                // 获取需要删除的决策卡片
                val needDeleteMainCard: MutableList<TicketingBean> = mutableListOf()
                // Stale cards are collected by id against the new list before ticketingList is
                // replaced, so the comparison uses the previous contents; they are then deleted
                // with code 10087.
                ticketingList.forEach {
                    if(null == allMainTickets.firstOrNull { data ->
                                data.id == it.id
                            })
                    {
                        needDeleteMainCard.add(it)
                    }
                }
                // 删除这些决策卡片
                needDeleteMainCard.forEach {
                    PerformanceSceneService.getInstance().deleteCard(it,
                            10087)
                }
                // 更新内存数据
                ticketingList.clear()
                ticketingList.addAll(allMainTickets)
                LogUtils.debug(
                        TAG,
                        "loadData: grab tickets list size:" + grabTickets.size
                                + ",ticketing list size:" + ticketingList.size
                )
                //遍历票务数据 添加提醒
                ticketingList.forEach {
                    PerformanceSceneService.getInstance().scheduleTicketingAlarms(it)
                    PerformanceSceneService.getInstance().addMainCard(it, false)
                }
                //遍历抢票数据 添加提醒
                grabTickets.forEach {
                    PerformanceSceneService.getInstance().scheduleGrabTicketAlarms(it)
                }
            }else{
                LogUtils.debug(
                        TAG,
                        "current data is empty"
                )
                // On an empty table every card in ticketingList is deleted with code 10087 and the
                // list is cleared. Grab-ticket alarms are still scheduled because they do not come
                // from this table.
                this.close()
                ticketingList.forEach {
                    PerformanceSceneService.getInstance().deleteCard(it,
                            10087)
                }
                ticketingList.clear()
                grabTickets.forEach {
                    PerformanceSceneService.getInstance().scheduleGrabTicketAlarms(it)
                }
            }
        }
        // A null cursor only logs: ticketingList and its cards stay as they were, though
        // grabTickets has already been reloaded.
        if (performanceCursor == null) {
            LogUtils.debug(
                    TAG,
                    "current data is empty"
            )
        }
    }

    /**
     * operateGrabTicket
     * 抢票数据操作
     * @param grabTicketsBean bean数据
     * @param tableOp 操作
     */
    fun operateGrabTicket(grabTicketsBean: GrabTicketsBean,tableOp: TableOp){
        // op may differ from the caller's request: an invalid, stale update turns into DELETE
        // below.
        var op = tableOp
        var oldBean = grabTickets.firstOrNull {
            it.id == grabTicketsBean.id
        }
        // 插入时 无效的抢票数据直接返回
        if(op == TableOp.INSERT && !grabTicketsBean.isValid()) {
            return
        }

        // 有旧数据且新数据无效时 过期则删除 否则用旧数据补全缺失的字段
        oldBean?.apply {
            // Only for an existing id with an invalid new bean. A start-sell time more than
            // 900,000 ms (15 minutes) in the past turns op into DELETE. Otherwise only the first
            // empty field, in the order projectName, artistAvatar, poster, is copied, or else
            // localDrawable. Example: selling started 10 minutes ago and projectName is empty, so
            // projectName is copied and op is kept.
            if(!grabTicketsBean.isValid()) {
                if (grabTicketsBean.startSellTime < System.currentTimeMillis() -
                        900000L
                ) {
                    // 开售时间已经超出了保存时间 直接删除
                    op = TableOp.DELETE
                } else if (TextUtils.isEmpty(grabTicketsBean.projectName)) {
                    grabTicketsBean.projectName = this.projectName
                } else if (TextUtils.isEmpty(grabTicketsBean.artistAvatar)) {
                    grabTicketsBean.artistAvatar = this.artistAvatar
                } else if (TextUtils.isEmpty(grabTicketsBean.poster)) {
                    grabTicketsBean.poster = this.poster
                } else {
                    grabTicketsBean.localDrawable = this.localDrawable
                }
            }
        }

        when (op) {
            TableOp.INSERT, TableOp.UPDATE -> {
                // The old entry is removed by reference before the add, so an id appears once;
                // with no old bean, remove(null) leaves the list unchanged.
                grabTickets.remove(oldBean)
                grabTickets.add(grabTicketsBean)
                // 更新提醒
                PerformanceSceneService.getInstance()
                        .scheduleGrabTicketAlarms(grabTicketsBean)
            }
            TableOp.DELETE -> {
                grabTickets.remove(oldBean)
                // The emptied list has to be saved here, because syncGrabTickets treats an empty
                // list as a cue to read the store and would otherwise restore the deleted bean.
                if (oldBean != null && grabTickets.isEmpty()) {
                    dataStore?.putString("grabTickets", GsonTool.toJson(grabTickets))
                }
                // Alarms are cancelled using the passed bean, whether or not an old bean was
                // found.
                PerformanceSceneService.getInstance().cancelGrabTicketAlarms(grabTicketsBean)
            }
            else -> {
            }
        }

        try {
            // For a non-empty list this prunes invalid beans and persists the result.
            syncGrabTickets()
        }catch (throwable: Throwable){
            LogUtils.error("$TAG","operateTableData error:" + throwable.message)
        }
    }

    /**
     * 操作数据库
     *
     * @param scene      情景
     * @param cardId     卡片id
     * @param cardContent 卡片内容
     */
    @SuppressLint("Recycle")
    fun operateTableData(scene:String,cardId: Long,cardContent:String,source:String?,status:Int,op:TableOp):Boolean {
        // Writes a row and reports whether a row was affected. Every update excludes rows whose
        // status is 3. INSERT first queries by cardId: an existing row is updated (false if its
        // status is 3), otherwise a row is inserted and true is returned without checking the
        // insert result.
        LogUtils.debug(
                TAG,
                "operateTableData:" + op.name + ",scene:" + scene +
                        ",cardId:" + cardId + ",content:" + cardContent
        )
        return when (op) {
            TableOp.INSERT -> {
                val contentValues = ContentValues()
                contentValues.put("cardId", cardId)
                contentValues.put("content", cardContent)
                contentValues.put("scene", scene)
                contentValues.put("source", source)
                contentValues.put("status", status)
                var performanceUri = PerformanceTable.contentUri
                val cursor = appContext.contentResolver.query(
                        performanceUri,
                        null,
                        "cardId=?",
                        arrayOf(cardId.toString()),
                        null
                )
                if(cursor != null && cursor.count > 0) {
                    // The finally block closes the cursor even if update throws; the exception
                    // still reaches the caller.
                    val result = try {
                        appContext.contentResolver.update(
                                performanceUri,
                                contentValues,
                                "cardId=? AND status!=?",
                                arrayOf(cardId.toString(), "3")
                        )
                    } finally {
                        cursor.close()
                    }
                    result > 0
                }else {
                    cursor?.close()
                    // 需要保存唯一 数据不存在才插入
                    appContext.contentResolver.insert(performanceUri, contentValues)
                    true
                }
            }
            // UPDATE rewrites only content and status, and DELETE only sets status, leaving the
            // row in the table.
            TableOp.UPDATE -> {
                val contentValues = ContentValues()
                contentValues.put("content", cardContent)
                contentValues.put("status", status)
                val result = appContext.contentResolver.update(
                        PerformanceTable.contentUri,
                        contentValues,
                        "cardId=? AND status!=?",
                        arrayOf(cardId.toString(), "3")
                )
                result > 0
            }
            TableOp.DELETE -> {
                val contentValues = ContentValues()
                contentValues.put("status", status)
                val result =
                        appContext.contentResolver.update(
                                PerformanceTable.contentUri, contentValues,
                                "cardId=? AND status!=?",
                                arrayOf(cardId.toString(), "3")
                        )
                result > 0
            }
        }
    }

    /**
     *  操作票务数据
     * @param ticketsBean 已经匹配到的票务数据
     * @param tableOp 操作类型
     * @param status 卡片状态
     */
    fun operateTicketingBean(ticketsBean: TicketingBean, tableOp: TableOp,
                           status:Int) {
        // The effective op is settled first, then the row is written, then the in-memory list,
        // cards, alarms and poster cache are updated, and a CardUIData refresh is dispatched for
        // every op.
        LogUtils.debug(
                TAG,
                "operateTicketingBean,id = " + ticketsBean.id + ",op:" + tableOp
        )
        var op = tableOp
        var oldBean = ticketingList.find {
            it.id == ticketsBean.id
        }
        // 如果已经存在 替换原来的数据 沿用之前给的创建时间
        if(tableOp == TableOp.INSERT && oldBean != null) {
            ticketsBean.createTime = oldBean.createTime
            op = TableOp.UPDATE
        } else {
            // 否则第一次加载 更新创建时间
            ticketsBean.createTime = System.currentTimeMillis()
        }

        // 插入时 无效的票务数据直接返回
        if(op == TableOp.INSERT) {
            if(!ticketsBean.isValidTicket()) {
                LogUtils.debug(TAG, "operateTicketingBean,ticket invalid")
                return
            }
        }

        // 有旧数据且新数据无效时 已开演则删除 否则用旧数据补全缺失的字段
        if(op == TableOp.UPDATE) {

            // An invalid bean under UPDATE whose start time has already passed becomes DELETE.
            // Otherwise the first empty of projectName or poster is copied from the old bean, or
            // else localDrawable. Nothing changes when no old bean exists.
            if(!ticketsBean.isValidTicket()) {
                oldBean?.apply {
                    if (ticketsBean.startShowTime < System.currentTimeMillis()) {
                        // 已经超出了开演时间 直接删除
                        op = TableOp.DELETE
                    } else if (TextUtils.isEmpty(ticketsBean.projectName)) {
                        ticketsBean.projectName = this.projectName
                    }  else if (TextUtils.isEmpty(ticketsBean.poster)) {
                        ticketsBean.poster = this.poster
                    } else {
                        ticketsBean.localDrawable = this.localDrawable
                    }
                }
            }
        }

        var result = false
        try {
            // Storage errors are logged and result stays false. The list, card, alarm and dispatch
            // steps below run whatever the result.
            result = operateTableData("652",
                    ticketsBean.id,
                    GsonTool.toJson(ticketsBean),
                    ticketsBean.source,
                    status,
                    op
            )
        } catch (throwable: Throwable) {
            LogUtils.error(
                    TAG,
                    "operateTableData error:" + throwable.message
            )
        }
        LogUtils.debug(
                TAG,
                "result is$result"
        )
        // 发送刷新消息
        val cardUiData =
                CardUIData(
                    "PERFORMANCE", 1, ticketsBean.getCardId(),
                        GsonTool.toJson(ticketsBean)
                )
        cardUiData.receiverTarget = 8

        // 更新内存数据
        when (op) {
            // INSERT calls addMainCard with true and UPDATE with false. Both reschedule alarms and
            // keep the poster cached.
            TableOp.INSERT -> {
                ticketingList.add(ticketsBean)
                PerformanceSceneService.getInstance().addMainCard(ticketsBean, true)
                // 更新提醒
                PerformanceSceneService.getInstance().scheduleTicketingAlarms(ticketsBean)
                CacheFileUtils.keepPoster(ticketsBean.poster)
            }
            TableOp.UPDATE -> {
                ticketingList.remove(oldBean)
                ticketingList.add(ticketsBean)
                PerformanceSceneService.getInstance().addMainCard(ticketsBean, false)
                // 更新提醒
                PerformanceSceneService.getInstance().scheduleTicketingAlarms(ticketsBean)
                CacheFileUtils.keepPoster(ticketsBean.poster)
            }
            TableOp.DELETE -> {
                // Removal is by the old reference; if none was found, the list is unchanged, but
                // card deletion, alarm cancelling and poster removal still use the passed bean.
                ticketingList.remove(oldBean)
                PerformanceSceneService.getInstance().deleteCard(ticketsBean,
                        100020)
                // 更新提醒
                PerformanceSceneService.getInstance().cancelTicketingAlarms(ticketsBean)
                CacheFileUtils.removePoster(ticketsBean.poster)
                cardUiData.setAction(2)
            }
        }
        SdkServiceRegistry.getService(ICardUIDataDispatcher::class.java)
                .dispatcher(cardUiData)
        LogUtils.debug(TAG, "operateTicketingBean,id = " + ticketsBean.id +
                 ",op:" + op + ",list size:" + ticketingList.size)
    }

    /**
     * 批量删除票务数据
     */
    fun deleteTicketRows(ticketsBeans:List<TicketingBean>){
        // Builds one delete per bean, selected by cardId, and applies them in a single applyBatch
        // call. An empty input skips the provider; errors are logged and swallowed.
        try {
            val ops = arrayListOf<ContentProviderOperation>()
            ticketsBeans.forEach {
                ops.add(
                        ContentProviderOperation.newDelete(PerformanceTable.contentUri)
                                .withSelection(
                                        "cardId=?",
                                        arrayOf(it.id.toString())
                                ).build()
                )
            }
            if(ops.size > 0) {
                appContext.contentResolver.applyBatch("com.vivo.assistant.misc", ops)
            }
        } catch (throwable: Throwable) {
            LogUtils.error(
                    TAG,
                    "operateTableData error:" + throwable.message
            )
        }

    }

}
