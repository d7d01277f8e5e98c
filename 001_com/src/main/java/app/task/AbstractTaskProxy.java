/*
 * Holds a Runnable for subclasses to schedule: execute decides where it runs, executeTask runs it
 * in place and always returns null, and handleError logs failures.
 */
package app.task;

import log.AppLog;

public abstract class AbstractTaskProxy<T> {

    public Runnable task;

    public AbstractTaskProxy(Runnable task){
        this.task = task;
    }

    public abstract void execute();

    public T executeTask(){
        if(task!=null){
            task.run();
        }
        return null;
    }

    public void handleError(Exception e){
        if(e != null){
            AppLog.errorWithThrowable("AbsTaskProxy",e.getMessage(),e);
        }
    }

}
