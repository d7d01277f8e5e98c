/*
 * Backs a RecyclerView of a two-section card editor held as one flat mDataList of
 * EditCardsDataInfo rows. The rows are a title row, the cards already added, and, only when any
 * remain, a second title row followed by the cards not yet added. Each row's type field picks its
 * layout and binder. Clicking a card's icon first asks the add or delete ChildClickListener; only
 * on a true return does the row move across the section boundary by adjacent swaps, change its
 * type, and cross-fade its controls. Added cards are reordered by dragging the sort handle through
 * itemTouchHelper, and each move is reported to dragListener as indexes into the added list.
 * updateDivider styles rows by position using the size of addedCards, so that list must match what
 * is shown.
 */
package com.vivo.carmode.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.torviria.core.utils.G2CornerUtil
import com.torviria.core.utils.VPixelUtils
import com.torviria.core.utils.VThemeIconUtils
import com.torviria.widget.components.divider.VDivider
import com.vivo.assistant.component.utils.night.NightModeSettings
import com.vivo.carmode.CarModeUtils
import com.vivo.carmode.R
import com.vivo.carmode.mode.AppCardInfo
import com.vivo.carmode.mode.BaseCardInfo
import com.vivo.carmode.preference.AddedCardDragListViewPreference

import java.util.Collections

import app.callback.CarModeItem
import app.callback.ChildClickListener
import app.carcard.EditCardsDataInfo
import app.log3.DensityUtils
import app.log3.JoviLog
import app.log3.TalkBackUtil
import app.log3.ThemeIconUtils
import app.log3.TypefaceUtils

import carmode.util.AppIconHelper
import carmode.util.BitmapUtils
import carmode.util.CarModeTags
import carmode.util.ExtendUtils
import carmode.util.GradientDrawableUtils

import mainhandler.HandlerUtil

import drag.DragHelper

/**
 * 车机模式主页添加卡片列表Adapter
 */
