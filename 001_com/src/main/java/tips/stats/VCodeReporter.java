/*
 * Contract for a statistics backend: one init call, then single and trace event reports.
 */
package tips.stats;

import java.util.Map;

/**
 * 统计报表
 */
public interface VCodeReporter {
    void init();
    void reportSingleEvent(String s, Map<String, String> map);
    void reportTraceEvent(String s, Map<String, String> map);
}
