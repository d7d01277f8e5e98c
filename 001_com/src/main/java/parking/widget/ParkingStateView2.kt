/*
 * Renders the parking-in-progress state of a home-screen widget into RemoteViews. It picks the
 * parking info or an error layout, loads and crops the parking photo, sets the action buttons and
 * click broadcasts, and adapts text size, corner radii and colours. refresh builds a fresh
 * RemoteViews tree and stacks layouts according to ParkingWidgetViewControl.currentShowType;
 * updateWidget fills an existing tree with forAnim set to true, which skips the click intents and
 * the error-event report. Three fields persist across calls on the same instance: the last shown
 * state, photo URL and cropped bitmap. Later calls read them, so refreshPhotoInfo must run before
 * bindClickIntents and adaptCornerRadius.
 */
package parking.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import app.log3.DisplayUtils2
import app.log3.JoviLog
import app.parking.ColorValueParameter
import app.parking.widget.ParkingWidgetDataManager
import app.parking.widget.ParkingWidgetViewControl
import app.support.WidgetFontSizeLimitUtils

import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.component.utils.sdk.utils.GsonTool
import com.vivo.assistant.park.R
import com.vivo.assistant.park.common.ParkDataUtils as ParkingDataUtils
import com.vivo.assistant.park.data.CornerItemData
import com.vivo.assistant.park.widget.ParkingWidget
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO

/**
 * Parking-state view whose refresh and updateWidget fill the widget, while the adapt* overrides
 * restyle an already built RemoteViews for text size, corner radius and picked colours.
 */
class ParkingStateView2 : ParkingStateView() {

    /**
     * Last state shown by updateParkingState, either "parkExc" or "parking" after the first call;
     * it starts as "parkNull", so a first error state counts as a transition and is reported.
     */
    var currentState = "parkNull"

    /**
     * URL of the photo whose cropped bitmap is cached in currentPhotoBitmap; it is null whenever
     * the default shot layout is shown, which also makes bindClickIntents wire the take-photo
     * action to the default layout.
     */
    var currentPhotoUrl: String? = null

    /**
     * Cropped and rounded photo that refreshPhotoInfo reuses when the URL is unchanged and
     * adaptCornerRadius re-rounds for the photo view; it is cleared together with currentPhotoUrl.
     */
    var currentPhotoBitmap: Bitmap? = null
    /**
     * Full rebuild: starts from the root widget layout, clears content_layout and stacks child
     * layouts, then fills parking data, photo, buttons and clicks with forAnim false before
     * pushing the views for appWidgetId.
     */
    override fun refresh(context: Context, parkingDTO: ParkingDTO, appWidgetId: Int) {
        JoviLog.debug("IBaseView_ParkingStateView", "refresh appWidgetId:" + appWidgetId)
        val remoteViews = RemoteViews(context.packageName, R.layout.parking_widget)
        // Clearing first keeps repeated refreshes from stacking duplicate child layouts inside
        // content_layout.
        remoteViews.removeAllViews(R.id.content_layout)
        // When the widget already shows parking, only the static parking layout is added;
        // otherwise the previous screen (init or empty) is added and filled from the shared DTO,
        // then the animated parking layout is added on top of it.
        if (ParkingWidgetViewControl.currentShowType == "parking") {
            remoteViews.addView(R.id.content_layout, RemoteViews(context.packageName, R.layout.widget_parking_status_layout_no_anim))
        } else {
            if (ParkingWidgetViewControl.currentShowType == "parkInit") {
                remoteViews.addView(R.id.content_layout, RemoteViews(context.packageName, R.layout.widget_init_status_layout_no_anim))
                // Fills the init layout with ParkingWidgetViewControl.parkingDTO, not with the
                // parkingDTO argument, so the lower layer shows the shared DTO.
                InitStateView().updateWidget(context, remoteViews, appWidgetId, ParkingWidgetViewControl.parkingDTO)
            } else if (ParkingWidgetViewControl.currentShowType == "parkEmpty") {
                remoteViews.addView(R.id.content_layout, RemoteViews(context.packageName, R.layout.widget_empty_status_layout_no_anim))
                EmptyStateView().refreshFallback(context, remoteViews, appWidgetId, ParkingWidgetViewControl.parkingDTO)
            }
            remoteViews.addView(R.id.content_layout, RemoteViews(context.packageName, R.layout.widget_parking_status_layout_with_anim))
        }
        // Order matters: refreshPhotoInfo sets currentPhotoUrl, which bindClickIntents reads to
        // choose between the take-photo and preview targets.
        updateParkingState(context, parkingDTO, remoteViews, false)
        refreshPhotoInfo(context, parkingDTO, remoteViews, false)
        updateActionButtons(context, parkingDTO, remoteViews)
        bindClickIntents(context, remoteViews)
        updateViews(context, remoteViews, appWidgetId)
    }

    /**
     * Partial update that reuses a RemoteViews built elsewhere; passing forAnim true skips click
     * binding and the error-event report. With a null DTO it only pushes the views unchanged.
     */
    override fun updateWidget(
        context: Context,
        remoteViews: RemoteViews,
        appWidgetId: Int,
        parkingDTO: ParkingDTO?
    ) {
        if (parkingDTO != null) {
            updateParkingState(context, parkingDTO, remoteViews, true)
            refreshPhotoInfo(context, parkingDTO, remoteViews, true)
            updateActionButtons(context, parkingDTO, remoteViews)
        }
        updateViews(context, remoteViews, appWidgetId)
    }

