package com.vivo.analytics.trace;

import com.vivo.analytics.NoPorGuard;

/**
 * An event the analytics module stores and reports: its time, its type and its JSON form.
 */
@NoPorGuard
public abstract class BaseEvent {

    public abstract long getTime();

    public abstract void setTime(long time);

    /** The event as the JSON text that is stored and uploaded. */
    public abstract String getData(String tag);

    /** Restores the event from the text getData gave. */
    public abstract void setData(String data);

    public abstract int getType();
}
