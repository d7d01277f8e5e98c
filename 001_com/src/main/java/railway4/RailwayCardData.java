/*
 * Holds the data of one card, including text fields, layout name, id, timing values, flag bits and
 * view lists. It can also ask a card-view manager to build a card from that data. updateCardView
 * checks that an assistant business wrapper exists and that the reported ability value is at least
 * 15.0. It then picks the 22card or 42card manager by tag, calls prepare on it, and passes the
 * parsed cardId plus the given data to buildCardData. The remaining methods only read and write
 * the public fields.
 */
package railway4;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.vivo.railwaysdk.common.BusinessType;

import com.norsabex.flightsdk.common.LogTool;

import com.norsabex.flightsdk.business.assistant.AssistantCardUtils;
import app.assistant.CardView22Manager;
import app.assistant.CardView42Manager;

import java.util.List;

import business.wrapper.BusinessWrapperFactory2;
import business.wrapper.DefaultBusinessWrapper2;

import utils.SydeToParser;

/**
 * Railway card data.
 */
public class RailwayCardData {
    public String title; // 卡片标题

    public String content; // 卡片内容
    public List<RemoteViews> remoteViews;
    public List<View> views;

    public String layoutName; // 该卡片视图的布局文件名称

    public String cardId; // 该卡片的id值
    public long startTime; // 开始时间
    public long expireTime;
    public long duration; // 卡片的展示时长
    public long timestamp; // 时间戳
    public String description; //  描述
    public String summary; // 摘要描述

    /**
     * Bit field read by isExpandable, which tests 0x10, and isPinned, which tests 0x1.
     */
    public int flags;

    public String name;
    public String url;

    public boolean isExpandable() {
        // The flags > 0 test rejects negative values, so a set sign bit turns off both checks. For
        // example, 0x11 is both expandable and pinned, while 0x10 is only expandable.
        return flags > 0 && (flags & 0x10) != 0;
    }

    public boolean isPinned(){
        return flags > 0 && (flags & 1) != 0;
    }

    /**
     * Returns null when the wrapper is missing, the ability value is below 15.0, the tag is
     * neither 22card nor 42card, or building throws. Otherwise it returns whatever the manager
     * built, not this object.
     */
    public RailwayCardData updateCardView(String cardTag, RailwayCardData cardData) {
        final DefaultBusinessWrapper2 businessWrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
        if (businessWrapper == null) {
            return null;
        }
        // A value of 14.9 returns null here, while 15.0 goes on to build.
        if (AssistantCardUtils.getAbilityValue() < 15.0f){
            return null;
        }
        RailwayCardData railwayCardData = null;
        try {
            Context context = businessWrapper.getContext();
            // A null cardTag makes the String switch throw NullPointerException, which the catch
            // below turns into a null result.
            switch (cardTag) {
                case "22card":
                    // prepare is called on the same manager instance immediately before
                    // buildCardData.
                    CardView22Manager.getInstance(context).prepare();
                    // Only this object's cardId is used, after parsing; every other input comes
                    // from the cardData argument.
                    railwayCardData = CardView22Manager.getInstance(context).buildCardData(SydeToParser.parse(this.cardId), cardData);
                    break;
                case "42card":
                    CardView42Manager.getInstance(context).prepare();
                    railwayCardData = CardView42Manager.getInstance(context).buildCardData(SydeToParser.parse(this.cardId), cardData);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Only a fixed message is logged, and the exception is dropped.
            LogTool.error("SydeToUiView", "updateWidgetCardView err");
        }
        return railwayCardData;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public long getDuration() {
        return duration;
    }

    public String getCardId() {
        return cardId;
    }

    public String getUrl() {
        return url;
    }

    public long getStartTime() {
        return startTime;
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

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setUrl(String url) {
        this.url = url;
    }


    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through here.
     */
    public void setRemoteViews(List<RemoteViews> views) {
        this.remoteViews = views;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<View> getViews() {
        return views;
    }

    public void setViews(List<View> views) {
        this.views = views;
    }
}
