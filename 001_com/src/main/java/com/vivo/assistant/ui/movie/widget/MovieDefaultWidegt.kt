/*
 * Shows one movie entry with its cover, title, language, format line and opening date. The
 * constructor inflates the layout, binds all views and picks the cover size once from the screen
 * metrics. setValue then fills the texts and asks ImageLoader to load the cover with a placeholder
 * and rounded corners.
 */
package com.vivo.assistant.ui.movie.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.vivo.assistant.R
import com.vivo.assistant.entity.MovieRecentInfo
import com.vivo.assistant.ui.util.ViewUtils
import com.vivo.assistant.utils.MirafenVersionUtils
import com.vivo.assistant.util.ImageLoader
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.os.util.BBkTitleHelper

open class MovieDefaultWidegt @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var coverView: ImageView
    private lateinit var coverLayout: RelativeLayout
    private lateinit var openDateView: TextView
    private lateinit var nameView: TextView
    private lateinit var languageView: TextView
    private lateinit var typeView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.movie_default_item_layout, this)
        coverView = findViewById(R.id.cover)!!
        coverLayout = findViewById(R.id.cover_relative)!!

        val lp = coverLayout.layoutParams as RelativeLayout.LayoutParams
        val dm = resources.displayMetrics
        val density = dm.density
        val mcxWidth = resources.getDimension(R.dimen.movie_item_wdith)
        val mcxMargin = BBkTitleHelper.dpToPx(23)
        // The window width is compared against two 23 dp margins plus three item widths. For
        // example, if dpToPx(23) gives 69 px and an item is 300 px, the threshold is 69 * 2 + 900
        // = 1038 px, so a 1080 px window on a large screen with density above 2 keeps the default
        // cover.
        val windowWidth = dm.widthPixels

        // Use a smaller cover when three items with margins do not fit
        if ((!ViewUtils.isLargeScreen()) || (density <= 2F) || (windowWidth <= mcxMargin * 2 + mcxWidth * 3)) {
            // Any single failing condition, such as a density of 2 or below, forces the 100 x 106
            // dp cover.
            lp.width = BBkTitleHelper.dpToPx(100)
            lp.height = BBkTitleHelper.dpToPx(106)
            coverLayout.layoutParams = lp
        }

        openDateView = findViewById(R.id.openDate)!!
        nameView = findViewById(R.id.name)!!
        languageView = findViewById(R.id.language)!!
        typeView = findViewById(R.id.type)!!
    }

    fun setValue(movieRecentInfo: MovieRecentInfo) {
        // From version code 45000 the type line shows language and format, such as "English IMAX";
        // below that version it shows only the format.
        if (MirafenVersionUtils.getVersionCode() >= 45000) {
            typeView.text = movieRecentInfo.language + " " + movieRecentInfo.screenFormat
        } else {
            typeView.text = movieRecentInfo.screenFormat
        }

        nameView.text = movieRecentInfo.title
        languageView.text = movieRecentInfo.language
        openDateView.text = movieRecentInfo.openingDate

        LogUtils.log(TAG, "setValue " + movieRecentInfo.webImgUrl + " " + movieRecentInfo.toString())
        ImageLoader.getInstance().load(getContext(), movieRecentInfo.webImgUrl, R.drawable.movie_img_def, coverView, getContext().resources.getDimension(R.dimen.movie_pic_radius))
    }

    companion object {
        private val TAG = "MovieDefaultWidegt"
    }
}
