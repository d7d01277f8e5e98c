/*
 * Holds the process-wide RxJava schedulers and hands them out through the RxJavaPlugins hooks.
 * Every scheduler except trampoline is built lazily by a holder class. The holder's supplier is
 * passed to the matching init hook during static initialisation, so an installed init handler can
 * replace the scheduler before it is ever built. The accessor methods pass the stored scheduler
 * through the on-hook on every call, so handlers set after class loading still take effect.
 */
package rx.scheduling;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.functions.Supplier;

public final class RxSchedulers {

    /**
     * single has no accessor method, so code that reads this field gets it without going through
     * the onSingleScheduler hook.
     */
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
        single = RxJavaPlugins.initSingleScheduler(new SingleSupplier());
        computation = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
        io = RxJavaPlugins.initIoScheduler(new IoSupplier());
        // Trampoline skips the init hooks, and trampoline() also returns it without any on-hook.
        trampoline = TrampolineScheduler.instance();
        newThread = RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());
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
     * Each holder class is loaded only when its INSTANCE is first read, which the JVM does once
     * and thread-safely, so each scheduler is created at most once.
     */
    public static final class SingleHolder {
        public static final Scheduler INSTANCE = new SingleScheduler();
    }

    public static final class ComputationHolder {
        public static final Scheduler INSTANCE = new ComputationScheduler();
    }

    public static final class IoHolder {
        public static final Scheduler INSTANCE = new IoScheduler();
    }

    public static final class NewThreadHolder {
        public static final Scheduler INSTANCE = new NewThreadScheduler();
    }

    @NonNull
    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(computation);
    }

    @NonNull
    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(io);
    }

    @NonNull
    public static Scheduler newThread() {
        return RxJavaPlugins.onNewThreadScheduler(newThread);
    }

    @NonNull
    public static Scheduler trampoline() {
        return trampoline;
    }
}
