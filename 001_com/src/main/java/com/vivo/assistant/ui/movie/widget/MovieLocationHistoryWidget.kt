/*
 * Shows the recently chosen movie cities in a fixed set of TextView slots and writes the list back
 * through MovieCardManager. loadHistory reads the stored names, fills slots with distinct
 * non-empty ones and returns true when the stored list is non-empty. saveHistory builds a
 * comma-separated list with the new city first, followed by names read from the visible slots. The
 * clear button stores an empty string and reloads, so every write ends in
 * MovieCardManager.saveHistory.
 */
package com.vivo.assistant.ui.movie.widget

import android.content.Context
import android.text.TextUtils
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.vivo.assistant.R
import com.vivo.assistant.controller.movie.MovieCardManager
import com.vivo.assistant.ui.util.ViewUtils
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.assistant.utils.MovieUtils

class MovieLocationHistoryWidget @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context!!, attrs, defStyleAttr) {
    private val historyContainer: LinearLayout
    private val clearView: TextView
    private val noneView: TextView
    /**
     * Set this before loadHistory, since it is attached to each filled slot during loading.
     */
    var clickListener: View.OnClickListener? = null
    private val topLayout: LinearLayout

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.movie_location_history_layout, this)
        historyContainer = findViewById(R.id.historys)!!
        topLayout = findViewById(R.id.top)!!
        clearView = findViewById(R.id.clear)!!
        noneView = findViewById(R.id.none)!!
        clearView.setOnClickListener {
            MovieCardManager.getInstance().saveHistory("")
            loadHistory()
        }
    }

    fun loadHistory(): Boolean {
        var result = false
        val manager = MovieCardManager.getInstance()
        val historys = manager.history
        // With no history, the title row, the empty text and the slot container are all hidden and
        // false is returned.
        if (historys == null || historys.size == 0) {
            LogUtils.log("MovieLocationHistoryWidget", "[loadHistorys] data is null")
            topLayout.visibility = View.GONE
            noneView.visibility = View.GONE
            historyContainer.visibility = View.GONE
        } else {
            topLayout.visibility = View.VISIBLE
            noneView.visibility = View.GONE
            historyContainer.visibility = View.VISIBLE
            // Used as a set so that a repeated name fills only one slot.
            val exist = ArrayMap<String, Void?>()
            var index = 0
            for (i in historys.indices) {
                // Names beyond the number of slots are ignored.
                if (i >= historyContainer.childCount) break
                if (!TextUtils.isEmpty(historys[i]) && !exist.containsKey(historys[i])) {
                    val child = historyContainer.getChildAt(i) as TextView
                    child.visibility = View.VISIBLE
                    child.text = MovieUtils.toDisplayName(historys[i])
                    // The tag keeps the stored name while the text shows its display form.
                    child.tag = historys[i]
                    child.setOnClickListener(clickListener)
                    ViewUtils.applyStyle(child)
                    index++
                    exist[historys[i]] = null
                }
            }
            exist.clear()
            // Hide the remaining unused history slots
            var i = index
            while (i < historyContainer.childCount) {
                val child = historyContainer.getChildAt(i) as TextView
                // INVISIBLE rather than GONE keeps the empty slots' space in the layout.
                child.visibility = View.INVISIBLE
                i++
            }
            result = true

        }
        return result
    }

    fun saveHistory(city: String) {
        LogUtils.log("MovieLocationHistoryWidget", "[saveHistorys] start")
        if (TextUtils.isEmpty(city)) {
            LogUtils.logWarning("MovieLocationHistoryWidget", "saveHistorys city is null")
            return
        }
        // When the widget is hidden, only the new city is passed on, without merging the shown
        // history.
        if (visibility == View.VISIBLE) {
            val sb = StringBuffer()
            val exist: MutableMap<String, Void?> = ArrayMap<String, Void?>()
            // Names are compared in lowercase, so differently cased copies of one city are
            // dropped.
            exist[city.lowercase()] = null
            sb.append(city)
            sb.append(",")
            LogUtils.log("MovieLocationHistoryWidget", "[saveHistorys] $exist")

            // Keep the new city first, followed by up to three distinct earlier ones
            if (historyContainer.visibility == View.VISIBLE) {
                for (i in 0 until historyContainer.childCount) {
                    // Only the first three slots are read, so at most four names are saved.
                    if (i >= 3) {
                        break
                    }
                    val child = historyContainer.getChildAt(i) as TextView
                    ViewUtils.applyStyle(child)
                    if (child.visibility == View.VISIBLE) {
                        // Earlier entries come from the slot text, which is the toDisplayName
                        // form, not the tag.
                        val str = child.text.toString()
                        LogUtils.log("MovieLocationHistoryWidget", "[saveHistorys] history " + str)
                        if (!TextUtils.isEmpty(str)) {
                            val temp = str.lowercase()
                            if (!exist.containsKey(temp)) {
                                sb.append(child.text.toString())
                                // For example, the new city "Shanghai" with slots "Beijing",
                                // "shanghai" and "Shenzhen" yields "Shanghai,Beijing,Shenzhen,",
                                // keeping the trailing comma.
                                sb.append(",")
                                exist[temp] = null
                            }

                        }
                    }
                }
            }
            exist.clear()
            MovieCardManager.getInstance().saveHistory(sb.toString())
            sb.setLength(0)
        } else {
            MovieCardManager.getInstance().saveHistory(city)
        }

        LogUtils.log("MovieLocationHistoryWidget", "[saveHistorys] end")

    }


    companion object {
    }
}
