/*
 * Builds a horizontal row of text tabs from a list of titles and tracks which tab is selected.
 * setTabItems clears the row, inflates one view per title through createTabView, gives each tab a
 * click handler and then highlights the current index. A click notifies the listener and then
 * calls updateSelection. Selection first paints every tab with the reset color, hiding its
 * underline when tab lines are shown, and then paints the chosen tab with the highlight color.
 * createTabView also appends each tab's end offset to tabTitlePositions, so tabs must be created
 * in index order.
 */
package com.vivo.assistant.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.vivo.assistant.common.R
import com.vivo.assistant.ui.util.ViewUtils
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.os.util.TitleHelper

class CommonTabIndicator : LinearLayout {
    private var tabCount = 0
    private var totalWidth = 0
    /**
     * Holds the titles last passed to setTabItems. release sets this to null, and setTabItems
     * reads it with !!, so setTabItems must not be called after release.
     */
    private var tabTitles: MutableList<String>? = null
    // Cumulative end offset of each tab, starting with 0 for the first tab
    private val tabTitlePositions: MutableList<Int> = ArrayList<Int>()
    /**
     * Overwritten in the constructor with common_tab_highlight_color.
     */
    private var selectedTextColor = -1
    private var currentIndex = 0

    private var itemClickListener: OnTabClickListener? = null
    /**
     * Width shared out among fixed-width tabs. It defaults to the screen width minus
     * common_vos_margin on both sides.
     */
    private var width = 0
    private var edgePaddingDisabled = false
    private var showTabLine = false
    /**
     * Color for unselected tab text. It starts as defaultTextColor and changes only through
     * setJoviOSResetColor.
     */
    private var resetTextColor = 0
    private var indicatorColor = 0
    // Each tab takes an equal share of the width instead of wrapping its title
    private var fixedWidth = false

    /**
     * Text size in sp, applied to every tab title in createTabView.
     */
    val size: Int
        get() = 14

