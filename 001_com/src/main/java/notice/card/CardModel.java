/*
 * Holds the display data of a notification card (text, icons, a badge count, a priority, a time
 * string and one action button) as public fields with matching getters. Most fields also have
 * setters, but description and badge do not, so code filling those must write the public fields
 * directly. Nothing is validated or defaulted beyond Java's nulls and zeros.
 */
package notice.card;

import android.graphics.drawable.Icon;

import card.BaseCardData;

public class CardModel extends BaseCardData {
    public String title;
    public String subtitle;
    public Icon icon;
    public String description;
    /**
     * 角标数量
     */
    public int count;

    public Icon badge;
    /**
     * 卡片内容
     */
    public String content;

    /**
     * 优先级
     */
    public int priority;

    /**
     * 时间
     */
    public String time;

    /**
     * 操作按钮文案
     */
    public String actionLabel;

    /**
     * 操作按钮url
     */
    public String actionUrl;

    /**
     * 扩展
     */
    public String extra;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public Icon getBadge() {
        return badge;
    }

    public String getContent() {
        return content;
    }

    public int getPriority() {
        return priority;
    }

    public String getTime() {
        return time;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
