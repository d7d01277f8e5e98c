/*
 * Inflates the swipe-back layout without a parent and attaches it to the held activity;
 * inflateLayout must run first, since attachToActivity dereferences the field it sets and
 * getSwipeBackLayout returns null until then.
 */
package swipeback;

import android.app.Activity;
import android.view.LayoutInflater;

import com.vivo.carmode.R;
import com.vivo.carmode.view.swipview.SwipeBackOffLayout;

public class SwipeBackHelper {
    public Activity activity;
    public SwipeBackOffLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackOffLayout getSwipeBackLayout() {
        return this.swipeBackLayout;
    }

    public void inflateLayout() {
        this.swipeBackLayout = (SwipeBackOffLayout) LayoutInflater.from(this.activity).inflate(R.layout.layout_swipeback_off, null);
    }

    public void attachToActivity() {
        this.swipeBackLayout.attachToActivity(this.activity);
    }
}
