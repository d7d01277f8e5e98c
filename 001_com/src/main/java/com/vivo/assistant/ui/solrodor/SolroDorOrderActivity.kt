/*
 * Lets the user reorder and delete saved favourite addresses in a drag list, and writes the result
 * to the database only when the user chooses to save. onCreate builds the toolbar and list and
 * shows the blank view, then loadAddresses reads and sorts the rows on a CPU task. It switches to
 * the list or to an animated blank state on the UI thread. Drag and delete callbacks from
 * SolroDorOrderAdapter edit the addresses list and set orderChanged. The save button, cancel
 * button, back key and confirm dialog all check that flag to decide whether to call
 * updateFavoritesAddressList before finishing.
 */
package com.vivo.assistant.ui.solrodor

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.FtBuild
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torviria.widget.blank.VBlankView
import com.torviria.widget.recyclerview.VRecyclerView
import com.vivo.assistant.R
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.services.scene.sport.DetachableClickListener
import com.vivo.assistant.ui.BasePreferenceActivity
import com.vivo.assistant.vbs.views.draglist.ListItemAnimator
import dialog.AlertDialogBuilder
import logging.AssistantLog
import app.service2.SdkServiceRegistry

class SolroDorOrderActivity : BasePreferenceActivity() {
    /**
     * 数据是否有过更改
     */
    private var orderChanged = false
    val tag = "SolroDorOrderActivity"
    /**
     * Resolved on first access, so it must not be read before setContentView in onCreate.
     */
    val dragListView: VRecyclerView by lazy {
        SolroDorOrderActivity@ requireViewById<VRecyclerView>(R.id.solroDorOrderList)
    }
    val dragListAdapter: SolroDorOrderAdapter by lazy {
        SolroDorOrderAdapter(SolroDorOrderActivity@ this)
    }


    private val blankView: VBlankView by lazy {
        SolroDorOrderActivity@ requireViewById<VBlankView>(R.id.blank_view)
    }
    /**
     * Working list handed to the adapter and edited by drags and deletes; this is what gets
     * persisted on save, kept in descending order.
     */
    var addresses = mutableListOf<FavoritesAddressInfo>()

    private fun showBlankView() {
        dragListView.visibility = View.GONE
        blankView.visibility = View.VISIBLE
        // The drawable passed in depends on ROM version: one for 16 and up, one for 13 up to 16,
        // another for older; the hint text is the address blank string.
        VBlankView.h_2(blankView).b().t(true)
                .q(
                         if (FtBuild.getRomVersion()>=16)
                            R.drawable.blank_ic_no_favorite_logo_4_0
                        else if (FtBuild.getRomVersion()>=13) R.drawable.blank_ic_no_favorite_logo_3_1
                 else R.drawable.blank_ic_no_favorite_logo_3_0
                )
                .u(this.getString(R.string.address_blank_hint))
                .a()
    }

    private fun showListView() {
        dragListView.visibility = View.VISIBLE
        blankView.visibility = View.GONE
    }

    private fun showBlankWithAnimation() {
        dragListView.visibility = View.GONE
        blankView.visibility = View.VISIBLE
        startBlankAnimation()
    }

    @SuppressLint("RestrictedApi")
    private fun startBlankAnimation() {
        blankView.F()

    }

    private fun loadAddresses() {
        addresses.clear()
        SdkServiceRegistry.getService(IThread::class.java)
                .postCpuTask {
                    // The query runs off the main thread, so every view change below is posted
                    // back with runOnUiThread.
                    addresses = FavoritesAddressDbHelper.queryAllData().values.toMutableList()
                    if (addresses.isNotEmpty()) {
                        // A single row needs no sorting.
                        if (addresses.size > 1) {
                            addresses.sortWith(OrderComparator())
                        }
                        runOnUiThread {
                            showListView()
                            dragListAdapter.setData(addresses)

                        }
                    } else {
                        runOnUiThread {
                            showBlankWithAnimation()
                        }
                    }
                }
    }

    /**
     * 拖拽排序监听器
     * 排序未更新到数据库
     */
    private val dragListener = object : SolroDorOrderAdapter.OnDragListener {
        override fun onDrag(from: Int, to: Int) {
            // Both indices must fall inside addresses; if not, the error is logged and rows are
            // reloaded from the database, which drops unsaved edits.
            if (!FavoritesAddressDbHelper.isPositionInvalid(addresses, from) &&
                    !FavoritesAddressDbHelper.isPositionInvalid(addresses, to)) {
                //如果发生位置变化，则返回排序后重新计算好order的列表，更新addresses
                val reorderAddresses = reorderAddresses(from, to)
                if (reorderAddresses.isNotEmpty()) {
                    addresses.clear()
                    addresses.addAll(reorderAddresses)
                    orderChanged = true
                }
            } else {
                AssistantLog.error(tag, "mOnDragListener: index out of bounds")
                loadAddresses()
            }
        }
    }

