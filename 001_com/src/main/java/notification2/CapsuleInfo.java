/*
 * Plain holder for a capsule's state, text, colors, icon, display time and click intent, read by
 * NotificationBundles.capsuleToBundle. The boxed Integer fields stay null until set and are then
 * left out of the bundle. state is a primitive, so it is always written and defaults to 0.
 */
package notification2;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public class CapsuleInfo {
    public Integer bgColor;
    public Integer contentColor;

    public String content;

    public PendingIntent clickResp;

    public int state;

    public Integer showTime;

    public Icon icon;

    public Integer getBgColor() {
        return bgColor;
    }

    public PendingIntent getClickResp() {
        return clickResp;
    }

    public String getContent() {
        return content;
    }

    public Integer getContentColor() {
        return contentColor;
    }

    public Icon getIcon() {
        return icon;
    }

    public Integer getShowTime() {
        return showTime;
    }

    public int getState() {
        return state;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setShowTime(Integer time) {
        this.showTime = time;
    }

    public void setState(int state) {
        this.state = state;
    }
}
