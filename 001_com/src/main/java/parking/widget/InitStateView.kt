/*
 * Fills the parking widget's RemoteViews for its initial state and hooks into ParkingStateView's
 * adapt and refresh steps. The adapt hooks set text-size limits, and set background and button
 * colours from night mode and a parsed ColorValueParameter. refresh rebuilds the whole widget from
 * the parking_widget layout. It reads currentShowType and parkingDTO from ParkingWidgetViewControl
 * at call time and hands the parking and empty cases to ParkingStateView2 and EmptyStateView.
 * After that it sets bold text, wires the two buttons to broadcasts for ParkingWidget and pushes
 * the views through updateViews. updateWidget pushes views that are already built, without
 * changing them.
 */
package parking.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import app.parking.ColorValueParameter
import app.parking.widget.ParkingWidgetViewControl
import app.support.WidgetFontSizeLimitUtils
import com.vivo.assistant.component.utils.VersionSupportUtils
import com.vivo.assistant.park.R
import com.vivo.assistant.park.data.CornerItemData
import com.vivo.assistant.park.widget.ParkingWidget
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import app.log3.JoviLog
import java.util.HashMap

class InitStateView : ParkingStateView() {

    /**
     * Left empty, so this state applies no corner-radius change.
     */
    override fun adaptCornerRadius(context: Context, cornerData: CornerItemData, remoteViews: RemoteViews) {}

    override fun adaptTextSize(context: Context, remoteViews: RemoteViews) {
        // Maps each text view id to a pixel size from getDimension, so the four texts can be
        // capped in one call.
        val map: HashMap<Int, Float> = HashMap()
        context.resources.apply {
            map[R.id.auto_record_location_text] = getDimension(R.dimen.init_status_auto_record_text_size)
            map[R.id.parking_tips_text] = getDimension(R.dimen.init_status_parking_tips_text_size)
            map[R.id.bind_car] = getDimension(R.dimen.init_status_button_text_size)
            map[R.id.use_text] = getDimension(R.dimen.init_status_button_text_size)
        }

        // The map covers only these four views. Other views in the layout keep their own sizes.
        WidgetFontSizeLimitUtils.applyFontSizeLimit(context, remoteViews, map, 5)
    }

    override fun adaptPickColor(context: Context, colorValueParameter: ColorValueParameter, remoteViews: RemoteViews) {

        JoviLog.debug(TAG, "adaptPickColor  mode：$colorValueParameter")
        // 初始化控件换肤，根据不同模式，适配正常/暗黑背景
        if (context.resources.configuration.isNightModeActive) {
            remoteViews.setInt(R.id.init_layout,  "setBackgroundResource", R.drawable.widget_init_status_bg_night)
        } else {
            remoteViews.setInt(R.id.init_layout,  "setBackgroundResource", R.drawable.widget_init_status_bg)
        }

        // Gradient fill and stroke are changed through bundled remote method calls. Without that
        // support, only the background above is applied.
        if (!VersionSupportUtils.isSupportRemoteMethod()) {
            JoviLog.debug(TAG, "adaptPickColor, not support change shape color")
            return
        }
        // An unparsed colour parameter leaves the buttons and texts with their layout defaults.
        if (!colorValueParameter.isParsed()) {
            JoviLog.debug(TAG, "adaptPickColor, colorValueParameter isValid false, return.")
            return
        }
        // With no picked colour, bind_car gets a blue fill and use_text a blue stroke. Text
        // colours are not touched in this branch.
        if (colorValueParameter.getSimpleMode() == ColorValueParameter.MODE_NO_PICK) {
            // 首页默认状态不换肤
            var bundle = Bundle().apply {
                // setBundle calls the view's textViewRemoteMethod with this Bundle, where "method"
                // names the action and the other keys carry its arguments.
                putString("method", "setGradientDrawableColor")
                putInt("color", context.getColor(R.color.common_btn_blue_color))
            }
            remoteViews.setBundle(R.id.bind_car, "textViewRemoteMethod", bundle)

            var bundle1 = Bundle().apply {
                putString("method", "setGradientDrawableStroke")
                // getDimensionPixelOffset turns the stroke dimension into whole pixels, dropping
                // any fraction.
                putInt("width", context.resources.getDimensionPixelOffset(R.dimen.init_use_btn_stroke_width))
                putInt("color", context.getColor(R.color.common_btn_blue_color))
            }
            remoteViews.setBundle(R.id.use_text, "textViewRemoteMethod", bundle1)


            // 初始化控件换肤，根据不同模式，适配正常/暗黑背景
            if (context.resources.configuration.isNightModeActive) {
                remoteViews.setInt(R.id.init_layout,  "setBackgroundResource", R.drawable.widget_init_status_bg_night)
            } else {
                remoteViews.setInt(R.id.init_layout,  "setBackgroundResource", R.drawable.widget_init_status_bg)
            }

        } else {
            // In a picked-colour mode, the foreground colour drives the bind_car fill, the
            // use_text stroke and text, and the location text.
            var bundle = Bundle().apply {
                putString("method", "setGradientDrawableColor")
                putInt("color", colorValueParameter.getForeColor())
            }
            val bind_car = R.id.bind_car
            remoteViews.setBundle(bind_car, "textViewRemoteMethod", bundle)
            remoteViews.setTextColor(R.id.auto_record_location_text, colorValueParameter.getForeColor())
            // The tips text gets a colour from applyAlpha(0xa5) instead of the plain foreground.
            remoteViews.setTextColor(R.id.parking_tips_text, colorValueParameter.applyAlpha(0xa5))
            val use_text = R.id.use_text
            remoteViews.setTextColor(use_text, colorValueParameter.getForeColor())

            bundle = Bundle().apply {
                putString("method", "setGradientDrawableStroke")
                putInt("width", context.resources.getDimensionPixelOffset(R.dimen.init_use_btn_stroke_width))
                putInt("color", colorValueParameter.getForeColor())
            }

            remoteViews.setBundle(use_text, "textViewRemoteMethod", bundle)
            // Here the background follows colorValueParameter.isBackColorBright, overriding the system
            // night-mode choice made at the top.
            if (!colorValueParameter.isBackColorBright()) {
                remoteViews.setInt(R.id.init_layout,  "setBackgroundResource", R.drawable.widget_init_status_bg_night)
                // A dark picked background pairs the night drawable with color_guide_btn text on
                // bind_car. A bright one pairs the day drawable with white text.
                remoteViews.setTextColor(bind_car, context.getColor(R.color.color_guide_btn))
            } else {
                remoteViews.setInt(R.id.init_layout,  "setBackgroundResource", R.drawable.widget_init_status_bg)
                remoteViews.setTextColor(bind_car, context.getColor(R.color.white))
            }

        }

    }

