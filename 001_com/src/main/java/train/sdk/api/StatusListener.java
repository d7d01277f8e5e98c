package train.sdk.api;

/***
 * 接口状态回调监听
 */
public interface StatusListener {
    /**
     * 接口调用成功状态码
     *
     * @param code   当前code码
     * @param result 数据结果
     */
    void onStatusUpdate(int code, String result);

    /**
     * 接口调用失败状态码
     *
     * @param code    当前code码
     * @param message 异常信息
     */
    void onStatusError(int code, String message);
}