    /**
     * Sets the payment button and the navigation label. The payment button shows quick payment
     * only when jtcDeepLink is non-blank and the parking data is not being edited; otherwise it
     * shows scan-to-pay.
     */
    fun updateActionButtons(context: Context, parkingDTO: ParkingDTO, remoteViews: RemoteViews) {
        if (parkingDTO.jtcDeepLink != null && parkingDTO.jtcDeepLink!!.isNotBlank() && !parkingDTO.isEdit) {
            remoteViews.setTextViewText(R.id.quick_payment_text, context.getString(R.string.quick_payment))
            remoteViews.setImageViewResource(R.id.quick_payment_img, R.drawable.widget_quick_payment_icon)
        } else {
            remoteViews.setTextViewText(R.id.quick_payment_text, context.getString(R.string.scan_pay))
            remoteViews.setImageViewResource(R.id.quick_payment_img, R.drawable.widget_scan_pay_icon)
        }
        JoviLog.debug(
            "IBaseView_ParkingStateView", "isSupportInDoorNav:"
                    + parkingDTO.isSupportInDoorNav
                    + ",isEdit:" + parkingDTO.isEdit
        )
        // The car-navigation label needs indoor navigation support, no edit in progress, at least
        // one non-empty indoor map URL (the regular or WeChat one) and a non-empty floor; any
        // missing condition falls back to the plain navigation label.
        if (parkingDTO.isSupportInDoorNav && !parkingDTO.isEdit) {
            if ((parkingDTO.indoorMapUrl == null || parkingDTO.indoorMapUrl!!.isEmpty())
                && (parkingDTO.wechatIndoorMapUrl == null || parkingDTO.wechatIndoorMapUrl!!.isEmpty())
            ) {
                remoteViews.setTextViewText(R.id.navigation_text, context.getString(R.string.navigation))
                return
            }
            if (parkingDTO.parkFloor == null || parkingDTO.parkFloor!!.isEmpty()) {
                remoteViews.setTextViewText(R.id.navigation_text, context.getString(R.string.navigation))
                return
            }
            remoteViews.setTextViewText(R.id.navigation_text, context.getString(R.string.navigation_car))
            return
        }
        remoteViews.setTextViewText(R.id.navigation_text, context.getString(R.string.navigation))
    }

    /**
     * Replaces the inner info layout with the error or the normal variant and records the state in
     * currentState. The error event is reported only on a transition into "parkExc" from any other
     * state and only on a full refresh, so repeated errors are not reported again.
     */
    fun updateParkingState(
        context: Context,
        parkingDTO: ParkingDTO,
        remoteViews: RemoteViews,
        forAnim: Boolean = false,
    ) {
        // 1、如果是异常状态，则展示异常
        // 2、如果非异常状态，则展示默认停车信息
        JoviLog.debug("IBaseView_ParkingStateView", "currentState:" + currentState + "   newState:" + parkingDTO.parkWdState)
        // Clearing parking_info_layout before adding keeps exactly one inner layout, so the views
        // bound below always exist in the tree.
        remoteViews.removeAllViews(R.id.parking_info_layout)
        val layoutID = if (parkingDTO.parkWdState == "parkExc") R.layout.widget_parking_status_inner_error_layout else R.layout.widget_parking_status_inner_normal_layout
        remoteViews.addView(R.id.parking_info_layout, RemoteViews(context.packageName, layoutID))
        if (currentState != "parkExc" && parkingDTO.parkWdState == "parkExc" && !forAnim) {
            ParkingWidgetDataManager.reportEvent(context, GsonTool.toJson(parkingDTO), "053|10022")
        }
        if (parkingDTO.parkWdState == "parkExc") {
            bindErrorState(context, remoteViews, parkingDTO, forAnim)
            currentState = "parkExc"
            // Returns early, so the bold weights from applyFontWeight apply only to the normal
            // layout, whose text ids they target.
            return
        }
        bindNormalState(context, remoteViews, parkingDTO, forAnim)
        currentState = "parking"
        applyFontWeight(remoteViews)
    }

