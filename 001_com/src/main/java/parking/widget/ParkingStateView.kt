/*
 * Base class for the parking widget's state views. Subclasses build a RemoteViews in refresh and
 * call updateViews, which applies the text size, picked colour and corner hooks in that order. It
 * then posts the push to AppWidgetManager on the park handler. Colour and corner data come from
 * ParkingWidgetViewControl and are loaded on first use. Two helpers draw rounded-corner bitmaps
 * for subclasses to set as images.
 */
package parking.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.widget.RemoteViews
import androidx.annotation.ColorInt
import app.parking.ColorValueParameter
import com.torviria.core.utils.G2CornerUtil
import com.torviria.core.utils.VRoundedCornerDrawable
import com.vivo.assistant.park.R
import com.vivo.assistant.park.common.ParkHandlerUtils
import com.vivo.assistant.park.data.CornerItemData
import com.vivo.assistant.park.widget.ParkingWidget
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import com.vivo.framework.themeicon.ThemeIconManager
import app.parking.widget.ParkingWidgetViewControl
import com.vivo.analytics.util.LogUtil

abstract class ParkingStateView {
    abstract fun adaptCornerRadius(context: Context, cornerItemData: CornerItemData, remoteViews: RemoteViews)

    abstract fun adaptTextSize(context: Context, remoteViews: RemoteViews)

    /**
     * True for any icon colour mode other than 0 and -1.
     */
    fun hasIconColorMode(): Boolean = ThemeIconManager.getInstance().iconColorMode != 0 && ThemeIconManager.getInstance().iconColorMode != -1

    abstract fun adaptPickColor(context: Context, colorValueParameter: ColorValueParameter, remoteViews: RemoteViews)

    abstract fun refresh(context: Context, parkingDTO: ParkingDTO, appWidgetId: Int)

    fun updateViews(context: Context, remoteViews: RemoteViews, appWidgetId: Int) {
        // Removes any click intent on content_layout, so only the per-view intents that the
        // subclass set stay active.
        remoteViews.setOnClickPendingIntent(R.id.content_layout, null)
        adaptTextSize(context, remoteViews)
        val appearanceParams = ParkingWidgetViewControl

        // The colour parameter and corner data are loaded lazily. If loading still leaves one of
        // them null, its hook is skipped and the push still happens.
        if (appearanceParams.colorParameter == null) {
            appearanceParams.initColorParameter()
        }

        appearanceParams.colorParameter?.let {
            adaptPickColor(context, it, remoteViews)
        }

        if (appearanceParams.cornerData == null) {
            appearanceParams.getCornerData(context)
        }

        appearanceParams.cornerData?.let {
            adaptCornerRadius(context, it, remoteViews)
        }

        LogUtil.debug("IBaseView", "refresh appWidgetId:$appWidgetId,remoteViews:${remoteViews}")
        val componentName = ComponentName(context, ParkingWidget::class.java)
        // The push runs on the park handler's thread, after all the hooks above have run.
        ParkHandlerUtils.getHandler().post {
            updateWidget(appWidgetId, context, componentName, remoteViews)
        }
    }

    /**
     * Binds the state's data into remoteViews and pushes them; a state without data of its own
     * only pushes them.
     */
    open fun updateWidget(context: Context, remoteViews: RemoteViews, appWidgetId: Int, parkingDTO: ParkingDTO?) {
        updateViews(context, remoteViews, appWidgetId)
    }

    fun updateWidget(appWidgetId: Int, context: Context, componentName: ComponentName, remoteViews: RemoteViews) {
        // An id of -1 updates every instance of the ParkingWidget provider; any other id updates
        // only that widget.
        if (appWidgetId == -1) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(componentName, remoteViews)
        } else {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    /**
     * Clips sourceB to a G2 rounded-corner path. The path is drawn first, and SRC_IN then keeps
     * bitmap pixels only where the path was painted.
     */
    fun createCornerBitmap(corner: Float, sourceB: Bitmap, maxBitmapWidth: Float, maxBitmapHeight: Float): Bitmap? {
        LogUtil.debug("IBaseView", "createCornerBitmap width: ${sourceB.width}, height:${sourceB.height}, corner:$corner")
        try {
            var originBitmap = sourceB
            // bitmap 过大会放不下，需要处理下
            if (originBitmap.width > maxBitmapWidth || originBitmap.height > maxBitmapHeight) {
                LogUtil.debug("IBaseView", "scale bitmap")
                val scaleanimBitmap = Bitmap.createScaledBitmap(originBitmap, maxBitmapWidth.toInt(), maxBitmapHeight.toInt(), true)
                originBitmap = scaleanimBitmap
            }

            val target = Bitmap.createBitmap(originBitmap.width, originBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(target)
            val testPaint = Paint()
            testPaint.isAntiAlias = true
            val g2CornerPath = G2CornerUtil.getG2RoundConerPath(originBitmap.width, originBitmap.height, corner)
            canvas.drawPath(g2CornerPath, testPaint)
            testPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(originBitmap, 0f, 0f, testPaint)
            return target
        } catch (e: Exception) {
            LogUtil.error("IBaseView", "create bitmap failed: ${e.message}")
            return null
        }
    }

    /**
     * Draws a bgColor rounded rectangle that fills width x height. A width or height of 0 or less
     * makes Bitmap.createBitmap throw, so the result is then null.
     */
    fun createRoundedBitmap(width: Int, height: Int, @ColorInt bgColor: Int, cornerRadius: Float): Bitmap? {
        try {
            val radiusBg = VRoundedCornerDrawable(cornerRadius, bgColor)
            LogUtil.debug("IBaseView", "radiusBg: $radiusBg")
            val target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(target)
            radiusBg.setBounds(0, 0, width, height)
            radiusBg.draw(canvas)
            return target
        } catch (e: Exception) {
            LogUtil.error("IBaseView", "create bitmap failed: ${e.message}")
            return null
        }
    }
}
