/*
 * Splits a flat list of function icons into pages of a fixed column count and shows each page as
 * one item whose inner horizontal list is filled by FunctionIconNavigationGridAdapter. The page
 * count is computed at construction and again in setData, and getItemCount returns that stored
 * value, so items must not change between those calculations. Each bind takes the page's slice of
 * items, sets the inner list's layout manager, and attaches a GridSpacingItemDecoration sized from
 * the inner list's measured width. If the list has not been measured yet, that step is deferred
 * with post.
 */
package com.vivo.assistant.ui.renlelix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.assistant.R
import com.vivo.assistant.ui.NonScrollRecyclerView
import app.log3.JoviLog.debug
import app.util4.DeviceTypeUtil
import functionicon.FunctionIconItem

class FunctionIconNavigationAdapter(
    var context: Context,
    val items: List<FunctionIconItem>
) : RecyclerView.Adapter<FunctionIconNavigationAdapter.FunctionIconViewHolder>() {

    val logTag = "FunctionIconNavigationA"

    // 当前每页显示的列数
    var currentPageNum: Int = 4

    // 首次更新都是按照默认
    var pages: Int = if (items.size % currentPageNum == 0) items.size / currentPageNum else (items.size / currentPageNum) + 1

    inner class FunctionIconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerView: NonScrollRecyclerView = itemView.requireViewById<NonScrollRecyclerView>(R.id.grid)
    }

    override fun onBindViewHolder(holder: FunctionIconViewHolder, position: Int) {
        debug(logTag, "onBindViewHolder $position")
        // For page 2 of 10 items with 4 columns, this takes subList(8, min(10, 12)), which is
        // items 8 and 9, so the last page may be short.
        val cursorList = items.subList(
            currentPageNum * position,
            (Math.min(
                items.size,
                (position + 1) * currentPageNum
            ))
        )
        debug(logTag, cursorList.toString())
        holder.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        //设置不能滚动
        holder.recyclerView.setScrollEnabled(false)
        // 布局初始没有measuredWidth,需要在post中给decoration赋值
        if (holder.recyclerView.measuredWidth > 0) {
            // Old spacing decorations are removed first because a recycled holder would otherwise
            // stack another one on each bind and add up the offsets.
            removeSpacingDecorations(holder.recyclerView)
            holder.recyclerView.addItemDecoration(GridSpacingItemDecoration(holder.recyclerView.measuredWidth, currentPageNum))
        } else {
            holder.recyclerView.post {
                bindDecorationAfterMeasure(holder, this)
            }
        }
        // The column count goes into the grid adapter's pages parameter, and the page count goes
        // into its groupCount parameter.
        val adapter = FunctionIconNavigationGridAdapter(context, cursorList, position, currentPageNum, pages, holder.recyclerView)
        holder.recyclerView.adapter = adapter
    }

    private fun bindDecorationAfterMeasure(holder: FunctionIconViewHolder, adapter: FunctionIconNavigationAdapter) {
        val measuredWidth = holder.recyclerView.measuredWidth
        debug(logTag, "measuredWidth = $measuredWidth")
        removeSpacingDecorations(holder.recyclerView)
        holder.recyclerView.addItemDecoration(GridSpacingItemDecoration(measuredWidth, adapter.currentPageNum))
    }

    private fun removeSpacingDecorations(recyclerView: RecyclerView) {
        // Walks backward so that removing an index does not shift the decorations still to be
        // checked.
        for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
            if (recyclerView.getItemDecorationAt(i) is GridSpacingItemDecoration) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionIconViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_function_icon_grid, parent, false)
        return FunctionIconViewHolder(view)
    }

    override fun getItemCount(): Int {
        return pages
    }

    fun setData() {
        DeviceTypeUtil.isLargeScreenLayout(context)
        currentPageNum = 4
        pages = if (items.size % currentPageNum == 0) items.size / currentPageNum else (items.size / currentPageNum) + 1
        debug(logTag, "setData,currentPageNum = $currentPageNum,pages = $pages")
    }

}