    /**
     * Returns the backing list itself, not a copy, so callers see entries that later tab creation
     * adds.
     */
    val tabTitlesPosition: List<Int>
        get() = tabTitlePositions

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        tabTitles = ArrayList<String>()
        tabCount = 4
        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        val common_vos_margin: Int = getContext().getResources().getDimensionPixelSize(R.dimen.common_vos_margin)
        // For example, a 1080 px screen with a 24 px margin gives 1080 - 48 = 1032.
        width = widthPixels - common_vos_margin * 2
        resetTextColor = defaultTextColor
        indicatorColor = resetTextColor
        selectedTextColor = context!!.getColor(R.color.common_tab_highlight_color).toInt()
        // Seeds offset 0 so that createTabView for index 0 can read tabTitlePositions[0].
        tabTitlePositions.add(0, 0)
    }

    constructor(context: Context) : this(context, null)

    fun setWidth(width: Int) {
        this.width = width
    }

    fun setFixedWidth(fixed: Boolean) {
        fixedWidth = fixed
    }

    fun setTabItemTitles(datas: List<String>) {
        setTabItems(datas, currentIndex)
    }

    fun isEmpty(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }

    fun setTabItems(datas: List<String>, index: Int) {
        // An empty list only logs, and the existing tabs and selection stay as they are.
        if (isEmpty(datas)) {
            LogUtils.i(TAG, "setTabItemTitles datas null")
            return
        }
        currentIndex = index
        totalWidth = width
        // tabCount is capped at 4 but every title still gets a view. With width 1032 and six
        // titles in fixed mode, each of the six tabs is 1032 / 4 = 258 px wide.
        tabCount = if (datas.size > 4) 4 else datas.size
        removeAllViews()
        tabTitles?.clear()
        tabTitles?.addAll(datas)
        val size = tabTitles!!.size
        for (i in 0..<size) {
            val str = tabTitles?.get(i)
            val tab = createTabView(i, tabTitles!!.size, str)
            if (fixedWidth) addView(tab, LayoutParams(totalWidth / tabCount, LayoutParams.MATCH_PARENT)) else addView(tab)
        }
        // Runs after the views are added so that both the click handlers and the highlight reach
        // the new tabs.
        bindClickListeners()
        updateSelection(currentIndex)
    }

    fun setItemClickListener(listener: OnTabClickListener?) {
        itemClickListener = listener
    }

    /**
     * Expects tab_layout to contain tab_text and tab_line; !! throws if either is missing. Offsets
     * grow by text width plus one gap for an unpadded first tab, and by two gaps otherwise. With
     * gap 20 and text widths 60 and 80, the list reads 0, 80, 200. The text is measured after the
     * sp size is set.
     */
    open fun createTabView(index: Int, count: Int, title: String?): View {
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.tab_layout, null)
        val textView: TextView = view.findViewById<TextView>(R.id.tab_text)!!
        val imageView: ImageView = view.findViewById<ImageView>(R.id.tab_line)!!
        if (showTabLine) {
            imageView.visibility = VISIBLE
        } else {
            imageView.visibility = GONE
            // Without a tab line, the text is sized wrap_content wide and match_parent high.
            val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(-2, -1)
            textView.setLayoutParams(layoutParams as ViewGroup.LayoutParams)
        }
        textView.setTextColor(defaultTextColor)
        textView.setText(title)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        val dimension: Int = getContext().getResources().getDimension(R.dimen.common_tab_gap).toInt()
        val measureText: Int = textView.getPaint().measureText(title).toInt()
        if (index == 0 && !edgePaddingDisabled) {
            view.setPadding(0, 0, dimension, 0)
        } else {
            view.setPadding(dimension, 0, dimension, 0)
        }
        ViewUtils.applyAccent(imageView)
        if (index == 0 && !edgePaddingDisabled) {
            tabTitlePositions.add(index + 1, tabTitlePositions.get(index) + measureText + dimension + 0)
        } else {
            tabTitlePositions.add(index + 1, tabTitlePositions.get(index) + measureText + ((dimension * 2)) + 0)
        }
        return view
    }

    fun setEdgePaddingDisabled(disabled: Boolean) {
        edgePaddingDisabled = disabled
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
        updateSelection(index)
    }

    /**
     * Assumes each child is a RelativeLayout with a TextView at position 0 and an ImageView at
     * position 1; children of any other shape are skipped. An out-of-range index makes getChildAt
     * return null, so only the reset takes effect.
     */
    private fun updateSelection(index: Int) {
        currentIndex = index
        resetTabColors()
        val childAt: View? = getChildAt(index)
        if (childAt is RelativeLayout) {
            val relativeLayout: RelativeLayout = childAt as RelativeLayout
            if (relativeLayout.getChildCount() > 0 && (relativeLayout.getChildAt(0) is TextView)) {
                (relativeLayout.getChildAt(0) as TextView).setTextColor(selectedTextColor)
            }
            if (showTabLine && relativeLayout.getChildCount() > 1 && (relativeLayout.getChildAt(1) is ImageView)) {
                val childAt1: View = relativeLayout.getChildAt(1)
                childAt1.visibility = VISIBLE
                (relativeLayout.getChildAt(1) as ImageView).setBackgroundColor(indicatorColor)
            }
        }
    }

    private fun resetTabColors() {
        val childCount = childCount
        for (i in 0..<childCount) {
            val childAt: View = getChildAt(i)
            if (childAt is RelativeLayout) {
                val relativeLayout: RelativeLayout = childAt as RelativeLayout
                if (relativeLayout.getChildCount() > 0 && (relativeLayout.getChildAt(0) is TextView)) {
                    (relativeLayout.getChildAt(0) as TextView).setTextColor(resetTextColor)
                }
                if (showTabLine && relativeLayout.getChildCount() > 1 && (relativeLayout.getChildAt(1) is ImageView)) {
                    val childAt1: View = relativeLayout.getChildAt(1)
                    // INVISIBLE, unlike GONE, keeps the underline's space, so tabs do not shift
                    // when the selection moves.
                    childAt1.visibility = INVISIBLE
                }
            }
        }
    }

    /**
     * Ignored unless TitleHelper reports JoviOs. The new color shows on the next selection change.
     */
    fun setJoviOSResetColor(color: Int) {
        if (TitleHelper.isJoviOs()) {
            resetTextColor = color
        }
    }

    private fun bindClickListeners() {
        val childCount = childCount
        for (i in 0..<childCount) {
            // Each listener keeps its own copy of the loop index and reports its own tab.
            val iinder: Int = i
            getChildAt(i).setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    if (itemClickListener != null) {
                        itemClickListener!!.onItemClick(iinder)
                    }
                    // The listener runs before the selection updates, so getCurrentIndex inside
                    // the callback still returns the previous tab.
                    updateSelection(iinder)
                }
            })
        }
    }

    /**
     * Handles tabs declared in XML. It clears each child's weight and, only when width differs
     * from the default computed in the constructor, gives each child totalWidth / tabCount. Each
     * child's params are cast to LinearLayout.LayoutParams.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val childCount = childCount
        if (childCount == 0) {
            return
        }
        for (i in 0..<childCount) {
            val childAt: View? = getChildAt(i)
            val layoutParams: LayoutParams = childAt!!.getLayoutParams() as LayoutParams
            layoutParams.weight = 0f
            if (width != Resources.getSystem().displayMetrics.widthPixels - getContext().getResources()
                    .getDimensionPixelSize(R.dimen.common_vos_margin) * 2
            ) {
                layoutParams.width = totalWidth / tabCount
            }
            childAt.setLayoutParams(layoutParams)
        }
        bindClickListeners()
    }

    /**
     * Drops the listener and titles but leaves the tab views in place.
     */
    fun release() {
        itemClickListener = null
        if (tabTitles != null && !tabTitles!!.isEmpty()) {
            tabTitles!!.clear()
        }
        tabTitles = null
    }

    interface OnTabClickListener {
        fun onItemClick(index: Int)
    }

    companion object {
        private const val defaultTextColor = 0x66000000
        private const val TAG = "CommonTabIndicator"
    }
}
