package com.vivo.assistant;

import app.broadcast.BroadcastManager;
import app.calendar2.ComponentUtils;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;

/**
 * For tests that start the app itself (the manifest's application). What its start leaves in
 * statics would outlive the test, where a phone starts a new process: the mark that user data was
 * cleared (its start finds no key store here) and the broadcast manager bound to its context.
 */
public class AppProcessRule extends ExternalResource {

    @Override
    protected void after() {
        ComponentUtils.USER_DATA_CLEARED.set(false);
        try {
            Field broadcasts = BroadcastManager.class.getDeclaredField("instance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
