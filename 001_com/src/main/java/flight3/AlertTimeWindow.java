/*
 * Picks one usable timestamp from three candidates and derives an alert time forty-five minutes
 * before it.
 */
package flight3;

/**
 * AlertTimeWindow - 提醒时间窗口
 */
public class AlertTimeWindow {
    public int sourceType;
    public int sourceRank;

    public long baseTime;
    public long fallbackTime;
    public long preferredTime;

    /**
     * 获取有效时间
     */
    public long getEffectiveTime() {
        // Values of zero or below count as unset, so base is returned even when it is also unset.
        if (preferredTime > 0) return preferredTime;
        if (fallbackTime > 0) return fallbackTime;
        return baseTime;
    }

    /**
     * 获取提醒时间（有效时间前45分钟）
     */
    public long getAlertTime() {
        long takeoffTime = getEffectiveTime();
        if (takeoffTime <= 0) return 0;
        // 45分钟 = 45 * 60 * 1000 = 2700000毫秒
        long advanceTime = 45 * 60 * 1000;
        long alertTime = takeoffTime - advanceTime;
        // The result is clamped at zero. For example, an effective time of 1,000,000 ms minus
        // 2,700,000 ms is negative, so 0 is returned.
        return alertTime < 0 ? 0 : alertTime;
    }
}
