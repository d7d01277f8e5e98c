/*
 * Shows today's drinking records in a list and lets the user pick rows and delete them. Loading
 * and deleting go through DrinkRecordStore with request ids 8 and 9. The answers come back in
 * onResponse, which feeds showRecords or, after a successful delete, refreshes DrinkWaterManager
 * and reloads. Selection state lives in is_select_mode and is_select_all, while mMenuSelect picks
 * the menu that onCreateOptionsMenu inflates, so each change to it is followed by
 * invalidateOptionsMenu. The header views come from the custom action bar view found in
 * initActionBar, so setupHeader must run after it.
 */
package com.vivo.drinkwater.activity

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.vivo.assistant.adapter.BaseListAdapter
import com.vivo.assistant.ui.util.ViewUtils
import app.log3.DateFormatUtils
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.assistant.utils.NumberFormatUtils
import com.vivo.assistant.utils.ResourceUtils
import com.vivo.drinkwater.R
import com.vivo.drinkwater.adapter.RecordAdapter
import com.vivo.drinkwater.common.DrinkWaterDetailInfo
import com.vivo.drinkwater.data.DrinkRecord
import com.vivo.drinkwater.data.DrinkRecordStore
import com.vivo.drinkwater.manager.DrinkWaterManager
import com.vivo.drinkwater.data.DrinkWaterResponse
import com.vivo.os.mvp.BaseActivity
import java.util.Calendar

class DrinkWaterRecordActivity : BaseActivity(), View.OnClickListener, DrinkRecordStore.DrinkWaterCallback {

    /**
     * True while rows show their selection controls and the delete button is visible;
     * handleItemClick ignores taps unless it is set.
     */
    private var is_select_mode = false
    /**
     * Mirrors whether every row is selected; toggleEditMode flips it, so it must agree with the
     * menu shown (select-all while false, deselect-all while true).
     */
    private var is_select_all = false
    private var _adapter: RecordAdapter? = null
    // 0: record menu, 1: select-all menu, 2: deselect-all menu, 3: no menu
    private var mMenuSelect: Int = 0
    private var mTvChoose: TextView? = null
    private var mTvTitle: TextView? = null
    private var mIvBackBtn: ImageView? = null
    private var listview: ListView? = null
    private var mEmptyView: TextView? = null
    private var mDelView: TextView? = null

