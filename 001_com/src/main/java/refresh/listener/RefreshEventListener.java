/*
 * Gathers the refresh-layout callbacks in one interface: initialization, layout and state changes
 * from its parent interfaces, plus move, release, animation-start and finish events for the header
 * and the footer. Header and footer events mirror each other and take the same kinds of arguments.
 */
package refresh.listener;

import refresh.RefreshFooter;
import refresh.RefreshHeader;

/**
 * 通用事件回调集合
 */
public interface RefreshEventListener extends OnInitializeListener, OnLayoutListener, StateChangeListener {

    /**
     * 正在移动头视图
     *
     * @param percent               下拉的百分比
     * @param offset                下拉的偏移量
     */
    void onHeaderMoving(RefreshHeader headerTranslationView, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    void onHeaderStartAnimator(RefreshHeader headerTranslationView, int headerHeight, int extendHeight);

    /**
     * 完成刷新头视图
     */
    void onHeaderFinish(RefreshHeader headerTranslationView, int headerHeight, int extendHeight);

    void onHeaderReleased(RefreshHeader headerTranslationView, boolean isDragging);

    void onFooterReleased(RefreshFooter headerTranslationView, boolean isDragging);

    void onFooterStartAnimator(RefreshFooter footerTranslationView, int headerHeight, int extendHeight);

    /**
     * Same argument order as onHeaderMoving: drag flag, percent, offset, then the footer's height
     * and the extend height.
     */
    void onFooterMoving(RefreshFooter footerTranslationView, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);

    /**
     * 完成尾视图
     */
    void onFooterFinish(RefreshFooter footerTranslationView, int headerHeight, int extendHeight);

}
