/*
 * Stores an Android Context passed at construction so subclasses can read it through getContext.
 */
package app.context2;

import android.content.Context;

public abstract class ContextHolder {

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
