/*
 * Shows railway cards whose content is produced by the railway SDK. createViewByViewType makes an
 * empty FrameLayout, and bindViewByData fills it on every bind with the stored RailwayCardData
 * whose card id equals the card's "china_railway_card_id" string. That data is looked up in the
 * SDK storage, which SydeToUiService saves before it creates or updates the cards. A native view
 * is used before remote views, and only the first entry of either list is shown.
 */
package com.vivo.assistant.train.sydeto.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.train.R;
import com.vivo.assistant.train.sydeto.storage.ISydeToStorage;
import com.vivo.ui.ICardBean;
import com.vivo.ui.adapter.BaseCardAdapter;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import railway.service.ServiceRegistry;
import railway4.RailwayCardData;

/**
 * Adapter of the railway (12306) cards: each card shows the view the SDK gave for its card id,
 * or else the SDK's remote views applied to the card.
 */
public class SydeToCardAdapter extends BaseCardAdapter {
    private static final String TAG = "SydeToCardAdapter";

    @Override
    public View createViewByViewType(int cardType, int subCardType, ViewGroup parent, int viewType) {
        // Every view type gets the same empty container, because the content is only known when a
        // card is bound.
        FrameLayout container = new FrameLayout(getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    @Override
    public void bindViewByData(int cardType, int subCardType, View view, ICardBean iCardBean) {
        if (!(view instanceof FrameLayout) || iCardBean == null) {
            return;
        }
        FrameLayout container = (FrameLayout) view;
        // A recycled container may still hold the previous card's view, so it is emptied first.
        container.removeAllViews();
        RailwayCardData data = findCardData(iCardBean.getString("china_railway_card_id"));
        if (data == null) {
            JoviLog.debug(TAG, "bindViewByData no view for card " + iCardBean.getCardId());
            return;
        }
        if (data.views != null && !data.views.isEmpty()) {
            View cardView = data.views.get(0);
            // A view can have only one parent and addView throws if it already has one, so the SDK
            // view is detached from whatever container showed it before.
            ViewParent parent = cardView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(cardView);
            }
            container.addView(cardView);
        } else if (data.getRemoteViews() != null && !data.getRemoteViews().isEmpty()) {
            RemoteViews remoteViews = data.getRemoteViews().get(0);
            try {
                // The remote views are inflated afresh on each bind; if applying them fails, the
                // error is logged and the container stays empty.
                container.addView(remoteViews.apply(getContext(), container));
            } catch (Exception e) {
                JoviLog.error(TAG, "apply remote views " + e.getMessage());
            }
        }
    }

    /** The SDK's data of the card, from the stored railway views. */
    static RailwayCardData findCardData(String cardId) {
        // Null when the SDK has no storage registered, in which case no card gets content.
        ISydeToStorage storage = (ISydeToStorage) ServiceRegistry.getInstance().get(ISydeToStorage.class);
        if (storage == null || cardId == null) {
            return null;
        }
        List<Map<String, RailwayCardData>> views = storage.querySydeToView();
        if (views == null) {
            return null;
        }
        // Linear search through every map, so the first data with a matching id wins if the SDK
        // gives an id twice.
        for (Map<String, RailwayCardData> map : views) {
            for (RailwayCardData data : map.values()) {
                if (data != null && cardId.equals(data.getCardId())) {
                    return data;
                }
            }
        }
        return null;
    }

    @Override
    public String getShareFileName(ICardBean iCardBean) {
        if (iCardBean == null) {
            return null;
        }
        // The share name has the form label_MMdd_HHmmss, with the day taken from the card's sort
        // time in the card's own zone and the time from the current clock.
        String date = DateFormatUtils.formatWithPatternZone(iCardBean.getSortTime(), "MMdd",
                TimeZone.getTimeZone(iCardBean.getTimeZoneId()));
        return SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.schedule_popup_item_train)
                + "_" + date + "_" + DateFormatUtils.formatWithPattern(System.currentTimeMillis(), "HHmmss");
    }
}
