/*
 * IInterface contract that receives a result code together with a map of result data.
 */
package com.vivo.aiarch.decision.client;

import android.os.IInterface;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public interface IDecisionCallback extends IInterface {

    void onResult(String resultCode, Map<String, Object> resultData);

}
