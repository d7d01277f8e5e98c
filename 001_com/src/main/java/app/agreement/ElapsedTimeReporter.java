/*
 * Sends the milliseconds elapsed since a System.nanoTime() start through DataReporter's gated
 * immediate path; integer division truncates, so 2,500,000 ns gives "2".
 */
package app.agreement;

public class ElapsedTimeReporter {

    public static void reportElapsedTime(long nanoStartTime) {
        DataReporter.singleImmediateEvent("", String.valueOf(System.currentTimeMillis()),
                String.valueOf((System.nanoTime() - nanoStartTime) / 1000000), null);
    }
}
