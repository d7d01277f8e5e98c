/*
 * This is the same three-candidate time as TimeRecord: preferred if positive, else fallback if
 * positive, else base.
 */
package flight3;

/**
 * 时间窗口
 */
public class TimeWindow {
    public int sourceType;
    public int sourceRank;
    public long baseTime;
    public long fallbackTime;
    public long preferredTime;

    /**
     * 获取有效时间（优先使用 preferredTime）
     */
    public long getEffectiveTime() {
        if (preferredTime > 0) return preferredTime;
        if (fallbackTime > 0) return fallbackTime;
        return baseTime;
    }
}
