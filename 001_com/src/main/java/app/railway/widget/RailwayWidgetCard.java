/*
 * Holds one railway widget card's data in public fields with plain getters and setters, and can
 * build a card through one of two card pools. updateWidgetCardView looks up the assistant business
 * wrapper for its Context and requires an assistant ability version of at least 15.0. It then
 * chooses a pool singleton by category string, prepares it, and asks it to build a card from this
 * card's parsed cardId and the given options. The pool's card is returned to the caller rather
 * than written into this instance. Two bits of flags decide the expanded and visible state.
 */
package app.railway.widget;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.dorrelix.trainsdk.common.BusinessType;

import assistant.card.AssistantCardUtils2;
import assistant.card.NotifyPolicy;
import assistant.card.ObriVikPoolImpl;

import app.business.BusinessWrapperFactory2;
import app.business.DefaultBusinessWrapper2;
import options.CardOptions;

import java.util.List;

import train.CrgTrainParser;

import app.util5.Logger;

public class RailwayWidgetCard {

    public String cardId;
    public String title;
    public String content;
    public long expireTime;
    public String subtitle;
    public long deadline;
    public long showTime;
    public long validUntil;
    public long startTime;
    public String jumpUrl;
    public int priority;
    public int flags;
    /**
     * Setters store the caller's list reference as is, so later changes to that list show through
     * here.
     */
    public List<RemoteViews> remoteViews;
    public List<View> views; // 远端布局View

    public RailwayWidgetCard() {
    }

    /**
     * @param widgetCategory 表明卡片类型，42card ：超级任务池	22card：动态通知
     * @param cardOptions    卡片选项
     */
    public RailwayWidgetCard updateWidgetCardView(String widgetCategory, CardOptions cardOptions) {
        // Without the assistant wrapper there is no Context for either pool, so the method gives
        // up with null.
        DefaultBusinessWrapper2 powerWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (null == powerWrapper) {
            return null;
        }

        RailwayWidgetCard widgetInfo = null;
        float as = AssistantCardUtils2.getAssistantAbilityVersion();
        // Ability versions below 15.0 yield null: for example 14.9 stops here while 15.0 goes on.
        if (as < 15.0f) {
            return widgetInfo;
        }
        try {
            Context context = powerWrapper.getContext();
            // A null widgetCategory makes the string switch throw NullPointerException, which the
            // catch below logs, so the result stays null.
            switch (widgetCategory) {
                case "42card":
                    // The pool is prepared before each build, and the cardId is parsed by
                    // CrgTrainParser before it is handed to the pool.
                    ObriVikPoolImpl.getInstance(context).prepare();
                    widgetInfo = ObriVikPoolImpl.getInstance(context).buildWidgetCard(CrgTrainParser.parseCardId(cardId), cardOptions);
                    break;
                case "22card":
                    NotifyPolicy.getInstance(context).prepare();
                    // Control then runs into default, which only breaks, so the card built here is
                    // kept.
                    widgetInfo = NotifyPolicy.getInstance(context).buildWidgetCard(CrgTrainParser.parseCardId(cardId), cardOptions);
                // Any category other than the two handled ones leaves widgetInfo null.
                default:
                    break;

            }
        } catch (Exception e) {
            // Failures in either pool are logged without the exception and end as a null result.
            Logger.logError("RailwayUiView", "updateWidgetCardView err");
        }
        return widgetInfo;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setValidUntil(long validUntil) {
        this.validUntil = validUntil;
    }

    public void setRemoteViews(List<RemoteViews> remoteViews) {
        this.remoteViews = remoteViews;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setViews(List<View> views) {
        this.views = views;
    }

    public List<View> getViews() {
        return views;
    }

    public boolean isExpanded() {
        // Flags of zero or below count as unset, so bit 0x10 is read only from positive values:
        // 0x11 is expanded, 0x01 is not, and a negative value is never expanded.
        return flags > 0 && (flags & 0x10) != 0;
    }

    public boolean isVisible() {
        // Bit 0 marks visibility under the same positive-only rule: 0x11 and 0x01 are visible,
        // 0x10 is not.
        return flags > 0 && (flags & 1) != 0;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getDeadline() {
        return deadline;
    }

    public long getShowTime() {
        return showTime;
    }

    public long getValidUntil() {
        return validUntil;
    }

    public List<RemoteViews> getRemoteViews() {
        return remoteViews;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getContent() {
        return content;
    }
}
