/*
 * Turns one train's dynamic data object into its RailwayWidgetCard views, returned as a map keyed
 * by string.
 */
package train.sdk.api;

import app.railway.widget.RailwayWidgetCard;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

import java.util.Map;

public interface TrainInfoProvider {

    /**
     * 根据车次动态数据获取UI视图
     *
     * @param requestData 车次动态数据对象<code>{@link CrgecentTrainBean}</code>
     * @return 返回当前车次对应动态数据UI视图结构
     */
    Map<String, RailwayWidgetCard> getTrainViews(CrgecentTrainBean requestData);
}
