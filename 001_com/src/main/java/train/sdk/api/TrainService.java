package train.sdk.api;

import android.app.Application;

import app.railway.widget.RailwayWidgetCard;

import options.CardOptions;

import java.util.List;

/**
 * Card service lifecycle: init with the Application, register callbacks, create card views, then
 * release. isInitialized reports whether init has run.
 */
public interface TrainService {
    /**
     * 创建火车卡片视图
     *
     * @param invokeMode    视图使用方式
     * @param trainID       车次ID
     * @param cardOption    小组件卡片相关信息{@link CardOptions}对象
     * @return 返回车次卡片视图
     */
    RailwayWidgetCard createView(int invokeMode, String trainID, CardOptions cardOption);

    /**
     * 初始化
     * @param context APP上下文
     */
    void init(Application context);

    /**
     * 设置车次ID
     * @param trainIDs      车次ID
     */
    void updateTrainIds(String... trainIDs);

    /**
     * 注册回调
     * @param stateCallback     回调实例 {@link StateCallback}
     */
    void registerCallback(StateCallback stateCallback);

    /**
     * 反注册回调
     * @param stateCallback     回调实例 {@link StateCallback}
     */
    void unregisterCallback(StateCallback stateCallback);

    /**
     * 释放
     */
    void release();

    /**
     * 是否已初始化
     * @return true 是
     */
    boolean isInitialized();

    /***
     * @param refresh 设置自动更新状态
     */
    void setAutoRefresh(boolean refresh);

    /***
     * 获取自动更新状态
     *
     * @return true. 自动更新
     */
    boolean isRefreshing();

    /**
     * @param refreshing 刷新状态
     */
    void setRefreshing(boolean refreshing);

    /**
     * 刷新UI
     */
    void refreshUI();

    /**
     * 设置styleId类型
     * @param styleId       布局风格ID
     */
    void setStyle(int styleId);

    /**
     * 查询卡片车次ID
     */
    List<String> queryCardIds(long currentTime, long currentTime2, String ruleOne, String ruleTwo, String ruleThree);

    /**
     * Enabled state of the service, separate from isInitialized and isRefreshing.
     */
    boolean isEnabled();
}
