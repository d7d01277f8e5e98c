package train.sdk.api;

/***
 * 接口状态回调监听
 */
public interface ResultListener {
    /**
     * 接口调用成功回调
     *
     * @param code    当前code码
     * @param message 数据结果
     */
    void onSuccess(int code, String message);

    /**
     * 接口调用失败码
     *
     * @param code    当前code码
     * @param message 异常信息
     */
    void onFailed(int code, String message);
}
