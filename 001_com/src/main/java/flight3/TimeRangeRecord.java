/*
 * Stores a start time and an end time, each with base, fallback and preferred candidates. Each end
 * is resolved independently by taking the first positive value in the order preferred, fallback,
 * base.
 */
package flight3;

/**
 * 时间范围记录 - 存储开始时间和结束时间
 */
public class TimeRangeRecord {
    public int sourceType;
    public int sourceRank;

    // 开始时间相关
    public long startBaseTime;       // 开始基础时间
    public long startFallbackTime;   // 开始备选时间
    public long startPreferredTime;  // 开始优选时间

    // 结束时间相关
    public long endBaseTime;         // 结束基础时间
    public long endFallbackTime;     // 结束备选时间
    public long endPreferredTime;    // 结束优选时间

    /**
     * 获取结束有效时间（优先使用 endPreferredTime）
     */
    public long getEffectiveEndTime() {
        // If both preferred and fallback are zero or below, base is returned as is, even when it
        // is also unset.
        if (endPreferredTime > 0) return endPreferredTime;
        if (endFallbackTime > 0) return endFallbackTime;
        return endBaseTime;
    }

    /**
     * 获取开始有效时间（优先使用 startPreferredTime）
     */
    public long getEffectiveStartTime() {
        if (startPreferredTime > 0) return startPreferredTime;
        if (startFallbackTime > 0) return startFallbackTime;
        return startBaseTime;
    }
}
