/*
 * Adjusts the accessibility node of a view that carries a badge. Which of three outcomes applies
 * is chosen by whether the badge's g() is null and whether m() is empty: the text from l() is
 * taken off the content description, m() is set as hint text, or the l() text is appended to the
 * description after a comma.
 */
package app.badge2;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.torviria.core.utils.VStringUtils;
import com.torviria.widget.vbadgedrawable.a_2;

/**
 * 为角标锚点提供无障碍描述的代理
 */
public class BadgeAccessibilityDelegate extends View.AccessibilityDelegate {
    /**
     * The badge whose values are read each time a node is initialized; when it is null the node
     * keeps exactly what super produced.
     */
    public final a_2 badge;

    public BadgeAccessibilityDelegate(a_2 badge) {
        this.badge = badge;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (badge == null) {
            return;
        }
        CharSequence badgeText = badge.l();
        String badgeString = TextUtils.isEmpty(badgeText) ? "" : badgeText.toString();
        CharSequence badgeDesc = badge.m();
        CharSequence originNodeInfo = info.getContentDescription();
        String originNodeInfoStr = TextUtils.isEmpty(originNodeInfo) ? "" : originNodeInfo.toString();
        // With g() null, every ",<text>" is removed from the description, e.g. "Mail,3" with text
        // "3" becomes "Mail"; an empty text leaves the description unchanged.
        if (badge.g() == null) {
            // 从原有描述中去掉拼接的角标文本
            info.setContentDescription(TextUtils.isEmpty(badgeString) ? originNodeInfoStr : originNodeInfoStr.replace("," + badgeString, ""));
        } else if (!TextUtils.isEmpty(badgeDesc)) {
            info.setHintText(badgeDesc);// 角标设置了描述时作为提示文本
            info.setContentDescription(info.getContentDescription());
        } else {
            // Appends only when the text is non-empty, e.g. "Mail" with text "3" gives "Mail,3".
            info.setContentDescription(originNodeInfoStr + (!VStringUtils.isEmpty(badgeString) ? "," + badgeString : ""));
        }
    }
}
