/*
 * Shows a bottom sheet in a full-screen overlay window where the user picks reasons from a
 * two-column grid of tags and confirms them, and passes the chosen codes and names to a listener.
 * Construction inflates the sheet and attaches it to the window manager. Each show call fills the
 * grid, then registers a key listener, a night-mode setting observer and a broadcast receiver.
 * When the sheet reaches its hidden state, or unRegister is called, the window and those listeners
 * are removed, and mWindowAdded tells the next show to attach the window again. Tag widths are
 * measured before binding, so long tags take a whole row.
 */
package com.vivo.assistant.recservice.suggestion.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.ArrayMap
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torviria.widget.button.VButton
import com.torviria.widget.recyclerview.VRecyclerView
import com.torviria.widget.sheet.VBottomSheet
import com.torviria.widget.sheet.VBottomSheetBehavior
import com.vivo.assistant.component.utils.night.NightModeSettings
import com.vivo.assistant.corewidget.R

import app.log3.CutoutUtil
import app.log3.DensityUtils
import app.log3.DensityUtils2
import app.log3.JoviLog
import app.util4.DeviceTypeUtil
import com.vivo.assistant.services.scene.sport.sportlocker.DimenUtils

/**
 * Each instance owns one sheet view that is reused across show calls. show and unRegister attach
 * and detach that view from the window.
 */