    /**
     * Fills the normal layout. The location text gets a trailing ❯ and, on full refreshes, an
     * edit-location click on it and on the weak-signal text. The primary line shows the parking
     * spot description, or the park time when no spot part is known.
     */
    fun bindNormalState(context: Context, remoteViews: RemoteViews, parkingDTO: ParkingDTO, forAnim: Boolean) {
        if (!forAnim) {
            val editIntent = Intent(context, ParkingWidget::class.java)
            editIntent.setAction("com.vivo.assistant.park.action.CLICK_EDIT_LOCATION")
            // Request code 0 is shared by every broadcast in this class; the distinct action
            // strings keep the PendingIntents apart, because Intent equality compares actions.
            val editPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                editIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            remoteViews.setOnClickPendingIntent(R.id.parking_location_text, editPendingIntent)
            remoteViews.setOnClickPendingIntent(R.id.weak_signal_text, editPendingIntent)
        }
        remoteViews.setTextViewText(R.id.parking_location_text, parkingDTO.addressName.toString() + " ❯")
        var parkingInfoText: String? = ""
        val def = "-"
        val parkFloor = parkingDTO.parkFloor
        val parkArea = parkingDTO.parkArea
        val placeCode = parkingDTO.placeCode
        // Spot text uses the most complete form available. With floor "B2", area "A" and code
        // "105" it yields B2 plus the ceng string, then "-A-105". With only area and code it is
        // "A-105", with only the code it is "105", and otherwise it stays empty.
        if (parkFloor != null && !parkFloor.isBlank() && parkArea != null && !parkArea.isBlank() &&
            placeCode != null && !placeCode.isBlank()
        ) {
            // The ceng string is appended only when the floor contains neither the ceng nor the
            // floor string, so a floor that already carries its unit is not suffixed twice.
            val floorStr = if (!parkFloor.contains(context.getString(R.string.notranslate_ceng)) && !parkFloor.contains(
                    context.getString(R.string.notranslate_floor)
                )
            ) {
                parkingDTO.parkFloor + context.getString(R.string.notranslate_ceng)
            } else {
                parkingDTO.parkFloor
            }
            parkingInfoText = floorStr + def +
                    parkingDTO.parkArea + def + parkingDTO.placeCode
        } else if (parkArea != null && !parkArea.isBlank() && placeCode != null && !placeCode.isBlank()) {
            parkingInfoText = parkingDTO.parkArea + def + parkingDTO.placeCode
        } else if (placeCode != null && !placeCode.isBlank()) {
            parkingInfoText = parkingDTO.placeCode
        }
        // With no spot text, the primary line falls back to parkTime and the secondary line to
        // parkDistance; otherwise the spot is primary and parkTime secondary.
        if (parkingInfoText.isNullOrBlank()) {
            remoteViews.setTextViewText(R.id.primary_information_text, parkingDTO.parkTime)
            remoteViews.setTextViewText(R.id.secondary_information_text, parkingDTO.parkDistance)
        } else {
            remoteViews.setTextViewText(R.id.primary_information_text, parkingInfoText)
            remoteViews.setTextViewText(R.id.secondary_information_text, parkingDTO.parkTime)
        }
        // A network-derived location replaces the secondary line with the weak-signal text, which
        // bindNormalState also makes clickable for editing.
        if (parkingDTO.isNetLoc) {
            remoteViews.setViewVisibility(R.id.secondary_information_text, View.GONE)
            remoteViews.setViewVisibility(R.id.weak_signal_text, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.secondary_information_text, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.weak_signal_text, View.GONE)
        }
    }

    /**
     * Maps parkExcType to the tip text, the operate button label and the broadcast action.
     * Switches that are off lead to the open-location or open-network actions; switches that are
     * on, "netExc", any unknown type and a null type all show an add-parking-spot prompt that
     * fires the edit-location action.
     */
    fun bindErrorState(context: Context, remoteViews: RemoteViews, parkingDTO: ParkingDTO, forAnim: Boolean) {
        val intent = Intent(context, ParkingWidget::class.java)
        val parkExcType = parkingDTO.parkExcType
        if (parkExcType != null) {
            when (parkExcType) {
                "locSwitchOff" -> {
                    remoteViews.setTextViewText(
                        R.id.error_tips,
                        context.getString(R.string.no_locate_permission_unable_get_location)
                    )
                    remoteViews.setTextViewText(R.id.operate_tips, context.getString(R.string.go_open))
                    intent.setAction("com.vivo.assistant.park.action.CLICK_GO_OPEN_LOCATE")
                }
                "locSwitchOn" -> {
                    remoteViews.setTextViewText(
                        R.id.error_tips,
                        context.getString(R.string.open_locate_permission_to_add_location)
                    )
                    remoteViews.setTextViewText(R.id.operate_tips, context.getString(R.string.add_parking_spot))
                    intent.setAction("com.vivo.assistant.park.action.CLICK_EDIT_LOCATION")
                }
                "netSwitchOff" -> {
                    remoteViews.setTextViewText(
                        R.id.error_tips,
                        context.getString(R.string.no_network_unable_get_location)
                    )
                    remoteViews.setTextViewText(R.id.operate_tips, context.getString(R.string.go_open))
                    intent.setAction("com.vivo.assistant.park.action.CLICK_GO_OPEN_NET")
                }
                "netSwitchOn" -> {
                    remoteViews.setTextViewText(
                        R.id.error_tips,
                        context.getString(R.string.open_network_to_add_location)
                    )
                    remoteViews.setTextViewText(R.id.operate_tips, context.getString(R.string.add_parking_spot))
                    intent.setAction("com.vivo.assistant.park.action.CLICK_EDIT_LOCATION")
                }
                "netExc" -> {
                    remoteViews.setTextViewText(
                        R.id.error_tips,
                        context.getString(R.string.weak_signal_unable_get_location)
                    )
                    remoteViews.setTextViewText(R.id.operate_tips, context.getString(R.string.add_parking_spot))
                    intent.setAction("com.vivo.assistant.park.action.CLICK_EDIT_LOCATION")
                }
                else -> {
                    remoteViews.setTextViewText(
                        R.id.error_tips,
                        context.getString(R.string.weak_signal_unable_get_location)
                    )
                    remoteViews.setTextViewText(R.id.operate_tips, context.getString(R.string.add_parking_spot))
                    intent.setAction("com.vivo.assistant.park.action.CLICK_EDIT_LOCATION")
                }
            }
        } else {
            remoteViews.setTextViewText(
                R.id.error_tips,
                context.getString(R.string.weak_signal_unable_get_location)
            )
            remoteViews.setTextViewText(R.id.operate_tips, context.getString(R.string.add_parking_spot))
            intent.setAction("com.vivo.assistant.park.action.CLICK_EDIT_LOCATION")
        }
        // The click is attached only on full refreshes; animation updates keep whatever intent the
        // tree already holds.
        if (!forAnim) {
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            remoteViews.setOnClickPendingIntent(R.id.operate_tips, pendingIntent)
        }
    }

