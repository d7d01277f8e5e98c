/*
 * Supplies the views for performance cards in a card list. createViewByViewType inflates the
 * layout, wraps it in a PerformanceCardViewHolder and stores that holder in the view's tag.
 * bindViewByData later reads the tag back and forwards the bean to the holder. createShareView
 * builds a separate, already bound view from the same layout. Each holder owns a PerformanceCard
 * built from its item view, and if that construction throws, the holder stays inert.
 */
package com.vivo.assistant.performance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.log3.JoviLog
import com.vivo.assistant.performance.R
import com.vivo.assistant.performance.bean.TicketingBean
import com.vivo.ui.ICardBean
import com.vivo.ui.adapter.BaseCardAdapter
import concert.card.PerformanceCard

class PerformanceCardAdapter : BaseCardAdapter() {
    /**
     * Binding depends on the holder tag set at creation, so a null view or an untagged view is
     * logged and skipped.
     */
    override fun bindViewByData(cardType: Int, subCardType: Int, view: View?, data: ICardBean) {
        val tag = view?.tag
        if (tag == null) {
            JoviLog.debug(TAG, "bindViewByData,object is null,return")
            return
        }
        // Only card type 1 is bound; other card types, and tags of any other class, are ignored
        // without logging.
        if (cardType == 1) {
            if (tag is PerformanceCardViewHolder) {
                tag.bindCard(data)
            }
        }
    }

    override fun createShareView(
        cardType: Int,
        subCardType: Int,
        view: View,
        iCardBean: ICardBean
    ): View? {
        // Fails fast when the card info is not a ticketing bean
        val cardInfoSerializable = iCardBean.cardInfoSerializable as TicketingBean
        JoviLog.debug(TAG, "createShareView,cardType = $cardType,subCardType = $subCardType")
        // The view is inflated with no parent because the share view is detached from any list, so
        // the XML root's layout params are not applied.
        val cardView = LayoutInflater.from(context.applicationContext)
            .inflate(R.layout.damai_card_view_layout, null)
        val holder: PerformanceCardViewHolder =
            PerformanceCardViewHolder(view.context, cardView, subCardType)
        // The view is bound right away, unlike list views, so the returned view is ready to
        // render.
        holder.bindCard(iCardBean)
        holder.itemView.tag = holder
        return holder.itemView
    }


    override fun createViewByViewType(
        cardType: Int,
        subCardType: Int,
        viewParent: ViewGroup?,
        viewType: Int
    ): View {
        // A null parent throws here, because its context and layout params are needed for
        // inflation.
        viewParent!!
        val view = LayoutInflater.from(viewParent.context.applicationContext)
            .inflate(R.layout.damai_card_view_layout, viewParent, false)
        val holder: RecyclerView.ViewHolder =
            PerformanceCardViewHolder(viewParent.context, view, subCardType)
        // bindViewByData relies on this tag to find the holder again.
        holder.itemView.tag = holder
        return view
    }

    inner class PerformanceCardViewHolder(
        private val context: Context,
        itemView: View,
        subViewType: Int
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * This stays null when the constructor in init throws, and bindCard is then a no-op.
         */
        private var card: PerformanceCard? = null

        init {
            try {
                card = PerformanceCard(context, itemView, subViewType)
            } catch (e: java.lang.Exception) {
                JoviLog.error(TAG, "dmCard cereate error:$e")
            }
        }

        fun bindCard(iCardBean: ICardBean) {
            JoviLog.debug(TAG, "createCard $iCardBean")
            if (card != null) {
                card!!.bindCard(iCardBean)
            }
        }
    }

    companion object {
        private const val TAG = "PerformanceCardAdapter"
    }


}
