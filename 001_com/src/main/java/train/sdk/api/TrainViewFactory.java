package train.sdk.api;

import android.content.Context;
import android.view.View;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

/**
 * Builds a train card view from a train ID and its dynamic data, and updates an existing one.
 * updateView returns the view to use afterwards.
 */
public interface TrainViewFactory {

    /**
     * 基于车次ID和数据对象<code>{@link CrgecentTrainBean}</code>创建一张卡片视图
     * @param context               上下文
     * @param trainID               车次ID
     * @param requestData           车次动态数据对象<code>{@link CrgecentTrainBean}</code>
     * @return  返回创建视图{@link View}
     */
    View createTrainView(Context context, String trainID, CrgecentTrainBean requestData);

    /**
     * 更新已存在的卡片视图
     * @param trainID       车次ID
     * @param trainView     已存在的视图
     * @param requestData   车次动态数据对象<code>{@link CrgecentTrainBean}</code>
     * @param isForce       是否强制更新
     * @return 返回视图{@link View}
     */
    View updateView(String trainID,View trainView, CrgecentTrainBean requestData, boolean isForce);
}
