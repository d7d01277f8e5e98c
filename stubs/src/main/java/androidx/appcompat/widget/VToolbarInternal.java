// Stand-in for androidx.appcompat.widget.VToolbarInternal: the phone maker's class added to a library package
// (not in the served appcompat): the inner toolbar of the phone's toolbar, an appcompat Toolbar whose
// menu clicks go to its own listener type.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

public class VToolbarInternal extends Toolbar {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public VToolbarInternal(Context context) {
        super(context);
    }

    public VToolbarInternal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuItemClickListener(final OnMenuItemClickListener listener) {
        setOnMenuItemClickListener(listener == null ? null : listener::onMenuItemClick);
    }
}
