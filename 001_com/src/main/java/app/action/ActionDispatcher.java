/*
 * Routes an ActionRequest by its type. Types 1 to 4 all pass the request to
 * DdsConfig.updateSingleConfig, types 5 and 6 ask DataSyncCenter for data for one fixed package
 * name, and any other type is ignored.
 */
package app.action;

import app.context.DataSyncCenter;
import app.datasync.config.DdsConfig;

public class ActionDispatcher {

    public static ActionDispatcher instance;

    /**
     * Creates the shared dispatcher on first use, and the null check is repeated inside the class
     * lock so two racing first callers build only one instance.
     */
    public static ActionDispatcher getInstance() {
        if (instance == null) {
            synchronized (ActionDispatcher.class) {
                if (instance == null) {
                    instance = new ActionDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatch(ActionRequest request) {
        if (request == null) {
            return;
        }
        switch (request.getType()) {
            case 1: {
                DdsConfig.updateSingleConfig(request);
            }
                break;
            case 2: {
                DdsConfig.updateSingleConfig(request);
            }
                break;
            case 3: {
                DdsConfig.updateSingleConfig(request);
            }
                break;
            case 4: {
                DdsConfig.updateSingleConfig(request);
            }
                break;
            case 5:
            case 6: {
                DataSyncCenter.requestData("com.vivo.assistant");
            }
                break;
        }
    }
}
