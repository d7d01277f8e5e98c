package device.id;

/**
 * 帐号任务：createAccountTask 交回的任务句柄，由 ActivityCallback 实现
 */
public interface AccountTask {
}
