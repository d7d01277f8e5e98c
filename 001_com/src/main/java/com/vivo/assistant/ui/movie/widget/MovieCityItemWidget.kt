/*
 * Binds one row of the city picker, either from a MovieCityInfoModel with an optional index letter
 * or from a search cursor. bindCursor hides the letter and reads the city name from the cursor.
 * When the lowercased name contains the typed text, it wraps the name's first inputStr.length
 * characters in a coloured font tag and renders the result through Html.fromHtml.
 */
package com.vivo.assistant.ui.movie.widget

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.vivo.assistant.R
import com.vivo.assistant.db.CityCursorReader
import com.vivo.assistant.entity.MovieCityInfoModel
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.assistant.utils.MovieUtils

import net.sqlcipher.Cursor

open class MovieCityItemWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    var mOrder: TextView? = null
    var mCity: TextView? = null

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.movie_location_item, this)
        mOrder = findViewById(R.id.order)
        mCity = findViewById(R.id.city)
    }

    fun setValue(movieCityInfo: MovieCityInfoModel) {
        if (TextUtils.isEmpty(movieCityInfo.letter)) {
            mOrder!!.visibility = View.GONE
        } else {
            mOrder!!.visibility = View.VISIBLE
            mOrder!!.text = movieCityInfo.letter
        }
        mCity!!.text = MovieUtils.toDisplayName(movieCityInfo.name)
    }

    fun bindCursor(cursor: Cursor, inputStr: String) {
        // Search rows show no letter header, so it is hidden before any early return.
        mOrder!!.visibility = View.GONE
        val cName: String = MovieUtils.toDisplayName(CityCursorReader.readCityName(cursor))
        val city = cName.lowercase()
        if (TextUtils.isEmpty(city)) {
            return
        }
        // The match is against the lowercased name, so inputStr must be lowercase to match.
        if (!city.contains(inputStr)) {
            LogUtils.logWarning(TAG, "search city is not contains input")
            mCity!!.text = cName
            return
        }
        if (!TextUtils.isEmpty(inputStr)) {
            // For example, the name "Beijing" with the input "bei" becomes a highlighted "Bei"
            // followed by a plain "jing".
            val builder = HIGHLIGHT_OPEN_TAG + cName.substring(0, inputStr.length) +
                    HIGHLIGHT_CLOSE_TAG +
                    cName.substring(inputStr.length, cName.length)
            mCity!!.text = Html.fromHtml(builder)
        } else {
            // With empty input the tag pair wraps nothing, so the whole name shows uncoloured.
            val builder = HIGHLIGHT_OPEN_TAG + cName.substring(0, 0) + HIGHLIGHT_CLOSE_TAG + cName.substring(0, cName.length)
            mCity!!.text = Html.fromHtml(builder)
        }
    }

    companion object {
        private val TAG = "LocationItemWidget"
        private val HIGHLIGHT_OPEN_TAG = "<font color=\"#7582FF\">"
        private val HIGHLIGHT_CLOSE_TAG = "</font>"
    }
}
