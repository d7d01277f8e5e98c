package rx.scheduling;

import hooks.SchedulerHooks;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.schedulers.a_2;
import io.reactivex.rxjava3.internal.schedulers.c_2;
import io.reactivex.rxjava3.internal.schedulers.d_2;
import io.reactivex.rxjava3.internal.schedulers.h_2;
import io.reactivex.rxjava3.internal.schedulers.i_2;

import reactive.Scheduler;

import util.function.Supplier;

public final class RxSchedulers {

    @NonNull
    public static final Scheduler single;

    @NonNull
    public static final Scheduler computation;

    @NonNull
    public static final Scheduler io;

    @NonNull
    public static final Scheduler trampoline;

    @NonNull
    public static final Scheduler newThread;

    static {
        single = SchedulerHooks.initSingle(new SingleSupplier());
        computation = SchedulerHooks.initComputation(new ComputationSupplier());
        io = SchedulerHooks.initIo(new IoSupplier());
        trampoline = i_2.g();
        newThread = SchedulerHooks.initNewThread(new NewThreadSupplier());
    }

    public static final class SingleSupplier implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return SingleHolder.INSTANCE;
        }
    }

    public static final class ComputationSupplier implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return ComputationHolder.INSTANCE;
        }
    }

    public static final class IoSupplier implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return IoHolder.INSTANCE;
        }
    }

    public static final class NewThreadSupplier implements Supplier<Scheduler> {
        @Override
        public Scheduler get() {
            return NewThreadHolder.INSTANCE;
        }
    }

    /**
     * Holder classes load lazily, so a scheduler is created only when its supplier's get is first
     * called.
     */
    public static final class SingleHolder {
        public static final Scheduler INSTANCE = new h_2();
    }

    public static final class ComputationHolder {
        public static final Scheduler INSTANCE = new a_2();
    }

    public static final class IoHolder {
        public static final Scheduler INSTANCE = new c_2();
    }

    public static final class NewThreadHolder {
        public static final Scheduler INSTANCE = new d_2();
    }

    @NonNull
    public static Scheduler computation() {
        // The on-hook runs on every call, so a hook installed after class init still changes what
        // callers receive.
        return SchedulerHooks.onComputation(computation);
    }

    @NonNull
    public static Scheduler io() {
        return SchedulerHooks.onIo(io);
    }

    @NonNull
    public static Scheduler newThread() {
        return SchedulerHooks.onNewThread(newThread);
    }

    @NonNull
    public static Scheduler trampoline() {
        return trampoline;
    }
}
