/*
 * Static shortcuts that wrap a Runnable with the CPU, SINGLE or IO task proxy factory and call
 * execute on the result.
 */
package task.async;

import com.vivo.assistant.thread.imps.TaskProxyFactory;

public class TaskRunner<M> {

    public  static void runOnCpu(Runnable runnable) { TaskProxyFactory.CPU.create(runnable).execute(); }

    public  static void runOnSingle(Runnable runnable) { TaskProxyFactory.SINGLE.create(runnable).execute(); }

    public  static void runOnIo(Runnable runnable) { TaskProxyFactory.IO.create(runnable).execute(); }
}