    /**
     * Order matters: initActionBar finds the views and creates the adapter that setupHeader and
     * later calls use, and the first load is requested before the activity registers as the store
     * callback, which unregister in onDestroy pairs with.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drinkwater_record)
        initActionBar()
        setupHeader()
        initDatas()
        DrinkRecordStore.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        DrinkRecordStore.unregister(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Value 3 matches no branch, so the menu stays empty while there are no records.
        when (mMenuSelect) {
            0 -> menuInflater.inflate(R.menu.drinkwater_record, menu)
            1 -> menuInflater.inflate(R.menu.drinkwater_select_all, menu)
            2 -> menuInflater.inflate(R.menu.drinkwater_disselect_all, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Edit enters selection mode with nothing selected; select-all and deselect-all rely on
        // toggleEditMode flipping is_select_all, so they give the right result only while that
        // flag matches the menu item shown.
        if (item.itemId == R.id.action_edit) {
            mMenuSelect = 1
            toggleEditMode()
            mIvBackBtn!!.setImageResource(R.drawable.iv_drink_colse)
            invalidateOptionsMenu()
        } else if (item.itemId == R.id.action_select_all) {
            mMenuSelect = 2
            toggleEditMode()
            invalidateOptionsMenu()
        } else if (item.itemId == R.id.action_disselect_all) {
            mMenuSelect = 1
            toggleEditMode()
            invalidateOptionsMenu()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun initActionBar() {
        setActionBarCustomView(R.layout.drink_title)
        val actionbar = supportActionBar
        if (actionbar != null) {
            val customView = actionbar.customView
            if (customView != null) {
                mTvChoose = customView.findViewById(R.id.tv_choose)
                mIvBackBtn = customView.findViewById(R.id.iv_back_btn)
                mTvTitle = customView.findViewById(R.id.tv_title)
                LogUtils.debug(TAG, "initViews " + mTvChoose)
            }
        }
        // The adapter is created here, so every later _adapter!! depends on initActionBar having
        // run in onCreate.
        listview = findViewById(R.id.lv_dw_record)
        _adapter = RecordAdapter(this)
        listview!!.adapter = _adapter
        mEmptyView = findViewById(R.id.tv_no_data_bg)
        mDelView = findViewById(R.id.tv_delete)
        // Only taps on a row's rl_select child reach handleItemClick; other child clicks are
        // ignored.
        _adapter!!.setOnItemChildClickListener(object : BaseListAdapter.OnItemChildClickListener {
            override fun onItemChildClick(viewholder: BaseListAdapter<*>, parent: View, clickView: View, position: Int) {
                if (clickView.id == R.id.rl_select) {
                    handleItemClick(position)
                }
            }
        })
        mDelView!!.setOnClickListener(this)
        ViewUtils.setupListView(listview)
    }

    private fun toggleEditMode() {
        // Already in selection mode: flip between all and none, e.g. is_select_all false becomes
        // true and every row is marked selected.
        if (is_select_mode) {
            if (is_select_all) {
                is_select_all = false
            } else {
                is_select_all = true
            }
            setAllSelected(is_select_all)
        } else {
            // Entering selection mode first clears any selected flags left from an earlier
            // session, since leaving through the back button does not reset the rows' flags.
            setAllSelected(false)
            is_select_mode = true
            mIvBackBtn!!.setImageResource(R.drawable.iv_drink_colse)
            mDelView!!.visibility = View.VISIBLE
            mTvTitle!!.text = ""
        }

        _adapter!!.setEditMode(is_select_mode)
        _adapter!!.notifyDataSetChanged()
    }

    /**
     * In right-to-left layouts the arrow is marked auto-mirrored so it points the other way;
     * otherwise the plain resource is set.
     */
    private fun updateBackIcon() {
        if (ViewUtils.isRtl()) {
            val arrow: Drawable = resources.getDrawable(R.drawable.iv_drink_back_btn)
            arrow.setAutoMirrored(true)
            mIvBackBtn!!.setImageDrawable(arrow)
        } else {
            mIvBackBtn!!.setImageResource(R.drawable.iv_drink_back_btn)
        }
    }

