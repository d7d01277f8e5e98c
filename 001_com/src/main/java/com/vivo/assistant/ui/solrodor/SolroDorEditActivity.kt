/*
 * Shows the saved favorite addresses in an editable list, with a placeholder image and text when
 * there are none. onCreate sets the layout, then builds the toolbar, list and blank view, then
 * starts a load. The toolbar has a back button and a menu item that opens SolroDorOrderActivity.
 * Each load clears the list and queries the database on a CPU task, sorted by descending order. It
 * then returns to the UI thread to pass the rows to SolroDorEditAdapter, or to show the blank view
 * and remove the menu item. onResume reloads, and onStop closes any popup or dialog the adapter
 * has open.
 */
package com.vivo.assistant.ui.solrodor

import android.content.Intent
import android.os.Bundle
import android.os.FtBuild
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import com.torviria.widget.blank.VBlankView
import com.torviria.widget.recyclerview.VRecyclerView
import com.vivo.assistant.R
import com.vivo.assistant.baseapp.sdk.IThread
import com.vivo.assistant.ui.BasePreferenceActivity
import ui.StatisticsReporter

class SolroDorEditActivity : BasePreferenceActivity() {

    private val logTag = "SolroDorEditActivity"
    /**
     * These views are resolved on first access, so they must not be touched before setContentView
     * in onCreate.
     */
    private val editListView: VRecyclerView by lazy { requireViewById<VRecyclerView>(R.id.address_list) }
    private val editListAdapter: SolroDorEditAdapter by lazy { SolroDorEditAdapter(this) }
    private val blankView: VBlankView by lazy { requireViewById<VBlankView>(R.id.address_blank) }

    /**
     * The background load replaces this whole list; the adapter copies its contents into its own
     * list in setData.
     */
    private var addressList: MutableList<FavoritesAddressInfo> = mutableListOf()
    /**
     * Holds the id that addMenuItem returns; onMenuItemClick matches against it and showEmptyState
     * removes the item by it.
     */
    private var menuItemId: Int = 0

    override fun onCreate(bundle: Bundle?) {
        // If the base onCreate throws, the activity finishes and returns before any layout or view
        // is created.
        try {
            super.onCreate(bundle)
        } catch (e: Exception) {
            JoviLog.error(logTag, "super onCreate:error$e")
            finish()
            return
        }
        setContentView(R.layout.activity_address_favorites_edit)
        initEditToolbar()
        setupViews()
        loadData()
        StatisticsReporter.reportVisitWithSrc("st", "car_addr_cl")
    }

    private fun setupViews() {
        // Starts in the empty state; the list only becomes visible once loadAddressList finds
        // rows.
        showEmptyBlank()
        editListView.layoutManager = LinearLayoutManager(this)
        editListView.adapter = editListAdapter

        // On ROM 12 or later, the title divider shows while a scroll step moves down by at least 1
        // pixel and hides when dy is 0 or negative.
        if (FtBuild.getRomVersion() >= 12.0f) {
            editListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    toolbar?.setTitleDividerVisibility(dy >= 1)
                }
            })
        }
    }

    private fun initEditToolbar() {
        toolbar = requireViewById(R.id.action_bar_common)
        toolbar.title = resources.getString(R.string.address_favorites_edit_title)

        toolbar.setNavigationIcon(3859)
        toolbar.setNavigationOnClickListener { onBackClick(it) }

        menuItemId = toolbar.addMenuItem(3866)
        toolbar.setMenuItemClickListener { onMenuItemClick(it) }
        toolbar.setMenuItemContentDescription(menuItemId, resources.getString(R.string.sort_favorites_address))
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onMenuItemClick(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == menuItemId) {
            startActivity(Intent(this, SolroDorOrderActivity::class.java))
            StatisticsReporter.reportClickLevelTwo(resources.getString(R.string.address_favorites_position),
                resources.getString(R.string.sort_favorites_address), null)
        }
        // Returns true for every item, so every menu click counts as handled.
        return true
    }

    private fun showEmptyBlank() {
        editListView.visibility = View.GONE
        blankView.visibility = View.VISIBLE
        // The drawable depends on the ROM version: 16 or above, below 13, or otherwise the 13 to
        // 16 range (for example, 14.0 takes the last branch).
        VBlankView.h_2(blankView).b().t(true)
            .q(
                if (FtBuild.getRomVersion() >= 16.0f)
                    R.drawable.stat_sys_assistant_empty_list_volume16
                else if (FtBuild.getRomVersion() < 13.0f)
                    R.drawable.stat_sys_assistant_empty_list
                else
                R.drawable.stat_sys_assistant_empty_list_vivisox)
            .u(getString(R.string.avigation_address_empty_drawing))
            .a()
    }

    private fun resetBlankView() {
        blankView.F()
    }

    private fun loadData() {
        // Runs on the UI thread before the CPU task builds the new list.
        addressList.clear()
        SdkServiceRegistry.getService(IThread::class.java)
            .postCpuTask { loadAddressList() }
    }

    // Runs on a background thread; the UI is updated through runOnUiThread
    private fun loadAddressList() {
        // Keeps only the values of the returned map, as a new mutable list.
        addressList = FavoritesAddressDbHelper.queryAllData().values.toMutableList()

        if (addressList.isNotEmpty()) {
            val size = addressList.size
            if (size > 1) {
                // The comparator swaps its arguments, so the sort is by descending order: orders
                // 1, 3, 2 become 3, 2, 1.
                addressList.sortWith { addressInfo, addressInfo2 -> compareValues(addressInfo2.order, addressInfo.order) }
            }
            runOnUiThread {
                showAddressList()
            }
        } else {
            runOnUiThread {
                showEmptyState()
            }
        }
    }

    private fun showAddressList() {
        showList()
        editListAdapter.setData(addressList)
    }

    private fun showEmptyState() {
        // With no addresses, the sort menu item is removed from the toolbar.
        toolbar.removeMenuItem(menuItemId)
        showEmpty()
    }

    private fun showList() {
        editListView.visibility = View.VISIBLE
        blankView.visibility = View.GONE
    }

    private fun showEmpty() {
        editListView.visibility = View.GONE
        blankView.visibility = View.VISIBLE
        resetBlankView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the one right after onCreate. Coming back from the order
        // screen therefore shows the new order.
        loadData()
    }

    override fun onStop() {
        // Closes the adapter's popup and dialog before the activity stops.
        editListAdapter.dismissPopups()
        super.onStop()
    }
}
