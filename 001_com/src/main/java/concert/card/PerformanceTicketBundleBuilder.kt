/*
 * Builds the card bundle for one performance ticket. buildTicketBundle looks the ticket up by card
 * id and returns only code -404 when nothing matches. Otherwise it assembles matching layout and
 * data bundles for title, session, seat, venue and poster, then merges them with a deeplink click
 * bundle into a card coded 200. cardSize 22 selects a compact form with no poster and with the
 * seat or venue moved to a help area; every other size uses the main image layout with a poster.
 * Support for "lv" decides where the app icon goes and whether a header title is added.
 */
package concert.card

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.log3.DateFormatUtils
import app.log3.DisplayUtils2
import app.log3.JoviLog
import app.log3.TextMeasure
import app.service2.SdkServiceRegistry
import app.ticketing.getCardId
import cache.CacheFileUtils
import card.bundle.ClickDataBuilder
import card.bundle.ImageDataBuilder
import card.bundle.InfoAreaBuilder
import card.bundle.ObrivikCardBundle
import card.bundle.TextWidgetBundles
import com.vivo.assistant.baseapp.sdk.ISdkContext
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.datachannel.donate.AbstractTemplate
import com.vivo.assistant.performance.R
import com.vivo.assistant.performance.bean.TicketingBean
import com.vivo.assistant.performance.manager.PerformanceDataManager

class PerformanceTicketBundleBuilder : AbstractTemplate() {
    companion object {

    }

