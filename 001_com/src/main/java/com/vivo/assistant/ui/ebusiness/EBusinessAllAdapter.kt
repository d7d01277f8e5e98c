/*
 * Keeps its own list of the e-business card's orders and rebuilds it whenever that card changes.
 * register subscribes to the card manager and loads once. Matching card events are posted to the
 * handler, so the rebuild runs on the handler's thread rather than the caller's. The listener
 * calls back into this adapter, so each register is paired with an unregister when the screen goes
 * away.
 */
package com.vivo.assistant.ui.ebusiness

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.assistant.controller.notification.AINotificationListener
import com.vivo.assistant.controller.notification.NotificationCard
import com.vivo.assistant.controller.notification.NotificationCardManager
import com.vivo.assistant.controller.notification.model.EBusinessCardInfo
import com.vivo.assistant.entity.EBusinessCardData
import org.brivirel.card.sdk.utils.LogUtils

/**
 * All orders of the e-business card, one row each (product, then shop and last status); a row
 * opens the order's detail page. While registered, the list follows the card, and each reload
 * sends message 1 with the order count to the handler for the title.
 */
class EBusinessAllAdapter(private val context: Context, private val handler: Handler?) :
    RecyclerView.Adapter<EBusinessAllAdapter.OrderHolder>() {

    /**
     * Replaced in full by reload. Bound rows index into it, so it changes only together with
     * notifyDataSetChanged.
     */
    private val orders = ArrayList<EBusinessCardData>()

    class OrderHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Both views come from simple_list_item_2, which has text1 and text2. requireViewById
        // throws instead of returning null if either is missing.
        val title: TextView = view.requireViewById(android.R.id.text1)
        val summary: TextView = view.requireViewById(android.R.id.text2)
    }

    private val cardListener = object : AINotificationListener {
        override fun onNotificationAdded(card: NotificationCard?) {
            onCardChanged(card)
        }

        override fun onNotificationRemoved(card: NotificationCard?, fromClick: Boolean) {
            onCardChanged(card)
        }

        override fun onNotificationUpdated(oldCard: NotificationCard?, newCard: NotificationCard?) {
            onCardChanged(newCard)
        }
    }

    private fun onCardChanged(card: NotificationCard?) {
        // A null card or a card of another type leaves the list alone. With a null handler even
        // matching events are dropped, so the list is then loaded only by register.
        if (card != null && card.typeKey == NotificationCard.EBUSINESS_TYPE) {
            handler?.post { reload() }
        }
    }

    fun register() {
        NotificationCardManager.getInstance().addListener(cardListener)
        reload()
    }

    fun unregister() {
        NotificationCardManager.getInstance().removeListener(cardListener)
    }

    private fun reload() {
        orders.clear()
        // A missing card, or an expanded info that is not EBusinessCardInfo, leaves the list empty
        // after the clear above, and the title then receives 0.
        val info = NotificationCardManager.getInstance().getCard(NotificationCard.EBUSINESS_TYPE, 1)?.expandedCardInfo
        if (info is EBusinessCardInfo) {
            orders.addAll(info.cardDataList)
        }
        LogUtils.i(TAG, "reload size = " + orders.size)
        notifyDataSetChanged()
        // The count rides in arg1 and arg2 is 0; three orders send what=1, arg1=3. A null handler
        // sends nothing.
        handler?.obtainMessage(1, orders.size, 0)?.sendToTarget()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHolder {
        return OrderHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))
    }

    override fun onBindViewHolder(holder: OrderHolder, position: Int) {
        val order = orders[position]
        holder.title.text = order.product
        // Null or empty parts are skipped before joining. Company "ShopA" with status "Signed"
        // gives "ShopA Signed", an empty company with "Signed" gives "Signed", and both null give
        // an empty line.
        holder.summary.text = listOfNotNull(order.shoppingCompany, order.lastStatus).filter { it.isNotEmpty() }.joinToString(" ")
        // Each bind sets a new listener that captures this row's order, so a recycled row never
        // opens the order it showed before.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, EBusinessDetailActivity::class.java)
            val options = Bundle()
            options.putString("eb_orderid", order.orderId)
            options.putString("eb_product", order.product)
            intent.putExtras(options)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = orders.size

    companion object {
        private const val TAG = "EBusinessAllAdapter"
    }
}
