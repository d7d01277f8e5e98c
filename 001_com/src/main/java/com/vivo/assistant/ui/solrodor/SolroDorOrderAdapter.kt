/*
 * Shows the favorite addresses as a reorderable list under one fixed header row and reports edits
 * to listeners. Adapter position 0 is always the header, so every data index is the adapter
 * position minus one. A drag starts only from each row's handle, which calls startDrag on the
 * ItemTouchHelper. onMove then swaps the two entries in the adapter's own list and passes their
 * data indices to the drag listener. The delete icon removes its entry and passes its data index
 * to the delete listener. Callers attach getTouchHelper() to the RecyclerView and fill the list
 * through setData.
 */
package com.vivo.assistant.ui.solrodor

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import drag.DragHelper as ItemDragHelper
import com.vivo.analytics.util.LogUtil
import app.log3.TalkBackUtil
import com.vivo.aisdk.R
import com.vivo.assistant.component.utils.night.NightModeSettings
import java.util.Collections

class SolroDorOrderAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "SolroDorOrderAdapter"
    /**
     * Only position 0 uses the header type; every other position is an address row.
     */
    private val HEADER_TYPE = 0
    private val ITEM_TYPE = 1

    /**
     * The adapter's own copy of the data; drags and deletes change it in place, so it can differ
     * from the list given to setData.
     */
    private val addresses = mutableListOf<FavoritesAddressInfo>()

    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Drag is vertical only; swipe flags of 0 mean rows cannot be swiped away.
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val fromPos = source.bindingAdapterPosition
            val targetPos = target.bindingAdapterPosition
            // Skips any move that touches the header, so no address can take position 0.
            if (targetPos < 1 || fromPos < 1) {
                return true
            }
            // Marks the moving view with 100 under this tag key; clearView resets it to 0 when the
            // drag ends.
            source.itemView.setTag(R.string.app_name, 100)
            // Example: dragging adapter row 2 over row 3 swaps addresses[1] and addresses[2] and
            // reports onDrag(1, 2), in data indices.
            Collections.swap(addresses, fromPos - 1, targetPos - 1)
            notifyItemMoved(fromPos, targetPos)
            dragListener?.onDrag(fromPos - 1, targetPos - 1)
            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            dragHelper.onSelectedChanged(viewHolder, actionState)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            dragHelper.clearView(viewHolder.itemView)
            viewHolder.itemView.setTag(R.string.app_name, 0)
        }

        // A long press on the row itself does not drag; only the handle's listeners start a drag.
        override fun isLongPressDragEnabled(): Boolean = false

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            dragHelper.onChildDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive)
        }
    })

    /**
     * Declared after itemTouchHelper yet used in its callback; the callback reads it only when
     * drag events arrive, after construction has finished.
     */
    private val dragHelper: ItemDragHelper = ItemDragHelper(itemTouchHelper)

    fun getTouchHelper(): ItemTouchHelper {
        return itemTouchHelper
    }

    /**
     * Replaces the list with a copy of dataList; null or empty input leaves only the header row,
     * and every row is redrawn.
     */
    fun setData(dataList: List<FavoritesAddressInfo>?) {
        addresses.clear()
        if (dataList?.isNotEmpty() == true) {
            addresses.addAll(dataList)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER_TYPE) {
            HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.favorites_address_order_header, parent, false))
        } else {
            SolroDorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.favorites_address_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SolroDorViewHolder) {
            // The header holder has nothing to bind.
            holder.bind(holder, getAddressAt(position))
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so an empty list still yields 1.
        return addresses.size + 1
    }

    private var deleteListener: OnDeleteListener? = null
    private var dragListener: OnDragListener? = null

    /**
     * Ids are positions, so an entry's id changes after it moves or an earlier entry is deleted.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            HEADER_TYPE
        } else {
            ITEM_TYPE
        }
    }

    /**
     * Returns null for the header and for positions past the end, e.g. position 4 with three
     * entries.
     */
    private fun getAddressAt(position: Int): FavoritesAddressInfo? {
        // 位置 0 为头部，数据下标需减 1
        return if (position > 0 && addresses.size > position - 1) {
            addresses[position - 1]
        } else {
            null
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class SolroDorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var nameView: TextView? = null
        private var infoView: TextView? = null
        private var deleteView: ImageView? = null

        init {
            nameView = itemView.requireViewById(R.id.name)
            infoView = itemView.requireViewById(R.id.info)
            deleteView = itemView.requireViewById(R.id.delete_icon)
            deleteView?.setOnClickListener {
                onDeleteClick(it)
            }
            // The drag handle starts a drag on touch-down and on long click, and TalkBack
            // announces it as a sort button.
            itemView.requireViewById<ImageView>(R.id.custom_drag).apply {
                TalkBackUtil.getInstance().setRoleDescription(this, mContext.getString(R.string.talkback_element_role_sort_button))
                TalkBackUtil.getInstance().setActionToClick(this, mContext.getString(R.string.talkback_move_choice))
                NightModeSettings.setNightMode(this, 0)
                setOnTouchListener { view: View?, event: MotionEvent? -> onDragTouch(view, event) }
                setOnLongClickListener { view -> onDragLongClick(view) }
            }
        }

        private fun onDeleteClick(view: View) {
            val position = adapterPosition
            // Uses adapterPosition so the data index position - 1 reflects earlier moves and
            // deletions.
            if (!FavoritesAddressDbHelper.isPositionInvalid(addresses, position - 1)) {
                notifyItemRemoved(position)
                // The entry leaves the list before the listener runs, and the listener gets the
                // index the entry had before removal.
                addresses.removeAt(position - 1)
                deleteListener?.onDelete(position - 1)
            }
        }

        private fun onDragTouch(view: View?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                LogUtil.debug(TAG, "ACTION_DOWN")
                itemTouchHelper.startDrag(this)
            }
            // Returns false so the touch is not consumed and the long-click listener can still
            // fire.
            return false
        }

        private fun onDragLongClick(view: View?): Boolean {
            itemTouchHelper.startDrag(this)
            return false
        }

        fun bind(viewHolder: SolroDorViewHolder, data: FavoritesAddressInfo?) {
            // A null entry leaves the holder's previous text in place.
            if (data == null) {
                return
            }
            viewHolder.nameView?.text = data.addressName
            viewHolder.infoView?.text = data.addressInfo
        }
    }

    fun setOnDeleteListener(onDeleteListener: OnDeleteListener?) {
        deleteListener = onDeleteListener
    }

    fun setOnDragListener(mOnDragListener: OnDragListener?) {
        dragListener = mOnDragListener
    }

    interface OnDeleteListener {
        /**
         * 点击删除按钮
         *
         * @param position 删除位置
         */
        fun onDelete(position: Int)
    }

    interface OnDragListener {
        /**
         * 拖拽回调
         *
         * @param from 原始位置
         * @param to 新位置
         */
        fun onDrag(from: Int, to: Int)
    }
}
