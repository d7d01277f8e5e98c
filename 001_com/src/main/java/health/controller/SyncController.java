/*
 * Controller whose sole member passes the IPC manager to BaseController.
 */
package health.controller;

import app.health.ipc.MelriLixIpc;

public final class SyncController extends BaseController{


    public SyncController(MelriLixIpc manager) {
        super(manager);
    }
}
