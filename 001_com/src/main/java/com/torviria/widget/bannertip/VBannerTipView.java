/*
 * A banner tip view that places an icon on the start side and end, trailing and action views on
 * the end side, with a content view between them, and grows its height to fit. The constructor
 * reads pixel sizes from resources and the styled attributes, then passes the attributes to
 * GridRuleManager. onMeasure measures the children, limits the title to the width left after the
 * icon, widget and trailing space, and caps the content height. It then calls updateMinimumHeight,
 * whose result becomes the measured height. onLayout places the views from the measured sizes and
 * mirrors them in RTL, and setMaxHeight and setScrollTitleShow both trigger a new layout.
 */
package com.torviria.widget.bannertip;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;

import h3.BannerTipDimens;

import gridmanager.GridRuleManager;

import gridrule.GridRule;
import gridrule.GridRuleOwner;

/**
 * As a GridRuleOwner it looks up its rule in the GridRuleManager singleton, using the view itself
 * as the key.
 */
public class VBannerTipView extends VBannerTipBase implements GridRuleOwner {


    /**
     * Delegates with defStyleAttr 0, which in turn passes defStyleRes 0.
     */
    public VBannerTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBannerTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * 滑动区域内的padding,上下一致
     */
    public int innerPadding;
    /**
     * 边距
     */
    public int edgeMargin;

    /**
     * 较小边距,2dp
     */
    public int tinyMargin;

    /**
     * Width reserved at the end side in getAvailableWidth, read from a dimension resource.
     */
    public int trailingSpace;
    /**
     * Floor that updateMinimumHeight starts from before any child can raise it.
     */
    public int minHeight;
    /**
     * Cap on the minimum height and on the content height, applied only while scrollTitleShow is
     * true.
     */
    public int maxHeight;

    /**
     * When true, the content height is limited to min(screen height, maxHeight) minus both inner
     * paddings, and the minimum height is capped at maxHeight.
     */
    public boolean scrollTitleShow = true;



    public VBannerTipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inner padding, minimum height, trailing space and maxHeight come from resources, while
        // edgeMargin and tinyMargin are fixed 14dp and 2dp converted to pixels.
        innerPadding = this.context.getResources().getDimensionPixelOffset(BannerTipDimens.innerPaddingId());
        edgeMargin = VPixelUtils.dp2Px(14);
        tinyMargin = VPixelUtils.dp2Px(2);
        minHeight = this.context.getResources().getDimensionPixelOffset(BannerTipDimens.minHeightId());
        trailingSpace = this.context.getResources().getDimensionPixelOffset(BannerTipDimens.trailingSpaceId());
        maxHeight = context.getResources().getDimensionPixelSize(BannerTipDimens.maxHeightId());

        // Only defStyleAttr is passed here; defStyleRes is used only by applyDefaultStyle at the
        // end.
        TypedArray a = this.context.obtainStyledAttributes(attrs,
                R.styleable.VBannerTipView, defStyleAttr, 0);

        if (a.hasValue(R.styleable.VBannerTipView_bannertip_icon)) {
            int iconIds = a.getResourceId(R.styleable.VBannerTipView_bannertip_icon, 0);
            setIcon(VResUtils.getDrawable(this.context, iconIds));
        }
        if (a.hasValue(R.styleable.VBannerTipView_bannertip_iconSize)) {
            // Read as a plain integer, not a dimension; 0, a negative value, or the default -1
            // leaves the icon size unchanged.
            int iconSize = a.getInt(R.styleable.VBannerTipView_bannertip_iconSize, -1);
            if (iconSize > 0) {
                setIconSize(iconSize);
            }
        }
        if (a.hasValue(R.styleable.VBannerTipView_bannertip_title)) {
            CharSequence title = a.getText(R.styleable.VBannerTipView_bannertip_title);
            setTitle(title);
        }
        if (a.hasValue(R.styleable.VBannerTipView_bannertip_contentWidgetType)) {
            // Type 4 is the only value that takes the widgetLayout resource, and without that
            // attribute nothing is set; every other value, default 1, goes to setWidgetType.
            int contentWidgetType = a.getInt(R.styleable.VBannerTipView_bannertip_contentWidgetType, 1);
            if (contentWidgetType == 4) {
                if (a.hasValue(R.styleable.VBannerTipView_bannertip_widgetLayout)) {
                    int layoutResourceId = a.getResourceId(R.styleable.VBannerTipView_bannertip_widgetLayout, 0);
                    setWidgetLayout(contentWidgetType, layoutResourceId);
                }
            } else {
                setWidgetType(contentWidgetType);
            }
        }