    /**
     * Bolds the location text at weight 700 and the primary line at 800 through a bundle passed to
     * the "textViewRemoteMethod" remote method. It does nothing when VersionSupportUtils reports
     * no support for remote methods.
     */
    private fun applyFontWeight(remoteViews: RemoteViews) {
        if (!VersionSupportUtils.isSupportRemoteMethod()) {
            JoviLog.debug("IBaseView_ParkingStateView", "setFontWeight, not support change font weight")
            return
        }
        val bundleParkingLocation = Bundle()
        bundleParkingLocation.putString("method", "setTypeface")
        bundleParkingLocation.putString("font_variation_settings", "'wght' 700")
        remoteViews.setBundle(R.id.parking_location_text, "textViewRemoteMethod", bundleParkingLocation)
        val bundlePrimary = Bundle()
        bundlePrimary.putString("method", "setTypeface")
        bundlePrimary.putString("font_variation_settings", "'wght' 800")
        remoteViews.setBundle(R.id.primary_information_text, "textViewRemoteMethod", bundlePrimary)
    }

    /**
     * Fills shot_layout along three paths: the default layout when there is no usable photo, the
     * static photo layout with the cached bitmap when the URL is unchanged, or a fresh decode and
     * crop. The cache fields are updated only on success and cleared on the default and failure
     * paths.
     */
    fun refreshPhotoInfo(context: Context, parkingDTO: ParkingDTO, remoteViews: RemoteViews, forAnim: Boolean = false) {
        remoteViews.removeAllViews(R.id.shot_layout)
        val url = parkingDTO.parkUrl
        // A blank URL or a URI that ParkingDataUtils cannot find on the content resolver leads to
        // the default layout, which also drops the cached photo.
        if (url == null || url.isBlank() || !ParkingDataUtils.checkUriExist(
                Uri.parse(parkingDTO.parkUrl),
                context.contentResolver
            )
        ) {
            JoviLog.debug(
                "IBaseView_ParkingStateView", "refreshPhotoInfo  default layout , parkUrl:" + parkingDTO.parkUrl
            )
            remoteViews.addView(
                R.id.shot_layout,
                RemoteViews(context.packageName, R.layout.widget_parking_status_inner_shot_default)
            )
            currentPhotoUrl = null
            currentPhotoBitmap = null
            return
        }
        // The cache is reused only when both the URL matches and a bitmap is held, so the costly
        // decode and crop run only for a new photo.
        if (parkingDTO.parkUrl == currentPhotoUrl && currentPhotoBitmap != null) {
            JoviLog.debug(
                "IBaseView_ParkingStateView",
                "refreshPhotoInfo  photo layout, no anim, parkUrl:" + parkingDTO.parkUrl
            )
            remoteViews.addView(
                R.id.shot_layout,
                RemoteViews(
                    context.packageName,
                    R.layout.widget_parking_status_inner_shot_photo_no_anim
                )
            )
            remoteViews.setImageViewBitmap(R.id.photo_img, currentPhotoBitmap)
            return
        }
        try {
            JoviLog.debug(
                "IBaseView_ParkingStateView", "refreshPhotoInfo  photo layout, with anim, parkUrl:"
                        + parkingDTO.parkUrl + "   currentPhotoUrl:" + currentPhotoUrl
            )
            
            // When no photo was shown before, the default layout is added first and the photo
            // layout is stacked above it in the same container.
            if (currentPhotoUrl == null || currentPhotoUrl!!.isBlank()) {
                remoteViews.addView(
                    R.id.shot_layout,
                    RemoteViews(context.packageName, R.layout.widget_parking_status_inner_shot_default)
                )
            }
            // Animation updates use the static photo layout; full refreshes use the animated one.
            if (forAnim) {
                remoteViews.addView(
                    R.id.shot_layout,
                    RemoteViews(context.packageName, R.layout.widget_parking_status_inner_shot_photo_no_anim)
                )
            } else {
                remoteViews.addView(
                    R.id.shot_layout,
                    RemoteViews(context.packageName, R.layout.widget_parking_status_inner_shot_photo_with_anim)
                )
            }
            val decodeBitmap = BitmapFactory.decodeStream(
                context.contentResolver.openInputStream(Uri.parse(parkingDTO.parkUrl))
            )
            // decodeStream returns null for unreadable data; the !! then throws, and the catch
            // below shows the default layout and clears the cache. The crop targets a
            // width-to-height ratio of 1.765625.
            val sourceBitmap = cropBitmapToRatio(decodeBitmap!!, 1.765625f)
            // The full-size decode is recycled once the crop exists, because only the reduced copy
            // is kept and sent to the widget.
            if (!decodeBitmap.isRecycled) {
                decodeBitmap.recycle()
            }
            remoteViews.setImageViewBitmap(R.id.photo_img, sourceBitmap)
            currentPhotoBitmap = sourceBitmap
            currentPhotoUrl = parkingDTO.parkUrl
        } catch (e: Exception) {
            JoviLog.errorWithThrowable("IBaseView_ParkingStateView", "process bitmap error", e)
            remoteViews.addView(
                R.id.shot_layout,
                RemoteViews(context.packageName, R.layout.widget_parking_status_inner_shot_default)
            )
            currentPhotoUrl = null
            currentPhotoBitmap = null
        }
    }

