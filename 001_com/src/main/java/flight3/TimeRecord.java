/*
 * Holds one time with three candidates. getEffectiveTime returns preferred if positive, else
 * fallback if positive, else base. sourceType and sourceRank are not read here.
 */
package flight3;

/**
 * 时间记录
 */
public class TimeRecord {
    public int sourceType;
    public int sourceRank;
    public long baseTime;       // 基础时间
    public long fallbackTime;   // 备选时间
    public long preferredTime;  // 优选时间

    /**
     * 获取有效时间（优先使用 preferredTime）
     */
    public long getEffectiveTime() {
        if (preferredTime > 0) return preferredTime;
        if (fallbackTime > 0) return fallbackTime;
        return baseTime;
    }
}