        // The TypedArray must not be read after recycle, so every attribute is taken before this.
        a.recycle();

        applyDefaultStyle(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Start width is iconMargin + icon width + iconSpacing when the icon is visible, iconSpacing
     * alone when it is INVISIBLE, and iconMargin when it is GONE or null. Example: width 1000,
     * widget 200, iconMargin 40, icon 48, spacing 24, trailing 32 gives 1000-200-112-32 = 656.
     */
    private int getAvailableWidth() {
        int startSideWidth;
        if (iconView != null && iconView.getVisibility() == View.VISIBLE) {
            startSideWidth = iconMargin
                    + iconView.getMeasuredWidth()
                    + (iconView != null && iconView.getVisibility() != View.GONE ? iconSpacing : iconMargin);
        } else {
            startSideWidth = (iconView != null && iconView.getVisibility() != View.GONE ? iconSpacing : iconMargin);
        }
        return getMeasuredWidth()
                - (getWidgetWidth())
                //icon及距离icon距离
                - startSideWidth
                //右侧尾部
                - trailingSpace;
    }

    /**
     * In LTR the right edge is width minus paddingEnd minus endMargin and the view grows leftward;
     * in RTL it starts at paddingStart plus endMargin.
     */
    private void layoutEndView() {
        if (isLayoutRtl()) {
            int left = getPaddingStart() + endMargin;
            int right = left + endView.getMeasuredWidth();
            layoutCentered(endView, left, right, getMeasuredHeight());
        } else {
            int right = getWidth() - getPaddingEnd() - endMargin;
            int left = right - endView.getMeasuredWidth();
            layoutCentered(endView, left, right, getMeasuredHeight());
        }
    }

    /**
     * Centers the child vertically in useableHeight; e.g. height 120, child 48 gives top 36, and
     * odd remainders floor toward the top. Returns the measured width.
     */
    private int layoutCentered(View view, int left, int right, int useableHeight) {
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        int top = (useableHeight - height) / 2;
        view.layout(left, top, right, top + height);
        return width;
    }

    private void layoutActionView() {
        if (isLayoutRtl()) {
            int left = getPaddingStart() + endMargin;
            int right = left + actionView.getMeasuredWidth();
            layoutCentered(actionView, left, right, getMeasuredHeight());
        } else {
            int right = getWidth() - getPaddingEnd() - endMargin;
            int left = right - actionView.getMeasuredWidth();
            layoutCentered(actionView, left, right, getMeasuredHeight());
        }
    }

    /**
     * Same end-edge placement as the end view, but offset by trailingMargin.
     */
    public final void layoutTrailingView() {
        if (isLayoutRtl()) {
            int left = getPaddingStart() + trailingMargin;
            int right = left + trailingView.getMeasuredWidth();
            layoutCentered(trailingView, left, right, getMeasuredHeight());
        } else {
            int right = getWidth() - getPaddingEnd() - trailingMargin;
            int left = right - trailingView.getMeasuredWidth();
            layoutCentered(trailingView, left, right, getMeasuredHeight());
        }
    }

    /**
     * Must run before layoutContentViews, which reads the icon's getLeft() to place the content.
     */
    private void layoutStartView() {
        if (isLayoutRtl()) {
            final int right = getWidth() - getPaddingEnd() - iconMargin;
            final int left = right - iconView.getMeasuredWidth();
            layoutCentered(iconView, left, right, getMeasuredHeight());
        } else {
            final int left = getPaddingStart() + iconMargin;
            final int right = left + iconView.getMeasuredWidth();
            layoutCentered(iconView, left, right, getMeasuredHeight());
        }
    }

    /**
     * The content view is laid out using the title's measured width. LTR example: icon left 40,
     * width 48, spacing 24 gives left 112, and a title width of 500 gives right 612. When the icon
     * is GONE or null, the start is paddingStart plus iconMargin.
     */
    private void layoutContentViews() {
        if (isLayoutRtl()) {
            final int titleRight = iconView != null && iconView.getVisibility() != View.GONE
                    ? iconView.getLeft() - iconSpacing
                    : getWidth() - getPaddingEnd() - iconMargin;
            final int titleLeft = titleRight - titleView.getMeasuredWidth();
            layoutCentered(contentView, titleLeft, titleRight, getMeasuredHeight());
        } else {
            final int titleLeft = iconView != null && iconView.getVisibility() != View.GONE
                    ? iconView.getLeft() + iconView.getMeasuredWidth() + iconSpacing
                    : getPaddingStart() + iconMargin;
            final int titleRight = titleLeft + titleView.getMeasuredWidth();
            layoutCentered(contentView, titleLeft, titleRight, getMeasuredHeight());

        }
    }

    /**
     * Children are measured with the parent's own specs, and only those that are VISIBLE.
     */
    private void measureSideViews(int widthMeasureSpec, int heightMeasureSpec) {

        if (backgroundView != null && backgroundView.getVisibility() == View.VISIBLE) {
            measureChildView(backgroundView, widthMeasureSpec, heightMeasureSpec);
        }
        if (iconView != null && iconView.getVisibility() == View.VISIBLE) {
            measureChildView(iconView, widthMeasureSpec, heightMeasureSpec);
        }

        if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
            measureChildView(contentView, widthMeasureSpec, heightMeasureSpec);
        }
        if (endView != null && endView.getVisibility() == View.VISIBLE) {
            measureChildView(endView, widthMeasureSpec, heightMeasureSpec);
        }
        if (trailingView != null && trailingView.getVisibility() == View.VISIBLE) {
            measureChildView(trailingView, widthMeasureSpec, heightMeasureSpec);
        }

        if (actionView != null && actionView.getVisibility() == View.VISIBLE) {
            measureChildView(actionView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Adds nothing beyond the base class handling.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The background fills the full width and the measured height from 0,0. The icon is placed
     * before the content because layoutContentViews depends on the icon's final position.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (backgroundView != null && backgroundView.getVisibility() != GONE) {
            backgroundView.layout(0, 0, r - l, getMeasuredHeight());
        }
        if (iconView != null && iconView.getVisibility() != GONE) {
            layoutStartView();
        }
        if (endView != null && endView.getVisibility() != GONE) {
            layoutEndView();
        }
        if (trailingView != null && trailingView.getVisibility() != GONE) {
            layoutTrailingView();
        }
        if (actionView != null && actionView.getVisibility() != GONE) {
            layoutActionView();
        }
        if (titleView != null && titleView.getVisibility() != GONE) {
            layoutContentViews();
        }
    }

    /**
     * 根据文字内容多行,或者文字宽度超过区域宽度,整体高度增高
     */
    public final void updateMinimumHeight(int titleWidth) {
        // Takes the largest of the minHeight field and each non-GONE child's measured height plus
        // its margins. The title gets innerPadding on both sides only when its text width exceeds
        // its max width or the text matches the line-break pattern. Example: minHeight 120, icon
        // 48, edgeMargin 42 gives 132.
        int minHeight = this.minHeight;

        int innerPadding = 0;
        if (titleView != null
                && (titleWidth > titleView.getMaxWidth()
                || titleView.getText().toString().matches(".*\\n.*"))) {
            innerPadding = this.innerPadding;
        }
        int edgeMargin = this.edgeMargin;
        if (titleView != null && titleView.getVisibility() != GONE) {
            int tempHeight = innerPadding + titleView.getMeasuredHeight() + innerPadding;
            if (minHeight < tempHeight) {
                minHeight = tempHeight;
            }
        }

        if (iconView != null && iconView.getVisibility() != GONE) {
            int tempHeight = edgeMargin + iconView.getMeasuredHeight() + edgeMargin;
            if (minHeight < tempHeight) {
                minHeight = tempHeight;
            }
        }

        if (trailingView != null && trailingView.getVisibility() != GONE) {
            int tempHeight = tinyMargin + trailingView.getMeasuredHeight() + tinyMargin;
            if (minHeight < tempHeight) {
                minHeight = tempHeight;
            }
        }

        if (actionView != null && actionView.getVisibility() != GONE) {
            int tempHeight = edgeMargin + actionView.getMeasuredHeight() + edgeMargin;
            if (minHeight < tempHeight) {
                minHeight = tempHeight;
            }
        }

        setMinimumHeight(scrollTitleShow ? Math.min(minHeight, maxHeight) : minHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, then the children are measured before any size derived from
        // them is used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureSideViews(widthMeasureSpec, heightMeasureSpec);

        int titleWidth = 0;
        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            // Read before setMaxWidth changes, so updateMinimumHeight compares the full
            // single-line text width against the new limit.
            titleWidth = (int) getTextWidth(titleView);
        }
        int spaceW = getAvailableWidth();
        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            // The title is limited to the space left by getAvailableWidth, which
            // updateMinimumHeight later reads back through getMaxWidth.
            titleView.setMaxWidth(spaceW);
            constrainWidth(titleView, spaceW);
        }

        if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
            // Example: screen 2400, maxHeight 600, innerPadding 24 gives a limit of 552; when
            // scrollTitleShow is off, -1 is passed instead.
            if (scrollTitleShow) {
                int screenHeight = VDeviceUtils.getScreenHeight(getContext());
                screenHeight = Math.min(screenHeight, maxHeight);
                screenHeight -= innerPadding * 2;
                constrainHeight(contentView, screenHeight);
            } else {
                constrainHeight(contentView, -1);
            }
        }

