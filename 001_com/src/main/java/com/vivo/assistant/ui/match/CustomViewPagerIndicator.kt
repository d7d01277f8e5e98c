/*
 * Builds a horizontal row of text tabs from a list of titles and highlights one of them. setTitles
 * replaces all children with new TextViews, then attaches click handlers and reapplies the
 * highlight. A click first reports its position to the ItemClickListener and then moves the
 * highlight. The highlight index lives in selectedIndex and is drawn by resetting every TextView
 * child to the unselected color and then coloring the child at that index. Children declared in
 * XML instead get equal fixed widths and click handlers when inflation finishes.
 */
package com.vivo.assistant.ui.match

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vivo.assistant.R
import com.vivo.assistant.controller.notification.model.MatchCardInfo
import com.vivo.assistant.utils.ActivityUtils
import org.brivirel.card.sdk.utils.LogUtils

class CustomViewPagerIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Screen width minus twice the common margin, fixed at construction; for example, a 1080 px
     * screen with a 24 px margin gives 1032.
     */
    private val availableWidth: Int
    private var itemClickListener: ItemClickListener? = null
    private var matchModels: List<MatchCardInfo.MatchModel> = ArrayList()
    private var selectedColor: Int = -1
    private val tag: String = CustomViewPagerIndicator::class.java.simpleName
    private val titles: MutableList<String> = ArrayList()
    private var totalWidth: Int = 0
    private var unselectedColor: Int = -1
    private var visibleCount: Int = 4
    /**
     * The highlighted index survives setTitles, so a new title list is highlighted at the same
     * position.
     */
    private var selectedIndex: Int = 0
    var ballType: List<String> = ArrayList()
    /**
     * Setting this recolors the tabs at once but does not notify the ItemClickListener.
     */
    var currentIndex: Int
        get() = selectedIndex
        set(currentItem) {
            selectedIndex = currentItem
            updateSelection(currentItem)
        }

    companion object {}

    init {
        selectedColor = getResources().getColor(R.color.match_comment_color)
        unselectedColor = 1711276032
        val width: Int = Resources.getSystem().getDisplayMetrics().widthPixels
        val commonPadding: Int = context.getResources().getDimensionPixelSize(R.dimen.common_vos_margin) * 2
        availableWidth = width - commonPadding
        totalWidth = availableWidth
    }

    public fun setTitles(datas: List<String>) {
        if (ActivityUtils.isEmpty(datas)) {
            LogUtils.d(tag, "setMatchBallTitles datas null")
            return
        }
        totalWidth = availableWidth
        // At most four tabs share the width: six titles give 4 and three titles give 3.
        visibleCount = if (datas.size <= 4) datas.size else 4
        // Old children and titles are dropped first so the row holds exactly one TextView per
        // title.
        removeAllViews()
        titles.clear()
        titles.addAll(datas)
        val count: Int = titles.size
        for (i in 0..count - 1) {
            addView(obtainTextView(i, titles.get(i)))
        }
        // Handlers are attached only after every child exists, because setClick walks the current
        // children.
        setClick()
        updateSelection(currentIndex)
    }

    public fun setItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    private fun obtainTextView(index: Int, strVals: String): TextView {
        val textView: TextView = TextView(getContext())
        val layoutParams: LayoutParams = LayoutParams(-2, -1)
        textView.setGravity(17)
        textView.setTextColor(unselectedColor)
        textView.setText(strVals)
        textView.setTextSize(2, 14f)
        // Only the exact title IPL gets a drawable after its text, bounded to the drawable's
        // minimum width and height.
        if (TextUtils.equals(strVals, "IPL")) {
            textView.setCompoundDrawablePadding((TypedValue.applyDimension(1, 1f, getResources().getDisplayMetrics()) + 0.5f).toInt())
            val drawable: Drawable = getResources().getDrawable(R.drawable.icon_ipl, null)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            textView.setCompoundDrawables(null, null, drawable, null)
        }
        val dim: Int = getContext().getResources().getDimension(R.dimen.match_tab_gap).toInt()
        layoutParams.gravity = 17
        textView.setLayoutParams(layoutParams)
        // The first tab has no leading gap
        if (index == 0) {
            textView.setPadding(0, 0, dim, 0)
        } else {
            textView.setPadding(dim, 0, dim, 0)
        }
        return textView
    }

    private fun updateSelection(index: Int) {
        selectedIndex = index
        resetTextViewColor()
        // getChildAt returns null for an out-of-range index, so a stale index leaves every tab in
        // the unselected color.
        val childAt: View? = getChildAt(index)
        if (childAt is TextView) {
            childAt.setTextColor(selectedColor)
        }
    }

    private fun resetTextViewColor() {
        val childCount: Int = getChildCount()
        for (i in 0..childCount - 1) {
            val childAt: View? = getChildAt(i)
            if (childAt is TextView) {
                childAt.setTextColor(unselectedColor)
            }
        }
    }

    private fun setClick() {
        val childCount: Int = getChildCount()
        for (i in 0..childCount - 1) {
            // Each listener keeps the position it was created for and reports that position on
            // click.
            val i2: Int = i
            val childAt: View? = getChildAt(i)
            if (childAt != null) {
                childAt.setOnClickListener(object : OnClickListener {
                    override fun onClick(view: View?) {
                        val listener: ItemClickListener? = itemClickListener
                        if (listener != null) {
                            // The listener runs before the highlight moves, so currentIndex still
                            // returns the previous selection inside the callback.
                            listener.onItemClick(i2)
                        }
                        updateSelection(i2)
                    }
                })
            }
        }
    }

    protected override fun onFinishInflate() {
        super.onFinishInflate()
        val count: Int = getChildCount()
        if (count == 0) {
            return
        }
        for (i in 0..count - 1) {
            val childAt: View? = getChildAt(i)
            if (childAt != null) {
                val layoutParams: LayoutParams = (childAt.getLayoutParams() as LayoutParams)
                layoutParams.weight = 0f
                // Each inflated child gets weight 0 and a fixed share of totalWidth; with 1032 px
                // and four visible tabs, each tab is 258 px wide.
                layoutParams.width = totalWidth / visibleCount
                childAt.setLayoutParams(layoutParams)
            }
        }
        setClick()
    }

    interface ItemClickListener {
        fun onItemClick(pos: Int)
    }
}
