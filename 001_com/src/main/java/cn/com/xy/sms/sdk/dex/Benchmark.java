/*
 * Collects per-label timing statistics in nanoseconds, but only after initBenchmark(true) has run.
 * reset counts a run and marks its start, and tick adds the time since that start and updates the
 * first, minimum and maximum costs. toBenchmark then prints these as a tab-separated table in
 * milliseconds. All data sits in one static map of seven-slot long arrays keyed by label.
 */
package cn.com.xy.sms.sdk.dex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Benchmark Utlity
 *
 */
public class Benchmark {
    public static boolean benchmark = false;
    /**
     * Null until benchmarking is enabled; insertion order keeps report rows in the order labels
     * were first used.
     */
    private static Map<String, long[]> tms = null;

    /**
     * Passing true replaces the map and drops earlier statistics; passing false leaves the map as
     * it was.
     */
    public static void initBenchmark(boolean isBenchmark) {
        benchmark = isBenchmark;
        initBenchmark();
    }

    private static void initBenchmark() {
        if (benchmark) {
            tms = new LinkedHashMap<String, long[]>();
        }
    }

    static public Map<String, long[]> getBenchmarker() {
        return tms;
    }

    public static void reset(String item) {
        if (benchmark) {
            long[] tmm = getBenchmarker(item);
            tmm[0] += 1;
            tmm[2] = System.nanoTime();
        }
    }

    private static long[] getBenchmarker(String item) {
        long[] tmm = tms.get(item);
        if (tmm == null) {
            // The second get inside the lock stops two threads from each inserting their own array
            // for the same label.
            synchronized (tms) {
                tmm = tms.get(item);
                if (tmm == null) {
                    tmm = new long[]{0, System.nanoTime(), 0, 0, -1, Long.MAX_VALUE, -1};//0:count;1:created;2:tick start;3:total cost;4:first cost;5:min cost;6:max cost;
                    tms.put(item, tmm);
                }
            }
        }
        return tmm;

    }

    public static void tick(String item) {
        if (benchmark) {
            long[] tmm = getBenchmarker(item);
            // If reset ran at 1,000,000 ns and tick runs at 3,500,000 ns, 2,500,000 is added to
            // the total.
            long currentTimeCost = System.nanoTime() - tmm[2];
            tmm[3] += currentTimeCost;
            if (tmm[4] == -1) {
                tmm[4] = currentTimeCost;
            }

            if (currentTimeCost < tmm[5]) {
                tmm[5] = currentTimeCost;
            }
            if (currentTimeCost > tmm[6]) {
                tmm[6] = currentTimeCost;
            }
        }
    }

    public static Map<String, long[]> summaryMap() {
        return tms;
    };

    public static String toBenchmark() {
        if (tms != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("method" + "\t" + "totalTime(ms)" + "\t" + "executedNums" + "\t"
                    + "firstTime" + "\t" + "minTime" + "\t" + "maxTime" + "\t" + "avgTime\n");
            for (Map.Entry<String, long[]> kv : tms.entrySet()) {
                long[] tcc = kv.getValue();
                sb.append(kv.getKey() + "\t");
                sb.append((((float) tcc[3] / (float) 1000000)) + "\t");
                sb.append(tcc[0] + "\t");

                if (tcc.length > 4) {
                    //can divide 0
                    sb.append(((float) tcc[4] / (float) 1000000) + "\t");
                    sb.append(((float) tcc[5] / (float) 1000000) + "\t");
                    sb.append(((float) tcc[6] / (float) 1000000) + "\t");
                    // Only reset increments the count, so a total of 6,000,000 ns over 3 resets
                    // gives 2.0 ms.
                    sb.append(((float) tcc[3] / (float) tcc[0]) / (float) 1000000);
                }
                sb.append("\n");
            }
            return sb.toString();
        }
        return "";
    }
}
