package train.sdk.api;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

import java.util.List;

/**
 * 车次动态数据存储管理类 <code>{@link TrainDataManager}</code>
 */
public interface TrainDataManager {

    /**
     * 当前仓库列表
     *
     * @return<code>{@link CrgecentTrainBean}</code> 数据集合
     */
    List<CrgecentTrainBean> getAllDatas();

    /**
     * 更新仓库所有动态数据内容
     *
     * @param resultTrainList <code>{@link CrgecentTrainBean}</code>数据
     */
    void updateAllDatas(List<CrgecentTrainBean> resultTrainList);

    /**
     * 移除指定车次动态数据
     *
     * @param trainIds 车次ID
     */
    void removeTrains(String... trainIds);

    /**
     * 清空仓库所有动态数据
     */
    void clearData();

    /**
     * 添加车次动态数据TrainBean对象
     *
     * @param requestData <code>{@link CrgecentTrainBean}</code>数据
     */
    void addData(CrgecentTrainBean requestData);

    /**
     * 通过车次ID查询车次动态数据
     *
     * @param trainIDs 车次ID
     * @return<code>{@link CrgecentTrainBean}</code> 车次对应的动态数据
     */
    List<CrgecentTrainBean> queryDatas(String trainIDs);

    /**
     * 排序车次动态数据
     *
     * @param data 车次动态数据集合<code>{@link CrgecentTrainBean}</code>
     */
    void sortData(List<CrgecentTrainBean> data);

}
