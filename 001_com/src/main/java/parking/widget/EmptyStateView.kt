/*
 * Renders the parking widget's empty state, which has four buttons: locate, shoot, nearby parking
 * and scan-to-pay. refresh builds the root RemoteViews and picks the content layouts from
 * ParkingWidgetViewControl's current show type. It then toggles the locating indicator, wires each
 * button to a broadcast to ParkingWidget, and hands off to the inherited updateViews. updateViews
 * calls back into adaptTextSize, adaptPickColor and adaptCornerRadius before pushing, so all three
 * change the same RemoteViews that refresh created. adaptCornerRadius relies on
 * calculateLayoutSize to size the rounded button backgrounds.
 */
package parking.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import app.parking.ColorValueParameter
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.park.R
import com.vivo.assistant.park.data.CornerItemData
import com.vivo.assistant.park.widget.ParkingWidget
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import app.parking.widget.ParkingWidgetViewControl
import app.support.WidgetFontSizeLimitUtils
import com.vivo.assistant.ui.util.DisplayUtils
import com.vivo.analytics.util.LogUtil

class EmptyStateView : ParkingStateView() {
    companion object {
        private const val EMPTY_STATE_TAG = "IBaseView_EmptyStateView"
    }

    /**
     * Renders each of the four button backgrounds into a rounded bitmap of one shared size and
     * radius, and sets it as the image of the matching background view.
     */
    override fun adaptCornerRadius(context: Context, cornerItemData: CornerItemData, remoteViews: RemoteViews) {
        LogUtil.debug(EMPTY_STATE_TAG, "adaptCornerRadius")
        // Both values are one button's size in pixels, as doubles; see calculateLayoutSize.
        val (bitmapW, bitmapH) = calculateLayoutSize(context, cornerItemData)
        // The radius is the outer corner divided by scale_value, minus the content padding, so the
        // button corners follow the widget's outer corner inset by that padding. For example,
        // outer 60, scale 2 and padding 12 give 30 - 12 = 18.
        var roundRadius = (cornerItemData.outter_corner_value / cornerItemData.scale_value - context.resources.getDimension(R.dimen.empty_status_content_padding)).toFloat()
        // The radius has a floor of 6 dp, so a small or negative result (padding larger than the
        // scaled corner) still gives rounded buttons.
        if (roundRadius < DisplayUtils.dp2px(context, 6.0f)) {
            roundRadius = DisplayUtils.dp2px(context, 6.0f).toFloat()
        }
        LogUtil.debug(EMPTY_STATE_TAG, "adaptCornerRadius cornerRadius: $roundRadius")
        // 4个小方块，圆角大小相同
        var locateColor = context.getColor(R.color.locate_button_bg_color)
        var shootColor = context.getColor(R.color.shoot_button_bg_color)
        // Icon colour mode swaps in the alternate locate and shoot colours; the nearby and
        // scan-pay colours stay the same.
        if (hasIconColorMode()) {
            locateColor = context.getColor(R.color.locate_button_bg_new_color)
            shootColor = context.getColor(R.color.shoot_button_bg_new_color)
        }
        // When either dimension is not larger than the radius, no background bitmap is set at all.
        // The check also keeps the sizes passed to createRoundedBitmap positive, since the radius
        // is at least 6 dp.
        if (bitmapW > roundRadius && bitmapH > roundRadius) {
            // createRoundedBitmap returns null if drawing fails, and that null is handed to
            // setImageViewBitmap unchanged.
            val locateLocationRadiusBitmap = createRoundedBitmap(bitmapW.toInt(), bitmapH.toInt(), locateColor, roundRadius)
            val shootingLocationRadiusBitmap = createRoundedBitmap(bitmapW.toInt(), bitmapH.toInt(), shootColor, roundRadius)
            val nearbyLocationRadiusBitmap = createRoundedBitmap(bitmapW.toInt(), bitmapH.toInt(), context.getColor(R.color.nearby_park_bg_color), roundRadius)
            val scanPayLocationRadiusBitmap = createRoundedBitmap(bitmapW.toInt(), bitmapH.toInt(), context.getColor(R.color.scan_pay_bg_color), roundRadius)
            LogUtil.debug(EMPTY_STATE_TAG, "cornerRadius: $roundRadius, width: $bitmapW, height: $bitmapH, " +
                "bitmap width: ${locateLocationRadiusBitmap?.width}, bitmap height: ${locateLocationRadiusBitmap?.height}")

            LogUtil.debug(EMPTY_STATE_TAG, "start set bitmap")
            remoteViews.setImageViewBitmap(R.id.locate_parking_location_bg, locateLocationRadiusBitmap)
            remoteViews.setImageViewBitmap(R.id.shooting_parking_location_bg, shootingLocationRadiusBitmap)
            remoteViews.setImageViewBitmap(R.id.nearby_parking_bg, nearbyLocationRadiusBitmap)
            remoteViews.setImageViewBitmap(R.id.scan_pay_bg, scanPayLocationRadiusBitmap)
        }
    }