class EditMainPageCardAdapter(
    context: Context,
    private val addClickListener: ChildClickListener,
    private val deleteClickListener: ChildClickListener,
    private var dragListener: AddedCardDragListViewPreference.DragListener,
    private val addEnableListener: (Boolean) -> Unit
):
    CarBaseAdapter<EditCardsDataInfo>(context,) {
    private val tag = CarModeTags.prefixTag("EditMainPageCardAdapter")

    /**
     * Lists last passed to updateCardsData. The click handlers use them to turn a row into the
     * index passed to the listeners, and updateDivider and the drag callback use addedCards' size
     * to find the section bounds. Nothing in this class changes them after that call.
     */
    private var addedCards: List<CarModeItem>? = null
    private var notAddedCards: List<CarModeItem>? = null

    /**
     * Row types stored in EditCardsDataInfo.type. A card row's type is rewritten when the row
     * crosses from one section to the other.
     */
    private val addedTitleType = 1
    private val addedCardType = 2
    private val moreTitleType = 3
    private val moreCardType = 4
    /**
     * Number of rows before the first added card, which is the added title at index 0. Adapter
     * positions minus this give indexes into the added list.
     */
    private val headerCount = 1
    /**
     * Position styles passed to applyCardStyle. They are a separate value space from the row types
     * above, even though the numbers overlap.
     */
    private var firstCardType = 0
    private val interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)

    private val typeface = TypefaceUtils.getSystemTypeface(60)

    /**
     * Starts at 6dp and is replaced in init when the system fillet level is usable.
     */
    private var cornerRadius = DensityUtils.dpToPx(context, 6f)
    private val middleCardType = 1
    private val lastCardType = 2
    /**
     * Computed only on first access, which happens when a card row is first styled.
     */
    private val cardRadiusLazy: Lazy<Float> = lazy { ThemeIconUtils.getFillet(context, 12).toFloat() }
    private val cardRadius: Float
        get() = cardRadiusLazy.value

    private val titleMarginTop = VPixelUtils.dp2Px(24f)
    private val dividerPadding = VPixelUtils.dp2Px(4f)

    init {
        val level = ThemeIconUtils.getSystemFilletLevel()
        val cornerRadiusLevels = intArrayOf(
            DensityUtils.dpToPx(context, 2f),
            DensityUtils.dpToPx(context, 6f),
            DensityUtils.dpToPx(context, 8f),
            DensityUtils.dpToPx(context, 12f)
        )
        // The level indexes the four steps, so level 2 gives 8dp. A level of -1, or of 4 or more,
        // keeps the 6dp default.
        if (level != -1 && level < cornerRadiusLevels.size) {
            cornerRadius = cornerRadiusLevels[level]
        }
    }

    /**
     * 更新卡片数据
     * @param addedList 已经添加的卡片列表
     * @param notAddedList 未添加的卡片列表
     */
    fun updateCardsData(addedList: List<CarModeItem>?, notAddedList: List<CarModeItem>?) {
        // Rebuilds the row list from scratch. Index 0 is the added title, followed by one row per
        // added card. Then, only if notAddedList has items, come the more title and one row per
        // remaining card. Example: 2 added and 3 not added give 7 rows, with the more title at
        // index 3. The lists are kept by reference for later index lookups.
        if (mDataList != null) {
            mDataList.clear()
        } else {
            mDataList = ArrayList()
        }
        addedCards = addedList
        notAddedCards = notAddedList

        // 添加已添加卡片标题
        mDataList.add(EditCardsDataInfo( addedTitleType, null))
        // 添加已经添加的卡片列表
        addedCards?.takeIf { it.isNotEmpty() }?.forEach { info ->
            mDataList.add(EditCardsDataInfo(addedCardType, info))
        }

        // 添加未添加的卡片列表标题
        if (notAddedCards?.isNotEmpty() == true) {
            // When no cards are left to add, neither the second title nor its rows exist, so later
            // searches for that title find nothing.
            mDataList.add(EditCardsDataInfo(moreTitleType, null))
            // 添加未添加的卡片列表
            notAddedCards!!.forEach { info ->
                mDataList.add(EditCardsDataInfo(moreCardType, info))
            }
        }
        JoviLog.debug(tag, "updateCardsData: $mDataList")
        notifyDataSetChanged()
    }

    /**
     * Both card types return the same layout, because bindAddedCard and bindAddCard only toggle
     * which controls in it are visible. An unknown type yields 0.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            addedTitleType -> R.layout.carmode_edit_main_page_added_card_title_item
            addedCardType -> R.layout.carmode_edit_main_page_added_card_item
            moreTitleType -> R.layout.carmode_edit_main_page_more_card_title_item
            moreCardType -> R.layout.carmode_edit_main_page_added_card_item
            else -> 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Throws if a null row is stored at this position.
        val cardInfo = mDataList[position]!!
        return cardInfo.type
    }

    /**
     * Dispatches on row type and then always runs updateDivider, which leaves a null row
     * untouched.
     */
    override fun bindItem(viewHolder: VH?, data: EditCardsDataInfo?, position: Int) {
        if (viewHolder == null) return
        data?.let {
            when (data.type) {
                addedCardType -> {
                    bindAddedCard(data, viewHolder, position)
                }
                moreCardType -> {
                    bindAddCard(data, viewHolder, position)
                }
                addedTitleType, moreTitleType -> {
                    bindTitle(viewHolder)
                }
                else -> {}
            }
        }
        updateDivider(viewHolder, data, position)
    }

    // 绑定添加区域的数据
    private fun bindAddedCard(data: EditCardsDataInfo, viewHolder: VH, position: Int) {
        // Rows with a null card payload are left unbound.
        val cardInfo = data.iGetData as BaseCardInfo? ?: return
        viewHolder.let {
            val nameTv = it.getView<TextView>(R.id.name_textView)
            nameTv.text = cardInfo.iconDes
            nameTv.typeface = typeface
            JoviLog.debug(tag, "position:${position}, iconDes:${cardInfo.iconDes}")
            val imageLayout = it.getView<ViewGroup>(R.id.icon_app_layout)
            val listOpLayout = it.getView<ViewGroup>(R.id.icon_quickway_layout)
            NightModeSettings.setNightMode(listOpLayout, 0)
            val deleteIv = it.getView<ImageView>(R.id.delete_view)
            val addIv = it.getView<ImageView>(R.id.add_view)
            val rlIcon = it.getView<RelativeLayout>(R.id.rl_icon)
            rlIcon.contentDescription = context.getString(R.string.delete)
            val sortView = it.getView<ImageView>(R.id.sort_view)
            deleteIv.visibility = View.VISIBLE
            sortView.visibility = View.VISIBLE
            addIv.visibility = View.GONE

            // App cards show their bitmap scaled through AppIconHelper and clipped to
            // cornerRadius. Other cards show a resource icon on a background built from their
            // normal colour, and that background is left as it was when the colour string is
            // empty.
            if (cardInfo is AppCardInfo) {
                imageLayout.visibility = View.VISIBLE
                listOpLayout.visibility = View.GONE
                val imageView = it.getView<ImageView>(R.id.iv_app_icon)
                imageView.setImageBitmap(BitmapUtils.scaleBitmap(cardInfo.iconBitmap, AppIconHelper.toIconScale(30)))
                ExtendUtils.setViewOutlineRoundRect(imageView, cornerRadius.toFloat())
            } else {
                imageLayout.visibility = View.GONE
                listOpLayout.visibility = View.VISIBLE
                // 设置默认背景
                val normalColor = cardInfo.normalColor
                if (normalColor.isNotEmpty()) {
                    listOpLayout.background = GradientDrawableUtils.createNormalStateDrawable(context, cardInfo.normalColor, cornerRadius)
                    G2CornerUtil.setViewG2Corner(listOpLayout, cornerRadius)
                }
                val imageView = it.getView<ImageView>(R.id.iv_quickway_icon)
                imageView.setImageResource(cardInfo.iconId)
            }

            // Counts added rows in mDataList at bind time rather than using the addedCards size,
            // so the count reflects rows moved by onDeleteClick and onAddClick. With 2 or fewer,
            // the delete button is dimmed to 0.3 and described as disabled for TalkBack. The click
            // listener below is still set, so the delete listener decides whether the delete goes
            // ahead.
            val addedItemNum = mDataList.count { it?.type == addedCardType }
            // 已添加的卡片不超过2个时删除按钮需要置灰
            if (addedItemNum > 2) {
                deleteIv.alpha = 1f
            }else {
                deleteIv.alpha = 0.3f
                TalkBackUtil.getInstance().setRoleDescription(deleteIv, String.format("%s %s", addIv.context.getString(R.string.talkback_carmode_button), addIv.context.getString(R.string.disable)))
            }

            // position is captured at bind time, but onDeleteClick looks the row up again with
            // indexOf, because swaps may have shifted it since.
            rlIcon.setOnClickListener { view ->
                onDeleteClick(position, data, cardInfo, sortView, deleteIv, addIv, view)
            }
            //对排序按钮添加监听
            sortView.setOnTouchListener { view, event ->
                onDragTouch(viewHolder, view, event)
            }
            //长按也触发拖动
            sortView.setOnLongClickListener {
                onDragLongClick(viewHolder, it)
            }
            TalkBackUtil.getInstance().setRoleDescription(sortView, context.getString(R.string.talkback_carmode_button))
            TalkBackUtil.getInstance().setActionToClick(sortView, context.getString(R.string.talkback_carmode_move))
        }
    }

    // 绑定更多区域的数据
    private fun bindAddCard(data: EditCardsDataInfo, viewHolder: VH, position: Int) {
        // Mirrors bindAddedCard for rows in the more section. Delete and sort are hidden, the add
        // icon gets a background tinted with the theme's main colour, and app cards have no
        // separate image branch here.
        val cardInfo = data.iGetData as BaseCardInfo? ?: return
        viewHolder.let {
            val nameTv = it.getView<TextView>(R.id.name_textView)
            nameTv.text = cardInfo.iconDes
            nameTv.typeface = typeface
            JoviLog.debug(tag, "position:${position}, iconDes:${cardInfo.iconDes}")
            val imageLayout = it.getView<ViewGroup>(R.id.icon_app_layout)
            val listOpLayout = it.getView<ViewGroup>(R.id.icon_quickway_layout)
            NightModeSettings.setNightMode(listOpLayout, 0)
            val deleteIv = it.getView<ImageView>(R.id.delete_view)
            val addIv = it.getView<ImageView>(R.id.add_view)
            val rlIcon = it.getView<RelativeLayout>(R.id.rl_icon)
            rlIcon.contentDescription = context.getString(R.string.talkback_carmode_add)
            // 设置添加图标背景
            val addBg = DrawableCompat.wrap(context.resources.getDrawable(R.drawable.carmode_ic_edit_main_page_add_card_bg))
            addBg.setTint(VThemeIconUtils.getThemeMainColor(context))
            addIv.background = addBg
            val sortView = it.getView<ImageView>(R.id.sort_view)
            imageLayout.visibility = View.GONE
            listOpLayout.visibility = View.VISIBLE
            deleteIv.visibility = View.GONE
            sortView.visibility = View.GONE
            addIv.visibility = View.VISIBLE

            // 设置默认背景
            val normalColor = cardInfo.normalColor
            if (normalColor.isNotEmpty()) {
                listOpLayout.background = GradientDrawableUtils.createNormalStateDrawable(context, cardInfo.normalColor, cornerRadius)
                G2CornerUtil.setViewG2Corner(listOpLayout, cornerRadius)
            }
            viewHolder.setImageResource(R.id.iv_quickway_icon, cardInfo.iconId)
            val addedItemNum = mDataList.count { it?.type == addedCardType }
            // 添加区域已添加的卡片大于或等于6个需要置灰
            if (addedItemNum >= 6) {
                addIv.alpha = 0.3f
                addEnableListener(false)
                TalkBackUtil.getInstance().setRoleDescription(addIv, String.format("%s %s", addIv.context.getString(R.string.talkback_carmode_button), addIv.context.getString(R.string.disable)))
            }else {
                addIv.alpha = 1f
                addEnableListener(true)
            }
            rlIcon.setOnClickListener {view ->
                onAddClick(position, data, sortView, deleteIv, addIv, view)
            }
        }
    }

    // 绑定标题
    private fun bindTitle(viewHolder: VH) {
        viewHolder.let {
            val tvTitle = it.getView<TextView>(R.id.tv_added_title)
            // Titles use weight 65, while card names use the weight-60 typeface field.
            tvTitle.typeface = TypefaceUtils.getSystemTypeface(65)
        }
    }

    /**
     * 删除按钮点击事件
     */
    private fun onDeleteClick(
        position: Int,
        data: EditCardsDataInfo,
        cardInfo: BaseCardInfo,
        sortView: ImageView,
        deleteIv: ImageView,
        addIv: ImageView,
        view: View
    ) {
        JoviLog.debug(tag, "onClick--delete position:${position}")
        // Asks the delete listener first, passing the card's index in addedCards. A false return
        // leaves the list untouched.
        addedCards?.let {
            if (!deleteClickListener.onChildClick(
                    view,
                    it.indexOf(data.iGetData)
                )
            ) return
            val realPosition = mDataList.indexOf(data)
            // App cards are removed from the list outright instead of being moved into the more
            // section.
            if (cardInfo is AppCardInfo) {
                mDataList.removeAt(realPosition)
                notifyItemRemoved(realPosition)
                notifyItemRangeChanged(headerCount, mDataList.size)
                return
            }

            // Stays 0 when no more title exists, and in that case the swap loop below does not
            // run.
            var moreCardsTitleIndex = 0
            for (e in mDataList) {
                if (e?.type == moreTitleType) {
                    moreCardsTitleIndex = mDataList.indexOf(e)
                    break
                }
            }
            // 将要删除的元素移动到“更多”标题所在的位置
            run {
                // Moves the row down one step at a time until it sits where the more title was,
                // leaving the title just above it. Example: with title 0, A1, B2, C3, more title 4
                // and D5, deleting B swaps 2-3 and then 3-4, giving A1 C2 title3 B4 D5. Each swap
                // is reported as a move so RecyclerView animates it.
                var i = realPosition
                while (i < moreCardsTitleIndex) {
                    Collections.swap(mDataList, i, i+1)
                    notifyItemMoved(i, i+1)
                    i++
                }
            }
            animateToAddMode(sortView, deleteIv, addIv)
            // 变成未添加类型
            mDataList[moreCardsTitleIndex]?.type = moreCardType
            // Rebinds from the first card onward so dimming, dividers and captured positions
            // follow the new order.
            notifyItemRangeChanged(headerCount, mDataList.size)
            JoviLog.debug(tag, "delete--realPosition: $realPosition, moreCardsTitleIndex:$moreCardsTitleIndex")
        }
    }

    /**
     * 拖动的触摸事件
     */
    private fun onDragTouch(viewHolder: VH, view: View, event: MotionEvent): Boolean {
        // isLongPressDragEnabled returns false, so this method and onDragLongClick are the only
        // ways a drag begins.
        if (event.action == MotionEvent.ACTION_DOWN) {
            JoviLog.debug(tag, "ACTION_DOWN")
            itemTouchHelper.startDrag(viewHolder)//开启拖动
        }
        return false
    }

    /**
     * 长按响应拖动事件
     */
    private fun onDragLongClick(viewHolder: VH, view: View): Boolean {
        itemTouchHelper.startDrag(viewHolder)
        return false
    }
    /**
     * 拖动事件助手
     */
    val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            dragHelper.clearView(viewHolder.itemView)
            // Resets the R.string.app_name tag to 0; onMove sets it to 100 while the item is being
            // moved.
            viewHolder.itemView.setTag(R.string.app_name, 0) //设置ItemView的Tag成0标识此draging非彼draging
            // Rebinds positions 1 through addedCards.size so the moved cards get their new first,
            // middle or last styling.
            val rangeCount = addedCards?.size ?: 0
            notifyItemRangeChanged(headerCount, rangeCount)
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Drag is vertical only. Swipe flags are 0, which is why onSwiped is empty.
            val dragFlags: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            addedCards ?: return true
            // Ignores targets outside positions 1 to addedCards.size, which keeps a dragged card
            // inside the added section. Example: with 4 added cards, positions 1 to 4 are allowed
            // and the more title at 5 is refused. Returning true still reports the call as
            // handled.
            if (toPosition < headerCount || toPosition > (addedCards!!.size + 1 - headerCount)) return true
            viewHolder.itemView.setTag(R.string.app_name, 100) //设置ItemView的Tag成100标识此draging非彼draging
            Collections.swap(mDataList, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
            // Reports zero-based indexes into the added list, so a move from 2 to 3 is sent as 1
            // to 2. This lets the owner reorder its data to match the screen.
            dragListener.onDrag(fromPosition- headerCount, toPosition- headerCount) //回调数据源修改
            return true
        }

        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            dragHelper.onChildDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive)
        }

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            dragHelper.onSelectedChanged(viewHolder, actionState)
        }
    })

    /**
     * Item的拖曳效果控制类
     */
    private var dragHelper: DragHelper = DragHelper(itemTouchHelper)


    /**
     * Fades sort and delete in and add out over 150ms. endRunnable then sets the final visibility
     * and returns every alpha to 1.
     */
    private fun animateToSortMode(sortView: View, deleteIv: ImageView, addIv: ImageView) {
        val set = AnimatorSet()
        set.play(ObjectAnimator.ofFloat(sortView, "alpha", 0f, 1f))
            .with(ObjectAnimator.ofFloat(deleteIv, "alpha", 0f, 1f))
            .with(ObjectAnimator.ofFloat(addIv, "alpha", 1f, 0f))
        set.duration = 150
        set.setInterpolator(interpolator)
        val duration = set.getDuration()
        // The AnimatorSet's hash code serves as the message what, so this animation's fallback
        // message can be removed without touching others.
        val mheWhat = set.hashCode()
        val endRunnable = Runnable {
            addIv.visibility = View.GONE
            deleteIv.visibility = View.VISIBLE
            sortView.visibility = View.VISIBLE
            addIv.alpha = 1f
            deleteIv.alpha = 1f
            sortView.alpha = 1f
        }
        // The main handler is used to queue endRunnable as a fallback, delayed by the animation's
        // duration.
        val mCancelHandler = HandlerUtil.getMainHandler()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Removes the pending fallback before running the runnable. The runnable only
                // assigns fixed values, so running it a second time gives the same result.
                mCancelHandler?.removeMessages(mheWhat)
                endRunnable.run()
            }
        })
        // Clears any earlier message with the same what before queuing. With no main handler, only
        // onAnimationEnd applies the final state.
        mCancelHandler?.let { handler ->
            handler.removeMessages(mheWhat)
            handler.sendMessageDelayed(HandlerUtil.createMessage(handler, endRunnable, mheWhat), duration)
        }
        set.addListener(object : AnimatorListenerAdapter() {
            // Makes the fading-in controls visible at start, because while they are GONE their
            // alpha change would not show.
            override fun onAnimationStart(animation: Animator) {
                sortView.visibility = View.VISIBLE
                deleteIv.visibility = View.VISIBLE
            }
        })
        set.start()
    }

    /**
     * Reverse of animateToSortMode: add fades in and ends visible, while sort and delete fade out
     * and end GONE, with all alphas reset to 1.
     */
    private fun animateToAddMode(sortView: View, deleteIv: ImageView, addIv: ImageView) {
        val set = AnimatorSet()
        set.play(ObjectAnimator.ofFloat(sortView, "alpha", 1f, 0f))
            .with(ObjectAnimator.ofFloat(deleteIv, "alpha", 1f, 0f))
            .with(ObjectAnimator.ofFloat(addIv, "alpha", 0f, 1f))
        set.duration = 150
        set.setInterpolator(interpolator)
        val duration = set.getDuration()
        val mheWhat = set.hashCode()
        val endRunnable = Runnable {
            addIv.visibility = View.VISIBLE
            deleteIv.visibility = View.GONE
            sortView.visibility = View.GONE
            addIv.alpha = 1f
            deleteIv.alpha = 1f
            sortView.alpha = 1f
        }
        val mCancelHandler = HandlerUtil.getMainHandler()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mCancelHandler?.removeMessages(mheWhat)
                endRunnable.run()
            }
        })
        mCancelHandler?.let { handler ->
            handler.removeMessages(mheWhat)
            handler.sendMessageDelayed(HandlerUtil.createMessage(handler, endRunnable, mheWhat), duration)
        }
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                addIv.visibility = View.VISIBLE
            }
        })
        set.start()
    }

    /**
     * 添加按钮点击事件
     */
    private fun onAddClick(
        position: Int,
        data: EditCardsDataInfo,
        sortView: ImageView,
        deleteIv: ImageView,
        addIv: ImageView,
        view: View
    ) {
        JoviLog.debug(tag, "onClick--add position:${position}")
        // Asks the add listener first, passing the card's index in notAddedCards. A false return
        // stops here.
        notAddedCards?.let {
            if (!addClickListener.onChildClick(
                    view,
                    it.indexOf(data.iGetData)
                )) return
            val realPosition = mDataList.indexOf(data)
            var moreCardsTitleIndex = 0
            for (e in mDataList) {
                if (e?.type == moreTitleType) {
                    moreCardsTitleIndex = mDataList.indexOf(e)
                    break
                }
            }
            // Moves the row up until it takes the more title's index, pushing the title down one.
            // Example: with title 0, A1, B2, more title 3, C4 and D5, adding D swaps 5-4 and then
            // 4-3, leaving D at 3 and the title at 4.
            run {
                var i = realPosition
                while (i > moreCardsTitleIndex) {
                    Collections.swap(mDataList, i, i-1)
                    notifyItemMoved(i, i-1)
                    --i
                }
            }
            animateToSortMode(sortView, deleteIv, addIv)
            // 变成已添加类型
            mDataList[moreCardsTitleIndex]?.type = addedCardType
            val addedItemNum = mDataList.count { it?.type == addedCardType }
            // 已添加超过3个卡片时，从该卡位起刷新之后的所有卡位
            if (addedItemNum > 3) {
                notifyItemRangeChanged(moreCardsTitleIndex, mDataList.size - moreCardsTitleIndex)
            }else {
                notifyItemRangeChanged(headerCount, mDataList.size - headerCount)
            }
            JoviLog.debug(tag, "add--realPosition: $realPosition, moreCardsTitleIndex:$moreCardsTitleIndex")
            // Also rebinds the row at addedCards.size - 1 of the stored list, which this method
            // does not change.
            notifyItemChanged((addedCards?.size ?: 0) - 1)
        }
    }

    /**
     * Picks each card row's position style from addedCards' size. Added cards run from 1 to that
     * size, and the first more card sits at that size plus 2, after its title. Example: 3 added
     * cards give first at 1, last at 3, and the first more card at 5. Position 1 is checked first,
     * so a lone added card takes the first style.
     */
    private fun updateDivider(viewHolder: VH, data: EditCardsDataInfo?, position: Int) {
        val type = data?.type
        if (type == addedCardType) {
            val cardLayout = viewHolder.getView<View>(R.id.parent_view)
            val divider = viewHolder.getView<VDivider>(R.id.divider)
            val moreTitleIndex = addedCards?.size ?: 0
            if (position == 1) {
                applyCardStyle(cardLayout, firstCardType, divider)
            } else if (position == moreTitleIndex) {
                applyCardStyle(cardLayout, lastCardType, divider)
            } else {
                applyCardStyle(cardLayout, middleCardType, divider)
            }
        } else if (type == moreCardType) {
            val cardLayout = viewHolder.getView<View>(R.id.parent_view)
            val divider = viewHolder.getView<VDivider>(R.id.divider)
            val moreTitleIndex = (addedCards?.size ?: 0) + 2
            if (position == moreTitleIndex) {
                applyCardStyle(cardLayout, firstCardType, divider)
            } else if (position == mDataList.size - 1) {
                applyCardStyle(cardLayout, lastCardType, divider)
            } else {
                applyCardStyle(cardLayout, middleCardType, divider)
            }
        }else if (type == addedTitleType || type == moreTitleType) {
            // Title rows hide their line on OS5 and show it otherwise.
            val lineView = viewHolder.getView<VDivider>(R.id.line_view)
            if (CarModeUtils.isOS5(context)) {
                lineView?.visibility = View.GONE
            }else {
                lineView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Changes nothing off OS5. On OS5, first rows get top padding and top corners, last rows get
     * bottom padding and bottom corners with the divider hidden, and middle rows get no corners.
     * Any other value falls to the single-card style with all four corners, but updateDivider only
     * passes the three named styles.
     */
    private fun applyCardStyle(view: View, cardType: Int, divider: VDivider?) {
        if (CarModeUtils.isOS5(context)) {
            when (cardType) {
                firstCardType -> {
                    view.setPaddingRelative(0, dividerPadding, 0, 0)
                    G2CornerUtil.setViewG2Corner(view,cardRadius,  true, true, false, false)
                    divider?.visibility = View.VISIBLE
                }
                lastCardType -> {
                    view.setPaddingRelative(0, 0, 0, dividerPadding)
                    G2CornerUtil.setViewG2Corner(view,cardRadius,  false, false, true, true)
                    divider?.visibility = View.GONE
                }
                middleCardType -> {
                    view.setPaddingRelative(0, 0, 0, 0)
                    G2CornerUtil.setViewG2Corner(view,cardRadius,  false, false, false, false)
                    divider?.visibility = View.VISIBLE
                }
                else -> {// 单个时
                    view.setPaddingRelative(0, dividerPadding, 0, dividerPadding)
                    G2CornerUtil.setViewG2Corner(view,cardRadius,  true, true, true, true)
                    divider?.visibility = View.GONE
                }
            }
        }
    }
}