    /**
     * 重新排序
     * @param from   拖动位置
     * @param to     目标位置
     */
    fun reorderAddresses(from: Int, to: Int): List<FavoritesAddressInfo> {
        // Works on copies, so addresses stays unchanged until the caller swaps the result in.
        // Orders run high to low down the list, and the moved item takes a value one past the
        // target's, shifting only the items beyond the target. With orders 5,4,3,2,1, dragging
        // index 0 to 2 lowers 2,1 to 1,0 and gives the item 2, giving 4,3,2,1,0. Dragging index 4
        // to 1 raises 5 to 6 and gives the item 5, giving 6,5,4,3,2.
        val reorderedAddresses = addresses.map { it.copy() }.toMutableList()
        val itemFrom = reorderedAddresses[from]
        val itemTo = reorderedAddresses[to]
        val orderFrom = itemFrom.order
        val orderTo = itemTo.order
        // Equal orders change no values; only the list position moves.
        when {
            orderFrom > orderTo -> {
                reorderedAddresses.forEach {
                    if (it.order < orderTo) {
                        it.order = it.order - 1
                    }
                }
                itemFrom.order = orderTo - 1
            }
            orderFrom < orderTo -> {
                reorderedAddresses.forEach {
                    if (it.order > orderTo) {
                        it.order = it.order + 1
                    }
                }
                itemFrom.order = orderTo + 1
            }
        }
        // Removing before inserting means to is applied to the shortened list, so this is a move,
        // not a swap.
        reorderedAddresses.removeAt(from)
        reorderedAddresses.add(to, itemFrom)
        return reorderedAddresses

    }

    class OrderComparator : Comparator<FavoritesAddressInfo> {
        override fun compare(o1: FavoritesAddressInfo, o2: FavoritesAddressInfo): Int {
            // The arguments are swapped so a higher order sorts first, matching the descending
            // layout that reorderAddresses relies on.
            return compareValues(o2.order, o1.order)
        }

    }

    fun setupToolbar() {
        toolbar = requireViewById(R.id.toolbar)
        toolbar.setEditMode(true)
        toolbar.setCenterTitleText(resources.getString(R.string.adl_address_order))
        toolbar.setLeftButtonText(resources.getString(R.string.adl_cancel))
        // With unsaved changes, cancel asks for confirmation instead of discarding them.
        toolbar.setLeftButtonClickListener({
            if (orderChanged) {
                showConfirmDialog()
            } else {
                finish()
            }
        })
        toolbar.setRightButtonText(resources.getString(R.string.adl_save))
        toolbar.setRightButtonClickListener({
            if (orderChanged) {
                // The write is posted to a CPU task, and finish runs at once without waiting for
                // it.
                SdkServiceRegistry.getService(IThread::class.java).postCpuTask {
                    FavoritesAddressDbHelper.updateFavoritesAddressList(addresses)
                }
            }
            finish()
        })
    }

    fun showConfirmDialog() {
        // Positive saves and closes, and negative discards and closes. Touching outside only
        // dismisses the dialog, leaving the screen open with the edits intact.
        val sureListener: DetachableClickListener = DetachableClickListener.wrap { di,i ->
            SdkServiceRegistry.getService(IThread::class.java).postCpuTask {
                FavoritesAddressDbHelper.updateFavoritesAddressList(addresses)
            }
            finish()
        }
        val cancelListener: DetachableClickListener = DetachableClickListener.wrap { di,i->
            finish()
        }
        val builder = AlertDialogBuilder(this, -2)
        builder.setTitle(R.string.address_order_dialog_message)
        builder.setNegativeButton(R.string.sportswatch_max_number_reach_cancle,
                cancelListener)
        builder.setPositiveButton(R.string.safe_tool_invalid_sure, sureListener)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        // This avoids showing a dialog for an activity that is already closing.
        if (!isFinishing) {
            dialog.show()
        }

    }

    /**
     * Back behaves the same as the cancel button.
     */
    override fun onBackPressed() {
        if (orderChanged) {
            showConfirmDialog()
        } else {
            super.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // If the base onCreate throws, the screen closes and none of the setup below runs.
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            AssistantLog.error(tag, "super onCreate:error$e")
            finish()
            return
        }
        // The layout must be set before the lazy views are read below.
        setContentView(R.layout.address_favorites_order_layout)
        setupToolbar()
        dragListView.layoutManager = LinearLayoutManager(SolroDorOrderActivity@this, RecyclerView.VERTICAL, false)
        // This wires the adapter's touch helper to this list so rows can be dragged.
        dragListAdapter.getTouchHelper().attachToRecyclerView(dragListView)
        dragListView.setItemAnimator(ListItemAnimator())
        dragListView.adapter = dragListAdapter
        dragListAdapter.setOnDragListener(dragListener)
        dragListAdapter.setOnDeleteListener(
                object : SolroDorOrderAdapter.OnDeleteListener {
                    override fun onDelete(position: Int) {
                        AssistantLog.debug(tag, "delete: $position")
                        if (!FavoritesAddressDbHelper.isPositionInvalid(addresses, position)) {
                            addresses.removeAt(position)
                            // When the last row is removed, the animated blank view replaces the
                            // list; the deletion reaches the database only on save.
                            if (addresses.isNullOrEmpty()) {
                                showBlankWithAnimation()
                            }
                            orderChanged = true
                        }
                    }
                }
        )
        // On ROM 12 and later, the title divider shows while scrolling down (dy of 1 or more) and
        // hides on any other scroll event.
        if (FtBuild.getRomVersion() >= 12.0f) {
            val recyclerView: RecyclerView? = dragListView
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    toolbar?.setTitleDividerVisibility(dy >= 1)
                }
            })
        }
        // The blank view shows first, and loadAddresses swaps in the list once rows arrive.
        showBlankView()
        loadAddresses()
    }

}
