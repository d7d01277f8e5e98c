/*
 * Shows past express search records in a ListView, wrapping any non-empty list with a "header" row
 * and a "footer" row. New data comes in through updateSearchRecordData, which posts
 * notifyDataChanged to the list view. That method rebuilds records, adds the two marker rows,
 * reports the new size to the listener and refreshes the list. getView picks one of three layouts
 * by the row's text and wires the clicks. The footer clears every record, the delete icon removes
 * one record, and tapping a record's text queries it again. After a change, the manager's
 * lruSearchRecords are fed back through updateSearchRecordData.
 */
package com.vivo.assistant.express.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.vivo.assistant.express.R

import searchrecord.ExpressSearchRecordInfo

import app.log3.JoviLog
import app.log3.ThemeIconUtils
import app.log3.TypefaceUtils

import app.resource.ResourceUtils

import express.db.SearchRecordManager

import app.express4.ExpressReport
import app.express.ExpressUtils

import task.SafeRunnable

class ExpressSearchRecordAdapter(val context: Context?, val listView: ListView?) : BaseAdapter() {

    private val records = mutableListOf<ExpressSearchRecordInfo>()
    private var dataChangeListener: IDataChangeListener? = null

    companion object {
        /**
         * Only rows whose text is exactly "header" or "footer" get these types. Every other row
         * gets BaseAdapter's default type.
         */
        private const val ITEM_HEADER = -1000
        private const val ITEM_FOOTER = -1001
        /**
         * The three types are the header, the footer and the ordinary record row.
         */
        private const val ITEM_TYPE_COUNT = 3 // 2+1 type
        private const val TAG = "ExpressSearchRecordAdapter"
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun getItem(position: Int): ExpressSearchRecordInfo {
        return records[position]
    }

    /**
     * The count includes the marker rows, so three stored records give five rows. An empty list
     * gives zero.
     */
    override fun getCount(): Int {
        return records.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The type is chosen by text alone, so a real record whose text is "header" or "footer" is
        // laid out as that marker row.
        return when (records[position].searchData) {
            "header" -> ITEM_HEADER
            "footer" -> ITEM_FOOTER
            else -> super.getItemViewType(position)
        }
    }

    override fun isEnabled(position: Int): Boolean {
        // The header row cannot be clicked, while the footer and record rows keep the default
        // behaviour.
        return if ("header" == records[position].searchData) {
            false
        } else {
            super.isEnabled(position)
        }
    }

    override fun getViewTypeCount(): Int {
        return ITEM_TYPE_COUNT
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View? = null
        var searchRecordViewHolder: SearchRecordViewHolder? = null
        var headViewHolder: HeadViewHolder? = null
        var footerViewHolder: FooterViewHolder? = null
        val viewType = getItemViewType(position)
        // A new view stores its holder in its tag. A reused convertView gets its holder back by
        // casting that tag, which assumes the list hands back a view built for the same type.
        if (convertView == null) {
            when (viewType) {
                ITEM_FOOTER -> {
                    view = LayoutInflater.from(context).inflate(R.layout.express_search_record_footer, parent, false)
                    footerViewHolder = FooterViewHolder(view)
                    footerViewHolder.footerText.setTextColor(ThemeIconUtils.getButtonColorAssistant(context))
                    view.tag = footerViewHolder
                }
                ITEM_HEADER -> {
                    view = LayoutInflater.from(context).inflate(R.layout.express_search_record_head, parent, false)
                    headViewHolder = HeadViewHolder(view)
                    view.tag = headViewHolder
                }
                else -> {
                    view = LayoutInflater.from(context).inflate(R.layout.express_search_record, parent, false)
                    searchRecordViewHolder = SearchRecordViewHolder(view)
                    view.tag = searchRecordViewHolder
                }
            }
        } else {
            when (viewType) {
                ITEM_FOOTER -> {
                    footerViewHolder = convertView.tag as FooterViewHolder
                    view = convertView
                }
                ITEM_HEADER -> {
                    headViewHolder = convertView.tag as HeadViewHolder
                    view = convertView
                }
                else -> {
                    searchRecordViewHolder = convertView.tag as SearchRecordViewHolder
                    view = convertView
                }
            }
        }
        when (viewType) {
            ITEM_FOOTER -> {
                if (footerViewHolder != null) {
                    // Clearing runs clearAll first, then saveSearchRecords(""), then reloads
                    // lruSearchRecords. The listener is told the manager's count at once, and is
                    // told again with the row count when the posted rebuild runs.
                    footerViewHolder.footerText.setOnClickListener {
                        JoviLog.d(TAG, "clear all datas")
                        SearchRecordManager.instance.clearAll()
                        SearchRecordManager.instance.saveSearchRecords("")
                        updateSearchRecordData(SearchRecordManager.instance.lruSearchRecords)
                        dataChangeListener?.onDataChange(SearchRecordManager.instance.searchRecordCount)
                    }
                }
            }
            ITEM_HEADER -> {
            }
            else -> {
                searchRecordViewHolder?.searchText?.text = records[position].searchData
                searchRecordViewHolder?.searchText?.typeface = TypefaceUtils.getTypeface(60)
                // The listeners read records[position] when clicked, not when bound, so they act
                // on whatever row sits at that position at click time.
                searchRecordViewHolder?.delImage?.setOnClickListener {
                    JoviLog.d(TAG, "delImg click:" + records[position].searchData)
                    SearchRecordManager.instance.deleteRecord(records[position].searchData)
                    updateSearchRecordData(SearchRecordManager.instance.lruSearchRecords)
                }
                searchRecordViewHolder?.searchText?.setOnClickListener {
                    JoviLog.d(TAG, "searchData click:" + records[position].searchData)
                    // The record is queried and then added again through the manager, but the
                    // shown list is not refreshed here.
                    ExpressUtils.queryExpressOnKuaidi(records[position].searchData, context)
                    SearchRecordManager.instance.addSearchRecord(records[position].searchData)
                    ExpressReport.reportClickEvent("tofu/exp",
                            "exp", ResourceUtils.getString(R.string.notranslate_express),
                            ResourceUtils.getString(R.string.notranslate_query_express_edittext), "", "")
                }
            }
        }
        // Every branch above assigns view, so it is not null at this point.
        return view!!
    }

    /**
     * For example, [A, B] becomes [header, A, B, footer] and the listener gets 4. An empty list
     * stays empty and the listener gets 0.
     */
    private fun notifyDataChanged(list: List<ExpressSearchRecordInfo>) {
        records.clear()
        records.addAll(list)
        JoviLog.d(TAG, "notifyDataChanged before list'size:" + records.size)
        if (list.isNotEmpty()) {
            records.add(0, ExpressSearchRecordInfo("header"))
            records.add(records.size, ExpressSearchRecordInfo("footer"))
        }
        JoviLog.d(TAG, "notifyDataChanged after list'size:" + records.size)
        dataChangeListener?.onDataChange(records.size)
        notifyDataSetChanged()
    }

    fun setDataChangeListener(dataChangedListener: IDataChangeListener) {
        this.dataChangeListener = dataChangedListener
    }

    fun clearDataChangeListener() {
        this.dataChangeListener = null
    }

    fun updateSearchRecordData(list: List<ExpressSearchRecordInfo>) {
        if (JoviLog.isLogEnabled()) {
            // map is used only to log each entry, and its result is thrown away.
            list.map { JoviLog.d(TAG, "updateSearchRecordData values:" + it.searchData) };
        }
        // The rebuild is posted to the list view rather than run inline. If listView is null, the
        // data is never applied.
        listView?.post(object : SafeRunnable() {
            override fun catchRun() {
                this@ExpressSearchRecordAdapter.notifyDataChanged(list)
            }
        })
    }

    /**
     * The size passed here counts the header and footer rows when it comes from notifyDataChanged.
     */
    interface IDataChangeListener {
        fun onDataChange(size: Int)
    }

    class SearchRecordViewHolder(view: View) {
        val searchText = view.requireViewById<TextView>(R.id.search_data)
        val delImage = view.requireViewById<ImageView>(R.id.delImg)
    }

    class HeadViewHolder(view: View) {
        val headText = view.requireViewById<TextView>(R.id.search_data_head)
    }

    class FooterViewHolder(view: View) {
        val footerText : TextView = view.requireViewById<TextView>(R.id.search_data_footer)
    }
}
