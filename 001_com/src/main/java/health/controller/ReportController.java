/*
 * Controller that only forwards its IPC manager to BaseController's constructor.
 */
package health.controller;

import app.health.ipc.MelriLixIpc;

public final class ReportController extends BaseController{

    public ReportController(MelriLixIpc manager) {
        super(manager);
    }
}