    /**
     * Each layout bundle below is paired with a data bundle built in the same cardSize branch, so
     * changing one branch means changing its partner too.
     */
    fun buildTicketBundle(cardSize: Int, aieId: String, performanceCardId: String): Bundle {
        val ticketingBean = PerformanceDataManager.getInstance().ticketingList.find {
            it.getCardId() == performanceCardId
        }
        // A miss returns a bundle holding only resultCode -404, with no layout.
        if (ticketingBean == null) {
            return Bundle().apply {
                putInt("resultCode", -404)
            }
        }

        val context = SdkServiceRegistry.getService(ISdkContext::class.java).appContext

        // orEmpty turns a failed format into an empty title instead of null.
        var showTime =
            DateFormatUtils.formatWithPatternSafe(
                ticketingBean.startShowTime,
                context.getString(R.string.performance_date_format)
            ).orEmpty()
        // Four aieId values map to two fixed package names, which are used for the deeplink, the
        // app icon and the poster lookup; any other id gives an empty package.
        val packageName = when {
            aieId == "100580" || aieId == "100581" -> "com.showstartfans.activity"
            aieId == "100287" || aieId == "100286" -> "cn.damai"
            else -> ""
        }
        // A null routerUrl becomes an empty string before it reaches the deeplink builder.
        val routerUrl = ticketingBean.routerUrl?.let {
            Uri.parse(it).toString()
        } ?: ""
        var clickDataBundle = ClickDataBuilder.createDeeplink(
            routerUrl,
            packageName,
            true,
            true
        )

        // TextUtils.isEmpty treats both null and "" as missing, and these two flags decide which
        // seat and venue widgets appear in every branch below.
        val noSeatName = TextUtils.isEmpty(ticketingBean.seat)
        val noLocationName = TextUtils.isEmpty(ticketingBean.venue)
        // Size 22 never gets a poster. For other sizes, cornerType 2 is added only when
        // buildPosterImageData returns a bundle, since ?.apply skips null.
        val posterImageData = when (cardSize) {
            22 -> null
            else -> buildPosterImageData(ticketingBean, packageName)
        }?.apply {
            putInt("lv.service.card.imageData.cornerType", 2)
        }
        val mainImageLayoutBundle = when (cardSize) {
            // Compact layout: the second text slot takes width 2 when there is no seat and 1
            // otherwise.
            22 -> {
                InfoAreaBuilder.createInfoAreaLayout(
                    2,
                    TextWidgetBundles.textLayoutByWidth(1),
                    TextWidgetBundles.textLayoutByWidth(
                        when {
                            noSeatName -> 2
                            else -> 1
                        }
                    ),
                    null
                )
            }

            else -> buildMainImageLayout(context, noSeatName, noLocationName, ticketingBean.seat, ticketingBean.venue)
        }
        //标题
        val titleIditTextData = setSpecialFont(showTime, context.getColor(R.color.black), 22)
        // Each text is built twice, once in black and once in white, and getTextWidgetLayoutData
        // receives both variants; the show-time title uses size 22.
        val titleTextData = setSpecialFont(showTime, context.getColor(R.color.white), 22)
        val titleTemplate = 1
        // The app icon sits beside the show time only when "lv" is supported; otherwise it goes
        // into the header title built for totalTempData.
        val titleData = getTextWidgetLayoutData(
            titleIditTextData, titleTextData,
            titleTemplate,
            if (VersionSupportUtils.isSupported(context, "lv")) ImageDataBuilder.createAppIconImageData(
                packageName,
                null
            ) else null,
            null,
            null,
            "sans-serif-semibold"
        )

        //场次
        val sessionTitleIditTextData = setSpecialFont(ticketingBean.projectName, context.getColor(R.color.black), 14)
        // The session name uses size 14 with template -1 and appears in both card sizes.
        val sessionTitleTextData = setSpecialFont(ticketingBean.projectName, context.getColor(R.color.white), 14)
        val sessionTitleData = getTextWidgetLayoutData(
            sessionTitleIditTextData, sessionTitleTextData,
            -1,
            null,
            null,
            null,
            "sans-serif-semibold"
        )

        //座位
        val seatNameEditTextData = setSpecialFont(ticketingBean.seat, context.getColor(R.color.black), 12)
        // The seat text at size 12 is built even when the seat is empty; the branches below drop
        // it through takeIf.
        val seatNameTextData = setSpecialFont(ticketingBean.seat, context.getColor(R.color.white), 12)
        val seatNameData = getTextWidgetLayoutData(
            seatNameEditTextData, seatNameTextData,
            -1,
            null,
            null,
            null,
            "sans-serif-medium"
        )
        // Size 22 puts only the title and session in the info area; the seat or venue goes to the
        // help area further down.
        val mainImageDataBundle = when (cardSize) {
            22 -> {
                InfoAreaBuilder.createInfoAreaData(titleData, sessionTitleData, null)
            }

            else -> {

                // Seat and venue are each left null when empty, so getMainImageData receives only
                // widgets that have text.
                val validSeatNameData = seatNameData.takeIf { !noSeatName }
                val locationNameData = if (!noLocationName) {
                    val venueTitleEditTextData =
                        setSpecialFont(ticketingBean.venue, context.getColor(R.color.black_40_color), 12)
                    val venueTitleTextData =
                        setSpecialFont(ticketingBean.venue, context.getColor(R.color.white_a6), 12)
                    // The location drawable is attached only when "lv" is not supported.
                    val imageData = when {
                        VersionSupportUtils.isSupported(context, "lv") -> null
                        else -> ImageDataBuilder.createDrawableDataWithMinimalist(
                            "com.vivo.assistant",
                            "foodlist_location",
                            "foodlist_location_night",
                            "foodlist_location_min",
                            null
                        )
                    }
                    getTextWidgetLayoutData(
                        venueTitleEditTextData,
                        venueTitleTextData, 2,
                        imageData, null, null, "sans-serif"
                    )
                } else null
                getMainImageData(
                    titleData,
                    sessionTitleData,
                    validSeatNameData, locationNameData, posterImageData
                )
            }
        }

        // The help area holds at most one line: the seat when present, otherwise the venue. When
        // both are empty it receives two null layouts.
        val helpImageLayoutBundle = when (cardSize) {
            22 -> {
                val seatNameLayout = when {
                    noSeatName -> null
                    else -> TextWidgetBundles.textLayoutByWidth(2)
                }
                val locationNameLayout = when {
                    !noLocationName && noSeatName -> TextWidgetBundles.textLayoutByWidth(1)

                    else -> null
                }
                getHelpAreaLayoutTemp01(
                    1,
                    seatNameLayout,
                    locationNameLayout
                )
            }

            else -> null
        }
        var helpImageDataBundle = when (cardSize) {
            22 -> {
                // This shadows the outer seatNameData with the same value, or with null when the
                // seat is empty.
                val seatNameData = seatNameData.takeIf { !noSeatName }
                // Mirrors the help layout by adding venue data only when the seat is missing, here
                // at size 10 instead of 12.
                val locationNameData = if (!noLocationName && noSeatName) {
                    val venueTitleEditTextData =
                        setSpecialFont(ticketingBean.venue, context.getColor(R.color.black_40_color), 10)
                    val venueTitleTextData =
                        setSpecialFont(ticketingBean.venue, context.getColor(R.color.white_a6), 10)
                    getTextWidgetLayoutData(
                        venueTitleEditTextData,
                        venueTitleTextData, -1,
                        null, null, null, "sans-serif"
                    )
                } else null
                getHelpAreaDataTemp01(
                    seatNameData,
                    locationNameData,
                    null
                )
            }

            else -> null
        }
        // This id, 2 for the compact card and 1 otherwise, is the first argument to
        // buildCardWithLayout.
        val id = when (cardSize) {
            22 -> 2
            else -> 1
        }
        // The header text layout slot is filled only when "lv" is not supported, which matches the
        // header data built below.
        val totalTempLayout = getTotalTempLayout(
            if (VersionSupportUtils.isSupported(context, "lv")) null else TextWidgetBundles.twoLineTextLayout(),
            null,
            mainImageLayoutBundle,
            helpImageLayoutBundle, null
        )
        // Header data holds the localised feature title with the app icon, at the size returned by
        // textLengthForLocale.
        val totalTempData = getTotalTempData(
            when {
                VersionSupportUtils.isSupported(context, "lv") -> null
                else -> {
                    val titleIditTextData =
                        setSpecialFont(
                            context.getString(R.string.performance_title),
                            context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()
                        )
                    val titleTextData = setSpecialFont(
                        context.getString(R.string.performance_title),
                        context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()
                    )
                    val titleData = getTextWidgetLayoutData(
                        titleIditTextData, titleTextData,
                        1,
                        ImageDataBuilder.createAppIconImageData(packageName, null),
                        null,
                        null,
                        "sans-serif-medium"
                    )
                    titleData
                }
            },
            null,
            mainImageDataBundle,
            helpImageDataBundle, null
        )

        val layoutBundle = ObrivikCardBundle.buildCardWithLayout(
            id,
            1,
            totalTempLayout,
            totalTempData,
            clickDataBundle, null
        )

        // resultCode 200 marks success, in contrast to the -404 returned for an unknown card.
        layoutBundle.putInt("resultCode", 200)
        return layoutBundle
    }

