/*
 * Declares a lookup that returns a View for an integer ID.
 */
package app.view;

import android.view.View;

public interface ViewProvider {
    public View getView(int id);
}
