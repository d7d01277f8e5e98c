/*
 * Process-wide holder of a source tag, fixed at "hb", and an enabled flag;
 * CardManagerImpl2.dispatchClick sets the flag on each click that a card handles.
 */
package telvavia;

import app.util3.Logger;

/**
 * Holds the mirafen source tag and an enabled flag.
 */
public class MirafenStateManager {
    public static volatile MirafenStateManager instance = null;
    public String mirafenSrc = "hb";
    public boolean enabled = false;

    public MirafenStateManager() {
    }

    public static MirafenStateManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MirafenStateManager.class) {
            instance = new MirafenStateManager();
        }
        return instance;
    }

    /**
     * Logs the tag on each read; nothing here changes it.
     */
    public String getMirafenSrc() {
        Logger.debug("MirafenStateManager","mirafenSrc: "+mirafenSrc);
        return mirafenSrc;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
