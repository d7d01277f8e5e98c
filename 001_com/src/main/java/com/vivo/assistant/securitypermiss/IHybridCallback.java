/*
 * Callback that receives a list of HybridAppInfo entries in one call.
 */
package com.vivo.assistant.securitypermiss;

import java.util.List;

public interface IHybridCallback {
    void onHistoryHybridList(List<HybridAppInfo> list);
}
