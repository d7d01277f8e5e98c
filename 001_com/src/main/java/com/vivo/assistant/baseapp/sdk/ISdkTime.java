/*
 * SDK service contract for network-corrected time in milliseconds and its offset from the local
 * clock. It has a debug mode that uses the local clock, a debug web-time offset, and in-process
 * callbacks for clock mismatch.
 */
package com.vivo.assistant.baseapp.sdk;

public interface ISdkTime extends ISDKService {
    //网络校时获得的正确时间,单位毫秒
    long getStandardTimeInMill();
    //与本地时间的偏移
    long getStandardTimeOffset();
    //设置使用本地时钟
    void setDebugModel(boolean debugModel);
    //获取debug开关
    boolean getDebugModel();

    /**
     * Given the new offset between local and standard time.
     */
    interface OnLocalTimeMisMatchCallBack {
        void onChange(long localTimeOffset);
    }
    //本进程注册
    void registerLocalTimeChange(OnLocalTimeMisMatchCallBack callBack);
    //本进程注销
    void unRegisterLocalTimeChange(OnLocalTimeMisMatchCallBack callBack);
    //用于debug模式调试web server时间
    void setDebugWebTime(long localTimeOffset);
    //获取自动同步网络时间功能开关状态
    boolean isAutomaticTimeRequested();
}
