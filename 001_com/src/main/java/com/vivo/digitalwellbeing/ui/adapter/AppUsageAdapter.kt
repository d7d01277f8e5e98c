/*
 * A ListView adapter that builds each row in code as a horizontal LinearLayout of icon, name and
 * time, and refills recycled rows in getView. setData replaces the list without notifying the
 * view, so the list shows the new rows only after the caller notifies it.
 */
package com.vivo.digitalwellbeing.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vivo.digitalwellbeing.business.bean.AppRecord
import util.time.DateUtil

/**
 * Rows of the weekly report's app list: icon, app name and the week's use time.
 */
class AppUsageAdapter(private val context: Context) : BaseAdapter() {

    private var data: List<AppRecord> = emptyList()

    fun setData(list: List<AppRecord>?) {
        // A null list becomes empty, so getCount returns 0.
        data = list ?: emptyList()
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): AppRecord = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Children are found by index, so the order in createRow (icon, name, time) must stay in
        // step with these casts.
        val row = convertView as? LinearLayout ?: createRow()
        val icon = row.getChildAt(0) as ImageView
        val name = row.getChildAt(1) as TextView
        val time = row.getChildAt(2) as TextView
        val record = data[position]
        val pm = context.packageManager
        // The record's stored name wins; the package manager label is used only when it is null or
        // empty.
        var label: CharSequence? = record.name
        try {
            val info = pm.getApplicationInfo(record.pkg, 0)
            icon.setImageDrawable(pm.getApplicationIcon(info))
            if (label.isNullOrEmpty()) label = pm.getApplicationLabel(info)
        } catch (e: Exception) {
            // When the package cannot be read, the default activity icon is shown and the name
            // falls back below.
            icon.setImageDrawable(pm.defaultActivityIcon)
        }
        // With no label at all, the package name is shown.
        name.text = if (label.isNullOrEmpty()) record.pkg else label
        time.text = DateUtil.formatUsageTime(record.usedTime)
        return row
    }

    private fun createRow(): LinearLayout {
        val density = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: at density 2.75, 36 dp gives 99 + 0.5, which truncates to
        // 99 px.
        fun dp(v: Int) = (v * density + 0.5f).toInt()
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(dp(16), dp(10), dp(16), dp(10))
        row.addView(ImageView(context), LinearLayout.LayoutParams(dp(36), dp(36)))
        val name = TextView(context)
        name.setSingleLine(true)
        name.setPadding(dp(12), 0, dp(12), 0)
        // Width 0 with weight 1 lets the name take the space left between the icon and the time.
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(TextView(context))
        return row
    }
}
