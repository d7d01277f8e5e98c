/*
 * Moves views supplied by the Norsabex SDK into the card's FrameLayout. getUiView picks an SDK
 * slot from the sub card type and looks the card up by the id stored in the bean. setData places
 * the first SDK view in cardParent, and createShareView returns the second SDK view for sharing.
 * The holder keeps no SDK view itself; each bind looks the view up again.
 */
package com.vivo.assistant.flight.norsabex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.norsabex.util.NorsabexConstant;
import com.vivo.ui.ICardBean;

import java.util.List;

import app.util3.Logger;
import app.jalrarex.NorsabexCardUtil;

/**
 * Holds the inflated card view and the container that receives the SDK content.
 */
public class NorsabexVewHolder extends RecyclerView.ViewHolder {
    public View cardView;

    /**
     * Looked up once, from the first SDK view bound, and reused on later binds.
     */
    public ImageView companyIcon;
    /**
     * Container emptied and refilled on every setData call.
     */
    public FrameLayout cardParent;

    public NorsabexVewHolder(@NonNull View view) {
        super(view);
        cardView = view;
        cardParent = (FrameLayout) view.findViewById(R.id.norsabex_card_parent);
    }

    /**
     * Maps subCardType to an SDK slot: 2 and 6 use ASSISTANT_SEC, 1 uses ASSISTANT_MAIN, and any
     * other value yields null. The card id comes from the bean under NORSABEX_CARD_ID.
     */
    public final NorsabexUiView getUiView(int subCardType, ICardBean iCardBean) {
        NorsabexUiView uiView = null;
        switch (subCardType) {
            case 2:
            case 6:
                uiView = NorsabexCardUtil.getInstance().findCardView(NorsabexConstant.ASSISTANT_SEC, iCardBean.getString(
                        NorsabexConstant.NORSABEX_CARD_ID));
                break;
            case 1:
                uiView = NorsabexCardUtil.getInstance().findCardView(NorsabexConstant.ASSISTANT_MAIN, iCardBean.getString(
                        NorsabexConstant.NORSABEX_CARD_ID));
                break;
            default:
                uiView = null;
                break;
        }
        if (uiView == null) {
            Logger.debug("NorsabexVewHolder","there is no view");
            return null;
        }
        return uiView;
    }

    /**
     * Falls back to currentView when no SDK view exists or when fewer than two views come back.
     * With exactly two views, index 1 is returned.
     */
    public View createShareView(int subCardType, View currentView, ICardBean iCardBean) {
        Logger.debug("NorsabexVewHolder","createShareView");
        NorsabexUiView uiView = getUiView(subCardType, iCardBean);
        if (uiView == null) {
            Logger.debug("NorsabexVewHolder","setData uiView is null");
            return currentView;
        }
        List<View> views = uiView.getViews();
        if (views.size() < 2) {
            Logger.debug("NorsabexVewHolder","setData views is empty");
            return currentView;
        }
        return views.get(1);
    }

    /**
     * Places views.get(0) into cardParent, tinting the airline icon in night mode.
     */
    public void setData(int cardType, int subCardType, View currentView, ICardBean iCardBean) {
        Logger.debug("NorsabexVewHolder", "setData");
        // Clearing first means old content is gone even when a check below returns early.
        cardParent.removeAllViews();
        NorsabexUiView uiView = getUiView(subCardType, iCardBean);
        if (uiView == null) {
            Logger.debug("NorsabexVewHolder","setData uiView is null");
            return ;
        }
        List<View> views = uiView.getViews();
        if (views.isEmpty()) {
            Logger.debug("NorsabexVewHolder","setData views is empty");
            return;
        }
        View view = views.get(0);
        if (view == null) {
            return;
        }
        // Android throws if a view that already has a parent is added, so the view is first
        // removed from any earlier card.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup)parent).removeView(view);

        }
        // If the lookup finds no icon, setColorFilter throws. The error is logged and the view is
        // still added below.
        try {
            if (companyIcon == null) {
                companyIcon = (ImageView) view.findViewById(R.id.title_flight_company_icon);
            }
            // Tint the airline icon in night mode
            if (NightModeSettings.isNightModeUsed(currentView.getContext())) {
                companyIcon.setColorFilter(currentView.getContext().getColor(R.color.dark_font_text_color));
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("NorsabexVewHolder","setData error", e);
        }
        cardParent.addView(view);
    }

}