    /**
     * Collects a pixel text size per text view and hands them to WidgetFontSizeLimitUtils. It then
     * sizes the primary line and adjusts vertical paddings according to display density and the
     * system font level.
     */
    override fun adaptTextSize(context: Context, remoteViews: RemoteViews) {

        val textSizeMap: MutableMap<Int, Float> = HashMap()
        val resources: Resources = context.resources
        val parkingEndSizePx =
            resources.getDimension(R.dimen.parking_status_end_text_size)
        textSizeMap[R.id.end_parking_text] = parkingEndSizePx
        val parkingButtonSizePx =
            resources.getDimension(R.dimen.parking_status_button_text_size)
        textSizeMap[R.id.shot_locate_text] = parkingButtonSizePx
        textSizeMap[R.id.navigation_text] = parkingButtonSizePx
        textSizeMap[R.id.quick_payment_text] = parkingButtonSizePx

        val parkingLocationSizePx =
            resources.getDimension(R.dimen.parking_status_location_text_size)
        textSizeMap[R.id.parking_location_text] = parkingLocationSizePx

        val parkingSecondarySizePx =
            resources.getDimension(R.dimen.parking_status_secondary_text_size)
        textSizeMap[R.id.secondary_information_text] = parkingSecondarySizePx
        textSizeMap[R.id.weak_signal_text] = parkingSecondarySizePx

        val parkingErrorTipsSizePx = resources.getDimension(R.dimen.parking_status_error_tips_text_size)
        textSizeMap[R.id.error_tips] = parkingErrorTipsSizePx
        val parkingOperateSizePx = resources.getDimension(R.dimen.parking_status_operate_text_size)
        textSizeMap[R.id.operate_tips] = parkingOperateSizePx
        WidgetFontSizeLimitUtils.applyFontSizeLimit(
            context,
            remoteViews,
            textSizeMap,
            5
        )
        // densityScale compares the current density with the stable device density; for example,
        // 480 dpi over 440 gives about 1.09, so a 60 px time size becomes about 55 px.
        val densityDpi = resources.displayMetrics.densityDpi
        val densityScale = densityDpi / DisplayMetrics.DENSITY_DEVICE_STABLE.toFloat()
        // Despite its name, fontSizeId holds a pixel size from getDimensionPixelSize, which is
        // divided by densityScale below.
        val fontSizeId =
            resources.getDimensionPixelSize(R.dimen.parking_status_time_text_size)
        val currentFontLevel = WidgetFontSizeLimitUtils.getFontLevel(context)
        JoviLog.debug(
            "IBaseView_ParkingStateView",
            "adaptFontSize densityScale:" + densityScale + ",currentFontLevel:" + currentFontLevel
        )
        if (densityScale > 1) {
            val afterScaleSize = fontSizeId / densityScale
            remoteViews.setTextViewTextSize(
                R.id.primary_information_text,
                TypedValue.COMPLEX_UNIT_PX,
                afterScaleSize
            )
            // For an enlarged display, font level 5 and above drops the location padding and gives
            // the secondary and weak-signal lines the level-4 top padding. Level 4 puts that
            // level-4 padding below the location as well. Lower levels use the regular paddings.
            if (currentFontLevel >= 5) {
                remoteViews.setViewPadding(R.id.parking_location_text, 0, 0, 0, 0)
                val paddingBottom4Level: Int = context.resources.getDimensionPixelOffset(R.dimen.parking_status_location_text_padding_bottom_4_level)
                remoteViews.setViewPadding(R.id.secondary_information_text, 0, paddingBottom4Level, 0, 0)
                remoteViews.setViewPadding(R.id.weak_signal_text, 0, paddingBottom4Level, 0, 0)
            }else if (currentFontLevel >= 4) {
                val paddingBottom4Level: Int = context.resources.getDimensionPixelOffset(R.dimen.parking_status_location_text_padding_bottom_4_level)
                remoteViews.setViewPadding(R.id.parking_location_text, 0, 0, 0, paddingBottom4Level)
                remoteViews.setViewPadding(R.id.secondary_information_text, 0, paddingBottom4Level, 0, 0)
                remoteViews.setViewPadding(R.id.weak_signal_text, 0, paddingBottom4Level, 0, 0)
            }else {
                val paddingBottom: Int = context.resources.getDimensionPixelOffset(R.dimen.parking_status_location_text_padding_bottom)
                remoteViews.setViewPadding(R.id.parking_location_text, 0, 0, 0, paddingBottom)
                val paddingTop: Int = context.resources.getDimensionPixelOffset(R.dimen.parking_status_error_tips_padding_vertical)
                remoteViews.setViewPadding(R.id.secondary_information_text, 0, paddingTop, 0, 0)
                remoteViews.setViewPadding(R.id.weak_signal_text, 0, paddingTop, 0, 0)
            }
        } else {
            // At or below stable density the same division applies, so a scale under 1 enlarges
            // the primary text; the paddings then depend only on whether the font level reaches 5.
            remoteViews.setTextViewTextSize(
                R.id.primary_information_text,
                TypedValue.COMPLEX_UNIT_PX,
                fontSizeId / densityScale
            )
            val paddingTop: Int = context.resources.getDimensionPixelOffset(R.dimen.parking_status_error_tips_padding_vertical)
            remoteViews.setViewPadding(R.id.secondary_information_text, 0, paddingTop, 0, 0)
            remoteViews.setViewPadding(R.id.weak_signal_text, 0, paddingTop, 0, 0)
            if (currentFontLevel >= 5) {
                remoteViews.setViewPadding(R.id.parking_location_text, 0, 0, 0, 0)
            }else{
                val paddingBottom: Int = context.resources.getDimensionPixelOffset(R.dimen.parking_status_location_text_padding_bottom)
                remoteViews.setViewPadding(R.id.parking_location_text, 0, 0, 0, paddingBottom)
            }
        }
    }

