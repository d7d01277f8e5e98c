/*
 * Creates, binds and builds share views for flight cards whose content is a view supplied by the
 * Norsabex SDK. createViewByViewType inflates the card layout and stores a NorsabexVewHolder as
 * the view's tag. bindViewByData reads that tag back, passes the bean to the holder's setData, and
 * then records the page name for the sub card type. createShareView wraps the view in a new holder
 * and asks it for the share view. getShareFileName builds a name from a string resource, the
 * card's date and the current time.
 */
package com.vivo.assistant.flight.norsabex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.flight.FlightApplication;
import com.vivo.assistant.flight.R;
import com.vivo.ui.ICardBean;
import com.vivo.ui.adapter.BaseCardAdapter;

import app.service2.SdkServiceRegistry;

import app.log3.DateFormatUtils;
import app.util3.Logger;

import app.card6.FlightTypeUtils;
import app.card6.FlightUtils;

import flight.norsabex.NorsabexManager;

public class NorsabexCardAdapter extends BaseCardAdapter {

    @Override
    public void bindViewByData(int cardType, int subCardType, View currentView, ICardBean iCardBean) {
        // The tag is set only by createViewByViewType, so a view without it was not created here
        // and is left unbound.
        Object holder = currentView.getTag();
        if (holder == null) {
            Logger.debug("NorsabexCardAdapter","bindViewByData object is null");
            return;
        }
        Logger.debug("NorsabexCardAdapter","bindViewByData subCardType:" + subCardType + " cardType:" + cardType + " cardId:" + iCardBean.getCardId());
        if (holder instanceof NorsabexVewHolder) {
            NorsabexVewHolder viewHolder = (NorsabexVewHolder) holder;
            viewHolder.setData(cardType, subCardType, currentView, iCardBean);
            // The page name is only updated when the tag really is a NorsabexVewHolder.
            NorsabexManager.getInstance(FlightApplication.getContext()).setPageName(FlightTypeUtils.getTypeName(subCardType));
        }
    }

    @Override
    public View createShareView(int cardType, int subCardType, View currentView, ICardBean iCardBean) {
        // A null view falls through to the final return null, while a view with no tag is handed
        // back unchanged.
        if (currentView == null) {
            Logger.debug("NorsabexCardAdapter","view is null");
        } else if (currentView.getTag() == null) {
            Logger.debug("NorsabexCardAdapter","createShareView object is null");
            return currentView;
        } else {
            Logger.debug("NorsabexCardAdapter","createShareView subCardType:" + subCardType + " cardType:" + cardType + " cardId:" + iCardBean.getCardId());
            // A fresh holder is built here rather than reading the tag, so its companyIcon starts
            // out null.
            NorsabexVewHolder viewHolder = new NorsabexVewHolder(currentView);
            return viewHolder.createShareView(subCardType, currentView, iCardBean);
        }
        return null;

    }

    @Override
    public View createViewByViewType(int cardType, int subCardType, ViewGroup parent, int viewType) {
        Logger.debug("NorsabexCardAdapter","createViewByViewType cardType: " + cardType + " subCardType:" + subCardType);
        Context context = parent.getContext().getApplicationContext();
        // attachToRoot is false because the caller adds the returned view to the parent.
        View inflate = LayoutInflater.from(context).inflate(R.layout.norsabex_card_view_layout, parent, false);
        NorsabexVewHolder viewHolder = new NorsabexVewHolder(inflate);
        inflate.setTag(viewHolder);
        return inflate;
    }

    @Override
    public String getShareFileName(ICardBean iCardBean) {
        if (iCardBean == null) {
            return null;
        }
        // The card's sort time is formatted in the card's own time zone, so a sort time on March 5
        // gives "0305".
        String formatWithPatternZone = DateFormatUtils.formatWithPatternZone(iCardBean.getSortTime(), "MMdd", FlightUtils.getTimeZoneOrDefault(iCardBean.getTimeZoneId(), null));
        // The current time at 14:07:09 gives "140709", which keeps names unique per second.
        String formatWithPattern = DateFormatUtils.formatWithPattern(System.currentTimeMillis(), "HHmmss");
        String string = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.add_flight_number);
        // The result has the form label_0305_140709.
        return string + "_" + formatWithPatternZone + "_" + formatWithPattern;
    }
}
