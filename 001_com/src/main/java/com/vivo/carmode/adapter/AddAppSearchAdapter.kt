/*
 * Binds app search results into list rows and tints the first occurrence of the search keyword in
 * each app name with the theme's main colour. Each row also shows the app's icon, scaled and with
 * rounded corners. setSearchData supplies the list and the keyword together, bindItem renders each
 * row from them, and taps go to the listener set through setOnItemClickListener.
 */
package com.vivo.carmode.adapter

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import log.AppLog
import carmode.util.AppIconHelper
import carmode.util.BitmapUtils
import carmode.util.ExtendUtils
import com.torviria.core.utils.VThemeIconUtils
import com.torviria.widget.listitem.VListContent
import com.vivo.carmode.R
import com.vivo.carmode.mode.AppInfo

class AddAppSearchAdapter(context: Context) : CarBaseAdapter<AppInfo?>(context) {
    private val TAG = "AddAppSearchAdapter"
    private val mContext = context
    private var listener: OnItemClickListener? = null
    private var keyWords: String? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.app_item
    }

    override fun bindItem(viewHolder: VH?, data: AppInfo?, position: Int) {
        val view = if (viewHolder == null) null else viewHolder.itemView

        if (view == null || data == null) {
            return
        }
        // The click reads the adapter's list at the bound position, not the bound data argument,
        // so it reports whatever item sits there when the click happens.
        view.setOnClickListener {
            if (listener != null && listener != null) {
                listener!!.onItemClick(this.data[position])
            }
        }

        var appName = data.appName
        val content = view.findViewById<VListContent>(R.id.app_item)!!
        if (keyWords != null) {
            // Matching here is case-sensitive. For the name "Music Player" and the keyword "Play",
            // index is 6 and the span covers 6 to 10. A name that matches only when case is
            // ignored gets the plain title.
            val index = appName!!.indexOf(keyWords!!)

            if (appName.contains(keyWords!!)) {
                val builder = SpannableString(appName)
                try {
                    builder.setSpan(
                        ForegroundColorSpan(VThemeIconUtils.getThemeMainColor(mContext)),
                        index,
                        index + keyWords!!.length,
                        18
                    )
                    content.setTitle(builder)
                } catch (e: Exception) {
                    AppLog.error(TAG, "setSpan e:" + e.message)
                    content.setTitle(appName)
                }
            }else{
                content.setTitle(appName)
            }
        }
        if (keyWords == null) {
            content.setTitle(appName)
        }

        val listItemLeft1 = content.iconView
        listItemLeft1.visibility = View.VISIBLE
        var kk = BitmapUtils.scaleBitmap(AppIconHelper.getAppIcon(context, data.packName), AppIconHelper.toIconScale(24))
        listItemLeft1.setImageBitmap(kk)
        ExtendUtils.setViewRoundCorner(listItemLeft1, 6)
    }

    /**
     * The keyword is read at bind time, so rows bound after this call show the new list with the
     * new highlight.
     */
    fun setSearchData(mDataList: List<AppInfo>?, keyWords: String?) {
        data = mDataList
        this.keyWords = keyWords
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(appInfo: AppInfo?)
    }
}
