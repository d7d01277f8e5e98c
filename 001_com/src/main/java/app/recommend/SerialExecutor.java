package app.recommend;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another, in submission order, on a single "serial" thread.
 */
public final class SerialExecutor implements Executor {
    private final ExecutorService thread = Executors.newSingleThreadExecutor(new NamedThreadFactory("serial"));

    @Override
    public void execute(Runnable command) {
        thread.execute(command);
    }
}
