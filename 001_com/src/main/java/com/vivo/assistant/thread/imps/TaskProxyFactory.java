/*
 * Each constant wraps a strategy that turns a Runnable into a task proxy: IO yields a
 * CachedPoolTask, CPU a FixedPoolTask and SINGLE a SingleThreadTask. Callers pick a constant and
 * call create, which hands the Runnable to that constant's strategy. The result type M is set by
 * the caller, because every factory method is generic.
 */
package com.vivo.assistant.thread.imps;

import app.task.AbstractTaskProxy;
import app.task.FixedPoolTask;
import app.task.CachedPoolTask;
import app.task.SingleThreadTask;

/**
 * 子线程代理工厂类
 */
public enum TaskProxyFactory {

    IO(new IoCreateTask()),
    CPU(new CpuCreateTask()),
    SINGLE(new SingleCreateTask());

    /**
     * Set once per constant by the constructor. It holds the strategy that create delegates to.
     */
    private ICreateTask createTask;

    TaskProxyFactory(ICreateTask createTask) {
        this.createTask = createTask;
    }

    public <M> AbstractTaskProxy<M> create(Runnable runnable) {
        return createTask.create(runnable);
    }

    public interface ICreateTask {
        <M> AbstractTaskProxy<M> create(Runnable runnable);
    }

    public static class CpuCreateTask implements ICreateTask {

        @Override
        public <M> AbstractTaskProxy<M> create(Runnable runnable) {
            return new FixedPoolTask<>(runnable);
        }
    }

    public static class IoCreateTask implements ICreateTask {

        @Override
        public <M> AbstractTaskProxy<M> create(Runnable runnable) {
            return new CachedPoolTask<>(runnable);
        }
    }

    public static class SingleCreateTask implements ICreateTask {

        @Override
        public <M> AbstractTaskProxy<M> create(Runnable runnable) {
            return new SingleThreadTask<>(runnable);
        }
    }

}