        updateMinimumHeight(titleWidth);

        // Passing -2 as a spec matches none of the modes getDefaultSize switches on, so the height
        // becomes the suggested minimum height, which updateMinimumHeight has just set.
        int widthSize = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        //高度自适应
        int heightSize = View.getDefaultSize(getSuggestedMinimumHeight(), -2);
        setMeasuredDimension(widthSize, heightSize);

    }

    @Override
    public void updateGlobalTheme() {
        // Only refreshes the inherited isGlobalTheme flag and does not request a redraw.
        isGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the view is fully transparent, touches return false and are not consumed, so the
        // view and its children get none.
        if (getAlpha() == 0) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * The key used for both grid rule lookup and attribute application.
     */
    public View getView() {
        return this;
    }

    @Override
    public GridRule getGridRule() {
        GridRuleManager manager = GridRuleManager.getInstance();
        GridRule gridRule = manager.getGridRule(getView());
        return gridRule;
    }

    /**
     * Called as the last step of the constructor, after the styled attributes have been read.
     */
    public void applyDefaultStyle(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        GridRuleManager manager = GridRuleManager.getInstance();
        manager.applyAttributes(getView(), attributeSet, defStyleAttr, defStyleRes);
    }

    /**
     * 设置最大高度
     */
    public void setMaxHeight(int maxHeight) {
        // The new cap takes effect on the next measure pass, which requestLayout schedules.
        this.maxHeight = maxHeight;
        requestLayout();
    }

    /**
     * 是否需要标题固定
     */
    public void setScrollTitleShow(boolean show) {
        // Switches between the capped and uncapped content height and minimum height on the next
        // measure.
        this.scrollTitleShow = show;
        requestLayout();
    }

}
