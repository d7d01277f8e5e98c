/*
 * Names each new thread from a fixed prefix, the given prefix and a counter from 1, so prefix "io"
 * yields "...-io-1", then "...-io-2"; the atomic counter keeps numbers distinct across threads.
 */
package app.recommend;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final String prefix;
    public final AtomicInteger threadCount;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "IntentionKit-" + this.prefix + "-" + this.threadCount.getAndIncrement());
    }
}
