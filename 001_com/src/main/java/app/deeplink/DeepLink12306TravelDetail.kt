/*
 * Deep-link handler that appends the travel id taken from cardId to a fixed assistant URI. It
 * opens that URI in a new task, clearing any existing task, and then finishes the calling context
 * if it is an Activity.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.deeplink.base.BaseDeepLink
import app.log3.JoviLog
import train.CrgTrainParser

object DeepLink12306TravelDetail : BaseDeepLink() {

    /**
     * 打开12306行程详情页面，然后关闭当前Activity
     */
    @JvmStatic
    fun jumpToTravelDetail(context: Context, cardId: String): Boolean {
        try {
            var uri = "assistant://app.example/guide?from=xiaoV&to=crgecentdetail"
            val travelId = CrgTrainParser.getTravelId(cardId)
            uri = "$uri&travelid=$travelId"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            JoviLog.debug("DeepLinkFor12306Jump", "jumpToActivity $e")
        }
        (context as? Activity)?.finish()
        return true
    }
}
