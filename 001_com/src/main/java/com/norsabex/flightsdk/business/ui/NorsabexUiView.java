package com.norsabex.flightsdk.business.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.norsabex.flightsdk.business.data.EnvironmentConfig;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.init.NorsabexSdk;

import java.util.List;

/**
 * A flight card as the SDK hands it to a business: its views (local and remote), the card it
 * shows, when it was made and when it is to be removed, and where it is placed (top card, recent
 * category).
 */
public class NorsabexUiView {
    private static final String TAG = "NorsabexUiView";

    private String cardId;
    private long timestamp;
    private String dataReport;
    private long removeTime;
    private boolean topCard;
    private boolean recentCategory;
    private List<View> views;
    private List<RemoteViews> remoteViews;

    /**
     * Builds this card again in the given widget size.
     *
     * @param widgetCategory "42card" (task pool) or "22card" (dynamic notification)
     * @param environmentConfig how the host wants it drawn
     * @return the new card, null when it can not be built
     */
    public NorsabexUiView updateWidgetCardView(String widgetCategory, EnvironmentConfig environmentConfig) {
        if (TextUtils.isEmpty(widgetCategory) || !widgetCategory.endsWith("card")) {
            LogTool.e(TAG, "updateWidgetCardView unknown category " + widgetCategory);
            return null;
        }
        try {
            int type = Integer.parseInt(widgetCategory.substring(0, widgetCategory.length() - "card".length()));
            return NorsabexSdk.getUIView(type, cardId, environmentConfig);
        } catch (NumberFormatException e) {
            LogTool.e(TAG, "updateWidgetCardView bad category " + widgetCategory);
            return null;
        }
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDataReport() {
        return dataReport;
    }

    public void setDataReport(String dataReport) {
        this.dataReport = dataReport;
    }

    public long getRemoveTime() {
        return removeTime;
    }

    public void setRemoveTime(long removeTime) {
        this.removeTime = removeTime;
    }

    public boolean isTopCard() {
        return topCard;
    }

    public void setTopCard(boolean topCard) {
        this.topCard = topCard;
    }

    public boolean isRecentCategory() {
        return recentCategory;
    }

    public void setRecentCategory(boolean recentCategory) {
        this.recentCategory = recentCategory;
    }

    public List<View> getViews() {
        return views;
    }

    public void setViews(List<View> views) {
        this.views = views;
    }

    public List<RemoteViews> getRemoteViews() {
        return remoteViews;
    }

    public void setRemoteViews(List<RemoteViews> remoteViews) {
        this.remoteViews = remoteViews;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{cardId=" + cardId + ", timestamp=" + timestamp + ", removeTime=" + getRemoveTime()
                + ", topCard=" + topCard + ", recentCategory=" + recentCategory + "}";
    }
}
