/*
 * Retry settings: a call counter starting at 1, maxRetries, a 200 ms base delay and a 1.5 backoff
 * factor; subclasses decide per result whether to retry.
 */
package app.recommend;

public abstract class RetryPolicy {
    public int retryCount;
    public final int maxRetries;
    public final long delayMillis;
    public final float backoffFactor;

    public abstract boolean shouldRetry(Object result);

    public RetryPolicy(int maxRetries) {
        this.retryCount = 1;
        this.maxRetries = maxRetries;
        this.delayMillis = 200L;
        this.backoffFactor = 1.5F;
    }
}
