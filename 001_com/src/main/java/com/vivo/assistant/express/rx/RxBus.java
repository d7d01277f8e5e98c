/*
 * Provides an in-process event bus on one shared PublishProcessor: post pushes any object into it,
 * and register scans a subscriber's own declared methods for @Subscribe. For each such method it
 * subscribes a filter on the method's first parameter type, delivered on the scheduler the
 * annotation names. Handlers are called by reflection. The resulting Disposables are kept per
 * subscriber in the subscriptions map until unregister disposes them. A PublishProcessor replays
 * nothing, so only handlers registered before a post receive that event.
 */
package com.vivo.assistant.express.rx;

import android.util.ArrayMap;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.processors.FlowableProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import rx.scheduling.RxSchedulers;

import io.reactivex.rxjava3.core.Scheduler;

import mainthread.MainThreadSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

public class RxBus {
    /**
     * Serialized so that posts from several threads reach subscribers one at a time rather than
     * concurrently.
     */
    public final FlowableProcessor<Object> processor;
    /**
     * Keyed by the subscriber object itself, so equals/hashCode decide identity; each entry holds
     * one Disposable per annotated method registered so far.
     */
    public final ArrayMap<Object, List<Disposable>> subscriptions;
    public static volatile RxBus instance;

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Subscribe {
        /**
         * Trampoline runs the handler on the posting thread, queued behind any delivery already in
         * progress there.
         */
        RunningThreadType scheduler() default RunningThreadType.trampoline;
    }

    public enum RunningThreadType {
        trampoline,
        newThread,
        computation,
        io,
        mainThread,
    }

    public RxBus() {
        processor = PublishProcessor.create().toSerialized();
        subscriptions= new ArrayMap<>();
    }

    /**
     * Double-checked locking; the volatile field makes a fully constructed bus visible to threads
     * that skip the lock.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public final Scheduler getScheduler(RunningThreadType type) {
        switch (type) {
            case trampoline:
                return RxSchedulers.trampoline();
            case computation:
                return RxSchedulers.computation();
            case io:
                return RxSchedulers.io();
            case newThread:
                return RxSchedulers.newThread();
            case mainThread:
                return MainThreadSchedulers.mainThread();
        }
        // Every one of the five constants returns above; this return only satisfies the compiler.
        return RxSchedulers.trampoline();
    }

    /**
     * post / send msg
     */
    public void post(Object msg) {
        processor.onNext(msg);
    }

    /**
     * register
     */
    public synchronized void register(final Object subscriber) {
        // getDeclaredMethods sees private methods but not inherited ones, so handlers must be
        // declared on the subscriber's concrete class.
        Method[] methods = subscriber.getClass().getDeclaredMethods();
        boolean hasSubMethod = false;

        for (final Method method : methods) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                Class<?>[] paramTypes = method.getParameterTypes();
                Class clazz = paramTypes[0];

                // ofType passes instances of the parameter's class and its subclasses; a handler
                // taking Object receives every post.
                Disposable disposable = processor.ofType(clazz)
                        .observeOn(getScheduler(subscribe.scheduler()))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                try {
                                    method.setAccessible(true);
                                    method.invoke(subscriber, o);
                                } catch (IllegalAccessException | InvocationTargetException e) {
                                    // Exceptions thrown inside the handler arrive wrapped in
                                    // InvocationTargetException, so they also end here; with no
                                    // onError given, RxJava cancels this subscription and routes
                                    // the error to its global handler.
                                    throw new RuntimeException(subscriber + " isn't allowed to register!", e);
                                }
                            }
                        });

                List<Disposable> list;
                // Calling register twice appends a second set of subscriptions, and each handler
                // then runs twice per post until unregister.
                if (subscriptions.containsKey(subscriber)){
                    list = subscriptions.get(subscriber);
                }else {
                    list = new ArrayList<>();
                }
                list.add(disposable);
                subscriptions.put(subscriber ,list);
                hasSubMethod = true;
            }
        }
        if (!hasSubMethod) {
            throw new RuntimeException(subscriber + " has no any RxBuxSubscribe Event!");
        }
    }

    public synchronized void unregister(Object subscriber) {
        if (!subscriptions.containsKey(subscriber)) {
            return;
        }

        List<Disposable> list = subscriptions.get(subscriber);
        // All of the subscriber's subscriptions are disposed at once; there is no per-method
        // removal.
        for (Disposable d : list) {
            if (!d.isDisposed()) {
                d.dispose();
            }
        }
        subscriptions.remove(subscriber);
    }
}
