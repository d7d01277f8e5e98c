/*
 * Deep-link handler that parses parm as a page selector, resolves a URL from the card data parsed
 * out of cardId, and opens it in a new task with an ACTION_VIEW intent. If the ticket app package
 * is not installed, it notifies through ChinaRailwayController, finishes the activity and returns
 * false. Otherwise any parse, lookup or launch exception is only logged, and the method still
 * finishes an Activity context and returns true.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.deeplink.base.BaseDeepLink
import app.log3.JoviLog
import com.vivo.railwaysdk.controller.ChinaRailwayController
import utils.SydeToParser
import utils.CommonUtils2
import utils.RailwayBeanUtil

object DeepLink12306Jump : BaseDeepLink() {

    /**
     * Opens the 12306 page selected by parm, then finishes the activity
     */
    @JvmStatic
    fun jumpTo12306Page(context: Context, cardId: String, parm: String): Boolean {
        var switchTypeState: Int
        var url = ""
        try {
            // A non-numeric parm throws NumberFormatException here. Control then skips the install
            // check and the launch, goes to the catch, and still reaches the finish and the true
            // result.
            switchTypeState = Integer.parseInt(parm)
            if (!CommonUtils2.isAppInstalled(context, "com.MobileTicket")) {
                JoviLog.debug("DeepLinkFor12306Jump",
                    "RailwayBroadCastReceiver: no install com.MobileTicket")
                val controller = ChinaRailwayController.getInstance(context)
                controller.notifyNoInstall12306App()
                (context as Activity).finish()
                return false
            }
            val railwayBean = SydeToParser.parse(cardId)
            // Selectors 2, 6, 7, 8 and 9 look up a card item by its label. -9 uses the card's own
            // deep link. Any other value leaves url empty, and the empty string is still parsed
            // and passed to startActivity.
            when (switchTypeState) {
                2 -> url = RailwayBeanUtil.findItem(railwayBean, "约车").url
                -9 -> url = railwayBean.jumpLink.deepLink.url
                6 -> url = RailwayBeanUtil.findItem(railwayBean, "酒店").url
                7 -> url = RailwayBeanUtil.findItem(railwayBean, "餐").url
                8 -> url = RailwayBeanUtil.findItem(railwayBean, "乘车码").url
                9 -> url = RailwayBeanUtil.findItem(railwayBean, "订票").url
                else -> {}
            }
            val intent1 = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent1)
        } catch (e: Exception) {
            JoviLog.error("DeepLinkFor12306Jump", "jumpToActivity $e")
        }
        if (context is Activity) {
            (context as Activity?)!!.finish()
        }
        return true
    }
}
