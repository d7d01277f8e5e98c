package health.controller;

import app.health.ipc.MelriLixIpc;

/**
 * Adds no behaviour. The constructor is package-private.
 */
public final class LocalController extends BaseController{

    LocalController(MelriLixIpc manager) {
        super(manager);
    }
}
