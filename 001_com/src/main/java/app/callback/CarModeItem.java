/*
 * Item that produces its data object on request, given a Context.
 */
package app.callback;

import android.content.Context;

public interface CarModeItem {
    Object getData(Context context);
}
