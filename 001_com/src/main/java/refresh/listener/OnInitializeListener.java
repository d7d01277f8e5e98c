package refresh.listener;

import refresh.RefreshLayout;

import androidx.annotation.NonNull;

/**
 * 刷新阶段-初始化监听
 */
public interface OnInitializeListener {

    /**
     * 正在初始化
     *
     * @param refreshLayout RefreshLayout
     */
    void onInitialize(@NonNull RefreshLayout refreshLayout);

}
