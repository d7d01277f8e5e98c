/*
 * A RecyclerView for the status timeline that sets itself up in both constructors with a
 * LinearLayoutManager, a DefaultItemAnimator, a GridSpacingDecoration(0) and its own
 * StatusAdapter. Callers pass data only through setStatusMap, which forwards the map to that
 * adapter.
 */
package com.vivo.assistant.ui.ebusiness

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.assistant.ui.GridSpacingDecoration

class StatusListView : RecyclerView {

    private var statusAdapter: StatusAdapter? = null
    private var listContext: Context? = null

    constructor(ctx: Context) : super(ctx) {
        listContext = ctx
        initList()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        listContext = ctx
        initList()
    }

    private fun initList() {
        setLayoutManager(LinearLayoutManager(listContext))
        itemAnimator = DefaultItemAnimator()
        this.addItemDecoration(GridSpacingDecoration(0))
        statusAdapter = StatusAdapter(listContext)
        adapter = statusAdapter
    }

    fun setStatusMap(map: LinkedHashMap<Long, String>) {
        statusAdapter!!.setStatusMap(map)
    }

    /**
     * Only this view's reference is dropped; the adapter set in initList stays attached to the
     * RecyclerView.
     */
    fun clearAdapter() {
        statusAdapter = null
    }
}
