/*
 * Callback for operation broadcasts that ask for a network request; it receives the Intent that
 * triggered the request.
 */
package com.vivo.assistant.operation.commonutil.broadcast.logicmanager.observer;

import android.content.Intent;

public interface IOperationBroadcastObserver {

    void onActionNetRequest(Intent intent);

}