class ReduceServiceDialog(
    context: Context,
    private val listener: OnSureListener?
) {
    /**
     * Every inflation, resource lookup and registration in this class goes through this context,
     * so text, colors and dp conversions all use the density it sets up.
     */
    private val mContext: Context = DensityUtils2.createDensityContext(
            context.applicationContext)

    private lateinit var mBottomSheetDialog: VBottomSheet
    private var messageTxt: TextView?= null
    private var okBtn: VButton? = null
    private lateinit var mRecyclerAdapter: RecyclerAdapter

    private val handler = Handler(Looper.getMainLooper())

    /**
     * True while the sheet view is attached to the window manager. It is set after addView,
     * cleared by unRegister, and checked by show to decide whether initWindowManager must add the
     * view again.
     */
    private var mWindowAdded = false

    /**
     * Runs on the main looper through handler, so onChange may touch views. Rebinding every item
     * makes bind read the night-mode flag again for each tag.
     */
    private val mNightModeContentObserver: ContentObserver = object : ContentObserver(handler) {
        @SuppressLint("NotifyDataSetChanged")
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            setNightMode()
            mRecyclerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Any action registered in registerPhoneStateBroadcast closes the sheet. Releasing the window
     * and listeners then depends on the sheet reporting its hidden state to the callback set up in
     * initView.
     */
    private val mScreenOReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            JoviLog.debug(TAG, "action: ${intent.action}")
            mBottomSheetDialog.dismiss()
        }
    }

    /**
     * initView must run first, because initWindowManager adds mBottomSheetDialog, which is
     * lateinit and only assigned in initView.
     */
    init {
        initView()
        initWindowManager()
    }

    private fun initView() {
        JoviLog.debug(TAG, "initView")
        val builderView: View =
                LayoutInflater.from(mContext).inflate(R.layout.reduce_referral_services_dialog_layout, null)
        messageTxt = builderView.findViewById(R.id.message)
        okBtn = builderView.findViewById(R.id.sure_btn)
        val layoutManager = GridLayoutManager(mContext, SPAN_COUNT)
        // Full-width tags take both spans and others take one. A full-width tag that follows a
        // lone single tag starts a new row, leaving the second column of the previous row empty.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mRecyclerAdapter.shouldItemFullWidth(position)) SPAN_COUNT else 1
            }
        }
        val recyclerView = builderView.findViewById<VRecyclerView>(R.id.reason_list)!!
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                DimenUtils.dpToPx(mContext, 12f)
            )
        )
        recyclerView.layoutManager = layoutManager
        mRecyclerAdapter = RecyclerAdapter()
        recyclerView.adapter = mRecyclerAdapter
        // Codes are joined with "-" and names with "^", so selecting tags with codes "a" and "c"
        // yields "a-c". With nothing selected, both strings are empty. The listener is called
        // before the sheet is dismissed.
        okBtn?.setOnClickListener {
            //确定删除
            val reasons = mRecyclerAdapter.getSelectReason()
            listener?.onConfirmDialog(
                reasons.joinToString("-") { it.code },
                reasons.joinToString("^") { it.name }
            )
            mBottomSheetDialog.dismiss()
        }
        mBottomSheetDialog = VBottomSheet(mContext)
        mBottomSheetDialog.setContentView(builderView)
        mBottomSheetDialog.setCanceledOnTouchOutside(false)
        val behavior: VBottomSheetBehavior<LinearLayout> = mBottomSheetDialog.getBehavior()
        behavior.isDraggable = !DeviceTypeUtil.isLargeScreenLayout(mContext)
        mBottomSheetDialog.getBehavior().isFitToContents = true
        mBottomSheetDialog.getBehavior().addBottomSheetCallback(object : VBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, state: Int) {
                JoviLog.debug(TAG, "onStateChanged state:$state")
                // This callback is the only place in initView that releases resources. Any close
                // that reaches the hidden state removes the overlay window and unregisters, so the
                // next show must add the window again.
                if (state == 5) { // 隐藏状态
                    unRegister()
                }
            }

            override fun onDividerShow(isShow: Boolean) {
            }

            override fun onStartHide() {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float, startY: Int, endY: Int) {
            }

            override fun onDragViewShow(bottomSheet: View, isShow: Boolean) {
            }
        })
    }

    private fun initWindowManager() {
        JoviLog.debug(TAG, "initWindowManager")
        val mWindowManager = DensityUtils2.createDensityContext(mContext)
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams()
        // On R and above, fitInsetsTypes = 0 stops system bars from insetting the window; P and Q
        // use the older layout-fullscreen flag instead. Both branches let content extend into
        // short-edge cutouts. Below P, neither applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            params.fitInsetsTypes = 0
            CutoutUtil.setCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            CutoutUtil.setCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        }
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        params.format = PixelFormat.TRANSLUCENT
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        // An application overlay window needs the overlay permission, or addView is rejected. With
        // MATCH_PARENT and FLAG_DIM_BEHIND at 0.3, the whole screen behind the sheet is dimmed.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        params.dimAmount = 0.3f

        mBottomSheetDialog.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        // mWindowAdded is set only after addView returns, so it reflects a view that is actually
        // attached.
        mWindowManager.addView(mBottomSheetDialog, params)
        mWindowAdded = true
    }

    private fun register() {
        // A key event that no view consumes dismisses the sheet. The listener removes itself
        // first, so it fires at most once per show.
        ViewCompat.addOnUnhandledKeyEventListener(
            mBottomSheetDialog,
            object : ViewCompat.OnUnhandledKeyEventListenerCompat {
                override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
                    ViewCompat.removeOnUnhandledKeyEventListener(mBottomSheetDialog, this)
                    mBottomSheetDialog.dismiss()
                    return true
                }
            })
        // notifyForDescendants is false, so only changes to this exact setting URI trigger the
        // observer.
        mContext.contentResolver.registerContentObserver(
                Settings.System.getUriFor("vivo_nightmode_used"),
                false,
                mNightModeContentObserver)
        registerPhoneStateBroadcast()
    }

    private fun registerPhoneStateBroadcast() {
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            intentFilter.addAction(ACTION_MENU_EVENT)
            intentFilter.addAction(ACTION_PHONE_STATE_CHANGE)
            intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
            intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED)
            intentFilter.addAction(ACTION_STATUS_BAR_CHANGED)

            // The receiver is exported, so broadcasts from other apps, including the non-platform
            // actions in the companion, can reach it. Any exception is only logged, and the sheet
            // then stays open without broadcast-driven dismissal.
            mContext.registerReceiver(mScreenOReceiver, intentFilter, Context.RECEIVER_EXPORTED)
            JoviLog.debug(TAG, "registerPhoneStateBroadcast")
        } catch (e: java.lang.Exception) {
            JoviLog.error(TAG, "registerPhoneStateBroadcast error:" + e.message)
        }
    }

    /**
     * Only the message, button and close-button colors change here. Tag colors are set per item in
     * bind, which is why the observer also rebinds the list.
     */
    private fun setNightMode() {
        val isNightMode = NightModeSettings.isNightModeUsed(mContext)
        JoviLog.debug(TAG, "widget isNightMode: $isNightMode")
        messageTxt?.setTextColor(
            mContext.resources.getColor(
                if (isNightMode) R.color.white else R.color.black,
                null
            )
        )
        okBtn?.setTextColor(
            mContext.resources.getColor(
                if (isNightMode) R.color.privacy_icon_color else R.color.main_color,
                null
            )
        )
        mBottomSheetDialog.setCloseButtonColor(if (isNightMode) Color.WHITE else Color.BLACK)
    }

    private fun unRegisterPhoneStateBroadcast() {
        try {
            // Unregistering a receiver that is not registered throws, for example when unRegister
            // runs twice in a row; the catch just logs it.
            mContext.unregisterReceiver(mScreenOReceiver)
            JoviLog.debug(TAG, "unRegisterPhoneStateBroadcast")
        } catch (e: java.lang.Exception) {
            JoviLog.error(TAG, "unRegisterPhoneStateBroadcast error:" + e.message)
        }
    }

    /**
     * Order matters here. The window is attached first, then the title and layout are set up, then
     * colors and data. setData measures tags using the behavior's maxHeight after setupLayout. The
     * sheet is shown last, and register follows it, so listeners exist only while the sheet is
     * showing.
     */
    fun show(name: String, associatedServicesName: String?, reasons: ArrayMap<String, String>) {
        // A sheet that is already showing has its window and listeners released before it is
        // refilled and shown again.
        if (mBottomSheetDialog.isShowing) {
            // unRegister also detaches the window and clears mWindowAdded, so the check below adds
            // it again. Without this step, a second show would register the receiver and observer
            // twice.
            unRegister()
        }
        if (!mWindowAdded) {
            initWindowManager()
        }
        // Each map entry becomes one ItemModel built from its value and then its key, in the map's
        // iteration order. The list must be mutable because preCalculateItems casts it to
        // MutableList.
        val itemList = mutableListOf<ItemModel>()
        reasons.entries.map {
            ItemModel(it.value, it.key)
        }.forEach {
            itemList.add(it)
        }
        mBottomSheetDialog.setTitle(mContext.resources.getString(R.string.not_recommend_this_server_title_v3, name))
        mBottomSheetDialog.setupLayout()
        setNightMode()
        mRecyclerAdapter.setData(itemList)
        messageTxt?.let {
            // When the associated name is null or empty, the message keeps whatever text it showed
            // before.
            if (!associatedServicesName.isNullOrEmpty()) {
                it.text = it.context.getString(R.string.reduce_recommendation_prompts_new, associatedServicesName) +
                        "\n" +
                        it.context.getString(R.string.reduced_recommended_bootstrap_recovery_prompts)
            }
        }
        mBottomSheetDialog.show()
        register()
    }

    /**
     * Lets callers release the overlay without waiting for the hidden-state callback. Failures
     * from unregistering the receiver and from removeView are caught and logged.
     */
    fun unRegister() {
        JoviLog.debug(TAG, "dialog release")
        mContext.contentResolver.unregisterContentObserver(mNightModeContentObserver)
        unRegisterPhoneStateBroadcast()
        mWindowAdded = false
        try {
            DensityUtils2.createDensityContext(mContext)
                .getSystemService(Context.WINDOW_SERVICE)
                .let {
                    it as WindowManager
                }
                ?.removeView(mBottomSheetDialog)
        } catch (e: IllegalArgumentException) {
            JoviLog.error(TAG, "WindowManager removeView error:" + e.message)
        }
    }

    /**
     * Holds the reason list used by getSelectReason and the span lookup. ItemModel objects are
     * changed in place: isFullWidth in preCalculateItems and isSelected on click. The confirm
     * handler therefore sees clicks directly.
     */
    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

        private var data: List<ItemModel>? = null

        // 计算文本的像素宽度
        private fun measureTextWidth(text: String): Float {
            // Inflates the item layout on each call, so measurement uses the tag view's own text
            // paint. This costs one inflation per item per setData.
            val inflate = LayoutInflater.from(mContext).inflate(R.layout.reduce_referral_services_reason_item, null)
            val textView = inflate.findViewById<TextView>(R.id.tv_tag)!!
            return textView.paint.measureText(text)
        }

        // 标记超过半行宽度的项为整行项
        private fun preCalculateItems(originalItems: List<ItemModel>) {
            // The base is screen width on large-screen layouts and the behavior's maxHeight
            // otherwise. Example with base 1080px, 12dp = 36px and 28dp = 84px: recyclerWidth =
            // 1080 - 168 - 36 = 876, so itemMaxWidth = 438. A 380px text needs 380 + 72 + 2 = 454
            // and goes full-width; a 300px text needs 374 and stays half-width.
            val maxHeight = if (DeviceTypeUtil.isLargeScreenLayout(mContext)) DensityUtils.getScreenWidth(mContext)
                else mBottomSheetDialog.behavior.maxHeight
            val itemSpacing = DimenUtils.dpToPx(mContext, 12f)
            val itemPadding = DimenUtils.dpToPx(mContext, 12f)
            val recyclerWidth = maxHeight - (DimenUtils.dpToPx(mContext, 28f) * 2) - itemSpacing
            val itemMaxWidth = recyclerWidth / SPAN_COUNT
            originalItems.forEach { model ->
                // 计算单个项总宽度
                model.isFullWidth = measureTextWidth(model.name) + (itemPadding * 2) + 2 > itemMaxWidth
            }
            // Runs after every isFullWidth flag is set. Because data refers to this same list,
            // whatever it changes in place is what the adapter binds.
            ReduceServiceUtils.convertPositionList(originalItems as MutableList<ItemModel>)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.reduce_referral_services_reason_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // While data is null nothing is bound, and getItemCount reports 0.
            data?.let { holder.bind(it[position]) }
        }

        override fun getItemCount(): Int {
            return data?.size ?: 0
        }

        /**
         * Returns items in list order, so the joined codes and names follow display order.
         */
        fun getSelectReason(): List<ItemModel> {
            return data?.filter { it.isSelected } ?: emptyList()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setData(data: List<ItemModel>) {
            this.data = data
            // Flags are computed before the notify call, so the span lookup already has sizes when
            // layout runs.
            preCalculateItems(data)
            notifyDataSetChanged()
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvTag: TextView = itemView.findViewById(R.id.tv_tag)!!

            /**
             * Night mode is read at every bind rather than stored, so a rebind after the setting
             * changes picks up the new colors.
             */
            fun bind(item: ItemModel) {
                // 日夜间模式判断
                val isNightMode = NightModeSettings.isNightModeUsed(itemView.context)
                // 设置标签文本
                tvTag.text = item.name
                // 设置文本颜色
                tvTag.setTextColor(
                    tvTag.context.resources.getColor(
                        if (isNightMode) {
                            if (item.isSelected) R.color.privacy_icon_color else
                                R.color.white_15
                        } else {
                            if (item.isSelected) R.color.main_color else R.color.black
                        }, null
                    )
                )
                // 设置背景
                tvTag.setBackgroundResource(
                    when {
                        // Selected tags use one background in both modes. Only unselected tags
                        // switch between the night and day backgrounds.
                        item.isSelected -> R.drawable.reduce_referral_services_reason_selected_bg
                        isNightMode -> R.drawable.reduce_referral_services_reason_night_bg
                        else -> R.drawable.reduce_referral_services_reason_bg
                    }
                )

                // 点击切换选中状态
                tvTag.setOnClickListener {
                    // layoutPosition is read at click time, so the row that currently shows this
                    // item is refreshed. Clicks are ignored while the holder has no position.
                    if (layoutPosition != RecyclerView.NO_POSITION) {
                        // Toggling changes the shared ItemModel, and notifyItemChanged rebinds it
                        // so color and background follow the new state.
                        item.isSelected = !item.isSelected
                        notifyItemChanged(layoutPosition)
                    }
                }
            }
        }

        /**
         * Used by the span lookup. With no data, every position counts as single-column.
         */
        fun shouldItemFullWidth(position: Int) = data?.get(position)?.isFullWidth ?: false
    }

    /**
     * Called only from the confirm button, with the "-"-joined codes and "^"-joined names of the
     * selected tags.
     */
    interface OnSureListener {
        fun onConfirmDialog(reasonCode: String, reasonName: String)
    }

    companion object {
        /**
         * Column count used by the layout manager, the span lookup and the half-row width in
         * preCalculateItems.
         */
        private const val SPAN_COUNT = 2
        private const val ACTION_MENU_EVENT = "com.vivo.upslide.intent.action.GESTURE_START"
        private const val ACTION_PHONE_STATE_CHANGE = "android.intent.action.PHONE_STATE"
        private const val ACTION_STATUS_BAR_CHANGED = "vivo.intent.action.STATUS_BAR_STATE_CHANGED"
        private const val TAG = "ReduceServiceDialog"
    }

    /**
     * 网格间距装饰类
     */
    class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        /**
         * With spacing 36, a left-column tag gets left 0 and right 18, and a right-column tag gets
         * left 18 and right 0. That makes a 36px gap between columns with flush outer edges.
         * Full-width tags get no horizontal inset, and every tag, including the last row, gets 36
         * at the bottom.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val layoutManager = parent.layoutManager as GridLayoutManager
            val spanCount = layoutManager.spanCount
            val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
            // getSpanIndex gives the column where the item starts. With two columns and span size
            // 1, that is 0 or 1.
            val column = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)

            if (spanSize == 1) { // 非整行项
                // 水平间距
                outRect.left = if (column == 0) 0 else spacing / 2
                outRect.right = if (column == spanCount - 1) 0 else spacing / 2
            } else { // 整行项
                outRect.left = 0
                outRect.right = 0
            }
            // 垂直间距
            outRect.bottom = spacing
        }
    }
}