    /**
     * Draws rounded background bitmaps for the navigation and payment buttons and for the photo
     * area, sized by calculateCornerSizes. The radius is the launcher's outer corner, scaled,
     * minus the content padding, but never less than 6 dp.
     */
    override fun adaptCornerRadius(
        context: Context,
        cornerData: CornerItemData,
        remoteViews: RemoteViews
    ) {

        JoviLog.debug("IBaseView_ParkingStateView", "adaptCornerRadius")
        val heightValPair = calculateCornerSizes(context, cornerData)
        val navigationHeight = heightValPair.first
        val bgHeight = heightValPair.second
        val cameraHeight = heightValPair.third
        
        // Example: an outer corner of 48 with scale 2 gives 24; minus a margin of 10 that is 14.
        // At a density where 6 dp is 18 px, 14 is raised to 18.
        val outterCornerSize = cornerData.outter_corner_value / cornerData.scale_value
        val margin =
            context.resources.getDimension(R.dimen.empty_status_content_padding)
        val cornerRadius: Double = outterCornerSize - margin
        val maxRaduis = DisplayUtils2.dp2px(context, 6.0f)
        val finalCornerRadius = if (cornerRadius < maxRaduis) {
            DisplayUtils2.dp2px(context, 6.0f).toDouble()
        } else {
            cornerRadius
        }
        JoviLog.debug(
            "IBaseView_ParkingStateView",
            "cornerRadius: $finalCornerRadius, width: $navigationHeight, height: $bgHeight"
        )
        // Button bitmaps are built only when both of their sides exceed the radius. Otherwise the
        // button backgrounds keep their current images.
        if (bgHeight > finalCornerRadius && navigationHeight > finalCornerRadius) {

            val imageWidth = navigationHeight.toInt()
            val imageHeight = bgHeight.toInt()
            val backgroundColor1 =
                context.getColor(R.color.nearby_park_bg_color)
            val roundedBitmap1 = createRoundedBitmap(
                imageWidth,
                imageHeight,
                backgroundColor1,
                finalCornerRadius.toFloat()
            )
            val backgroundColor2 =
                context.getColor(R.color.scan_pay_bg_color)
            val roundedBitmap2 = createRoundedBitmap(
                imageWidth,
                imageHeight,
                backgroundColor2,
                finalCornerRadius.toFloat()
            )
            remoteViews.setImageViewBitmap(R.id.navigation_bg, roundedBitmap1)
            remoteViews.setImageViewBitmap(R.id.quick_payment_bg, roundedBitmap2)
        }
        // The photo area is 23/59 of the span width after the margin; a span of 400 with a margin
        // of 10 gives about 152.
        val cameraWidth = (cornerData.span_width - margin) * 23 / 59
        JoviLog.debug("IBaseView_ParkingStateView", "topHeight:$cameraHeight, topWidth:$cameraWidth")
        if (cameraWidth > finalCornerRadius && cameraHeight > finalCornerRadius) {
            // Without a cached photo, a solid rounded block in the shoot-button colour fills
            // default_shot_bg. With one, the cached bitmap is re-cornered to the area size and
            // replaces photo_img.
            val bitmap = currentPhotoBitmap
            if (bitmap == null) {
                val backgroundColor = if (hasIconColorMode()) {
                    context.getColor(R.color.shoot_button_bg_new_color)
                } else {
                    context.getColor(R.color.shoot_button_bg_color)
                }
                val defaultBitmap = createRoundedBitmap(
                    cameraWidth.toInt(),
                    cameraHeight.toInt(),
                    backgroundColor,
                    finalCornerRadius.toFloat()
                )
                remoteViews.setImageViewBitmap(R.id.default_shot_bg, defaultBitmap)
            } else {
                val roundedBitmap = createCornerBitmap(
                    finalCornerRadius.toFloat(),
                    bitmap,
                    cameraWidth,
                    cameraHeight
                )
                remoteViews.setImageViewBitmap(R.id.photo_img, roundedBitmap)
            }
        }
    }

