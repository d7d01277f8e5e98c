package device.id;

/**
 * 事件/异常上报
 *
 */
public interface EventReporter {
    /**
     * 事件/异常上报
     */
    void upload(String module, String eventId, String content, boolean isIframe);

    /**
     * 开关拦截上报
     */
    void logEvent(int app_switch, String moduleId, String moduleState);

    /**
     * 异常拦截上报
     */
    void logError(int app_switch, String time, String machineName);

    /**
     * 刷新
     */
    void flush();
}
