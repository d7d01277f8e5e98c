/*
 * Base for the objects that write display data into a notification row's views. The constructor
 * only stores the root view, context and display data. initView then resolves the shared expanded
 * container, and a subclass's bindViewData fills its views, so initView must run first.
 */
package com.norsabex.flightsdk.business.systemui.notification.wrap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.common.ResTool;

public abstract class ObriVikContentViewWrapper {
    private static final String TAG = "BaseObriVikContentViewWrap";

    public static class BaseDisplay {
        /**
         * 0 unless a caller sets it.
         */
        public int backgroundColor = 0;
        public int rightIconRes;
    }

    protected BaseDisplay mDisplay;
    protected View rootView;
    protected ViewGroup mExpanded;
    protected Context context;

    public ObriVikContentViewWrapper(View view, Context context, BaseDisplay baseDisplay) {
        this.rootView = view;
        this.context = context;
        this.mDisplay = baseDisplay;

        // getChildTagName runs here, before any subclass constructor body, so overrides must not
        // depend on their own instance fields.
        LogTool.d(TAG, "the " + getChildTagName() + " is init now!");
    }

    public void initView() {
        mExpanded = rootView.findViewById(ResTool.getId(context, "expanded"));
    }

    public abstract void bindViewData();


    /**
     * for log
     */
    public abstract String getChildTagName();


}