    /**
     * Wires the click broadcasts to ParkingWidget. Which shot target is wired depends on
     * currentPhotoUrl. Without a photo, the default shot layout takes a photo. With one, tapping
     * the photo previews it and the bottom shot icon takes a new one. Navigation, payment and
     * end-parking always get their actions.
     */
    fun bindClickIntents(context: Context, remoteViews: RemoteViews) {
        val takePhotoPendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, ParkingWidget::class.java).apply {
                    action = "com.vivo.assistant.park.action.CLICK_TAKE_PHOTO"
                },
                PendingIntent.FLAG_IMMUTABLE
            )
        if (currentPhotoUrl.isNullOrBlank()) {
            remoteViews.setOnClickPendingIntent(R.id.default_shot_layout, takePhotoPendingIntent)
        } else {
            remoteViews.setOnClickPendingIntent(
                R.id.photo_img,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(context, ParkingWidget::class.java).apply {
                        action = "com.vivo.assistant.park.action.CLICK_PREVIEW_PHOTO"
                    },
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            remoteViews.setOnClickPendingIntent(R.id.shot_icon_bottom, takePhotoPendingIntent)
        }
        remoteViews.setOnClickPendingIntent(
            R.id.navigation_layout,
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, ParkingWidget::class.java).apply {
                    action = "com.vivo.assistant.park.action.CLICK_NAVIGATION"
                },
                PendingIntent.FLAG_IMMUTABLE
            )
        )
        remoteViews.setOnClickPendingIntent(
            R.id.quick_payment_layout,
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, ParkingWidget::class.java).apply {
                    action = "com.vivo.assistant.park.action.CLICK_QUICK_PAYMENT"
                },
                PendingIntent.FLAG_IMMUTABLE
            )
        )
        remoteViews.setOnClickPendingIntent(
            R.id.end_parking_text,
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, ParkingWidget::class.java).apply {
                    action = "com.vivo.assistant.park.action.CLICK_END_PARKING"
                },
                PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * Applies colours picked from the wallpaper. The background is first set from system night
     * mode, which also stays in place when remote methods are unsupported or the colour parameter
     * is unparsed.
     */
    override fun adaptPickColor(
        context: Context,
        colorValueParameter: ColorValueParameter,
        remoteViews: RemoteViews
    ) {

        val systemNightMode = context.resources.configuration.isNightModeActive
        JoviLog.debug("IBaseView_ParkingStateView", "adaptPickColor  mode：$colorValueParameter")
        if (systemNightMode) {
            remoteViews.setInt(R.id.parking_layout, "setBackgroundResource", R.drawable.widget_other_status_bg_night)
        } else {
            remoteViews.setInt(R.id.parking_layout, "setBackgroundResource", R.drawable.widget_other_status_bg)
        }
        if (!VersionSupportUtils.isSupportRemoteMethod()) {
            JoviLog.debug("IBaseView_ParkingStateView", "adaptPickColor, not support change shape color")
            return
        } else if (!colorValueParameter.isParsed()) {
            JoviLog.debug("IBaseView_ParkingStateView", "adaptPickColor, colorValueParameter isValid false, return.")
            return
        } else if (colorValueParameter.getSimpleMode() == ColorValueParameter.MODE_NO_PICK) {
            val bundleShotLayout = Bundle()
            bundleShotLayout.putString("method", "setGradientDrawableColor")
            val color = if (hasIconColorMode()) {
                context.getColor(R.color.shoot_button_bg_new_color)
            } else {
                context.getColor(R.color.shoot_button_bg_color)
            }
            bundleShotLayout.putInt("color", color)
            remoteViews.setBundle(R.id.default_shot_layout, "linearLayoutRemoteMethod", bundleShotLayout)
            val bundleNavigationLayout = Bundle()
            bundleNavigationLayout.putString("method", "setGradientDrawableColor")
            bundleNavigationLayout.putInt(
                "color",
                context.getColor(R.color.nearby_park_bg_color)
            )
            remoteViews.setBundle(
                R.id.navigation_layout,
                "linearLayoutRemoteMethod",
                bundleNavigationLayout
            )
            val bundleQuickPaymentLayout = Bundle()
            bundleQuickPaymentLayout.putString("method", "setGradientDrawableColor")
            bundleQuickPaymentLayout.putInt(
                "color",
                context.getColor(R.color.scan_pay_bg_color)
            )
            remoteViews.setBundle(
                R.id.quick_payment_layout,
                "linearLayoutRemoteMethod",
                bundleQuickPaymentLayout
            )
            val bundleEndPark = Bundle()
            bundleEndPark.putString("method", "setGradientDrawableColor")
            bundleEndPark.putInt(
                "color",
                context.getColor(R.color.parking_status_end_park_bt_bg)
            )
            remoteViews.setBundle(R.id.end_parking_text, "textViewRemoteMethod", bundleEndPark)
            if (systemNightMode) {
                remoteViews.setInt(R.id.parking_layout, "setBackgroundResource", R.drawable.widget_other_status_bg_night)
            } else {
                remoteViews.setInt(R.id.parking_layout, "setBackgroundResource", R.drawable.widget_other_status_bg)
            }
        } else {
            // With a picked palette, primary texts use the fore colour and secondary texts the
            // fore colour with alpha 165. The button shapes and the end-parking text background
            // use the main colour.
            val bundleShotLayout = Bundle()
            bundleShotLayout.putString("method", "setGradientDrawableColor")
            bundleShotLayout.putInt("color", colorValueParameter.getForeColor())
            remoteViews.setBundle(R.id.default_shot_layout, "linearLayoutRemoteMethod", bundleShotLayout)
            remoteViews.setTextColor(R.id.parking_location_text, colorValueParameter.getForeColor())
            remoteViews.setTextColor(R.id.primary_information_text, colorValueParameter.getForeColor())
            remoteViews.setTextColor(R.id.secondary_information_text, colorValueParameter.applyAlpha(165))
            remoteViews.setTextColor(R.id.weak_signal_text, colorValueParameter.applyAlpha(165))
            remoteViews.setTextColor(R.id.error_tips, colorValueParameter.applyAlpha(165))
            remoteViews.setTextColor(R.id.operate_tips, colorValueParameter.getForeColor())
            val bundleMainColor = Bundle()
            bundleMainColor.putString("method", "setGradientDrawableColor")
            bundleMainColor.putInt("color", colorValueParameter.getMainColor())
            remoteViews.setBundle(R.id.navigation_layout, "linearLayoutRemoteMethod", bundleMainColor)
            remoteViews.setBundle(R.id.quick_payment_layout, "linearLayoutRemoteMethod", bundleMainColor)
            remoteViews.setBundle(R.id.end_parking_text, "textViewRemoteMethod", bundleMainColor)
            // This second setTextColor on weak_signal_text replaces the alpha-165 colour set a few
            // lines above, so the weak-signal text ends up in the main colour.
            remoteViews.setTextColor(R.id.weak_signal_text, colorValueParameter.getMainColor())
            remoteViews.setTextColor(R.id.end_parking_text, Color.WHITE)
            // Here the background follows the palette's brightness rather than night mode: a dark
            // back colour selects the night background, shoot icon and guide-button text colour.
            if (!colorValueParameter.isBackColorBright()) {
                remoteViews.setTextColor(R.id.shot_locate_text, context.getColor(R.color.color_guide_btn))
                remoteViews.setImageViewResource(R.id.shot_icon_center, R.drawable.widget_shoot_icon_night)
                remoteViews.setInt(
                    R.id.parking_layout,
                    "setBackgroundResource",
                    R.drawable.widget_other_status_bg_night
                )
            } else {
                remoteViews.setTextColor(R.id.shot_locate_text, context.getColor(R.color.white))
                remoteViews.setImageViewResource(R.id.shot_icon_center, R.drawable.widget_shoot_icon)
                remoteViews.setInt(
                    R.id.parking_layout,
                    "setBackgroundResource",
                    R.drawable.widget_other_status_bg
                )
            }
        }
    }

    /**
     * Returns (half the top width, top height, bottom height), which adaptCornerRadius uses as
     * button width, button height and photo height. The height left after twice the padding and
     * one interval is split 23:32.
     */
    fun calculateCornerSizes(
        context: Context,
        cornerItemData: CornerItemData,
    ): Triple<Float, Float, Float> {
        val width = cornerItemData.span_width.toFloat()
        val height = cornerItemData.span_height.toFloat()
        val resources = context.resources
        // Example: a 400×300 span with padding 10 and interval 8 leaves 272 of height. That gives
        // a top of 113.75 and a bottom of 158.25. Width 390 × 23/59 − 8 ≈ 144.0 becomes 72.0 after
        // halving.
        val adaptWidth =
            width - resources.getDimension(R.dimen.empty_status_content_padding)
        val topHeight =
            23f * (height - resources.getDimension(R.dimen.empty_status_content_padding) * 2 - resources.getDimension(
                R.dimen.parking_status_button_interval_size
            )) / 55f
        val bottomHeight =
            (height - resources.getDimension(R.dimen.empty_status_content_padding) * 2 - resources.getDimension(
                R.dimen.parking_status_button_interval_size
            )) * 32 / 55f
        val topWidth =
            adaptWidth * 23f / 59f - resources.getDimension(R.dimen.parking_status_button_interval_size)
        return Triple(topWidth / 2, topHeight, bottomHeight)
    }

    /**
     * Centre-crops source to targetRatio (width over height), shrinks it to a fifth per side and
     * rounds its corners by an eighth of the resulting height.
     */
    fun cropBitmapToRatio(source: Bitmap, targetRatio: Float): Bitmap {
        val sourceWidth = source.width
        val sourceHeight = source.height
        var targetWidth: Int
        var targetHeight: Int
        var x = 0
        var y = 0
        // Example for a wide 2000×1000 source with ratio 1.765625: the height is kept, the width
        // becomes 1765 and x is 117. A 4000×3000 source keeps its width, while the height becomes
        // 2265 and y is 367.
        if (sourceWidth.toFloat() / sourceHeight.toFloat() > targetRatio) {
            // 如果原图宽高比大于目标比例，则裁剪宽度
            targetHeight = sourceHeight
            targetWidth = (sourceHeight * targetRatio).toInt()
            x = (sourceWidth - targetWidth) / 2
        } else {
            // 如果原图宽高比小于目标比例，则裁剪高度
            targetWidth = sourceWidth
            targetHeight = (sourceWidth / targetRatio).toInt()
            y = (sourceHeight - targetHeight) / 2
        }
        JoviLog.debug(
            "IBaseView_ParkingStateView", "sourceWidth:" + sourceWidth + "  sourceHeight:"
                    + sourceHeight + " x:" + x + "  y:" + y + "  targetWidth:" + targetWidth
                    + "  targetHeight:" + targetHeight + "  "
        )
        val matrix = Matrix()
        matrix.setScale(0.2f, 0.2f)
        // The clamps keep the region inside the source even if rounding pushed it out. The 0.2
        // matrix scales the crop, so the 4000×2265 crop becomes about 800×453 with filtering on.
        val resizeBitmap = Bitmap.createBitmap(
            source,
            if (x < 0) 0 else x,
            if (y < 0) 0 else y,
            if (targetWidth > sourceWidth) sourceWidth else targetWidth,
            if (targetHeight > sourceHeight) sourceHeight else targetHeight,
            matrix,
            true
        )
        JoviLog.debug(
            "IBaseView_ParkingStateView", "matrix size:" + resizeBitmap.byteCount / 1024f / 1024f
                    + "MB  ,width：" + resizeBitmap.width + "，height：" + resizeBitmap.height
        )
        // Continuing the example, 453 / 8 gives a corner radius of 56.
        val roundedCornerRadius = resizeBitmap.height / 8
        return roundBitmapCorners(resizeBitmap, roundedCornerRadius)
    }

    /**
     * Returns a new ARGB_4444 bitmap the size of the input, clipped to a rounded rectangle with
     * the given radius; the input itself is left unchanged.
     */
    fun roundBitmapCorners(bitmap: Bitmap, radius: Int): Bitmap {
        val output = Bitmap.createBitmap(
            bitmap.width, bitmap.height, Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect) // 创建一个RectF以定义圆角矩形
        paint.setAntiAlias(true)
        // Starting fully transparent keeps the areas outside the rounded mask clear in the output.
        canvas.drawARGB(0, 0, 0, 0)
        // 绘制圆角矩形
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)
        // 使用 SRC_IN 混合模式，仅在重叠区域绘制源图像
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        // With SRC_IN set on the paint, the bitmap lands only where the mask is opaque, which cuts
        // away the corners.
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

}
