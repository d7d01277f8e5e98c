package throttle;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 频繁请求节流控制器
 * 基于时间间隔的节流控制：若距离上次调用时间不足指定间隔（默认500ms），则判定为触发过于频繁
 */
public class RequestThrottle {

    // 存储各key的最后调用时间（线程安全）
    public static ConcurrentHashMap<String, Long> lastCallTimes = new ConcurrentHashMap<>();

    /**
     * 检查是否触发过于频繁（自动更新时间戳）
     *
     * @param key 调用标识符，如pkgName
     * @return true=节流中（不足500ms），false=允许调用
     */
    public static boolean isTooSoon(String key) {
        return isTooSoonWithin(key, 500);
    }

    /**
     * 底层判定封装
     *
     * @param key 调用标识符
     * @param interval 最小间隔时长，单位毫秒
     * @return true = 触发过于频繁
     */
    public static boolean isTooSoonWithin(String key, long interval) {
        // The first call for a key is never throttled. The timestamp is refreshed even on a
        // throttled call. Calls every 400 ms at 0, 400 and 800 are therefore throttled after the
        // first, because each gap is measured from the previous attempt. elapsedRealtime keeps
        // wall-clock changes from affecting the gap.
        Long lastTime = lastCallTimes.get(key);
        long currentTime = SystemClock.elapsedRealtime(); // 获取当前时间戳（毫秒，开机以来的时间）
        lastCallTimes.put(key, currentTime); // 更新最后调用时间（即使节流中也更新）
        return lastTime != null && lastTime != 0L && (currentTime - lastTime < interval); // 不足最小间隔，节流
    }

    /**
     * 清除所有节流记录（重置）
     */
    public static void clearAll(){
        lastCallTimes.clear();
    }
}
