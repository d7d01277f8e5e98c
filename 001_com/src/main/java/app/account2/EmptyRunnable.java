/*
 * Runnable whose run does nothing, usable where a task is required but no work is needed.
 */
package app.account2;

public class EmptyRunnable implements Runnable {

    public void run() {
    }
}