    /**
     * All five button labels, including the locating progress text, share one dimension and are
     * capped together by WidgetFontSizeLimitUtils with the limit argument 5.
     */
    override fun adaptTextSize(context: Context, remoteViews: RemoteViews) {
        // 定位找车/拍照找车文字
        val textSizeMap: MutableMap<Int, Float> = HashMap()
        val emptyStatusButtonTextSize = context.resources.getDimension(R.dimen.empty_status_button_text_size)
        textSizeMap[R.id.locate_parking_text] = emptyStatusButtonTextSize
        textSizeMap[R.id.locating_progress_text] = emptyStatusButtonTextSize
        textSizeMap[R.id.shooting_parking_text] = emptyStatusButtonTextSize
        textSizeMap[R.id.nearby_parking_text] = emptyStatusButtonTextSize
        textSizeMap[R.id.scan_pay_text] = emptyStatusButtonTextSize
        WidgetFontSizeLimitUtils.applyFontSizeLimit(context, remoteViews, textSizeMap, 5)
    }

    /**
     * Colours the container background and the four buttons from the colour parameter. A button is
     * recoloured by sending its layout's linearLayoutRemoteMethod a bundle that names
     * setGradientDrawableColor and carries the colour.
     */
    override fun adaptPickColor(context: Context, colorValueParameter: ColorValueParameter, remoteViews: RemoteViews) {
        LogUtil.debug(EMPTY_STATE_TAG, "adaptPickColor  mode：$colorValueParameter")
        // The container background follows night mode before any check, so it is still set when
        // either early return below is taken.
        if (context.resources.configuration.isNightModeActive) {
            remoteViews.setInt(R.id.empty_layout, "setBackgroundResource", R.drawable.widget_other_status_bg_night)
        } else {
            remoteViews.setInt(R.id.empty_layout, "setBackgroundResource", R.drawable.widget_other_status_bg)
        }

        // Without remote-method support the buttons keep the colours from their layouts, and only
        // the background above applies.
        if (!VersionSupportUtils.isSupportRemoteMethod()) {
            LogUtil.debug(EMPTY_STATE_TAG, "adaptPickColor, not support change shape color")
            return
        }

        // An unparsed parameter also leaves the buttons untouched.
        if (!colorValueParameter.isParsed) {
            LogUtil.debug(EMPTY_STATE_TAG, "adaptPickColor, colorValueParameter isValid, return.")
            return
        }

        // 无取色模式，使用默认的按钮背景色
        if (colorValueParameter.simpleMode == ColorValueParameter.MODE_NO_PICK) {
            // 设置定位和拍照按钮背景色
            val locationBtnColorBundle = Bundle()
            // In no-pick mode each button gets its own bundle because the four colours differ.
            // Locate and shoot follow icon colour mode, as in adaptCornerRadius.
            locationBtnColorBundle.putString("method", "setGradientDrawableColor")
            var bgColor = context.getColor(R.color.locate_button_bg_color)
            if (hasIconColorMode()) {
                bgColor = context.getColor(R.color.locate_button_bg_new_color)
            }
            locationBtnColorBundle.putInt("color", bgColor)
            remoteViews.setBundle(R.id.locate_parking_location_layout, "linearLayoutRemoteMethod", locationBtnColorBundle)
            val photoBtnColorBundle = Bundle()
            photoBtnColorBundle.putString("method", "setGradientDrawableColor")
            bgColor = context.getColor(R.color.shoot_button_bg_color)
            if (hasIconColorMode()) {
                bgColor = context.getColor(R.color.shoot_button_bg_new_color)
            }
            photoBtnColorBundle.putInt("color", bgColor)
            remoteViews.setBundle(R.id.shooting_parking_location_layout, "linearLayoutRemoteMethod", photoBtnColorBundle)
            val nearbyBtnColorBundle = Bundle()
            nearbyBtnColorBundle.putString("method", "setGradientDrawableColor")
            bgColor = context.getColor(R.color.nearby_park_bg_color)
            nearbyBtnColorBundle.putInt("color", bgColor)
            remoteViews.setBundle(R.id.nearby_parking_layout, "linearLayoutRemoteMethod", nearbyBtnColorBundle)
            val scanPayLocationBtnColorBundle = Bundle()
            scanPayLocationBtnColorBundle.putString("method", "setGradientDrawableColor")
            bgColor = context.getColor(R.color.scan_pay_bg_color)
            scanPayLocationBtnColorBundle.putInt("color", bgColor)
            remoteViews.setBundle(R.id.scan_pay_layout, "linearLayoutRemoteMethod", scanPayLocationBtnColorBundle)
            if (context.resources.configuration.isNightModeActive) {
                remoteViews.setInt(R.id.empty_layout, "setBackgroundResource", R.drawable.widget_other_status_bg_night)
            } else {
                remoteViews.setInt(R.id.empty_layout, "setBackgroundResource", R.drawable.widget_other_status_bg)
            }
        } else {
            // 设置定位和拍照按钮背景色
            val locationBtnColorBundle = Bundle()
            // In picked mode one bundle with foreColor serves both locate and shoot, and another
            // with mainColor serves both nearby and scan-pay.
            locationBtnColorBundle.putString("method", "setGradientDrawableColor")
            locationBtnColorBundle.putInt("color", colorValueParameter.foreColor)
            remoteViews.setBundle(R.id.locate_parking_location_layout, "linearLayoutRemoteMethod", locationBtnColorBundle)
            remoteViews.setBundle(R.id.shooting_parking_location_layout, "linearLayoutRemoteMethod", locationBtnColorBundle)
            val nearbyAndScanPayBtnColorBundle = Bundle()
            nearbyAndScanPayBtnColorBundle.putString("method", "setGradientDrawableColor")
            nearbyAndScanPayBtnColorBundle.putInt("color", colorValueParameter.mainColor)
            remoteViews.setBundle(R.id.nearby_parking_layout, "linearLayoutRemoteMethod", nearbyAndScanPayBtnColorBundle)
            remoteViews.setBundle(R.id.scan_pay_layout, "linearLayoutRemoteMethod", nearbyAndScanPayBtnColorBundle)
            // A dark backdrop gets the night background and icons with the guide-button text
            // colour; a bright one gets the day background and icons with white text. Only the
            // locate and shoot buttons change icon and text colour here.
            if (!colorValueParameter.isBackColorBright) {
                remoteViews.setInt(R.id.empty_layout, "setBackgroundResource", R.drawable.widget_other_status_bg_night)
                remoteViews.setImageViewResource(R.id.locate_parking_img, R.drawable.widget_locate_icon_night)
                remoteViews.setImageViewResource(R.id.shooting_parking_img, R.drawable.widget_shoot_icon_night)
                remoteViews.setTextColor(R.id.locate_parking_text, context.getColor(R.color.color_guide_btn))
                remoteViews.setTextColor(R.id.shooting_parking_text, context.getColor(R.color.color_guide_btn))
            } else {
                remoteViews.setInt(R.id.empty_layout, "setBackgroundResource", R.drawable.widget_other_status_bg)
                remoteViews.setImageViewResource(R.id.locate_parking_img, R.drawable.widget_locate_icon)
                remoteViews.setImageViewResource(R.id.shooting_parking_img, R.drawable.widget_shoot_icon)
                remoteViews.setTextColor(R.id.locate_parking_text, context.getColor(R.color.white))
                remoteViews.setTextColor(R.id.shooting_parking_text, context.getColor(R.color.white))
            }
        }
    }

