/*
 * Records how long each parsing stage takes for one input and appends the results as tab-separated
 * rows to performance.txt. begin() deletes the old file, creates the shared FileUtilities and
 * writes the header row. parseBegin() then opens a record, the stage start and end hooks stamp the
 * current time into it, and parseEnd() writes the row and clears the record; end() closes the
 * writer. All state is static, so only one record can be open at a time, and hooks called while no
 * record is open do nothing.
 */
package com.calrorix.android.utils;

public class PerformanceHelper {
    private static final String PERFORMANCE_FILE = "performance.txt";
    /**
     * This holds the single open record. parseBegin replaces it without writing it, so an
     * unfinished record is lost.
     */
    private static PerformanceData currentData;

    private static FileUtilities fileUtilities;

    /**
     * One row of timings. Every stamp starts at -1, meaning not recorded, except parserStartTime,
     * which starts at 0.
     */
    public static class PerformanceData {
        public String number;
        public String body;
        /**
         * These duration fields are filled by calculate, so any value set here is overwritten
         * before output.
         */
        public long totalTime = -1;
        public long bubbleAcTime = -1;
        public long bubbleParserTime = -1;
        public long carrierParserTime = -1;
        public long mapParserTime = -1;
        public long cardbaseAcTime = -1;
        public long cardbaseParseTime = -1;
        public long verificationParserTime = -1;
        public long timeParserTime = -1;
        public long timeAbroadParserTime = -1;
        public long replyParserTime = -1;

        /**
         * This is the only duration measured from its own start stamp instead of from
         * totalStartTime.
         */
        public long parserTime = -1;

        public long totalStartTime = -1;
        public long carrierParserStartTime = -1;
        public long verificationParserStartTime = -1;
        public long bubbleAcStartTime = -1;
        public long bubbleParserStartTime = -1;
        public long mapParserStartTime = -1;
        public long cardbaseAcStartTime = -1;
        public long cardbaseStartParseTime = -1;
        public long timeParserStartTime = -1;
        public long replyParserStartTime = -1;
        /**
         * Because this starts at 0, a record with parserEnd but no parserStart gives a parserTime
         * equal to the raw epoch milliseconds of parserEndTime; with neither call, it gives -1 - 0
         * = -1.
         */
        public long parserStartTime = 0;
        public long timeAbroadParserStartTime = -1;
        public long timeAbroadParserEndTime = -1;

        public long totalEndTime = -1;
        public long carrierParserEndTime = -1;
        public long verificationParserEndTime = -1;
        public long bubbleAcEndTime = -1;
        public long bubbleParserEndTime = -1;
        public long mapParserEndTime = -1;
        public long cardbaseAcEndTime = -1;
        public long cardbaseParseEndTime = -1;
        public long timeParserEndTime = -1;
        public long replyParserEndTime = -1;

        public long parserEndTime = -1;

        /**
         * calculate runs first, so the durations match the current stamps. Columns come in the
         * same order as the header written by begin, and number and body are appended unchanged.
         */
        @Override
        public String toString() {
            calculate();
            StringBuilder builder = new StringBuilder();
            builder.append(number);
            builder.append("\t");
            builder.append(body);
            builder.append("\t");
            builder.append(verificationParserTime);
            builder.append("\t");
            builder.append(carrierParserTime);
            builder.append("\t");
            builder.append(bubbleAcTime);
            builder.append("\t");
            builder.append(bubbleParserTime);
            builder.append("\t");
            builder.append(mapParserTime);
            builder.append("\t");
            builder.append(replyParserTime);
            builder.append("\t");
            builder.append(timeParserTime);
            builder.append("\t");
            builder.append(timeAbroadParserTime);
            builder.append("\t");
            builder.append(cardbaseAcTime);
            builder.append("\t");
            builder.append(cardbaseParseTime);
            builder.append("\t");
            builder.append(parserTime);
            builder.append("\t");
            builder.append(totalTime);
            builder.append("\n");

            return builder.toString();
        }

        /**
         * Each stage value is the elapsed time from totalStartTime to that stage's end, so the
         * values add up across stages instead of being each stage's own length. For example, a
         * start of 1000 and carrierParserEndTime 1030 give 30. A stage whose end was never stamped
         * gives -1 - 1000 = -1001.
         */
        private void calculate() {
            verificationParserTime = verificationParserEndTime - totalStartTime;
            carrierParserTime = carrierParserEndTime - totalStartTime;
            bubbleAcTime = bubbleAcEndTime - totalStartTime;
            bubbleParserTime = bubbleParserEndTime - totalStartTime;
            mapParserTime = mapParserEndTime - totalStartTime;
            cardbaseAcTime = cardbaseAcEndTime - totalStartTime;
            cardbaseParseTime = cardbaseParseEndTime - totalStartTime;
            timeParserTime = timeParserEndTime - totalStartTime;
            timeAbroadParserTime = timeAbroadParserEndTime - totalStartTime;
            replyParserTime = replyParserEndTime - totalStartTime;
            totalTime = totalEndTime - totalStartTime;
            parserTime = parserEndTime - parserStartTime;
        }
    }

