package com.vivo.aiarch.easyipc.reflect;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

/**
 * The checks and preparation the framework applies to a service intent before it leaves the
 * process.
 */
public class ConnectIntent {
    private final Intent intent;
    private Context context;

    public ConnectIntent(@NonNull Intent intent) {
        this.intent = intent;
    }

    /**
     * A service must be named by component or package.
     */
    public void validate(@NonNull Context context) {
        this.context = context;
        if (intent.getComponent() == null && intent.getPackage() == null) {
            throw new IllegalArgumentException("Service Intent must be explicit: " + intent);
        }
    }

    /**
     * Lets the intent mark its extras and data for leaving the process.
     */
    public void prepare() {
        try {
            if (context != null) {
                Method method = Intent.class.getMethod("prepareToLeaveProcess", Context.class);
                method.invoke(intent, context);
                return;
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Older systems only have the boolean form.
        }
        try {
            Method method = Intent.class.getMethod("prepareToLeaveProcess", boolean.class);
            method.invoke(intent, true);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Nothing to prepare on this system.
        }
    }
}
