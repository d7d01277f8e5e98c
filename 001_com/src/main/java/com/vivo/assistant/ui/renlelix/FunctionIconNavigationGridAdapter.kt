/*
 * Binds the icons of one page into a horizontal grid. Each cell shows an icon and a label, gets
 * its accessibility text, icon corner radius and width, and reports taps on the icon shadow or the
 * label to FunctionIconManager together with the page and the position within the page. The
 * constructor arguments come from FunctionIconNavigationAdapter, which passes its column count as
 * pages and its page count as groupCount. Width changes run later through grid.post, once the grid
 * has laid out its children, so they act on the grid's current child views rather than on the
 * holder being bound.
 */
package com.vivo.assistant.ui.renlelix

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torviria.widget.button.VShadowLayout
import com.torviria.widget.recyclerview.VRecyclerView
import com.vivo.assistant.R
import com.vivo.assistant.component.utils.night.NightModeSettings
import app.log3.DensityUtils
import app.log3.DensityUtils2
import app.log3.JoviLog.debug
import app.log3.ThemeIconUtils
import app.util4.DeviceTypeUtil
import functionicon.FunctionIconItem
import functionicon.FunctionIconManager

class FunctionIconNavigationGridAdapter(
    var context: Context,
    var cursorList: List<FunctionIconItem>,
    var page: Int,
    var pages: Int,
    var groupCount: Int,
    var grid: VRecyclerView
) : RecyclerView.Adapter<FunctionIconNavigationGridAdapter.SampleViewHolder>() {


    class SampleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = null
        var iconView: ImageView? = null
        var containerLayout: LinearLayout? = null
        var shadowLayout: VShadowLayout? = null
    }

    companion object {
        private const val TAG = "NavigationGridAdapter"
    }

    private val items: MutableList<Any> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleViewHolder {
        val layout: View = LayoutInflater.from(context).inflate(R.layout.fuction_item_with_icon, parent, false)
        if (!DeviceTypeUtil.isLargeScreenLayout(context)) {
            layout?.setPadding(0, 0, 0, 0)
        } else { //平板模式，底部添加 36dp
            layout?.setPadding(0, 0, 0, DensityUtils.dpToPx(context, 36f))
        }
        val holder = SampleViewHolder(layout)
        holder.titleView = layout.requireViewById(R.id.title)
        holder.iconView = layout.requireViewById(R.id.shadow_img)
        holder.containerLayout = layout.requireViewById(R.id.container)
        holder.shadowLayout = layout.requireViewById(R.id.shadow)
        return holder
    }

    /**
     * Index 0 and index pages - 1 get a fixed 40dp width, and the others get an equal share of the
     * grid width; for example, a 1000px grid with pages of 4 gives 250px. Because the outer
     * adapter passes the column count as pages, the two outer cells of a full page are the fixed
     * ones.
     */
    private fun adjustItemWidth(position: Int) {
        val parentWidth = grid.width
        // getChildAt counts attached child views, so this index matches the adapter position only
        // while every cell of the page is attached.
        val itemView = grid.getChildAt(position)
        val layoutParams = itemView.getLayoutParams()
        if (position == 0) {
            layoutParams.width = DensityUtils.dpToPx(context, 40f)
        } else if (position == pages - 1) {
            layoutParams.width = DensityUtils.dpToPx(context, 40f)
        } else {
            layoutParams.width = parentWidth / pages
        }
        itemView.setLayoutParams(layoutParams)
    }

    override fun onBindViewHolder(holder: SampleViewHolder, position: Int) {
        // 布局完成后调整每项宽度
        grid.post(Runnable { adjustItemWidth(position) })

        val iconData = cursorList!!.get(position);
        if (holder.iconView != null) {
            holder.iconView!!.contentDescription = context.getString(iconData!!.getTextRes())
        }
        if (holder.containerLayout != null) {
            holder.containerLayout!!.contentDescription = context.getString(iconData!!.getTextRes())
        }
        val icon = holder.iconView
        icon?.setImageResource(iconData!!.getIconRes())
        if (icon != null) {
            NightModeSettings.setNightMode(icon, View.LAYER_TYPE_NONE)
        }

        // 根据系统圆角等级设置图标背景圆角
        if (icon != null) {
            // Level 0 maps to a 7dp radius and levels 1 to 3 map to 12dp; a level of -1, or of 4
            // or more, leaves the background radius unchanged.
            val level = ThemeIconUtils.getSystemFilletLevel()
            val radiusArray = intArrayOf(
                DensityUtils.dpToPx(context, 7f),
                DensityUtils.dpToPx(context, 12f),
                DensityUtils.dpToPx(context, 12f),
                DensityUtils.dpToPx(context, 12f)
            )
            debug(TAG, "filletLevel $level")
            if (level != -1 && level < radiusArray.size) {
                // The cast requires the icon background to be a GradientDrawable, whose radius is
                // then changed in place.
                val mutableDrawable = (icon.getBackground() as GradientDrawable)
                mutableDrawable.setCornerRadius(radiusArray[level].toFloat())
            }
        }

        if (holder.titleView != null) {
            holder.titleView!!.setText(iconData!!.getTextRes())
        }
        if (holder.shadowLayout != null) {
            // The shadow and the label both send the same click, so tapping either one leads to
            // the same onIconClicked call.
            holder.shadowLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onShadowClick(position, view)
                }
            })
        }
        if (holder.titleView != null) {
            holder.titleView!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onNameClick(position, view)
                }
            })
            DensityUtils2.limitFontSize(context, holder.titleView, 5)
        }

        // Replaces the description set earlier in this method with the label text followed by the
        // fun_tip string.
        if (holder.containerLayout != null) {
            holder.containerLayout!!.contentDescription =
                context.getString(iconData!!.getTextRes()) + context.getString(R.string.fun_tip)
        }
    }

    private fun onShadowClick(position: Int, view: View) {
        debug(TAG, "click shadowImg " + page + " + page + " + position + " position")
        // Passes the item, the page, the position within the page, and the value held in pages,
        // which here is the column count from the outer adapter.
        FunctionIconManager.getInstance().onIconClicked(cursorList.get(position), page, position, pages);
    }

    private fun onNameClick(position: Int, view: View) {
        debug(TAG, "click nameTv " + page + " + page + " + position + " position")
        FunctionIconManager.getInstance().onIconClicked(cursorList.get(position), page, position, pages);
    }

    override fun getItemCount(): Int {
        return cursorList!!.size
    }

    /**
     * Ids are positions within the page, so they are unique only inside one page's adapter.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
