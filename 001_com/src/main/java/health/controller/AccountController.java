/*
 * Health service controller that adds nothing to BaseController beyond its constructor.
 */
package health.controller;

import app.health.ipc.MelriLixIpc;

public final class AccountController extends BaseController{

    public AccountController(MelriLixIpc manager) {
        super(manager);
    }
}
