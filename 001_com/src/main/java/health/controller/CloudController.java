/*
 * Controller exposing BaseController behaviour under the CloudApi interface, with no members of
 * its own.
 */
package health.controller;

import app.health.ipc.MelriLixIpc;
import com.vivo.healthservice.kit.cloud.CloudApi;

public final class CloudController extends BaseController implements CloudApi{

    public CloudController(MelriLixIpc manager) {
        super(manager);
    }
}
