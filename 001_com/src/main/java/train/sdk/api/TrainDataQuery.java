package train.sdk.api;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

import java.util.List;

/**
 * 查询数据 <code>{@link TrainDataQuery}</code>
 */
public interface TrainDataQuery {

    /**
     * 仓库所有数据
     *
     * @return 返回所有动态数据对象<code>{@link CrgecentTrainBean}</code>列表
     */
    List<CrgecentTrainBean> queryAllDatas();

    /**
     * 数据加载结果监听
     *
     * @param stateCallback 回调状态
     */
    void registerStateCallback(StateCallback stateCallback);

    /**
     * 判断仓库数据是否就绪
     *
     * @return true. 就绪
     */
    boolean isDataReady();

    /**
     * 服务端是否可用
     *
     * @return true. 可用
     */
    boolean isRailwayBound();

}
