/*
 * Six callbacks, each taking a string and a Bundle and returning a Bundle, for clicks, data,
 * lifecycle and reduce events.
 */
package com.vivo.assistant.recservice.suggestion;

import android.os.Bundle;

public interface IRemoteCallback {
    Bundle onClick(String str, Bundle bundle);

    Bundle onDataRefresh(String str, Bundle bundle);

    Bundle onLifeCycle(String str, Bundle bundle);

    Bundle onReduceApp(String str, Bundle bundle);

    Bundle onReduceService(String str, Bundle bundle);

    Bundle onRequestData(String str, Bundle bundle);
}
