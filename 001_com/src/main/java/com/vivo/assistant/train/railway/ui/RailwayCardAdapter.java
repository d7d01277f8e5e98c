/*
 * Supplies the card framework with railway card views. It inflates one layout for every card type
 * and pairs each view with a RailWayVewHolder kept in the view's tag. When card data arrives, it
 * hands that data to the holder for binding. It also names shared card images and builds share
 * views through a fresh holder.
 */
package com.vivo.assistant.train.railway.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.train.R;
import com.vivo.ui.ICardBean;

import app.service2.SdkServiceRegistry;

import java.util.TimeZone;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;

import com.vivo.ui.adapter.BaseCardAdapter;

public class RailwayCardAdapter extends BaseCardAdapter {

    @Override
    public View createViewByViewType(int cardType, int subCardType, ViewGroup parent, int viewType) {
        JoviLog.debug("RailWayAdapter", "createViewByViewType cardType: "+cardType+" subCardType:"+subCardType);
        // cardType and subCardType only reach the log: every card uses the same layout, inflated
        // against parent without attaching to it.
        View view = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.railway_card_view_layout,parent,false);
        RecyclerView.ViewHolder viewHolder = new RailWayVewHolder(view);
        // The holder rides in the view's tag because bindViewByData reads it back from there;
        // without this every bind returns early.
        viewHolder.itemView.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindViewByData(int cardType, int subCardType, View view, ICardBean iCardBean) {
        Object tag = view.getTag();
        if (tag == null) {
            JoviLog.debug("RailWayAdapter", "bindViewByData object is null");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("bindViewByData subCardType:").append(subCardType).append(" cardType:").append(cardType).append(" cardId:").append(iCardBean.getCardId());
        JoviLog.debug("RailWayAdapter", stringBuilder.toString());
        // A tag of any other type is skipped silently, so the view keeps whatever it showed
        // before.
        if (tag instanceof RailWayVewHolder){
            RailWayVewHolder railWayVewHolder = (RailWayVewHolder) tag;
            railWayVewHolder.setData(cardType,subCardType,view,iCardBean);
        }
    }

    @Override
    public String getShareFileName(ICardBean iCardBean) {
        if (iCardBean == null) {
            JoviLog.debug("RailWayAdapter", "getShareFileName,iCardBean is null,return null");
            return null;
        }
        // Month and day of the card's sort time, taken in the card's own time zone; a sort time on
        // 3 March gives "0303".
        String srrtime = DateFormatUtils.formatWithPatternZone(iCardBean.getSortTime(), "MMdd", TimeZone.getTimeZone(iCardBean.getTimeZoneId()));
        // The name joins the train label, that date and the current local clock time, e.g.
        // label_0303_142530, so shares of one card made in different seconds get different names.
        return SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.schedule_popup_item_train) + "_" + srrtime+"_"+DateFormatUtils.formatWithPattern(System.currentTimeMillis(), "HHmmss");
    }

    @Override
    public View createShareView(int cardType, int subCardType, View view , ICardBean iCardBean) {
        if (view == null) {
            JoviLog.debug("RailWayAdapter", "view is null");
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("createShareView subCardType:").append(subCardType).append(" cardType:").append(cardType).append(" cardId:").append(iCardBean.getCardId());
        JoviLog.debug("RailWayAdapter", stringBuilder.toString());
        // Unlike bindViewByData, this builds a new holder on the passed view instead of reusing
        // the one in its tag.
        return new RailWayVewHolder(view).createShareView(subCardType,view,iCardBean);
    }

}
