package com.vivo.assistant.location.listener;

import com.vivo.assistant.baseapp.sdk.ILocationCallback;

/**
 * Told the result of one location request made through LocationManager: onLocSuccess with the fix,
 * or onLocFail with the reason code.
 */
public interface LocationListener extends ILocationCallback {
}
