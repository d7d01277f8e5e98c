/*
 * Declares four callbacks on top of ISDKService for one implementer to receive: page timing per
 * package, business updates by event id, state sync per package, and CombResponse results of any
 * type parameter.
 */
package com.vivo.assistant.recservice.suggestion.connect.api;

import android.os.Bundle;

import com.vivo.assistant.baseapp.sdk.ISDKService;
import com.vivo.assistant.recservice.suggestion.data.response.CombResponse;
import com.vivo.suggestion.component.widget.CombWdBean;

public interface ICombRemoteService extends ISDKService {
    void onAutoPageTime(String pkg, Bundle canPageTime);
    void onBusinessUpdate(int eventId, CombWdBean emp);
    void onLvRecStateSyn(String pkgName, Bundle bundle);
    void onResponse(CombResponse<?> combResponse);
}
