/*
 * CarModeItem that can build its data from a Context and report whether it is supported.
 */
package app.callback;

import android.content.Context;

public interface DataBuilder extends CarModeItem {
    void buildData(Context context);

    boolean isSupport();
}