    fun setupHeader() {
        mTvChoose!!.visibility = View.GONE

        updateBackIcon()
        mTvTitle!!.setText(R.string.drink_record_title)
        mIvBackBtn!!.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // Back leaves selection mode first and restores the normal menu, icon and title;
                // only outside selection mode does it close the activity.
                if (isEditing()) {
                    mMenuSelect = 0
                    invalidateOptionsMenu()
                    updateBackIcon()
                    setEditing(false)
                    is_select_all = false
                    mDelView!!.visibility = View.GONE
                    mTvTitle!!.setText(R.string.drink_record_title)
                } else {
                    onBackPressed()
                }

                // Runs in both branches so the adapter's edit mode matches is_select_mode after
                // the tap.
                _adapter!!.setEditMode(isEditing())
                _adapter!!.notifyDataSetChanged()
            }
        })
    }

    fun setTitleText(title: String?) {

    }

    private fun initDatas() {
        LogUtils.info("DrinkWaterRecordActivity: initDatas")
        // Asks for today's records, with the date in yyyy-MM-dd form; the answer arrives in
        // onResponse under id 8.
        var query = DrinkRecord()
        val calendar = Calendar.getInstance()
        query.date = DateFormatUtils.format(calendar.time, "yyyy-MM-dd")
        DrinkRecordStore.request(8, query)
    }

    fun showRecords(result: List<DrinkWaterDetailInfo?>?) {
        // Null and empty lists take the same path: an empty view replaces the list, the menu is
        // set to 3 (none), and the delete view and right button are hidden.
        if (result != null && result.size != 0) {
            mEmptyView!!.visibility = View.GONE
            listview!!.visibility = View.VISIBLE
        } else {
            mEmptyView!!.visibility = View.VISIBLE
            listview!!.visibility = View.GONE
            mIvBackBtn!!.visibility = View.VISIBLE
            mTvChoose!!.visibility = View.GONE
            mMenuSelect = 3
            invalidateOptionsMenu()
            mDelView!!.visibility = View.GONE
            hideRightButton()
        }

        // The adapter is given the list even when it is null.
        _adapter!!.setData(result)
        _adapter!!.notifyDataSetChanged()
    }

    private fun setAllSelected(all_select: Boolean) {
        var list = _adapter!!.getData()
        var len = list.size

        // Nothing to mark in an empty list; the title and delete colour are then left as they are.
        if (list == null || len == 0) {
            return
        }

        for (i in 0 until len) {
            var item = list.get(i)
            if (item != null) {
                item.selected = all_select
            }
        }

        // The title shows the row count when all are selected, e.g. 4 rows give "4", and becomes
        // empty when none are.
        var title = ""
        if (all_select) {
            title = Integer.toString(len)
            // On API 31 and later with system colours on and the accent id found, the delete text
            // uses the accent at 0.7 alpha and at full strength; otherwise the app's selector is
            // used.
            if (Build.VERSION.SDK_INT >= 31
                && ViewUtils.isSystemColorEnabled()
                && ViewUtils.getSystemColorId("system_accent1_600") != 0
            ) {
                ViewUtils.setTextColorList(
                    mDelView, ViewUtils.applyAlpha(
                        0.7f,
                        ResourceUtils.getColor(
                            ViewUtils.getSystemColorId(
                                "system_accent1_600"
                            )
                        )
                    ),
                    ResourceUtils.getColor(
                        ViewUtils.getSystemColorId("system_accent1_600")
                    )
                )
            } else {
                mDelView!!.setTextColor(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.selector_drink_record_delete_color
                    )
                )
            }
        } else {
            // With nothing selected the delete text is greyed.
            mDelView!!.setTextColor(
                ResourceUtils.getColor(
                    R.color.color_818181
                )
            )
        }

        mTvTitle!!.text = title
        _adapter!!.notifyDataSetChanged()
    }

    private fun handleItemClick(position: Int) {
        if (!is_select_mode) {
            return
        }

        var list = _adapter!!.getData()
        var len = list.size
        if (list == null || len < position) {
            return
        }

        var count = 0

        // Toggles the tapped row and counts the selected non-null rows in one pass.
        for (i in 0 until len) {
            var item = list.get(i)
            if (item != null) {
                if (position == i) {
                    item.selected = !item.selected
                }
                if (item.selected) {
                    count++
                }
            }
        }

        // Decides which menu item to offer: e.g. with 3 rows and 2 selected, tapping the third
        // gives count 3 equal to len, so is_select_all turns true and deselect-all is shown; any
        // smaller count offers select-all.
        if (count == len) {
            is_select_all = true
            mMenuSelect = 2
            invalidateOptionsMenu()
        } else {
            mMenuSelect = 1
            invalidateOptionsMenu()
            is_select_all = false
        }

        // The title shows the count formatted by NumberFormatUtils, or is cleared at zero while
        // the delete text is greyed.
        var title = ""
        if (count != 0) {
            title = NumberFormatUtils.format(count)
            mTvTitle!!.text = title
            if (Build.VERSION.SDK_INT >= 31
                && ViewUtils.isSystemColorEnabled()
                && ViewUtils.getSystemColorId("system_accent1_600") != 0
            ) {
                ViewUtils.setTextColorList(
                    mDelView, ViewUtils.applyAlpha(
                        0.7f,
                        ResourceUtils.getColor(
                            ViewUtils.getSystemColorId(
                                "system_accent1_600"
                            )
                        )
                    ),
                    ResourceUtils.getColor(
                        ViewUtils.getSystemColorId("system_accent1_600")
                    )
                )
            } else {
                mDelView!!.setTextColor(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.selector_drink_record_delete_color
                    )
                )
            }
        } else {
            title = ""
            mTvTitle!!.text = title
            mDelView!!.setTextColor(ResourceUtils.getColor(R.color.color_818181))
        }

        getString(R.string.common_delete)
        NumberFormatUtils.format(count)
        // Keeps the adapter in edit mode and redraws the rows with their new flags.
        _adapter!!.setEditMode(true)
        _adapter!!.notifyDataSetChanged()
    }

    /**
     * Collects the ids of selected rows as strings; returns null when the list is empty or nothing
     * is selected, which onClick treats as nothing to do.
     */
    private fun getSelectedIds(): Array<String>? {
        var list = _adapter!!.getData()
        var len = list.size

        if (list == null || len == 0) {
            return null
        }

        var selected_ids = ArrayList<String>()

        for (i in 0 until len) {
            var item = list.get(i)
            if (item != null && item.selected) {
                selected_ids.add(item.id.toString())
            }
        }

        if (selected_ids.size > 0) {
            return selected_ids.toTypedArray()
        }

        return null
    }

    /**
     * Handles the delete button; nothing happens without a selection.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_delete) {
            setTitleText(ResourceUtils.getString(R.string.card_delete_btn))
            var ids = getSelectedIds()
            if (ids == null || ids.size == 0) {
                return
            }

            var selected_len = ids.size
            // When every row is being deleted, selection mode ends and the normal back icon and
            // title return; the menu and delete view are reset later if the reload comes back
            // empty.
            if (selected_len == _adapter!!.getCount()) {
                is_select_mode = false
                updateBackIcon()
                mTvTitle!!.setText(R.string.drink_record_title)
                if (Build.VERSION.SDK_INT >= 31
                    && ViewUtils.isSystemColorEnabled()
                    && ViewUtils.getSystemColorId("system_accent1_600") != 0
                ) {
                    ViewUtils.setTextColorList(
                        mDelView, ViewUtils.applyAlpha(
                            0.7f,
                            ResourceUtils.getColor(
                                ViewUtils.getSystemColorId(
                                    "system_accent1_600"
                                )
                            )
                        ),
                        ResourceUtils.getColor(
                            ViewUtils.getSystemColorId("system_accent1_600")
                        )
                    )
                } else {
                    mDelView!!.setTextColor(
                        ContextCompat.getColorStateList(
                            this,
                            R.color.selector_drink_record_delete_color
                        )
                    )
                }
            } else {
                // A partial delete keeps selection mode but clears the count and greys the button
                // until the user selects again.
                mTvTitle!!.text = ""
                mDelView!!.setTextColor(ResourceUtils.getColor(R.color.color_818181))
            }

            // Sends the delete for today's date with the chosen ids; the result arrives in
            // onResponse under id 9.
            var record = DrinkRecord()
            val calendar = Calendar.getInstance()
            val time = calendar.time
            record.date = DateFormatUtils.format(time, "yyyy-MM-dd")
            record.ids = ids
            DrinkRecordStore.request(9, record)
        }
    }

    /**
     * Dispatches on the id passed to DrinkRecordStore.request: 8 is a load, 9 a delete.
     */
    override fun onResponse(request_id: Int, response: DrinkWaterResponse) {
        when (request_id) {
            8 -> {
                if (response.data != null) {
                    // Any non-empty list is shown; null data and an empty list both lead to the
                    // empty state.
                    val result = response.data as List<DrinkWaterDetailInfo?>
                    if (result == null || result.size == 0) {
                        showRecords(null);
                        return
                    }
                    showRecords(result)
                } else {
                    showRecords(null)
                }
            }
            9 -> {
                if (response.data != null) {
                    // Only a true result refreshes DrinkWaterManager and reloads the list; false
                    // leaves the screen as it is.
                    var result = response.data as Boolean
                    if (result) {
                        var instance = DrinkWaterManager.getInstance()
                        instance.refresh()
                        initDatas()
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = "DrinkWaterRecordActivity"
    }

    /**
     * Changes only the flag; callers must sync the adapter themselves, as the back button listener
     * does.
     */
    fun setEditing(a: Boolean) {
        is_select_mode = a
    }

    fun isEditing(): Boolean {
        return is_select_mode
    }
}