    /**
     * Picks the poster image in this order: a cached copy of an http poster URL, then a local
     * drawable that exists in packageName, and otherwise null.
     */
    private fun buildPosterImageData(
        ticketingBean: TicketingBean,
        packageName: String
    ): Bundle? {
        // startsWith("http") also admits https URLs, and a poster with no cached file falls
        // through to the local drawable check.
        if (!TextUtils.isEmpty(ticketingBean.poster) && ticketingBean.poster.startsWith("http")) {
            val posterFile = CacheFileUtils.getCacheFile(ticketingBean.poster)
            if (posterFile != null && posterFile.exists()) {
                JoviLog.debug(
                    "ComponentTemplate",
                    "getImageDataBundle poster :${ticketingBean.poster},file:" + posterFile.absolutePath
                )
                // The same cached file path fills all three image slots.
                return ImageDataBuilder.createUrlImageDataFull(
                    posterFile.absolutePath,
                    posterFile.absolutePath,
                    posterFile.absolutePath, null, false
                )
            } else JoviLog.debug("ComponentTemplate", "getImageDataBundle poster :${ticketingBean.poster},file null")
        }
        if (!TextUtils.isEmpty(ticketingBean.localDrawable)) {
            JoviLog.debug("ComponentTemplate", "getImageDataBundle localDrawable :${ticketingBean.localDrawable}")
            if (CacheFileUtils.isDrawableExist(
                    packageName,
                    ticketingBean.localDrawable
                )
            ) {
                // Only the package mapped from aieId 100287 or 100286 shows its own drawable; for
                // any other package the found drawable is replaced by a fixed default poster.
                return if (TextUtils.equals(
                        packageName,
                        "cn.damai"
                    )
                ) {
                    ImageDataBuilder.createDrawableDataWithMinimalist(
                        packageName,
                        ticketingBean.localDrawable,
                        ticketingBean.localDrawable,
                        ticketingBean.localDrawable, null
                    )
                } else {
                    ImageDataBuilder.createDrawableDataWithMinimalist(
                        "com.vivo.assistant",
                        "icon_tpp_default_poster",
                        "icon_tpp_default_poster",
                        "icon_tpp_default_poster", null
                    )
                }
            }
            // Reached when the drawable name is set but not found; execution then falls through to
            // the null result.
            JoviLog.debug(
                "ComponentTemplate",
                "getImageDataBundle localDrawable not exist:${ticketingBean.localDrawable}"
            )
        }
        JoviLog.debug(
            "ComponentTemplate",
            "getImageDataBundle poster && localDrawable not exist,poster:${ticketingBean.poster},drawable:${ticketingBean.localDrawable}"
        )
        return null
    }


