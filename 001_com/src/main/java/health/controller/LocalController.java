/*
 * Controller built from an IPC manager; BaseController does all of its work.
 */
package health.controller;

import app.health.ipc.MelriLixIpc;

/**
 * Adds no behaviour.
 */
public final class LocalController extends BaseController{

    public LocalController(MelriLixIpc manager) {
        super(manager);
    }
}
