/*
 * Posts the wrapped task to the 16-thread fixed pool (type 1), where extra tasks wait in an
 * unbounded queue; exceptions from the task are caught on the worker and logged through
 * handleError.
 */
package app.task;

public class FixedPoolTask<T> extends AbstractTaskProxy<T>{

    public FixedPoolTask(Runnable task){
        super(task);
    }

    @Override
    public void execute() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try{
                    executeTask();
                }catch (Exception e){
                    handleError(e);
                }
            }
        };
        ThreadPoolManager.getInstance().post(task,1);
    }
}
