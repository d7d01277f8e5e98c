/*
 * Copies a time-to-status map into a list of pairs so that rows can be reached by position. Each
 * row is built in code, with no layout file: the status text above a dimmed time.
 */
package com.vivo.assistant.ui.ebusiness

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The status history of an order: one row per entry of the map (time in millis -> status text),
 * in the map's order.
 */
class StatusAdapter(private val context: Context?) : RecyclerView.Adapter<StatusAdapter.StatusHolder>() {

    private val entries = ArrayList<Pair<Long, String>>()

    /**
     * The map is copied, so later changes to it show only after another call. An empty map clears
     * every row.
     */
    fun setStatusMap(map: LinkedHashMap<Long, String>) {
        entries.clear()
        for ((time, status) in map) {
            entries.add(Pair(time, status))
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusHolder {
        // A null context falls back to the parent's.
        val ctx = context ?: parent.context
        val density = ctx.resources.displayMetrics.density
        val row = LinearLayout(ctx)
        row.orientation = LinearLayout.VERTICAL
        // Padding is given in dp, 16 at the sides and 8 at the top and bottom; at density 2.0 that
        // is 32 and 16 px.
        row.setPadding((16 * density).toInt(), (8 * density).toInt(), (16 * density).toInt(), (8 * density).toInt())
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val status = TextView(ctx)
        val time = TextView(ctx)
        time.alpha = 0.6f
        row.addView(status)
        row.addView(time)
        return StatusHolder(row, status, time)
    }

    override fun onBindViewHolder(holder: StatusHolder, position: Int) {
        val (time, status) = entries[position]
        holder.status.text = status
        // Formats in the default locale and time zone and leaves out the year: a time of 0 in a
        // UTC zone shows "01-01 00:00". A new formatter is made for each bind.
        holder.time.text = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(time))
    }

    override fun getItemCount(): Int = entries.size

    class StatusHolder(view: LinearLayout, val status: TextView, val time: TextView) : RecyclerView.ViewHolder(view)
}
