/*
 * Builds a film-ticket card Bundle from a FilmCardInfo. fillData is the entry point: it reads
 * FilmParserData and chooses between an image card (source 3 or the new "lv" UI) and a text-only
 * small card. It then gathers per-region layout and data Bundles from the private helpers and
 * hands them to ObrivikCardBundle.buildCardWithLayout. The helpers share no state; each one
 * re-derives strings such as the hall/seat text and the time range from the parser data. Each
 * visible text is produced twice by setSpecialFont, once in black and once in white.
 */
package app.donate.film

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import cache.CacheFileUtils
import app.card4.CardTextData
import app.log3.DisplayUtils2
import app.log3.JoviLog
import app.log3.TextMeasure
import seat.SeatNumberFormatter
import app.service2.SdkServiceRegistry
import card.bundle.ClickDataBuilder
import card.bundle.ImageDataBuilder
import card.bundle.SimpleCardBundles
import card.bundle.ObrivikCardBundle
import card.bundle.TextWidgetBundles
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.datachannel.donate.AbstractTemplate
import com.vivo.assistant.datachannel.donate.LvExecuteResult
import com.vivo.assistant.film.R
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo
import com.vivo.assistant.vbs.beans.scene.film.FilmParserData
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class FilmComponentTemplate : AbstractTemplate() {

    /**
     * Reduces a "yyyy-MM-dd HH:mm" timestamp to its "HH:mm" part, so a value whose time is 19:30
     * gives "19:30". Any parse failure is logged and yields "00:00" instead of throwing.
     */
    private fun formatTime(time: String): String {
        return try {
            // 解析 yyyy-MM-dd HH:mm 格式的日期
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            val outputFormatter = DateTimeFormatter.ofPattern("HH:mm")

            val localDateTime = LocalDateTime.parse(time, inputFormatter)
            localDateTime.format(outputFormatter)
        } catch (e: Exception) {
            JoviLog.debug("FilmComponentTemplate","formaterror:$time")
            "00:00"
        }
    }


    /**
     * Needs both getInfo() and its parser data; if either is missing, it records code 760 on
     * executeResult and returns null. aieId "100113" selects template 2, which drops the end time
     * and shrinks the hall text. Source 3 moves the click target to the parser's detailUrl in the
     * com.taobao.movie.android package.
     */
    fun fillData(aieId: String,filmCardInfo: FilmCardInfo,cardId:String,executeResult: LvExecuteResult):Bundle?{
        val info = filmCardInfo.getInfo()
        if(info!=null){
            val filmParserData = info.getmFilmParserData()
            if(filmParserData!=null){
                val context = SdkServiceRegistry.getService(ISdkContext::class.java).getAppContext()
                val source = filmParserData.getCardSource()
                val isTemp22 = aieId.equals("100113")
                val isSourceTpp = 3 == source
                // The image card is used when the source is 3 or VersionSupportUtils.isSupportNewUi reports
                // "lv". Otherwise the text-only small card is built.
                val isShowImage = isSourceTpp||VersionSupportUtils.isSupportNewUi(context, "lv")
                val titleStr = filmParserData.getMovieTitle()
                //是否显示副标题
                val subTent = if (VersionSupportUtils.isSupportNewUi(context, "lv")) null else TextWidgetBundles.twoLineTextLayout()
                //标题
                val titleLayout = createLabelLayoutData(context,isSourceTpp)
                //主区域
                val mainLayout = createMainLayout(filmParserData, context, isShowImage,isTemp22)
                //时间
                val timeLayout = createTimeLayoutData(filmParserData, isTemp22, context ,isSourceTpp)
                //电影名称
                val titleLayoutData = createMovieTitleLayoutData(filmParserData, context)
                //影卡区 2-2 影厅与座位
                val cinemaNameLayoutData = createHallLayoutData(filmParserData,context,isTemp22)
                //影卡区 2-1 电影院名称
                val cinemaLayoutData = createCinemaLayoutData(filmParserData, context)
                //海报图
                val posterImageData = if(isShowImage) createPosterImageData(filmParserData) else null
                // Filled only for the small card. Each string is set twice, a black and a white
                // variant, into the paired title/subtitle and left/right slots.
                val cardText = CardTextData()
                //小卡样式
                if(!isShowImage){
                    // The small card shows the time at size 24, while the image card's time layout
                    // uses size 22.
                    val timeTxt = getTimeText(filmParserData, isTemp22)
                    val timeTxtBlack = setSpecialFont(timeTxt, context.getColor(R.color.black),24)
                    val timeTxtWhite = setSpecialFont(getTimeText(filmParserData, isTemp22), context.getColor(R.color.white), 24)
                    val titleStrBlack = setSpecialFont(titleStr,context.getColor(R.color.black),14)
                    val titleStrWhite = setSpecialFont(titleStr,context.getColor(R.color.white),14)
                    cardText.setTitle(timeTxtBlack)
                    cardText.setSubtitle(timeTxtWhite)
                    cardText.setTitleKey("sans-serif-semibold")
                    cardText.setLeftText(titleStrBlack)
                    cardText.setRightText(titleStrWhite)
                    cardText.setRightKey("sans-serif-semibold")
                    cardText.setStyle(1)
                }

                // The image card's main data combines the time, the movie title, a freshly built
                // hall/seat layout and the cinema layout with the poster. The hall/seat layout
                // stands in if the cinema layout is null.
                val mainImageData = if(isShowImage){
                    getMainImageData(
                        timeLayout, titleLayoutData, createHallLayoutData(filmParserData, context, isTemp22),
                        cinemaLayoutData ?: cinemaNameLayoutData, posterImageData
                    )
                }else{
                    //主区域 - 图文混排
                    SimpleCardBundles.chartCardData(cardText)
                }

                //影卡区 1-1
                val helpAreaLayoutData = createHelpAreaLayout(isShowImage,isTemp22,filmParserData, context)
                //影卡区 图文混排 信息区域
                var helpAreaData =  if(isShowImage){
                     // Only the small card gets help-area data. With no hall/seat text, the first
                     // slot holds the cinema name and the second is empty; otherwise hall/seat
                     // comes first and the cinema name second.
                     null
                }else{
                    //影卡区 -- 图文混排影卡内容
                    AbstractTemplate.getHelpAreaDataTemp01(
                        if(TextUtils.isEmpty(getHallAndSeatText(filmParserData))) cinemaLayoutData else cinemaNameLayoutData,
                        if(TextUtils.isEmpty(getHallAndSeatText(filmParserData))) null else cinemaLayoutData,
                        null
                    )
                }
                // By default, a tap opens the assistant's schedule view for this card id; source 3
                // replaces both the link and the target package.
                var dataOnclick =
                    "assistant://vivo.com/guide?to=scheduleall&from=suggestwidget&id=$cardId&parm=FILM"
                var pkg = "com.vivo.assistant"
                if(isSourceTpp){
                    dataOnclick = filmCardInfo.getInfo().getmFilmParserData().detailUrl
                    pkg = "com.taobao.movie.android"
                }

                // The card below uses template 2 for aieId 100113 and template 1 otherwise.
                // getTotalTempLayout and getTotalTempData take a region's layout and its data in
                // the same argument position, so adding or moving a region means changing both
                // calls together.
                val clickData = ClickDataBuilder.createDeeplink(
                    dataOnclick,
                    pkg,
                    true,
                    true
                )
                //组装小卡数据
                return ObrivikCardBundle.buildCardWithLayout(
                    if(isTemp22) 2 else 1,
                    1,
                    getTotalTempLayout(subTent, null, mainLayout, helpAreaLayoutData, null),
                    getTotalTempData(titleLayout, null, mainImageData, helpAreaData, null),
                    clickData,
                    null
                )
            }
            JoviLog.debug("FilmComponentTemplate","fillData info is empty")
            executeResult.update(760, "info is empty")
            return null
        }
        JoviLog.debug("FilmComponentTemplate","fillData filmParserData is empty")
        executeResult.update(760, "filmParserData is empty")
        return null
    }
    private fun createHelpAreaLayout(isShowImage:Boolean,isTemp22: Boolean,filmParserData: FilmParserData?,context:Context):Bundle?{
        // The return inside apply leaves the whole function, so the trailing return null runs only
        // for null parser data; the builders below use the same pattern.
        filmParserData?.apply {
            var helpAreaLayoutTemp01: Bundle? = null
            var seatTxtLayoutData: Bundle? = null
            val cinemaNameTxt = getmCinemaName()
            // Only the small card gets a help-area layout; for the image card this stays null.
            if (!isShowImage) {
                val mountTxtLayoutData = getTextWidgetLayout(
                    1, 0, 0, false, 0, null,
                    2
                )
                // A second text layout is added only when both the cinema name and the hall/seat
                // text are non-empty. It is width-based with value 2 for template 22, and a plain
                // text-widget layout otherwise.
                if (!TextUtils.isEmpty(cinemaNameTxt) && !TextUtils.isEmpty(getHallAndSeatText(filmParserData))) {
                    seatTxtLayoutData =
                            if (isTemp22)
                                TextWidgetBundles.textLayoutByWidth(2)
                            else getTextWidgetLayout(
                                1,
                                0,
                                0,
                                false,
                                0,
                                null,
                                1
                            )
                }
                //组装第一栏数据
                helpAreaLayoutTemp01 = getHelpAreaLayoutTemp01(
                    1, mountTxtLayoutData, seatTxtLayoutData
                )
            }
            return helpAreaLayoutTemp01
        }
        return null
    }

    /**
     * Measures the hall/seat text, not the cinema name, against a width of 182dp. Fitting on one
     * line returns 2 and overflowing returns 1; createMainLayout passes that count to
     * textLayoutByWidth.
     */
    private fun getCinemaLineCount(filmParserData: FilmParserData,textSize:Float,context: Context):Int{
        val isSingLine = TextMeasure.fitsSingleLine(
            getHallAndSeatText(filmParserData),
            DisplayUtils2.dpToPx(context,182F),
            textSize
        )
        JoviLog.debug("FilmComponentTemplate","textSingLine:getCinemaMaxLine="+if(isSingLine) 2 else 1)
        return if(isSingLine) 2 else 1
    }

    /**
     * If both the cinema name and the hall/seat text are empty, the slot shows the placeholder
     * string resource instead of empty text.
     */
    private fun createCinemaLayoutData(filmParserData: FilmParserData?,context: Context):Bundle?{
        filmParserData?.apply {
            var cinemaName = getmCinemaName()
            val hallAndSeatText = getHallAndSeatText(filmParserData)
            if(TextUtils.isEmpty(cinemaName)&&TextUtils.isEmpty(hallAndSeatText)){
                cinemaName = context.getString(R.string.xiaoV_film_empty_text)
            }
            val cinemaTxt = setSpecialFont(cinemaName,context.getColor(R.color.black_40_color),10)
            val cinemaTxtWhite = setSpecialFont(cinemaName, context.getColor(R.color.white_60), 10)
            return getTextWidgetLayoutData(
                cinemaTxt,
                cinemaTxtWhite,
                2,
                null,
                null,
                null,
                "sans-serif-medium"
            )
        }
        return null
    }

    /**
     * Returns 2 only when the hall/seat text and the cinema name each fit on one line within 182dp
     * at textSize; if either overflows, it returns 1. createMainLayout always calls this with size
     * 10.
     */
    private fun getFileNameLineCount(filmParserData: FilmParserData?,textSize:Float,isTemp22:Boolean,context: Context):Int{
        val isSingleline = TextMeasure.fitsSingleLine(
            getHallAndSeatText(filmParserData),
            DisplayUtils2.dpToPx(context,182F),
            textSize
        ) && TextMeasure.fitsSingleLine(filmParserData?.getmCinemaName(),
            DisplayUtils2.dpToPx(context,182F),
            textSize)
        JoviLog.debug("FilmComponentTemplate","textSingLine:getFileNameMaxLine="+if(isSingleline) 2 else 1)
        return if(isSingleline) 2 else 1
    }

    /**
     * Example: a start of 19:30 and an end of 21:45 give "19:30-21:45" for template 1 but "19:30"
     * for template 22. An empty end time also leaves just the start, and null parser data gives
     * "".
     */
    private fun getTimeText(filmParserData: FilmParserData?,isTemp22:Boolean):String{
        filmParserData?.apply {
            val txtBuilder = StringBuilder()
            val startTime = formatTime(getmViewMovieTime())
            txtBuilder.append(startTime)
            if(!isTemp22&&!TextUtils.isEmpty(endTime)){
                val currentEndTime = formatTime(endTime)
                txtBuilder.append("-${currentEndTime}")
            }
            return txtBuilder.toString()
        }
        return ""
    }

    /**
     * Source 3 shows the icon of the com.taobao.movie.android app; every other source uses the
     * assistant's film drawable with its minimalist variant.
     */
    private fun createSourceIconData(isSourceTpp: Boolean):Bundle{
        return if(isSourceTpp){
            ImageDataBuilder.createAppIconImageData("com.taobao.movie.android", null)
        }else{
            ImageDataBuilder.createDrawableDataWithMinimalist(
                "com.vivo.assistant", "xiaov_film_icon",
                "xiaov_film_icon", "xiaov_film_icon_min", null
            )
        }
    }

    private fun createMovieTitleLayoutData(filmParserData: FilmParserData?,context: Context):Bundle?{
        filmParserData?.apply {
            val name = getMovieTitle()
            val movieTitleTxt = setSpecialFont(name,context.getColor(R.color.black),14)
            val movieTitleTxtWhite = setSpecialFont(name, context.getColor(R.color.white), 14)
            return getTextWidgetLayoutData(
                movieTitleTxt,
                movieTitleTxtWhite,
                -1,
                null,
                null,
                null,
                "sans-serif-semibold"
            )
        }
        return null
    }

    /**
     * Only the image card uses this result: the time text at size 22 with the source icon
     * attached.
     */
    private fun createTimeLayoutData(filmParserData: FilmParserData?,isTemp22: Boolean,context: Context,isSourceTpp: Boolean):Bundle?{
        filmParserData?.apply {
            //时间文案
            val timeTxt = getTimeText(this,isTemp22)
            val timeTxtBlack = setSpecialFont(timeTxt, context.getColor(R.color.black),22)
            val timeTxtWhite = setSpecialFont(timeTxt, context.getColor(R.color.white), 22)
            //时间datolayoutdata
            return getTextWidgetLayoutData(
                timeTxtBlack,
                timeTxtWhite,
                1,
                createSourceIconData(isSourceTpp),
                null,
                null,
                "sans-serif-semibold"
            )
        }
        return null
    }

    /**
     * The label size comes from textLengthForLocale. Under the new "lv" UI the label is dropped
     * and null is returned, even though both font variants are built first.
     */
    private fun createLabelLayoutData(context: Context,isSourceTpp: Boolean):Bundle?{
        val labelTxt = context.getString(R.string.notification_film_label)
        val labelTxtBlack = setSpecialFont(labelTxt, context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale())
        val labelTxtWhite = setSpecialFont(labelTxt, context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale())

        return if (VersionSupportUtils.isSupportNewUi(context, "lv"))  null else getTextWidgetLayoutData(
            labelTxtBlack,
            labelTxtWhite,
            1,
            createSourceIconData(isSourceTpp),
            null,
            null,
            "sans-serif-medium"
        )
    }

    /**
     * The hall/seat text is size 10 for template 22 and 12 otherwise, the same sizes getTextSize
     * returns.
     */
    private fun createHallLayoutData(filmParserData: FilmParserData?,context: Context,isTemp22: Boolean):Bundle?{
        filmParserData?.apply {
            val cinemaHallTxt = setSpecialFont(getHallAndSeatText(this),context.getColor(R.color.color_e6000000), if(isTemp22) 10 else 12)
            val cinemaHallTxtWhite = setSpecialFont(getHallAndSeatText(this),context.getColor(R.color.color_E6FFFFFF), if(isTemp22) 10 else 12)
            return getTextWidgetLayoutData(
                cinemaHallTxt,
                cinemaHallTxtWhite,
                -1,
                null,
                null,
                null,
                "sans-serif-medium"
            )
        }
        return null
    }

    /**
     * Removes "--" from the hall and the seat and formats the seat with SeatNumberFormatter. A
     * null seat gives null even when a hall exists. Otherwise, hall "Hall 3" with a seat
     * formatting to "R5 S6" gives "Hall 3 | R5 S6"; an empty seat gives just the hall, and an
     * empty hall (such as "--") gives just the seat.
     */
    private fun getHallAndSeatText(filmParserData:FilmParserData?):String?{
        filmParserData?.apply {
            val hall = getmHall()?.replace("--","")?:""
            val seatNumber = getmSeatNumber()?.replace("--","")?.let { SeatNumberFormatter.formatSeatNumber(it) }
            if(seatNumber != null){
                if(hall.isNotEmpty()){
                    if(TextUtils.isEmpty(seatNumber)){
                        return hall
                    }
                    return "$hall"+" | "+seatNumber
                }
                return seatNumber
            }
        }
        return null
    }

    /**
     * When there is no hall/seat text, null is returned, so the image layout gets no seat slot.
     */
    private fun createSeatLayoutData(filmParserData: FilmParserData?):Bundle?{
        if(!TextUtils.isEmpty(getHallAndSeatText(filmParserData))){
            return TextWidgetBundles.textLayoutByWidth(2)
        }
        return null
    }

    private fun getTextSize(isTemp22: Boolean):Float{
        val textSize = if (isTemp22) 10F else 12F
        return textSize
    }

    /**
     * Uses the poster only if it starts with "http" and a cached file exists for it, passing that
     * file's absolute path as all three image variants. In every other case, including a null or
     * empty poster, it returns the default poster drawable.
     */
    private fun createPosterImageData(filmParserData: FilmParserData?):Bundle?{
        if(filmParserData == null){
            return null
        }
        val poster = filmParserData.getPoster()
        if(!TextUtils.isEmpty(poster)&&poster?.startsWith("http")==true){
            val file = CacheFileUtils.getCacheFile(poster)
            if (file != null && file.exists()) {
                JoviLog.debug("FilmComponentTemplate","getImageDataBundle poster :$poster,file:${file.absolutePath}")
                return ImageDataBuilder.createUrlImageDataFull(
                    file.absolutePath,
                    file.absolutePath,
                    file.absolutePath,
                    null,
                    false
                )
            }
            JoviLog.debug("FilmComponentTemplate","getImageDataBundle poster :$poster,file null")
        }
        return ImageDataBuilder.createDrawableDataWithMinimalist(
            "com.vivo.assistant", "icon_light_default_poster",
            "icon_light_default_poster", "icon_light_default_poster", null
        )
    }

    /**
     * With the new "lv" UI and an image, the main size is 11 by 2, with no ratio or offsets. Every
     * other case uses 8 by 3, a 0.75 bottom-left ratio, a 24 bottom margin and a -3.3 left margin.
     * These values reach only getMainImageLayout; the small card gets simpleLayout.
     */
    private fun createMainLayout(filmParserData: FilmParserData?, context: Context,isShowImage:Boolean,isTemp22:Boolean):Bundle?{
        filmParserData?.apply {
            var mainwidth = 8
            var mainheight = 3
            var bottomLeftRatio = 0f
            var rightImageMarginBottom = 0F
            var rightImageMarginLeft = 0F
            if (VersionSupportUtils.isSupportNewUi(context, "lv")&&isShowImage) {
                mainwidth = 11
                mainheight = 2
            } else {
                mainwidth = 8
                mainheight = 3
                bottomLeftRatio = 0.75f
                rightImageMarginBottom = 24F
                rightImageMarginLeft = -3.3F
            }
            val textSize = getTextSize(isTemp22)
           // In the image layout, the movie-title line count is measured at size 10, while the
           // cinema line count uses getTextSize (10 or 12).
           return if(isShowImage){
                getMainImageLayout(
                    mainwidth, mainheight, TextWidgetBundles.textLayoutByWidth(1),
                    TextWidgetBundles.textLayoutByWidth(getFileNameLineCount(filmParserData,10F
                        ,isTemp22,context)), createSeatLayoutData(filmParserData),
                    TextWidgetBundles.textLayoutByWidth(getCinemaLineCount(filmParserData,textSize,context)),
                bottomLeftRatio, rightImageMarginBottom, rightImageMarginLeft
            )
            }else{
                //主区域 - 图文混排
               SimpleCardBundles.simpleLayout()
            }
        }
        return null
    }

    companion object {

    }
}
