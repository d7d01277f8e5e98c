package train.sdk.api;

import com.dorrelix.trainsdk.event.data.JiJianMode;

/**
 * 时刻表控制器 <code>{@link ScheduleController}</code>
 */
public interface ScheduleController {
    /**
     * 是否已收藏
     *
     * @param trainId 车次信息
     * @return true. 已收藏
     */
    boolean isFavorite(String trainId);

    /**
     * 车次是否可用
     *
     * @param trainId 车次信息
     * @return true. 可用
     */
    default boolean isTrainEnabled(String trainId) {
        // By default every train reports as unavailable, so an implementation must override this
        // for any train to count as enabled.
        return false;
    }

    /**
     * Font scale the schedule UI applies to its text.
     */
    float getFontScale();

    /**
     * @return 火车类型
     */
    String getTrainType();

    /**
     * @return {@link JiJianMode} 参数
     */
    JiJianMode getJiJianModeParams();

    /**
     * @param date 选择的日期
     */
    void setSelectedDate(String date);

    /**
     * 是否已经选择过
     */
    boolean isSelected();

    /**
     * 保存选择信息
     *
     * @param trainCode 车次
     * @param remark    备注
     */
    void saveSelection(String trainCode, String remark);

    /**
     * Whether schedule data is still loading.
     */
    boolean isLoading();

    /**
     * 跳转火车时刻表界面
     *
     * @param fromStation  出发地
     * @param fromStaionId 出发地ID
     * @param toStation    目的地
     */
    void jumpToScheduleAllActivity(String fromStation, String fromStaionId, String toStation);

    /**
     * 设置业务相关回调
     *
     * @param businessListener 业务回调
     */
    void setBusinessListener(BusinessCallback businessListener);

    /**
     * 当前火车时刻表UI版本
     *
     * @return 版本号
     */
    int queryUIVersion();
}
