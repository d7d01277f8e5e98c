/*
 * Adapter for the city list. setData copies the cities into its own list, getView fills one
 * MovieCityItemWidget per row, and release empties the list and drops the context.
 */
package com.vivo.assistant.ui.movie.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.vivo.assistant.entity.MovieCityInfoModel
import com.vivo.assistant.ui.movie.widget.MovieCityItemWidget

/**
 * All cities of the city select page, in letter sections.
 */
class MovieCityAdapter(private var context: Context?) : BaseAdapter() {

    private val citys = ArrayList<MovieCityInfoModel>()

    fun setData(data: List<MovieCityInfoModel>?) {
        citys.clear()
        if (data != null) {
            citys.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * An out-of-range position gives null rather than throwing; for example, position 5 of 5
     * cities. getItem relies on this.
     */
    fun getCityInfo(position: Int): MovieCityInfoModel? = citys.getOrNull(position)

    override fun getCount(): Int = citys.size

    override fun getItem(position: Int): Any? = getCityInfo(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only if it is already a city item widget; otherwise a new one
        // is made.
        val item = convertView as? MovieCityItemWidget ?: MovieCityItemWidget(parent.context)
        item.setValue(citys[position])
        return item
    }

    fun release() {
        citys.clear()
        context = null
    }
}
