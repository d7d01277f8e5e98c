/*
 * IInterface contract for executing a scene's trigger with a parameter map and an
 * IDecisionCallback.
 */
package com.vivo.aiarch.decision.client;

import android.os.IInterface;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public interface IDecision extends IInterface {

    void executeTrigger(String sceneCode, String triggerCode,
                        Map<String, Object> params, IDecisionCallback callback);

}
