/*
 * Builds every row in code and binds one AppRecord to it. The row is a horizontal LinearLayout: an
 * icon, then a name and progress bar stacked in the middle, then the value text. The icon and
 * label come from the PackageManager by package name. The bar is scaled against the first entry.
 * One optional listener serves every row and is told only that a row was clicked, not which one.
 */
package com.vivo.digitalwellbeing.ui.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.assistant.utils.StringFormatUtils
import com.vivo.digitalwellbeing.business.bean.AppRecord
import util.time.DateUtil

/**
 * Ranked list of apps: icon, name, a bar relative to the first (largest) entry and the value.
 * Types 1 and 3 rank by use time (home card / full list), types 2 and 4 by notification count.
 */
class AppRankAdapter(private val context: Context, private val list: List<AppRecord>, private val type: Int) :
    RecyclerView.Adapter<AppRankAdapter.RankHolder>() {

    interface OnItemClickListener {
        fun onItemClick()
    }

    /**
     * Read when a row is clicked, not when it is bound, so setting it after binding still reaches
     * rows already on screen.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Any type other than 1 or 3 is treated as a notification ranking.
     */
    private fun isUsageType(): Boolean = type == 1 || type == 3

    private fun valueOf(record: AppRecord): Long =
        if (isUsageType()) record.usedTime else record.notifications.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankHolder {
        val density = context.resources.displayMetrics.density
        // Rounds half up. At density 3, 36 dp gives 108.5, which becomes 108 px.
        fun dp(v: Int) = (v * density + 0.5f).toInt()
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(dp(16), dp(8), dp(16), dp(8))
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val icon = ImageView(context)
        row.addView(icon, LinearLayout.LayoutParams(dp(36), dp(36)))
        val middle = LinearLayout(context)
        middle.orientation = LinearLayout.VERTICAL
        middle.setPadding(dp(12), 0, dp(12), 0)
        val name = TextView(context)
        name.setSingleLine(true)
        middle.addView(name)
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        bar.max = 100
        middle.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(6)))
        // Width 0 with weight 1 lets the middle column take all the width left between the icon
        // and the value.
        row.addView(middle, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val value = TextView(context)
        row.addView(value)
        return RankHolder(row, icon, name, bar, value)
    }

    override fun onBindViewHolder(holder: RankHolder, position: Int) {
        val record = list[position]
        val pm = context.packageManager
        var label: CharSequence? = record.name
        try {
            // If the package is not installed, this throws and the catch shows the default icon.
            // The label then stays record.name.
            val info = pm.getApplicationInfo(record.pkg, 0)
            holder.icon.setImageDrawable(pm.getApplicationIcon(info))
            if (label.isNullOrEmpty()) label = pm.getApplicationLabel(info)
        } catch (e: Exception) {
            holder.icon.setImageDrawable(pm.defaultActivityIcon)
        }
        // Falls back to the package name when neither the record nor the PackageManager gives a
        // label.
        holder.name.text = if (label.isNullOrEmpty()) record.pkg else label
        // The list is ranked, so the first entry is the largest and fills the bar.
        val max = if (list.isEmpty()) 0L else valueOf(list[0])
        // Multiplies before dividing so integer division keeps precision. With a first entry of
        // 120 and this record at 30, 30 * 100 / 120 = 25. A max of 0 or less gives an empty bar
        // instead of a division by zero.
        holder.bar.progress = if (max <= 0L) 0 else (valueOf(record) * 100 / max).toInt()
        holder.value.text = if (isUsageType()) DateUtil.formatUsageTime(record.usedTime)
            else StringFormatUtils.numberToString(record.notifications)
        holder.itemView.setOnClickListener { listener?.onItemClick() }
    }

    override fun getItemCount(): Int = list.size

    class RankHolder(view: View, val icon: ImageView, val name: TextView, val bar: ProgressBar, val value: TextView) :
        RecyclerView.ViewHolder(view)
}
