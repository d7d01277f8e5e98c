/*
 * Renders the parking widget's error state: a tip and a turn-on button that opens the assistant
 * through a deep link. refresh chooses the link from parkErrorType and records the chosen case in
 * state. It then hands off to updateViews, where only adaptTextSize has an effect because the
 * corner and colour hooks here are empty.
 */
package parking.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.parking.ColorValueParameter
import com.vivo.assistant.park.R
import com.vivo.assistant.park.data.CornerItemData
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import app.support.WidgetFontSizeLimitUtils
import com.vivo.analytics.util.LogUtil

/**
 * 车位卡片的不满足条件的状态
 */
class ErrorStateView : ParkingStateView() {
    companion object {
        private const val ERROR_STATE_TAG = "IBaseView_ErrorStateView"
    }

    /**
     * Holds the error case the last refresh rendered, "unauth" or "aiSwitchOff"; it is empty until
     * the first refresh.
     */
    var state = ""

    override fun adaptCornerRadius(context: Context, cornerItemData: CornerItemData, remoteViews: RemoteViews) {
    }

    override fun adaptTextSize(context: Context, remoteViews: RemoteViews) {
        // 大字体抽图
        val textSizeMap: MutableMap<Int, Float> = HashMap()
        textSizeMap[R.id.card_title] = context.resources.getDimension(R.dimen.error_status_title_text_size)
        textSizeMap[R.id.tips_text] = context.resources.getDimension(R.dimen.error_status_tips_text_size)
        textSizeMap[R.id.turn_on_text] = context.resources.getDimension(R.dimen.error_status_button_text_size)
        // Title, tips and button text each keep their own size and are capped together with the
        // limit argument 4.
        WidgetFontSizeLimitUtils.applyFontSizeLimit(context, remoteViews, textSizeMap, 4)
    }

    override fun adaptPickColor(context: Context, colorValueParameter: ColorValueParameter, remoteViews: RemoteViews) {
    }

    override fun refresh(context: Context, parkingDTO: ParkingDTO, appWidgetId: Int) {
        LogUtil.debug(ERROR_STATE_TAG, "refresh appWidgetId:$appWidgetId")
        val remoteViews = RemoteViews(context.packageName, R.layout.parking_widget)
        remoteViews.removeAllViews(R.id.content_layout)
        remoteViews.addView(R.id.content_layout, RemoteViews(context.packageName, R.layout.widget_error_status_layout_no_anim))

        val intent = Intent()
        // Only "unauth" gets the guide link; every other error type, not just aiSwitchOff, gets
        // the settings link.
        if (parkingDTO.parkErrorType == "unauth") {
            remoteViews.setTextViewText(R.id.tips_text, context.getString(R.string.open_assistant_for_parking_new))
            remoteViews.setTextViewText(R.id.turn_on_text, context.getString(R.string.go_open_now))
            intent.data = Uri.parse("assistant://assistant.example/guide?from=hb&to=guide&parm=show_guide")
            state = "unauth"
        } else { // "aiSwitchOff"
            remoteViews.setTextViewText(R.id.tips_text, context.getString(R.string.open_assistant_for_parking_new))
            remoteViews.setTextViewText(R.id.turn_on_text, context.getString(R.string.go_open_now))
            intent.data = Uri.parse("assistant://assistant.example/guide?to=homesettingsactivity&from=parkwidget&parm=0")
            state = "aiSwitchOff"
        }
        // Setting the package limits resolution of the view intent to that one app.
        intent.setPackage("com.vivo.assistant")
        // Only the turn-on text receives this click intent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // 开启助手，或打开助手开关
        remoteViews.setOnClickPendingIntent(R.id.turn_on_text, pendingIntent)
        updateViews(context, remoteViews, appWidgetId)
    }
}
