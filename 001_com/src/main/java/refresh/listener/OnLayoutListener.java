package refresh.listener;

import refresh.RefreshLayout;

import androidx.annotation.NonNull;

/**
 * 刷新阶段-Layout 监听
 */
public interface OnLayoutListener {

    /**
     * 正在布局视图
     *
     * @param refreshLayout RefreshLayout
     */
    void onLayout(@NonNull RefreshLayout refreshLayout);

}
