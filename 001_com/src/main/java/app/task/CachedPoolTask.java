/*
 * Posts the wrapped task to the manager's cached pool (type 0) and catches any exception inside
 * the worker thread, passing it to handleError instead of letting it escape.
 */
package app.task;

public class CachedPoolTask<T> extends  AbstractTaskProxy<T> {

    public CachedPoolTask(Runnable task){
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
        ThreadPoolManager.getInstance().post(task,0);
    }
}
