/*
 * Posts the wrapped task to the single-thread executor (type 2), so tasks sent this way run one at
 * a time in submission order; task exceptions are logged through handleError.
 */
package app.task;

public class SingleThreadTask<T> extends AbstractTaskProxy<T> {

    public SingleThreadTask(Runnable task) {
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
        ThreadPoolManager.getInstance().post(task,2);
    }

}
