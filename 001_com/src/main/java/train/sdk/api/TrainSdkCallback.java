package train.sdk.api;

import app.railway.widget.RailwayWidgetCard;

import com.vivo.railwaysdk.business.data.DataReportBean;

import java.util.List;
import java.util.Map;

/**
 * Receives SDK events: connection changes, auth and enable state, exceptions by code, data
 * reports, and card views, each map holding cards keyed by string.
 */
public interface TrainSdkCallback {

    /**
     * 服务端开启连接
     */
    void callbackServiceConnected();

    /**
     * 服务端停止连接
     */
    void callbackServiceDisconnect();

    /**
     * 连接断开
     */
    void callbackConnectDie();

    /**
     * 业务接口异常统一回调
     *
     * @param code    异常对应的编码值
     * @param message 异常
     */
    void callbackException(int code, Exception message);

    /***
     * 服务端授权成功或失败
     *
     * @param isSuccess true.成功
     */
    void callbackAuthState(boolean isSuccess);

    /***
     * 服务端是否开启SDK功能状态
     *
     * @param isEnable true.开启
     */
    void callbackEnableState(boolean isEnable);

    /**
     * 数据上报
     *
     * @param dataBean <code>DataReportBean</code>对象
     */
    void onDataReported(DataReportBean dataBean);

    /**
     * 获取火车卡片数据
     *
     * @param resultViews <code>List<Map<String, <code>RailwayWidgetCard</code>>></code> 车次对应卡片内容
     */
    void callbackViews(List<Map<String, RailwayWidgetCard>> resultViews);
}
