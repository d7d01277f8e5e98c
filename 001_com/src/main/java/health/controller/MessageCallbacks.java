/*
 * Handler callback that declines every message by returning false, so the Handler's own
 * handleMessage runs.
 */
package health.controller;

import android.os.Handler;
import android.os.Message;

final class MessageCallbacks implements Handler.Callback {

    interface Listener{

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
