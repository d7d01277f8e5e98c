/*
 * Watches the global setting easy_share_exchange_state and kills its own process two seconds after
 * the setting reads 0 or 5. register checks the current value first: at 0 or 5 the kill is
 * scheduled at once and no observer is registered. Otherwise the observer waits for changes, and
 * onChange unregisters itself before scheduling the kill. The delay runs on the Handler given to
 * the constructor, which also delivers onChange.
 */
package app.velmevo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;

import app.log3.JoviLog;

public class EasyShareStateObserver extends ContentObserver {
    public ContentResolver resolver;
    public Handler handler = null;
    public Context context = null;

    public EasyShareStateObserver(Handler handler, Context context) {
        super(handler);
        resolver = context.getContentResolver();
        this.handler = handler;
        this.context = context;
    }

    public final void killProcessDelay() {
        // With a null handler no kill is ever scheduled.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        JoviLog.debug("EasyShareStateObserver", "killProcessDelay trigger killProcess");
                        Process.killProcess(Process.myPid());
                    } catch (Exception ex) {
                        JoviLog.error("EasyShareStateObserver", "killProcessDelay:" + ex);
                    }
                }
            }, 2000L);
        }
    }

    public void register() {
        int state = Settings.Global.getInt(resolver, "easy_share_exchange_state", 0);
        JoviLog.debug("EasyShareStateObserver", "registerEasyShareObserver state:" + state);
        // A missing setting reads as 0 and so also leads to the kill.
        if (5 == state || state == 0) {
            killProcessDelay();
        } else {
            // Passing true for notifyForDescendants also reports changes to URIs below this one.
            resolver.registerContentObserver(Settings.Global.getUriFor("easy_share_exchange_state"), true, EasyShareStateObserver.this);
        }
    }

    public void unregister() {
        JoviLog.debug("EasyShareStateObserver", "unRegisterEasyShareObserver");
        resolver.unregisterContentObserver(EasyShareStateObserver.this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int state = Settings.Global.getInt(resolver, "easy_share_exchange_state", 0);
        JoviLog.debug("EasyShareStateObserver", "state:" + state);
        if (5 == state || state == 0) {
            unregister();
            killProcessDelay();
        }
    }
}