    /**
     * Builds a new RemoteViews on each call. The parkingDTO argument is not read, because the
     * controller's parkingDTO is passed on instead.
     */
    override fun refresh(context: Context, parkingDTO: ParkingDTO, widgetId: Int) {
        JoviLog.debug(TAG, "refresh appWidgetId:$widgetId")


        val remoteViews = RemoteViews(context.packageName, R.layout.parking_widget)
        val containList:Int = R.id.content_layout

            // Clearing content_layout first keeps children from piling up, since addView appends.
            remoteViews.removeAllViews(containList)
        val parkingWidgetViewControl = ParkingWidgetViewControl
        // "parkInit" shows only the init layout without animation.
        if (parkingWidgetViewControl.currentShowType=="parkInit") {
            remoteViews.addView(
                containList,
                RemoteViews(context.packageName, R.layout.widget_init_status_layout_no_anim)
            );
        } else {
            if (parkingWidgetViewControl.currentShowType=="parking") {
                remoteViews.addView(
                    containList,
                    RemoteViews(context.packageName, R.layout.widget_parking_status_layout_no_anim)
                );
                // The "parking" state is filled by ParkingStateView2 using the controller's
                // parkingDTO, not this method's argument.
                ParkingStateView2().updateWidget(context,remoteViews,widgetId,parkingWidgetViewControl.parkingDTO)
            }else if (parkingWidgetViewControl.currentShowType=="parkEmpty") {
                 remoteViews.addView(
                    containList,
                    RemoteViews(context.packageName, R.layout.widget_empty_status_layout_no_anim)
                );
                // The "parkEmpty" state is filled through EmptyStateView.refreshFallback.
                EmptyStateView().refreshFallback(context,remoteViews,widgetId,parkingWidgetViewControl.parkingDTO )
            }
            // Every show type other than "parkInit", including one matching neither branch, also
            // gets the animated init layout appended after any state layout.
            remoteViews.addView(
                containList,
                RemoteViews(context.packageName, R.layout.widget_init_status_layout_with_anim)
            );
        }


        //设置字体粗细
        setFontWeight(remoteViews)



        // Both PendingIntents use request code 0 but set different actions, so Intent.filterEquals
        // keeps them apart and neither replaces the other. FLAG_IMMUTABLE meets the mutability
        // flag Android 12 requires.
        with(Intent(context, ParkingWidget::class.java)) {
            action = "com.vivo.assistant.park.action.CLICK_USE_DIRECTLY"
            val pendingIntentUse =
                PendingIntent.getBroadcast(context, 0, this, PendingIntent.FLAG_IMMUTABLE)
            remoteViews.setOnClickPendingIntent(R.id.use_text, pendingIntentUse)
        }

        with(Intent(context, ParkingWidget::class.java)) {
            action = "com.vivo.assistant.park.action.CLICK_BIND_CARD"
            val pendingIntentBind =
                PendingIntent.getBroadcast(context, 0, this, PendingIntent.FLAG_IMMUTABLE)
            remoteViews.setOnClickPendingIntent(R.id.bind_car, pendingIntentBind)
        }
        // Pushes the finished views to this widgetId through the base class.
        updateViews(context, remoteViews, widgetId)

    }


    /**
     * Ignores parkingData and only pushes the given remoteViews.
     */
    override fun updateWidget(
        context: Context,
        remoteViews: RemoteViews,
        widgetId: Int,
        parkingData: ParkingDTO?
    ) {
       updateViews(context, remoteViews, widgetId)
    }
    /**
     * Asks auto_record_location_text to apply a variable-font weight of 800 through setTypeface.
     * On devices without remote method support, the text keeps its layout weight.
     */
    fun setFontWeight(remoteViews: RemoteViews) {
        if (!VersionSupportUtils.isSupportRemoteMethod()) {
            JoviLog.debug(TAG, "setFontWeight, not support change font weight")
            return
        }
        val parkingInfoTextBundle = Bundle()
        parkingInfoTextBundle.putString("method", "setTypeface")
        // 使用粗体
        parkingInfoTextBundle.putString("font_variation_settings", "'wght' 800")
        remoteViews.setBundle(
            R.id.auto_record_location_text,
            "textViewRemoteMethod",
            parkingInfoTextBundle
        )

    }

    /**
     * Log tag shared by this class's debug lines.
     */
    companion object {
        private const val TAG = "IBaseView_InitStateView"
    }

}