    /**
     * Builds the full-size main area layout. The title gets width 1 and the second row's width
     * comes from calculateLayoutType. A seat slot of width 2 is added when the seat exists, and a
     * venue slot whose type comes from calculateSeatLayoutType is added when the venue exists.
     */
    private fun buildMainImageLayout(
        context: Context,
        noSeatName: Boolean,
        noLocationName: Boolean,
        seat: String?,
        venue: String?
    ): Bundle {
        val drawableSizeDp: Int
        val padding: Int
        val itemMargin: Float
        val drawableMargin: Float
        val cornerRadius: Float
        // The five sizing values come from one of two fixed sets, chosen by "lv" support, and are
        // passed straight to getMainImageLayout.
        when {
            VersionSupportUtils.isSupported(context, "lv") -> {
                drawableSizeDp = 11
                padding = 2
                itemMargin = 0f
                drawableMargin = 0f
                cornerRadius = 0f
            }

            else -> {
                drawableSizeDp = 8
                padding = 3
                itemMargin = 0.75f
                drawableMargin = 24f
                cornerRadius = -3.3f
            }
        }
        return getMainImageLayout(
            drawableSizeDp,
            padding,
            TextWidgetBundles.textLayoutByWidth(1),
            TextWidgetBundles.textLayoutByWidth(
                calculateLayoutType(
                    seat,
                    venue,
                    context
                )
            ),
            when {
                noSeatName -> null
                else -> TextWidgetBundles.textLayoutByWidth(2)
            },
            when {
                !noLocationName -> getTextWidgetLayout(
                    2, 0, 0, false, 0, null,
                    calculateSeatLayoutType(seat, context)
                )

                else -> null
            }, itemMargin, drawableMargin, cornerRadius
        )
    }

    /**
     * Both texts are measured against 182 dp (91 + 90 + 1) converted to pixels, the seat at size
     * 12 and the venue at size 10.
     */
    private fun calculateLayoutType(
        seatName: String?,
        venueName: String?,
        context: Context
    ): Int {
        val textMeasure = TextMeasure
        val venueTextSize = 10f
        val seatTextSize = 12f

        // Two lines only when both seat and venue fit on a single line each
        return if (textMeasure.fitsSingleLine(seatName, DisplayUtils2.dp2px(context, 91f + 90f + 1f), seatTextSize) &&
            textMeasure.fitsSingleLine(venueName, DisplayUtils2.dp2px(context, 91f + 90f + 1f), venueTextSize)
        ) {
            2
        } else {
            1
        }
    }


    /**
     * Returns 2 when seatName fits on one line of the same 182 dp width at size 12, and 1
     * otherwise; the result sets the venue slot's layout type in buildMainImageLayout.
     */
    private fun calculateSeatLayoutType(
        seatName: String?,
        context: Context
    ): Int {
        val textMeasure = TextMeasure
        val containerWidth = DisplayUtils2.dp2px(context, 91f + 90f + 1f)
        val venueTextSize = 12f

        val isVenueSingleLine = textMeasure.fitsSingleLine(seatName, containerWidth, venueTextSize)

        return if (isVenueSingleLine) {
            2
        } else {
            1
        }
    }


}
