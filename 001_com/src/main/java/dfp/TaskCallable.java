/*
 * A Callable whose id, drawn once at construction, tags its logs and reports.
 */
package dfp;

import java.util.concurrent.Callable;

import vdfp.sdk.HashUtils;

public abstract class TaskCallable<V> implements Callable<V>{

    public final String taskId = HashUtils.randomHex(16);

    public String getTaskId(){
        return taskId;
    }
}
