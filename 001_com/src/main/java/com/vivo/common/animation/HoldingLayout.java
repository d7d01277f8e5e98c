/*
 * A LinearLayout subclass that only passes construction on to the platform layout. Its header,
 * list, zoom, intercept and spring-back methods have empty bodies, so calling them changes
 * nothing, and getHeaderSubViews returns null.
 */
package com.vivo.common.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Map;

public class HoldingLayout extends LinearLayout {

    public HoldingLayout(Context context) {
        super(context);
    }

    public HoldingLayout(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor with a defStyle of 0, meaning no default
        // style attribute is applied.
        this(context, attrs, 0);
    }

    public HoldingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInterceptEnabled(boolean b) {
    }

    public void setZoomEffect(boolean userListHeaderLayout) {
    }

    public void setListView(ListView listView) {
    }

    public void adjustHeaderSubViewsState(int state, float percent) {
    }

    public void springBack() {
    }

    public Map<String, Object> getHeaderSubViews() {
        return null;
    }

    public void setHeaderLayoutType(HeaderType type) {
    }

    public void addSubViewsToHeader(View v) {
    }

    public enum HeaderType {

    }
}
