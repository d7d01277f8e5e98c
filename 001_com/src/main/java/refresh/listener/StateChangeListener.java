package refresh.listener;

import refresh.RefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.torviria.widget.smartrefresh.constant.RefreshState;

/**
 * 状态变更监听
 */
public interface StateChangeListener {

    /**
     * 状态将要改变
     *
     * @param refreshLayout RefreshLayout
     * @param oldState      原来状态
     * @param newState      改变之后的状态
     */

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

}
