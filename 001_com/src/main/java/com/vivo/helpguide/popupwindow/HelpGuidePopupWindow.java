/*
 * Wraps a VTipsPopupWindow and exposes its drop-down and at-location show calls. Each show method
 * logs its arguments, does nothing when the wrapped window is null, and otherwise shows the window
 * and then calls reportEvent.
 */
package com.vivo.helpguide.popupwindow;

import android.view.View;
import android.widget.PopupWindow;

import com.vivo.tipshelper.util.common.SLog;

import java.util.HashMap;

import tips.TipsPopup;
import tips.VTipsPopupWindow;

public class HelpGuidePopupWindow {
    private static final String TAG = "HelpGuidePopupWindow";
    /**
     * Set only by the private constructor, so the null checks below catch a null passed there.
     */
    private final VTipsPopupWindow mVTipsPopupWindow;

    private HelpGuidePopupWindow(VTipsPopupWindow vTipsPopupWindow) {
        this.mVTipsPopupWindow = vTipsPopupWindow;
    }

    public void showAsDropDown(View view, int i, int i2) {
        SLog.d(TAG, "showAsDropDown anchor = " + view + ", xoff = " + i + ", yoff = " + i2);
        // Here the wrapped window is used through its PopupWindow type; the other two methods use
        // it through its TipsPopup type.
        PopupWindow vTipsPopupWindow = this.mVTipsPopupWindow;
        if (vTipsPopupWindow != null) {
            vTipsPopupWindow.showAsDropDown(view, i, i2);
            reportEvent();
        }
    }

    private void reportEvent() {
        new HashMap();
    }

    /**
     * Works like the three-argument form, but also passes a gravity that aligns the popup to the
     * anchor.
     */
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        SLog.d(TAG, "showAsDropDown anchor = " + anchor + ", xoff = " + xoff + ", yoff = " + yoff + ", gravity = " + gravity);
        TipsPopup tipsPopup = this.mVTipsPopupWindow;
        if (tipsPopup != null) {
            tipsPopup.showAsDropDown(anchor, xoff, yoff, gravity);
            reportEvent();
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        SLog.d(TAG, "showAsDropDown parent = " + parent + ", xoff = " + x + ", yoff = " + y);
        TipsPopup tipsPopup = this.mVTipsPopupWindow;
        if (tipsPopup != null) {
            tipsPopup.showAtLocation(parent, gravity, x, y);
            reportEvent();
        }
    }
}
