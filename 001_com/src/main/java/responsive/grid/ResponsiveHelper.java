/*
 * Keeps one ResponsiveView and the window state last computed for it. bind stores the view,
 * computes the state through ActivityStateUtils and hands it to onBindResponsive.
 * onConfigurationChanged recomputes the state, compares it with the stored one, stores the new one
 * and calls onResponsiveLayout with the result of the comparison. Until bind has run,
 * configuration changes are ignored. attachTo and handleConfigurationChange are aliases of bind
 * and onConfigurationChanged.
 */
package responsive.grid;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.torviria.core.utils.VLogUtils;

/**
 * Binds a ResponsiveView to the window state of its activity and tells it of each change that a
 * configuration change brings.
 */
public class ResponsiveHelper {
    private static final String TAG = "ResponsiveHelper";
    private ResponsiveView responsiveView;
    private ResponsiveConfig config;

    public void bind(ResponsiveView view) {
        responsiveView = view;
        config = ActivityStateUtils.getResponsiveConfig(contextOf(view));
        view.onBindResponsive(config);
    }

    public void attachTo(ResponsiveView view) {
        bind(view);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (responsiveView == null) {
            return;
        }
        ResponsiveConfig newState = ActivityStateUtils.getResponsiveConfig(contextOf(responsiveView));
        // sameState ignores bottomInset and gridState, so a change in the inset alone gives
        // changed=false, and the default onResponsiveLayout then does not bind again.
        boolean changed = !newState.sameState(config);
        // The new state is stored before the callback, so getResponsiveConfig called from inside
        // onResponsiveLayout already returns it.
        config = newState;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, "onConfigurationChanged changed=" + changed + " " + newState);
        }
        responsiveView.onResponsiveLayout(newConfig, newState, changed);
    }

    public void handleConfigurationChange(Configuration newConfig) {
        onConfigurationChanged(newConfig);
    }

    public ResponsiveConfig getResponsiveConfig() {
        return config;
    }

    /**
     * The activity is preferred, then a View's or Dialog's own context. A null result makes
     * ActivityStateUtils use the system resources and report full screen.
     */
    private static Context contextOf(ResponsiveView view) {
        Context subject = view.getResponsiveSubject();
        if (subject != null) {
            return subject;
        }
        if (view instanceof View) {
            return ((View) view).getContext();
        }
        if (view instanceof Dialog) {
            return ((Dialog) view).getContext();
        }
        return null;
    }
}