    /**
     * The old file is removed first, so each session holds exactly one header row. Calling begin
     * again replaces fileUtilities with a new instance, and the header order must stay in step
     * with toString.
     */
    public static void begin() {
        fileUtilities = new FileUtilities();
        fileUtilities.removeFile(PERFORMANCE_FILE);

        StringBuilder initBuilder = new StringBuilder();
        initBuilder.append("number");
        initBuilder.append("\t");
        initBuilder.append("body");
        initBuilder.append("\t");
        initBuilder.append("verificationParserTime");
        initBuilder.append("\t");
        initBuilder.append("carrierParserTime");
        initBuilder.append("\t");
        initBuilder.append("bubbleAcTime");
        initBuilder.append("\t");
        initBuilder.append("bubbleParserTime");
        initBuilder.append("\t");
        initBuilder.append("mapParserTime");
        initBuilder.append("\t");
        initBuilder.append("replyParserTime");
        initBuilder.append("\t");
        initBuilder.append("timeParserTime");
        initBuilder.append("\t");
        initBuilder.append("timeAbroadParserTime");
        initBuilder.append("\t");
        initBuilder.append("cardbaseAcTime");
        initBuilder.append("\t");
        initBuilder.append("cardbaseParseTime");
        initBuilder.append("\t");
        initBuilder.append("parserTime");
        initBuilder.append("\t");
        initBuilder.append("totalTime");
        initBuilder.append("\n");

        fileUtilities.write(PERFORMANCE_FILE, initBuilder.toString());

    }

    /**
     * This does nothing if begin was never called. fileUtilities is kept rather than cleared, so
     * parseEnd still reaches it afterwards.
     */
    public static void end() {
        if (fileUtilities != null) {
            fileUtilities.closeWriter();
        }
    }

    /**
     * A record is opened even without begin, but parseEnd then drops it because fileUtilities is
     * null. The start time is taken last so that setting the fields is not counted.
     */
    public static void parseBegin(String number, String body) {
        currentData = new PerformanceData();
        currentData.body = body;
        currentData.number = number;
        currentData.totalStartTime = System.currentTimeMillis();
    }

    /**
     * Writing needs both an open record and begin to have run. Clearing the record afterwards
     * makes later stage hooks do nothing until the next parseBegin.
     */
    public static void parseEnd() {
        if (currentData != null && fileUtilities != null) {
            currentData.totalEndTime = System.currentTimeMillis();
            fileUtilities.write(PERFORMANCE_FILE, currentData.toString());

            currentData = null;
        }
    }

    /**
     * Each hook follows this pattern: it stamps the current time only while a record is open, and
     * a repeated call overwrites the earlier stamp, so the last call wins.
     */
    public static void verificationStart() {
        if (currentData != null) {
            currentData.verificationParserStartTime = System.currentTimeMillis();
        }
    }

    public static void verificationEnd() {
        if (currentData != null) {
            currentData.verificationParserEndTime = System.currentTimeMillis();
        }
    }

    public static void carrierStart() {
        if (currentData != null) {
            currentData.carrierParserStartTime = System.currentTimeMillis();
        }
    }

    public static void carrierEnd() {
        if (currentData != null) {
            currentData.carrierParserEndTime = System.currentTimeMillis();
        }
    }

    public static void bubbleAcStart() {
        if (currentData != null) {
            currentData.bubbleAcStartTime = System.currentTimeMillis();
        }
    }

    public static void bubbleAcEnd() {
        if (currentData != null) {
            currentData.bubbleAcEndTime = System.currentTimeMillis();
        }
    }

    public static void bubbleParseStart() {
        if (currentData != null) {
            currentData.bubbleParserStartTime = System.currentTimeMillis();
        }
    }

    public static void bubbleParseEnd() {
        if (currentData != null) {
            currentData.bubbleParserEndTime = System.currentTimeMillis();
        }
    }

    public static void mapParseStart() {
        if (currentData != null) {
            currentData.mapParserStartTime = System.currentTimeMillis();
        }
    }

    public static void mapParseEnd() {
        if (currentData != null) {
            currentData.mapParserEndTime = System.currentTimeMillis();
        }
    }

    public static void replyParseStart() {
        if (currentData != null) {
            currentData.replyParserStartTime = System.currentTimeMillis();
        }
    }

    public static void replyParseEnd() {
        if (currentData != null) {
            currentData.replyParserEndTime = System.currentTimeMillis();
        }
    }

    public static void cardbaseAcStart() {
        if (currentData != null) {
            currentData.cardbaseAcStartTime = System.currentTimeMillis();
        }
    }

    public static void timeParseStart() {
        if (currentData != null) {
            currentData.timeParserStartTime = System.currentTimeMillis();
        }
    }

    public static void timeParseEnd() {
        if (currentData != null) {
            currentData.timeParserEndTime = System.currentTimeMillis();
        }
    }

    public static void cardbaseAcEnd() {
        if (currentData != null) {
            currentData.cardbaseAcEndTime = System.currentTimeMillis();
        }
    }

    /**
     * This hook stamps cardbaseStartParseTime, while cardbaseEnd stamps cardbaseParseEndTime; only
     * the end stamp affects the output.
     */
    public static void cardbaseStart() {
        if (currentData != null) {
            currentData.cardbaseStartParseTime = System.currentTimeMillis();
        }
    }

    public static void cardbaseEnd() {
        if (currentData != null) {
            currentData.cardbaseParseEndTime = System.currentTimeMillis();
        }
    }

    /**
     * This is the only start hook that calculate reads, so it must run before parserEnd for
     * parserTime to be a real duration.
     */
    public static void parserStart() {
        if (currentData != null) {
            currentData.parserStartTime = System.currentTimeMillis();
        }
    }

    public static void parserEnd() {
        if (currentData != null) {
            currentData.parserEndTime = System.currentTimeMillis();
        }
    }

    public static void timeAbroadParseStart() {
        if (currentData != null) {
            currentData.timeAbroadParserStartTime = System.currentTimeMillis();
        }
    }

    /**
     * This end stamp is measured from totalStartTime like the others, so timeAbroadParserStartTime
     * does not affect the output.
     */
    public static void timeAbroadParseEnd() {
        if (currentData != null) {
            currentData.timeAbroadParserEndTime = System.currentTimeMillis();
        }
    }
}
