package com.torviria.widget.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vivo.assistant.ui.pullrefreshlayout.PullRefreshLayout;

import blurrefresh.SmartRefreshScrollListener;

/**
 * The widget library's pull-to-refresh layout: a PullRefreshLayout that also tells a
 * SmartRefreshScrollListener how far its content is pulled, checked before each frame is drawn.
 */
public class VSmartRefreshLayout extends PullRefreshLayout {
    private SmartRefreshScrollListener<?> scrollListener;
    private float lastOffset;
    private final ViewTreeObserver.OnPreDrawListener offsetWatcher = () -> {
        float offset = getContentOffset();
        if (offset != lastOffset) {
            lastOffset = offset;
            if (scrollListener != null) {
                scrollListener.onContentOffset(offset);
            }
        }
        return true;
    };

    public VSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public VSmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the listener told the content's pull offset (replacing the one before). */
    public void S0(SmartRefreshScrollListener<?> listener) {
        scrollListener = listener;
        lastOffset = getContentOffset();
    }

    /** The pull moves the content child (the first that is neither header nor footer). */
    private float getContentOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child.getTranslationY();
            }
        }
        return 0f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(offsetWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(offsetWatcher);
        super.onDetachedFromWindow();
    }
}
