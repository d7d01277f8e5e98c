/*
 * Abstract base for assistant services. A static factory maps a numeric type to a service
 * singleton, and a validity check covers the type constants. Subclasses report their type, react
 * to broadcasts and memory trims, and register or unregister themselves.
 */
package assistant;

import android.content.Context;
import android.content.Intent;

import app.util3.Logger;

import com.vivo.assistant.services.info.InfoManagerService;
import com.vivo.assistant.services.scene.SceneManagerService;

public abstract class AssistantService {
    public static final int ASSISTANT_SERVICE_BASE = 0;
    public static final int ASSISTANT_SERVICE_INFO = 3;
    public static final int ASSISTANT_SERVICE_LBS = 4;
    public static final int ASSISTANT_SERVICE_PROFILE = 7;
    public static final int ASSISTANT_SERVICE_SCENE = 5;
    private static final String TAG = "AssistantService";

    /**
     * Only types 3 and 5 produce an instance. Every other value, including the other constants,
     * logs an error and returns null, so callers must check the result.
     */
    public static AssistantService getInstance(Context context, int type) {
        switch (type) {
            case 3:
                return InfoManagerService.getInstance(context, type);
            case 5:
                return SceneManagerService.getInstance(context, type);
            default:
                Logger.error(TAG, "error type! ");
                return null;
        }

    }

    public static boolean isVaild(int type) {
        return type == ASSISTANT_SERVICE_INFO || type == ASSISTANT_SERVICE_LBS || type == ASSISTANT_SERVICE_SCENE || type == ASSISTANT_SERVICE_PROFILE;
    }


    public abstract int getType();

    public abstract void onBroadcastReceive(Intent intent);


    public abstract void onTrimMemory(int i);


    public abstract void register();

    public abstract void unregister();
}
