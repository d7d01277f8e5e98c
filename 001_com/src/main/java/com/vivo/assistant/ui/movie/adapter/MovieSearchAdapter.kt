/*
 * Adapter for search results, backed by a database cursor. search normalises the text, asks
 * MovieCardManager for matching cities and swaps in the returned cursor, and every row reads its
 * city from that cursor. The adapter owns the cursor and closes it on each swap, on clear and on
 * release.
 */
package com.vivo.assistant.ui.movie.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.vivo.assistant.controller.movie.MovieCardManager
import com.vivo.assistant.db.CityCursorReader
import com.vivo.assistant.ui.movie.widget.MovieCityItemWidget
import net.sqlcipher.Cursor

/**
 * The cities whose name starts with the typed text, read from the stored city table.
 */
class MovieSearchAdapter(private var context: Context?) : BaseAdapter() {

    private var cursor: Cursor? = null
    private var keyword = ""

    fun search(input: String) {
        // The text is trimmed and lowercased, so "  Bei " searches for "bei"; the same keyword is
        // handed to each row when it is bound.
        keyword = input.trim().lowercase()
        swapCursor(MovieCardManager.getInstance().searchCitys(keyword))
    }

    fun clear() {
        keyword = ""
        swapCursor(null)
    }

    private fun swapCursor(newCursor: Cursor?) {
        // The old cursor is closed before it is replaced, so a cursor handed in must not be used
        // elsewhere after the next swap.
        cursor?.close()
        cursor = newCursor
        notifyDataSetChanged()
    }

    fun getCityName(position: Int): String? {
        // With no cursor, or a position the cursor cannot move to, the result is null.
        val c = cursor ?: return null
        return if (c.moveToPosition(position)) CityCursorReader.readCityName(c) else null
    }

    override fun getCount(): Int = cursor?.count ?: 0

    override fun getItem(position: Int): Any? = getCityName(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = convertView as? MovieCityItemWidget ?: MovieCityItemWidget(parent.context)
        val c = cursor
        if (c != null && c.moveToPosition(position)) {
            item.bindCursor(c, keyword)
        }
        return item
    }

    fun release() {
        swapCursor(null)
        context = null
    }
}
