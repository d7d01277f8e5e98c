/*
 * Packs four error-report strings under fixed keys into a map and posts it as a delayed event,
 * under one fixed event code, through the burying-point service fetched from the SDK service
 * registry.
 */
package app.agreement;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import java.util.HashMap;

import app.service2.SdkServiceRegistry;

/**
 * 类描述：埋点公共类
 */
public class ErrorBuryingPoint {
    public static void reportError(String scene, String errorType, String errorTerminal,
                                   String errorParams) {
        HashMap<String, String> params = new HashMap<>();
        params.put("scene", scene);
        params.put("error_type", errorType);
        params.put("error_terminal", errorTerminal);
        params.put("error_params", errorParams);
        ((IBuryingPoint) SdkServiceRegistry.getService(IBuryingPoint.class)).postDelayEvent(
                "00200|053", params);
    }
}
