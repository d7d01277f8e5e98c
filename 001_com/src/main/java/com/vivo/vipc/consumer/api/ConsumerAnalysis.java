/*
 * Copies consumer-side fetch statistics from the static counters in ConsumerStatistics and
 * ServerTimeOffset into a new AnalysisData. Fields start at -1, meaning not available. The average
 * is filled only when some non-timeout fetches exist. Max, min and timeout count are filled only
 * once at least one fetch ended ok or failed. Neither the context nor the manager argument is
 * read.
 */
package com.vivo.vipc.consumer.api;

import android.content.Context;

import com.vivo.vipc.core.stats.ConsumerStatistics;
import com.vivo.vipc.core.stats.ServerTimeOffset;

/**
 * 消费者信息监控
 *
 */

public class ConsumerAnalysis {

    public static class AnalysisData {
        // 数量信息
        public long fetchCount;
        public long fetchOkCount;
        public long fetchFailCount;
        public long fetchTimeoutCount;
        public long fetchTotalTime;

        public long fetchAvgTime;
        public long fetchMaxTime;
        public long fetchMinTime;

        public long receiveCount;

        /**
         * -1 marks each value as not computed, so a caller can tell a missing figure from a real
         * zero.
         */
        public AnalysisData() {
            fetchCount = fetchOkCount = fetchFailCount = fetchTimeoutCount = (long) -1;

            fetchTotalTime = fetchAvgTime = fetchMaxTime = fetchMinTime = (long) -1;

            receiveCount = (long) -1;
        }

        /**
         * receiveCount is not included in this text.
         */
        public String toString() {

            return "AnalysisData{" +
                    "fetchCount=" + fetchCount +
                    ", fetchOkCount=" + fetchOkCount +
                    ", fetchFailCount=" + fetchFailCount +
                    ", fetchTimeoutCount=" + fetchTimeoutCount +
                    ", fetchTotalTime=" + fetchTotalTime +
                    ", fetchAvgTime=" + fetchAvgTime +
                    ", fetchMaxTime=" + fetchMaxTime +
                    ", fetchMinTime=" + fetchMinTime +
                    '}';
        }
    }

    public AnalysisData analyse(Context context, ConsumerManager manager) {
        AnalysisData data = new AnalysisData();

        data.fetchCount = ConsumerStatistics.fetchCount.longValue();
        data.fetchOkCount = ConsumerStatistics.fetchOkCount.longValue();
        data.fetchFailCount = ConsumerStatistics.fetchFailCount.longValue();
        data.fetchTotalTime = ConsumerStatistics.fetchTotalTime.longValue();
        // Averages only over fetches that did not time out, using integer division: fetchCount 10,
        // timeouts 2, total 405 gives 405 / 8 = 50.
        if (!(data.fetchCount - ConsumerStatistics.fetchTimeoutCount.longValue() <= 0)) {
            data.fetchAvgTime = data.fetchTotalTime / (data.fetchCount - ConsumerStatistics.fetchTimeoutCount.longValue());
        }
        // With no ok or failed fetch, max, min and timeout count stay -1 even when fetchCount is
        // positive.
        if (data.fetchOkCount + data.fetchFailCount > 0) {
            data.fetchMaxTime = ConsumerStatistics.fetchMaxTime;
            data.fetchMinTime = ConsumerStatistics.fetchMinTime;
            data.fetchTimeoutCount = ConsumerStatistics.fetchTimeoutCount.longValue();
        }
        data.receiveCount = ServerTimeOffset.receiveCount.longValue();

        return data;
    }
}