    /**
     * Rebuilds the widget from the parking_widget root on every call, so nothing set by an earlier
     * refresh carries over.
     */
    override fun refresh(context: Context, parkingDTO: ParkingDTO, appWidgetId: Int) {
        val parkingWidgetViewControl = ParkingWidgetViewControl
        LogUtil.debug(EMPTY_STATE_TAG, "refresh appWidgetId:$appWidgetId,ParkingWidgetViewControl.currentWdState:${parkingWidgetViewControl.currentShowType}")
        val remoteViews = RemoteViews(context.packageName, R.layout.parking_widget)
        // content_layout is emptied first so the layouts added below do not pile up on older ones.
        remoteViews.removeAllViews(R.id.content_layout)
        // For show type parkEmpty only the static empty layout is added. For parking or parkInit,
        // that state's layout is restored and bound through its own view, and then the with_anim
        // empty layout is stacked after it. Any other type gets only the with_anim layout.
        if (parkingWidgetViewControl.currentShowType == "parkEmpty") {
            val contentRemoteViews = RemoteViews(context.packageName, R.layout.widget_empty_status_layout_no_anim)
            remoteViews.addView(R.id.content_layout, contentRemoteViews)
        } else {
            if (parkingWidgetViewControl.currentShowType == "parking") {
                remoteViews.addView(R.id.content_layout, RemoteViews(context.packageName, R.layout.widget_parking_status_layout_no_anim))
                // Binding uses the parkingDTO stored on the control, not the parkingDTO argument
                // of this method.
                val parkingState = ParkingStateView2()
                parkingState.updateWidget(context, remoteViews, appWidgetId, parkingWidgetViewControl.parkingDTO)
            } else if (parkingWidgetViewControl.currentShowType == "parkInit") {
                remoteViews.addView(R.id.content_layout, RemoteViews(context.packageName, R.layout.widget_init_status_layout_no_anim))
                val initStateView = InitStateView()
                initStateView.updateWidget(context, remoteViews, appWidgetId, parkingWidgetViewControl.parkingDTO)
            }
            // This is added after the earlier state's layout, so it sits last in content_layout.
            remoteViews.addView(R.id.content_layout, RemoteViews(context.packageName, R.layout.widget_empty_status_layout_with_anim))
        }

        LogUtil.debug(EMPTY_STATE_TAG, "refresh appWidgetId:$appWidgetId,remoteViews:$remoteViews,parkingDTO.isLocating:${parkingDTO.isLocating}")
        // While locating, the locate button shows its progress state in place of its normal
        // content; the two visibilities are always set as opposites.
        if (parkingDTO.isLocating) {
            remoteViews.setViewVisibility(R.id.locate_normal_state, View.GONE)
            remoteViews.setViewVisibility(R.id.locating_state, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.locate_normal_state, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.locating_state, View.GONE)
        }

        // 定位找车
        var widgetIntent = Intent(context, ParkingWidget::class.java)
        // Each button fires a broadcast to ParkingWidget with its own action. All four use request
        // code 0, but PendingIntent tells them apart by action, so they do not overwrite one
        // another.
        widgetIntent.action = "com.vivo.assistant.park.action.CLICK_LOCATE_LOCATION"
        var pendingIntent = PendingIntent.getBroadcast(context, 0, widgetIntent, PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setOnClickPendingIntent(R.id.locate_parking_location_layout, pendingIntent)
        // 拍照找车
        widgetIntent = Intent(context, ParkingWidget::class.java)
        widgetIntent.action = "com.vivo.assistant.park.action.CLICK_SHOOT_LOCATION"
        pendingIntent = PendingIntent.getBroadcast(context, 0, widgetIntent, PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setOnClickPendingIntent(R.id.shooting_parking_location_layout, pendingIntent)
        // 附近停车场
        widgetIntent = Intent(context, ParkingWidget::class.java)
        widgetIntent.action = "com.vivo.assistant.park.action.CLICK_NEARBY_PARKING"
        pendingIntent = PendingIntent.getBroadcast(context, 0, widgetIntent, PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setOnClickPendingIntent(R.id.nearby_parking_layout, pendingIntent)
        // 扫码付费
        widgetIntent = Intent(context, ParkingWidget::class.java)
        widgetIntent.action = "com.vivo.assistant.park.action.CLICK_SCAN_PAY"
        pendingIntent = PendingIntent.getBroadcast(context, 0, widgetIntent, PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setOnClickPendingIntent(R.id.scan_pay_layout, pendingIntent)
        // 更新
        updateViews(context, remoteViews, appWidgetId)
    }

    /**
     * 计算小部件布局的宽度和高度。
     *
     * @param context 上下文对象，用于获取资源信息。
     * @param cornerItemData 包含角落数据的对象，其中包括定位小部件跨度的宽度和高度。
     * @return 返回一个Pair对象，第一个元素是布局的宽度，第二个元素是布局的高度。
     */
    fun calculateLayoutSize(context: Context, cornerItemData: CornerItemData): Pair<Double, Double> {
        // 获取空状态内容的填充尺寸
        val contentPadding = context.resources.getDimension(R.dimen.empty_status_content_padding)
        // 获取空状态按钮之间的间隙尺寸
        val buttonPaddingHorizontal = context.resources.getDimension(R.dimen.empty_status_button_interval_size)
        // The same interval dimension serves both axes, because one gap separates the two columns
        // and one separates the two rows.
        val buttonPaddingVertical = context.resources.getDimension(R.dimen.empty_status_button_interval_size)
        // 计算布局的宽度和高度
        val layoutW = cornerItemData.span_width - 2 * contentPadding - buttonPaddingHorizontal
        // Example: with span 400 x 400, padding 12 and interval 8, width is 400 - 24 - 8 = 368,
        // which is halved at return to 184. Height is (400 - 24 - 8) / 2 = 184.
        val layoutH = (cornerItemData.span_height - 2 * contentPadding - buttonPaddingVertical) / 2

        LogUtil.debug(
            EMPTY_STATE_TAG,
            "calculateLayoutSize padding: $contentPadding, horizontalMargin $buttonPaddingHorizontal, verticalMargin:$buttonPaddingVertical"
        )
        // 返回布局的宽度和高度
        return Pair((layoutW / 2).toDouble(), layoutH.toDouble())
    }

    /**
     * Pushes remoteViews as given, without rebuilding or rebinding; parkingDTO is not read.
     */
    fun refreshFallback(context: Context, remoteViews: RemoteViews, appWidgetId: Int, parkingDTO: ParkingDTO?) {
        updateViews(context, remoteViews, appWidgetId)
    }
}
