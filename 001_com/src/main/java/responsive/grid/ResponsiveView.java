package responsive.grid;

import android.app.Activity;
import android.content.res.Configuration;

/** A view, dialog or fragment that lays itself out by the window state of its activity. */
public interface ResponsiveView {
    /** The activity whose window state this view follows. */
    Activity getResponsiveSubject();

    /** Called once when bound, with the current window state. */
    void onBindResponsive(ResponsiveConfig config);

    /** Called after a configuration change; by default the new state is bound again. */
    default void onResponsiveLayout(Configuration newConfig, ResponsiveConfig config, boolean changed) {
        if (changed) {
            onBindResponsive(config);
        }
    }
}
